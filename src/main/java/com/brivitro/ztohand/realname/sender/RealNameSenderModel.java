package com.brivitro.ztohand.realname.sender;

import com.security.inner.enhance.x;
import com.brivitro.base.net.Response;
import com.brivitro.base.net.callback.NetCallback;
import com.brivitro.ztohand.api.HandRequestApi;
import com.brivitro.ztohand.api.entity.request.CountryRealName;
import com.brivitro.ztohand.realname.model.data.RealNameBean;
import com.brivitro.ztohand.realname.model.data.ReqSenderInfoByScan;
import com.brivitro.ztohand.realname.model.data.RspSenderInfoBeanByScan;

/**
 * Holds one set of request objects per model. The upload and the query report their results only
 * through the callback they are given.
 */
public class RealNameSenderModel extends HandRequestApi {

    /**
     * A public key that callers may use, so changing its value affects them.
     */
    public static final String countyUserUploadKey = "COUNTY_USER_UPLOAD";
    // Encoded strings for the protected method bodies.
    private static final String STRING_POOL = "~LS0t5a6e5ZCN5L+h5oGvLS0t~MQ==~Mg==~NTA=~QUxfUkVBTF9OQU1F~Q09VTlRZX1VTRVJfVVBMT0FE~5a6e5ZCN5a+E5Lu25Lq65L+h5oGv6aG177yM54K55Ye75o+Q5Lqk~";
    public static final String alRealNameKey = "AL_REAL_NAME";

    /**
     * These objects are created together with the model and belong to that one instance.
     */
    private RealNameBean realNameBean = new RealNameBean();

    private CountryRealName countryRealName = new CountryRealName();

    private ReqSenderInfoByScan reqSenderInfoByScan = new ReqSenderInfoByScan();

    private void clearSenderInfo() {
        x.v(83886644, this);
    }

    private void clearDocumentInfo() {
        x.v(83886645, this);
    }

    public RealNameBean getRealNameBean() {
        return (RealNameBean) x.l(83886646, this);
    }


    /**
     * The response body arrives as a String inside Response.
     */
    public void uploadRealName(NetCallback<Response<String>> cb) {
        x.v(83886647, this, cb);
    }

    /**
     * The callback type must match RspSenderInfoBeanByScan, as SenderInfoCallback does.
     */
    public void querySenderInfoByScan(NetCallback<Response<RspSenderInfoBeanByScan>> cb) {
        x.v(83886648, this, cb);
    }

}
