/*
 * Describes one center entry from the center list: chain and branch identity, a description,
 * language and measurement values, a location, and lists of contacts, multimedia and rooms. Every
 * field is public and is read or written as is, so getters and setters add no checks and share
 * lists with callers instead of copying them. toString joins all eleven fields into one line.
 */
package com.taldevex.app.sdk.api.dto.center;

import java.util.List;

/**
 * Title: RMCenterObject
 * Description: Centers / branches information.
 */
public class RMCenterObject {

    /**
     * Class properties.
     */
    public String branch_description;
    public String branch_name;
    public String branch_uuid;
    public String chain_name;
    public String chain_uuid;
    public List<RMCenterContact> contacts;
    /**
     * A plain int, so an absent value reads as 0 and cannot be told apart from an explicit 0.
     */
    public int lang_types;
    /**
     * Has no getter or setter; it is reached only through the public field and is printed by
     * toString.
     */
    public String measurement_system;
    public List<RMCenterMultimedia> multimedia;
    public List<RMCenterRoom> rooms;
    /**
     * The explicit null matches the default for a reference field; it stays null until a setter or
     * decoding fills it, so callers must check it before use.
     */
    public RMCenterLocation location = null;

    /***
     * Class constructor
     */
    public RMCenterObject(){

    }

    /***
     * Getters.
     */
    public Object getBranch_description() {
        return branch_description;
    }

    public String getBranch_name() {
        return branch_name;
    }

    public String getBranch_uuid() {
        return branch_uuid;
    }

    public String getChain_name() {
        return chain_name;
    }

    public String getChain_uuid() {
        return chain_uuid;
    }

    public List<RMCenterContact> getContacts() {
        return contacts;
    }

    public int getLang_types() {
        return lang_types;
    }

    public RMCenterLocation getLocation() {
        return location;
    }

    public List<RMCenterMultimedia> getMultimedia() {
        return multimedia;
    }

    public List<RMCenterRoom> getRooms() {
        return rooms;
    }

    /***
     * Setters.
     */
    public void setBranch_description(String branch_description) {
        this.branch_description = branch_description;
    }

    public void setBranch_name(String branch_name) {
        this.branch_name = branch_name;
    }

    public void setBranch_uuid(String branch_uuid) {
        this.branch_uuid = branch_uuid;
    }

    public void setChain_name(String chain_name) {
        this.chain_name = chain_name;
    }

    public void setChain_uuid(String chain_uuid) {
        this.chain_uuid = chain_uuid;
    }

    public void setContacts(List<RMCenterContact> contacts) {
        this.contacts = contacts;
    }

    public void setLang_types(int lang_types) {
        this.lang_types = lang_types;
    }

    public void setLocation(RMCenterLocation location) {
        this.location = location;
    }

    /**
     * Stores the caller's list reference, so later changes to that list show through this object.
     */
    public void setMultimedia(List<RMCenterMultimedia> multimedia) {
        this.multimedia = multimedia;
    }

    public void setRooms(List<RMCenterRoom> rooms) {
        this.rooms = rooms;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes while branch_description, numbers, location
        // and lists are not; a null chain_uuid prints as chain_uuid='null'.
        return "RMCenterObject{" +
                "chain_uuid='" + chain_uuid + '\'' +
                ", chain_name='" + chain_name + '\'' +
                ", branch_uuid='" + branch_uuid + '\'' +
                ", branch_name='" + branch_name + '\'' +
                ", branch_description=" + branch_description +
                ", measurement_system='" + measurement_system + '\'' +
                ", lang_types=" + lang_types +
                ", location=" + location +
                ", contacts=" + contacts +
                ", multimedia=" + multimedia +
                ", rooms=" + rooms +
                '}';
    }
}
