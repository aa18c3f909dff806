/*
 * Resolves relative Weex paths as environment host + groupName + "/" + projectName + "/" + version
 * + "/" + subUrl, with one fixed host each for daily, pre-release and online. groupName is
 * "courier-products" unless the six-argument constructor or setGroupName replaces it.
 */
package com.milavan.sdk.router.routerbuilder;

import com.milavan.phoenix.Target;
import com.milavan.sdk.router.config.BaseRouterBuider;

import java.util.Map;

public class FounderRouterBuilder extends BaseRouterBuider {

    public static final String WEEX_URL_DAILY = "https://assets-daily.example/";
    public static final String WEEX_URL_PRE_ONLINE = "https://assets-pre.example/";
    public static final String WEEX_URL_ONLINE = "https://cdn.example/";

    /**
     * Both names are read each time a URL is built, so the setters change only pages added after
     * the call.
     */
    private String projectName;
    private String groupName = "courier-products";

    public FounderRouterBuilder(String projectName, Map<String, Target> mapping, String versionOnline, String versionPre, String versionDaily) {
        super(mapping, versionOnline, versionPre, versionDaily);
        this.projectName = projectName;
    }

    public FounderRouterBuilder(String groupName, String projectName, Map<String, Target> mapping, String versionOnline, String versionPre, String versionDaily) {
        super(mapping, versionOnline, versionPre, versionDaily);
        this.projectName = projectName;
        this.groupName = groupName;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    @Override
    public String getWeexUrlOnline(String subUrl, String version) {
        return WEEX_URL_ONLINE + groupName + "/" + projectName + "/" + version + "/" + subUrl;
    }

    @Override
    public String getWeexUrlPre(String subUrl, String version) {
        return WEEX_URL_PRE_ONLINE + groupName + "/" + projectName + "/" + version + "/" + subUrl;
    }

    @Override
    public String getWeexUrlDaily(String subUrl, String version) {
        return WEEX_URL_DAILY + groupName + "/" + projectName + "/" + version + "/" + subUrl;
    }
}
