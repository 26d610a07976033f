/*
 * Carries a training's calorie points reward as an unparsed string.
 */
package com.taldevex.app.sdk.api.dto.training.trainingInfo;

public class RMTrainingInfoRewards {
    public String calories_points;
}
