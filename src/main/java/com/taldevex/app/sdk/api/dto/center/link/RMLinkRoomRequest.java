/*
 * Pairs one branch_uuid with the list of RMRoom entries; both are public fields with no accessors.
 */
package com.taldevex.app.sdk.api.dto.center.link;

import java.util.List;

public class RMLinkRoomRequest {

    /***
     * Class properties.
     */
    public String branch_uuid;
    public List<RMRoom> rooms;

    /***
     * Class constructor.
     */
    public RMLinkRoomRequest(){

    }
}
