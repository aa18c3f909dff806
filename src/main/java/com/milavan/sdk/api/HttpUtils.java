/*
 * Sends a list of numbers to a remote lookup and hands the resulting key-to-string map to a
 * caller's callback. getPhoneList joins the numbers into one comma-separated string and builds an
 * action from the SDK's HTTP engine with GetPhoneParams. It runs that action in a workflow: the
 * success step converts the response's JSON map for the callback, and the error step forwards the
 * throwable. One shared instance is created lazily.
 */
package com.milavan.sdk.api;

import android.support.annotation.Nullable;

import com.alibaba.fastjson.JSONObject;
import com.milavan.sdk.CourierSDK;
import com.milavan.sdk.top.model.TopData;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import workflow.WorkflowConfig;
import workflow.transform.Action;
import workflow.transform.ActionListener;

public class HttpUtils {
    private static HttpUtils instanse;

    /**
     * The second null check inside the lock keeps two threads that both passed the first check
     * from each building an instance.
     */
    public static HttpUtils getInstance() {
        if (instanse == null) {
            synchronized (HttpUtils.class) {
                if (instanse == null) {
                    instanse = new HttpUtils();
                }
            }
        }
        return instanse;
    }

    private HttpUtils() {

    }

    public void getPhoneList(List<String> nos, final Callback callback) {
        // nos must hold at least one entry: an empty list makes getNoArray delete at index -1 and
        // throw before any request starts.
        String noArray = getNoArray(nos);
        WorkflowConfig.create().begin(getPhoneList(noArray)).next(new ActionListener<Object, Map<String,
                String>>() {


            @Override
            public Map<String, String> onAction(Object o) {
                // The callback gets null when the response's map is null, as @Nullable on
                // onSuccess allows.
                Map<String, String> phoneNoMap =
                        getMapFromJsonObject(((GetPhoneResponseWrapper)o).getDataobj().getMailNOMap());
                callback.onSuccess(phoneNoMap);
                return phoneNoMap;
            }
        }).onError(new ActionListener<Throwable, Object>() {

            @Override
            public Object onAction(Throwable throwable) {
                callback.onFail(throwable);
                return null;
            }
        }).start();
    }

    /**
     * Copies each value as its toString, e.g. {"k":5} becomes {"k":"5"}; a null value would throw
     * here.
     */
    final Map<String,String> getMapFromJsonObject(JSONObject jsonObject){
        Map<String,String> result=
                null==jsonObject?null :new HashMap<>();
        if(null==jsonObject){
            return result;
        }
        JSONObject jsonObject1= jsonObject;
        for(Map.Entry<String,Object> entry:jsonObject1.entrySet()){
            result.put(entry.getKey(),entry.getValue().toString());
        }
        return result;
    }

    private String getNoArray(List<String> nos) {
        StringBuilder stringBuilder = new StringBuilder();
        for (String no : nos) {
            stringBuilder.append(no.trim());
            stringBuilder.append(",");
        }
        // Drops the comma after the last number, e.g. ["a ", " b"] becomes "a,b".
        stringBuilder.deleteCharAt(stringBuilder.length() - 1);
        return stringBuilder.toString();
    }

    private Action<TopData<GetPhoneResponseWrapper>> getPhoneList(String d) {
        return CourierSDK.instance().getHttpEngine().createAction(new GetPhoneParams(d));
    }


    public interface Callback {
        public void onSuccess(@Nullable Map<String, String> phoneNoMap);

        public void onFail(Throwable throwable);
    }
}
