package com.brivitro.ztohand.pickup.order.detail;

import android.os.Bundle;

import com.brivitro.ztohand.api.entity.response.OrderDetailBean;
import com.brivitro.ztohand.pickup.api.OrderConverter;

import java.io.Serializable;

/**
 * 推送打开的订单详情：通知带来的是服务器的订单详情（"data"，{@link OrderDetailBean}），
 * 换成待处理订单后与任务列表打开的详情页做同样的事
 */
public class NewOrderDetailSecondaryActivity extends OrderDetailActivity {

    @Override
    public void initView(Bundle savedInstanceState) {
        Serializable data = getIntent().getSerializableExtra(EXTRA_DATA);
        if (data instanceof OrderDetailBean) {
            getIntent().putExtra(EXTRA_DATA, OrderConverter.toPendingItem((OrderDetailBean) data));
        }
        super.initView(savedInstanceState);
    }
}
