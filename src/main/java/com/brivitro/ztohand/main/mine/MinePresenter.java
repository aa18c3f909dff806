/*
 * Presenter for the "mine" screen. It reads and refreshes the online user through UserManager. It
 * loads a rank summary only when a remote switch allows it, and it chains a deposit-account query
 * into an employee-info report whose amounts go to the view. It also maps action codes to view
 * entries and keeps a per-employee, per-day marker in shared preferences so the real-person dialog
 * query is skipped after a cancel that day. All results reach the screen through the MineRankView
 * that the constructor takes.
 */
package com.brivitro.ztohand.main.mine;

import android.content.Context;

import com.brivitro.base.net.Response;
import com.brivitro.base.net.callback.NetCallback;
import com.brivitro.base.ui.BasePresenterImpl;
import com.brivitro.base.ui.IOldBaseView;
import com.brivitro.base.utils.DateUtil;
import com.brivitro.base.utils.StringUtil;
import com.brivitro.zto_hand_data_center.db.User;
import com.brivitro.zto_hand_data_center.manager.ManagerContainer;
import com.brivitro.zto_hand_data_center.manager.UserManager;
import com.brivitro.zto_hand_data_center.sp.ShareManager;
import com.brivitro.ztohand.api.entity.response.RankResponse;
import com.brivitro.base.utils.ICallBack;
import com.brivitro.ztohand.api.HandApiClient;
import com.brivitro.ztohand.api.ObstructedBillQuery;
import com.brivitro.ztohand.api.RankApi;
import com.brivitro.ztohand.utils.RealPersonManager;

import java.util.HashMap;
import java.util.Map;

public class MinePresenter extends BasePresenterImpl {
    MineRankView view;
    private Context context;
    int pendingAction = -1;

    public MinePresenter(Context context, IOldBaseView iBaseView) {
        super(context, iBaseView);
        this.context = context;
        // The view is cast to MineRankView, so passing any other IOldBaseView throws
        // ClassCastException when the presenter is built.
        this.view = (MineRankView) iBaseView;
    }

    public User getCurrentUser() {
        return ManagerContainer.get(UserManager.class).getOnLineUser();
    }

    /**
     * Both success and error call finishRefresh, so the refresh indicator stops whether or not the
     * user update worked.
     */
    public void refreshUser() {
        ManagerContainer.get(UserManager.class).updateOnLineUser(new ICallBack() {
            @Override
            public void onSuccess(Object o) {
                view.finishRefresh();
            }

            @Override
            public void onError(String s) {
                view.finishRefresh();
            }
        });
    }

    public void loadRank() {
        // When the switch is off, no request is sent and the view gets three empty strings.
        if (!com.brivitro.ztohand.config.SwitchConfig.getInstance().getSwitch("courier_grow_client_switch")) {
            view.showRank("", "", "");
            return;
        }
        RankApi.queryRank(new NetCallback<Response<RankResponse>>() {
            @Override
            public void onSuccess(Response<RankResponse> rankResponse) {
                // A response that reports failure or carries no result is shown the same way as a
                // network failure.
                if (rankResponse.isSuccess() && rankResponse.getResult() != null) {
                    String url = rankResponse.getResult().getUrl();
                    String h5Url = "";
                    if (!StringUtil.isEmpty(url)) {
                        String[] parts = url.split("://");
                        if (parts != null && parts.length == 2) {
                            String biz = parts[0];
                            String path = parts[1];
                            String indexUrl = com.brivitro.ztohand.web.hybrid.H5PackageUtil.getIndexUrl(biz);
                            h5Url = indexUrl + "#/" + path;
                            com.brivitro.ztohand.web.hybrid.H5PackageUtil.ensureBizReady(biz);
                        }
                    }
                    // The show text and level image are passed even when h5Url stayed empty.
                    view.showRank(rankResponse.getResult().getShowText(), rankResponse.getResult().getLevelImg(), h5Url);
                } else {
                    view.showRankError("本月综合排名 --", "网络异常，请检查网络");
                }
            }

            @Override
            public void onFail(int i, String s) {
                view.showRankError("本月综合排名 --", "网络异常，请检查网络");
            }
        });
    }

    public void loadEmployeeInfo() {
        User user = getCurrentUser();
        // With no online user the query still runs, with an empty employee code.
        String empCode = "";
        if (null != user) {
            empCode = user.getEmpCode();
        }
        final String fEmpCode = empCode;
        // The map starts empty here and is filled only when reportEvent gets a successful
        // response.
        final Map<String, String> employeeInfo = new HashMap<>();
        // The deposit-account result is not read. reportEvent runs on both success and failure, so
        // the report request always follows this query.
        ObstructedBillQuery.queryDepositAccount(fEmpCode, new NetCallback() {
            @Override
            public void onSuccess(Object o) {
                reportEvent(fEmpCode, employeeInfo);
            }

            @Override
            public void onFail(int i, String s) {
                reportEvent(fEmpCode, employeeInfo);
            }
        });


    }

    /**
     * Merges the server's map into employeeInfo and passes the map to showAmounts. On failure or
     * an unsuccessful response the view is not called.
     */
    final void reportEvent(String employeeId, final Map<String, String> employeeInfo) {
        HandApiClient.getInstance().reportEmployeeInfo(employeeId, new NetCallback<Response<Map<String, String>>>() {
            @Override
            public void onSuccess(Response<Map<String, String>> response) {
                // the courier's amounts by type (amounttype_purse, amounttype_advance)
                if (response.isSuccess() && response.getResult() != null) {
                    // putAll replaces any entries that already have the same key.
                    employeeInfo.putAll(response.getResult());
                    view.showAmounts(employeeInfo);
                }
            }

            @Override
            public void onFail(int i, String s) {
            }
        });
    }


    /**
     * Each of four fixed codes opens its own view entry. Any other value falls back to
     * showDefaultEntry.
     */
    public void handleAction(int basId) {
        switch (basId) {
            case 100:
                view.showFirstEntry();
                break;
            case 101:
                view.showSecondEntry();
                break;
            case 102:
                view.showThirdEntry();
                break;
            case 103:
                view.showFourthEntry();
                break;
            default:
                view.showDefaultEntry();
                break;
        }

    }

    public void verifyRealPerson() {
        // The stored Context is cast to Activity, so a presenter built with a non-Activity context
        // throws here and in checkRealPerson.
        RealPersonManager.startVerification((android.app.Activity) context, new RealPersonManager.Callback() {
            @Override
            public void onResult(int resultCode, String message) {
            }
        });
    }

    public void checkRealPerson() {
        RealPersonManager.checkValidity((android.app.Activity) context, new RealPersonManager.Callback() {
            @Override
            public void onResult(int resultCode, String message) {
            }
        });
    }

    /**
     * 今日取消实人，按工号当日持久化
     */
    public void cancelRealPersonToday() {
        // The marker is the employee code joined to today's formatted date. It is stored under one
        // shared key, so it overwrites any earlier marker, including one for another employee.
        String today = DateUtil.formatYMD(new java.util.Date(System.currentTimeMillis()));
        User u = getCurrentUser();
        String empCode = u != null ? u.getEmpCode() : "";
        ShareManager.getInstance().putString("RealPersonCancelDate", empCode + today);
    }

    /**
     * 检查今日是否已取消实人提示
     */
    public boolean isRealPersonCancelledToday() {
        String saved = ShareManager.getInstance().getString("RealPersonCancelDate");
        String today = DateUtil.formatYMD(new java.util.Date(System.currentTimeMillis()));
        User u = getCurrentUser();
        String empCode = u != null ? u.getEmpCode() : "";
        // This is true only for the same employee on the same day. With no online user, the empty
        // code plus today matches a marker that was also saved with no user.
        return (empCode + today).equals(saved);
    }

    public void checkRealPersonPrompt() {
        if (!RealPersonManager.shouldShowPrompt()) {
            return;
        }
        showRealPersonDialog();
    }

    public void checkRealPersonStatus() {
        // The prompt shows only when checking is enabled and verification is also required.
        if (RealPersonManager.isCheckEnabled()) {
            if (RealPersonManager.isVerificationRequired()) {
                view.showRealPersonPrompt();
            }
        }
    }

    private void showRealPersonDialog() {
        // Once the user has cancelled today, no status query is sent.
        if (isRealPersonCancelledToday()) {
            return;
        }
        com.brivitro.ztohand.api.HandApiClient.getInstance().queryRealPersonStatus(new NetCallback() {
                @Override
                public void onSuccess(Object o) {
                }

                @Override
                public void onFail(int code, String message) {
                }
            });
    }

    public void queryData(String empCode) {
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
