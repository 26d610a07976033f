/*
 * Result object passed first to every SDK callback. It holds a string code, which is either an
 * HTTP status such as "201" or an SDK code such as "00" or "10", plus a message and a success
 * flag. The no-argument constructor leaves code and message null and success false, and setters
 * let any field change after creation.
 */
package com.taldevex.app.sdk;

public class RMResponse {

    private String code;
    private String message;
    private boolean success;

    public RMResponse() {
    }

    public RMResponse(String code, String message, boolean success) {
        this.code = code;
        this.message = message;
        this.success = success;
    }


    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() { return success; }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    @Override
    public String toString() {
        return "RMResponse{" +
                "code='" + code + '\'' +
                ", message='" + message + '\'' +
                ", success=" + success +
                '}';
    }
}
