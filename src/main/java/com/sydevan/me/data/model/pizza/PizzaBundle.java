package com.sydevan.me.data.model.pizza;

import java.util.ArrayList;
import java.util.List;

/** The pictures of a deal's sizes, as the deal's assets list them ({"variations": [...]}). */
public class PizzaBundle {
    private List<Variation> variations = new ArrayList<>();

    public List<Variation> getVariations() {
        return variations;
    }
}
