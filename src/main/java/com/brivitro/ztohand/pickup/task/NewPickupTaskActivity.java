package com.brivitro.ztohand.pickup.task;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.brivitro.base.ui.refresh.BaseRefreshFragment;
import com.brivitro.base.utils.JsonUtil;
import com.brivitro.ztohand.api.entity.response.ReceiveTaskCountResponse;
import com.brivitro.ztohand.pickup.task.agreement.AgreementPrintedFragment;
import com.brivitro.ztohand.pickup.task.api.PickupTaskApi;
import com.brivitro.ztohand.pickup.task.api.entity.PickupTaskFilterResponse;
import com.brivitro.ztohand.pickup.task.pendingpickup.PendingPickupFragment;
import com.brivitro.ztohand.pickup.task.protocol.ProtocolTaskFragment;
import com.brivitro.ztohand.pickup.task.twohour.TwoHourFragment;

import java.util.ArrayList;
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
        context.startActivity(intent);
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
            TextView tab = (TextView) getLayoutInflater().inflate(R.layout.item_pickup_task_tab, tabLayout, false);
            tab.setText(TABS[i]);
            final int index = i;
            tab.setOnClickListener(v -> selectTab(index));
            tabLayout.addView(tab);
            tabViews.add(tab);
            fragments.add(createFragment(TABS[i]));
        }
        loadFilterConfig();
        selectTab(initialTab());
    }

    private int initialTab() {
        String name = getIntent().getStringExtra(EXTRA_TAB_NAME);
        if (!TextUtils.isEmpty(name)) {
            for (int i = 0; i < TABS.length; i++) {
                if (TABS[i].equals(name)) {
                    return i;
                }
            }
        }
        int tab = getIntent().getIntExtra(EXTRA_TAB, 0);
        return tab >= 0 && tab < TABS.length ? tab : 0;
    }

    private Fragment createFragment(String tab) {
        Bundle args = new Bundle();
        args.putSerializable("date", date);
        Fragment fragment;
        switch (tab) {
            case TAB_PENDING:
                fragment = new PendingPickupFragment();
                args.putInt(PendingPickupFragment.PRINT_STATUS_KEY, PendingPickupFragment.STATUS_NONE);
                break;
            case TAB_PRINTED:
                fragment = new PendingPickupFragment();
                args.putInt(PendingPickupFragment.PRINT_STATUS_KEY, PendingPickupFragment.STATUS_PRINTED);
                break;
            case TAB_PROTOCOL:
                fragment = new ProtocolTaskFragment();
                break;
            case TAB_AGREEMENT:
                fragment = new AgreementPrintedFragment();
                break;
            default:
                fragment = new TwoHourFragment();
                break;
        }
        fragment.setArguments(args);
        return fragment;
    }

    /** 切到一个标签页：已建的页隐藏，未建的页首次加入 */
    void selectTab(int index) {
        if (index == currentTab) {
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

    /** 有任务被处理：当前页重新加载（连同任务数） */
    public void refreshTabCount() {
        onListRefresh();
    }

    public void onOrderRemoved() {
        refreshTabCount();
    }

    public void onListRefresh() {
        Fragment fragment = currentTab < 0 ? null : fragments.get(currentTab);
        if (fragment instanceof BaseRefreshFragment && fragment.isAdded()) {
            ((BaseRefreshFragment) fragment).onRefresh();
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
