/*
 * Describes a training type by its name, its step options and four integer use_ fields covering
 * steps, heart rate, GPS and cycling.
 */
package com.taldevex.app.sdk.api.dto.training.trainingInfo;

public class RMTrainingTypeInfo {

    public String training_name;
    public String step_options;
    public int use_steps;
    public int use_heart_rate;
    public int use_gps;
    public int use_cycling;

    @Override
    public String toString() {
        // RMTrainingInformation's toString calls this to print its training_type field.
        return "RMTrainingTypeInfo{" +
                "training_name='" + training_name + '\'' +
                ", step_options='" + step_options + '\'' +
                ", use_steps=" + use_steps +
                ", use_heart_rate=" + use_heart_rate +
                ", use_gps=" + use_gps +
                ", use_cycling=" + use_cycling +
                '}';
    }
}
