/*
 * Wraps the deposit-account and obstructed-bill requests of the handheld API. The deposit lookups
 * send an employee code under DEPOSIT_ACCOUNT_FIND and turn the BalanceStatus into a yes/no
 * answer, where any status other than 1 counts as true; one variant also stores the status on the
 * online user. queryLimitedBillCodes splits bill codes into pages of PAGE_SIZE and sends each page
 * through queryObstructedBills. collectObstructResults gathers the page answers in the singleton's
 * shared count, resultList and forbidReason until every page has reported, then hands back the
 * unobstructed codes.
 */
package com.brivitro.ztohand.api;

import com.evrovel.device.tool.GsonUtils;
import com.google.gson.JsonObject;
import com.telrovik.RecordLogger;
import com.brivitro.base.app.Log;
import com.brivitro.base.net.Response;
import com.brivitro.base.net.ZTONet;
import com.brivitro.base.net.callback.NetCallback;
import com.brivitro.base.utils.CollectionUtil;
import com.brivitro.base.utils.JsonUtil;
import com.brivitro.zto_hand_data_center.db.User;
import com.brivitro.zto_hand_data_center.manager.ManagerContainer;
import com.brivitro.zto_hand_data_center.manager.UserManager;
import com.brivitro.ztohand.api.entity.request.BalanceStatus;
import com.brivitro.ztohand.api.entity.response.BillObstructResponse;
import com.brivitro.ztohand.pickup.collection.history.PreDepositBalance;
import com.brivitro.ztohand.user.data.DataManager;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 如遇包裹滞留需要拦截揽件此接口
 */
public class ObstructedBillQuery extends HandRequestApi {

    public static final String DEPOSIT_ACCOUNT_FIND_CODE = "DEPOSIT_ACCOUNT_FIND";
    public static final String BILL_CODE_OBSTRUCTED_CODE = "BILL_CODE_OBSTRUCTED";

    /**
     * Single eagerly built instance, so the batch fields below are shared by every caller of
     * queryLimitedBillCodes.
     */
    private static ObstructedBillQuery instance = new ObstructedBillQuery();
    /**
     * Most bill codes sent in one BILL_CODE_OBSTRUCTED request; longer lists are split into pages
     * of this size.
     */
    private static final int PAGE_SIZE = 200;
    //滞留理由
    private String forbidReason = null;

    /**
     * Pages answered so far in the current batch, compared with the page total to decide when to
     * report.
     */
    private AtomicInteger count = new AtomicInteger(0);
    /**
     * Unobstructed codes gathered across pages until the batch is reported, then cleared.
     */
    private List<String> resultList = new ArrayList<>();

    private ObstructedBillQuery() {
    }

    public static ObstructedBillQuery getInstance() {
        return instance;
    }

    /**
     * 查询押金账户
     */
    public static void queryDepositAccount(String code, NetCallback<Response<BalanceStatus>> callback) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("empCode", code);
        ZTONet.client().request(URL, formRequest(DEPOSIT_ACCOUNT_FIND_CODE, toJson(jsonObject)), callback);
    }

    /**
     * 查询押金账户
     */
    public static void queryPreDepositBalance(final DepositCallback callback) {
        JsonObject jsonObject = new JsonObject();
        // The employee code comes from UserManager's online user, so a user must be online.
        jsonObject.addProperty("empCode", ManagerContainer.get(UserManager.class).getOnLineUser().getEmpCode());
        ZTONet.client().request(URL, formRequest(DEPOSIT_ACCOUNT_FIND_CODE, toJson(jsonObject)), new NetCallback<Response<BalanceStatus>>() {
            @Override
            public void onSuccess(Response<BalanceStatus> response) {
                if (response.isStatus()) {
                    User userInfo = ManagerContainer.get(UserManager.class).getOnLineUser();
                    BalanceStatus result = response.getResult();
                    // Stores the returned status on the online user and saves that user through
                    // DataManager before notifying the caller.
                    userInfo.setPreDepositStatus(result.getStatus());
                    Date startTime = new Date();
                    Date endTime = new Date();
                    RecordLogger.log(getClass().getName(), "用户信息", "", startTime, endTime, "---queryPreDepositBalance-user--" + JsonUtil.toJson(userInfo));
                    DataManager.getInstance().updateOnlineUser(userInfo);
                    // The callback gets true when the status is anything but 1, so 0 gives true
                    // and 1 gives false.
                    callback.onStatus(result.getStatus() != 1);
                } else {
                    callback.onError(response.getMessage());
                }
            }

            @Override
            public void onFail(int code, String error) {
                callback.onError(error);
            }
        });
    }

    /**
     * The online courier's pre-deposit balance (the history checks it before collecting).
     */
    public static void queryPreDepositBalance(final NetCallback<PreDepositBalance> callback) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("empCode", ManagerContainer.get(UserManager.class).getOnLineUser().getEmpCode());
        ZTONet.client().request(URL, formRequest(DEPOSIT_ACCOUNT_FIND_CODE, toJson(jsonObject)), new NetCallback<Response<PreDepositBalance>>() {
            @Override
            public void onSuccess(Response<PreDepositBalance> response) {
                // A rejected response goes to onFailure with only its message, while a transport
                // failure keeps its code through onFail.
                if (response.isStatus()) {
                    callback.onSuccess(response.getResult());
                } else {
                    callback.onFailure(response.getMessage());
                }
            }

            @Override
            public void onFail(int code, String error) {
                callback.onFail(code, error);
            }
        });
    }

    /**
     * 查询预付款账户
     */
    public static void queryDepositAccountWithCallback(String code, final DepositCallback callback) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("empCode", code);
        // Same reduction as the DepositCallback overload, but for any given code and without
        // touching the stored user.
        ZTONet.client().request(URL, formRequest(DEPOSIT_ACCOUNT_FIND_CODE, toJson(jsonObject)), new NetCallback<Response<BalanceStatus>>() {
            @Override
            public void onSuccess(Response<BalanceStatus> response) {
                if (response.isStatus()) {
                    BalanceStatus result = response.getResult();
                    callback.onStatus(result.getStatus() != 1);
                } else {
                    callback.onError(response.getMessage());
                }
            }

            @Override
            public void onFail(int code, String error) {
                callback.onError(error);
            }
        });
    }

    /**
     * 揽收一个单号前查询当前业务员的预付款账户：扫描来源 scene 随请求带上；
     * 账户状态不为 1 时可揽收
     */
    public void queryBillPredeposit(String scene, String billCode, final PredepositCallback callback) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("empCode", ManagerContainer.get(UserManager.class).getOnLineUser().getEmpCode());
        jsonObject.addProperty("billCode", billCode);
        HashMap<String, String> urlParams = new HashMap<>();
        urlParams.put("scene", scene);
        // toNewRequest carries scene as a URL parameter, while empCode and billCode form the body.
        toNewRequest(DEPOSIT_ACCOUNT_FIND_CODE, toJson(jsonObject), urlParams, new NetCallback<Response<BalanceStatus>>() {
            @Override
            public void onSuccess(Response<BalanceStatus> response) {
                // A successful flag with no result is still reported through onError, with the
                // response message.
                if (response.isStatus() && response.getResult() != null) {
                    callback.onPredepositStatus(response.getResult().getStatus() != 1);
                } else {
                    callback.onError(response.getMessage());
                }
            }

            @Override
            public void onFail(int code, String error) {
                callback.onError(error);
            }
        });
    }

    /**
     * Sends the list as a bare JSON array of codes with scene as a URL parameter, with no paging
     * at this level.
     */
    public static void queryObstructedBills(String scene, List<String> billCodes, NetCallback<Response<List<BillObstructResponse>>> callback) {
        HashMap<String, String> urlParams = new HashMap<>();
        urlParams.put("scene", scene);
        toNewRequest(BILL_CODE_OBSTRUCTED_CODE, toJson(billCodes), urlParams, callback);
    }

    /**
     * 查询运单是否被限制
     */
    public void queryLimitedBillCodes(String scene, List<String > billCodes, ObstructCallback callback) {
        // An empty list sends nothing, and the callback is never called.
        if (!CollectionUtil.isEmpty(billCodes)) {
            // Resets the counter for this batch. One batch is expected at a time, because
            // overlapping calls would share count and resultList.
            count.set(0);

            // The page count is a ceiling division: 450 codes give 450/200 = 2, plus 1 for the
            // remainder of 50, so 3 pages. A list of 200 or fewer stays at 1.
            int size = 1;
            if (billCodes.size() > PAGE_SIZE) {
                size =billCodes.size()/PAGE_SIZE;
                size += (billCodes.size()%PAGE_SIZE > 0 ? 1 : 0);
            }

            Log.d("---queryLimitCodes---：", "------billCodes:" + GsonUtils.toJson(billCodes));
            Log.d("---queryLimitCodes---：", "------size:" + size);

            for (int i = 0; i < size; i++) {
                List<String> stringList = new ArrayList<>();
                // The last page runs to the end of the list, so with 450 codes it covers indices
                // 400 to 449.
                if(i == size-1) {
                    stringList.addAll(billCodes.subList(i*PAGE_SIZE, billCodes.size()));
                } else {
                    stringList.addAll(billCodes.subList(i*PAGE_SIZE, (i+1)*PAGE_SIZE));
                }
                Log.d("---queryLimitCodes---：", "---拆分后----stringList:" + GsonUtils.toJson(stringList));

                // An unchanging copy of size that the anonymous callback can capture, since size
                // is reassigned above.
                int finalSize = size;
                queryObstructedBills(scene, stringList, new NetCallback<Response<List<BillObstructResponse>>>() {
                    @Override
                    public void onSuccess(Response<List<BillObstructResponse>> response) {
                        // A page that returns here is still counted with no codes, so count can
                        // reach finalSize and onResult is called for this query.
                        if (response == null || !response.isStatus()) {
                            collectObstructResults(finalSize, new ArrayList<>(), callback);
                            return;
                        }

                        List<BillObstructResponse> obstructResponseList = response.getResult();
                        if (CollectionUtil.isEmpty(obstructResponseList)) {
                            collectObstructResults(finalSize, new ArrayList<>(), callback);
                            return;
                        }

                        collectObstructResults(finalSize, obstructResponseList, callback);
                    }

                    @Override
                    public void onFail(int code, String error) {
                        // A failed page still counts toward finalSize with no codes added, so the
                        // batch can finish.
                        collectObstructResults(finalSize, new ArrayList<>(), callback);
                    }
                });
            }
        }
    }

    /**
     * Synchronized on the instance so that page callbacks update the count, list and reason one at
     * a time.
     */
    private synchronized void collectObstructResults(int finalSize, List<BillObstructResponse> obstructResponseList, ObstructCallback callback) {
        count.addAndGet(1);
        Log.d("---queryLimitCodes---：", "---剔除限制前----finalSize:" + finalSize);
        Log.d("---queryLimitCodes---：", "---剔除限制前----obstructResponseList:" + GsonUtils.toJson(obstructResponseList));

        // Unobstructed codes are kept, while an obstructed one only sets the reason, so the last
        // obstructed code seen decides the reported reason.
        for (BillObstructResponse billObstructResponse : obstructResponseList) {
            if(!billObstructResponse.isObstructed()) {
                resultList.add(billObstructResponse.getBillCode());
            } else {
                forbidReason =  billObstructResponse.getForbidReason();
            }
        }
        // Reports once every page is in, for example on the third call when there are 3 pages.
        if(count.get() == finalSize) {
            Log.d("---queryLimitCodes---：", "---剔除限制后----resultList:" + GsonUtils.toJson(resultList));
            // The callback gets a copy because resultList is cleared right after.
            List<String > temp = new ArrayList<>();
            temp.addAll(resultList);
            callback.onResult(forbidReason, temp);
            count.set(0);
            resultList.clear();
            // Reset to an empty string, so a later batch with no obstructed code reports "" where
            // the first such batch reported null.
            forbidReason = "";
        }
    }

    /**
     * The list passed as limitedBillCodes holds the codes whose response was not obstructed.
     */
    public interface ObstructCallback {
        void onResult(String forbidReason, List<String> limitedBillCodes);
    }

    public interface PredepositCallback {
        void onPredepositStatus(boolean status);
        void onError(String errorReason);
    }

    /**
     * status is true when the account status is not 1.
     */
    public interface DepositCallback {
        void onStatus(boolean status);
        void onError(String errorReason);
    }
}
