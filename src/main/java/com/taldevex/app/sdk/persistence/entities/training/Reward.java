/*
 * Gson-mapped reward entry: a start string, a reward type UUID read from reward_type_uuid, and a
 * float value. start and value carry no annotation, so their JSON names follow whatever field
 * naming the Gson instance applies.
 */
package com.taldevex.app.sdk.persistence.entities.training;

import com.google.gson.annotations.SerializedName;

public class Reward {

    private String start;

    @SerializedName("reward_type_uuid")
    private String rewardTypeUUID;

    /**
     * A primitive float, so a missing key leaves 0 rather than null.
     */
    private float value;

    // Getters and Setters
    public String getRewardTypeUUID() { return rewardTypeUUID; }
    public void setRewardTypeUUID(String rewardTypeUUID) { this.rewardTypeUUID = rewardTypeUUID; }

    public String getStart() { return start; }
    public void setStart(String start) { this.start = start; }

    public float getValue() { return value; }
    public void setValue(float value) { this.value = value; }
}
