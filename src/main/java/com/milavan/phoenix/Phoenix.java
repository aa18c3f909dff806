package com.milavan.phoenix;

import android.content.Context;
import android.support.annotation.NonNull;

import java.util.Map;

/**
 * The SDK's router: route keys ("taking_home", "alipay_bind?x=1") map to Targets whose urls start
 * activities (cp://..., activity_autoscan://...) or open web pages.
 */
public final class Phoenix {

    private static final Configuration configuration = new Configuration();

    private Phoenix() {
    }

    /** A callback from one value to another. */
    public interface Func1<A, R> {
        R call(A a);
    }

    @NonNull
    public static Configuration configuration() {
        return configuration;
    }

    /** Replaces the route table. */
    public static void apply(@NonNull Map<String, Target> targets) {
        configuration.apply(targets);
    }

    @NonNull
    public static Navigation navigation(@NonNull Context context, @NonNull String url) {
        return new Navigation(context, url, configuration);
    }
}
