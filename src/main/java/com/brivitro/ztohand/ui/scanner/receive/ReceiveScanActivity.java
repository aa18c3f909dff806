package com.brivitro.ztohand.ui.scanner.receive;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.brivitro.base.ui.widget.ZTODialog;
import com.brivitro.scanner.base.ScannerBaseActivity;
import com.brivitro.ztohand.data.bean.ShowReceiveBean;
import com.brivitro.ztohand.delivery.SmsManager;
import com.brivitro.ztohand.messagecenter.MessageCenter;
import com.brivitro.ztohand.upload.UploadManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evrovel.zto.sys.R;

import java.util.List;

/**
 * 收件扫描（业务菜单"收件扫描"、打单结果页"未揽件登记"打开，后者带 searchStr 单号）：
 * 进入时查当前业务员的预付款账户；扫到的单号经实名、产品与预付款校验后存入收件表并列出，
 * 可删、可选中发短信，全部上传。重量在操作区输入（称重模式下每单必须有重量）。
 */
public class ReceiveScanActivity extends ScannerBaseActivity<ReceiveScanPresenter, ReceiveScanAdapter> implements ReceiveView {

    private EditText etWeight;
    private TextView tvError;

    @Override
    protected ReceiveScanAdapter createAdapter() {
        return new ReceiveScanAdapter();
    }

    @Override
    protected ReceiveScanPresenter createPresenter() {
        return new ReceiveScanPresenter(this);
    }

    @Override
    protected int getTitleId() {
        return R.string.shoujian_saomiao;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        pageCode = "receive_scan_page";
        View operate = getLayoutInflater().inflate(R.layout.receive_scan_operate,
                (ViewGroup) findViewById(com.brivitro.scanner.R.id.scanOperate), true);
        etWeight = operate.findViewById(R.id.etReceiveWeight);
        tvError = operate.findViewById(R.id.tvReceiveError);
        mPresenter.checkPredeposit();
        String searchStr = getIntent().getStringExtra("searchStr");
        if (!TextUtils.isEmpty(searchStr)) {
            mPresenter.handleBillCode(searchStr, null, false);
        }
    }

    @Override
    protected void sendSMS(List<String> codeList) {
        SmsManager.getInstance().sendSms(obtainContext(), codeList.toArray(new String[0]));
    }

    @Override
    protected void uploadErrorDialog() {
        MessageCenter.openUploadErrors(UploadManager.TYPE_RECEIVE);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        ShowReceiveBean bean = (ShowReceiveBean) mAdapter.getItem(position);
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
    public void setSelectedCount(int count) {
        setSelectedText();
    }

    /**
     * 输入的重量（kg）；没有输入或不是数字时为 -1
     */
    @Override
    public float getWeight() {
        String text = etWeight == null ? "" : etWeight.getText().toString().trim();
        try {
            return TextUtils.isEmpty(text) ? -1 : Float.parseFloat(text);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /**
     * 这个页面不量体积
     */
    @Override
    public float getVolume() {
        return 0;
    }

    @Override
    public boolean isBatchMode() {
        return isCurMultiScan();
    }

    @Override
    public void showWarning(String error, String answer) {
        showAlertDialog(error, null, (ZTODialog.OnClickListener) null, answer, (ZTODialog.OnClickListener) (dialog, which) -> dialog.dismiss());
    }

    @Override
    public void errorMessage(String message) {
        tvError.setText(message);
        tvError.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void clearErrorMessage() {
        tvError.setText("");
        tvError.setVisibility(View.GONE);
    }

    @Override
    public void refreshRecyclerView(boolean hasIllegal) {
        mPresenter.refreshReceiveList();
    }
}
