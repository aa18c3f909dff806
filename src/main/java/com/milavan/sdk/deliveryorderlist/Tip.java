package com.milavan.sdk.deliveryorderlist;

/**
 * A hint shown above a delivery list.
 */
public class Tip {
    public String message;

    public Tip(String message) {
        this.message = message;
    }
}
