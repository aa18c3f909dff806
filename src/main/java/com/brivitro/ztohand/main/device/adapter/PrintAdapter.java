/*
 * Binds each PrintEntity in the list to a printer row: the tag becomes the name, the id is shown
 * after a "No." label, the status drives the online or offline text and dot, and the type decides
 * whether the label badge appears.
 */
package com.brivitro.ztohand.main.device.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evrovel.zto.sys.R;
import com.brivitro.ztohand.main.device.bean.PrintEntity;

import java.util.List;

public class PrintAdapter extends BaseQuickAdapter<PrintEntity, BaseViewHolder> {
    public PrintAdapter(int layoutResId, @Nullable List<PrintEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PrintEntity item) {
        bindDevice(helper, item);
    }


    protected void bindDevice(@NonNull BaseViewHolder holder, @NonNull PrintEntity device) {
        ((TextView) holder.getView(R.id.print_name_tv)).setText(device.getePrintDeviceTag());
        ((TextView) holder.getView(R.id.print_code_tv)).setText("编号 " + device.getePrintDeviceId());

        // Only status 1 counts as online; 0 or any other code shows offline. Both branches set the
        // text and the background because row views are reused.
        if (device.getePrintStatus() == 1) {
            //在线
            ((TextView) holder.getView(R.id.online_status_tv)).setText("在线");
            ((TextView) holder.getView(R.id.online_status)).setBackgroundResource(R.drawable.bg_circle_6_online);
        } else {
            ((TextView) holder.getView(R.id.online_status_tv)).setText("离线");
            ((TextView) holder.getView(R.id.online_status)).setBackgroundResource(R.drawable.bg_circle_6_offline);
        }

        // Only type 1 shows the label. GONE, unlike INVISIBLE, also frees the label's space in the
        // row.
        if (device.getePrintType() == 1) {
            holder.getView(R.id.label_tv).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.label_tv).setVisibility(View.GONE);
        }
    }
}
