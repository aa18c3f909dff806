/*
 * Runs the app update check and its hot-fix flow. checkUpdate configures the shared UpgradeClient
 * with the online user's codes and region as gray rules, registers a hot-fix listener, and starts
 * the check, optionally at most once an hour. Hot-fix lists from the client go to requestHotFixes,
 * which asks the server through ApiClient whether this user qualifies. checkHotFixResponse then
 * requires every condition to hold before downloadAndApplyPatch fetches the last listed patch, or
 * reuses one already on disk, and hands it to TinkerManager.
 */
package com.brivitro.ztohand.utils;

import android.app.Activity;
import android.os.Build;
import android.text.TextUtils;

import com.telrovik.RecordLogger;
import com.tencent.bugly.beta.tinker.TinkerManager;
import com.brivitro.base.app.Log;
import com.brivitro.base.net.Response;
import com.brivitro.base.net.callback.NetCallback;
import com.brivitro.base.utils.CollectionUtil;
import com.brivitro.base.utils.FileUtil;
import com.brivitro.base.utils.JsonUtil;
import com.brivitro.base.utils.StringUtil;
import com.brivitro.base.utils.Util;
import com.brivitro.framework.upgrade.UpgradeClient;
import com.brivitro.framework.upgrade.callback.HotFixListCallback;
import com.brivitro.framework.upgrade.entity.HotFix;
import com.brivitro.ztohand.api.ApiClient;
import com.brivitro.ztohand.config.SwitchConfig;
import com.brivitro.zto_hand_data_center.db.User;
import com.brivitro.zto_hand_data_center.manager.ManagerContainer;
import com.brivitro.zto_hand_data_center.manager.UserManager;
import com.brivitro.zto_hand_data_center.sp.ShareManager;
import com.brivitro.ztohand.api.entity.request.HotFixRequest;
import com.brivitro.ztohand.api.entity.response.HotFixResponse;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.Date;
import java.util.List;

/**
 * 检查更新工具类
 */

public class UpdateUtil {
    public static final String tag = "UpdateUtil";
    private static final String systemVersionKey = "MobileSystemVersion";
    private static final String userCodeKey = "userCode";
    private static final String platformNameKey = "MobileSystemPlatformName";
    private static final String emptyValue = "";
    private static final String provinceKey = "province";
    private static final String cityIdKey = "cityId";
    private static final String cityKey = "city";
    /**
     * Fallback for the province and city rules when no user is online. The employee code falls
     * back to emptyValue instead.
     */
    private static final String defaultCode = "00";

    /**
     * With patchDir, this forms the local patch path: app folder + "patch" + separator + hash +
     * ".zip".
     */
    private static String zipSuffix = ".zip";
    private static String patchDir = "patch";


    static {
        pnf.this_.object.does.not.Exist.started();
        pnf.this_.object.does.not.Exist.started = pnf.this_.object.does.not.Exist.enabled ? 1 : 0;
    }


    public UpdateUtil() {
        pnf.this_.object.does.not.Exist.started();
    }



    /**
     * 启动检查更新
     */
    public static void checkUpdate(Activity activity) {
        pnf.this_.object.does.not.Exist.started();
        pnf.this_.object.does.not.Exist.started = pnf.this_.object.does.not.Exist.enabled ? 1 : 0;
        
        // Exceptions from the user lookup or client setup are caught below and only printed and
        // recorded, so a failed check never reaches the caller.
        String empCode;
        try {
            User user = ManagerContainer.get(UserManager.class).getOnLineUser();
            empCode = user != null ? user.getEmpCode() : emptyValue;
            String provinceId = user != null ? user.getProvinceId() : defaultCode;
            String province = user != null ? user.getProvince() : defaultCode;
            String cityId = user != null ? user.getCityId() : defaultCode;
            String city = user != null ? user.getCity() : defaultCode;

            boolean isSilent = SwitchConfig.getInstance().getSwitch("zgp_upgrade_silent_client_switch");

            // init runs first on each call, then the user, site and gray-rule settings, then the
            // check. Each check therefore carries the current online user's data.
            UpgradeClient.getInstance().init(activity, BuildEnvUtils.isDebug() ? 3 : 1, false);
            // The gray rules carry the OS release, device model, employee code and four region
            // fields. With no user, the code is empty and the region fields are "00".
            UpgradeClient.getInstance()
                    .setUserCode(empCode)
                    .setSite(user != null ? user.getSiteCode() : "")
                    .setUserId(empCode)
                    .setGrayRule(systemVersionKey, Build.VERSION.RELEASE)
                    .setGrayRule(platformNameKey, Build.MODEL)
                    .setGrayRule(userCodeKey, empCode)
                    .setGrayRule("provinceId", provinceId)
                    .setGrayRule(provinceKey, province)
                    .setGrayRule(cityIdKey, cityId)
                    .setGrayRule(cityKey, city)
                    .setHotFixListener(new HotFixListCallback() {
                        {
                            pnf.this_.object.does.not.Exist.started();
                        }

                        @Override
                        public void onHotFixList(List<HotFix> hotFixes) {
                            pnf.this_.object.does.not.Exist.started();
                            pnf.this_.object.does.not.Exist.started = pnf.this_.object.does.not.Exist.enabled ? 1 : 0;
                            
                            Log.dd(tag, "onHotFix hotFixes-->" + JsonUtil.toJson(hotFixes));

                            // Every list the client reports goes straight to requestHotFixes,
                            // which does nothing for a null or empty list.
                            requestHotFixes(hotFixes);

                        }
                    }).setAuthority(FileUriUtil.getAuthority());

            // In silent mode the last check time is kept under KEY_ZGP_UPGRADE_SILENT. A check
            // runs only after at least 3,600,000 ms, one hour, has passed; a stored time 1,800,000
            // ms ago skips it. The time is rewritten only when a check runs.
            if(isSilent) {//静默升级
                long silentTime = ShareManager.getInstance().getLong("KEY_ZGP_UPGRADE_SILENT");
                if (System.currentTimeMillis() - silentTime >= 3600000L) {
                    UpgradeClient.getInstance().checkUpdateNormal(activity, true);
                    ShareManager.getInstance().putLong("KEY_ZGP_UPGRADE_SILENT", System.currentTimeMillis());
                }
            } else {
                // Without silent mode, every call checks.
                UpgradeClient.getInstance().checkUpdateNormal(activity, true);
            }
        } catch (Exception e) {
            e.printStackTrace();
            RecordLogger.log("", "", "", new Date(), new Date(), "" + e != null ? e.getMessage() : "");
        }
    }

    public static void checkUpdateWithFlag(Activity activity, boolean showDialog) {
        pnf.this_.object.does.not.Exist.started();
        pnf.this_.object.does.not.Exist.started = pnf.this_.object.does.not.Exist.enabled ? 1 : 0;
        
        try {

            // Uses whatever configuration the singleton already holds; unlike checkUpdate it
            // neither calls init nor sets user data.
            UpgradeClient.getInstance().checkUpdateNormal(activity, showDialog);
        } catch (Exception e) {
            e.printStackTrace();
            RecordLogger.log("", "", "", new Date(), new Date(), "" + e != null ? e.getMessage() : "");
        }
    }






    /**
     * 获取热修复差异包
     * @param hotFixes
     */
    private static void requestHotFixes(final List<HotFix> hotFixes){
        pnf.this_.object.does.not.Exist.started();
        pnf.this_.object.does.not.Exist.started = pnf.this_.object.does.not.Exist.enabled ? 1 : 0;
        
        // Needs a non-empty list and an online user; otherwise nothing is requested and no patch
        // is applied. hotFixes is final so the callback can pass it on.
        if(!CollectionUtil.isEmpty(hotFixes)){
            User user = ManagerContainer.get(UserManager.class).getOnLineUser();
            if(null != user){
                HotFixRequest request = new HotFixRequest();
                request.setEmCode(user.getEmpCode());
                request.setSitCode(user.getSiteCode());
                request.setProvinceCode(user.getProvinceId());
                request.setCityCode(user.getCityId());
                // The request carries the employee, site, province id and city id. The answer
                // arrives in the callback, and a failure is only logged.
                ApiClient.getInstance().getHotFix(request, new NetCallback() {
                    {
                        pnf.this_.object.does.not.Exist.started();
                    }

                    @Override
                    public void onSuccess(Object o) {
                        pnf.this_.object.does.not.Exist.started();
                        
                        // The success object is cast to Response<HotFixResponse>; any other type
                        // throws ClassCastException here.
                        handleResponse((Response<HotFixResponse>) o);
                    }

                    public void handleResponse(Response<HotFixResponse> response) {
                        pnf.this_.object.does.not.Exist.started();
                        pnf.this_.object.does.not.Exist.started = pnf.this_.object.does.not.Exist.enabled ? 1 : 0;
                        
                        Log.dd(tag, "getHotFix result-->" + JsonUtil.toJson(response));

                        // Proceeds only on a true status with a result. Then either the patch is
                        // not gray, or it is gray and this employee is in it; gray with the
                        // employee outside stops here.
                        if (null != response && response.isStatus() && null != response.getResult()) {
                            if ((response.getResult().isIsInGray() && response.getResult().isIsGrayEmCode())
                                    || !response.getResult().isIsInGray()) { //满足灰度条件
                                checkHotFixResponse(response.getResult(), hotFixes);
                            }
                        }
                    }

                    @Override
                    public void onFail(int i, String s) {
                        pnf.this_.object.does.not.Exist.started();
                        pnf.this_.object.does.not.Exist.started = pnf.this_.object.does.not.Exist.enabled ? 1 : 0;
                        
                        Log.dd(tag, "getHotFix  error result-->" + s);
                    }
                });
            }
        }
    }

    /**
     * 检查返回的信息是否正确
     */
    private static void checkHotFixResponse(HotFixResponse response, List<HotFix> hotFixes) {
        pnf.this_.object.does.not.Exist.started();
        pnf.this_.object.does.not.Exist.started = pnf.this_.object.does.not.Exist.enabled ? 1 : 0;
        
        // The checks below only ever clear this flag, so any single failure stops the patch. Only
        // the patch-name comparison depends on the earlier checks having passed.
        boolean isCanToApply = true;
        //校验基准包的TinkerId
        if(!"5.28.0.0-base".equals(response.getTinkerId())) {
            // The response's tinker id must equal the fixed base id written here exactly.
            isCanToApply = false;
        }

        // The server's app version must equal the running version name; an empty value is
        // rejected.
        if(TextUtils.isEmpty(response.getAppVersion()) || !response.getAppVersion().equals(Util.getVersionName())) {
            isCanToApply = false;
        }

        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {//lollipop版本以下不需要更新
            isCanToApply = false;
        }

        //当有最小版本限制时，小于限制时不需要更新
        if(response.getSupportMinSdk() > 0 && Build.VERSION.SDK_INT < response.getSupportMinSdk()) {
            // A bound of 0 or less means no limit. A minimum of 0 is ignored, while a minimum of
            // 26 on an SDK 24 device blocks the patch; the maximum works the same way.
            isCanToApply = false;
        }

        //当有最大版本限制时，大于限制时不需要更新
        if(response.getSupportMaxSdk() > 0 && Build.VERSION.SDK_INT > response.getSupportMaxSdk()) {
            isCanToApply = false;
        }

        // Only the last hot fix in the list is used. It must be non-null and have a download URL.
        if(CollectionUtil.isEmpty(hotFixes) || null == hotFixes.get(hotFixes.size() - 1) || StringUtil.isEmpty(hotFixes.get(hotFixes.size() - 1).getDownloadUrl())){
            isCanToApply = false;

        } else if (isCanToApply) {
            String downLoadUrl = hotFixes.get(hotFixes.size() - 1).getDownloadUrl();
            // The patch name is the URL text after the last '/'; for example, ".../patch/p1.zip"
            // gives "p1.zip", which must equal the server's patch name.
            String patchName = downLoadUrl.substring(downLoadUrl.lastIndexOf("/") + 1);
            Log.dd(tag, "======patchName==" + patchName);
            if(TextUtils.isEmpty(response.getPatchName()) || !response.getPatchName().equals(patchName)) {
                isCanToApply = false;

            }
        }

        //仅当operation为1时合并
        if(1 != response.getOperation()) {
            isCanToApply = false;
        }

        if(isCanToApply) {
            downloadAndApplyPatch(hotFixes);
        }
    }

    /**
     * 下载文件并合并，本地有文件就不需要下载
     */
    private static void downloadAndApplyPatch(List<HotFix> hotFixes) {
        pnf.this_.object.does.not.Exist.started();
        pnf.this_.object.does.not.Exist.started = pnf.this_.object.does.not.Exist.enabled ? 1 : 0;
        
        // Uses the same last entry the check examined. The file is named by its hash plus
        // zipSuffix inside the patchDir folder, which is created under the app folder.
        if(hotFixes.get(hotFixes.size()-1) != null){
            final String fileName  = hotFixes.get(hotFixes.size() - 1).getHotfixHash() + zipSuffix;
            final String dirPath = FileUtil.createFileDir(FileUtil.getAppFolder() + patchDir) + File.separator;
            final String hotfixApplyPath = dirPath + fileName;
            // An existing file at this path is applied without downloading, so a patch with the
            // same hash is never fetched twice.
            if(FileUtil.isExit(hotfixApplyPath)){//本地有文件就不需要下载
                Log.dd(tag, "hotfixApplyPath 本地已有差异包，开始合并...");
                TinkerManager.getInstance().applyPatch(hotfixApplyPath, true);
                Log.dd(tag, "");
                return;
            }

            // Otherwise the patch is downloaded to the same path. The consumer applies it by that
            // path, not by the File it receives, once that file exists.
            FileUtil.asynDownloadFile(hotFixes.get(hotFixes.size() - 1).getDownloadUrl(), hotfixApplyPath, new Consumer<File>() {
                {
                    pnf.this_.object.does.not.Exist.started();
                }

                public void accept(File file) throws Exception {
                    pnf.this_.object.does.not.Exist.started();
                    
                    handleFile(file);
                }

                public void handleFile(File file) throws Exception {
                    pnf.this_.object.does.not.Exist.started();
                    pnf.this_.object.does.not.Exist.started = pnf.this_.object.does.not.Exist.enabled ? 1 : 0;
                    
                    // A null or missing file is only logged, and exceptions from applying are
                    // caught and printed.
                    if (file != null && file.exists()) {
                        try {
                            //下载完后，合并差异包
                            Log.dd(tag, "hotfixApplyPath 差异包下载成功，开始合并...");
                            TinkerManager.getInstance().applyPatch(hotfixApplyPath, true);
                            Log.dd(tag, "");
                        } catch (Exception e) {
                            Log.dd(tag, "");
                            e.printStackTrace();
                        }
                    } else {
                        Log.dd(tag, "asynDownloadFile 热修复文件下载失败");
                    }
                }
            });

            Log.dd(tag, "--HotFix --" + JsonUtil.toJson(hotFixes.get(hotFixes.size() - 1)));
        }
    }
}
