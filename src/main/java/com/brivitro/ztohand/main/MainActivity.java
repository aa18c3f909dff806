package com.brivitro.ztohand.main;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.brivitro.base.eventbus.Event;
import com.brivitro.base.ui.BaseActivity;
import com.brivitro.base.ui.widget.ZTODialog;
import com.brivitro.base.utils.ShareManager;
import com.brivitro.base.zbus.ZBus;
import com.brivitro.scanner.ScannerHelper;
import com.brivitro.ztohand.api.entity.response.MainADResponse;
import com.brivitro.ztohand.app.AppConfig;
import com.brivitro.ztohand.config.ConfigBusObject;
import com.brivitro.ztohand.config.SwitchConfig;
import com.brivitro.ztohand.utils.AppStartupHelper;
import com.brivitro.ztohand.utils.AppUpdateHelper;
import com.brivitro.ztohand.web.AnswerActivity;
import com.evrovel.zto.sys.R;

/**
 * 首页框架：底部四个标签（首页、客户、发现、我的），广告弹窗，消息未读数与任务角标，每日答题提醒，
 * PDA 扫描单号直接搜索。
 */
public class MainActivity extends BaseActivity implements MainView {

    /** 账号已切换：我的页按新账号刷新 */
    public static final String EXTRA_SWITCH_ACCOUNT = MainNavigator.EXTRA_SWITCH_ACCOUNT;

    /** 每日答题关闭、完成（答题页 register_closeWindow 发出） */
    private static final int EVENT_ANSWER_CLOSE = 903;
    private static final int EVENT_ANSWER_DONE = 904;

    /**
     * 标签页按类名建：首页连着揽件、派件、实名等各业务页，我的连着钱包、资产、设置页，客户与发现是
     * H5 页（XWebFragment），这些页都在构建里标签才在
     */
    static final String HOME_TAB = "com.brivitro.ztohand.main.home.HomeFragment";
    static final String MINE_TAB = "com.brivitro.ztohand.main.mine.MineFragment";
    static final String WEB_TAB = "com.brivitro.ztohand.web.newweb.XWebFragment";

    private final Fragment[] tabs = new Fragment[4];
    private TextView[] tabViews;
    private TextView tvTaskBadge;
    private View layoutTabs;
    private int currentTab = -1;

    private MainPresenter presenter;
    private AdDialog adDialog;
    private ZTODialog testDialog;
    private final ScannerHelper.Callback scanCallback = new MainActivity$8(this);
    private final Runnable switchListener = this::refreshTabs;

    @Override
    public int getContentViewId() {
        return R.layout.activity_main;
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        pageCode = "main_page";
        layoutTabs = findViewById(R.id.layout_tabs);
        tabViews = new TextView[]{findViewById(R.id.tab_home), findViewById(R.id.tab_customer),
                findViewById(R.id.tab_find), findViewById(R.id.tab_mine)};
        tvTaskBadge = findViewById(R.id.tv_task_badge);
        for (int i = 0; i < tabViews.length; i++) {
            final int index = i;
            tabViews[i].setOnClickListener(v -> selectTab(index));
        }
        refreshTabs();
        selectTab(getIntent().getBooleanExtra("pushtoMine", false) ? 3 : 0);
        SwitchConfig.getInstance().addChangeListener(switchListener);
        // every way in (login, stored user, push, deep link) fetches the switches and client configs the screens read
        ConfigBusObject.queryConfig();

        presenter = new MainPresenter(this);
        presenter.loadAds();
        presenter.loadUnreadCount();
        presenter.checkDailyAnswer();
        presenter.loadAddresses();
        AppUpdateHelper.checkUpdate(this);
        AppStartupHelper.loadLocationConfig(this);
        AppStartupHelper.reportSplashDuration();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        if (intent.getBooleanExtra(EXTRA_SWITCH_ACCOUNT, false) && tabs[3] != null && tabs[3].getArguments() != null) {
            tabs[3].getArguments().putBoolean("switchAccount", true);
        }
        if (intent.getBooleanExtra("pushtoMine", false)) {
            selectTab(3);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        ScannerHelper.getInstance().setCallback(scanCallback);
        presenter.loadUnreadCount();
    }

    @Override
    protected void onPause() {
        ScannerHelper.getInstance().setCallback(null);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        SwitchConfig.getInstance().removeChangeListener(switchListener);
        dismissAd();
        dismiss();
        super.onDestroy();
    }

    private Fragment createTab(int index) {
        switch (index) {
            case 0:
                return newTab(HOME_TAB);
            case 1:
                return webTab(getString(R.string.customer), AppConfig.getInstance().getBaseUrl() + "customer/index.html");
            case 2:
                return webTab(getString(R.string.tab_find), AppConfig.getInstance().getBaseUrl() + "find/index.html");
            default:
                Fragment mine = newTab(MINE_TAB);
                if (mine != null) {
                    Bundle args = new Bundle();
                    args.putBoolean("switchAccount", false);
                    mine.setArguments(args);
                }
                return mine;
        }
    }

    private Fragment newTab(String className) {
        try {
            return Fragment.instantiate(this, className);
        } catch (Fragment.InstantiationException e) {
            Log.w("MainActivity", className + " not in this build", e);
            return null;
        }
    }

    private Fragment webTab(String title, String url) {
        Fragment fragment = newTab(WEB_TAB);
        if (fragment == null) {
            return null;
        }
        Bundle args = new Bundle();
        args.putString("_title", title);
        args.putString("_url", url);
        args.putBoolean("_show_close", false);
        args.putBoolean("_can_back", false);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 切换底部标签，已建过的标签页只显示不重建
     */
    void selectTab(int index) {
        if (index == currentTab) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (currentTab >= 0 && tabs[currentTab] != null) {
            transaction.hide(tabs[currentTab]);
        }
        if (tabs[index] == null) {
            tabs[index] = createTab(index);
            if (tabs[index] != null) {
                transaction.add(R.id.main_container, tabs[index]);
            }
        } else {
            transaction.show(tabs[index]);
        }
        transaction.commitAllowingStateLoss();
        currentTab = index;
        for (int i = 0; i < tabViews.length; i++) {
            tabViews[i].setSelected(i == index);
        }
    }

    /**
     * 首页揽件与派件任务数之和
     */
    public void updateTaskBadge(int count) {
        tvTaskBadge.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        tvTaskBadge.setText(count > 99 ? "99+" : String.valueOf(count));
    }

    /**
     * 打开每日答题
     */
    public void openAnswerTest() {
        AnswerActivity.start(this, AppConfig.getInstance().getBaseUrl() + "answer/index.html");
    }

    /**
     * 答题提醒点了“去答题”
     */
    public void onTestConfirmed() {
        openAnswerTest();
    }

    /**
     * 每日答题提醒，times 为剩余答题机会
     */
    void showTestDialog(int times) {
        if (testDialog != null && testDialog.isShowing()) {
            return;
        }
        ShareManager.getInstance().putString(ShareManager.KEY_DAILY_ANSWER_DATE, MainPresenter.today());
        testDialog = new ZTODialog(this)
                .setTitle(getString(R.string.main_daily_answer))
                .setMessage(getString(R.string.main_daily_answer_times, times))
                .setNegativeCharSequence(getString(R.string.main_later))
                .setOnNegativeListener((dialog, which) -> dialog.dismiss())
                .setPositiveCharSequence(getString(R.string.main_go_answer))
                .setOnPositiveListener(new MainActivity$11(this, times))
                .show();
    }

    void setAnswerEntryVisible(boolean visible) {
        callHomeTab(visible ? "showAnswerButton" : "hideAnswerButton", new Class<?>[0]);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (testDialog != null && testDialog.isShowing()) {
            testDialog.dismiss();
        }
    }

    @Override
    public void onReceiveEvent(Event event) {
        if (event.getCode() == EVENT_ANSWER_DONE) {
            setAnswerEntryVisible(false);
        } else if (event.getCode() == EVENT_ANSWER_CLOSE) {
            setAnswerEntryVisible(!ShareManager.getInstance().getBoolean(ShareManager.KEY_FINISH_DAILY_ANSWER));
        }
    }

    @Override
    public void showUpdateDialog(String explain, String currentVersion) {
        AppUpdateHelper.showUpdateDialog(currentVersion, this);
    }

    @Override
    public void showProgress() {
        showProgress(R.string.wait);
    }

    @Override
    public void showAd(MainADResponse ads) {
        dismissAd();
        adDialog = new AdDialog(this, ads);
        adDialog.show();
    }

    @Override
    public void dismissAd() {
        if (adDialog != null && adDialog.isShowing()) {
            adDialog.dismiss();
        }
        adDialog = null;
    }

    @Override
    public boolean isAdShowing() {
        return adDialog != null && adDialog.isShowing();
    }

    /**
     * 消息未读数：首页消息图标变红
     */
    @Override
    public void showUnreadCount(int size) {
        callHomeTab("showUnread", new Class<?>[]{int.class}, size);
    }

    /** 调首页标签的方法（首页按类名建，见 HOME_TAB） */
    private void callHomeTab(String method, Class<?>[] types, Object... args) {
        if (tabs[0] == null) {
            return;
        }
        try {
            tabs[0].getClass().getMethod(method, types).invoke(tabs[0], args);
        } catch (ReflectiveOperationException e) {
            Log.e("MainActivity", "home tab " + method, e);
        }
    }

    @Override
    public void showNetworkError() {
        toast(R.string.main_network_error);
    }

    @Override
    public void onLoginExpired() {
        ZBus.callData(this, "zaccount/sync/toLogin", null);
        finish();
    }

    /**
     * “发现”标签按开关显示；隐藏时若正在发现页则回到首页
     */
    @Override
    public void refreshTabs() {
        boolean showFind = SwitchConfig.getInstance().getSwitch(SwitchConfig.discoverConfigClientSwitch);
        tabViews[2].setVisibility(showFind ? View.VISIBLE : View.GONE);
        if (!showFind && currentTab == 2) {
            selectTab(0);
        }
    }

    @Override
    public void setTabVisible(boolean b) {
        layoutTabs.setVisibility(b ? View.VISIBLE : View.GONE);
    }
}
