package com.milavan.sdk.deliveryorderlist;

/**
 * Between a map group's order list and its tabs (to deliver, delivered, with a word): a tab
 * tapped goes to the list, the group's counts and name go to the tabs.
 */
public class MapDeliveryListTabChangeManager {
    private TabChangeListener tabChangeListener;
    public int unCompleteCount;
    public int completeCount;
    public int usrWordCount;
    public String groupName;

    public interface TabChangeListener {
        void onTabchange(int currentIndex);
    }

    public void setTabChangeListener(TabChangeListener tabChangeListener) {
        this.tabChangeListener = tabChangeListener;
    }

    public void tabChanged(int index) {
        if (tabChangeListener != null) {
            tabChangeListener.onTabchange(index);
        }
    }

    public void setOrderCount(int unCompleteCount, int completeCount, int usrWordCount, String groupName) {
        this.unCompleteCount = unCompleteCount;
        this.completeCount = completeCount;
        this.usrWordCount = usrWordCount;
        this.groupName = groupName;
    }
}
