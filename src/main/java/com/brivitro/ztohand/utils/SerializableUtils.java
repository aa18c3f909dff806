/*
 * Deep-copies a Serializable by writing it to an in-memory Java serialization stream and reading
 * it back, producing a new object graph; transient fields come back with default values.
 */
package com.brivitro.ztohand.utils;


import java.io.Serializable;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * 克隆实体
 */
public class SerializableUtils {

    public static<T extends Serializable> T cloneSerializable(T bean){
        // A null input returns null without serializing.
        if (bean == null) {
            return null;
        }
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(bean);
            out.close();
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()));
            T copy = (T) in.readObject();
            in.close();
            return copy;
        } catch (Exception e) {
            Logger.error("cloneSerializable", e.getMessage());
            return null;
        }
    }

}
