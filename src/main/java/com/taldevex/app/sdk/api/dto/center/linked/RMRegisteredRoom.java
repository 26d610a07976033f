/*
 * Describes one registered room with identity, scheduling and configuration values, all as public
 * fields; only status has accessors. Fields without @SerializedName are matched by their own
 * names, while three fields map to keys that differ from their Java names.
 */
package com.taldevex.app.sdk.api.dto.center.linked;

import com.google.gson.annotations.SerializedName;

public class RMRegisteredRoom {

    /***
     * Class properties.
     */
    public int id;

    public String uuid;

    public String name;

    public String status;

    public String description;

    public String type_room;

    public String training_type;

    public String training_type_uuid;

    public String configuration_uuid;

    public String channel;

    public int duration;

    public int capacity;

    public int class_delay;

    public String data_order;

    /**
     * The initializer runs through the implicit no-arg constructor, so an absent "use_steps" keeps
     * 0, while an explicit JSON null sets null.
     */
    @SerializedName("use_steps")
    public Integer useSteps = 0;

    /**
     * The JSON key is "step_options", not "steps_options", so keep the annotation when renaming
     * the field.
     */
    @SerializedName("step_options")
    public String stepsOptions;

    /**
     * Has no initializer, so it stays null when "remote_state" is absent, unlike useSteps.
     */
    @SerializedName("remote_state")
    public Integer remoteState;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    public String toString() {
        return "RMRegisteredRoom{" +
                "id=" + id +
                ", uuid='" + uuid + '\'' +
                ", name='" + name + '\'' +
                ", status='" + status + '\'' +
                ", description='" + description + '\'' +
                ", type_room='" + type_room + '\'' +
                ", training_type='" + training_type + '\'' +
                ", training_type_uuid='" + training_type_uuid + '\'' +
                ", configuration_uuid='" + configuration_uuid + '\'' +
                ", channel='" + channel + '\'' +
                ", duration=" + duration +
                ", capacity=" + capacity +
                ", class_delay=" + class_delay +
                ", data_order='" + data_order + '\'' +
                ", useSteps=" + useSteps +
                ", stepsOptions='" + stepsOptions + '\'' +
                ", remoteState=" + remoteState +
                '}';
    }
}
