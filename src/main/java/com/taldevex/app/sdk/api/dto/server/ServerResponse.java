/*
 * Holds the server's datetime as unparsed text; Gson matches the unannotated field to the JSON key
 * datetime.
 */
package com.taldevex.app.sdk.api.dto.server;

public class ServerResponse {

    private String datetime;

    public String getDatetime() {
        return datetime;
    }

    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }
}
