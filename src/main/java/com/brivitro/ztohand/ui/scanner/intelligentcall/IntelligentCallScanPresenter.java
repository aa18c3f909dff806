package com.brivitro.ztohand.ui.scanner.intelligentcall;

import android.graphics.Bitmap;

import com.brivitro.base.net.Response;
import com.brivitro.base.net.callback.NetCallback;
import com.brivitro.base.utils.SoundUtil;
import com.brivitro.scanner.base.ScanListView;
import com.brivitro.scanner.base.ScanPresenter;
import com.brivitro.ztohand.delivery.task.api.DeliveryTaskApi;
import com.brivitro.ztohand.delivery.task.api.data.DeliveryTaskBean;
import com.evrovel.zto.sys.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 一键呼扫描：扫到的单号按单号查快递员的派件任务（DeliveryTaskApi.requestDeliveryTaskDetail），
 * 查到的任务列出（最新的在前），查不到的报出原因
 */
public class IntelligentCallScanPresenter extends ScanPresenter<DeliveryTaskBean, ScanListView> {

    public IntelligentCallScanPresenter(ScanListView view) {
        super(view);
    }

    @Override
    public boolean isBillCodeScanned(String billCode) {
        for (DeliveryTaskBean task : items) {
            if (billCode.equals(task.getBillCode())) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onBillCodesScanned(List<String> billCodes, Bitmap bitmap, boolean isSaveImg) {
        int[] waiting = {billCodes.size()};
        for (String billCode : billCodes) {
            DeliveryTaskApi.getInstance().requestDeliveryTaskDetail(billCode, new NetCallback<Response<DeliveryTaskBean>>() {
                @Override
                public void onSuccess(Response<DeliveryTaskBean> response) {
                    if (response.isStatus() && response.getData() != null) {
                        items.add(0, response.getData());
                        mView.fillRecyclerView(items);
                    } else {
                        SoundUtil.play(R.raw.wrong);
                        mView.toast(response.getMsg());
                    }
                    answered(waiting);
                }

                @Override
                public void onError(String message) {
                    mView.toast(message);
                    answered(waiting);
                }
            });
        }
    }

    /** 这次扫到的单号都查完了：继续扫描 */
    private void answered(int[] waiting) {
        if (--waiting[0] == 0) {
            mView.reScan();
        }
    }

    @Override
    public List<String> getCheckedBillCodes() {
        List<String> codes = new ArrayList<>();
        for (DeliveryTaskBean task : items) {
            if (task.isChecked()) {
                codes.add(task.getBillCode());
            }
        }
        return codes;
    }

    @Override
    public int getCheckedCount() {
        return getCheckedBillCodes().size();
    }

    @Override
    public void setAllSelected(boolean isAll) {
        for (DeliveryTaskBean task : items) {
            task.setChecked(!isAll);
        }
        mView.fillRecyclerView(items);
    }

    /** 删除一行：任务只在列表里，没有保存的记录 */
    @Override
    public void deleteBillCode(int pos, String billCode) {
        items.removeIf(task -> billCode.equals(task.getBillCode()));
        mView.fillRecyclerView(items);
    }
}
