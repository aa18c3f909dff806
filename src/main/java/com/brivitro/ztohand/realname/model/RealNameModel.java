/*
 * Contract for the real-name flow's data layer: network calls that report through NetCallback
 * wrappers of Response, plus a shared RealNameBean and a list of per-bill ZheJiangItemBean entries
 * that several calls read. Callers fill the bean and the items first, then send requests, and call
 * clear to start over.
 */
package com.brivitro.ztohand.realname.model;

import com.brivitro.base.net.Response;
import com.brivitro.base.net.callback.NetCallback;
import com.brivitro.ztohand.realname.model.data.Pop_BcBean;
import com.brivitro.ztohand.realname.model.data.RealNameBean;
import com.brivitro.ztohand.realname.model.data.RealNameResponse;
import com.brivitro.ztohand.realname.model.data.ReceiverBean;
import com.brivitro.ztohand.realname.model.data.ReqRealNameSenderInfoBean;
import com.brivitro.ztohand.realname.model.data.ReqReceiverPhone;
import com.brivitro.ztohand.realname.model.data.RspCountryRealName;
import com.brivitro.ztohand.realname.model.data.RspRealNameReceiverPhone;
import com.brivitro.ztohand.realname.model.data.RspRealNameSenderInfo_by_phone;
import com.brivitro.ztohand.realname.model.data.RspSenderInfoBeanByScan;
import com.brivitro.ztohand.realname.model.data.ZheJiangItemBean;

import java.util.List;

public interface RealNameModel {

    void loadSenderInfoByScan(NetCallback<Response<RspSenderInfoBeanByScan>> callback);

    void uploadBillCode(Pop_BcBean bcBean, NetCallback<Response<String>> callback);

    void querySenderInfoByPhone(ReqRealNameSenderInfoBean senderInfoBean, NetCallback<Response<RspRealNameSenderInfo_by_phone>> callback);

    void queryReceiverByPhone(ReqReceiverPhone req, NetCallback<Response<List<RspRealNameReceiverPhone>>> callback);

    void findReceiver(String mobile, NetCallback<Response<ReceiverBean>> callback);

    void uploadUserInfo(String receiveName, String receiveMobile, NetCallback<Response<Object>> callback);

    void submitRealName(String senderName, String senderMobile, String senderAddress, NetCallback<Response<RealNameResponse>> callback);

    /**
     * Returns at once, without a network call, in RealNameModelImpl.
     */
    boolean validateCode(String billCode);

    /**
     * In RealNameModelImpl this is the live bean that later requests read, so edits made through
     * it feed into them.
     */
    RealNameBean getRealNameBean();

    void loadCountryRealName(NetCallback<Response<List<RspCountryRealName>>> cb);

    void clear();

    void loadCountries(NetCallback<Response<List<RspCountryRealName>>> callback);

    /**
     * RealNameModelImpl never adds to this list itself; its upload requests read their bill
     * entries from it.
     */
    List<ZheJiangItemBean> getZheJiangItems();
}
