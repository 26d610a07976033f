/*
 * Carries one heart-rate-derived sample (heart rate, its variability, effort and calories)
 * together with its start and timestamp strings. Each field maps to a JSON key through Gson and is
 * exposed through plain getters and setters. Nothing is computed here, so every value is whatever
 * the parser or a caller stored.
 */
package com.taldevex.app.sdk.persistence.entities.training;

import com.google.gson.annotations.SerializedName;

public class HeartRateDerivedData
{
    /**
     * The float metrics have no initializer, so a key absent from the JSON leaves them at 0.0f,
     * which cannot be told apart from a real zero.
     */
    @SerializedName("calories")
    private float calories;
    @SerializedName("effort")
    private float effort;

    @SerializedName("heart_rate")
    private float heartRate;
    @SerializedName("heart_rate_variability")
    private float heartRateVariability;

    private Long id;
    @SerializedName("start")
    private String start;
    @SerializedName("timestamp")
    private String timestamp;

    public float getCalories() {
        return calories;
    }

    public float getEffort() {
        return effort;
    }

    public float getHeartRate() {
        return heartRate;
    }

    public float getHeartRateVariability() {
        return heartRateVariability;
    }

    public Long getId() {
        return id;
    }

    public String getStart() {
        return start;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setCalories(float calories) {
        this.calories = calories;
    }

    public void setEffort(float effort) {
        this.effort = effort;
    }

    public void setHeartRate(float heartRate) {
        this.heartRate = heartRate;
    }

    public void setHeartRateVariability(float heartRateVariability) {
        this.heartRateVariability = heartRateVariability;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setStart(String start) {
        this.start = start;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public String toString()
    {
        // heartRateVariability is not part of this text, so it has to be read through its getter.
        return "HeartRateDerivedData{" +
                "id=" + id +
                ", start='" + start + '\'' +
                ", heartRate=" + heartRate +
                ", effort=" + effort +
                ", calories=" + calories +
                ", timestamp='" + timestamp + '\'' +
                '}';
    }
}
