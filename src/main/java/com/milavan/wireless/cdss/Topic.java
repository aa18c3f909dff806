/*
 * Serializable pair of a topic name and its version; initTopics builds these and saves each one to
 * TopicManager.
 */
package com.milavan.wireless.cdss;

import java.io.Serializable;

public class Topic implements Serializable {

    public String name;

    public String version;

    public Topic(String name, String version) {
        this.name = name;
        this.version = version;
    }

    @Override
    public String toString() {
        return "Topic{" +
                "name='" + name + '\'' +
                ", version='" + version + '\'' +
                '}';
    }

}
