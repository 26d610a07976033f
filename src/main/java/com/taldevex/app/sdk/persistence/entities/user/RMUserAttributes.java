/*
 * Personal attributes of a user, all held as strings and mapped by Gson from the JSON keys named
 * in each annotation. Values pass through unchanged: no field is parsed, trimmed or checked, and
 * toString quotes each one.
 */
package com.taldevex.app.sdk.persistence.entities.user;

import com.google.gson.annotations.SerializedName;

public class RMUserAttributes {

    @SerializedName(value = "name")
    private String name;

    @SerializedName(value = "pseudonym")
    private String pseudonym;

    /**
     * The JSON key last_name_1 fills paternalSurname and last_name_2 fills maternalSurname.
     * Renaming the Java fields leaves this mapping intact, while changing the annotation strings
     * changes which key is read.
     */
    @SerializedName(value = "last_name_1")
    private String paternalSurname;

    @SerializedName(value = "last_name_2")
    private String maternalSurname;

    @SerializedName(value = "phone")
    private String phone;

    /**
     * Stored as raw text, and any date handling is left to callers.
     */
    @SerializedName(value = "birthday")
    private String birthday;

    @SerializedName(value = "sex")
    private String sex;

    /**
     * Read from user_membership_id, so the field holds whatever id string the JSON carries.
     */
    @SerializedName(value = "user_membership_id")
    private String userMembership;

    public String getName() {
        return name;
    }

    public String getPseudonym() {
        return pseudonym;
    }

    public String getPaternalSurname() {
        return paternalSurname;
    }

    public String getMaternalSurname() {
        return maternalSurname;
    }

    public String getPhone() {
        return phone;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getSex() {
        return sex;
    }

    public String getUserMembership() {
        return userMembership;
    }

    // Setters
    public void setName(String name) {
        this.name = name;
    }

    public void setPseudonym(String pseudonym) {
        this.pseudonym = pseudonym;
    }

    public void setPaternalSurname(String paternalSurname) {
        this.paternalSurname = paternalSurname;
    }

    public void setMaternalSurname(String maternalSurname) {
        this.maternalSurname = maternalSurname;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setUserMembership (String userMembership) {
        this.userMembership = userMembership;
    }

    @Override
    public String toString() {
        return "RMUserAttributes{" +
                "name='" + name + '\'' +
                ", pseudonym='" + pseudonym + '\'' +
                ", paternalSurname='" + paternalSurname + '\'' +
                ", maternalSurname='" + maternalSurname + '\'' +
                ", phone='" + phone + '\'' +
                ", birthday='" + birthday + '\'' +
                ", sex='" + sex + '\'' +
                ", userMembership='" + userMembership + '\'' +
                '}';
    }

    /**
     * All fields stay null until set.
     */
    public RMUserAttributes() {
    }

    /**
     * Arguments go in the order name, pseudonym, paternal surname, maternal surname, phone,
     * birthday, sex, membership. All are Strings, so swapping two still compiles and silently
     * fills the wrong fields.
     */
    public RMUserAttributes(String name, String pseudonym, String paternalSurname, String maternalSurname, String phone, String birthday, String sex, String userMembership) {
        this.name = name;
        this.pseudonym = pseudonym;
        this.paternalSurname = paternalSurname;
        this.maternalSurname = maternalSurname;
        this.phone = phone;
        this.birthday = birthday;
        this.sex = sex;
        this.userMembership = userMembership;
    }
}
