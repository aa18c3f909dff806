package com.brivitro.ztohand.asset.wallet.collectrecord;

import android.content.Context;

import com.brivitro.base.net.Response;
import com.brivitro.base.net.callback.NetCallback;
import com.brivitro.zto_hand_data_center.sp.ShareManager;
import com.brivitro.ztohand.api.WalletApi;
import com.brivitro.ztohand.api.entity.other.EnchashRecordData;
import com.brivitro.ztohand.asset.wallet.CollectionRecordContract;

import java.util.List;

/**
 * 收款记录：创建时取钱包的入账（收款）记录作为第一页；接口不分页，之后的页为空
 */
public class CollectionRecordPresenterImpl implements CollectionRecordContract.CollectionRecordPresenter {

    private final Context context;
    private CollectionRecordContract.CollectionRecordView view;
    private boolean firstPageLoaded;

    public CollectionRecordPresenterImpl(Context context, CollectionRecordContract.CollectionRecordView view) {
        this.context = context;
        this.view = view;
        loadNextPage();
    }

    @Override
    public void loadNextPage() {
        if (firstPageLoaded) {
            if (view != null) {
                view.onLoadComplete();
            }
            return;
        }
        firstPageLoaded = true;
        String empCode = ShareManager.getInstance().getEmpCode();
        WalletApi.getInstance().queryPurseRecords(empCode, "in", new NetCallback() {
            @Override
            public void onSuccess(Object result) {
                if (view == null) {
                    return;
                }
                Response<List<EnchashRecordData>> response = (Response<List<EnchashRecordData>>) result;
                if (response == null || !response.isStatus()) {
                    firstPageLoaded = false;
                    view.toast(response == null ? "" : response.getMessage());
                    view.stopRefreshDelayed();
                } else if (response.getResult() == null || response.getResult().isEmpty()) {
                    view.showEmpty();
                } else {
                    view.appendRecords(response.getResult());
                }
            }

            @Override
            public void onFail(int errorCode, String message) {
                firstPageLoaded = false;
                if (view != null) {
                    view.toast(message);
                    view.stopRefreshDelayed();
                }
            }
        });
    }

    @Override
    public void destroy() {
        view = null;
    }
}
