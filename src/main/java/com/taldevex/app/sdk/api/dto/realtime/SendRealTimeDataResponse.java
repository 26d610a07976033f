/*
 * Reads the server's answer to a real-time data upload: a result string and a number of seconds
 * still to wait, taken from the keys result and remaining_waiting_seconds.
 */
package com.taldevex.app.sdk.api.dto.realtime;

import com.google.gson.annotations.SerializedName;

public class SendRealTimeDataResponse {

    public SendRealTimeDataResponse() {
    }

    @SerializedName("result")
    private String result;

    /**
     * Declared Integer, so Gson fails the whole parse if the value is not an integer, and the
     * field stays null when the key is absent; callers that unbox it must check for null first.
     */
    @SerializedName("remaining_waiting_seconds")
    private Integer remainingWaitingSeconds;

    public Integer getRemainingWaitingSeconds() {
        return remainingWaitingSeconds;
    }

    public String getResult() {
        return result;
    }

    public void setRemainingWaitingSeconds(Integer remainingWaitingSeconds) {
        this.remainingWaitingSeconds = remainingWaitingSeconds;
    }

    public void setResult(String result) {
        this.result = result;
    }

    @Override
    public String toString() {
        return "SendRealTimeDataResponse{" +
                "result='" + result + '\'' +
                ", remainingWaitingSeconds=" + remainingWaitingSeconds +
                '}';
    }

    public SendRealTimeDataResponse(String result, Integer remainingWaitingSeconds) {
        this.result = result;
        this.remainingWaitingSeconds = remainingWaitingSeconds;
    }
}
