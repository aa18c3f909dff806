/*
 * Base class for API request parameters. Each subclass names its remote method and adds its own
 * fields, and buildParams turns the object into a sorted, signed parameter map. The annotated
 * fields supply the shared protocol values: client type, format, sign method and version. Fields
 * marked NonHttpParam stay out of the map. getTopDataType reads the type argument T back by
 * reflection, so a caller can learn the response model type.
 */
package com.milavan.sdk.top.model;

import com.milavan.sdk.top.ITopSign;
import com.litesuits.http.request.param.HttpParam;
import com.litesuits.http.request.param.HttpRichParamModel;
import com.litesuits.http.request.param.NonHttpParam;
import com.litesuits.http.request.query.JsonQueryBuilder;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.TreeMap;

public abstract class ApiParam<T> extends HttpRichParamModel implements ApiModel {

    @NonHttpParam
    protected static final JsonQueryBuilder objToMap;

    static {
        objToMap = new JsonQueryBuilder();
    }

    @NonHttpParam
    public String responseKey;
    @HttpParam("method")
    public String method;
    @HttpParam("client_type")
    private String client_type = "android";
    @HttpParam("format")
    private String format = "json";
    @HttpParam("sign_method")
    private String sign_method = "md5";
    @HttpParam("v")
    private String v = "2.0";
    @HttpParam("app_key")
    private String app_key;
    @HttpParam("timestamp")
    private String timestamp;
    @HttpParam("sign")
    private String sign;

    @NonHttpParam
    private Map extraMap;

    public boolean printDetail() {
        return false;
    }

    /**
     * app_key, method, responseKey and timestamp are filled in before the object is converted, so
     * those values appear in the map. Extra entries are then merged on top, and the whole TreeMap,
     * sorted by key, is signed. The sign is added only after signing, so it is never part of its
     * own input. For method "a.b.c", responseKey becomes "a_b_c_response". Any exception yields
     * null instead of a map.
     */
    public TreeMap<String, String> buildParams(String appKey, ITopSign iTopSign) {
        TreeMap<String, String> params = null;
        try {
            app_key = appKey;
            method = methodName();
            responseKey = method.replace(".", "_").concat("_response");
            timestamp = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
            params = new TreeMap<>();
            Map<String, String> paramMap = objToMap.buildPrimaryMap(this);
            params.putAll(paramMap);
            // 需要放在签名的参数
            if (extraMap != null) {
                params.putAll(extraMap);
            }
            sign = iTopSign.sign(params);
            params.put("sign", sign);
        } catch (Exception e) {
            e.printStackTrace();
            params = null;
        }
        return params;
    }

    public abstract String methodName();

    public Type getTopDataType() {
        // This works only when the runtime class directly extends ApiParam with a concrete type
        // argument. Otherwise the cast to ParameterizedType fails.
        return ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    }

    public void setExtraMap(Map extraMap) {
        this.extraMap = extraMap;
    }

    public Map getExtraMap() {
        return extraMap;
    }

    @Override
    public String toString() {
        final StringBuffer sb = new StringBuffer("");
        sb.append(", responseKey='").append(responseKey).append('\'');
        sb.append(", method='").append(method).append('\'');
        sb.append(", client_type='").append(client_type).append('\'');
        sb.append(", format='").append(format).append('\'');
        sb.append(", sign_method='").append(sign_method).append('\'');
        sb.append(", v='").append(v).append('\'');
        sb.append(", app_key='").append(app_key).append('\'');
        sb.append(", timestamp='").append(timestamp).append('\'');
        sb.append(", sign='").append(sign).append('\'');
        sb.append(super.toString());
        return sb.toString();
    }
}
