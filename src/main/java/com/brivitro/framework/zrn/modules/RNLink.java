/*
 * Bridge module "ZRNLink" that navigates to a URL through LegoReactRouter from the current
 * activity. It appends a closeNumber query parameter, which open fixes at 0.
 */
package com.brivitro.framework.zrn.modules;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.brivitro.framework.zrn.LRNLog;
import com.brivitro.framework.zrn.LegoReactRouter;
import com.brivitro.framework.zrn.utils.RNUtil;

public class RNLink extends LegoRNJavaModule {

  public RNLink(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  @NonNull
  @Override
  public String getName() {
    return "ZRNLink";
  }

  @ReactMethod
  public void open(String url) {
    LRNLog.d("RNLink, open url=" + url);
    openWithClose(url, 0);
  }

  @ReactMethod
  public void openWithClose(String url, int closeNumber) {
    LRNLog.d("RNLink, open url=" + url + " closeNumber=" + closeNumber);
    // Without a current activity the request is dropped and JS is not told.
    if (getCurrentActivity() != null) {
      // For example, openWithClose(url, 2) passes "2" as the closeNumber value.
      url = RNUtil.addQueryParameter(url, "closeNumber", String.valueOf(closeNumber));
      LegoReactRouter.getInstance().open(getCurrentActivity(), url, new LegoReactRouter.RouterListener() {
        @Override
        public void onSuccess() {
        }

        @Override
        public void onFailure(int code, String msg) {
          // Routing failures are only logged and never reported back to JS.
          LRNLog.d("RNLink, open failure code=" + code + " msg=" + msg);
        }
      });
    }
  }
}
