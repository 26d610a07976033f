/*
 * Represents one entry of a training list as Gson reads it: start and end, device and training
 * type, groupal mode, processed, the training uuid and a nested TrainingSummaries. No field
 * carries an annotation, so each JSON key must equal its field name exactly, underscores included.
 * Renaming a field stops it from being filled.
 */
package com.taldevex.app.sdk.api.dto.training;

public class TrainingListObject {

    public String device_type;

    /**
     * Start and end stay as raw text, and nothing here parses them, so comparing or ordering
     * entries by time needs the caller to convert them first.
     */
    public String end;

    public String groupal_mode;

    public String processed;


    public String start;


    public TrainingSummaries summaries;


    public String training_type;


    public String training_uuid;

    public String getDevice_type() {
        return device_type;
    }

    public String getEnd() {
        return end;
    }

    public String getGroupal_mode() {
        return groupal_mode;
    }

    public String getProcessed() {
        return processed;
    }

    public String getStart() {
        return start;
    }

    public TrainingSummaries getSummaries() {
        return summaries;
    }

    public String getTraining_type() {
        return training_type;
    }

    public String getTraining_uuid() {
        return training_uuid;
    }

    public void setDevice_type(String device_type) {
        this.device_type = device_type;
    }

    public void setEnd(String end) {
        this.end = end;
    }

    public void setGroupal_mode(String groupal_mode) {
        this.groupal_mode = groupal_mode;
    }

    public void setProcessed(String processed) {
        this.processed = processed;
    }

    public void setStart(String start) {
        this.start = start;
    }

    public void setSummaries(TrainingSummaries summaries) {
        this.summaries = summaries;
    }

    public void setTraining_type(String training_type) {
        this.training_type = training_type;
    }

    public void setTraining_uuid(String training_uuid) {
        this.training_uuid = training_uuid;
    }
}
