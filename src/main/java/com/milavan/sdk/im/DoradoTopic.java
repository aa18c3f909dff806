package com.milavan.sdk.im;

import com.milavan.sdk.im.template.orm.MsgTemplate;
import com.milavan.wireless.im.phrase.orm.GuoguoImUsual;

import java.security.InvalidParameterException;
import java.util.HashMap;
import java.util.Map;

/**
 * The entity class of each CDSS topic the Weex pages read and write.
 */
class DoradoTopic {

    private final Map<String, Class<?>> ormClasses = new HashMap<>();

    DoradoTopic() {
        ormClasses.put("delivery_msg_template", MsgTemplate.class);
        ormClasses.put("guoguo_im_usual", GuoguoImUsual.class);
    }

    Class getOrmClass(String topic) {
        Class<?> clazz = ormClasses.get(topic);
        if (clazz == null) {
            throw new InvalidParameterException("未知的topic：" + topic);
        }
        return clazz;
    }
}
