/*
 * Holds the gateway base URL and host as shared static state, and sends requests through the
 * ZTONet client. Each toNewRequest or toNewJsonRequest call joins the path to the host with
 * getNewRequestUrl, wraps the JSON with the inherited form builders, and hands it to the client
 * with the callback. Payloads are usually built first with toJsonObject, which wraps a data object
 * in a BaseRequest envelope. That envelope carries the message type, app version, timestamp and
 * the logged-in user's openId. setHost needs to run before any request, since an unset host yields
 * a URL that is only the path.
 */
package com.brivitro.ztohand.api;

import com.google.gson.JsonObject;
import com.brivitro.base.net.ApiBase;
import com.brivitro.base.net.BaseRequest;
import com.brivitro.base.net.ZTONet;
import com.brivitro.base.net.callback.NetCallback;
import com.brivitro.base.utils.DeviceUtil;
import com.brivitro.base.utils.JsonUtil;
import com.brivitro.zto_hand_data_center.db.User;
import com.brivitro.zto_hand_data_center.manager.ManagerContainer;
import com.brivitro.zto_hand_data_center.manager.UserManager;
import com.brivitro.zto_hand_data_center.upload.api.UploadDataApi;
import com.brivitro.ztohand.api.entity.request.EmpCodeBaseEntity;
import com.brivitro.ztohand.api.entity.request.EmpCodeWithDeviceIdBaseEntity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;

/**
 * 手持设备项目网络API
 */
public class HandRequestApi extends ApiBase {

    /**
     * Base URL, kept in step with UploadDataApi by setURL; request paths are joined to host
     * instead.
     */
    public static String URL = "";
    public static String host = "";

    public static String getURL() {
        return URL;
    }

    public static void setURL(String URL) {
        HandRequestApi.URL = URL;
        // Mirrors the URL into the upload module so both send to the same base.
        UploadDataApi.setUrl(URL);
    }

    public static void setHost(String host) {
        HandRequestApi.host = host;
    }

    public static String getNewRequestUrl(String requestUrl){
        String url = "";
        try {
            String path = "";
            // Adds a trailing slash only when it is missing, and a null host becomes an empty
            // string.
            String host = HandRequestApi.host == null ? "" : (HandRequestApi.host.endsWith("/") ? HandRequestApi.host : HandRequestApi.host + "/");
            if (requestUrl == null) {
                requestUrl = "";
            } else if (requestUrl.startsWith("/")){
                requestUrl = requestUrl.substring(1);
            }

            path = host + requestUrl;

            url = path;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return url;
    }

    public static void toNewRequest(String url,String json,NetCallback netCallback) {
        // The one-argument newFormRequest is inherited; toNewJsonRequest differs from this
        // overload only by calling requestWithJson.
        ZTONet.client().request(getNewRequestUrl(url), newFormRequest(json), netCallback);
    }

    public static void toNewRequest(String url,String json,NetCallback netCallback,boolean encryptFlag) {
        ZTONet.client().request(getNewRequestUrl(url), newFormRequest(json), netCallback, encryptFlag);
    }

    public static void toNewRequest(String url,String json, HashMap<String, String> headMap, NetCallback netCallback) {
        ZTONet.client().request(getNewRequestUrl(url), newFormRequestWithExtendsParam(json, headMap), netCallback);
    }

    public static void toNewJsonRequest(String url,String json,NetCallback netCallback) {
        ZTONet.client().requestWithJson(getNewRequestUrl(url), newFormRequest(json), netCallback);
    }

    /**
     * 新网关的表单：接口名与数据（多为 toJsonObject 封好的信封）一起发出
     */
    public static String newFormRequest(String msgType, String data) {
        return formRequest(msgType, data);
    }

    public static String formRequestByPurse(String str, String msgType) {
        return formRequest(str, msgType) ;
    }

    public static String formRequest_En(String str, String msgType) {
        return formRequest(str, msgType);
    }

    public static <T> String toJson(T object) {
        return JsonUtil.toJson(object);
    }

    public static <T> T fromJson(String json, Class<T> classOfT) {
        return JsonUtil.fromJson(json, classOfT);
    }

    public static String encodeUrl(String str) {
        // Stays null if UTF-8 encoding throws, so callers may receive null.
        String result = null;
        try {
            result = URLEncoder.encode(str, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return result;
    }

    public static String getEmpCode() {
        UserManager userMgr = ManagerContainer.get(UserManager.class);
        User loginUser = userMgr.getOnLineUser();
        // Empty string, not null, when no user is online.
        return loginUser == null ? "" : loginUser.getEmpCode();
    }

    public static EmpCodeBaseEntity getEmpCodeWithDeviceIdEntity(){
        // Only the emp code is filled in, and the result is returned as the base entity type.
        EmpCodeWithDeviceIdBaseEntity empCodeWithDeviceIdBaseEntity = new EmpCodeWithDeviceIdBaseEntity();
        empCodeWithDeviceIdBaseEntity.setEmpCode(getEmpCode());
        return empCodeWithDeviceIdBaseEntity;
    }

    public static <T> String toJsonObject(String messageType, T object) {
        UserManager userMgr = ManagerContainer.get(UserManager.class);
        BaseRequest baseRequest = new BaseRequest();
        baseRequest.setMsgType(messageType);
        // Company id and digest text are fixed and identical in every envelope.
        baseRequest.setCompanyId("APP_ANDROID");
        baseRequest.setVersion(DeviceUtil.getVersion());
        baseRequest.setDataDigest("Useless");
        baseRequest.setTimestamp(String.valueOf(System.currentTimeMillis()));
        // openId is set only for a logged-in user; otherwise that field is left unset.
        if(userMgr.hasLogin()) {
            baseRequest.setOpenId(userMgr.getOnLineUser().getOpenId());
        }
        baseRequest.setData(object);
        return toJson(baseRequest);
    }

    public static String toJson(String key, String value) {
        // Gson escapes the value, so quotes in it still give valid JSON: ("a", "x\"y") yields
        // {"a":"x\"y"}.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty(key, value);
        return jsonObject.toString();
    }

}
