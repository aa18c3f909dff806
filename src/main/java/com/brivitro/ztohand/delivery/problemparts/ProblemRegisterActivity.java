/*
 * Registers problem parcels. The screen keeps a list of waybill rows, and each row is tagged with
 * the problem type and reason chosen at the time it was added. Rows arrive by scanning, from an
 * incoming code list or from storage, and the user can select, delete, photograph, message and
 * upload them. The presenter owns the rows and their persistence, and the adapter draws the same
 * list, so every change made through getDataList is followed by an adapter notify call. The
 * current selection lives in typeAndReasonEntity and is copied into the presenter each time it
 * changes. The type picker, reason picker and photo screens report back through onActivityResult.
 */
package com.brivitro.ztohand.delivery.problemparts;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.evrovel.zto.sys.R;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.brivitro.base.adapter.RecyclerViewDecoration;
import com.brivitro.base.eventbus.Event;
import com.brivitro.base.eventbus.EventBusUtil;
import com.brivitro.base.message.MessageCenterApi;
import com.brivitro.base.ui.view.SwipeItemLayout;
import com.brivitro.base.ui.widget.CommonDialog;
import com.brivitro.base.utils.RuleUtil;
import com.brivitro.base.utils.SoundUtil;
import com.brivitro.base.utils.UMLogEvent;
import com.brivitro.base.utils.ZMASEvent;
import com.brivitro.base.zlog.OpRecordUntil;
import com.brivitro.scanner.fragment.ChooseScanFragment;
import com.brivitro.toolbox.utils.CollectionUtil;
import com.brivitro.toolbox.utils.JsonUtil;
import com.brivitro.zto_hand_data_center.db.HandWenti;
import com.brivitro.ztohand.delivery.problemparts.api.entity.ProblemPartsEntity;
import com.brivitro.ztohand.delivery.problemparts.api.entity.ProblemTypeAndReasonEntity;
import com.brivitro.ztohand.delivery.problemparts.api.entity.ProblemTypeEntity;
import com.brivitro.ztohand.delivery.problemparts.photo.ProblemPhotoListActivity;
import com.brivitro.ztohand.delivery.problemparts.problemreason.ProblemReasonSelectActivity;
import com.brivitro.ztohand.delivery.problemparts.problemscan.ProblemScanActivity;
import com.brivitro.ztohand.delivery.problemparts.problemtype.ProblemTypeSelectActivity;
import com.brivitro.ztohand.pdahandinput.PDAHandInputActivity;
import com.brivitro.ztohand.smssend.api.entity.ProblemTemplateBean;
import com.brivitro.ztohand.smssend.api.entity.SendSMSEntity;
import com.brivitro.ztohand.smssend.api.entity.response.PersonalTemplateEntity;
import com.brivitro.ztohand.smssend.send.SendMsgActivity;
import com.brivitro.ztohand.smssend.template.SMSTemplateSelectionActivity;
import com.brivitro.ztohand.ui.BaseScanActionActivity;
import com.brivitro.ztohand.utils.PhotoPicker;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * 问题件登记界面activity
 *
 */
@Route(path = "/scanner/problem")
@NBSInstrumented
public class ProblemRegisterActivity extends BaseScanActionActivity implements ChooseScanFragment.OnScanModeListener, ProblemRegisterAdapter.OnItemActionListener, ProblemRegisterActionListener {
    /**
     * Extra keys shared with the photo list screen: openPhotoList writes the waybill code, first
     * flag, photo path and problem code under these keys, and the REQUEST_CODE_PHOTO result is
     * read back with the same keys.
     */
    public static final String BILL_CODE_KEY = "KEY_BILLCODE";
    public static final String FIRST_FLAG_KEY = "KEY_FIRSTS_FLAG";
    public static final String PHOTO_PATH_KEY = "KEY_PHOTO_PATH";
    public static final String PHOTO_PROBLEM_CODE_KEY = "KEY_PHOTO_PROBLEM_CODE";
    /**
     * Carries the serialized type-and-reason entity in three places: the incoming intent, the
     * launches of the type and reason pickers, and the results those pickers return.
     */
    public static final String PROBLEM_TYPE_AND_REASON_KEY = "Key_Problem_Type_And_Reason_Entity";
    /**
     * Boolean extra that marks a picker round trip as editing one list row instead of the
     * screen-wide selection; onChangeItemType sets it and onActivityResult branches on the
     * returned value.
     */
    public static final String PROBLEM_ITEM_TYPE_AND_REASON_KEY = "Key_Problem_Item_Type_And_Reason_Entity";
    /**
     * One request code is shared by the type picker, the reason picker and the picker opened from
     * the incomplete-selection dialog, so all three results land in the same branch of
     * onActivityResult.
     */
    public static final int REQUEST_CODE_PROBLEM_SELECT = 111;
    public static final int REQUEST_CODE_PHOTO = 112;
    /**
     * Holds an ArrayList of waybill codes to preload on open; when the extra is absent or the list
     * is empty, the stored problem parts are loaded instead.
     */
    public static final String BILL_CODE_LIST_KEY = "billCodeList";
    /**
     * Key under which onGunScan passes the current type and reason to the hand-input screen.
     */
    public static final String TYPE_AND_REASON_ENTITY_KEY = "typeAndReasonEntity";

    public NBSTraceUnit nbsTraceUnit;

    @BindView(R.id.rcl_problem_register)
    RecyclerView rcl_problem_register;
    @BindView(R.id.tv_problem_type)
    TextView tv_problem_type;
    @BindView(R.id.tv_problem_reason)
    TextView tv_problem_reason;
    @BindView(R.id.tv_delete)
    TextView tv_delete;
    /**
     * tv_edit and tv_complete toggle as a pair: entering edit mode shows complete and delete and
     * hides send, and leaving edit mode reverses all four.
     */
    @BindView(R.id.tv_complete)
    TextView tv_complete;
    @BindView(R.id.tv_edit)
    TextView tv_edit;
    @BindView(R.id.tvSendMsg)
    TextView tvSendMsg;

    /**
     * 问题件登记RecylerView 适配器
     */
    ProblemRegisterAdapter adapter;

    /**
     * 条码的实体类(问题类型跟原因的实体类)
     */
    ProblemTypeAndReasonEntity typeAndReasonEntity;

    /**
     * Created in initData, before initRecyclerView reads its list, so the order of calls in
     * initView must keep initData first.
     */
    ProblemRegisterPresenter presenter;
    /*滑动删除*/
    private SwipeItemLayout.OnSwipeItemTouchListener swipeItemTouchListener;
    private PhotoPicker photoPicker;

    /**
     * Waybill code and problem code of the row whose photo icon was last tapped. The picker
     * callback and the 1001/1002 results attach a picture to this pair, and before any icon is
     * tapped the pair is empty.
     */
    private String billCode;
    private String problemCode;
    /**
     * Mirror of the select-all checkbox. updateSelectAllState recomputes it from the real
     * selection count after every change, so toggleSelectAll always flips a value that matches the
     * list.
     */
    boolean allSelected = false;

    @Override
    protected int getTitleType() {
        return 66050;
    }

    /**
     * setIntent keeps getIntent in line with the reused activity's new intent. Only the
     * type-and-reason extra is read from it, and that value is pushed into the presenter so later
     * scans and added rows use it.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        typeAndReasonEntity = (ProblemTypeAndReasonEntity) intent.getSerializableExtra(PROBLEM_TYPE_AND_REASON_KEY);
        presenter.setTypeAndReasonEntity(typeAndReasonEntity);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_problem_register;
    }

    @Override
    protected int getToolbarTitle() {
        return R.string.problem_register;
    }

    /**
     * Order matters: initData creates the presenter, the adapter is then built over the
     * presenter's list, and only after that does loadBillCodesFromIntent fill the list and notify
     * the adapter.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        pageCode = "problem_register_page";

        initScanFragment();

        initData();

        initRecyclerView();

        initPhotoPicker();

        loadBillCodesFromIntent();
    }

    /**
     * The extra may be absent, so typeAndReasonEntity can stay null here. In that case the
     * presenter gets null, and the selector labels keep their layout text.
     */
    private void initData() {
        if (getIntent() != null) {
            typeAndReasonEntity = (ProblemTypeAndReasonEntity) getIntent().getSerializableExtra(PROBLEM_TYPE_AND_REASON_KEY);
        }

        presenter = new ProblemRegisterPresenter(this);
        presenter.setTypeAndReasonEntity(typeAndReasonEntity);
        updateProblemTypeReason();
    }

    /**
     * 初始化recyclerview 布局跟列表显示
     */
    private void initRecyclerView() {
        /*滑动删除*/
        swipeItemTouchListener = new SwipeItemLayout.OnSwipeItemTouchListener(this);
        // The adapter is given the list object the presenter returns at this moment. The later
        // removals in deleteSelected and onSlideDelete change that same object, which is why each
        // of them only needs a notify call afterwards.
        adapter = new ProblemRegisterAdapter(this, presenter.getDataList(), this);
        rcl_problem_register.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                // Vertical scrolling is blocked while any row's swipe menu is open, so the menu
                // has to be closed before the list can move.
                return SwipeItemLayout.getOpenedLayout() == null;
            }
        });
        // The swipe listener is attached here, removed on entering edit mode and attached again on
        // leaving it, so swipe menus only work outside edit mode.
        rcl_problem_register.addOnItemTouchListener(swipeItemTouchListener);
        rcl_problem_register.addItemDecoration(new RecyclerViewDecoration(this, LinearLayoutManager.VERTICAL));
        rcl_problem_register.setAdapter(adapter);
    }

    /**
     * activity打开时加载intent中的billcode数据，作为初始加载
     */
    private void loadBillCodesFromIntent() {
        if (getIntent() != null) {
            List<String> billCodeList = (ArrayList<String>) getIntent().getSerializableExtra(BILL_CODE_LIST_KEY);
            // A non-empty code list wins over the stored data; loadProblemParts is the fallback
            // when no list, or an empty list, was passed.
            if (billCodeList != null && billCodeList.size() > 0) {
                loadBillCodes(billCodeList);
            } else {
                loadProblemParts();
            }
        }
    }

    /**
     * 加载传入的运单条码
     */
    private void loadBillCodes(final List<String> billCodes) {
        // Saving runs on an io thread, and the progress dialog, select-all state and list refresh
        // are handled on the main thread once the single true value arrives.
        if (billCodes != null) {
            showProgress("正在加载，请稍后...");
            Observable.create(new ObservableOnSubscribe<Boolean>() {
                @Override
                public void subscribe(ObservableEmitter<Boolean> e) throws Exception {
                    // typeAndReasonEntity is read when the background work actually runs, so the
                    // codes are saved under whatever selection is current at that point.
                    presenter.saveBillCodes(billCodes, typeAndReasonEntity);
                    e.onNext(true);
                }
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean value) throws Exception {
                            hideProgress();
                            updateSelectAllState();
                            adapter.notifyDataSetChanged();
                        }
                    });
        }
    }

    /**
     * 初始化加载所有问题件数据
     */
    @Override
    public void loadProblemParts() {
        // Same threading as loadBillCodes: presenter.loadData runs on an io thread, then the UI
        // refresh runs on the main thread. Event code 206, onCodeResult and onUploadSuccess also
        // call this method.
        showProgress("正在加载，请稍后...");
        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> e) throws Exception {
                presenter.loadData();
                e.onNext(true);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean value) throws Exception {
                        hideProgress();
                        updateSelectAllState();
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * Hands the presenter's message list to the template picker as a serializable extra, along
     * with a current_page_index of 1.
     */
    @Override
    public void openTemplateSelection() {
        logPageAction("enter_Template_selection_page"); //进入短信模板选择页面
        OpRecordUntil.eventRecord("LOG_TYPE_OPERATION", this.getClass().getName(), "问题件登记", "", new Date(), new Date(), "--去短信模板页--");

        List<SendSMSEntity> sendScanDataList = presenter.getSendSmsList();

        Intent intent = new Intent(this, SMSTemplateSelectionActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("sendScanDataList", (Serializable) sendScanDataList);
        bundle.putSerializable("current_page_index", 1);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void sendSmsWithTemplate(ProblemTemplateBean template) {
        logPageAction("enter_sms_send_page"); //进入短信发送页面
        OpRecordUntil.eventRecord("LOG_TYPE_OPERATION", this.getClass().getName(), "问题件登记", "", new Date(), new Date(), "--去短信发送页--");

        List<SendSMSEntity> sendScanDataList = presenter.getSendSmsList();
        PersonalTemplateEntity entity = new PersonalTemplateEntity();
        entity.setId(template.getId());
        entity.setName(template.getProblemReason());
        entity.setExtendContext(template.getTemplateExtend());
        entity.setTemplateContent(template.getProblemSmsTemp());
        SendMsgActivity.start(this, sendScanDataList, entity, null);
    }

    /**
     * Formats the presenter's selected count into the allSelectAndCountPerch string; for example,
     * three selected rows put 3 into the format.
     */
    private void updateSelectedCount() {
        TextView textView = (TextView) findViewById(R.id.tv_all_select);
        textView.setText(String.format(getString(R.string.allSelectAndCountPerch), presenter.getSelectedCount()));
    }

    /**
     * An empty type name or reason shows the 请选择 placeholder in the light colour, and a filled
     * value shows in the dark colour. A null entity leaves both labels as they are.
     */
    private void updateProblemTypeReason() {
        if (typeAndReasonEntity != null) {
            String typeName = typeAndReasonEntity.getTypeEntity().getProblemName();
            String reason = typeAndReasonEntity.getReason();
            tv_problem_type.setText(TextUtils.isEmpty(typeName) ? "请选择" : typeName);
            tv_problem_type.setTextColor(TextUtils.isEmpty(typeName) ? getResources().getColor(com.brivitro.scanner.R.color.C_CCC) : getResources().getColor(com.brivitro.scanner.R.color.C_333));
            tv_problem_reason.setText(TextUtils.isEmpty(reason) ? "请选择" : reason);
            tv_problem_reason.setTextColor(TextUtils.isEmpty(reason) ? getResources().getColor(com.brivitro.scanner.R.color.C_CCC) : getResources().getColor(com.brivitro.scanner.R.color.C_333));
        }
    }

    private void initScanFragment() {
        showFragment(R.id.container_choose_scanner, ChooseScanFragment.newInstance());
    }

    /**
     * Pictures are saved in a problem_pic folder under the app's external cache directory. The
     * callback stores each path against the last tapped row's billCode and problemCode, and when
     * billCode is empty it shows a toast instead.
     */
    private void initPhotoPicker() {
        photoPicker = new PhotoPicker(this);
        photoPicker.setSaveDir(getExternalCacheDir() + File.separator + "problem_pic");
        photoPicker.setOnPhotoListener(new PhotoPicker.OnPhotoListener() {
            @Override
            public void onPhotoSelected(final String picPath, Uri imgUri) {
                if (!TextUtils.isEmpty(billCode)) {
                    presenter.updatePhotoPath(billCode, problemCode, picPath);
                    adapter.notifyDataSetChanged();
                } else {
                    toast("请选择运单后再拍照");
                }
            }
        });
    }


    /**
     * One click handler covers select-all, the edit, complete, delete and send buttons, and the
     * two selector labels.
     */
    @OnClick({R.id.ll_all_select, R.id.tv_delete, R.id.tvSendMsg, R.id.tv_complete, R.id.tv_edit, R.id.tv_problem_type, R.id.tv_problem_reason})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_all_select:
                toggleSelectAll();
                break;
            case R.id.tv_delete:
                UMLogEvent.onEvent("problemShipment_allDelete");
                deleteSelected();
                OpRecordUntil.eventRecord("LOG_TYPE_OPERATION", this.getClass().getName(), "问题件登记", "", new Date(), new Date(), "删除订单");
                break;
            case R.id.tvSendMsg:
                presenter.sendMessage();
                OpRecordUntil.eventRecord("LOG_TYPE_OPERATION", this.getClass().getName(), "问题件登记", "", new Date(), new Date(), "消息发送");
                break;
            case R.id.tv_complete:
                // Leaves edit mode by restoring the send button, hiding delete and attaching again
                // the swipe listener that tv_edit removed.
                tv_edit.setVisibility(View.VISIBLE);
                tv_complete.setVisibility(View.GONE);
                tv_delete.setVisibility(View.GONE);
                tvSendMsg.setVisibility(View.VISIBLE);
                rcl_problem_register.addOnItemTouchListener(swipeItemTouchListener);
                OpRecordUntil.eventRecord("LOG_TYPE_OPERATION", this.getClass().getName(), "问题件登记", "", new Date(), new Date(), "点击完成");
                break;
            case R.id.tv_edit:
                logPageAction("Click_delete"); //点击进入编辑模式
                tv_edit.setVisibility(View.GONE);
                tv_complete.setVisibility(View.VISIBLE);
                tv_delete.setVisibility(View.VISIBLE);
                tvSendMsg.setVisibility(View.GONE);
                // The adapter is refreshed when edit mode is entered, while leaving edit mode only
                // swaps the buttons and the swipe listener.
                adapter.notifyDataSetChanged();
                rcl_problem_register.removeOnItemTouchListener(swipeItemTouchListener);
                break;
            case R.id.tv_problem_type:
                // Passes the current selection to the type picker; the result comes back under
                // REQUEST_CODE_PROBLEM_SELECT and replaces the screen-wide selection.
                Intent intentType = new Intent(ProblemRegisterActivity.this, ProblemTypeSelectActivity.class);
                intentType.putExtra(PROBLEM_TYPE_AND_REASON_KEY, typeAndReasonEntity);
                startActivityForResult(intentType, REQUEST_CODE_PROBLEM_SELECT);
                OpRecordUntil.eventRecord("LOG_TYPE_OPERATION", this.getClass().getName(), "问题件登记", "", new Date(), new Date(), "去选择类型");
                break;
            case R.id.tv_problem_reason:
                // The reason picker needs a chosen type, so a missing entity or type entity gives
                // a toast instead of opening it.
                if (typeAndReasonEntity == null || typeAndReasonEntity.getTypeEntity() == null) {
                    toast("请先选择问题类型");
                } else {
                    Intent intentReason = new Intent(ProblemRegisterActivity.this, ProblemReasonSelectActivity.class);
                    intentReason.putExtra(PROBLEM_TYPE_AND_REASON_KEY, typeAndReasonEntity);
                    startActivityForResult(intentReason, REQUEST_CODE_PROBLEM_SELECT);
                    OpRecordUntil.eventRecord("LOG_TYPE_OPERATION", this.getClass().getName(), "问题件登记", "", new Date(), new Date(), "去选择原因");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Does nothing on an empty list. Otherwise it flips allSelected, applies the new value to
     * every non-null row, and lets updateSelectAllState recompute the flag and the count label.
     */
    private void toggleSelectAll() {
        if (presenter.getDataList().size() != 0) {
            allSelected = !allSelected;
            setAllSelection(allSelected);
            updateSelectAllState();
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 当前行被滑动时删除
     *
     * @param position 被删除的位置
     */
    @Override
    public void onSlideDelete(int position) {
        UMLogEvent.onEvent("problemShipment_slideDelete");
        // The bounds check skips positions made stale by an earlier shrink of the list. The row is
        // deleted through the presenter before it is removed from the list.
        if (presenter.getDataList().size() > position) {
            OpRecordUntil.eventRecord("LOG_TYPE_OPERATION", this.getClass().getName(), "问题件登记", "", new Date(), new Date(), "---删除扫描数据---");
            presenter.deleteEntity(presenter.getDataList().get(position));
            presenter.getDataList().remove(position);
            adapter.notifyItemRemoved(position);
            // Rebinds the rows that slid up. For example, with 5 rows and position 1, the list
            // drops to 4 and 4 - 1 = 3 rows starting at index 1 are rebound.
            adapter.notifyItemRangeChanged(position, presenter.getDataList().size() - position);
            SoundUtil.play(com.brivitro.voip.R.raw.right);
            updateSelectAllState();
        }
    }

    /**
     * 删除选中的运单
     */
    @Override
    public void deleteSelected() {
        // With nothing selected, only a toast is shown. Otherwise each selected row is removed
        // through the iterator, which avoids the index shifts that removing by index in a loop
        // would cause, and each removed row is also deleted through the presenter.
        if (presenter.getSelectedCount() == 0) {
            toast("请先选择运单");
        } else {
            boolean deleted = false;
            // 遍历删除
            Iterator<ProblemPartsEntity> iterator = presenter.getDataList().iterator();
            while (iterator.hasNext()) {
                ProblemPartsEntity returnEntity = iterator.next();
                if (returnEntity != null && returnEntity.isSelected()) {
                    deleted = true;
                    iterator.remove();
                    presenter.deleteEntity(returnEntity);
                }
            }
            adapter.notifyDataSetChanged();
            // The success sound plays only if at least one non-null selected row was removed.
            if (deleted) {
                SoundUtil.play(com.brivitro.voip.R.raw.right);
            }
            updateSelectAllState();
        }
    }

    /**
     * Sets every non-null row to the given selection flag; null rows are skipped.
     */
    private void setAllSelection(boolean mAllSelected) {
        for (int i = 0; i < presenter.getDataList().size(); i++) {
            ProblemPartsEntity typeReasonItemEntity = presenter.getDataList().get(i);
            if (typeReasonItemEntity != null) {
                typeReasonItemEntity.setSelected(mAllSelected);
            }
        }
    }

    /**
     * 单个扫描监听
     *
     */
    @Override
    public void onSingleScan() {
        // Scanning is refused while the presenter reports the type and reason incomplete.
        // Otherwise the presenter is asked to start a scan with batch set to false.
        if (!presenter.isTypeAndReasonComplete()) {
            showIncompleteDialog();
        } else {
            presenter.startScan(false);
            OpRecordUntil.eventRecord("LOG_TYPE_OPERATION", this.getClass().getName(), "问题件登记页", "", new Date(), new Date(), "扫描模式--单扫");
        }
    }

    /**
     * 批量扫描监听
     *
     */
    @Override
    public void onBatchScan() {
        // Same guard as onSingleScan, but the presenter is asked to start a scan with batch set to
        // true.
        if (!presenter.isTypeAndReasonComplete()) {
            showIncompleteDialog();
        } else {
            presenter.startScan(true);
            OpRecordUntil.eventRecord("LOG_TYPE_OPERATION", this.getClass().getName(), "问题件登记页", "", new Date(), new Date(), "扫描模式--批扫");
        }
    }

    /**
     * 扫描枪扫描监听
     *
     */
    @Override
    public void onGunScan() {
        if (!presenter.isTypeAndReasonComplete()) {
            showIncompleteDialog();
        } else {
            // Passes the current selection to the hand-input screen in a bundle under
            // TYPE_AND_REASON_ENTITY_KEY, with the mode argument 8.
            Bundle bundle = new Bundle();
            bundle.putSerializable(TYPE_AND_REASON_ENTITY_KEY, typeAndReasonEntity);
            PDAHandInputActivity.start((Context) this, bundle, 8);
            OpRecordUntil.eventRecord("LOG_TYPE_OPERATION", this.getClass().getName(), "问题件登记页", "", new Date(), new Date(), "扫描模式--扫描枪--");
        }
    }

    @Override
    public void showConfirmation(int titleResId, int messageResId, CommonDialog.OnClickListener onForgetClickListener, int istRes, int forRes) {
        super.showConfirmation(titleResId, messageResId, onForgetClickListener, istRes, forRes);
    }

    /**
     * 扫描回调数据监听
     *
     * @param scanResult 扫描得到的运单
     */
    @Override
    public void onBillCodeScanned(String scanResult) {
        // Checks run in order: the waybill format first, which plays the wrong sound and shows a
        // toast, then the completeness of the type and reason, and only after both pass is the
        // code added.
        if (!RuleUtil.allBillRule(scanResult)) {
            SoundUtil.play(com.brivitro.voip.R.raw.wrong);
            toast(R.string.error_waybill_not);
        } else if (!presenter.isTypeAndReasonComplete()) {
            showIncompleteDialog();
        } else {
            // 添加可选列表
            addBillCode(scanResult);
        }
    }


    /**
     * The cancel button only closes the dialog. The confirm button closes it and opens the type
     * picker with the current selection, whose result returns under REQUEST_CODE_PROBLEM_SELECT.
     */
    private void showIncompleteDialog() {
        showAlertDialog("问题件类型及原因不能为空，请补充该内容", "取消", new CommonDialog.OnClickListener() {
            @Override
            public void onClick(CommonDialog dialog) {
                dialog.dismiss();
            }
        }, "马上去", new CommonDialog.OnClickListener() {
            @Override
            public void onClick(CommonDialog dialog) {
                dialog.dismiss();
                Intent intentType = new Intent(ProblemRegisterActivity.this, ProblemTypeSelectActivity.class);
                intentType.putExtra(PROBLEM_TYPE_AND_REASON_KEY, typeAndReasonEntity);
                startActivityForResult(intentType, REQUEST_CODE_PROBLEM_SELECT);
            }
        });
    }

    /**
     * 把接收到的运单条码添加到可选列表
     *
     * @param billCode 运单
     */
    private void addBillCode(String billCode) {
        // Linear duplicate check against every row's waybill number. A match shows a toast, plays
        // the repeat sound and returns without adding or saving anything.
        for (int i = 0; i < presenter.getDataList().size(); i++) {
            ProblemPartsEntity item = presenter.getDataList().get(i);
            if (item != null && item.getProblemData() != null) {
                if (item.getProblemData().getYD_number().equals(billCode)) {
                    toast(getString(R.string.billCode_repeat, billCode));
                    SoundUtil.play(com.brivitro.voip.R.raw.repeat);
                    return;
                }
            }
        }
        // The new row copies the current type code, name, kind, input type and reason, and its
        // photo path starts empty.
        SoundUtil.play(com.brivitro.voip.R.raw.right);
        ProblemPartsEntity problemPartsEntity = new ProblemPartsEntity();
        HandWenti feedback = new HandWenti();
        feedback.setYD_number(billCode);
        feedback.setWenti_name(typeAndReasonEntity.getTypeEntity().getProblemName());
        feedback.setWenti_number(typeAndReasonEntity.getTypeEntity().getProblemCode());
        feedback.setWenti_type(typeAndReasonEntity.getTypeEntity().getProblemType());
        feedback.setProblemTypeUserInputType(typeAndReasonEntity.getTypeEntity().getUserInputType());
        feedback.setWenti_detail(typeAndReasonEntity.getReason());
        feedback.setWenti_img_uri("");
        feedback.setIsNeedPhoto(typeAndReasonEntity.isNeedPhoto());
        // For a custom reason, the stored reason id comes from getProblemReasonId and the reason
        // type is 2; otherwise the entity's own id is stored with type 0. onChangeItemType reads
        // type 2 back as custom.
        feedback.setProblemReasonId(typeAndReasonEntity.isCustomReason() ? typeAndReasonEntity.getProblemReasonId() : typeAndReasonEntity.getId());
        feedback.setProblemReasonType(typeAndReasonEntity.isCustomReason() ? 2 : 0);
        problemPartsEntity.setProblemData(feedback);
        problemPartsEntity.setNeedPhoto(typeAndReasonEntity.isNeedPhoto());
        presenter.addEntity(problemPartsEntity);

        // After addEntity, the presenter's data is reloaded before the adapter is notified. The
        // code is then also passed to saveBillCodes with the current selection.
        presenter.loadData();
        adapter.notifyDataSetChanged();

        List<String> billCodes = new ArrayList<String>();
        billCodes.add(billCode);
        presenter.saveBillCodes(billCodes, typeAndReasonEntity);
    }

    @Override
    public void onReceiveEvent(Event event) {
        super.onReceiveEvent(event);
        if (event.getCode() == 206) {
            loadProblemParts();
        } else if (event.getCode() == 902) {
            typeAndReasonEntity.setReason("");
            typeAndReasonEntity.setNeedPhoto(false);
            presenter.setTypeAndReasonEntity(typeAndReasonEntity);
            updateProblemTypeReason();
        } else if (event.getCode() == 1200 && event.getData() != null) {
            List<String> listBillCode = (List<String>) event.getData();
            if (!CollectionUtil.isEmpty(listBillCode)) {
                presenter.saveBillCodes(listBillCode, typeAndReasonEntity);
            }
        }
    }


    /**
     * Every resume reloads the presenter's data and refreshes the adapter, so changes made while
     * another screen was on top appear when the user returns.
     */
    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        presenter.loadData();
        adapter.notifyDataSetChanged();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void openScanActivity(boolean isBatch) {
        ProblemScanActivity.start(this, typeAndReasonEntity, isBatch);
    }

    /**
     * 列表点击跳转到修改类型和原因
     */
    @Override
    public void onChangeItemType(int position, ProblemPartsEntity entity) {
        logPageAction("click_change"); //点击列表数据，去变更类型页面
        ProblemTypeAndReasonEntity problemTypeAndReason = new ProblemTypeAndReasonEntity();
        problemTypeAndReason.setNeedPhoto(entity.isNeedPhoto());
        problemTypeAndReason.setReason(entity.getProblemData().getWenti_detail());
        ProblemTypeEntity problemTypeEntity = new ProblemTypeEntity();
        problemTypeEntity.setProblemCode(entity.getProblemData().getWenti_number());
        problemTypeEntity.setProblemName(entity.getProblemData().getWenti_name());
        problemTypeEntity.setProblemType(entity.getProblemData().getWenti_type());
        // The input type is copied only when one is stored, so otherwise the new type entity keeps
        // its own default.
        if (entity.getProblemData().getProblemTypeUserInputType() != null) {
            problemTypeEntity.setUserInputType(entity.getProblemData().getProblemTypeUserInputType());
        }
        problemTypeAndReason.setTypeEntity(problemTypeEntity);

        boolean isCustomReason = entity.getProblemData().getProblemReasonType() == 2;
        problemTypeAndReason.setCustomReason(isCustomReason);
        // The position travels through the picker and back, which lets onActivityResult find the
        // row to update.
        problemTypeAndReason.setPosition(position);

        Intent intent = new Intent(this, ProblemTypeSelectActivity.class);
        intent.putExtra(PROBLEM_TYPE_AND_REASON_KEY, problemTypeAndReason);
        intent.putExtra(PROBLEM_ITEM_TYPE_AND_REASON_KEY, true);
        startActivityForResult(intent, REQUEST_CODE_PROBLEM_SELECT);
        OpRecordUntil.eventRecord("LOG_TYPE_OPERATION", this.getClass().getName(), "问题件登记", "", new Date(), new Date(), "--点击列表数据，去变更类型原因--typeAndReasonEntity--" + JsonUtil.toJson(problemTypeAndReason));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1001 && resultCode == RESULT_OK) {
            if (!TextUtils.isEmpty(billCode)) {
                String picPath = photoPicker.getPhotoPath((Uri) null);
                openPhotoList(billCode, problemCode, picPath, true);
            }
        } else if (requestCode == 1002 && resultCode == RESULT_OK) {
            if (data != null) {
                // A gallery-style result without a URI is reported as a damaged picture, and
                // nothing is opened.
                if (data.getData() == null) {
                    toast("图片损坏，请重新选择");
                } else if (!TextUtils.isEmpty(billCode)) {
                    String pickPhotoPath = photoPicker.getPhotoPath(data.getData());
                    openPhotoList(billCode, problemCode, pickPhotoPath, true);
                }
            }
        } else if (requestCode == REQUEST_CODE_PROBLEM_SELECT && resultCode == RESULT_OK) {
            // 选择问题件原因返回
            if (data != null) {
                // True only when the round trip started in onChangeItemType; the screen-wide
                // selection is then left untouched.
                boolean changeTypeAndReason = data.getBooleanExtra(PROBLEM_ITEM_TYPE_AND_REASON_KEY, false);
                if (changeTypeAndReason) {
                    // 更改问题原因
                    ProblemTypeAndReasonEntity typeReasonStatus = (ProblemTypeAndReasonEntity) data.getSerializableExtra(PROBLEM_TYPE_AND_REASON_KEY);
                    // The presenter updates the row first. The row at the returned position then
                    // gets the new photo flag, and its waybill code is saved again under the new
                    // type and reason.
                    presenter.updateItemTypeAndReason(typeReasonStatus);
                    ProblemPartsEntity itemReasonEntity = presenter.getDataList().get(typeReasonStatus.getPosition());
                    itemReasonEntity.setNeedPhoto(typeReasonStatus.isNeedPhoto());
                    List<String> billCodes = new ArrayList<String>();
                    billCodes.add(itemReasonEntity.getProblemData().getYD_number());
                    presenter.saveBillCodes(billCodes, typeReasonStatus);
                    logPageAction("Change_reason"); //变更原因
                } else {
                    // The returned entity replaces the screen-wide selection and is pushed into
                    // the presenter before the labels are updated.
                    typeAndReasonEntity = (ProblemTypeAndReasonEntity) data.getSerializableExtra(PROBLEM_TYPE_AND_REASON_KEY);
                    presenter.setTypeAndReasonEntity(typeAndReasonEntity);
                    updateProblemTypeReason();
                }
            }
        } else if (requestCode == REQUEST_CODE_PHOTO && resultCode == RESULT_OK) {
            // 编辑照片返回
            if (data != null) {
                String photoPath = data.getStringExtra(PHOTO_PATH_KEY);
                // These locals shadow the fields, so the values returned by the photo screen are
                // used rather than the last tapped row. Both the waybill and the problem code must
                // be non-empty, while the photo path may be empty.
                String billCode = data.getStringExtra(BILL_CODE_KEY);
                String problemCode = data.getStringExtra(PHOTO_PROBLEM_CODE_KEY);
                if (!TextUtils.isEmpty(billCode) && !TextUtils.isEmpty(problemCode)) {
                    presenter.updatePhotoPath(billCode, problemCode, photoPath);
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void onCodeResult(String result) {
        // handleCode processes the code first, and then the list is reloaded so each row shows its
        // new status.
        handleCode(result);
        //刷新列表显示状态
        loadProblemParts();
    }

    @Override
    protected void onUploadFailed() {
        //调用错误推送提示
        MessageCenterApi.lookUploadError("07");
    }

    @Override
    protected void onUploadStarted() {

    }

    @Override
    public void onUploadSuccess() {
        // Reloads the list, reports RESULT_OK to the caller and closes the screen. The log record
        // after finish still runs, because finish only schedules the close.
        loadProblemParts();
        setResult(RESULT_OK);
        finish();
        OpRecordUntil.eventRecord("LOG_TYPE_INFO", this.getClass().getName(), "问题件登记", "", new Date(), new Date(), "---上传成功---");
    }

    @Override
    protected boolean hasProblemParts() {
        // The list counts as having problem parts whenever it holds at least one row, including
        // null rows.
        return presenter.getDataList().size() > 0;
    }

    @Override
    protected void uploadData() {
        // Upload is held back while the presenter's findEntityWithoutPhoto returns a row.
        // Otherwise the presenter uploads, the timed action is ended and event 1601 is posted.
        if (presenter.findEntityWithoutPhoto() != null) {
            showInfo("上传提醒", "有问题类型还未上传相关图片", new CommonDialog.OnClickListener() {
                @Override
                public void onClick(CommonDialog dialog) {
                    dialog.dismiss();
                }
            });
        } else {
            presenter.upload(true);
            ZMASEvent.getInstance().endAction("delivery_task_problem_android");

            OpRecordUntil.eventRecord("LOG_TYPE_OPERATION", this.getClass().getName(), "问题件登记", "", new Date(), new Date(), "---上传数据---");
            EventBusUtil.sendEvent(new Event<>(1601));
        }
    }

    /**
     * isFirst is true when arriving straight from a new picture in onActivityResult, and false
     * when an existing photo is opened from a row's icon. The screen's result returns under
     * REQUEST_CODE_PHOTO.
     */
    private void openPhotoList(final String billCode, final String problemCode, final String pathName, boolean isFirst) {
        UMLogEvent.onEvent("problem_photo_edit");

        Bundle b = new Bundle();
        b.putString(BILL_CODE_KEY, billCode);
        b.putBoolean(FIRST_FLAG_KEY, isFirst);
        b.putString(PHOTO_PATH_KEY, pathName);
        b.putString(PHOTO_PROBLEM_CODE_KEY, problemCode);
        ProblemPhotoListActivity.start(ProblemRegisterActivity.this, b, REQUEST_CODE_PHOTO);
    }

    @Override
    public void onItemSelectChanged(boolean isSelected, int positon) {
        // The bounds and null checks skip the write for a bad position. The select-all state and
        // the row refresh still run either way.
        if (!CollectionUtil.isEmpty(presenter.getDataList()) &&
                positon < presenter.getDataList().size() &&
                presenter.getDataList().get(positon) != null) {
            presenter.getDataList().get(positon).setSelected(isSelected);
        }

        updateSelectAllState();

        adapter.notifyItemChanged(positon);
    }

    @Override
    public void onPhotoIconClick(int position) {
        OpRecordUntil.eventRecord("LOG_TYPE_OPERATION", this.getClass().getName(), "问题件登记", "", new Date(), new Date(), "---点击列表问题件相机/照片图标---");

        UMLogEvent.onEvent("problem_photo_icon");
        // Remembers the row's waybill and problem code for the picker callback and the 1001/1002
        // results. An empty photo path opens the picker, and a stored path opens the photo list on
        // it.
        billCode = presenter.getDataList().get(position).getProblemData().getYD_number();
        problemCode = presenter.getDataList().get(position).getProblemData().getWenti_number();

        if (TextUtils.isEmpty(presenter.getDataList().get(position).getProblemData().getWenti_img_uri())) {
            photoPicker.showPicker();

        } else {
            String photoPath = presenter.getDataList().get(position).getProblemData().getWenti_img_uri();
            openPhotoList(billCode, problemCode, photoPath, false);
        }
    }

    /**
     * Checked only when the list is non-empty and every row is selected. For example, 4 rows with
     * 4 selected check the box, while 4 rows with 3 selected, or an empty list, uncheck it. The
     * count label is updated in both cases.
     */
    final void updateSelectAllState() {
        if (presenter.getDataList().size() != 0
                && presenter.getDataList().size() == presenter.getSelectedCount()) {
            allSelected = true;
            ImageView iv_all_select = (ImageView) findViewById(R.id.iv_all_select);
            iv_all_select.setImageResource(R.mipmap.icon_round_checked);
        } else {
            allSelected = false;
            ImageView iv_all_select = (ImageView) findViewById(R.id.iv_all_select);
            iv_all_select.setImageResource(R.mipmap.icon_round_uncheck);
        }
        updateSelectedCount();
    }

    @Override
    public void onDeleteItem(final int position) {
        // After confirmation this reuses onSlideDelete, so the same position guard, storage
        // delete, sound and select-all update apply.
        showConfirmation("确定要删除这条数据吗？", new CommonDialog.OnClickListener() {
            @Override
            public void onClick(CommonDialog dialog) {
                dialog.dismiss();
                onSlideDelete(position);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate so the base class's creation work falls inside the
        // trace.
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Reports the key press to the instrumentation, then returns the inherited handling's
        // result unchanged.
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        // Lifecycle wrappers here and below surround each super call with instrumentation markers
        // and otherwise keep the inherited behaviour.
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }

}
