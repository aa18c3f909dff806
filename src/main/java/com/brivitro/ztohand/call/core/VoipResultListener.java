/*
 * Receives verifyAccount's result: the updated call info, or an error code.
 */
package com.brivitro.ztohand.call.core;

import com.brivitro.ztohand.call.bean.VoipCallInfo;

public interface VoipResultListener {

    void onSuccess(VoipCallInfo info);

    void onFailure(int code, String msg);

}
