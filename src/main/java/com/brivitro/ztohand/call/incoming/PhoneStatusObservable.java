package com.brivitro.ztohand.call.incoming;

import java.util.Observable;

/**
 * 电话状态的被观察者：来去电广播（{@link PhoneReceiver}）把状态（1 响铃，2 去电，3 空闲，4 接通）和号码发到这里，
 * 观察者收到 {@link PhoneStatus}
 */
public class PhoneStatusObservable extends Observable {

    private static final PhoneStatusObservable INSTANCE = new PhoneStatusObservable();

    private PhoneStatusObservable() {
    }

    public static PhoneStatusObservable getInstance() {
        return INSTANCE;
    }

    public synchronized void notifyStatus(int status, String phoneNumber) {
        setChanged();
        notifyObservers(new PhoneStatus(status, phoneNumber));
    }
}
