/*
 * Builds a form from a reason template passed in the intent, where text in parentheses becomes an
 * editable box and the rest becomes fixed labels, and returns the filled text to the caller as an
 * activity result. initView reads the intent, uses a remote config map to decide whether location
 * fields are shown, builds the rows, then sets the OK button state. updateOkButton runs on every
 * edit and after an address is applied, and it enables OK only when every box is filled and, if
 * location is shown, an address was chosen. submitReasons rebuilds the template with each filled
 * value wrapped in parentheses.
 */
package com.brivitro.ztohand.delivery.problemparts.problemreason;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.evrovel.zto.sys.R;
import com.google.gson.reflect.TypeToken;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.brivitro.base.moduleexport.dto.SelectAddressResult;
import com.brivitro.base.ui.ZZTActivity;
import com.brivitro.base.utils.ConfigUtil;
import com.brivitro.base.utils.ToastUtil;
import com.brivitro.base.utils.Util;
import com.brivitro.base.zbus.ZBus;
import com.brivitro.toolbox.util.CollectionUtil;
import com.brivitro.toolbox.util.DensityUtils;
import com.brivitro.toolbox.util.JsonUtil;
import com.brivitro.toolbox.util.KeyboardUtil;
import com.brivitro.ztohand.delivery.problemparts.api.entity.ProblemTypeAndReasonEntity;
import com.brivitro.ztohand.utils.InputLengthFilter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@NBSInstrumented
public class ProblemReasonFillActivity extends ZZTActivity implements View.OnClickListener {
    /**
     * Intent extra keys; reasonKey carries both the incoming template and the filled text returned
     * by finishWithResult.
     */
    public static String reasonIdKey = "KEY_REASON_ID";
    public static String reasonKey = "KEY_REASON";
    public static String typeReasonKey = "KEY_TYPE_REASON";
    /**
     * Static, so it outlives this activity instance; it is written only by the address lookup
     * callback.
     */
    static String lastAddress;
    /**
     * Both fields are reassigned by every fillable row, so they point at the views of the last
     * fillable row, and the address dialog listener writes into them.
     */
    TextView locationView;
    EditText reasonEditText;
    @BindView(R.id.llReason)
    LinearLayout llReason;
    @BindView(R.id.tvOk)
    TextView tvOk;
    @BindView(R.id.tvAddressHint)
    TextView tvAddressHint;
    /**
     * Stays null until an address is applied; while it is null and showLocation is true, OK stays
     * disabled.
     */
    SelectAddressResult addressResult = null;
    /**
     * Height in dp of each fillable row, converted to pixels with dip2px.
     */
    private static int rowHeight = 120;

    private ProblemTypeAndReasonEntity problemEntity;
    private InputFilter[] inputFilters;
    private String reasonText;
    private String reasonId;
    /**
     * Drives both the length filter and the "n/100" counter; the filter's message text hard-codes
     * 100, so both must change together.
     */
    private int maxLength = 100;
    private boolean showLocation = false;
    /**
     * Makes sure the keyboard observer is registered once, at the first fillable row.
     */
    private boolean firstRegionRow = true;
    /**
     * Holds labels and edit boxes in template order; submitReasons and updateOkButton walk it in
     * that order.
     */
    private List<TextView> reasonViews = new ArrayList();

    @Override
    public int getContentViewId() {
        return R.layout.activty_problem_reason_fill;
    }

    @Override
    protected int getTitleType() {
        return 66050;
    }


    @Override
    public void initView(Bundle bundle) {
        // Order matters: reasonId and problemEntity must be read before setupProblemTitle,
        // showLocation must be set before rows are built because row visibility depends on it, and
        // rows must exist before the OK state is computed.
        initIntentData();
        setupProblemTitle();
        addReasonRows();
        updateOkButton();
    }

    private void initIntentData() {
        problemEntity = (ProblemTypeAndReasonEntity) getIntent().getSerializableExtra(typeReasonKey);
        reasonText = getIntent().getStringExtra(reasonKey);
        reasonId = getIntent().getStringExtra(reasonIdKey);
        inputFilters = new InputFilter[]{new InputLengthFilter(this, maxLength, "最大输入限制为100个字")};
    }

    private void setupProblemTitle() {
        // The config is JSON mapping a problem code to a list of reason ids for which location
        // input is required.
        String listStr = ConfigUtil.getConfigData("problem_special_ui_client_config");
        Map<String, List<String>> map = JsonUtil.fromJson(listStr, new TypeToken<Map<String, List<String>>>() {
        }.getType());
        String title = "";
        if (problemEntity != null) {
            title = problemEntity.getTypeEntity().getProblemName();
            String ferId = problemEntity.getTypeEntity().getProblemCode();
            // True only when the map is non-empty, contains the problem code, that code's list is
            // non-empty, and the list contains reasonId. For example, with {"P1":["R2"]}, code P1
            // and reason R2 give true, while reason R3 gives false.
            showLocation = !(CollectionUtil.isEmpty(map) || !map.containsKey(ferId) || CollectionUtil.isEmpty(map.get(ferId)) || !map.get(ferId).contains(reasonId));
        }
        initTitleBar(title);
        tvAddressHint.setVisibility(showLocation ? View.VISIBLE : View.GONE);
    }

    /**
     * Example: "a(b)c(d)" yields label "a", box with hint "b", label "c", box with hint "d";
     * "(x)y" yields box "x" then label "y". The first "(" and the first ")" are always used, and
     * any exception while slicing (such as a ")" placed before "(") ends parsing and keeps the
     * rows already added.
     */
    public void addReasonRows() {
        if (!TextUtils.isEmpty(reasonText)) {
            String remaining = reasonText;
            try {
                // Text inside "(...)" becomes an input box, the rest stays plain text
                while (!TextUtils.isEmpty(remaining)) {
                    if (remaining.indexOf("(") != -1 && remaining.indexOf(")") != -1) {
                        String start = remaining.substring(0, remaining.indexOf("("));
                        // Skips the empty label that appears when the remaining text starts with
                        // "(".
                        if (!"".equals(start)) {
                            addRow(false, start);
                        }
                        String fill = remaining.substring(remaining.indexOf("(") + 1, remaining.indexOf(")"));
                        addRow(true, fill);
                        // Each pass drops everything up to the first ")", so the remaining text
                        // shrinks and the loop ends.
                        remaining = remaining.substring(remaining.indexOf(")") + 1);
                    } else {
                        addRow(false, remaining);
                        remaining = "";
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    private void addRow(boolean fillable, String hint) {
        // Converts 10dp to pixels once; it is reused for margins and padding.
        int padding = DensityUtils.dip2px(obtainActivity(), 10);
        if (fillable && firstRegionRow) {
            listenKeyboard();
            firstRegionRow = false;
        }
        if (fillable) {
            RelativeLayout frameLayout = new RelativeLayout(obtainActivity());
            LayoutParams frameParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            frameParams.setMargins(padding, padding, padding, padding);
            frameLayout.setLayoutParams(frameParams);
            frameLayout.setPadding(padding, padding, padding, padding);
            frameLayout.setBackgroundResource(R.drawable.shape_rectangle_e6_white);
            locationView = new TextView(obtainActivity());
            locationView.setHint("请选择省-市-区");
            locationView.setHintTextColor(ContextCompat.getColor(this, com.brivitro.voip.R.color.C_DC));
            locationView.setTextColor(ContextCompat.getColor(this, com.brivitro.scanner.R.color.C_333));
            LayoutParams locationParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            locationView.setId(R.id.tvLocation);
            locationParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            locationParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            locationView.setLayoutParams(locationParams);
            locationView.setOnClickListener(this);
            // When location is not needed, the location views are hidden but still added, so their
            // ids remain available as layout anchors.
            locationView.setVisibility(showLocation ? View.VISIBLE : View.GONE);
            ImageView locationImage = new ImageView(obtainActivity());
            locationImage.setImageResource(com.brivitro.voip.R.mipmap.ic_blue_location);
            LayoutParams locationImgParams = new LayoutParams(DensityUtils.dip2px(obtainActivity(), 15), DensityUtils.dip2px(obtainActivity(), 18));
            locationImgParams.setMargins(0, 0, 0, padding);
            locationImage.setId(R.id.ivLocation);
            locationImgParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            locationImgParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            locationImage.setOnClickListener(this);
            locationImage.setVisibility(showLocation ? View.VISIBLE : View.GONE);
            View line = new View(obtainActivity());
            line.setBackgroundColor(ContextCompat.getColor(this, com.brivitro.config.R.color.C_E6));
            LayoutParams lineParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(obtainActivity(), 1));
            // The divider and the edit box are both anchored below the location icon, which places
            // the box under the location line.
            lineParams.addRule(RelativeLayout.BELOW, locationImage.getId());
            line.setVisibility(showLocation ? View.VISIBLE : View.GONE);
            TextView tvMax = new TextView(obtainActivity());
            LayoutParams maxParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            tvMax.setId(R.id.tvReasonFillHint);
            maxParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            maxParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            tvMax.setLayoutParams(maxParams);
            tvMax.setTextSize(12);
            // The counter starts at "0/100" and is updated on every change.
            tvMax.setText("0/" + maxLength);
            tvMax.setTextColor(ContextCompat.getColor(this, com.brivitro.voip.R.color.C_DC));
            reasonEditText = new EditText(obtainActivity());
            LayoutParams targetParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            targetParams.addRule(RelativeLayout.BELOW, locationImage.getId());
            // The box fills the space between the location icon and the counter at the bottom
            // right.
            targetParams.addRule(RelativeLayout.ABOVE, tvMax.getId());
            reasonEditText.setLayoutParams(targetParams);
            reasonEditText.setId(R.id.edtReasonFill);
            reasonEditText.setBackground(null);
            reasonEditText.setTextSize(15);
            reasonEditText.setTextColor(ContextCompat.getColor(this, com.brivitro.scanner.R.color.C_333));
            reasonEditText.setHint(hint);
            reasonEditText.setHintTextColor(ContextCompat.getColor(this, R.color.C_DCDCDC));
            reasonEditText.setGravity(Gravity.TOP);
            if (inputFilters != null) reasonEditText.setFilters(inputFilters);
            Util.setEditEmojiFilter(reasonEditText);
            reasonEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Counts characters of the whole text; for example, 12 characters show
                    // "12/100".
                    String text = s.toString().length() + "/" + maxLength;
                    tvMax.setText(text);
                    // Re-checks OK on every edit, so clearing a box disables the button again.
                    updateOkButton();
                }
            });
            frameLayout.addView(locationView, locationParams);
            frameLayout.addView(locationImage, locationImgParams);
            frameLayout.addView(line, lineParams);
            frameLayout.addView(tvMax, maxParams);
            frameLayout.addView(reasonEditText, targetParams);
            // Fillable rows have a fixed height of rowHeight dp, 120 by default.
            LinearLayout.LayoutParams reasonRowParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(obtainActivity(), rowHeight));
            reasonRowParams.leftMargin = padding;
            reasonRowParams.rightMargin = padding;
            reasonRowParams.bottomMargin = padding;
            llReason.addView(frameLayout, reasonRowParams);
            reasonViews.add(reasonEditText);
        } else {
            //不可填写的内容
            TextView reasonRow = new TextView(getActivity());
            reasonRow.setTextSize(15);
            reasonRow.setTextColor(ContextCompat.getColor(this, com.brivitro.scanner.R.color.C_333));
            reasonRow.setText(hint);
            LinearLayout.LayoutParams reasonRowParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            reasonRowParams.leftMargin = padding;
            reasonRowParams.topMargin = padding;
            reasonRowParams.bottomMargin = padding;
            llReason.addView(reasonRow, reasonRowParams);
            reasonViews.add(reasonRow);
        }
    }


    private void listenKeyboard() {
        // Watches the window's decor view for keyboard changes.
        KeyboardUtil.observe(getWindow().getDecorView(), new ProblemReasonFillActivity$3(this));
    }

    final void updateOkButton() {
        boolean keyCont = true;
        // Only EditText entries are checked, and labels never block OK. With an empty template the
        // list is empty, so OK is enabled unless location is required.
        for (TextView editText : reasonViews) {
            String value = editText.getText().toString();
            if (editText instanceof EditText && TextUtils.isEmpty(value)) {
                keyCont = false;
                break;
            }
        }
        if (showLocation && addressResult == null) {
            keyCont = false;
        }
        tvOk.setEnabled(keyCont);
    }

    @Override
    @OnClick({R.id.tvOk})
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // tvOk reaches this method through the @OnClick binding, and tvLocation and ivLocation
        // reach it through setOnClickListener(this) in addRow.
        switch (view.getId()) {
            case R.id.tvOk:
                submitReasons();
                break;
            case R.id.tvLocation:
                // Opens the province selector with request code 1010 and a callback for the chosen
                // result.
                ZBus.navigate(this, "/selector/province", 1010, new ProblemReasonFillActivity$4(this));
                break;
            case R.id.ivLocation:
                // Shows a progress indicator before starting the asynchronous address-by-location
                // lookup.
                showProgressNewStyle(R.string.message_location, true);
                ZBus.asyncCallData(this, "zcontacts/async/getAddressByLocation", new ProblemReasonFillActivity$5(this), null);
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    private void submitReasons() {
        //把addview data都拼起来返回
        StringBuilder reasonBuilder = new StringBuilder();
        // Example: template "x (y) z" with the box filled "v" and an address of province "P", city
        // "C" and area "A" returns "x (PCAv) z". Without an address it returns "x (v) z".
        for (TextView textView : reasonViews) {
            String value = textView.getText().toString();
            if (!(textView instanceof EditText)) {
                reasonBuilder.append(value);
                continue;
            }
            // An empty box stops submission with a toast and focuses that box, so nothing is
            // returned.
            if (TextUtils.isEmpty(value)) {
                ToastUtil.toast(getActivity(), "方框里内容必填");
                textView.requestFocus();
                return;
            }
            String location = "";
            if (addressResult != null) {
                // Prefixed to every filled box whenever an address exists, whether or not
                // showLocation is true.
                location = addressResult.getProvince() + addressResult.getCity() + addressResult.getArea();
            }
            reasonBuilder.append("(" + location + value + ")");
        }
        finishWithResult(reasonBuilder.toString());
    }

    @Override
    protected boolean interceptBack() {
        return super.interceptBack();
    }

    /**
     * Returns the text under reasonKey with RESULT_OK, then closes the activity.
     */
    private void finishWithResult(String problemReason) {
        Intent data = new Intent();
        data.putExtra(reasonKey, problemReason);
        setResult(RESULT_OK, data);
        finish();
    }
    /**
     * The lifecycle overrides from here on wrap the super call in NBS instrumentation hooks and
     * otherwise keep the default behaviour.
     */
    @Override
    protected void onRestart() {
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
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }



    @Override
    protected void onStop() {
        // Only the stop event is reported, before super.onStop runs.
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }
    public NBSTraceUnit traceUnit;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate and ends after it, so the trace covers the base
        // activity's creation.
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }
}
