package com.brivitro.ztohand.ui.scanner.returnscan;

import android.graphics.Bitmap;

import com.brivitro.base.utils.CollectionUtil;
import com.brivitro.base.utils.SoundUtil;
import com.brivitro.scanner.base.ScannerPresenter;
import com.brivitro.zto_hand_data_center.utils.RuleUtil;
import com.brivitro.ztohand.data.DBRepository;
import com.brivitro.ztohand.smssend.api.entity.ShowReturnBean;
import com.brivitro.ztohand.upload.UploadManager;
import com.evrovel.zto.sys.R;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * 退件扫描：扫到的单号（合单号规则、不重复）存入退件表（HandTuijian）并列出，全部上传后关闭页面
 */
public class ReturnScanPresenter extends ScannerPresenter<ShowReturnBean, ReturnScanView> {

    private final DBRepository dbRepository = DBRepository.getInstance();

    public ReturnScanPresenter(ReturnScanView view) {
        super(view);
    }

    public ReturnScanView getView() {
        return mView;
    }

    @Override
    public void init() {
        refreshList();
    }

    private void refreshList() {
        dataList.clear();
        dataList.addAll(dbRepository.queryReturn());
        mView.fillRecyclerView(dataList);
    }

    @Override
    public boolean isBillCodeScanned(String billCode) {
        for (ShowReturnBean item : dataList) {
            if (billCode != null && billCode.equals(item.getBillCode())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public List<String> getCheckedBillCodes() {
        List<String> codes = new ArrayList<>();
        for (ShowReturnBean item : dataList) {
            if (item.isChecked()) {
                codes.add(item.getBillCode());
            }
        }
        return codes;
    }

    @Override
    public int getCheckedCount() {
        return getCheckedBillCodes().size();
    }

    @Override
    public void setAllChecked(boolean isAll) {
        for (ShowReturnBean item : dataList) {
            item.setChecked(!isAll);
        }
        mView.fillRecyclerView(dataList);
    }

    @Override
    public void deleteBill(String billCode) {
        dbRepository.deleteReturn(billCode);
    }

    @Override
    protected void handleBillCode(String code, Bitmap bitmap, boolean isSaveImg) {
        if (!RuleUtil.allBillRule(code)) {
            SoundUtil.play(R.raw.wrong);
            mView.toast(R.string.error_waybill_not);
        } else if (isRepeat(code)) {
            SoundUtil.play(R.raw.repeat);
            mView.toast(getString(R.string.billCode_repeat, code));
        } else {
            save(code);
            mView.fillRecyclerView(dataList);
        }
        mView.reScan();
    }

    @Override
    protected void handleBillCodes(List<String> codes, Bitmap bitmap, boolean isSaveImg) {
        if (CollectionUtil.isEmpty(codes)) {
            mView.reScan();
            return;
        }
        List<String> distinct = new ArrayList<>(new LinkedHashSet<>(codes));
        int irregularCount = 0;
        int repeatCount = codes.size() - distinct.size();
        for (String code : distinct) {
            if (!RuleUtil.allBillRule(code)) {
                irregularCount++;
            } else if (isRepeat(code)) {
                repeatCount++;
            } else {
                save(code);
            }
        }
        if (irregularCount > 0) {
            SoundUtil.play(R.raw.wrong);
        }
        mView.toast(getString(R.string.batchScanTip, codes.size() - irregularCount - repeatCount, irregularCount, repeatCount));
        mView.fillRecyclerView(dataList);
        mView.reScan();
    }

    private void save(String code) {
        ShowReturnBean bean = new ShowReturnBean();
        bean.setBillCode(code);
        if (dbRepository.insertReturn(bean)) {
            dataList.add(bean);
        }
    }

    @Override
    public void uploadAll() {
        if (UploadManager.getInstance().uploading) {
            mView.toast(R.string.uploading);
            return;
        }
        mView.showProgress(R.string.message_return_uploading);
        UploadManager.getInstance().uploadTj(new ReturnUploadCallback(this), false);
    }
}
