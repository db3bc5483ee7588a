package com.sydevan.me.data.model;

/**
 * The bundle group a dependable-steps choice switches to, published by CustomizationCustomRadioGroup.
 * No screen reads the group yet, so it is not kept.
 */
public class BundleWithDependableStepsModel {

    public void setBundleProductOptions(BundleProductOptions bundleProductOptions) {
    }
}
