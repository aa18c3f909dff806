/*
 * Holds one error event, stored as JSON in a row's data and parsed back for upload.
 */
package com.milavan.wireless.cdss.monitor.alarm;

import java.io.Serializable;

public class ErrorLog implements Serializable {
    public String eventType;
    public String errorMessage;
    public String userId;
    public String topic;

    @Override
    public String toString() {
        // Example: "net|no-topic|timeout".
        return eventType + "|" + topic + "|" + errorMessage;
    }
}
