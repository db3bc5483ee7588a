package com.sydevan.me.data.model.order;

import java.util.ArrayList;
import java.util.List;

/** A page of the user's order history: its orders and the next page to ask for, -1 after the last. */
public class OrderHistoryResponse {
    private List<OrderHistoryList> orders = new ArrayList<>();
    private int nextPage;

    public OrderHistoryResponse() {
    }

    /** The orders of both pages, the next page being the later one's. */
    public OrderHistoryResponse(OrderHistoryResponse first, OrderHistoryResponse next) {
        orders.addAll(first.orders);
        orders.addAll(next.orders);
        nextPage = next.nextPage;
    }

    public List<OrderHistoryList> getOrders() {
        return orders;
    }

    public int getNextPage() {
        return nextPage;
    }
}
