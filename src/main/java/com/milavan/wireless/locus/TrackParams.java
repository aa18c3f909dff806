package com.milavan.wireless.locus;

import java.io.Serializable;
import java.util.Map;

/**
 * An event reported with the position it happened at.
 */
public class TrackParams implements Serializable {
    private String eventId;
    private Map<String, String> eventParams;

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public Map<String, String> getEventParams() {
        return eventParams;
    }

    public void setEventParams(Map<String, String> eventParams) {
        this.eventParams = eventParams;
    }
}
