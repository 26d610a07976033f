/*
 * Carries a user's resting heart rate, height and weight as a request body. Only resting heart
 * rate has an explicit JSON name, resting_heart_rate; height and weight use their field names.
 */
package com.taldevex.app.sdk.api.dto.user;

import com.google.gson.annotations.SerializedName;

public class AddUserVariablesRequest {
    @SerializedName("resting_heart_rate")
    private int restingHeartRate;
    /**
     * Unset values stay 0. Height and weight are doubles here, unlike the string values in
     * UserVariablesRecords.
     */
    private double height;
    private double weight;


    public double getHeight() {
        return height;
    }

    public int getRestingHeartRate() {
        return restingHeartRate;
    }

    public double getWeight() {
        return weight;
    }

    public void setHeight(double height) {
        this.height = height;
    }

    public void setRestingHeartRate(int restingHeartRate) {
        this.restingHeartRate = restingHeartRate;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }
}
