/*
 * Holds the summary values that TrainingListObject nests under summaries, every one kept as text.
 * The first twelve fields are ungrouped averages, minimums, maximums and totals. The next twenty
 * repeat four measures, cadence average, calories, steps and time, for each of the groups z1 to
 * z5. No field carries an annotation, so Gson matches each one to the JSON key with exactly its
 * name, and an absent key leaves the field null.
 */
package com.taldevex.app.sdk.api.dto.training;

public class TrainingSummaries {

    /**
     * Every value is a String, so numbers arrive as text and a caller must parse them; parsing a
     * null value throws, so check it first.
     */
    public String cadence_avg;
    public String cadence_max;
    public String cadence_min;
    /**
     * calories_tot and steps_tot sit apart from the z1 to z5 versions of the same measures, and
     * nothing here checks that the group values add up to them.
     */
    public String calories_tot;
    /**
     * Kept as text like the rest; its unit and format are whatever the server sends, and nothing
     * here converts it.
     */
    public String duration_time_tot;
    public String effort_avg;
    /**
     * The effort and heart rate trios follow the same avg, max and min layout as cadence, and no
     * code here checks that min, avg and max are ordered.
     */
    public String effort_max;
    public String effort_min;
    public String heart_rate_avg;
    public String heart_rate_max;
    public String heart_rate_min;
    public String steps_tot;
    /**
     * The z1 group comes first, and the same four measures repeat for z2 through z5 in the same
     * order, so adding a measure means adding it to all five groups, plus a getter and setter for
     * each.
     */
    public String z1_cadence_avg;
    public String z1_calories_tot;
    public String z1_steps_tot;
    public String z1_time_tot;
    public String z2_cadence_avg;
    public String z2_calories_tot;
    public String z2_steps_tot;
    public String z2_time_tot;
    public String z3_cadence_avg;
    public String z3_calories_tot;
    public String z3_steps_tot;
    public String z3_time_tot;
    public String z4_cadence_avg;
    public String z4_calories_tot;
    public String z4_steps_tot;
    public String z4_time_tot;
    public String z5_cadence_avg;
    public String z5_calories_tot;
    public String z5_steps_tot;
    public String z5_time_tot;

    /**
     * Getters return the stored text unchanged, null included; none of them parses, trims or
     * defaults a value.
     */
    public String getCadence_avg() {
        return cadence_avg;
    }

    public String getCadence_max() {
        return cadence_max;
    }

    public String getCadence_min() {
        return cadence_min;
    }

    /**
     * Returns the ungrouped calories total, separate from the five per-group calories values
     * below.
     */
    public String getCalories_tot() {
        return calories_tot;
    }

    public String getDuration_time_tot() {
        return duration_time_tot;
    }

    public String getEffort_avg() {
        return effort_avg;
    }

    public String getEffort_max() {
        return effort_max;
    }

    public String getEffort_min() {
        return effort_min;
    }

    public String getHeart_rate_avg() {
        return heart_rate_avg;
    }

    public String getHeart_rate_max() {
        return heart_rate_max;
    }

    public String getHeart_rate_min() {
        return heart_rate_min;
    }

    public String getSteps_tot() {
        return steps_tot;
    }

    /**
     * The z-group getters follow the same order as the fields, four per group.
     */
    public String getZ1_cadence_avg() {
        return z1_cadence_avg;
    }

    public String getZ1_calories_tot() {
        return z1_calories_tot;
    }

    public String getZ1_steps_tot() {
        return z1_steps_tot;
    }

    public String getZ1_time_tot() {
        return z1_time_tot;
    }

    public String getZ2_cadence_avg() {
        return z2_cadence_avg;
    }

    public String getZ2_calories_tot() {
        return z2_calories_tot;
    }

    public String getZ2_steps_tot() {
        return z2_steps_tot;
    }

    public String getZ2_time_tot() {
        return z2_time_tot;
    }

    public String getZ3_cadence_avg() {
        return z3_cadence_avg;
    }

    public String getZ3_calories_tot() {
        return z3_calories_tot;
    }

    public String getZ3_steps_tot() {
        return z3_steps_tot;
    }

    public String getZ3_time_tot() {
        return z3_time_tot;
    }

    public String getZ4_cadence_avg() {
        return z4_cadence_avg;
    }

    public String getZ4_calories_tot() {
        return z4_calories_tot;
    }

    public String getZ4_steps_tot() {
        return z4_steps_tot;
    }

    public String getZ4_time_tot() {
        return z4_time_tot;
    }

    public String getZ5_cadence_avg() {
        return z5_cadence_avg;
    }

    public String getZ5_calories_tot() {
        return z5_calories_tot;
    }

    public String getZ5_steps_tot() {
        return z5_steps_tot;
    }

    public String getZ5_time_tot() {
        return z5_time_tot;
    }

    /**
     * Setters store the given text as it is; passing null clears a value, and nothing checks that
     * the text holds a number.
     */
    public void setCadence_avg(String cadence_avg) {
        this.cadence_avg = cadence_avg;
    }

    public void setCadence_max(String cadence_max) {
        this.cadence_max = cadence_max;
    }

    public void setCadence_min(String cadence_min) {
        this.cadence_min = cadence_min;
    }

    public void setCalories_tot(String calories_tot) {
        this.calories_tot = calories_tot;
    }

    public void setDuration_time_tot(String duration_time_tot) {
        this.duration_time_tot = duration_time_tot;
    }

    public void setEffort_avg(String effort_avg) {
        this.effort_avg = effort_avg;
    }

    public void setEffort_max(String effort_max) {
        this.effort_max = effort_max;
    }

    public void setEffort_min(String effort_min) {
        this.effort_min = effort_min;
    }

    public void setHeart_rate_avg(String heart_rate_avg) {
        this.heart_rate_avg = heart_rate_avg;
    }

    public void setHeart_rate_max(String heart_rate_max) {
        this.heart_rate_max = heart_rate_max;
    }

    public void setHeart_rate_min(String heart_rate_min) {
        this.heart_rate_min = heart_rate_min;
    }

    public void setSteps_tot(String steps_tot) {
        this.steps_tot = steps_tot;
    }

    /**
     * The z-group setters come four per group in field order, and any measure added above needs a
     * setter here for each group.
     */
    public void setZ1_cadence_avg(String z1_cadence_avg) {
        this.z1_cadence_avg = z1_cadence_avg;
    }

    public void setZ1_calories_tot(String z1_calories_tot) {
        this.z1_calories_tot = z1_calories_tot;
    }

    public void setZ1_steps_tot(String z1_steps_tot) {
        this.z1_steps_tot = z1_steps_tot;
    }

    public void setZ1_time_tot(String z1_time_tot) {
        this.z1_time_tot = z1_time_tot;
    }

    public void setZ2_cadence_avg(String z2_cadence_avg) {
        this.z2_cadence_avg = z2_cadence_avg;
    }

    public void setZ2_calories_tot(String z2_calories_tot) {
        this.z2_calories_tot = z2_calories_tot;
    }

    public void setZ2_steps_tot(String z2_steps_tot) {
        this.z2_steps_tot = z2_steps_tot;
    }

    public void setZ2_time_tot(String z2_time_tot) {
        this.z2_time_tot = z2_time_tot;
    }

    public void setZ3_cadence_avg(String z3_cadence_avg) {
        this.z3_cadence_avg = z3_cadence_avg;
    }

    public void setZ3_calories_tot(String z3_calories_tot) {
        this.z3_calories_tot = z3_calories_tot;
    }

    public void setZ3_steps_tot(String z3_steps_tot) {
        this.z3_steps_tot = z3_steps_tot;
    }

    public void setZ3_time_tot(String z3_time_tot) {
        this.z3_time_tot = z3_time_tot;
    }

    public void setZ4_cadence_avg(String z4_cadence_avg) {
        this.z4_cadence_avg = z4_cadence_avg;
    }

    public void setZ4_calories_tot(String z4_calories_tot) {
        this.z4_calories_tot = z4_calories_tot;
    }

    public void setZ4_steps_tot(String z4_steps_tot) {
        this.z4_steps_tot = z4_steps_tot;
    }

    public void setZ4_time_tot(String z4_time_tot) {
        this.z4_time_tot = z4_time_tot;
    }

    public void setZ5_cadence_avg(String z5_cadence_avg) {
        this.z5_cadence_avg = z5_cadence_avg;
    }

    public void setZ5_calories_tot(String z5_calories_tot) {
        this.z5_calories_tot = z5_calories_tot;
    }

    public void setZ5_steps_tot(String z5_steps_tot) {
        this.z5_steps_tot = z5_steps_tot;
    }

    /**
     * Last setter. The class defines no toString, so printing an instance shows only the default
     * object text.
     */
    public void setZ5_time_tot(String z5_time_tot) {
        this.z5_time_tot = z5_time_tot;
    }


}
