package com.sydevan.me.data.model;

/** The cart's explore-menu row, which leads back to the menu. */
public class ExploreMenu {
}
