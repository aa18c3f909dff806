/*
 * Runs on the io thread to write the swift-scan status and value onto the online user and save it.
 * It emits true after saving, or false when no user is online, and then completes.
 */
package com.brivitro.ztohand.user.manager;

import com.brivitro.base.zlog.OpRecordUntil;
import com.brivitro.zto_hand_data_center.db.User;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

class UserManagerImpl$3 implements ObservableOnSubscribe<Boolean> {

    // 编码字符串表
    private static final String ENCODED_STRINGS = "~LS0tdXBkYXRlU3dpZnRTY2FuLXVzZXItLQ==~55So5oi35L+h5oGv~";

    final UserManagerImpl this$0;
    final int val$type;
    final String val$value;

    UserManagerImpl$3(final UserManagerImpl this$0, final int val$type, final String val$value) {
        this.this$0 = this$0;
        this.val$type = val$type;
        this.val$value = val$value;
    }

    @Override
    public void subscribe(final ObservableEmitter<Boolean> e) {
        User user = this$0.getOnLineUser();
        if (user == null) {
            e.onNext(false);
        } else {
            // val$value holds updateSwiftScan's errorMsg argument and is stored as the expiry
            // date.
            user.setSwiftScanExpireStatus(val$type);
            user.setSwiftScanExpireDate(val$value);
            this$0.updateOnLineUser(user);
            // Written only in the branch that saved the user, and tagged with that user's employee
            // code.
            OpRecordUntil.eventRecord("LOG_TYPE_INFO", "用户信息", "---updateSwiftScan-user--" + user.getEmpCode());
            e.onNext(true);
        }
        e.onComplete();
    }
}
