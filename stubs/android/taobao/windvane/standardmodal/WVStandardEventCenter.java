/* Stand-in for WindVane's event center: an event with its JSON data sent to a page's JS. */
package android.taobao.windvane.standardmodal;

import android.taobao.windvane.jsbridge.IWVWebView;

public class WVStandardEventCenter {
    public static void postNotificationToJS(IWVWebView webView, String event, String data) {
        if (webView != null) {
            webView.fireEvent(event, data);
        }
    }
}
