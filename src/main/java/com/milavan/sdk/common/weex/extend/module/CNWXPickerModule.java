package com.milavan.sdk.common.weex.extend.module;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.milavan.sdk.common.widget.DatePickerView;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;

import java.util.HashMap;
import java.util.Map;

/**
 * "picker": date and time pickers ({title, selectedDate, startDate, endDate, dateFormat, autohide}
 * and {value, format}); the page gets {result: "success"|"cancel", data}.
 */
public class CNWXPickerModule extends WXModule {

    @JSMethod
    public void pickDate(String param, final JSCallback callback) {
        JSONObject options = param == null ? new JSONObject() : JSON.parseObject(param);
        Boolean autohide = options.getBoolean(DatePickerView.KEY_AUTOHIDE);
        DatePickerView.pickDate(mWXSDKInstance.getContext(), options.getString(DatePickerView.KEY_TITLE),
                options.getString(DatePickerView.KEY_VALUE), options.getString(DatePickerView.KEY_MAX),
                options.getString(DatePickerView.KEY_MIN), options.getString(DatePickerView.KEY_FORMAT),
                autohide == null || autohide, listener(callback));
    }

    @JSMethod
    public void pickTime(String param, JSCallback callback) {
        JSONObject options = param == null ? new JSONObject() : JSON.parseObject(param);
        DatePickerView.pickTime(mWXSDKInstance.getContext(), options.getString("value"), options.getString("format"), listener(callback));
    }

    private static DatePickerView.OnPickListener listener(final JSCallback callback) {
        return new DatePickerView.OnPickListener() {
            @Override
            public void onPick(boolean success, String result) {
                Map<String, Object> answer = new HashMap<>();
                answer.put(DatePickerView.RESULT, success ? DatePickerView.SUCCESS : "cancel");
                answer.put(DatePickerView.DATA, result);
                callback.invoke(answer);
            }
        };
    }
}
