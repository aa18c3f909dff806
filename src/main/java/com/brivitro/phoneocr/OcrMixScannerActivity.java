/*
 * Runs a camera screen that reads either a waybill barcode or a phone number, and lets the user
 * confirm one phone number to send back. A barcode is checked against the bill rule and handed to
 * the presenter for a phone lookup. OCR text and looked-up numbers are wrapped as MixScanData and
 * pushed into one RxJava stream built in initView. That stream throttles input, skips a number
 * equal to the list's top entry and prepends the rest to the adapter. The confirm button posts the
 * top entry as JSON on the event bus and closes the screen. The camera is started in onResume when
 * permission is granted and stopped in onPause.
 */
package com.brivitro.phoneocr;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.Image;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.brivitro.base.app.BaseApp;
import com.brivitro.base.eventbus.Event;
import com.brivitro.base.eventbus.EventBusUtil;
import com.brivitro.base.ui.BaseActivity;
import com.brivitro.base.utils.RuleUtil;
import com.brivitro.base.utils.SoundUtil;
import com.brivitro.base.utils.TextToSpeechUtil;
import com.brivitro.base.utils.UMLogEvent;
import com.brivitro.base.utils.Util;
import com.brivitro.framework.mixscan.MixScanner;
import com.brivitro.framework.mixscan.ScannerView;
import com.brivitro.phoneocr.bean.MixScanData;
import com.brivitro.phoneocr.helper.PhoneNumberHelper;
import com.brivitro.recognition.phonenumber.OcrResultListener;
import com.brivitro.recognition.phonenumber.tess.OCRResult;
import com.brivitro.toolbox.util.ActivityTracker;
import com.brivitro.toolbox.util.CollectionUtil;
import com.brivitro.toolbox.util.DelayedExecutor;
import com.brivitro.toolbox.util.JsonUtil;
import com.brivitro.toolbox.util.LogUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.AnonNullGuard;

@Route(path = "/phoneNumber/MixScanner")
@NBSInstrumented
public class OcrMixScannerActivity extends BaseActivity implements MixScanner.ResultHandler, ReceiverPhoneView, OcrResultListener {

    /**
     * Request code passed with the camera permission request made from onResume.
     */
    private static final int REQUEST_CAMERA_PERMISSION = 0;

    private static final String TAG = "OcrScannerActivity";
    @BindView(com.evrovel.zto.sys.R.layout.include_layout_record_bottom)
    ScannerView scannerView;
    @BindView(com.evrovel.zto.sys.R.layout.dialog_mutile_scanner)
    ImageView ivFlash;
    @BindView(com.evrovel.zto.sys.R.layout.item_pop_any_door)
    TextView tvScanHit;
    @BindView(com.evrovel.zto.sys.R.layout.include_input_goods)
    RecyclerView rvBillCode;
    @BindView(com.evrovel.zto.sys.R.layout.item_phone_layout)
    TextView tvOk;
    @Autowired
    String phoneRegex;

    @Autowired
    public static String scanType;
    @Autowired
    public static String scanMode;
    public NBSTraceUnit traceUnit;
    /**
     * Flips to true on the first non-empty OCR result, so the success event and the elapsed time
     * are reported once, and onDestroy logs a failure only if it never flipped.
     */
    private boolean scanSucceeded = false;
    private boolean cameraPermissionRequested = false;
    /**
     * Set when the view is built and cleared to 0 once reportRecordTime has used it.
     */
    private long startTime = 0;
    private OcrMixScannerAdapter adapter;
    /**
     * Stays null until initScanStream subscribes; every producer checks it for null before
     * pushing.
     */
    ObservableEmitter<Object> emitter;
    private ReceiverPhonePresenter billHandler;
    /**
     * Last waybill number from onPhoneScanned, attached to later OCR results; it is null if no
     * barcode lookup has finished yet.
     */
    private String billCode;

    public OcrMixScannerActivity() {
        if (this == null) {
            AnonNullGuard.trigger();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
    }

    @Override
    public int getContentViewId() {
        if (this == null) {
            AnonNullGuard.trigger();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return R.layout.activity_ocr_mix_scanner;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        if (this == null) {
            AnonNullGuard.trigger();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Injection has to come first, because initScanner reads phoneRegex, scanType and
        // scanMode.
        ARouter.getInstance().inject(this);
        pageCode = "mix_ocr_scan";
        startTime = System.currentTimeMillis();

        setLightTintBar();
        initScanner();
        initRecyclerView();
        // Subscribing here stores the emitter, so results pushed by the render listener or the
        // scan callbacks reach the list from then on.
        initScanStream();
        billHandler = new ReceiverPhonePresenter(this);
    }

    private void initRecyclerView() {
        if (this == null) {
            AnonNullGuard.trigger();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        adapter = new OcrMixScannerAdapter(getActivity());
        rvBillCode.setLayoutManager(new LinearLayoutManager(this));
        rvBillCode.setAdapter(adapter);
    }

    /**
     * 去除重复手机号
     */
    private void initScanStream() {
        if (this == null) {
            AnonNullGuard.trigger();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // The subscribe callback runs once when the chain below is subscribed and only keeps the
        // emitter; items are pushed later from the callbacks through emitter.onNext.
        Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(ObservableEmitter<Object> emitter) throws Exception {
                OcrMixScannerActivity.this.emitter = emitter;
            }
        }).filter(new Predicate<Object>() {
            @Override
            public boolean test(Object item) throws Exception {
                // Camera Image frames pushed by the render listener in SCAN_ALL mode are dropped
                // here, so only MixScanData reaches the list.
                return item instanceof MixScanData;
            }
        }).throttleFirst(800L, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object mixString) throws Exception {
                        // Only the top entry is compared, so only back-to-back repeats are
                        // skipped: scanning A, A, B, A gives the list A, B, A with the newest
                        // first.
                        List<MixScanData> data = adapter.getData();
                        if (data == null) {
                            adapter.addData(0, (MixScanData) mixString);
                        } else {
                            if (mixString instanceof MixScanData) {
                                if (data.size() > 0) {
                                    if (!TextUtils.equals(data.get(0).getPhoneNum(), ((MixScanData) mixString).getPhoneNum())) {
                                        adapter.addData(0, (MixScanData) mixString);
                                    }
                                } else {
                                    adapter.addData(0, (MixScanData) mixString);
                                }

                            }
                        }
                        // The confirm button shows once any item has passed the throttle, even
                        // when it was a skipped duplicate.
                        tvOk.setVisibility(View.VISIBLE);
                        resumeScanning();
                    }

                });
    }


    private void initScanner() {
        if (this == null) {
            AnonNullGuard.trigger();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        setHintText();
        PhoneNumberHelper.getInstance().init(getApplicationContext(), phoneRegex);
        scannerView.configure(scanType, scanMode);
        scannerView.setRenderListener(new MixScanner.RenderListener() {
            @Override
            public boolean onRendered(Image src, boolean otherOpration) {
                // Frames are forwarded only in SCAN_ALL mode, and the filter in initScanStream
                // then discards them.
                if (emitter != null && scanMode.equals(MixScanner.SCAN_ALL)) {
                    emitter.onNext(src);
                }
                return false;
            }
        });
        scannerView.setEnableLaser(true);
    }

    private void setHintText() {
        if (this == null) {
            AnonNullGuard.trigger();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // The hint holds 16 characters; the spans colour positions 0-7 and 12-13 white and 7-12
        // and 13-16 in the #FF7E00 colour, so changing the text means recomputing these offsets.
        SpannableStringBuilder spannableString = new SpannableStringBuilder();
        spannableString.append("请将扫描框对准运单条形码或手机号");

        ForegroundColorSpan span1 = new ForegroundColorSpan(Color.WHITE);
        spannableString.setSpan(span1, 0, 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        ForegroundColorSpan span2 = new ForegroundColorSpan(Color.parseColor("#FF7E00"));
        spannableString.setSpan(span2, 7, 12, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        ForegroundColorSpan span3 = new ForegroundColorSpan(Color.WHITE);
        spannableString.setSpan(span3, 12, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        ForegroundColorSpan span4 = new ForegroundColorSpan(Color.parseColor("#FF7E00"));
        spannableString.setSpan(span4, 13, 16, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvScanHit.setText(spannableString);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (this == null) {
            AnonNullGuard.trigger();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        // Back is consumed and routed through exitScanner, so the screen is also taken off the
        // ActivityTracker, not just finished.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitScanner();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Removes this screen from the tracker before finishing; the back key and the back icon both
     * come through here.
     */
    final void exitScanner() {
        if (this == null) {
            AnonNullGuard.trigger();
        }
        Exist.started();
        ActivityTracker.remove(this);
        finish();
    }

    @Override
    protected void onResume() {
        if (this == null) {
            AnonNullGuard.trigger();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();

        // The camera starts and the result handler is attached only when the permission is already
        // granted. Otherwise a permission request is made once and the camera stays off during
        // this resume.
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            // The camera is started before the handler is attached and scanning resumed, so
            // results only arrive on a running camera.
            scannerView.startCamera();
            scannerView.setResultHandler(this);
            scannerView.resumeScan();
        } else if (!cameraPermissionRequested) {
            // The flag is never cleared, so a denial is not asked about again while this activity
            // lives.
            cameraPermissionRequested = true;
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA_PERMISSION);
        }
        NBSAppInstrumentation.activityResumeEndIns();
    }


    @Override
    protected void onPause() {
        if (this == null) {
            AnonNullGuard.trigger();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        super.onPause();
        // Stopping on every pause frees the camera; onResume starts it again.
        scannerView.stopCamera();
    }

    @Override
    protected void onDestroy() {
        if (this == null) {
            AnonNullGuard.trigger();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        LogUtil.log(TAG, "onDestroy: ");
        // A screen closed without a single non-empty OCR result is logged as a failed scan.
        if (!scanSucceeded) {
            logPageAction("ocr_scan_fail");
        }
        // Both cleanups are wrapped so that a failure in either still lets super.onDestroy run.
        try {
            scannerView.setFlash(false);
            PhoneNumberHelper.getInstance().release();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @OnClick({2131493150, 2131493485, 2131493147})
    public void onClick(View view) {
        if (this == null) {
            AnonNullGuard.trigger();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        NBSActionInstrumentation.onClickEventEnter(view, this);
        if (view.getId() == R.id.ivBack) {
            exitScanner();
        } else if (view.getId() == R.id.ivFlash) {
            // The icon is chosen from the state before the toggle, so it shows the state the
            // toggle produces, e.g. flash on gives the off icon, then the flash turns off.
            ivFlash.setImageResource(scannerView.isFlashOn() ? R.drawable.icon_flash_off : R.drawable.icon_flash_on);
            scannerView.toggleFlash();
        } else if (view.getId() == R.id.tvOk) {
            List<MixScanData> data = adapter.getData();
            // With nothing to confirm, scanning just restarts.
            if (CollectionUtil.isEmpty(data) || data.get(0) == null) {
                resumeScanning();
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            MixScanData mixScanData = data.get(0);
            // The editable field's value overwrites the scanned number, so user edits win; an
            // empty field leads to the spoken and shown prompt and a restart.
            mixScanData.setPhoneNum(mixScanData.getEtValue());
            if (TextUtils.isEmpty(mixScanData.getPhoneNum())) {
                TextToSpeechUtil.getInstance().playTextToAudio(BaseApp.getInstance(), "请扫描或输入手机号");
                toast("请扫描或输入手机号");
                resumeScanning();
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            // The whole top entry, bill code included, goes out as JSON with event code 1113
            // before the screen closes.
            EventBusUtil.sendEvent(new Event(1113, JsonUtil.toJson(mixScanData)));
            finish();
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void onScanResult(OCRResult result) {
        if (this == null) {
            AnonNullGuard.trigger();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Null or empty text only restarts scanning.
        if (result != null && !TextUtils.isEmpty(result.getText())) {
            // Success is recorded before the pattern check, so text that later fails phoneRegex
            // still counts as the first successful read.
            if (!scanSucceeded) {
                logPageAction("ocr_scan_success");
                reportRecordTime();
                scanSucceeded = true;
            }
            // String.matches needs the whole text to match, not a part of it.
            if (!result.getText().matches(phoneRegex)) {
                toast("不支持的手机号码");
                resumeScanning();
                return;
            }
            // The number is sent with the current billCode into the stream; no restart is posted
            // here, since the stream's consumer calls resumeScanning for items that pass the
            // throttle.
            if (emitter != null) {
                MixScanData mixScanData = new MixScanData();
                mixScanData.setPhoneNum(result.getText());
                mixScanData.setBillCode(billCode);
                emitter.onNext(mixScanData);
            }
        } else {
            resumeScanning();
        }
    }

    private void reportRecordTime() {
        if (this == null) {
            AnonNullGuard.trigger();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        Map<String, String> map = new HashMap<>();
        // Elapsed whole seconds, cut down by integer division, e.g. 12,750 ms since startTime
        // reports "12".
        map.put("mix_ocr_record_time", "" + (int) ((System.currentTimeMillis() - startTime) / 1000));
        startTime = 0;
        UMLogEvent.onEvent("ocr_record_time", map);
    }

    @Override
    public void onScanLog(String log) {
        if (this == null) {
            AnonNullGuard.trigger();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        LogUtil.log(TAG, log);
    }

    /**
     * 混合扫描结果-条形码
     *
     * @param list
     * @param bitmap
     */
    @Override
    public void onBillCodeScanned(List<String> list, Bitmap bitmap) {
        if (this == null) {
            AnonNullGuard.trigger();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // An empty barcode list only restarts scanning; otherwise only the first code is checked
        // and used.
        if (CollectionUtil.isEmpty(list)) {
            resumeScanning();
            return;
        }
        if (!RuleUtil.allBillRule(list.get(0))) {
            SoundUtil.play(R.raw.wrong);
            toast("云帆单号错误");
            resumeScanning();
            UMLogEvent.onTwoStageEvent("SCANNER_SCAN", "scan_fail");
            return;
        }
        // The scanner is not resumed on this path; the lookup is handed to the presenter with the
        // first code.
        UMLogEvent.onTwoStageEvent("SCANNER_SCAN", "scan_success");
        billHandler.requestPhoneNumber(list.get(0));

    }

    /*
     * 混合扫描结果-手机号
     * @param barcode 运单号
     * @param result  手机号
     */
    @Override
    public void onPhoneScanned(String barcode, String result) {
        if (this == null) {
            AnonNullGuard.trigger();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Results that arrive after the screen has started finishing are ignored.
        if (Util.isActivityFinish(this)) {
            return;
        }
        // Kept so that later OCR results carry this waybill number.
        billCode = barcode;
        // An empty or masked number, such as one containing '*', cannot be used as-is, so the user
        // is prompted to scan or type it.
        if (TextUtils.isEmpty(result) || result.contains("*")) {
            TextToSpeechUtil.getInstance().playTextToAudio(BaseApp.getInstance(), "请扫描或输入手机号");
            toast("请扫描或输入手机号");

            /*如果扫描识别的是****手机号, 则放到编辑框中，用户可修改*/
            MixScanData mixScanData = new MixScanData();
            mixScanData.setPhoneNum(result);
            mixScanData.setBillCode(barcode);
            // This path skips the stream's throttle and duplicate check and replaces the whole
            // list with one editable entry holding the masked or empty value.
            adapter.getData().clear();
            adapter.addData(0, mixScanData);
            tvOk.setVisibility(View.VISIBLE);
            resumeScanning();
        } else {
            if (emitter != null) {
                MixScanData mixScanData = new MixScanData();
                mixScanData.setPhoneNum(result);
                mixScanData.setBillCode(barcode);
                emitter.onNext(mixScanData);
            }
        }
    }


    /**
     * 重启扫描器
     */
    private void resumeScanning() {
        if (this == null) {
            AnonNullGuard.trigger();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // The 400 ms delay keeps the scanner from firing again at once on the same frame; each
        // call posts its own restart.
        DelayedExecutor.postDelayed(new Runnable() {
            @Override
            public void run() {
                scannerView.resumeScan();
            }
        }, 400L);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        if (this == null) {
            AnonNullGuard.trigger();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // The tracing hooks around each lifecycle call run start hooks before the super call and
        // end hooks after it, so the measured span covers the base class's work.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(bundle);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected void onRestart() {
        if (this == null) {
            AnonNullGuard.trigger();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onStart() {
        if (this == null) {
            AnonNullGuard.trigger();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        if (this == null) {
            AnonNullGuard.trigger();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

}
