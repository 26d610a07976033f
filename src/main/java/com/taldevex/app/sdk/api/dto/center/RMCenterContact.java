package com.taldevex.app.sdk.api.dto.center;

/**
 * Title: RMCenterContact
 * Description: One entry of a center's "contacts" list; no caller reads its details.
 */
public class RMCenterContact {

    /***
     * Class constructor.
     */
    public RMCenterContact(){

    }
}
