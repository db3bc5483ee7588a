package com.sydevan.me.data.model;

/** UI state a product carries while it is chosen as a step of a sub-category: the step. */
public class SubCategoryListHelperUtil {
    public Step step;

    /** A step of a sub-category product: its number and name. */
    public static class Step {
        public int number;
        public String name;
    }
}
