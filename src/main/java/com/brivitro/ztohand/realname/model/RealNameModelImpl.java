/*
 * Implements the real-name data layer by sending form requests through ZTONet, each tagged with a
 * type constant such as BASE_MSG_UPLOAD or COUNTY_USER_UPLOAD. State lives in one RealNameBean and
 * a list of ZheJiangItemBean items that callers fill. Most methods copy bean fields and items into
 * a request object kept as a field, stamp the employee code and current time, and send it. clear
 * replaces the bean and request objects and empties the item list in place. submitRealName differs
 * by building its JSON by hand and using the newer URL and form helpers.
 */
package com.brivitro.ztohand.realname.model;

import com.example.selsectaddress_demo.selsectaddresslibrary.mvp_address.bean.SelectAdrResult;
import com.brivitro.base.net.Response;
import com.brivitro.base.net.ZTONet;
import com.brivitro.base.net.callback.NetCallback;
import com.brivitro.base.utils.DateUtil;
import com.brivitro.base.utils.RuleUtil;
import com.brivitro.ztohand.api.HandRequestApi;
import com.brivitro.ztohand.api.entity.request.CountryRealName;
import com.brivitro.ztohand.realname.model.data.BindBillCodeWithCountryRealName;
import com.brivitro.ztohand.realname.model.data.Pop_BcBean;
import com.brivitro.ztohand.realname.model.data.RealReceiveInfoBean;
import com.brivitro.ztohand.realname.model.data.RealNameBean;
import com.brivitro.ztohand.realname.model.data.RealNameResponse;
import com.brivitro.ztohand.realname.model.data.ReceiverBean;
import com.brivitro.ztohand.realname.model.data.ReqRealNameSenderInfoBean;
import com.brivitro.ztohand.realname.model.data.ReqReceiverPhone;
import com.brivitro.ztohand.realname.model.data.ReqSenderInfoByScan;
import com.brivitro.ztohand.realname.model.data.ReqZhejiangRealName;
import com.brivitro.ztohand.realname.model.data.RspCountryRealName;
import com.brivitro.ztohand.realname.model.data.RspRealNameReceiverPhone;
import com.brivitro.ztohand.realname.model.data.RspRealNameSenderInfo_by_phone;
import com.brivitro.ztohand.realname.model.data.RspSenderInfoBeanByScan;
import com.brivitro.ztohand.realname.model.data.ZheJiangItemBean;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class RealNameModelImpl extends HandRequestApi implements RealNameModel {

    /**
     * Type tags choose the server operation; each is passed with its payload to formRequest or
     * getNewRequestUrl.
     */
    public static final String MOBILE_USER_INFO = "MOBILE_USERINFO";

    public static final String BASE_MSG_UPLOAD = "BASE_MSG_UPLOAD_MULTI";

    public static final String COUNTY_CHECK_UPLOAD = "COUNTY_CHECK_UPLOAD_MULTI";
    public static final String COUNTY_USER_UPLOAD_TYPE = "COUNTY_USER_UPLOAD";
    public static final String AL_REAL_NAME_TYPE = "AL_REAL_NAME";

    // Encoded string table read by the protected method bodies
    private static final String STRING_TABLE = "~IiB9~IiwgIm1vYmlsZSI6ICI=~IiwgInNjZW5lIjogIg==~MQ==~Mg==~NTA=~QUxfUkVBTF9OQU1F~QkFTRV9NU0dfVVBMT0FEX01VTFRJ~Q09VTlRZX0NIRUNLX1VQTE9BRF9NVUxUSQ==~Q09VTlRZX1VTRVJfVVBMT0FE~RklORF9SRUNFSVZFUg==~RklOR19SRUNfTU9CSUxF~TU9CSUxFX1VTRVJJTkZP~UkVBTE5BTUVfVVNFUklEX0JJTExDT0RF~VU5JRllfQ0hFQ0tfUkVBTF9OQU1F~eyAiYmlsbENvZGUiOiAi~6K+35aGr5YaZ6L+Q5Y2V5Y+3JXPnmoTmlLbku7bkurrmiYvmnLrlj7c=~6K+35aGr5YaZ6L+Q5Y2V5Y+3JXPnmoTnianlk4HlkI0=~";

    public static final String FIND_RECEIVER_TYPE = "FIND_RECEIVER";
    public static final String FING_REC_MOBILE_TYPE = "FING_REC_MOBILE";

    public static final String UNIFY_CHECK_TYPE = "UNIFY_CHECK_REAL_NAME";

    private static final String REALNAME_USERID_BILLCODE_TYPE = "REALNAME_USERID_BILLCODE";

    /**
     * Shared state read by almost every request; clear replaces it rather than emptying it, so a
     * bean obtained earlier from getRealNameBean is no longer the one used.
     */
    private RealNameBean realNameBean = new RealNameBean();

    /**
     * Request objects are reused between calls and replaced only by clear, so a field a call
     * leaves unset keeps what an earlier call put there.
     */
    private BindBillCodeWithCountryRealName bindBillCodeReq = new BindBillCodeWithCountryRealName();


    private CountryRealName countryRealNameReq = new CountryRealName();
    private ReqSenderInfoByScan senderInfoByScanReq = new ReqSenderInfoByScan();

    private ReqZhejiangRealName zhejiangRealNameReq = new ReqZhejiangRealName();

    /**
     * Never reassigned, only cleared, so a list obtained from getZheJiangItems stays the live one
     * across clear.
     */
    private List<ZheJiangItemBean> zheJiangItems = new ArrayList<>();

    @Override
    public List<ZheJiangItemBean> getZheJiangItems() {
        return zheJiangItems;
    }

    @Override
    public void loadSenderInfoByScan(final NetCallback<Response<RspSenderInfoBeanByScan>> callback) {
        // Only the scan code is sent, so it must be on the bean before this call.
        senderInfoByScanReq.setData(realNameBean.getAydCode());
        ZTONet.client().request(URL, formRequest(AL_REAL_NAME_TYPE, toJson(senderInfoByScanReq)), callback);
    }


    @Override
    public void uploadBillCode(Pop_BcBean bcBean, NetCallback<Response<String>> callback) {
        // Every item must have a receiver mobile and a goods name; the first gap fails with code
        // -1 naming that bill and sends nothing. An empty list passes straight through.
        for (ZheJiangItemBean item : zheJiangItems) {
            if (item.getReceiverMobile() == null || item.getReceiverMobile().isEmpty()) {
                callback.onFail(-1, String.format("请填写运单号%s的收件人手机号", item.getBillCode()));
                return;
            }
            if (item.getGoodsName() == null || item.getGoodsName().isEmpty()) {
                callback.onFail(-1, String.format("请填写运单号%s的物品名", item.getBillCode()));
                return;
            }
        }
        // Copies sender name, mobile, sex, address and region from bcBean onto the shared bean, so
        // the sender mobile read just below is the one from bcBean.
        applyPopBc(bcBean);
        zhejiangRealNameReq.setEmpCode(getEmpCode());
        zhejiangRealNameReq.setSenderMobile(realNameBean.getSenderMobile());
        zhejiangRealNameReq.setSenderIdNumber(realNameBean.getNumberOfId());
        zhejiangRealNameReq.setIdType(realNameBean.getTypeOfId());
        zhejiangRealNameReq.setIdPhoto(realNameBean.getIdPhoto());
        zhejiangRealNameReq.setLatitude(realNameBean.getLatitude());
        zhejiangRealNameReq.setLongitude(realNameBean.getLongitude());
        // Send time is the moment of the call, formatted by DateUtil.formatYMDHMS.
        zhejiangRealNameReq.setSendTime(DateUtil.formatYMDHMS(new Date()));
        // The item list is attached as is, so the items just validated are exactly what is sent.
        zhejiangRealNameReq.setReceivers(zheJiangItems);
        ZTONet.client().request(URL, formRequest(BASE_MSG_UPLOAD, toJson(zhejiangRealNameReq)), callback);
    }

    @Override
    public void querySenderInfoByPhone(ReqRealNameSenderInfoBean senderInfoBean, final NetCallback<Response<RspRealNameSenderInfo_by_phone>> callback) {
        ZTONet.client().request(URL, formRequest(MOBILE_USER_INFO, toJson(senderInfoBean)), callback);
    }

    @Override
    public void queryReceiverByPhone(ReqReceiverPhone req, NetCallback<Response<List<RspRealNameReceiverPhone>>> callback) {
        ZTONet.client().request(URL, formRequest(FING_REC_MOBILE_TYPE, toJson(req)), callback);
    }

    @Override
    public void findReceiver(String mobile, final NetCallback<Response<ReceiverBean>> callback) {
        // The single mobile value goes through toJson under the key mobile.
        ZTONet.client().request(URL, formRequest(FIND_RECEIVER_TYPE, toJson("mobile", mobile)), callback);
    }

    @Override
    public void uploadUserInfo(String receiveName, String receiveMobile, final NetCallback<Response<Object>> callback) {
        // receiveName and receiveMobile are stored as the sender name and mobile on the shared
        // bean, where later requests read them.
        realNameBean.setSenderName(receiveName);
        realNameBean.setSenderMobile(receiveMobile);
        countryRealNameReq.setEmpCode(getEmpCode());
        countryRealNameReq.setSenderName(receiveName);
        countryRealNameReq.setSenderMobile(receiveMobile);
        // Identity, check and location fields must already be on the bean; this step only copies
        // them.
        countryRealNameReq.setTypeOfId(realNameBean.getTypeOfId());
        countryRealNameReq.setNumberOfId(realNameBean.getNumberOfId());
        countryRealNameReq.setUserType(realNameBean.getUserType());
        countryRealNameReq.setCheckMethod(realNameBean.getCheckMethod());
        countryRealNameReq.setCheckDate(DateUtil.formatYMDHMS(new Date()));
        countryRealNameReq.setIdPhoto(realNameBean.getIdPhoto());
        countryRealNameReq.setHandImgUrl(realNameBean.getHandImgUrl());
        countryRealNameReq.setAddress(realNameBean.getAddress());
        countryRealNameReq.setLatitude(realNameBean.getLatitude());
        countryRealNameReq.setLongitude(realNameBean.getLongitude());
        countryRealNameReq.setAydUserId(realNameBean.getAydUserId());
        ZTONet.client().request(URL, formRequest(COUNTY_USER_UPLOAD_TYPE, toJson(countryRealNameReq)), callback);
    }

    @Override
    public void submitRealName(String senderName, String senderMobile, String senderAddress, final NetCallback<Response<RealNameResponse>> callback) {
        // The unified check takes the bill code, the sender's mobile and the scene code, in this order.
        String json = "{ \"billCode\": \"" + senderName + "\", \"mobile\": \"" + senderMobile + "\", \"scene\": \"" + senderAddress + "\" }";
        // Unlike the other calls, this one builds its URL from the type and wraps the JSON with
        // newFormRequest rather than formRequest.
        ZTONet.client().request(getNewRequestUrl(UNIFY_CHECK_TYPE), newFormRequest(json), callback);
    }

    @Override
    public boolean validateCode(String billCode) {
        // Local check delegated to RuleUtil.allBillRule.
        return RuleUtil.allBillRule(billCode);
    }

    @Override
    public RealNameBean getRealNameBean() {
        return realNameBean;
    }


    @Override
    public void loadCountries(NetCallback<Response<List<RspCountryRealName>>> callback) {
        // Built fresh on each call, unlike bindBillCodeReq, so it carries only the employee code,
        // both user ids and one bill code per item.
        BindBillCodeWithCountryRealName request = new BindBillCodeWithCountryRealName();
        request.setEmpCode(getEmpCode());
        request.setUserId(realNameBean.getUserId());
        request.setAydUserId(realNameBean.getAydUserId());
        // Infos follow the item order, and an empty list sends no bill codes.
        for (ZheJiangItemBean item : zheJiangItems) {
            RealReceiveInfoBean info = new RealReceiveInfoBean();
            info.setBillCode(item.getBillCode());
            request.getInfos().add(info);
        }
        ZTONet.client().request(URL, formRequest(REALNAME_USERID_BILLCODE_TYPE, toJson(request)), callback);
    }


    @Override
    public void clear() {
        // Order matters: initData writes the employee code into the new bean that resetState has
        // just created.
        resetState();
        initData();
    }

    @Override
    public void loadCountryRealName(final NetCallback<Response<List<RspCountryRealName>>> cb) {
        bindBillCodeReq.setEmpCode(getEmpCode());
        bindBillCodeReq.setCheckDate(DateUtil.formatYMDHMS(new Date()));
        bindBillCodeReq.setCheckMethod(realNameBean.getCheckMethod());
        bindBillCodeReq.setUserId(realNameBean.getUserId());
        bindBillCodeReq.setUserType(realNameBean.getUserType());
        bindBillCodeReq.setAydUserId(realNameBean.getAydUserId());
        bindBillCodeReq.setSenderDetailedAddress(realNameBean.getAddress());
        // Without a chosen sender region, the province, city and county are left as they are on
        // the reused request.
        SelectAdrResult address = realNameBean.getSendAddress();
        if (address != null) {
            bindBillCodeReq.setCheckProv(address.getProvince());
            bindBillCodeReq.setCheckCity(address.getCity());
            bindBillCodeReq.setCheckCounty(address.getArea());
        }
        // Unlike loadCountries, each info here also carries the receiver phone and the goods name.
        List<RealReceiveInfoBean> infos = new ArrayList<>();
        for (ZheJiangItemBean item : zheJiangItems) {
            RealReceiveInfoBean info = new RealReceiveInfoBean();
            info.setBillCode(item.getBillCode());
            info.setReceivePhone(item.getReceiverMobile());
            info.setGoodsName(item.getGoodsName());
            infos.add(info);
        }
        bindBillCodeReq.setInfos(infos);
        ZTONet.client().request(URL, formRequest(COUNTY_CHECK_UPLOAD, toJson(bindBillCodeReq)), cb);
    }

    /**
     * Fresh objects replace the old ones; the item list is left to initZheJiangItems.
     */
    private void resetState() {
        realNameBean = new RealNameBean();
        bindBillCodeReq = new BindBillCodeWithCountryRealName();
        countryRealNameReq = new CountryRealName();
        senderInfoByScanReq = new ReqSenderInfoByScan();
        zhejiangRealNameReq = new ReqZhejiangRealName();
    }

    private void initData() {
        realNameBean.setEmpCode(getEmpCode());
        initZheJiangItems();
    }

    private void initZheJiangItems() {
        // Cleared in place, so outside references to the list see it empty.
        zheJiangItems.clear();
    }

    /**
     * Overwrites the bean's sender name, mobile, sex, address and region with bcBean's values.
     */
    private void applyPopBc(Pop_BcBean bcBean) {
        realNameBean.setSenderName(bcBean.getSendName());
        realNameBean.setSenderMobile(bcBean.getSendPhone());
        realNameBean.setSendSex(bcBean.getSendSex());
        realNameBean.setAddress(bcBean.getAddress());
        realNameBean.setSendAddress(bcBean.getAdrResult());
    }


    /**
     * The first item's bill code, or an empty string when there are no items.
     */
    public String getCurrentBillCode() {
        return zheJiangItems.isEmpty() ? "" : zheJiangItems.get(0).getBillCode();
    }

}
