/*
 * Holds a user's profile as received, mapping JSON keys such as last_name_1, pseudonym and
 * physiological_variables onto Java fields. toUser converts it into the persistence-layer RMUser.
 * The flat profile fields go into a nested RMUserAttributes. The identifier, email and
 * physiological variables are set on the RMUser directly, along with a token the caller supplies.
 * Getters, setters and toString expose the same nine fields.
 */
package com.taldevex.app.sdk.api.dto.user;

import com.google.gson.annotations.SerializedName;
import com.taldevex.app.sdk.persistence.entities.user.RMUser;
import com.taldevex.app.sdk.persistence.entities.user.RMUserAttributes;
import com.taldevex.app.sdk.persistence.entities.user.RMUserPhysiologicalVariables;

public class RMUserInfoResponse {

    @SerializedName("user_uuid")
    public String userUUID;
    @SerializedName("name")
    public String name;
    @SerializedName("last_name_1")
    public String lastName1;
    @SerializedName("last_name_2")
    public String lastName2;
    @SerializedName("email")
    public String email;
    /**
     * The JSON key pseudonym lands in nickname, which toUser passes to setPseudonym.
     */
    @SerializedName("pseudonym")
    public String nickname;
    @SerializedName("birthday")
    public String birthday;
    @SerializedName("sex")
    public String sex;
    @SerializedName("physiological_variables")
    public RMUserPhysiologicalVariables physiologicalVariables;

    /**
     * Empty instance for Gson or callers; every field stays null until it is set.
     */
    public RMUserInfoResponse() {
    }

    public String getBirthday() {
        return birthday;
    }

    public String getEmail() {
        return email;
    }

    public String getLastName1() {
        return lastName1;
    }

    public String getLastName2() {
        return lastName2;
    }

    public String getName() {
        return name;
    }

    public String getNickname() {
        return nickname;
    }

    public RMUserPhysiologicalVariables getPhysiologicalVariables() {
        return physiologicalVariables;
    }

    public String getSex() {
        return sex;
    }

    public String getUserUUID() {
        return userUUID;
    }



    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setLastName1(String lastName1) {
        this.lastName1 = lastName1;
    }

    public void setLastName2(String lastName2) {
        this.lastName2 = lastName2;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPhysiologicalVariables(RMUserPhysiologicalVariables physiologicalVariables) {
        this.physiologicalVariables = physiologicalVariables;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setUserUUID(String userUUID) {
        this.userUUID = userUUID;
    }

    @Override
    public String toString() {
        return "RMUserInfoResponse{" +
                "userUUID='" + userUUID + '\'' +
                ", name='" + name + '\'' +
                ", lastName1='" + lastName1 + '\'' +
                ", lastName2='" + lastName2 + '\'' +
                ", email='" + email + '\'' +
                ", nickname='" + nickname + '\'' +
                ", birthday='" + birthday + '\'' +
                ", sex='" + sex + '\'' +
                ", physiologicalVariables=" + physiologicalVariables +
                '}';
    }

    /**
     * Builds a new RMUser on each call. The token comes from the caller because this response has
     * no token field.
     */
    public RMUser toUser(String userToken)
    {
        RMUser user = new RMUser();
        // Fields are renamed on the way: lastName1 becomes the paternal surname and lastName2 the
        // maternal surname. Null values are passed on unchanged.
        RMUserAttributes attributes = new RMUserAttributes();
        attributes.setName(name);
        attributes.setPaternalSurname(lastName1);
        attributes.setMaternalSurname(lastName2);
        attributes.setPseudonym(nickname);
        attributes.setBirthday(birthday);
        attributes.setSex(sex);

        user.setUserUUID(userUUID);
        user.setUserToken(userToken);
        user.setEmail(email);
        user.setRMUserAttributes(attributes);
        // Passes this response's own physiological variables object rather than building a new
        // one.
        user.setRMUserPhysiologicalVariables(physiologicalVariables);
        return user;
    }

    /**
     * Arguments follow field declaration order, so lastName1 and lastName2 come before email, and
     * nickname before birthday.
     */
    public RMUserInfoResponse(String userUUID, String name, String lastName1, String lastName2, String email, String nickname, String birthday, String sex, RMUserPhysiologicalVariables physiologicalVariables) {
        this.userUUID = userUUID;
        this.name = name;
        this.lastName1 = lastName1;
        this.lastName2 = lastName2;
        this.email = email;
        this.nickname = nickname;
        this.birthday = birthday;
        this.sex = sex;
        this.physiologicalVariables = physiologicalVariables;
    }
}
