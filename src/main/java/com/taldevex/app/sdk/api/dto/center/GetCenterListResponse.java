/*
 * Holds one page of center results decoded by Gson: the "data" key becomes a list of
 * RMCenterObject and "meta" becomes a Metadata block, with an all-args constructor for building
 * one by hand.
 */
package com.taldevex.app.sdk.api.dto.center;

import com.google.gson.annotations.SerializedName;
import com.taldevex.app.sdk.api.dto.generic.Metadata;

import java.util.List;

public class GetCenterListResponse {

    /***
     * Class properties
     */
    @SerializedName("data")
    private List<RMCenterObject> data;

    @SerializedName("meta")
    private Metadata metadata;

    public GetCenterListResponse(){
    }

    /***
     * Getters.
     */

    public List<RMCenterObject> getData() {
        return data;
    }

    public Metadata getMetadata() {
        return metadata;
    }

    /***
     * Setters.
     */

    public void setData(List<RMCenterObject> data) {
        this.data = data;
    }

    public void setMetadata(Metadata metadata) {
        this.metadata = metadata;
    }

    @Override
    public String toString() {
        // Prints each part through its own toString, and a null list or metadata shows as null.
        return "GetCenterListResponse{" +
                "data=" + data +
                ", metadata=" + metadata +
                '}';
    }

    /***
     * All args constructor.
     */
    public GetCenterListResponse(List<RMCenterObject> data, Metadata metadata) {
        this.data = data;
        this.metadata = metadata;
    }
}
