/*
 * Gives each downloaded Weex JS file its on-disk name: the MD5 of its URL plus ".js".
 */
package com.milavan.sdk.router;

import com.alipay.mobile.common.logging.util.MD5Util;
import com.milavan.downloadlibrary.DataFetcher;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.NullGuard;

class RouterPresenter$9 implements DataFetcher.NamingStrategy {

    final RouterPresenter this$0;

    RouterPresenter$9(RouterPresenter this$0) {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        this.this$0 = this$0;
    }

    @Override
    public String transformName(String url) {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // This must build the same name as mapJsPath, or finished downloads are never found there.
        return MD5Util.encrypt(url) + ".js";
    }
}
