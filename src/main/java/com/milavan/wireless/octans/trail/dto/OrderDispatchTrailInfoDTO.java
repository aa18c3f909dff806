/*
 * Order-dispatch trail point that adds the sender distance to the base fields. SENDER_DISTANCE
 * holds that field's name as a string.
 */
package com.milavan.wireless.octans.trail.dto;

public class OrderDispatchTrailInfoDTO extends TrailInfoDTO {
    public double senderDistance;

    public final static String SENDER_DISTANCE = "senderDistance";

    public OrderDispatchTrailInfoDTO() {
        super();
    }

    @Override
    public String toString() {
        // Uses the same layout and label as the base toString, with senderDistance appended last.
        return "TrailInfoDTO{" +
                "userId=" + userId +
                ", bizKey='" + bizKey + '\'' +
                ", timestamp=" + timestamp +
                ", lon=" + lon +
                ", lat=" + lat +
                ", uuid='" + uuid + '\''+
                ", senderDistance=" + senderDistance +
                '}';
    }
}
