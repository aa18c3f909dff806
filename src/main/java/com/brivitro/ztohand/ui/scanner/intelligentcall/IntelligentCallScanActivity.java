package com.brivitro.ztohand.ui.scanner.intelligentcall;

import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.brivitro.scanner.base.ScannerBaseActivity;
import com.brivitro.ztohand.delivery.SmsManager;
import com.brivitro.ztohand.delivery.task.api.data.DeliveryTaskBean;
import com.brivitro.ztohand.delivery.task.intelligentcall.IntelligentCallSceneSelectFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evrovel.zto.sys.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 一键呼（拨号盘打开）：扫快递员派件任务的单号，完成时把这些任务交给智能外呼的场景选择
 */
@Route(path = "/scanner/intelligentCall")
public class IntelligentCallScanActivity extends ScannerBaseActivity<IntelligentCallScanPresenter, IntelligentCallScanAdapter> {

    @Override
    protected IntelligentCallScanAdapter createAdapter() {
        return new IntelligentCallScanAdapter();
    }

    @Override
    protected IntelligentCallScanPresenter createPresenter() {
        return new IntelligentCallScanPresenter(this);
    }

    @Override
    protected int getTitleId() {
        return R.string.intelligent_call_scan;
    }

    @Override
    protected int getMenuRes() {
        return R.menu.menu_finish;
    }

    @Override
    protected void goCompleteAll() {
        if (!mPresenter.hasItems()) {
            toast(R.string.scan_hint_toast);
            return;
        }
        List<DeliveryTaskBean> tasks = new ArrayList<>(mPresenter.getDataList());
        IntelligentCallSceneSelectFragment.newInstance(tasks).show(getSupportFragmentManager(), "intelligent_call_scene");
    }

    @Override
    protected void sendSMS(List<String> codeList) {
        SmsManager.getInstance().sendSms(obtainContext(), codeList.toArray(new String[0]));
    }

    @Override
    protected void uploadErrorDialog() {
        // nothing is uploaded from this page (its menu is 完成), so no upload error is shown to look into
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        DeliveryTaskBean task = mAdapter.getItem(position);
        if (task == null) {
            return;
        }
        if (view.getId() == R.id.itemDelete) {
            showDeleteDialog(position, task.getBillCode());
        } else if (view.getId() == R.id.cb_item_selected) {
            task.setChecked(!task.isChecked());
            mAdapter.notifyItemChanged(position);
            setSelectedText();
        }
    }
}
