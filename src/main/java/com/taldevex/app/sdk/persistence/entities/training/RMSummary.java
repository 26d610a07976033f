/*
 * Holds the aggregated figures of one training session: overall and per-zone time, calories, steps
 * and cadence, plus minimum, maximum and average heart rate, effort and cadence. Every value is
 * written and read through plain setters and getters with no computation, so whatever fills the
 * summary must write each figure itself. getSummariesToDisplay turns the stored figures into a map
 * from label keys to formatted text, and toString dumps every field for logging. Unlike the
 * entities beside it, the class carries no Gson annotations.
 */
package com.taldevex.app.sdk.persistence.entities.training;

import java.util.HashMap;
import java.util.Locale;

public class RMSummary
{
    /**
     * Zone zero exists only for time, while calories, steps and cadence are kept for zones one to
     * five. The min fields start at 1 and the max fields at 0, so a summary that was never filled
     * shows a minimum above its maximum, for example heart_rate_min 1.00 against heart_rate_max
     * 0.00. The three averages have no initializer and start at 0.
     */
    private float
            totalTime = 0, zoneZeroTime = 0, zoneOneTime = 0, zoneTwoTime = 0, zoneThreeTime = 0, zoneFourTime = 0, zoneFiveTime = 0, // times
            minHeartRate = 1, maxHeartRate = 0, avgHeartRate, avgEffort, minEffort = 1, maxEffort = 0,               // Heart rate
            totalCalories = 0, zoneOneCalories = 0, zoneTwoCalories = 0, zoneThreeCalories = 0, zoneFourCalories = 0, zoneFiveCalories = 0,   // calories
    maxCadence = 0, minCadence = 1, zoneOneCadence = 0, zoneTwoCadence = 0, zoneThreeCadence = 0, zoneFourCadence = 0, zoneFiveCadence = 0,   // cadence
    avgCadence;
    /**
     * Step counts are whole numbers kept as long, so they are printed without decimals in the
     * display map.
     */
    private long
            totalSteps = 0, zoneOneSteps = 0, zoneTwoSteps = 0, zoneThreeSteps = 0, zoneFourSteps = 0, zoneFiveSteps = 0;   // steps
    /**
     * start has no initializer and stays null until setStart is called.
     */
    private String start;

    public float getAvgCadence() {
        return avgCadence;
    }

    public float getAvgEffort() {
        return avgEffort;
    }

    public float getAvgHeartRate() {
        return avgHeartRate;
    }

    public float getMaxCadence() {
        return maxCadence;
    }

    public float getMaxEffort() {
        return maxEffort;
    }

    public float getMaxHeartRate() {
        return maxHeartRate;
    }

    public float getMinCadence() {
        return minCadence;
    }

    public float getMinEffort() {
        return minEffort;
    }

    public float getMinHeartRate() {
        return minHeartRate;
    }

    public String getStart() {
        return start;
    }

    /**
     * Builds a new map on each call, with 32 entries whose keys all end in a colon. zoneZeroTime
     * and start are never put in the map. Because it is a HashMap, iterating it does not follow
     * the order in which the entries are added below.
     */
    public HashMap<String, String> getSummariesToDisplay()
    {
        HashMap<String, String> summaryMap = new HashMap<>();

        // Floats go through %.2f with the device's default locale, so 12.5 becomes "12.50" under
        // an English locale but "12,50" under a locale with a decimal comma; a caller parsing the
        // text back must use the same locale.
        summaryMap.put("duration_tot:", String.format(Locale.getDefault(), "%.2f", getTotalTime()));
        summaryMap.put("z1_duration_tot:", String.format(Locale.getDefault(), "%.2f", getZoneOneTime()));
        summaryMap.put("z2_duration_tot:", String.format(Locale.getDefault(), "%.2f", getZoneTwoTime()));
        summaryMap.put("z3_duration_tot:", String.format(Locale.getDefault(), "%.2f", getZoneThreeTime()));
        summaryMap.put("z4_duration_tot:", String.format(Locale.getDefault(), "%.2f", getZoneFourTime()));
        summaryMap.put("z5_duration_tot:", String.format(Locale.getDefault(), "%.2f", getZoneFiveTime()));

        // Heart rate and effort use the same two-decimal format, so an effort of 0.756 prints as
        // 0.76 and the extra precision is lost only in the text, not in the stored field.
        summaryMap.put("heart_rate_max:", String.format(Locale.getDefault(), "%.2f", getMaxHeartRate()));
        summaryMap.put("heart_rate_min:", String.format(Locale.getDefault(), "%.2f", getMinHeartRate()));
        summaryMap.put("heart_rate_avg:", String.format(Locale.getDefault(), "%.2f", getAvgHeartRate()));

        summaryMap.put("effort_max:", String.format(Locale.getDefault(), "%.2f", getMaxEffort()));
        summaryMap.put("effort_min:", String.format(Locale.getDefault(), "%.2f", getMinEffort()));
        summaryMap.put("effort_avg:", String.format(Locale.getDefault(), "%.2f", getAvgEffort()));

        summaryMap.put("calories_tot:", String.format(Locale.getDefault(), "%.2f", getTotalCalories()));
        summaryMap.put("z1_calories_tot:", String.format(Locale.getDefault(), "%.2f", getZoneOneCalories()));
        summaryMap.put("z2_calories_tot:", String.format(Locale.getDefault(), "%.2f", getZoneTwoCalories()));
        summaryMap.put("z3_calories_tot:", String.format(Locale.getDefault(), "%.2f", getZoneThreeCalories()));
        summaryMap.put("z4_calories_tot:", String.format(Locale.getDefault(), "%.2f", getZoneFourCalories()));
        summaryMap.put("z5_calories_tot:", String.format(Locale.getDefault(), "%.2f", getZoneFiveCalories()));

        // String.valueOf prints the long without decimals or grouping separators, so 1234 stays
        // "1234" in every locale.
        summaryMap.put("steps_tot:", String.valueOf(getTotalSteps()));
        summaryMap.put("z1_steps_tot:", String.valueOf(getZoneOneSteps()));
        summaryMap.put("z2_steps_tot:", String.valueOf(getZoneTwoSteps()));
        summaryMap.put("z3_steps_tot:", String.valueOf(getZoneThreeSteps()));
        summaryMap.put("z4_steps_tot:", String.valueOf(getZoneFourSteps()));
        summaryMap.put("z5_steps_tot:", String.valueOf(getZoneFiveSteps()));

        // Cadence gets per-zone, max, min and avg entries but no overall total key, unlike time,
        // calories and steps.
        summaryMap.put("z1_cadence_tot:", String.format(Locale.getDefault(), "%.2f", getZoneOneCadence()));
        summaryMap.put("z2_cadence_tot:", String.format(Locale.getDefault(), "%.2f", getZoneTwoCadence()));
        summaryMap.put("z3_cadence_tot:", String.format(Locale.getDefault(), "%.2f", getZoneThreeCadence()));
        summaryMap.put("z4_cadence_tot:", String.format(Locale.getDefault(), "%.2f", getZoneFourCadence()));
        summaryMap.put("z5_cadence_tot:", String.format(Locale.getDefault(), "%.2f", getZoneFiveCadence()));
        summaryMap.put("cadence_max:", String.format(Locale.getDefault(), "%.2f", getMaxCadence()));
        summaryMap.put("cadence_min:", String.format(Locale.getDefault(), "%.2f", getMinCadence()));
        summaryMap.put("cadence_avg:", String.format(Locale.getDefault(), "%.2f", getAvgCadence()));

        return  summaryMap;
    }

    public float getTotalCalories() {
        return totalCalories;
    }

    public long getTotalSteps() {
        return totalSteps;
    }

    public float getTotalTime() {
        return totalTime;
    }

    public float getZoneFiveCadence() {
        return zoneFiveCadence;
    }

    public float getZoneFiveCalories() {
        return zoneFiveCalories;
    }

    public long getZoneFiveSteps() {
        return zoneFiveSteps;
    }

    public float getZoneFiveTime() {
        return zoneFiveTime;
    }

    public float getZoneFourCadence() {
        return zoneFourCadence;
    }

    public float getZoneFourCalories() {
        return zoneFourCalories;
    }

    public long getZoneFourSteps() {
        return zoneFourSteps;
    }

    public float getZoneFourTime() {
        return zoneFourTime;
    }

    public float getZoneOneCadence() {
        return zoneOneCadence;
    }

    public float getZoneOneCalories() {
        return zoneOneCalories;
    }

    public long getZoneOneSteps() {
        return zoneOneSteps;
    }

    public float getZoneOneTime() {
        return zoneOneTime;
    }

    public float getZoneThreeCadence() {
        return zoneThreeCadence;
    }

    public float getZoneThreeCalories() {
        return zoneThreeCalories;
    }

    public long getZoneThreeSteps() {
        return zoneThreeSteps;
    }

    public float getZoneThreeTime() {
        return zoneThreeTime;
    }

    public float getZoneTwoCadence() {
        return zoneTwoCadence;
    }

    public float getZoneTwoCalories() {
        return zoneTwoCalories;
    }

    public long getZoneTwoSteps() {
        return zoneTwoSteps;
    }

    public float getZoneTwoTime() {
        return zoneTwoTime;
    }

    public float getZoneZeroTime() {
        return zoneZeroTime;
    }

    public void setAvgCadence(float avgCadence) {
        this.avgCadence = avgCadence;
    }

    public void setAvgEffort(float avgEffort) {
        this.avgEffort = avgEffort;
    }

    public void setAvgHeartRate(float avgHeartRate) {
        this.avgHeartRate = avgHeartRate;
    }

    /**
     * Every setter simply overwrites the stored value; none compares it with the current minimum
     * or maximum, so a caller tracking extremes over samples must do that comparison before
     * calling.
     */
    public void setMaxCadence(float maxCadence) {
        this.maxCadence = maxCadence;
    }

    public void setMaxEffort(float maxEffort) {
        this.maxEffort = maxEffort;
    }

    public void setMaxHeartRate(float maxHeartRate) {
        this.maxHeartRate = maxHeartRate;
    }

    public void setMinCadence(float minCadence) {
        this.minCadence = minCadence;
    }

    public void setMinEffort(float minEffort) {
        this.minEffort = minEffort;
    }

    public void setMinHeartRate(float minHeartRate) {
        this.minHeartRate = minHeartRate;
    }

    public void setStart(String start) {
        this.start = start;
    }

    /**
     * Totals are set apart from the zone values; nothing here sums the zones into a total, so the
     * displayed total is exactly what was last written and may differ from the sum of the zones.
     */
    public void setTotalCalories(float totalCalories) {
        this.totalCalories = totalCalories;
    }

    public void setTotalSteps(long totalSteps) {
        this.totalSteps = totalSteps;
    }

    public void setTotalTime(float totalTime) {
        this.totalTime = totalTime;
    }

    public void setZoneFiveCadence(float zoneFiveCadence) {
        this.zoneFiveCadence = zoneFiveCadence;
    }

    public void setZoneFiveCalories(float zoneFiveCalories) {
        this.zoneFiveCalories = zoneFiveCalories;
    }

    public void setZoneFiveSteps(long zoneFiveSteps) {
        this.zoneFiveSteps = zoneFiveSteps;
    }

    public void setZoneFiveTime(float zoneFiveTime) {
        this.zoneFiveTime = zoneFiveTime;
    }

    public void setZoneFourCadence(float zoneFourCadence) {
        this.zoneFourCadence = zoneFourCadence;
    }

    public void setZoneFourCalories(float zoneFourCalories) {
        this.zoneFourCalories = zoneFourCalories;
    }

    public void setZoneFourSteps(long zoneFourSteps) {
        this.zoneFourSteps = zoneFourSteps;
    }

    public void setZoneFourTime(float zoneFourTime) {
        this.zoneFourTime = zoneFourTime;
    }

    public void setZoneOneCadence(float zoneOneCadence) {
        this.zoneOneCadence = zoneOneCadence;
    }

    public void setZoneOneCalories(float zoneOneCalories) {
        this.zoneOneCalories = zoneOneCalories;
    }

    public void setZoneOneSteps(long zoneOneSteps) {
        this.zoneOneSteps = zoneOneSteps;
    }

    public void setZoneOneTime(float zoneOneTime) {
        this.zoneOneTime = zoneOneTime;
    }

    public void setZoneThreeCadence(float zoneThreeCadence) {
        this.zoneThreeCadence = zoneThreeCadence;
    }

    public void setZoneThreeCalories(float zoneThreeCalories) {
        this.zoneThreeCalories = zoneThreeCalories;
    }

    public void setZoneThreeSteps(long zoneThreeSteps) {
        this.zoneThreeSteps = zoneThreeSteps;
    }

    public void setZoneThreeTime(float zoneThreeTime) {
        this.zoneThreeTime = zoneThreeTime;
    }

    public void setZoneTwoCadence(float zoneTwoCadence) {
        this.zoneTwoCadence = zoneTwoCadence;
    }

    public void setZoneTwoCalories(float zoneTwoCalories) {
        this.zoneTwoCalories = zoneTwoCalories;
    }

    public void setZoneTwoSteps(long zoneTwoSteps) {
        this.zoneTwoSteps = zoneTwoSteps;
    }

    public void setZoneTwoTime(float zoneTwoTime) {
        this.zoneTwoTime = zoneTwoTime;
    }

    public void setZoneZeroTime(float zoneZeroTime) {
        this.zoneZeroTime = zoneZeroTime;
    }

    @Override
    public String toString()
    {
        // Unlike the display map, this concatenates the raw float and long values, so the text
        // does not depend on locale, and it includes start and zoneZeroTime.
        return "RMSummary{" +
                "start='" + start + '\'' +
                ", totalTime=" + totalTime +
                ", zoneZeroTime=" + zoneZeroTime +
                ", zoneOneTime=" + zoneOneTime +
                ", zoneTwoTime=" + zoneTwoTime +
                ", zoneThreeTime=" + zoneThreeTime +
                ", zoneFourTime=" + zoneFourTime +
                ", zoneFiveTime=" + zoneFiveTime +
                ", minHeartRate=" + minHeartRate +
                ", maxHeartRate=" + maxHeartRate +
                ", avgHeartRate=" + avgHeartRate +
                ", avgEffort=" + avgEffort +
                ", minEffort=" + minEffort +
                ", maxEffort=" + maxEffort +
                ", totalCalories=" + totalCalories +
                ", zoneOneCalories=" + zoneOneCalories +
                ", zoneTwoCalories=" + zoneTwoCalories +
                ", zoneThreeCalories=" + zoneThreeCalories +
                ", zoneFourCalories=" + zoneFourCalories +
                ", zoneFiveCalories=" + zoneFiveCalories +
                ", totalSteps=" + totalSteps +
                ", zoneOneSteps=" + zoneOneSteps +
                ", zoneTwoSteps=" + zoneTwoSteps +
                ", zoneThreeSteps=" + zoneThreeSteps +
                ", zoneFourSteps=" + zoneFourSteps +
                ", zoneFiveSteps=" + zoneFiveSteps +
                ", avgCadence=" + avgCadence +
                ", maxCadence=" + maxCadence +
                ", minCadence=" + minCadence +
                ", zoneOneCadence=" + zoneOneCadence +
                ", zoneTwoCadence=" + zoneTwoCadence +
                ", zoneThreeCadence=" + zoneThreeCadence +
                ", zoneFourCadence=" + zoneFourCadence +
                ", zoneFiveCadence=" + zoneFiveCadence +
                '}';
    }
}
