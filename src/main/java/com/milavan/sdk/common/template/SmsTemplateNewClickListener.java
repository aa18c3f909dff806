/*
 * Same tap handling as the older template listener, but for the newer view holder. When recipients
 * are present, it logs a statistics hit. It then opens a confirmation dialog showing the recipient
 * count, the template title and its real content. The buttons use the newer confirm and cancel
 * listener classes, each built with this object.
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
class SmsTemplateNewClickListener implements View.OnClickListener {

    /**
     * Final and package-visible, so the newer dialog listeners built with this object can reach
     * the holder and template.
     */
    final SmsTemplateViewNewHolder holder;
    final SmsTemplate smsTemplate;

    SmsTemplateNewClickListener(SmsTemplateViewNewHolder holder, SmsTemplate smsTemplate) {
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
        // Null customerInfos means no dialog at all; an empty array still shows one, titled with
        // 0.
        if (holder.customerInfos != null) {
            CNStatisticHelper.customHit("Page_CNDDeliverSDK_SelectSMS", "select");
            // For 5 recipients and template title T, the title becomes "确认发送5条T吗?".
            final CustomDialog inputDialog = new CustomDialog.Builder(holder.getContext())
                    .setTitle("确认发送" + holder.customerInfos.length + "条" + smsTemplate.getTitle() + "吗?")
                    .setMessage(smsTemplate.getRealContent())
                    .setPositiveButton("完成", new SmsTemplateNewPositiveListener(this))
                    .setNegativeButton("取消", new SmsTemplateNewNegativeListener(this))
                    .setTitleIcon(R.drawable.cn_send_msg_dialog_icon)
                    .create(R.layout.cn_custom_dialog_blue);
            inputDialog.show();
        }
        // Runs after the branch, so each enter call gets its exit call when a tap opens no dialog.
        NBSActionInstrumentation.onClickEventExit();
    }
}
