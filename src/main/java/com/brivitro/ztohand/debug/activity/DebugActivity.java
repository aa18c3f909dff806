/*
 * Hosts a developer debug screen whose buttons each run one app feature on its own: hot-fix patch
 * merging, upgrade dialogs, day and time pickers, web and React Native pages, face verification,
 * audio recording, file upload, order lookup and label printing. ButterKnife binds the views and
 * sends every click listed in @OnClick to onViewClicked, which picks an action by comparing the
 * view id. Several actions write flags into ShareManager that, per their toasts, take effect after
 * the process restarts. initView reads two of those stored values back, to fill the missed-call
 * label and the saved debug URL. The lifecycle and key overrides add tracing calls around the
 * superclass calls and change nothing else.
 */
package com.brivitro.ztohand.debug.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.evrovel.zto.s.ZTOFaceSDK;
import com.evrovel.zto.s.ZTOFaceSDKCallback;
import com.evrovel.zto.sys.R;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.tencent.bugly.beta.tinker.TinkerManager;
import com.brivitro.base.ui.IBaseView;
import com.brivitro.base.ui.ZZTActivity;
import com.brivitro.base.utils.AccountUtil;
import com.brivitro.base.utils.DateUtil;
import com.brivitro.base.utils.FileUtil;
import com.brivitro.base.utils.ShareManager;
import com.brivitro.base.utils.StringUtil;
import com.brivitro.base.utils.ToastUtil;
import com.brivitro.base.utils.UriToPathUtil;
import com.brivitro.base.utils.Util;
import com.brivitro.base.zbus.ZBus;
import com.brivitro.framework.zrn.LegoReactRouter;
import com.brivitro.framework.zrn.ReactEvent;
import com.brivitro.framework.zrn.ReactNativeCallback;
import com.brivitro.framework.zrn.bean.OpenOption;
import com.brivitro.toolbox.log.LogUtil;
import com.brivitro.upload.FileUploader;
import com.brivitro.upload.UploadRequest;
import com.brivitro.zto_hand_data_center.db.User;
import com.brivitro.ztohand.api.HttpClient;
import com.brivitro.ztohand.api.entity.request.OrderDetailRequest;
import com.brivitro.ztohand.api.entity.response.OrderDetail;
import com.brivitro.ztohand.debug.devtools.DevToolsFileBrowserActivity;
import com.brivitro.ztohand.main.dialog.UpgradeDialog;
import com.brivitro.ztohand.pickup.api.PickupApi;
import com.brivitro.ztohand.pickup.collection.record.MinePresenter;
import com.brivitro.ztohand.pickup.task.api.entity.ValueAddedInfo;
import com.brivitro.ztohand.printer.BluetoothSetActivity;
import com.brivitro.ztohand.printer.bean.PrintBean;
import com.brivitro.ztohand.printer.manager.PrinterManager;
import com.brivitro.ztohand.printer.request.CloudPrintBean;
import com.brivitro.ztohand.setting.setprinttemple.PrintTemplateManager;
import com.brivitro.ztohand.setting.setprinttemple.SetPrintTemplateActivity;
import com.brivitro.ztohand.ui.widget.pop.BasePopupWindow;
import com.brivitro.ztohand.ui.widget.pop.DayPickerPopup;
import com.brivitro.ztohand.ui.widget.pop.SelfDeliveryTimePopup;
import com.brivitro.ztohand.utils.RealPersonManager;
import com.brivitro.ztohand.utils.RecordManager;
import com.brivitro.ztohand.utils.WeixinAuthManager;
import com.brivitro.ztohand.web.WebLauncher;
import com.brivitro.ztohand.web.h5.H5AppRegistry;
import com.brivitro.ztohand.weixin.AuthWxResult;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Description Demo页面
 */
@NBSInstrumented
public class DebugActivity extends ZZTActivity {

    /**
     * Tag passed to LogUtil for the hot-fix, recording, upload and print log lines written by this
     * screen.
     */
    public final String logTag = "===DebugActivity===";
    /**
     * Holds the switch key that both switch buttons look up through ZBus under the "_key" entry.
     */
    @BindView(R.id.switch_name_id)
    EditText switchEditName;

    /**
     * Bare file name of the patch archive; applyHotfixPatch looks for it inside the app's "patch"
     * folder.
     */
    @BindView(R.id.etHotfixZipName)
    EditText etHotfixZipName;
    /**
     * Day text handed to the day picker as its preselected value each time the picker is shown.
     */
    @BindView(R.id.etDay)
    EditText etDay;
    /**
     * URL used by both the plain and the SSO web jump; initView prefills it from the last saved
     * "debug_url".
     */
    @BindView(R.id.et_url)
    EditText etUrl;
    @BindView(R.id.btn_rn)
    Button btn_rn;
    /**
     * Page address that the btn_rn branch encodes into the React Native router URL.
     */
    @BindView(R.id.et_rn)
    EditText etRn;
    @BindView(R.id.button_file_sys_id)
    Button buttonFileSystem;
    /**
     * Anchor view for both bottom popups.
     */
    @BindView(R.id.llDebugRoot)
    View llDebugRoot;
    /**
     * Shows the stored date of the last missed-call query; it is refreshed right after the clear
     * button empties that value.
     */
    @BindView(R.id.tvClearMissedTag)
    TextView tvClearMissedTag;
    /**
     * Replaced on every start-record click and read by the stop-record click; it stays null until
     * recording is first started.
     */
    private RecordManager recordManager;

    /**
     * A new instance is built on every showTimePopup call; the field lets the selection listener
     * dismiss the popup it belongs to.
     */
    SelfDeliveryTimePopup timePopup;
    /**
     * Built lazily on the first showDayPopup call and reused on every later call.
     */
    DayPickerPopup dayPopup;

    public NBSTraceUnit _nbs_trace;

    @Override
    public int getContentViewId() {
        return R.layout.activity_debug_main;
    }

    /**
     * 初始页
     *
     * @param savedInstanceState
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        initTitleBar("开发调试");
        // The face SDK switch request runs only when a user is online and sends that user's token;
        // only a successful reply is logged, and error, pending and cancel are ignored.
        User user = AccountUtil.getOnlineUser();
        if (user != null) {
            ZTOFaceSDK.getInstance().requestFaceSDKSWitch(user.getToken(), new ZTOFaceSDKCallback() {
                @Override
                public void onSuccess(String faceId) {
                    LogUtil.info("faceId", faceId);
                }

                @Override
                public void onError() {

                }

                @Override
                public void onPending() {

                }

                @Override
                public void onCancel() {

                }

            });

        }

        // Reads the same ShareManager key that btnClearMissedTag empties, so after a clear the
        // label shows only its prefix text.
        tvClearMissedTag.setText("上次查询2小时内未接电话日期:" + ShareManager.getInstance().getString("_get_messed_log_date"));
        // Restores the URL saved by the last web jump; when nothing is stored the field keeps
        // whatever the layout gives it.
        String tempUrl = ShareManager.getInstance().getString("debug_url");
        if (StringUtil.notEmpty(tempUrl)) {
            etUrl.setText(tempUrl);
        }
    }

    /**
     * Merges a patch archive named in etHotfixZipName through Tinker. An empty name only shows a
     * prompt, and a name with no matching file ends the method silently, with no toast. The end
     * toast is shown as soon as applyPatch returns.
     */
    public void applyHotfixPatch() {
        String zipName = etHotfixZipName.getText().toString();
        if (TextUtils.isEmpty(zipName)) {
            toast("请输入热修复差异包名称");
            return;
        }
        String hotfixDirectory = FileUtil.getAppFolder() + "patch";
        // The directory string is replaced by whatever createFileDir returns before the separator
        // is added; for a name p.zip the final path is that result, a separator, then p.zip.
        hotfixDirectory = FileUtil.createFileDir(hotfixDirectory) + File.separator;

        String hotfixPatchPath = hotfixDirectory + zipName;
        if (FileUtil.isExit(hotfixPatchPath)) {
            toast("开始合并差异包");
            LogUtil.debug(logTag, "-----开始合并差异包...");
            TinkerManager.getInstance().applyPatch(hotfixPatchPath, true);
            LogUtil.debug(logTag, "------差异包合并结束...");
            toast("差异包合并结束");
        }
    }

    /**
     * 点击事件处理
     *
     * @param view
     */
    @OnClick({R.id.button_happen_log,
            R.id.tvMustUpgrade,
            R.id.btnHotfix,
            R.id.tvCountDownMustUpgrade,
            R.id.tvUpgrade,
            R.id.tvSelfDeliveryTimePopTime,
            R.id.tvSelectDay,
            R.id.btnClearMissedTag,
            R.id.btn_rn,
            R.id.btn_jump,
            R.id.btn_sso_jump,
            R.id.do_weixin_auth,
            R.id.go_detail_id,
            R.id.myRank_id,
            R.id.start_record_id,
            R.id.open_camera_id,
            R.id.stop_record_id,
            R.id.open_toast_webloadingtime,
            R.id.switch_on,
            R.id.switch_off,
            R.id.btnClearScanFormCount,
            R.id.button_clear_scan_guide_cache,
            R.id.button_file_sys_id,
            R.id.button_print,
            R.id.button_printTemplateTab,
            R.id.button_upload_file,
    })
    public void onViewClicked(View view) {
        if (R.id.tvCountDownMustUpgrade == view.getId()) {
            showCountdownUpgradeDialog();
        } else if (R.id.tvMustUpgrade == view.getId()) {
            showMustUpgradeDialog();
        } else if (R.id.tvUpgrade == view.getId()) {
            showUpgradeDialog();
        } else if (R.id.tvSelectDay == view.getId()) {
            showDayPopup();
        } else if (R.id.tvSelfDeliveryTimePopTime == view.getId()) {
            showTimePopup();
        } else if (R.id.btnHotfix == view.getId()) {
            applyHotfixPatch();
        } else if (R.id.btnClearScanFormCount == view.getId()) {
            // Resets the monthly-settlement reminder count to zero; per the toast, the change is
            // only seen after the process is killed and the app reopened.
            ShareManager.getInstance().putInt("REMIND_MONTHLY_SETTLEMENT_COUNT", 0);
            toast("扫码打单计数已经清零，杀掉进程重新进入");
        } else if (R.id.btn_rn == view.getId()) {
            // Uri.encode escapes the typed address so its own ?, & and = characters cannot split
            // the outer query; the router receives it as one "url" value next to fixed title,
            // module and hidden-nav options.
            String url = "https://rn.example/rn/index.htm?url=" + Uri.encode(etRn.getText().toString()) + "&navTitle=首页&moduleName=Home&hideNav=true";
            // Opens the page with an immersive status bar and a white title bar.
            OpenOption option = OpenOption.builder()
                    .immersiveStatusBar(true)
                    .titleBarBackgroundColor(ContextCompat.getColor(this, com.brivitro.ui.R.color.white))
                    .build();
            // The callback ignores every event the React page sends back.
            LegoReactRouter.getInstance().open(this, url, option, new ReactNativeCallback() {
                @Override
                public void onEvent(ReactEvent event, Bundle params) {

                }
            });

        } else if (R.id.btn_jump == view.getId()) {
            String url = StringUtil.getText(etUrl);
            // Saving before the launch lets initView refill etUrl the next time this screen opens.
            ShareManager.getInstance().putString("debug_url", url);
            WebLauncher.launch(this, url);
        } else if (R.id.btn_sso_jump == view.getId()) {
            String url = StringUtil.getText(etUrl);
            ShareManager.getInstance().putString("debug_url", url);
            // The SSO launch passes "debug" as its second argument and needs this activity typed
            // as IBaseView.
            WebLauncher.launchSso((IBaseView) this, "debug", url);
        } else if (R.id.switch_on == view.getId() || R.id.switch_off == view.getId()) {
            Map<String, Object> map = new HashMap<>();
            map.put("_key", switchEditName.getText().toString());
            ToastUtil.toast(getActivity(), "当前开关为：" + ZBus.callData(this, "zconfig/data/getSwitchFlag", map));
        } else if (R.id.open_toast_webloadingtime == view.getId()) {
            // Static flag on ToastUtil; nothing in this class clears it, so it stays set for the
            // rest of the process.
            ToastUtil.switchOnToastLoadTime = true;
        } else if (R.id.go_detail_id == view.getId()) {
            // Looked up at click time instead of bound, and the order code is sent exactly as
            // typed, including an empty string.
            EditText et_orderCode = (EditText) findViewById(R.id.order_code_id);
            String orderCode = et_orderCode.getText().toString();
            queryOrderDetail(getActivity(), orderCode);
        } else if (R.id.myRank_id == view.getId()) {
            // Builds the rank page from the registered app URL plus the #/myRank fragment; the
            // registry entry is removed only after its URL has been taken.
            String url = H5AppRegistry.getAppUrl("carrier-zzt-events") + "#/myRank";
            H5AppRegistry.removeApp("carrier-zzt-events");
            WebLauncher.launch(getActivity(), "", false, true, url, null, true, true);
        } else if (R.id.start_record_id == view.getId()) {
            // Each start creates a fresh RecordManager whose callback only logs that bytes
            // arrived; start receives the text "5000", and the device then vibrates for 2000 ms.
            recordManager = new RecordManager(getActivity(), bytes -> LogUtil.info(logTag, "record data received"));
            recordManager.start("5000");
            vibrate2(getActivity(), 2000);
        } else if (R.id.stop_record_id == view.getId()) {
            // Guards the case where stop is pressed before any start.
            if (recordManager != null) {
                recordManager.stop();
            }
        } else if (R.id.open_camera_id == view.getId()) {
            startFaceVerification();
        } else if (R.id.button_upload_file == view.getId()) {
            // Opens the system picker for any openable file type; the choice comes back to
            // onActivityResult under uploadRequestCode.
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("*/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            startActivityForResult(intent, uploadRequestCode);
        } else if (R.id.button_file_sys_id == view.getId()) {
            // Opens the developer file browser through the base context.
            Intent intent = new Intent(getBaseContext(), DevToolsFileBrowserActivity.class);
            startActivity(intent);

        } else if (R.id.button_clear_scan_guide_cache == view.getId()) {
            // Sets the scan-mode hint count to 2 and closes this screen.
            ShareManager.getInstance().putInt("KEY_SCAN_MODE_HINT_COUNT", 2);
            finish();
        } else if (R.id.button_printTemplateTab == view.getId()) {
            SetPrintTemplateActivity.start(this);
        } else if (R.id.btnClearMissedTag == view.getId()) {
            // Empties the stored date and then redraws the label from the store, so it shows just
            // the prefix text.
            ShareManager.getInstance().putString("_get_messed_log_date", "");
            tvClearMissedTag.setText("上次查询2小时内未接电话日期:" + ShareManager.getInstance().getString("_get_messed_log_date"));
            toast("杀掉进程重新进入可查询2小时内未接号码");
        } else if (view.getId() == R.id.do_weixin_auth) {
            // Clears any earlier auth state before starting a new authorization; the result toast
            // shows the success flag and the open ID.
            WeixinAuthManager.getInstance().reset();
            WeixinAuthManager.getInstance().startAuth(this, new WeixinAuthManager.WeixinAuthCallback() {
                @Override
                public void onResult(AuthWxResult result) {
                    ToastUtil.toast(getActivity(), result.isSuccess() + ", " + result.getOpenID());
                }
            });
        } else if (view.getId() == R.id.button_print) {
            // isFastDoubleClick, keyed by the view id, drops rapid repeat taps so one tap starts
            // at most one print run.
            if (!Util.isFastDoubleClick(view.getId())) {
                PrinterManager printerManager = PrinterManager.getInstance(obtainContext());
                if (!printerManager.isConnected()) {
                    // With no connected printer, the confirmation's positive button opens the
                    // Bluetooth printer settings screen and nothing is printed.
                    showConfirmation(R.string.connectDevicePromptTitle, R.string.connectDevicePrompt, o -> {
                        startActivity(new Intent(this, BluetoothSetActivity.class));
                    }, R.string.connectDevicePromptConfirmName, R.string.connectDevicePromptCancelName);
                } else {
                    printTestLabels();
                }
            }
        }
    }

    /**
     * Request code that marks the file-picker result; onActivityResult ignores every other code.
     */
    final int uploadRequestCode = 2021;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for this request is handled; a cancelled pick or a null intent
        // does nothing.
        if (resultCode == RESULT_OK && uploadRequestCode == requestCode) {
            if (data != null) {
                LogUtil.info(logTag, data.getData() == null ? "data is null" : data.getData().getPath());
                // Converts the returned content URI into a file path that the uploader can read.
                String filePath = UriToPathUtil.getRealFilePath(this, data.getData());
                LogUtil.info(logTag, "filePath is " + filePath);
                User user = AccountUtil.getOnlineUser();
                // Returns before the progress dialog is shown, so no dialog is left open when no
                // user is signed in.
                if (user == null) {
                    LogUtil.info(logTag, "user is null");
                    return;
                }
                showProgress("正在上传...");
                FileUploader uploader = new FileUploader();
                // Uploads the file with the online user's token; both callbacks hide the progress
                // dialog before toasting, so it closes on success and failure alike.
                uploader.upload(new UploadRequest.UploadRequestBuilder("https://files.example/UploadWebFile").setKey("YOUR_UPLOAD_APP_KEY")
                        .setFilePath(filePath)
                        .setToken(user.getToken())
                        .build(), new FileUploader.UploadCallback() {
                    @Override
                    public void onSuccess(String result) {
                        hideProgress();
                        ToastUtil.toast(DebugActivity.this.getActivity(), "上传成功：" + result);
                    }

                    @Override
                    public void onError(int errorCode, String message) {
                        hideProgress();
                        ToastUtil.toast(DebugActivity.this.getActivity(), "上传失败：" + message);
                    }
                });
            }
        }
    }

    /**
     * Shows the self-delivery time-range picker at the bottom of the screen; a chosen range closes
     * the popup and toasts the start and end joined by a dash.
     */
    public void showTimePopup() {
        timePopup = new SelfDeliveryTimePopup(getActivity());
        timePopup.setOutsideTouchable(true);
        timePopup.attach(getActivity());
        timePopup.setOnTimeSelectedListener(new SelfDeliveryTimePopup.OnTimeRangeSelectedListener() {
            @Override
            public void onTimeRangeSelected(String startTime, String endTime) {
                // Dismisses first so the popup closes as soon as a range is picked, then reports
                // it.
                timePopup.dismiss();
                ToastUtil.toast(getActivity(), startTime + "-" + endTime);
            }
        });
        timePopup.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
        timePopup.showAtLocation(llDebugRoot, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Shows the day picker at the bottom of the screen, creating it and its listeners only once;
     * each picked day is toasted.
     */
    public void showDayPopup() {

        if (dayPopup == null) {
            dayPopup = new DayPickerPopup(getActivity());
            dayPopup.setOutsideTouchable(true);
            dayPopup.attach(getActivity());
            dayPopup.setOnDaySelectListener(new DayPickerPopup.DaySelectListener() {
                @Override
                public void onDaySelected(String day) {
                    ToastUtil.toast(getActivity(), day);
                }

            });
            dayPopup.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                }
            });

        }
        // Refreshed before every show, so edits made to etDay since the last opening take effect;
        // the text is trimmed first.
        dayPopup.setSelectedDay(etDay.getText().toString().trim());
        dayPopup.showAtLocation(llDebugRoot, Gravity.BOTTOM, 0, 0);

    }


    /**
     * 查询订单详情
     */
    private static void queryOrderDetail(Context context, String orderCode) {
        // Requests detail for the given order code with type "0"; both outcomes are only logged,
        // the returned OrderDetail is not used, and the context is handed to the ResultCallback.
        OrderDetailRequest request = new OrderDetailRequest();
        request.setOrderCode(orderCode);
        request.setType("0");
        PickupApi.queryDetail(request, new HttpClient.ResultCallback<OrderDetail>(context) {
            @Override
            public void onSuccess(OrderDetail result) {
                LogUtil.info("queryOrderDetail", "onSuccess");
            }

            @Override
            public void onError(int errorCode, String errorMsg, String logId) {
                LogUtil.info("queryOrderDetail", "onError");
            }
        });
    }

    /**
     * Vibrates the device for the given number of milliseconds through the Vibrator system service
     * of the passed activity.
     */
    public static void vibrate2(Activity activity, long milliseconds) {
        Vibrator vib = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        vib.vibrate(milliseconds);
    }

    /**
     * 人脸验证
     */
    public void startFaceVerification() {
        // Starts face verification through RealPersonManager; success toasts the returned face ID,
        // an error toasts a failure message, and pending and cancel are ignored.
        RealPersonManager.startFaceVerify(this, new ZTOFaceSDKCallback() {
            @Override
            public void onSuccess(String faceId) {
                LogUtil.info("faceId", faceId);
                //人脸验证成功回调
                Toast.makeText(DebugActivity.this, "人脸验证成功" + faceId, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError() {
                //人脸验证失败回调
                Toast.makeText(DebugActivity.this, "人脸验证失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onPending() {
            }

            @Override
            public void onCancel() {
            }
        });

    }

    //打开相机获得照片
    public void openCamera() {
        // Builds a camera capture intent whose output goes to a new file in the public Pictures
        // folder, handed to the camera as a FileProvider content URI.
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        File imageFile = null;

        try {
            imageFile = createImageFile();
            takePictureIntent.putExtra("PhotoPath", "");
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (imageFile != null) {
            String imagePath = "file:" + imageFile.getAbsolutePath();
            // The FileProvider authority is the package name plus ".provider"; it has to match a
            // provider the app declares, or getUriForFile throws.
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(getActivity(),
                    getActivity().getApplicationContext().getPackageName() + ".provider",
                    imageFile));
        } else {
            takePictureIntent = null;
        }
        startActivity(takePictureIntent);

    }

    private File createImageFile() throws IOException {
        // Names look like img_ followed by a yyyyMMdd_HHmmss stamp and an underscore;
        // createTempFile adds its own unique digits and the .jpg suffix, so two calls in the same
        // second still get different files.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "img_" + timeStamp + "_";
        // The file lands in the shared public Pictures directory.
        File storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        return File.createTempFile(imageFileName, ".jpg", storageDir);
    }


    /**
     * Prints six test labels on the connected printer, or opens the template selector instead when
     * a print template exists. Each label is wrapped in a CloudPrintBean, only the inner PrintBean
     * is sent, and a progress dialog tracks the count until the first failure or the last label.
     */
    final void printTestLabels() {
        com.brivitro.base.moduleexport.dto.SelectAddressResult select = null;
        // When a template exists, only the selector opens, with empty callbacks, and the method
        // returns before any label is built.
        if (PrintTemplateManager.hasTemplate()){
            PrintTemplateManager.selectTemplate(this,selectAddressResult -> {

            },()->{
            });
            return;
        }
        List<CloudPrintBean> beans = new ArrayList<>();
        // Builds six labels, i from 0 to 5, each differing only by the goods name suffix and the
        // station fields below.
        for (int i = 0; i < 6; i++) {
            {
                PrintBean printBean = new PrintBean();
                printBean.setPrivacyOrder(false);

                printBean.setPrintOnePageType(1);

                printBean.setBarcode("73111392791047");

                // 商品名称
                printBean.setGoodsName("农副产品" + i);
                printBean.setFee("65.8");
                printBean.setWeight("8.9");
                printBean. setRealName(true);
                printBean.setPayType(MinePresenter.formatPayType(1));

                // 收件人信息
                String receiveAddress = "";
                // select is assigned nowhere in this method, so each address is just its street
                // text; the select branches apply only if it gets a value.
                if (select != null) {
                    receiveAddress = select.getProvince() + select.getCity() + select.getArea();
                }
                receiveAddress += "测试路1号";

                printBean.setReceiveAddress(receiveAddress);
                printBean.setReceiveName("测试收件人");
                printBean.setReceivePhone("13800000001");
                printBean.setRecordingTime(
                        DateUtil.formatYMD(System.currentTimeMillis()));

                // 发件人信息
                String sendAddress = "";
                if (select != null) {
                    sendAddress = select.getProvince() + select.getCity() + select.getArea();
                }
                sendAddress += "示例路2号";
                printBean.setSendName("测试寄件人");

                printBean.setSendAddress(sendAddress);
                printBean.setSendPhone("13800000002");

                // 备注
                printBean.setMarks(true);
                if (select != null) {
                    printBean.setSend_province(select.getProvince());
                    printBean.setSend_city(select.getCity());
                    printBean.setSend_district(select.getArea());
                }
                // 收件人信息
                if (select != null) {
                    printBean.setReceive_province(select.getProvince());
                    printBean.setReceive_city(select.getCity());
                    printBean.setReceive_district(select.getArea());
                }
                // i % 3 is 0 for i = 0 and 3, so labels 1, 2, 4 and 5 get the station and big-pen
                // text while labels 0 and 3 go without.
                if (i % 3 != 0) {
                    printBean.setSendStation("沪西");
                    printBean.setBigPen("300- S-999 XA1");
                }

                printBean.setEmpCode(AccountUtil.getOnlineEmpCode());
                // Each label carries two value-added entries, type 6 with no detail and type 2
                // with detail "200"; a new ValueAddedInfo is made for the second so the first is
                // not overwritten.
                List<ValueAddedInfo> valueAddedInfos = new ArrayList<>();
                ValueAddedInfo valueAddedInfo = new ValueAddedInfo();
                valueAddedInfo.setType(6);
                valueAddedInfos.add(valueAddedInfo);
                valueAddedInfo = new ValueAddedInfo();
                valueAddedInfo.setType(2);
                valueAddedInfo.setDetail("200");
                valueAddedInfos.add(valueAddedInfo);
                printBean.setVasList(valueAddedInfos, null);
                CloudPrintBean cloudPrintBean = new CloudPrintBean();
                cloudPrintBean.setPrintBean(printBean);
                if (select != null) {
                    cloudPrintBean.setSend_province(select.getProvince());
                    cloudPrintBean.setSend_city(select.getCity());
                    cloudPrintBean.setSend_district(select.getArea());
                }
                // The cloud bean holds only the street texts, separate from the combined addresses
                // set on the PrintBean.
                cloudPrintBean.setSend_address("示例路2号");

                if (select != null) {
                    cloudPrintBean.setReceive_province(select.getProvince());
                    cloudPrintBean.setReceive_city(select.getCity());
                    cloudPrintBean.setReceive_district(select.getArea());
                }
                cloudPrintBean.setReceive_address("测试路1号");
                cloudPrintBean.setStart(false);
                beans.add(cloudPrintBean);
            }
        }
        // Not cancelable, so it stays until the print callback dismisses it on the first failure
        // or after the last label.
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("正在打印");
        progressDialog.show();
        int total = beans.size();

        // Only the PrintBean inside each CloudPrintBean goes to the printer, in list order.
        List<PrintBean> labels = new ArrayList<>();
        for (CloudPrintBean bean : beans) {
            labels.add(bean.getPrintBean());
        }
        // printBatch starts at index 0 and calls back once per label.
        PrinterManager.getInstance(this).printBatch(labels, 0, new PrinterManager.printStatusCallback() {
            @Override
            public void onPrintResult(boolean success, String msg, int index) {
                LogUtil.info(logTag,"一共打印 " + beans.size() + "条，当前已打印数据index = " + index + "条，success = " + success + "\tmessage = " + msg);
                // A failure ends the report: index is the number already printed, so with 6 labels
                // a failure at index 3 reports 3 successes and 6 - 3 = 3 failures.
                if (!success) {
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    showAlertDialog("打印完成,成功" + index + "条，失败" + (total - index) + "条。失败原因:" + msg,
                            null, null, "我知道了", null);
                } else {
                    if (progressDialog != null) {
                        // index is 0-based, so index + 1 is the count printed so far; the run
                        // finishes when index + 1 equals total, for 6 labels at index 5.
                        progressDialog.setMessage("正在打印,成功" + (index + 1) + "条,共" + total + "条");
                    }
                    if (total == index + 1) {
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                        showAlertDialog("打印完成,成功" + (index + 1) + "条，失败" + 0 + "条",
                                null, null, "我知道了", null);
                    }
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate so the base class setup falls inside the trace, and
        // the end marker follows it.
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The key press is recorded, then handled by the superclass unchanged.
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
protected void onRestart() {
        // Restart, resume and start follow the same pattern of a begin call, the superclass call,
        // then an end call.
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
        }

@Override
protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
        }

@Override
protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
        }

@Override
protected void onStop() {
        // Stop is reported to the state monitor before the superclass call, with no end marker.
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
        }




    /**
     * Shows the countdown upgrade variant for version 5.31.1 with a countdown value of 7200000L;
     * it is not cancelable.
     */
    public void showCountdownUpgradeDialog() {
        UpgradeDialog upgradeDialog = new UpgradeDialog(this, UpgradeDialog.TYPE_COUNTDOWN);
        upgradeDialog.setVersion("5.31.1");
        upgradeDialog.setCountdown(7200000L);
        upgradeDialog.setCancelable(false);
        upgradeDialog.show();
    }

    /**
     * Shows the must-upgrade variant for version 6.2.0; unlike the other two variants, this one is
     * cancelable.
     */
    public void showMustUpgradeDialog() {
        UpgradeDialog upgradeDialog = new UpgradeDialog(this, UpgradeDialog.TYPE_MUST_UPGRADE);
        upgradeDialog.setVersion("6.2.0");
        upgradeDialog.setCancelable(true);
        upgradeDialog.show();
    }


    /**
     * Shows the regular upgrade variant for version 5.31.1 with a multi-item change list as
     * content; it is not cancelable.
     */
    public void showUpgradeDialog() {
        UpgradeDialog upgradeDialog = new UpgradeDialog(this, UpgradeDialog.TYPE_UPGRADE);
        upgradeDialog.setVersion("5.31.1");
        upgradeDialog.setContent("1.全新会员体系上限；\\n\n2.优化初始化流程；\\n\n3.消息中心改版，信息查询更清晰；消息中心改版，信息查询更清晰；\\n\n4.修复一些小bug；\\n\n6.优化初始化流优化初始化流程");
        upgradeDialog.setCancelable(false);
        upgradeDialog.show();
    }

}
