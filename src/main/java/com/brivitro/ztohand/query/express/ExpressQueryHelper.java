package com.brivitro.ztohand.query.express;

import android.app.Activity;
import android.text.TextUtils;

import com.brivitro.base.net.Response;
import com.brivitro.base.net.callback.NetCallback;
import com.brivitro.base.utils.AccountUtil;
import com.brivitro.base.zbus.ZBus;
import com.brivitro.zto_hand_data_center.sp.ShareManager;
import com.brivitro.ztohand.api.HandRequestApi;
import com.brivitro.ztohand.delivery.problemparts.api.entity.HistoryBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 快件查询：按单号查快件（EXPRESS_QUERY），查过的单号记在本机（每个工号最近 20 条），
 * 打开历史时刷新各单的状态（EXPRESS_QUERY_STATUS）
 */
public class ExpressQueryHelper {

    public static final String ACTION_EXPRESS_QUERY = "EXPRESS_QUERY";
    public static final String ACTION_EXPRESS_QUERY_STATUS = "EXPRESS_QUERY_STATUS";
    static final String KEY_HISTORY = "express_query_history_";
    static final int MAX_HISTORY = 20;
    static final int REQUEST_SCAN = 1011;

    private final ExpressQueryView view;

    public ExpressQueryHelper(ExpressQueryView view) {
        this.view = view;
    }

    /**
     * 记下查过的单号：放到最前，去重，最多 20 条
     */
    public static void recordQuery(String billCode) {
        if (TextUtils.isEmpty(billCode)) {
            return;
        }
        List<HistoryBean> history = readHistory();
        for (int i = history.size() - 1; i >= 0; i--) {
            if (billCode.equals(history.get(i).getBillCode())) {
                history.remove(i);
            }
        }
        HistoryBean bean = new HistoryBean();
        bean.setBillCode(billCode);
        history.add(0, bean);
        while (history.size() > MAX_HISTORY) {
            history.remove(history.size() - 1);
        }
        ShareManager.putList(historyKey(), history);
    }

    static List<HistoryBean> readHistory() {
        List<HistoryBean> history = ShareManager.getList(historyKey(), HistoryBean.class);
        return history == null ? new ArrayList<HistoryBean>() : history;
    }

    private static String historyKey() {
        return KEY_HISTORY + AccountUtil.getOnlineEmpCode();
    }

    public void loadHistory() {
        final List<HistoryBean> history = readHistory();
        view.showHistory(history);
        if (history.isEmpty()) {
            return;
        }
        List<String> billCodes = new ArrayList<>();
        for (HistoryBean bean : history) {
            billCodes.add(bean.getBillCode());
        }
        Map<String, Object> request = new HashMap<>();
        request.put("billCodes", billCodes);
        HandRequestApi.toNewRequest(ACTION_EXPRESS_QUERY_STATUS, HandRequestApi.toJson(request),
                new NetCallback<Response<List<HistoryBean>>>() {
                    @Override
                    public void onSuccess(Response<List<HistoryBean>> response) {
                        if (response != null && response.isStatus() && response.getResult() != null) {
                            view.updateStatus(response.getResult());
                        }
                    }

                    @Override
                    public void onFail(int code, String message) {
                        view.showError(message);
                    }
                });
    }

    /**
     * 查一个单号：查到时记入历史并打开快件详情，查不到时提示
     */
    public void queryBill(final String billCode) {
        if (TextUtils.isEmpty(billCode)) {
            view.showError("请先输入单号!");
            return;
        }
        view.showProgress("正在查询...");
        Map<String, String> request = new HashMap<>();
        request.put("billCode", billCode);
        HandRequestApi.toNewRequest(ACTION_EXPRESS_QUERY, HandRequestApi.toJson(request),
                new NetCallback<Response<HistoryBean>>() {
                    @Override
                    public void onSuccess(Response<HistoryBean> response) {
                        if (response == null || !response.isStatus()) {
                            view.showError(response == null ? "服务器繁忙，请稍后重试" : response.getMessage());
                            return;
                        }
                        view.dismissProgress();
                        recordQuery(billCode);
                        view.openExpressDetail(billCode);
                    }

                    @Override
                    public void onFail(int code, String message) {
                        view.showError(message);
                    }
                });
    }

    public void checkHistoryBill(HistoryBean bean) {
        queryBill(bean.getBillCode());
    }

    public void clearHistory() {
        ShareManager.putList(historyKey(), new ArrayList<HistoryBean>());
        view.showHistory(new ArrayList<HistoryBean>());
    }

    /**
     * 扫码取单号
     */
    public void startScan(Activity activity) {
        ZBus.navigate(activity, "/scan/billCode", REQUEST_SCAN, new ZBus.IResult() {
            @Override
            public void handResult(int resultCode, int requestCode, Object data) {
                if (resultCode == Activity.RESULT_OK && data instanceof String) {
                    view.handleBillCode((String) data);
                }
            }
        });
    }
}
