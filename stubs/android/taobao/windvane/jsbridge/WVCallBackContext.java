/*
 * Stand-in for WindVane's JS callback: a plugin's answer to one JS call, sent back to the page
 * (here kept as the call's result and handed to the web view as the "callback" event).
 */
package android.taobao.windvane.jsbridge;

public class WVCallBackContext {
    private final IWVWebView webView;
    private Boolean succeeded;
    private String result;

    public WVCallBackContext(IWVWebView webView) {
        this.webView = webView;
    }

    public IWVWebView getWebview() {
        return webView;
    }

    public void success() {
        success(new WVResult(WVResult.SUCCESS));
    }

    public void success(WVResult result) {
        result.setSuccess();
        answer(true, result.toJsonString());
    }

    public void success(String result) {
        answer(true, result);
    }

    public void error() {
        error(new WVResult());
    }

    public void error(WVResult result) {
        answer(false, result.toJsonString());
    }

    public void error(String result) {
        answer(false, result);
    }

    private void answer(boolean ok, String text) {
        succeeded = ok;
        result = text;
        if (webView != null) {
            webView.fireEvent(ok ? "callback.success" : "callback.error", text);
        }
    }

    /** Whether the plugin answered success (null: not answered yet). */
    public Boolean isSucceeded() {
        return succeeded;
    }

    public String getResult() {
        return result;
    }
}
