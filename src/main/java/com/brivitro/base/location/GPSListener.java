package com.brivitro.base.location;

import com.baidu.location.BDLocation;

/**
 * 单次定位的结果；定位失败时 location 为 null
 */
public interface GPSListener {
    void onObtainedGPS(BDLocation location);
}
