/*
 * Holds one dated user-variables entry, with resting heart rate mapped from resting_heart_rate.
 */
package com.taldevex.app.sdk.api.dto.user;

import com.google.gson.annotations.SerializedName;

public class UserVariablesRecords {
    /**
     * Every value, including height and weight, is a string here, unlike the int and double fields
     * of AddUserVariablesRequest, so callers must parse them.
     */
    private String datetime;
    @SerializedName("resting_heart_rate")
    private String restingHeartRate;
    private String height;
    private String weight;

    public String getDatetime() {
        return datetime;
    }

    public String getHeight() {
        return height;
    }

    public String getRestingHeartRate() {
        return restingHeartRate;
    }

    public String getWeight() {
        return weight;
    }

    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public void setRestingHeartRate(String restingHeartRate) {
        this.restingHeartRate = restingHeartRate;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }
}
