package com.sydevan.me.data.model;

import com.google.gson.Gson;

import java.util.List;

import app.shared.MenuListItem;

/** A configurable product's option group (e.g. size or crust) with its choices. */
public class ConfigurableProductOption implements MenuListItem {
    private int id;
    private String title;
    private String subtitle;
    private List<Option> options;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public List<Option> getOptions() {
        return options;
    }

    /** A copy with copies of its options, so choices made on either do not reach the other. */
    @Override
    public ConfigurableProductOption clone() throws CloneNotSupportedException {
        Gson gson = new Gson();
        return gson.fromJson(gson.toJson(this), ConfigurableProductOption.class);
    }
}
