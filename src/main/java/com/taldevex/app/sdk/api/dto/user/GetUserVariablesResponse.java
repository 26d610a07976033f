/*
 * Wraps the list of UserVariablesRecords read from a response's data field.
 */
package com.taldevex.app.sdk.api.dto.user;

import java.util.List;

public class GetUserVariablesResponse {
    public List<UserVariablesRecords> data;

    public List<UserVariablesRecords> getData() {
        return data;
    }

    public void setData(List<UserVariablesRecords> data) {
        this.data = data;
    }
}
