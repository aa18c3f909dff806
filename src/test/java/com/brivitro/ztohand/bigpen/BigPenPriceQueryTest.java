package com.brivitro.ztohand.bigpen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.brivitro.base.app.BaseApp;
import com.brivitro.base.moduleexport.dto.SelectAddressResult;
import com.brivitro.ztohand.bigpen.bean.net.request.ReqBpQueryBean;
import com.brivitro.ztohand.bigpen.bean.net.response.RspBpQueryBean;
import com.brivitro.ztohand.common.GatewayConnection;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Price and big-pen query as the query screen runs it: the request is checked, the weight made
 * sane, and the presenter posts BIG_PEN_PRICE_QUERY and hands the answer to the screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApp.class)
public class BigPenPriceQueryTest {

    private RspBpQueryBean result;
    private String toast;

    private final BigPenQueryView view = new BigPenQueryView() {
        @Override
        public void toast(String message) {
            toast = message;
        }

        @Override
        public void hideProgress() {
        }

        @Override
        public void resetForm() {
        }

        @Override
        public void onAddressSelected(SelectAddressResult data, boolean isSender) {
        }

        @Override
        public void showQueryResult(RspBpQueryBean response) {
            result = response;
        }
    };

    @Before
    public void connect() {
        GatewayConnection.connect();
    }

    @After
    public void disconnect() {
        GatewayConnection.disconnect();
    }

    private static ReqBpQueryBean request(String receiveProvince, String weight) {
        ReqBpQueryBean request = new ReqBpQueryBean();
        request.setSend_province("上海市");
        request.setSend_city("上海市");
        request.setReceive_province(receiveProvince);
        request.setReceive_city("杭州市");
        request.setWeight(weight);
        return request;
    }

    @Test
    public void priceAndBigPenOfALineComeBackToTheScreen() {
        ReqBpQueryBean request = request("浙江省", "2.5");
        assertEquals("", request.jugeRequestBean());
        new BigPenQueryPresenter(view).query(request);
        GatewayConnection.await(() -> result != null || toast != null);
        assertNull(toast);
        // first kg 8, then 2 for each started kg: 8 + 2 * 2
        assertEquals("12.00", result.getSumMoney());
        assertEquals("300-W01 A12", result.getMark());
        assertEquals("杭州中心包", result.getBagNum());
    }

    @Test
    public void incompleteOrUnpricedRequestsAreRefused() {
        ReqBpQueryBean noDestination = request("", "1");
        noDestination.setReceive_city("");
        assertEquals("请选择目的地", noDestination.jugeRequestBean());

        ReqBpQueryBean badWeight = request("浙江省", "-3");
        badWeight.resetWeight();
        assertEquals("1", badWeight.getWeight());

        new BigPenQueryPresenter(view).query(request("浙江省", "abc"));
        GatewayConnection.await(() -> toast != null);
        assertEquals("重量不正确", toast);
        assertNull(result);
    }
}
