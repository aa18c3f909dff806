package com.milavan.sdk.router.auto;

import com.milavan.phoenix.Target;
import com.milavan.sdk.router.config.BaseRouterBuider;
import com.milavan.sdk.router.config.BaseRouterRegister;
import com.milavan.sdk.router.routerbuilder.CommonRouterBuilder;
import com.milavan.sdk.router.routes.URLMaps;

import java.util.Map;

/**
 * The SDK's native pickup pages, registered beside the preset table: the pickup home and an
 * order's detail (also where a grab's success sends the courier, taking_sender_detail).
 */
public class AutoRoutes extends BaseRouterRegister {

    public AutoRoutes(Map<String, Target> targetMap) {
        super(targetMap);
    }

    @Override
    protected BaseRouterBuider getBuider(Map<String, Target> targetMap) {
        return new CommonRouterBuilder(targetMap, "1.0.0", "1.0.0", "1.0.0");
    }

    @Override
    public void registerRoutes() {
        builder.addPage(URLMaps.TAKING_HOME, "cp://home");
        builder.addPage(URLMaps.TAKING_ORDER_DETAIL, "cp://takingorderdetail");
        builder.addPage(URLMaps.TAKING_SENDER_DETAIL, "cp://takingorderdetail");
    }
}
