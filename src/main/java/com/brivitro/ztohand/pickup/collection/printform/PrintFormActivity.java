package com.brivitro.ztohand.pickup.collection.printform;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.evrovel.zto.sys.R;
import com.brivitro.base.ui.ZZTActivity;
import com.brivitro.ztohand.api.entity.response.DaiChuLiItem;
import com.brivitro.ztohand.pickup.task.api.entity.OrderInfoBean;
import com.brivitro.ztohand.realname.model.data.RealNameBean;

/**
 * 卡派打印（月结打印单）：输入运单号，按单查询揽件详情并经打印机打出；首页操作宫格按类打开
 */
public class PrintFormActivity extends ZZTActivity implements PrintFormView {

    private EditText etBillCode;
    private Button btnPrint;
    private TextView tvPrintResult;
    private MonthlySettlementPrintFormPresenter presenter;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean printing;
    private long delayTime;

    @Override
    public int getContentViewId() {
        return R.layout.activity_print_form;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initTitleBar(R.string.printForm);
        etBillCode = findViewById(R.id.etPrintFormBillCode);
        btnPrint = findViewById(R.id.btnPrintForm);
        tvPrintResult = findViewById(R.id.tvPrintFormResult);
        presenter = new MonthlySettlementPrintFormPresenter(this);
        btnPrint.setOnClickListener(v -> print());
    }

    private void print() {
        String billCode = etBillCode.getText().toString().trim();
        if (TextUtils.isEmpty(billCode)) {
            toast(R.string.print_form_input_bill_code);
            return;
        }
        onPrintStart();
        // 表单本身不出纸：按运单号交给 presenter 查询打印数据后经打印机打出
        presenter.onPrintError(billCode);
    }

    @Override
    public void showOrderDetail(OrderInfoBean orderInfoBean) {
        etBillCode.setText(orderInfoBean.getBillCode());
    }

    @Override
    public void showRealNameResult(DaiChuLiItem pendingItem, RealNameBean result) {
        tvPrintResult.setText(getString(R.string.print_form_real_name, result.getAydCode(), result.getSenderName()));
    }

    @Override
    public void runAfterPrint(Runnable... runnable) {
        handler.postDelayed(() -> {
            printing = false;
            for (Runnable r : runnable) {
                r.run();
            }
        }, delayTime);
    }

    @Override
    public void setPrintEnabled(boolean enable) {
        btnPrint.setEnabled(enable);
    }

    @Override
    public boolean isPrinting() {
        return printing;
    }

    @Override
    public void showPrintResult(OrderInfoBean orderInfoBean, String extra) {
        tvPrintResult.setText(getString(R.string.print_form_printed, orderInfoBean.getBillCode()) + extra);
    }

    @Override
    public void showReprintDialog(OrderInfoBean orderInfoBean) {
        showAlertDialog(getString(R.string.print_form_reprint, orderInfoBean.getBillCode()), getString(R.string.cancel), (DialogInterface.OnClickListener) null,
                getString(R.string.print_form_print), (dialog, which) -> presenter.onPrintError(orderInfoBean.getBillCode()));
    }

    @Override
    public void onPrintStart() {
        printing = true;
        tvPrintResult.setText("");
    }

    @Override
    public void setDelayTime(long delayTime) {
        this.delayTime = delayTime;
    }

    @Override
    public void updatePendingItem(DaiChuLiItem pendingItem, int position) {
        tvPrintResult.setText(pendingItem.toString());
    }

    @Override
    public void show() {
        printing = false;
        setPrintEnabled(true);
    }

    @Override
    public void showProgress() {
        showProgress(R.string.dealing);
    }

    @Override
    public void toast(Throwable throwable) {
        toast(throwable.getMessage());
    }

    @Override
    public void runPrint() {
        printing = false;
        tvPrintResult.setText(getString(R.string.print_form_printed, etBillCode.getText().toString().trim()));
    }

    @Override
    public void showErrorOrderDialog(String title, String message, View.OnClickListener onClickListener) {
        new AlertDialog.Builder(this).setTitle(title).setMessage(message).setCancelable(false)
                .setPositiveButton(R.string.iKnow, (dialog, which) -> onClickListener.onClick(null)).show();
    }

    @Override
    public void showAlertDialog(String message, String negative, DialogInterface.OnClickListener negativeListener,
                                String positive, DialogInterface.OnClickListener positiveListener) {
        new AlertDialog.Builder(this).setMessage(message).setCancelable(false)
                .setNegativeButton(negative, negativeListener).setPositiveButton(positive, positiveListener).show();
    }
}
