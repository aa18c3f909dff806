/*
 * Camera screen that checks each preview frame for a live face. initView runs init off the main
 * thread. init copies a license and seven model assets into the cache directory in parallel and
 * waits for all of them on a latch. It then builds the STSilentLivenessDetector with those paths,
 * using this activity as both listener and log sink. Preview frames go to the detector, and its
 * status callbacks become on-screen hints. onSuccess and onFailure move the enableLiveness flag
 * between phases, and a success in the liveness phase opens SenseTimeResultActivity. Failures
 * during init or frame input are reported to UMLogEvent and the event bus, and set
 * KEY_SHANGTANG_INIT_FAIL. The detector is released in onDestroy, or right after it is built if
 * the page is already destroyed.
 */
package com.evrovel.zto.s.sensetime.interactive.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.KeyEvent;

import com.evrovel.zto.s.R;
import com.evrovel.zto.s.sensetime.interactive.utils.FileUtil;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.sensetime.ssidmobile.sdk.liveness.silent.OnLogsCallback;
import com.sensetime.ssidmobile.sdk.liveness.silent.OnSilentLivenessListener;
import com.sensetime.ssidmobile.sdk.liveness.silent.STException;
import com.sensetime.ssidmobile.sdk.liveness.silent.STSilentLivenessDetector;
import com.sensetime.ssidmobile.sdk.liveness.silent.model.FaceStatus;
import com.sensetime.ssidmobile.sdk.liveness.silent.model.Location;
import com.sensetime.ssidmobile.sdk.liveness.silent.model.SilentResult;
import com.sensetime.ssidmobile.sdk.liveness.silent.model.config.CustomConfig;
import com.sensetime.ssidmobile.sdk.liveness.silent.model.config.ModelsConfig;
import com.sensetime.ssidmobile.sdk.liveness.silent.model.config.SilentConfig;
import com.brivitro.base.app.BaseApp;
import com.brivitro.base.eventbus.Event;
import com.brivitro.base.eventbus.EventBusUtil;
import com.brivitro.base.utils.ShareManager;
import com.brivitro.base.utils.UMLogEvent;
import com.brivitro.base.utils.Util;
import com.brivitro.toolbox.util.ThrowableUtil;
import com.brivitro.toolbox.util.DelayedExecutor;
import com.brivitro.toolbox.util.LogUtil;
import com.brivitro.ui.dialog.ZtoProgressDialogV1;

import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;

@NBSInstrumented
public class SenseTimeFaceActivity extends AbstractCameraActivity implements OnLogsCallback, OnSilentLivenessListener {
    public static String TAG = "SenseTimeFaceActivity";

    private ZtoProgressDialogV1 mProgressDialog;

    /**
     * Created in init before any copy task is submitted; each task counts it down once, and only
     * after its copy has returned.
     */
    private CountDownLatch countDownLatch;

    /**
     * Assigned on init's background thread; onPreviewFrame feeds it and releaseST releases it.
     */
    STSilentLivenessDetector stSilentLivenessDetector;

    /**
     * Set in a runnable posted to the overlay view, so it exists only after the overlay has been
     * laid out.
     */
    Rect mApertureRect;

    public NBSTraceUnit _nbs_trace;
    /**
     * Starts the screen with no extras, since it loads everything it needs in initView.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, SenseTimeFaceActivity.class));
    }

    /**
     * The begin and end instrumentation calls wrap super.onResume, so the recorded timing covers
     * the superclass's resume work.
     */
    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    /**
     * Every Throwable from the copies, the FutureTask.get calls or the detector constructor ends
     * in the single catch below, which reports it and offers a retry.
     */
    final void init() {
        LogUtil.i(TAG, "初始化 商汤");
        try {
            // The dialog must be posted, because init runs off the main thread; it stays up until
            // the first onFaceStatus or the failure path dismisses it.
            runOnUiThread(this::showProgressDialog);

            // f1 is the license and f2 to f8 are the models; each one is wired to a specific
            // builder slot below, so their order matters.
            FutureTask<String> f1 = copyFutureTask("KESTREL.lic");
            FutureTask<String> f2 = copyFutureTask("KM_Align_occlusion_106_1.19.6.model");
            FutureTask<String> f3 = copyFutureTask("KM_August_Face_Gray_PPL_2.6.3_half_compression_v2_origin.model");
            FutureTask<String> f4 = copyFutureTask("KM_eyestate_ppl_3.6.1_half_compression_v2_origin.model");
            FutureTask<String> f5 = copyFutureTask("KM_Headpose_106_ppl_2.3.0_half_compression_v2_origin.model");
            FutureTask<String> f6 = copyFutureTask("KM_Hunter_LargeFace_Gray_ppl_4.13.0_half_compression_v2_origin.model");
            FutureTask<String> f7 = copyFutureTask("KM_Pageant_88id_Fcfp32_ppl_1.0.7_half_compression_v2_origin.model");
            FutureTask<String> f8 = copyFutureTask("KM_RGB_Liveness_General_Full_FP16_7.1.28_half_compression_v2_origin.model");
            FutureTask[] futureTasks = {f1, f2, f3, f4, f5, f6, f7, f8};

            // The count equals the array length, 8, so await returns only after all eight call()
            // methods have reached countDown.
            countDownLatch = new CountDownLatch(futureTasks.length);

            // A cached pool starts a thread for each task when none is idle, so all eight copies
            // can run at once.
            ExecutorService executorService = Executors.newCachedThreadPool();
            for (FutureTask future : futureTasks) {
                executorService.submit(future);
            }
            // countDown runs just before call() returns, so a get() below may still wait briefly
            // while its FutureTask stores the result.
            countDownLatch.await();

            LogUtil.i(TAG, "商汤开始初始化:");

            // Routes the SDK's log output to onLogs.
            STSilentLivenessDetector.enableLog(true, this);
            long start = System.currentTimeMillis();
            // The custom config sets a liveness threshold of 0.95, turns on the angle check and
            // passes 3000 as the minimum detect duration.
            stSilentLivenessDetector = new STSilentLivenessDetector(
                    this,
                    new SilentConfig.Builder()
                            .withLicensePath(f1.get())
                            .withModelsConfig(new ModelsConfig.Builder().withAlignModelPath(f2.get())
                                    .withAugustModelPath(f3.get())
                                    .withEyeStateModelPath(f4.get())
                                    .withHeadPoseModelPath(f5.get())
                                    .withHunterModelPath(f6.get())
                                    .withPageantModelPath(f7.get())
                                    .withLivenessModelPath(f8.get())
                                    .build())
                            .withCustomConfig(new CustomConfig.Builder().setLivenessThreshold(0.95f).setAngleEnable(true).setMinDetectDuration(3000).build())
                            .build(), this);
            // The page may have been closed while the models were copied; its onDestroy found no detector.
            if (isDestroyed()) {
                // releaseST catches its own exceptions, so init still goes on to post the aperture
                // setup and shut down the pool.
                releaseST();
            }

            //获取一个View的位置区域
            mFaceOverlayView.post(new Runnable() {
                @Override
                public void run() {
                    // getLocationOnScreen fills [x, y], and only y is used.
                    int[] surface_location = new int[2];
                    mFaceOverlayView.getLocationOnScreen(surface_location);
                    // The Rect arguments are left, top, right, bottom. For example, with a 1080 px
                    // wide screen, 40 px padding and the overlay at y 200: top = 200 + 40 = 240,
                    // right = 1080 + 80 = 1160, and bottom = 1080 - 80 + 40 = 1040, giving Rect(0,
                    // 240, 1160, 1040).
                    mApertureRect = new Rect(
                            0,
                            surface_location[1] + (int) mContext.getResources().getDimension(R.dimen.aperture_padding),
                            mContext.getResources().getDisplayMetrics().widthPixels + 2*(int) mContext.getResources().getDimension(R.dimen.aperture_padding),
                            mContext.getResources().getDisplayMetrics().widthPixels - 1*(int) mContext.getResources().getDimension(R.dimen.aperture_padding) * 2 + (int) mContext.getResources().getDimension(R.dimen.aperture_padding)
                    );
                }
            });

            // All copies have finished by this point; shutdown only lets the idle pool threads
            // end.
            executorService.shutdown();
        } catch (Throwable e) {
            e.printStackTrace();
            if (e != null) {
                // Logs the message under pageCode, then posts event 2001 with the full stack
                // trace.
                UMLogEvent.onThreeStageEvent(pageCode, "sensetime_fail_reason", e.getMessage());
                EventBusUtil.sendEvent(new Event<>(2001, "---商汤-初始化异常----" + ThrowableUtil.stackTraceOf(e)));
            }
            // UI changes are posted here because this catch runs on init's background thread.
            runOnUiThread(() -> {
                changeHint(R.string.common_load_error);
                dismissProgressDialog();
                showErrorDialog();
            });
            // The same flag is also set when onPreviewFrame fails.
            ShareManager.getInstance().putBoolean("KEY_SHANGTANG_INIT_FAIL", true);
        }
    }

    /**
     * Builds the task without starting it. It copies the named asset into cacheDir/assets/ and
     * returns the path that FileUtil.copyAssetsToFile gives back. The countDownLatch field is read
     * when the task runs, so init must assign it before submitting.
     */
    private FutureTask<String> copyFutureTask(final String name) {
        return new FutureTask<String>(new Callable<String>() {
            @Override
            public String call() throws Exception {
                String destAbsolutePath = FileUtil.copyAssetsToFile(BaseApp.getInstance(), name, BaseApp.getInstance().getCacheDir().getAbsolutePath() + "/assets/");
                LogUtil.d("TAG", "destAbsolutePath:" + destAbsolutePath);
                // Counting down after the copy means that once await returns, every file has been
                // written.
                countDownLatch.countDown();
                return destAbsolutePath;
            }
        });
    }

    @Override
    public void initView(Bundle bundle) {
        super.initView(bundle);
        // pageCode must be set before init, because init's failure path reports under it. init waits
        // for the model copies, so it runs off the main thread.
        pageCode = "sensetime_face";
        DelayedExecutor.execute(this::init);
    }

    /**
     * If init has not built the detector yet, releaseST's catch absorbs the failed release, and
     * init's isDestroyed check releases the detector once it is built.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        releaseST();
    }

    final void releaseST() {
        try {
            stSilentLivenessDetector.release();
        } catch (Exception ignore) {
            // A failed release is recorded as a page action and logged; nothing else happens.
            logPageAction("sensetime_release_error");
            LogUtil.i("SenseTimeFace", "SilentLiveness release error");
        }
    }

    /**
     * Face count and face location are ignored; hints come only from onFaceStatus.
     */
    @Override
    public void onFaceCount(int i) {

    }

    @Override
    public void onFaceLocation(Location location) {

    }

    /**
     * Each listed code maps to its own hint, for example 2010 to error_status_too_close and 23 to
     * error_status_blur. Any code not listed falls back to error_status_normal.
     */
    @Override
    public void onFaceStatus(@FaceStatus int faceStatusNewest) {
        // Runs on every status callback; after the first one the dialog is no longer showing, so
        // the call does nothing.
        dismissProgressDialog();
        if (faceStatusNewest == 2006) {
            changeHint(R.string.error_status_occlusion_brow);
        } else if (faceStatusNewest == 2005) {
            changeHint(R.string.error_status_occlusion_mouth);
        } else if (faceStatusNewest == 2004) {
            changeHint(R.string.error_status_occlusion_nose);
        } else if (faceStatusNewest == 2003) {
            changeHint(R.string.error_status_occlusion_eye);
        } else if (faceStatusNewest == 2007) {
            changeHint(R.string.error_status_eye_closed);
        } else if (faceStatusNewest == 2010) {
            changeHint(R.string.error_status_too_close);
        } else if (faceStatusNewest == 2009) {
            changeHint(R.string.error_status_too_far);
        } else if (faceStatusNewest == 2008) {
            changeHint(R.string.error_status_out_bound);
        } else if (faceStatusNewest == 23) {
            changeHint(R.string.error_status_blur);
        } else if (faceStatusNewest == 24) {
            changeHint(R.string.error_status_too_dark);
        } else if (faceStatusNewest == 25) {
            changeHint(R.string.error_status_overexposure);
        }else if (faceStatusNewest == 33) {
            changeHint(R.string.error_face_multiple_normal);
        }else if (faceStatusNewest == 3002) {
            changeHint(R.string.error_face_mangle_fail);
        }else if (faceStatusNewest == 3003) {
            changeHint(R.string.error_status_no_target);
        }  else {
            changeHint(R.string.error_status_normal);
        }
    }

    /**
     * Works in two phases. A success while enableLiveness is false shows the aligning hint and
     * sets the flag. The next success logs "sensetime_scuccess" and opens SenseTimeResultActivity
     * with that result.
     */
    @Override
    public void onSuccess(SilentResult result) {
        DelayedExecutor.post(new Runnable() {
            @Override
            public void run() {
                // In the first phase this hint is replaced right away by aligning.
                changeHint(R.string.livenessing);
                if (enableLiveness) {
                    logPageAction("sensetime_scuccess");
                    Intent intent = SenseTimeResultActivity.getIntent(SenseTimeFaceActivity.this, result);
                    startActivity(intent);
                } else {
                    changeHint(R.string.aligning);
                    enableLiveness = true;
                }
            }
        });
    }

    /**
     * 1001 only asks the user to align. 1000 and 1002 clear enableLiveness, so the next success
     * counts as a first phase again. Any other code is ignored.
     */
    @Override
    public void onFailure(int errorCode) {
        DelayedExecutor.post(new Runnable() {
            @Override
            public void run() {
                if (errorCode == 1001) {  //没有目标
                    changeHint(R.string.align);
                } else if (errorCode == 1000) {
                    // liveness_still_fail is replaced in the same run by aligning.
                    changeHint(R.string.liveness_still_fail);
                    changeHint(R.string.aligning);
                    enableLiveness = false;
                } else if (errorCode == 1002) {
                    changeHint(R.string.liveness_still_fail);
                    changeHint(R.string.aligning);
                    enableLiveness = false;
                }
            }
        });
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {

        try {
            // The frame is passed in with format code 3 and dimensions WIDTH by HEIGHT.
            stSilentLivenessDetector.input(data, 3, WIDTH, HEIGHT);
        } catch (Throwable e) {
            // Any Throwable is reported the same way as an init failure; an STException with code
            // 40 also shows the system-risk hint.
            if(e instanceof STException){
                STException exception = (STException) e;
                if(exception.code == 40) {
                    changeHint(R.string.common_error_system_risk);
                }
            }
            e.printStackTrace();
            UMLogEvent.onThreeStageEvent(pageCode, "sensetime_fail_reason", e == null ? "" : e.getMessage());
            EventBusUtil.sendEvent(new Event<>(2001, "----商汤-onPreviewFrame 报错----" + ThrowableUtil.stackTraceOf(e)));
            ShareManager.getInstance().putBoolean("KEY_SHANGTANG_INIT_FAIL", true);
        }
    }

    /**
     * Logs "sensetime_fail". Cancel closes the page; Retry starts a fresh instance and finishes
     * this one, so the whole init runs again.
     */
    private void showErrorDialog() {
        logPageAction("sensetime_fail");
        showAlertDialog(false, "加载失败，请重试", null, getString(R.string.cancel), (dialog, which) -> {
            finish();
        }, getString(R.string.retry), (dialog1, which1) -> {
            Intent intent = new Intent(SenseTimeFaceActivity.this, SenseTimeFaceActivity.class);
            startActivity(intent);
            finish();
        });
    }

    /**
     * Builds the dialog once and reuses it. It cannot be cancelled, and it is skipped while the
     * activity is finishing; exceptions are printed and swallowed.
     */
    private void showProgressDialog() {
        try {
            if (!Util.isActivityFinish(this)) {
                if (mProgressDialog == null) {
                    mProgressDialog = new ZtoProgressDialogV1.Builder(SenseTimeFaceActivity.this)
                            .setMessage(getString(R.string.common_load))
                            .setCancelable(false)
                            .create();
                }
                mProgressDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing when no dialog was built, when it is hidden, or while the activity is
     * finishing.
     */
    public void dismissProgressDialog() {
        try {
            if (!Util.isActivityFinish(this)) {
                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The level is ignored, so every SDK log line is written at info level.
     */
    @Override
    public void onLogs(int level, String s) {
        LogUtil.i(TAG, "onLogs: " + s);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate, so the superclass's setup is included in the
        // trace.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Records the key press before normal key handling runs.
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        // The instrumentation calls wrap super.onRestart, as they do in onResume.
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onStart() {
        // Tells the state monitor that the page has started before the superclass runs.
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        // Tells the state monitor that the page has stopped before the superclass stop runs.
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
