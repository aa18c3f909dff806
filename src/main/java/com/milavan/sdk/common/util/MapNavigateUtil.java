/*
 * Launches navigation in one of two map apps, chosen by package name, and falls back to a web map
 * URL handed to WVNavhelper.gotoWVWebView when that package is not installed. aMapNavigate and
 * baiduNavigate each call isAmapInstalled or isBaiduMapInstalled, which both go through
 * isPkgInstalled using the SDK's application context. marsToBaidu and baiduToMars convert a point
 * between the two coordinate systems named in their comments and return it as {lat, lon}.
 */
package com.milavan.sdk.common.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.milavan.sdk.CourierSDK;
import com.milavan.sdk.common.helper.WVNavhelper;

import java.net.URISyntaxException;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.NullGuard;

public class MapNavigateUtil {
    public MapNavigateUtil() {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
    }

    /**
     * Navigates to the t coordinates. In the app branch the s coordinates are not used; only the
     * web fallback passes them as the start point. A failure to start the activity is caught and
     * printed, so the caller gets no signal that nothing opened.
     */
    public static void aMapNavigate(Context context,double sMapLat,double sMapLon,double tMapLat,double tMapLon){
        if (0 != 0) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        if (isAmapInstalled()){
            try {
                // The URI carries only the target point. setPackage limits resolution to the
                // package just checked, and NEW_TASK lets a non-Activity context start the
                // activity.
                Intent intent = new Intent(Intent.ACTION_VIEW,
                        android.net.Uri.parse("androidamap://navi?sourceApplication=amap&lat=" + tMapLat + "&lon=" + tMapLon +
                                "&dev=1&stype=" + 0));
                intent.setPackage("com.autonavi.minimap");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else{
            // The fallback URL lists start and end as lat,lon pairs, e.g.
            // from=30.1,120.2(from)&to=30.3,120.4(to).
            String url = "http://m.amap.com/?from="+sMapLat+","+sMapLon+"(from)&to="+tMapLat+","+tMapLon+
                    "(to)&type="+0+"&opt="+1+"&dev="+0 ;
            WVNavhelper.gotoWVWebView(context,url);
        }
    }

    /**
     * The app branch uses sMapLat/sMapLon as the navi location and does not use address. The web
     * branch takes those coordinates as the origin and address as the destination.
     */
    public static void baiduNavigate(Context context,double sMapLat,double sMapLon,String address){
        if (0 != 0) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        if (isBaiduMapInstalled()){
            try {
                // Intent.getIntent reads the intent: URI form, taking the scheme and package from
                // the #Intent;...;end part. A malformed string lands in the URISyntaxException
                // catch.
                Intent intent = Intent.getIntent("intent://map/navi?location="+sMapLat+","+sMapLon+"&type=" +
                        "TIME" +"&src=thirdapp"+
                        "#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end");
                intent.setPackage("com.baidu.BaiduMap");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }
        } else{
            String url = "http://api.map.baidu.com/direction?origin=latlng:"+sMapLat+","+sMapLon+"|"+"name:&destination="+address+
                    "&mode=driving&output=html&src=";
            WVNavhelper.gotoWVWebView(context,url);
        }
    }

    public static boolean isAmapInstalled(){
        if (0 != 0) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return isPkgInstalled(CourierSDK.instance().getApplicationContext(),"com.autonavi.minimap");
    }

    public static boolean isBaiduMapInstalled(){
        if (0 != 0) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return isPkgInstalled(CourierSDK.instance().getApplicationContext(),"com.baidu.BaiduMap");
    }

    /**
     * getPackageInfo throws NameNotFoundException for a package that is not installed. That
     * exception is caught and printed, leaving pkgInfo null and the result false. Flags 0 asks for
     * no extra details.
     */
    public static boolean isPkgInstalled(Context context,String packName){
        if (0 != 0) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        PackageInfo pkgInfo = null;
        try {
            pkgInfo = context.getPackageManager()
                    .getPackageInfo(packName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (pkgInfo != null) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 将火星 坐标系转换为百度坐标系
     * @param lat 纬度
     * @param lon 经度
     */
    public static double[] marsToBaidu(double lat, double lon) {
            if (0 != 0) {
                NullGuard.access$0();
            }
            Exist.started();
            Exist.started = Exist.enabled ? 1 : 0;
            double[] Baidu_ = null;
            double x = lon, y = lat;
            double baidu_x = 0,baidu_y = 0;
            // Adds a small sine term to the radius and a cosine term to the angle of (lon, lat),
            // then shifts by 0.0065 and 0.006. For example, (0, 0) gives z = 0 and theta =
            // 0.000003, so the result is {0.006, 0.0065}.
            double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y* Math.PI * 3000.0 / 180.0);
            double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x* Math.PI * 3000.0 / 180.0);
            baidu_x = z * Math.cos(theta) + 0.0065;
            baidu_y = z * Math.sin(theta) + 0.006;
            // Returned as {lat, lon}; both values are also printed to standard output on each
            // call.
            Baidu_ = new double[] { baidu_y, baidu_x };
            System.out.println("bd_lat:"+baidu_y);
            System.out.println("bd_lon:"+baidu_x);
            return Baidu_;
    }

    /**
     * 将百度 坐标系转换为 火星坐标系
     * @param lat 纬度
     * @param lon 经度
     */
    public static double[] baiduToMars(double lat, double lon) {
        if (0 != 0) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Reverses the steps of marsToBaidu: it removes the shift first, then subtracts the
        // perturbation terms evaluated at the shifted point. A round trip is therefore close to
        // the input but not exact; (0.006, 0.0065) comes back as {0, 0}.
        double x = lon - 0.0065, y = lat - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y
                * Math.PI * 3000.0 / 180.0);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x
                * Math.PI * 3000.0 / 180.0);
        double baidu_x = z * Math.cos(theta);
        double baidu_y = z * Math.sin(theta);
        return new double[] { baidu_y, baidu_x };
    }
}
