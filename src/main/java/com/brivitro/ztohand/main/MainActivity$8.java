/*
 * Receives scanner results for MainActivity. When at least one code arrives, it opens the
 * "/main/home/search" route, passing the first code as the bill code of a JSON-serialized search
 * result.
 */
package com.brivitro.ztohand.main;

import com.alibaba.android.arouter.launcher.ARouter;
import com.brivitro.scanner.ScannerHelper;
import com.brivitro.toolbox.util.JsonUtil;
import com.brivitro.ztohand.web.WebLauncher;
import com.brivitro.ztohand.web.bean.OneTwoPieSearchResult;

import java.util.List;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.F5da53720;

class MainActivity$8 implements ScannerHelper.Callback {
    final MainActivity this$0;

    MainActivity$8(MainActivity activity) {
        super();
        if (this == null) {
            F5da53720.access$0();
        }

        Exist.started();
        this.this$0 = activity;
    }

    @Override
    public void onResult(List codes) {
        if (this == null) {
            F5da53720.access$0();
        }

        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // A null or empty list does nothing. When several codes come back, only the first is used.
        if (codes != null && codes.size() > 0) {
            OneTwoPieSearchResult result = new OneTwoPieSearchResult();
            // Concatenating with "" turns whatever object the list holds into its string form.
            result.setBillCode("" + codes.get(0));
            // The activity is passed to navigation as the context the route is started from.
            ARouter.getInstance().build("/main/home/search").withString(
                    WebLauncher.KEY_PARAM, JsonUtil.toJson(result)).navigation(this.this$0);
        }

    }
}
