package com.brivitro.ztohand.pickup.collection.historydetail;

/**
 * What the pickup-record detail offers besides printing: sharing the record.
 */
public interface OrderActionContract {

    /** Shares a record: the text to send, a link (may be empty) and the picture file of the detail. */
    interface ShareListener {
        void shareOrder(String quote, String url, String dest);
    }
}
