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

    /** Success and failure counts of a monitor point (wireless part): kept, not sent. */
    public static class Alarm {
        public static final java.util.Map<String, int[]> COUNTS = new java.util.concurrent.ConcurrentHashMap<>();

        private static int[] of(String module, String monitorPoint) {
            String key = module + "/" + monitorPoint;
            int[] counts = COUNTS.get(key);
            if (counts == null) {
                counts = new int[2];
                COUNTS.put(key, counts);
            }
            return counts;
        }

        public static void commitSuccess(String module, String monitorPoint, String arg) {
            of(module, monitorPoint)[0]++;
        }

        public static void commitFail(String module, String monitorPoint, String arg, String errorCode, String errorMsg) {
            of(module, monitorPoint)[1]++;
        }
    }

    /** Summed values of a monitor point (wireless part): kept, not sent. */
    public static class Counter {
        public static final java.util.Map<String, Double> VALUES = new java.util.concurrent.ConcurrentHashMap<>();

        public static void commit(String module, String monitorPoint, String arg, double value) {
            String key = module + "/" + monitorPoint + "/" + arg;
            Double old = VALUES.get(key);
            VALUES.put(key, old == null ? value : old + value);
        }
    }
}
