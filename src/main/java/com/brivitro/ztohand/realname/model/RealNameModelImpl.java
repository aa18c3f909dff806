package com.brivitro.ztohand.realname.model;

import com.security.inner.enhance.x;
import com.brivitro.base.net.Response;
import com.brivitro.base.net.callback.NetCallback;
import com.brivitro.ztohand.api.HandRequestApi;
import com.brivitro.ztohand.api.entity.request.CountryRealName;
import com.brivitro.ztohand.realname.model.data.BindBillCodeWithCountryRealName;
import com.brivitro.ztohand.realname.model.data.Pop_BcBean;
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
import java.util.List;

public class RealNameModelImpl extends HandRequestApi implements RealNameModel {

    /**
     * The value has no underscore between USER and INFO, unlike the constant's name. Match on the
     * value.
     */
    public static final String MOBILE_USER_INFO = "MOBILE_USERINFO";

    /**
     * The value carries a _MULTI suffix that the constant name lacks. The same holds for
     * COUNTY_CHECK_UPLOAD.
     */
    public static final String BASE_MSG_UPLOAD = "BASE_MSG_UPLOAD_MULTI";

    public static final String COUNTY_CHECK_UPLOAD = "COUNTY_CHECK_UPLOAD_MULTI";
    public static final String COUNTY_USER_UPLOAD_TYPE = "COUNTY_USER_UPLOAD";
    public static final String AL_REAL_NAME_TYPE = "AL_REAL_NAME";

    // Encoded string table read by the protected method bodies
    private static final String STRING_TABLE = "~IiB9~IiwgIm1vYmlsZSI6ICI=~IiwgInNjZW5lIjogIg==~MQ==~Mg==~NTA=~QUxfUkVBTF9OQU1F~QkFTRV9NU0dfVVBMT0FEX01VTFRJ~Q09VTlRZX0NIRUNLX1VQTE9BRF9NVUxUSQ==~Q09VTlRZX1VTRVJfVVBMT0FE~RklORF9SRUNFSVZFUg==~RklOR19SRUNfTU9CSUxF~TU9CSUxFX1VTRVJJTkZP~UkVBTE5BTUVfVVNFUklEX0JJTExDT0RF~VU5JRllfQ0hFQ0tfUkVBTF9OQU1F~eyAiYmlsbENvZGUiOiAi~6K+35aGr5YaZ6L+Q5Y2V5Y+3JXPnmoTmlLbku7bkurrmiYvmnLrlj7c=~6K+35aGr5YaZ6L+Q5Y2V5Y+3JXPnmoTnianlk4HlkI0=~";

    public static final String FIND_RECEIVER_TYPE = "FIND_RECEIVER";
    /**
     * The value is spelled exactly as the name. Anything comparing against it must use this
     * spelling.
     */
    public static final String FING_REC_MOBILE_TYPE = "FING_REC_MOBILE";

    public static final String UNIFY_CHECK_TYPE = "UNIFY_CHECK_REAL_NAME";

    /**
     * The request and state objects are created per instance at construction, so they start
     * non-null. zheJiangItems starts empty.
     */
    private RealNameBean realNameBean = new RealNameBean();

    private BindBillCodeWithCountryRealName bindBillCodeReq = new BindBillCodeWithCountryRealName();


    private CountryRealName countryRealNameReq = new CountryRealName();
    private ReqSenderInfoByScan senderInfoByScanReq = new ReqSenderInfoByScan();

    private ReqZhejiangRealName zhejiangRealNameReq = new ReqZhejiangRealName();

    private List<ZheJiangItemBean> zheJiangItems = new ArrayList<>();

    @Override
    public List<ZheJiangItemBean> getZheJiangItems() {
        // The List cast is unchecked: a wrong element type surfaces only when an element is read,
        // not here.
        return (List<ZheJiangItemBean>) x.l(83886341, this);
    }

    @Override
    public void loadSenderInfoByScan(final NetCallback<Response<RspSenderInfoBeanByScan>> callback) {
        x.v(83886342, this, callback);
    }


    @Override
    public void uploadBillCode(Pop_BcBean bcBean, NetCallback<Response<String>> callback) {
        x.v(83886343, this, bcBean, callback);
    }

    @Override
    public void querySenderInfoByPhone(ReqRealNameSenderInfoBean senderInfoBean, final NetCallback<Response<List<RspRealNameSenderInfo_by_phone>>> callback) {
        x.v(83886344, this, senderInfoBean, callback);
    }

    @Override
    public void queryReceiverByPhone(ReqReceiverPhone req, NetCallback<Response<List<RspRealNameReceiverPhone>>> callback) {
        x.v(83886345, this, req, callback);
    }

    @Override
    public void findReceiver(String mobile, final NetCallback<Response<ReceiverBean>> callback) {
        x.v(83886346, this, mobile, callback);
    }

    @Override
    public void uploadUserInfo(String receiveName, String receiveMobile, final NetCallback<Response<Object>> callback) {
        x.v(83886347, this, receiveName, receiveMobile, callback);
    }

    @Override
    public void submitRealName(String senderName, String senderMobile, String senderAddress, final NetCallback<Response<RealNameResponse>> callback) {
        x.v(83886348, this, senderName, senderMobile, senderAddress, callback);
    }

    @Override
    public boolean validateCode(String billCode) {
        // Returns x.z's result directly with no local check. The caller receives whatever boolean
        // that call yields for the code.
        return x.z(83886349, this, billCode);
    }

    @Override
    public RealNameBean getRealNameBean() {
        // Casts the result of x.l. A different returned type throws ClassCastException at this
        // line.
        return (RealNameBean) x.l(83886350, this);
    }


    @Override
    public void loadCountries(NetCallback<Response<List<RspCountryRealName>>> callback) {
        x.v(83886353, this, callback);
    }


    @Override
    public void clear() {
        x.v(83886352, this);
    }

    @Override
    public void loadCountryRealName(final NetCallback<Response<List<RspCountryRealName>>> cb) {
        x.v(83886351, this, cb);
    }

    /**
     * Private helpers are reachable only from bodies in this class. They take no arguments except
     * applyPopBc, which receives the Pop_BcBean.
     */
    private void resetState() {
        x.v(83886338, this);
    }

    private void initData() {
        x.v(83886339, this);
    }

    private void initZheJiangItems() {
        x.v(83886340, this);
    }

    private void applyPopBc(Pop_BcBean bcBean) {
        x.v(83886337, this, bcBean);
    }


    public String getCurrentBillCode() {
        // Casts to String. A null result passes the cast and reaches the caller as null.
        return (String) x.l(83886354, this);
    }

}
