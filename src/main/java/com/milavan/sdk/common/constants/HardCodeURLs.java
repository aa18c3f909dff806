/*
 * Builds fixed web page addresses for in-app help, feedback and rule pages, and defines navigation
 * constants that share one scheme prefix. The user-specific builders add the courier's open id and
 * other account fields, or the current session code, as query parameters. The rule pages need no
 * user data and return constant strings. The class is marked deprecated.
 */
package com.milavan.sdk.common.constants;

import com.milavan.sdk.CourierSDK;
import com.milavan.sdk.user.entity.Session;
import com.milavan.sdk.user.entity.User;

/**
 * 维护一些硬编码链接
 *
 *
 */
@Deprecated
public class HardCodeURLs {
    /**
     * Each navigation constant is this scheme followed by a target name, for example the scheme
     * plus "webview".
     */
    public static final String NAV_URL_SCHEME = "cp://";
    public static final String NAV_URL_WEBVIEW = NAV_URL_SCHEME+"webview";
    public static final String NAV_URL_SCANMODE = NAV_URL_SCHEME+"scanmode";
    public static final String NAV_URL_PUNISH_DETAIL = NAV_URL_SCHEME+"punishdetail";
    public static final String NAV_URL_DIALOG = NAV_URL_SCHEME+"appdialog";

	/**
     * 反馈H5
     */
    public static String getTakingFeedbackUrl(User user){
        // 反馈: https://feedback.taobao.com/h5/m/feedbacks?productId=productId&source=source&&argName=argValue
        String url = "https://feedback.taobao.com/h5/m/feedbacks?productId=1082&source=AndroidTaking&&cfs_100716="+user.getOpenID()+"" +
                "&cfs_101061="+user.getCpCode()+"" +
                "&cfs_101062="+user.getUserId()+"" +
                "&cfs_101063="+user.getPhone();
        // The user must be non-null, and each field is inserted as its string form, so a null
        // phone ends the address with the text "null".
        return url;
    }

    /**
     * 取件手册H5
     */
    public static String getTakingOrderTrainUrl(User user){
        // The session may be absent, and the code then stays null, so the query reads
        // "session_code=null".
        Session session = CourierSDK.instance().accountService().session();
        String code = null;
        if (session != null)
            code = session.getSession();
        return "https://h5.m.taobao.com/guoguoact/peixun-ruiheng.html?open_id="+user.getOpenID()+"&session_code="+code;
    }

    /**
     * 计费标准H5
     */
    public static String getQuotationStandardUrl(User user){
        // Same session lookup as the training page, with the same "null" text when no session
        // exists.
        String session_code = null;
        Session session = CourierSDK.instance().accountService().session();
        if (session!=null)
            session_code = session.getSession();

        return "https://h5.m.taobao.com/guoguo/courier-help-center/price-refer.html?open_id="+user.getOpenID()+"&session_code="+session_code;
    }

    /**
     * These rule pages take no arguments because their addresses carry no user or session data.
     */
    public static String getRewardRuleUrl(){
        return "https://h5.m.taobao.com/guoguoact/ruiheng-subsidy30.html";
    }

    public static String getPunishRuleUrl(){
        return "https://h5.m.taobao.com/guoguo/courier-help-center/courier-pub.html";
    }

    public static String getCancelOrderRuleUrl(){
        return "http://h5.m.taobao.com/guoguoact/canelRules.html";

    }
}
