package com.milavan.sdk.common.helper;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.milavan.sdk.common.model.DialogModel;
import com.milavan.sdk.router.Router;

/**
 * Shows the SDK's order and account dialogs over a page.
 */
public class OrderMonitor {
    private static final OrderMonitor instance = new OrderMonitor();
    private AlertDialog showing;

    public static OrderMonitor getInstance() {
        return instance;
    }

    public void showDialog(final Activity activity, final DialogModel model) {
        if (activity == null || activity.isFinishing() || model == null) {
            return;
        }
        if (showing != null && showing.isShowing()) {
            showing.dismiss();
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(model.title)
                .setMessage(model.msg)
                .setCancelable(!model.isBeKicked);
        String positive = TextUtils.isEmpty(model.PositiveButtonText) ? "确定" : model.PositiveButtonText;
        builder.setPositiveButton(positive, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (!TextUtils.isEmpty(model.url)) {
                    Router.startBy(activity, model.url, model.bundle);
                }
            }
        });
        if (model.userDefaultButton) {
            builder.setNegativeButton("取消", null);
        }
        showing = builder.create();
        showing.show();
    }
}
