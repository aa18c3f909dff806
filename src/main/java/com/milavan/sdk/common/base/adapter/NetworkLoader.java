package com.milavan.sdk.common.base.adapter;

/**
 * Loads a list page by page for ListRecyclerViewAdapter: one request at a time, from a position.
 */
public interface NetworkLoader<T> {

    /** Starts loading the page after currentPos; false when nothing was started. */
    boolean loadNext(long currentPos, RequestCallback requestCallback);

    boolean isLoading();

    void abortIfRequesting();

    boolean isRequestFinished();

    void setRequestFinish();

    interface RequestCallback {
        void onRequestFinished();

        void onSuccess(Object object);

        void onError(String msg);
    }
}
