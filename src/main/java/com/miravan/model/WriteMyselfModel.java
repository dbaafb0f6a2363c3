package com.miravan.model;

/**
 * One cell of the write-it-myself grids; both fields start null.
 */
public class WriteMyselfModel {
    private String id;
    private String title;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
}
