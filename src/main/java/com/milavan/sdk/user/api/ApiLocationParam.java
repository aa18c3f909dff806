/*
 * Extends the base request fields with a location. The constructor copies the SDK's latest known
 * longitude and latitude, and the location type defaults to MARS.
 */
package com.milavan.sdk.user.api;

import com.milavan.sdk.CourierSDK;
import com.milavan.wireless.locus.SimpleLocation;
import com.litesuits.http.request.param.HttpParam;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.ExistGuard;

public abstract class ApiLocationParam<T> extends ApiBaseParam<T> {
    @HttpParam("location_type")
    public String locationType = "MARS";
    @HttpParam("longitude")
    public Double longitude;
    @HttpParam("latitude")
    public Double latitude;

    public ApiLocationParam() {
        super();
        if (this == null) {
            ExistGuard.trap();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;

        // Read once, at construction; if no location is known, both coordinates stay null.
        SimpleLocation location = CourierSDK.instance().getLatestLocation();
        if (location != null) {
            this.longitude = location.getLongitude();
            this.latitude = location.getLatitude();
        }
    }

    @Override
    public String toString() {
        if (this == null) {
            ExistGuard.trap();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return "location{" +
                "locationType='" + locationType + '\'' +
                ", longitude=" + longitude +
                ", latitude=" + latitude +
                "} " + super.toString();
    }
}
