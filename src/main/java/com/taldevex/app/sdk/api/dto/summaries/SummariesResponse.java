package com.taldevex.app.sdk.api.dto.summaries;

import com.google.gson.annotations.SerializedName;

/**
 * Value of one summary over a period.
 */
public class SummariesResponse {

    @SerializedName("result")
    private float result;

    public float getResult() {
        return result;
    }
}
