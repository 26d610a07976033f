/*
 * Holds the reply to a request that joins a user to a class. Gson fills it from the JSON keys
 * result, remaining_waiting_seconds and remaining_places. All three values stay as text, and a
 * JSON number arriving under either count key is read by Gson as its digits, so callers must parse
 * it themselves.
 */
package com.taldevex.app.sdk.api.dto.realtime;

import com.google.gson.annotations.SerializedName;

public class ConnectUserToClassResponse {


    @SerializedName("result")
    public String result;


    /**
     * Kept as a String, unlike the Integer that SendRealTimeDataResponse uses for the same key, so
     * code comparing the two replies must convert this one first.
     */
    @SerializedName("remaining_waiting_seconds")
    public String remainingWaitingSeconds;


    @SerializedName("remaining_places")
    public String remainingPlaces;

    public ConnectUserToClassResponse() {
    }

    public String getRemainingPlaces() {
        return remainingPlaces;
    }

    public String getRemainingWaitingSeconds() {
        return remainingWaitingSeconds;
    }

    public String getResult() {
        return result;
    }

    public void setRemainingPlaces(String remainingPlaces) {
        this.remainingPlaces = remainingPlaces;
    }

    public void setRemainingWaitingSeconds(String remainingWaitingSeconds) {
        this.remainingWaitingSeconds = remainingWaitingSeconds;
    }

    public void setResult(String result) {
        this.result = result;
    }

    @Override
    public String toString() {
        return "ConnectUserToClassResponse{" +
                "result='" + result + '\'' +
                ", remainingWaitingSeconds='" + remainingWaitingSeconds + '\'' +
                ", remainingPlaces='" + remainingPlaces + '\'' +
                '}';
    }

    public ConnectUserToClassResponse(String result, String remainingWaitingSeconds, String remainingPlaces) {
        this.result = result;
        this.remainingWaitingSeconds = remainingWaitingSeconds;
        this.remainingPlaces = remainingPlaces;
    }
}
