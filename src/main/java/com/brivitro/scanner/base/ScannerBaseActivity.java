/*
 * Shared base screen for scanning bill codes by camera (single or batch) or by a hardware scan
 * gun, with the results kept in one list that is uploaded together. Subclasses supply the adapter,
 * presenter, title, SMS sending and upload-error details. mScanMode (0 single, 1 batch, 2 gun)
 * picks which scanner fragment is placed in the scanRegister container. Camera and gun results,
 * and gun text arriving as an event, are handed to the presenter, which calls back to refill the
 * list and the select-all and upload counters. On an original PDA, gun input is funnelled through
 * one throttled RxJava stream.
 */
package com.brivitro.scanner.base;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Keep;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.brivitro.base.eventbus.Event;
import com.brivitro.base.ui.BaseActivity;
import com.brivitro.base.ui.widget.ZTOAlertDialog;
import com.brivitro.base.utils.PadUtil;
import com.brivitro.base.utils.SoundUtil;
import com.brivitro.base.utils.Util;
import com.brivitro.pda.device.PdaScanManager;
import com.brivitro.scanner.CameraPermissionHelper;
import com.brivitro.scanner.R;
import com.brivitro.scanner.R2;
import com.brivitro.scanner.core.ScanFragmentFactory;
import com.brivitro.scanner.fragment.DefaultScanGuideFragment;
import com.brivitro.toolbox.thread.TaskRunner;
import com.brivitro.zto_hand_data_center.sp.ShareManager;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 支持批扫与单扫切换，扫描结果一次性提交的Activity
 */
@Keep
@NBSInstrumented
public abstract class ScannerBaseActivity<P extends ScannerPresenter, T extends ScanBaseAdapter> extends BaseActivity
        implements BaseQuickAdapter.OnItemChildClickListener, ScannerView<String>, ScanListView {

    public static final String SCAN_TYPE = "_scan_type";
    public static final String MULTI_ABLE = "multiAble";
    public P mPresenter;
    @BindView(R2.id.ctSelectAll)
    AppCompatTextView ctSelectAll;
    @BindView(R2.id.toolbar)
    Toolbar toolbar;
    @BindView(R2.id.toolbar_title)
    protected TextView toolbarTitle;
    @BindView(R2.id.scanShadow)
    protected View scanShadow;
    @Nullable
    @BindView(R2.id.scanBgShade)
    protected View scanBgShade;
    @BindView(R2.id.tvSendSMS)
    AppCompatTextView tvSendSMS;
    protected T mAdapter;
    /**
     * Assigned when the stream built in onCreate is subscribed, so it stays null on devices that
     * are not an original PDA and gun input is then dropped.
     */
    ObservableEmitter<String> observableEmitter;
    private PdaScanManager.ScanListener pdaListener;
    protected boolean isCloseSwiftScan;
    /**
     * Set once the scan guide has been shown, so the guide appears at most once per activity
     * instance.
     */
    private boolean currentScanner = false;
    protected boolean isResumed = false;
    /**
     * Starts true and is cleared only in onStart when the camera permission is missing; the
     * permission callback sets it again and builds the scanner.
     */
    private boolean hasPermission = true;
    protected ScannerBaseFragment mScannerFragment;
    /**
     * 0 means single camera scan, 1 batch camera scan, 2 scan gun, matching isCurSingleScan,
     * isCurMultiScan and isCurPdaScan.
     */
    protected int mScanMode = 0;
    protected int scanType = ScannerType.SCAN_ZTO;
    /**
     * When true, the saved default mode is ignored: the gun mode is never chosen and the camera
     * fragment is forced to single scan.
     */
    protected boolean mustSingleScan = false;

    @Override
    public int getContentViewId() {
        return R.layout.base_scan_register;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (PadUtil.isOriginalPda(this)) {
            if (PdaScanManager.getInstance().init(obtainContext())) {
                // Logs any non-empty scan, but forwards it only while the gun mode is active, the
                // screen is resumed and the stream exists.
                pdaListener = new PdaScanManager.ScanListener() {
                    @Override
                    public void onScan(String result) {
                        if (!TextUtils.isEmpty(result)) {
                            setOpLog("--扫描模式--扫描枪--");
                        }
                        if (isCurPdaScan() && isResumed && observableEmitter != null) {
                            observableEmitter.onNext(result);
                        }
                    }
                };
                PdaScanManager.getInstance().addScanListener(pdaListener);
            }
            // throttleFirst keeps the first value and drops any others within 500 ms, so scans at
            // 0, 200 and 600 ms deliver only the first and third. Values always reach
            // onScanGunResult with fromPda false, so each is handled as one code.
            Observable.create((ObservableOnSubscribe<String>) e -> observableEmitter = e).throttleFirst
                    (500, TimeUnit.MILLISECONDS)
                    .subscribe(s -> onScanGunResult(Collections.singletonList(s), false));
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs after onCreate; if the permission is missing, scanner creation in initScanner is
        // skipped until onRequestPermissionsResult.
        if (CameraPermissionHelper.lacksPermission(this)) {
            hasPermission = false;
            CameraPermissionHelper.requestPermission(this);
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        needUMengEnter = true;
        initToolbar(getString(getTitleId()));
        // The unripped-sign type keeps its own mScanMode instead of the saved default.
        if (scanType != ScannerType.SCAN_UNRIPPED_SIGN) {
            mScanMode = ShareManager.getInstance().getDefaultScanMode();
        }
        isCloseSwiftScan = ShareManager.getInstance().getBoolean("close_swift_scan", true);
        // The adapter must exist before initScanner, because replaceCurrentFragment passes it to
        // the fragment and sets its batch flag.
        mAdapter = createAdapter();
        mAdapter.setOnItemChildClickListener(this);
        mPresenter = createPresenter();
        mPresenter.init();
        initScanner();
    }

    private void initScanner() {
        // The gun mode is chosen only when the saved default mode is 2, the type is not unripped
        // sign and single scan is not forced; it does not need the camera permission.
        if (scanType != ScannerType.SCAN_UNRIPPED_SIGN && ShareManager.getInstance()
                .getDefaultScanMode() == 2 && !mustSingleScan) {
            initPdaScan();
        } else {
            // Without the permission nothing is placed yet, so mScannerFragment stays null and
            // reScan does nothing.
            if (hasPermission) {
                if (mustSingleScan) {
                    mScanMode = 0;
                }
                mScannerFragment = ScanFragmentFactory.create(mScanMode == 1, scanType,
                        isCloseSwiftScan);
                replaceCurrentFragment();
                setOpLog(mScanMode == 1 ? "--扫描模式--批扫" : "--扫描模式--单扫");
            }
        }
    }

    private void replaceCurrentFragment() {
        // Every mode switch goes through here so the new fragment shares the same adapter and the
        // adapter knows whether batch mode (1) is active.
        replaceFragment(R.id.scanRegister, mScannerFragment);
        mScannerFragment.setBaseQuickAdapter(mAdapter);
        mAdapter.setMultiScan(mScanMode == 1);
    }

    /**
     * 返回切换到手持设备
     */
    @Override
    public void changeToPdaScan() {
        initPdaScan();
        exchangeScanMode();
    }

    private void initPdaScan() {
        mScanMode = 2;
        mScannerFragment = ScannerPdaBaseFragment.newInstance(scanType);
        replaceCurrentFragment();
        logPageAction("click_pda_scan");
        setOpLog("--扫描模式--扫描枪--");
    }

    @Override
    public void changeScanner(boolean singleScan) {
        setOpLog(singleScan ? "--扫描模式--批扫--" : "--扫描模式--单扫--");
        // true gives mode 0 (single) and false gives 1 (batch); the new fragment comes from the
        // factory with the same type and swift-scan setting.
        mScanMode = singleScan ? 0 : 1;
        mScannerFragment = ScanFragmentFactory.create(mScanMode == 1, scanType,
                isCloseSwiftScan);
        replaceCurrentFragment();
        if (mScanMode == 1) {
            logPageAction("click_multi_scan");
        } else {
            logPageAction("click_single_scan");
        }
        exchangeScanMode();
    }

    /**
     * 切换扫描模式后显示扫描引导
     */
    private void exchangeScanMode() {
        // The guide needs the saved hint count to be above zero (default 2); nothing here lowers
        // that count.
        if (!currentScanner && scanType != ScannerType.SCAN_UNRIPPED_SIGN && ShareManager.getInstance()
                .getInt("KEY_SCAN_MODE_HINT_COUNT", 2) > 0) {
            currentScanner = true;
            DefaultScanGuideFragment fragment = DefaultScanGuideFragment.newInstance();
            fragment.show(getSupportFragmentManager(), "scan_tip_dialog");
            // The guide's choice is saved as the default single-scan setting.
            fragment.setListener(enable -> ShareManager.getInstance().putBoolean(ShareManager.KEY_DEFAULT_SINGLE_SCAN, enable));
        }
    }

    @Override
    public void reScan() {
        if (mScannerFragment != null) mScannerFragment.reScan();
    }

    @Override
    public void reScan(long delay) {
        // Posts the call through TaskRunner, so the fragment restarts scanning after the given
        // delay in milliseconds.
        TaskRunner.postDelayed(() -> reScan(), delay);
    }

    private void initToolbar(String title) {
        setLightTintBar();
        toolbar.setNavigationIcon(R.mipmap.icon_title_back_v1);
        toolbar.setTitle("");
        if (!TextUtils.isEmpty(title)) toolbarTitle.setText(title);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[]
            grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only a granted result rebuilds the scanner; a refusal leaves the screen without a camera
        // fragment.
        if (!CameraPermissionHelper.isPermissionDenied(this, requestCode, permissions, grantResults)) {
            hasPermission = true;
            initScanner();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // isResumed is set after resuming the gun, and cleared in onPause, so scans arriving while
        // paused are dropped by the listener and the event handler.
        if (PadUtil.isOriginalPda(this)) {
            PdaScanManager.getInstance().resumeScan();
        }
        isResumed = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // pauseScan failures are printed and ignored so isResumed is still cleared.
        if (PadUtil.isOriginalPda(this)) {
            try {
                PdaScanManager.getInstance().pauseScan();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        isResumed = false;
    }

    @Override
    protected void onStop() {
        super.onStop();
        SoundUtil.release();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The listener is removed before startScan is called on the shared manager, so this
        // destroyed screen receives no more gun results.
        if (pdaListener != null) {
            PdaScanManager.getInstance().removeScanListener(pdaListener);
        }
        if (PadUtil.isOriginalPda(this)) {
            try {
                PdaScanManager.getInstance().startScan();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void setBgShadeVisible(boolean visibility) {
        if (scanBgShade != null) scanBgShade.setVisibility(visibility ? View.VISIBLE : View.GONE);
    }

    protected List<String> getSelectedBillCodes() {
        return mPresenter.getSelectedBillCodes();
    }

    protected void editSelectAll(boolean isAll) {
        mPresenter.toggleSelectAll(isAll);
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    public void onReceiveEvent(Event event) {
        switch (event.getCode()) {
            case 600:
                setOpLog("--扫描模式--把枪输入--");
                // Code 600 carries gun text as event data; it joins the same throttled stream, so
                // it is dropped off-PDA or while paused.
                if (isResumed && observableEmitter != null) observableEmitter.onNext(event.getData().toString());
                break;
            case 1112:
                logPageAction("click_voice_input");
                setOpLog("--扫描模式--语音输入--");
                break;
            case 1106:
                logPageAction("click_hand_input");
                setOpLog("--扫描模式--手动输入--");
            default:
                break;

        }
    }

    /**
     * 扫描枪扫描结果返回（仅返回条码，没有图片），直接提交
     *
     * @param scanResult 扫描结果
     */
    @Override
    public void onScanGunResult(List<String> scanResult, boolean fromPda) {
        // A gun batch goes to the presenter as a list, a single gun result as its first code;
        // neither carries a photo, and the last argument false marks them as not from the camera.
        if (fromPda) {
            mPresenter.handleBillCodes(scanResult, null, false);
        } else {
            mPresenter.handleBillCode(scanResult.get(0), null, false);
        }
    }

    /**
     * 相机返回结果直接处理
     */
    @Override
    public void onScanResult(List<String> barcodes, Bitmap bitmap, boolean multi) {
        // When multi is false, only the first barcode is used, so the list must hold at least one
        // item.
        if (multi) {
            mPresenter.handleBillCodes(barcodes, bitmap, true);
        } else {
            mPresenter.handleBillCode(barcodes.get(0), bitmap, true);
        }
    }

    @Override
    public void showDeleteDialog(int pos, String item) {
        // Only the delete button reaches the presenter, passing the row position and its bill
        // code.
        new ZTOAlertDialog(obtainContext()).setMessage(obtainContext().getString(R.string.isDelete))
                .setNegativeCharSequence(obtainContext().getString(R.string.cancel))
                .setOnNegativeListener(() -> {
                })
                .setPositiveCharSequence(obtainContext().getString(R.string.delete))
                .setOnPositiveListener(() -> mPresenter.deleteBillCode(pos, item))
                .show();
    }

    @Override
    public AlertDialog uploadError(String errorMessage) {
        // Returns the dialog already shown, so the caller can keep or dismiss it; the second
        // button opens the subclass's detailed error view.
        return new AlertDialog.Builder(this, R.style.Dialog)
                .setCancelable(true)
                .setTitle("上传失败")
                .setMessage(errorMessage)
                .setNegativeButton("取消", null)
                .setPositiveButton("查看原因", (dialogInterface, i) -> uploadErrorDialog())
                .show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The gun manager sees every key first; a key it handles is consumed here, and back
        // otherwise goes through goBack instead of the default handling.
        if (!PdaScanManager.getInstance().onKeyEvent(keyCode, event)) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                goBack();
                return true;
            }
            return super.onKeyDown(keyCode, event);
        } else {
            return true;
        }
    }

    protected void goBack() {
        // Unsent data triggers a confirmation; an empty list closes the screen at once.
        if (mPresenter.hasData()) {
            showGoBackConfirmDialog();
        } else {
            finish();
        }
    }

    @Override
    public void showGoBackConfirmDialog() {
        // The auto-upload preference is stored per employee code and defaults to true.
        boolean autoUpload = ShareManager.getInstance().getBoolean(ShareManager.getInstance().getEmpCode() +
                "_user_auto_upload", true);
        // Confirm always finishes. With auto upload on, the second button has no listener; with it
        // off, that button uploads instead.
        showAlertDialog(autoUpload ? R.string.autoUploadAfterReturn : R.string.notAutoUploadAfterReturn, R.string
                .confirmReturn, (dialog, which) -> finish(), autoUpload ? R.string.wait_upload : R.string.menu_upload, autoUpload
                ? null : (dialog, which) -> upLoadData());
    }

    @OnClick({R2.id.tvSendSMS, R2.id.tvSummary, R2.id.ctSelectAll})
    public void doClick(View view) {
        if (view.getId() == R.id.tvSendSMS) {
            List<String> selectedCodes = getSelectedBillCodes();
            if (selectedCodes.isEmpty()) {
                toast("请先选择单号");
                return;
            }
            logPageAction("click_sendMessage");
            sendSMS(selectedCodes);
        }
        // The current selected state of the select-all control is passed on, and the click is
        // ignored while the list is empty.
        if (view.getId() == R.id.ctSelectAll && mAdapter.getItemCount() > 0) {
            editSelectAll(ctSelectAll.isSelected());
        }
    }

    @Override
    public void fillRecyclerView(List list) {
        if (mAdapter != null) {
            mAdapter.setNewData(list);
            setSelectedText();
        }
    }

    @Override
    public void setSelectedText() {
        int itemCount = mAdapter.getData().size();
        int count = mPresenter.getSelectedCount();

        ctSelectAll.setEnabled(itemCount > 0);
        // Shown as selected only when every item is selected and the list is not empty: 3 of 3
        // selects it, 0 of 0 does not.
        ctSelectAll.setSelected(count == itemCount && itemCount > 0);
        ctSelectAll.setText(getString(R.string.allSelectAndCountPerch, count));
        // The menu is null until onCreateOptionsMenu runs, which then calls setListSizeText
        // itself.
        if (menu != null) {
            setListSizeText();
        }
    }

    protected boolean isCurSingleScan() {
        return mScanMode == 0;
    }

    protected boolean isCurMultiScan() {
        return mScanMode == 1;
    }

    protected boolean isCurPdaScan() {
        return mScanMode == 2;
    }

    /**
     * Kept from onCreateOptionsMenu so list changes can update the upload item title later.
     */
    private Menu menu;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(getMenuRes(), menu);
        this.menu = menu;
        setListSizeText();
        return super.onCreateOptionsMenu(menu);
    }

    protected int getMenuRes() {
        return R.menu.scan;
    }

    protected void setListSizeText() {
        // With 5 items, the title is the uploadAll string formatted with 5; an empty list uses the
        // plain text.
        String text = mAdapter.getData().size() > 0 ? getString(R.string.uploadAll, mAdapter.getData().size()) :
                getString(R.string.uploadAllText);
        // A subclass menu from getMenuRes may lack this item, so it is looked up before setting
        // the title.
        if (menu.findItem(R.id.uploadAll) != null)
            menu.findItem(R.id.uploadAll).setTitle(text);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.uploadAll) {
            // A fast repeated tap is consumed without uploading; an empty list only shows a toast.
            if (Util.isFastDoubleClick(R.id.uploadAll)) return true;
            if (!mPresenter.hasData()) {
                toast(R.string.empty_data);
                return true;
            }
            upLoadData();
            setOpLog("--点击全部上传--");
            return true;
        } else if (item.getItemId() == R.id.finish) {
            // The finish item does not return here, so it also reaches the home check and the
            // super call.
            goCompleteAll();
            setOpLog("---点击完成--");
        }
        if (item.getItemId() == android.R.id.home) {
            setOpLog("---点击返回--");
            goBack();
        }
        return super.onOptionsItemSelected(item);
    }

    protected void goCompleteAll() {
    }

    protected void upLoadData() {
        mPresenter.uploadAll();
    }

    /**
     * 设置日志操作
     */
    protected void setOpLog(String logMsg) {
    }

    protected abstract T createAdapter();

    protected abstract P createPresenter();

    @StringRes
    protected abstract int getTitleId();

    /**
     * 发送短信
     *
     * @param codeList 单号列表
     */
    protected abstract void sendSMS(List<String> codeList);

    /**
     * 上传失败弹窗具体信息
     */
    protected abstract void uploadErrorDialog();

}
