package com.brivitro.ztohand.ui.scanner.tosend;

import android.os.Bundle;
import android.view.View;

import com.brivitro.scanner.base.ScannerBaseActivity;
import com.brivitro.zto_hand_data_center.upload.entity.request.AgentStation;
import com.brivitro.ztohand.api.entity.response.ConfigInfoBean;
import com.brivitro.ztohand.data.bean.ToSendDataBean;
import com.brivitro.ztohand.delivery.SmsManager;
import com.brivitro.ztohand.messagecenter.MessageCenter;
import com.brivitro.ztohand.ui.scanner.delivery.entity.DeliveryItem;
import com.brivitro.ztohand.upload.UploadManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evrovel.zto.sys.R;

import java.util.List;

/**
 * 到派（发件）扫描（业务菜单"发件扫描"打开）：扫到的单号经增值服务校验后按当前业务员、物品、
 * 班次存入到派表并列出，可删、可选中发短信，全部上传。业务员、物品、班次、代理点与三段码的
 * 选择经 ToSendView 交给 Presenter。
 */
public class ToSendScanActivity extends ScannerBaseActivity<ToSendPresenter, ToSendScanAdapter> implements ToSendView {

    @Override
    protected ToSendScanAdapter createAdapter() {
        return new ToSendScanAdapter();
    }

    @Override
    protected ToSendPresenter createPresenter() {
        return new ToSendPresenter(this);
    }

    @Override
    protected int getTitleId() {
        return R.string.toSendScan;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        pageCode = "tosend_scan_page";
    }

    @Override
    protected void sendSMS(List<String> codeList) {
        SmsManager.getInstance().sendSms(obtainContext(), codeList.toArray(new String[0]));
    }

    @Override
    protected void uploadErrorDialog() {
        MessageCenter.openUploadErrors(UploadManager.TYPE_TO_SEND);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        ToSendDataBean bean = (ToSendDataBean) mAdapter.getItem(position);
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

    @Override
    public void showAgentStation(AgentStation station) {
        mPresenter.setAgentStation(station);
    }

    @Override
    public void showDeliveryItem(DeliveryItem d) {
        mPresenter.setDeliveryScanInfo(d);
    }

    @Override
    public void showSalesmanInfo(String salesmanCode, String salesmanName) {
        mPresenter.setSalesMan(salesmanCode, salesmanName);
    }

    /**
     * 操作区选的物品（经这个名字交给页面）
     */
    @Override
    public void showSalesman(String goods) {
        mPresenter.setGoods(goods);
    }

    @Override
    public void showConfigInfo(ConfigInfoBean configInfoBean) {
        mPresenter.setConfig(configInfoBean);
    }

    @Override
    public void setScanEnabled(boolean isScanEnabled) {
        mPresenter.setScanEnabled(isScanEnabled);
    }
}
