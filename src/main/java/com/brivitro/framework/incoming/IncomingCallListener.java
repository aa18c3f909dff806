package com.brivitro.framework.incoming;

/**
 * 来电状态：来电号码、未接、通话中、挂断与错误
 */
public interface IncomingCallListener {

    void onIncomingNumber(String number, boolean isaVolte);

    void onMissedCall(String number);

    void onCalling(String number);

    void onRejected(String number);

    void onError(int code, String codeString);
}
