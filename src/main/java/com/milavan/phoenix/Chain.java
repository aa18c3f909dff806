package com.milavan.phoenix;

import android.net.Uri;
import android.support.annotation.NonNull;

/**
 * The uri a navigation is carrying through its interceptors; an aborted chain ends the navigation.
 */
public class Chain {
    @NonNull
    private final Uri request;
    private final boolean aborted;

    public Chain(@NonNull Uri request) {
        this(request, false);
    }

    private Chain(@NonNull Uri request, boolean aborted) {
        this.request = request;
        this.aborted = aborted;
    }

    @NonNull
    public Uri request() {
        return request;
    }

    /** The same uri, marked so that nothing is started for it. */
    @NonNull
    public Chain abort() {
        return new Chain(request, true);
    }

    public boolean isAborted() {
        return aborted;
    }

    @Override
    public String toString() {
        return "Chain{" + request + (aborted ? ", aborted" : "") + "}";
    }
}
