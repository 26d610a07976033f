/*
 * Holds one page of linked-center results: "data" decodes to RMRegisteredCenter entries, each
 * wrapping a chain, its branch and that branch's rooms, while "meta" decodes to Metadata. It has
 * the same shape as the center list response and differs only in the element type.
 */
package com.taldevex.app.sdk.api.dto.center.linked;

import com.google.gson.annotations.SerializedName;
import com.taldevex.app.sdk.api.dto.generic.Metadata;

import java.util.List;

public class GetLinkedResponse {

    /***
     * Class properties.
     */
    @SerializedName("data")
    private List<RMRegisteredCenter> data;

    @SerializedName("meta")
    private Metadata metadata;

    public GetLinkedResponse(){

    }

    /***
     * Getters.
     */
    public List<RMRegisteredCenter> getData() {
        return data;
    }

    public Metadata getMetadata() {
        return metadata;
    }

    /***
     * Setters.
     */

    public void setData(List<RMRegisteredCenter> data) {
        this.data = data;
    }

    public void setMetadata(Metadata metadata) {
        this.metadata = metadata;
    }

    @Override
    public String toString() {
        // The nested toString calls print the whole chain, branch and room tree for every entry,
        // so the output grows with the number of rooms.
        return "GetLinkedResponse{" +
                "data=" + data +
                ", metadata=" + metadata +
                '}';
    }

    /***
     * All args constructor.
     */
    public GetLinkedResponse(List<RMRegisteredCenter> data, Metadata metadata) {
        this.data = data;
        this.metadata = metadata;
    }
}
