/*
 * Describes one kind of summary sent by the server: its group, name, identifier and units, read by
 * Gson from the keys group, summary_name, summary_type_uuid and units.
 */
package com.taldevex.app.sdk.api.dto.summaries;

import com.google.gson.annotations.SerializedName;

public class SummaryType {


    /**
     * The Java field names differ from their JSON keys, so renaming a field leaves parsing
     * unchanged, but editing an annotation changes which key is read.
     */
    @SerializedName("group")
    private String summaryGroup;

    @SerializedName("summary_name")
    private String summaryName;

    @SerializedName("summary_type_uuid")
    private String summaryTypeUUID;

    @SerializedName("units")
    private String summaryUnits;

    public String getSummaryGroup() {
        return summaryGroup;
    }

    public String getSummaryName() {
        return summaryName;
    }

    public String getSummaryTypeUUID() {
        return summaryTypeUUID;
    }

    public String getSummaryUnits() {
        return summaryUnits;
    }

    public void setSummaryGroup(String summaryGroup) {
        this.summaryGroup = summaryGroup;
    }

    public void setSummaryName(String summaryName) {
        this.summaryName = summaryName;
    }

    public void setSummaryTypeUUID(String summaryTypeUUID) {
        this.summaryTypeUUID = summaryTypeUUID;
    }

    public void setSummaryUnits(String summaryUnits) {
        this.summaryUnits = summaryUnits;
    }
}
