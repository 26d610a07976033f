/*
 * Groups a training's heart-rate records with its untyped step records.
 */
package com.taldevex.app.sdk.api.dto.training.trainingInfo;

import java.util.List;

public class RMTrainingInfoRecords {
    public List<RMHrDerivedRecord> hr_derived_records;
    public List<Object> steps_derived_records;
}
