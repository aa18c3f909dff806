package com.milavan.sdk.deliveryorderlist;

import java.util.ArrayList;

/**
 * A delivery list that can take orders out as finished (a batch completion by order ids).
 */
public interface CanFinishOrderAdapter {
    void finishOrders(ArrayList<String> orders);
}
