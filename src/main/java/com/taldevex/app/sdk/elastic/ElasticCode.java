package com.taldevex.app.sdk.elastic;

import com.google.gson.annotations.SerializedName;

/**
 * Where in the SDK a logged event happened: class and method.
 */
public class ElasticCode {

    @SerializedName("class")
    private final String className;

    @SerializedName("method")
    private final String method;

    public ElasticCode(String className, String method) {
        this.className = className;
        this.method = method;
    }
}
