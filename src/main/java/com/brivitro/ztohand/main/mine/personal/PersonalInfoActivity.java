/*
 * Shows the signed-in user's profile fields, real-person verification state and service-point
 * binding. Local fields come from the stored account; remote state is fetched by a presenter that
 * answers through the PersonalInfoView callbacks below. initView creates the presenter and fills
 * local fields; onResume refills them and asks the presenter to refresh, and its service-point
 * answer is kept in servicePointsBound for later building the web page address opened from that
 * row. Tapping the verification row asks RealPersonManager about expiry, then has the presenter
 * check for a pending review, which leads to the status and alert callbacks. Lifecycle and input
 * overrides also report to a performance-monitoring agent.
 */
package com.brivitro.ztohand.main.mine.personal;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.brivitro.base.ui.ZZTActivity;
import com.brivitro.base.ui.widget.ZTODialog;
import com.brivitro.base.utils.AccountUtil;
import com.brivitro.base.utils.Util;
import com.brivitro.ui.R;
import com.brivitro.zto_hand_data_center.db.User;
import com.brivitro.ztohand.api.entity.response.ServicePointsBindInfo;
import com.brivitro.ztohand.utils.RealPersonManager;
import com.brivitro.ztohand.web.WebLauncher;
import com.brivitro.ztohand.web.WebUrls;

@NBSInstrumented
public class PersonalInfoActivity extends ZZTActivity implements PersonalInfoView {

    /**
     * Written only by onServicePointsInfo; it stays false until the first answer, so a tap before
     * then opens the page with isBind=false.
     */
    private boolean servicePointsBound;

    @BindView(com.brivitro.voip.R.id.toolbar_title) TextView toolbar_title;
    @BindView(R.id.toolbar) Toolbar toolbar;

    @BindView(com.evrovel.zto.sys.R.id.item_personalInfo_text_name) TextView tvName;
    @BindView(com.evrovel.zto.sys.R.id.item_personalInfo_text_empCode) TextView tvEmpCode;
    @BindView(com.evrovel.zto.sys.R.id.item_personalInfo_text_moible) TextView tvMoible;
    @BindView(com.evrovel.zto.sys.R.id.item_personalInfo_text_snCode) TextView tvSnCode;
    @BindView(com.evrovel.zto.sys.R.id.item_personalInfo_text_realState) TextView tvRealState;
    @BindView(com.evrovel.zto.sys.R.id.tvServicePoints) TextView tvServicePoints;

    /**
     * onResume dereferences it, so initView must have run before the first resume.
     */
    PersonalInfoPresenter presenter;
    String pendingTag;

    @Override public int getContentViewId() {
        return com.evrovel.zto.sys.R.layout.activity_personalinfo;
    }

    @Override public void initView(Bundle savedInstanceState) {
        presenter = new PersonalInfoPresenter(this, this);

        pageCode = "my_personalInf_page";
        initToolbar();
        // Fills the fields once at setup; onResume runs it again, so values changed while the
        // screen was hidden are picked up.
        refreshUserInfo();
        findViewById(com.evrovel.zto.sys.R.id.item_personalInfo_authentication_LinearLayout).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // Both the validity result and the expiry days are ignored: any answer leads to
                // the presenter's pending check, and an error does nothing.
                RealPersonManager.containExpiredDays(new RealPersonManager.ResultBlock() {
                    @Override public void onResult(boolean contvaild, int expiredday) {
                        presenter.checkPending();
                    }

                    @Override public void onError() {
                    }
                });
            }
        });
    }

    private void initToolbar() {
        setLightTintBar();
        initTintBar(R.color.UI_C_FFFFFF);
        toolbar_title.setText(com.evrovel.zto.sys.R.string.personalinfo);
        toolbar_title.setTextColor(getResources().getColor(com.brivitro.voip.R.color.gray_3));
        toolbar_title.setTextSize(18);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        toolbar.setBackgroundResource(R.color.UI_C_FFFFFF);
        toolbar.setNavigationIcon(com.evrovel.zto.sys.R.mipmap.icon_back_brown);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow only closes this screen.
                finish();
            }
        });
    }

    @Override protected void onResume() {
        // Instrumentation begin and end hooks bracket both super and the refresh work so the whole
        // resume is timed.
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        // Runs on every resume, the first included, so the local reread and the remote refresh
        // happen even right after creation.
        refreshUserInfo();
        presenter.refresh();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    private void refreshUserInfo() {
        User user = AccountUtil.getOnlineUser();
        // With no online user the profile fields keep their layout values, but the verification
        // label below is still set.
        if (user != null) {
            tvName.setText(user.getEmpName());
            tvEmpCode.setText(user.getEmpCode());
            tvMoible.setText(user.getMobile());
            tvSnCode.setText(user.getMobileSn());
        }

        // Uses only the locally known flag; presenter callbacks may overwrite this label once the
        // remote state arrives.
        if (!RealPersonManager.isVerified()) {
            tvRealState.setText("");
            tvRealState.setTextColor(getResources().getColor(com.evrovel.zto.sys.R.color.C_FF7E00));
        } else {
            tvRealState.setText("");
        }
    }

    @Override public void onServicePointsInfo(ServicePointsBindInfo info) {
        // The answer arrives asynchronously, so it is dropped when Util.isActivityFinish reports
        // the screen as finishing, leaving views untouched.
        if (Util.isActivityFinish(this)) return;
        // A null info means not bound; any non-null object counts as bound, whatever its contents.
        servicePointsBound = info != null;
        if (servicePointsBound) {
            tvServicePoints.setText("");
            tvServicePoints.setTextColor(getResources().getColor(com.brivitro.scanner.R.color.C_333));
        } else {
            tvServicePoints.setText("");
            tvServicePoints.setTextColor(getResources().getColor(com.evrovel.zto.sys.R.color.C_FF7E00));
        }
    }

    @Override public void showRealPersonPending() {
        tvRealState.setText("");
        tvRealState.setTextColor(getResources().getColor(com.evrovel.zto.sys.R.color.C_FF7E00));
    }

    @Override public void showRealPersonVerified() {
        tvRealState.setText("");
        tvRealState.setTextColor(getResources().getColor(com.brivitro.voip.R.color.gray_3));
    }

    /**
     * Failed, error and not-found all fall back to the same pending appearance as a review in
     * progress.
     */
    @Override public void onAuthFailed() {
        showRealPersonPending();
    }

    @Override public void onAuthError() {
        showRealPersonPending();
    }

    @Override public void onAuthNotFound() {
        showRealPersonPending();
    }

    @Override public void onUnverifiedCount(int count) {
        showUnverifiedAlert(count);
    }

    @Override public void showPlainAlert() {
        showConfirmAlert(false);
    }

    @Override public void showHighlightAlert() {
        showConfirmAlert(true);
    }

    @Override public void onNotice(String message) {
    }

    private void showUnverifiedAlert(int unverifiedCount) {
        // A positive count becomes its decimal text as the fourth argument, so 3 gives "3"; zero
        // or a negative count gives the empty label.
        boolean showRealAuthFallbackAlert = unverifiedCount > 0;
        String message = unverifiedCount > 0 ? unverifiedCount + "" : "";
        showAlertDialog(false,
                "",
                "\u4f60\u8fd8\u672a\u5b8c\u6210\u5b9e\u4eba\u8ba4\u8bc1\uff0c\u5b8c\u6210\u8ba4\u8bc1\u540e\u624d\u80fd\u67e5\u770b\u6211\u7684",
                !showRealAuthFallbackAlert ? "" : message,
                new ZTODialog.OnClickListener() {
                    @Override public void onClick(ZTODialog dialog, int which) {
                    }
                },
                "",
                new ZTODialog.OnClickListener() {
                    @Override public void onClick(ZTODialog dialog, int which) {
                    }
                });
    }

    private void showConfirmAlert(boolean needImprove) {
        String title = "";
        // needImprove selects both the content and the positive button label; title and negative
        // label do not depend on it.
        String content = needImprove ? "" : "";
        String negativeAction = "";
        String positiveAction = needImprove ? "" : "";
        showAlertDialog(false,
                title,
                content,
                negativeAction,
                new ZTODialog.OnClickListener() {
                    @Override public void onClick(ZTODialog dialog, int which) {
                    }
                },
                positiveAction,
                new ZTODialog.OnClickListener() {
                    @Override public void onClick(ZTODialog dialog, int which) {
                    }
                });
    }

    @OnClick({com.evrovel.zto.sys.R.id.llServicePoints})
    public void onClick(View view) {
        // Every enter is matched by the exit after the switch, for any view id.
        NBSActionInstrumentation.onClickEventEnter(view, this);
        switch (view.getId()) {
            case com.evrovel.zto.sys.R.id.llServicePoints:
                // The binding state travels as a query parameter, so a bound account opens
                // SERVICE_POINTS + "?isBind=true".
                String params = servicePointsBound ? "?isBind=true" : "?isBind=false";
                WebLauncher.launch(this, WebUrls.SERVICE_POINTS + params);
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate so the creation work falls inside the traced span.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Each key press is reported before the default handling decides the result.
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    public NBSTraceUnit _nbs_trace;

    @Override
    protected void onRestart() {
        // Restart hooks wrap super.onRestart so its duration is measured.
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onStart() {
        // The start is reported to the state monitor before super.onStart and closed after it.
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        // The stop is reported to the state monitor before the framework's own stop handling.
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();

    }
}
