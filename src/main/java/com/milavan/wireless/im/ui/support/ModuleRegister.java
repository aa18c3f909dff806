package com.milavan.wireless.im.ui.support;

import android.content.Context;
import android.util.Log;

import com.milavan.wireless.adapter.AdapterManager;

import java.util.Map;

/**
 * Makes an adapter (its constructor takes the context and the params) and registers it for the
 * interface it serves.
 */
public class ModuleRegister {

    public static <T> boolean register(Context context, Class<T> type, Class<? extends T> implementation,
                                       Map<String, Object> params) {
        try {
            T adapter = implementation.getConstructor(Context.class, Map.class).newInstance(context, params);
            AdapterManager.getInstance().registerAdapter(type, adapter);
            return true;
        } catch (Exception e) {
            Log.e("ModuleRegister", "cannot make " + implementation.getName(), e);
            return false;
        }
    }
}
