package com.brivitro.ztohand.asset.wallet.record;

import android.content.Context;

import com.brivitro.base.net.Response;
import com.brivitro.base.net.callback.NetCallback;
import com.brivitro.zto_hand_data_center.sp.ShareManager;
import com.brivitro.ztohand.api.WalletApi;
import com.brivitro.ztohand.api.entity.other.EnchashRecordData;
import com.brivitro.ztohand.asset.wallet.WalletContract;

import java.util.List;

/**
 * 成交记录：先取入账记录，加载更多时接着取出账记录（只取一次），之后没有更多
 */
public class RecordPresenterImpl implements WalletContract.RecordPresenter {

    private final Context context;
    private WalletContract.RecordView view;
    private boolean outLoaded;

    public RecordPresenterImpl(Context context, WalletContract.RecordView view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void openRecordsIn() {
        outLoaded = false;
        load("in", true);
    }

    @Override
    public void openRecords() {
        if (outLoaded) {
            if (view != null) {
                view.stopRefresh();
            }
            return;
        }
        outLoaded = true;
        load("out", false);
    }

    private void load(String direction, boolean first) {
        String empCode = ShareManager.getInstance().getEmpCode();
        WalletApi.getInstance().queryPurseRecords(empCode, direction, new NetCallback() {
            @Override
            public void onSuccess(Object result) {
                if (view == null) {
                    return;
                }
                Response<List<EnchashRecordData>> response = (Response<List<EnchashRecordData>>) result;
                if (response == null || !response.isStatus()) {
                    view.toast(response == null ? "" : response.getMessage());
                    view.stopRefresh();
                } else if (first && (response.getResult() == null || response.getResult().isEmpty())) {
                    view.showEmpty();
                } else if (response.getResult() != null) {
                    view.showRecords(response.getResult());
                } else {
                    view.stopRefresh();
                }
            }

            @Override
            public void onFail(int errorCode, String message) {
                if (view != null) {
                    view.toast(message);
                    view.stopRefresh();
                }
            }
        });
    }

    @Override
    public void destroy() {
        view = null;
    }
}
