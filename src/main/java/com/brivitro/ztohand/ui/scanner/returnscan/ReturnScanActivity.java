package com.brivitro.ztohand.ui.scanner.returnscan;

import android.view.View;

import com.brivitro.scanner.base.ScannerBaseActivity;
import com.brivitro.ztohand.delivery.SmsManager;
import com.brivitro.ztohand.messagecenter.MessageCenter;
import com.brivitro.ztohand.smssend.api.entity.ShowReturnBean;
import com.brivitro.ztohand.upload.UploadManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evrovel.zto.sys.R;

import java.util.List;

/**
 * 退件扫描（业务菜单“退件扫描”打开）：扫单号存入退件表，可删、可选中发短信，全部上传
 */
public class ReturnScanActivity extends ScannerBaseActivity<ReturnScanPresenter, ReturnScanAdapter> implements ReturnScanView {

    @Override
    protected ReturnScanAdapter createAdapter() {
        return new ReturnScanAdapter();
    }

    @Override
    protected ReturnScanPresenter createPresenter() {
        return new ReturnScanPresenter(this);
    }

    @Override
    protected int getTitleId() {
        return R.string.tuijian_saomiao;
    }

    @Override
    protected void sendSMS(List<String> codeList) {
        SmsManager.getInstance().sendSms(obtainContext(), codeList.toArray(new String[0]));
    }

    @Override
    protected void uploadErrorDialog() {
        MessageCenter.openUploadErrors(UploadManager.TYPE_RETURN);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        ShowReturnBean bean = mAdapter.getItem(position);
        if (bean == null) {
            return;
        }
        if (view.getId() == R.id.itemDelete) {
            showDeleteDialog(position, bean.getBillCode());
        } else if (view.getId() == R.id.cb_item_selected) {
            bean.setChecked(!bean.isChecked());
            mAdapter.notifyItemChanged(position);
            setSelectedText();
        }
    }
}
