/*
 * Holds one heart-rate-derived sample, with the timestamp and every measured value kept as text.
 */
package com.taldevex.app.sdk.api.dto.training.trainingInfo;

public class RMHrDerivedRecord {
    public String timestamp;
    public String effort;
    public String heart_rate;
    public String heart_rate_variability;
    public String calories;
}
