/*
 * Plain holder for one media item of a center or branch: five public String fields whose
 * underscored names serve as the keys when it is matched by field name, each with a getter and a
 * setter.
 */
package com.taldevex.app.sdk.api.dto.center;

/**
 * Title: RMCenterMultimedia
 * Description: Multimedia details for centers and branches.
 */
public class RMCenterMultimedia {

    /***
     * Class properties.
     */
    public String media_type;
    /**
     * The fields are public, so callers may write them directly and bypass the setters; both
     * routes store the same value with no checks.
     */
    public String name;
    public String url;
    public String usage_type;
    public String uuid;

    /***
     * Class constructor.
     */
    public RMCenterMultimedia(){

    }

    /***
     * Getters.
     */
    public String getMedia_type() {
        return media_type;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public String getUsage_type() {
        return usage_type;
    }

    public String getUuid() {
        return uuid;
    }

    /***
     * Setters.
     */
    public void setMedia_type(String media_type) {
        this.media_type = media_type;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUsage_type(String usage_type) {
        this.usage_type = usage_type;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
