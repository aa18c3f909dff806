package com.brivitro.ztohand.delivery.problemparts;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.fragment.app.FragmentManager;

import com.brivitro.ztohand.delivery.problemparts.api.entity.ProblemPartsEntity;
import com.brivitro.ztohand.delivery.problemparts.api.entity.ProblemTypeAndReasonEntity;
import com.brivitro.ztohand.smssend.api.entity.ProblemTemplateBean;
import com.brivitro.ztohand.smssend.api.entity.SendSMSEntity;

import java.util.List;

/**
 * 问题件登记：登记的运单保存在 HandWenti 表（ProblemPartsManager 读写），
 * 选类型与原因、拍照、发短信、上传；ProblemPartsManager 的页面回调转给登记页
 */
public class ProblemRegisterPresenter implements ProblemPartsView {

    private final ProblemRegisterActivity activity;
    private final ProblemPartsManager manager;
    private ProblemTypeAndReasonEntity typeAndReasonEntity;

    public ProblemRegisterPresenter(ProblemRegisterActivity activity) {
        this.activity = activity;
        this.manager = new ProblemPartsManager(this);
    }

    public void setTypeAndReasonEntity(ProblemTypeAndReasonEntity entity) {
        this.typeAndReasonEntity = entity;
        manager.setCurrentReason(entity);
    }

    /**
     * 列表数据（页面的 Adapter 直接用这个表，装载时原地更新）
     */
    public List<ProblemPartsEntity> getDataList() {
        return manager.getProblemParts();
    }

    public void loadData() {
        manager.loadProblemsFromDb();
    }

    /**
     * 以给定的类型与原因保存单号（已登记的单号改为新的类型与原因），再检查能否登记
     */
    public synchronized void saveBillCodes(List<String> billCodes, ProblemTypeAndReasonEntity entity) {
        manager.setCurrentReason(entity);
        manager.saveBillCodes(billCodes);
        manager.setCurrentReason(typeAndReasonEntity);
        manager.loadProblemsFromDb();
        manager.uploadCheck(billCodes, entity);
    }

    public void addEntity(ProblemPartsEntity entity) {
        manager.insertIfAbsent(entity);
    }

    public void deleteEntity(ProblemPartsEntity entity) {
        manager.deleteExisting(entity);
    }

    public void updateItemTypeAndReason(ProblemTypeAndReasonEntity entity) {
        manager.saveProblem(entity);
    }

    public void updatePhotoPath(String billCode, String problemCode, String photoPath) {
        manager.updateProblemImage(billCode, problemCode, photoPath);
    }

    public ProblemPartsEntity findEntityWithoutPhoto() {
        return manager.getFirstPendingPhoto();
    }

    public int getSelectedCount() {
        return manager.countSelected();
    }

    public List<SendSMSEntity> getSendSmsList() {
        return manager.getSelectedSmsEntities();
    }

    public boolean isTypeAndReasonComplete() {
        return manager.checkRequiredFields();
    }

    public void startScan(boolean isBatch) {
        manager.setScanMode(true);
        activity.openScanActivity(isBatch);
    }

    /**
     * 所选运单问题相同时按问题模板发短信，否则去选模板
     */
    public void sendMessage() {
        manager.submitSelected();
    }

    public void upload(boolean isFinish) {
        manager.uploadIfNeeded(isFinish);
    }

    // ---- ProblemPartsManager 的页面回调

    @Override
    public void showTemplate(ProblemTemplateBean template) {
        activity.sendSmsWithTemplate(template);
    }

    @Override
    public void startSendSms(List<SendSMSEntity> entities, String content) {
        ProblemTemplateBean template = new ProblemTemplateBean();
        template.setProblemSmsTemp(content);
        activity.sendSmsWithTemplate(template);
    }

    @Override
    public void end() {
        activity.dismiss();
    }

    @Override
    public void showToast(String msg) {
        activity.showInfo(msg);
    }

    @Override
    public void showLoading(boolean visibility) {
        if (visibility) {
            activity.showWaiting();
        } else {
            activity.dismiss();
        }
    }

    @Override
    public void hideLoading() {
        activity.dismiss();
    }

    /** 检查结束：刷新列表 */
    @Override
    public void showEmpty() {
        activity.dismiss();
        activity.loadProblemParts();
    }

    /** 所选运单的问题不同或取不到模板：去选模板 */
    @Override
    public void showContent() {
        activity.dismiss();
        activity.openTemplateSelection();
    }

    /** 全部上传成功 */
    @Override
    public void showError() {
        activity.onUploadSuccess();
    }

    // ---- IBaseView：交给登记页

    @Override
    public void toast(int resId) {
        activity.toast(resId);
    }

    @Override
    public void toast(String text) {
        if (!TextUtils.isEmpty(text)) {
            activity.toast(text);
        }
    }

    @Override
    public void startActivity(Class<? extends Activity> targetActivity) {
        activity.startActivity(targetActivity);
    }

    @Override
    public android.app.ProgressDialog progress(String msg) {
        return activity.progress(msg);
    }

    @Override
    public void initTintBar(int resId) {
        activity.initTintBar(resId);
    }

    @Override
    public void seNativeLightStatusBar(boolean lightTintBar) {
        activity.seNativeLightStatusBar(lightTintBar);
    }

    @Override
    public void release() {
    }

    @Override
    public void showProgress(String message) {
        activity.showProgress(message);
    }

    @Override
    public void showProgress(int message) {
        activity.showProgress(message);
    }

    @Override
    public void showProgress(String message, boolean cancelable) {
        activity.showProgress(message, cancelable);
    }

    @Override
    public void showProgress(int message, boolean cancelable) {
        activity.showProgress(message, cancelable);
    }

    @Override
    public void dismiss() {
        activity.dismiss();
    }

    @Override
    public void showWaiting() {
        activity.showWaiting();
    }

    @Override
    public void showMessageDialog(int stringId, boolean cancelable) {
        activity.showMessageDialog(stringId, cancelable);
    }

    @Override
    public void showMessageDialog(String message, boolean cancelable) {
        activity.showMessageDialog(message, cancelable);
    }

    @Override
    public void showMessageDialog(boolean cancelable, String message, com.brivitro.base.ui.widget.ZTODialog.OnClickListener onClickListener) {
        activity.showMessageDialog(cancelable, message, onClickListener);
    }

    @Override
    public void showInfo(int resId) {
        activity.showInfo(resId);
    }

    @Override
    public void showInfo(String msg) {
        activity.showInfo(msg);
    }

    @Override
    public void showInfo(String msg, com.brivitro.base.ui.widget.CommonDialog.OnOKListener listener) {
        activity.showInfo(msg, listener);
    }

    @Override
    public void showInfo(int msgId, com.brivitro.base.ui.widget.CommonDialog.OnOKListener listener) {
        activity.showInfo(msgId, listener);
    }

    @Override
    public void showInfo(String title, String msg, com.brivitro.base.ui.widget.CommonDialog.OnOKListener listener) {
        activity.showInfo(title, msg, listener);
    }

    @Override
    public void showError(String msg) {
        activity.showError(msg);
    }

    @Override
    public void showConfirmation(String title, String msg, com.brivitro.base.ui.widget.CommonDialog.OnClickListener listener) {
        activity.showConfirmation(title, msg, listener);
    }

    @Override
    public void showConfirmation(String title, String msg, com.brivitro.base.ui.widget.CommonDialog.OnClickListener listener, String msgOk, String msgCancel) {
        activity.showConfirmation(title, msg, listener, msgOk, msgCancel);
    }

    @Override
    public void showConfirmation(String title, String msg, com.brivitro.base.ui.ConfimationOnListener listener, String msgOk, String msgCancel) {
        activity.showConfirmation(title, msg, listener, msgOk, msgCancel);
    }

    @Override
    public void showAlertDialog(int message, int negative, com.brivitro.base.ui.widget.ZTODialog.OnClickListener negativeListener, int positive, com.brivitro.base.ui.widget.ZTODialog.OnClickListener positiveListener) {
        activity.showAlertDialog(message, negative, negativeListener, positive, positiveListener);
    }

    @Override
    public void showAlertDialog(CharSequence message, String negative, com.brivitro.base.ui.widget.ZTODialog.OnClickListener negativeListener, String positive, com.brivitro.base.ui.widget.ZTODialog.OnClickListener positiveListener) {
        activity.showAlertDialog(message, negative, negativeListener, positive, positiveListener);
    }

    @Override
    public void showAlertDialog(CharSequence message, int dialogType, String negative, com.brivitro.base.ui.widget.ZTODialog.OnClickListener negativeListener, String positive, com.brivitro.base.ui.widget.ZTODialog.OnClickListener positiveListener) {
        activity.showAlertDialog(message, dialogType, negative, negativeListener, positive, positiveListener);
    }

    @Override
    public void showAlertDialog(boolean cancelable, CharSequence message, int dialogType, String negative, com.brivitro.base.ui.widget.ZTODialog.OnClickListener negativeListener, String positive, com.brivitro.base.ui.widget.ZTODialog.OnClickListener positiveListener) {
        activity.showAlertDialog(cancelable, message, dialogType, negative, negativeListener, positive, positiveListener);
    }

    @Override
    public void showAlertDialog(boolean cancelable, String title, CharSequence message, String negative, com.brivitro.base.ui.widget.ZTODialog.OnClickListener negativeListener, CharSequence positive, com.brivitro.base.ui.widget.ZTODialog.OnClickListener positiveListener) {
        activity.showAlertDialog(cancelable, title, message, negative, negativeListener, positive, positiveListener);
    }

    @Override
    public void showAlertDialog(boolean cancelable, String title, String message, int dialogType, String negative, com.brivitro.base.ui.widget.ZTODialog.OnClickListener negativeListener, String positive, com.brivitro.base.ui.widget.ZTODialog.OnClickListener positiveListener) {
        activity.showAlertDialog(cancelable, title, message, dialogType, negative, negativeListener, positive, positiveListener);
    }

    @Override
    public void showAlertDialog(boolean cancelable, int title, int message, int negative, com.brivitro.base.ui.widget.ZTODialog.OnClickListener negativeListener, int positive, com.brivitro.base.ui.widget.ZTODialog.OnClickListener positiveListener) {
        activity.showAlertDialog(cancelable, title, message, negative, negativeListener, positive, positiveListener);
    }

    @Override
    public void showAlertDialog(boolean cancelable, int title, int message, int dialogType, int negative, com.brivitro.base.ui.widget.ZTODialog.OnClickListener negativeListener, int positive, com.brivitro.base.ui.widget.ZTODialog.OnClickListener positiveListener) {
        activity.showAlertDialog(cancelable, title, message, dialogType, negative, negativeListener, positive, positiveListener);
    }

    @Override
    public com.brivitro.base.ui.widget.ZTODialog getAlertDialog(boolean cancelable, String title, CharSequence message, String negative, com.brivitro.base.ui.widget.ZTODialog.OnClickListener negativeListener, String positive, com.brivitro.base.ui.widget.ZTODialog.OnClickListener positiveListener) {
        return activity.getAlertDialog(cancelable, title, message, negative, negativeListener, positive, positiveListener);
    }

    @Override
    public void logPageAction(String actionCode) {
        activity.logPageAction(actionCode);
    }

    @Override
    public Context obtainContext() {
        return activity.obtainContext();
    }

    @Override
    public Activity obtainActivity() {
        return activity;
    }

    @Override
    public FragmentManager obtainFragmentManager() {
        return activity.obtainFragmentManager();
    }
}
