/*
 * Exposes device and account features to Weex pages as JS-callable methods, and each reply is a
 * CNWXResponse (success, error, errorCode, data) turned into a map by WeexManager.getResponseMap
 * before it reaches the JS callback. The photo methods do not answer at once. They start the
 * camera with request code 100 or the gallery picker with code 101 and park the callback in
 * WeexManager under "take_photo" or "choose_photo". onActivityResult then routes the result
 * through handleImage or handleChooseImage, and showImageToWeex answers the parked callback by its
 * key. mNeedSyncToGalley is shared between takePhotoNoSyncToGalley, which clears it, and
 * handleImage, which reads it and then restores it to true. The account methods read and write the
 * user and session through CourierSDK's account service and LoginManager.
 */
package com.milavan.sdk.common.weex.extend.module;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.milavan.login.LoginCallback;
import com.milavan.login.LoginManager;
import com.milavan.login.service.EnterpriseLogin;
import com.milavan.sdk.CourierSDK;
import com.milavan.sdk.common.util.BitmapUtils;
import com.milavan.sdk.common.util.Environment;
import com.milavan.sdk.common.util.Log;
import com.milavan.sdk.common.util.NetUtil;
import com.milavan.sdk.common.util.PhoneCallUtils;
import com.milavan.sdk.common.util.StringUtil;
import com.milavan.sdk.common.webview.model.H5BaseRequestParam;
import com.milavan.sdk.common.webview.model.UserModel;
import com.milavan.sdk.common.weex.base.WeexManager;
import com.milavan.sdk.common.weex.model.CNWXResponse;
import com.milavan.sdk.user.LoginError;
import com.milavan.sdk.user.LoginListener;
import com.milavan.sdk.user.account.BaseAccountService;
import com.milavan.sdk.user.entity.Session;
import com.milavan.sdk.user.entity.User;
import com.milavan.sdk.user.entity.UserInfo;
import com.milavan.sdk.user.push.ACCSPushManager;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;

import java.io.File;
import java.io.FileNotFoundException;
import java.net.URLDecoder;
import java.util.Map;
import java.util.concurrent.Executor;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.NullGuard;

import workflow.ThreadChecker;

/**
 * 此类用来实现客户端一些基础功能
 */
@NBSInstrumented
public class CNWXBaseHybridModule extends WXModule {

    /**
     * Tag for every Log call in this module.
     */
    public static final String TAG = "CNWXBaseHybridModule";

    /**
     * 是否插进相册 默认true
     */
    private boolean mNeedSyncToGalley = true;

    public CNWXBaseHybridModule() {
        super();
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
    }

    /**
     * 拨打电话
     */
    @JSMethod
    public void makePhoneCall(String phoneNumber, final JSCallback callback) {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        Log.i(TAG, phoneNumber);
        CNWXResponse response = new CNWXResponse();
        // A blank number is reported as a failure and nothing is dialed. Otherwise success is
        // reported right after PhoneCallUtils.requestCall, so success only means the request was
        // made.
        if (StringUtil.isBlank(phoneNumber)) {
            response.success = false;
            response.error = "电话号码为空";
        } else {
            PhoneCallUtils.requestCall(mWXSDKInstance.getContext(), phoneNumber);
            response.success = true;
        }

        // The callback is used here without a null check, unlike jumpToSetting or setBaseInfo, so
        // callers of this method must pass one.
        callback.invoke(WeexManager.getResponseMap(response));
    }

    /**
     * 拍照
     * 返回值:photoURL
     */
    @JSMethod
    public void takePhoto(final JSCallback callback) {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera writes to the Uri from BitmapUtils.getUri(context, true). When the result
        // carries no Intent, handleImage falls back to BitmapUtils.getUri(context, false).
        intent.putExtra(MediaStore.EXTRA_OUTPUT, BitmapUtils.getUri(mWXSDKInstance.getContext(), true));
        ((Activity) mWXSDKInstance.getContext()).startActivityForResult(intent, 100);
        // The callback is not invoked here. It is stored under "take_photo" and answered later by
        // showImageToWeex through WeexManager.invokeAndKeepAlive, and only if the capture
        // succeeds.
        WeexManager.addCallback("take_photo", callback);
    }

    /**
     * 拍照  不插入相册
     */
    @JSMethod
    public void takePhotoNoSyncToGalley(final JSCallback callback) {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Clearing the flag makes handleImage skip the gallery insert. handleImage sets it back to
        // true after one result, so the opt-out covers a single capture, and a cancelled capture
        // leaves it cleared until the next successful one.
        mNeedSyncToGalley = false;
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, BitmapUtils.getUri(mWXSDKInstance.getContext(), true));
        ((Activity) mWXSDKInstance.getContext()).startActivityForResult(intent, 100);
        WeexManager.addCallback("take_photo", callback);
    }

    /**
     * 从相册选取
     */
    @JSMethod
    public void selectPhotoFromAlbum(final JSCallback callback) {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Request code 101 is what onActivityResult uses to send this result to the path-lookup
        // branch instead of handleImage.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        ((Activity) mWXSDKInstance.getContext()).startActivityForResult(intent, 101);
        WeexManager.addCallback("choose_photo", callback);
    }

    /**
     * 删除图片
     */
    @JSMethod()
    public void removePhoto(String filePath, final JSCallback callback) {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        File file;
        CNWXResponse responseCNWX = new CNWXResponse();
        if (filePath.startsWith("file://")) {
            Uri uri = Uri.parse(filePath);
            file = new File(uri.getPath());
        } else {
            file = new File(filePath);
        }
        // Only an existing regular file is deleted. A directory gets the same "not exist" error as
        // a missing path.
        if (file.exists() && file.isFile()) {
            if (file.delete()) {
                responseCNWX.success = true;
            } else {
                responseCNWX.success = false;
                responseCNWX.error = "删除失败";
            }
        } else {
            responseCNWX.success = false;
            responseCNWX.error = "文件不存在";
        }

        callback.invoke(WeexManager.getResponseMap(responseCNWX));
    }

    /**
     * Builds a snapshot of the current account for the page: open ID, session code, cp code, a
     * UserModel of the user and the user agent. success is always true.
     */
    @JSMethod()
    public void getBaseInfo(final JSCallback callback) {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        CNWXResponse<H5BaseRequestParam> responseCNWX = new CNWXResponse<>();
        H5BaseRequestParam baseRequestParam = new H5BaseRequestParam();
        baseRequestParam.user_id = CourierSDK.instance().accountService().userInfo().getOpenID();
        baseRequestParam.session_code = CourierSDK.instance().accountService().session().getSession();
        baseRequestParam.cp_code = CourierSDK.instance().accountService().userInfo().getCpCode();
        baseRequestParam.userinfo = new UserModel(CourierSDK.instance().accountService().userInfo());
        baseRequestParam.userinfo.session_id = CourierSDK.instance().accountService().session().getSession();
        // The user-agent string is parsed with fastjson, so Environment.getUserAgent must return
        // JSON object text or the parse fails.
        baseRequestParam.user_agent = JSON.parseObject(Environment.getUserAgent(
            CourierSDK.instance().getApplicationContext()));
        // unbind_alipay_enabled is true only when the host is not the courier app.
        baseRequestParam.userinfo.unbind_alipay_enabled = !CourierSDK.instance().isCourierAPP();
        responseCNWX.success = true;
        responseCNWX.data = baseRequestParam;
        callback.invoke(WeexManager.getResponseMap(responseCNWX));
    }


    /**
     * Looks up the user and session stored for one user type. An empty userType or a missing user
     * leaves userinfo unset, and session_id is filled only when both the user and the session
     * exist.
     */
    @JSMethod()
    public void getLoginInfoWithSessionType(String userType, final JSCallback callback) {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        CNWXResponse<H5BaseRequestParam> responseCNWX = new CNWXResponse<>();
        H5BaseRequestParam baseRequestParam = new H5BaseRequestParam();
        if (!TextUtils.isEmpty(userType)) {
            User user = CourierSDK.instance().accountService().userInfo(userType);
            Session session = CourierSDK.instance().accountService().session(userType);
            if (user != null) {
                baseRequestParam.userinfo = new UserModel(user);
                if (session != null) {
                    baseRequestParam.userinfo.session_id = session.getSession();
                }
            }
        }

        // Success is reported even when nothing was found, so the page must check userinfo itself.
        responseCNWX.success = true;
        responseCNWX.data = baseRequestParam;
        callback.invoke(WeexManager.getResponseMap(responseCNWX));
    }

    /**
     * 拉设置
     */
    @JSMethod
    public void jumpToSetting(final JSCallback callback) {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Opens the system settings screen. The optional callback gets success as soon as the
        // activity is started.
        Intent intent = new Intent(Settings.ACTION_SETTINGS);
        mWXSDKInstance.getContext().startActivity(intent);
        if (callback != null) {
            CNWXResponse responseCNWX = new CNWXResponse();
            responseCNWX.success = true;
            callback.invoke(WeexManager.getResponseMap(responseCNWX));
        }
    }

    /**
     * 设置User
     */
    @JSMethod
    public void setBaseInfo(String userStr, final JSCallback callback) {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // userStr is parsed by fastjson into a User and saved only when parsing yields an object.
        // The callback still gets success when nothing was saved.
        User user = JSONObject.parseObject(userStr, User.class);
        if (user != null) {
            CourierSDK.instance().accountService().saveUserInfo(user);
        }
        CNWXResponse responseCNWX = new CNWXResponse();
        if (callback != null) {
            responseCNWX.success = true;
            responseCNWX.data = null;
            callback.invoke(WeexManager.getResponseMap(responseCNWX));
        }
    }

    /**
     * 从原有数据上直接修改User数据
     */
    @JSMethod
    public void updateBaseInfoFrom(String userStr, final JSCallback callback) {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // The raw user JSON is written to the error log on every call.
        Log.e(TAG, userStr);
        Map map = (Map) JSON.parse(userStr);
        // The parsed map is passed to combindUserform on the currently stored user. A non-null
        // result replaces the saved user.
        User user = CourierSDK.instance().accountService().userInfo().combindUserform(map);
        if (user != null) {
            CourierSDK.instance().accountService().saveUserInfo(user);
        }

        CNWXResponse responseCNWX = new CNWXResponse();
        if (callback != null) {
            responseCNWX.success = true;
            responseCNWX.data = null;
            callback.invoke(WeexManager.getResponseMap(responseCNWX));
        }


    }


    /**
     * 发送短信
     */
    @JSMethod
    public void sendMessage(String contentStr, final JSCallback callback) {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // contentStr is URL-encoded JSON with phoneNumbers and content. An empty string does
        // nothing, and any exception is only printed, so in both cases the callback is never
        // invoked.
        try {
            if (!TextUtils.isEmpty(contentStr)) {
                contentStr = URLDecoder.decode(contentStr, "utf-8");
                org.json.JSONObject json = NBSJSONObjectInstrumentation.init(contentStr);
                String phoneNumbers = json.optString("phoneNumbers", "");
                String content = json.optString("content", "");
                if (!TextUtils.isEmpty(phoneNumbers)) {
                    // Commas become semicolons as the recipient separator, so "138,139" yields the
                    // URI "smsto:138;139". An empty list still opens the composer with no
                    // recipient.
                    phoneNumbers = phoneNumbers.replace(",", ";");
                }
                Uri uri = Uri.parse("smsto:" + phoneNumbers);
                Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
                intent.putExtra("sms_body", content);
                mWXSDKInstance.getContext().startActivity(intent);
                CNWXResponse responseCNWX = new CNWXResponse();
                if (callback != null) {
                    responseCNWX.success = true;
                    responseCNWX.data = null;
                    callback.invoke(WeexManager.getResponseMap(responseCNWX));
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 刷新session
     */
    @JSMethod
    public void refreshToken(final JSCallback callback) {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        CNWXResponse responseCNWX = new CNWXResponse();
        // With no network the reply is an error with errorCode "-1" and no login is attempted.
        if (!NetUtil.isNetworkConnected(mWXSDKInstance.getContext())) {
            if (callback != null) {
                responseCNWX.success = false;
                responseCNWX.error = "无网络连接...";
                responseCNWX.errorCode = "-1";
                callback.invoke(WeexManager.getResponseMap(responseCNWX));
            }
        } else {
            if (!CourierSDK.instance().isCourierAPP()) {
                // Outside the courier app a refresh is a full sdkLogin with the CP user info,
                // which answers the same callback.
                sdkLogin(callback);
            } else {
                // The session code and refresh token come from the primary account of the current
                // LoginManager session, so this branch expects a logged-in session to exist.
                String sessionCode = LoginManager.instance().getSession().getPrimaryAccount().sessionDO.session_code;
                String refreshToken = LoginManager.instance().getSession().getPrimaryAccount().sessionDO.refresh_token;
                LoginManager.instance().loginByRefreshToken(refreshToken, sessionCode, new LoginCallback() {

                    @Override
                    public void onSuccess(final com.milavan.login.data.Session data) {
                        // A SessionLoginListener is built only to reuse its success path, which
                        // puts the refreshed session into responseCNWX.data and invokes the
                        // callback.
                        new SessionLoginListener(callback, responseCNWX, data).onSuccess();
                    }

                    @Override
                    public void onFail(LoginError loginError) {
                        // A null loginError still yields success false, just without error or
                        // errorCode.
                        if (callback != null) {
                            responseCNWX.success = false;
                            if (loginError != null) {
                                responseCNWX.error = loginError.message;
                                responseCNWX.errorCode = loginError.code + "";
                            }
                            callback.invoke(WeexManager.getResponseMap(responseCNWX));
                        }

                    }
                });
            }
        }

    }

    /**
     * 回调判断
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Only RESULT_OK is handled. A cancelled camera or picker leaves the stored callback
        // unanswered.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 100) {
                handleImage(data);
            } else if (requestCode == 101) {
                // The picked content Uri is queried for the DATA column to get a filesystem path.
                Uri uri = data.getData();
                String[] projection = new String[]{MediaStore.Images.Media.DATA};
                //查询我们需要的数据
                Cursor cursor = mWXSDKInstance.getContext().getContentResolver().query(uri, projection, null,
                    null, null);
                String picturePath = null;
                try {
                    int columnIndex = cursor.getColumnIndex(projection[0]);
                    // If the cursor is empty or lacks the column, picturePath stays null and
                    // handleChooseImage does nothing.
                    if (cursor.moveToFirst() && columnIndex != -1) {
                        picturePath = cursor.getString(columnIndex); //获取照片路径
                    }
                } finally {
                    // The cursor is closed in finally, so it is released even if reading the path
                    // throws.
                    cursor.close();
                }
                handleChooseImage(picturePath);
            }
        }
    }


    /**
     * 处理拍照回来图片转换
     */
    private void handleImage(Intent data) {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Picks the image Uri. With no result Intent it falls back to BitmapUtils.getUri(context,
        // false). With data or extras it takes data.getData(), which can still be null when only
        // extras came back.
        Uri uri = null;
        if (data == null) {
            uri = BitmapUtils.getUri(mWXSDKInstance.getContext(), false);
        } else if (data.getData() != null || data.getExtras() != null) { //防止没有返回结果
            uri = data.getData();
        }
        // The Uri, the raw Intent and request code 100 all go to BitmapUtils.saveBitmap, and its
        // result decides whether the page is answered.
        boolean bSuccess = BitmapUtils.saveBitmap(mWXSDKInstance.getContext(), uri, data, 100);

        // The gallery copy is made only for "file" scheme Uris with a path, and only while syncing
        // is enabled.
        if (uri != null && mNeedSyncToGalley && "file".equals(uri.getScheme()) && uri.getPath() != null) {
            final String fileName;
            String filePath = uri.getPath();
            // The path is split at the last slash, so "/a/b/c.jpg" gives lastSplit 4, fileName
            // "c.jpg" and directory "/a/b". With no slash, fileName is empty and the whole path is
            // used.
            int lastSplit = filePath.lastIndexOf("/");
            if (lastSplit != -1) {
                fileName = filePath.substring(lastSplit + 1);
            } else {
                fileName = "";
            }
            // The MediaStore insert and the scanner broadcast run on ThreadChecker's executor.
            // They can finish after the page has already been answered below.
            Executor executor = ThreadChecker.executor();
            final Uri scanUri = uri;
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (TextUtils.isEmpty(fileName)) {
                            MediaStore.Images.Media.insertImage(
                                mWXSDKInstance.getContext().getContentResolver(), filePath,
                                fileName, null);
                        } else {
                            String fileDirPath = filePath.substring(0, lastSplit);
                            MediaStore.Images.Media.insertImage(
                                mWXSDKInstance.getContext().getContentResolver(),
                                fileDirPath,
                                fileName,
                                null);
                        }
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                    // The media-scan broadcast is sent even when insertImage threw
                    // FileNotFoundException.
                    mWXSDKInstance.getContext().sendBroadcast(
                        new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scanUri));
                }
            });
        }
        // Restores the default so the next takePhoto syncs to the gallery again.
        if (!mNeedSyncToGalley) {
            mNeedSyncToGalley = true;
        }
        // The page is answered only when saving succeeded. A null Uri (extras but no data) is
        // replaced with the getUri(context, false) fallback first.
        if (bSuccess) {
            if (uri == null) {
                uri = BitmapUtils.getUri(mWXSDKInstance.getContext(), false);
            }
            showImageToWeex(uri, "take_photo");
        }
    }


    /**
     * 处理选取相册图片转化
     */
    private void handleChooseImage(String path) {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        if (!TextUtils.isEmpty(path)) {
            // The picked file is decoded and re-saved through BitmapUtils.saveImage with request
            // code 101. Only a non-blank returned location is sent to the page.
            Bitmap image = NBSBitmapFactoryInstrumentation.decodeFile(path);
            String loadUrl = BitmapUtils.saveImage(mWXSDKInstance.getContext(), image, path, 101);
            if (StringUtil.isNotBlank(loadUrl)) {
                showImageToWeex(Uri.parse(loadUrl), "choose_photo");
            }
        }
    }


    /**
     * 调用完毕，转化的链接地址，返回给weex界面调用
     */
    private void showImageToWeex(Uri uri, String callback) {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // A null Uri or empty path sends nothing, so the stored callback stays waiting.
        if (uri != null && !TextUtils.isEmpty(uri.getPath())) {
            String remoteFilePath = uri.getPath();
            Log.e(TAG, "remoteFilePath:" + remoteFilePath);
            CNWXResponse<JSONObject> responseCNWX = new CNWXResponse<>();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("photoURL", "file://" + uri.getPath());
            responseCNWX.success = true;
            responseCNWX.data = jsonObject;
            // The reply goes to the callback stored under the given key ("take_photo" or
            // "choose_photo"), not to a callback passed in.
            WeexManager.invokeAndKeepAlive(callback, responseCNWX);
        }
    }

    /**
     * 更换手机号
     */
    @JSMethod
    public void changeMobile(final JSCallback callback) {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // The Weex context is cast to Activity. If it is null, no reply is sent at all.
        final Activity activity = (Activity) mWXSDKInstance.getContext();
        final CNWXResponse<JSONObject> responseCNWX = new CNWXResponse<>();
        if (activity != null) {
            if (!NetUtil.isNetworkConnected(activity)) {
                responseCNWX.success = false;
                // The no-network code here is "-1000", whereas refreshToken uses "-1".
                responseCNWX.errorCode = "-1000";
                responseCNWX.error = "无网络连接...";
                callback.invoke(WeexManager.getResponseMap(responseCNWX));
            } else {
                // On success the LoginManager session is returned under "dataJson". On failure its
                // code and message are copied into the reply.
                LoginManager.instance().changeMobile(activity, true, new LoginCallback() {

                    @Override
                    public void onSuccess(final com.milavan.login.data.Session data) {
                        responseCNWX.success = true;
                        responseCNWX.data = new JSONObject();
                        responseCNWX.data.put("dataJson", data);
                        callback.invoke(WeexManager.getResponseMap(responseCNWX));
                    }

                    @Override
                    public void onFail(LoginError loginError) {
                        responseCNWX.success = false;
                        responseCNWX.errorCode = loginError.code + "";
                        responseCNWX.error = loginError.message;
                        callback.invoke(WeexManager.getResponseMap(responseCNWX));
                    }
                });
            }
        }
    }

    /**
     * 绑定支付宝账号二次登录
     */
    @JSMethod
    public void changeAlipay(final JSCallback callback) {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        final Activity activity = (Activity) mWXSDKInstance.getContext();
        if (activity != null) {
            if (!NetUtil.isNetworkConnected(activity)) {
                CNWXResponse<JSONObject> responseCNWX = new CNWXResponse<>();
                responseCNWX.success = false;
                responseCNWX.errorCode = "-1000";
                responseCNWX.error = "无网络连接...";
                callback.invoke(WeexManager.getResponseMap(responseCNWX));
            } else {
                // Same flow as changeMobile, but runs changeAliPay and builds a fresh response in
                // each branch.
                LoginManager.instance().changeAliPay(activity, new LoginCallback() {

                    @Override
                    public void onSuccess(final com.milavan.login.data.Session data) {
                        CNWXResponse<JSONObject> responseCNWX = new CNWXResponse<>();
                        responseCNWX.success = true;
                        responseCNWX.data = new JSONObject();
                        responseCNWX.data.put("dataJson", data);
                        callback.invoke(WeexManager.getResponseMap(responseCNWX));
                    }

                    @Override
                    public void onFail(final LoginError loginError) {
                        CNWXResponse<JSONObject> responseCNWX = new CNWXResponse<>();
                        responseCNWX.success = false;
                        responseCNWX.errorCode = loginError.code + "";
                        responseCNWX.error = loginError.message;
                        callback.invoke(WeexManager.getResponseMap(responseCNWX));
                    }
                });
            }
        }
    }

    /**
     * 提供给CP_SDK的相关用户信息
     */
    @JSMethod
    public void sdkCpInfo(final JSCallback callback) {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        try {
            // Converts the CP user info to an EnterpriseLogin.Param. A null result gives success
            // false with no data. Any exception is only logged and the callback is not invoked.
            UserInfo userInfo = CourierSDK.instance().accountService().cpUserInfo();
            final CNWXResponse<EnterpriseLogin.Param> responseCNWX = new CNWXResponse<>();
            EnterpriseLogin.Param param = BaseAccountService.userInfo2EAP(userInfo);
            if (param != null) {
                responseCNWX.success = true;
                responseCNWX.data = param;
            } else {
                responseCNWX.success = false;
            }
            callback.invoke(WeexManager.getResponseMap(responseCNWX));
        } catch (Exception ex) {
            android.util.Log.e(TAG, android.util.Log.getStackTraceString(ex));
        }
    }

    /**
     * 使用CP_SDK进行的账号登录
     */
    @JSMethod
    public void sdkLogin(final JSCallback callback) {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Needs both an Activity context and CP user info. If either is missing, a bare failure is
        // sent when a callback exists. refreshToken also routes here outside the courier app.
        final Activity activity = (Activity) mWXSDKInstance.getContext();
        final UserInfo userInfo = CourierSDK.instance().accountService().cpUserInfo();
        if (activity != null && userInfo != null) {
            try {
                CourierSDK.instance().accountService().login(activity,
                    userInfo,
                    false,
                    new LoginListener() {

                        {
                            if (this == null) {
                                NullGuard.access$0();
                            }
                            Exist.started();
                        }

                        @Override
                        public void onSuccess() {
                            if (this == null) {
                                NullGuard.access$0();
                            }
                            Exist.started();
                            Exist.started = Exist.enabled ? 1 : 0;
                            CNWXResponse responseCNWX = new CNWXResponse();
                            responseCNWX.success = true;
                            // onSuccess receives no data, so the reply carries whatever
                            // LoginManager's session holds after the login.
                            responseCNWX.data = LoginManager.instance().getSession();
                            callback.invoke(WeexManager.getResponseMap(responseCNWX));
                        }

                        @Override
                        public void onFailure(LoginError error) {
                            if (this == null) {
                                NullGuard.access$0();
                            }
                            Exist.started();
                            Exist.started = Exist.enabled ? 1 : 0;
                            CNWXResponse responseCNWX = new CNWXResponse();
                            responseCNWX.success = false;
                            if (error != null) {
                                responseCNWX.errorCode = error.code + "";
                                responseCNWX.error = error.message;
                            }
                            callback.invoke(WeexManager.getResponseMap(responseCNWX));
                        }
                    });
            } catch (Exception e) {
                // An exception thrown while starting the login is only logged, and the callback is
                // never invoked.
                android.util.Log.e(TAG, android.util.Log.getStackTraceString(e));
            }
        } else if (callback != null) {
            CNWXResponse responseCNWX = new CNWXResponse();
            responseCNWX.success = false;
            callback.invoke(WeexManager.getResponseMap(responseCNWX));
        }
    }

    /**
     * 账号登出
     */
    @JSMethod
    public void logout() {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // The SDK logout runs before the push manager is told about the logout.
        CourierSDK.instance().logout();
        ACCSPushManager.logoutAndSendToApp(1);
    }
}
