/*
 * Receives the submitted bean from the upload callback once the real-name upload succeeds.
 */
package com.brivitro.ztohand.realname.sender;

import com.brivitro.ztohand.realname.model.data.RealNameBean;

public interface RealNameSenderCallback {

    void onRealNameLoaded(RealNameBean bean);

    void onSenderInfoCleared();

}
