/*
 * Holds eight float counters, one each for effort, heart rate, overall cadence and five cadence
 * zones. They start at zero and are read or replaced only through plain getters and setters, and
 * no method here derives, checks or combines them.
 */
package com.taldevex.app.sdk.training;

public class RMAuxiliarySummary {

    // ================================ ATRIBUTOS ================================
    private float effortCount = 0;
    /**
     * The counters are floats, so callers may store fractional amounts; nothing here rounds,
     * clamps or rejects negative values.
     */
    private float heartRateCount = 0;
    private float cadenceCount = 0;
    /**
     * The five zone counters are kept apart from cadenceCount, so setting a zone does not change
     * the total; keeping them consistent is up to the caller.
     */
    private float cadenceZoneOneCount = 0;
    private float cadenceZoneTwoCount = 0;
    private float cadenceZoneThreeCount = 0;
    private float cadenceZoneFourCount = 0;
    private float cadenceZoneFiveCount = 0;

    public RMAuxiliarySummary() {
    }

    // ================================ GETTERS Y SETTERS ================================

    public float getCadenceCount() {
        return cadenceCount;
    }

    public float getCadenceZoneFiveCount() {
        return cadenceZoneFiveCount;
    }

    public float getCadenceZoneFourCount() {
        return cadenceZoneFourCount;
    }

    public float getCadenceZoneOneCount() {
        return cadenceZoneOneCount;
    }

    public float getCadenceZoneThreeCount() {
        return cadenceZoneThreeCount;
    }

    public float getCadenceZoneTwoCount() {
        return cadenceZoneTwoCount;
    }

    public float getEffortCount() {
        return effortCount;
    }

    public float getHeartRateCount() {
        return heartRateCount;
    }

    /**
     * Each setter overwrites the stored value, so accumulating takes a get followed by a set, for
     * example reading 3 and then calling setCadenceCount(3 + 2) to reach 5.
     */
    public void setCadenceCount(float cadenceCount) {
        this.cadenceCount = cadenceCount;
    }

    public void setCadenceZoneFiveCount(float cadenceZoneFiveCount) {
        this.cadenceZoneFiveCount = cadenceZoneFiveCount;
    }

    public void setCadenceZoneFourCount(float cadenceZoneFourCount) {
        this.cadenceZoneFourCount = cadenceZoneFourCount;
    }

    public void setCadenceZoneOneCount(float cadenceZoneOneCount) {
        this.cadenceZoneOneCount = cadenceZoneOneCount;
    }

    public void setCadenceZoneThreeCount(float cadenceZoneThreeCount) {
        this.cadenceZoneThreeCount = cadenceZoneThreeCount;
    }

    public void setCadenceZoneTwoCount(float cadenceZoneTwoCount) {
        this.cadenceZoneTwoCount = cadenceZoneTwoCount;
    }

    public void setEffortCount(float effortCount) {
        this.effortCount = effortCount;
    }

    public void setHeartRateCount(float heartRateCount) {
        this.heartRateCount = heartRateCount;
    }

}
