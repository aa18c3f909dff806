package com.brivitro.ztohand.user.account;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evrovel.zto.sys.R;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.security.inner.enhance.x;
import com.brivitro.zto_hand_data_center.db.User;
import com.brivitro.zto_hand_data_center.manager.UserManager;
import com.brivitro.ztohand.ui.ZZTActivity;

/**
 * Opened by route path; renaming this path breaks any navigation that uses the string.
 */
@Route(path = "/user/account")
@NBSInstrumented
public class AccountListActivity extends ZZTActivity implements BaseQuickAdapter.a_2, BaseQuickAdapter.c_2, AccountView {
    private static final String encodedText = "QWNjb3VudExpc3RBY3Rpdml0eSNvbkNyZWF0ZQ==~c3dpdGNoQWNjb3VudA==~5ZCm~5Z2a5oyB5YiH5o2i~5Z2a5oyB5re75Yqg~5Z2a5oyB6YCA5Ye6~5o+Q56S6~5piv~5pyJ5pWw5o2u5pyq5LiK5Lyg77yM5piv5ZCm56uL5Y2z5LiK5LygPw==~56Gu6K6k6YCA5Ye6Pw==~56uL5Y2z5LiK5Lyg~57yW6L6R~6K+l6LSm5Y+36L+Y5pyJ5pyq5LiK5Lyg5pWw5o2u77yM5Li65L+d6K+B5pWw5o2u5LiK5Lyg5Y+K5pe25oCn77yM6K+35YWI5oqK5pWw5o2u5LiK5Lyg5ZCO5YaN6L+b6KGM5YiH5o2i6LSm5Y+377yB~6LSm5Y+35re75Yqg5oiQ5YqfIQ==~6ZKx5YyF~";
    public NBSTraceUnit _nbs_trace;
    @BindView(R.id.accountRecycleView)
    RecyclerView accountRecycleView;
    private AccountAdapter adapter;
    /**
     * The screen starts outside edit mode.
     */
    private boolean editMode = false;
    private AccountPresenter presenter;
    @BindView(R.id.addAccount_tv)
    TextView tvAddAccount;
    @BindView(R.id.login_exit_bt)
    TextView tvLogout;
    /**
     * Holds the user manager the screen reads accounts from.
     */
    private UserManager userManager;

    private void switchAccount(User user) {
        x.v(83886822, this, user);
    }

    /**
     * These static helpers take the activity as an argument so the nested listener classes in this
     * package can reach its members.
     */
    static boolean access$3400(AccountListActivity activity) {
        return x.z(83886823, activity);
    }

    static boolean access$3500(AccountListActivity activity, boolean z) {
        return x.z(83886824, activity, z);
    }

    static AccountAdapter access$3600(AccountListActivity activity) {
        return (AccountAdapter) x.l(83886825, activity);
    }

    private void deleteAccount(User user) {
        x.v(83886826, this, user);
    }

    /**
     * Static entry points with no return value, called from nested classes with the activity
     * passed in.
     */
    static void access$3700(AccountListActivity activity) {
        x.v(83886827, activity);
    }

    static void access$3800(AccountListActivity activity) {
        x.v(83886828, activity);
    }

    static AccountPresenter access$3900(AccountListActivity activity) {
        return (AccountPresenter) x.l(83886829, activity);
    }

    private void initRecycler() {
        x.v(83886830, this);
    }

    private void bindListeners() {
        x.v(83886831, this);
    }

    private void refreshList() {
        x.v(83886832, this);
    }

    private void showLogoutDialog() {
        x.v(83886833, this);
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        x.v(83886846, this, baseQuickAdapter, view, i);
    }

    @Override
    public void a(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        x.v(83886834, this, baseQuickAdapter, view, i);
    }

    @Override
    public void showLoading() {
        x.v(83886835, this);
    }

    @Override
    public void hideLoading() {
        x.v(83886836, this);
    }

    @Override
    public int getContentViewId() {
        return x.i(83886837, this);
    }

    @Override
    public void showUserList() {
        x.v(83886838, this);
    }

    @Override
    public void initView(Bundle bundle) {
        x.v(83886839, this, bundle);
    }

    @Override
    protected boolean isRegisterEventBus() {
        return x.z(83886840, this);
    }

    @Override
    public void showError() {
        x.v(83886841, this);
    }

    public void onAccountSwitched() {
        x.v(83886842, this);
    }

    @Override
    protected void onActivityResult(int i, int i2, Intent intent) {
        x.v(83886843, this, i, i2, intent);
    }

    /**
     * Click targets are given as raw resource ids; these constants do not follow the views if the
     * resources are regenerated.
     */
    @OnClick({2131298202, 2131296407})
    public void onClick(View view) {
        x.v(83886844, this, view);
    }

    /**
     * Each lifecycle override from here on must call through to its superclass version, or Android
     * throws SuperNotCalledException.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        x.v(83886845, this, bundle);
    }

    /**
     * onPostCreate runs after onCreate and onStart, once the activity's own setup has finished.
     */
    @Override
    protected void onPostCreate(Bundle bundle) {
        x.v(83886847, this, bundle);
    }

    @Override
    protected void onRestart() {
        x.v(83886849, this);
    }

    @Override
    protected void onStart() {
        x.v(83886851, this);
    }

    @Override
    protected void onResume() {
        x.v(83886850, this);
    }

    /**
     * onPostResume runs after onResume has completed.
     */
    @Override
    protected void onPostResume() {
        x.v(83886848, this);
    }

    @Override
    protected void onStop() {
        x.v(83886852, this);
    }
}
