package com.milavan.sdk.deliveryorderlist;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.InputType;
import android.widget.EditText;
import android.widget.Toast;

import com.milavan.sdk.common.util.StringUtil;
import com.milavan.sdk.delivery.R;
import com.milavan.sdk.module.DeliveryOrder;

/**
 * Asks for the phone number of an order's receiver when the order came without one.
 */
public class NoPhoneDialog {

    public interface OnAddPhoneListener {
        void onAddPhone(DeliveryPhoneRequest param);
    }

    /** Shows the dialog (the one given again if it is still showing) and returns it. */
    public static Dialog onAddPhoneClicked(Context context, Dialog dialog, final DeliveryOrder order, final OnAddPhoneListener listener) {
        if (dialog != null && dialog.isShowing()) {
            return dialog;
        }
        final EditText input = new EditText(context);
        input.setInputType(InputType.TYPE_CLASS_PHONE);
        input.setHint(R.string.cn_empty_receiver_phone);
        final AlertDialog phoneDialog = new AlertDialog.Builder(context)
                .setTitle(order.getReceiverName())
                .setView(input)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", null)
                .create();
        phoneDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface d) {
                phoneDialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(android.view.View v) {
                        String phone = input.getText().toString().trim();
                        if (StringUtil.isEmpty(phone)) {
                            Toast.makeText(input.getContext(), R.string.cn_empty_receiver_phone, Toast.LENGTH_SHORT).show();
                            return;
                        }
                        listener.onAddPhone(new DeliveryPhoneRequest(order.getOrderId(), phone));
                    }
                });
            }
        });
        phoneDialog.show();
        return phoneDialog;
    }
}
