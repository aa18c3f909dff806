/*
 * Static helpers for the app upgrade flow: locating cache folders for APK and hotfix files,
 * checking and installing a downloaded APK, choosing the server base URL, showing the upgrade
 * dialogs, hashing files, decrypting server payloads with a bundled RSA public key, and forwarding
 * analytics events. showUpgradePrompt starts a download through UpgradeDownloader, and
 * showUpgradeDialog later launches installApk for the file on disk. When the user declines, both
 * dialogs hand the hotfix list to HotFixListCallback. keyIndex is shared mutable state read by
 * getPublicKey, so it must be set before decryptWithPublicKey is called.
 */
package com.brivitro.framework.upgrade.install;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.widget.Toast;

import com.brivitro.framework.tools.AppUtils;
import com.brivitro.framework.tools.Base64Utils;
import com.brivitro.framework.tools.FileUtil;
import com.brivitro.framework.tools.RsaUtils;
import com.brivitro.framework.ui.dialog.Dialogs.DialogBuilder;
import com.brivitro.framework.ui.dialog.LoadingDialog;
import com.brivitro.framework.upgrade.R;
import com.brivitro.framework.upgrade.UpgradeClient;
import com.brivitro.framework.upgrade.api.UpgradeApi;
import com.brivitro.framework.upgrade.callback.FailureListener;
import com.brivitro.framework.upgrade.callback.HotFixListCallback;
import com.brivitro.framework.upgrade.download.UpgradeDownloader;
import com.brivitro.framework.upgrade.entity.UpgradeBean;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.PublicKey;

/**
 * 工具类。
 */
public class UpgradeHelper {

    public static final String PUBLIC_KEY_PRIMARY = "MIGdMA0GCSqGSIb3DQEBAQUAA4GLADCBhwKBgQDGEON1shGjHq5KqkL9cg4AJOGvAqxAMRASs9avlCI2f7SV+vAWTllKihFaxt5KFI47DtE6k8ZbBFp7CsVLUlCqlW/c1ZwqhrN0RGiS7mx4+So0aouCRTyfrt9pgKogNiqgMpeldqF7lDj+IL9jrS37Bto9DJCyv/gBmgFTq5XxTwIBIw==";
    public static final String PUBLIC_KEY_ALT = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDkFrtXU1CHiu/02jMv/TtFUysRfDLZFatRLbyW1G483M0sxwpekmGP4JSOmRgB5u9E/EMj2nQBRMtudeDvtmfWGr2u1MRuV8G3pVqROIZeIzA5EglBwXrNFiyuJJwvZljywssUCsbXLUm30JkTqdBdDeOJIcVZgnwUO2IbULqFxQIDAQAB";
    public static final String PUBLIC_KEY_SECONDARY = "MIGdMA0GCSqGSIb3DQEBAQUAA4GLADCBhwKBgQDGEON1shGjHq5KqkL9cg4AJOGvAqxAMRASs9avlCI2f7SV+vAWTllKihFaxt5KFI47DtE6k8ZbBFp7CsVLUlCqlW/c1ZwqhrN0RGiS7mx4+So0aouCRTyfrt9pgKogNiqgMpeldqF7lDj+IL9jrS37Bto9DJCyv/gBmgFTq5XxTwIBIw==";
    public static final String PUBLIC_KEY_TERTIARY = "MIGdMA0GCSqGSIb3DQEBAQUAA4GLADCBhwKBgQDGEON1shGjHq5KqkL9cg4AJOGvAqxAMRASs9avlCI2f7SV+vAWTllKihFaxt5KFI47DtE6k8ZbBFp7CsVLUlCqlW/c1ZwqhrN0RGiS7mx4+So0aouCRTyfrt9pgKogNiqgMpeldqF7lDj+IL9jrS37Bto9DJCyv/gBmgFTq5XxTwIBIw==";

    /**
     * Chooses the key getPublicKey returns: 1, 2 and 3 select the secondary, tertiary and
     * alternate keys, and any other value, including the default 0, selects the primary key. The
     * field is public, static and mutable, so one value applies to every caller in the process.
     */
    public static int keyIndex = 0;

    /**
     * Launches the system package installer for a local file. Paths that do not end in ".apk" are
     * ignored without any callback. From Android N on, authority must match a FileProvider
     * declared by the app. Any exception from building the URI or starting the activity goes to
     * errorListener with reason 3, when that listener is non-null.
     */
    public static void installApk(Context context, String apkLocalPath, String authority, FailureListener errorListener) {
        if (apkLocalPath.endsWith(".apk")) {
            try {
                File apkFile = new File(apkLocalPath);
                Intent intent = new Intent(Intent.ACTION_VIEW);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    Uri uri = FileProvider.getUriForFile(context, authority, apkFile);
                    intent.setDataAndType(uri, "application/vnd.android.package-archive");
                    // setFlags replaces every flag, so it must come before addFlags, or it would
                    // wipe out the grant. NEW_TASK lets a non-Activity context start the
                    // installer.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION); //添加这一句表示对目标应用临时授权该Uri所代表的文件
                } else {
                    intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
                if (errorListener != null) {
                    errorListener.onFailure(3, e.getMessage());
                }
            }
        }
    }

    /**
     * 是否已更新说明。
     *
     * @return boolean true--已升级；false--未升级。
     */
    public static boolean isUploadVersion() {
        // True when the value cached under UPLOAD_VERSION equals the version name of the running
        // app.
        String version = CacheUtils.get("UPLOAD_VERSION");
        return version.equals(AppUtils.getVersionName());
    }

    /**
     * 获取用于保存版本升级文件的文件夹。
     *
     * @return File 文件夹。
     */
    static File getUpgradeDir(Context context) {
        return getStorageDir(context, "appUpgrade");
    }

    /**
     * 获取UPGRADE的路径。
     *
     * @return String Upgrade所在目录绝对路径。
     */
    public static String getUpgradePath(Context context) {
        // mkdir creates only the last folder, so this relies on the cache directory returned by
        // getStorageDir already existing.
        File file = getUpgradeDir(context);
        if (!file.exists()) {
            file.mkdir();
        }
        return file.getAbsolutePath();
    }

    /**
     * 获取用于保存热修复文件的文件夹。
     *
     * @return File 文件夹。
     */
    static File getHotFixDir(Context context) {
        return getStorageDir(context, "appUpgradeHot");
    }

    /**
     * 获取HotFix的路径。
     *
     * @return String HotFix所在目录绝对路径。
     */
    public static String getHotFixPath(Context context) {
        // Same as getUpgradePath, but for the appUpgradeHot folder that holds hotfix files.
        File file = getHotFixDir(context);
        if (!file.exists()) {
            file.mkdir();
        }
        return file.getAbsolutePath();
    }

    /**
     * 获取存放文件的目录。
     *
     * @param context 上下文
     * @param dirName 文件夹名称
     * @return File 文件夹。
     */
    public static File getStorageDir(Context context, String dirName) {
        String cachePath;
        // External cache is chosen when external storage is mounted or is built in (not
        // removable). For example, an unmounted removable card falls back to the internal cache.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                || !Environment.isExternalStorageRemovable()) {
            // 安装包所在目录，卸载后文件会跟着删除
            cachePath = context.getExternalCacheDir().getPath();
        } else {
            cachePath = context.getCacheDir().getPath();
        }
        // Gives a path such as <cache>/appUpgrade. The folder itself is not created here.
        return new File(cachePath + File.separator + dirName);
    }

    /**
     * 获取文件名称。
     *
     * @param filePath File absolute path.
     */
    public static String getFileNameFromPath(String filePath) {
        // The result keeps the leading slash: "/data/x/app.apk" gives "/app.apk". With no '/',
        // lastIndexOf returns -1 and substring throws StringIndexOutOfBoundsException.
        return filePath.substring(filePath.lastIndexOf('/'));
    }

    /**
     * 判断文件是或否合法的application包
     * @param apkFilePath 文件路径
     * @return true--文件合法, false--文件不合法.
     */
    public static boolean isValidApk(Context context, String apkFilePath) {
        try {
            // getPackageArchiveInfo parses the archive. A null result means the file is not a
            // readable package, for example a truncated download. Any Throwable also counts as
            // invalid.
            PackageInfo info = context.getPackageManager().getPackageArchiveInfo(apkFilePath, PackageManager.GET_ACTIVITIES);
            if (info != null) {
                return true;
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return false;
    }

    /**
     * 校验安装包的正确性。
     * @param apkFilePath String 文件路径
     *
     * @return boolean true--校验正确, false--校验错误.
     */
    public static boolean verifyApk(Context context, String apkFilePath) {
        // An invalid file is deleted, so a corrupt package does not stay at that path.
        if (isValidApk(context, apkFilePath)) {
            return true;
        } else {
            // 文件不合法，删掉
            FileUtil.deletePath(apkFilePath);
            return false;
        }
    }

    /**
     * 获取服务器地址。
     *
     * @return String 服务器地址。
     */
    public static String getServerUrl(int envFlag) {
        // Maps 0 to 3 to the dev, test, staging and production base URLs. Any other flag falls
        // back to dev.
        switch (envFlag) {
            case 0:
                return UpgradeApi.DEV_BASE_URL;
            case 1:
                return UpgradeApi.TEST_BASE_URL;
            case 2:
                return UpgradeApi.STAGING_BASE_URL;
            case 3:
                return UpgradeApi.PROD_BASE_URL;
            default:
                return UpgradeApi.DEV_BASE_URL;
        }
    }

    /**
     * 展示升级弹框。
     *
     * @param info 升级信息
     */
    public static void showUpgradeDialog(final Activity activity, final UpgradeBean info, final String apkPath, final String authority, final FailureListener errorListener, HotFixListCallback hotfixCallback) {
        // Used once the APK is already on disk: the install button dismisses the dialog and passes
        // apkPath to installApk. The cancel button, which exists only for optional updates,
        // forwards the hotfix list instead.
        String title = String.format(activity.getString(R.string.find_new_version), info.getVersion());
        // When the update is mandatory this is empty, but buildDialog adds no negative button in
        // that case anyway, because cancelable is false.
        String prevButton = !info.isMustUpdate() ? activity.getString(R.string.tip_cancel) : "";
        buildDialog(activity, title, info.getVersionDesc(), activity.getString(R.string.install), prevButton, !info.isMustUpdate(),
                new LoadingDialog.ButtonClickListener() {
                    @Override
                    public void onClick(LoadingDialog dialog) {
                        dialog.dismiss();
                        UpgradeHelper.installApk(activity, apkPath, authority, errorListener);
                    }
                }, new LoadingDialog.ButtonClickListener() {
                    @Override
                    public void onClick(LoadingDialog dialog) {
                        dialog.dismiss();
                        if (hotfixCallback != null) {
                            hotfixCallback.onHotFixList(info.getHotFixList());
                        }
                    }
                }).show();
    }

    /**
     * Asks the user before downloading. The update button gets a target path for the URL from the
     * downloader and starts the download there. The cancel button exists only for optional
     * updates; it logs the refusal and forwards the hotfix list. On a mandatory update the update
     * button is the only way out.
     */
    @SuppressLint({"StringFormatInvalid", "LocalSuppress"})/*格式检查*/
    public static void showUpgradePrompt(final Activity activity, final UpgradeBean info, final HotFixListCallback hotfixCallback, final UpgradeDownloader downloader, final FailureListener errorListener) {
        UpgradeHelper.logEvent("版本更新，版本号：" + info.getVersion() + "，是否强制升级：" + info.isMustUpdate());
        String title = String.format(activity.getString(R.string.find_new_version), info.getVersion());
        buildDialog(activity, title, info.getVersionDesc(), activity.getString(R.string.update), activity.getString(R.string.cancel_update),
                !info.isMustUpdate(), new LoadingDialog.ButtonClickListener() {

                    @Override
                    public void onClick(LoadingDialog dialog) {
                        UpgradeHelper.logEvent("立即升级，版本号：" + info.getVersion());
                        dialog.dismiss();
                        // The path must be resolved first, because download takes it as its
                        // target.
                        final String path = downloader.getDownloadPath(activity, info.getDownloadUrl());
                        downloader.download(activity, info.getDownloadUrl(), path, false);
                    }
                }, new LoadingDialog.ButtonClickListener() {

                    @Override
                    public void onClick(LoadingDialog dialog) {
                        UpgradeHelper.logEvent("暂不升级，版本号：" + info.getVersion());
                        dialog.dismiss();
                        if (hotfixCallback != null) {
                            hotfixCallback.onHotFixList(info.getHotFixList());
                        }
                    }
                }).show();
    }

    /**
     * The dialog is always non-cancelable and ignores touches outside it, so only its buttons
     * close it. The cancelable argument only decides whether the negative button is added, and a
     * null negative listener also leaves that button out. The caller must call show().
     */
    private static DialogBuilder buildDialog(Activity activity, String title, String message, String positiveButtonString,
                                             String negativeButtonString, boolean cancelable, LoadingDialog.ButtonClickListener positiveListener,
                                             LoadingDialog.ButtonClickListener negativeListener) {
        DialogBuilder builder = new DialogBuilder(activity).title(title).message(message)
                .positiveButton(positiveButtonString, positiveListener).cancelable(false).canceledOnTouchOutside(false);
        if (cancelable) {
            if (negativeListener != null) {
                builder.negativeButton(negativeButtonString, negativeListener);
            }
        }
        return builder;
    }

    /**
     * 计算文件的MD5值。
     *
     * @param filename 文件名
     * @throws FileNotFoundException
     */
    public static String md5OfFile(String filename) throws FileNotFoundException {
        // A missing file throws FileNotFoundException here, before md5Of starts reading.
        return md5Of(new FileInputStream(filename));
    }

    /**
     * 计算文件的MD5值。
     *
     * @param in 文件流
     */
    public static String md5Of(InputStream in) {

        String retStr = "";
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] bytes = new byte[1024];
            int readCount;
            // Only readCount bytes are hashed, so a short final chunk does not pull in stale bytes
            // left over from the previous read.
            while ((readCount = in.read(bytes, 0, 1024)) != -1) {
                digest.update(bytes, 0, readCount);
            }
            // md5Of closes the stream it is given once the read is complete.
            in.close();

            byte[] bts = digest.digest();

            // Signum 1 reads the 16 digest bytes as a positive number. %032x pads with zeros
            // because BigInteger drops leading zeros: a digest starting 0x00 0x0f would otherwise
            // print only 29 hex digits.
            BigInteger bigInt = new BigInteger(1, bts);
            retStr = String.format("%032x", bigInt);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Any failure, such as a missing MD5 algorithm or a read error, yields an empty string
        // instead of an exception.
        return retStr;
    }

    /**
     * 公钥解密操作
     */
    public static String decryptWithPublicKey(String body) throws Exception {
        // Decoding runs Base64 body, then the key chosen by keyIndex, then RSA decryption. Errors
        // from decoding, key loading or decryption propagate to the caller.
        byte[] encryptedData = Base64Utils.decode(body);
        byte[] keyBytes = Base64Utils.decode(getPublicKey());
        PublicKey publicKey = RsaUtils.loadPublicKey(keyBytes);
        byte[] decryptedData = RsaUtils.decrypt(encryptedData, publicKey);
        // new String(byte[]) uses the platform default charset, which is UTF-8 on Android.
        return new String(decryptedData);
    }

    /**
     * keyIndex is read on every call, so changing it switches the key used by the next decryption.
     */
    public static String getPublicKey() {
        String res = "";
        switch (keyIndex) {
            case 1:
                res = PUBLIC_KEY_SECONDARY;
                break;
            case 2:
                res = PUBLIC_KEY_TERTIARY;
                break;
            case 3:
                res = PUBLIC_KEY_ALT;
                break;
            default:
                res = PUBLIC_KEY_PRIMARY;
                break;
        }
        return res;
    }

    public static void showToast(Context context, String message) {
        // Like any Toast, this must run on a thread with a Looper, normally the main thread.
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    /**
     * 通知APP记录事件
     */
    public static void logEvent(String msg) {
        // Any Throwable from the client or its listener is swallowed, so event reporting cannot
        // break the upgrade flow. The Logcat line under tag "upgrade" is written in every case.
        try {
            if (UpgradeClient.getInstance().upgradeListener != null) {
                UpgradeClient.getInstance().upgradeListener.onEvent(msg);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        Log.d("upgrade", "upgrade, event: " + msg);
    }

    /**
     * 通知APP记录事件
     */
    public static void logEventWithParam(String event, String param) {
        // Same pattern as logEvent, but event and param reach onEventWithParam separately.
        try {
            if (UpgradeClient.getInstance().upgradeListener != null) {
                UpgradeClient.getInstance().upgradeListener.onEventWithParam(event, param);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        Log.d("upgrade", "upgrade, event: " + event + "  par:" + param);
    }

}
