/*
 * Holds the sender's real-name data in one mutable bean and sends it to the server. uploadRealName
 * copies the bean into an upload request and posts it under one request key, while
 * querySenderInfoByScan posts the scanned code under another. Both go to the inherited URL through
 * the shared network client, built with the inherited formRequest and toJson helpers, and results
 * arrive on the caller's callback.
 */
package com.brivitro.ztohand.realname.sender;

import com.brivitro.base.net.Response;
import com.brivitro.base.net.callback.NetCallback;
import com.brivitro.ztohand.api.HandRequestApi;
import com.brivitro.ztohand.api.entity.request.CountryRealName;
import com.brivitro.ztohand.realname.model.data.RealNameBean;
import com.brivitro.ztohand.realname.model.data.ReqSenderInfoByScan;
import com.brivitro.ztohand.realname.model.data.RspSenderInfoBeanByScan;
import com.telrovik.RecordLogger;
import com.brivitro.base.net.ZTONet;

public class RealNameSenderModel extends HandRequestApi {

    /**
     * Request key of the real-name upload.
     */
    public static final String countyUserUploadKey = "COUNTY_USER_UPLOAD";
    // Encoded strings for the protected method bodies.
    private static final String STRING_POOL = "~LS0t5a6e5ZCN5L+h5oGvLS0t~MQ==~Mg==~NTA=~QUxfUkVBTF9OQU1F~Q09VTlRZX1VTRVJfVVBMT0FE~5a6e5ZCN5a+E5Lu25Lq65L+h5oGv6aG177yM54K55Ye75o+Q5Lqk~";
    /**
     * Request key of the sender lookup by scanned code.
     */
    public static final String alRealNameKey = "AL_REAL_NAME";

    /**
     * The one bean shared with the presenter and the callbacks through getRealNameBean; they
     * change it in place, and the upload reads it.
     */
    private RealNameBean realNameBean = new RealNameBean();

    private CountryRealName countryRealName = new CountryRealName();

    private ReqSenderInfoByScan reqSenderInfoByScan = new ReqSenderInfoByScan();

    /**
     * Resets the sender's name, phone and street address and drops the picked region.
     */
    private void clearSenderInfo() {
        realNameBean.setSenderName("");
        realNameBean.setSenderMobile("");
        realNameBean.setAddress("");
        realNameBean.setSendAddress(null);
    }

    /**
     * Resets the ID number and photo and returns the document type to code "01", the resident
     * identity card that the presenter also uses as its default.
     */
    private void clearDocumentInfo() {
        realNameBean.setNumberOfId("");
        realNameBean.setIdPhoto("");
        realNameBean.setTypeOfId("01");
        realNameBean.setTypeOfIdName("居民身份证");
    }

    public RealNameBean getRealNameBean() {
        return realNameBean;
    }


    /**
     * Reads the bean at call time, so the presenter must have filled name, phone, ID number and
     * check date first; the same request object is refilled on every call.
     */
    public void uploadRealName(NetCallback<Response<String>> cb) {
        countryRealName.setEmpCode(realNameBean.getEmpCode());
        countryRealName.setSenderName(realNameBean.getSenderName());
        countryRealName.setSenderMobile(realNameBean.getSenderMobile());
        countryRealName.setTypeOfId(realNameBean.getTypeOfId());
        countryRealName.setNumberOfId(realNameBean.getNumberOfId());
        countryRealName.setUserType(realNameBean.getUserType());
        countryRealName.setCheckMethod(realNameBean.getCheckMethod());
        countryRealName.setCheckDate(realNameBean.getCheckDate());
        countryRealName.setIdPhoto(realNameBean.getIdPhoto());
        countryRealName.setHandImgUrl(realNameBean.getHandImgUrl());
        countryRealName.setAddress(realNameBean.getAddress());
        countryRealName.setLatitude(realNameBean.getLatitude());
        countryRealName.setLongitude(realNameBean.getLongitude());
        countryRealName.setAydUserId(realNameBean.getAydUserId());
        // Logs the whole request as JSON before sending.
        RecordLogger.log("实名寄件人信息页，点击提交", "---实名信息---" + toJson(countryRealName));
        ZTONet.client().request(URL, formRequest(countyUserUploadKey, toJson(countryRealName)), cb);
    }

    public void querySenderInfoByScan(NetCallback<Response<RspSenderInfoBeanByScan>> cb) {
        // The lookup sends only the scanned code that handleScanResult stored on the bean.
        reqSenderInfoByScan.setData(realNameBean.getAydCode());
        ZTONet.client().request(URL, formRequest(alRealNameKey, toJson(reqSenderInfoByScan)), cb);
    }

}
