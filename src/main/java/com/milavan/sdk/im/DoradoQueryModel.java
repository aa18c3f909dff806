package com.milavan.sdk.im;

/**
 * A query of a topic's table: the WHERE clause (the user's rows only).
 */
public class DoradoQueryModel {
    private String topic;
    private String where;

    public String getTopic() {
        return topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public String getWhere() {
        return where;
    }

    public void setWhere(String where) {
        this.where = where;
    }
}
