/*
 * Holds one entry of the "links" list in Metadata: a url, a label and an active flag, each mapped
 * from its JSON key and exposed through getters, setters and an all-args constructor.
 */
package com.taldevex.app.sdk.api.dto.generic;

import com.google.gson.annotations.SerializedName;

/**
 * Title: PageLink.
 * Description: Data representation of a Page model.
 */
public class PageLink {

    /***
     * Class properties.
     */
    @SerializedName("url")
    private String url;

    @SerializedName("label")
    private String label;

    /**
     * A boxed Boolean, so it is null when "active" is missing; a test such as if
     * (link.getActive()) then throws NullPointerException, while
     * Boolean.TRUE.equals(link.getActive()) treats null as false.
     */
    @SerializedName("active")
    private Boolean active;

    public PageLink() {}

    /***
     * Getters.
     */
    public Boolean getActive() {
        return active;
    }

    public String getLabel() {
        return label;
    }

    public String getUrl() {
        return url;
    }

    /***
     * Setters.
     */
    public void setActive(Boolean active) {
        this.active = active;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        return "PageLink{" +
                "url='" + url + '\'' +
                ", label='" + label + '\'' +
                ", active=" + active +
                '}';
    }

    /***
     * All argument constructor
     */
    public PageLink(String url, String label, Boolean active) {
        this.url = url;
        this.label = label;
        this.active = active;
    }
}
