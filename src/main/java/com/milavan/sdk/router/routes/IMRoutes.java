package com.milavan.sdk.router.routes;

import com.milavan.phoenix.Target;
import com.milavan.sdk.router.Routers;
import com.milavan.sdk.router.config.BaseRouterBuider;
import com.milavan.sdk.router.routerbuilder.CommonRouterBuilder;

import java.util.Map;

/**
 * The IM pages: the conversation list, one conversation and the batch message sender.
 */
public class IMRoutes extends com.milavan.sdk.router.config.BaseRouterRegister {
    public static final String CONVERSATION_LIST = "my_conversation_list";
    public static final String CONVERSATION = "my_conversation";

    public IMRoutes(Map<String, Target> targetMap) {
        super(targetMap);
    }

    @Override
    protected BaseRouterBuider getBuider(Map<String, Target> targetMap) {
        return new CommonRouterBuilder(targetMap, "1.0.0", "1.0.0", "1.0.0");
    }

    @Override
    public void registerRoutes() {
        builder.addPage(CONVERSATION_LIST, "cp://im.conversationlist");
        builder.addPage(CONVERSATION, "cp://im.conversation");
        builder.addPage(Routers.URL_BATCH_MESSAGE_SEND, "cp://im.batchsend");
    }
}
