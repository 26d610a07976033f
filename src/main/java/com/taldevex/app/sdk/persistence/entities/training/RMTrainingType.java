/*
 * Gson-mapped description of a training type: a UUID, a name, three int flags and a nested
 * UseSteps object for step settings. Each annotated field is filled from the JSON key written in
 * its @SerializedName.
 */
package com.taldevex.app.sdk.persistence.entities.training;

import com.google.gson.annotations.SerializedName;

public class RMTrainingType {

    @SerializedName("training_type_uuid")
    private String trainingTypeUUID;

    /**
     * Gson matches this key exactly as spelled here, so editing the string changes which JSON key
     * fills trainingName.
     */
    @SerializedName("trainig_name")
    private String trainingName;

    /**
     * Stored as the raw int from JSON, with no limit on its range, and a missing key leaves 0;
     * useGPS and useCycling behave the same way.
     */
    @SerializedName("use_heart_rate")
    private int useHeartRate;

    /**
     * Null when the JSON lacks the key, so callers reading getUseSteps() must allow for that.
     */
    @SerializedName("use_steps")
    private UseSteps useSteps;

    @SerializedName("use_gps")
    private int useGPS;

    @SerializedName("use_cycling")
    private int useCycling;

    public RMTrainingType() {
    }

    // Getter Methods
    public String getTrainingTypeUUID() { return trainingTypeUUID; }
    public String getTrainingName() { return trainingName; }
    public int getUseHeartRate() { return useHeartRate; }
    public UseSteps getUseSteps() { return useSteps; }
    public int getUseGPS() { return useGPS; }
    public int getUseCycling() { return useCycling; }

    // Setter Methods
    public void setTrainingTypeUUID(String trainingTypeUUID) { this.trainingTypeUUID = trainingTypeUUID; }
    public void setTrainingName(String trainingName) { this.trainingName = trainingName; }
    public void setUseHeartRate(int useHeartRate) { this.useHeartRate = useHeartRate; }
    public void setUseSteps(UseSteps useSteps) { this.useSteps = useSteps; }
    public void setUseGPS(int useGPS) { this.useGPS = useGPS; }
    public void setUseCycling(int useCycling) { this.useCycling = useCycling; }
}
