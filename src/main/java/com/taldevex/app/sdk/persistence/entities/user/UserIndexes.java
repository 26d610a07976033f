/*
 * Eight float coefficients mapped from JSON keys A to H, each with a nonzero default. The
 * no-argument constructor keeps those defaults, and Gson, which builds the object through that
 * constructor, overwrites only the keys present in the JSON. The all-argument constructor replaces
 * all eight at once.
 */
package com.taldevex.app.sdk.persistence.entities.user;

import com.google.gson.annotations.SerializedName;

public class UserIndexes {

    /**
     * Field initializers run in the no-argument constructor, so new UserIndexes() already holds
     * all eight values; for example, a JSON object with only "A" leaves B to H at these figures.
     */
    @SerializedName(value = "A")
    private float userIndexA = 35.52f;

    @SerializedName(value = "B")
    private float userIndexB = 49f;

    @SerializedName(value = "C")
    private float userIndexC = -6.504f;

    @SerializedName(value = "D")
    private float userIndexD = 0.107f;

    @SerializedName(value = "E")
    private float userIndexE = 1f;

    @SerializedName(value = "F")
    private float userIndexF = 414.4f;

    @SerializedName(value = "G")
    private float userIndexG = 3.74f;

    @SerializedName(value = "H")
    private float userIndexH = 0.525f;

    public float getUserIndexA() {
        return userIndexA;
    }

    public float getUserIndexB() {
        return userIndexB;
    }

    public float getUserIndexC() {
        return userIndexC;
    }

    public float getUserIndexD() {
        return userIndexD;
    }

    public float getUserIndexE() {
        return userIndexE;
    }

    public float getUserIndexF() {
        return userIndexF;
    }

    public float getUserIndexG() {
        return userIndexG;
    }

    public float getUserIndexH() {
        return userIndexH;
    }

    // Setters
    public void setUserIndexA(float userIndexA) {
        this.userIndexA = userIndexA;
    }

    public void setUserIndexB(float userIndexB) {
        this.userIndexB = userIndexB;
    }

    public void setUserIndexC(float userIndexC) {
        this.userIndexC = userIndexC;
    }

    public void setUserIndexD(float userIndexD) {
        this.userIndexD = userIndexD;
    }

    public void setUserIndexE(float userIndexE) {
        this.userIndexE = userIndexE;
    }

    public void setUserIndexF(float userIndexF) {
        this.userIndexF = userIndexF;
    }

    public void setUserIndexG(float userIndexG) {
        this.userIndexG = userIndexG;
    }

    public void setUserIndexH(float userIndexH) {
        this.userIndexH = userIndexH;
    }

    /**
     * Prints under the Java field names rather than the JSON keys A to H.
     */
    @Override
    public String toString() {
        return "UserIndexes{" +
                "userIndexA=" + userIndexA +
                ", userIndexB=" + userIndexB +
                ", userIndexC=" + userIndexC +
                ", userIndexD=" + userIndexD +
                ", userIndexE=" + userIndexE +
                ", userIndexF=" + userIndexF +
                ", userIndexG=" + userIndexG +
                ", userIndexH=" + userIndexH +
                '}';
    }
    /**
     * Keeps the field initializer values, unlike the eight-argument constructor.
     */
    public UserIndexes() {
    }

    /**
     * Takes A to H in order, and because all are floats, a misplaced argument compiles and
     * silently swaps coefficients. It overwrites every default, so a caller who wants to change
     * only some values should use the no-argument constructor and the setters.
     */
    public UserIndexes(float userIndexA, float userIndexB, float userIndexC, float userIndexD, float userIndexE, float userIndexF, float userIndexG, float userIndexH) {
        this.userIndexA = userIndexA;
        this.userIndexB = userIndexB;
        this.userIndexC = userIndexC;
        this.userIndexD = userIndexD;
        this.userIndexE = userIndexE;
        this.userIndexF = userIndexF;
        this.userIndexG = userIndexG;
        this.userIndexH = userIndexH;
    }

}
