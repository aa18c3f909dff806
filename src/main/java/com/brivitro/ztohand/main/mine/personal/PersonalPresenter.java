/*
 * Presenter for the personal page. It maps action codes to dialogs on the PersonalView, sends
 * verified users to RealPersonInfoActivity and starts authentication or verification through
 * RealPersonManager for everyone else. It keeps a per-employee, per-day cancel marker in shared
 * preferences that decides whether the status query is sent. The stored Context is cast to
 * Activity for each RealPersonManager call and for the activity launch, so it must be an Activity.
 */
package com.brivitro.ztohand.main.mine.personal;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.brivitro.base.net.callback.NetCallback;
import com.brivitro.base.ui.BasePresenterImpl;
import com.brivitro.base.utils.DateUtil;
import com.brivitro.zto_hand_data_center.db.User;
import com.brivitro.zto_hand_data_center.manager.ManagerContainer;
import com.brivitro.zto_hand_data_center.manager.UserManager;
import com.brivitro.zto_hand_data_center.sp.ShareManager;
import com.brivitro.ztohand.api.HandApiClient;
import com.brivitro.ztohand.main.mine.realperson.RealPersonInfoActivity;
import com.brivitro.ztohand.utils.RealPersonManager;

import java.util.Date;

public class PersonalPresenter extends BasePresenterImpl {
    PersonalView view;
    private Context context;
    int pendingAction = -1;

    public PersonalPresenter(Context context, PersonalView iBaseView) {
        super(context, iBaseView);
        this.context = context;
        this.view = iBaseView;
    }

    public User getCurrentUser() {
        return ManagerContainer.get(UserManager.class).getOnLineUser();
    }

    /**
     * Each of four fixed codes maps to its own view dialog. Any other code calls showDismissed.
     */
    public void handleAction(int basId) {
        switch (basId) {
            case 100:
                view.showRealPersonTip();
                break;
            case 101:
                view.showCancelRecord();
                break;
            case 102:
                view.showVerifyDialog();
                break;
            case 103:
                view.showRetryDialog();
                break;
            default:
                view.showDismissed();
                break;
        }

    }

    public void onVerifyStatus(String status) {
        // TextUtils.equals treats a null status as not matching, so null goes to the
        // authentication branch.
        if (TextUtils.equals(status, "已认证")) {
            openRealPersonInfo();
        } else {
            RealPersonManager.startAuthentication((Activity) context, new RealPersonManager.Callback() {
                @Override public void onResult(int resultCode, String message) { }
            });
        }
    }

    public void startVerify() {
        RealPersonManager.startVerification((Activity) context, new RealPersonManager.Callback() {
            @Override
            public void onResult(int resultCode, String message) {
            }
        });
    }

    public void startRealPersonCheck() {
        RealPersonManager.checkValidity((Activity) context, new RealPersonManager.Callback() {
            @Override
            public void onResult(int resultCode, String message) {
            }
        });
    }

    /**
     * The intent is built from the Activity-cast context and started from that same context.
     */
    final void openRealPersonInfo() {
        Intent intent = new Intent((Activity) context, RealPersonInfoActivity.class);
        context.startActivity(intent);
    }

    public void recordCancelToday() {
        String today = DateUtil.formatYMD(new Date(System.currentTimeMillis()));
        User u = getCurrentUser();
        String empCode = u != null ? u.getEmpCode() : "";
        // This key and value format match MinePresenter's cancel marker, so a cancel recorded on
        // either screen is seen by both.
        ShareManager.getInstance().putString("RealPersonCancelDate", empCode + today);
    }

    public boolean isCancelledToday() {
        String saved = ShareManager.getInstance().getString("RealPersonCancelDate");
        String today = DateUtil.formatYMD(new Date(System.currentTimeMillis()));
        User u = getCurrentUser();
        String empCode = u != null ? u.getEmpCode() : "";
        // This matches only for the same employee code and the same formatted date. A new day or a
        // different user returns false.
        return (empCode + today).equals(saved);
    }

    private void showCancelDialog() {
        // Skips the status query when a cancel is already recorded for this employee today.
        if (isCancelledToday()) {
            return;
        }
        HandApiClient.getInstance().queryRealPersonStatus(new NetCallback() {
            @Override
            public void onSuccess(Object o) {
            }

            @Override
            public void onFail(int code, String message) {
            }
        });
    }

    public void queryRecord(String empCode) {
        // Passes the given employee code through to the function-module query.
        HandApiClient.getInstance().queryFunctionModules(empCode, new NetCallback() {
            @Override
            public void onSuccess(Object o) {
            }

            @Override
            public void onFail(int code, String message) {
            }
        });
    }
}
