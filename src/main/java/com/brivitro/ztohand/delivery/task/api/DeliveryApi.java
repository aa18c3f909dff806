package com.brivitro.ztohand.delivery.task.api;

import com.brivitro.base.net.ApiNewBase;
import com.brivitro.base.net.BeanCallBack;
import com.brivitro.base.net.HttpResponseBean;
import com.brivitro.network.callback.ResponseCallback;
import com.brivitro.network.entity.Response;
import com.brivitro.ztohand.delivery.task.api.data.IntelliAddressResponseBean;
import com.brivitro.ztohand.delivery.task.api.data.IntelligentAddresstBean;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 智能外呼的常用语（常用地址、常用原因）：type 为常用语的类别（ask_address/add_address、ask_reason/add_reason），
 * 列表、添加（结果为新条目的 id）、按 id 删除。
 */
public class DeliveryApi extends ApiNewBase {

    private static final DeliveryApi instance = new DeliveryApi();

    public static DeliveryApi getInstance() {
        return instance;
    }

    public void queryUserAddresses(String type, ResponseCallback callback) {
        toRequest("INTELL_USER_WORDS", words(type, null, null), callback);
    }

    public void addUserAddress(String type, String content, ResponseCallback callback) {
        toRequest("INTELL_USER_WORDS_ADD", words(type, content, null), callback);
    }

    public void deleteUserAddress(String type, String id, ResponseCallback callback) {
        toRequest("INTELL_USER_WORDS_DELETE", words(type, null, id), callback);
    }

    public void getAddressList(String type, final BeanCallBack<HttpResponseBean<com.brivitro.ztohand.delivery.task.api.data.Response<IntelliAddressResponseBean>>> callBack) {
        queryUserAddresses(type, new ResponseCallback<Response<List<IntelligentAddresstBean>>>() {
            @Override
            public void onSuccess(Response<List<IntelligentAddresstBean>> response) {
                HttpResponseBean<com.brivitro.ztohand.delivery.task.api.data.Response<IntelliAddressResponseBean>> bean = bean(response);
                bean.data = new com.brivitro.ztohand.delivery.task.api.data.Response<>();
                bean.data.data = new IntelliAddressResponseBean();
                bean.data.data.list = response.getResult();
                callBack.onResponse(bean);
            }

            @Override
            public void onFail(int code, String message) {
                callBack.onFailure(null, null, new IOException(message));
            }
        });
    }

    public void addAddress(String type, String address, BeanCallBack<HttpResponseBean> callBack) {
        addUserAddress(type, address, beanCallback(callBack));
    }

    public void deleteAddress(String type, String id, BeanCallBack<HttpResponseBean> callBack) {
        deleteUserAddress(type, id, beanCallback(callBack));
    }

    private static Map<String, String> words(String type, String content, String id) {
        Map<String, String> params = new HashMap<>();
        params.put("type", type);
        if (content != null) {
            params.put("content", content);
        }
        if (id != null) {
            params.put("id", id);
        }
        return params;
    }

    /**
     * status 0 为成功，msg 为服务器的说明
     */
    private static <T> HttpResponseBean<T> bean(Response<?> response) {
        HttpResponseBean<T> bean = new HttpResponseBean<>();
        bean.status = response != null && response.isSuccess() ? 0 : 1;
        bean.msg = response == null ? null : response.getMessage();
        return bean;
    }

    private static ResponseCallback<Response<String>> beanCallback(final BeanCallBack<HttpResponseBean> callBack) {
        return new ResponseCallback<Response<String>>() {
            @Override
            public void onSuccess(Response<String> response) {
                callBack.onResponse(bean(response));
            }

            @Override
            public void onFail(int code, String message) {
                callBack.onFailure(null, null, new IOException(message));
            }
        };
    }
}
