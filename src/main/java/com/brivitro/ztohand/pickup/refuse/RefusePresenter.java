package com.brivitro.ztohand.pickup.refuse;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.brivitro.base.net.Response;
import com.brivitro.base.net.callback.NetCallback;
import com.brivitro.ztohand.api.entity.other.OrderRefuseBean;
import com.brivitro.ztohand.api.entity.request.OrderRequest;
import com.brivitro.ztohand.api.entity.request.SuYiDiOrderRequest;
import com.brivitro.ztohand.api.entity.response.OrderResponse;
import com.brivitro.ztohand.pickup.order.OrderApi;

import java.util.List;

/**
 * 取消订单：从服务端取原因填入页面的原因列表，单选一个原因后提交取消（速递易订单改为取消开箱码）
 */
public class RefusePresenter implements RefuseContract.RefusePresenterApi {

    /** ORDER_OPERATE 的取消（拒收）操作 */
    static final String OPERATE_REFUSE = "REFUSE";

    private final Context context;
    private final RefuseContract.RefuseView view;
    private final List<OrderRefuseBean> reasons;

    public RefusePresenter(Context context, RefuseContract.RefuseView view, List<OrderRefuseBean> reasons) {
        this.context = context;
        this.view = view;
        this.reasons = reasons;
    }

    @Override
    public void loadReasons() {
        view.setSubmitEnabled(false);
        OrderApi.getInstance().getCancelReasons(new NetCallback<Response<List<String>>>() {
            @Override
            public void onSuccess(Response<List<String>> response) {
                view.hideLoading();
                if (!response.isSuccess() || response.getResult() == null) {
                    view.toast(response.getMessage());
                    return;
                }
                reasons.clear();
                for (String name : response.getResult()) {
                    OrderRefuseBean bean = new OrderRefuseBean();
                    bean.setName(name);
                    reasons.add(bean);
                }
                view.onDataChanged();
            }

            @Override
            public void onFailure(String message) {
                view.hideLoading();
                view.toast(message);
            }
        });
    }

    /** 单选：选中一个原因时取消其余的选中 */
    @Override
    public void selectReason(int position) {
        for (int i = 0; i < reasons.size(); i++) {
            reasons.get(i).setChecked(i == position);
        }
        view.onDataChanged();
    }

    @Override
    public void deselectReason(int position) {
        if (position >= 0 && position < reasons.size()) {
            reasons.get(position).setChecked(false);
        }
        view.setSubmitEnabled(selectedReason() != null);
        view.onDataChanged();
    }

    private String selectedReason() {
        for (OrderRefuseBean bean : reasons) {
            if (bean.isChecked()) {
                return bean.getName();
            }
        }
        return null;
    }

    @Override
    public void submitRefuse(String orderCode, boolean isSuYiDiOrder) {
        String reason = selectedReason();
        if (TextUtils.isEmpty(reason)) {
            view.toast("请选择取消原因");
            return;
        }
        view.setSubmitEnabled(false);
        view.showProgress("正在提交...");
        if (isSuYiDiOrder) {
            SuYiDiOrderRequest request = new SuYiDiOrderRequest();
            request.setOrderCode(orderCode);
            OrderApi.getInstance().cancelBoxCode(request, new NetCallback<Response<String>>() {
                @Override
                public void onSuccess(Response<String> response) {
                    view.dismiss();
                    if (response.isSuccess()) {
                        view.showCancelSuccess(response.getResult());
                    } else {
                        failed(response.getMessage());
                    }
                }

                @Override
                public void onFailure(String message) {
                    failed(message);
                }
            });
            return;
        }
        OrderRequest request = new OrderRequest();
        request.setOrderCode(orderCode);
        request.setOperateType(OPERATE_REFUSE);
        request.setReason(reason);
        OrderApi.getInstance().operateOrder(request, new NetCallback<OrderResponse>() {
            @Override
            public void onSuccess(OrderResponse response) {
                view.dismiss();
                if (response.isStatus()) {
                    view.toast("取消成功");
                    Activity activity = view.obtainActivity();
                    activity.setResult(Activity.RESULT_OK);
                    activity.finish();
                } else {
                    failed(response.getMessage());
                }
            }

            @Override
            public void onFailure(String message) {
                failed(message);
            }
        });
    }

    private void failed(String message) {
        view.dismiss();
        view.setSubmitEnabled(true);
        view.toast(TextUtils.isEmpty(message) ? context.getString(com.evrovel.zto.sys.R.string.network_fail) : message);
    }
}
