/*
 * Shows an editable form for a two-hour pickup receiver (name, phone, region and detailed address)
 * and acts as the view that TwoHourReceiverPresenter drives through the TwoHourReceiverView
 * callbacks. start launches the page for a result, optionally carrying a PersonBean and an extra
 * string. initView creates the presenter, attaches the listeners, then passes the intent extras to
 * presenter.loadData. Pressing save hands the field texts to presenter.save, and returnResult
 * sends the PersonBean back under "EXTRA_DATA" with RESULT_OK. The save button is enabled only
 * while all four fields hold non-blank text, and back presses go to the presenter before the
 * default handling.
 */
package com.brivitro.ztohand.pickup.task.twohour.receiver;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.evrovel.zto.sys.R;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.brivitro.base.moduleexport.dto.SelectAddressResult;
import com.brivitro.base.route.ActivityResult;
import com.brivitro.base.route.RxLauncher;
import com.brivitro.base.utils.StringUtil;
import com.brivitro.base.utils.UMLogEvent;
import com.brivitro.base.zbus.ZBus;
import com.brivitro.xunfei.voice.VoiceInputUntil;
import com.brivitro.ztohand.ui.ZZTToolBarActivity;
import com.brivitro.ztohand.utils.DisplayTextUtil;
import com.brivitro.ztohand.web.WebLauncher;
import com.brivitro.ztohand.web.WebUrls;

import io.reactivex.functions.Consumer;

@NBSInstrumented
public class TwoHourReceiverActivity
        extends ZZTToolBarActivity
        implements TwoHourReceiverView {

    /**
     * Assigned in initView and null before it, so interceptBack and the click handlers rely on
     * initView having run first.
     */
    TwoHourReceiverPresenter presenter;
    @BindView(R.id.cbSafePhoneSwitch)
    CheckBox cbSafePhoneSwitch;
    @BindView(R.id.tvSafePhone)
    TextView tvSafePhone;
    @BindView(R.id.btnSave)
    Button btnSave;
    @BindView(R.id.imgDelete)
    ImageView imgDelete;
    @BindView(R.id.etPhone)
    AppCompatEditText etPhone;
    @BindView(R.id.imgPhoneVoice)
    ImageView imgPhoneVoice;
    @BindView(R.id.tvArea)
    TextView tvArea;
    @BindView(R.id.etName)
    AppCompatEditText etName;
    @BindView(R.id.etAddress)
    AppCompatEditText etAddress;

    /**
     * 启动 收件人信息页面
     *
     * @param activity    {@link Activity} 调用页面
     * @param data        收件人信息
     * @param extraArgs   附带参数
     * @param requestCode 请求码
     */
    public static void start(Activity activity, PersonBean data, String extraArgs, int requestCode) {
        Intent intent = new Intent(activity, TwoHourReceiverActivity.class);
        Bundle args = new Bundle();
        // Each extra is added only when present: null data leaves out "EXTRA_DATA", and a null or
        // empty extraArgs leaves out "EXTRA_ARGS1", so the reader sees a missing key rather than a
        // null value.
        if (data != null) {
            args.putSerializable("EXTRA_DATA", data);
        }
        if (!TextUtils.isEmpty(extraArgs)) {
            args.putString("EXTRA_ARGS1", extraArgs);
        }
        intent.putExtras(args);
        // The caller gets the outcome in its onActivityResult with this requestCode, and
        // returnResult supplies RESULT_OK there.
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_two_hour_receiver;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The presenter is created before any listener is attached and before loadData, because
        // both can reach it.
        presenter = new TwoHourReceiverPresenter(this);
        etPhone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                onViewClicked(etPhone);
            }
        });

        // The phone, name and address watchers each re-check the save button on every text change,
        // so typing or clearing any of them updates the button at once.
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                refreshSaveButton();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                refreshSaveButton();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        etAddress.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                refreshSaveButton();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        etAddress.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                onViewClicked(etAddress);
            }
        });

        cbSafePhoneSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                onViewClicked(cbSafePhoneSwitch);
            }
        });

        // This runs last, after every listener is attached, so text the presenter writes through
        // fillForm already passes through the watchers.
        presenter.loadData(getIntent().getExtras());
    }

    @Override
    public void showTitle(String title) {
        initTitleBar(title);
    }

    @Override
    public void fillForm(PersonBean data) {
        etName.setText(data.getName());
        etPhone.setText(data.getPhone());
        // The three region parts are joined with no separator, so province "A", city "B" and
        // county "C" show as "ABC".
        tvArea.setText(data.getProvince() + data.getCity() + data.getCounty());
        etAddress.setText(data.getAddress());
        showSafePhone(data);
        // Moves each cursor to the end of its text. A NullPointerException from a null getText is
        // caught so the rest of fillForm still runs.
        try {
            etName.setSelection(etName.getText().length());
            etPhone.setSelection(etPhone.getText().length());
            etAddress.setSelection(etAddress.getText().length());
        } catch (NullPointerException exception) {
            exception.printStackTrace();
        }
        // tvArea has no text watcher, so the button is refreshed here explicitly to take the
        // region just set into account.
        refreshSaveButton();

        DisplayTextUtil.setup(etName);
        DisplayTextUtil.setup(etAddress);
    }

    @Override
    public void setPhoneEnabled(boolean enabled) {
        etPhone.setEnabled(enabled);
        imgPhoneVoice.setEnabled(enabled);
    }

    @Override
    public void showSafePhone(PersonBean data) {

        // A missing safe phone shows as an empty label, and the switch is checked only when a
        // number is present.
        tvSafePhone.setText(TextUtils.isEmpty(data.getSafePhone()) ? "" : data.getSafePhone());
        cbSafePhoneSwitch.setChecked(!StringUtil.isEmpty(data.getSafePhone()));
    }

    @Override
    public String getReceiverName() {
        // The text is trimmed, and a null Editable gives "" instead of throwing. The other two
        // getters follow the same rule.
        return etName.getText() == null ? "" : etName.getText().toString().trim();
    }

    @Override
    public String getDetailAddress() {
        return etAddress.getText() == null ? "" : etAddress.getText().toString().trim();
    }

    @Override
    public String getPhone() {
        return etPhone.getText() == null ? "" : etPhone.getText().toString().trim();
    }

    /**
     * Save is enabled only when the trimmed name, phone, region and address are all non-empty. For
     * example, a name of "   " counts as empty and disables it. A NullPointerException while
     * reading the fields leaves en false, so the button is disabled.
     */
    final void refreshSaveButton() {
        boolean en = false;
        try {
            String name = etName.getText().toString().trim();
            String phone = etPhone.getText().toString().trim();
            String area = tvArea.getText().toString().trim();
            String address = etAddress.getText().toString().trim();
            if (!TextUtils.isEmpty(name)
                    && !TextUtils.isEmpty(phone)
                    && !TextUtils.isEmpty(area)
                    && !TextUtils.isEmpty(address)) {
                en = true;
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        btnSave.setEnabled(en);
    }

    @Override
    public void closePage() {
        // The keyboard is hidden before finish, so it does not stay on screen over the previous
        // page.
        closeKeyBoard();
        finish();
    }

    @Override
    public void returnResult(PersonBean receiver) {
        Intent intent = new Intent();
        intent.putExtra("EXTRA_DATA", receiver);
        // Before finishing, the result is set with RESULT_OK, so the caller's onActivityResult
        // receives the PersonBean under the same "EXTRA_DATA" key that start uses for input.
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * ButterKnife binds this to the listed view ids. The focus and checked-change listeners in
     * initView also call it directly with their own views.
     */
    @OnClick({R.id.btnSave, R.id.tvArea, R.id.imgListNext, R.id.imgDelete, R.id.imgSafePhoneQuestion, R.id.imgPhoneVoice, R.id.imgAddressVoice})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvArea:
            case R.id.imgListNext: {
                // 选择省市区，1010 为请求码
                ZBus.navigate(this, "/selector/province", 1010, new Consumer<ActivityResult>() {
                    @Override
                    public void accept(ActivityResult event) throws Exception {
                        if (1010 == event.getRequestCode() && event.getResultCode() == RESULT_OK && event.getData() != null) {
                            SelectAddressResult data = (SelectAddressResult) event.getData().getSerializableExtra("_extra_data_1");
                            if (data != null) {
                                // The shown text and the presenter's stored region are updated
                                // together, so what is displayed matches what save will use.
                                tvArea.setText(data.getProvince() + data.getCity() + data.getArea());
                                presenter.setArea(data.getProvince(), data.getCity(), data.getArea());
                            }
                        }
                    }
                });
                break;
            }
            case R.id.imgDelete:
                // Clearing the address fires its watcher, which disables the save button.
                etAddress.setText(null);
                break;
            case R.id.btnSave: {
                // The raw, untrimmed field texts are passed here, unlike the trimming getters the
                // presenter can also call.
                presenter.save(etName.getText().toString(), etPhone.getText().toString(), etAddress.getText().toString());
                break;
            }
            case R.id.imgSafePhoneQuestion:
                WebLauncher.open((Context) this, "", WebUrls.SAFE_PHONE_QUESTION_URL);
                break;
            case R.id.imgPhoneVoice:
                // The analytics event is logged before the voice dialog opens, once per tap.
                UMLogEvent.onEvent("two_hour_receiverInfo_modify_phone_ASR");
                VoiceInputUntil.showVoiceInputDialog(TwoHourReceiverActivity.this,new VoiceInputUntil.OnVoiceInputResultListener(){

                    @Override
                    public void onResult(String input) {
                        // An empty recognition result leaves the phone unchanged. A non-empty one
                        // replaces the whole field and, through the watcher, refreshes the save
                        // button.
                        if (!TextUtils.isEmpty(input)){
                            etPhone.setText(input);
                        }
                    }

                    // Multi-result recognition is ignored for the phone field.
                    @Override
                    public void onResult(String[] inputResult) {
                    }
                },false);
                break;
            case R.id.imgAddressVoice:
                UMLogEvent.onEvent("two_hour_receiverInfo_modify_address_ASR");
                // This overload is given the address field itself rather than a listener, so the
                // dialog writes into etAddress directly.
                VoiceInputUntil.showVoiceInputDialog(TwoHourReceiverActivity.this,etAddress,false);
                break;
        }
    }

    @Override
    public void checkSafePhone() {
        // setChecked runs the checked-change listener attached in initView. uncheckSafePhone does
        // the same.
        cbSafePhoneSwitch.setChecked(true);
    }

    @Override
    public void uncheckSafePhone() {
        cbSafePhoneSwitch.setChecked(false);
    }

    /** The back press asks interceptBack first; when it takes the press, nothing more happens. */
    @Override
    public void onBackPressed() {
        if (!interceptBack()) {
            super.onBackPressed();
        }
    }

    /**
     * The decision is left to presenter.handleBack. A true result means the press was handled and
     * the page stays open.
     */
    protected boolean interceptBack() {
        return presenter.handleBack();
    }
    private RxLauncher rxLauncher;
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the voice input dialog that imgPhoneVoice or imgAddressVoice may have opened,
        // after the superclass has been destroyed.
        VoiceInputUntil.dimiss();

    }

    /**
     * Public trace-unit field for the performance instrumentation. It is not read or written
     * anywhere in this class.
     */
    public NBSTraceUnit _nbs_trace;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate, so the measured time includes the superclass's
        // creation work, and its end mark comes after.
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // The key press is recorded before the default handling, and the default result is
        // returned unchanged.
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, keyEvent);
    }

    @Override
    protected void onRestart() {
        // The begin and end instrumentation calls bracket super.onRestart so the restart is timed.
        // onResume follows the same pattern.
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
        // The started and stopped state notices go to the monitor before the matching superclass
        // call.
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
