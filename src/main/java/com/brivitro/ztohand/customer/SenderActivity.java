/*
 * A form screen for a contact's name, phone, province-city-area and street, in one of four modes
 * read from the "type" extra: sender, receiver, add customer or edit customer. initView creates
 * the presenter and the smart-text helper, fills the form for the mode through initTitle and
 * loadFromIntentData, and then snapshots the starting values so that only the user's own edits
 * trigger the discard prompt. The form can also be filled from smart text conversion, the customer
 * picker, the province selector, the locate callback and voice input. Each of these sets
 * selectedAddress or the text fields, which gate submission. Submitting checks the input and
 * builds a CustomerEditRequest, then either returns it at once with result code 1100 or first
 * saves it through CustomerApi.
 */
package com.brivitro.ztohand.customer;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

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
import com.brivitro.base.moduleexport.dto.SelectAddressResult;
import com.brivitro.base.ui.ZZTActivity;
import com.brivitro.base.utils.PermissionUtil;
import com.brivitro.base.utils.StringUtil;
import com.brivitro.base.utils.Util;
import com.brivitro.base.zbus.ZBus;
import com.brivitro.toolbox.json.JsonUtil;
import com.brivitro.xunfei.voice.VoiceInputUntil;
import com.brivitro.ztohand.api.entity.response.ResZhiNeng;
import com.brivitro.ztohand.api.entity.response.ResponseZhiNeng;
import com.brivitro.ztohand.customer.api.CustomerApi;
import com.brivitro.ztohand.customer.entity.CustomerEditRequest;
import com.brivitro.ztohand.customer.presenter.SenderPresenter;
import com.brivitro.ztohand.customer.presenter.SenderPresenterImpl;
import com.brivitro.ztohand.customer.presenter.SenderView;
import com.brivitro.ztohand.customer.smart.SmartConvertHelper;
import com.brivitro.ztohand.customer.smart.SmartConvertViewHelper;
import com.brivitro.ztohand.utils.DisplayTextUtil;
import com.brivitro.ztohand.web.WebLauncher;
import com.brivitro.ztohand.web.WebUrls;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;
import java.util.Map;

/**
 * des:寄件人信息 - 同时兼容收寄件人
 */
@NBSInstrumented
@Route(path = "/contacts/sender")
public class SenderActivity extends ZZTActivity implements SenderView {

    public static final int TINT_FLAG_DEFAULT = 0x1_01_01;

    /* 寄件人 */
    public final static int TYPE_SENDER = -1;
    /* 收件人 */
    public final static int TYPE_RECEIVER = -2;
    /* 添加 */
    public final static int TYPE_ADD = 1;
    /* 修改 */
    public final static int TYPE_EDIT = 2;

    /**
     * Source-only constraint on int values. The two role values are negative and the two operation
     * values positive, so one "type" extra can carry any of the four without overlap.
     */
    @IntDef({TYPE_SENDER, TYPE_RECEIVER, TYPE_ADD, TYPE_EDIT})
    @Retention(RetentionPolicy.SOURCE)
    public @interface OperateType {
    }

    public NBSTraceUnit _nbs_trace;//埋点专属
    @BindView(R.id.etRealName)
    EditText etRealName;
    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.etStreet)
    EditText etStreet;
    @BindView(R.id.cbMonthlyCustomer)
    CheckBox cbMonthlyCustomer;
    @BindView(R.id.cbFrequentlyCustomer)
    CheckBox cbFrequentlyCustomer;
    @BindView(R.id.tijiao_tv)
    TextView tvTijiao;
    @BindView(R.id.ivSelectUser)
    ImageView ivSelectUser;

    @BindView(R.id.ivLocation)
    ImageView ivLocation;
    @BindView(R.id.tvAddress)
    TextView tvAddress;

    @BindView(R.id.tvSafePhone)
    TextView tvSafePhone;
    @BindView(R.id.llSafePhone)
    LinearLayout llSafePhone;

    /**
     * Created in initView and released and nulled in onDestroy. It receives bind, unbind and
     * locate requests and reports back through the SenderView callbacks below.
     */
    SenderPresenter presenter;

    /**
     * 智能文本转换
     */
    @BindView(R.id.smartConvertLayout)
    ConstraintLayout smartConvertLayout;
    /**
     * Built in initView before bindListeners runs, because bindListeners calls setExpanded on it.
     * hasUnsavedChanges reads its input text, and onDestroy releases it and sets it to null.
     */
    private SmartConvertHelper smartConvertHelper;
    @BindView(R.id.svSafePhon)
    CheckBox svSafePhon;
    @BindView(R.id.line5)
    View line5;
    @BindView(R.id.seatLine2)
    View seatLine2;
    @BindView(R.id.safePhon_about_tv)
    TextView safePhon_about_tv;

    /**
     * Baseline for hasUnsavedChanges. It is filled by saveOriginalValues only after initTitle has
     * prefilled the form, so data passed in by the caller does not count as an edit.
     */
    private String originalName;
    private String originalPhone;
    private String originalAddress;
    private String originalStreet;
    private boolean originalMonthlyChecked;
    private boolean originalFrequentChecked;
    boolean originalSafePhoneChecked;

    /**
     * The true default only matters when there is no intent. Otherwise initView overwrites it with
     * the "isElec" extra, which defaults to false.
     */
    private boolean isElec = true;
    int type = TYPE_SENDER;
    /**
     * Set only in edit mode from the "data" extra. submitForm copies its id onto an update
     * request.
     */
    private CustomerEditRequest editRequest = null;
    /**
     * Starts as an empty request in initView, so the safe-phone callbacks have an object to write
     * into. It is replaced by the "data" extra in sender/receiver mode or by a customer picked
     * from the list, and it supplies the id reused on submit.
     */
    CustomerEditRequest customerRequest = null;
    /**
     * Null means no province-city-area has been chosen. While it is null, updateSubmitButton shows
     * the disabled style and submitForm returns without doing anything.
     */
    SelectAddressResult selectedAddress = null;
    // 是否是月结
    boolean monthlyCustomer = false;


    /*批量录单传入的参数*/
    private String extraArgs;

    @Override
    protected int getTitleType() {
        return 66050;
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_ji_jian_ren;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        pageCode = "customer_info_page";
        // This runs before initTitle, so the monthly check in initTitle and the callbacks writing
        // a safe phone never see a null customerRequest in this method.
        customerRequest = new CustomerEditRequest();
        isUsePermissionDialog = true;
        presenter = new SenderPresenterImpl(this);
        if (getIntent() != null) {
            // The safe-number views are shown here only for the sender/receiver roles with isElec
            // set. initTitle and loadFromIntentData may hide them again depending on mode and on
            // whether a contact was passed in.
            isElec = getIntent().getBooleanExtra("isElec", false);
            type = getIntent().getIntExtra("type", TYPE_SENDER);
            extraArgs = getIntent().getStringExtra("EXTRA_ARGS1");
            if ((type == TYPE_SENDER || type == TYPE_RECEIVER) && isElec) {
                setSafeViewsVisibility(View.VISIBLE);
            }
        }

        // Handles a parsed text result. Name and phone are copied in, and the province, city and
        // district names are resolved to a SelectAddressResult through a synchronous ZBus call.
        // For example, names "A", "B", "C" that resolve give an address label "A-B-C" plus the
        // parsed street; a lookup that returns nothing clears both address fields.
        smartConvertHelper = new SmartConvertViewHelper(this, smartConvertLayout, new SmartConvertViewHelper.OnConvertListener() {
            @Override
            public void onConvert(ResponseZhiNeng zNResult) {
                if (zNResult != null) {
                    etRealName.setText(zNResult.getName());
                    if (svSafePhon.isChecked()) {//检查安全号码复选框是否选中
                        // The comparison runs before etPhone.setText below. Afterwards the field
                        // would already hold the parsed number and the two would always match. On
                        // a change, the new number is bound and the safe number currently shown is
                        // unbound.
                        if (!TextUtils.equals(etPhone.getText().toString().trim(), zNResult.getPhone())) {//判断电话号码是否一样
                            presenter.bindSafePhone(zNResult.getPhone(), false);
                            presenter.unbindSafePhone(tvSafePhone.getText().toString().trim(), false, false);
                        }
                    }
                    etPhone.setText(zNResult.getPhone());
                    ResZhiNeng address = zNResult.getAddress();
                    Map<String, Object> map_address = new HashMap<>();
                    map_address.put("provinceName", address == null ? "" : address.getProvince());
                    map_address.put("cityName", address == null ? "" : address.getCity());
                    map_address.put("areaName", address == null ? "" : address.getDistrict());
                    // The call returns JSON text that is parsed into the address object. A null
                    // parse result leaves selectedAddress null, which keeps the submit button in
                    // its disabled style.
                    Object data = ZBus.callData(null, "zcontacts/sync/getAddressByName", map_address);
                    selectedAddress = JsonUtil.fromJson((String) data, SelectAddressResult.class);
                    if (selectedAddress != null) {
                        tvAddress.setText(selectedAddress.getProvince() + "-" + selectedAddress.getCity() + "-" + selectedAddress.getArea());
                        etStreet.setText(address.getAddress());
                    } else {
                        tvAddress.setText("");
                        etStreet.setText("");
                    }
                    // Also refreshes the submit button. No text watcher observes selectedAddress
                    // or tvAddress, so a change to the address alone would not otherwise restyle
                    // it.
                    moveCursorsToEnd();
                }
            }
        });

        // Order matters here. initTitle prefills the fields, bindListeners needs
        // smartConvertHelper from above, and saveOriginalValues must come after both so the
        // prefilled values become the baseline.
        initTitle();

        bindListeners();

        saveOriginalValues();

        DisplayTextUtil.applyInputFilter(etRealName);
        DisplayTextUtil.applyInputFilter(etStreet);

        PermissionUtil.checkLocationPermission(this);

        // Restyles the button once for the state left by prefilling, including a selectedAddress
        // that was set without any text change.
        updateSubmitButton();
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    /**
     * Chooses the title and visible controls by mode. Sender and receiver show the
     * frequent-contact box and load intent data, and the receiver also hides the locate icon. Add
     * hides the customer picker, the safe-number views and the name field's drawables. Edit
     * prefills from editRequest and hides the safe views unless the "ludan" extra is true.
     */
    private void initTitle() {
        initTintBar(com.brivitro.ui.R.color.blue_bar);
        if (type == TYPE_SENDER) {
            initTitleBar(R.string.ludan_jijianren);
            cbFrequentlyCustomer.setVisibility(View.VISIBLE);
            loadFromIntentData();
        } else if (type == TYPE_RECEIVER) {
            initTitleBar(R.string.ludan_shoujianren);
            cbFrequentlyCustomer.setVisibility(View.VISIBLE);
            ivLocation.setVisibility(View.GONE);
            loadFromIntentData();
        } else if (type == TYPE_ADD) {
            initTitleBar(R.string.tianjiakehu);
            ivSelectUser.setVisibility(View.GONE);
            setSafeViewsVisibility(View.GONE);//添加时不显示安全号
            etRealName.setCompoundDrawablesRelative(null, null, null, null);
        } else if (type == TYPE_EDIT) {
            initTitleBar(R.string.xiugaikehu);
            // Only in edit mode opened with "ludan" set do the safe-number views stay in the
            // visibility initView gave them.
            if (!getIntent().getBooleanExtra("ludan", false)) {
                setSafeViewsVisibility(View.GONE);
            }
            editRequest = (CustomerEditRequest) getIntent().getSerializableExtra("data");
            if (editRequest != null) {
                etRealName.setText(editRequest.getName());
                etPhone.setText(editRequest.getPhone());
                etStreet.setText(editRequest.getCustomerAddress());
                // The address label and selectedAddress are built only when a province name is
                // present. Otherwise selectedAddress stays null and the user must choose an
                // address before submitting.
                if (!TextUtils.isEmpty(editRequest.getProfullname())) {
                    tvAddress.setText(editRequest.getProfullname() + "-" + editRequest.getCityfullname() + "-" + editRequest.getCountyfullname());
                    //省市区匹配
                    selectedAddress = new SelectAddressResult();
                    selectedAddress.setAreaCode(editRequest.getCountyCode());
                    selectedAddress.setProvinceCode(editRequest.getProCode());
                    selectedAddress.setCityCode(editRequest.getCityCode());
                    selectedAddress.setProvince(editRequest.getProfullname());
                    selectedAddress.setCity(editRequest.getCityfullname());
                    selectedAddress.setArea(editRequest.getCountyfullname());
                }
                moveCursorsToEnd();
            }
        }
        // Usertype "2" marks a monthly customer. Because the edit check runs second, editRequest's
        // usertype wins whenever it is present.
        if (customerRequest != null)
            monthlyCustomer = customerRequest.getUsertype() != null && customerRequest.getUsertype().equals("2");
        if (editRequest != null)
            monthlyCustomer = editRequest.getUsertype() != null && editRequest.getUsertype().equals("2");
        cbMonthlyCustomer.setChecked(monthlyCustomer);
    }

    /**
     * Returning true stops the base class's own back handling, so leaving goes through the discard
     * check.
     */
    @Override
    protected boolean interceptBack() {
        confirmDiscardOrFinish();
        return true;
    }

    /**
     * Moves the caret to the end of each non-empty field after programmatic fills, then restyles
     * the submit button for the new content.
     */
    private void moveCursorsToEnd() {
        if (!TextUtils.isEmpty(etPhone.getText())) {// 光标聚焦到最后
            etPhone.setSelection(etPhone.getText().length());
        }
        if (!TextUtils.isEmpty(etStreet.getText())) {
            etStreet.setSelection(etStreet.getText().length());
        }
        if (!TextUtils.isEmpty(etRealName.getText())) {
            etRealName.setSelection(etRealName.getText().length());
        }
        updateSubmitButton();
    }

    /**
     * The keyboard is closed before the dialog is shown. Choosing "否" (no) only dismisses the
     * dialog, and "是" (yes) finishes without saving.
     */
    private void confirmDiscardOrFinish() {
        closeKeyBoard();
        if (hasUnsavedChanges()) {
            showAlertDialog(
                    "是否放弃本次编辑",
                    "否",
                    null,
                    "是",
                    new IDialogCallback() {
                        @Override
                        public void onConfirm() {
                            finish();
                        }
                    });
        } else {
            finish();
        }
    }

    private void saveOriginalValues() {
        originalName = etRealName.getText().toString().trim();
        originalPhone = etPhone.getText().toString().trim();
        originalAddress = tvAddress.getText().toString().trim();
        originalStreet = etStreet.getText().toString().trim();
        originalMonthlyChecked = cbMonthlyCustomer.isChecked();
        originalFrequentChecked = cbFrequentlyCustomer.isChecked();
        originalSafePhoneChecked = svSafePhon.isChecked();
    }

    /**
     * Compares trimmed current values and checkbox states with the snapshot. For example, a name
     * of "" at open and "Li" now gives true. Any text left in the smart-convert input also counts
     * as unsaved, even if every field matches.
     */
    private boolean hasUnsavedChanges() {
        //获取当前内容
        String newName = etRealName.getText().toString().trim();
        String newPhone = etPhone.getText().toString().trim();
        String newAddress = tvAddress.getText().toString().trim();
        String newStreet = etStreet.getText().toString().trim();
        boolean newMonthlyChecked = cbMonthlyCustomer.isChecked();
        boolean newFrequentChecked = cbFrequentlyCustomer.isChecked();
        boolean newSafePhoneChecked = svSafePhon.isChecked();
        boolean smartEmpty = TextUtils.isEmpty(smartConvertHelper.getInputText());

        return !newName.equals(originalName)
                || !newPhone.equals(originalPhone)
                || !newAddress.equals(originalAddress)
                || !newStreet.equals(originalStreet)
                || newMonthlyChecked != originalMonthlyChecked
                || newFrequentChecked != originalFrequentChecked
                || newSafePhoneChecked != originalSafePhoneChecked
                || !smartEmpty;
    }

    /**
     * Wires the phone keyboard action, the shared text watcher on the three edit fields, and the
     * monthly checkbox. The monthly checkbox only mirrors its state into monthlyCustomer, which
     * submitForm reads.
     */
    private void bindListeners() {
        //处理电话号码键盘的完成操作
        etPhone.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the Done action is consumed; returning false lets the platform handle any
                // other editor action.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    //关闭键盘
                    closeKeyBoard();
                    return true;
                }
                return false;
            }
        });

        etRealName.addTextChangedListener(textWatcher);
        etPhone.addTextChangedListener(textWatcher);
        etStreet.addTextChangedListener(textWatcher);

        cbMonthlyCustomer.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                monthlyCustomer = isChecked;
            }
        });

        // The smart-convert panel starts expanded only when no "data" extra was passed, meaning
        // the form opened without a contact to show.
        smartConvertHelper.setExpanded(getIntent() == null || getIntent().getSerializableExtra("data") == null);
    }

    /**
     * One watcher shared by name, phone and street. Only afterTextChanged is used, so the button
     * style follows each edit, including programmatic setText calls.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            updateSubmitButton();
        }
    };

    /**
     * 点击事件
     */
    @OnClick({R.id.ivPhoneVoiceInput, R.id.ivStreetVoiceInput, R.id.tvAddress,
            R.id.ivSelectUser, R.id.tijiao_tv, R.id.safePhon_about_tv, R.id.ivLocation})
    void click(View view) {
        switch (view.getId()) {
            case R.id.ivPhoneVoiceInput:
                // After voice input fills the phone, the field gets focus if it lacks it. When the
                // safe-number box is checked, the new number is bound in either branch.
                VoiceInputUntil.showVoiceInputDialog(this, new VoiceInputUntil.OnCallBack() {
                    @Override
                    public void success(String mobile) {
                        etPhone.setText(mobile);
                        etPhone.setSelection(etPhone.getText().length());
                        if (etPhone.hasFocus()) {
                            if (svSafePhon.isChecked()) {//检查安全号码复选框是否选中
                                presenter.bindSafePhone(etPhone.getText().toString(), false);
                            }
                        } else {
                            etPhone.requestFocus();
                            if (svSafePhon.isChecked()) {//检查安全号码复选框是否选中
                                presenter.bindSafePhone(etPhone.getText().toString(), false);
                            }
                        }
                    }
                }, false);
                break;
            case R.id.ivStreetVoiceInput:
                VoiceInputUntil.showVoiceInputDialog(this, etStreet, false);
                break;
            case R.id.ivSelectUser://选择客户，返回客户信息，回显到收寄件人界面
                Intent intent = new Intent(this, CustomerListActivity.class);
                intent.putExtra("EXTRA_SHOW_CUSTOMER_DETAIL", 1);
                // The picked customer comes back in onActivityResult under request code 1001 with
                // result code 1100.
                startActivityForResult(intent, 1001);
                break;

            case R.id.ivLocation://定位获取地址
                presenter.locate(this);
                break;

            case R.id.tvAddress://地址选择，拿选中的省市区
                // Opens the province selector and takes its result as a SelectAddressResult. UI
                // updates are skipped if the activity has already finished, and the street is
                // replaced by the selector's street.
                ZBus.navigate(this, "/selector/province", 1010, new ZBus.IResult() {
                    @Override
                    public void handResult(int resultCode, int requestCode, Object data) {
                        selectedAddress = (SelectAddressResult) data;
                        if (Util.isActivityFinish(SenderActivity.this)) return;
                        tvAddress.setText(getString(R.string.address_format,
                                selectedAddress.getProvince(),
                                selectedAddress.getCity(),
                                selectedAddress.getArea()));
                        etStreet.setText(selectedAddress.getStreet());
                    }
                });
                // This runs right after navigation starts, not after a result arrives.
                etStreet.requestFocus();
                break;

            case R.id.tijiao_tv://提交/保存

                submitForm();

                break;
            case R.id.safePhon_about_tv:
                WebLauncher.open((Context) this, "什么是安全号码？",
                        WebUrls.SAFE_PHONE_ABOUT);

                break;
        }


    }

    @Override
    public void onAddressSelected(SelectAddressResult address) {
        selectedAddress = address;
        if (Util.isActivityFinish(this)) return;
        tvAddress.setText(getString(R.string.address_format,
                selectedAddress.getProvince(),
                selectedAddress.getCity(),
                selectedAddress.getArea()));
        etStreet.setText(address.getStreet());
    }

    /**
     * 更新提交按钮
     */
    final void updateSubmitButton() {
        // Name and street are trimmed but the phone is not, so a phone of only spaces counts as
        // filled. The result changes only the background resource and leaves the view clickable;
        // submitForm repeats the check.
        boolean isEnabled = !TextUtils.isEmpty(etRealName.getText().toString().trim())
                && !TextUtils.isEmpty(etPhone.getText())
                && selectedAddress != null
                && !TextUtils.isEmpty(etStreet.getText().toString().trim());
        tvTijiao.setBackgroundResource(
                isEnabled ? R.drawable.selector_ludan_order_item : R.drawable.shape_ludan_order_noclick
        );
    }

    /**
     * 提交表单
     */
    private void submitForm() {
        //如果所有输入都有值,检验数据是否有效
        if (TextUtils.isEmpty(etRealName.getText().toString().trim())
                || TextUtils.isEmpty(etPhone.getText())
                || selectedAddress == null
                || TextUtils.isEmpty(etStreet.getText().toString().trim())) {
            // Returns silently, matching the disabled look of the submit button.
            return;
        }
        if (!DisplayTextUtil.isPhoneValid(etPhone.getText().toString())) {
            toast("电话格式错误");
            return;
        }
        if (!DisplayTextUtil.isTextValid(etRealName.getText().toString().trim())) {
            toast(R.string.name_is_error);
            return;
        }
        if (!DisplayTextUtil.isTextValid(etStreet.getText().toString().trim())) {
            toast(R.string.address_is_error);
            return;
        }
        // Only applies when the "EXTRA_ARGS1" extra equals "batch_manual_record".
        if (TextUtils.equals("batch_manual_record", extraArgs)) {
            if (StringUtil.notEmpty(selectedAddress.getProvince())
                    && (selectedAddress.getProvince().contains("香港")
                    || selectedAddress.getProvince().contains("澳门"))) {
                toast("港澳件不支持批量录单");
                return;
            }
        }

        // The request carries the trimmed name and street, the untrimmed phone, and both names and
        // codes of the chosen province, city and area.
        CustomerEditRequest request = new CustomerEditRequest();
        //选择月结
        if (monthlyCustomer)
            request.setUsertype("2");//1非月结 2月结
        else
            request.setUsertype("1");
        request.setCustomerAddress(etStreet.getText().toString().trim());
        request.setPhone(etPhone.getText().toString());
        request.setProfullname(selectedAddress.getProvince());//省
        request.setCityfullname(selectedAddress.getCity());//市
        request.setCountyfullname(selectedAddress.getArea());//区
        request.setProCode(selectedAddress.getProvinceCode());
        request.setCityCode(selectedAddress.getCityCode());
        request.setCountyCode(selectedAddress.getAreaCode());
        request.setName(etRealName.getText().toString().trim());
        // 1，跳转到这个页面，是来新增常用联系人 ,request typeofthing = insert
        if (type == TYPE_ADD) {
            request.setTypeOfThing("insert");
        }
        // 2.跳转到这个页面，是来修改常用联系人信息 ,request typeofthing = update
        if (type == TYPE_EDIT) {
            request.setTypeOfThing("update");
            request.setId(editRequest.getId());//编辑信息，仍然是常用信息
        }
        // 收寄件人：沿用已有客户的id
        if (type == TYPE_SENDER || type == TYPE_RECEIVER) {
            if (customerRequest != null && !TextUtils.isEmpty(customerRequest.getId()))
                request.setId(customerRequest.getId());//编辑信息，仍然是常用信息
            //保存为常用联系人：id为空时新增，否则修改
            if (cbFrequentlyCustomer.isChecked())
                request.setTypeOfThing(TextUtils.isEmpty(request.getId()) ? "insert" : "update");
            else {
                String safePhone = tvSafePhone.getText().toString().trim();
                // "获取失败" (fetch failed) is the label loadSafePhoneState shows for a failed fetch,
                // so that label is never stored as a safe number.
                if (!TextUtils.isEmpty(safePhone) && !TextUtils.equals("获取失败", safePhone))
                    request.setSafePhone(safePhone);//存入安全号码
                //不保存为常用联系人时直接返回结果
                Intent data = new Intent();
                data.putExtra("data", request);
                setResult(1100, data);
                finish();
                return;
            }
        }

        // The server message is shown either way. Only on success is the request returned with
        // result 1100 and the screen closed; on failure the user stays on the form.
        progress("正在提交");
        CustomerApi.saveCustomer(request, new CustomerApi.OnCall() {

            @Override
            public void callBack(boolean success, String msg) {
                toast(msg);
                if (success) {
                    //保存或新增成功，把结果返回至收寄件人界面
                    Intent data = new Intent();
                    data.putExtra("data", request);
                    setResult(1100, data);
                    finish();
                }
            }
        });
    }

    @Override
    public void onSafePhoneChanged(String safePhone) {
        // Null or empty is stored as "", so the stored value is never null after this callback.
        if (customerRequest != null)
            customerRequest.setSafePhone(TextUtils.isEmpty(safePhone) ? "" : safePhone);
    }

    @Override
    public void setSafePhoneChecked(boolean isChecked) {
        svSafePhon.setChecked(isChecked);
    }

    @Override
    public void closeActivity() {
        finish();
    }

    @Override
    public void loadSafePhoneState() {
        setSafeViewsVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(customerRequest.getSafePhone())) {
            setPhoneEditable(false);//安全号码可用电话输入框禁止输入
            llSafePhone.setVisibility(View.VISIBLE);
            boolean isGetFail = TextUtils.equals("-1", customerRequest.getSafePhone());
            tvSafePhone.setTextColor(getResources().getColor(
                    isGetFail ? R.color.C_ED4C39 : com.brivitro.config.R.color.C_333333
            ));
            tvSafePhone.setText(isGetFail ? "获取失败" : customerRequest.getSafePhone());
            svSafePhon.setChecked(!isGetFail);
        } else {
            setPhoneEditable(true);
            tvSafePhone.setText("");
            llSafePhone.setVisibility(View.GONE);
            svSafePhon.setChecked(false);
        }
    }

    @Override
    protected void onResume() {
        // The tracing calls wrap the superclass call so its time is measured.
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    /**
     * Re-enabling also requests focus for the phone field. Disabling only removes focusability, so
     * the text stays visible but cannot be typed into.
     */
    private void setPhoneEditable(boolean editable) {
        if (editable) {
            etPhone.setFocusable(true);
            etPhone.setFocusableInTouchMode(true);
            etPhone.requestFocus();
        } else {
            etPhone.setFocusable(false);
            etPhone.setFocusableInTouchMode(false);
        }
    }

    /**
     * Used for the sender and receiver roles. It attaches the safe-number click handler, asks for
     * the microphone permission, and prefills from the "data" extra if present.
     */
    private void loadFromIntentData() {

        svSafePhon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isChecked already holds the state after the click. In both cases the stored safe
                // phone is cleared first; when checked, the current phone is then bound with the
                // true flag.
                boolean isChecked = svSafePhon.isChecked();
                if (isChecked) {
                    if (customerRequest != null)
                        customerRequest.setSafePhone(null);
                    presenter.bindSafePhone(etPhone.getText().toString(), true);
                } else {
                    if (customerRequest != null)
                        customerRequest.setSafePhone(null);
                    tvSafePhone.setText("");
                    llSafePhone.setVisibility(View.GONE);
                }
            }
        });

        PermissionUtil.checkVoice(this);
        if (getIntent() != null && getIntent().getSerializableExtra("data") != null) {
            customerRequest = (CustomerEditRequest) getIntent().getSerializableExtra("data");
            etRealName.setText(customerRequest.getName());
            etPhone.setText(customerRequest.getPhone());
            etStreet.setText(customerRequest.getCustomerAddress());
            if (!TextUtils.isEmpty(customerRequest.getProfullname())) {
                tvAddress.setText(customerRequest.getProfullname() + "-" + customerRequest.getCityfullname() + "-" + customerRequest.getCountyfullname());
                //省市区匹配
                selectedAddress = new SelectAddressResult();
                selectedAddress.setAreaCode(customerRequest.getCountyCode());
                selectedAddress.setProvinceCode(customerRequest.getProCode());
                selectedAddress.setCityCode(customerRequest.getCityCode());
                selectedAddress.setProvince(customerRequest.getProfullname());
                selectedAddress.setCity(customerRequest.getCityfullname());
                selectedAddress.setArea(customerRequest.getCountyfullname());
            }
            // The safe-number state is restored only for the two roles with isElec set. Otherwise
            // the controls are hidden even if the passed contact has a safe number.
            if ((type == TYPE_SENDER || type == TYPE_RECEIVER) && isElec) {
                loadSafePhoneState();
            } else {
                setSafeViewsVisibility(View.GONE);
            }
            moveCursorsToEnd();
        }
    }

    /**
     * Toggles the checkbox, its help link and two divider views together. The row holding the
     * number itself is shown or hidden separately by the safe-phone logic.
     */
    private void setSafeViewsVisibility(int visibility) {
        line5.setVisibility(visibility);
        svSafePhon.setVisibility(visibility);
        safePhon_about_tv.setVisibility(visibility);
        seatLine2.setVisibility(visibility);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request 3 is the microphone case, where a denial on API 23 or later shows a retry dialog
        // if a rationale is allowed, or otherwise a message pointing to the settings screen.
        // Request 1000 is passed to the smart-convert helper.
        switch (requestCode) {
            /*麦克风权限*/
            case 3:
                if (!(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                        && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//被拒绝之后会调用
                    if (shouldShowRequestPermissionRationale(Manifest.permission.RECORD_AUDIO)) {
                        showAlertDialog("软件需要麦克风权限，拒绝后无法正常使用，您确定?", "取消", new IDialogCallback() {
                            @Override
                            public void onConfirm() {

                            }
                        }, "确定", new IDialogCallback() {
                            @Override
                            public void onConfirm() {
                                // Confirming asks for the microphone permission again through the
                                // same helper used in loadFromIntentData.
                                PermissionUtil.checkVoice(SenderActivity.this);
                            }
                        });
                    } else {//勾选了不再提示之后执行
                        showInfo("权限申请", "在设置-应用-掌中通-权限中开启麦克风权限，以正常使用软件。", new IDialogCallback() {
                            @Override
                            public void onConfirm() {
                            }
                        });
                    }
                }
                break;
            case 1000:
                smartConvertHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Accepts only the customer picker's request code paired with result 1100. Any other
        // result for 1001 is ignored.
        if (requestCode == 1001 && resultCode == 1100) {
            if (data != null) {
                customerRequest = (CustomerEditRequest) data.getSerializableExtra("data");
                if (customerRequest != null) {
                    etRealName.setText(customerRequest.getName());
                    //选择安全号码开关打开的情况需要处理
                    if (svSafePhon.isChecked()) {//检查安全号码复选框是否选中
                        // As in the smart-convert callback, the comparison runs before the phone
                        // field is overwritten so a changed number is detected.
                        if (!TextUtils.equals(etPhone.getText().toString().trim(), customerRequest.getPhone())) {//判断电话号码是否一样
                            presenter.bindSafePhone(customerRequest.getPhone(), false);
                            presenter.unbindSafePhone(tvSafePhone.getText().toString().trim(), false, false);
                        }
                    }
                    etPhone.setText(customerRequest.getPhone());
                    //省市区匹配
                    tvAddress.setText(customerRequest.getProfullname() + "-" + customerRequest.getCityfullname() + "-" + customerRequest.getCountyfullname());
                    selectedAddress = new SelectAddressResult();
                    selectedAddress.setAreaCode(customerRequest.getCountyCode());
                    selectedAddress.setProvinceCode(customerRequest.getProCode());
                    selectedAddress.setCityCode(customerRequest.getCityCode());
                    selectedAddress.setProvince(customerRequest.getProfullname());
                    selectedAddress.setCity(customerRequest.getCityfullname());
                    selectedAddress.setArea(customerRequest.getCountyfullname());

                    etStreet.setText(customerRequest.getCustomerAddress());
                    // Usertype "2" checks the monthly box and anything else clears it. Through the
                    // checkbox listener, this also updates monthlyCustomer.
                    if (customerRequest != null && customerRequest.getUsertype() != null && customerRequest.getUsertype().equals("2"))
                        cbMonthlyCustomer.setChecked(true);
                    else
                        cbMonthlyCustomer.setChecked(false);
                    moveCursorsToEnd();
                }
            }
        } else if (requestCode == 1003 || requestCode == 1004 || requestCode == 0x45) {
            smartConvertHelper.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        // Consuming the back key here means the screen does not close until the discard check
        // allows it.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            confirmDiscardOrFinish();
            return true;//返回true，表示执行结束，不再执行onBackPressed
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // The helper is released and nulled and the voice dialog dismissed before super.onDestroy.
        // The presenter is unbound so late callbacks do not reach this finished screen.
        smartConvertHelper.release();
        smartConvertHelper = null;
        VoiceInputUntil.dimiss();
        if (presenter != null) {
            presenter.unboundFromView();
            presenter = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate so the whole creation, including content setup in
        // the base class, falls inside the trace.
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onStart() {
        // The started and stopped notices bracket the super calls, mirroring the resume and
        // restart wrappers above.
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
