/*
 * Screen for looking up a big-pen mark and a price quote between a sender area and a receiver
 * area. A single ReqBpQueryBean, request, carries the query state. It is prefilled from the
 * launching intent, or else the presenter's locate is started, and it is updated by the address
 * selector callback and the destination and weight fields. It is then validated in buildRequest
 * and handed to BigPenQueryPresenter.query, with showQueryResult filling the result views. The
 * lifecycle overrides only wrap the superclass calls with NBS instrumentation hooks.
 */
package com.brivitro.ztohand.bigpen;

import android.content.Context;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.brivitro.base.utils.ConfigUtil;
import com.brivitro.base.zbus.ZBus;
import com.brivitro.ztohand.bigpen.bean.net.request.ReqBpQueryBean;
import com.brivitro.ztohand.bigpen.bean.net.response.RspBpQueryBean;
import com.brivitro.ztohand.utils.DecimalInputFilter;
import com.brivitro.ztohand.utils.NumberTextWatcher;

@Route(path = "/pickup/bigPenPriceQuery")
@NBSInstrumented
public class BigPenQueryActivity extends BigPenBaseActivity implements BigPenQueryView {

    /**
     * Intent key under which a caller may pass a serialized ReqBpQueryBean to prefill the query.
     */
    public static final String EXTRA_KEY = "BigPenQuery";
    public NBSTraceUnit traceUnit;
    @BindView(R.id.tvSpringPromissHit)
    TextView tvSpringPromissHit;
    @BindView(R.id.btn_query)
    TextView btnQuery;
    @BindView(R.id.edt_destinationAddress)
    EditText edt_destinationAddress;
    @BindView(R.id.edt_weight)
    EditText edtWeight;
    @BindView(R.id.tv_focus_package_address)
    TextView tv_focus_package_address;
    @BindView(R.id.tv_bigPen)
    TextView tvBigPen;
    @BindView(R.id.tv_system_offer)
    TextView tvSystemOffer;
    @BindView(R.id.tv_estimateTime)
    TextView tvEstimateTime;
    @BindView(R.id.tv_Location)
    TextView tvLocation;
    @BindView(R.id.tv_destination)
    TextView tvDestination;
    @BindView(R.id.iv_Location)
    ImageView ivLocation;
    @BindView(R.id.lay_destination)
    LinearLayout layDestination;

    /**
     * Starts as an empty bean so that address selection and submission work without a caller's
     * bean. initView replaces it when the intent carries one.
     */
    private ReqBpQueryBean request = new ReqBpQueryBean();

    /**
     * Built during field initialization with this activity as its view, before onCreate runs.
     */
    private BigPenQueryPresenter presenter = new BigPenQueryPresenter(this);

    @Override
    public int getContentViewId() {
        return R.layout.activity_bpquery;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

        this.initTitleBar(" 大头笔/报价查询");
        this.isUsePermissionDialog = true;

        //查询条件由调用方传入
        if (getIntent().getSerializableExtra(EXTRA_KEY) == null) {
            presenter.locate(this);
        } else {
            request = (ReqBpQueryBean) getIntent().getSerializableExtra(EXTRA_KEY);
            edt_destinationAddress.setText(request.getReceive_address());
            // The weight field is filled only for a non-empty, strictly positive number, so a
            // stored "0" leaves the field blank.
            if (request.getWeight().length() > 0 && Double.valueOf(request.getWeight()) > 0) {
                edtWeight.setText(request.getWeight());
            }
            presenter.loadRequest(request);
        }

        // Any editor action from the weight field submits the query, whatever its action id, and
        // returning true consumes the event.
        edtWeight.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                submitQuery();
                return true;
            }
        });

        edtWeight.setFilters(new InputFilter[]{new DecimalInputFilter()});
        // One limit feeds both NumberTextWatcher and the toast_max_weight message, so the bound
        // and the warning text stay at the same 50.
        int maxWeight = 50;
        edtWeight.addTextChangedListener(new NumberTextWatcher(edtWeight, maxWeight, getString(R.string.toast_max_weight, maxWeight)));

        //春节承诺件
        boolean isOpenSpringFestival = ConfigUtil.getSwitchState("spring_festival_service_client_switch");
        tvSpringPromissHit.setVisibility(isOpenSpringFestival ? View.VISIBLE : View.GONE);
    }

    @Override
    public void hideProgress() {

    }

    @OnClick({R.id.tv_Location, R.id.btn_query, R.id.iv_Location, R.id.lay_destination})
    public void onClick(View view) {
        // The enter and exit calls bracket the whole switch so the instrumentation sees where the
        // click's handling starts and ends.
        NBSActionInstrumentation.onClickEventEnter(view, this);
        switch (view.getId()) {
            case R.id.btn_query:
                submitQuery();
                break;
            case R.id.iv_Location:
                presenter.locate(this);
                break;
            case R.id.tv_Location:
            case R.id.lay_destination:
                // The sender label and the destination row both open the province selector with
                // request code 1010. The callback then decides which side to fill.
                ZBus.navigate(this, "/selector/province", 1010, (resultCode, requestCode, result) -> {
                    // A result opened from tv_Location fills the sender side, and one from
                    // lay_destination fills the receiver side.
                    boolean isSender = view.getId() == R.id.tv_Location || view.getId() == R.id.iv_Location;
                    onAddressSelected((SelectAddressResult) result, isSender);
                });
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    final void submitQuery() {
        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

        request.setReceive_address(edt_destinationAddress.getText().toString());
        String weight = edtWeight.getText().toString().trim();
        // A blank weight field leaves the previously stored weight in the request instead of
        // clearing it.
        if (!TextUtils.isEmpty(weight)) {
            request.setWeight(weight);
        }
        // When validation fails, buildRequest shows a message and returns null, and that null is
        // still passed to query.
        presenter.query(buildRequest());
    }

    public ReqBpQueryBean buildRequest() {
        // jugeRequestBean returns an error message that is empty when the bean is valid. A
        // non-empty message is toasted and null is returned, and a null request is returned as is
        // without a toast.
        if (request != null && request.jugeRequestBean().length() > 0) {
            toast(request.jugeRequestBean());
            return null;
        } else {
            return request;
        }
    }

    @Override
    public void resetForm() {
        if (request != null) {
            // Resets only the weight held in the request; the text in the weight field stays as
            // typed.
            request.resetWeight();
        }
    }

    @Override
    public void onAddressSelected(SelectAddressResult data, boolean isSender) {

        // A null result or an empty province is reported as a failed location ("获取定位失败"),
        // whichever side was being chosen.
        if (data != null && data.getProvince() != null && !data.getProvince().equals("")) {
            if (isSender) {

                request.setSend_province(data.getProvince());
                request.setSend_city(data.getCity());
                request.setSend_district(data.getArea());
                // Shows the area as province-city-district, with the selector's area stored as the
                // district. For example, province A, city B and area C display as "A-B-C".
                tvLocation.setText(request.getSend_province() + "-" + request.getSend_city() + "-" + request.getSend_district());
            } else {
                request.setReceive_province(data.getProvince());
                request.setReceive_city(data.getCity());
                request.setReceive_district(data.getArea());
                tvDestination.setText(request.getReceive_province() + "-" + request.getReceive_city() + "-" + request.getReceive_district());
            }
        } else {
            toast("获取定位失败");
        }
    }

    @Override
    public void showQueryResult(RspBpQueryBean response) {
        // A null response leaves the previous results on screen.
        if (response != null) {
            tvSystemOffer.setText(response.getSumMoney());
            // The hour value gets a " 小时" suffix, so 24 displays as "24 小时".
            tvEstimateTime.setText(response.getHour() + " 小时");
            tvBigPen.setText(response.getMark());
            tv_focus_package_address.setText(response.getBagNum());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate and the create-end hook runs after it, so the
        // superclass's setup falls inside the traced span.
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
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
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }
}
