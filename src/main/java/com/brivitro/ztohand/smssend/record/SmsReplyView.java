/*
 * View contract for SMS replies: show the reply list or a single reply, and a message dialog whose
 * clicks go to the given listener.
 */
package com.brivitro.ztohand.smssend.record;

import android.content.DialogInterface;

import com.brivitro.base.ui.IBaseView;
import com.brivitro.ztohand.smssend.api.entity.response.SMSReplyEntity;

import java.util.List;

public interface SmsReplyView extends IBaseView {
    void showReplies(List<SMSReplyEntity> replies);

    void showReply(SMSReplyEntity item);

    void showDialog(String msg, DialogInterface.OnClickListener listener);
}
