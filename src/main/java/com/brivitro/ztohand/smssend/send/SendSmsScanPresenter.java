/*
 * Turns scanned bill codes into pending SMS entries. Each code is checked with
 * RuleUtil.allBillRule and rejected if it is already in the pending or saved list. Otherwise it
 * gets a number from SendCounter, is appended to the pending list and is sent to SmsApi so the
 * reply can fill in its phone and upload status. Both lists come in through the constructor and
 * are mutated in place, so the caller sees every change. Leaving the page first drops pending
 * entries that are already saved. Saving then appends the rest to the saved list and posts them,
 * while going back asks before discarding.
 */
package com.brivitro.ztohand.smssend.send;

import android.content.DialogInterface;
import android.text.TextUtils;

import com.brivitro.base.eventbus.Event;
import com.brivitro.base.eventbus.EventBusUtil;
import com.brivitro.base.ui.NewBasePresenter;
import com.brivitro.base.utils.SoundUtil;
import com.brivitro.sso.R;
import com.brivitro.zto_hand_data_center.utils.RuleUtil;
import com.brivitro.ztohand.smssend.api.SmsApi;
import com.brivitro.ztohand.smssend.api.entity.NewSendSMSEntity;
import com.brivitro.ztohand.smssend.api.entity.SendSMSEntity;

import java.util.ArrayList;
import java.util.List;

public class SendSmsScanPresenter extends NewBasePresenter<ScanInputView> {

    /**
     * Entries scanned on this page, held by reference. The caller's list is changed directly by
     * addBillCodes and removeSavedEntities.
     */
    private List<NewSendSMSEntity> pendingEntities;
    /**
     * Entries saved earlier, used for duplicate checks and appended to when saving.
     */
    private List<NewSendSMSEntity> savedEntities;

    /**
     * The last duplicate code that was announced. While the same single duplicate keeps being
     * scanned, the sound and toast fire only once, until a different duplicate is announced.
     */
    private String lastBillCode = null;

    public SendSmsScanPresenter(ScanInputView view, List<NewSendSMSEntity> pending, List<NewSendSMSEntity> saved) {
        super(view);
        this.pendingEntities = pending;
        this.savedEntities = saved;
    }

    /**
     * Clears the input before anything else, even when the list is null. Within one batch, the
     * invalid-code toast and the success sound play at most once each. The list refresh and the
     * upload still run for every accepted code.
     */
    public void addBillCodes(List<String> billCodes) {
        mView.clearInput();
        if (billCodes == null) {
            return;
        }

        List<String> addedBillCodes = new ArrayList<String>();
        boolean isFirstValid = true;
        boolean isFirstInvalid = true;
        for (String billCode : billCodes) {
            boolean valid = RuleUtil.allBillRule(billCode);
            if (!valid) {
                if (isFirstInvalid) {
                    isFirstInvalid = false;
                    mView.toast(R.string.zto_waybill_hint);
                }
                continue;
            }
            boolean existed = isBillCodeExists(billCode);
            if (existed) {
                // Duplicates are announced only for single-code batches. For example, scanning
                // duplicate A warns, scanning A again stays silent, then scanning duplicate B
                // warns, and A would warn again after that.
                if (billCodes.size() == 1) {
                    if (!billCode.equals(lastBillCode)) {
                        lastBillCode = billCode;
                        SoundUtil.play(R.raw.repeat);
                        mView.toast(mView.obtainContext().getString(com.evrovel.zto.sys.R.string.billCode_repeat, billCode));
                    }
                }
                continue;
            }

            NewSendSMSEntity entity = new NewSendSMSEntity();
            entity.setBillCode(billCode);
            addedBillCodes.add(billCode);
            // nextCounter is called only after both checks pass, so rejected codes never request a
            // number.
            entity.setNumber(SendCounter.getInstance().nextCounter());
            pendingEntities.add(entity);
            if (isFirstValid) {
                SoundUtil.play(R.raw.right);
                isFirstValid = false;
            }
            mView.refreshList();
            // The upload starts after the row is shown, so the row can appear before the callback
            // fills in its phone and status.
            uploadEntity(entity);
        }

        // For a batch of 5 codes with 3 added, the toast shows 3 added and 5 − 3 = 2 in the second
        // count. Nothing is shown when no code was added.
        if (billCodes.size() > 1) {
            if (!addedBillCodes.isEmpty()) {
                mView.toast("本次添加" + addedBillCodes.size() + "个单号,"
                        + (billCodes.size() - addedBillCodes.size()) + "个单号已存在");
            }
        }
    }

    public void onBackPressed() {
        exitPage(true);
    }

    public void onSave() {
        exitPage(false);
    }

    /**
     * needTip is true for back, which shows a discard dialog, and false for save, which commits.
     * Returns early when the activity is missing or already finishing, so calls made after finish
     * do nothing.
     */
    private void exitPage(boolean needTip) {
        if (mView == null || mView.obtainActivity() == null || mView.obtainActivity().isFinishing()) {
            return;
        }
        if (null == pendingEntities || pendingEntities.size() == 0) {
            if (mView != null && mView.obtainActivity() != null) {
                mView.obtainActivity().finish();
            }
            return;
        }
        // Runs before both branches. Pending entries with an empty code or an already-saved code
        // are removed from the shared list even if the user later cancels the dialog.
        removeSavedEntities();
        if (!needTip) {
            // Appended after the cleanup above, so this adds no codes that the saved list already
            // holds.
            savedEntities.addAll(pendingEntities);
            // The event carries the pending list object itself, which the caller still holds.
            EventBusUtil.sendEvent(new Event<>(1111, pendingEntities));
            if (mView != null && mView.obtainActivity() != null) {
                mView.obtainActivity().finish();
            }
            return;
        }
        // Cancel only closes the dialog and stays on the page. Confirm finishes without touching
        // the saved list.
        mView.showAlertDialog("是否放弃未保存的数据？", "取消", new OnCancelCallBackListener() {
            public void onCancel(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        }, "确认", new OnConfirmCallBackListener() {
            @Override
            public void onConfirm(DialogInterface dialogInterface, int i) {
                dialogInterface.cancel();
                if (mView != null && mView.obtainActivity() != null) {
                    mView.obtainActivity().finish();
                }
            }
        });
    }

    // Drops pending entries without a bill code or already present in the saved list.
    private void removeSavedEntities() {
        // Matches are gathered first and removed with removeAll afterwards, because removing
        // inside the for-each loop would throw ConcurrentModificationException.
        synchronized (this) {
            List<SendSMSEntity> needRemove = new ArrayList<SendSMSEntity>();
            for (SendSMSEntity pendingEntity : pendingEntities) {
                if (pendingEntity == null || TextUtils.isEmpty(pendingEntity.getBillCode())) {
                    needRemove.add(pendingEntity);
                    continue;
                }
                for (SendSMSEntity savedEntity : savedEntities) {
                    if (TextUtils.equals(pendingEntity.getBillCode(), savedEntity.getBillCode())) {
                        needRemove.add(pendingEntity);
                        break;
                    }
                }
            }
            pendingEntities.removeAll(needRemove);
        }
    }

    /**
     * Linear scan of both lists, so each check costs the combined size of the pending and saved
     * lists. TextUtils.equals also treats two null codes as equal.
     */
    private boolean isBillCodeExists(String billCode) {
        for (SendSMSEntity entity : pendingEntities) {
            if (TextUtils.equals(billCode, entity.getBillCode())) {
                return true;
            }
        }
        for (SendSMSEntity entity : savedEntities) {
            if (TextUtils.equals(billCode, entity.getBillCode())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Status is set to UPLOADING in onStart. A non-null reply sets UPLOAD_OK, and a failure sets
     * UPLOAD_FAILED. A null success reply leaves the entry at UPLOADING. The entity is changed by
     * the callbacks after this method has returned.
     */
    void uploadEntity(NewSendSMSEntity entity) {
        if (entity == null) {
            return;
        }
        SmsApi.getInstance().queryIsTaobao(entity.getBillCode(), new ApiSubscriber<QueryIsTaobaoEntity>(new ApiListener<QueryIsTaobaoEntity>() {
            @Override
            public void onApiSuccess(QueryIsTaobaoEntity result) {
                if (result != null) {
                    entity.setPhone(result.getPhone());
                    entity.setIsTaobao(result.getIsTaoBao());
                    entity.setUploadStatus(SendSMSEntity.UPLOAD_OK);
                }
            }

            @Override
            public void onApiFailure(String msg, Throwable e) {
                entity.setUploadStatus(SendSMSEntity.UPLOAD_FAILED);
            }
        }) {
            @Override
            protected void onStart() {
                entity.setUploadStatus(SendSMSEntity.UPLOADING);
            }

            // Returning false here tells the subscriber not to show its dialog for this background
            // lookup.
            @Override
            protected boolean showDialog() {
                return false;
            }
        });
    }
}
