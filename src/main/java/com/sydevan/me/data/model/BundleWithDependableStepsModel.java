package com.sydevan.me.data.model;

/** The bundle group a dependable-steps choice switches to (null when it switches none). */
public class BundleWithDependableStepsModel {
    private BundleProductOptions bundleProductOptions;

    public BundleProductOptions getBundleProductOptions() {
        return bundleProductOptions;
    }

    public void setBundleProductOptions(BundleProductOptions bundleProductOptions) {
        this.bundleProductOptions = bundleProductOptions;
    }
}
