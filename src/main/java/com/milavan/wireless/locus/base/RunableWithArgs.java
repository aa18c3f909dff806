package com.milavan.wireless.locus.base;

/**
 * A task carrying the value it works on.
 */
public abstract class RunableWithArgs implements Runnable {

    private final Object arg;

    public RunableWithArgs(Object arg) {
        this.arg = arg;
    }

    public Object getArg() {
        return arg;
    }
}
