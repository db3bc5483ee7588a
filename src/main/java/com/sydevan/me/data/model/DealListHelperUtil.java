package com.sydevan.me.data.model;

/** UI state a product link carries while a deal is built: the bundle group it belongs to. */
public class DealListHelperUtil {
    public BundleProductOptions bundleOption;
}
