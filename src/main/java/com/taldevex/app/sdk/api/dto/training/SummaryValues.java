/*
 * Pairs a summary type id with its numeric value.
 */
package com.taldevex.app.sdk.api.dto.training;

import com.google.gson.annotations.SerializedName;

public class SummaryValues {

    @SerializedName("summary_type_id")
    public long summaryTypeId;

    /**
     * Has no annotation, so Gson reads the JSON key value; both primitive fields read as 0 when
     * their key is absent.
     */
    public float value;

    public long getSummaryTypeId() {
        return summaryTypeId;
    }

    public float getValue() {
        return value;
    }

    public void setSummaryTypeId(long summaryTypeId) {
        this.summaryTypeId = summaryTypeId;
    }

    public void setValue(float value) {
        this.value = value;
    }
}
