package com.brivitro.ztohand.config;

import com.brivitro.base.app.Log;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 服务端下发的配置：register() 拉取并缓存，拉取到新值后通知监听者；reset() 清掉监听者（退出登录时）。
 */
public abstract class BaseConfig {

    private final List<Runnable> changeListeners = new CopyOnWriteArrayList<>();

    /**
     * 向服务端拉取配置
     */
    public abstract void register();

    public void reset() {
        changeListeners.clear();
    }

    public void addChangeListener(Runnable listener) {
        if (listener != null && !changeListeners.contains(listener)) {
            changeListeners.add(listener);
        }
    }

    public void removeChangeListener(Runnable listener) {
        changeListeners.remove(listener);
    }

    protected void notifyChange() {
        for (Runnable listener : changeListeners) {
            listener.run();
        }
    }

    protected void log(String message) {
        Log.d(getClass().getSimpleName(), message);
    }

    protected void log(Throwable t) {
        Log.e(getClass().getSimpleName(), "fetch failed: " + t);
    }
}
