package com.brivitro.ztohand.printer.bluetooth;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * 设备缓存：按键存取可序列化的对象（应用缓存目录下每键一个文件）
 */
class DeviceCache {

    private static DeviceCache instance;

    private final File dir;

    private DeviceCache(File dir) {
        this.dir = dir;
    }

    static synchronized DeviceCache get(Context context) {
        File dir = new File(context.getApplicationContext().getCacheDir(), "DeviceCache");
        if (instance == null || !instance.dir.equals(dir)) {
            instance = new DeviceCache(dir);
        }
        return instance;
    }

    /**
     * 传 null 即删除该键
     */
    void put(String key, Serializable value) {
        File file = new File(dir, key);
        if (value == null) {
            file.delete();
            return;
        }
        dir.mkdirs();
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            out.writeObject(value);
        } catch (IOException e) {
            file.delete();
        }
    }

    /**
     * 没有或读不出时为 null
     */
    Object getAsObject(String key) {
        File file = new File(dir, key);
        if (!file.exists()) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            return in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            return null;
        }
    }
}
