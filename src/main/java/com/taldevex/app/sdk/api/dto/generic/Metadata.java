/*
 * Holds the block returned under "meta" beside the center lists: integers from current_page,
 * last_page, from, per_page, to and total, a path string, and a list of PageLink entries under
 * "links". The numbers are boxed Integers, so any key the response omits stays null rather than 0.
 * Both list response types in the center packages keep one of these as their metadata field.
 */
package com.taldevex.app.sdk.api.dto.generic;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Title: Metadata
 * Description: Data representation of a Metadata model.
 */
public class Metadata {

    /***
     * Class properties.
     */
    @SerializedName("current_page")
    private Integer currentPage;

    @SerializedName("last_page")
    private Integer lastPage;

    @SerializedName("from")
    private Integer from;

    @SerializedName("path")
    private String path;

    @SerializedName("per_page")
    private Integer perPage;

    @SerializedName("to")
    private Integer to;

    @SerializedName("total")
    private Integer total;

    /**
     * The Java name pages differs from the JSON key "links"; only the annotation connects them.
     */
    @SerializedName("links")
    private List<PageLink> pages;

    public Metadata() {}

    /***
     * Getters.
     */
    public Integer getCurrentPage() {
        // Returns an Integer that may be null; unboxing it, as in int p = getCurrentPage(), throws
        // NullPointerException when the key was absent.
        return currentPage;
    }

    public Integer getFrom() {
        return from;
    }

    public Integer getLastPage() {
        return lastPage;
    }

    public List<PageLink> getPages() {
        return pages;
    }

    public String getPath() {
        return path;
    }

    public Integer getPerPage() {
        return perPage;
    }

    public Integer getTo() {
        return to;
    }

    public Integer getTotal() {
        return total;
    }

    /***
     * Setters.
     */
    public void setCurrentPage(Integer currentPage) {
        this.currentPage = currentPage;
    }

    public void setFrom(Integer from) {
        this.from = from;
    }

    public void setLastPage(Integer lastPage) {
        this.lastPage = lastPage;
    }

    public void setPages(List<PageLink> pages) {
        this.pages = pages;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setPerPage(Integer perPage) {
        this.perPage = perPage;
    }

    public void setTo(Integer to) {
        this.to = to;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }

    @Override
    public String toString() {
        return "Metadata{" +
                "currentPage=" + currentPage +
                ", lastPage=" + lastPage +
                ", from=" + from +
                ", path='" + path + '\'' +
                ", perPage=" + perPage +
                ", to=" + to +
                ", total=" + total +
                ", pages=" + pages +
                '}';
    }

    /***
     * Class constructor
     */
    public Metadata(Integer currentPage, Integer lastPage, Integer from, String path, Integer perPage, Integer to, Integer total, List<PageLink> pages) {
        // Parameters follow the field declaration order, so new Metadata(2, 5, 16, path, 15, 30,
        // 75, links) sets currentPage 2, lastPage 5, from 16, perPage 15, to 30 and total 75.
        this.currentPage = currentPage;
        this.lastPage = lastPage;
        this.from = from;
        this.path = path;
        this.perPage = perPage;
        this.to = to;
        this.total = total;
        this.pages = pages;
    }
}
