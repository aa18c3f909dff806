package com.milavan.wireless.locus.location;

import android.content.Context;

import com.amap.api.location.AMapLocation;

/**
 * Decides when a one-off position request is answered: with a good position, or after waiting too
 * long.
 */
public interface LocationVerifyListener {

    boolean isValidLocation(Context context, AMapLocation location);

    boolean isLocationOvertime(Context context, long requestTime);
}
