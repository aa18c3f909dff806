/* Stand-in for WindVane's built-in JS APIs: setup marks them set up (none are served here). */
package android.taobao.windvane.jsbridge.api;

public class WVAPI {
    private static boolean setup;

    public static void setup() {
        setup = true;
    }

    public static boolean isSetup() {
        return setup;
    }
}
