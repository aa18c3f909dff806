/*
 * Hosts a bill-code input field above one PDA fragment chosen by an integer action type in the
 * launching intent. Codes typed with an IME action or Enter, or delivered by a scan gun, go
 * through submitBillCode. There they are checked against the bill rule unless the caller turned
 * that off, and then handed to the fragment. The static start helpers copy the caller's bundle
 * plus the action type into the intent, and initView later reads those extras back. Back presses
 * and the finish menu defer to the fragment's canFinish, and the NBS calls wrap the lifecycle
 * callbacks for instrumentation.
 */
package com.brivitro.ztohand.pdahandinput;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.evrovel.zto.sys.R;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.brivitro.base.ui.widget.CleanableEditText;
import com.brivitro.base.utils.CommonInputFilter;
import com.brivitro.base.utils.ConfigUtil;
import com.brivitro.base.utils.PadUtil;
import com.brivitro.base.utils.RuleUtil;
import com.brivitro.base.utils.SoundUtil;
import com.brivitro.framework.smartscanner.ScanGunManager;
import com.brivitro.toolbox.util.ActivityTracker;
import com.brivitro.toolbox.util.LogUtil;
import com.brivitro.ztohand.delivery.problemparts.ProblemRegisterPdaFragment;
import com.brivitro.ztohand.ebay.pickup.pda.EBayPickupPdaFragment;
import com.brivitro.ztohand.ebay.sign.pda.EBaySignPdaFragment;
import com.brivitro.ztohand.ui.BasePdaScanActivity;

import java.util.Observer;

@NBSInstrumented
public class PDAHandInputActivity extends BasePdaScanActivity {

    /**
     * Action type values sent in the "actionType" extra; in this class only 4 and 8 change the
     * title type, and only 8, 9 and 10 select a fragment.
     */
    public final static int ACTION_TYPE_1 = 1;

    public final static int ACTION_TYPE_2 = 2;

    public final static int ACTION_TYPE_4 = 4;

    public final static int ACTION_TYPE_6 = 6;

    public final static int ACTION_TYPE_7 = 7;

    public final static int ACTION_TYPE_8 = 8;

    public final static int ACTION_TYPE_9 = 9;

    public final static int ACTION_TYPE_10 = 10;

    private static final String EXTRA_ACTION_TYPE = "actionType";

    @BindView(R.id.edt_billCode)
    CleanableEditText edtBillCode;

    public NBSTraceUnit traceUnit;

    /**
     * Stays null when the action type maps to no fragment, so every use below checks it for null
     * first.
     */
    private BasePdaHandInputFragment currentFragment;

    /**
     * True unless startWithHint passed false, in which case any non-empty code is forwarded
     * without the rule check.
     */
    private boolean checkBillRule;

    @Override
    protected int getTitleType() {
        // A missing extra reads as -1; types 4 and 8 get the first title type, and every other
        // value, including -1, gets the second.
        int actionType = getIntent().getIntExtra(EXTRA_ACTION_TYPE , -1);
        return (ACTION_TYPE_4 == actionType || ACTION_TYPE_8 == actionType) ? 66050 :
                66049;
    }

    public static void start(Context context, Bundle bundle, int actionType) {
        Intent starter = new Intent(context, PDAHandInputActivity.class);
        // Extras are copied before the action type is written, so an "actionType" key already in
        // the bundle is overwritten.
        starter.putExtras(bundle);
        starter.putExtra(EXTRA_ACTION_TYPE , actionType);
        context.startActivity(starter);
    }

    public static void startForResult(Activity activity, Bundle bundle, int actionType,
                                      int requestCode) {
        Intent starter = new Intent(activity, PDAHandInputActivity.class);
        starter.putExtras(bundle);
        starter.putExtra(EXTRA_ACTION_TYPE , actionType);
        activity.startActivityForResult(starter, requestCode);
    }

    /**
     * Always uses request code 1001, the same code startWithHint and startFromFragment use.
     */
    public static void startForDefaultResult(Activity activity, Bundle bundle, int actionType) {
        Intent starter = new Intent(activity, PDAHandInputActivity.class);
        starter.putExtras(bundle);
        starter.putExtra(EXTRA_ACTION_TYPE , actionType);
        activity.startActivityForResult(starter, 1001);
    }

    public static void startWithHint(Activity activity, Bundle bundle, boolean args, String hint, int actionType) {
        Intent starter = new Intent(activity, PDAHandInputActivity.class);
        starter.putExtras(bundle);
        // The boolean becomes checkBillRule and the hint replaces the field's hint in initView.
        starter.putExtra("EXTRA_ARGS", args);
        starter.putExtra(EXTRA_ACTION_TYPE , actionType);
        starter.putExtra("input_hint", hint);
        activity.startActivityForResult(starter, 1001);
    }

    /**
     * 从Fragment跳转到这个界面
     */
    public static void startFromFragment(Fragment fragment, Bundle bundle, int actionType){
        Intent starter = new Intent(fragment.getContext(), PDAHandInputActivity.class);
        starter.putExtras(bundle);
        starter.putExtra(EXTRA_ACTION_TYPE , actionType);
        // Started through the fragment so the 1001 result is delivered to that fragment rather
        // than only to its activity.
        fragment.startActivityForResult(starter, 1001);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_pda_input;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setupBillCodeInput();
        // Must run before the filter choice below, because the instanceof check depends on the
        // fragment created here.
        loadFragmentByActionType();
        checkBillRule = getIntent().getBooleanExtra("EXTRA_ARGS", true);
        String hint = getIntent().getStringExtra("input_hint");

        // The eBay pickup fragment accepts letters and digits through a regex filter; all other
        // cases get a numeric input type instead.
        if (currentFragment != null && currentFragment instanceof EBayPickupPdaFragment) {
            edtBillCode.setFilters(new InputFilter[]{new CommonInputFilter("^[A-Za-z0-9]+$")});
        } else {
            edtBillCode.setInputType(InputType.TYPE_CLASS_NUMBER);
        }

        if (!TextUtils.isEmpty(hint)) {
            edtBillCode.setHint(hint);
        }

        // The observer is added only when the config switch is on and the scan gun manager reports
        // itself available.
        if (ConfigUtil.getSwitchState("k1_scan_gun_client_switch") &&
                ScanGunManager.getInstance().isAvailable()) {
            ScanGunManager.getInstance().addScanObserver(scanGunObserver);
        }
    }

    private final Observer scanGunObserver = (observable, arg) -> {
        // Scan notifications whose argument is not a String are ignored.
        if (arg instanceof String) {
            onScanGunResult((String) arg);
        }
    };

    /**
     * 根据控制类型加载fragment
     */
    private void loadFragmentByActionType() {
        int actionType = getIntent().getIntExtra(EXTRA_ACTION_TYPE, -1);
        // A missing extra (-1) or a zero or negative type leaves the activity with the input field
        // only.
        if (actionType <= 0) {
            return;
        }

        switch (actionType) {
            case ACTION_TYPE_8:
                currentFragment = new ProblemRegisterPdaFragment();
                break;
            case ACTION_TYPE_9:
                currentFragment = new EBayPickupPdaFragment();
                break;
            case ACTION_TYPE_10:
                currentFragment = new EBaySignPdaFragment();
                break;
            default:
                // Positive types other than 8, 9 and 10 return here before setArguments, leaving
                // currentFragment null.
                return;
        }
        // The fragment receives all intent extras, including the action type, the rule flag and
        // the hint.
        currentFragment.setArguments(getIntent().getExtras());
        showFragment(R.id.fl_base_handInput, currentFragment);
    }

    @Override
    protected int getToolbarTitle() {
        return R.string.pad_hand_input;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(com.brivitro.voip.R.menu.menu_finish, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        NBSActionInstrumentation.onOptionsItemSelectedEnter(item, this);
        if (item.getItemId() == com.brivitro.voip.R.id.finish) {
            closeKeyBoard();
            // When the fragment refuses to finish it is told about the request, and control falls
            // through to the superclass handler instead of closing.
            if (currentFragment != null && !currentFragment.canFinish()) {
                currentFragment.onFinishRequested();
            } else {
                finish();
                // The instrumentation exit call is repeated on each return path so every enter
                // call is paired with an exit.
                NBSActionInstrumentation.onOptionsItemSelectedExit();
                return true;
            }
        }

        boolean handled = super.onOptionsItemSelected(item);
        NBSActionInstrumentation.onOptionsItemSelectedExit();
        return handled;
    }

    @Override
    protected boolean interceptBack() {
        // Returns true exactly when a fragment exists and refuses to finish, after passing the
        // back press to it.
        boolean isCheck = currentFragment != null && !currentFragment.canFinish();
        if (isCheck) {
            currentFragment.onBackRequested();
        }
        return isCheck;
    }

    @Override
    public void onScanGunResult(String ScanGunCode) {
        if (!TextUtils.isEmpty(ScanGunCode)) {
            // The scanned code is written into the field so submitBillCode reads it the same way
            // as typed input; the cursor is moved to the end.
            edtBillCode.setText(ScanGunCode);
            edtBillCode.setSelection(ScanGunCode.length());
            LogUtil.log("====onScanGunResult===", "-------billCode:" + ScanGunCode);
            submitBillCode();
        }
    }

    private void setupBillCodeInput() {
        //输入框调整
        if (!PadUtil.isOriginalPda()) {
            edtBillCode.requestFocus();
            ActivityTracker.showSoftInput(edtBillCode, 1);
        }

        edtBillCode.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                // Send, Done, or an Enter key-down count as submit; a blank trimmed field is
                // ignored, and returning true consumes every editor action either way.
                if (actionId == EditorInfo.IME_ACTION_SEND ||
                        actionId == EditorInfo.IME_ACTION_DONE ||
                        (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN)) {
                    LogUtil.log("====onEditorAction===", "-------billCode:" + edtBillCode.getText().toString().trim());
                    if (!TextUtils.isEmpty(edtBillCode.getText().toString().trim())) {
                        submitBillCode();
                    }
                }
                return true;
            }
        });
    }

    /**
     * 提交运单号到Fragment
     */
    final void submitBillCode() {
        // The code is trimmed, so " 123 " is validated and forwarded as "123".
        String billCode = edtBillCode.getText().toString().trim();
        // On a failed rule check the error sound and toast play and the field is cleared, but
        // nothing reaches the fragment.
        if (checkBillRule && !RuleUtil.allBillRule(billCode)) {
            SoundUtil.play(com.brivitro.voip.R.raw.wrong);
            toast(R.string.error_waybill_not);
            clearBillCode();
        } else {
            // The field is cleared before forwarding because billCode was already captured, so the
            // next scan starts from an empty field.
            clearBillCode();
            if (currentFragment != null) {
                currentFragment.onBillCodeInput(billCode);
            }
        }
    }

    public void clearBillCode() {
        edtBillCode.setText("");
        if (!PadUtil.isOriginalPda()) {
            // On devices that are not the original PDA, focus is requested again 200 ms later on
            // the thread that created the Handler.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    edtBillCode.requestFocus();
                }
            }, 200);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // scanGunObserver is a final field set at construction, so removal is attempted even when
        // initView never registered it.
        if (scanGunObserver != null) {
            ScanGunManager.getInstance().removeScanObserver(scanGunObserver);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate so the superclass setup, including initView, falls
        // inside the traced span.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        // The state monitor is notified before the superclass callback runs, and onStop follows
        // the same order.
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
