/*
 * Builds the JSON body of one real-time data upload: user identity fields plus running totals for
 * steps and calories, a heart rate and an effort value. Gson writes each field under its
 * snake_case key. The numeric fields start at zero, so an object built with the no-argument
 * constructor and given only identity fields sends zeros rather than leaving the numbers out.
 */
package com.taldevex.app.sdk.api.dto.realtime;

import com.google.gson.annotations.SerializedName;

public class SendRealTimeDataBody {

    public SendRealTimeDataBody() {
    }

    @SerializedName("user_uuid")
    private String userUUID;

    @SerializedName("pseudonym")
    private String pseudonym;

    @SerializedName("email")
    private String email;

    /**
     * Boxed types let a caller store null through a setter or the full constructor, and with
     * Gson's default settings a null field is left out of the JSON rather than sent as zero.
     */
    @SerializedName("steps_tot")
    private Long steps = 0L;

    @SerializedName("calories_tot")
    private Float calories = 0f;

    @SerializedName("hr")
    private Float heartRate = 0f;

    @SerializedName("effort")
    private Integer effort = 0;

    public Float getCalories() {
        return calories;
    }

    public Integer getEffort() {
        return effort;
    }

    public String getEmail() {
        return email;
    }

    public Float getHeartRate() {
        return heartRate;
    }

    public String getPseudonym() {
        return pseudonym;
    }

    public Long getSteps() {
        return steps;
    }

    public String getUserUUID() {
        return userUUID;
    }

    public void setCalories(Float calories) {
        this.calories = calories;
    }

    public void setEffort(Integer effort) {
        this.effort = effort;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setHeartRate(Float heartRate) {
        this.heartRate = heartRate;
    }

    public void setPseudonym(String pseudonym) {
        this.pseudonym = pseudonym;
    }

    public void setSteps(Long steps) {
        this.steps = steps;
    }

    public void setUserUUID(String userUUID) {
        this.userUUID = userUUID;
    }

    /**
     * The text uses the label RemoteMeasurementsBody and the short name hr, so log lines show
     * those rather than this class name and field name.
     */
    @Override
    public String toString() {
        return "RemoteMeasurementsBody{" +
                "userUUID='" + userUUID + '\'' +
                ", pseudonym='" + pseudonym + '\'' +
                ", email='" + email + '\'' +
                ", steps=" + steps +
                ", calories=" + calories +
                ", hr=" + heartRate +
                ", effort=" + effort +
                '}';
    }

    public SendRealTimeDataBody(String userUUID, String pseudonym, String email, Long steps, Float calories, Float heartRate, Integer effort) {
        this.userUUID = userUUID;
        this.pseudonym = pseudonym;
        this.email = email;
        this.steps = steps;
        this.calories = calories;
        this.heartRate = heartRate;
        this.effort = effort;
    }
}
