/*
 * Requests print data for a list of order codes by posting FETCH_PRINT_DATA to URL through
 * formRequest and the shared ZTONet client. One eagerly built instance is reached through
 * getInstance.
 */
package com.brivitro.ztohand.api;

import com.brivitro.base.net.Response;
import com.brivitro.base.net.ZTONet;
import com.brivitro.base.net.callback.NetCallback;
import com.brivitro.ztohand.api.entity.response.SmallBusinessResponse;

import java.util.List;

public class PrintDataApi extends HandRequestApi{

    private static final String FETCH_PRINT_DATA_ACTION = "FETCH_PRINT_DATA";
    private static PrintDataApi instance = new PrintDataApi();

    private PrintDataApi() {

    }

    public static PrintDataApi getInstance() {
        return instance;
    }

    public void fetchPrintData(List<String> orderNo, NetCallback<Response<List<SmallBusinessResponse>>> callback) {
        // The body is assembled by hand as an object with an orderCodes field, with toJson
        // rendering the list as its array value.
        ZTONet.client().request(URL, formRequest(FETCH_PRINT_DATA_ACTION, "{\"orderCodes\":"+toJson(orderNo)+"}"), callback);
    }
}
