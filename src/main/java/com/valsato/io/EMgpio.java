package com.valsato.io;

import java.io.FileWriter;
import java.io.IOException;

/**
 * The terminal's GPIO lines through sysfs (/sys/class/gpio): export, direction, level. Lines the
 * terminal does not have are refused (false).
 */
public class EMgpio {
    private static final String GPIO = "/sys/class/gpio/";
    private static boolean available;

    /** Whether the terminal exposes its GPIO lines. */
    public static synchronized boolean GPIOInit() {
        available = new java.io.File(GPIO).isDirectory();
        return available;
    }

    public static synchronized boolean SetGpioOutput(int gpio) {
        return available && write(GPIO + "export", String.valueOf(gpio), true)
                && write(GPIO + "gpio" + gpio + "/direction", "out", false);
    }

    public static synchronized boolean SetGpioDataHigh(int gpio) {
        return available && write(GPIO + "gpio" + gpio + "/value", "1", false);
    }

    public static synchronized boolean SetGpioDataLow(int gpio) {
        return available && write(GPIO + "gpio" + gpio + "/value", "0", false);
    }

    /** An export of a line already exported fails harmlessly when allowExisting. */
    private static boolean write(String path, String value, boolean allowExisting) {
        try (FileWriter writer = new FileWriter(path)) {
            writer.write(value);
            return true;
        } catch (IOException e) {
            return allowExisting;
        }
    }
}
