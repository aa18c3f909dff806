package com.milavan.sdk.router;

import com.alipay.mobile.common.logging.util.MD5Util;
import com.milavan.phoenix.Target;
import com.milavan.phoenix.TargetMapParser;

import java.util.Map;

import workflow.transform.Transformer;

/**
 * The route table the server answered (JSON text) as routes; null when it is the table already
 * applied (same checksum) or unreadable.
 */
class RouterPresenter$8 implements Transformer<String, Map<String, Target>> {
    final RouterPresenter this$0;

    RouterPresenter$8(RouterPresenter presenter) {
        this.this$0 = presenter;
    }

    @Override
    public Map<String, Target> call(String json) {
        if (json == null || json.isEmpty()) {
            return null;
        }
        String md5 = MD5Util.encrypt(json);
        if (md5.equals(RouterPresenter.access$400(this$0))) {
            return null;
        }
        try {
            Map<String, Target> maps = new TargetMapParser().fromJson(json);
            this$0.currentMd5 = md5;
            return maps;
        } catch (org.json.JSONException e) {
            RouterPresenter.access$1200(this$0, "unreadable route table: " + e.getMessage());
            return null;
        }
    }
}
