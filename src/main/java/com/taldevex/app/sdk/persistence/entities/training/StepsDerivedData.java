/*
 * Record of step data at a point in time: id, start, step count, cadence and timestamp, filled by
 * Gson or by setters and printed by toString.
 */
package com.taldevex.app.sdk.persistence.entities.training;

import com.google.gson.annotations.SerializedName;

public class StepsDerivedData {

    private int id;

    private String start;

    /**
     * Held as long rather than int, so counts above the int range fit without overflow.
     */
    @SerializedName("steps")
    private long steps;

    @SerializedName("cadence")
    private float cadence;

    /**
     * Kept as text exactly as received, and start is handled the same way: nothing here parses or
     * checks the format.
     */
    @SerializedName("timestamp")
    private String timestamp;

    // Getters and Setters
    public int getId() { return id; }
    public void setId(int id) { this.id = id; }

    public String getStart() { return start; }
    public void setStart(String start) { this.start = start; }

    public long getSteps() { return steps; }
    public void setSteps(long steps) { this.steps = steps; }

    public float getCadence() { return cadence; }

    public void setCadence(float cadence) { this.cadence = cadence; }

    public String getTimestamp() { return timestamp; }
    public void setTimestamp(String timestamp) { this.timestamp = timestamp; }


    @Override
    public String toString() {
        return "StepsDerivedData{" +
                "id=" + id +
                ", start='" + start + '\'' +
                ", steps=" + steps +
                ", cadence=" + cadence +
                ", timestamp='" + timestamp + '\'' +
                '}';
    }

}
