/* Stand-in for WindVane's app parameters (see android.taobao.windvane.WindVaneSDK). */
package android.taobao.windvane.config;

public class WVAppParams {
    public String imei;
    public String imsi;
    public String appKey;
    public String ttid;
    public String appTag;
    public String appVersion;
}
