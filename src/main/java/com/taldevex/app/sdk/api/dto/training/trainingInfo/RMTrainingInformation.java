/*
 * Describes one training session: its start and end, device and sensor, a group mode value, the
 * training type, and nested records, summaries and rewards, with a readable dump in toString.
 */
package com.taldevex.app.sdk.api.dto.training.trainingInfo;

public class RMTrainingInformation {

    public String start;
    public String end;
    public String device_type;
    public int groupal_mode;
    public RMTrainingTypeInfo training_type;
    public String sensor;
    public RMTrainingInfoRecords records;
    public RMTrainingInfoSummaries summaries;
    public RMTrainingInfoRewards rewards;

    @Override
    public String toString() {
        // Nested objects print through their own toString: training_type uses
        // RMTrainingTypeInfo's, while records, summaries and rewards define none and so print as
        // class name and hash. Null fields print as null.
        return "RMTrainingInformation{" +
                "start='" + start + '\'' +
                ", end='" + end + '\'' +
                ", device_type='" + device_type + '\'' +
                ", groupal_mode=" + groupal_mode +
                ", training_type='" + training_type + '\'' +
                ", sensor='" + sensor + '\'' +
                ", records=" + records +
                ", summaries=" + summaries +
                ", rewards=" + rewards +
                '}';
    }
}
