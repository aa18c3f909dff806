package com.milavan.wireless.cdss.core;

import java.io.Serializable;

/**
 * The state of a topic on this device: the sequence it has (local) and the one the server has
 * (remote), how it is stored and whether the server initialised it.
 */
public class TopicDO implements Serializable {
    public String topic;
    public String version;
    public String localSequence;
    public String remoteSequence;
    public int storeType;
    public int initStatus;
}
