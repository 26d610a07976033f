/*
 * Step settings nested inside RMTrainingType: an int enabled value and a steps_types string, both
 * stored as received without checks.
 */
package com.taldevex.app.sdk.persistence.entities.training;

import com.google.gson.annotations.SerializedName;

public class UseSteps {

    private int enabled;

    @SerializedName("steps_types")
    private String stepsTypes;

    /**
     * Fields start at 0 and null until Gson or the setters fill them.
     */
    public UseSteps() { super(); }

    // Getter and Setter methods
    public int getEnabled() { return enabled; }
    public void setEnabled(int enabled) { this.enabled = enabled; }

    public String getStepsTypes() { return stepsTypes; }
    public void setStepsTypes(String stepsTypes) { this.stepsTypes = stepsTypes; }
}
