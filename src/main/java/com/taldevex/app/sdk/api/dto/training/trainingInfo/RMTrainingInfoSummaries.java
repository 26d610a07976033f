/*
 * Holds a training's aggregate figures as strings: overall duration, steps and calories, plus the
 * minimum, average and maximum of effort and heart rate. The same four figures then repeat for
 * each of zones z1 through z5.
 */
package com.taldevex.app.sdk.api.dto.training.trainingInfo;

public class RMTrainingInfoSummaries {

    public String duration_time_tot;
    public String effort_avg;
    public String effort_min;
    public String effort_max;
    public String heart_rate_avg;
    public String heart_rate_min;
    public String heart_rate_max;
    public String cadence_max;
    public String steps_tot;
    public String calories_tot;
    /**
     * Each zone block lists time, calories, steps and average cadence in this order, so a sixth
     * zone would need all four fields.
     */
    public String z1_time_tot;
    public String z1_calories_tot;
    public String z1_steps_tot;
    public String z1_cadence_avg;
    public String z2_time_tot;
    public String z2_calories_tot;
    public String z2_steps_tot;
    public String z2_cadence_avg;
    public String z3_time_tot;
    public String z3_calories_tot;
    public String z3_steps_tot;
    public String z3_cadence_avg;
    public String z4_time_tot;
    public String z4_calories_tot;
    public String z4_steps_tot;
    public String z4_cadence_avg;
    public String z5_time_tot;
    public String z5_calories_tot;
    public String z5_steps_tot;
    public String z5_cadence_avg;

}
