package com.sydevan.me.data.cartModel;

import com.sydevan.me.googlepayment.PaymentDataModel;

/**
 * The order request: the cart, coupon, address or store, payment method (with a saved card's token
 * or Google Pay's payment data), order mode, instructions, contactless choice, the chosen advance
 * slot (orderId, "" for now) and, for a retried duplicate, isNewOrder and the cart's hash.
 */
public class CartValidateForCheckoutModel {
    public final String cartId;
    public final String couponCode;
    public final String addressId;
    public final int paymentMethodId;
    public final String serviceType;
    public final String storeInstructions;
    public final int contactless;
    public final String instructions;
    public final String cardToken;
    public final boolean saveCard;
    public final PaymentDataModel paymentData;
    public final String deepLinkDetails;
    public final String platformDetails;
    public final String version;
    public final int isNewOrder;
    public final String orderHash;
    public final String orderId;

    public CartValidateForCheckoutModel(String cartId, String couponCode, String addressId, int paymentMethodId, String serviceType,
                                        String storeInstructions, int contactless, String instructions, String cardToken, boolean saveCard,
                                        PaymentDataModel paymentData, String deepLinkDetails, String platformDetails, String version,
                                        int isNewOrder, String orderHash, String orderId) {
        this.cartId = cartId;
        this.couponCode = couponCode;
        this.addressId = addressId;
        this.paymentMethodId = paymentMethodId;
        this.serviceType = serviceType;
        this.storeInstructions = storeInstructions;
        this.contactless = contactless;
        this.instructions = instructions;
        this.cardToken = cardToken;
        this.saveCard = saveCard;
        this.paymentData = paymentData;
        this.deepLinkDetails = deepLinkDetails;
        this.platformDetails = platformDetails;
        this.version = version;
        this.isNewOrder = isNewOrder;
        this.orderHash = orderHash;
        this.orderId = orderId;
    }
}
