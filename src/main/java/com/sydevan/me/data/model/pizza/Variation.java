package com.sydevan.me.data.model.pizza;

/** The picture of one size of a deal: the size's title (alternateKey) and the image showing it. */
public class Variation {
    private String alternateKey;
    private String image;

    public String getAlternateKey() {
        return alternateKey;
    }

    public String getImage() {
        return image;
    }
}
