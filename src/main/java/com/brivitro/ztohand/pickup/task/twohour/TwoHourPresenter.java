package com.brivitro.ztohand.pickup.task.twohour;

import com.brivitro.base.net.Response;
import com.brivitro.base.net.callback.NetCallback;
import com.brivitro.base.ui.refresh.BaseRefreshPresenterImp;
import com.brivitro.ztohand.pickup.task.api.PickupTaskApi;
import com.brivitro.ztohand.pickup.task.api.entity.OrderInfoBean;
import com.brivitro.ztohand.pickup.task.api.entity.TwoHourItemBean;

import java.util.List;

/** The two-hour orders, page by page (RECEIVE_TWOHOURS_LIST). */
public class TwoHourPresenter extends BaseRefreshPresenterImp<TwoHourRefreshView> {

    public TwoHourPresenter(TwoHourRefreshView view) {
        super(view);
    }

    @Override
    public void refresh() {
        resetPageIndex();
        load(true);
    }

    @Override
    public void loadMore() {
        load(false);
    }

    private void load(boolean first) {
        PickupTaskApi.queryTwoHoursList(getPageIndex(), getPageSize(), new NetCallback<Response<TwoHourItemBean>>() {
            @Override
            public void onSuccess(Response<TwoHourItemBean> response) {
                if (mView == null) {
                    return;
                }
                if (!response.isStatus()) {
                    mView.refreshComplete();
                    mView.loadComplete(false);
                    mView.toast(response.getMessage());
                    return;
                }
                List<OrderInfoBean> orders = response.getResult() == null ? null : response.getResult().getList();
                int size = orders == null ? 0 : orders.size();
                if (first) {
                    mView.showRefreshData(orders);
                } else {
                    mView.showLoadMoreData(orders);
                }
                nextPage();
                mView.loadComplete(size < getPageSize());
            }

            @Override
            public void onFailure(String message) {
                if (mView != null) {
                    mView.refreshComplete();
                    mView.loadComplete(false);
                    mView.toast(message);
                }
            }
        });
    }
}
