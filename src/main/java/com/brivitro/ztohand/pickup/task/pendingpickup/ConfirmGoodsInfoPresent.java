package com.brivitro.ztohand.pickup.task.pendingpickup;

import android.text.TextUtils;

import com.brivitro.base.net.Response;
import com.brivitro.base.net.callback.NetCallback;
import com.brivitro.base.ui.IBaseView;
import com.brivitro.ztohand.api.entity.request.SynInternationalExpressInfoRequest;
import com.brivitro.ztohand.pickup.api.PickupOrderApi;
import com.brivitro.ztohand.pickup.task.api.entity.ConfirmGoodsChannelBean;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

/**
 * The international goods confirmation: checks what the courier entered, asks the channel
 * prices for the goods and sends the confirmed goods with the chosen channel.
 */
public class ConfirmGoodsInfoPresent {

    /** What the screen shows of it. */
    public interface View extends IBaseView {
        void showChannels(List<ConfirmGoodsChannelBean> channels);

        void onConfirmed(SynInternationalExpressInfoRequest request);
    }

    private final View view;

    public ConfirmGoodsInfoPresent(View view) {
        this.view = view;
    }

    /** A price or weight as kept on the order: two decimals, no trailing zeros ("12.5", "3"). */
    public static String formatPrice(double value) {
        BigDecimal decimal = BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros();
        return decimal.scale() < 0 ? decimal.setScale(0).toPlainString() : decimal.toPlainString();
    }

    /** Null when the goods may be sent; otherwise what to fix. */
    public static String check(SynInternationalExpressInfoRequest request) {
        if (request == null) {
            return "订单数据不全";
        }
        if (TextUtils.isEmpty(request.getName())) {
            return "请填写物品名称";
        }
        if (request.getWeight() <= 0) {
            return "请填写物品重量";
        }
        if (request.getLength() <= 0 || request.getWidth() <= 0 || request.getHeight() <= 0) {
            return "请填写物品的长宽高";
        }
        if (request.getTotalPrice() <= 0) {
            return "请填写物品申报价值";
        }
        return null;
    }

    public void queryChannels(SynInternationalExpressInfoRequest request) {
        if (request == null || request.getWeight() <= 0) {
            return;
        }
        PickupOrderApi.queryInternationalPrice(request, new NetCallback<Response<List<ConfirmGoodsChannelBean>>>() {
            @Override
            public void onSuccess(Response<List<ConfirmGoodsChannelBean>> response) {
                if (response.isStatus()) {
                    view.showChannels(response.getResult());
                } else {
                    view.toast(response.getMessage());
                }
            }

            @Override
            public void onFailure(String message) {
                view.toast(message);
            }
        });
    }

    /** Sends the goods with the channel chosen (a channel is needed when there are any). */
    public void confirm(SynInternationalExpressInfoRequest request, ConfirmGoodsChannelBean channel, boolean channelRequired) {
        String problem = check(request);
        if (problem == null && channelRequired && channel == null) {
            problem = "请选择寄递渠道";
        }
        if (problem != null) {
            view.toast(problem);
            return;
        }
        if (channel != null) {
            request.setOrderTypeId(channel.getProductId());
            request.setProductName(channel.getProductName());
        }
        view.showProgress("");
        PickupOrderApi.syncInternationalInfo(request, new NetCallback<Response<Object>>() {
            @Override
            public void onSuccess(Response<Object> response) {
                view.dismiss();
                if (response.isStatus()) {
                    view.onConfirmed(request);
                } else {
                    view.toast(response.getMessage());
                }
            }

            @Override
            public void onFailure(String message) {
                view.dismiss();
                view.toast(message);
            }
        });
    }
}
