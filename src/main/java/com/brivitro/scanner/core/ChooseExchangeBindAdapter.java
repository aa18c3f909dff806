/*
 * Lists bindable devices as rows of model plus version with single selection. Tapping a row
 * records its position, redraws every row so that only that row shows blue text and the check
 * icon, then notifies the listener. getSelectedItem returns the chosen device, or null before any
 * tap.
 */
package com.brivitro.scanner.core;

import android.graphics.Color;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velmetia.scanservice.bean.member2.DevicelistBean;
import com.brivitro.scanner.R;

import java.util.List;

public class ChooseExchangeBindAdapter extends BaseQuickAdapter<DevicelistBean, BaseViewHolder> {

    private static final int NO_POSITION = -1;
    /**
     * Layout position of the chosen row; NO_POSITION (-1) until the first tap, and nothing here
     * resets it when the data changes.
     */
    int selectedPosition = NO_POSITION;
    ChooseExchangeBindAdapter.ExchangeListener listener;

    public ChooseExchangeBindAdapter(ExchangeListener listener, @Nullable List<DevicelistBean> data) {
        super(R.layout.item_bind_device, data);
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, DevicelistBean item) {
        bindDevice(helper, item);
    }

    protected void bindDevice(BaseViewHolder helper, DevicelistBean item) {
        final String phoneModel = item.getPhoneModel();
        final String phoneVersion = item.getPhoneVersion();
        helper.setText(R.id.textView_device_name, (phoneModel + " " + phoneVersion));
        // With selectedPosition 2, row 2 gets #3C72E1 and a visible check, while every other row
        // gets #333333 and a hidden one.
        final boolean isChecked = helper.getLayoutPosition() == selectedPosition;
        final int textColor = isChecked ? Color.parseColor("#3C72E1") : Color.parseColor("#333333");
        helper.setTextColor(R.id.textView_device_name, textColor);
        helper.setVisible(R.id.imageView_checked, isChecked);
        helper.itemView.setOnClickListener(view -> {
            // Reads the position at click time rather than at bind time, so a recycled holder
            // reports its current row.
            selectedPosition = helper.getLayoutPosition();
            ChooseExchangeBindAdapter.this.notifyDataSetChanged();
            listener.onExchangeSelected();
        });
    }

    public DevicelistBean getSelectedItem() {
        return selectedPosition == NO_POSITION ? null : getItem(selectedPosition);
    }

    public interface ExchangeListener {
        void onExchangeSelected();
    }
}
