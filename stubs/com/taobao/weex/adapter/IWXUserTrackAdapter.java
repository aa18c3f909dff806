/*
 * Stand-in for the Weex engine (com.taobao.weex), an engine that cannot run here: it keeps the
 * registered modules and components and the instances the app makes; a module method runs when it
 * is called the way the JS bridge calls it (with its arguments and a JSCallback).
 */
package com.taobao.weex.adapter;

import android.content.Context;

import java.io.Serializable;
import java.util.Map;

/** Where the engine reports its own events (load, render, errors) for analytics. */
public interface IWXUserTrackAdapter {
    void commit(Context context, String eventId, String type, Object performance, Map<String, Serializable> params);
}
