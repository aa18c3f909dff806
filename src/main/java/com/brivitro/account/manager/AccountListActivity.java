/*
 * Shows the stored accounts and lets the user switch to one, add one, delete one, or log out. The
 * title-bar button toggles editMode, which is passed to the adapter and stops row taps from
 * switching accounts. Adding, logging out and switching each first ask accountSwitchGuard whether
 * unuploaded data exists, and if so offer an upload through AccountSessionManager instead. The add
 * flow opens the login route with request code 1001. onActivityResult then refreshes the list and
 * posts zapp/sync/afterAddAccount. Refreshes requested through AccountListCallback are posted to
 * the UI thread.
 */
package com.brivitro.account.manager;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;
import com.brivitro.account.R;
import com.brivitro.account.R2;
import com.brivitro.account.session.AccountSessionManager;
import com.brivitro.base.ui.ZZTBusinessUnifiedTitleActivity;
import com.brivitro.base.zbus.ZBus;
import com.brivitro.toolbox.util.SerializableUtil;
import com.brivitro.zto_hand_data_center.db.User;

import java.util.HashMap;
import java.util.Map;

@Route(path = "/account/manager")
public class AccountListActivity extends ZZTBusinessUnifiedTitleActivity implements AccountListCallback, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener {
    @BindView(R2.id.accountRecycleView)
    RecyclerView accountRecycleView;
    @BindView(R2.id.login_exit_bt)
    TextView tvLogout;
    @BindView(R2.id.addAccount_tv)
    TextView tvAddAccount;
    /**
     * Created in initView with this activity passed for both constructor arguments. It answers
     * hasUnuploadedData and performs the account switch.
     */
    AccountSwitchGuard accountSwitchGuard;
    AccountListAdapter accountAdapter;
    /**
     * False when the screen opens. The toolbar button flips it and onAddAccountClick clears it.
     * While true, onItemClick ignores taps.
     */
    boolean editMode = false;

    @Override
    public int getContentViewId() {
        return R.layout.zaccount_activity_account_list;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initTitleBar(R.string.zaccount_manager);
        //编辑
        setToolbarRight("编辑", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After each flip the adapter gets the new mode, so the rows match the flag.
                // accountAdapter is created later in initRecyclerView, so this listener depends on
                // initView having finished before any tap.
                if (editMode) {
                    initTitleBar("编辑");
                    editMode = false;
                } else {
                    initTitleBar("完成");
                    editMode = true;
                }
                accountAdapter.setEditMode(editMode);
            }
        });

        accountSwitchGuard = new AccountSwitchGuard(this, this);
        initRecyclerView();
    }

    /**
     * ButterKnife binds both views here by R2 ids, while the dispatch below compares against R
     * ids.
     */
    @OnClick({R2.id.login_exit_bt, R2.id.addAccount_tv})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.login_exit_bt) {
            showExitDialog();
        } else if (id == R.id.addAccount_tv) {
            onAddAccountClick();
        }
    }

    @Override
    public void onAddAccountClick() {
        // Edit mode is left before navigating, so the list is back in normal mode when the login
        // screen returns.
        if (editMode) {
            initTitleBar("编辑");
            editMode = false;
            accountAdapter.setEditMode(editMode);
        }
        // With unuploaded data, the positive button only starts the upload and does not open the
        // login screen. Only the negative button continues to add the account.
        if (accountSwitchGuard.hasUnuploadedData()) {
            new AlertDialog.Builder(this).setTitle("提示").
                    setMessage("有数据未上传，是否立即上传?").
                    setNegativeButton("坚持添加", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            //什么也不做，跳转添加页面
                            startAddAccountLogin();
                        }
                    }).
                    setPositiveButton("立即上传", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            //执行上传程序
                            AccountSessionManager.getInstance().uploadData(AccountListActivity.this);
                        }
                    }).
                    show();
        } else {
            startAddAccountLogin();
        }
    }

    /**
     * Opens the login route with add_account set to true. The request code 1001 is the value
     * onActivityResult checks before refreshing.
     */
    @Override
    public void startAddAccountLogin() {
        //跳转添加页面
        ARouter.getInstance().build("/account/login").withBoolean("add_account", true).navigation(this, 1001);
    }

    /**
     * 退出弹出框
     */
    private void showExitDialog() {
        // Same pattern as adding: with unuploaded data the user chooses between uploading and
        // logging out anyway. Otherwise a plain yes/no confirmation guards logout, and "否" just
        // dismisses the dialog.
        if (accountSwitchGuard.hasUnuploadedData()) {
            new AlertDialog.Builder(this).setTitle("提示").
                    setMessage("有数据未上传，是否立即上传?").
                    setNegativeButton("坚持退出", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            logout();
                        }
                    }).
                    setPositiveButton("立即上传", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            //执行上传程序
                            AccountSessionManager.getInstance().uploadData(AccountListActivity.this);
                        }
                    }).
                    show();
        } else {
            new AlertDialog.Builder(this).setTitle("提示").setMessage("确认退出?").
                    setNegativeButton("否", null).
                    setPositiveButton("是", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            logout();
                        }
                    }).show();
        }
    }

    /**
     * The beforeLogout bus call runs before the session manager logs out, so its handlers run
     * while the current session is still present. The page is closed last.
     */
    final void logout() {
        ZBus.callData(this, "zapp/sync/beforeLogout", null);
        AccountSessionManager.getInstance().logout();
        finish();
    }

    /**
     * 绑定适配器;创建分割线，添加分割线
     */
    private void initRecyclerView() {
        // Draws a one-dimension gray divider between rows and lays the rows out vertically. The
        // activity is the adapter's handler for both row clicks and child-view clicks.
        this.accountRecycleView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this).colorResId(R.color.gray_d9).sizeResId(R.dimen.dp_lib_1).build());
        this.accountRecycleView.setLayoutManager(new LinearLayoutManager(this));
        accountAdapter = new AccountListAdapter(R.layout.zaccount_item_accounts);
        accountAdapter.setOnItemClickListener(this);
        accountAdapter.setOnItemChildClickListener(this);
        this.accountRecycleView.setAdapter(accountAdapter);
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    public void closePage() {
        finish();
    }

    @Override
    public void refreshAccounts() {
        // Posted through runOnUiThread so the adapter is only touched on the main thread,
        // whichever thread invokes this callback.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                accountAdapter.refreshData();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from request 1001 counts. A cancelled login changes nothing,
        // and the null check covers a result arriving before initRecyclerView has built the
        // adapter.
        if (1001 == requestCode && resultCode == RESULT_OK) {
            if (accountAdapter != null) {
                accountAdapter.refreshData();
            }
            Map<String, Object> params = new HashMap<>();
            // The activity itself is handed to the bus target under the "_data" key.
            params.put("_data", this);
            ZBus.callData(this, "zapp/sync/afterAddAccount", params);
            toast("账号添加成功!");
        }
    }

    /**
     * A child-view click deletes the account at position i. The account is removed by its empCode,
     * and then the home-page cache stored under that code is deleted. For example, empCode "A1"
     * clears "key_home_page_config_data_A1". The list is refreshed afterwards so the row
     * disappears.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        //删除该账号信息
        User user = accountAdapter.getItem(i);
        String empCode = user.getEmpCode();
        AccountSessionManager.getInstance().removeAccount(empCode);
        //清空缓存
        SerializableUtil.remove("key_home_page_config_data_" + empCode);
        accountAdapter.refreshData();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // A tap switches accounts only outside edit mode, only when more than one account is
        // listed, and only for a user that is not already online. For example, with two accounts,
        // tapping the online one does nothing.
        if (editMode) {
            return;
        }
        if (accountAdapter.getData().size() == 1) {
            return;
        }
        User user = accountAdapter.getItem(position);
        if (user != null && !user.isOnLine()) {
            //这里提示数据上传，切换账号
            if (accountSwitchGuard.hasUnuploadedData()) {
                showUnuploadedDataDialog(user);
            } else {
                accountSwitchGuard.switchAccount(user);
                accountAdapter.refreshData();
            }
        }
    }

    /**
     * The user is captured by the "坚持切换" listener, so the switch still targets the tapped account
     * when the button is pressed later. "立即上传" uploads without switching.
     */
    private void showUnuploadedDataDialog(User user) {
        new AlertDialog.Builder(this).
                setTitle("提示").
                setMessage("该账号还有未上传数据，为保证数据上传及时性，请先把数据上传后再进行切换账号！").
                setPositiveButton("立即上传", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        AccountSessionManager.getInstance().uploadData(AccountListActivity.this);
                    }
                }).
                setNegativeButton("坚持切换", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        accountSwitchGuard.switchAccount(user);
                        accountAdapter.refreshData();
                    }
                }).show();
    }
}
