/*
 * Captures a handwritten signature and hands the saved image file back to the activity that
 * started this screen. On setup the toolbar and the web view are configured, the page at
 * WebUrls.SIGN_NAME is loaded, and submit starts out disabled. The clear button first reveals
 * linePathView and later wipes it. Submit asks for storage write permission, and the save happens
 * only once the permission callback reports success. Saving renders sign_name_rl to a JPEG under
 * external storage and returns its path in the result Intent before finishing. The lifecycle and
 * input overrides wrap the base calls with performance-instrumentation hooks.
 */
package com.brivitro.ztohand.pickup.signature;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.evrovel.zto.sys.R;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.brivitro.base.ui.BaseActivity;
import com.brivitro.base.utils.Util;
import com.brivitro.ztohand.ui.widget.LinePathView;
import com.brivitro.ztohand.web.WebUrls;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Implements SubmitStateListener through setSubmitEnabled, and registers itself as linePathView's
 * SignedCallBack in initView.
 */
@NBSInstrumented
public class SignNameActivity extends BaseActivity implements SignNameContract.SubmitStateListener, LinePathView.SignedCallBack {

    public NBSTraceUnit nbsTraceUnit;
    @BindView(R.id.linePathView)
    LinePathView linePathView;
    @BindView(R.id.signNameWebView)
    WebView signNameWebView;
    @BindView(R.id.clear_tv)
    TextView clear_tv;
    @BindView(R.id.submit_tv)
    TextView submit_tv;
    @BindView(R.id.sign_name_rl)
    RelativeLayout sign_name_rl;
    @BindView(com.brivitro.voip.R.id.toolbar_title)
    TextView toolbar_title;
    @BindView(com.brivitro.ui.R.id.toolbar)
    Toolbar toolbar;
    /**
     * Starts false and becomes true on the first clear_tv tap. Nothing in this class sets it back
     * to false, so every later tap on clear_tv takes the clearing branch.
     */
    private boolean hasDrawn = false;

    /**
     * Both buttons share this handler. Each path, including the early return, pairs
     * onClickEventEnter with onClickEventExit so the instrumentation sees a closed event.
     */
    @OnClick({R.id.clear_tv, R.id.submit_tv})
    void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // When Util.isFastDoubleClick(1200) returns true, the tap is dropped before either
        // button's action runs.
        if (Util.isFastDoubleClick(1200)) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        switch (v.getId()) {
            case R.id.clear_tv:
                // The first tap only relabels the button and shows the drawing view. Each later
                // tap clears the drawn path and greys out submit again, because the canvas is now
                // empty.
                if (hasDrawn) {
                    linePathView.clear();
                    setSubmitEnabled(false);
                } else {
                    hasDrawn = true;
                    clear_tv.setText("清除");
                    // Visibility is set right away and again from a Runnable on the web view's
                    // message queue, so it is applied once more after the work already queued
                    // there has run.
                    signNameWebView.post(new Runnable() {
                        @Override
                        public void run() {
                            linePathView.setVisibility(View.VISIBLE);
                        }
                    });
                    linePathView.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.submit_tv:
                // 请求写入权限
                ActivityCompat.requestPermissions(this, PERMISSIONS, PERMISSION_REQUEST_CODE);
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Writes a JPEG of sign_name_rl and returns its path to the caller. If writing the file
     * throws, no result is set and the activity stays open.
     */
    private void saveSignature() {
        FileOutputStream outputStream = null;
        // The folder sits directly under the external storage root. If mkdir fails, a toast is
        // shown but execution continues into the write attempt below.
        File dirFile = new File(Environment.getExternalStorageDirectory() + "/ztosignpic");
        if (!dirFile.exists()) {
            if (!dirFile.mkdir()) {
                toast("新建签名文件夹失败，请检查手机权限");
            }
        }
        // The file name is the current millisecond count, for example 1234567890123.jpg, so each
        // save within a new millisecond gets a new file.
        File file = new File(dirFile.getAbsolutePath(), System.currentTimeMillis() + ".jpg");
        try {
            outputStream = new FileOutputStream(file);
            // The drawing cache is built from the whole sign_name_rl layout, so everything inside
            // that layout ends up in the image, not just the stroke view.
            sign_name_rl.setDrawingCacheEnabled(true);
            sign_name_rl.buildDrawingCache();
            Bitmap signBitmap = Bitmap.createBitmap(sign_name_rl.getDrawingCache());
            // The quality is 50 on the 0 to 100 JPEG scale, which trades image detail for a
            // smaller file.
            signBitmap.compress(Bitmap.CompressFormat.JPEG, 50, outputStream);
            sign_name_rl.setDrawingCacheEnabled(false);
            sign_name_rl.destroyDrawingCache();
        } catch (Exception ex) {
            ex.printStackTrace();
            toast("新建签名文件失败，请检查手机权限");
            return;
        } finally {
            // The stream is closed on both the success and the failure path. A failed close is
            // only logged and does not stop the result from being returned.
            try {
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }
        Intent intent = new Intent();
        intent.putExtra("path", file.getAbsolutePath());
        // The caller has to check for SIGN_RESULT_CODE (2003) rather than RESULT_OK, and read the
        // absolute file path from the "path" extra.
        setResult(SIGN_RESULT_CODE, intent);
        finish();
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_sign_name;
    }

    /**
     * The toolbar and web settings are applied before loadUrl, so the page loads with those
     * settings in place. Submit is disabled until setSubmitEnabled(true) is called.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        initToolbar();
        initWebView();
        signNameWebView.loadUrl(WebUrls.SIGN_NAME);
        linePathView.setSignedCallBack(this);
        setSubmitEnabled(false);
    }

    private void initWebView() {
        //防止长按屏幕系统复制文字
        signNameWebView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
        // 移除系统默认注入的js接口
        signNameWebView.removeJavascriptInterface("accessibility");
        signNameWebView.removeJavascriptInterface("accessibilityTraversal");
        signNameWebView.removeJavascriptInterface("searchBoxJavaBridge_");
        WebSettings webSettings = signNameWebView.getSettings();
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setNeedInitialFocus(false);
        // LOAD_NO_CACHE makes the web view fetch the page from the network on every load, even
        // though an app cache path is configured below.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setSavePassword(false);
        // 开启 DOM storage API 功能
        signNameWebView.getSettings().setDomStorageEnabled(true);
        // 开启 Application Caches 功能
        signNameWebView.getSettings().setAppCacheMaxSize(8 * 1024 * 1024);
        String appCachePath = getCacheDir().getAbsolutePath();
        signNameWebView.getSettings().setAppCachePath(appCachePath);
        signNameWebView.getSettings().setAllowFileAccess(true);
        signNameWebView.getSettings().setAppCacheEnabled(true);
        webSettings.setAllowFileAccess(true);
        signNameWebView.getSettings().setGeolocationEnabled(true);
        // MATCH_PARENT for both sides replaces whatever layout params the view had, so it fills
        // its RelativeLayout parent.
        RelativeLayout.LayoutParams wvpl = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        signNameWebView.setLayoutParams(wvpl);
        signNameWebView.requestFocus();
    }


    private void initToolbar() {
        initTintBar(com.brivitro.ui.R.color.blue_bar);
        toolbar_title.setText(R.string.shouxiedianzixieyi);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        // The navigation arrow simply finishes the activity without setting a result.
        toolbar.setNavigationIcon(com.brivitro.voip.R.mipmap.back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void setSubmitEnabled(boolean enabled) {
        if (enabled) {
            submit_tv.setTextColor(getResources().getColor(com.brivitro.ui.R.color.blue_bar));
            submit_tv.setClickable(true);
        } else {
            submit_tv.setTextColor(getResources().getColor(com.brivitro.voip.R.color.gray_cc));
            submit_tv.setClickable(false);
        }
    }



    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE:
                // An empty grantResults, which is what an interrupted request delivers, leaves
                // allGranted false. For example, [PERMISSION_GRANTED] yields true and saves, while
                // [PERMISSION_DENIED] yields false.
                boolean allGranted = false;
                if (grantResults.length > 0) {
                    allGranted = true;
                    for (int res : grantResults) {
                        if (res != PackageManager.PERMISSION_GRANTED) {
                            allGranted = false;
                            break;
                        }
                    }
                }
                if (allGranted) {
                    saveSignature();
                } else {
                    toast("请为应用打开读写手机存储权限！");
                    // Below API 23 only the toast is shown, with no dialog.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // If a rationale should be shown, a confirm dialog offers to ask again
                        // with the same request code, which leads back into this method. Otherwise
                        // the user is pointed to the app's settings page.
                        if (shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            new AlertDialog.Builder(this)
                                    .setTitle("")
                                    .setMessage("软件需要读写权限，拒绝后功能无法使用，您确定?")
                                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                        }
                                    })
                                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            ActivityCompat.requestPermissions(SignNameActivity.this, PERMISSIONS, PERMISSION_REQUEST_CODE);
                                        }
                                    })
                                    .show();
                        } else {
                            new AlertDialog.Builder(this)
                                    .setTitle("权限申请")
                                    .setMessage("在设置-应用-掌中通-权限中开启手机权限，以正常使用软件。")
                                    .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // 打开应用详情设置页
                                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                            intent.setData(Uri.fromParts("package", getPackageName(), null));
                                            startActivity(intent);
                                        }
                                    })
                                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {

                                        }
                                    })
                                    .show();
                        }
                    }
                }
                break;
        }
    }

    /**
     * Tracing starts before super.onCreate, so the base class setup, including initView, falls
     * inside the traced span.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    /**
     * Only the stop event is reported here, before super.onStop, and no end hook follows.
     */
    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

    /**
     * The same request code is used for the initial request and the retry from the dialog, so both
     * results go through the same case.
     */
    private static final int PERMISSION_REQUEST_CODE = 101;
    private static String[] PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
    public static final int SIGN_RESULT_CODE = 2003;

}
