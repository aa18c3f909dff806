package com.brivitro.ztohand.service.timer;

import android.os.Handler;
import android.os.Looper;

import java.util.Observable;
import java.util.Observer;

/**
 * 每秒一次的时钟：有观察者时每秒通知当前时间（毫秒），列表里的倒计时都挂在这里
 */
public class ObserverHub extends Observable {

    private static final long INTERVAL = 1000;
    private static ObserverHub instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            setChanged();
            notifyObservers(System.currentTimeMillis());
            if (countObservers() > 0) {
                handler.postDelayed(this, INTERVAL);
            }
        }
    };

    public static synchronized ObserverHub getInstance() {
        if (instance == null) {
            instance = new ObserverHub();
        }
        return instance;
    }

    public static ObserverHub get() {
        return getInstance();
    }

    @Override
    public synchronized void addObserver(Observer observer) {
        boolean idle = countObservers() == 0;
        super.addObserver(observer);
        if (idle) {
            handler.removeCallbacks(tick);
            handler.postDelayed(tick, INTERVAL);
        }
    }

    @Override
    public synchronized void deleteObserver(Observer observer) {
        super.deleteObserver(observer);
        if (countObservers() == 0) {
            handler.removeCallbacks(tick);
        }
    }
}
