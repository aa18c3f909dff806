package com.quavalio.badge.sender.a;

import com.quavalio.badge.sender.entity.Temperature;

/**
 * 温度监听器
 *
 */
public interface TemperatureListener {
    /**
     * Called with one Temperature entity each time a value is delivered.
     */
    void onTemperature(Temperature temperature);
}
