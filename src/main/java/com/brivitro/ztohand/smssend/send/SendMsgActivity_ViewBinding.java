package com.brivitro.ztohand.smssend.send;

import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binds the views and listeners that SendMsgActivity declares with ButterKnife annotations.
 */
public class SendMsgActivity_ViewBinding implements Unbinder {
    private SendMsgActivity target;
    private View viewtv_add;
    private View viewtv_scan;
    private View viewtv_send_time;
    private View viewtv_send;

    @UiThread
    public SendMsgActivity_ViewBinding(SendMsgActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SendMsgActivity_ViewBinding(final SendMsgActivity target, View source) {
        this.target = target;
        View view;
        target.tvTemplateName = Utils.findRequiredViewAsType(source, com.evrovel.zto.sys.R.id.tv_template_name, "field 'tvTemplateName'", TextView.class);
        target.tvTemplateContent = Utils.findRequiredViewAsType(source, com.evrovel.zto.sys.R.id.tv_template_content, "field 'tvTemplateContent'", TextView.class);
        target.tvContentCount = Utils.findRequiredViewAsType(source, com.evrovel.zto.sys.R.id.tv_content_count, "field 'tvContentCount'", TextView.class);
        target.tvFeeHint = Utils.findRequiredViewAsType(source, com.evrovel.zto.sys.R.id.tv_fee_hint, "field 'tvFeeHint'", TextView.class);
        target.etCodePrefix = Utils.findRequiredViewAsType(source, com.evrovel.zto.sys.R.id.et_code_prefix, "field 'etCodePrefix'", EditText.class);
        target.etNumber = Utils.findRequiredViewAsType(source, com.evrovel.zto.sys.R.id.et_number, "field 'etNumber'", EditText.class);
        target.etPhone = Utils.findRequiredViewAsType(source, com.evrovel.zto.sys.R.id.et_phone, "field 'etPhone'", EditText.class);
        target.etBillCode = Utils.findRequiredViewAsType(source, com.evrovel.zto.sys.R.id.et_bill_code, "field 'etBillCode'", EditText.class);
        target.recyclerSendList = Utils.findRequiredViewAsType(source, com.evrovel.zto.sys.R.id.recycler_send_list, "field 'recyclerSendList'", RecyclerView.class);
        target.cbTiming = Utils.findRequiredViewAsType(source, com.evrovel.zto.sys.R.id.cb_timing, "field 'cbTiming'", CheckBox.class);
        target.tvSendTime = Utils.findRequiredViewAsType(source, com.evrovel.zto.sys.R.id.tv_send_time, "field 'tvSendTime'", TextView.class);
        target.cbVoice = Utils.findRequiredViewAsType(source, com.evrovel.zto.sys.R.id.cb_voice, "field 'cbVoice'", CheckBox.class);
        target.tvSend = Utils.findRequiredViewAsType(source, com.evrovel.zto.sys.R.id.tv_send, "field 'tvSend'", TextView.class);
        view = Utils.findRequiredView(source, com.evrovel.zto.sys.R.id.tv_add, "method 'onClick'");
        viewtv_add = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, com.evrovel.zto.sys.R.id.tv_scan, "method 'onClick'");
        viewtv_scan = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, com.evrovel.zto.sys.R.id.tv_send_time, "method 'onClick'");
        viewtv_send_time = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, com.evrovel.zto.sys.R.id.tv_send, "method 'onClick'");
        viewtv_send = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SendMsgActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.tvTemplateName = null;
        target.tvTemplateContent = null;
        target.tvContentCount = null;
        target.tvFeeHint = null;
        target.etCodePrefix = null;
        target.etNumber = null;
        target.etPhone = null;
        target.etBillCode = null;
        target.recyclerSendList = null;
        target.cbTiming = null;
        target.tvSendTime = null;
        target.cbVoice = null;
        target.tvSend = null;
        viewtv_add.setOnClickListener(null);
        viewtv_scan.setOnClickListener(null);
        viewtv_send_time.setOnClickListener(null);
        viewtv_send.setOnClickListener(null);
        viewtv_add = null;
        viewtv_scan = null;
        viewtv_send_time = null;
        viewtv_send = null;
    }
}
