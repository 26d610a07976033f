/*
 * User record that groups account data with three nested objects: attributes, physiological
 * variables and indexes. Gson fills the annotated fields from email, user_uuid and
 * physiological_variables, and the remaining fields follow the Gson instance's field naming. The
 * class only holds data, and toString prints every field, rendering the nested objects through
 * their own toString.
 */
package com.taldevex.app.sdk.persistence.entities.user;

import com.google.gson.annotations.SerializedName;

public class RMUser {

    @SerializedName("email")
    private String email = "";

    @SerializedName("user_uuid")
    private String userUUID = "";

    private String userToken;

    /**
     * Boxed Boolean that defaults to false; a null passed to the setter or constructor is kept,
     * and unboxing that null in a caller throws NullPointerException.
     */
    private Boolean updatePending = false;

    /**
     * The field shares its type's name; inside this class a bare RMUserAttributes in an expression
     * resolves to the field, because Java prefers a variable over a type there.
     */
    private RMUserAttributes RMUserAttributes;

    @SerializedName("physiological_variables")
    private RMUserPhysiologicalVariables RMUserPhysiologicalVariables;

    /**
     * Null unless set, so the default coefficients exist only once a UserIndexes instance is
     * created and assigned.
     */
    private UserIndexes userIndexes;


    // Getters
    public String getEmail() {
        return email;
    }

    public String getUserUUID() {
        return userUUID;
    }

    public String getUserToken() {
        return userToken;
    }

    public Boolean getUpdatePending() { return updatePending; }

    public RMUserAttributes getRMUserAttributes() {
        return RMUserAttributes;
    }

    public RMUserPhysiologicalVariables getRMUserPhysiologicalVariables() {
        return RMUserPhysiologicalVariables;
    }

    public UserIndexes getUserIndexes() {
        return userIndexes;
    }

    // Setters
    public void setEmail(String email) {
        this.email = email;
    }

    public void setUserUUID(String userUUID) {
        this.userUUID = userUUID;
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }

    public void setUpdatePending(Boolean updatePending) { this.updatePending = updatePending; }

    public void setRMUserAttributes(RMUserAttributes RMUserAttributes) {
        this.RMUserAttributes = RMUserAttributes;
    }

    public void setRMUserPhysiologicalVariables(RMUserPhysiologicalVariables RMUserPhysiologicalVariables) {
        this.RMUserPhysiologicalVariables = RMUserPhysiologicalVariables;
    }

    public void setUserIndexes(UserIndexes userIndexes) {
        this.userIndexes = userIndexes;
    }

    @Override
    public String toString() {
        return "RMUser{" +
                "email='" + email + '\'' +
                ", userUUID='" + userUUID + '\'' +
                ", userToken='" + userToken + '\'' +
                ", updatePending=" + updatePending +
                ", RMUserAttributes=" + RMUserAttributes +
                ", RMUserPhysiologicalVariables=" + RMUserPhysiologicalVariables +
                ", userIndexes=" + userIndexes +
                '}';
    }

    public RMUser() {
    }

    /**
     * Stores each argument as given, including nulls, so it can override the empty-string and
     * false defaults.
     */
    public RMUser(String email, String userUUID, String userToken, Boolean updatePending, RMUserAttributes RMUserAttributes, RMUserPhysiologicalVariables RMUserPhysiologicalVariables, UserIndexes userIndexes) {
        this.email = email;
        this.userUUID = userUUID;
        this.userToken = userToken;
        this.updatePending = updatePending;
        this.RMUserAttributes = RMUserAttributes;
        this.RMUserPhysiologicalVariables = RMUserPhysiologicalVariables;
        this.userIndexes = userIndexes;
    }
}
