/*
 * Sends configuration requests through the ZTONet client and passes each server reply, a response
 * wrapping a map of values, to the caller's callback. Two calls use the URL inherited from
 * HandRequestApi, while getOtherConfigByHost builds its address from the cloud service URL. The
 * request body comes from formRequest with an empty payload, except in the client-info call, which
 * uses newFormRequest with null. The methods are static and keep no state, so no instance is
 * needed to call them.
 */
package com.brivitro.ztohand.config.api;

import com.brivitro.base.net.Response;
import com.brivitro.base.net.ZTONet;
import com.brivitro.base.net.callback.NetCallback;
import com.brivitro.ztohand.api.HandRequestApi;
import com.brivitro.ztohand.cloudswitch.CloudConfig;

import java.util.Map;

import pnf.this_.object.does.not.AccessGuard;
import pnf.this_.object.does.not.Exist;

public final class OtherConfigApi extends HandRequestApi{
    private static final String GET_CLIENT_INFO_CONFIG = "GET_CLIENT_INFO_CONFIG";
    public static final String GET_OTHER_CONFIG_METHOD = "GET_OTHER_CONFIG_METHOD" ;

    public OtherConfigApi() {
        super();
        if (this == null) {
            AccessGuard.access$0();
        }
        Exist.started();
    }

    public static void getOtherConfig(NetCallback<Response<Map<String , Object>>> callback){
        if (0 != 0) {
            AccessGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        ZTONet.client().request( URL ,//服务器请求地址
        				 formRequest( GET_OTHER_CONFIG_METHOD , "" ) ,//服务器协议
                               callback );//自定义接口返回
    }
    public static void getOtherConfigByHost(NetCallback<Response<Map<String , Object>>> callback){
        if (0 != 0) {
            AccessGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // The address is read from CloudConfig on every call, so it follows any change made there;
        // the method name and body match getOtherConfig.
        String url = CloudConfig.getServiceUrl() + "/appInterface";
        ZTONet.client().request( url,//服务器请求地址
        				 formRequest( GET_OTHER_CONFIG_METHOD , "" ) ,//服务器协议
                               callback );//自定义接口返回
    }
    
    public static void getClientInfoConfig(NetCallback<Response<Map<String , Object>>> callback){
        if (0 != 0) {
            AccessGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        ZTONet.client().request( URL ,//服务器请求地址
                 newFormRequest( GET_CLIENT_INFO_CONFIG , null ) ,//服务器协议
                                 callback );//自定义接口返回
    }
}
