/*
 * Turns each heart-rate sample and its duration into effort and a running calorie total, using
 * user indexes C, D, E and H. These come from the constructor arguments, the database callback or
 * the UserIndexes defaults. calculate stores the sample, computes effort from H, adds calories
 * from C, D and E, and returns both in a new HeartRateDerivedData. The total keeps growing across
 * calls on the same instance.
 */
package com.taldevex.app.sdk.utils;

import android.util.Log;

import com.taldevex.app.sdk.RM;
import com.taldevex.app.sdk.persistence.entities.training.HeartRateDerivedData;
import com.taldevex.app.sdk.persistence.entities.user.UserIndexes;

/**
 * Calculates effort, HR, and calories data.
 */
public class Equations {

    private float calories = 0.0f;
    private float effort = 0.0f;
    private int heartRate = 0;
    private float durationMinutes;

    private UserIndexes userIndexes = new UserIndexes();

    /**
     * Calculates effort, HR, and accumulated calories data.
     */
    public HeartRateDerivedData calculate(int heartRate, float durationSeconds) {

        // heartRate must be stored first, because computeCalorieRatio reads the field rather than
        // the argument.
        setHeartRate(heartRate);
        setDurationMinutes(durationSeconds / 60);

        effort = userIndexes.getUserIndexH() * heartRate;
        // Worked example with C=-20, D=0.5, E=4, H=1, heart rate 100 and 30 seconds: effort is
        // 100, the ratio is (-20+50)/4=7.5, and 7.5×0.5 minutes adds 3.75 to calories; at heart
        // rate 30 the ratio is -1.25, so nothing is added.
        addCalories(computeCalorieRatio(userIndexes.getUserIndexE()) * getDurationMinutes());

        HeartRateDerivedData hrData = new HeartRateDerivedData();
        hrData.setCalories(getCalories());
        hrData.setEffort(getEffort());
        hrData.setHeartRate(heartRate);
        hrData.setTimestamp(ConversionUtils.getCurrentTimeStamp());

        return hrData;
    }

    private float computeCalorieRatio(float indexE) {
        float etIndex = (userIndexes.getUserIndexC() + userIndexes.getUserIndexD() * heartRate);
        return etIndex / indexE;
    }

    public Equations() {

    }

    public Equations(float C, float D, float E, float H) {
        userIndexes = new UserIndexes();
        userIndexes.setUserIndexC(C);
        userIndexes.setUserIndexD(D);
        userIndexes.setUserIndexE(E);
        userIndexes.setUserIndexH(H);
    }

    /**
     * This constructor tries to get previous user indexes from database.
     * If it doesn't find them, the default ones are kept.
     *
     * @param taldeVex RM instance used to read the indexes
     */
    public Equations(RM taldeVex) {
        // Until the callback assigns the fetched indexes, calculate uses the defaults from the
        // field initializer; on failure those defaults stay.
        taldeVex.getUserIndexesFromDataBase((response, userIndexes) ->
        {
            Log.i("Equations", "Fetching indexes from BD ...");
            if (response.isSuccess()) {
                Log.i("Equations", "Success fetching indexes from BD");
                this.userIndexes = userIndexes;
            } else {
                Log.e("Equations", "Error fetching indexes from BD, using default ones ...");
            }
        });
    }

    /**
     * Adds to the running total instead of replacing it, and unlike addCalories it keeps negative
     * amounts.
     */
    public void setCalories(float calories) {
        this.calories += calories;
    }

    private int getHeartRate() {
        return heartRate;
    }

    private void setHeartRate(int heartRate) {
        this.heartRate = heartRate;
    }

    private float getEffort() {
        return effort;
    }

    private float getCalories() {
        return calories;
    }

    // Accumulates calories, ignoring negative values
    private void addCalories(float calories) {
        float caloriesMinutes = calories;

        if (caloriesMinutes < 0) {
            caloriesMinutes = 0f;
        }

        this.calories += caloriesMinutes;
    }

    private float getDurationMinutes() {
        return durationMinutes;
    }

    private void setDurationMinutes(float durationMinutes) {
        this.durationMinutes = durationMinutes;
    }
}
