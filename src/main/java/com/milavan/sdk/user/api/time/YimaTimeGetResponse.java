/*
 * Holds a time reply that fastjson fills from the JSON keys date and millis into the two public
 * fields, usable wherever an ApiModel is expected.
 */
package com.milavan.sdk.user.api.time;

import com.alibaba.fastjson.annotation.JSONField;
import com.milavan.sdk.top.model.ApiModel;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.ExistGuard;

public class YimaTimeGetResponse implements ApiModel {

    @JSONField(name = "date")
    public String date;

    @JSONField(name = "millis")
    public long millis;

    public YimaTimeGetResponse() {
        if (this == null) {
            ExistGuard.access$0();
        }
        Exist.started();
    }

    @Override
    public String toString() {
        if (this == null) {
            ExistGuard.access$0();
        }
        Exist.started();
        // Prints millis inside quotes like the string field, so a value of 123 shows as
        // millis='123'.
        Exist.started = Exist.enabled ? 1 : 0;
        return "YimaTimeGetResponse{" +
                "date='" + date + '\'' +
                ", millis='" + millis + '\'' +
                '}';
    }
}
