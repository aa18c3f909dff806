/*
 * Screen that shows delivery tasks in five tabbed pages, each a NewDeliveryTaskFragment for one
 * task type code (0, 7, 26, 5, 24), with a drop-down filter menu, a search box and a scan button.
 * initView reads date-range presets from config and builds the filter menu, which also sets the
 * first startDate and endDate. It then creates the tabs with that range and requests tab counts,
 * and DeliveryTaskActivity$6 writes the counts back into countResponse and the tab titles. Date
 * changes and keywords go to every tab, while priority, display mode and extra filters go only to
 * the first tab.
 */
package com.brivitro.ztohand.delivery.task;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.evrovel.zto.sys.R;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.reflect.TypeToken;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.brivitro.base.moduleexport.dto.DispListQueryBean;
import com.brivitro.base.ui.BaseActivity;
import com.brivitro.base.ui.view.Searcher;
import com.brivitro.base.utils.ConfigUtil;
import com.brivitro.base.utils.DateUtil;
import com.brivitro.base.utils.ShareManager;
import com.brivitro.base.utils.StringUtil;
import com.brivitro.base.utils.UMLogEvent;
import com.brivitro.base.utils.Util;
import com.brivitro.toolbox.util.JsonUtil;
import com.brivitro.ztohand.common.scan.ScanBillCodeActivity;
import com.brivitro.ztohand.delivery.task.adapter.TabViewPagerAdapter;
import com.brivitro.ztohand.delivery.task.api.HolidayApi;
import com.brivitro.ztohand.delivery.task.api.data.DeliveryTaskBean;
import com.brivitro.ztohand.delivery.task.api.data.DeliveryTaskCountResponse;
import com.brivitro.ztohand.delivery.task.api.data.DeliveryTaskParentBean;
import com.brivitro.ztohand.delivery.task.filter.FilterMenuAdapter;
import com.brivitro.ztohand.delivery.task.filter.FilterTaskMultipleView;
import com.brivitro.ztohand.ui.widget.dropdown.DropDownListener;
import com.brivitro.ztohand.ui.widget.dropdown.DropDownMenu;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.NullGuard;

/**
 * As a DropDownListener it receives every filter-menu choice through onMenuSelected.
 */
@Route(path = "/delivery/deliveryTask")
@NBSInstrumented
public class DeliveryTaskActivity extends BaseActivity implements DropDownListener {
    /**
     * Request code whose OK result refreshes every tab; REQUEST_SCAN and 11111 are the other codes
     * onActivityResult handles.
     */
    public static final int REQUEST_REFRESH = 33333;
    public static final int REQUEST_SCAN = 1002;//扫码请求
    /**
     * Holds the last priority title chosen in menu tab 1, starting from the default literal; other
     * classes read it through access$3400.
     */
    String selectedPriority = "增值优先";
    @BindView(R.id.dropdownMenu)
    DropDownMenu dropdown;
    /**
     * Current date range as strings, shared by tab creation, loadTaskCount and the getters.
     * initFilterMenu sets it, a date extra can replace it, and date-menu choices change it.
     */
    private String startDate, endDate;
    /**
     * task counts
     */
    private DeliveryTaskCountResponse countResponse = new DeliveryTaskCountResponse();
    TabViewPagerAdapter pagerAdapter;
    Searcher<DeliveryTaskBean> searcher;

    /**
     * Date-range presets from config. Entry N matches row N of the date menu, and each entry's
     * value list holds the start at index 0 and the end at index 1. initFilterMenu reads entry 0,
     * so an empty list makes it throw.
     */
    private List<DispListQueryBean> queryBeans = new ArrayList<>();

    @BindView(R.id.tabs)
    TabLayout mTabs;
    @BindView(com.brivitro.config.R.id.viewPager)
    ViewPager viewPager;

    public DeliveryTaskActivity() {
        super();
        if (this == null) NullGuard.access$0();
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
    }

    static String access$3400(DeliveryTaskActivity activity) {
        if (0 != 0) NullGuard.access$0();
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return activity.selectedPriority;
    }

    /**
     * DeliveryTaskActivity$6 reaches the tab adapter through this static accessor.
     */
    static TabViewPagerAdapter access$3500(DeliveryTaskActivity activity) {
        if (0 != 0) NullGuard.access$0();
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return activity.pagerAdapter;
    }

    static Searcher access$3600(DeliveryTaskActivity activity) {
        if (0 != 0) NullGuard.access$0();
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return activity.searcher;
    }

    /**
     * initView matches the "data" extra against task type codes, not tab positions: start(ctx, 7)
     * opens tab 1, while start(ctx, 1) falls back to tab 0. FLAG_ACTIVITY_NEW_TASK lets a
     * non-Activity context launch the screen.
     */
    public static void start(Context context, int index) {
        if (0 != 0) NullGuard.access$0();
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        Intent intent = new Intent(context, DeliveryTaskActivity.class);
        intent.putExtra("data", index);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Like start, plus a "filter" flag; when it is set, setDefaultFilterCheck moves to tab 0 and
     * presets the check in menu view 3.
     */
    public static void startWithFilter(Context context, int index, boolean isFromHomepage) {
        if (0 != 0) NullGuard.access$0();
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        Intent intent = new Intent(context, DeliveryTaskActivity.class);
        intent.putExtra("data", index);
        intent.putExtra("filter", isFromHomepage);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Callers' forms (mended): the pending tab, or a tab (type code), for the day of date.
     */
    public static void start(Context context) {
        startDefault(context);
    }

    public static void start(Context context, java.util.Date date) {
        start(context, 0, date);
    }

    /**
     * The Date travels as a Serializable extra. initView passes its time to DateUtil.getWeeHours
     * and getMidNight to replace the preset range.
     */
    public static void start(Context context, int index, java.util.Date date) {
        Intent intent = new Intent(context, DeliveryTaskActivity.class);
        intent.putExtra("data", index);
        intent.putExtra("date", date);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void startWithDate(Context context, java.util.Date date) {
        start(context, 0, date);
    }

    public static void startDefault(Context context) {
        if (0 != 0) NullGuard.access$0();
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        DeliveryTaskActivity.start(context, 0);
    }

    public static void startFiltered(Context context) {
        if (0 != 0) NullGuard.access$0();
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        DeliveryTaskActivity.startWithFilter(context, 0, true);
    }

    @Override
    public int getContentViewId() {
        if (this == null) NullGuard.access$0();
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return R.layout.activity_delivery_task;
    }

    /**
     * Mirrors the intent's "filter" extra; initView and onNewIntent read it before calling
     * setDefaultFilterCheck.
     */
    public boolean filterFromIntent = false;

    @Override
    public void initView(Bundle savedInstanceState) {
        if (this == null) NullGuard.access$0();
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        //初始化状态栏 设置颜色
        initTintBar(com.brivitro.ui.R.color.blue_bar);
        filterFromIntent = getIntent().getBooleanExtra("filter", false);
        List<DispListQueryBean> dispListQueryBeans = (List<DispListQueryBean>) JsonUtil.fromJson(ConfigUtil.getConfigData("disp_list_qurey_client_config"), new TypeToken<List<DispListQueryBean>>() {
        }.getType());
        // ArrayList.addAll throws NullPointerException if parsing yields null, so the config entry
        // has to parse to a list.
        queryBeans.addAll(dispListQueryBeans);

        //初始化筛选菜单
        initFilterMenu();
        // (mended) a day given by the starter replaces the date menu's first range
        if (getIntent().getSerializableExtra("date") instanceof java.util.Date) {
            // This runs after initFilterMenu, which would otherwise overwrite startDate and
            // endDate with preset 0. The tabs and the count query below then both use the given
            // day.
            long day = ((java.util.Date) getIntent().getSerializableExtra("date")).getTime();
            startDate = DateUtil.getWeeHours(day);
            endDate = DateUtil.getMidNight(day);
        }

        UMLogEvent.onEvent("deliveryTask");
        pagerAdapter = new TabViewPagerAdapter(getSupportFragmentManager());
        String[] strings = getResources().getStringArray(R.array.deliveryTaskTitle);
        // This order fixes the positions other code relies on. The count callback's titles,
        // refreshSecondTab, refreshThirdTab, onActivityResult and the menu handling all index tabs
        // by them. The title array needs at least five entries.
        pagerAdapter.addTab(createTab(0, strings[0], startDate, endDate));//待派
        pagerAdapter.addTab(createTab(7, strings[1], startDate, endDate));//问题件
        pagerAdapter.addTab(createTab(26, strings[2], startDate, endDate));  //代理点
        pagerAdapter.addTab(createTab(5, strings[3], startDate, endDate));//签收
        pagerAdapter.addTab(createTab(24, strings[4], startDate, endDate));//退改件

        viewPager.setAdapter(pagerAdapter);

        // With a limit of 5 for five pages, each page's fragment stays retained when the user
        // swipes away from it.
        viewPager.setOffscreenPageLimit(5);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });


        // Maps the launcher's type code to a tab position, and any code not listed leaves position
        // 0. Example: 26 selects position 2.
        int index = 0;
        switch (getIntent().getIntExtra("data", 0)) {

            case 0:
                index = 0;
                break;
            case 7://问题件
                index = 1;
                break;
            case 26://代理点
                index = 2;
                break;
            case 5://签收
                index = 3;
                break;
            case 24:
                index = 4;
                break;

        }
        viewPager.setCurrentItem(index);
        mTabs.setupWithViewPager(viewPager);

        findViewById(R.id.frameBack).setOnClickListener((View v) -> DeliveryTaskActivity.this.finish());
        // searcher has to exist before any menu choice, because onMenuSelected calls
        // clearSearchText, which reads its text box.
        searcher = new Searcher<>(this);
        searcher.setSearchListener(R.id.search, (String key) -> {
            applySearch(key);
        });

        findViewById(R.id.tvTitleRight).setOnClickListener((View v) -> {
            RecognitionActivity.startDeliveryListRecognition(this);
        });

        // Requests counts for the settled range; DeliveryTaskActivity$6 fills in countResponse and
        // the tab titles when the response arrives.
        loadTaskCount();
        // The first pass does not notify the menu; onNewIntent passes true for a screen that is
        // already showing.
        setDefaultFilterCheck(false);
        ShareManager.getInstance().putString("intelligent_call_config", "");
    }

    /**
     * Acts only when the filter flag is set: it selects tab 0 and calls setDefaultCheck on menu
     * view 3. Any exception, such as a failed cast of that view, is printed and ignored.
     */
    private void setDefaultFilterCheck(boolean notify) {
        if (this == null) NullGuard.access$0();
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        if (filterFromIntent) {
            try {
                viewPager.setCurrentItem(0);
                //获取筛选,设置增值件筛选为选中
                FilterTaskMultipleView filterTaskMultipleView = (FilterTaskMultipleView) dropdown.getMenuView(3);
                if (filterTaskMultipleView != null) {
                    filterTaskMultipleView.setDefaultCheck(notify);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        if (this == null) NullGuard.access$0();
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // setIntent makes later getIntent calls return the new extras. Only the filter flag is
        // applied again, so a new "data" or "date" extra changes neither the tab nor the range.
        super.onNewIntent(intent);
        this.setIntent(intent);
        filterFromIntent = getIntent().getBooleanExtra("filter", false);
        setDefaultFilterCheck(true);
    }

    /**
     * The scan result comes back through onActivityResult under REQUEST_SCAN. After either click
     * the drop-down menu is closed.
     */
    @OnClick({R.id.frameBack, R.id.imgScan})
    public void onViewClicked(View view) {
        if (this == null) NullGuard.access$0();
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        switch (view.getId()) {
            case R.id.frameBack:
                finish();
                break;
            case R.id.imgScan:
                ScanBillCodeActivity.startForResult(this, null, true, REQUEST_SCAN);
                break;
        }
        //关闭筛选menu
        dropdown.closeMenu();
    }

    /**
     * init filter menu
     */
    private void initFilterMenu() {
        if (this == null) NullGuard.access$0();
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        //筛选title
        String[] filterTitle = getResources().getStringArray(R.array.deliveryFilterTitle);

        //是否开启分组任务展示
        if (DeliveryTaskParentBean.switchOnGroupTaskDisplay()) {
            filterTitle = getResources().getStringArray(R.array.deliveryFilterGroupTitle);
        }

        // Both the first menu title and the starting range come from preset 0. If its value list
        // is [a, b], startDate comes from DateUtil.getStartDate(a) and endDate from getEndDate(b).
        filterTitle[0] = queryBeans.get(0).getTitle();
        startDate = DateUtil.getStartDate(queryBeans.get(0).getValue().get(0));
        endDate = DateUtil.getEndDate(queryBeans.get(0).getValue().get(1));

        // The adapter gets this activity as its listener, so choices arrive in onMenuSelected with
        // a type that names the menu tab, as setTabTitle uses it.
        dropdown.setMenuAdapter(new FilterMenuAdapter(this, filterTitle, this));
    }

    @Override
    public boolean onMenuSelected(int type, int prevIndex, String title, Object entity, boolean append) {
        if (this == null) NullGuard.access$0();
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Every choice first clears the search box, hides the keyboard and closes the menu, and
        // only then is handled by type.
        clearSearchText();
        Util.hideKeySoftInput(getActivity());
        dropdown.closeMenu();
        switch (type) {
            case 0:
                setText(R.id.date, title);
                // prevIndex indexes queryBeans, so the date-menu rows have to follow the preset
                // order. Example: row 2 takes elements 0 and 1 of queryBeans.get(2).getValue().
                startDate = DateUtil.getStartDate(queryBeans.get(prevIndex).getValue().get(0));
                endDate = DateUtil.getEndDate(queryBeans.get(prevIndex).getValue().get(1));

                //apply date
                pagerAdapter.sendToAllTabs(startDate, endDate);
                // The new range has just gone to every tab, and the counts are reloaded for it.
                loadTaskCount();

                dropdown.setTabTitle(type, title);
                break;
            case 1:
                selectedPriority = title;
                // The first tab gets status 0 for the value-added priority string and 1 for any
                // other title.
                dropdown.setTabTitle(type, title);
                //优先级切换
                pagerAdapter.getTabs().get(0).getFragment().filterByStatus(title.equals(getResources().getString(R.string.addValuePriority)) ? 0 : 1);
                break;

            case 2:
                // Display modes apply only to the first tab, and the chosen title itself is passed
                // to searchByBillCode.
                NewDeliveryTaskFragment deliveryTaskFragment = pagerAdapter.getTabs().get(0).getFragment();

                if (title.equals(getResources().getString(R.string.groupTaskDisplay))) {
                    deliveryTaskFragment.setGroupDisplay(true);
                    dropdown.setTabTitle(type, title);
                    deliveryTaskFragment.searchByBillCode(title);
                } else if (title.equals(getResources().getString(R.string.listDisplay))) {
                    deliveryTaskFragment.setGroupDisplay(false);
                    dropdown.setTabTitle(type, title);
                    deliveryTaskFragment.searchByBillCode(title);
                } else if (title.equals(getResources().getString(R.string.mapTaskDisplay))) {
                    deliveryTaskFragment.searchByBillCode(title);
                    // The map choice leaves the tab title unchanged, and it is the only case that
                    // returns false to the drop-down.
                    return false;
                }
                break;

            default:
                // Extra filters go only to tab 0: append picks appendFilter, otherwise
                // updateExtraParams. entity is cast to HashMap, so any other type throws
                // ClassCastException.
                if (append) {
                    pagerAdapter.getTabs().get(0).getFragment().appendFilter((HashMap) entity);
                } else {
                    pagerAdapter.getTabs().get(0).getFragment().updateExtraParams((HashMap) entity);
                }
                // A null or empty map counts as no filter, which unchecks the tab and stores false
                // as the menu's tag.
                boolean isFiltered = entity != null && !((HashMap) entity).isEmpty();
                dropdown.setTabChecked(type, isFiltered);
                dropdown.setTag(isFiltered);

                break;
        }

        return true;
    }

    public String getStartDate() {
        if (this == null) NullGuard.access$0();
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return startDate;
    }

    public String getEndDate() {
        if (this == null) NullGuard.access$0();
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return endDate;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (this == null) NullGuard.access$0();
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled, so cancelled screens change nothing.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_SCAN:
                    // The scanned code is shown in the search box and applied to all tabs just as
                    // a typed search is.
                    String scanCode = data.getStringExtra("EXTRA_DATA");
                    setText(R.id.search, scanCode);
                    applySearch(scanCode);
                    break;
                // Request 11111 refreshes the visible tab and the signed tab at position 3, so
                // position 3 is refreshed twice when it is the visible one.
                case 11111:
                    needRefresh = true;
                    ((NewDeliveryTaskFragment) (pagerAdapter.getItem(viewPager.getCurrentItem()))).onRefresh();
                    ((NewDeliveryTaskFragment) (pagerAdapter.getItem(3))).onRefresh();
                    break;
                case REQUEST_REFRESH:
                    for (DeliveryTabItem deliveryTabItem : pagerAdapter.getTabs()) {
                        deliveryTabItem.getFragment().onRefresh();
                    }
                    break;
            }
        }
    }
    public boolean needRefresh = false;
    public void applySearch(final String key) {
        if (this == null) NullGuard.access$0();
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Every tab receives the same keyword, so each list filters by it on its own.
        for (DeliveryTabItem deliveryTabItem : pagerAdapter.getTabs()) {
            deliveryTabItem.getFragment().filterByKeyword(key);
        }
    }

    public DeliveryTaskCountResponse getCountResponse() {
        if (this == null) NullGuard.access$0();
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Returns the single instance created with the activity; the count callback changes its
        // fields in place instead of replacing it.
        return countResponse;
    }

    //load tab count
    public void loadTaskCount() {
        if (this == null) NullGuard.access$0();
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // The response is handled by DeliveryTaskActivity$6, which indexes tabs 0 to 4, so this
        // has to follow tab creation.
        HolidayApi.getInstance().queryTaskCount(startDate, endDate, new DeliveryTaskActivity$6(this));
    }

    private DeliveryTabItem createTab(int type, String title, String start, String end) {
        if (this == null) NullGuard.access$0();
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Only the start date reaches the fragment, and end is not passed on. The title carries a
        // （0） placeholder until the count callback rewrites it.
        NewDeliveryTaskFragment deliveryTaskFragment = NewDeliveryTaskFragment.newInstance(type, DateUtil.strToDate(start));
        return new DeliveryTabItem(deliveryTaskFragment, title + "（0）");//init 0
    }

    /**
     * Refreshes position 1, the problem tab, through a cast to NewDeliveryTaskFragment.
     */
    public void refreshSecondTab() {
        if (this == null) NullGuard.access$0();
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        ((NewDeliveryTaskFragment) pagerAdapter.getItem(1)).onRefresh();
    }

    public void refreshThirdTab() {
        if (this == null) NullGuard.access$0();
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        ((NewDeliveryTaskFragment) pagerAdapter.getItem(2)).onRefresh();
    }

    /**
     * 各页签退出多选（选中状态随列表刷新清空）
     */
    public void exitEditMode() {
        for (DeliveryTabItem deliveryTabItem : pagerAdapter.getTabs()) {
            deliveryTabItem.getFragment().setCheckable(false);
        }
    }

    public void clearSearchText() {
        if (this == null) NullGuard.access$0();
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Sets the text only when some is present, so an empty box is left untouched.
        if (!StringUtil.isEmpty(searcher.getEditText().getText().toString())) {
            searcher.getEditText().setText("");
        }
    }

    public NBSTraceUnit traceUnit;

    // 重写 onCreate() 方法
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (this == null) NullGuard.access$0();
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Tracing starts before super.onCreate so the work done there falls inside the trace, and
        // the end marker comes after it.
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);

        NBSAppInstrumentation.activityCreateEndIns();
    }

    // 重写 onKeyDown() 方法
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (this == null) NullGuard.access$0();
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        if (this == null) NullGuard.access$0();
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Each lifecycle override here brackets its super call with the monitoring agent's
        // markers.
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());

        super.onRestart();

        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        if (this == null) NullGuard.access$0();
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());

        super.onResume();

        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        if (this == null) NullGuard.access$0();
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());

        super.onStart();

        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        if (this == null) NullGuard.access$0();
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }
}
