package com.brivitro.ztohand.ui;

import android.content.DialogInterface;
import android.view.Menu;
import android.view.MenuItem;

import androidx.annotation.StringRes;

import com.brivitro.base.ui.widget.CommonDialog;
import com.brivitro.base.utils.Util;
import com.brivitro.zto_hand_data_center.utils.RuleUtil;
import com.evrovel.zto.sys.R;

/**
 * 登记类扫描页（如问题件登记）：扫描枪或扫描页扫到的单号经 onCodeResult 进入 handleCode，
 * 合规则的交给 onBillCodeScanned；右上角“上传”在有数据时上传，结果由 onUpload* 回调。
 */
public abstract class BaseScanActionActivity extends BasePdaScanActivity {

    @Override
    public void onScanGunResult(String code) {
        onCodeResult(code);
    }

    /**
     * 扫到的单号（扫描枪、扫描页返回）
     */
    public void onCodeResult(String result) {
        handleCode(result);
    }

    /**
     * 去掉首尾空白；不合单号规则的提示后丢弃
     */
    protected void handleCode(String code) {
        String billCode = code == null ? "" : code.trim();
        if (!RuleUtil.allBillRule(billCode)) {
            toast(R.string.error_waybill_not);
            return;
        }
        onBillCodeScanned(billCode);
    }

    public abstract void onBillCodeScanned(String billCode);

    protected abstract boolean hasProblemParts();

    protected abstract void uploadData();

    protected abstract void onUploadStarted();

    protected abstract void onUploadFailed();

    public abstract void onUploadSuccess();

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_upload, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menuUpload) {
            if (!Util.isFastDoubleClick(R.id.menuUpload)) {
                if (hasProblemParts()) {
                    onUploadStarted();
                    uploadData();
                } else {
                    toast(R.string.empty_data);
                }
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void showConfirmation(@StringRes int titleResId, @StringRes int messageResId, CommonDialog.OnClickListener listener,
                                 @StringRes int okRes, @StringRes int cancelRes) {
        showConfirmation(getString(titleResId), getString(messageResId), listener, getString(okRes), getString(cancelRes));
    }

    /**
     * 两个按钮的提示框（左取消、右确定），按钮回调各自关闭对话框
     */
    public void showAlertDialog(String message, String negative, final CommonDialog.OnClickListener negativeListener,
                                String positive, final CommonDialog.OnClickListener positiveListener) {
        CommonDialog dialog = CommonDialog.confirm(this, "", message, positive, negative, positiveListener);
        if (negativeListener != null) {
            dialog.getDialog().setButton(DialogInterface.BUTTON_NEGATIVE, negative, (d, which) -> negativeListener.onClick(dialog));
        }
    }

    public void showConfirmation(String message, CommonDialog.OnClickListener listener) {
        showConfirmation("", message, listener);
    }
}
