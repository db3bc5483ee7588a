/*
 * Wraps one page of search results. Gson fills the product list from the "list" key and the paging
 * data from "pagination", while mProductUiDtos is filled separately through its setter.
 */
package com.sydevan.me.data.model.search;

import com.sydevan.me.data.db.entity.ProductDbDto;
import com.sydevan.me.data.model.menu.Pagination;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import app.shared.PendingRequest;

public class SearchResponse {

    @SerializedName("list")
    private List<ProductDbDto> mProductList;

    @SerializedName("pagination")
    private Pagination pagination;

    private List<PendingRequest> mProductUiDtos ;


    public Pagination getPagination() {
        return pagination;
    }

    public List<ProductDbDto> getmProductList() {
        return mProductList;
    }

    public List<PendingRequest> getmProductUiDtos() {
        return mProductUiDtos;
    }

    public void setPagination(Pagination pagination) {
        this.pagination = pagination;
    }

    public void setmProductList(List<ProductDbDto> mProductList) {
        this.mProductList = mProductList;
    }

    public void setmProductUiDtos(List<PendingRequest> mProductUiDtos) {
        this.mProductUiDtos = mProductUiDtos;
    }
}
