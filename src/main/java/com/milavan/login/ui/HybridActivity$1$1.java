package com.milavan.login.ui;

/**
 * The token is handed on: the identity check page closes.
 */
class HybridActivity$1$1 implements Runnable {
    final HybridActivity$1 this$1;

    HybridActivity$1$1(HybridActivity$1 client) {
        this.this$1 = client;
    }

    @Override
    public void run() {
        this$1.outer.finish();
    }
}
