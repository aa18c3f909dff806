/*
 * Builds protocol-customer queries and sends them through ZTONet to the inherited URL. Each query
 * is a hand-built JSON string with shopStatus 1 and a page size of 200, wrapped by formRequest
 * under the QUERY_PRO_CUSTOMER action. The AuthResultCallback overload reuses the phone query and
 * reduces its list to a single account.
 */
package com.brivitro.ztohand.pickup.api;

import com.brivitro.base.net.Response;
import com.brivitro.base.net.ZTONet;
import com.brivitro.base.net.callback.NetCallback;
import com.brivitro.toolbox.common.callback.AuthResultCallback;
import com.brivitro.ztohand.api.HandRequestApi;
import com.brivitro.ztohand.pickup.api.bean.ProtocolAcct;

import java.util.List;

/**
 * 揽件客户Api
 *
 */
public class PickupCustomerApi extends HandRequestApi {

    public PickupCustomerApi() {
    }

    /**
     * 根据手机号查询客户，可能有多个客户
     */
    public static void queryProCustomerByMobile(String phone, NetCallback<Response<List<ProtocolAcct>>> callback) {

        // The phone goes into shopMobile and customerId is left empty. Only page 1 is asked for,
        // so at most 200 matches come back.
        String json = "{\"shopStatus\":1,\"pageIndex\":1,\"pageSize\":200,\"customerId\":\"\",\"shopMobile\":\"" + phone + "\"}";

        String requestStr = formRequest("QUERY_PRO_CUSTOMER", json);

        ZTONet.client().request(URL, requestStr, callback);
    }


    /**
     * 分页查询客户
     */
    public static void queryProCustomerByPage(int pageIndex, NetCallback<Response<List<ProtocolAcct>>> callback) {

        // shopMobile is empty here, so paging walks every customer with shopStatus 1, 200 per
        // page.
        String json = "{\"shopStatus\":1,\"pageIndex\":" + pageIndex + ",\"pageSize\":200,\"customerId\":\"\",\"shopMobile\":\"\"}";

        String requestStr = formRequest("QUERY_PRO_CUSTOMER", json);

        ZTONet.client().request(URL, requestStr, callback);
    }



    /**
     * 按手机号查协议客户：只有一个客户时交给 onSuccess；结束（含失败、无客户或多个客户）时 onComplete
     */
    public static void queryProCustomerByMobile(String phone, final AuthResultCallback<ProtocolAcct> callback) {
        queryProCustomerByMobile(phone, new NetCallback<Response<List<ProtocolAcct>>>() {
            @Override
            public void onSuccess(Response<List<ProtocolAcct>> response) {
                List<ProtocolAcct> accounts = response.getResult();
                // Zero accounts, two or more accounts, or a non-success reply all skip onSuccess.
                // When onSuccess does fire, it runs before onComplete.
                if (response.isSuccess() && accounts != null && accounts.size() == 1) {
                    callback.onSuccess(0, accounts.get(0));
                }
                callback.onComplete(0);
            }

            @Override
            public void onFailure(String message) {
                // A network failure reports -1 instead of 0, which is how the caller tells it
                // apart from a finished query with no single match.
                callback.onComplete(-1);
            }
        });
    }
}
