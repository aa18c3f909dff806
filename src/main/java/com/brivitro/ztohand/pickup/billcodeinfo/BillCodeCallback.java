/*
 * Completion callback with a single no-argument onFinish method and no result.
 */
package com.brivitro.ztohand.pickup.billcodeinfo;

public interface BillCodeCallback {
    void onFinish();
}
