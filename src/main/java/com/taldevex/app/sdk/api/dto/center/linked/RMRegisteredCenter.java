/*
 * Wraps the single "chain" object of each linked entry, giving the path from center to chain to
 * branch to rooms; it holds no other data.
 */
package com.taldevex.app.sdk.api.dto.center.linked;

import com.google.gson.annotations.SerializedName;

public class RMRegisteredCenter {

    /***
     * Class properties.
     */
    @SerializedName("chain")
    private RMRegisteredChain chain;

    public RMRegisteredCenter(){

    }

    /***
     * Getters.
     */
    public RMRegisteredChain getChain() {
        return chain;
    }

    /***
     * Setters.
     */
    public void  setChain(RMRegisteredChain chain){
        this.chain = chain;
    }

    @Override
    public String toString() {
        // Delegates to the chain's toString, which in turn prints its branch and rooms.
        return "RMRegisteredCenter{" +
                "chain=" + chain +
                '}';
    }

    /***
     * All args constructor
     */
    public RMRegisteredCenter(RMRegisteredChain chain) {
        this.chain = chain;
    }
}
