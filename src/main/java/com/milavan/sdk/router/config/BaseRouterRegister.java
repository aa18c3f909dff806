package com.milavan.sdk.router.config;

import com.milavan.phoenix.Target;

import java.util.Map;

/**
 * A set of routes: registerRoutes() adds them to the shared route table through builder.
 */
public abstract class BaseRouterRegister {
    protected final Map<String, Target> targetMap;
    protected final BaseRouterBuider builder;

    public BaseRouterRegister(Map<String, Target> targetMap) {
        this.targetMap = targetMap;
        this.builder = getBuider(targetMap);
    }

    protected abstract BaseRouterBuider getBuider(Map<String, Target> targetMap);

    public abstract void registerRoutes();
}
