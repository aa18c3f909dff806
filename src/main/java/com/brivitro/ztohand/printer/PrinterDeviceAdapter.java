/*
 * List adapter for saved printers, where each item is a PrinterDevice holding either cloud or
 * Bluetooth details. Each row's label comes from whichever details are present. Its nickname and
 * delete controls are shown and wired to the PrinterActionListener given to the constructor. The
 * listener receives the row's own item, leaving renaming and removal to the caller.
 */
package com.brivitro.ztohand.printer;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrovel.zto.sys.R;
import com.brivitro.ztohand.printer.bean.PrinterDevice;
import com.brivitro.ztohand.ui.adapter.AdapterViewHolder;
import com.brivitro.ztohand.ui.adapter.BaseListAdapter;

import java.util.List;

public class PrinterDeviceAdapter<T> extends BaseListAdapter<T> {
    /**
     * Shared by every row's click handlers; both listener methods are called on it directly.
     */
    PrinterActionListener listener;

    public PrinterDeviceAdapter(Context context, List<T> datas, int layoutId, PrinterActionListener listener) {
        super(context, datas, layoutId);
        this.listener = listener;
    }

    @Override
    public void convert(AdapterViewHolder holder, final T item) {
        if (item == null) {
            return;
        }
        TextView nameText = (TextView) holder.getView(R.id.tv_name);
        TextView nickNameText = (TextView) holder.getView(R.id.tv_setNickName);
        ImageView deleteImg = (ImageView) holder.getView(R.id.iv_bluetoothDelete);

        PrinterDevice printerDevice = (PrinterDevice) item;

        // Cloud details take precedence when both are set. Cloud rows show the nickname or else
        // the tag, and Bluetooth rows show the nickname or else name and MAC. With neither set,
        // the label text is not touched here.
        if (printerDevice.getCloudPrinterDeviceInfo() != null) {
            if (TextUtils.isEmpty(printerDevice.getCloudPrinterDeviceInfo().getNickName())) {
                nameText.setText(printerDevice.getCloudPrinterDeviceInfo().getTag());
            } else {
                nameText.setText(printerDevice.getCloudPrinterDeviceInfo().getNickName());
            }
        } else if (printerDevice.getBluetoothPrinterDeviceInfo() != null) {
            if (TextUtils.isEmpty(printerDevice.getBluetoothPrinterDeviceInfo().getNickName())) {
                nameText.setText(printerDevice.getBluetoothPrinterDeviceInfo().getName() + " " + printerDevice.getBluetoothPrinterDeviceInfo().getMac());
            } else {
                nameText.setText(printerDevice.getBluetoothPrinterDeviceInfo().getNickName());
            }
        }
        nickNameText.setVisibility(View.VISIBLE);
        deleteImg.setVisibility(View.VISIBLE);
        // Handlers are reattached on every bind, each capturing the current item, so a reused row
        // reports the device it now shows.
        nickNameText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onNickNameClick((PrinterDevice) item);
            }
        });

        deleteImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onDeleteClick((PrinterDevice) item);
            }
        });
    }

    public interface PrinterActionListener {
        void onNickNameClick(PrinterDevice deviceInfo);

        void onDeleteClick(PrinterDevice deviceInfo);
    }
}
