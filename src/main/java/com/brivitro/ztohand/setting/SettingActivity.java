/*
 * Builds the settings screen as an eleven-row list and turns taps on rows into analytics events
 * and navigation. initView fills settingItems in a fixed order, gives the list to SettingAdapter,
 * and installs a click listener that switches on the row position, so every case label depends on
 * that order. Rows that need a logged-in user check LocalManager.getUserInfo(). When there is no
 * user, they start LoginUtil.login() instead of navigating. The lifecycle overrides wrap each
 * super call with NBS instrumentation calls, and onDestroy unregisters PgyUpdateManager before the
 * base class tears down.
 */
package com.brivitro.ztohand.setting;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.evrovel.zto.sys.R;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.pgyersdk.update.PgyUpdateManager;
import com.brivitro.base.manager.LocalManager;
import com.brivitro.base.router.RouterConfig;
import com.brivitro.base.ui.ZZTActivity;
import com.brivitro.base.utils.LoginUtil;
import com.brivitro.base.utils.ToastUtil;
import com.brivitro.base.utils.Util;
import com.brivitro.ztohand.main.mine.SettingAdapter;
import com.brivitro.ztohand.main.mine.SettingItem;
import com.brivitro.ztohand.ui.widget.customview.NoScrollListView;
import com.brivitro.ztohand.utils.ExternalShell;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class SettingActivity extends ZZTActivity {

    public NBSTraceUnit _nbs_trace;
    @BindView(com.brivitro.ui.R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.item_listview)
    NoScrollListView item_listview;
    @BindView(com.brivitro.voip.R.id.toolbar_title)
    TextView toolbar_title;
    /**
     * Backing list for the adapter and the list the click listener reads by position. Positions 0
     * to 10 match the order of the add calls in initView.
     */
    List<SettingItem> settingItems;
    private SettingAdapter adapter;
    private boolean initialized = false;

@Override
    protected int  getTitleType(){
    return 66050;
}
    @Override
    public void initView(Bundle savedInstanceState) {
      pageCode ="my_setUp_page";
        initTitleBar(R.string.setting);
        // A new list is built on each initView call. The order of the add calls below sets the
        // position numbers used in the switch, so inserting or removing a row shifts every case
        // after it. For example, the password row is the eighth add, at index 7, which is case 7.
        settingItems = new ArrayList<>();

        settingItems.add(new SettingItem(R.string.setting_sendMessage));
        settingItems.add(new SettingItem(R.string.setting_accountAssociationNumber));
        // The boolean constructor argument is false for rows 2 to 5 and true for rows 6 and 8. The
        // click listener acts only on rows whose showSwitch field is false.
        settingItems.add(new SettingItem(R.string.setting_pay, false));
        settingItems.add(new SettingItem(R.string.setting_printTemplet, false));
        settingItems.add(new SettingItem(R.string.setting_reminder, false));
        settingItems.add(new SettingItem(R.string.setting_currency, false));
        settingItems.add(new SettingItem(R.string.setting_convenient, true));
        settingItems.add(new SettingItem(R.string.setting_updataPassWord));
        settingItems.add(new SettingItem(R.string.setting_accountManager,true));
        settingItems.add( new SettingItem(R.string.setting_nettest));
        settingItems.add(new SettingItem(R.string.setting_aboutZZT,"版本 "+Util.getVersionName()));

        adapter = new SettingAdapter(settingItems);
        item_listview.setAdapter(adapter);
        item_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Taps on rows whose showSwitch is true do nothing here. Positions with no case
                // label, such as 0 and 5, also do nothing through default.
                boolean showSwitch = settingItems.get(position).showSwitch;
                if (!showSwitch) {
                    switch (position){
                        case 1:
                            // Position 1 only records the event and opens no screen.
                            speedStatisticEventCode("my_setUp_bindSecretPhone", true);
                            break;
                        case 2:
                            //设置支付密码
                            speedStatisticEventCode("my_setUp_pay", true);
                            ARouter.getInstance().build(RouterConfig.ACTIVITY_PAY_INDEX).navigation();
                            break;
                        case 3:
                            //打印模板
                            ARouter.getInstance().build(RouterConfig.ACTIVITY_PRINT_TEMPLATE).navigation();
                            speedStatisticEventCode("my_setUp_print", true);
                            break;
                        case 4:
                            // Opens the system application-details screen. The package: URI built
                            // from getPackageName() tells that settings action which app to show.
                            Intent startAPPSetting = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            startAPPSetting.setData(Uri.parse("package:" + getPackageName()));
                            startActivity(startAPPSetting);
                            speedStatisticEventCode("my_setUp_alarm", true);
                            break;

                        case 6:
                            speedStatisticEventCode("my_setUp_currency", true);
                            // A logged-in user goes to the convenience screen. Otherwise login is
                            // started and no navigation happens.
                            if (LocalManager.getUserInfo() != null) {
                                ARouter.getInstance().build(RouterConfig.ACTIVITY_CONVENIENCE).navigation();
                            } else {
                                LoginUtil.login();
                            }
                            break;
                        case 7:
                            //修改密码
                            speedStatisticEventCode("my_setUp_changePwd", true);
                            // return leaves onItemClick at once; nothing follows the switch, so
                            // this acts like break. The user info is read again below and passed
                            // as the AuthEntity parcelable, so the check and the extra come from
                            // the same source.
                            if (LocalManager.getUserInfo() == null) {
                                LoginUtil.login();
                                return;
                            }
                            ARouter.getInstance().build(RouterConfig.ACTIVITY_SETPASSWORD_ACTIVITY)
                                    .withParcelable("AuthEntity", LocalManager.getUserInfo())
                                    .navigation();
                            break;
                        case 8:
                            speedStatisticEventCode("my_setUp_accountSafety", true);
                            // Same login gate as the password row: without user info the account
                            // manager screen is not opened.
                            if (LocalManager.getUserInfo() == null) {
                                LoginUtil.login();
                                return;
                            }
                            ARouter.getInstance().build(RouterConfig.ACTIVITY_ACCOUNT_MANAGER).navigation();
                            break;
                        case 9:
                            speedStatisticEventCode("my_setUp_netDiagnosis", true);
                            // Only checks whether WRITE_EXTERNAL_STORAGE is granted to this
                            // package. When it is not, a toast asks the user to enable storage,
                            // and no permission request is made.
                            PackageManager mPackageManager = SettingActivity.this.getPackageManager();
                            boolean permission = (mPackageManager.checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, getPackageName())
                                    == PackageManager.PERMISSION_GRANTED);
                            if (permission) {
                                ExternalShell.openMobilePingActivity(SettingActivity.this);
                            } else {
                                ToastUtil.show(SettingActivity.this, "请打开存储权限再使用此功能");
                            }
                            break;
                        case 10:
                            // The last row, index 10, is the about row built with the version
                            // name.
                            speedStatisticEventCode("my_setUp_about", true);
                            ARouter.getInstance().build(RouterConfig.ACTIVITY_ABOUT).navigation();
                            break;
                        default:
                            break;
                    }
                }
            }
        });
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void onDestroy() {
        // Unregisters the update manager before super.onDestroy runs.
        PgyUpdateManager.unregister();
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate so the base-class creation work falls inside the
        // trace, and activityCreateEndIns marks its end afterwards. onRestart and onResume follow
        // the same begin, super, end pattern.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Reports the key code to NBS before the base class handles the key. The base class's
        // return value is passed back unchanged.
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
        // onStart and onStop report to NBSApplicationStateMonitor before calling super. onStart
        // also records its end marker after super.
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
