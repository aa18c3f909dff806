/*
 * Stand-in for Alibaba AppMonitor (performance and alarm statistics, a service that cannot be
 * reached here): settings are kept, nothing is sent.
 */
package com.alibaba.mtl.appmonitor;

public class AppMonitor {
    private static int sampling = 10000;

    public static void setSampling(int sample) {
        sampling = sample;
    }

    public static int getSampling() {
        return sampling;
    }
}
