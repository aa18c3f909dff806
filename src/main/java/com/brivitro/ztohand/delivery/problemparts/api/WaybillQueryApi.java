package com.brivitro.ztohand.delivery.problemparts.api;

import com.brivitro.base.net.Response;
import com.brivitro.base.net.ZTONet;
import com.brivitro.base.net.callback.NetCallback;
import com.brivitro.ztohand.api.HandRequestApi;
import com.brivitro.ztohand.delivery.problemparts.api.entity.BillCodeEntity;
import com.brivitro.ztohand.delivery.problemparts.api.entity.GetAddresseeEntity;
import com.brivitro.ztohand.delivery.problemparts.api.entity.HistoryBean;
import com.brivitro.ztohand.delivery.problemparts.api.entity.ProblemTypeEntity;
import com.brivitro.ztohand.delivery.problemparts.api.entity.ReqWaybillTypBean;
import com.brivitro.ztohand.delivery.sign.api.entity.QuerySameExpressRequest;
import com.brivitro.ztohand.delivery.sign.api.entity.SignSameExpressEntity;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class WaybillQueryApi extends HandRequestApi {

    private final String billsStatusKey = "BILLS_STATUS";
    private final String queryThreeMarkKey = "QUERY_THREE_MARK";
    private final String findReceiverKey = "FIND_RECEIVER";
    private final String newProblemTypeKey = "NEW_PROBLEM_TYPE";
    private final String querySameRecKey = "QUERY_SAME_REC";


    /**
     * The scene value travels as an extra parameter map beside the JSON body, not inside it.
     */
    public void queryBillsStatus(String scene, ReqWaybillTypBean reqWaybillTypBean, NetCallback<Response<List<HistoryBean>>> callback) {
        HashMap<String, String> scene1 = new HashMap<>();
        scene1.put("scene", scene);

        ZTONet.client().request(URL, formRequest(billsStatusKey, toJson(reqWaybillTypBean), scene1), callback);
    }

    public void queryThreeMark(String dataInfoBeanList, NetCallback<Response<List<String>>> callback) {
        // A null input becomes the literal text "null". After quoting, the body is
        // {"data":"null"}, a JSON string rather than JSON null.
        String data = dataInfoBeanList == null ? "null" : dataInfoBeanList;
        // quote escapes the value, so a"b becomes {"data":"a\"b"}.
        ZTONet.client().request(URL, formRequest(queryThreeMarkKey, "{\"data\":" + JSONObject.quote(data) + "}"), callback);
    }


    // 按运单号查询收件人信息
    public void findReceiver(String waybillNo, NetCallback<Response<GetAddresseeEntity>> callback) {
        BillCodeEntity bean = new BillCodeEntity();
        bean.setBillCode(waybillNo);
        ZTONet.client().request(URL, formRequest(findReceiverKey, toJson(bean)), callback);
    }

    public void queryProblemTypes(NetCallback<Response<ArrayList<ProblemTypeEntity>>> callback) {
        // Uses the same "NEW_PROBLEM_TYPE" key as ProblemReasonApi.queryProblemTypes. Both must
        // change together if the service key changes.
        ZTONet.client().request(URL, formRequest(newProblemTypeKey, toJson(null)), callback);
    }

    // 查询同一收件人的快件
    public void querySameExpress(QuerySameExpressRequest request, NetCallback<Response<ArrayList<SignSameExpressEntity>>> callback) {
        // Unlike the other calls here, this one resolves the URL from the key and uses the newer
        // request form.
        ZTONet.client().request(getNewRequestUrl(querySameRecKey), newFormRequest(toJson(request)), callback);
    }
}
