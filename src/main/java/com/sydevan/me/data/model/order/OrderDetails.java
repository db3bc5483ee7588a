package com.sydevan.me.data.model.order;

import com.sydevan.me.data.db.entity.Address;
import com.sydevan.me.data.model.Amount;

import java.util.List;

/**
 * An order as the backend keeps it: its reference, status, when it was placed (and the slot it is
 * scheduled for, if any), its service type, items, bill, payment, delivery address (none for a
 * store order) and the store preparing it.
 */
public class OrderDetails {
    private String status;
    private String statusLabel;
    private String createdAt;
    private String scheduledFor;
    private String serviceType;
    private List<Item> items;
    private List<Amount> amounts;
    private Amount vat;
    private Payment payment;
    private Address address;
    private Store store;

    /** The status code, e.g. PLACED. */
    public String getStatus() {
        return status;
    }

    /** The status as the user reads it, e.g. "Order placed". */
    public String getStatusLabel() {
        return statusLabel;
    }

    /** When it was placed, "yyyy-MM-dd HH:mm". */
    public String getCreatedAt() {
        return createdAt;
    }

    /** The slot a future order is scheduled for, or null for an order now. */
    public String getScheduledFor() {
        return scheduledFor;
    }

    /** DELIVERY, PICKUP, DINEIN, DRIVETHRU or CARHOP. */
    public String getServiceType() {
        return serviceType;
    }

    public List<Item> getItems() {
        return items;
    }

    /** The bill's lines, the total last. */
    public List<Amount> getAmounts() {
        return amounts;
    }

    /** The VAT the total includes. */
    public Amount getVat() {
        return vat;
    }

    public Payment getPayment() {
        return payment;
    }

    /** The delivery address, or null for a store order. */
    public Address getAddress() {
        return address;
    }

    public Store getStore() {
        return store;
    }

    /** One line of the order: the product, its quantity, its unit price and the options chosen. */
    public static class Item {
        private int id;
        private String name;
        private int quantity;
        private float sellingPrice;
        private String options;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getQuantity() {
            return quantity;
        }

        public float getSellingPrice() {
            return sellingPrice;
        }

        public String getOptions() {
            return options;
        }
    }

    /** The payment method chosen for the order and whether it is paid. */
    public static class Payment {
        private String name;
        private boolean paid;

        public String getName() {
            return name;
        }

        public boolean isPaid() {
            return paid;
        }
    }

    /** The store preparing the order: its name, address and phone number. */
    public static class Store {
        private String name;
        private String address;
        private String phone;

        public String getName() {
            return name;
        }

        public String getAddress() {
            return address;
        }

        public String getPhone() {
            return phone;
        }
    }
}
