/*
 * Single-choice adapter for device beans, using the item_bind_device row layout. Each bind writes
 * a device's model and version into its row. It highlights the row and shows the check icon when
 * the row's layout position equals the shared selectedPosition, and installs a click listener that
 * moves that selection. A click redraws the affected rows and notifies the optional
 * DeviceSelectListener; getSelectedDevice then maps the stored position back to its bean.
 */
package com.brivitro.scanner.core;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velmetia.scanservice.bean.member2.DevicelistBean;
import com.brivitro.scanner.R;

import java.util.List;

public class DeviceListAdapter extends BaseQuickAdapter<DevicelistBean, BaseViewHolder> {

    @Override
    protected void convert(BaseViewHolder helper, DevicelistBean item) {

        bindDevice(helper, item);
    }

    /**
     * Fired after every row click, including a click on the row already selected; it carries
     * nothing, so receivers read the choice through getSelectedDevice.
     */
    public interface DeviceSelectListener {
        void onDeviceSelected();
    }

    private static final int NO_SELECTION = -1;
    /**
     * Layout position of the chosen row, shared by all rows; NO_SELECTION (-1) until the first
     * click, and nothing sets it back to -1.
     */
    int selectedPosition = NO_SELECTION;
    DeviceSelectListener listener;

    public DeviceListAdapter(DeviceSelectListener listener, @Nullable List<DevicelistBean> data) {
        super(R.layout.item_bind_device, data);
        this.listener = listener;
    }

    /**
     * Runs on every bind of a recycled row and replaces its click listener each time.
     * Concatenation prints a null model or version as "null"; model "M1" with version "10" reads
     * "M1 10".
     */
    protected void bindDevice(final BaseViewHolder helper, DevicelistBean bean) {
        String model = bean.getPhoneModel();
        String phoneVersion = bean.getPhoneVersion();
        helper.setText(R.id.textView_device_name, model + " " + phoneVersion);
        int position = helper.getLayoutPosition();

        boolean checked = position == selectedPosition;

        int textColor = checked ? Color.parseColor("#3C72E1") : Color
                .parseColor("#333333");

        helper.setTextColor(R.id.textView_device_name, textColor);
        helper.setVisible(R.id.imageView_checked, checked);

        /**
         * item总体的点击
         */
        helper.itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // With no earlier selection there is no old row to clear, so the clicked row is
                // styled in place without a rebind.
                if (selectedPosition == NO_SELECTION) {
                    selectedPosition = helper.getLayoutPosition();
                    helper.setVisible(R.id.imageView_checked,
                            true);
                    helper.setTextColor(R.id.textView_device_name,
                            Color.parseColor("#3C72E1"));
                } else {
                    // Otherwise both old and new positions are rebound through convert, which
                    // reapplies color and icon. Clicking the selected row again notifies the same
                    // position twice and keeps it selected.
                    int pre = selectedPosition;
                    selectedPosition = helper.getLayoutPosition();
                    notifyItemChanged(pre);
                    notifyItemChanged(selectedPosition);
                }

                if (listener != null)
                    listener.onDeviceSelected();
            }
        });
    }

    public DevicelistBean getSelectedDevice() {
        // Null before any click; otherwise the bean at the stored layout position.
        return selectedPosition == NO_SELECTION ? null : getItem(selectedPosition);
    }
}
