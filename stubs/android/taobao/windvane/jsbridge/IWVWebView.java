/* Stand-in for WindVane's web view as plugins see it: its context and the events sent to its JS. */
package android.taobao.windvane.jsbridge;

import android.content.Context;

public interface IWVWebView {
    Context getContext();

    void fireEvent(String event, String data);
}
