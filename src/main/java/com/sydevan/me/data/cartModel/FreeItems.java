package com.sydevan.me.data.cartModel;

import com.sydevan.me.data.db.entity.ProductDbDto;

import java.util.ArrayList;
import java.util.List;

/** Free products a cart qualifies for, in the app's language and in English; or one picked of them. */
public class FreeItems {
    private List<ProductDbDto> freeItemDbDtoList;
    private List<ProductDbDto> enFreeItemDbDtoList;

    public FreeItems() {
    }

    /** The selection of a single free product. */
    public FreeItems(ProductDbDto item) {
        freeItemDbDtoList = new ArrayList<>();
        freeItemDbDtoList.add(item);
        enFreeItemDbDtoList = new ArrayList<>(freeItemDbDtoList);
    }

    public List<ProductDbDto> getFreeItemDbDtoList() {
        return freeItemDbDtoList;
    }

    public List<ProductDbDto> getEnFreeItemDbDtoList() {
        return enFreeItemDbDtoList;
    }
}
