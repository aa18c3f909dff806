package com.brivitro.ztohand.pickup.task;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.evrovel.zto.sys.R;
import com.brivitro.base.net.Response;
import com.brivitro.base.net.callback.NetCallback;
import com.brivitro.base.ui.ZZTActivity;
import com.brivitro.base.utils.JsonUtil;
import com.brivitro.ztohand.api.entity.response.ReceiveTaskCountResponse;
import com.brivitro.ztohand.pickup.task.api.PickupTaskApi;
import com.brivitro.ztohand.pickup.task.api.entity.PickupTaskFilterResponse;
import com.brivitro.ztohand.pickup.task.pendingpickup.PendingPickupView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * 收件任务：待处理、散件已打、协议客户、协议订单、2小时五个标签页，共用日期范围、渠道筛选与排序，
 * 各页任务数显示在标签上。首页任务入口、推送与 /pickup/pickuptask 打开。
 */
@Route(path = "/pickup/pickuptask")
public class NewPickupTaskActivity extends ZZTActivity {

    public static final String TAB_PENDING = "待处理";
    public static final String TAB_PRINTED = "散件已打";
    public static final String TAB_PROTOCOL = "协议客户";
    public static final String TAB_AGREEMENT = "协议订单";
    public static final String TAB_TWO_HOUR = "2小时";
    static final String[] TABS = {TAB_PENDING, TAB_PRINTED, TAB_PROTOCOL, TAB_AGREEMENT, TAB_TWO_HOUR};

    static final String PENDING_TAB = "com.brivitro.ztohand.pickup.task.pendingpickup.PendingPickupFragment";
    static final String PROTOCOL_TAB = "com.brivitro.ztohand.pickup.task.protocol.ProtocolTaskFragment";
    static final String AGREEMENT_TAB = "com.brivitro.ztohand.pickup.task.agreement.AgreementPrintedFragment";
    static final String TWO_HOUR_TAB = "com.brivitro.ztohand.pickup.task.twohour.TwoHourFragment";

    static final String EXTRA_TAB = "tab";
    static final String EXTRA_DATE = "date";
    /** 推送打开时给出的标签名 */
    static final String EXTRA_TAB_NAME = "data";

    private final List<Fragment> fragments = new ArrayList<>();
    private final List<TextView> tabViews = new ArrayList<>();
    private int currentTab = -1;
    private Date date;

    private String dateRange = "1";
    private String type = "0";
    private String pendingSort = "1";
    private String printedSort = "1";
    private String filterConfig;
    private HashMap<String, List<String>> filterParams = new HashMap<>();
    private int[] selectedIds = new int[0];
    private ProgressDialog printProgress;
    private TextView tvSelected;

    /**
     * 首页任务入口：tab 为标签序号（0 待处理）
     */
    public static void start(Context context, int tab, Date date) {
        Intent intent = new Intent(context, NewPickupTaskActivity.class);
        intent.putExtra(EXTRA_TAB, tab);
        intent.putExtra(EXTRA_DATE, date.getTime());
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** 标签名对应的序号，没有这个标签时为 0（待处理） */
    public static int tabIndex(String name) {
        for (int i = 0; i < TABS.length; i++) {
            if (TABS[i].equals(name)) {
                return i;
            }
        }
        return 0;
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_new_pickup_task;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initTitleBar("收件任务");
        tvSelected = findViewById(R.id.tvSelected);
        date = new Date(getIntent().getLongExtra(EXTRA_DATE, System.currentTimeMillis()));
        LinearLayout tabLayout = findViewById(R.id.linTabs);
        for (int i = 0; i < TABS.length; i++) {
            Fragment fragment = createFragment(TABS[i]);
            fragments.add(fragment);
            TextView tab = (TextView) getLayoutInflater().inflate(R.layout.item_pickup_task_tab, tabLayout, false);
            tab.setText(TABS[i]);
            final int index = i;
            tab.setOnClickListener(v -> selectTab(index));
            tabViews.add(tab);
            if (fragment != null) {
                tabLayout.addView(tab);
            }
        }
        loadFilterConfig();
        selectTab(initialTab());
    }

    private int initialTab() {
        String name = getIntent().getStringExtra(EXTRA_TAB_NAME);
        int tab = !TextUtils.isEmpty(name) && Arrays.asList(TABS).contains(name)
                ? tabIndex(name) : getIntent().getIntExtra(EXTRA_TAB, 0);
        if (tab >= 0 && tab < TABS.length && fragments.get(tab) != null) {
            return tab;
        }
        return fragments.indexOf(firstTab());
    }

    private Fragment firstTab() {
        for (Fragment fragment : fragments) {
            if (fragment != null) {
                return fragment;
            }
        }
        return null;
    }

    /**
     * 标签页按类名建立（同 MainActivity 的标签）：待处理与散件已打是同一列表的两种打印状态
     * （参数 printStatus：-1 未打印，1 已打印）；这一构建里没有的页不显示标签，返回 null
     */
    private Fragment createFragment(String tab) {
        Bundle args = new Bundle();
        args.putSerializable("date", date);
        String className;
        switch (tab) {
            case TAB_PENDING:
                className = PENDING_TAB;
                args.putInt("printStatus", -1);
                break;
            case TAB_PRINTED:
                className = PENDING_TAB;
                args.putInt("printStatus", 1);
                break;
            case TAB_PROTOCOL:
                className = PROTOCOL_TAB;
                break;
            case TAB_AGREEMENT:
                className = AGREEMENT_TAB;
                break;
            default:
                className = TWO_HOUR_TAB;
                break;
        }
        try {
            return Fragment.instantiate(this, className, args);
        } catch (Fragment.InstantiationException e) {
            Log.w("NewPickupTaskActivity", className + " not in this build", e);
            return null;
        }
    }

    /** 切到一个标签页：已建的页隐藏，未建的页首次加入 */
    void selectTab(int index) {
        if (index == currentTab || index < 0 || fragments.get(index) == null) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (currentTab >= 0) {
            transaction.hide(fragments.get(currentTab));
            tabViews.get(currentTab).setSelected(false);
        }
        Fragment target = fragments.get(index);
        if (target.isAdded()) {
            transaction.show(target);
        } else {
            transaction.add(R.id.taskContainer, target, TABS[index]);
        }
        transaction.commitNowAllowingStateLoss();
        tabViews.get(index).setSelected(true);
        currentTab = index;
    }

    public int getCurrentTab() {
        return currentTab;
    }

    /** 待处理筛选条件（日期范围、时间排序、渠道），供各页建筛选弹窗 */
    private void loadFilterConfig() {
        PickupTaskApi.queryUnprocessedListOperation(new NetCallback<Response<PickupTaskFilterResponse>>() {
            @Override
            public void onSuccess(Response<PickupTaskFilterResponse> response) {
                if (response.isSuccess() && response.getResult() != null) {
                    filterConfig = JsonUtil.toJson(response.getResult());
                }
            }

            @Override
            public void onFailure(String message) {
                toast(message);
            }
        });
    }

    // ---------------------------------------------------------------- 各页共用的筛选

    public String getDateRange() {
        return dateRange;
    }

    public void setDateRange(String dateRange) {
        this.dateRange = dateRange;
    }

    public String getType() {
        return type;
    }

    public String getPendingSort() {
        return pendingSort;
    }

    public String getPrintedSort() {
        return printedSort;
    }

    public void setSort(String pendingSort, String printedSort) {
        this.pendingSort = pendingSort;
        this.printedSort = printedSort;
    }

    /** 渠道筛选：键 "0" 为下单渠道，"1" 非空时只看预约件 */
    public HashMap<String, List<String>> getFilterParams() {
        return filterParams;
    }

    public void setFilterParams(HashMap<String, List<String>> filterParams) {
        this.filterParams = filterParams == null ? new HashMap<>() : filterParams;
    }

    /** 筛选条件（PickupTaskFilterResponse 的 JSON），未取到时为 null */
    public String getFilterConfig() {
        return filterConfig;
    }

    // ---------------------------------------------------------------- 任务数与列表

    /** 标签上显示这一页的任务数 */
    public void updateTaskCount(String title, ReceiveTaskCountResponse response) {
        for (int i = 0; i < TABS.length; i++) {
            if (TABS[i].equals(title)) {
                tabViews.get(i).setText(response == null ? title : title + "(" + response.getCount() + ")");
            }
        }
    }

    public void updateTabCount(String title, ReceiveTaskCountResponse response) {
        updateTaskCount(title, response);
    }

    /** 有任务被处理：各页的任务数重新计算 */
    public void refreshTabCount() {
        onListRefresh();
    }

    public void onOrderRemoved() {
        refreshTabCount();
    }

    /**
     * 某页下拉刷新或处理了订单：已打开的各页重新计算标签上的任务数（列表由各页自己刷新）
     */
    public void onListRefresh() {
        for (Fragment fragment : fragments) {
            if (fragment == null || !fragment.isAdded()) {
                continue;
            }
            if (fragment instanceof PendingPickupView) {
                ((PendingPickupView) fragment).finishTask();
            } else if (fragment instanceof PickupTaskCallback) {
                ((PickupTaskCallback) fragment).refreshReceiveCount();
            }
        }
    }

    /** 勾选的订单 */
    public void showSelectedIds(int[] ids) {
        selectedIds = ids == null ? new int[0] : ids;
        tvSelected.setVisibility(selectedIds.length > 0 ? View.VISIBLE : View.GONE);
        tvSelected.setText("已选" + selectedIds.length + "单");
    }

    public int[] getSelectedIds() {
        return selectedIds;
    }

    /** 批量打印进度：第 index 单（从 1 起），共 size 单，打完关闭 */
    public void showPrintProgress(int index, int size) {
        if (index >= size) {
            if (printProgress != null) {
                printProgress.dismiss();
                printProgress = null;
            }
            return;
        }
        if (printProgress == null) {
            printProgress = new ProgressDialog(this);
            printProgress.setCancelable(false);
            printProgress.show();
        }
        printProgress.setMessage("正在打印 " + index + "/" + size);
    }
}
