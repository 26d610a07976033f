/*
 * Plain holder for one room of a center: public description, name and uuid strings plus an int
 * required_confirmation, each with a getter and a setter.
 */
package com.taldevex.app.sdk.api.dto.center;

/**
 * Title: RMCenterRoom
 * Description: Rooms information.
 */
public class RMCenterRoom {

    /***
     * Class properties.
     */
    public String description;
    public String name;
    /**
     * A primitive int, so a missing value reads as 0; nothing here limits its range.
     */
    public int required_confirmation;
    public String uuid;


    /***
     * Class construtor
     */
    public RMCenterRoom(){

    }

    /***
     * Getters
     */

    public String getDescription() {
        return description;
    }

    public String getName() {
        return name;
    }

    public int getRequired_confirmation() {
        return required_confirmation;
    }

    public String getUuid() {
        return uuid;
    }

    /***
     * Setters
     */
    public void setDescription(String description) {
        this.description = description;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRequired_confirmation(int required_confirmation) {
        this.required_confirmation = required_confirmation;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
