package com.brivitro.ztohand.main;

import com.brivitro.base.net.Response;
import com.brivitro.base.net.callback.NetCallback;
import com.brivitro.base.utils.JsonUtil;
import com.brivitro.base.utils.ShareManager;
import com.brivitro.ztohand.api.HandApiClient;
import com.brivitro.ztohand.api.entity.request.AddressRequest;
import com.brivitro.ztohand.api.entity.request.MainADRequest;
import com.brivitro.ztohand.api.entity.response.AddressResponseAll;
import com.brivitro.ztohand.api.entity.response.ExamGradeResponse;
import com.brivitro.ztohand.api.entity.response.ExerciseResponse;
import com.brivitro.ztohand.api.entity.response.MainADResponse;
import com.brivitro.ztohand.app.AddressPicker;
import com.brivitro.ztohand.guide.StartAdvertisingActivity;
import com.brivitro.ztohand.messagecenter.model.response.RspMessageTypeQuery;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 首页框架的数据：广告（首页弹窗、下次启动页）、消息未读数、每日答题、省市区地址表。
 */
class MainPresenter {

    private final MainActivity view;

    MainPresenter(MainActivity view) {
        this.view = view;
    }

    static String today() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
    }

    /**
     * 首页弹窗广告马上展示；启动页广告存下，下次启动时展示（没有时清掉旧的）
     */
    void loadAds() {
        HandApiClient.getInstance().getAdImgLocation(new MainADRequest(MainADRequest.LOCATION_HOME), new NetCallback<Response<List<MainADResponse>>>() {
            @Override
            public void onSuccess(Response<List<MainADResponse>> response) {
                if (response.isSuccess() && response.getResult() != null && !response.getResult().isEmpty()
                        && !view.isFinishing() && !view.isAdShowing()) {
                    view.showAd(response.getResult().get(0));
                }
            }

            @Override
            public void onFail(int code, String message) {
                view.showNetworkError();
            }
        });
        HandApiClient.getInstance().getAdImgLocation(new MainADRequest(MainADRequest.LOCATION_START), new NetCallback<Response<List<MainADResponse>>>() {
            @Override
            public void onSuccess(Response<List<MainADResponse>> response) {
                if (!response.isSuccess()) {
                    return;
                }
                List<MainADResponse> ads = response.getResult();
                ShareManager.getInstance().putString(StartAdvertisingActivity.KEY_START_AD,
                        ads == null || ads.isEmpty() ? "" : JsonUtil.toJson(ads.get(0)));
            }

            @Override
            public void onFail(int code, String message) {
            }
        });
    }

    /**
     * 各类消息未读数之和
     */
    void loadUnreadCount() {
        HandApiClient.getInstance().queryMsgTypes(new NetCallback<Response<List<RspMessageTypeQuery>>>() {
            @Override
            public void onSuccess(Response<List<RspMessageTypeQuery>> response) {
                if (!response.isSuccess() || response.getResult() == null) {
                    return;
                }
                int unread = 0;
                for (RspMessageTypeQuery type : response.getResult()) {
                    unread += type.getUnreadCount();
                }
                view.showUnreadCount(unread);
            }

            @Override
            public void onFail(int code, String message) {
            }
        });
    }

    /**
     * 开放练手答题时：今天没答完显示首页答题入口；没通过考试且今天还没提醒过时弹出答题提醒
     */
    void checkDailyAnswer() {
        final ShareManager shareManager = ShareManager.getInstance();
        if (!today().equals(shareManager.getString(ShareManager.KEY_DAILY_ANSWER_DATE))) {
            shareManager.putBoolean(ShareManager.KEY_FINISH_DAILY_ANSWER, false);
        }
        HandApiClient.getInstance().getExerciseSwitch(new NetCallback<Response<ExerciseResponse>>() {
            @Override
            public void onSuccess(Response<ExerciseResponse> response) {
                boolean open = response.isSuccess() && response.getResult() != null && response.getResult().isOpen();
                view.setAnswerEntryVisible(open && !shareManager.getBoolean(ShareManager.KEY_FINISH_DAILY_ANSWER));
                if (open) {
                    loadExamGrade();
                }
            }

            @Override
            public void onFail(int code, String message) {
            }
        });
    }

    private void loadExamGrade() {
        HandApiClient.getInstance().getExamGrade("APP", new NetCallback<Response<ExamGradeResponse>>() {
            @Override
            public void onSuccess(Response<ExamGradeResponse> response) {
                ExamGradeResponse grade = response.getResult();
                if (!response.isSuccess() || grade == null || grade.isPass() || grade.getTimes() <= 0) {
                    return;
                }
                ShareManager.getInstance().putInt(ShareManager.KEY_TOTAL_ANSWER_CHANCE, grade.getTimes());
                if (!today().equals(ShareManager.getInstance().getString(ShareManager.KEY_DAILY_ANSWER_DATE))
                        && !view.isFinishing()) {
                    view.showTestDialog(grade.getTimes());
                }
            }

            @Override
            public void onFail(int code, String message) {
            }
        });
    }

    /**
     * 省市区地址表：本机还没有时下载（QUERY_AREA），组成省、市、区三级后存入 AddressPicker
     */
    void loadAddresses() {
        if (!AddressPicker.getInstance().isAddressEmpty()) {
            return;
        }
        HandApiClient.getInstance().queryArea(new AddressRequest(), new NetCallback<Response<AddressResponseAll>>() {
            @Override
            public void onSuccess(Response<AddressResponseAll> response) {
                if (response.isStatus() && response.getResult() != null && response.getResult().getAddress() != null) {
                    AddressPicker.getInstance().saveAddresses(AddressPicker.buildAddressTree(response.getResult().getAddress()));
                }
            }

            @Override
            public void onFail(int code, String message) {
            }
        });
    }
}
