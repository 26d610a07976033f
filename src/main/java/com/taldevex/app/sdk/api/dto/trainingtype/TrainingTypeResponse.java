/*
 * Wraps a response body whose data key holds a list of RMTrainingType entities and whose meta key
 * holds Metadata. The keys are mapped to the fields by Gson SerializedName annotations.
 */
package com.taldevex.app.sdk.api.dto.trainingtype;

import com.google.gson.annotations.SerializedName;
import com.taldevex.app.sdk.api.dto.generic.Metadata;
import com.taldevex.app.sdk.persistence.entities.training.RMTrainingType;

import java.util.List;

public class TrainingTypeResponse {

    @SerializedName("data")
    private List<RMTrainingType> data;

    @SerializedName("meta")
    private Metadata metadata;

    /**
     * Lets Gson or a caller build an empty instance; both fields stay null until they are set.
     */
    public TrainingTypeResponse() {
    }


    public List<RMTrainingType> getData() {
        return data;
    }

    public Metadata getMetadata() {
        return metadata;
    }

    public void setData(List<RMTrainingType> data) {
        this.data = data;
    }

    public void setMetadata(Metadata metadata) {
        this.metadata = metadata;
    }

    @Override
    public String toString() {
        return "TrainingTypeResponse{" +
                "data=" + data +
                ", metadata=" + metadata +
                '}';
    }

    /**
     * Fills both fields at once and stores the given list reference as it is.
     */
    public TrainingTypeResponse(List<RMTrainingType> data, Metadata metadata) {
        this.data = data;
        this.metadata = metadata;
    }
}
