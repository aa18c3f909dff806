package com.heytap.msp.push.callback;

/**
 * Stand-in for the OPPO (HeyTap) push register callback (code 0 = success).
 */
public interface ICallBackResultService {
    void onRegister(int responseCode, String registerId);
}
