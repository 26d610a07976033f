/*
 * Describes one branch inside a linked chain: uuid, name, status and its registered rooms, all
 * private and mapped by @SerializedName. The room list starts empty, so a branch built with the
 * no-arg constructor has a list to iterate even when no rooms arrive.
 */
package com.taldevex.app.sdk.api.dto.center.linked;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class RMRegisteredBranch {

    /***
     * Class properties.
     */
    @SerializedName("uuid")
    private String uuid;

    @SerializedName("name")
    private String name;

    @SerializedName("status")
    private String status;

    /**
     * When decoded by Gson, a missing "rooms" key keeps this empty list, but an explicit JSON null
     * overwrites it with null.
     */
    @SerializedName("rooms")
    private List<RMRegisteredRoom> rooms = new ArrayList<>();

    public RMRegisteredBranch(){

    }

    /***
     * Getters.
     */

    public String getName() {
        return name;
    }

    public List<RMRegisteredRoom> getRooms() {
        return rooms;
    }

    public String getStatus() {
        return status;
    }

    public String getUuid() {
        return uuid;
    }

    /***
     * Setters.
     */

    public void setName(String name) {
        this.name = name;
    }

    public void setRooms(List<RMRegisteredRoom> rooms) {
        this.rooms = rooms;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    @Override
    public String toString() {
        return "RMRegisteredBranch{" +
                "uuid='" + uuid + '\'' +
                ", name='" + name + '\'' +
                ", status='" + status + '\'' +
                ", rooms=" + rooms +
                '}';
    }

    /***
     * All args constructor.
     */
    public RMRegisteredBranch(String uuid, String name, String status, List<RMRegisteredRoom> rooms) {
        // Unlike the no-arg constructor, this one stores rooms exactly as given, so passing null
        // leaves the list null.
        this.uuid = uuid;
        this.name = name;
        this.status = status;
        this.rooms = rooms;
    }
}
