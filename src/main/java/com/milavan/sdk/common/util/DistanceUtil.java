package com.milavan.sdk.common.util;

import android.location.Location;

import com.milavan.sdk.CourierSDK;
import com.milavan.wireless.locus.SimpleLocation;

/**
 * Distances between the courier's last known position and a place.
 */
public class DistanceUtil {

    /** A real position: latitude within -90..90, longitude within -180..180, not both 0. */
    public static boolean isPositionOK(double latitude, double longitude) {
        return latitude >= -90 && latitude <= 90 && longitude >= -180 && longitude <= 180
                && !(latitude == 0 && longitude == 0);
    }

    /** "850m" or "1.2km" from the courier's last position; "" without one. */
    public static String getDisntaceDescByLatestLocation(double latitude, double longitude) {
        SimpleLocation latest = CourierSDK.instance().getLatestLocation();
        if (latest == null || !isPositionOK(latitude, longitude)
                || !isPositionOK(latest.getLatitude(), latest.getLongitude())) {
            return "";
        }
        float[] result = new float[1];
        Location.distanceBetween(latest.getLatitude(), latest.getLongitude(), latitude, longitude, result);
        return describe(result[0]);
    }

    static String describe(float meters) {
        if (meters < 1000) {
            return Math.round(meters) + "m";
        }
        return String.format(java.util.Locale.CHINA, "%.1fkm", meters / 1000f);
    }
}
