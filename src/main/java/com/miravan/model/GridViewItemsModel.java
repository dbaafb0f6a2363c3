package com.miravan.model;

/**
 * One answer row of an ad step: its id, text and parent step; isSelected starts false.
 */
public class GridViewItemsModel {
    private String id;
    private String content;
    private int parent;
    private boolean selected;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public int getParent() { return parent; }
    public void setParent(int parent) { this.parent = parent; }
    public boolean isSelected() { return selected; }
    public void setSelected(boolean selected) { this.selected = selected; }
}
