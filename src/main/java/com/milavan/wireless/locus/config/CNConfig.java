package com.milavan.wireless.locus.config;

import com.milavan.wireless.locus.LocusParams;

/**
 * The tracking used before the host app set its own.
 */
public class CNConfig {

    public static LocusParams getDefaultLocusParams() {
        LocusParams params = new LocusParams();
        params.setTransferType("private_cdss");
        params.setOpenLocation(true);
        params.setOpenNotificationKeepAlive(true);
        params.setDisplayReportMessage(true);
        params.setTrackInterval(10);
        params.setReportinterval(60);
        params.setMaxCacheLocationAmount(500L);
        return params;
    }
}
