/*
 * Bridge module "ZRNMemoryStore" that stores, reads and clears maps by key in the process-wide
 * MemoryStore singleton. Reads are answered through a callback as a JSON string, so JS must parse
 * the result.
 */
package com.brivitro.framework.zrn.modules;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.brivitro.framework.zrn.LRNLog;
import com.brivitro.framework.zrn.utils.MemoryStore;
import com.brivitro.framework.zrn.utils.ReadableMapUtil;

public class RNMemoryStore extends LegoRNJavaModule {

  public RNMemoryStore(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  @NonNull
  @Override
  public String getName() {
    return "ZRNMemoryStore";
  }

  @ReactMethod
  public void set(String key, ReadableMap data) {
    LRNLog.d("RNMemoryStore, set key=" + key + " data=" + ReadableMapUtil.toJson(data));
    MemoryStore.getInstance().put(key, data);
  }

  @ReactMethod
  public void get(String key, Callback callback) {
    LRNLog.d("RNMemoryStore, get key=" + key);
    // The stored value is serialized with ReadableMapUtil.toJson before being passed to the
    // callback.
    callback.invoke(ReadableMapUtil.toJson(MemoryStore.getInstance().get(key)));
  }

  @ReactMethod
  public void clear(String key) {
    LRNLog.d("RNMemoryStore, clear key=" + key);
    MemoryStore.getInstance().clear(key);
  }
}
