/*
 * Stand-in for LiteHttp (litesuits android-lite-http, not served by Maven Central): a small
 * working replacement of the members the app calls.
 */
package com.litesuits.http.request;

import com.litesuits.http.annotation.HttpMethod;
import com.litesuits.http.annotation.HttpUri;
import com.litesuits.http.request.content.HttpBody;
import com.litesuits.http.request.content.UrlEncodedFormBody;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.request.param.HttpReplace;
import com.litesuits.http.request.param.HttpRichParamModel;

import java.lang.reflect.Field;
import java.util.LinkedHashMap;
import java.util.Map;

/** A request: where it goes (base URL, model URI, query) and what it sends. */
public abstract class AbstractRequest<T> {
    protected String baseUrl;
    protected String uri;
    protected HttpMethods method;
    protected Map<String, String> paramMap;
    protected HttpRichParamModel paramModel;

    protected AbstractRequest(String uri) {
        this.uri = uri;
    }

    protected AbstractRequest(HttpRichParamModel model) {
        this.paramModel = model;
        HttpUri u = model.getClass().getAnnotation(HttpUri.class);
        if (u != null) {
            this.uri = replace(u.value(), model);
        }
        HttpMethod m = model.getClass().getAnnotation(HttpMethod.class);
        if (m != null) {
            this.method = m.value();
        }
    }

    private static String replace(String template, Object model) {
        String result = template;
        for (Class<?> c = model.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                HttpReplace r = f.getAnnotation(HttpReplace.class);
                if (r == null) {
                    continue;
                }
                try {
                    f.setAccessible(true);
                    Object v = f.get(model);
                    result = result.replace("{" + r.value() + "}", v == null ? "" : String.valueOf(v));
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return result;
    }

    public AbstractRequest<T> setParamMap(Map<String, String> paramMap) {
        this.paramMap = paramMap;
        return this;
    }

    public Map<String, String> getParamMap() {
        return paramMap;
    }

    public AbstractRequest<T> setMethod(HttpMethods method) {
        this.method = method;
        return this;
    }

    public HttpMethods getMethod() {
        return method;
    }

    public String getUri() {
        return uri;
    }

    public AbstractRequest<T> setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
        return this;
    }

    public HttpBody getHttpBody() {
        return paramModel == null ? null : paramModel.getHttpBody();
    }

    /** Base URL and URI joined, then the query: the model's fields (when they go to the URL) and paramMap. */
    public String createFullUri() {
        String url;
        if (uri != null && (uri.startsWith("http://") || uri.startsWith("https://"))) {
            url = uri;
        } else {
            url = (baseUrl == null ? "" : baseUrl) + (uri == null ? "" : uri);
        }
        Map<String, String> query = new LinkedHashMap<String, String>();
        if (paramModel != null && paramModel.isFieldsAttachToUrl()) {
            try {
                query.putAll(paramModel.getModelQueryBuilder().buildPrimaryMap(paramModel));
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        if (paramMap != null) {
            query.putAll(paramMap);
        }
        String q = UrlEncodedFormBody.encode(query);
        if (q.length() == 0) {
            return url;
        }
        return url + (url.contains("?") ? "&" : "?") + q;
    }

    public abstract T parse(String text);
}
