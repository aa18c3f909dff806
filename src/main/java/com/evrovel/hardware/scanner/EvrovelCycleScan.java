package com.evrovel.hardware.scanner;

/**
 * Auto-scan loop: while running, a background thread ({@link EvrovelCycleScan$1}) stops the
 * scanner, waits, and triggers the next pass, waiting longer after a pass that read a code.
 */
public class EvrovelCycleScan implements CycleScanControl {

    /** Set when the last pass ended because a code was read. */
    public static boolean isGetData = false;

    /** On a G1 without a read for longer than this, passes are spaced 5 s apart. */
    private static final long IDLE_LIMIT = 30 * 1000L;

    private volatile boolean isCycling = false;
    private long startTime;
    private long nowTime;
    private final Scanner scanner;
    private Thread thread;

    public EvrovelCycleScan(Scanner scanner) {
        this.scanner = scanner;
    }

    static boolean access$000(EvrovelCycleScan cs) {
        return cs.isCycling;
    }

    static boolean access$002(EvrovelCycleScan cs, boolean cycling) {
        cs.isCycling = cycling;
        return cycling;
    }

    static long access$100(EvrovelCycleScan cs) {
        return cs.startTime;
    }

    static long access$102(EvrovelCycleScan cs, long time) {
        cs.startTime = time;
        return time;
    }

    static Scanner access$200(EvrovelCycleScan cs) {
        return cs.scanner;
    }

    static long access$300(EvrovelCycleScan cs) {
        return cs.nowTime;
    }

    static long access$302(EvrovelCycleScan cs, long time) {
        cs.nowTime = time;
        return time;
    }

    static long access$400(EvrovelCycleScan cs) {
        return IDLE_LIMIT;
    }

    @Override
    public synchronized void startCycleScan() {
        if (isCycling && thread != null && thread.isAlive()) {
            return;
        }
        isCycling = true;
        thread = new Thread(new EvrovelCycleScan$1(this), "EvrovelCycleScan");
        thread.start();
    }

    @Override
    public void stopCycleScan() {
        isCycling = false;
    }

    @Override
    public synchronized void releaseCycleScan() {
        isCycling = false;
        if (thread != null) {
            thread.interrupt();
            thread = null;
        }
    }

    @Override
    public boolean isCycleScanning() {
        return isCycling;
    }
}
