/*
 * Callbacks for a network test: a pass or fail result with a message, and a received IP.
 */
package com.brivitro.ztohand.net.test;

public interface NetTestCallback {

    public interface IpCallback {
        void onIpReceived(String ip);
    }

    void onResult(boolean testOk, String message);
}
