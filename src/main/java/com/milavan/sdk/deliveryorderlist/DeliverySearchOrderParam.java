/*
 * Request parameters for a history-order search call, identified by methodName. They carry the
 * search keyword and the courier's location, which is read once from CourierSDK when the object is
 * built.
 */
package com.milavan.sdk.deliveryorderlist;

import com.milavan.sdk.CourierSDK;
import com.milavan.sdk.module.DeliverySearchOrderResponse;
import com.milavan.sdk.user.api.ApiBaseParam;
import com.milavan.wireless.locus.SimpleLocation;

public class DeliverySearchOrderParam extends ApiBaseParam<DeliverySearchOrderResponse> {
  private double longitude;
  private double latitude;
  //查询关键字
  private String keyword;

  public DeliverySearchOrderParam(String keyword) {
    SimpleLocation simpleLocation = CourierSDK.instance().getLatestLocation();
    // When no location is known yet, both coordinates are sent as 0.0 rather than left unset.
    if(null == simpleLocation){
      longitude = 0.0;
      latitude = 0.0;
    }else {
      longitude = simpleLocation.getLongitude();
      latitude = simpleLocation.getLatitude();
    }
    this.keyword =keyword;
  }

  @Override public String methodName() {
    return "milavan.yima.dispatch.search.historyorder";
  }

  @Override
  public String toString() {
    return "DeliverySearchOrderParam{" +
        "longitude=" + longitude +
        ", latitude=" + latitude +
        ", keyword='" + keyword + '\'' +
        '}';
  }
}
