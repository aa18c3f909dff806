package com.brivitro.ztohand.pickup.collection.record.batchmanualprint.batchrecord.header;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.evrovel.zto.sys.R;

/**
 * Binds the views and click handlers that MatchManualRecordHeader declares with ButterKnife annotations.
 */
public class MatchManualRecordHeader_ViewBinding implements Unbinder {

    private MatchManualRecordHeader target;
    private View view_conSender;
    private View view_frameSenderAddressBook;
    private View view_tvRealNameOperation;

    @UiThread
    public MatchManualRecordHeader_ViewBinding(final MatchManualRecordHeader target, View source) {
        this.target = target;

        target.conRealName = Utils.findRequiredViewAsType(source, R.id.conRealName, "field 'conRealName'", ConstraintLayout.class);
        target.tvRealNameInfo = Utils.findRequiredViewAsType(source, R.id.tvRealNameInfo, "field 'tvRealNameInfo'", TextView.class);
        target.tvReceiverNumber = Utils.findRequiredViewAsType(source, R.id.tv_receiver_number, "field 'tvReceiverNumber'", TextView.class);
        target.tvSenderHint = Utils.findRequiredViewAsType(source, R.id.tvSenderHint, "field 'tvSenderHint'", TextView.class);
        target.tvSenderName = Utils.findRequiredViewAsType(source, R.id.tvSenderName, "field 'tvSenderName'", TextView.class);
        target.tvSenderPhone = Utils.findRequiredViewAsType(source, R.id.tvSenderPhone, "field 'tvSenderPhone'", TextView.class);
        target.tvSenderAddress = Utils.findRequiredViewAsType(source, R.id.tvSenderAddress, "field 'tvSenderAddress'", TextView.class);
        View view_conSender = Utils.findRequiredView(source, R.id.conSender, "method 'onViewClicked'");
        this.view_conSender = view_conSender;
        view_conSender.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View view_frameSenderAddressBook = Utils.findRequiredView(source, R.id.frameSenderAddressBook, "method 'onViewClicked'");
        this.view_frameSenderAddressBook = view_frameSenderAddressBook;
        view_frameSenderAddressBook.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View view_tvRealNameOperation = Utils.findRequiredView(source, R.id.tvRealNameOperation, "field 'tvRealNameOperation' and method 'onViewClicked'");
        target.tvRealNameOperation = Utils.castView(view_tvRealNameOperation, R.id.tvRealNameOperation, "field 'tvRealNameOperation'", TextView.class);
        this.view_tvRealNameOperation = view_tvRealNameOperation;
        view_tvRealNameOperation.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MatchManualRecordHeader target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvRealNameOperation = null;
        target.conRealName = null;
        target.tvRealNameInfo = null;
        target.tvReceiverNumber = null;
        target.tvSenderHint = null;
        target.tvSenderName = null;
        target.tvSenderPhone = null;
        target.tvSenderAddress = null;
        view_conSender.setOnClickListener(null);
        view_conSender = null;
        view_frameSenderAddressBook.setOnClickListener(null);
        view_frameSenderAddressBook = null;
        view_tvRealNameOperation.setOnClickListener(null);
        view_tvRealNameOperation = null;
    }
}
