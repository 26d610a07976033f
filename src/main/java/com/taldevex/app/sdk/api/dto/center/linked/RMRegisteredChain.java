/*
 * Carries a chain's uuid and name plus the one branch linked under it, decoded from "chain_uuid",
 * "chain_name" and "branch". The fields are public and are also reachable through getters and
 * setters, and the all-args constructor fills all three at once.
 */
package com.taldevex.app.sdk.api.dto.center.linked;

import com.google.gson.annotations.SerializedName;

public class RMRegisteredChain {

    /***
     * Class properties.
     */
    @SerializedName("chain_uuid")
    public String chain_uuid;

    @SerializedName("chain_name")
    public String chain_name;

    /**
     * Holds one branch, not a list; a chain without a "branch" key decodes with this null, so
     * callers must check it before reaching the rooms.
     */
    @SerializedName("branch")
    public RMRegisteredBranch branch;

    public RMRegisteredChain(){

    }

    /***
     * Getters.
     */
    public RMRegisteredBranch getBranch() {
        return branch;
    }

    public String getChain_name() {
        return chain_name;
    }

    public String getChain_uuid() {
        return chain_uuid;
    }

    /***
     * Setters.
     */
    public void setBranch(RMRegisteredBranch branch) {
        this.branch = branch;
    }

    public void setChain_name(String chain_name) {
        this.chain_name = chain_name;
    }

    public void setChain_uuid(String chain_uuid) {
        this.chain_uuid = chain_uuid;
    }

    @Override
    public String toString() {
        // Concatenating a null branch prints branch=null instead of throwing.
        return "RMRegisteredChain{" +
                "chain_uuid='" + chain_uuid + '\'' +
                ", chain_name='" + chain_name + '\'' +
                ", branch=" + branch +
                '}';
    }

    /***
     * Class constructor.
     */
    public RMRegisteredChain(String chain_uuid, String chain_name, RMRegisteredBranch branch) {
        this.chain_uuid = chain_uuid;
        this.chain_name = chain_name;
        this.branch = branch;
    }
}
