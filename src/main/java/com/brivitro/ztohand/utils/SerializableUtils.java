package com.brivitro.ztohand.utils;

import com.security.inner.enhance.x;

import java.io.Serializable;

/**
 * 克隆实体
 */
public class SerializableUtils {

    /**
     * The result is cast to T without a check; T must implement Serializable.
     */
    public static<T extends Serializable> T cloneSerializable(T bean){
        return (T) x.l(83887037, bean);
    }

}
