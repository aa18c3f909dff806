/*
 * Plain trail point record holding the user, business key, time, coordinates and an identifier
 * string.
 */
package com.milavan.wireless.octans.trail.dto;

public class TrailInfoDTO {
    public long userId;

    public String bizKey;

    public long timestamp;

    public double lon;//经度

    public double lat;//纬度

    public String uuid;

    public TrailInfoDTO() {
    }

    public String genUuid(String bizType){
        // Concatenates bizType, userId, bizKey and timestamp with no separators, so "t", 12, "k",
        // 345 gives "t12k345". bizType must not be null, because the StringBuilder constructor
        // rejects null.
        StringBuilder tempBuilder = new StringBuilder(bizType);
        tempBuilder.append(userId).append(bizKey).append(timestamp);

        return tempBuilder.toString();
    }

    @Override
    public String toString() {
        return "TrailInfoDTO{" +
                "userId=" + userId +
                ", bizKey='" + bizKey + '\'' +
                ", timestamp=" + timestamp +
                ", lon=" + lon +
                ", lat=" + lat +
                ", uuid='" + uuid + '\''+
                '}';
    }
}
