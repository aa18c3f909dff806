/*
 * Callback that reports an upload's success or failure, keyed by uuid.
 */
package com.brivitro.zto_hand_data_center.manager;

public interface IResult {
    void upLoadSuccess(String uuid, int type, int count2, int count3);

    void upLoadFail(String uuid, int code);
}
