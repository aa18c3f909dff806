/*
 * List adapter that fills each row with a Bluetooth printer's display label and hides the row's
 * nickname and delete controls, so the list is display-only. Every non-null item is cast to
 * BluetoothPrinterDeviceInfo whatever T is, so the data list must hold only that type.
 */
package com.brivitro.ztohand.printer;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrovel.zto.sys.R;
import com.brivitro.ztohand.printer.bean.BluetoothPrinterDeviceInfo;
import com.brivitro.ztohand.ui.adapter.AdapterViewHolder;
import com.brivitro.ztohand.ui.adapter.BaseListAdapter;

import java.util.List;

public class BluetoothDeviceAdapter<T> extends BaseListAdapter<T> {

    public BluetoothDeviceAdapter(Context context, List<T> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    public void convert(AdapterViewHolder holder, T item) {
        if (item == null) {
            return;
        }
        TextView tvName = (TextView) holder.getView(R.id.tv_name);
        TextView tvSetNickName = (TextView) holder.getView(R.id.tv_setNickName);
        ImageView ivDelete = (ImageView) holder.getView(R.id.iv_bluetoothDelete);

        // An empty or null nickname falls back to name and MAC joined by one space, e.g. name P1
        // with MAC AB gives "P1 AB".
        if (TextUtils.isEmpty(((BluetoothPrinterDeviceInfo) item).getNickName())) {
            tvName.setText(((BluetoothPrinterDeviceInfo) item).getName() + " " + ((BluetoothPrinterDeviceInfo) item).getMac());
        } else {
            tvName.setText(((BluetoothPrinterDeviceInfo) item).getNickName());
        }
        tvSetNickName.setVisibility(View.GONE);
        ivDelete.setVisibility(View.GONE);

    }
}
