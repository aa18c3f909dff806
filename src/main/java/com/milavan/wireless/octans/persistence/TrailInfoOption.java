/*
 * Carries the filter for queryTrailInfos: bizType and a positive userId are required, and a
 * non-null bizKey narrows the match further.
 */
package com.milavan.wireless.octans.persistence;

public class TrailInfoOption {
    public long userId;
    public String bizType;
    public String bizKey;

    @Override
    public String toString() {
        return "TrailInfoOption{" +
                "userId=" + userId +
                ", bizType='" + bizType + '\'' +
                ", bizKey='" + bizKey + '\'' +
                '}';
    }
}
