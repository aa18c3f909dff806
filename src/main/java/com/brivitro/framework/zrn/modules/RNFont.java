/*
 * Synchronous bridge module "ZRNFont" whose three methods log the call and return an empty map or
 * an empty string. Because they are blocking synchronous methods, JS receives the return value
 * directly instead of through a callback.
 */
package com.brivitro.framework.zrn.modules;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;
import com.brivitro.framework.zrn.LRNLog;

public class RNFont extends LegoRNJavaModule {
  public RNFont(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  @NonNull
  @Override
  public String getName() {
    return "ZRNFont";
  }

  @ReactMethod(isBlockingSynchronousMethod = true)
  public WritableMap getIconFontMap(String fontName) {
    LRNLog.d("RNFont, getIconFontMap fontName=" + fontName);
    return Arguments.createMap();
  }

  @ReactMethod(isBlockingSynchronousMethod = true)
  public WritableMap getAllIconFontMaps() {
    LRNLog.d("RNFont, getAllIconFontMaps");
    return Arguments.createMap();
  }

  @ReactMethod(isBlockingSynchronousMethod = true)
  public String getDefaultIconFontFamily() {
    LRNLog.d("RNFont, getDefaultIconFontFamily");
    return "";
  }
}
