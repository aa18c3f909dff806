/*
 * Drives a batch sign screen. It takes the bills passed in by the launching intent and offers one
 * sign type from the server's list plus types stored per employee. An optional photo can be
 * attached before one sign record per bill is written to the local database, then either left
 * there or handed to the upload manager. The selected type and image path live in fields, and
 * applySignTypeToEntities copies them onto every entity whenever either changes, so the list the
 * view shows matches what gets stored. confirmSign either asks the view to show an amount summary
 * or calls executeSign directly. Records are stored on an io thread and the result returns on the
 * main thread, where BatchUploadCallback ends the flow after an upload.
 */
package com.brivitro.ztohand.delivery.sign.allsign;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatEditText;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.evrovel.zto.sys.R;
import com.telrovik.RecordLogger;
import com.brivitro.base.location.GPSManager;
import com.brivitro.base.message.MessageCenter;
import com.brivitro.base.ui.NewBasePresenter;
import com.brivitro.base.ui.view.CommonPopupWindow;
import com.brivitro.base.utils.CollectionUtil;
import com.brivitro.base.utils.UMLogEvent;
import com.brivitro.image.library.ImageLoader;
import com.brivitro.scanner.photos.PhotoPicker;
import com.brivitro.zto_hand_data_center.db.HandQianshou;
import com.brivitro.zto_hand_data_center.db.manager.DBManager;
import com.brivitro.zto_hand_data_center.sp.ShareManager;
import com.brivitro.zto_hand_data_center.sp.UserInfo;
import com.brivitro.zto_hand_data_center.utils.RuleUtil;
import com.brivitro.ztohand.data.bean.net.ResponseDataSignTypeInfo;
import com.brivitro.ztohand.delivery.sign.api.SignTypeApi;
import com.brivitro.ztohand.ui.scanner.ScannerLauncher;
import com.brivitro.ztohand.upload.UploadManager;
import com.brivitro.ztohand.utils.AppStartupHelper;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * The photo picker result comes back through onImagePicked, because pickPhoto passes this
 * presenter to the handler.
 */
public class BatchSignPresenter extends NewBasePresenter<BatchSignView> implements PhotoPickHandler.PhotoPickResultListener {
    /**
     * Holds the same text that applySignTypeToEntities compares against when it decides whether
     * the image path is attached to each entity.
     */
    private static final String PHOTO_SIGN_TYPE = "拍照签收";
    /**
     * Path of the picked photo, null until one is picked or set. persistSigns stores it on every
     * record whatever the type, while applySignTypeToEntities copies it to entities only for the
     * photo type.
     */
    private String imagePath;
    /**
     * This field and signCount are reset and recomputed on each confirmSign, and they feed only
     * the summary text.
     */
    private double totalMoney = 0.0D;
    private int signCount = 0;
    /**
     * Bill codes dropped by the last filterEntities call that ran with signAll false. A signAll
     * call leaves it unchanged, so it can carry an earlier note into the log.
     */
    private String removedBillsNote = "";
    /**
     * 0 by default. 1 makes isPhotoMode true and 2 makes isSignatureMode true.
     */
    private int signMode = 0;
    BatchSignView signView;
    private UserInfo userInfo;
    List<SignTypeItem> signTypeItems;
    List<AllSignEntity> signEntities;
    /**
     * Starts as an empty info, so hasNoSignType is true until a type is picked, and confirmSign
     * refuses to sign while its type text is empty.
     */
    ResponseDataSignTypeInfo selectedSignType;

    public BatchSignPresenter(BatchSignView view, List<SignTypeItem> list, List<AllSignEntity> signEntities) {
        super(view);
        this.signView = view;
        this.userInfo = ShareManager.getInstance().getUserInfo();
        // Without user info the screen closes at once and both lists stay null.
        // loadEntitiesFromIntent and applySignTypeToEntities check signEntities for null.
        if (this.userInfo == null) {
            this.signView.toast("用户信息获取失败");
            this.mView.obtainActivity().finish();
        } else {
            this.signTypeItems = list;
            this.signEntities = signEntities;
            this.selectedSignType = new ResponseDataSignTypeInfo();
            UMLogEvent.onEvent("OpenBatchSign");
        }

    }

    public void setSignMode(int signMode) {
        this.signMode = signMode;
    }

    public boolean isPhotoMode() {
        return this.signMode == 1;
    }

    public boolean isSignatureMode() {
        return this.signMode == 2;
    }

    public boolean hasNoSignType() {
        return this.selectedSignType == null || TextUtils.isEmpty(this.selectedSignType.getSignType());
    }

    /**
     * Appends the serialized "all_sign" list from the launching intent, keeping only entries whose
     * bill code passes RuleUtil.allBillRule. Entries already in signEntities stay, and the view is
     * refreshed only when the extra held at least one item.
     */
    public void loadEntitiesFromIntent() {
        Intent intent = this.mView.obtainActivity().getIntent();
        if (intent != null && this.signEntities != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                List entities = (List) bundle.getSerializable("all_sign");
                if (entities != null && entities.size() != 0) {
                    Iterator iterator = entities.iterator();

                    while(iterator.hasNext()) {
                        AllSignEntity entity = (AllSignEntity)iterator.next();
                        if (RuleUtil.allBillRule(entity.getBillCode())) {
                            this.signEntities.add(entity);
                        }
                    }

                    this.signView.refreshEntities();
                }
            }
        }
    }

    /**
     * The list is cleared before the response is checked, so an empty response leaves nothing to
     * choose and shows a toast instead. On a failure the list is left untouched, and a message is
     * shown only when a code object is given.
     */
    public void fetchSignTypes() {
        (new SignTypeApi()).load(new Callback<List<ResponseDataSignTypeInfo>>() {
            public void onFinish(List<ResponseDataSignTypeInfo> data, String message) {
                BatchSignPresenter.this.signTypeItems.clear();
                if (data != null && data.size() != 0) {
                    // The site's own types come first, then the courier's (mended: the list
                    // otherwise never held the types the server sent).
                    for (ResponseDataSignTypeInfo info : data) {
                        SignTypeItem serverItem = new SignTypeItem();
                        serverItem.setSignTypeInfo(info);
                        BatchSignPresenter.this.signTypeItems.add(serverItem);
                    }
                    BatchSignPresenter.this.loadUserSignTypes();
                } else {
                    BatchSignPresenter.this.signView.toast("无签收方式,请联系管理员");
                }

            }

            public void onFail(ResponseCode code) {
                if (code != null) {
                    BatchSignPresenter.this.signView.toast(code.getMessage());
                }

            }

        });
    }

    // Adds the sign types the user defined locally to the selectable items.
    final void loadUserSignTypes() {
        List<String> data = this.readUserSignTypes();
        if (data != null && data.size() != 0) {
            Iterator iterator = data.iterator();

            while(iterator.hasNext()) {
                String item_ = (String)iterator.next();
                // Local types carry only the type text, so their id stays unset, which is the
                // condition deleteSignType requires before it offers removal.
                ResponseDataSignTypeInfo info = new ResponseDataSignTypeInfo();
                info.setSignType(item_);
                SignTypeItem signTypeItem = new SignTypeItem();
                signTypeItem.setSignTypeInfo(info);
                this.signTypeItems.add(signTypeItem);
            }

        }
    }

    /**
     * The key holds the employee code, so each employee has a separate list. The result can be
     * null when nothing was saved, and each caller checks for that.
     */
    private List<String> readUserSignTypes() {
        return (List)ShareManager.getInstance().readOAuth("sign_user_" + this.userInfo.getEmpCode());
    }

    public void loadData() {
        // Entities are added synchronously before the sign type request starts, and the types
        // arrive later through its callback.
        this.loadEntitiesFromIntent();
        this.fetchSignTypes();
    }

    /**
     * Counts the entities that still owe a collection amount, meaning collection type 1 or 2 and
     * not yet paid, and sums their amounts.
     */
    public void confirmSign(final boolean upload) {
        if (this.signEntities != null && this.signEntities.size() != 0) {
            if (this.selectedSignType != null && !TextUtils.isEmpty(this.selectedSignType.getSignType())) {
                this.signCount = 0;
                this.totalMoney = 0.0D;
                Iterator iterator = this.signEntities.iterator();

                while(iterator.hasNext()) {
                    AllSignEntity entity = (AllSignEntity)iterator.next();
                    if ((entity.getCollectionType() == 1 || entity.getCollectionType() == 2) && !entity.isPay()) {
                        ++this.signCount;
                        this.totalMoney += entity.getCollectionMoney();
                    }
                }

                // For example, two unpaid type 1 bills of 10.5 and 4.5 plus a type 0 bill give
                // signCount 2 and totalMoney 15.0, so the view receives "2" and "15.0" with the
                // upload flag. With nothing due, every entity is signed at once.
                if (this.totalMoney > 0.0D && this.signCount > 0) {
                    this.signView.showSignSummary("" + this.signCount, "" + this.totalMoney, upload);
                } else {
                    this.executeSign(true, upload);
                }

            } else {
                this.signView.toast("请选择签收人！");
            }
        } else {
            this.signView.toast("没有可签收的数据");
        }
    }

    /**
     * closeAfterPick is set before the picker starts, and the chosen path returns through
     * onImagePicked.
     */
    public void pickPhoto() {
        PhotoPickHandler handler = new PhotoPickHandler(this);
        handler.closeAfterPick = true;
        PhotoPicker.getInstance().pick(this.mView.obtainActivity(), handler);
    }

    /**
     * Does nothing until an image path exists. Otherwise it shows the file in a popup over the
     * activity's decor view, and tapping the image closes it.
     */
    public void showImagePreview(View view) {
        if (!TextUtils.isEmpty(this.imagePath)) {
            final File imgFile = new File(this.imagePath);
            final CommonPopupWindow popupWindow = new CommonPopupWindow(this.mView.obtainContext(), R.layout.holder_img, -2, -2);
            popupWindow.getViewManager().setOnClickListener(R.id.img, new View.OnClickListener() {
                public void onClick(View v) {
                    popupWindow.dismiss();
                }

            });
            ImageView imageView = (ImageView)popupWindow.getViewManager().findViewById(R.id.img);
            ImageLoader.getInstance().load(imgFile, imageView);
            popupWindow.showAtLocation(this.mView.obtainActivity().getWindow().getDecorView(), 17, 0, 0);
        }
    }

    /**
     * signAll true signs every listed entity, while false first lets filterEntities drop bills
     * whose paid state does not match their collection type. Signing is refused while the upload
     * manager reports an upload in progress.
     */
    public void executeSign(boolean signAll, final boolean upload) {
        final List<AllSignEntity> entities = this.filterEntities(signAll);
        if (entities != null && entities.size() != 0) {
            if (UploadManager.getInstance().uploading) {
                this.signView.toast(R.string.uploading);
            } else {
                this.signView.showProgress("数据签收中...");
                // entities is captured so the upload step logs and returns the same filtered list
                // that was stored. Without upload, a broadcast announces changed sign flags and
                // the progress shown above is closed.
                this.persistSigns(entities, new Consumer<List<HandQianshou>>() {
                    public void accept(List<HandQianshou> handQianshous) {
                        if (upload) {
                            BatchSignPresenter.this.uploadSigns(entities, handQianshous);
                        } else {
                            BatchSignPresenter.this.mView.obtainContext().sendBroadcast(new Intent("com.brivitro.zto_hand_action.UPDATE_SIGN_FLAG"));
                            BatchSignPresenter.this.signView.dismiss();
                        }

                    }
                });
            }

        } else {
            this.signView.toast("没有可签收数据");
        }
    }

    /**
     * Logs the bill codes, including the removed-bill note, before uploading. The callback gets
     * the entities so that on full success it can return them to the launching activity.
     */
    private void uploadSigns(List<AllSignEntity> entities, List<HandQianshou> list) {
        RecordLogger.record("一键签收", this.buildSignLogMessage(entities, true));
        AppStartupHelper.notifyEvent("BatchSign", "");
        UploadManager.getInstance(this.mView.obtainContext()).upload(list, new BatchUploadCallback(this, entities), false);
    }

    // Stores a sign record per entity on the io thread and emits the stored records on the main thread.
    private void persistSigns(final List<AllSignEntity> entities, Consumer<List<HandQianshou>> consumer) {
        Observable.create(new ObservableOnSubscribe<List<HandQianshou>>() {
            public void subscribe(ObservableEmitter<List<HandQianshou>> emitter) {
                List<HandQianshou> handQianshous = new ArrayList();
                Iterator iterator = entities.iterator();

                while(iterator.hasNext()) {
                    AllSignEntity entity = (AllSignEntity)iterator.next();
                    HandQianshou handQianshou = new HandQianshou();
                    // Each record takes the operator and site from the current user, the current
                    // time and the selected type. The type code is copied only when it is
                    // non-empty.
                    handQianshou.setScanner_Id(BatchSignPresenter.this.userInfo.getEmpCode());
                    handQianshou.setSiteId(BatchSignPresenter.this.userInfo.getSiteCode());
                    handQianshou.setYD_number(entity.getBillCode());
                    handQianshou.setScan_Time(new Date());
                    handQianshou.setQianshou_Type(BatchSignPresenter.this.selectedSignType.getSignType());
                    if (!TextUtils.isEmpty(BatchSignPresenter.this.selectedSignType.getSignTypeCode())) {
                        handQianshou.setQianshouren_code(BatchSignPresenter.this.selectedSignType.getSignTypeCode());
                    }

                    // Coordinates are set only when a last location exists and is reported
                    // available, otherwise lng and lat stay unset.
                    if (GPSManager.getInstance().getLast() != null && GPSManager.getInstance().isLastLocationAvailable()) {
                        handQianshou.setLng("" + GPSManager.getInstance().getLast().getLongitude());
                        handQianshou.setLat("" + GPSManager.getInstance().getLast().getLatitude());
                    }

                    // The image path goes on every record whatever the sign type, and it is null
                    // when no photo was picked.
                    handQianshou.setQianshouren(BatchSignPresenter.this.imagePath);
                    handQianshous.add(handQianshou);
                }

                // All records are written in one transaction, replacing rows with the same key.
                // detachAll then clears the session's cached entities so later reads come from the
                // database.
                DBManager.getInstance().getDaoSession().getHandQianshouDao().insertOrReplaceInTx(handQianshous);
                DBManager.getInstance().getDaoSession().getHandQianshouDao().detachAll();
                emitter.onNext(handQianshous);
            }

        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(consumer, new Consumer<Throwable>() {
            // An exception while building records or inserting them lands here on the main thread,
            // closing the progress with a toast, and nothing is uploaded or broadcast.
            public void accept(Throwable throwable) {
                BatchSignPresenter.this.signView.dismiss();
                BatchSignPresenter.this.signView.toast("数据签收失败");
            }
        });
    }

    // Unless all entities are signed, keeps only those whose paid state matches their collection type
    // and removes the others from the list, noting their bill codes for the log.
    private List<AllSignEntity> filterEntities(boolean signAll) {
        List<AllSignEntity> entities = new ArrayList();
        int i;
        if (signAll) {
            entities.addAll(this.signEntities);
        } else {
            StringBuffer buffer = new StringBuffer();

            // Walks backwards so that remove(i) only shifts entries already visited. As a result
            // the kept list ends up in reverse order.
            for(i = this.signEntities.size() - 1; i >= 0; --i) {
                AllSignEntity entity = this.signEntities.get(i);
                // A bill is kept when it is paid with a collection type above 0, or unpaid with
                // type 0. For example, an unpaid type 1 bill is removed and its code noted, while
                // a paid type 2 bill is signed.
                if (entity.isPay() && entity.getCollectionType() > 0 || !entity.isPay() && entity.getCollectionType() == 0) {
                    entities.add(entity);
                } else {
                    buffer.append(entity.getBillCode()).append(",");
                    this.signEntities.remove(i);
                }
            }

            this.signView.refreshEntities();
            // Trims the final comma, so removed codes A and B give "A,B". When nothing was removed
            // the note is still rewritten, with an empty code list.
            if (buffer.toString().endsWith(",")) {
                buffer.deleteCharAt(buffer.length() - 1);
            }

            this.removedBillsNote = " 被剔除的'到付'数据：" + buffer.toString() + "  ";
        }

        return entities;
    }

    /**
     * Replaces the bill code of the entity at position with the code taken from the scan text.
     * Errors and empty results are ignored, and position must be a valid index into signEntities.
     */
    public void openScanner(final int position) {
        (new ScannerLauncher()).launch(this.mView.obtainContext(), new ScannerCallback() {
            public void onResult(String s, Exception e) {
                if (e == null && !TextUtils.isEmpty(s)) {
                    AllSignEntity entity = BatchSignPresenter.this.signEntities.get(position);
                    if (entity != null) {
                        entity.setBillCode(StringUtils.getBillCode(s));
                        BatchSignPresenter.this.signView.refreshEntities();
                    }
                }

            }
        });
    }

    /**
     * Clears every selection flag before marking the chosen item, so at most one item stays
     * selected. The chosen type is then copied onto all entities.
     */
    public void selectSignType(int pos) {
        SignTypeItem item = this.signTypeItems.get(pos);
        Iterator iterator = this.signTypeItems.iterator();

        while(iterator.hasNext()) {
            SignTypeItem signTypeItem = (SignTypeItem)iterator.next();
            signTypeItem.setSelected(false);
        }

        item.setSelected(true);
        this.signView.dismissSignDialog();
        this.selectedSignType = item.getSignTypeInfo();
        this.applySignTypeToEntities();
    }

    /**
     * Rebuilds selectedSignType from the items' flags: with several flagged the last one wins, and
     * with none it falls back to an empty info. So hasNoSignType turns true after the selected
     * type is deleted.
     */
    private void refreshSelectedType() {
        this.selectedSignType = new ResponseDataSignTypeInfo();
        Iterator iterator = this.signTypeItems.iterator();

        while(iterator.hasNext()) {
            SignTypeItem signTypeItem = (SignTypeItem)iterator.next();
            if (signTypeItem.isSelected()) {
                this.selectedSignType = signTypeItem.getSignTypeInfo();
            }
        }

    }

    /**
     * Offers removal only for types found in the stored user list whose info has an empty id, and
     * any other entry is ignored without a message. The removal itself runs in removeSignType once
     * the delete button is pressed.
     */
    public void deleteSignType(int pos) {
        List<String> types = this.readUserSignTypes();
        final ResponseDataSignTypeInfo info = this.signTypeItems.get(pos).getSignTypeInfo();
        if (info != null && types != null && types.contains(info.getSignType()) && TextUtils.isEmpty(info.getId())) {
            (new AlertDialog.Builder(this.mView.obtainContext())).setCancelable(true).setMessage(com.brivitro.sso.R.string.isDelete).setPositiveButton(com.brivitro.sso.R.string.delete, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    BatchSignPresenter.this.removeSignType(info.getSignType());
                }

            }).setNegativeButton(com.brivitro.sso.R.string.cancel, (DialogInterface.OnClickListener)null).show();
        }

    }

    /**
     * Blocks once exactly five custom types are stored. The duplicate check below uses the list
     * read when the dialog opened.
     */
    public void addSignType() {
        final List<String> list = this.readUserSignTypes();
        if (list != null && list.size() == 5) {
            this.signView.toast("自定义签收类型只能添加5个");
        } else {
            View view = LayoutInflater.from(this.mView.obtainContext()).inflate(R.layout.dialog_input, (ViewGroup)null);
            final AppCompatEditText editText = (AppCompatEditText)view.findViewById(R.id.input);
            final AlertDialog showDialog = (new AlertDialog.Builder(this.mView.obtainContext(), com.brivitro.sso.R.style.Dialog)).setCancelable(false).setView(view).setNegativeButton("取消", (DialogInterface.OnClickListener)null).setPositiveButton("确定", (DialogInterface.OnClickListener)null).show();
            // -1 is DialogInterface.BUTTON_POSITIVE. Setting its listener after show() replaces
            // the dialog's own dismiss-on-click, so empty or duplicate input keeps the dialog open
            // and only a successful save closes it.
            showDialog.getButton(-1).setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    String content = editText.getText().toString().trim();
                    if (TextUtils.isEmpty(content)) {
                        MaterialDialogUtil.showToast("请填写签收类型");
                    } else if (list != null && list.contains(content)) {
                        MaterialDialogUtil.showToast("已经添加过此签收类型");
                    } else {
                        BatchSignPresenter.this.saveSignType(content);
                        showDialog.dismiss();
                        BatchSignPresenter.this.signView.dismissSignDialog();
                        BatchSignPresenter.this.applySignTypeToEntities();
                    }

                }
            });
        }

    }

    /**
     * Appends to the stored list, starting a new one when none exists, and writes it back under
     * the same per-employee key.
     */
    private void saveSignType(String type) {
        List<String> list = this.readUserSignTypes();
        if (list == null) {
            list = new ArrayList();
        }

        ((List)list).add(type);
        ShareManager.getInstance().saveOAuth("sign_user_" + this.userInfo.getEmpCode(), list);
        MessageCenter.mc().messageData("X0015", "");
    }

    /**
     * Removes the type from storage first, then from signTypeItems. The loop keeps the index of
     * the last matching item, and the screen is left as it is if no item matches.
     */
    private void removeSignType(String type) {
        List<String> list = this.readUserSignTypes();
        if (list != null && list.contains(type)) {
            list.remove(type);
            ShareManager.getInstance().saveOAuth("sign_user_" + this.userInfo.getEmpCode(), list);
            MessageCenter.mc().messageData("X0015", "");
            int index = -1;
            Iterator iterator = this.signTypeItems.iterator();

            while(iterator.hasNext()) {
                SignTypeItem typeItem = (SignTypeItem)iterator.next();
                index = TextUtils.equals(typeItem.getSignTypeInfo().getSignType(), type) ? this.signTypeItems.indexOf(typeItem) : index;
            }

            if (index >= 0) {
                CollectionUtil.remove(this.signTypeItems, index);
                this.signView.dismissSignDialog();
                // The removed item may have been the selected one, so the selection is recomputed
                // before the entities are updated.
                this.refreshSelectedType();
                this.applySignTypeToEntities();
                if (list.size() >= 4) {
                    this.signView.dismissSignDialog();
                }
            }
        }

    }

    @Override
    public void onImagePicked(String path) {
        this.imagePath = path;
        this.signView.showImagePath(path);
        this.applySignTypeToEntities();
    }

    /**
     * Works like onImagePicked but does not update the shown path.
     */
    public void setImagePath(String path) {
        this.imagePath = path;
        this.applySignTypeToEntities();
    }

    /**
     * Copies the selected type onto every entity and resets each image code. The code is set to
     * imagePath only for the photo type with a path present, so after switching to another type
     * every image code becomes empty.
     */
    final void applySignTypeToEntities() {
        if (this.selectedSignType != null && this.signEntities != null && this.signEntities.size() != 0) {
            Iterator iterator = this.signEntities.iterator();

            while(iterator.hasNext()) {
                AllSignEntity entity = (AllSignEntity)iterator.next();
                entity.setSignUser(this.selectedSignType.getSignType());
                entity.setImageCode("");
                if (TextUtils.equals(this.selectedSignType.getSignType(), "拍照签收") && !TextUtils.isEmpty(this.imagePath)) {
                    entity.setImageCode(this.imagePath);
                }
            }

            this.signView.refreshEntities();
        }
    }

    /**
     * The log text is the removed-bill note from the last filter, then a prefix chosen by upload,
     * then the bill codes joined by commas with the final comma trimmed.
     */
    private String buildSignLogMessage(List<AllSignEntity> entities, boolean upload) {
        StringBuffer buffer = new StringBuffer();
        buffer.append(upload ? "一键签收—签收并上传 数据: " : "一键签收—签收保存 数据：");
        if (entities != null && entities.size() > 0) {
            Iterator iterator = entities.iterator();

            while(iterator.hasNext()) {
                AllSignEntity entity = (AllSignEntity)iterator.next();
                buffer.append(entity.getBillCode()).append(",");
            }

            if (buffer.toString().endsWith(",")) {
                buffer.deleteCharAt(buffer.length() - 1);
            }
        }

        return this.removedBillsNote + buffer.toString();
    }
}
