/*
 * Drives a barcode-scan screen whose list rows are SignAdapterEntity items, with a bottom operate
 * fragment and a shadow overlay that follows the bottom sheet's state. Each row can be selected,
 * called, deleted or photographed. A photo returns under request 600 and opens
 * UnRippedSignNameActivity for request 900, whose success removes that row. pendingPosition links
 * the photo request to its row across both results, and selectedPosition names the row that event
 * 203 reloads. Finishing all rows checks receiver, scanned data and photo needs in turn, then
 * passes the whole list as JSON through SignDataHolder to UnRippedListSignNameActivity.
 */
package com.brivitro.ztohand.ui.scanner.unrippedsign;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brivitro.base.eventbus.Event;
import com.brivitro.base.message.MessageCenterApi;
import com.brivitro.base.ui.widget.ZTOAlertDialog;
import com.brivitro.base.utils.ShareManager;
import com.brivitro.base.zbus.ZBus;
import com.brivitro.base.zlog.OpRecordUntil;
import com.brivitro.scanner.base.ScannerBaseActivity;
import com.brivitro.toolbox.util.JsonUtil;
import com.brivitro.voip.R;
import com.brivitro.ztohand.delivery.SmsManager;
import com.brivitro.ztohand.delivery.sign.api.entity.SignAdapterEntity;
import com.brivitro.ztohand.main.device.BleObserverFragmentLifecycleCallbacks;
import com.brivitro.ztohand.ui.scanner.unrippedsign.adapter.UnRippedSignScanAdapter;
import com.brivitro.ztohand.ui.scanner.unrippedsign.presenter.SignDataHolder;
import com.brivitro.ztohand.ui.scanner.unrippedsign.presenter.UnRippedSignScanPresenter;
import com.brivitro.ztohand.ui.scanner.unrippedsign.view.SheetStateListener;
import com.brivitro.ztohand.ui.scanner.unrippedsign.view.SignConfirmDialog;
import com.brivitro.ztohand.ui.scanner.unrippedsign.view.SignItemListener;
import com.brivitro.ztohand.utils.PhotoPicker;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Registered under this ARouter path, so it can be opened by route as well as through start or
 * startWithSearch.
 */
@Route(path = "/scanner/unrippedSign")
public class UnRippedSignScanActivity extends ScannerBaseActivity<UnRippedSignScanPresenter, UnRippedSignScanAdapter> implements SheetStateListener, SignItemListener {
    private PhotoPicker photoHelper;
    private UnRippedSignOperateFragment operateFragment;
    /**
     * Position of the row last touched in onItemChildClick, written before the click is
     * dispatched; event 203 reloads the item at this position.
     */
    private int selectedPosition;
    /**
     * Row waiting on the photo and signature flow, or -1 when none; set in takeSignPhoto, read by
     * both activity results and reset by removeItemAt.
     */
    private int pendingPosition = -1;
    /**
     * Registered in initView and unregistered in onDestroy, so the same instance must be kept for
     * both calls.
     */
    private BleObserverFragmentLifecycleCallbacks lifecycleCallbacks;

    @Override
    protected UnRippedSignScanPresenter createPresenter() {
        return new UnRippedSignScanPresenter(this);
    }

    @Override
    protected UnRippedSignScanAdapter createAdapter() {
        return new UnRippedSignScanAdapter(true);
    }

    @Override
    protected int getMenuRes() {
        return R.menu.menu_finish;
    }

    public static void start(Activity from) {
        from.startActivity(new Intent(from, UnRippedSignScanActivity.class));
        from.overridePendingTransition(R.anim.anim_enter, R.anim.anim_exit);
    }

    /**
     * The extra key must match the one initView reads; a non-empty value starts a search as soon
     * as the screen is built.
     */
    public static void startWithSearch(Activity from, String searchStr) {
        Intent intent = new Intent(from, UnRippedSignScanActivity.class);
        intent.putExtra("searchStr", searchStr);
        from.startActivity(intent);
        from.overridePendingTransition(R.anim.anim_enter, R.anim.anim_exit);
    }

    @Override
    public int getContentViewId() {
        return com.brivitro.scanner.R.layout.activity_unripped_sign_scan;
    }

    @Override
    protected int getTitleId() {
        return com.evrovel.zto.sys.R.string.unripped_sign;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Assigned before super.initView so anything the base setup reads from scanType already
        // holds 32.
        scanType = 32;
        super.initView(savedInstanceState);
        pageCode = "elesign_scan";
        photoHelper = new PhotoPicker(this);
        // Overlay starts visible; onSheetStateChanged hides it only while the sheet is collapsed.
        scanShadow.setVisibility(View.VISIBLE);
        operateFragment = new UnRippedSignOperateFragment();
        showFragment(com.brivitro.scanner.R.id.scanBottomOperate, operateFragment);
        String lac = getIntent().getStringExtra("searchStr");
        // Null or empty extras, as from start(), skip the search.
        if (!TextUtils.isEmpty(lac)) {
            mPresenter.searchBill(lac, null, false);
        }
        lifecycleCallbacks = new BleObserverFragmentLifecycleCallbacks();
        // The false flag makes the callbacks non-recursive, so only fragments of this manager are
        // observed, not their child fragments.
        obtainFragmentManager().registerFragmentLifecycleCallbacks(lifecycleCallbacks, false);
    }

    @Override
    protected void setListSizeText() {
        // With 3 rows the title is the count format filled with 3; with an empty list it falls
        // back to the plain page title.
        String listTips = mAdapter.getData().size() > 0 ? getString(com.evrovel.zto.sys.R.string.unripSignCountTitle, mAdapter.getData().size()) : getString(com.evrovel.zto.sys.R.string.unripped_sign);
        toolbarTitle.setText(listTips);
    }

    @Override
    public void onReceiveEvent(Event event) {
        super.onReceiveEvent(event);
        switch (event.getCode()) {
            case 203:
                if (null != mAdapter) {
                    SignAdapterEntity signAdapterEntity = mAdapter.getItem(selectedPosition);
                    mPresenter.reloadItem(signAdapterEntity);
                }
                break;
            // Full reset: clears the list and presenter data, refreshes the selection count, turns
            // the scanner back on and clears the receiver. A fresh operate fragment replaces the
            // old one, and the field is reassigned so doClick forwards shadow taps to the new
            // instance.
            case 1105:
                mAdapter.setNewData(null);
                mPresenter.clearData();
                setSelectedText();
                changeScanner(true);
                scanShadow.setVisibility(View.VISIBLE);
                mPresenter.setReceiver("");
                operateFragment = new UnRippedSignOperateFragment();
                showFragment(com.brivitro.scanner.R.id.scanBottomOperate, operateFragment);
                break;
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        SignAdapterEntity armorInfoEntity = mAdapter.getItem(position);
        if (null != armorInfoEntity) {
            selectedPosition = position;
            switch (view.getId()) {
                // Toggling flips the flag in place and redraws only this row before the selection
                // text is recomputed.
                case com.evrovel.zto.sys.R.id.cb_item_selected:
                    armorInfoEntity.setSelected(!armorInfoEntity.isSelected());
                    mAdapter.notifyItemChanged(position);
                    setSelectedText();
                    break;
                // Tapping the error text and tapping the photo button start the same photo flow.
                case com.evrovel.zto.sys.R.id.tvErrorInfo:
                case com.evrovel.zto.sys.R.id.tvTakePic:
                    takeSignPhoto(position);
                    break;
                case com.evrovel.zto.sys.R.id.frameCall:
                    // Without order info the call tap does nothing; otherwise the number and the
                    // bill code, as a one-element array, go to the VoIP route asynchronously.
                    if (null != armorInfoEntity.getSafeOrderInfo()) {
                        logPageAction("click_elesign_voip");
                        Map<String, Object> voipParams = new HashMap<>();
                        voipParams.put("_called_number", armorInfoEntity.getSafeOrderInfo().getInsensitivityReceiveMobile());
                        voipParams.put("_codes", new String[]{armorInfoEntity.getBillcode()});
                        ZBus.asyncCallData(this, "zvoip/action/startVoip", null, voipParams);
                    }
                    break;
                case com.evrovel.zto.sys.R.id.itemDelete:
                    showDeleteDialog(position, armorInfoEntity.getBillcode());
                    break;
            }
        }
    }

    @Override
    public void doClick(View view) {
        super.doClick(view);
        // Taps on the overlay are handed to the current operate fragment.
        if (view.getId() == com.evrovel.zto.sys.R.id.scanShadow) {
            operateFragment.onShadowClick();
        }
    }

    @Override
    public void onSheetStateChanged(int newState) {
        // 4 is the collapsed state of the bottom sheet
        mPresenter.setCollapsed(newState == 4);
        // Shadow visibility and the presenter's collapsed flag both follow the same state check,
        // so they stay in step.
        scanShadow.setVisibility(newState == 4 ? View.GONE : View.VISIBLE);
    }

    @Override
    public int getScanMode() {
        return mScanMode;
    }

    @Override
    public void refreshList() {
        if (null != mAdapter) mAdapter.notifyDataSetChanged();
    }

    /**
     * 拍照
     */
    private void takeSignPhoto(int position) {
        // A receiver must be chosen first, or no photo is taken and pendingPosition stays
        // unchanged.
        if (TextUtils.isEmpty(mPresenter.getReceiver())) {
            toast(com.evrovel.zto.sys.R.string.choose_receiver);
        } else {
            logPageAction("ele_sign_deal_list_sign_photo");
            // Recorded before the camera opens so the 600 result knows which row the photo belongs
            // to.
            pendingPosition = position;
            photoHelper.takePhoto(600);
        }
    }

    @Override
    public void showGoBackConfirmDialog() {
        // Cancel runs an empty listener; only confirm finishes the activity.
        new ZTOAlertDialog(this).setMessage(getString(com.evrovel.zto.sys.R.string.backConfirmMessage))
                .setNegativeCharSequence(getString(com.brivitro.config.R.string.cancel))
                .setOnNegativeListener(() -> { })
                .setPositiveCharSequence(getString(R.string.confirm))
                .setOnPositiveListener(() -> finish())
                .show();
    }

    /**
     * pendingPosition is reset after removal so a later result cannot act on a shifted row;
     * clearIfEmpty runs last, once the list is known to be empty.
     */
    private void removeItemAt(int position) {
        mAdapter.remove(position);
        setSelectedText();
        pendingPosition = -1;
        clearIfEmpty();
    }

    private void clearIfEmpty() {
        // When the last row goes, the data is reset through setNewData(null), as the 1105 reset
        // does.
        if (mAdapter.getData().size() < 1) mAdapter.setNewData(null);
    }

    /**
     * 直接签收
     */
    @Override
    protected void goCompleteAll() {
        // Checks run in order and the first failure only shows a toast. For example, with a
        // receiver and scanned data but a row still needing a photo, takePic_first is shown and
        // nothing opens.
        logPageAction("click_finish");
        if (TextUtils.isEmpty(mPresenter.getReceiver())) {
            toast(com.evrovel.zto.sys.R.string.choose_receiver);
        } else if (!mPresenter.hasScannedData()) {
            toast(com.evrovel.zto.sys.R.string.scan_hint_toast);
        } else if (mPresenter.needTakePhoto()) {
            toast(com.evrovel.zto.sys.R.string.takePic_first);
        } else {
            // The preference key joins a fixed prefix with the presenter's suffix. It defaults to
            // false, so the confirm dialog shows until that key is set true.
            boolean noHint = ShareManager.getInstance().getBoolean("unripped_hint" + mPresenter.getHintKeySuffix(), false);
            if (noHint) {
                goSignNameList();
            } else {
                new SignConfirmDialog(this)
                        .setOnConfirmListener(this::goSignNameList).show();
            }
        }
    }

    final void goSignNameList() {
        try {
            // The list goes through a static holder as JSON instead of an intent extra. Any
            // exception while serialising or starting shows a toast asking to sign in batches.
            SignDataHolder.signData = JsonUtil.toJson(mAdapter.getData());
            Intent intent = new Intent(this, UnRippedListSignNameActivity.class);
            intent.putExtra("EXTRA_DATA", mPresenter.getReceiver());
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            toast("一次性签收过多，请分批签收");
        }
    }

    @Override
    public void onReceiverChosen(String receiver) {
        // The stored receiver gates takeSignPhoto and goCompleteAll and is sent to both signing
        // screens.
        mPresenter.setReceiver(receiver);
        logPageAction("click_choose_receiver");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // photo taken
            case 600:
                // Cancelled or failed captures are ignored, and pendingPosition keeps its value.
                if (RESULT_OK == resultCode) {
                    try {
                        Intent intent = new Intent(this, UnRippedSignNameActivity.class);
                        intent.putExtra("EXTRA_BITMAP", photoHelper.getPhoto());
                        // With pendingPosition at -1, the row JSON is left out and only the photo
                        // and receiver are sent.
                        if (pendingPosition != -1)
                            intent.putExtra("EXTRA_DATA", JsonUtil.toJson(mAdapter.getItem(pendingPosition)));
                        intent.putExtra("EXTRA_ARGS", mPresenter.getReceiver());
                        startActivityForResult(intent, 900);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
                break;
            // signature done
            case 900:
                // Example: pendingPosition 2 in a three-row list with RESULT_OK removes row 2 and
                // sets pendingPosition back to -1; a negative position or an empty list removes
                // nothing.
                if (RESULT_OK == resultCode && pendingPosition >= 0 && mAdapter.getData().size() > 0) {
                    logPageAction("ele_sign_photo_success");
                    removeItemAt(pendingPosition);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void sendSMS(List phoneNumbers) {
        // The raw List is copied into a String array, so every element must be a String or the
        // copy throws.
        SmsManager.getInstance().sendSms(obtainContext(), (String[]) phoneNumbers.toArray(new String[0]));
    }

    @Override
    protected void uploadErrorDialog() {
        MessageCenterApi.lookUploadError("05");
    }

    @Override
    protected void setOpLog(String page) {
        OpRecordUntil.eventRecord("LOG_TYPE_OPERATION", getClass().getName(), "不撕底单扫描", "", new Date(), new Date(), page);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check matches initView's registration and skips unregistering when
        // lifecycleCallbacks was never set.
        if (null != lifecycleCallbacks) {
            obtainFragmentManager().unregisterFragmentLifecycleCallbacks(lifecycleCallbacks);
        }
    }
}
