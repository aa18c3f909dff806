package com.brivitro.ztohand.printer;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.annotation.Nullable;

import com.brivitro.base.ui.ZZTActivity;
import com.brivitro.base.utils.JsonUtil;
import com.evrovel.zto.sys.R;
import com.brivitro.ztohand.printer.request.CloudPrinterDeviceInfo;

/**
 * 添加云打印机：扫（PDA 扫描头按键输入）或输入打印机上的二维码。二维码内容为设备信息的 JSON（id、qrCode、pId、tag）
 * 或只是二维码编号；带回结果码 12002，"KEY_CLOUD_PRINT" 为 CloudPrinterDeviceInfo
 */
public class CloudPrintScannerActivity extends ZZTActivity {

    public static final int RESULT_CLOUD_PRINTER = 12002;
    public static final String KEY_CLOUD_PRINT = "KEY_CLOUD_PRINT";

    private EditText codeView;

    @Override
    public int getContentViewId() {
        return R.layout.activity_cloud_print_scanner;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        initTitleBar("添加云打印机");
        codeView = findViewById(R.id.et_cloud_printer_code);
        codeView.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                confirm();
                return true;
            }
            return false;
        });
        findViewById(R.id.btn_cloud_printer_confirm).setOnClickListener(v -> confirm());
    }

    final void confirm() {
        CloudPrinterDeviceInfo info = parse(codeView.getText().toString().trim());
        if (info == null) {
            toast("无法识别的云打印机二维码");
            return;
        }
        Intent data = new Intent();
        data.putExtra(KEY_CLOUD_PRINT, info);
        setResult(RESULT_CLOUD_PRINTER, data);
        finish();
    }

    /**
     * 二维码内容转为云打印机；空或无法识别时为 null
     */
    static CloudPrinterDeviceInfo parse(String content) {
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        CloudPrinterDeviceInfo info = null;
        if (content.startsWith("{")) {
            try {
                info = JsonUtil.fromJson(content, CloudPrinterDeviceInfo.class);
            } catch (RuntimeException e) {
                return null;
            }
        } else if (content.matches("[0-9A-Za-z_-]+")) {
            info = new CloudPrinterDeviceInfo();
            info.setQrCode(content);
        }
        if (info == null || info.isEmpty()) {
            return null;
        }
        if (TextUtils.isEmpty(info.getTag())) {
            info.setTag("云打印机 " + (TextUtils.isEmpty(info.getId()) ? info.getQrCode() : info.getId()));
        }
        return info;
    }
}
