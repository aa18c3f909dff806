package com.milavan.sdk.deliveryorderlist;

/**
 * Between a map group's order list and its tabs (to deliver, delivered, with a word): a tab
 * tapped goes to the list, the group's counts and name go to the tabs.
 */
public class MapDeliveryListTabChangeManager {
    private TabChangeListener tabChangeListener;
    private OrderCountListener orderCountListener;

    public interface TabChangeListener {
        void onTabchange(int currentIndex);
    }

    public interface OrderCountListener {
        void onOrderCount(int unCompleteCount, int completeCount, int usrWordCount, String groupName);
    }

    public void setTabChangeListener(TabChangeListener tabChangeListener) {
        this.tabChangeListener = tabChangeListener;
    }

    public void setOrderCountListener(OrderCountListener orderCountListener) {
        this.orderCountListener = orderCountListener;
    }

    public void tabChanged(int index) {
        if (tabChangeListener != null) {
            tabChangeListener.onTabchange(index);
        }
    }

    public void setOrderCount(int unCompleteCount, int completeCount, int usrWordCount, String groupName) {
        if (orderCountListener != null) {
            orderCountListener.onOrderCount(unCompleteCount, completeCount, usrWordCount, groupName);
        }
    }
}
