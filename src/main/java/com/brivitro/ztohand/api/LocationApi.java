/*
 * Uploads a Baidu location fix as a one-item GIS list, and asks the server for the app system
 * configuration of an environment. Both go through the shared ZTONet client. Location uploads use
 * the newer request URL and form builder keyed by an action code, while the config call posts to
 * the server's /appInterface path.
 */
package com.brivitro.ztohand.api;

import com.baidu.location.BDLocation;
import com.brivitro.base.net.ZTONet;
import com.brivitro.base.net.callback.NetCallback;
import com.brivitro.ztohand.api.entity.common.ZtoAppLocationGis;
import com.brivitro.ztohand.api.entity.response.UpLocationResponse;
import com.brivitro.ztohand.app.AppConfig;

public class LocationApi extends HandRequestApi {
    private static final String REGULAR_LOCATION_UPLOAD_CODE = "REGULAR_LOCATION_UPLOAD";
    private static final String APP_SYSTEM_CODE = "APP_SYSTEM";
    public static String locationTag = "";
    private static LocationApi instance = new LocationApi();

    private LocationApi() {

    }

    public static LocationApi getInstance() {
        return instance;
    }


    /***
     * 运力上报定位
     */
    public void uploadLocation(final BDLocation location, final NetCallback<String> callback) {
        // Any exception while building or sending is only printed and the callback is not called.
        // The same holds when location is null or a coordinate is filtered out.
        try {
            if (location != null) {
                ZtoAppLocationGis gis = new ZtoAppLocationGis();
                gis.setLongitude(String.valueOf(location.getLongitude()));
                gis.setLatitude(String.valueOf(location.getLatitude()));
                gis.setDeviceID(com.brivitro.base.utils.Util.getAndroidId());
                // A one-element array makes toJson produce a JSON array rather than a single
                // object.
                ZtoAppLocationGis[] ztoAppLocationGisList = {gis};
                // Coordinates are compared as text, and 4.9E-324 is what String.valueOf prints for
                // Double.MIN_VALUE. A fix with either coordinate equal to it is not sent, and
                // nothing reaches the callback.
                if (!"4.9E-324".equals(gis.getLatitude()) && !"4.9E-324".equals(gis.getLongitude())) {
                    String param = toJson(ztoAppLocationGisList);//请求参数集合
                    // Unlike the config call, this goes to the URL built by getNewRequestUrl for
                    // the action code, with the body from newFormRequest.
                    ZTONet.client().request(getNewRequestUrl(REGULAR_LOCATION_UPLOAD_CODE), newFormRequest(param), callback);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void fetchAppSystemConfig(NetCallback<UpLocationResponse> callback) {
        String env = "";
        // build type of this build, mapped to the server environment name
        switch ("release") {
            case "debug":
                env = "dev";
                break;
            case "dev":
                env = "dev";
                break;
            case "qa":
                env = "fat";
                break;
            case "sit":
                env = "sit";
                break;
            case "stage":
                env = "prefat";
                break;
            // Because the switch tests the literal "release", this is the branch taken, so env is
            // "pro". The other branches map to dev, fat, sit or prefat.
            case "release":
                env = "pro";
                break;
        }
        // env is sent as the raw data string, not JSON. It goes to the /appInterface path of the
        // configured server rather than to URL.
        // Callers may hand in a raw NetCallback; this typed one tells ZTONet what to parse.
        ZTONet.client().request(AppConfig.getInstance().getServerUrl() + "/appInterface", formRequest(APP_SYSTEM_CODE, env), new NetCallback<UpLocationResponse>() {
            @Override
            public void onSuccess(UpLocationResponse data) {
                // Both outcomes are passed straight to the caller's callback, unchanged.
                callback.onSuccess(data);
            }

            @Override
            public void onFail(int code, String message) {
                callback.onFail(code, message);
            }
        });
    }
}
