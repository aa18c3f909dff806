/* Stand-in for WindVane's JS bridge: hands a page's call to the named plugin (WVPluginManager). */
package android.taobao.windvane.jsbridge;

public class WVJsBridge {
    private static final WVJsBridge instance = new WVJsBridge();
    private boolean inited;

    public static WVJsBridge getInstance() {
        return instance;
    }

    public synchronized void init() {
        inited = true;
    }

    public boolean isInited() {
        return inited;
    }

    /** A page's call "plugin.action(params)": false when no such plugin is registered. */
    public boolean call(IWVWebView webView, String plugin, String action, String params, WVCallBackContext callback) {
        WVApiPlugin target = WVPluginManager.createPlugin(plugin, webView == null ? null : webView.getContext(), webView);
        return target != null && target.execute(action, params, callback);
    }
}
