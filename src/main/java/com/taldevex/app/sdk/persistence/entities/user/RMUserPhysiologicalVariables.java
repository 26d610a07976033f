/*
 * Three float body measures read from weight, height and resting_heart_rate and nested in RMUser.
 * Values are stored as given, with no range check or unit handling.
 */
package com.taldevex.app.sdk.persistence.entities.user;

import com.google.gson.annotations.SerializedName;

public class RMUserPhysiologicalVariables {

    /**
     * A primitive float, so a missing key or the no-argument constructor leaves 0 rather than
     * null, and callers cannot tell an absent value from a real 0.
     */
    @SerializedName(value = "weight")
    private float weight;

    @SerializedName(value = "height")
    private float height;

    @SerializedName(value = "resting_heart_rate")
    private float restingHeartRate;

    public float getWeight() {
        return weight;
    }

    public float getHeight() {
        return height;
    }

    public float getRestingHeartRate() {
        return restingHeartRate;
    }

    // Setters
    public void setWeight(float weight) {
        this.weight = weight;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public void setRestingHeartRate(float restingHeartRate) {
        this.restingHeartRate = restingHeartRate;
    }

    @Override
    public String toString() {
        return "RMUserPhysiologicalVariables{" +
                "weight=" + weight +
                ", height=" + height +
                ", restingHeartRate=" + restingHeartRate +
                '}';
    }

    public RMUserPhysiologicalVariables() {
    }

    /**
     * Order is weight, height, resting heart rate; all are floats, so a swapped call still
     * compiles.
     */
    public RMUserPhysiologicalVariables(float weight, float height, float restingHeartRate) {
        this.weight = weight;
        this.height = height;
        this.restingHeartRate = restingHeartRate;
    }
}
