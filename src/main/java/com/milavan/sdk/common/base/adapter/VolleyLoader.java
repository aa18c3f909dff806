package com.milavan.sdk.common.base.adapter;

import android.text.TextUtils;

import com.android.volley.toolbox.JsonObjectRequest;
import com.milavan.sdk.CourierSDK;
import com.milavan.sdk.common.base.CPJsonObjectRequest;

import com.milavan.sdk.common.module.ResultList;

import java.lang.reflect.Array;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONObject;

public abstract class VolleyLoader<T> implements NetworkLoader<T> {
    JsonObjectRequest request;
    public boolean mRequestFinished;

    @Override
    public boolean loadNext(long currentPos, final NetworkLoader.RequestCallback requestCallback) {
        String apiName = getRequestMethod();
        if (request == null && deliverCached(currentPos, requestCallback)) return true;
        if (request == null && !TextUtils.isEmpty(apiName)) {
            mRequestFinished = false;
            TreeMap body = getRequestParams(currentPos);
            if (body == null) {
                body = new TreeMap<>();
            }
            // Set after getRequestParams, so it overrides any "method" entry the params carry.
            body.put("method", apiName);
            // The response key is the method name with dots turned into underscores plus
            // "_response". Example: "x.y" gives "x_y_response".
            request = CPJsonObjectRequest.generatorLKJsonObjectRequest(apiName.replace(".", "_") + "_response", body, new ResponseListener() {

                @Override
                public void onResponse(Object object, long callTime, boolean fromCache, boolean legal) {
                    // Cleared before the callback, so a load started from inside the callback is
                    // not refused.
                    request = null;
                    ResultList<?> page;
                    try {
                        page = deliver(currentPos, (JSONObject) object);
                    } catch (IllegalStateException e) {
                        requestCallback.onError(e.getMessage());
                        setRequestFinish();
                        return;
                    }
                    requestCallback.onSuccess(page);
                    setRequestFinish();
                }

                @Override
                public void onNetworkError(String str, long callTime, boolean fromCache) {
                    request = null;
                    requestCallback.onError(str);
                    setRequestFinish();
                }

                @Override
                public void onParseError(String str, long callTime) {
                    request = null;
                    requestCallback.onError(str);
                    setRequestFinish();
                }
            });
            request.setTag("adapt_request");
            // Caching is disabled, so every page is fetched afresh.
            request.setShouldCache(false);
            CourierSDK.instance().requestQueue().add(request);
            return true;
        } else {
            requestCallback.onRequestFinished();
            return false;
        }
    }

    @Override
    public boolean isLoading() {
        return request != null;
    }

    @Override
    public void abortIfRequesting() {
        if (request != null) {
            request.cancel();
            request = null;
        }
        // Marked finished even when nothing was pending.
        mRequestFinished = true;
    }

    @Override
    public boolean isRequestFinished() {
        return mRequestFinished;
    }

    @Override
    public void setRequestFinish() {
        mRequestFinished = true;
    }

    /** Pages already shown, by cache key (see onContructCacheKey). */
    private static final Map<String, Object> PAGE_CACHE = new HashMap<>();

    private Class<?> itemClass;
    private String operation;
    private String reqKeyName;

    public VolleyLoader() {
    }

    /**
     * A loader of the rows (read as itemClass) that the TOP method operation answers; reqKeyName
     * names the parameter that carries getReqKeyValue().
     */
    public VolleyLoader(Class<?> itemClass, String operation, String reqKeyName) {
        this.itemClass = itemClass;
        this.operation = operation;
        this.reqKeyName = reqKeyName;
    }

    /** The TOP method: the one given, else the "method" of makeRequestParams(). */
    public String getRequestMethod() {
        return operation != null ? operation : makeRequestParams().get("method");
    }

    /** The parameters of the page starting at currentPos. */
    public TreeMap<String, String> getRequestParams(long currentPos) {
        TreeMap<String, String> params = new TreeMap<>(makeRequestParams());
        if (reqKeyName != null) {
            params.put(reqKeyName, getReqKeyValue());
        }
        params.put("current_index", String.valueOf(currentPos));
        return params;
    }

    /** The parameters every page request carries. */
    public Map<String, String> makeRequestParams() {
        return new TreeMap<>();
    }

    /** The value of the reqKeyName parameter. */
    public String getReqKeyValue() {
        return null;
    }

    /** The key a page is cached under; null: pages are not cached. */
    protected String onContructCacheKey(TreeMap<String, String> params) {
        return null;
    }

    /** What of a fresh page is cached: the page itself unless overridden. */
    public T cacheNextPage(T currentPage) {
        return currentPage;
    }

    /** Whether a cached page stands in for the request instead of coming before it. */
    protected boolean shouldInterruptByCached() {
        return false;
    }

    /** A fresh page's rows from the gateway's answer (by default the first list it holds). */
    protected T transformResponse(JSONObject response) throws Exception {
        @SuppressWarnings("unchecked")
        T rows = (T) new ResultList<>(response.toString(), null, itemClass).getListData();
        return rows;
    }

    /** A fresh page has arrived. */
    protected void onResponse(T loaderResult) {
    }

    /** A cached page is shown while the fresh one loads. */
    protected void onCacheResponse(T loaderResult) {
    }

    private boolean deliverCached(long currentPos, NetworkLoader.RequestCallback requestCallback) {
        String key = onContructCacheKey(getRequestParams(currentPos));
        @SuppressWarnings("unchecked")
        T cached = key == null ? null : (T) PAGE_CACHE.get(key);
        if (cached == null) {
            return false;
        }
        onCacheResponse(cached);
        requestCallback.onSuccess(toResultList(cached));
        if (shouldInterruptByCached()) {
            requestCallback.onRequestFinished();
            return true;
        }
        return false;
    }

    private ResultList<?> deliver(long currentPos, JSONObject response) {
        T rows;
        try {
            rows = transformResponse(response);
        } catch (Exception e) {
            throw new IllegalStateException("unreadable page: " + response, e);
        }
        onResponse(rows);
        String key = onContructCacheKey(getRequestParams(currentPos));
        T cached = cacheNextPage(rows);
        if (key != null && cached != null) {
            PAGE_CACHE.put(key, cached);
        }
        return toResultList(rows);
    }

    /** The rows (an array or a list) as a last page. */
    private static ResultList<?> toResultList(Object rows) {
        ResultList<Object> page = new ResultList<>();
        if (rows instanceof List) {
            page.setListData(((List<?>) rows).toArray());
        } else if (rows != null && rows.getClass().isArray()) {
            Object[] data = new Object[Array.getLength(rows)];
            for (int i = 0; i < data.length; i++) {
                data[i] = Array.get(rows, i);
            }
            page.setListData(data);
        }
        page.setIsEnd(true);
        return page;
    }
}
