package com.evrovel.www.eidlinklibrary.device;

import com.google.gson.Gson;

/**
 * The one Gson the eID link serialises its requests with.
 */
public class GsonProvider {

    private static final Gson GSON = new Gson();

    public static Gson getGson() {
        return GSON;
    }
}
