/*
 * Static wrappers that each send one pickup-task request to the backend, naming the operation by a
 * string key and sending a JSON body built from a request object or written by hand. Most methods
 * hand the key, body and callback to toNewRequest from HandRequestApi. The protocol and bill-code
 * queries instead post to the shared URL through formRequest, and the holiday promise goes through
 * toNewJsonRequest. The class holds no state, so the methods can be called in any order. Results
 * come back through the NetCallback passed in, except for createGust, which passes none, and
 * loadUnprocessedListL2, which returns its result.
 */
package com.brivitro.ztohand.pickup.task.api;

import com.brivitro.base.net.Response;
import com.brivitro.base.net.ZTONet;
import com.brivitro.base.net.callback.NetCallback;
import com.brivitro.base.utils.JsonUtil;
import com.brivitro.zto_hand_data_center.db.User;
import com.brivitro.zto_hand_data_center.manager.ManagerContainer;
import com.brivitro.zto_hand_data_center.manager.UserManager;
import com.brivitro.ztohand.api.HandRequestApi;
import com.brivitro.ztohand.api.entity.request.CreateOrupdateGustRequest;
import com.brivitro.ztohand.api.entity.request.DaiChuliRequest;
import com.brivitro.ztohand.api.entity.request.ProtocolCustomerRequest;
import com.brivitro.ztohand.api.entity.request.ProtocolPageOrderRequest;
import com.brivitro.ztohand.api.entity.request.QueryGustTypeRequest;
import com.brivitro.ztohand.api.entity.request.ShouJianRenRequest;
import com.brivitro.ztohand.pickup.api.bean.SpringPromissRequest;
import com.brivitro.ztohand.pickup.task.api.entity.EditPickUpTimeRequest;
import com.brivitro.ztohand.pickup.task.api.entity.EditPickUpTimeResponse;
import com.brivitro.ztohand.pickup.task.api.entity.FreightBean;
import com.brivitro.ztohand.pickup.task.api.entity.OrderInfoBean;
import com.brivitro.ztohand.pickup.task.api.entity.PickupTaskFilterResponse;
import com.brivitro.ztohand.pickup.task.api.entity.PickupTaskItemBean;
import com.brivitro.ztohand.pickup.task.api.entity.ProtocolBean;
import com.brivitro.ztohand.pickup.task.api.entity.QueryFreightRequest;
import com.brivitro.ztohand.pickup.task.api.entity.QueryRealNameBean;
import com.brivitro.ztohand.pickup.task.api.entity.TwoHourItemBean;
import com.brivitro.ztohand.pickup.task.api.entity.TwoHourRequest;
import com.brivitro.ztohand.pickup.task.manager.PreLoadBean;

import java.util.List;

public class PickupTaskApi extends HandRequestApi {


    /**
     * The public keys can be referenced from other classes, while the private keys further down
     * can only be used by the methods in this class.
     */
    public static final String TWO_HOURS_LIST_KEY = "RECEIVE_TWOHOURS_LIST";//收件时效列表
    public static final String TWO_HOURS_CHECK_CODE_KEY = "RECEIVE_TWOHOURS_CHECKCODE";//收件时效一单多件签收
    public static final String TWO_HOURS_UPDATE_TIME_KEY = "RECEIVE_TWOHOURS_UPDATEAPPOINTEDTIME";//收件时效修改取件时间
    public static final String TWO_HOURS_NEW_FREIGHT_KEY = "RECEIVE_TWOHOURS_NEW_GETFREIGHT";//新取运费api
    public static final String BILL_CODE_REAL_NAME_KEY = "BILLCODE_CANREALNAME";//判断运单是否允许二次实名

    public static final String UNPROCESSED_LIST_OPERATION_KEY = "RECEIVE_UNPROCESSED_LIST_OPERATION";//待处理列表筛选条件
    public static final String UNPROCESSED_LIST_L1_KEY = "RECEIVE_UNPROCESSED_LIST_L1";//待处理列表L1接口
    public static final String UNPROCESSED_LIST_L2_KEY = "RECEIVE_UNPROCESSED_LIST_L2";//待处理列表L2接口

    private static final String PROTOCOL_CUSTOMER_PAGE_KEY = "RECEIVE_PROTOCOL_CUSTOMER_PAGE";//协议分页查询协议客户
    private static final String PROTOCOL_ORDER_LIST_KEY = "RECEIVE_PROTOCOL_ORDER_LIST";//协议查询名单内寄件人运单

    private static final String WECHAT_SEND_SWITCH_KEY = "SWITCH_OF_SEND_WECHAT";//寄件关注发送公众号消息开关api
    private static final String SPRING_FESTIVAL_PROMISE_KEY = "OPEN_SPRING_FESTIVAL_PROMISE";//春节承诺
    private static final String GUST_TYPE_KEY = "QUERY_GUST_TYPE";//查询客户类型
    private static final String CREATE_UPDATE_GUST_KEY = "CREATE_ORUPDATE_GUST";//新增或更新客户
    private static final String HAS_MOD_SIGN_TWO_HOURS_KEY = "HAS_MOD_SIGN_TOW_HOURS_TOW";//工单是否修改过签收方式

    public static void createGust(CreateOrupdateGustRequest params) {
        // A null callback is passed, so the caller gets no success or failure result from this
        // call.
        toNewRequest(CREATE_UPDATE_GUST_KEY, toJson(params), null);
    }

    public static void queryGustType(QueryGustTypeRequest params, NetCallback<Response<String>> callBack) {
        toNewRequest(GUST_TYPE_KEY, toJson(params), callBack);
    }
    /**
     * L1 answers with one page of senders wrapped in PickupTaskItemBean, while L2 takes a
     * ShouJianRenRequest and answers with a list of orders.
     */
    public static void queryUnprocessedListL1(DaiChuliRequest params, NetCallback<Response<PickupTaskItemBean>> callBack) {
        toNewRequest(UNPROCESSED_LIST_L1_KEY, toJson(params), callBack);
    }

    public static void queryUnprocessedListL2(ShouJianRenRequest params, NetCallback<Response<List<OrderInfoBean>>> callBack) {
        toNewRequest(UNPROCESSED_LIST_L2_KEY, toJson(params), callBack);
    }

    public static PreLoadBean loadUnprocessedListL2(ShouJianRenRequest params) {
        // Uses the same key as queryUnprocessedListL2, but returns the response decoded as
        // PreLoadBean instead of delivering it to a callback. It builds the address with
        // getNewRequestUrl and the body with newFormRequest.
        return ZTONet.client().request(getNewRequestUrl(UNPROCESSED_LIST_L2_KEY), newFormRequest(toJson(params)), PreLoadBean.class);
    }

    public static void queryProtocolCustomerPage(ProtocolCustomerRequest params, NetCallback<Response<List<ProtocolBean>>> callBack) {
        // This method, queryProtocolOrderList and checkBillCodeRealName post to the shared URL and
        // put the key inside formRequest, rather than going through toNewRequest.
        ZTONet.client().request(URL, formRequest(PROTOCOL_CUSTOMER_PAGE_KEY, toJson(params)), callBack);
    }

    public static void queryProtocolOrderList(ProtocolPageOrderRequest params, NetCallback<Response<List<OrderInfoBean>>> callBack) {
        ZTONet.client().request(URL, formRequest(PROTOCOL_ORDER_LIST_KEY, toJson(params)), callBack);
    }

    public static void checkBillCodeRealName(String billCode, NetCallback<Response<QueryRealNameBean>> callBack) {
        // The body is built by concatenation, so the bill code is written as-is between quotes;
        // billCode 123 gives {"billCode":"123"}.
        ZTONet.client().request(URL, formRequest(BILL_CODE_REAL_NAME_KEY, "{\"billCode\":\"" + billCode + "\"}"), callBack);
    }


    public static void queryUnprocessedListOperation(NetCallback<Response<PickupTaskFilterResponse>> callBack) {
        // The filter options take no input, so an empty JSON object is sent.
        toNewRequest(UNPROCESSED_LIST_OPERATION_KEY, "{}", callBack);
    }

    /**
     * 当日上门
     * TWO_HOURS_LIST_KEY  ->  两小时收件（签收）
     */
    public static void queryTwoHoursList(int pageNo, int pageSize, NetCallback<Response<TwoHourItemBean>> callBack) {

        TwoHourRequest request = new TwoHourRequest(pageNo, pageSize);
        // The openId is set only when a user is online; with no online user the request is sent
        // without an openId having been set.
        User onLineUser = ManagerContainer.get(UserManager.class).getOnLineUser();
        if (onLineUser != null) {
            request.setOpenId(onLineUser.getOpenId());
        }

        String path = TWO_HOURS_LIST_KEY;
        String json = JsonUtil.toJson(request);
        toNewRequest(path, json, callBack);
    }

    /**
     * 校验两小时一单多件
     */
    public static void checkTwoHoursCode(String orderCode, String vericode, NetCallback<Response<Boolean>> callback) {
        // Both values are placed between quotes as given; orderCode A1 and vericode 9 give
        // {"orderCode":"A1","vericode":"9"}.
        toNewRequest(TWO_HOURS_CHECK_CODE_KEY, "{\"orderCode\":\"" + orderCode + "\",\"vericode\":\"" + vericode + "\"}", callback);
    }


    /**
     * 校验两小时工单是否修改过签收方式
     */
    public static void hasModSignTwoHours(String orderCode, NetCallback<Response<EditPickUpTimeResponse>> callback) {
        // The answer is decoded as EditPickUpTimeResponse rather than as a bare Boolean like the
        // other checks.
        toNewRequest(HAS_MOD_SIGN_TWO_HOURS_KEY, "{\"orderCode\":\"" + orderCode + "\"}", callback);
    }


    /**
     * 两小时修改取件时间
     */
    public static void updateAppointedTime(EditPickUpTimeRequest params, NetCallback<Response<Boolean>> callback) {
        toNewRequest(TWO_HOURS_UPDATE_TIME_KEY, toJson(params), callback);
    }

    /**
     * 查询运费
     */
    public static void queryFreight(QueryFreightRequest params, NetCallback<Response<FreightBean>> callback) {
        toNewRequest(TWO_HOURS_NEW_FREIGHT_KEY, toJson(params), callback);
    }

    /**
     * 开启关闭寄件关注公众号消息
     */
    public static void switchSendWechat(String orderCode, boolean isOpened, NetCallback<Response<Boolean>> callback) {
        // isOpened is written unquoted as a JSON boolean under the key aBoolean; orderCode A1 with
        // true gives {"orderCode":"A1","aBoolean":true}.
        toNewRequest(WECHAT_SEND_SWITCH_KEY, "{\"orderCode\":\"" + orderCode + "\",\"aBoolean\":" + isOpened + "}", callback);
    }


    /**
     * 开启节假日承诺接口
     */
    public static void openSpringFestivalPromise(SpringPromissRequest springPromissRequest, NetCallback<Response<String>> callback) {
        // Only this method goes through toNewJsonRequest instead of toNewRequest.
        toNewJsonRequest(SPRING_FESTIVAL_PROMISE_KEY, toJson(springPromissRequest), callback);
    }

}
