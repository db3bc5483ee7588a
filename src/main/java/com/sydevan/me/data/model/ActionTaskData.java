package com.sydevan.me.data.model;

/** What a home banner's action opens: its type and target ids, or the video it plays. */
public class ActionTaskData {
    public final String type;
    public final int categoryId;
    public final int productId;
    public final String videoUrl;

    public ActionTaskData(String type, int categoryId, int productId) {
        this.type = type;
        this.categoryId = categoryId;
        this.productId = productId;
        this.videoUrl = null;
    }

    public ActionTaskData(String type, String videoUrl) {
        this.type = type;
        this.categoryId = -1;
        this.productId = -1;
        this.videoUrl = videoUrl;
    }
}
