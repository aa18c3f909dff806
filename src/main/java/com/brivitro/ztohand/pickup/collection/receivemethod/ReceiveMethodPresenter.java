package com.brivitro.ztohand.pickup.collection.receivemethod;

import android.text.TextUtils;

import com.brivitro.base.net.Response;
import com.brivitro.base.net.callback.NetCallback;
import com.brivitro.base.ui.refresh.BaseRefreshPresenterImp;
import com.brivitro.base.ui.refresh.IBaseRefreshView;
import com.brivitro.ztohand.api.entity.response.ReceivePlaceDTO;
import com.brivitro.ztohand.customer.entity.CustomerEditRequest;
import com.brivitro.ztohand.pickup.api.PickupOrderApi;
import com.brivitro.ztohand.pickup.api.bean.ReceivingRangeRequest;

import java.util.List;

/**
 * Loads the self-pickup halls near a Hong Kong or Macao receiver for the receive-method screen.
 * The list comes in one page; there is no load-more.
 */
public class ReceiveMethodPresenter extends BaseRefreshPresenterImp<IBaseRefreshView> {

    /** Area of the receiver: Hong Kong. */
    public static final int AREA_HONG_KONG = 1;
    /** Area of the receiver: Macao. */
    public static final int AREA_MACAO = 2;

    private CustomerEditRequest request;

    public ReceiveMethodPresenter(IBaseRefreshView view) {
        super(view);
    }

    public void setRequest(CustomerEditRequest request) {
        this.request = request;
    }

    public CustomerEditRequest getRequest() {
        return request;
    }

    /** {@link #AREA_HONG_KONG} or {@link #AREA_MACAO} by the receiver's province; 0 otherwise. */
    public int getAreaType() {
        return areaOf(request == null ? null : request.getProfullname());
    }

    public static int areaOf(String province) {
        if (TextUtils.isEmpty(province)) {
            return 0;
        }
        if (province.contains("香港")) {
            return AREA_HONG_KONG;
        }
        if (province.contains("澳门")) {
            return AREA_MACAO;
        }
        return 0;
    }

    @Override
    public void refresh() {
        resetPageIndex();
        if (request == null) {
            mView.showRefreshData(null);
            mView.refreshComplete();
            return;
        }
        ReceivingRangeRequest query = new ReceivingRangeRequest();
        query.setRecProvinceName(request.getProfullname());
        query.setRecCityName(request.getCityfullname());
        query.setRecDistrictName(request.getCountyfullname());
        query.setRecAddress(request.getCustomerAddress());
        PickupOrderApi.queryReceivePlaces(query, new NetCallback<Response<List<ReceivePlaceDTO>>>() {
            @Override
            public void onSuccess(Response<List<ReceivePlaceDTO>> response) {
                if (mView == null) {
                    return;
                }
                mView.refreshComplete();
                if (response.isSuccess()) {
                    mView.showRefreshData(response.getResult());
                } else {
                    mView.toast(response.getMessage());
                    mView.showRefreshData(null);
                }
            }

            @Override
            public void onFailure(String message) {
                if (mView == null) {
                    return;
                }
                mView.refreshComplete();
                mView.toast(message);
                mView.showRefreshData(null);
            }
        });
    }

    @Override
    public void loadMore() {
        if (mView != null) {
            mView.loadComplete(true);
        }
    }
}
