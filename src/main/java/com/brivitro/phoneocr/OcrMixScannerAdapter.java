package com.brivitro.phoneocr;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.brivitro.phoneocr.bean.MixScanData;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evrovel.zto.sys.R;

/**
 * 混合扫描结果：运单号与可修改的手机号（改动记入 etValue）
 */
public class OcrMixScannerAdapter extends BaseQuickAdapter<MixScanData, BaseViewHolder> {

    public OcrMixScannerAdapter(Activity activity) {
        super(R.layout.item_ocr_mix_scan);
        this.mContext = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, final MixScanData item) {
        helper.setText(R.id.tvMixBillCode, item.getBillCode());
        EditText etPhone = helper.getView(R.id.etMixPhone);
        if (etPhone.getTag() instanceof TextWatcher) {
            etPhone.removeTextChangedListener((TextWatcher) etPhone.getTag());
        }
        etPhone.setText(item.getEtValue());
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                item.setEtValue(s.toString().trim());
            }
        };
        etPhone.addTextChangedListener(watcher);
        etPhone.setTag(watcher);
    }
}
