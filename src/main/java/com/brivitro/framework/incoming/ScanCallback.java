/*
 * Callback for scan events: status updates, errors, found codes with a side, info and warnings.
 */
package com.brivitro.framework.incoming;

public interface ScanCallback {


    void onStatus(String status, boolean isRecord);

    void onError(String s);

    void onCodeFound(int side, String number);

    void onInfo(String s);

    void onWarning(String s);

}
