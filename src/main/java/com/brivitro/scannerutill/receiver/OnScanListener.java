/*
 * Callback that receives each scan result as a single string.
 */
package com.brivitro.scannerutill.receiver;

public interface OnScanListener {
    void onScan(String s);
}
