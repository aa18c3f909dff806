package com.brivitro.ztohand.smssend.record;

import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binds the views and listeners that SMSReplyActivity declares with ButterKnife annotations.
 */
public class SMSReplyActivity_ViewBinding implements Unbinder {
    private SMSReplyActivity target;
    private View viewiv_go_phone;
    private View viewtvReplySend;

    @UiThread
    public SMSReplyActivity_ViewBinding(SMSReplyActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SMSReplyActivity_ViewBinding(final SMSReplyActivity target, View source) {
        this.target = target;
        View view;
        target.lv_smsreply_show = Utils.findRequiredViewAsType(source, com.evrovel.zto.sys.R.id.lv_smsreply_show, "field 'lv_smsreply_show'", RecyclerView.class);
        target.edtReply = Utils.findRequiredViewAsType(source, com.evrovel.zto.sys.R.id.edtReply, "field 'edtReply'", EditText.class);
        target.tv_phone = Utils.findRequiredViewAsType(source, com.evrovel.zto.sys.R.id.tv_phone, "field 'tv_phone'", TextView.class);
        target.iv_go_phone = Utils.findRequiredViewAsType(source, com.evrovel.zto.sys.R.id.iv_go_phone, "field 'iv_go_phone'", ImageView.class);
        target.ll_phone = Utils.findRequiredViewAsType(source, com.evrovel.zto.sys.R.id.ll_phone, "field 'll_phone'", RelativeLayout.class);
        target.llyReply = Utils.findRequiredViewAsType(source, com.evrovel.zto.sys.R.id.llyReply, "field 'llyReply'", LinearLayout.class);
        target.tvReplySend = Utils.findRequiredViewAsType(source, com.evrovel.zto.sys.R.id.tvReplySend, "field 'tvReplySend'", TextView.class);
        view = Utils.findRequiredView(source, com.evrovel.zto.sys.R.id.iv_go_phone, "method 'OnClick'");
        viewiv_go_phone = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, com.evrovel.zto.sys.R.id.tvReplySend, "method 'OnClick'");
        viewtvReplySend = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SMSReplyActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.lv_smsreply_show = null;
        target.edtReply = null;
        target.tv_phone = null;
        target.iv_go_phone = null;
        target.ll_phone = null;
        target.llyReply = null;
        target.tvReplySend = null;
        viewiv_go_phone.setOnClickListener(null);
        viewtvReplySend.setOnClickListener(null);
        viewiv_go_phone = null;
        viewtvReplySend = null;
    }
}
