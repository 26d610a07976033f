/*
 * Mutable holder for the training choices last used: an integer id, a sensor object, a training
 * type object and a sensor MAC string. The class only stores and returns these values and never
 * checks or links them.
 */
package com.taldevex.app.sdk.persistence.entities.training;

import com.taldevex.app.sdk.persistence.entities.sensor.RMSensor;

public class RMTrainingPreferences {
    private int id;

    /**
     * Kept apart from lastUsedSensorMac, so setting either one leaves the other unchanged; a
     * caller that switches sensors must update both to keep them matching.
     */
    private RMSensor lastUsedRMSensor;

    private RMTrainingType lastUsedRMTrainingType;

    private String lastUsedSensorMac;

    // Getters and Setters
    public int getId() { return id; }
    public void setId(int id) { this.id = id; }

    public RMSensor getLastUsedRMSensor() { return lastUsedRMSensor; }
    public void setLastUsedRMSensor(RMSensor RMSensor) { this.lastUsedRMSensor = RMSensor; }

    public RMTrainingType getLastUsedRMTrainingType() { return lastUsedRMTrainingType; }
    public void setLastUsedRMTrainingType(RMTrainingType RMTrainingType) { this.lastUsedRMTrainingType = RMTrainingType; }

    public String getLastUsedSensorMac() { return lastUsedSensorMac; }

    public void setLastUsedSensorMac (String macSensor) { this.lastUsedSensorMac = macSensor; }

    @Override
    public String toString() {
        return "RMTrainingPreferences{" +
                "id=" + id +
                ", lastUsedRMSensor=" + lastUsedRMSensor +
                ", lastUsedRMTrainingType=" + lastUsedRMTrainingType +
                ", lastUsedSensorMac='" + lastUsedSensorMac + '\'' +
                '}';
    }

    /**
     * Copies all four arguments as given, and nulls are accepted and stored.
     */
    public RMTrainingPreferences(int id, RMSensor lastUsedRMSensor, RMTrainingType lastUsedRMTrainingType, String lastUsedSensorMac) {
        this.id = id;
        this.lastUsedRMSensor = lastUsedRMSensor;
        this.lastUsedRMTrainingType = lastUsedRMTrainingType;
        this.lastUsedSensorMac = lastUsedSensorMac;
    }

    /**
     * Leaves id at 0 and the three references null until setters run.
     */
    public RMTrainingPreferences() {
    }
}
