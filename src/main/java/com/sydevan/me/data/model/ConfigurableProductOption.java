package com.sydevan.me.data.model;

import java.util.List;

/** A configurable product's option group (e.g. size or crust) with its choices. */
public class ConfigurableProductOption {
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
}
