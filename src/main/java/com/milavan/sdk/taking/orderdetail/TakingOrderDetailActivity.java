package com.milavan.sdk.taking.orderdetail;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.FrameLayout;

import com.alibaba.fastjson.JSON;
import com.milavan.sdk.common.model.OrderDetail;
import com.milavan.sdk.taking.api.OrderDetailParam;
import com.milavan.sdk.user.ApiHandler;

import workflow.SuccessListener;
import workflow.ErrorHandler;
import workflow.WorkflowConfig;

/**
 * A taken order's detail (cp://takingorderdetail, routes taking_order_detail and
 * taking_sender_detail: the grab's success and the order pushes open it): the order of the
 * "order_id" parameter, from milavan.guoguo.graborder.queryorderdetailinfo, in OrderDetailFragment
 * with its punishments.
 */
public class TakingOrderDetailActivity extends AppCompatActivity {
    static final int CONTAINER_ID = 0x7f7e0003;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(CONTAINER_ID);
        setContentView(container);
        if (savedInstanceState != null) {
            return;
        }
        Uri data = getIntent().getData();
        String orderId = data == null ? null : data.getQueryParameter("order_id");
        if (orderId == null) {
            orderId = getIntent().getStringExtra("order_id");
        }
        WorkflowConfig.create().from(new OrderDetailParam(orderId).startAction())
                .onSuccess(new SuccessListener<OrderDetail>() {
                    @Override
                    public void onSuccess(OrderDetail detail) {
                        if (isFinishing() || detail == null || detail.order == null) {
                            return;
                        }
                        Bundle arguments = new Bundle();
                        arguments.putParcelable("order", detail.order);
                        if (detail.punish != null) {
                            arguments.putString("params_punish", JSON.toJSONString(detail.punish));
                        }
                        OrderDetailFragment fragment = new OrderDetailFragment();
                        fragment.setArguments(arguments);
                        getSupportFragmentManager().beginTransaction().add(CONTAINER_ID, fragment).commitAllowingStateLoss();
                    }
                })
                .onError(new ErrorHandler() {
                    @Override
                    public void onError(Throwable error) {
                        ApiHandler.defaultErrorListener().onError(error);
                    }
                })
                .start();
    }
}
