/* Stand-in for WindVane's environment switch (see android.taobao.windvane.WindVaneSDK). */
package android.taobao.windvane.config;

public enum EnvEnum {
    ONLINE, PRE, DAILY
}
