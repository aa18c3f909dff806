/*
 * Screen where the user completes a receiver's phone, province-city-area region and detailed
 * address before the data is handed back. A caller uses start, which parks the data bean and
 * result callback in static fields shared by setupViews, the address picker callback and the
 * complete button. setupViews fills the fields from the bean. The region text view opens the
 * picker, and a tap on the address field's right-hand icon opens voice input that appends text.
 * The complete button validates the fields in order and, on success, writes them into the bean,
 * notifies the callback and finishes.
 */
package com.brivitro.ztohand.realname.local.zhejiang;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evrovel.zto.sys.R;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.brivitro.base.ui.BaseActivity;
import com.brivitro.ztohand.realname.model.data.RealNameBCDataBean;
import com.brivitro.base.ui.ZZTActivity;
import android.content.Intent;
import android.text.TextUtils;
import com.example.selsectaddress_demo.selsectaddresslibrary.mvp_address.AddressSelector;
import com.example.selsectaddress_demo.selsectaddresslibrary.mvp_address.bean.SelectAdrResult;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.brivitro.xunfei.voice.VoiceInputUntil;
import com.brivitro.ztohand.app.AddressPicker;
import com.brivitro.ztohand.utils.ValidationUtils;

@NBSInstrumented
public class ZhejiangActivity extends ZZTActivity implements View.OnTouchListener {
    // Encoded string table read by the protected method bodies
    private static final String STRING_TABLE = "LQ==~WmhlamlhbmdBY3Rpdml0eSNvbkNyZWF0ZQ==~5pS25Lu25Lq655S16K+d5LiN5ZCI5rOV~5rKh5pyJ5Zyw5Z2A5pWw5o2u~6KGl5YWo5L+h5oGv~6K+36L6T5YWl5pS25Lu25Lq655S16K+d~6K+36L6T5YWl5pS25Lu26K+m57uG5Zyw5Z2A~6K+36YCJ5oup5pS25Lu25Lq655yB5biC5Yy6~";
    public NBSTraceUnit _nbs_trace;
    @BindView(R.id.edt_shouPhone)
    EditText edtShouPhone;
    @BindView(R.id.tv_shouPCCAddress)
    TextView tvShouPCCAddress;
    @BindView(R.id.edt_address)
    EditText edtAddress;

    /**
     * Static so start can set it before the activity exists; it holds the caller's own bean
     * object, not a copy, and keeps its value after finishing until the next start.
     */
    private static RealNameBCDataBean bcData;
    /**
     * May be null; the complete step checks it before calling.
     */
    private static RealNameBcCallback callback;

    /**
     * Must run before the activity is created, because setupViews reads the static fields and the
     * Intent carries no data.
     */
    public static void start(BaseActivity ac, RealNameBCDataBean bcBean, RealNameBcCallback bcCallback) {
        bcData = bcBean;
        callback = bcCallback;
        ac.startActivity(new Intent(ac, ZhejiangActivity.class));
    }

    /**
     * Lets the picker callback class read the static bean.
     */
    static RealNameBCDataBean access$3400() {
        return bcData;
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_zhejiang_complete;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initTitleBar("补全信息");
        setupViews();
    }

    public void setupViews() {
        // Started without data, the screen still works on a fresh empty bean, so the picker
        // callback and the complete step have a bean to write into.
        if (bcData == null) {
            bcData = new RealNameBCDataBean();
        }
        edtShouPhone.setText(bcData.getShouPhone());
        edtAddress.setText(bcData.getAddress());
        SelectAdrResult result = bcData.getAdrResult();
        // The region text is left as laid out when no region has been chosen yet.
        if (result != null) {
            tvShouPCCAddress.setText(result.getProvince() + "-" + result.getCity() + "-" + result.getArea());
        }
        // The touch listener detects taps on the address field's voice icon; see onTouch.
        edtAddress.setOnTouchListener(this);
    }

    @OnClick({R.id.btn_complete, R.id.tv_shouPCCAddress})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_shouPCCAddress:
                // Without a loaded address list the picker cannot open, so the user only gets a
                // toast.
                if (AddressPicker.getInstance().getAddressList() == null) {
                    toast("没有地址数据");
                    return;
                }
                AddressSelector.getInstance()
                        .setData(AddressPicker.getInstance().getAddressList())
                        .setCallback(new ZhejiangActivity$2(this))
                        .show(this);
                break;
            case R.id.btn_complete:
                String phone = edtShouPhone.getText().toString().trim();
                String address = edtAddress.getText().toString().trim();
                // Checks run in this order and stop at the first failure, each with its own toast:
                // empty phone, phone failing ValidationUtils.isDecimal, no region chosen, empty
                // detailed address.
                if (TextUtils.isEmpty(phone)) {
                    toast("请输入收件人电话");
                } else if (!ValidationUtils.isDecimal(phone)) {
                    toast("收件人电话不合法");
                } else if (bcData.getAdrResult() == null) {
                    toast("请选择收件人省市区");
                } else if (TextUtils.isEmpty(address)) {
                    toast("请输入收件详细地址");
                } else {
                    // The region was already stored by the picker callback, so only phone and
                    // address are written here; the bean is the caller's object when one was
                    // passed to start.
                    bcData.setShouPhone(phone);
                    bcData.setAddress(address);
                    if (callback != null) {
                        callback.onBcDataSelected(bcData);
                    }
                    // Finishes even without a callback, so the data then lives on only in the
                    // static bean.
                    finish();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The NBS calls bracket super.onCreate, as they bracket the super calls in onStart,
        // onRestart and onResume.
        NBSTraceEngine.startTracing(getClass().getName());
        NBSTraceEngine.enterMethod(_nbs_trace, "ZhejiangActivity#onCreate");
        super.onCreate(savedInstanceState);
        NBSTraceEngine.exitMethod();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Dismisses the voice dialog opened from onTouch so it does not outlive the screen.
        VoiceInputUntil.dimiss();
        super.onDestroy();
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    /**
     * Only ACTION_UP on edtAddress is handled, and only when a right-hand drawable exists; index 2
     * of getCompoundDrawables is the right one. The tap counts from the icon's left edge, e.g.
     * width 600, right padding 20 and icon width 48 give x >= 532.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // A touch on the drawable at the right end of the address field starts voice input.
        if (event.getAction() == MotionEvent.ACTION_UP && v == edtAddress && edtAddress.getCompoundDrawables()[2] != null
                && event.getX() >= edtAddress.getWidth() - edtAddress.getPaddingRight() - edtAddress.getCompoundDrawables()[2].getBounds().width()) {
            VoiceInputUntil.showVoiceInputDialog(this, new ZhejiangActivity$1(this));
            // Returning true consumes the touch, so the field does not also handle it.
            return true;
        }
        // Other touches fall through to the field's normal handling, such as placing the cursor.
        return false;
    }
}
