package com.sydevan.me.data.db.entity;

import com.sydevan.me.data.model.homeresponse.Product;

import java.util.List;

/** A widget of the home screen: its content and its place on the screen. */
public class HomeWidgets {
    public WidgetData widgetData;
    public int position;

    /** A widget's type (WHATS_NEW, BEST_SELLERS...) and its products. */
    public static class WidgetData {
        private String widgetType;
        private List<Product> products;

        public String getWidgetType() {
            return widgetType;
        }

        public List<Product> getProducts() {
            return products;
        }
    }
}
