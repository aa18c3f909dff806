/*
 * Config object holding a list of entries for which a WebView may be given file access, plus an
 * on/off switch that defaults to true. @Keep stops the build's code shrinker from removing or
 * renaming the class, so its field names stay as written.
 */
package com.brivitro.base.moduleexport.dto;

import androidx.annotation.Keep;

import java.util.List;

@Keep//告诉混淆，不混淆当前类
public class WebViewAllowFileAccessConfig {
    private boolean enable = true;
    private List<String> webViewAllowFileAccessList;

    public List<String> getWebViewAllowFileAccessList() {
        return webViewAllowFileAccessList;
    }

    public void setWebViewAllowFileAccessList(List<String> webViewAllowFileAccessList) {
        this.webViewAllowFileAccessList = webViewAllowFileAccessList;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    /**
     * Only the list is printed; enable is left out.
     */
    @Override
    public String toString() {
        return "WebViewAllowFileAccessConfig{" +
                "webViewAllowFileAccessList=" + webViewAllowFileAccessList +
                '}';
    }
}
