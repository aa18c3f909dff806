/*
 * Sets up JPush and attaches its tags and alias through the PushManager singleton. initPush starts
 * the SDK off the caller's thread. setupPushTags and bindUser then send their operations to
 * PushManager.handleAction and handleMobileNumber, using sequence numbers 1 for tag operations and
 * 2 for alias operations. bindUser builds the user's tag set from the employee code and uses the
 * mobile number as both the alias and the bound phone number.
 */
package com.brivitro.ztohand.push;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

import com.brivitro.zto_hand_data_center.db.User;
import com.brivitro.ztohand.app.MyApp;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.schedulers.Schedulers;

import java.util.HashSet;
import java.util.Set;

/**
 * 推送注册中心，设置推送的标签与别名
 */
public class PushRegistrar {

    private static final int SEQUENCE = 99;

    /**
     * 在新线程中初始化推送
     */
    public static void initPush(final Context context) {
        // The observable never emits or completes; it exists only so that JPushInterface.init runs
        // on a new thread.
        Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(ObservableEmitter<Object> emitter) {
                JPushInterface.init(context);
            }
        }).subscribeOn(Schedulers.newThread()).subscribe();
    }

     /**
     * 根据用户信息建立要设置的标签列表
     */
    private static Set<String> buildUserTags(User user) {
        Set<String> tags = new HashSet<>();
        // A null employee code is added here, but the replace call below then throws
        // NullPointerException.
        tags.add(user.getEmpCode());

        // 去掉点号的工号，以及 "site" 加上第一个点号之前的部分
        String empCode = user.getEmpCode().replace(".","");
        // Example: empCode "12.34" gives tags {"12.34", "1234", "site12"}. With no dot, as in
        // "5678", the stripped code equals the original and the set keeps {"5678", "site5678"}.
        String code = "site" + user.getEmpCode().split("\\.")[0];
        tags.add(empCode);
        tags.add(code);
        return tags;
    }

    /**
     * 设置常规的一些属性
     */
    public static void setupPushTags() {
        // The first request is a tag operation (isAliasAction false) with action code 4 and
        // sequence 1.
        PushManager.PushOptions routeTag = new PushManager.PushOptions();
        routeTag.action = 4;
        routeTag.isAliasAction = false;
        PushManager.getInstance().handleAction(MyApp.getInstance(), 1, routeTag);

        // The second request is an alias operation with action code 3 and sequence 2.
        PushManager.PushOptions logoutTag = new PushManager.PushOptions();
        logoutTag.isAliasAction = true;
        logoutTag.action = 3;
        PushManager.getInstance().handleAction(MyApp.getInstance(), 2, logoutTag);
    }

     /**
     * 绑定用户
     */
    public static void bindUser(User user) {
        // A null user makes the method do nothing, so no mobile number, tags or alias are sent.
        if (user != null) {
            String alias = user.getMobile();
            Set<String> tags = buildUserTags(user);

            // The mobile number is bound with sequence 0 and also reused as the alias below.
            PushManager.getInstance().handleMobileNumber(MyApp.getInstance(), 0, alias);

            PushManager.PushOptions tagsOperator2 = new PushManager.PushOptions();
            tagsOperator2.tags = tags;
            tagsOperator2.action = 2;
            tagsOperator2.isAliasAction = false;
            // The tag set goes out with action 2 under sequence 1, the same sequence setupPushTags
            // uses for its tag request.
            PushManager.getInstance().handleAction(MyApp.getInstance(), 1, tagsOperator2);

            // 绑定用户信息
            PushManager.PushOptions aliasOperator2 = new PushManager.PushOptions();
            aliasOperator2.alias = alias;
            aliasOperator2.action = 2;
            aliasOperator2.isAliasAction = true;
            // The alias request uses sequence 2, matching the alias request in setupPushTags.
            PushManager.getInstance().handleAction(MyApp.getInstance(), 2, aliasOperator2);
        }
    }

}
