/*
 * Carries the derived records of one training: heart rate records under hr_derived_records and
 * step records under steps_derived_records, each list null when its key is absent. It offers two
 * texts, stringify for a short presence check and toString for the full contents.
 */
package com.taldevex.app.sdk.api.dto.training;

import com.google.gson.annotations.SerializedName;
import com.taldevex.app.sdk.persistence.entities.training.HeartRateDerivedData;
import com.taldevex.app.sdk.persistence.entities.training.StepsDerivedData;

import java.util.List;

public class TrainingRecords {

    public TrainingRecords() {
    }

    @SerializedName("hr_derived_records")
    public List<HeartRateDerivedData> heartRateRecords;

    @SerializedName("steps_derived_records")
    public List<StepsDerivedData> stepsRecords;

    public List<HeartRateDerivedData> getHeartRateRecords() {
        return heartRateRecords;
    }

    public List<StepsDerivedData> getStepsRecords() {
        return stepsRecords;
    }

    public void setHeartRateRecords(List<HeartRateDerivedData> heartRateRecords) {
        this.heartRateRecords = heartRateRecords;
    }

    public void setStepsRecords(List<StepsDerivedData> stepsRecords) {
        this.stepsRecords = stepsRecords;
    }

    /**
     * Reports only whether each list is set, never its contents. With heart rate records present
     * and steps missing, it yields TrainingRecords{heartRateRecords=true, stepsRecords=false}, and
     * an empty list still counts as true.
     */
    public String stringify() {
        String res = "TrainingRecords{" +
                "heartRateRecords=" + (heartRateRecords != null) +
                ", stepsRecords=" + (stepsRecords != null) +
                '}';
        return res;
    }

    @Override
    public String toString() {
        return "TrainingRecords{" +
                "heartRateRecords=" + heartRateRecords +
                ", stepsRecords=" + stepsRecords +
                '}';
    }

    public TrainingRecords(List<HeartRateDerivedData> heartRateRecords, List<StepsDerivedData> stepsRecords) {
        this.heartRateRecords = heartRateRecords;
        this.stepsRecords = stepsRecords;
    }
}
