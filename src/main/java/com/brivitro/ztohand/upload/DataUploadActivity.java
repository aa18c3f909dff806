/*
 * Hosts six upload tabs in a ViewPager and runs a manual upload that passes through seven
 * UploadManager steps in sequence. initView builds titles, pages and callbacks in that order, then
 * selects the starting tab. Each chained callback adds its counts to pendingCount and failedCount
 * through the static access$ methods, and the last one shows a summary toast. Tab titles gain a
 * count suffix from bus events or page adapters. The selected tab and the auto-upload switch are
 * persisted through ShareManager, and every resume clears title counts and reloads the attached
 * pages.
 */
package com.brivitro.ztohand.upload;

import android.content.Context;
import android.os.Bundle;
import com.google.android.material.tabs.TabLayout;
import androidx.viewpager.widget.ViewPager;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import butterknife.BindView;
import butterknife.OnCheckedChanged;

import com.evrovel.zto.sys.R;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.brivitro.base.eventbus.Event;
import com.brivitro.base.ui.ZZTActivity;

import java.util.List;
import android.content.Intent;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.telrovik.RecordLogger;
import com.brivitro.base.eventbus.EventBusUtil;
import com.brivitro.zto_hand_data_center.manager.UpLoadResult;
import com.brivitro.zto_hand_data_center.sp.ShareManager;
import com.brivitro.ztohand.service.UploadService;

// 各方法的实现由加固层 x 按编号在运行时分派执行
@NBSInstrumented
public class DataUploadActivity extends ZZTActivity {
    /**
     * Serves both as the launch intent extra read by restoreState and as the preference key
     * written by saveState.
     */
    public static final String PAGE_INDEX_KEY = "page_index";

    public static final int TAB_RECEIVE = 0;
    private static final String LOOKUP_TABLE = "LS0t5pON5L2c6Ieq5Yqo5LiK5Lyg5byA5YWzLS0=~OTkr~RGF0YVVwbG9hZEFjdGl2aXR5I29uQ3JlYXRl~RGF0YVVwbG9hZEFjdGl2aXR5I29uUmVzdW1l~cGFnZV9pbmRleA==~dXBsb2FkQWxsRGF0YQ==~d2hhdA==~5YWz6Zet~5omT5byA~5pWw5o2u5LiK5Lyg6aG1~5pqC5peg5pWw5o2u~5q2j5Zyo5LiK5Lyg5pWw5o2uLi4=~6Ieq5Yqo5LiK5Lyg5q2j5Zyo6L+b6KGMLOivt+eojeWQjueCueWHuw==~";
    public static final int TAB_DELIVER = 1;
    public static final int TAB_DISPATCH = 2;
    public static final int TAB_SIGN = 3;
    public static final int TAB_RETURN = 4;
    public static final int TAB_PROBLEM = 5;
    /**
     * TAB_LAST is the tab count rather than a tab: it sizes the title and page lists, the
     * offscreen limit and restoreState's upper bound.
     */
    public static final int TAB_LAST = 6;

    public static final int MAX_TAB_COUNT = 9;

    @BindView(R.id.cbSwitch)
    CheckBox cbSwitch;

    public NBSTraceUnit _nbs_trace;

    private List<String> tabTitles;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    /**
     * Index of the selected page, kept in step by the page-change listener set in initFragments.
     */
    private int currentTab = 0;

    /**
     * Accumulates the successCount reported by each chained step; showUploadTip reports it as the
     * number uploaded.
     */
    private int pendingCount = 0;
    /**
     * Accumulates failCount from both onFail and onSuccess of every step.
     */
    private int failedCount = 0;
    /**
     * Seven chained callbacks: the onNext of entry n starts the next upload with entry n+1, and
     * the last entry ends the run.
     */
    UpLoadResult[] uploadResults;

    /**
     * Reads counts directly from each page's adapter instead of waiting for events. The loop stops
     * at the shorter of the title list and the TabLayout, and pages without an adapter get a bare
     * title.
     */
    private void updateTabTitle() {
        for (int i = 0; i < tabTitles.size() && i < tabLayout.getTabCount(); i++) {
            Fragment page = ((FragmentPagerAdapter) viewPager.getAdapter()).getItem(i);
            int count = page instanceof UploadBasePage && ((UploadBasePage) page).getAdapter() != null
                    ? ((UploadBasePage) page).getAdapter().getItemCount() : 0;
            refreshCounts(i, count);
        }
    }

    private void saveState() {
        ShareManager.getInstance().putInt(PAGE_INDEX_KEY, currentTab);
    }

    private void restoreState() {
        // Reads only the launching intent, defaulting to the receive tab.
        currentTab = getIntent().getIntExtra(PAGE_INDEX_KEY, TAB_RECEIVE);
        // Out-of-range requests fall back to tab 0, so launchWithTab(context, 7) or -1 opens the
        // receive tab.
        if (currentTab < TAB_RECEIVE || currentTab >= TAB_LAST) {
            currentTab = TAB_RECEIVE;
        }
        // Needs the adapter from initFragments to be set already; a change of page also fires the
        // listener, which saves the new index.
        viewPager.setCurrentItem(currentTab);
    }

    private void pullExternalScanData() {
        Intent intent = new Intent(this, UploadService.class);
        // Sends the service a what extra of 100, the only value this screen uses when auto-upload
        // is switched on.
        intent.putExtra("what", 100);
        startService(intent);
    }

    /**
     * Static bridges let the separate callback classes read and write the private tallies; each
     * setter returns the value it stored.
     */
    static int access$3400(DataUploadActivity activity) {
        return activity.pendingCount;
    }

    static int access$3500(DataUploadActivity activity, int value) {
        return activity.pendingCount = value;
    }

    private void refreshCounts(int index, int count) {
        TabLayout.Tab tab = tabLayout.getTabAt(index);
        // Skips indices that have no tab or no title, so out-of-range indices from events change
        // nothing.
        if (tab != null && index < tabTitles.size()) {
            // For a title T: a count of 0 or less gives T, 42 gives T(42), and 150 gives T(99+).
            tab.setText(count <= 0 ? tabTitles.get(index) : tabTitles.get(index) + "(" + (count > 99 ? "99+" : String.valueOf(count)) + ")");
        }
    }

    public static void launch(Context context) {
        context.startActivity(new Intent(context, DataUploadActivity.class));
    }

    /**
     * The tab index still passes restoreState's range check before it is used.
     */
    public static void launchWithTab(Context context, int tab) {
        context.startActivity(new Intent(context, DataUploadActivity.class).putExtra(PAGE_INDEX_KEY, tab));
    }

    static int access$3600(DataUploadActivity activity) {
        return activity.failedCount;
    }

    static int access$3700(DataUploadActivity activity, int value) {
        return activity.failedCount = value;
    }

    /**
     * Bridges from the callbacks to private methods: access$3800 reloads pages after a successful
     * step, and access$3900 ends the chain with the summary.
     */
    static void access$3800(DataUploadActivity activity) {
        activity.refreshUploadData();
    }

    static void access$3900(DataUploadActivity activity) {
        activity.showUploadTip();
    }

    private void initTabs() {
        // Must run before initFragments, because the pager adapter reads titles from this list in
        // getPageTitle.
        tabTitles = new DataUploadActivity$1(this, TAB_LAST);
    }

    static void access$4000(DataUploadActivity activity) {
        activity.updateTabTitle();
    }

    static void access$4100(DataUploadActivity activity) {
        activity.saveState();
    }

    private void initFragments() {
        final List<Fragment> pages = new DataUploadActivity$2(this, TAB_LAST);
        // Every page must be an UploadBasePage or this cast throws; each page is told its own tab
        // index.
        for (int i = 0; i < pages.size(); i++) {
            ((UploadBasePage) pages.get(i)).setPosition(i);
        }
        // With six pages, a limit of six keeps every page within range of whichever one is shown.
        viewPager.setOffscreenPageLimit(TAB_LAST);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Returns the same instances held in pages, so refreshUploadData and
                // updateTabTitle reach the live fragments.
                return pages.get(position);
            }

            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return tabTitles.get(position);
            }
        });
        // Creates one tab per adapter page, titled from getPageTitle.
        tabLayout.setupWithViewPager(viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currentTab = position;
                onTabChanged();
            }
        });
    }

    static void access$4200(DataUploadActivity activity) {
        activity.restoreState();
    }

    static void access$4300(DataUploadActivity activity) {
        activity.loadData();
    }

    private void initUploadCallbacks() {
        // Array order is the upload order: the receive callback first, then each later entry
        // started by the onNext of the one before it.
        uploadResults = new UpLoadResult[]{new DataUploadActivity$3(this), new DataUploadActivity$4(this), new DataUploadActivity$5(this),
                new DataUploadActivity$6(this), new DataUploadActivity$7(this), new DataUploadActivity$8(this), new DataUploadActivity$9(this)};
    }

    static void access$4400(DataUploadActivity activity) {
        activity.onTabChanged();
    }

    private void initObservers() {
        if (!isRegisterEventBus()) {
            EventBusUtil.register(this);
        }
    }

    static void access$4500(DataUploadActivity activity) {
        activity.confirmUpload();
    }

    private void registerUploadCallbacks() {
        // Creates the callbacks lazily if they are missing, so uploadPendingData can always index
        // the array.
        if (uploadResults == null) {
            initUploadCallbacks();
        }
    }

    static void access$4600(DataUploadActivity activity) {
        activity.resetTabs();
    }

    private void setupToolbar() {
        initTitleBar(getTitleResId());
    }

    static void access$4700(DataUploadActivity activity) {
        activity.uploadPendingData();
    }

    private void bindUploadSwitch() {
        // Auto-upload counts as on when nothing has been stored yet.
        cbSwitch.setChecked(ShareManager.getInstance().getBoolean("auto_upload_switch", true));
    }

    static void access$4800(DataUploadActivity activity) {
        activity.clearUploadRecords();
    }

    private void refreshUploadData() {
        FragmentPagerAdapter adapter = (FragmentPagerAdapter) viewPager.getAdapter();
        // The adapter is null before initFragments has set it, for example if an event arrives
        // early.
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            Fragment page = adapter.getItem(i);
            // Only pages currently attached to the activity are reloaded; unattached ones are
            // skipped.
            if (page instanceof UploadBasePage && page.isAdded()) {
                ((UploadBasePage) page).reload();
            }
        }
    }

    static void access$4900(DataUploadActivity activity) {
        activity.setupToolbar();
    }

    private void uploadPendingData() {
        registerUploadCallbacks();
        // Both tallies restart so the final toast covers this run only.
        pendingCount = 0;
        failedCount = 0;
        showProgress("正在上传数据..");
        // Starts the chain at step 0; each later step is started from the previous callback's
        // onNext.
        UploadManager.getInstance().uploadSj(uploadResults[TAB_RECEIVE], false);
    }

    private void clearUploadRecords() {
        pendingCount = 0;
        failedCount = 0;
    }

    private void showUploadTip() {
        // Dismisses the progress shown by uploadPendingData. With 12 uploaded and 3 failed, for
        // example, it toasts both numbers, then zeroes them and reloads the pages.
        dismiss();
        toast("数据上传成功" + pendingCount + "条,失败" + failedCount + "条");
        clearUploadRecords();
        refreshUploadData();
    }

    private void confirmUpload() {
        // Refuses to start while the service or the manager reports an upload in progress, so a
        // manual run does not begin on top of an automatic one.
        if (UploadService.uploading || UploadManager.getInstance().uploading) {
            toast("自动上传正在进行,请稍后点击");
            return;
        }
        uploadPendingData();
    }

    private void resetTabs() {
        for (int i = 0; i < tabTitles.size(); i++) {
            refreshCounts(i, 0);
        }
    }

    private void loadData() {
        // Titles are cleared first so stale counts disappear before the pages reload.
        resetTabs();
        refreshUploadData();
    }

    private void onTabChanged() {
        // Tab changes only persist the new index.
        saveState();
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_data_upload;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Order matters: titles before the adapter that reads them, the adapter before
        // restoreState selects a page, and callbacks before any upload can run.
        setupToolbar();
        initTabs();
        initFragments();
        initUploadCallbacks();
        bindUploadSwitch();
        restoreState();
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @OnCheckedChanged(R.id.cbSwitch)
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The switch state is stored first; turning it on also asks UploadService to start work at
        // once.
        ShareManager.getInstance().putBoolean("auto_upload_switch", isChecked);
        RecordLogger.log("数据上传页", "---操作自动上传开关--" + (isChecked ? "打开" : "关闭"));
        if (isChecked) {
            pullExternalScanData();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Trace hooks bracket super.onCreate so its duration is recorded; the enter and exit calls
        // must stay paired.
        NBSTraceEngine.startTracing(getClass().getName());
        NBSTraceEngine.enterMethod(_nbs_trace, "DataUploadActivity#onCreate");
        super.onCreate(savedInstanceState);
        NBSTraceEngine.exitMethod();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Adds a single always-visible action, handled in onOptionsItemSelected.
        menu.add(Menu.NONE, R.id.menu_upload_all, Menu.NONE, "uploadAllData").setTitle(R.string.upload_all_data)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_upload_all) {
            // Goes through the same in-progress guard as any other manual upload request.
            confirmUpload();
            return true;
        }
        return super.onOptionsItemSelected(item);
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
    public void onReceiveEvent(Event event) {
        // The count event carries an int array of tab index then count; {2, 15} sets the third tab
        // to title(15), and the array needs at least two entries.
        if (event.getCode() == UploadBasePage.EVENT_UPLOAD_COUNT && event.getData() instanceof int[]) {
            int[] data = (int[]) event.getData();
            refreshCounts(data[0], data[1]);
        } else if (event.getCode() >= 201 && event.getCode() <= 207) {
            refreshUploadData();
        }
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
        NBSTraceEngine.enterMethod(_nbs_trace, "DataUploadActivity#onResume");
        super.onResume();
        // Runs on every resume so titles and page data are refreshed after returning from another
        // screen.
        loadData();
        NBSTraceEngine.exitMethod();
        NBSAppInstrumentation.activityResumeEndIns();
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

    /**
     * Title resource passed to initTitleBar by setupToolbar; subclasses may override it.
     */
    protected int getTitleResId() {
        return R.string.data_upload_title;
    }
}
