package com.milavan.phoenix;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * One navigation: the url asked for, the query parameters and extras added to it. start() runs the
 * request interceptors, resolves the route key to its Target, runs the target interceptors and
 * starts the activity the target names (or hands an http(s) target to the http observers).
 */
public class Navigation {
    private static final String TAG = "Phoenix";

    @NonNull
    private final Context context;
    @NonNull
    private final Configuration configuration;
    @NonNull
    private Uri request;
    private final Bundle extras = new Bundle();
    private int flags;

    Navigation(@NonNull Context context, @NonNull String url, @NonNull Configuration configuration) {
        this.context = context;
        this.configuration = configuration;
        this.request = Uri.parse(url);
    }

    @NonNull
    public Navigation appendQueryParameter(@NonNull String key, @Nullable String value) {
        request = request.buildUpon().appendQueryParameter(key, value).build();
        return this;
    }

    /** Extras to put into the intent; the put methods return this navigation. */
    @NonNull
    public Navigation thenExtra() {
        return this;
    }

    public Navigation putString(String key, String value) {
        extras.putString(key, value);
        return this;
    }

    public Navigation putBoolean(String key, boolean value) {
        extras.putBoolean(key, value);
        return this;
    }

    public Navigation putInt(String key, int value) {
        extras.putInt(key, value);
        return this;
    }

    public Navigation withLong(String key, long value) {
        return putLong(key, value);
    }

    public Navigation withString(String key, String value) {
        return putString(key, value);
    }

    public Navigation putLong(String key, long value) {
        extras.putLong(key, value);
        return this;
    }

    public Navigation putSerializable(String key, Serializable value) {
        extras.putSerializable(key, value);
        return this;
    }

    public Navigation putParcelable(String key, Parcelable value) {
        extras.putParcelable(key, value);
        return this;
    }

    public Navigation putParcelableArrayList(String key, ArrayList<? extends Parcelable> value) {
        extras.putParcelableArrayList(key, value);
        return this;
    }

    public Navigation addFlags(int flags) {
        this.flags |= flags;
        return this;
    }

    /** The route key of a url: all before its query, e.g. "my_conversation?a=1" gives "my_conversation". */
    @NonNull
    static String keyOf(@NonNull Uri uri) {
        String s = uri.toString();
        int i = s.indexOf('?');
        return i < 0 ? s : s.substring(0, i);
    }

    /** Whether the url names a route. */
    public boolean hasTarget() {
        return configuration.getTarget(keyOf(request)) != null;
    }

    @Nullable
    private Uri resolve(@NonNull Uri uri) {
        Target target = configuration.getTarget(keyOf(uri));
        if (target == null) {
            return uri.getScheme() != null ? uri : null;
        }
        Uri.Builder builder = Uri.parse(target.toTargetUrl()).buildUpon();
        Map<String, String> query = ParameterMaps.encodedQueryParameters(uri);
        for (Map.Entry<String, String> e : query.entrySet()) {
            builder.appendQueryParameter(e.getKey(), Uri.decode(e.getValue()));
        }
        return builder.build();
    }

    @Nullable
    private Intent toIntent(@NonNull Uri target) {
        Intent intent;
        String s = target.toString();
        if (s.startsWith(Configuration.PRE_ACTIVITY)) {
            intent = new Intent();
            intent.setComponent(new ComponentName(context.getPackageName(),
                    keyOf(Uri.parse(s.substring(Configuration.PRE_ACTIVITY.length())))));
            intent.setData(target);
        } else {
            intent = new Intent(Intent.ACTION_VIEW, target);
            intent.setPackage(context.getPackageName());
            if (context.getPackageManager().resolveActivity(intent, 0) == null) {
                return null;
            }
        }
        intent.putExtras(extras);
        intent.addFlags(flags);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    /** The intent the url resolves to, without running interceptors or starting it; null when none. */
    @Nullable
    public Intent getIntent() {
        Uri target = resolve(request);
        return target == null ? null : toIntent(target);
    }

    /** Runs interceptors and resolution; null when aborted or not found. */
    @Nullable
    private Intent prepare() {
        if (context instanceof Activity) {
            configuration.initPopIfNeed((Activity) context);
        }
        Chain chain = new Chain(request);
        for (Interceptor interceptor : configuration.getRequestInterceptors()) {
            chain = interceptor.intercept(chain);
            if (chain.isAborted()) {
                return null;
            }
        }
        Uri target = resolve(chain.request());
        if (target == null) {
            if (configuration.isDebugMode()) {
                Log.w(TAG, "no target for " + chain.request());
            }
            for (TargetNotFoundObserver observer : configuration.getTargetNotFoundObservers()) {
                observer.onTargetNotFound(context, chain.request());
            }
            return null;
        }
        chain = new Chain(target);
        for (Interceptor interceptor : configuration.getTargetInterceptors()) {
            chain = interceptor.intercept(chain);
            if (chain.isAborted()) {
                return null;
            }
        }
        target = chain.request();
        String scheme = target.getScheme();
        if ("http".equals(scheme) || "https".equals(scheme)) {
            for (HttpTargetFoundObserver observer : configuration.getHttpObservers()) {
                observer.onHttpTargetFound(context, target);
            }
            return null;
        }
        Intent intent = toIntent(target);
        if (intent == null) {
            for (TargetNotFoundObserver observer : configuration.getTargetNotFoundObservers()) {
                observer.onTargetNotFound(context, target);
            }
        }
        return intent;
    }

    /** Navigates; true when an activity was started. */
    public boolean start() {
        Intent intent = prepare();
        if (intent == null) {
            return false;
        }
        context.startActivity(intent);
        return true;
    }

    /** Navigates like {@link #start()}, for callers that do not look at the result. */
    public void touch() {
        start();
    }

    public void ifIntentNonNullSendTo(@NonNull IntentReceiver receiver) {
        Intent intent = prepare();
        if (intent != null) {
            receiver.onReceived(intent);
        }
    }

    public void ifIntentNonNullSendTo(@NonNull Phoenix.Func1<Intent, ?> func) {
        Intent intent = prepare();
        if (intent != null) {
            func.call(intent);
        }
    }

    public void ifIntentNonNullSendTo(@NonNull Function1<Intent, Unit> func) {
        Intent intent = prepare();
        if (intent != null) {
            func.invoke(intent);
        }
    }
}
