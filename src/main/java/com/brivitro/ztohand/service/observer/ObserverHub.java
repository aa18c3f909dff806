package com.brivitro.ztohand.service.observer;

/**
 * 列表倒计时的时钟，即 service.timer.ObserverHub
 */
public class ObserverHub {

    public static com.brivitro.ztohand.service.timer.ObserverHub getInstance() {
        return com.brivitro.ztohand.service.timer.ObserverHub.getInstance();
    }

    public static com.brivitro.ztohand.service.timer.ObserverHub get() {
        return com.brivitro.ztohand.service.timer.ObserverHub.getInstance();
    }
}
