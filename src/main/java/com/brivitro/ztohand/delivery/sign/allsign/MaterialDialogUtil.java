package com.brivitro.ztohand.delivery.sign.allsign;

import android.widget.Toast;

import com.brivitro.base.app.BaseApp;

/**
 * 对话框里的短提示
 */
final class MaterialDialogUtil {

    private MaterialDialogUtil() {
    }

    static void showToast(String message) {
        Toast.makeText(BaseApp.getInstance(), message, Toast.LENGTH_SHORT).show();
    }
}
