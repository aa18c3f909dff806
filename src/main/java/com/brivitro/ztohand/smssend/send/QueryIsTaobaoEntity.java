package com.brivitro.ztohand.smssend.send;

import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * 单号查收件人（NEW_IS_TAOBAO）的结果：手机号，是否淘宝单。服务端只给手机号时即为该手机号。
 */
@JsonAdapter(QueryIsTaobaoEntity.Adapter.class)
public class QueryIsTaobaoEntity {
    private String phone;
    private String isTaoBao;

    public String getPhone() {
        return phone;
    }

    public String getIsTaoBao() {
        return isTaoBao;
    }

    static class Adapter extends TypeAdapter<QueryIsTaobaoEntity> {
        @Override
        public void write(JsonWriter out, QueryIsTaobaoEntity value) throws IOException {
            out.beginObject().name("phone").value(value.phone).name("isTaoBao").value(value.isTaoBao).endObject();
        }

        @Override
        public QueryIsTaobaoEntity read(JsonReader in) throws IOException {
            QueryIsTaobaoEntity entity = new QueryIsTaobaoEntity();
            if (in.peek() == JsonToken.STRING) {
                entity.phone = in.nextString();
                return entity;
            }
            in.beginObject();
            while (in.hasNext()) {
                String name = in.nextName();
                if (in.peek() == JsonToken.NULL) {
                    in.nextNull();
                } else if ("phone".equals(name)) {
                    entity.phone = in.nextString();
                } else if ("isTaoBao".equals(name)) {
                    entity.isTaoBao = in.nextString();
                } else {
                    in.skipValue();
                }
            }
            in.endObject();
            return entity;
        }
    }
}
