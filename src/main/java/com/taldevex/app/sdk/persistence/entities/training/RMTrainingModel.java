/*
 * Describes one recorded training session as a Gson-mapped bean: timing, device and type
 * identifiers, group and remote mode, room and configuration references, a TrainingRecords payload
 * and a list of SummaryValues. Gson can fill it through the no-argument constructor, which keeps
 * the field defaults. The full constructor instead sets every field at once, the defaulted ones
 * included. stringify gives a short log line that only flags whether summaries are present, while
 * toString prints the nested objects in full.
 */
package com.taldevex.app.sdk.persistence.entities.training;

import com.google.gson.annotations.SerializedName;
import com.taldevex.app.sdk.api.dto.training.SummaryValues;
import com.taldevex.app.sdk.api.dto.training.TrainingRecords;

import java.util.List;

public class RMTrainingModel
{
    // region - Perso field

    @SerializedName("start")
    private String start = "";
    @SerializedName("end")
    private String end;
    /**
     * deviceType defaults to "app" and groupMode, sent under the groupal_mode key, to 0. These
     * defaults hold only when the object is built through the no-argument constructor and the JSON
     * lacks the key.
     */
    @SerializedName("device_type")
    private String deviceType = "app";
    private float duration;
    @SerializedName("training_type_uuid")
    private String trainingTypeUUID;
    @SerializedName("groupal_mode")
    private int groupMode = 0;

    /**
     * records is public, so it can be replaced directly as well as through setRecords; stringify
     * calls its stringify method.
     */
    @SerializedName("records")
    public TrainingRecords records;
    @SerializedName("summaries")
    private List<SummaryValues> summaries;
    @SerializedName("sensor_uuid")
    private String sensorUUID;
    private String sensorName;
    private String uploadedAt;              // upload time
    @SerializedName("training_type")
    private String trainingType;
    /**
     * useSteps is a boxed Integer defaulting to 0 and isRemote a boxed Boolean defaulting to
     * false. Both can still become null through the full constructor or the setters, and unboxing
     * a null then throws NullPointerException.
     */
    @SerializedName("use_steps")
    private Integer useSteps = 0;
    /**
     * Only the annotation's key counts for JSON, so the field name can change freely, but
     * step_options must match the payload exactly.
     */
    @SerializedName("step_options")
    private String stepsOptions;
    @SerializedName("is_remote")
    private Boolean isRemote = false;
    @SerializedName("room_uuid")
    private String roomUUID;
    @SerializedName("configuration_uuid")
    private String configurationUUID;

    /**
     * classDelay is a boxed Integer with no default, so it stays null unless the JSON or a caller
     * provides it.
     */
    @SerializedName("class_delay")
    private Integer classDelay;

    // endregion

    // region - Constructor

    public RMTrainingModel() { }

    /**
     * Assigns every argument as given, with no null checks and no copying. The records object and
     * summaries list therefore stay shared with the caller, and null arguments replace the
     * defaults of start, deviceType, useSteps and isRemote.
     */
    public RMTrainingModel(String start, String end, String deviceType, float duration, String trainingTypeUUID, int groupMode, TrainingRecords records, List<SummaryValues> summaries, String sensorUUID, String sensorName, String uploadedAt, String trainingType, Integer useSteps, String stepsOptions, Boolean isRemote, String roomUUID, String configurationUUID, Integer classDelay)
    {
        this.start = start;
        this.end = end;
        this.deviceType = deviceType;
        this.duration = duration;
        this.trainingTypeUUID = trainingTypeUUID;
        this.groupMode = groupMode;
        this.records = records;
        this.summaries = summaries;
        this.sensorUUID = sensorUUID;
        this.sensorName = sensorName;
        this.uploadedAt = uploadedAt;
        this.trainingType = trainingType;
        this.useSteps = useSteps;
        this.stepsOptions = stepsOptions;
        this.isRemote = isRemote;
        this.roomUUID = roomUUID;
        this.configurationUUID = configurationUUID;
        this.classDelay = classDelay;
    }

    // endregion

    // region - Default override

    public String stringify()
    {
        // This is the compact form for logging. records are printed through records.stringify(),
        // or as the word false when null. summaries appear only as true or false for presence, so
        // list contents are never expanded.
        return "RMTrainingModel{" +
                "start='" + start + '\'' +
                ", end='" + end + '\'' +
                ", deviceType='" + deviceType + '\'' +
                ", duration=" + duration +
                ", trainingTypeUUID='" + trainingTypeUUID + '\'' +
                ", groupMode=" + groupMode +
                ", records=" + (records != null ? records.stringify() : "false" ) +
                ", summaries=" + (summaries != null) +
                ", sensorUUID='" + sensorUUID + '\'' +
                ", sensorName='" + sensorName + '\'' +
                ", uploadedAt='" + uploadedAt + '\'' +
                ", trainingType='" + trainingType + '\'' +
                ", isRemote=" + isRemote +
                ", roomUUID='" + roomUUID + '\'' +
                ", configurationUUID='" + configurationUUID + '\'' +
                ", classDelay=" + classDelay +
                ", useSteps=" + useSteps +
                ", stepsOptions='" + stepsOptions + '\'' +
                '}';
    }

    @Override
    public String toString()
    {
        // This is the full form: records and summaries go through their own toString, so the
        // output grows with the nested data. The field order differs slightly from stringify, with
        // useSteps and stepsOptions placed before isRemote.
        return "RMTrainingModel{" +
                "start='" + start + '\'' +
                ", end='" + end + '\'' +
                ", deviceType='" + deviceType + '\'' +
                ", duration=" + duration +
                ", trainingTypeUUID='" + trainingTypeUUID + '\'' +
                ", groupMode=" + groupMode +
                ", records=" + records +
                ", summaries=" + summaries +
                ", sensorUUID='" + sensorUUID + '\'' +
                ", sensorName='" + sensorName + '\'' +
                ", uploadedAt='" + uploadedAt + '\'' +
                ", trainingType='" + trainingType + '\'' +
                ", useSteps=" + useSteps +
                ", stepsOptions='" + stepsOptions + '\'' +
                ", isRemote=" + isRemote +
                ", roomUUID='" + roomUUID + '\'' +
                ", configurationUUID='" + configurationUUID + '\'' +
                ", classDelay=" + classDelay +
                '}';
    }

    // endregion

    // region - Accessor

    public Integer getClassDelay() {
        return classDelay;
    }

    public String getConfigurationUUID() {
        return configurationUUID;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public float getDuration() {
        return duration;
    }

    public String getEnd() {
        return end;
    }

    public int getGroupMode() {
        return groupMode;
    }

    public TrainingRecords getRecords() {
        return records;
    }

    /**
     * The isRemote field is read and written through getRemote and setRemote, without the "is"
     * prefix.
     */
    public Boolean getRemote() {
        return isRemote;
    }

    public String getRoomUUID() {
        return roomUUID;
    }

    public String getSensorName() {
        return sensorName;
    }

    public String getSensorUUID() {
        return sensorUUID;
    }

    public String getStart() {
        return start;
    }

    public String getStepsOptions() {
        return stepsOptions;
    }

    public List<SummaryValues> getSummaries() {
        return summaries;
    }

    public String getTrainingType() {
        return trainingType;
    }

    public String getTrainingTypeUUID() {
        return trainingTypeUUID;
    }

    public String getUploadedAt() {
        return uploadedAt;
    }

    public Integer getUseSteps() {
        return useSteps;
    }

    public void setClassDelay(Integer classDelay) {
        this.classDelay = classDelay;
    }

    public void setConfigurationUUID(String configurationUUID) {
        this.configurationUUID = configurationUUID;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setDuration(float duration) {
        this.duration = duration;
    }

    public void setEnd(String end) {
        this.end = end;
    }

    public void setGroupMode(int groupMode) {
        this.groupMode = groupMode;
    }

    public void setRecords(TrainingRecords records) {
        this.records = records;
    }

    public void setRemote(Boolean remote) {
        isRemote = remote;
    }

    public void setRoomUUID(String roomUUID) {
        this.roomUUID = roomUUID;
    }

    public void setSensorName(String sensorName) {
        this.sensorName = sensorName;
    }

    public void setSensorUUID(String sensorUUID) {
        this.sensorUUID = sensorUUID;
    }

    public void setStart(String start) {
        this.start = start;
    }

    public void setStepsOptions(String stepsOptions) {
        this.stepsOptions = stepsOptions;
    }

    public void setSummaries(List<SummaryValues> summaries) {
        this.summaries = summaries;
    }

    public void setTrainingType(String trainingType) {
        this.trainingType = trainingType;
    }

    public void setTrainingTypeUUID(String trainingTypeUUID) {
        this.trainingTypeUUID = trainingTypeUUID;
    }

    public void setUploadedAt(String uploadedAt) {
        this.uploadedAt = uploadedAt;
    }

    public void setUseSteps(Integer useSteps) {
        this.useSteps = useSteps;
    }

    // endregion
}
