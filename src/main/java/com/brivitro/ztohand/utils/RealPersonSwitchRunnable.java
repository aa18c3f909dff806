package com.brivitro.ztohand.utils;

class RealPersonSwitchRunnable implements Runnable {
    final RealPersonSwitchCallbackB owner;
    private static final String ENCODED_STRINGS = "~LQ==~VVVJRA==~";

    RealPersonSwitchRunnable(RealPersonSwitchCallbackB owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        com.security.inner.enhance.x.v(83886960, this);
    }
}
