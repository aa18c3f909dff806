package com.milavan.sdk.common.weex.extend.module;

import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;

/**
 * "CNCOCR": text recognition from the camera. This SDK build carries no recognition engine, so a
 * page is told that recognition is not available.
 */
public class CNWXOCRModule extends WXModule {

    @JSMethod
    public void recognize(JSCallback callback) {
        java.util.Map<String, Object> result = new java.util.HashMap<>();
        result.put("success", false);
        result.put("error", "OCR不可用");
        callback.invoke(result);
    }
}
