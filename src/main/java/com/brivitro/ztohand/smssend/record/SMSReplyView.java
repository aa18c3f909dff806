package com.brivitro.ztohand.smssend.record;

import android.content.DialogInterface;

import com.brivitro.base.ui.IBaseView;
import com.brivitro.ztohand.smssend.api.entity.response.SMSReplyEntity;

import java.util.List;

/**
 * 短信回复页（{@link SMSReplyActivity}）：话题的消息、新发出的回复、提示
 */
public interface SMSReplyView extends IBaseView {

    void onRepliesLoaded(List<SMSReplyEntity> resultList);

    void onReplyAdded(SMSReplyEntity reply);

    void showAlert(String msg, DialogInterface.OnClickListener okListener);
}
