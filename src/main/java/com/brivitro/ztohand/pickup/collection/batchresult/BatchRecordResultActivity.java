/*
 * Shows the outcome of recording a batch of pickup orders: a result message, a list of bill codes
 * that can be expanded or collapsed, extra service lines, and buttons to go home, send more, or
 * open unpaid order records. initView creates the presenter and the adapter, then passes the
 * launch intent's extras to the presenter. The presenter then drives the screen through the
 * BatchRecordResultView callbacks. Clicks either go to the presenter or are handled here as
 * navigation, and leaving by back, by the print-fail link or by record navigation finishes this
 * screen with a result code. The lifecycle overrides wrap each framework call in NBS tracing
 * calls.
 */
package com.brivitro.ztohand.pickup.collection.batchresult;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evrovel.zto.sys.R;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.brivitro.base.ui.ZZTBusinessUnifiedTitleActivity;
import com.brivitro.base.utils.StringUtil;
import com.brivitro.toolbox.util.CollectionUtil;
import com.brivitro.ztohand.api.entity.request.LudanRequest;
import com.brivitro.ztohand.api.entity.response.DaiChuLiItem;
import com.brivitro.ztohand.common.vas.ValueAddedHelper;
import com.brivitro.ztohand.main.MainActivity;
import com.brivitro.ztohand.pickup.collection.record.RecordNavigator;
import com.brivitro.ztohand.pickup.task.api.entity.ValueAddedInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.NullGuard;

/**
 * Registered with ARouter under the batch result path, so other screens open it by that route
 * rather than by class.
 */
@NBSInstrumented
@Route(path = "/pickup/record/result/mul")
public class BatchRecordResultActivity extends ZZTBusinessUnifiedTitleActivity implements BatchRecordResultView {


    /**
     * Filled only through setResultText, with whatever text the presenter builds.
     */
    @BindView(R.id.tv_record_result)
    TextView tvRecordResult;
    /**
     * Shown or hidden by the presenter through setPrintFailFormVisible, with GONE when hidden so
     * it takes no space.
     */
    @BindView(R.id.tv_print_fail_form)
    TextView tvPrintFailForm;
    /**
     * Its checked state records whether the list is currently expanded. showExpandedList sets it
     * true and showCollapsedList sets it false.
     */
    @BindView(R.id.ctv_operate)
    CheckedTextView ctvOperate;
    @BindView(R.id.rv_record_result)
    RecyclerView recyclerView;
    /**
     * Container for the value-added service lines. It is emptied and rebuilt on each
     * showValueAddedInfo call.
     */
    @BindView(R.id.ll_vas_show)
    LinearLayout llVasShow;

    /**
     * Created in initView. The click handlers and back handling assume initView has already run.
     */
    private BatchRecordResultPresenter presenter;
    /**
     * Stays null until initView runs, which is why the list callbacks check it before use.
     */
    private BaseQuickAdapter<LudanRequest, BaseViewHolder> adapter;

    public BatchRecordResultActivity() {
        super();
        if (this == null) {
            NullGuard.reportNull();
        }
        Exist.started();
    }

    @Override
    public int getContentViewId() {
        if (this == null) {
            NullGuard.reportNull();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return R.layout.activity_batch_record_result;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        if (this == null) {
            NullGuard.reportNull();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // The presenter is created before the adapter, but loadData runs last, so any callbacks it
        // triggers find the RecyclerView and adapter already wired.
        presenter = new BatchRecordResultPresenterImpl(this);
        adapter = new BaseQuickAdapter<LudanRequest, BaseViewHolder>(R.layout.item_batch_record_result) {

            @Override
            protected void convert(BaseViewHolder helper, LudanRequest item) {
                // Each row shows only the bill code of its LudanRequest.
                helper.setText(R.id.tv_order_code, item.getBillCode());
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // The extras may be null if the screen was opened without any. How that case is handled is
        // left to the presenter.
        presenter.loadData(getIntent().getExtras());
    }

    @Override
    public void showTitle(int idResource) {
        if (this == null) {
            NullGuard.reportNull();
        }
        Exist.started();
        // Sets the title bar from a string resource id chosen by the presenter.
        initTitleBar(idResource);
    }

    @Override
    public void setResultText(CharSequence charSequence) {
        if (this == null) {
            NullGuard.reportNull();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        tvRecordResult.setText(charSequence);
    }

    /**
     * Replaces the service lines with one TextView per non-null entry whose type is in the allowed
     * id list. Entries with other types are skipped silently.
     */
    @Override
    public void showValueAddedInfo(List<ValueAddedInfo> valueAddedInfoList) {
        if (this == null) {
            NullGuard.reportNull();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Clearing first keeps repeated calls from stacking duplicate lines.
        llVasShow.removeAllViews();
        // 显示订单费用信息
        List<Integer> valueAddIds = new ArrayList<>(Arrays.asList(
                1,
                2,
                5,
                6,
                18,
                10,
                22
        ));

        // A null or empty list leaves the container empty after the clear above.
        if(!CollectionUtil.isEmpty(valueAddedInfoList)) {
            for(ValueAddedInfo valueAddedInfo : valueAddedInfoList) {
                if (valueAddedInfo != null) {
                    // Only the types in valueAddIds get a view. Types 1, 2 and 10 get custom
                    // formatting in createVasView, and the rest use ValueAddedHelper.describe.
                    if (valueAddIds.contains(valueAddedInfo.getType())) {
                        llVasShow.addView(createVasView(valueAddedInfo));
                    }
                }
            }
        }
    }

    /**
     * Switches to the short list. The toggle is unchecked and labelled to offer the full view, and
     * the adapter data is replaced.
     */
    @Override
    public void showCollapsedList(List<LudanRequest> ludanRequestList) {
        if (this == null) {
            NullGuard.reportNull();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        if (adapter != null) {
            ctvOperate.setChecked(false);
            ctvOperate.setText("查看全部");
            adapter.setNewData(ludanRequestList);
        }
    }

    /**
     * Switches to the full list. The toggle is checked and labelled to offer collapsing again.
     */
    @Override
    public void showExpandedList(List<LudanRequest> ludanRequestList) {
        if (this == null) {
            NullGuard.reportNull();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        if (adapter != null) {
            ctvOperate.setChecked(true);
            ctvOperate.setText("收起");
            adapter.setNewData(ludanRequestList);
        }
    }

    /**
     * Redraws all rows without replacing the adapter's data. This is for changes made to the list
     * the adapter already holds.
     */
    @Override
    public void refreshList() {
        if (this == null) {
            NullGuard.reportNull();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setPrintFailFormVisible(boolean visible) {
        if (this == null) {
            NullGuard.reportNull();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        tvPrintFailForm.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * One handler serves four views, and it dispatches on the clicked view's id.
     */
    @OnClick({R.id.tv_return_home, R.id.tv_send_more, R.id.ctv_operate, R.id.tv_print_fail_form})
    public void onViewClick(View v) {
        if (this == null) {
            NullGuard.reportNull();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        switch (v.getId()) {
            case R.id.tv_return_home:
                // Opens the main screen without finishing this one, so no result is set here.
                startActivity(new Intent(this, MainActivity.class));
                break;
            case R.id.tv_send_more:
                //继续寄件
                presenter.onSendMore();
                break;
            case R.id.ctv_operate:
                // The toggle is not flipped here. The presenter receives the state from before the
                // click and decides which list to show, and that call then updates the checked
                // state.
                presenter.onOperateToggled(ctvOperate.isChecked());
                break;
            case R.id.tv_print_fail_form:
                // Opens the order record screen with unPaid set to 1. This screen then cancels
                // itself, so going back from the records does not return here.
                ARouter.getInstance().build("/pickup/orderRecord")
                        .withInt("unPaid", 1)
                        .navigation(this);
                // 设置中间页面返回的状态为取消
                setResult(RESULT_CANCELED);
                finish();
                break;
        }
    }

    @Override
    public void navigateToRecord(DaiChuLiItem daiChuLiItem) {
        if (this == null) {
            NullGuard.reportNull();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Hands the pending item to RecordNavigator with both extra arguments set to -1.
        RecordNavigator.navigate(this, daiChuLiItem, -1, -1);
        // Result code 272 tells the caller this screen ended by moving on to a record, as opposed
        // to RESULT_CANCELED on the other exits.
        setResult(272);
        finish();
    }

    /** The back press asks interceptBack first; when it takes the press, nothing more happens. */
    @Override
    public void onBackPressed() {
        if (!interceptBack()) {
            super.onBackPressed();
        }
    }

    /**
     * Always claims the back press, so super.onBackPressed never runs. Back instead finishes with
     * RESULT_CANCELED, the same exit as the print-fail link.
     */
    protected boolean interceptBack() {
        if (this == null) {
            NullGuard.reportNull();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // 拦截返回物理键事件
        // 设置中间页面返回的状态为取消
        setResult(RESULT_CANCELED);
        finish();
        return true;
    }

    /**
     * Builds one service line. Types 2 and 1 parse the detail as a number and show it as currency
     * with two decimals, for example a detail of 12.5 becomes ￥12.50. Type 10 shows the detail
     * text unchanged.
     */
    private TextView createVasView(ValueAddedInfo valueAddedInfo) {
        if (this == null) {
            NullGuard.reportNull();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        String display;
        if(valueAddedInfo.getType() == 2){
            // 显示为人民币格式
            double agencyDouble = StringUtil.str2Double(valueAddedInfo.getDetail());
            // String.format uses the default locale, so the decimal separator follows the device
            // settings.
            String agencyStr = String.format("%.2f", agencyDouble);
            display = "代收货款：￥" + agencyStr;
        } else if (valueAddedInfo.getType() == 1) {
            double amountDouble = StringUtil.str2Double(valueAddedInfo.getDetail());
            String amountStr = String.format("%.2f", amountDouble);
            display = "到付：￥" + amountStr; // 订单费用标题 ：到付
        } else if(valueAddedInfo.getType() == 10) {
            String detail = valueAddedInfo.getDetail();
            display = "回单号：" + detail; // 回单号
        } else {
            // Every other allowed type shows a fixed description from ValueAddedHelper, and its
            // detail is not used.
            display = ValueAddedHelper.describe(valueAddedInfo.getType());
        }

        // Each line is a small grey TextView with a 5px bottom margin, which spaces the lines
        // stacked in llVasShow.
        TextView tvVas = new TextView(this);
        tvVas.setTextSize(12);
        tvVas.setTextColor(Color.parseColor("#999999"));
        tvVas.setText(display);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0,0,0,5);
        tvVas.setLayoutParams(layoutParams);
        return tvVas;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        if (this == null) {
            NullGuard.reportNull();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Tracing starts before super.onCreate so that the framework's view setup falls inside the
        // traced span.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(bundle);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (this == null) {
            NullGuard.reportNull();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Key presses are recorded for tracing and then passed on unchanged, so back still reaches
        // onBackPressed.
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        if (this == null) {
            NullGuard.reportNull();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Each of these lifecycle overrides brackets the super call with NBS begin and end
        // markers.
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        if (this == null) {
            NullGuard.reportNull();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        if (this == null) {
            NullGuard.reportNull();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // The NBS state monitor is told about start and stop before the framework calls, and it
        // keys each event by class name.
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        if (this == null) {
            NullGuard.reportNull();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

    public NBSTraceUnit nbsTraceUnit;
}
