package com.taldevex.app.sdk.api.dto.center;

/**
 * Title: RMCenterLocation
 * Description: Postal address and map point of a center / branch.
 */
public class RMCenterLocation {

    /***
     * Class properties.
     */
    public String address_line_1;
    public String address_line_2;
    public String address_line_3;
    /**
     * "latitude,longitude".
     */
    public String location_point;

    /***
     * Class constructor.
     */
    public RMCenterLocation(){

    }
}
