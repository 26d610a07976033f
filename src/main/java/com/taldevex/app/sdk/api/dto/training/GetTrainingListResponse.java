/*
 * Reads a page of training list results: the entries under data, each a TrainingListObject, and
 * the object under meta as a Metadata.
 */
package com.taldevex.app.sdk.api.dto.training;

import com.google.gson.annotations.SerializedName;
import com.taldevex.app.sdk.api.dto.generic.Metadata;

import java.util.List;

public class GetTrainingListResponse {

    /**
     * Has no initializer, so either field is null when its key is absent; check before iterating.
     */
    @SerializedName("data")
    private List<TrainingListObject> data;

    @SerializedName("meta")
    private Metadata metadata;

    public GetTrainingListResponse() {
    }


    public List<TrainingListObject> getData() {
        return data;
    }

    public Metadata getMetadata() {
        return metadata;
    }

    public void setData(List<TrainingListObject> data) {
        this.data = data;
    }

    public void setMetadata(Metadata metadata) {
        this.metadata = metadata;
    }

    @Override
    public String toString() {
        return "GetTrainingListResponse{" +
                "data=" + data +
                ", metadata=" + metadata +
                '}';
    }

    public GetTrainingListResponse(List<TrainingListObject> data, Metadata metadata) {
        this.data = data;
        this.metadata = metadata;
    }

}
