package com.taldevex.app.sdk.api.dto.center.link;

/***
 * Title: RMRoom.
 * Description: Utility class to create a link request for a single room.
 */
public class RMRoom {

    /***
     * Class properties.
     */
    public String result;
    /**
     * No constructor is declared, so Java supplies a public no-arg one.
     */
    public String room_uuid;


}
