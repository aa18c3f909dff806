package com.brivitro.ztohand.smssend.send;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.brivitro.base.ui.BaseFragment;
import com.brivitro.ztohand.smssend.api.entity.NewSendSMSEntity;
import com.evrovel.zto.sys.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 扫单号加收件人：扫到（或输入）的单号查出收件人手机号后加入待发列表，保存时交回发送页（事件 1111）
 */
public class SendSMSScanFragment extends BaseFragment implements ScanInputView {

    private final List<NewSendSMSEntity> pending = new ArrayList<>();
    private List<NewSendSMSEntity> saved = new ArrayList<>();
    private SendSmsScanPresenter presenter;
    private EditText etBillCode;
    private TextView tvCount;

    /**
     * 发送页已有的收件人（扫到重复的单号时提示）
     */
    public void setEntities(List<NewSendSMSEntity> entities) {
        saved = entities == null ? new ArrayList<NewSendSMSEntity>() : entities;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_send_sms_scan;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        presenter = new SendSmsScanPresenter(this, pending, saved);
        etBillCode = findViewById(R.id.et_scan_bill_code);
        tvCount = findViewById(R.id.tv_scan_count);
        findViewById(R.id.tv_scan_add).setOnClickListener(v -> onScanResult(Collections.singletonList(etBillCode.getText().toString().trim())));
        findViewById(R.id.tv_scan_save).setOnClickListener(v -> presenter.onSave());
        refreshList();
    }

    /**
     * 扫到的单号（一次一个或一批）
     */
    public void onScanResult(List<String> billCodes) {
        presenter.addBillCodes(billCodes);
    }

    public void onBackPressed() {
        presenter.onBackPressed();
    }

    @Override
    public void refreshList() {
        if (tvCount != null) {
            tvCount.setText(getString(R.string.sms_scan_count, pending.size()));
        }
    }

    @Override
    public void showHint(String message) {
        toast(message);
    }

    @Override
    public void clearInput() {
        if (etBillCode != null) {
            etBillCode.setText("");
        }
    }
}
