/*
 * Resolves relative Weex paths as host + "mcn/app-courier-weex/" + version + "/" + subUrl, and
 * points pre-release at the daily host.
 */
package com.milavan.sdk.router.routerbuilder;

import com.milavan.phoenix.Target;
import com.milavan.sdk.router.config.BaseRouterBuider;

import java.util.Map;

public class CommonRouterBuilder extends BaseRouterBuider {

    private static final String PROJECT_NAME = "app-courier-weex/";

    public CommonRouterBuilder(Map<String, Target> mapping, String versionOnline, String versionPre, String versionDaily) {
        super(mapping, versionOnline, versionPre, versionDaily);
    }

    @Override
    public String getWeexUrlOnline(String subUrl, String version) {
        return "https://static.example/mcn/" + PROJECT_NAME + version + "/" + subUrl;
    }

    @Override
    public String getWeexUrlPre(String subUrl, String version) {
        return getWeexUrlDaily(subUrl, version);
    }

    @Override
    public String getWeexUrlDaily(String subUrl, String version) {
        return "http://assets.daily.example/mcn/" + PROJECT_NAME + version + "/" + subUrl;
    }
}
