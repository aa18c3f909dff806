/*
 * Exposes an action-sheet picker to JavaScript under the module name "ZRNActionSheet". show reads
 * a "title" string and an "actions" array from the params map. createItems turns that array into
 * ActionSheet items through a JSON round trip, and the sheet is then shown on the current
 * activity. When the user picks an entry, its index and item string go back to the JS callback as
 * a map with the keys "index" and "item".
 */
package com.brivitro.framework.zrn.modules;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.brivitro.framework.zrn.LRNLog;
import com.brivitro.framework.zrn.utils.ReadableMapUtil;
import com.brivitro.framework.zrn.widget.ActionSheet;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class RNActionSheet extends LegoRNJavaModule {

    public RNActionSheet(@Nullable ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @NonNull
    @Override
    public String getName() {
        return "ZRNActionSheet";
    }

    @ReactMethod
    public void show(ReadableMap params, final Callback callback) {
        LRNLog.d("RNActionSheet, show params=" + ReadableMapUtil.toJson(params));
        // When there is no current activity or the params are null, nothing is shown and the
        // callback is never invoked, so the JS side gets no reply.
        if (getCurrentActivity() == null || params == null) {
            return;
        }

        String title = params.getString("title");
        // A missing or malformed "actions" array gives an empty list rather than null, so
        // setActions always receives a list.
        List<ActionSheet.Item> items = createItems(params.getArray("actions"));
        new ActionSheet(getCurrentActivity())
                .setTitle(title)
                .setActions(items)
                .setOnActionClickListener(new ActionSheet.OnActionClickListener() {
                    @Override
                    public void onActionClick(int index, String item) {
                        WritableMap resultMap = Arguments.createMap();
                        resultMap.putInt("index", index);
                        resultMap.putString("item", item);
                        callback.invoke(resultMap);
                    }
                })
                .show();
    }

    @NonNull
    @SuppressWarnings("unchecked")
    protected List<ActionSheet.Item> createItems(@Nullable ReadableArray keyArray) {
        List<ActionSheet.Item> items = null;
        try {
            if (keyArray != null) {
                String json = ReadableMapUtil.toJson(keyArray);
                Gson gson = new Gson();
                Type type = new TypeToken<List<ActionSheet.Item>>() {
                }.getType();
                items = (List<ActionSheet.Item>) NBSGsonInstrumentation.fromJson(gson, json, type);
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            items = null;
        }
        // This covers both a null input array and a null result from Gson, which can return null
        // for empty input.
        if (items == null) {
            items = new ArrayList<>();
        }
        return items;
    }

}
