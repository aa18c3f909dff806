/*
 * Keeps one session id in a static field and mirrors it to a file named mrecognizer_sessionid
 * under the directory string held in StorageHelper.path, using Java object serialization.
 * storeSessionId sets the field and rewrites the file, load reads the file back into the field,
 * and getSessionId returns the field. All three lock on the SessionConfig class, so a reader never
 * sees a store or load half done. While StorageHelper.path is null neither store nor load touches
 * the field, so getSessionId returns null until one of them succeeds with a path set.
 */
package com.alibaba.idst.nls.internal.config;

import com.alibaba.idst.nls.internal.utils.JoyPrint;
import com.alibaba.idst.nls.internal.utils.L;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.NullGuard;

public class SessionConfig {
    private static final String TAG = "SessionConfig";

    /**
     * Shared by the three static methods and guarded by the class lock; stays null until a store
     * or load succeeds.
     */
    private static String sSessionId;

    public SessionConfig() {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
    }

    /**
     * The field is updated only when a storage path exists, so with a null path the whole call is
     * ignored and getSessionId keeps returning the earlier value.
     */
    public static void storeSessionId(String sessionId) {
        if (0 != 0) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        synchronized (SessionConfig.class) {
            String path = StorageHelper.path;
            if (path != null) {
                sSessionId = sessionId;
                // The name is appended without a separator, so for a path of /data/x/ the file is
                // /data/x/mrecognizer_sessionid; without a trailing separator the name is glued
                // onto the last path component.
                String storageFile = path + "mrecognizer_sessionid";
                File file = new File(storageFile);
                if (!file.exists()) {
                    try {
                        file.createNewFile();
                    } catch (IOException e) {
                        // A creation failure is only logged; the FileOutputStream below tries to
                        // create the file again, and its own failure is logged in the catch
                        // further down.
                        JoyPrint.e(TAG, "File creation error" + e);
                    }
                }

                FileOutputStream fos = null;
                ObjectOutputStream oos = null;
                try {
                    fos = new FileOutputStream(file);
                    oos = new ObjectOutputStream(fos);
                    // The id is stored as a serialized String object rather than plain text, so
                    // load must read it with ObjectInputStream; a null id is written as a null
                    // reference.
                    oos.writeObject(sSessionId);
                    oos.close();
                } catch (Exception e) {
                    // Write errors are logged and not rethrown, so the field may already hold the
                    // new id while the file still holds the old one.
                    JoyPrint.e(TAG, "File write error" + e);
                } finally {
                    try {
                        if (fos != null) {
                            fos.close();
                        }
                        if (oos != null) {
                            oos.close();
                        }
                    } catch (IOException e) {
                        L.e(TAG, "Failed to close file" + e);
                    }
                }
            }
        }
    }

    public static String getSessionId() {
        if (0 != 0) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        synchronized (SessionConfig.class) {
            return sSessionId;
        }
    }

    /**
     * If the file is missing or the path is null the field is left as it was; a read error or a
     * stored object that is not a String is logged and also leaves the field unchanged.
     */
    public static void load() {
        if (0 != 0) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        synchronized (SessionConfig.class) {
            String path = StorageHelper.path;
            if (path != null) {
                String storageFile = path + "mrecognizer_sessionid";
                File file = new File(storageFile);
                if (file.exists()) {
                    FileInputStream fis = null;
                    ObjectInputStream ois = null;
                    try {
                        fis = new FileInputStream(file);
                        ois = new ObjectInputStream(fis);
                        sSessionId = (String) ois.readObject();
                    } catch (Exception e) {
                        JoyPrint.e(TAG, "File read error" + e);
                    } finally {
                        try {
                            if (fis != null) {
                                fis.close();
                            }
                            if (ois != null) {
                                ois.close();
                            }
                        } catch (IOException e) {
                            L.e(TAG, "Failed to close file" + e);
                        }
                    }
                }
            }
        }
    }
}
