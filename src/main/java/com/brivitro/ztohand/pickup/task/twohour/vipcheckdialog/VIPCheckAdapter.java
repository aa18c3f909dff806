/*
 * Binds each VIPCheckBean to a list row showing its count, its title and an AddAndSubtractView
 * stepper, which is capped at the bean's number and starts at its current number. Every stepper
 * change goes to the one callback registered through setCallback, together with the row's adapter
 * position. Rows read that callback only when a change fires, so it may be registered before or
 * after the rows are bound.
 */
package com.brivitro.ztohand.pickup.task.twohour.vipcheckdialog;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evrovel.zto.sys.R;

import java.util.List;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.NullGuard;

public class VIPCheckAdapter extends BaseQuickAdapter<VIPCheckBean, BaseViewHolder> {

    /**
     * One listener shared by all rows; while it is null, stepper changes are dropped.
     */
    private AddAndSubtractView.ValueChangeCallback mCallback;

    public VIPCheckAdapter(List<VIPCheckBean> data) {
        super(R.layout.item_vip_check, data);
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
    }

    @Override
    protected void convert(BaseViewHolder helper, VIPCheckBean item) {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        // Binding lives in the protected bindItem, so a subclass can replace it while convert
        // stays the library's entry point.
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder helper, VIPCheckBean item) {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // The count is wrapped in parentheses with the 件 suffix; for example, a number of 3 shows
        // "(3件)".
        helper.setText(R.id.tv_vip_check_count, "(" + item.getNumber() + "件)");
        helper.setText(R.id.tv_vip_check_title, item.getTitle());
        AddAndSubtractView addAndSubtractView = helper.getView(R.id.add_subtract_view);
        // The row's cap is applied before its current number, because a reused row view may still
        // hold the cap of the row it showed before.
        addAndSubtractView.setMax(item.getNumber());
        addAndSubtractView.setValue(item.getCurrentNumber());
        // The position is read at bind time and is the index passed to the callback.
        addAndSubtractView.setIndex(helper.getAdapterPosition());
        // A new listener replaces the previous one on every bind, so a reused view never reports
        // for its old row.
        addAndSubtractView.setCallback(new AddAndSubtractView.ValueChangeCallback() {
            @Override
            public void onValueChange(int value, int index) {
                if (mCallback != null) {
                    mCallback.onValueChange(value, index);
                }
            }
        });
    }

    public void setCallback(AddAndSubtractView.ValueChangeCallback callback) {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        mCallback = callback;
    }
}
