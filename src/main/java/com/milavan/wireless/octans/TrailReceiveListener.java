package com.milavan.wireless.octans;

import com.milavan.wireless.octans.trail.dto.TrailInfoDTO;

import java.util.List;

/**
 * Told the trail points of a business type that arrived and were not kept before.
 */
public interface TrailReceiveListener {
    void onReceive(String bizType, List<TrailInfoDTO> trailInfos);
}
