package com.velmetia.scanservice.util;

import android.content.Context;
import android.content.res.AssetManager;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.google.gson.GsonBuilder;
import com.honeywell.barcode.HSMDecoder;
import com.honeywell.license.ActivationManager;
import com.honeywell.license.ActivationResult;
import com.velmetia.scanservice.bean.DeviceUsePostData;
import com.velmetia.scanservice.bean.SendFormat;
import com.velmetia.scanservice.bean.backdata.BackData;
import com.velmetia.scanservice.bean.member.GetMemberBackData;
import com.velmetia.scanservice.bean.member.GetMemberPostData2;
import com.velmetia.scanservice.bean.member2.GetMember2BackData;
import com.velmetia.scanservice.bean.member2.GetMember2DataBean;
import com.velmetia.scanservice.interfaces.OnLogin2BackListener;
import com.velmetia.scanservice.interfaces.OnLoginBackListener;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/**
 * 验证操作工具类
 */
public class LicenseManager {

    /**
     * 应急方案只重试激活一次，防止无限递归
     */
    public static boolean isPlanOnce = false;

    /**
     * 登录并校验设备会员状态
     *
     * @param context  context
     * @param imei     imei
     * @param Password uuid
     * @param userName userName
     * @param listener listener
     */
    public static void getMember2(final Context context, String imei, String Password, final String userName, final OnLogin2BackListener listener) {
        GetMemberPostData2 getMemberPostData = new GetMemberPostData2();
        getMemberPostData.setUserName(userName);
        getMemberPostData.setUuid(Password);
        String postData = new GsonBuilder().serializeNulls().create().toJson(getMemberPostData);
        Log.d("SCAN", "getMember2-postData: " + postData);
        SendFormat sendFormat = buildSendFormat(context, postData);
        String str = new GsonBuilder().serializeNulls().create().toJson(sendFormat);
        Log.d("SCAN", "getMember2: " + str);
        ApiClient.getInstance().getMember2(str, new Observer<GetMember2BackData>() {
            private Disposable disposable;

            @Override
            public void onSubscribe(Disposable d) {
                disposable = d;
            }

            @Override
            public void onNext(GetMember2BackData backData) {
                Log.d("SCAN", "getMember2 onNext: " + backData.toString());
                boolean success = backData.isSuccess();
                PreferenceHelper.getInstance(context).putBoolean("LS", success);
                if (success) {
                    GetMember2DataBean bean = backData.getData();
                    String data = JSON.toJSONString(bean);
                    Log.d("SCAN", "toJson: " + data);
                    String sign = SignUtil.sign(data, "ddfd");
                    if (!backData.getSignature().equals(sign) && bean != null) {
                        Log.d("SCAN", "签名验证不过: " + backData.getSignature() + "\n" + sign + "\n" + bean.toString());
                        GetMember2BackData backData1 = new GetMember2BackData();
                        backData1.setSuccess(false);
                        backData1.setErrorMessage("签名验证不过");
                        listener.onBack(backData1);
                        return;
                    }
                    //签名验证通过，禁用设备标识作废
                    PreferenceHelper.getInstance(context).putBoolean("Forbidden", false);
                    //先判断使用时间和状态
                    int status = bean.getDeviceMember().getExpireStatus();
                    String expireDate = bean.getDeviceMember().getExpireDate();
                    PreferenceHelper.getInstance(context).putString("ExpireDate", expireDate);
                    String key = PreferenceHelper.getInstance(context).getString("KEY", "");
                    switch (status) {
                        case 0:
                        case 2:
                            long time = DateUtil2.toMillis(DateUtil2.DATE_PATTERN, expireDate);
                            long diff = time - System.currentTimeMillis();
                            if (diff > 0) {//没有过期
                                String msg = bean.getDeviceMember().getMsg();
                                if (TextUtils.isEmpty(key)) {//第一次使用(KEY为空)
                                    PreferenceHelper.getInstance(context).putString("KEY", msg);
                                    Log.d("SCAN", "null");
                                    listener.onBack(backData);
                                } else if (key.equals("")) {
                                    listener.onBack(backData);
                                } else {
                                    if (!msg.equals(key)) {//msg信息不一致进行退订
                                        Log.d("SCAN", "msg信息不一致进行退订");
                                        retryGetMember(context, userName, backData, msg, listener);
                                    } else {
                                        listener.onBack(backData);
                                    }
                                }
                            } else {//过期处理
                                listener.onBack(backData);
                            }
                            break;
                        case 1:
                        case 3:
                            boolean deactivateScan = PreferenceHelper.getInstance(context).getBoolean("deactivateScan", false);
                            if (deactivateScan || TextUtils.isEmpty(key))
                                listener.onBack(backData);
                            else//说明deactivate失败了
                                retryGetMember(context, userName, backData, null, listener);
                            break;
                        default:
                            listener.onBack(backData);
                            break;
                    }
                } else {
                    String errorMessage = backData.getErrorMessage();
                    if (errorMessage.contains("设备不存在")) {
                        PreferenceHelper.getInstance(context).putString("NAME", "");
                        CacheCleaner.clearCache(context);
                    }
                    if ("该设备已经禁用".equals(errorMessage))
                        PreferenceHelper.getInstance(context).putBoolean("Forbidden", true);
                    listener.onBack(backData);
                }
                disposable.dispose();
            }

            @Override
            public void onError(Throwable e) {
                Log.d("SCAN", "getMember2 onError: " + e.toString());
                listener.onError(e);
                disposable.dispose();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 激活扫描服务后登录
     *
     * @param context  context
     * @param userName userName
     * @param Password Password
     * @param listener listener
     */
    public static void getMember(final Context context, final String userName, String Password, final OnLogin2BackListener listener) {
        final String deviceId = DeviceInfo.getDeviceId(context);
        final String uuid = AppConfig.getInstance(context).getUuid();
        try {
            //密钥无法解密时直接返回错误
            AesUtil.decrypt(Password, "AES_KEY_PLACEHOLDER");
        } catch (Exception e) {
            e.printStackTrace();
            listener.onError(new Throwable("Key decrypt: " + e.toString()));
            return;
        }
        //激活
        activateScan(context, deviceId, uuid, userName, new GetMemberBackData(), Password, new OnLoginBackListener() {
            @Override
            public void onBack(GetMemberBackData backData) {
                Log.d("SCAN", "activateScan onBack: " + backData.toString());
                getMember2(context, deviceId, uuid, userName, listener);
            }

            @Override
            public void onError(Throwable e) {
                Log.d("SCAN", "activateScan onError: " + e.toString());
                listener.onError(e);
            }
        });
    }

    /**
     * 用已保存的KEY重新激活扫描服务，之后返回原登录结果
     */
    private static void retryGetMember(Context context, String userName, final GetMember2BackData backData1, String msg, final OnLogin2BackListener listener) {
        String deviceId = DeviceInfo.getDeviceId(context);
        String uuid = AppConfig.getInstance(context).getUuid();
        String Password = PreferenceHelper.getInstance(context).getString("KEY", "");
        try {
            //密钥无法解密时直接返回错误
            AesUtil.decrypt(Password, "AES_KEY_PLACEHOLDER");
        } catch (Exception e) {
            e.printStackTrace();
            listener.onError(new Throwable("Key decrypt: " + e.toString()));
            return;
        }
        activateScan(context, deviceId, uuid, userName, new GetMemberBackData(), null, new OnLoginBackListener() {
            @Override
            public void onBack(GetMemberBackData backData) {
                Log.d("SCAN", "activateScan onBack: " + backData.toString());
                listener.onBack(backData1);
            }

            @Override
            public void onError(Throwable e) {
                Log.d("SCAN", "activateScan onError: " + e.toString());
                listener.onBack(backData1);
            }
        });
    }

    /**
     * 激活
     *
     * @param context  context
     * @param imei     imei
     * @param uuid     uuid
     * @param userName userName
     * @param listener listener
     */
    public static void activateScan(final Context context, final String imei, final String uuid, final String userName,
                                    final GetMemberBackData backData, final String Password, final OnLoginBackListener listener) {
        final String activeKey;
        if (!TextUtils.isEmpty(Password)) {
            activeKey = Password;
        } else {
            activeKey = PreferenceHelper.getInstance(context).getString("KEY", "");
        }
        Log.d("SCAN", "activateScan");
        final String decrypt;
        try {
            decrypt = AesUtil.decrypt(activeKey, "AES_KEY_PLACEHOLDER");
        } catch (Exception e) {
            e.printStackTrace();
            listener.onError(new Throwable("Key decrypt: " + e.toString()));
            return;
        }
        Observable.create(new ObservableOnSubscribe<ActivationResult>() {
            @Override
            public void subscribe(ObservableEmitter<ActivationResult> emitter) {
                try {
                    emitter.onNext(activate(true, context, decrypt, Password));
                    emitter.onComplete();
                } catch (Exception pEx) {
                    emitter.onError(pEx);
                }
            }
        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ActivationResult>() {
                    private Disposable disposable;

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(ActivationResult result) {
                        Log.d("SCAN", "激活: " + result);
                        System.out.println("激活" + result);
                        if (!result.toString().contains("SUCCESS")) {
                            try {
                                //激活失败，关闭相机并删除本地文件
                                releaseCamera(context);
                                deleteLocalFiles(context);
                            } catch (Exception e) {
                                e.printStackTrace();
                                deviceUse(context, imei, uuid, 4, userName, activeKey, e.toString(), true);
                            }
                            boolean planOpen = PreferenceHelper.getInstance(context).getBoolean("PLAN_OPEN", false);
                            String planMsg = PreferenceHelper.getInstance(context).getString("PLAN_MSG", "");
                            if (planOpen && !TextUtils.isEmpty(planMsg)) {
                                if (!isPlanOnce) {
                                    isPlanOnce = true;
                                    Log.d("SCAN", "isPlanOnce: " + isPlanOnce);
                                    activateScan(context, imei, uuid, userName, backData, planMsg, listener);
                                } else {
                                    isPlanOnce = false;
                                    Log.d("SCAN", "isPlanOnce: " + isPlanOnce);
                                    listener.onError(new Throwable("扫描服务激活" + result));
                                }
                            } else {
                                listener.onError(new Throwable("扫描服务激活" + result));
                            }
                            if (PlanChecker.isPlanOpen(context) || PlanChecker.isPlanActivated(context)) {
                                if (!TextUtils.isEmpty(Password)) {
                                    deviceUse(context, imei, uuid, 1, userName, activeKey, result.toString(), true);
                                } else {
                                    deviceUse(context, imei, uuid, 1, userName, activeKey, result.toString(), false);
                                }
                            }
                        } else {
                            isPlanOnce = false;
                            PreferenceHelper.getInstance(context).putBoolean("deactivateScan", false);
                            Log.d("SCAN", "激活成功");
                            listener.onBack(backData);
                            if (PlanChecker.isPlanOpen(context) || PlanChecker.isPlanActivated(context)) {
                                if (!TextUtils.isEmpty(Password)) {
                                    deviceUse(context, imei, uuid, 0, userName, activeKey, result.toString(), true);
                                } else {
                                    deviceUse(context, imei, uuid, 0, userName, activeKey, result.toString(), false);
                                }
                            }
                        }
                        disposable.dispose();
                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.onError(e);
                        disposable.dispose();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 删除anchoring和storage文件
     */
    public static void deleteLocalFiles(final Context context) {
        Observable.create(new ObservableOnSubscribe<String>() {

            @Override
            public void subscribe(ObservableEmitter<String> e) {
                try {
                    Log.d("SCAN", "删除文件: " + AppUtil.deleteFile("data/data/" + AppUtil.getProcessName(context) + "/anchoring-0") +
                            AppUtil.deleteFile("data/data/" + AppUtil.getProcessName(context) + "/storage-0"));
                } catch (Exception e1) {
                    e1.printStackTrace();
                    Log.d("scan", "删除文件: " + e1.toString());
                }
            }
        }).subscribeOn(Schedulers.newThread()).subscribe();
    }

    /**
     * 激活
     *
     * @param isReactivate true 激活；false 激活成功后再退订
     * @param context      context
     * @param decrypt      decrypt
     * @param Password     不为空时使用应急方案激活
     * @return result
     */
    public static ActivationResult activate(Boolean isReactivate, Context context, String decrypt, String Password) {
        byte[] clientIdentity = new byte[3980];
        AssetManager assetManager = context.getResources().getAssets();
        InputStream inputStream = null;
        try {
            inputStream = assetManager.open("IdentityClient.bin");
            if (inputStream != null) {
                System.out.println("It worked!");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            inputStream.read(clientIdentity);
            inputStream.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        ActivationResult activationResult;
        if (isReactivate) {
            if (!TextUtils.isEmpty(Password)) {
                activationResult = ActivationManager.activate(context,
                        decrypt,
                        "http://activate.vendor.example:7070", clientIdentity);
                PreferenceHelper.getInstance(context).putBoolean("PLAN_ACTIVATE", true);
                Log.d("SCAN", "应急方案");
            } else {
                activationResult = ActivationManager.activate(context,
                        decrypt);
                Log.d("SCAN", "正常激活");
            }
            System.out.println("激活" + context.toString());
        } else {
            activationResult = ActivationManager.activate(context,
                    decrypt);
            System.out.println("激活" + activationResult.toString());
            if (activationResult.toString().contains("SUCCESS")) {
                activationResult = ActivationManager.deactivate(context,
                        decrypt);
                System.out.println("退订" + context.toString());
                try {
                    releaseCamera(context);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return activationResult;
    }

    /**
     * 关闭摄像头
     */
    public static void releaseCamera(Context context) {
        HSMDecoder.getInstance(context).getCamera().release();
        System.out.println("关闭相机");
        HSMDecoder.disposeInstance();
    }

    /**
     * 上报设备激活使用情况
     */
    public static void deviceUse(final Context context, String imei, String uuid, int status, String userName, String activeKey, String msg, boolean isPlan) {
        DeviceUsePostData deviceUsePostData = new DeviceUsePostData();
        deviceUsePostData.setImei(imei);
        deviceUsePostData.setUuid(uuid);
        deviceUsePostData.setStatus(status);
        deviceUsePostData.setUserName(userName);
        deviceUsePostData.setMsg(activeKey);
        deviceUsePostData.setCause(msg);
        deviceUsePostData.setPlan(isPlan);
        String postData = new GsonBuilder().serializeNulls().create().toJson(deviceUsePostData);
        Log.d("SCAN", "deviceUse-postData: " + postData);
        SendFormat sendFormat = buildSendFormat(context, postData);
        String json = new GsonBuilder().serializeNulls().create().toJson(sendFormat);
        Log.d("SCAN", "deviceUse: " + json);
        ApiClient.getInstance().deviceUse(json, new Observer<BackData>() {
            private Disposable disposable;

            @Override
            public void onSubscribe(Disposable d) {
                disposable = d;
            }

            @Override
            public void onNext(BackData backData) {
                Log.d("SCAN", "deviceUse onNext: " + backData.toString());
                disposable.dispose();
            }

            @Override
            public void onError(Throwable e) {
                Log.d("SCAN", "deviceUse onError: " + e.toString());
                disposable.dispose();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 构建提交数据
     */
    @NonNull
    public static SendFormat buildSendFormat(Context context, String postData) {
        String signature = SignUtil.sign(postData, "ddfd");
        String companyId = DeviceInfo.getCompanyId(context);
        SendFormat sendFormat = new SendFormat();
        sendFormat.setSignature(signature);
        sendFormat.setCompanyId(companyId);
        sendFormat.setNonce("ddfd");
        sendFormat.setPostData(postData);
        sendFormat.setVersion("1.3.2");
        return sendFormat;
    }

}
