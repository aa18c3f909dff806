/*
 * Operations on the batch record header. They cover showing real-name info and opening its screen,
 * showing the sender and opening its editor, toasts and the receiver count. They also attach the
 * header to an adapter, forward activity results, and release it.
 */
package com.brivitro.ztohand.pickup.collection.record.batchmanualprint.batchrecord.header;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brivitro.ztohand.customer.entity.CustomerEditRequest;
import com.brivitro.ztohand.realname.model.data.RealNameBean;
import com.brivitro.ztohand.realname.sender.RealNameSenderCallback;

public interface HeaderView {


    //        实名相关
    void openRealNameSender(RealNameBean realNamInfo,RealNameSenderCallback callback);

//    展示实名信息- 对应保存
    void showRealNameInfo(RealNameBean realNamInfo);

    void setRealNameVisible(boolean visible);

    /**
     * In MatchManualRecordHeader this clears sender and real-name, zeroes the count, then asks the
     * presenter to refresh.
     */
    void resetView();

    void openSenderEditor(CustomerEditRequest sender);

    void showToastRes(@StringRes int resId);

    void showToast(String msg);

    void attachToAdapter(BaseQuickAdapter adapter);

    void showSender(CustomerEditRequest sender);

    void release();

    void handleActivityResult(int requestCode, int resultCode, @Nullable Intent data);

    void showReceiverCount(int count);
}
