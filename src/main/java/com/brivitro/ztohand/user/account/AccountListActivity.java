/*
 * Account management screen. It shows every stored account, switches the online user on a row tap,
 * adds accounts through a login flow, deletes them in edit mode and logs out. initView fetches
 * UserManager and creates the presenter and adapter; the presenter then reports back through
 * showLoading, hideLoading, showUserList and showError. Before switching, adding or logging out,
 * hasUnuploadedData asks the sync route and, if data is pending, offers an upload through
 * UploadService. editMode is shared with the toolbar listener and the adapter through static
 * helpers, and the lifecycle overrides wrap their super calls with tracing instrumentation.
 */
package com.brivitro.ztohand.user.account;

import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evrovel.zto.sys.R;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.brivitro.base.ui.ZZTActivity;
import com.brivitro.base.utils.UMLogEvent;
import com.brivitro.base.zbus.ZBus;
import com.brivitro.zto_hand_data_center.db.User;
import com.brivitro.zto_hand_data_center.manager.ManagerContainer;
import com.brivitro.zto_hand_data_center.manager.UserManager;
import com.brivitro.ztohand.user.account2.AccountHelper;

@Route(path = "/user/account")
@NBSInstrumented
public class AccountListActivity extends ZZTActivity implements BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener, AccountView {
    private static final String encodedText = "QWNjb3VudExpc3RBY3Rpdml0eSNvbkNyZWF0ZQ==~c3dpdGNoQWNjb3VudA==~5ZCm~5Z2a5oyB5YiH5o2i~5Z2a5oyB5re75Yqg~5Z2a5oyB6YCA5Ye6~5o+Q56S6~5piv~5pyJ5pWw5o2u5pyq5LiK5Lyg77yM5piv5ZCm56uL5Y2z5LiK5LygPw==~56Gu6K6k6YCA5Ye6Pw==~56uL5Y2z5LiK5Lyg~57yW6L6R~6K+l6LSm5Y+36L+Y5pyJ5pyq5LiK5Lyg5pWw5o2u77yM5Li65L+d6K+B5pWw5o2u5LiK5Lyg5Y+K5pe25oCn77yM6K+35YWI5oqK5pWw5o2u5LiK5Lyg5ZCO5YaN6L+b6KGM5YiH5o2i6LSm5Y+377yB~6LSm5Y+35re75Yqg5oiQ5YqfIQ==~6ZKx5YyF~";
    public NBSTraceUnit _nbs_trace;
    @BindView(R.id.accountRecycleView)
    RecyclerView accountRecycleView;
    private AccountAdapter adapter;
    /**
     * While true, row taps do nothing, delete icons show and the toolbar reads 完成. Tapping the add
     * button resets it to false.
     */
    private boolean editMode = false;
    private AccountPresenter presenter;
    @BindView(R.id.addAccount_tv)
    TextView tvAddAccount;
    @BindView(R.id.login_exit_bt)
    TextView tvLogout;
    /**
     * Set in initView before initRecycler, which passes it to the adapter.
     */
    private UserManager userManager;

    /**
     * Used only when no data is pending. The switch-anyway path calls the presenter without this
     * analytics event.
     */
    private void switchAccount(User user) {
        UMLogEvent.onEvent("switchAccount");
        presenter.switchUser(user);
    }

    /**
     * These static helpers give the listener classes access to private state. access$3400 reads
     * editMode, access$3500 sets it and returns the new value, and access$3600 returns the
     * adapter.
     */
    static boolean access$3400(AccountListActivity activity) {
        return activity.editMode;
    }

    static boolean access$3500(AccountListActivity activity, boolean z) {
        return activity.editMode = z;
    }

    static AccountAdapter access$3600(AccountListActivity activity) {
        return activity.adapter;
    }

    /**
     * Deletes by employee code with no confirmation, then reloads the list from UserManager. The
     * adapter shows the icon only for offline users in edit mode.
     */
    private void deleteAccount(User user) {
        userManager.deleteUser(user.getEmpCode());
        refreshList();
    }

    /**
     * onActivityResult checks for request code 1001 to refresh the list and announce the new
     * account.
     */
    static void access$3700(AccountListActivity activity) {
        // 添加账号
        AccountHelper.getInstance().startLogin(activity, 1001);
    }

    /**
     * Starts the upload service by class name. The calling flow stops here, so the user has to
     * repeat the switch, add or logout afterwards.
     */
    static void access$3800(AccountListActivity activity) {
        // 执行上传程序
        activity.startService(new Intent().setClassName(activity, "com.brivitro.ztohand.service.UploadService"));
    }

    static AccountPresenter access$3900(AccountListActivity activity) {
        return activity.presenter;
    }

    /**
     * The activity handles both row taps and child clicks. userManager must already be set.
     */
    private void initRecycler() {
        adapter = new AccountAdapter(R.layout.zaccount_item_accounts, userManager);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemChildClickListener(this);
        accountRecycleView.setLayoutManager(new LinearLayoutManager(this));
        accountRecycleView.setAdapter(adapter);
    }

    /**
     * The toolbar right button starts as 编辑 and is made visible. AccountListActivity$1 toggles it.
     */
    private void bindListeners() {
        getToolbarRight().setText("编辑");
        getToolbarRight().setVisibility(View.VISIBLE);
        getToolbarRight().setOnClickListener(new AccountListActivity$1(this));
    }

    private void refreshList() {
        adapter.refresh();
    }

    private void showLogoutDialog() {
        // With pending data the choices are logout anyway or upload now. Otherwise a plain
        // confirmation appears, and its 否 button only closes the dialog.
        if (hasUnuploadedData()) {
            new AlertDialog.Builder(this).setTitle("提示").setMessage("有数据未上传，是否立即上传?")
                    .setNegativeButton("坚持退出", new AccountListActivity$4(this))
                    .setPositiveButton("立即上传", new AccountListActivity$5(this)).show();
        } else {
            new AlertDialog.Builder(this).setTitle("提示").setMessage("确认退出?")
                    .setNegativeButton("否", null)
                    .setPositiveButton("是", new AccountListActivity$6(this)).show();
        }
    }

    /**
     * 是否有未上传的数据
     */
    final boolean hasUnuploadedData() {
        // Boolean.TRUE.equals turns a null or non-Boolean route result into false, so with no
        // answer the action goes ahead.
        return Boolean.TRUE.equals(ZBus.callData(this, "zapp/sync/hasUploadDataTag", null));
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        // 编辑状态或只有一个账号时不切换
        if (editMode || adapter.getData().size() == 1) {
            return;
        }
        User user = (User) adapter.getItem(i);
        // getItem can return null for a bad position. The online user is already active, and a
        // running switch blocks a second one.
        if (user == null || user.isOnLine() || presenter.isSwitching()) {
            return;
        }
        // With pending data the choices are upload now or switch anyway. The analytics event fires
        // only on the direct path below.
        if (hasUnuploadedData()) {
            new AlertDialog.Builder(this).setTitle("提示")
                    .setMessage("该账号还有未上传数据，为保证数据上传及时性，请先把数据上传后再进行切换账号！")
                    .setPositiveButton("立即上传", new AccountListActivity$9(this))
                    .setNegativeButton("坚持切换", new AccountListActivity$8(this, user)).show();
        } else {
            switchAccount(user);
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        //删除该账号信息
        User user = (User) adapter.getItem(i);
        if (user != null) {
            deleteAccount(user);
        }
    }

    @Override
    public void showLoading() {
        // Uses the same progress text as AccountListActivity$8.
        showProgress("账户切换中...");
    }

    @Override
    public void hideLoading() {
        dismiss();
    }

    @Override
    public int getContentViewId() {
        return R.layout.zaccount_activity_account_list;
    }

    @Override
    public void showUserList() {
        refreshList();
        handler.post(new AccountListActivity$7(this));
    }

    @Override
    public void initView(Bundle bundle) {
        initTitleBar(R.string.zaccount_manager);
        // userManager must be set before initRecycler hands it to the adapter.
        userManager = ManagerContainer.get(UserManager.class);
        presenter = new AccountPresenter(this, this);
        initRecycler();
        bindListeners();
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    public void showError() {
        // Refreshes because switchUser already called setOnLineUser before the failure was
        // reported.
        toast("账户切换失败");
        refreshList();
    }

    public void onAccountSwitched() {
        // Same effect as showUserList: a refresh, then the posted success handling.
        showUserList();
    }

    @Override
    protected void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        // Only request 1001 with RESULT_OK counts as an added account. A cancel changes nothing.
        if (i == 1001 && i2 == RESULT_OK) {
            refreshList();
            toast("账号添加成功!");
        }
    }

    @OnClick({R.id.login_exit_bt, R.id.addAccount_tv})
    public void onClick(View view) {
        if (view.getId() == R.id.login_exit_bt) {
            showLogoutDialog();
        } else if (view.getId() == R.id.addAccount_tv) {
            // Adding leaves edit mode first, resetting flag, toolbar and adapter together as
            // AccountListActivity$1 does.
            if (editMode) {
                editMode = false;
                getToolbarRight().setText("编辑");
                adapter.setEditMode(false);
            }
            // With pending data the choices are add anyway or upload now. Otherwise the login
            // starts directly.
            if (hasUnuploadedData()) {
                new AlertDialog.Builder(this).setTitle("提示").setMessage("有数据未上传，是否立即上传?")
                        .setNegativeButton("坚持添加", new AccountListActivity$2(this))
                        .setPositiveButton("立即上传", new AccountListActivity$3(this)).show();
            } else {
                access$3700(this);
            }
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // The lifecycle overrides start and end tracing around each super call. onPostCreate and
        // onPostResume only delegate.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(bundle);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected void onPostCreate(Bundle bundle) {
        super.onPostCreate(bundle);
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
