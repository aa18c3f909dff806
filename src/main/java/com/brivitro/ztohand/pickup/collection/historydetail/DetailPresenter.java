/*
 * One-method contract a detail view calls to make its presenter load the detail.
 */
package com.brivitro.ztohand.pickup.collection.historydetail;

public interface DetailPresenter {
    void requestDetail();
}
