/*
 * Exposes native session, device, storage, location and navigation features to H5 pages running in
 * a WebView, through public @JavascriptInterface methods that page script calls by name. Each
 * bridge method logs the call, then either returns a value at once (token, version, stored data,
 * location JSON) or passes a command constant and the raw payload to the WebViewCallback in
 * webController, usually through TaskRunner.post. Results that come later are pushed back with
 * loadJavascript, wrapped as "javascript:if(typeof fn != 'undefined'){...}" so a page that never
 * defined the handler gets no error. The callback is set in the constructor and cleared by
 * detach(), and many methods test it for null before acting. The recorder field links startRecord
 * to stopRecord, so stopRecord only does its work after a startRecord.
 */
package com.brivitro.ztohand.web.newweb;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.baidu.location.Address;
import com.baidu.location.BDLocation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.brivitro.base.app.Log;
import com.brivitro.base.eventbus.Event;
import com.brivitro.base.eventbus.EventBusUtil;
import com.brivitro.base.location.GPSListener;
import com.brivitro.base.location.GPSManager;
import com.brivitro.base.utils.DeviceUtil;
import com.brivitro.base.utils.JsonUtil;
import com.brivitro.base.utils.PackageUtil;
import com.brivitro.base.utils.StringUtil;
import com.brivitro.base.utils.ToastUtil;
import com.brivitro.base.utils.UMLogEvent;
import com.brivitro.base.utils.Util;
import com.brivitro.sso.entity.SsoInfoEntity;
import com.brivitro.toolbox.thread.TaskRunner;
import com.brivitro.zto_hand_data_center.db.User;
import com.brivitro.zto_hand_data_center.manager.ManagerContainer;
import com.brivitro.zto_hand_data_center.manager.UserManager;
import com.brivitro.zto_hand_data_center.sp.ShareManager;
import com.brivitro.ztohand.app.AppConfig;
import com.brivitro.ztohand.delivery.task.mapview.MapTaskManager;
import com.brivitro.ztohand.net.SsoSessionManager;
import com.brivitro.ztohand.pickup.collection.history.PickupHistoryHelper;
import com.brivitro.ztohand.utils.VoiceRecognizer;
import com.brivitro.ztohand.web.bean.LocationBean;
import com.brivitro.ztohand.web.bean.LoginInfoBean;
import com.brivitro.ztohand.web.bean.ScanPagerBean;
import com.brivitro.ztohand.web.bean.ShareBean;
import com.brivitro.ztohand.web.bean.WebBean;
import com.brivitro.ztohand.web.hybrid.H5PackageUtil;
import com.brivitro.ztohand.weixin.WeixinMiniProgram;
import com.telrovik.RecordLogger;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

@NBSInstrumented
public class MinePresenter {

    /**
     * Host page callback: all view changes, script injection and Activity lookups go through it.
     * It is null after detach().
     */
    WebViewCallback webController;
    /**
     * One shared tag, so every bridge call can be filtered together in the log.
     */
    public static final String LOG_TAG = ">>>>>XWebView-Native-Method";

    public MinePresenter(WebViewCallback webController) {
        this.webController = webController;
    }

    /**
     * After this, bridge methods that test webController for null do nothing, and the presenter no
     * longer holds the host.
     */
    public void detach() {
        webController = null;
    }

    /**
     * Set by startRecord and read by stopRecord. Each startRecord replaces the reference with a
     * new instance.
     */
    VoiceRecognizer recorder;

    /**
     * @method: getOpenId
     * @description: 获取用户openId
     * @return: java.lang.String
     */
    @JavascriptInterface
    public String getOpenId() {
        Log.d(LOG_TAG, "H5 调用了本地方法 - getOpenId");
        SsoInfoEntity ssoInfo = SsoSessionManager.getInstance().getSsoInfo();
        // With no SSO session the page gets an empty string rather than null, so script can test
        // it as a plain string.
        return ssoInfo != null ? ssoInfo.getOpenid() : "";
    }

    /**
     * @method: toLogin
     * @description: 登录失效的时候 h5调用
     * @return: void
     */
    @JavascriptInterface
    public void toLogin(){
        Log.d(LOG_TAG, "H5 调用了本地方法 - toLogin");
        // Sends the named message "HYBRID_TO_LOGIN" with an empty payload through HybridManager.
        // Whatever listens for that name handles the login flow.
        TaskRunner.post(new Runnable() {
            @Override
            public void run() {
                HybridManager.getInstance().sendMsgForName("HYBRID_TO_LOGIN", "");
            }
        });
    }

    /**
     * @method: setTakePictureType
     * @description: 设置拍照类型
     * @return: void
     */
    @JavascriptInterface
    public void setTakePictureType(final String type) {
        Log.d(LOG_TAG, "H5 调用了本地方法 - setTakePictureType");
        TaskRunner.post(new Runnable() {
            @Override
            public void run() {
                // Only these two type values change the static PhotoHelper.PHOTO_FROM_H5. Any
                // other value leaves the earlier value in place, so a setting lasts across pages
                // until it is set again.
                if (NativePhotoAct.SCAN_CODE_BILL_PIC_RESULT.equals(type)) {
                    PhotoHelper.PHOTO_FROM_H5 = NativePhotoAct.SCAN_CODE_BILL_PIC_RESULT;
                } else if (NativePhotoAct.NAME_CARD_PIC_SSL.equals(type)) {
                    PhotoHelper.PHOTO_FROM_H5 = NativePhotoAct.NAME_CARD_PIC_SSL;
                }
            }
        });
    }

    /**
     * @method: authorize
     * @description: 授权功能
     * @return: void
     */
    @JavascriptInterface
    public void authorize(String permission) {
        Log.d(LOG_TAG, "H5 调用了本地方法 - authorize：" + permission);
        // Only "camera" is handled. Any other permission string is logged and gets no callback.
        switch (permission){
            case "camera":
                TaskRunner.post(new Runnable() {
                    @SuppressLint("CheckResult")
                    @Override
                    public void run() {
                        Camera mCamera = null;
                        boolean mCameraAvailable;
                        try {
                            // Checks the camera by opening it and writing its own parameters back.
                            // Any exception here, for example from a refused permission, a camera
                            // held by another app, or a null from Camera.open() when there is no
                            // back camera, makes the result false.
                            mCamera = Camera.open();
                            Camera.Parameters parameters = mCamera.getParameters();
                            mCamera.setParameters(parameters);
                            mCameraAvailable = true;
                        } catch (Exception e) {
                            mCameraAvailable = false;
                        }
                        // The probe releases the camera in every case, so the check does not keep
                        // the device from other users. Release errors are only printed.
                        if (mCamera != null) {
                            try {
                                mCamera.release();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        Log.d("---H5相机权限校验---", "-----" + mCameraAvailable);
                        Map<String, Object> mHashMap = new HashMap<>();
                        mHashMap.put("status",mCameraAvailable);
                        // The map is turned into JSON and passed to onAuthorizeCallback, for
                        // example an object with status true. The call runs only if the page
                        // defined that function.
                        webController.loadJavascript(String.format("javascript:if(typeof onAuthorizeCallback != 'undefined'){ onAuthorizeCallback(%1$s) }", JsonUtil.toJson(mHashMap)));
                    }
                });
                break;

        }

    }


    /**
     * @method: getDeviceId
     * @return: java.lang.String
     */
    @JavascriptInterface
    public String getDeviceId() {
        // Returns the Android ID from Util to the page as is, without logging.
        return Util.getAndroidId();
    }

    /**
     * @method: refreshToken
     * @description: 刷新token
     * @return: java.lang.String
     */
    @JavascriptInterface
    public String refreshToken() {
        Log.d(LOG_TAG, "H5 调用了本地方法 - refreshToken");
        SsoSessionManager instance = SsoSessionManager.getInstance();
        // Refreshes the token synchronously with the current SSO info and returns the new access
        // token. A synchronous bridge return makes the page's script wait until the refresh is
        // done.
        return instance.refreshToken(instance.getSsoInfo()).getAccess_token();
    }

    /**
     * @method: getGetWayUrl
     * @return: java.lang.String
     */
    @JavascriptInterface
    public String getGetWayUrl() {
        Log.d(LOG_TAG, "H5 调用了本地方法 - getGetWayUrl");
        // The page uses the same gateway base URL as the native app, taken from AppConfig.
        return AppConfig.getInstance().getGatewayUrl();
    }

    /**
     * @method: getToken
     * @description: 获取用户凭证
     * @return: java.lang.String
     */
    @JavascriptInterface
    public String getToken() {
        Log.d(LOG_TAG, "H5 调用了本地方法 - getToken");
        SsoInfoEntity ssoInfo = SsoSessionManager.getInstance().getSsoInfo();
        // Same empty-string fallback as getOpenId when there is no session.
        return ssoInfo != null ? ssoInfo.getAccess_token() : "";
    }

    /**
     * @method: getVersion
     * @return: java.lang.String
     */
    @JavascriptInterface
    public String getVersion() {
        Log.d(LOG_TAG, "H5 调用了本地方法 - getVersion");
        // Version string from DeviceUtil. obtainUserBasicInformation also includes it.
        return DeviceUtil.getVersion();
    }

    @JavascriptInterface
    public String obtainUserBasicInformation() {
        // Packs token, employee code, version, openId and gateway URL into one LoginInfoBean JSON,
        // so a page can get all of them in one call.
        Log.d(LOG_TAG, "H5 调用了本地方法 - obtainUserBasicInformation");
        SsoInfoEntity ssoInfo = SsoSessionManager.getInstance().getSsoInfo();
        User onLineUser = ManagerContainer.get(UserManager.class).getOnLineUser();
        LoginInfoBean bean = new LoginInfoBean();
        bean.setToken(ssoInfo.getAccess_token());
        bean.setEmpCode(onLineUser.getEmpCode());
        bean.setVersion(DeviceUtil.getVersion());
        bean.setOpenId(ssoInfo.getOpenid());
        bean.setWayUrl(AppConfig.getInstance().getGatewayUrl());
        // The env field is the fixed text "release", whatever build is running.
        bean.setEnv("release");
        return JsonUtil.toJson(bean);
    }


    @JavascriptInterface
    public void callNumDidClick(final String tel) {
        Log.d(LOG_TAG, "H5 调用了本地方法 - callNumDidClick 参数" + tel);
        if (webController != null) {
            TaskRunner.post(new Runnable() {
                @Override
                public void run() {
                    webController.loadJavascript(String.format(AppConfig.JS_PHONE_CALLBACK,tel));
                }
            });
        }
    }

    /**
     * 通知——打电话
     */
    @JavascriptInterface
    public void callPhone(final String tel) {
        // Same as callNumDidClick under the other name that pages call.
        Log.d(LOG_TAG, "H5 调用了本地方法 - callPhone 参数：" + tel);
        if (webController != null) {
            TaskRunner.post(new Runnable() {
                @Override
                public void run() {
                    webController.loadJavascript(String.format(AppConfig.JS_PHONE_CALLBACK,tel));
                }
            });
        }
    }

    /**
     * 调到发现页面
     *
     * @param json
     */
    @JavascriptInterface
    public void creatDiscoveryWebView(final String json) {
        // The payload is a WebBean JSON that describes the page to open.
        Log.d(LOG_TAG, "H5 调用了本地方法 - creatDiscoveryWebView 参数:" + json);
        if (webController != null) {
            TaskRunner.post(new Runnable() {
                @Override
                public void run() {
                    if (webController != null) {
                        // The bean is parsed inside the posted task. webController is checked
                        // again here because detach() may run between posting and running.
                        WebBean bean = JsonUtil.fromJson(json, WebBean.class);
                        String url = bean.getWebUrl();
                        // A relative webUrl is resolved against the local package index. For
                        // example, webUrl "index.html#/list" with domainName "abc" becomes
                        // H5PackageUtil.getIndexUrl("abc") + "#/list". Any URL containing "http"
                        // is used as given.
                        if (!url.contains("http") && !StringUtil.isEmpty(bean.getDomainName())) {
                            url = H5PackageUtil.getIndexUrl(bean.getDomainName()) + url.replace("index.html", "");
                        }
                        // Id 11 opens the URL as a discovery URL, and id 41 opens the discovery
                        // page and ignores the URL. Every other id opens a generic web page with
                        // the bean's title, and passes !isShowNav(), so a bean with showNav true
                        // sends false as the fourth argument.
                        switch (bean.getId()) {
                            case 11:
                                webController.openDiscoveryUrl(url);
                                break;
                            case 41:
                                webController.openDiscoveryPage();
                                break;
                            default:
                                webController.openWebPage(url, bean.getWebTitle(), true, !bean.isShowNav(), bean);
                                break;
                        }
                    }
                }
            });
        }
    }

    /**
     * 设置导航条标题
     *
     * @param title
     */
    @JavascriptInterface
    public void setTitle(final String title) {
        // Sends CMD_SET_TITLE with the title text. The host decides how to show it.
        Log.d(LOG_TAG, "H5 调用了本地方法 - setTitle 参数:" + title);
        if (webController != null) {
            TaskRunner.post(new Runnable() {
                @Override
                public void run() {
                    webController.needToShowView(AppConfig.CMD_SET_TITLE, title);
                }
            });
        }
    }

    /**
     * 控制是否显示分享图标
     *
     * @param show true显示，false不显示
     */
    @JavascriptInterface
    public void showShareSwitch(final String show) {
        // The flag stays a raw string such as "true". It is not parsed here, and needToShowView
        // interprets it.
        Log.d(LOG_TAG, "H5 调用了本地方法 - showShareSwitch 参数：" + show);
        if (webController != null) {
            TaskRunner.post(new Runnable() {
                @Override
                public void run() {
                    webController.needToShowView(AppConfig.CMD_IS_SHOW_SHARE_BTN, show);
                }
            });
        }
    }

    /**
     * webview底部导航栏，是否显示
     *
     * @param show true 显示webview导航条，false 不显示
     */
    @JavascriptInterface
    public void setNavigationbar(final String show) {
        // Same pattern as showShareSwitch, using CMD_IS_SHOW_NAV_BAR.
        Log.d(LOG_TAG, "H5 调用了本地方法 - setNavigationbar 参数：" + show);
        if (webController != null) {
            TaskRunner.post(new Runnable() {
                @Override
                public void run() {
                    webController.needToShowView(AppConfig.CMD_IS_SHOW_NAV_BAR, show);
                }
            });
        }
    }

    /**
     * 关闭页面
     */
    @JavascriptInterface
    public void closeView(String data) {
        // data is only logged. The close request carries no payload.
        Log.d(LOG_TAG, "H5 调用了本地方法 - closeView 参数：" + data);
        if (webController != null) {
            TaskRunner.post(new Runnable() {
                @Override
                public void run() {
                    webController.needToExecute(AppConfig.CMD_NOTIFY_H5_TO_CLOSE_VIEW);
                }
            });
        }
    }

    @JavascriptInterface
    public void app_closeWindow(String data) {
        // Same behaviour as closeView under the name other pages use.
        Log.d(LOG_TAG, "H5 调用了本地方法 - app_closeWindow 参数：" + data);
        if (webController != null) {
            TaskRunner.post(new Runnable() {
                @Override
                public void run() {
                    webController.needToExecute(AppConfig.CMD_NOTIFY_H5_TO_CLOSE_VIEW);
                }
            });
        }
    }

    /**
     * 注册H5关闭JS方法-队列
     *
     * @param action
     */
    @JavascriptInterface
    public void register_closeWindow(String action) {
        // Before closing, the action selects side effects. "ansClose" posts event 903, "ansDone"
        // sets KEY_FINISH_DAILY_ANSWER to true and posts event 904, and an empty or other action
        // only closes. The events are sent on the calling thread, while the close is posted.
        Log.d(LOG_TAG, "H5 调用了本地方法 - register_closeWindow 参数：" + action);
        if (webController != null) {
            if (!StringUtil.isEmpty(action)) {
                switch (action) {
                    case "ansClose":
                        EventBusUtil.sendEvent(new Event<>(903));
                        break;
                    case "ansDone":
                        // clearDailycache sets this flag back to false.
                        ShareManager.getInstance().putBoolean("KEY_FINISH_DAILY_ANSWER",true);
                        EventBusUtil.sendEvent(new Event<>(904));
                        break;
                }
            }
            TaskRunner.post(new Runnable() {
                @Override
                public void run() {
                    webController.needToExecute(AppConfig.CMD_NOTIFY_H5_TO_CLOSE_VIEW);
                }
            });
        }
    }

    /**
     * 解决h5每日测试缓存问题
     */
    @JavascriptInterface
    public void clearDailycache() {
        Log.d(LOG_TAG, "H5 调用了本地方法 - clearDailycache");
        // Undoes what register_closeWindow("ansDone") stores, and also sets
        // KEY_DELAY_ANSWER_CHANCE to 0. It does not need webController.
        ShareManager.getInstance().putBoolean("KEY_FINISH_DAILY_ANSWER",false);
        ShareManager.getInstance().putInt("KEY_DELAY_ANSWER_CHANCE",0);
    }

    /**
     * 跳转到支付Activity
     */
    @JavascriptInterface
    public void toPay(final String data) {
        // The payment payload is passed on opaquely with CMD_EXEC_TO_PAY. toPayWithStatus differs
        // only in its command constant.
        Log.d(LOG_TAG, "H5 调用了本地方法 - toPay 参数 ：" + data);
        if (webController != null) {
            TaskRunner.post(new Runnable() {
                @Override
                public void run() {
                    webController.needToExecute(AppConfig.CMD_EXEC_TO_PAY, data);
                }
            });
        }
    }

    /**
     * 带返回的支付接口
     *
     * @param data 传递值
     */
    @JavascriptInterface
    public void toPayWithStatus(final String data) {
        // Sends CMD_EXEC_TO_PAY_WITH_STATUS, so the host can tell this request apart from a plain
        // toPay.
        Log.d(LOG_TAG, "H5 调用了本地方法 - toPayWithStatus 参数 :" + data);
        if (webController != null) {
            TaskRunner.post(new Runnable() {
                @Override
                public void run() {
                    webController.needToExecute(AppConfig.CMD_EXEC_TO_PAY_WITH_STATUS, data);
                }
            });
        }
    }

    /**
     * 退出登录
     */
    @JavascriptInterface
    public void logout() {
        // Logout is done by the host through CMD_LOGOUT. This class clears no session itself.
        Log.d(LOG_TAG, "H5 调用了本地方法 - logout");
        if (webController != null) {
            TaskRunner.post(new Runnable() {
                @Override
                public void run() {
                    webController.needToExecute(AppConfig.CMD_LOGOUT);
                }
            });
        }
    }

    @JavascriptInterface
    public void downloadImage(final String data) {
        // The image description in data is passed to the host unparsed.
        Log.d(LOG_TAG, "H5 调用了本地方法 - downloadImage 参数：" + data);
        if (webController != null) {
            TaskRunner.post(new Runnable() {
                @Override
                public void run() {
                    webController.needToExecute(AppConfig.CMD_DOWNLOAD_IMAGE, data);
                }
            });
        }
    }

    @JavascriptInterface
    public void share(final String data) {
        // Passes the raw JSON string with CMD_SHARE. contentWebView sends a ShareBean object with
        // the same command instead.
        Log.d(LOG_TAG, "H5 调用了本地方法 - share 参数 :" + data);
        if (webController != null) {
            TaskRunner.post(new Runnable() {
                @Override
                public void run() {
                    webController.needToExecute(AppConfig.CMD_SHARE, data);
                }
            });
        }
    }

    /**
     * 跳转Native页面
     *
     * @param url
     */
    @JavascriptInterface
    public void startNativePage(final String url) {
        Log.d(LOG_TAG, "H5 调用了本地方法 - startNativePage 参数 ：" + url);
        if (webController != null && !TextUtils.isEmpty(url) && url.startsWith("zzt://")) {
            TaskRunner.post(new Runnable() {
                @Override
                public void run() {
                    webController.needToExecute(AppConfig.CMD_TO_NATIVE_PAGE, url);
                }
            });
        }
    }

    /**
     * 跳转Webview
     *
     * @param url 跳转的Webview页面
     */
    @JavascriptInterface
    public void startLocalPage(final String url) {
        Log.d(LOG_TAG, "H5 调用了本地方法 - startLocalPage 参数 ：" + url);
        // Any non-empty URL is forwarded, with no scheme check, unlike startNativePage.
        if (webController != null && !TextUtils.isEmpty(url)) {
            TaskRunner.post(new Runnable() {
                @Override
                public void run() {
                    webController.needToExecute(AppConfig.CMD_TO_WEB_PAGE, url);
                }
            });
        }
    }

    @JavascriptInterface
    public void printNamecard(final String deviceMac) {
        Log.d(LOG_TAG, "H5 调用了本地方法 - printNamecard 参数 ：" + deviceMac);
        // An empty device MAC is ignored. Otherwise printing goes through CMD_EXEC_PRINT.
        if (webController != null && !TextUtils.isEmpty(deviceMac)) {
            TaskRunner.post(new Runnable() {
                @Override
                public void run() {
                    webController.needToExecute(AppConfig.CMD_EXEC_PRINT, deviceMac);
                }
            });
        }
    }

    /**
     * 获取在线支付数据
     */
    @JavascriptInterface
    public String getOnlinePayData() {
        // Serializes the whole pickup history list from PickupHistoryHelper. The same JSON is
        // written to both Log and RecordLogger with the current time.
        String data =  JsonUtil.toJson(PickupHistoryHelper.getPickupHistoryList());
        Log.d(LOG_TAG, "H5 调用了本地方法 - getOnlinePayData : data :" + data);
        RecordLogger.log(MinePresenter.class.getName(),"getOnlinePayData","", new Date(), null,"H5 调用了本地方法 --getOnlinePayData--data--" + data);
        return data;
    }


    @JavascriptInterface
    public void refreshCollectListData(){
        Log.d(LOG_TAG, "H5 调用了本地方法 - refreshCollectListData ");
        // Posts event 1100 with no payload. It works even after detach because it does not use
        // webController.
        EventBusUtil.sendEvent(new Event<>(1100));
    }

    /**
     * Hybrid 保存数据
     *
     * @param key
     * @param value
     */
    @JavascriptInterface
    public void h5_to_nativeSetWebStorageData(String key, String value) {
        Log.d(LOG_TAG, "H5 调用了本地方法 - h5_to_nativeSetWebStorageData key:" + key + ";  value:" + value);
        // WebStorageData is a shared singleton, so a value one page stores here can be read by any
        // other page through h5_to_nativeGetWebStorageData.
        WebStorageData.getInstance().putData(key, value);
    }

    /**
     * 提供H5获取数据接口
     *
     * @param key
     */
    @JavascriptInterface
    public String h5_to_nativeGetWebStorageData(String key) {
        // Returns whatever WebStorageData holds for the key. What an unknown key gives depends on
        // that class.
        String value = WebStorageData.getInstance().getData(key);
        Log.d(LOG_TAG, "H5 调用了本地方法 - h5_to_nativeGetWebStorageData key:" + key + ";  value:" + value);
        return value;
    }

    /**
     * 支付宝授权状态
     */
    @JavascriptInterface
    public void alipayAuthorizedWithStatus(String data) {
        Log.d(LOG_TAG, "H5 调用了本地方法 - alipayAuthorizedWithStatus data : " + data);
        // Runs directly on the bridge thread and is not posted, unlike most commands here.
        if (webController != null) webController.onAlipayAuthorized(data);
    }

    @JavascriptInterface
    public void scanCode(String param) {
        Log.d(LOG_TAG, "H5 调用了本地方法 - scanCode data:" + param);
        // The JSON is parsed on the calling thread before the null check and before the task is
        // posted.
        final ScanPagerBean bean = JsonUtil.fromJson(param, ScanPagerBean.class);
        if (webController != null) {
            TaskRunner.post(new Runnable() {
                @Override
                public void run() {
                    // requestCode 0 selects 1103, and any other value, for example 2, selects
                    // 1104. The page's callback name and bill info go to ScanBarAct unchanged.
                    int SCAN_BILL_NUMBER_FUNCTION = 1103;//扫描订单条形码回调参数
                    int SCAN_LAUNDRY_NUMBER_FUNCTION = 1104;//扫描订单条形码回调参数洗衣袋
                    ScanBarAct.toScanBar(webController.getActivity(), bean.getCallBack(), bean.getRequestCode() == 0 ? SCAN_BILL_NUMBER_FUNCTION : SCAN_LAUNDRY_NUMBER_FUNCTION, bean.getBillInfo());
                }
            });
        }
    }

    @JavascriptInterface
    public void contentWebView(final String content) {
        //本地分享，分享文字和链接
        Log.d(LOG_TAG, "H5 调用了本地方法 - contentWebView data:" + content);
        if (webController != null) {
            // Only content, title, url and shareType are copied into a new ShareBean below. Any
            // other field from the page does not reach the share path.
            final ShareBean bean = JsonUtil.fromJson(content, ShareBean.class);
            TaskRunner.post(new Runnable() {
                @Override
                public void run() {
                    ShareBean mBean = new ShareBean();
                    mBean.setContent(bean.getContent());
                    mBean.setTitle(bean.getTitle());
                    mBean.setUrl(bean.getUrl());
                    mBean.setShareType(bean.getShareType());
                    // A local share opens ShareDialogAct directly. Every other type goes through
                    // CMD_SHARE, and only while the Activity is not finishing.
                    if (mBean.getShareType() == ShareBean.SHARE_TYPE_LOCAL) {
                        ShareDialogAct.toShare(webController.getActivity(), mBean);
                    } else {
                        if (!Util.isActivityFinish(webController.getActivity())) {
                            webController.needToExecute(AppConfig.CMD_SHARE, mBean);
                        }
                    }
                }
            });
        }
    }

    /**
     * @methed getLocationAddress
     * @description 获取用户定位信息
     * @return: java.lang.String
     */
    @JavascriptInterface
    public String getLocationAddress() {
        Log.d(LOG_TAG, "H5 调用了本地方法 - getLocationAddress");
        // Reads the last cached fix from GPSManager and asks for no new fix. It returns "" when
        // there is no fix or when any exception is thrown while building the map.
        Map<String, String> location = new HashMap<>();
        String json = "";
        try {
            BDLocation mBDLocation = GPSManager.getInstance().getLast();
            if (mBDLocation != null) {
                Address address = mBDLocation.getAddress();
                location.put("province", address.province);
                location.put("city", address.city);
                location.put("district", address.district);
                // Street and number are joined with no separator, so "Main St" and "12" become
                // "Main St12".
                location.put("street", address.street + address.streetNumber);
                // Coordinates are sent as strings, not numbers, in the JSON.
                location.put("longitude", String.valueOf(mBDLocation.getLongitude()));
                location.put("latitude", String.valueOf(mBDLocation.getLatitude()));
                json = JsonUtil.toJson(location);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * @methed jumpToWechatMini
     * @description 小程序跳转
     * @return: void
     */
    @JavascriptInterface
    public void jumpToWechatMini(String data) {
        // The log names this call jumpToWechatApplet, so search the log for that name. The raw
        // data goes to WeixinMiniProgram only if the WeChat app is installed, and otherwise a
        // toast asks the user to install it.
        Log.d(LOG_TAG, "H5 调用了本地方法 - jumpToWechatApplet");
        if (PackageUtil.isWeixinAvilible(webController.getActivity())) {
            WeixinMiniProgram.launchMiniProgram(webController.getActivity(), data);
        } else {
            ToastUtil.toast(webController.getActivity(), "请先安装微信");
        }
    }

    /**
     * @method: h5_to_bindingAlipayAccount
     * @description: 绑定支付宝
     * @return: void
     */
    @JavascriptInterface
    public void h5_to_bindingAlipayAccount(final String authStr) {
        Log.d(LOG_TAG, "H5 调用了本地方法 - h5_to_bindingAlipayAccount authStr = " + authStr);
        // The auth string is passed unchanged with CMD_ALIPAY_BINDING_ACCOUNT. This method does
        // not test webController for null first.
        TaskRunner.post(new Runnable() {
            @Override
            public void run() {
                webController.needToExecute(AppConfig.CMD_ALIPAY_BINDING_ACCOUNT,authStr);
            }
        });
    }

    /**
     * @method: h5_to_bindingWechatAccount
     * @description：绑定微信
     * @return: void
     */
    @JavascriptInterface
    public void h5_to_bindingWechatAccount() {
        // Takes no payload and sends only CMD_WECHAT_BINDING_ACCOUNT.
        Log.d(LOG_TAG, "H5 调用了本地方法 - h5_to_bindingWechatAccount");
        TaskRunner.post(new Runnable() {
            @Override
            public void run() {
                webController.needToExecute(AppConfig.CMD_WECHAT_BINDING_ACCOUNT);
            }
        });
    }

    /**
     * @method: h5_to_personAuthentication
     * @description: 绑定实名
     * @return: void
     */
    @JavascriptInterface
    public void h5_to_personAuthentication() {
        // Takes no payload and sends only CMD_PERSON_AUTHENTICATION.
        Log.d(LOG_TAG, "H5 调用了本地方法 - h5_to_personAuthentication");
        TaskRunner.post(new Runnable() {
            @Override
            public void run() {
                webController.needToExecute(AppConfig.CMD_PERSON_AUTHENTICATION);
            }
        });
    }

    /**
     * @method: h5_to_isInstallWechat
     * @description: 判断是否安装微信
     * @return: java.lang.String
     */
    @JavascriptInterface
    public String h5_to_isInstallWechat() {
        Log.d(LOG_TAG, "H5 调用了本地方法 - h5_to_isInstallWechat");
        // The JSON is built by string concatenation and gives, for example, {"isInstall" : true}.
        return "{\"isInstall\" : " + PackageUtil.isWeixinAvilible(webController.getActivity()) +"}";
    }

    /**
     * @method: checkVersionForUpdates
     * @description : h5调用检查更新
     * @return: void
     */
    @SuppressLint("CheckResult")
    @JavascriptInterface
    public void checkVersionForUpdates() {
        Log.d(LOG_TAG, "H5 调用了本地方法 - checkVersionForUpdates");
        TaskRunner.post(new Runnable() {
            @Override
            public void run() {
                // Unlike needToExecute, this uses executeCommand with a WebCmdObject that names
                // onCheckVersionCallback as the JavaScript function. The Bundle marks the request
                // as coming from the hybrid page for UpdateManager.
                WebCmdObject object = new WebCmdObject();
                object.cmd = AppConfig.CMD_CHECK_VERSION;
                object.jsName = "onCheckVersionCallback";
                Bundle bundle = new Bundle();
                bundle.putInt(UpdateManager.CHECK_VERSION_FROM, UpdateManager.CHECK_VERSION_FROM_HYBRID);
                webController.executeCommand(object, bundle);
            }
        });
    }

    /**
     * @method: openBluetoothBarrel
     * @description : H5打开蓝牙object
     * @return: void
     */
    @JavascriptInterface
    public void openBluetoothBarrel(final String data) {
        Log.d(LOG_TAG, "H5 调用了本地方法 - openBluetoothBarrel data = " + data);
        // Skipped when the Activity is finishing, so no Bluetooth connect starts for a page that
        // is closing.
        if (webController != null && !Util.isActivityFinish(webController.getActivity())) {
            TaskRunner.post(new Runnable() {
                @Override
                public void run() {
                    webController.needToExecute(AppConfig.CMD_CONNECT_BLUETOOTH_BARREL,data);
                }
            });
        }
    }

    /**
     * @method: logPageCode
     * @description ：h5打点
     * @return: void
     */
    @JavascriptInterface
    public void logPageCode(final String pageCode) {
        Log.d(LOG_TAG, "H5 调用了本地方法 - logPageCode 参数 = " + pageCode);
        // An empty page code is dropped. Otherwise an event "HYBRID_LOG" is sent with the code
        // under HYBRID_PAGE_CODE.
        if (!StringUtil.isEmpty(pageCode)){
            Map<String,String> map = new HashMap<>();
            map.put("HYBRID_PAGE_CODE",pageCode);
            UMLogEvent.onEvent("HYBRID_LOG",map);
        }
    }

    /**
     * @method: trackingEvent
     * @description ：h5点击事件打点
     * @return: void
     */
    @JavascriptInterface
    public void trackingEvent(final String data) {
        Log.d(LOG_TAG, "H5 调用了本地方法 - trackingEvent data = " + data);
        try {
            // data must be a JSON object with both category and action. For example,
            // {"category":"home","action":"tap"} sends event "home" with ACTION_CODE "tap". A
            // missing key or bad JSON throws, is printed, and nothing is sent.
            JSONObject json = NBSJSONObjectInstrumentation.init(data);
            String category = json.getString("category");
            String action = json.getString("action");

            Map<String,String> map = new HashMap<>();
            map.put("ACTION_CODE",action);
            UMLogEvent.onEvent(category, map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @method: showReloadView
     * @description ：显示重新加载页面
     * @return: void
     */
    @JavascriptInterface
    public void showReloadView() {
        Log.d(LOG_TAG, "H5 调用了本地方法 -showReloadView ");
        if (webController != null) {
            // Loads the reload page bundled in the app assets with close=1. The page name and
            // query are fixed here.
            webController.loadUrl("file:///android_asset/reload/reload.html?close=1");
        }
    }

    /**
     * @method: startRecord
     * @description : h5开始录音
     * @return: java.lang.String
     */
    @JavascriptInterface
    public String startRecord(String data) {
        String result;
        try {
            JSONObject jsonObject = NBSJSONObjectInstrumentation.init(data);
            // data must hold an integer duration, which is passed on as a string. A missing or
            // non-numeric value throws and returns "failed".
            int duration = jsonObject.getInt("duration");
            Activity activity = webController.getActivity();
            recorder = new VoiceRecognizer(activity, null);
            recorder.startRecognizing(String.valueOf(duration));
            // "success" only means that recognition started without an exception, not that
            // anything was recorded.
            result = "success";
        } catch (Exception e) {
            e.printStackTrace();
            result = "failed";
        }
        return result;
    }

    /**
     * @method: stopRecord
     * @description : h5停止录音
     * @return: java.lang.String
     */
    @JavascriptInterface
    public String stopRecord(final String data) {
        String result;
        try {
            // With no earlier startRecord nothing is scheduled, the page gets no callback, and the
            // call still returns "success".
            if (recorder != null) {
                JSONObject jsonObject = NBSJSONObjectInstrumentation.init(data);
                final String callbackName = jsonObject.getString("callbackName");
                // Recognition stops 1200 ms after this call. The returned "success" only means the
                // stop was scheduled, and the real status arrives later through the callback.
                TaskRunner.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        String status = recorder.stopRecognizing() ? "success" : "failed";
                        // The template gets the status first and the page's callback name second.
                        webController.loadJavascript(String.format(AppConfig.JS_STOP_RECORD_CALLBACK, status, callbackName));
                    }
                }, 1200L);
            }
            result = "success";
        } catch (Exception e) {
            e.printStackTrace();
            result = "failed";
        }
        return result;
    }

    /**
     * @method: vibrate
     * @description : 震动
     * @return: void
     */
    @JavascriptInterface
    public void vibrate(String data) {
        // "0" gives a 50 ms pulse, and any other value, including null, gives 400 ms.
        Vibrator vibrator = (Vibrator) webController.getActivity().getSystemService(Activity.VIBRATOR_SERVICE);
        if ("0".equals(data)) {
            vibrator.vibrate(50);
        } else {
            vibrator.vibrate(400);
        }
    }

    /**
     * @method: getDirectionData
     * @description :前往地址
     * @return: java.lang.String
     */
    @JavascriptInterface
    public String getDirectionData() {
        // Returns the stored route data string as it is, without parsing it.
        return ShareManager.getInstance().getString("KEY_HOME_ROUTE_DATA");
    }

    /**
     * @method: getUnsignData
     * @description : 未签收数据
     * @return: java.lang.String
     */
    @JavascriptInterface
    public String getUnsignData() {
        // Serializes whatever MapTaskManager currently holds as unsigned data.
        String jsonData = JsonUtil.toJson(MapTaskManager.getInstance().getUnsignData());
        Log.d(LOG_TAG, "H5 调用了本地方法 - getUnsignData jsonData = " + jsonData);
        return jsonData;
    }

    /**
     * @method: getGeoPosition
     * @description : 获取定位，结果通过 onGeoPositionCallback 回传给H5
     * @return: void
     */
    @JavascriptInterface
    public void getGeoPosition() {
        // Unlike getLocationAddress, this asks for a fresh single fix. The answer comes
        // asynchronously through GeoPositionListener and not as a return value.
        TaskRunner.post(new Runnable() {
            @Override
            public void run() {
                GPSManager.getInstance().requestSingleLocation(new GeoPositionListener());
            }
        });
    }

    /**
     * A new listener is made for each request. It checks webController and its Activity, so a fix
     * that arrives after detach or after the page is gone is dropped.
     */
    private class GeoPositionListener implements GPSListener {
        @Override
        public void onObtainedGPS(BDLocation bdLocation) {
            if (webController != null && webController.getActivity() != null) {
                LocationBean locationBean = new LocationBean();
                // A null fix sends status false with no result. A real fix sends status true and a
                // GpsBean of longitude and latitude, both through onGeoPositionCallback if the
                // page defined it.
                if (null == bdLocation) {//定位失败
                    locationBean.setStatus(false);
                    webController.loadJavascript(String.format("javascript:if(typeof onGeoPositionCallback != 'undefined'){ onGeoPositionCallback(%1$s) }", JsonUtil.toJson(locationBean)));
                } else {
                    Log.d(LOG_TAG, "H5 调用了本地定位 经纬度 = （" + bdLocation.getLongitude() + "," + bdLocation.getLatitude() + ")");
                    locationBean.setStatus(true);
                    locationBean.setResult(new LocationBean.GpsBean(bdLocation.getLongitude(), bdLocation.getLatitude()));
                    webController.loadJavascript(String.format("javascript:if(typeof onGeoPositionCallback != 'undefined'){ onGeoPositionCallback(%1$s) }", JsonUtil.toJson(locationBean)));
                }
            }
        }
    }
}
