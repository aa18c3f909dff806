package com.brivitro.ztohand.delivery.task;

/**
 * 派件任务的一个页签：页面与标题（标题带数量，数量回来后改写）
 */
public class DeliveryTabItem {

    private final NewDeliveryTaskFragment fragment;
    private String title;

    public DeliveryTabItem(NewDeliveryTaskFragment fragment, String title) {
        this.fragment = fragment;
        this.title = title;
    }

    public NewDeliveryTaskFragment getFragment() {
        return fragment;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
