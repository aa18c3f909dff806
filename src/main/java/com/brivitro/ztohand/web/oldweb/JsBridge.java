/*
 * Exposes native app functions to the JavaScript of a WebView page: each @JavascriptInterface
 * method is called by page script on a WebView background thread, so any method that touches views
 * or the activity posts that work through activity.runOnUiThread or RxJava's main-thread
 * scheduler. Results reach the page either as return values or, for the address picker, by loading
 * a javascript: URL into the stored WebView. The token getters cache the session info in ssoInfo,
 * which refreshToken later reuses. Methods that cast activity to H5Activity need the bridge to be
 * built for an H5Activity, and those that use webView need the four-argument constructor.
 */
package com.brivitro.ztohand.web.oldweb;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.TextView;

import com.baidu.location.Address;
import com.baidu.location.BDLocation;
import com.example.selsectaddress_demo.selsectaddresslibrary.mvp_address.AddressSelector;
import com.example.selsectaddress_demo.selsectaddresslibrary.mvp_address.bean.SelectAdrResult;
import com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation;
import com.telrovik.RecordLogger;
import com.brivitro.base.app.Log;
import com.brivitro.base.eventbus.Event;
import com.brivitro.base.eventbus.EventBusUtil;
import com.brivitro.base.location.GPSManager;
import com.brivitro.base.ui.ViewHelper;
import com.brivitro.base.utils.DeviceUtil;
import com.brivitro.base.utils.JsonUtil;
import com.brivitro.base.utils.UMLogEvent;
import com.brivitro.sso.entity.SsoInfoEntity;
import com.brivitro.zto_hand_data_center.sp.ShareManager;
import com.brivitro.ztohand.R;
import com.brivitro.ztohand.app.AddressPicker;
import com.brivitro.ztohand.app.AppConfig;
import com.brivitro.ztohand.call.bean.VoipCallInfo;
import com.brivitro.ztohand.delivery.sign.allsign.AllSignActivity;
import com.brivitro.ztohand.delivery.sign.allsign.AllSignEntity;
import com.brivitro.ztohand.main.find.web.LiuYanWebActivity;
import com.brivitro.ztohand.net.SsoSessionManager;
import com.brivitro.ztohand.utils.AppStartupHelper;
import com.brivitro.ztohand.web.AnswerActivity;
import com.brivitro.ztohand.web.bean.FindPage;
import com.brivitro.ztohand.web.bean.ToCall;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 用于供给JS交互的工具类
 */

public class JsBridge {

    TextView firstTextView;
    TextView secondTextView;
    /**
     * Set only by the four-argument constructor and null otherwise; showReloadView tests it for
     * null before use.
     */
    WebView webView;
    Activity activity;

    private SsoSessionManager authManager;

    /**
     * Filled by getOpenid, getOpenId and getToken on every call, and read by refreshToken to
     * decide which session to refresh.
     */
    private SsoInfoEntity ssoInfo;


    public JsBridge(Activity activity, WebView webView, TextView firstTextView, TextView secondTextView) {
        this.activity = activity;
        this.webView = webView;
        this.firstTextView = firstTextView;
        this.secondTextView = secondTextView;
        authManager = SsoSessionManager.getInstance();
    }

    /**
     * Leaves webView and both text views null, so this bridge only suits methods that work through
     * the activity alone.
     */
    public JsBridge(Activity activity) {
        this.activity = activity;
        authManager = SsoSessionManager.getInstance();
    }

    /**
     * Reads the session from the manager on every call and overwrites the cached ssoInfo as a side
     * effect.
     */
    @JavascriptInterface
    public String getOpenid() {
        ssoInfo = authManager.getSsoInfo();
        return ssoInfo.getOpenid();
    }

    /**
     * Same body as getOpenid, exposed under a second spelling so script can call either name.
     */
    @JavascriptInterface
    public String getOpenId() {
        ssoInfo = authManager.getSsoInfo();
        return ssoInfo.getOpenid();
    }

    @JavascriptInterface
    public String getGetWayUrl() {
        return AppConfig.getInstance().getGatewayUrl();
    }

    @JavascriptInterface
    public void app_closeWindow() {
        // Only the posting is inside the try; finish itself runs later on the UI thread.
        try {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    activity.finish();
                }
            });
        } catch (Exception ignored) {

        }
    }

    /**
     * Hands the given account back to whichever activity started this one for a result, under the
     * EXTRA_ACCOUNT key with RESULT_OK, and then closes.
     */
    @JavascriptInterface
    public void app_closeWindow(String oAccount) {
        try {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent();
                    intent.putExtra("EXTRA_ACCOUNT", oAccount);
                    activity.setResult(Activity.RESULT_OK, intent);
                    activity.finish();
                }
            });
        } catch (Exception ignored) {

        }
    }

    @JavascriptInterface
    public String getToken() {
        ssoInfo = authManager.getSsoInfo();
        return ssoInfo.getAccess_token();
    }

    @JavascriptInterface
    public String getVersion() {
        return DeviceUtil.getVersion();
    }

    @JavascriptInterface
    public String getChannel() {
        return "APP_ANDROID";
    }

    /**
     * If no getter has run yet, the current session is fetched first; either way the page gets the
     * access token of the refreshed session.
     */
    @JavascriptInterface
    public String refreshToken() {
        if (ssoInfo == null) {
            return authManager.refreshToken(authManager.getSsoInfo()).getAccess_token();
        }
        return authManager.refreshToken(ssoInfo).getAccess_token();
    }


    /**
     * Starts the SSO login and only then finishes this page, both in one UI-thread task so they
     * run in that order.
     */
    @JavascriptInterface
    public void toLogin() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                H5Helper.getInstance(activity).toSsoLogin();
                activity.finish();
            }
        });
    }

    @JavascriptInterface
    public void showShareSwitch(String msg) {
        Log.d("msg=========",msg);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Only the exact string "1" shows the share area; any other value, null included,
                // hides it.
                if ("1".equals(msg)){
                   ((H5Activity)activity).flTopShare.setVisibility(View.VISIBLE);
                }else {
                    ((H5Activity)activity).flTopShare.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Expects a JSON array whose elements each map to AllSignEntity, and skips all work for null
     * or empty input.
     */
    @JavascriptInterface
    public void setExecptionBill(String json) {
        if(!TextUtils.isEmpty(json)){
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ArrayList<AllSignEntity> allSignList  = new ArrayList<>();
                    // Parsing runs on the UI thread; if a JSONException is thrown midway, the
                    // entries parsed before it are kept. For example, a valid three-element array
                    // gives a list of three.
                    try {
                        JSONArray jsonArray=NBSJSONArrayInstrumentation.init(json);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            AllSignEntity allSignEntity  = JsonUtil.fromJson(jsonArray.get(i).toString(),AllSignEntity.class);
                            allSignList.add(allSignEntity);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // AllSignActivity is opened only when at least one entry was parsed, after the
                    // batch is logged as JSON.
                    if(!allSignList.isEmpty()){
                        RecordLogger.log("一键签收","异常件导入去一键签收"+"  data:"+ AppStartupHelper.toJsonString(allSignList));
                        AllSignActivity.start(activity,allSignList.toArray(new AllSignEntity[]{}));
                    }
                }
            });
        }
    }

    @JavascriptInterface
    public void setTitle(final String title) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A null or empty title leaves the current title unchanged.
                if (!TextUtils.isEmpty(title)) {
                    ((H5Activity) activity).title.setText(title);
                }
            }
        });
    }

    @Deprecated
    @JavascriptInterface
    public void jumpToWeChatCode() {
        Log.d(">>>>>XWebView-Native-Method", "调用了 jumpToWeChatCode ");
        try {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Passes the app id and auth scope from AppConfig to the WeChat scan flow.
                    JSWeChatCallBack.jumpToScan(activity,
                            AppConfig.getInstance().getAppId(),
                            AppConfig.getInstance().getAuthScope());
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取包裹信息
     */
    @JavascriptInterface
    public void getWrappedMessage() {
        // The cast to H5Activity and the load run later on the UI thread, outside this try.
        try {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ((H5Activity) activity).loadWrappedMessage();
                }
            });
        } catch (Exception ignored) {
        }

    }

    /**
     * 地址拾取器
     */
    @JavascriptInterface
    public void selectAddress() {
        // Shows the picker only once AddressPicker has an address list; otherwise nothing happens
        // and the page gets no callback.
        if (AddressPicker.getInstance().getAddressList() != null) {
            AddressSelector.getInstance()
                    .setData(AddressPicker.getInstance().getAddressList())
                    .setCallback(new AddressSelector.AddressCallback() {
                        @Override
                        public void onSelected(SelectAdrResult result) {
                            // Keys match getLocationAddress, but the picker has no street level,
                            // so street is always sent empty.
                            Map<String, String> map = new HashMap<>();
                            map.put("province", result.getProvince());
                            map.put("city", result.getCity());
                            map.put("district", result.getArea());
                            map.put("street", "");
                            String json = JsonUtil.toJson(map);
                            // The JSON object is written straight into the call as a literal
                            // argument to the page's global callBackAddress function.
                            webView.loadUrl("javascript:callBackAddress(" + json + ")");
                        }
                    })
                    .show(activity);
        }
    }


    /**
     * 获取上次定位位置
     */
    @JavascriptInterface
    public String getLocationAddress() {
        // Returns null to the page when there is no last fix, the fix has no province, or any step
        // throws.
        String locationBDAddress = null;
        try {
            BDLocation bdLocation = GPSManager.getInstance().getLast();
            if (bdLocation != null && !TextUtils.isEmpty(bdLocation.getProvince())) {
                Address address = bdLocation.getAddress();
                Map<String, String> map = new HashMap<>();
                map.put("province", address.province);
                map.put("city", address.city);
                map.put("district", address.district);
                // Joins the two parts with no separator, e.g. street "Main St" and number "12"
                // give "Main St12".
                String street = address.street + address.streetNumber;
                map.put("street", street);
                locationBDAddress = JsonUtil.toJson(map);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return locationBDAddress;
    }

    /**
     * callPhone 方法回调
     */
    @JavascriptInterface
    public void callPhone(final String json) {
        // The whole string is passed on as the number to dial; only null or empty input is
        // rejected, with a toast.
        if (TextUtils.isEmpty(json)) {
            new ViewHelper(activity).showToast("电话号码不正确");
        } else {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    AllCallManager.callToPhone(activity, json);

                }
            });

        }
    }


    /**
     * 回调方法
     */
    @JavascriptInterface
    public void callNumDidClick(String json) {
        // Maps the page's JSON onto a VoIP call record, with a missing or empty name sent as an
        // empty string.
        ToCall toCall = JsonUtil.fromJson(json, ToCall.class);
        VoipCallInfo callInfo = new VoipCallInfo();
        callInfo.setCalledName(!TextUtils.isEmpty(toCall.getName()) ? toCall.getName() : "");
        callInfo.setBillCode(toCall.getCodes());
        callInfo.setCalledNum(toCall.getNum());
        runCallOnUiThread(callInfo, new Runnable() {
            @Override
            public void run() {
                if (callInfo != null) {
                    // A tempNumYn of "0" dials the plain number; any other value hands the whole
                    // record to the VoIP call path.
                    if ("0".equals(callInfo.getTempNumYn())) {
                        AllCallManager.callToPhone(activity, callInfo.getCalledNum());
                    } else
                        AllCallManager.callToPhone(activity, callInfo);
                }
            }
        });

    }


    // 在主线程执行呼叫
    private void runCallOnUiThread(VoipCallInfo info, Runnable runnable) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (info != null) {
                    runnable.run();
                }
            }
        });
    }

    /**
     * 维修费支付
     */
    @JavascriptInterface
    public void toPay(final String billCode) {
        // Emits the bill code, or "" for null or empty input, on the IO scheduler; the result is
        // handled on the main thread.
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> e) throws Exception {
                e.onNext(TextUtils.isEmpty(billCode) ? "" : billCode);
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String str) throws Exception {
                        ViewHelper viewHelper = new ViewHelper(activity);
                        if (!TextUtils.isEmpty(str)) {
                            // Keeps only the text before the first '&', e.g. "paid&id=7" becomes
                            // "paid"; a leading '&' leaves an empty string, which is still shown.
                            if (str.contains("&")) {
                                str = str.substring(0, str.indexOf("&"));
                            }
                            viewHelper.showToast(str);
                        } else {
                            // Null or empty input ends here, showing the payment-failed tip.
                            viewHelper.showTipToast(R.string.pay_fee_fail);
                        }
                    }
                });

    }



    @JavascriptInterface
    public void register_closeWindow(String param) {
        // Each branch ends by closing the activity; only the default branch sets a result, holding
        // param as the account.
        switch (param){
            //每日答题，点x号关闭事件
            case "ansClose":
                // Sent when the daily quiz is closed with its close button.
                EventBusUtil.sendEvent(new Event(903));
                break;
            //每日答题完成
            case "ansDone":
                // Saves the finished flag before sending the event, so a listener of event 904 can
                // already read it.
                ShareManager.getInstance().putBoolean("KEY_FINISH_DAILY_ANSWER",true);
                EventBusUtil.sendEvent(new Event(904));
                break;
            default:
                Intent intent=new Intent();
                intent.putExtra("EXTRA_ACCOUNT",param);
                activity.setResult(Activity.RESULT_OK,intent);
                break;
        }
        activity.finish();
    }

    @JavascriptInterface
    public void clearDailycache() {
        // Undoes what "ansDone" saved and also sets the delayed-answer chance count to zero.
        ShareManager.getInstance().putBoolean("KEY_FINISH_DAILY_ANSWER",false);
        ShareManager.getInstance().putInt("KEY_DELAY_ANSWER_CHANCE",0);
    }


    /**
     * 监听动态主页点击事件
     */
    @JavascriptInterface
    public void creatDiscoveryWebView(String params) {
        //1.常规跳转
        //2.跳转到错题回看
        FindPage findPage=JsonUtil.fromJson(params,FindPage.class);
        // Routes on the page title: the wrong-answer review logs an analytics event and opens
        // AnswerActivity with the URL, the message board opens its own activity without the URL,
        // and any other title opens a generic WebActivity with title and URL.
        switch ( findPage.getWebTitle()){
            case "错题回看":
                UMLogEvent.onEvent("click_find_wrong_question");
                AnswerActivity.start(activity,findPage.getWebUrl());
                break;
            case "留言板":
                LiuYanWebActivity.start(activity);
                break;
                default:
                WebActivity.start(activity,findPage.getWebTitle(),findPage.getWebUrl());
                break;
        }

    }

    @JavascriptInterface
    public void showReloadView() {
        // Does nothing on a bridge built without a WebView; otherwise loads the bundled reload
        // page with close=1 on the UI thread.
        if(webView!=null){
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    webView.loadUrl("file:///android_asset/reload/reload.html?close=1");
                }
            });
        }
    }


}
