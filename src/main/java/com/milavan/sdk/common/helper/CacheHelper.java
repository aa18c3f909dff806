package com.milavan.sdk.common.helper;

import com.alibaba.fastjson.JSON;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

/**
 * A list of objects of one class kept in memory and in a JSON file (named by the subclass), written
 * after every change.
 */
public abstract class CacheHelper {
    private static final Charset UTF8 = Charset.forName("UTF-8");

    protected final Class cls;
    protected File cache;
    protected List mDataList = new ArrayList();

    public CacheHelper(Class cls) {
        this.cls = cls;
    }

    abstract String getCacheFileName();

    public abstract void add(Object o);

    public abstract void delete(Object o);

    public abstract Object getData(String id);

    public abstract void update(Object o);

    /** The list the cache file holds (empty when there is none or it cannot be read). */
    public List getDataListFromCache() {
        if (cache == null || !cache.exists()) {
            return new ArrayList();
        }
        try (InputStream in = new FileInputStream(cache)) {
            byte[] data = new byte[(int) cache.length()];
            int read = 0;
            while (read < data.length) {
                int n = in.read(data, read, data.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            List list = JSON.parseArray(new String(data, 0, read, UTF8), cls);
            return list == null ? new ArrayList() : new ArrayList(list);
        } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList();
        }
    }

    public void writeCache(List list) {
        if (cache == null) {
            return;
        }
        try (OutputStream out = new FileOutputStream(cache)) {
            out.write(JSON.toJSONString(list).getBytes(UTF8));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
