package com.milavan.sdk.deliveryorderlist;

/**
 * Between a tabbed delivery list and its tabs: a tab tapped, and the order counts to show on them.
 */
public interface TabChangeManager {
    void tabChanged(int index);

    void setOrderCount(int waitDelivery, int partDelivery, int receive, int complete);
}
