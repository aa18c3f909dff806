/*
 * Client entry points for a license service. Most request methods build a bean from the device id,
 * the AppConfig uuid and the user name, serialize it with Gson, wrap it with
 * LicenseManager.buildSendFormat, serialize that envelope again and hand the string to an
 * ApiClient call with an inline Observer. Most observers recompute a signature over the response
 * data with SignUtil and compare it with the response's signature field before handing the result
 * to the caller's listener, then dispose their subscription. State crosses calls through
 * PreferenceHelper keys: login2 writes NAME to skip authorization next time, and apply writes
 * ExpireDate, which activateScan checks before running the plan request.
 */
package com.velmetia.scanservice.methods;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.annotation.Keep;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.velmetia.scanservice.bean.RequestOrderPostData;
import com.velmetia.scanservice.bean.SendFormat;
import com.velmetia.scanservice.bean.addDevice.AddDeviceBackData;
import com.velmetia.scanservice.bean.addDevice.AddDevicePostData;
import com.velmetia.scanservice.bean.alltel.AlltelBackData;
import com.velmetia.scanservice.bean.alltel.AlltelDataBean;
import com.velmetia.scanservice.bean.authorization.AuthorizationBackData;
import com.velmetia.scanservice.bean.authorization.AuthorizationPostData;
import com.velmetia.scanservice.bean.authorization.DataBean;
import com.velmetia.scanservice.bean.backdata.BackData;
import com.velmetia.scanservice.bean.exchangeBind.ExchangeBindPostData;
import com.velmetia.scanservice.bean.exchangeBind.SendVerCodeBackData;
import com.velmetia.scanservice.bean.exchangeBind.SendVerCodeDataBean;
import com.velmetia.scanservice.bean.exchangeBind.SendVerCodePostData;
import com.velmetia.scanservice.bean.exchangeBind.VerCodePostData;
import com.velmetia.scanservice.bean.member.GetMemberBackData;
import com.velmetia.scanservice.bean.member.GetMemberPostData;
import com.velmetia.scanservice.bean.member.GetMemberPostData2;
import com.velmetia.scanservice.bean.member2.GetMember2BackData;
import com.velmetia.scanservice.bean.myorder.MyOrderBackData;
import com.velmetia.scanservice.bean.price.GetPriceBackData;
import com.velmetia.scanservice.bean.reset.ResetUUIDBackData;
import com.velmetia.scanservice.bean.weixin.WeiXinResponse;
import com.velmetia.scanservice.bean.weixin.WeixinOrder;
import com.velmetia.scanservice.interfaces.OnAddDeviceBackListener;
import com.velmetia.scanservice.interfaces.OnAlltelBackListener;
import com.velmetia.scanservice.interfaces.OnApplyBackListener;
import com.velmetia.scanservice.interfaces.OnBackListener;
import com.velmetia.scanservice.interfaces.OnGetMyOrderBackListener;
import com.velmetia.scanservice.interfaces.OnGetPriceBackListener;
import com.velmetia.scanservice.interfaces.OnLogin2BackListener;
import com.velmetia.scanservice.interfaces.OnLoginBackListener;
import com.velmetia.scanservice.interfaces.OnPayBackListener;
import com.velmetia.scanservice.interfaces.OnResetUUIDBackListener;
import com.velmetia.scanservice.interfaces.OnSendVerCodeBackListener;
import com.velmetia.scanservice.util.ApiClient;
import com.velmetia.scanservice.util.AppConfig;
import com.velmetia.scanservice.util.DateUtil2;
import com.velmetia.scanservice.util.DeviceInfo;
import com.velmetia.scanservice.util.LicenseManager;
import com.velmetia.scanservice.util.PayHelper;
import com.velmetia.scanservice.util.PreferenceHelper;
import com.velmetia.scanservice.util.SignUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 上层支持方法类
 */

@Keep
@NBSInstrumented
public class VelmetiaMethods {

    /**
     * Base URLs for a test and a production server. setTheURL can hand either one to ApiClient.
     */
    public static final String TEST_URL = "http://license-test.example:8077/sdklic/";
    public static final String OFFICIAL_URL = "http://license.example/sdklic/";

    /**
     * 微信支付
     */

    public static final int PAY_WEIXIN = 1;
    /**
     * 支付宝支付
     */
    public static final int PAY_ZHIFUBAO = 2;

    /**
     * Public, so an instance can be made without getInstance, in which case this class does not
     * run AppConfig.init.
     */
    public VelmetiaMethods() {
    }

    /**
     * Guards the lazy creation of the shared instance held in velmetiaMethods.
     */
    private static final Object LOCK = new Object();
    private static VelmetiaMethods velmetiaMethods = null;

    @Keep
    public static VelmetiaMethods getInstance(Context context) {
        // Double-checked creation: the unsynchronized test skips the lock once the instance
        // exists, and the second test inside the lock stops two racing callers from both
        // constructing.
        if (velmetiaMethods == null) {
            synchronized (LOCK) {
                if (velmetiaMethods == null) {
                    velmetiaMethods = new VelmetiaMethods();
                    // Runs only when the instance is first created, using the first caller's
                    // context. Contexts passed on later calls are ignored.
                    AppConfig.getInstance(context).init();
                }
            }
        }
        return velmetiaMethods;
    }

    //登录
    @Keep
    private void login(final Context context, final String userName, final OnLoginBackListener listener) {

    }

    //登录
    @Keep
    public void login2(final Context context, final String userName, final OnLogin2BackListener listener) {

        // Device id and uuid are read once here and captured by the observer, so both the fast
        // path and the authorization path use the same values.
        final String imei = DeviceInfo.getDeviceId(context);
        final String uuid = AppConfig.getInstance(context).getUuid();


        // Fast path: if userName equals the NAME stored by an earlier verified authorization and
        // is non-empty, authorization is skipped and getMember2 answers directly. userName must be
        // non-null, since equals is called on it first. Example: stored NAME "" and userName ""
        // pass the equals test but fail isEmpty, so authorization runs.
        if (userName.equals(PreferenceHelper.getInstance(context).getString("NAME", ""))&&!TextUtils.isEmpty(userName)) {
            LicenseManager.getMember2(context, imei, uuid, userName, listener);
        } else {

            //授权
            AuthorizationPostData authorizationPostData = new AuthorizationPostData();
            authorizationPostData.setImei(imei);
            authorizationPostData.setUuid(uuid);
            authorizationPostData.setUserName(userName);

            // Device model and OS release string go into the authorization request alongside the
            // ids.
            authorizationPostData.setPhoneModel(Build.MODEL);
            authorizationPostData.setPhoneVersion(Build.VERSION.RELEASE);
            TelephonyManager tm = (TelephonyManager) context.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);

            /**
             * 获取手机号
             */
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.MODIFY_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                // The number is read only when the permission check passes. Otherwise an empty
                // string is sent, so the field is present either way.
                authorizationPostData.setPhoneNum(tm.getLine1Number());
            } else {
                authorizationPostData.setPhoneNum("");
            }



            // serializeNulls keeps null fields in the JSON as explicit nulls instead of dropping
            // them.
            Gson gson = new GsonBuilder().serializeNulls().create();
            String postData = gson.toJson(authorizationPostData);
            Log.d("ZM", "authorization-postData: " + postData);

            // buildSendFormat wraps the inner JSON. The wrapper is serialized again below, so the
            // server receives JSON whose payload field carries the first serialization.
            SendFormat sendFormat = LicenseManager.buildSendFormat(context, postData);

            final String strBackData = gson.toJson(sendFormat);
            Log.d("ZM", "authorization: " + strBackData);
            // Printed to standard output as well as the Android log.
            System.out.println(strBackData);

            ApiClient.getInstance().authorization(strBackData, new Observer<AuthorizationBackData>() {

                private Disposable disposable;

                @Override
                public void onSubscribe(Disposable d) {
                    disposable = d;
                }

                @Override
                public void onNext(AuthorizationBackData authorizationBackData) {
                    handleAuthorization(authorizationBackData);
                }

                public void handleAuthorization(AuthorizationBackData authorizationBackData) {
                    Log.d("ZM", "authorization onNext: " + authorizationBackData.toString());
                    System.out.println(authorizationBackData.toString());

                    // The try catches exceptions from the signature check and from the listener
                    // callbacks, turning them into listener.onError instead of letting them reach
                    // the Rx pipeline.
                    try {
                        if (authorizationBackData.isSuccess()) {
                            DataBean data = authorizationBackData.getData();
                            // The response data is re-serialized with fastjson and signed with a
                            // fixed key. The result matches the server's signature only if
                            // fastjson produces the same field text the server signed.
                            String toJson = JSON.toJSONString(data);
                            String new_signature = SignUtil.sign(toJson, "ddfd");
                            // On a mismatch the caller gets a fresh failure object through onBack,
                            // not onError, carrying a fixed signature-failure message.
                            if (!authorizationBackData.getSignature().equals(new_signature) && data != null) {
                                Log.d("ZM", "签名验证不过: "
                                        + authorizationBackData.getSignature()
                                        + "\n"
                                        + new_signature
                                        + "\n"
                                        + data.toString());
                                GetMember2BackData backData = new GetMember2BackData();
                                backData.setSuccess(false);
                                backData.setErrorMessage("签名验证不过");
                                listener.onBack(backData);
                            } else {

                                // NAME is stored only after a successful, verified authorization,
                                // which is what enables the fast path on the next login2 with the
                                // same name.
                                PreferenceHelper.getInstance(context).putString("NAME", userName);

                                // The final result reaches the listener from getMember2, not from
                                // this observer, on both the fast and the authorized path.
                                LicenseManager.getMember2(context, imei, uuid, userName, listener);
                            }
                        } else {
                            // Server-side failure: both the error and the plain message are copied
                            // into the member result type the listener expects.
                            GetMember2BackData backData = new GetMember2BackData();
                            backData.setSuccess(false);
                            backData.setErrorMessage(authorizationBackData.getErrorMessage());
                            backData.setMessage(authorizationBackData.getMessage());
                            listener.onBack(backData);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        listener.onError(e);
                    }
                    // Reached after the try and after the catch alike, so the subscription is
                    // disposed whether handling succeeded, failed or threw.
                    disposable.dispose();
                }

                @Override
                public void onError(Throwable e) {
                    Log.d("ZM", "authorization onError: " + e.toString());
                    System.out.println(e.toString());
                    // Transport or parse failures go straight to the listener without touching
                    // preferences.
                    listener.onError(e);
                    disposable.dispose();
                }

                @Override
                public void onComplete() {
                }
            });

        }
    }


    //添加设备
    @Keep
    public void addDevice(final Context context, final String userName, final OnAddDeviceBackListener listener) {
        // Same identifying triple (device id, uuid, user name) that resetUuid sends, in the same
        // bean type.
        final String imei = DeviceInfo.getDeviceId(context);
        final String uuid = AppConfig.getInstance(context).getUuid();

        AddDevicePostData addDevicePostData = new AddDevicePostData();
        addDevicePostData.setImei(imei);
        addDevicePostData.setUuid(uuid);
        addDevicePostData.setUserName(userName);
        Gson gson = new GsonBuilder().serializeNulls().create();
        String postData = gson.toJson(addDevicePostData);
        SendFormat sendFormat = LicenseManager.buildSendFormat(context, postData);

        final String strBackData = gson.toJson(sendFormat);
        Log.d("ZM", "addDevice: " + strBackData);


        // Unlike most handlers, this one reports a signature mismatch by mutating the received
        // object to a failure and passing it back.
        ApiClient.getInstance().addDevice(strBackData, new Observer<AddDeviceBackData>() {

            private Disposable disposable;

            @Override
            public void onSubscribe(Disposable d) {
                disposable = d;
            }

            @Override
            public void onNext(final AddDeviceBackData addDeviceBackData) {
                handleAddDevice(addDeviceBackData);
            }

            public void handleAddDevice(final AddDeviceBackData addDeviceBackData) {
                Log.d("ZM", "addDevice onNext: " + addDeviceBackData.toString());

                // All three outcomes (verified success, mismatch, server failure) end in
                // listener.onBack, then disposal.
                if (addDeviceBackData.isSuccess()) {
                    com.velmetia.scanservice.bean.addDevice.DataBean data = addDeviceBackData.getData();
                    String toJson = JSON.toJSONString(data);
                    String new_signature = SignUtil.sign(toJson, "ddfd");
                    if (!addDeviceBackData.getSignature().equals(new_signature) && data != null) {
                        Log.d("ZM", "签名验证不过: "
                                + addDeviceBackData.getSignature()
                                + "\n"
                                + new_signature
                                + "\n"
                                + data.toString());
                        addDeviceBackData.setSuccess(false);
                        addDeviceBackData.setErrorMessage("签名验证不过");
                        listener.onBack(addDeviceBackData);
                    } else {
                        listener.onBack(addDeviceBackData);
                    }
                } else {
                    listener.onBack(addDeviceBackData);
                }
                disposable.dispose();
            }

            @Override
            public void onError(Throwable e) {
                Log.d("ZM", "addDevice onError: " + e.toString());
                listener.onError(e);
                disposable.dispose();
            }

            @Override
            public void onComplete() {
            }
        });
    }

    //获取价格
    @Keep
    public void getPrice(final Context context, final String userName, final OnGetPriceBackListener listener) {

        // The price request carries only the user name, no device id or uuid, reusing the member
        // post bean.
        GetMemberPostData getMemberPostData = new GetMemberPostData();
        getMemberPostData.setUserName(userName);
        Gson gson = new GsonBuilder().serializeNulls().create();
        String postData = gson.toJson(getMemberPostData);
        Log.d("ZM", "getPrice-postData: " + postData);
        SendFormat sendFormat = LicenseManager.buildSendFormat(context, postData);

        final String strBackData = gson.toJson(sendFormat);
        Log.d("ZM", "getPrice: " + strBackData);


        ApiClient.getInstance().getPrice(strBackData, new Observer<GetPriceBackData>() {

            private Disposable disposable;

            @Override
            public void onSubscribe(Disposable d) {
                disposable = d;
            }

            @Override
            public void onNext(final GetPriceBackData getMemberBackData) {
                handlePrice(getMemberBackData);
            }

            public void handlePrice(final GetPriceBackData getPriceBackData) {
                Log.d("ZM", "getPrice onNext: " + getPriceBackData.toString());

                if (getPriceBackData.isSuccess()) {
                    com.velmetia.scanservice.bean.price.DataBean data = getPriceBackData.getData();
                    String toJson = JSON.toJSONString(data);
                    // The serialized data is logged before signing, so a mismatch can be compared
                    // against the signature logged below.
                    Log.d("ZM", "getPrice toJson: " + toJson);
                    String new_signature = SignUtil.sign(toJson, "ddfd");
                    if (!getPriceBackData.getSignature().equals(new_signature) && data != null) {
                        Log.d("ZM", "签名验证不过: "
                                + getPriceBackData.getSignature()
                                + "\n"
                                + new_signature
                                + "\n"
                                + data.toString());
                        // A fresh failure object is returned on a mismatch, so the listener never
                        // sees the unverified price data.
                        GetPriceBackData backData = new GetPriceBackData();
                        backData.setSuccess(false);
                        backData.setErrorMessage("签名验证不过");
                        listener.onBack(backData);
                    } else {
                        listener.onBack(getPriceBackData);
                    }
                } else {
                    listener.onBack(getPriceBackData);
                }
                disposable.dispose();
            }

            @Override
            public void onError(Throwable e) {
                Log.d("ZM", "getPrice onError: " + e.toString());
                listener.onError(e);
                disposable.dispose();
            }

            @Override
            public void onComplete() {
            }
        });
    }

    //创建支付订单（payType->1微信支付 2支付宝支付）
    @Keep
    public void payForScan(final Activity activity, final String priceId, final String userName, final OnPayBackListener listener, final int payType) {
        // Device id and uuid are read from the Activity, which is also needed later to launch the
        // payment SDK.
        final String imei = DeviceInfo.getDeviceId(activity);
        final String uuid = AppConfig.getInstance(activity).getUuid();


        RequestOrderPostData getMemberPostData = new RequestOrderPostData();
        // Money is fixed at 1 whatever priceId is given.
        getMemberPostData.setMoney(1);
        getMemberPostData.setPayType(payType);
        getMemberPostData.setPriceId(priceId);
        getMemberPostData.setUserName(userName);
        getMemberPostData.setImei(imei);
        getMemberPostData.setUuid(uuid);

        // This builder omits null fields, unlike the serializeNulls builders elsewhere, and leaves
        // characters such as < and & unescaped instead of writing them as Unicode escapes.
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        String postData = gson.toJson(getMemberPostData);
        Log.d("ZM", "createOrder-postData: " + postData);
        SendFormat sendFormat = LicenseManager.buildSendFormat(activity, postData);

        String strBackData = gson.toJson(sendFormat);
        Log.d("ZM", "createOrder: " + strBackData);
        Log.d("ZM", "createOrder payType: " + payType);
        // Only PAY_ZHIFUBAO (2) and PAY_WEIXIN (1) send a request. Any other payType value falls
        // through the switch with no request and no listener call.
        switch (payType) {
            case PAY_ZHIFUBAO:
                //支付宝支付
                ApiClient.getInstance().createOrder(strBackData, new Observer<BackData>() {
                    private Disposable disposable;

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(final BackData backData) {
                        handleOrder(backData);
                    }

                    public void handleOrder(final BackData backData) {
                        Log.d("ZM", "createOrder onNext: " + backData.toString());
                        // No signature check on this path: the server's order string goes straight
                        // to PayHelper.payWithSdk, which reports the payment outcome through the
                        // same listener.
                        if (backData.isSuccess()) {
                            com.velmetia.scanservice.bean.backdata.DataBean data = backData.getData();
                            String orderString = data.getOrderString();
                            PayHelper.payWithSdk(activity, orderString, listener);
                        } else {
                            // A failed order is handed back as received, including any server
                            // error fields.
                            listener.onBack(backData);
                        }
                        disposable.dispose();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.d("ZM", "createOrder onError: " + e.toString());
                        listener.onError(e);
                        disposable.dispose();
                    }

                    @Override
                    public void onComplete() {
                    }
                });

                break;
            case PAY_WEIXIN:
                //微信支付
                ApiClient.getInstance().createWeiXinOrder(strBackData, new Observer<WeiXinResponse>() {
                    private Disposable disposable;

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(final WeiXinResponse weiXinResponse) {
                        handleWeiXinOrder(weiXinResponse);
                    }

                    public void handleWeiXinOrder(final WeiXinResponse weiXinResponse) {
                        Log.d("ZM", "createWeiXinOrder onNext: " + weiXinResponse.toString());

                        if (weiXinResponse.isSuccess()) {
                            WeixinOrder data = weiXinResponse.getData();
                            // The WeChat path hands getPayApp to the same payWithSdk helper used
                            // for the other payment type.
                            PayHelper.payWithSdk(activity, data.getPayApp(), listener);
                        } else {
                            // The failure object carries only success=false. No server message
                            // from weiXinResponse is copied into it.
                            BackData backData = new BackData();
                            backData.setSuccess(false);
                            listener.onBack(backData);
                        }

                        disposable.dispose();
                    }

                    @Override
                    public void onError(Throwable e) {
                        disposable.dispose();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
                break;
        }
    }

    //获取我的订单
    @Keep
    public void getMyOrder(final Context context, final String userName, final OnGetMyOrderBackListener listener) {

        // Only the uuid identifies the device here. No device id is sent.
        final String uuid = AppConfig.getInstance(context).getUuid();

        GetMemberPostData2 getMemberPostData2 = new GetMemberPostData2();
        getMemberPostData2.setUserName(userName);
        getMemberPostData2.setUuid(uuid);

        Gson gson = new GsonBuilder().serializeNulls().create();
        String postData = gson.toJson(getMemberPostData2);
        Log.d("ZM", "getMyOrder-postData: " + postData);
        SendFormat sendFormat = LicenseManager.buildSendFormat(context, postData);

        final String strBackData = gson.toJson(sendFormat);
        Log.d("ZM", "getMyOrder: " + strBackData);


        ApiClient.getInstance().getMyOrder(strBackData, new Observer<MyOrderBackData>() {

            private Disposable disposable;

            @Override
            public void onSubscribe(Disposable d) {
                disposable = d;
            }

            @Override
            public void onNext(final MyOrderBackData myOrderBackData) {
                handleMyOrder(myOrderBackData);
            }

            public void handleMyOrder(final MyOrderBackData myOrderBackData) {
                Log.d("ZM", "getMyOrder onNext: " + myOrderBackData.toString());

                // Same verify-then-forward pattern as getPrice: a mismatch yields a fresh failure
                // object, otherwise the received object is forwarded.
                if (myOrderBackData.isSuccess()) {
                    com.velmetia.scanservice.bean.myorder.DataBean data = myOrderBackData.getData();
                    String toJson = JSON.toJSONString(data);
                    String new_signature = SignUtil.sign(toJson, "ddfd");
                    if (!myOrderBackData.getSignature().equals(new_signature) && data != null) {
                        Log.d("ZM", "签名验证不过: "
                                + myOrderBackData.getSignature()
                                + "\n"
                                + new_signature
                                + "\n"
                                + data.toString());
                        MyOrderBackData backData = new MyOrderBackData();
                        backData.setSuccess(false);
                        backData.setErrorMessage("签名验证不过");
                        listener.onBack(backData);
                    } else {
                        listener.onBack(myOrderBackData);
                    }
                } else {
                    listener.onBack(myOrderBackData);
                }
                disposable.dispose();
            }

            @Override
            public void onError(Throwable e) {
                Log.d("ZM", "getMyOrder onError: " + e.toString());
                listener.onError(e);
                disposable.dispose();
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Checks run in a fixed order and stop at the first failure: Forbidden flag, LS flag, stored
     * ExpireDate present, ExpireDate not past. Only then is the plan request made, and
     * VelmetiaMethods$3 finishes the activation. Each rejection is delivered through onBack with a
     * failure object.
     */
    public void activateScan(final Context context, final String userName, final OnLoginBackListener listener) {

        try {

            // LS is read from preferences, defaulting to false, so a device that never stored it
            // is rejected below.
            boolean ls = PreferenceHelper.getInstance(context).getBoolean("LS", false);
            final GetMemberBackData memberBackData = new GetMemberBackData();
            // Forbidden is tested before LS, so a forbidden device gets the disabled message even
            // if its login state is also bad.
            if (PreferenceHelper.getInstance(context).getBoolean("Forbidden", false)) {
                memberBackData.setSuccess(false);
                memberBackData.setErrorMessage("该设备已经禁用，拒绝激活");
                listener.onBack(memberBackData);
            } else if (!ls) {
                memberBackData.setSuccess(false);
                memberBackData.setErrorMessage("登录信息有误，拒绝激活");
                listener.onBack(memberBackData);
            } else {
                final String imei = DeviceInfo.getDeviceId(context);
                final String uuid = AppConfig.getInstance(context).getUuid();
                String expireDate = PreferenceHelper.getInstance(context).getString("ExpireDate", "");
                // ExpireDate is written by apply. Until apply has succeeded once, this branch
                // rejects activation.
                if (TextUtils.isEmpty(expireDate)) {
                    memberBackData.setSuccess(false);
                    memberBackData.setErrorMessage("没有设备注册信息");
                    listener.onBack(memberBackData);
                } else {
                    // Parsed with DateUtil2.DATE_PATTERN. If the result is null, unboxing it in
                    // the comparison below throws, and the outer catch reports through onError.
                    Long timeByString = DateUtil2.getTimeByString(DateUtil2.DATE_PATTERN, expireDate);
                    // Strictly greater, so an expiry equal to the current millisecond still
                    // passes. Example: expiry 1,000 ms and now 1,001 ms rejects, while now 1,000
                    // ms proceeds to the plan request.
                    if (System.currentTimeMillis() > timeByString) {
                        memberBackData.setSuccess(false);
                        memberBackData.setErrorMessage("缓存会员信息已过期");
                        listener.onBack(memberBackData);
                    } else {
                        //走计划
                        LicenseManager.isPlanOnce = false;
                        // The plan request is sent with an empty body. The observer receives
                        // memberBackData plus the ids and listener, and its constructor order puts
                        // uuid before userName.
                        ApiClient.getInstance().plan("", new VelmetiaMethods$3(this, context, memberBackData, imei, uuid, userName, listener));
                    }

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Exceptions from preference reads, date parsing or the listener end here. Exceptions
            // raised later inside the plan observer do not pass through this catch.
            listener.onError(e);
        }
    }


    //申请
    public void apply(final Context context, final String userName, final OnApplyBackListener listener) {

        // Like getMyOrder, apply identifies the device by uuid and user name only.
        final String uuid = AppConfig.getInstance(context).getUuid();

        GetMemberPostData2 getMemberPostData2 = new GetMemberPostData2();
        getMemberPostData2.setUserName(userName);
        getMemberPostData2.setUuid(uuid);

        Gson gson = new GsonBuilder().serializeNulls().create();
        String postData = gson.toJson(getMemberPostData2);
        Log.d("ZM", "apply-postData: " + postData);
        SendFormat sendFormat = LicenseManager.buildSendFormat(context, postData);

        final String strBackData = gson.toJson(sendFormat);
        Log.d("ZM", "apply: " + strBackData);
        System.out.println("apply: " + strBackData);


        ApiClient.getInstance().apply(strBackData, new Observer<GetMemberBackData>() {

            private Disposable disposable;

            @Override
            public void onSubscribe(Disposable d) {
                disposable = d;
            }

            @Override
            public void onNext(final GetMemberBackData getMemberBackData) {
                handleApply(getMemberBackData);
            }

            public void handleApply(final GetMemberBackData getMemberBackData) {
                Log.d("ZM", "apply onNext: " + getMemberBackData.toString());

                // A verified success writes ExpireDate and KEY before the listener is called, so a
                // listener that calls activateScan right away sees the new expiry.
                if (getMemberBackData.isSuccess()) {
                    com.velmetia.scanservice.bean.member.DataBean data = getMemberBackData.getData();
                    String toJson = JSON.toJSONString(data);
                    String new_signature = SignUtil.sign(toJson, "ddfd");
                    if (!getMemberBackData.getSignature().equals(new_signature) && data != null) {
                        Log.d("ZM", "签名验证不过: "
                                + getMemberBackData.getSignature()
                                + "\n"
                                + new_signature
                                + "\n"
                                + data.toString());
                        GetMemberBackData backData = new GetMemberBackData();
                        backData.setSuccess(false);
                        backData.setErrorMessage("签名验证不过");
                        listener.onBack(backData);
                    } else {
                        //申请成功写入expireDate
                        String expireDate = data.getDeviceMember().getExpireDate();
                        // This stored value is what activateScan parses with DATE_PATTERN.
                        PreferenceHelper.getInstance(context).putString("ExpireDate", expireDate);
                        String key = data.getDeviceMember().getMsg();
                        // The member's msg field is stored under KEY for use by other code paths.
                        PreferenceHelper.getInstance(context).putString("KEY", key);
                        listener.onBack(getMemberBackData);
                    }
                } else {
                    listener.onBack(getMemberBackData);
                }
                disposable.dispose();
            }

            @Override
            public void onError(Throwable e) {
                Log.d("ZM", "apply onError: " + e.toString());
                System.out.println("apply onError: " + e.toString());
                listener.onError(e);
                disposable.dispose();
            }

            @Override
            public void onComplete() {
            }
        });
    }

    //设备交换申请
    private void exchangeBind(final Context context, final String userName, @NonNull
    String reason, final OnBackListener listener) {
        // The request carries the current device's id and uuid together with the caller's reason.
        final String imei = DeviceInfo.getDeviceId(context);
        final String uuid = AppConfig.getInstance(context).getUuid();

        ExchangeBindPostData exchangeBindPostData = new ExchangeBindPostData();
        exchangeBindPostData.setReason(reason);
        exchangeBindPostData.setImei(imei);
        exchangeBindPostData.setUserName(userName);
        exchangeBindPostData.setUuid(uuid);

        Gson gson = new GsonBuilder().serializeNulls().create();
        String postData = gson.toJson(exchangeBindPostData);
        Log.d("ZM", "exchangeBind-postData: " + postData);
        SendFormat sendFormat = LicenseManager.buildSendFormat(context, postData);

        final String strBackData = gson.toJson(sendFormat);
        Log.d("ZM", "exchangeBind: " + strBackData);


        ApiClient.getInstance().exchangeBind(strBackData, new Observer<BackData>() {

            private Disposable disposable;

            @Override
            public void onSubscribe(Disposable d) {
                disposable = d;
            }

            @Override
            public void onNext(final BackData backData) {
                handleExchangeBind(backData);
            }

            public void handleExchangeBind(final BackData backData) {
                Log.d("ZM", "exchangeBind onNext: " + backData.toString());

                if (backData.isSuccess()) {
                    com.velmetia.scanservice.bean.backdata.DataBean data = backData.getData();
                    String toJson = JSON.toJSONString(data);
                    String new_signature = SignUtil.sign(toJson, "ddfd");
                    // A mismatch produces a fresh failure BackData with the fixed message,
                    // otherwise the received object is forwarded.
                    if (!backData.getSignature().equals(new_signature) && data != null) {
                        Log.d("ZM", "签名验证不过: "
                                + backData.getSignature()
                                + "\n"
                                + new_signature
                                + "\n"
                                + data.toString());
                        BackData backData1 = new BackData();
                        backData1.setSuccess(false);
                        backData1.setErrorMessage("签名验证不过");
                        listener.onBack(backData1);
                    } else {
                        listener.onBack(backData);
                    }
                } else {
                    listener.onBack(backData);
                }
                disposable.dispose();
            }

            @Override
            public void onError(Throwable e) {
                Log.d("ZM", "exchangeBind onError: " + e.toString());
                listener.onError(e);
                disposable.dispose();
            }

            @Override
            public void onComplete() {
            }
        });
    }

    //发送验证码
    public void sendVerCode(final Context context, final String userName, @NonNull
    String reason, final String preUuid, final String preImei, final String owerTel, final OnSendVerCodeBackListener listener) {
        // The current device's ids are sent together with preImei and preUuid, the earlier
        // device's ids supplied by the caller, and owerTel as given.
        final String imei = DeviceInfo.getDeviceId(context);
        final String uuid = AppConfig.getInstance(context).getUuid();

        SendVerCodePostData sendVerCodePostData = new SendVerCodePostData();
        sendVerCodePostData.setReason(reason);
        sendVerCodePostData.setImei(imei);
        sendVerCodePostData.setUserName(userName);
        sendVerCodePostData.setUuid(uuid);
        sendVerCodePostData.setPreImei(preImei);
        sendVerCodePostData.setPreUuid(preUuid);
        sendVerCodePostData.setOwerTel(owerTel);

        Gson gson = new GsonBuilder().serializeNulls().create();
        String postData = gson.toJson(sendVerCodePostData);
        Log.d("ZM", "sendVerCode-postData: " + postData);
        SendFormat sendFormat = LicenseManager.buildSendFormat(context, postData);

        final String strBackData = gson.toJson(sendFormat);
        Log.d("ZM", "sendVerCode: " + strBackData);


        ApiClient.getInstance().sendVerCode(strBackData, new Observer<SendVerCodeBackData>() {

            private Disposable disposable;

            @Override
            public void onSubscribe(Disposable d) {
                disposable = d;
            }

            @Override
            public void onNext(final SendVerCodeBackData sendVerCodeBackData) {
                handleSendVerCode(sendVerCodeBackData);
            }

            public void handleSendVerCode(final SendVerCodeBackData sendVerCodeBackData) {
                Log.d("ZM", "sendVerCode onNext: " + sendVerCodeBackData.toString());

                if (sendVerCodeBackData.isSuccess()) {
                    SendVerCodeDataBean data = sendVerCodeBackData.getData();
                    String toJson = JSON.toJSONString(data);
                    String new_signature = SignUtil.sign(toJson, "ddfd");
                    // Verified and server-failure responses are forwarded as received. A mismatch
                    // gets a fresh failure object.
                    if (!sendVerCodeBackData.getSignature().equals(new_signature) && data != null) {
                        Log.d("ZM", "签名验证不过: "
                                + sendVerCodeBackData.getSignature()
                                + "\n"
                                + new_signature
                                + "\n"
                                + data.toString());
                        SendVerCodeBackData backData = new SendVerCodeBackData();
                        backData.setSuccess(false);
                        backData.setErrorMessage("签名验证不过");
                        listener.onBack(backData);
                    } else {
                        listener.onBack(sendVerCodeBackData);
                    }
                } else {
                    listener.onBack(sendVerCodeBackData);
                }
                disposable.dispose();
            }

            @Override
            public void onError(Throwable e) {
                Log.d("ZM", "sendVerCode onError: " + e.toString());
                listener.onError(e);
                disposable.dispose();
            }

            @Override
            public void onComplete() {
            }
        });
    }

    //验证码校验
    public void verCode(final Context context, final String userName, final String exchangeBindId, final String verCode, final OnBackListener listener) {
        // Verification uses uuid, user name, the exchangeBindId and the code the caller supplies.
        // No device id is sent.
        final String uuid = AppConfig.getInstance(context).getUuid();

        VerCodePostData verCodePostData = new VerCodePostData();
        verCodePostData.setUserName(userName);
        verCodePostData.setUuid(uuid);
        verCodePostData.setExchangeBindId(exchangeBindId);
        verCodePostData.setVerCode(verCode);

        Gson gson = new GsonBuilder().serializeNulls().create();
        String postData = gson.toJson(verCodePostData);
        Log.d("ZM", "verCode-postData: " + postData);
        SendFormat sendFormat = LicenseManager.buildSendFormat(context, postData);

        final String strBackData = gson.toJson(sendFormat);
        Log.d("ZM", "verCode: " + strBackData);


        ApiClient.getInstance().verCode(strBackData, new Observer<BackData>() {

            private Disposable disposable;

            @Override
            public void onSubscribe(Disposable d) {
                disposable = d;
            }

            @Override
            public void onNext(final BackData backData) {
                handleVerCode(backData);
            }

            public void handleVerCode(final BackData backData) {
                Log.d("ZM", "verCode onNext: " + backData.toString());

                if (backData.isSuccess()) {
                    com.velmetia.scanservice.bean.backdata.DataBean data = backData.getData();
                    String toJson = JSON.toJSONString(data);
                    String new_signature = SignUtil.sign(toJson, "ddfd");
                    // Same rule as exchangeBind: only a mismatch replaces the response with a
                    // fresh failure object.
                    if (!backData.getSignature().equals(new_signature) && data != null) {
                        Log.d("ZM", "签名验证不过: "
                                + backData.getSignature()
                                + "\n"
                                + new_signature
                                + "\n"
                                + data.toString());
                        BackData backData1 = new BackData();
                        backData1.setSuccess(false);
                        backData1.setErrorMessage("签名验证不过");
                        listener.onBack(backData1);
                    } else {
                        listener.onBack(backData);
                    }
                } else {
                    listener.onBack(backData);
                }
                disposable.dispose();
            }

            @Override
            public void onError(Throwable e) {
                Log.d("ZM", "verCode onError: " + e.toString());
                listener.onError(e);
                disposable.dispose();
            }

            @Override
            public void onComplete() {
            }
        });
    }

    //注销
    private void deactivateScanAsync(final Context context, final String userName, final OnLogin2BackListener listener) {
    }

    public void alltel(final Context context, final String userName, final OnAlltelBackListener listener) {

        // Same uuid-and-name request body as apply and getMyOrder, sent to a different endpoint.
        final String uuid = AppConfig.getInstance(context).getUuid();
        GetMemberPostData2 getMemberPostData2 = new GetMemberPostData2();
        getMemberPostData2.setUserName(userName);
        getMemberPostData2.setUuid(uuid);

        Gson gson = new GsonBuilder().serializeNulls().create();
        String postData = gson.toJson(getMemberPostData2);
        Log.d("ZM", "alltel-postData: " + postData);
        SendFormat sendFormat = LicenseManager.buildSendFormat(context, postData);

        final String strBackData = gson.toJson(sendFormat);
        Log.d("ZM", "alltel: " + strBackData);


        ApiClient.getInstance().alltel(strBackData, new Observer<AlltelBackData>() {

            private Disposable disposable;

            @Override
            public void onSubscribe(Disposable d) {
                disposable = d;
            }

            @Override
            public void onNext(final AlltelBackData alltelBackData) {
                handleAlltel(alltelBackData);
            }

            public void handleAlltel(final AlltelBackData alltelBackData) {
                Log.d("ZM", "alltel onNext: " + alltelBackData.toString());

                if (alltelBackData.isSuccess()) {
                    AlltelDataBean data = alltelBackData.getData();
                    String toJson = JSON.toJSONString(data);
                    String new_signature = SignUtil.sign(toJson, "ddfd");
                    // Logs the data both as the outer Gson's JSON and as toString, beside the
                    // fastjson text used for signing, so serializer differences can be compared.
                    Log.d("ZM", gson.toJson(data) + "\n" + data.toString());
                    if (!alltelBackData.getSignature().equals(new_signature) && data != null) {
                        Log.d("ZM", "签名验证不过: "
                                + alltelBackData.getSignature()
                                + "\n"
                                + new_signature
                                + "\n"
                                + gson.toJson(data));
                        AlltelBackData backData = new AlltelBackData();
                        backData.setSuccess(false);
                        backData.setErrorMessage("签名验证不过");
                        // On a mismatch the listener gets a fresh failure object, not the
                        // unverified data.
                        listener.onBack(backData);
                    } else {
                        listener.onBack(alltelBackData);
                    }
                } else {
                    listener.onBack(alltelBackData);
                }
                disposable.dispose();
            }

            @Override
            public void onError(Throwable e) {
                Log.d("ZM", "alltel onError: " + e.toString());
                listener.onError(e);
                disposable.dispose();
            }

            @Override
            public void onComplete() {
            }
        });
    }

    //解绑定
    public void resetUuid(final Context context, final String userName, final OnResetUUIDBackListener listener) {
        // Sends the same device id, uuid and user name triple as addDevice, in the same post bean.
        final String imei = DeviceInfo.getDeviceId(context);
        final String uuid = AppConfig.getInstance(context).getUuid();

        AddDevicePostData addDevicePostData = new AddDevicePostData();
        addDevicePostData.setImei(imei);
        addDevicePostData.setUuid(uuid);
        addDevicePostData.setUserName(userName);
        Gson gson = new GsonBuilder().serializeNulls().create();
        String postData = gson.toJson(addDevicePostData);
        Log.d("ZM", "resetUuid-postData: " + postData);
        SendFormat sendFormat = LicenseManager.buildSendFormat(context, postData);

        final String strBackData = gson.toJson(sendFormat);
        Log.d("ZM", "resetUuid: " + strBackData);


        ApiClient.getInstance().resetUuid(strBackData, new Observer<ResetUUIDBackData>() {

            private Disposable disposable;

            @Override
            public void onSubscribe(Disposable d) {
                disposable = d;
            }

            @Override
            public void onNext(final ResetUUIDBackData resetUUIDBackData) {
                handleResetUuid(resetUUIDBackData);
            }

            public void handleResetUuid(final ResetUUIDBackData resetUUIDBackData) {

                Log.d("ZM", "resetUuid onNext: " + resetUUIDBackData.toString());

                if (resetUUIDBackData.isSuccess()) {
                    Object data = resetUUIDBackData.getData();
                    // The data is typed as Object, so fastjson serializes whatever runtime value
                    // the response parser produced before signing.
                    String toJson = JSON.toJSONString(data);
                    String new_signature = SignUtil.sign(toJson, "ddfd");
                    if (!resetUUIDBackData.getSignature().equals(new_signature) && data != null) {
                        Log.d("ZM", "签名验证不过: "
                                + resetUUIDBackData.getSignature()
                                + "\n"
                                + new_signature
                                + "\n"
                                + data.toString());
                        AlltelBackData backData = new AlltelBackData();
                        backData.setSuccess(false);
                        backData.setErrorMessage("签名验证不过");
                        listener.onBack(resetUUIDBackData);
                    } else {
                        listener.onBack(resetUUIDBackData);
                    }
                } else {
                    listener.onBack(resetUUIDBackData);
                }
                // Disposed after the listener call on every branch of the response handling.
                disposable.dispose();
            }

            @Override
            public void onError(Throwable e) {
                Log.d("ZM", "resetUuid onError: " + e.toString());
                listener.onError(e);
                disposable.dispose();
            }

            @Override
            public void onComplete() {
            }
        });
    }

    //设置Url
    public void setTheURL(String url) {
        // Forwards to the static ApiClient.setBaseUrl. The URL is held by ApiClient, not by this
        // instance, so it applies wherever ApiClient is used.
        ApiClient.setBaseUrl(url);
    }

    //获取设置的URL
    public String getTheURL() {
        // Reads the URL back from ApiClient's static state, whatever last set it.
        return ApiClient.getBaseUrl();
    }
}
