/*
 * Runs a background service that periodically pushes locally held records to the server in a fixed
 * chain of seven steps. A start command whose "what" extra is 100, sent while a user is online and
 * UploadManager is available, creates a one-thread scheduler that runs PeriodicUploadTask.
 * startUpload opens a round that goes Sj, Dp, Pj, Qs, Tj, Wt, then Dl. Each step is launched from
 * the previous step's onNext callback, and every step adds to the shared uploaded and failed
 * counts. The static uploading flag is raised when a round starts and cleared when Dl's onNext
 * fires or when the init check fails.
 */
package com.brivitro.ztohand.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.telrovik.RecordLogger;
import com.brivitro.base.app.Log;
import com.brivitro.base.eventbus.Event;
import com.brivitro.base.eventbus.EventBusUtil;
import com.brivitro.base.utils.UMLogEvent;
import com.brivitro.zto_hand_data_center.manager.ManagerContainer;
import com.brivitro.zto_hand_data_center.manager.UpLoadResult;
import com.brivitro.zto_hand_data_center.manager.UserManager;
import com.brivitro.ztohand.upload.UploadManager;
import com.brivitro.ztohand.utils.Logger;
import com.brivitro.ztohand.utils.NativeCodeUtils;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class UploadService extends Service {
    /**
     * This stays null until the first qualifying start command, and a non-null value keeps
     * repeated commands from scheduling a second loop.
     */
    ScheduledExecutorService scheduler;
    public final static String EXTRA_WHAT = "what";
    /**
     * This is static, so it reflects the round in progress across instances. It remains true until
     * Dl's onNext runs.
     */
    public static boolean uploading = false;

    private int stage = 1;
    /**
     * Both counters are reset at the start of each round and left untouched after it ends.
     */
    int uploadedCount = 0;      //上传成功的表单数量
    int failedCount = 0;        //上传失败的表单数量

    public UploadService() {

    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Android passes a null intent when it restarts a sticky service, and a missing extra
        // reads as -1. Neither case schedules anything.
        if (null != intent && intent.getIntExtra(EXTRA_WHAT, -1) != -1) {
            if (intent.getIntExtra(EXTRA_WHAT, -1) == 100) {
                // Returning here leaves the scheduler null, so a later command sent once a user is
                // online can still start the loop.
                if (null == ManagerContainer.get(UserManager.class).getOnLineUser()) {
                    RecordLogger.log("停止上传数据", "UploadService --error--user is null,stop upload data");
                    Log.d("UploadService", "-----------user is null");
                    return super.onStartCommand(intent, flags, startId);
                }

                if (scheduler == null) {
                    // If UploadManager is not available, nothing is scheduled and the scheduler
                    // stays null, so the next command retries.
                    if (UploadManager.getInstance().isAvailable()) {
                        //长期运行服务的主循环
                        scheduler = Executors.newScheduledThreadPool(1);
                        // The first run comes after 20 seconds, then one every 5*60 = 300 seconds.
                        // A run that overruns delays the next one rather than overlapping it.
                        scheduler.scheduleAtFixedRate(new PeriodicUploadTask(this), 20, 5 * 60, TimeUnit.SECONDS);
                    }
                }
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * 开始上传
     */
    final void startUpload() {
        Logger.verbose("prepare upload ：" + System.currentTimeMillis());
        uploading = true;
        // The flag is raised before this check and lowered again on failure, so an aborted round
        // does not leave uploading set.
        if (NativeCodeUtils.getInitCode() <= 0) {
            uploading = false;
            Logger.verbose("error upload （null data）：" + System.currentTimeMillis());
            return;
        }
        uploadedCount = 0;
        failedCount = 0;
        Logger.verbose("start upload ：" + System.currentTimeMillis());

        // Only the first step is started here. Each later step is started by the previous step's
        // onNext, so the steps run strictly one after another.
        uploadSj();//开始第一步上传
    }

    /**
     * 上传收件
     */
    private void uploadSj() {
        UploadManager.getInstance().uploadSj(new UpLoadResult() {
            @Override
            public void onSuccess(String message, int num, int failedNum, int flag) {
                Logger.verbose("SJ upload ：success");
                uploadedCount += num;
                failedCount += failedNum;
                // Each step posts its own event id on success, 201 through 207 in chain order, so
                // listeners can tell which step finished.
                EventBusUtil.sendEvent(new Event<>(201));
            }

            @Override
            public void onFail(String message, int code) {
                Logger.verbose("SJ upload ：error " + message);
                failedCount += code;
            }

            @Override
            public void onNext() {
                Logger.verbose("SJ upload ：next");
                // The chain advances only through onNext, so if a step never calls it the later
                // steps do not run and uploading stays true.
                uploadDp();
            }
        }, true);
    }

    /**
     * 上传代派
     */
    final void uploadDp() {
        UploadManager.getInstance().uploadDp(new UpLoadResult() {
            @Override
            public void onSuccess(String message, int num, int failedNum, int flag) {
                Logger.verbose("DP upload ：success");
                uploadedCount += num;
                failedCount += failedNum;
                EventBusUtil.sendEvent(new Event<>(202));
            }

            @Override
            public void onFail(String message, int code) {
                Logger.verbose("DP upload ：error " + message);
                failedCount += code;

            }

            @Override
            public void onNext() {
                Logger.verbose("DP upload ：next");
                uploadPj();
            }
        }, true);
    }

    /**
     * 上传派件
     */
    final void uploadPj() {
        UploadManager.getInstance().uploadPj(new UpLoadResult() {
            @Override
            public void onSuccess(String message, int num, int failedNum, int flag) {
                Logger.verbose("PJ upload ：success");
                uploadedCount += num;
                failedCount += failedNum;
                EventBusUtil.sendEvent(new Event<>(203));
            }

            @Override
            public void onFail(String message, int code) {
                Logger.verbose("PJ upload ：error " + message);
                failedCount += code;
            }

            @Override
            public void onNext() {
                Logger.verbose("PJ upload ：next");
                uploadQs();
            }
        }, true);
    }

    /**
     * 上传签收
     */
    final void uploadQs() {
        UploadManager.getInstance().uploadQs(new UpLoadResult() {
            @Override
            public void onSuccess(String message, int num, int failedNum, int flag) {
                // The result is also reported as an analytics event. On failure the code is
                // appended to the event name, so code 3 gives "sign_upload_fail_code_3".
                UMLogEvent.onTwoStageEvent("SignUploadResult", "sign_upload_success");

                Logger.verbose("QS upload ：success");
                uploadedCount += num;
                failedCount += failedNum;

                EventBusUtil.sendEvent(new Event<>(204));
            }

            @Override
            public void onFail(String message, int code) {
                UMLogEvent.onTwoStageEvent("SignUploadResult", "sign_upload_fail_code_" + code);

                Logger.verbose("QS upload ：error " + message);
                failedCount += code;

            }

            @Override
            public void onNext() {
                Logger.verbose("QS upload ：next");
                uploadTj();
            }
        }, true);
    }

    /**
     * 上传提件
     */
    final void uploadTj() {
        UploadManager.getInstance().uploadTj(new UpLoadResult() {
            @Override
            public void onSuccess(String message, int num, int failedNum, int flag) {
                Logger.verbose("TJ upload ：success");
                uploadedCount += num;
                failedCount += failedNum;
                EventBusUtil.sendEvent(new Event<>(205));
            }

            @Override
            public void onFail(String message, int code) {
                Logger.verbose("TJ upload ：error " + message);
                failedCount += code;

            }

            @Override
            public void onNext() {
                Logger.verbose("TJ upload ：next");
                uploadWt();
            }
        }, true);
    }

    /**
     * This is the sixth step, run after Tj and before the final Dl step.
     */
    final void uploadWt() {
        UploadManager.getInstance().uploadWt(new UpLoadResult() {
            @Override
            public void onSuccess(String message, int num, int failedNum, int flag) {
                Logger.verbose("WT upload ：success");
                uploadedCount += num;
                failedCount += failedNum;
                EventBusUtil.sendEvent(new Event<>(206));
            }

            @Override
            public void onFail(String message, int code) {
                Logger.verbose("WT upload ：error " + message);
                failedCount += code;
            }

            @Override
            public void onNext() {
                Logger.verbose("WT upload ：next");
                uploadDl();
            }
        }, true);
    }

    /**
     * 最后一步上传，完成后结束本轮上传
     */
    final void uploadDl() {
        UploadManager.getInstance().uploadDl(new UpLoadResult() {
            @Override
            public void onSuccess(String message, int num, int failedNum, int flag) {
                Logger.verbose("DL upload ：success");
                uploadedCount += num;
                failedCount += failedNum;
                EventBusUtil.sendEvent(new Event<>(207));
            }

            @Override
            public void onFail(String message, int code) {
                Logger.verbose("DL upload ：error " + message);
                failedCount += code;
            }

            @Override
            public void onNext() {
                Logger.verbose("DL upload ：complete");
                // Clearing the flag marks the round as finished.
                uploading = false;
            }
        }, true);
    }

    @Override
    public void onDestroy() {
        // shutdown cancels further periodic runs without interrupting a run that is already in
        // progress.
        if (scheduler != null) {
            scheduler.shutdown();
            scheduler = null;
        }
        super.onDestroy();
    }

}
