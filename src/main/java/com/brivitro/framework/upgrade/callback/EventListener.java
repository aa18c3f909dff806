package com.brivitro.framework.upgrade.callback;

public interface EventListener {
    /**
     * 事件统计。
     *
     * @param event Event description.
     */
    void onEvent(String event);

    /**
     * 带参数的事件统计。
     *
     * @param event   Event type.
     * @param message Event msg.
     */
    void onEventWithParam(String event, String message);
}
