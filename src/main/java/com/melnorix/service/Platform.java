package com.melnorix.service;

import com.valsato.io.EMgpio;

/**
 * The scan engine's request-to-send line: raised before the host sends the engine a command,
 * dropped once the queued messages went out.
 */
public class Platform {
    /** GPIO of the engine's RTS line on the terminal. */
    public static final int GPIO_RTS = 68;

    private static boolean output;

    public static synchronized void reqToSend() {
        if (!output) {
            output = EMgpio.SetGpioOutput(GPIO_RTS);
        }
        EMgpio.SetGpioDataHigh(GPIO_RTS);
    }

    public static synchronized void clrToSend() {
        EMgpio.SetGpioDataLow(GPIO_RTS);
    }
}
