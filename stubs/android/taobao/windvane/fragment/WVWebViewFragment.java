/* Stand-in for WindVane's web page fragment: the argument key of the page URL. */
package android.taobao.windvane.fragment;

public class WVWebViewFragment {
    public static final String URL = "url";
}
