/*
 * Handles a tap on an SMS template item. When the holder has recipients, it records a statistics
 * hit and shows a confirmation dialog. The dialog title gives the recipient count and the template
 * title, and its body is the template's real content. The confirm and cancel buttons each get a
 * listener built with this object. Tracking enter and exit calls wrap the handler.
 */
package com.milavan.sdk.common.template;

import android.view.View;

import com.milavan.sdk.common.helper.CNStatisticHelper;
import com.milavan.sdk.common.model.SmsTemplate;
import com.milavan.sdk.common.widget.CustomDialog;
import com.milavan.sdk.user.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.NullGuard;

@NBSInstrumented
class SmsTemplateClickListener implements View.OnClickListener {

    /**
     * Final and package-visible; the dialog button listeners are built with this object.
     */
    final SmsTemplateViewHolder holder;
    final SmsTemplate smsTemplate;

    SmsTemplateClickListener(SmsTemplateViewHolder holder, SmsTemplate smsTemplate) {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        this.holder = holder;
        this.smsTemplate = smsTemplate;
    }

    @Override
    public void onClick(View v) {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // With null customerInfos a tap only does the tracking calls; an empty array still opens
        // the dialog, with a count of 0.
        if (holder.customerInfos != null) {
            CNStatisticHelper.customHit("Page_CNDDeliverSDK_SelectSMS", "select");
            // For 3 recipients and a template titled T, the title reads "确认发送3条T吗?".
            final CustomDialog inputDialog = new CustomDialog.Builder(holder.getContext())
                    .setTitle("确认发送" + holder.customerInfos.length + "条" + smsTemplate.getTitle() + "吗?")
                    .setMessage(smsTemplate.getRealContent())
                    .setPositiveButton("完成", new SmsTemplatePositiveListener(this))
                    .setNegativeButton("取消", new SmsTemplateNegativeListener(this))
                    .setTitleIcon(R.drawable.cn_send_msg_dialog_icon)
                    .create(R.layout.cn_custom_dialog_blue);
            inputDialog.show();
        }
        // Sits outside the branch, so the exit call is paired with the enter call whether or not a
        // dialog was shown.
        NBSActionInstrumentation.onClickEventExit();
    }
}
