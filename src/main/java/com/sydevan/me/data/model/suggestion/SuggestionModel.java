/*
 * Holds a suggestion response: products under the "items" key, a total under "total_count", and a
 * second list bound to its own key. Through ViewTypeItem it reports a fixed row type, so a list
 * showing mixed items can choose its layout.
 */
package com.sydevan.me.data.model.suggestion;

import com.sydevan.me.data.db.entity.ProductDbDto;
import com.sydevan.me.data.model.Item;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import app.core.common.shared.support.utils.ViewTypeItem;

public class SuggestionModel implements ViewTypeItem {

    /**
     * Bound to the key "itemsss", so products under "items" land in productDbDtoList, not here;
     * this list stays null unless that key is present or setItems is called.
     */
    @SerializedName("itemsss")
    @Expose
    private List<Item> items = null;

    @SerializedName("items")
    @Expose
    private List<ProductDbDto> productDbDtoList = null;

    /**
     * An Integer, so it stays null when "total_count" is missing, and unboxing it to int then
     * throws a NullPointerException.
     */
    @SerializedName("total_count")
    @Expose
    private Integer totalCount;

    public List<Item> getItems() {
        return items;
    }

    public List<ProductDbDto> getProductDbDtoList() {
        return productDbDtoList;
    }

    public Integer getTotalCount() {
        return totalCount;
    }

    public void setItems(List<Item> items) {
        this.items = items;
    }

    public void setProductDbDtoList(List<ProductDbDto> productDbDtoList) {
        this.productDbDtoList = productDbDtoList;
    }

    public void setTotalCount(Integer totalCount) {
        this.totalCount = totalCount;
    }

    @Override
    public int getItemViewType() {
        // Returns 4 for every instance, whatever the list contents.
        return 4;
    }
}
