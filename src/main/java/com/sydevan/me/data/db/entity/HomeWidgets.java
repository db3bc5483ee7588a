package com.sydevan.me.data.db.entity;

import com.sydevan.me.data.model.homeresponse.Product;

import java.util.List;

/**
 * A widget of the home screen: its content and its place on the screen. Its type is a product
 * list (WHATS_NEW, BEST_SELLERS...), BANNER (media with actions), or ORDER_HISTORY / REORDER (the
 * user's latest order, to follow or to order again).
 */
public class HomeWidgets {
    public WidgetData widgetData;
    public int position;

    /** A widget's type, title, products and banners. */
    public static class WidgetData {
        private String widgetType;
        private String title;
        private List<Product> products;
        private List<com.sydevan.me.data.model.homeresponse.Medium> media;

        public String getTitle() {
            return title;
        }

        public List<com.sydevan.me.data.model.homeresponse.Medium> getMedia() {
            return media;
        }

        public String getWidgetType() {
            return widgetType;
        }

        public List<Product> getProducts() {
            return products;
        }
    }
}
