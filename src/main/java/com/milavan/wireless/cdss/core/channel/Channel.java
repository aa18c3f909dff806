/*
 * Contract for a transport that sends content under a key and a set of topics.
 */
package com.milavan.wireless.cdss.core.channel;

public interface Channel {

    /**
     * Control characters 1 and 2, which genDataId uses as separators.
     */
    String SEP1 = String.valueOf((char) 1);
    String SEP2 = String.valueOf((char) 2);

    void sendData(String content, String key, String... topics);

}
