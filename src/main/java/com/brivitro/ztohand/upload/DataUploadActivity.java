package com.brivitro.ztohand.upload;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import butterknife.BindView;
import butterknife.OnCheckedChanged;

import com.evrovel.zto.sys.R;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.security.inner.enhance.x;
import com.brivitro.base.eventbus.Event;
import com.brivitro.ztohand.ui.ZZTActivity;

import java.util.List;

// 各方法的实现由加固层 x 按编号在运行时分派执行
@NBSInstrumented
public class DataUploadActivity extends ZZTActivity {
    public static final String PAGE_INDEX_KEY = "page_index";

    /**
     * Tab indices follow the order of the titles and pages built in DataUploadActivity$1 and $2,
     * from receive 0 through problem 5.
     */
    public static final int TAB_RECEIVE = 0;
    private static final String LOOKUP_TABLE = "LS0t5pON5L2c6Ieq5Yqo5LiK5Lyg5byA5YWzLS0=~OTkr~RGF0YVVwbG9hZEFjdGl2aXR5I29uQ3JlYXRl~RGF0YVVwbG9hZEFjdGl2aXR5I29uUmVzdW1l~cGFnZV9pbmRleA==~dXBsb2FkQWxsRGF0YQ==~d2hhdA==~5YWz6Zet~5omT5byA~5pWw5o2u5LiK5Lyg6aG1~5pqC5peg5pWw5o2u~5q2j5Zyo5LiK5Lyg5pWw5o2uLi4=~6Ieq5Yqo5LiK5Lyg5q2j5Zyo6L+b6KGMLOivt+eojeWQjueCueWHuw==~";
    public static final int TAB_DELIVER = 1;
    public static final int TAB_DISPATCH = 2;
    public static final int TAB_SIGN = 3;
    public static final int TAB_RETURN = 4;
    public static final int TAB_PROBLEM = 5;
    /**
     * One past the last page index, which equals the six pages built.
     */
    public static final int TAB_LAST = 6;

    public static final int MAX_TAB_COUNT = 9;

    @BindView(R.id.cbSwitch)
    CheckBox cbSwitch;

    public NBSTraceUnit _nbs_trace;

    /**
     * Must keep the same order as the page list and the TAB_ constants.
     */
    private List<String> tabTitles;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    /**
     * Holds one of the TAB_ indices above; 0 starts on the receive page.
     */
    private int currentTab = 0;

    private int pendingCount = 0;

    private void updateTabTitle() {
        x.v(83886707, this);
    }

    private void saveState() {
        x.v(83886708, this);
    }

    private void restoreState() {
        x.v(83886709, this);
    }

    private void pullExternalScanData() {
        x.v(83886710, this);
    }

    /**
     * These static, package-visible helpers take the activity as an argument, so same-package
     * classes such as the upload result callbacks can reach it without private access.
     */
    static int access$3400(DataUploadActivity activity) {
        return x.i(83886711, activity);
    }

    static int access$3500(DataUploadActivity activity, int value) {
        return x.i(83886712, activity, value);
    }

    private void refreshCounts(int index, int count) {
        x.v(83886713, this, index, count);
    }

    public static void launch(Context context) {
        x.v(83886714, context);
    }

    public static void launchWithTab(Context context, int tab) {
        x.v(83886715, context, tab);
    }

    static int access$3600(DataUploadActivity activity) {
        return x.i(83886716, activity);
    }

    static int access$3700(DataUploadActivity activity, int value) {
        return x.i(83886717, activity, value);
    }

    static void access$3800(DataUploadActivity activity) {
        x.v(83886718, activity);
    }

    static void access$3900(DataUploadActivity activity) {
        x.v(83886719, activity);
    }

    private void initTabs() {
        x.v(83886720, this);
    }

    static void access$4000(DataUploadActivity activity) {
        x.v(83886721, activity);
    }

    static void access$4100(DataUploadActivity activity) {
        x.v(83886722, activity);
    }

    private void initFragments() {
        x.v(83886723, this);
    }

    static void access$4200(DataUploadActivity activity) {
        x.v(83886724, activity);
    }

    static void access$4300(DataUploadActivity activity) {
        x.v(83886725, activity);
    }

    private void initUploadCallbacks() {
        x.v(83886726, this);
    }

    static void access$4400(DataUploadActivity activity) {
        x.v(83886727, activity);
    }

    private void initObservers() {
        x.v(83886728, this);
    }

    static void access$4500(DataUploadActivity activity) {
        x.v(83886729, activity);
    }

    private void registerUploadCallbacks() {
        x.v(83886730, this);
    }

    static void access$4600(DataUploadActivity activity) {
        x.v(83886731, activity);
    }

    private void setupToolbar() {
        x.v(83886732, this);
    }

    static void access$4700(DataUploadActivity activity) {
        x.v(83886733, activity);
    }

    private void bindUploadSwitch() {
        x.v(83886734, this);
    }

    static void access$4800(DataUploadActivity activity) {
        x.v(83886735, activity);
    }

    private void refreshUploadData() {
        x.v(83886736, this);
    }

    static void access$4900(DataUploadActivity activity) {
        x.v(83886737, activity);
    }

    private void uploadPendingData() {
        x.v(83886738, this);
    }

    private void clearUploadRecords() {
        x.v(83886739, this);
    }

    private void showUploadTip() {
        x.v(83886740, this);
    }

    private void confirmUpload() {
        x.v(83886741, this);
    }

    private void resetTabs() {
        x.v(83886742, this);
    }

    private void loadData() {
        x.v(83886743, this);
    }

    private void onTabChanged() {
        x.v(83886744, this);
    }

    @Override
    public int getContentViewId() {
        return x.i(83886745, this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        x.v(83886746, this, savedInstanceState);
    }

    @Override
    protected boolean isRegisterEventBus() {
        return x.z(83886747, this);
    }

    /**
     * Bound to R.id.cbSwitch through the annotation. Changing that id means updating both the
     * annotation and the layout.
     */
    @OnCheckedChanged(R.id.cbSwitch)
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        x.v(83886748, this, buttonView, isChecked);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        x.v(83886749, this, savedInstanceState);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return x.z(83886750, this, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return x.z(83886751, this, item);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        x.v(83886752, this, savedInstanceState);
    }

    @Override
    protected void onPostResume() {
        x.v(83886753, this);
    }

    @Override
    public void onReceiveEvent(Event event) {
        x.v(83886754, this, event);
    }

    @Override
    protected void onRestart() {
        x.v(83886755, this);
    }

    @Override
    protected void onResume() {
        x.v(83886756, this);
    }

    @Override
    protected void onStart() {
        x.v(83886757, this);
    }

    @Override
    protected void onStop() {
        x.v(83886758, this);
    }

    @Override
    protected int getTitleResId() {
        return x.i(83886759, this);
    }
}
