/*
 * Writes timestamped operation-log lines into a per-employee folder, one file per day, and later
 * picks files from that folder by sorted name order. The newest files (seven operation logs plus
 * one crash log) are gathered for upload, while everything older than that same seven-file window
 * is chosen for deletion, so the upload and delete sets never overlap. toSendEmail reads the files
 * on an io thread, mails them with a device-details body and reports on the main thread whether
 * anything was found. deleteFile prunes the old logs in the background. Paths depend on the
 * employee code held in ShareManager's stored user info.
 */
package com.brivitro.zto_hand_data_center.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;

import com.brivitro.base.app.CrashHandler;
import com.brivitro.base.ui.BaseActivity;
import com.brivitro.base.utils.DateUtil;
import com.brivitro.base.utils.FileUtil;
import com.brivitro.base.utils.Util;
import com.brivitro.mail.MailSender;
import com.brivitro.zto_hand_data_center.db.User;
import com.brivitro.zto_hand_data_center.manager.ManagerContainer;
import com.brivitro.zto_hand_data_center.manager.UserManager;
import com.brivitro.zto_hand_data_center.sp.ShareManager;
import com.brivitro.zto_hand_data_center.sp.UserInfo;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class ZtoOpLogUtil {
    /**
     * Placed just before ".log" in every daily file name.
     */
    public static final String LOG_PREFIX = "AD";

    /**
     * Number of newest operation-log files to upload, and also the number kept when pruning; with
     * 10 files the newest 7 are uploaded and the oldest 3 deleted.
     */
    public static final int DAYS_TO_UPLOAD_FILE = 7;

    /**
     * Only the single last crash file by sorted name is attached.
     */
    public static final int DAYS_TO_UPLOAD_CRASH_FILE = 1;

    /**
     * Nothing is written unless UserManager reports an online user; the line format is date, three
     * spaces, employee code, three spaces, message, and the folder is created before each write in
     * case it was removed.
     */
    public static void saveLog(String msg) {
        User user = ManagerContainer.get(UserManager.class).getOnLineUser();
        if (user != null) {
            FileUtil.createDir(getBusOperLogDir());
            String date = DateUtil.formatDate(new Date()) + "   " + ShareManager.getInstance().getUserInfo().getEmpCode() + "   ";
            FileUtil.saveLineFile(getFileName(), date + msg);
        }
    }

    /**
     * Appends a bare CRLF as a separator line, with no online-user check.
     */
    public static void println() {
        FileUtil.createDir(getBusOperLogDir());
        FileUtil.saveLineFile(getFileName(), "\r\n");
    }

    /**
     * Builds app folder + "log/oplog/<empCode>/"; without stored user info the code is empty,
     * giving "log/oplog//".
     */
    private static String getBusOperLogDir() {
        UserInfo uObj = ShareManager.getInstance().getUserInfo();
        String userCode = uObj != null ? uObj.getEmpCode() : "";
        return FileUtil.getAppFolder() + "log/" + "oplog" + "/" + userCode + "/";
    }

    /**
     * Name is "<formatYMD date>_<empCode>_AD.log", so all lines written on one day by one employee
     * append to the same file.
     */
    private static String getFileName() {
        String fileName = DateUtil.formatYMD(new Date()) + "_" + ShareManager.getInstance().getUserInfo().getEmpCode() + "_" + LOG_PREFIX + ".log";
        return getBusOperLogDir() + fileName;
    }

    /**
     * Operation logs come first, newest first by name, followed by the crash file.
     */
    public static List<String> getToUploadFiles() {
        List<String> fileList = new ArrayList<>();
        fileList.addAll(getUploadFileList(getBusOperLogDir()));
        fileList.addAll(getUploadCrashFileList(CrashHandler.getCrashLogDir()));
        return fileList;
    }

    /**
     * Sorts names ascending and walks backward from the end, so the result is newest-first by
     * name; the limit is clamped to the count, e.g. 3 files gives start 0 and adds indices 2,1,0,
     * while 10 files gives start 3 and adds indices 9 down to 3. dir.list() is null when the path
     * cannot be listed, which yields an empty list.
     */
    @NonNull
    private static List<String> getUploadFileList(String folderPath) {
        int files = DAYS_TO_UPLOAD_FILE;
        List<String> list = new ArrayList<>();
        File dir = new File(folderPath);
        if (dir.exists()) {
            String[] fileList = dir.list();
            if (fileList != null) {
                Arrays.sort(fileList);
                if (files > fileList.length) {
                    files = fileList.length;
                }
                int start = fileList.length - files;
                for (int i = fileList.length - 1; i >= start; i--) {
                    list.add(folderPath + fileList[i]);
                }
            }
        }
        return list;
    }

    /**
     * Same selection as getUploadFileList but with a limit of one, so only the last sorted name is
     * returned.
     */
    @NonNull
    private static List<String> getUploadCrashFileList(String folderPath) {
        int files = DAYS_TO_UPLOAD_CRASH_FILE;
        List<String> list = new ArrayList<>();
        File dir = new File(folderPath);
        if (dir.exists()) {
            String[] fileList = dir.list();
            if (fileList != null) {
                Arrays.sort(fileList);
                if (files > fileList.length) {
                    files = fileList.length;
                }
                int start = fileList.length - files;
                for (int i = fileList.length - 1; i >= start; i--) {
                    list.add(folderPath + fileList[i]);
                }
            }
        }
        return list;
    }

    /**
     * Only the operation-log folder is pruned; crash logs are never listed here.
     */
    static List<String> getToDeleteFiles() {
        List<String> list = new ArrayList<>();
        list.addAll(getDeleteFileList(getBusOperLogDir()));
        return list;
    }

    /**
     * Complement of getUploadFileList with the same limit: takes indices 0 to start-1, e.g. 10
     * files gives start 3 and deletes indices 0, 1 and 2; with 7 or fewer files start is 0 and
     * nothing is returned.
     */
    @NonNull
    private static List<String> getDeleteFileList(String folderPath) {
        int files = DAYS_TO_UPLOAD_FILE;
        List<String> list = new ArrayList<>();
        File dir = new File(folderPath);
        if (dir.exists()) {
            String[] fileList = dir.list();
            if (fileList != null && fileList.length > 0) {
                Arrays.sort(fileList);
                if (files > fileList.length) {
                    files = fileList.length;
                }
                int start = fileList.length - files;
                for (int i = 0; i < start; i++) {
                    list.add(folderPath + fileList[i]);
                }
            }
        }
        return list;
    }

    /**
     * Runs on the io scheduler as fire-and-forget; the emitted value is ignored and delete()
     * results are not checked.
     */
    public static void deleteFile() {
        Observable
                .create(new ObservableOnSubscribe<Boolean>() {
                    @Override
                    public void subscribe(ObservableEmitter<Boolean> e) {
                        List<String> fileList = getToDeleteFiles();
                        for (String filePath : fileList) {
                            File file = new File(filePath);
                            if (file.exists())
                                file.delete();
                        }
                        e.onNext(true);
                    }
                })
                .subscribeOn(Schedulers.io())
                .subscribe();
    }

    /**
     * Collects existing upload files, mails them on an io thread and hands the outcome to the
     * callback on the main thread.
     */
    @SuppressLint("CheckResult")
    public static void toSendEmail(final BaseActivity activity, final SendEmailCallBack callBack) {
        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> e) {
                List<File> files = new ArrayList<>();
                List<String> filePaths = getToUploadFiles();
                for (String filePath : filePaths) {
                    File file = new File(filePath);
                    if (file.exists()) {
                        files.add(file);
                    }
                }
                // No existing file means no mail is sent and the callback receives false.
                if (files.size() == 0) {
                    e.onNext(false);//没有数据
                } else {
                    // Subject starts with the online user's code and name, using empty strings
                    // when no user is online.
                    User user = ManagerContainer.get(UserManager.class).getOnLineUser();
                    String usercode = user != null ? user.getEmpCode() : "";
                    String username = user != null ? user.getEmpName() : "";
                    MailSender.sendMail("feedback@mail.example"
                            , "业务员-Android"
                            , "YOUR_SMTP_PASSWORD"
							, 465
                            , "smtp.mail.example"
                            , usercode + " " + username + "  " + "Android 掌中通问题反馈"
                            , getContent(activity)
                            , new String[]{"feedback@mail.example"}
                            , files.toArray(new File[files.size()])
                    );
                    // Emitted only after sendMail returns, so true means the send call completed.
                    e.onNext(true);
                }
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(final Boolean hasFiles) {
                        // Runs on the main thread because of observeOn, so the callback may update
                        // the UI.
                        callBack.callBack(hasFiles);
                    }
                });
    }

    /**
     * Receives false when there were no log files to send and true after the mail call.
     */
    public interface SendEmailCallBack {
        void callBack(boolean hasFiles);
    }

    /**
     * Builds CRLF-separated lines of Android id, version name, model, board plus manufacturer and
     * telephony fields; the DeviceId line is added only when READ_PHONE_STATE is granted, and null
     * values appear as the text "null".
     */
    private static String getContent(BaseActivity activity) {
        TelephonyManager tm = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
        StringBuffer buffer = new StringBuffer();
        buffer.append("APP-AndroidId:").append(Util.getAndroidId()).append("\r\n");
        buffer.append("APP-VersionName:").append(Util.getVersionName()).append("\r\n");
        buffer.append("设备名称:").append(android.os.Build.MODEL).append("\r\n");
        buffer.append("设备厂商:").append(android.os.Build.BOARD + "  " + android.os.Build.MANUFACTURER).append("\r\n");
        if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED)
            buffer.append("DeviceId:").append("" + tm.getDeviceId()).append("\r\n");
        buffer.append("SIM卡串号:").append(tm.getSimSerialNumber()).append("\r\n");
        buffer.append("IMSI:").append(tm.getSubscriberId()).append("\r\n");
        buffer.append("ISDN:").append(tm.getLine1Number()).append("\r\n");
        return buffer.toString();
    }

}
