package com.miravan.model;

/**
 * One ad category of the hub grid; every field starts null.
 */
public class AdvertisingModel {
    private String id;
    private String title;
    private String src;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getSrc() { return src; }
    public void setSrc(String src) { this.src = src; }
}
