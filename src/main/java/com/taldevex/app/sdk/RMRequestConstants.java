/*
 * Holds the shared request header values and the failure responses returned for local problems.
 * Each failure response has success false and its own two-digit code, separate from the "00" and
 * "10" codes that RMUtils builds.
 */
package com.taldevex.app.sdk;

public class RMRequestConstants {

    private RMRequestConstants(){}

    // Response codes returned to client

    public static final RMResponse RM_ERROR_CONNECTING = new RMResponse("02", "Error while connecting to server.", false);
    public static final RMResponse RM_NO_USER_UUID = new RMResponse("03", "The user does not have UUID.", false);
    public static final RMResponse RM_NOT_FOUND = new RMResponse("04", "Not found.", false);
    public static final RMResponse RM_NO_INTERNET = new RMResponse("09", "No internet connection detected.", false);

    public static final String ACCEPT = "application/json";
    public static final String ACCEPT_LANGUAGE = "en";
}
