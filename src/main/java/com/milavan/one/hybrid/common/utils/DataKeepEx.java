/*
 * A SharedPreferences-style store built on DataKeeper. When encryption is on, every value goes
 * through the cipher field and is stored as a string. Encrypted instances append "_encrypt" to the
 * file name, so plain and encrypted data never share a file. Typed puts turn values into text with
 * value+"" before encrypting, and the typed gets decrypt with getEncrypted and parse the text
 * back, falling back to defValue on empty text or any exception. Unencrypted instances pass every
 * call to DataKeeper.
 */
package com.milavan.one.hybrid.common.utils;

import android.content.Context;
import android.text.TextUtils;

import com.litesuits.common.data.DataKeeper;
import com.litesuits.common.data.cipher.Base64Cipher;
import com.litesuits.common.data.cipher.Cipher;

/**
 * 封装成一个可加密保存的存储（需要确定文件名），该存储也是 SharedPreference的外部字眼
 *
 */
public class DataKeepEx extends DataKeeper {
    /**
     * Fixed at construction. It decides both the file used and which path every read and write
     * takes.
     */
    private boolean isEncrypt = false;
    /**
     * 所使用的加解密算法
     */
    Cipher cipher = new Base64Cipher();

    public DataKeepEx(Context context, String fileName,boolean isEncrypt) {
        super(context, isEncrypt?fileName+"_encrypt":fileName);
        this.isEncrypt=isEncrypt;
    }

    /**
     * The two-argument form turns encryption on.
     */
    public DataKeepEx(Context context, String fileName) {
       this(context, fileName,true);
    }

    @Override
    public String get(String key, String defValue) {
        if (isEncrypt) {
            try {
                return getEncrypted(key);
            } catch (Exception e) {
                return defValue;
            }
        } else {
            return super.get(key, defValue);
        }
    }

    @Override
    public boolean get(String key, boolean defValue) {
        if (isEncrypt) {
            try {
                String retString = getEncrypted(key);
                if (!TextUtils.isEmpty(retString)) {
                    // parseBoolean gives true only for "true" in any case. Any other non-empty
                    // text yields false, not defValue.
                    return Boolean.parseBoolean(retString);
                }
            } catch (Exception e) {
                return defValue;
            }
        } else {
            return super.get(key, defValue);
        }
        return defValue;
    }

    @Override
    public float get(String key, float defValue) {
        if (isEncrypt) {

            try {
                String retString = getEncrypted(key);
                if (!TextUtils.isEmpty(retString)) {
                    return Float.parseFloat(retString);
                }
            } catch (Exception e) {
                return defValue;
            }
        } else {
            return super.get(key, defValue);
        }

        return defValue;
    }

    @Override
    public int getInt(String key, int defValue) {
        if (isEncrypt) {

            try {
                String retString = getEncrypted(key);
                if (!TextUtils.isEmpty(retString)) {
                    return Integer.parseInt(retString);
                }
            } catch (Exception e) {
                return defValue;
            }
        } else {
            return super.getInt(key, defValue);
        }
        return defValue;
    }

    @Override
    public long get(String key, long defValue) {
        if (isEncrypt) {

            try {
                String retString = getEncrypted(key);
                if (!TextUtils.isEmpty(retString)) {
                    return Long.parseLong(retString);
                }
            } catch (Exception e) {
                return defValue;
            }
        } else {
            return super.get(key, defValue);
        }
        return defValue;
    }

    @Override
    public Object get(String key) {
        return isEncrypt?get(key, cipher):super.get(key);
    }

    @Override
    public Object get(String key, Cipher cipher) {
        return super.get(key, cipher);
    }

    @Override
    public void put(String key, Object value) {
        if (isEncrypt) {
            put(key, value, cipher);
        } else {
            super.put(key, value);
        }
    }

    @Override
    public void put(String key, Object value, Cipher cipher) {

        super.put(key, value, cipher);
    }

    @Override
    public void put(String key, String value) {
        if (isEncrypt) {
            putAndEncrypt(key, value);
        } else {
            super.put(key, value);
        }
    }

    @Override
    public void put(String key, boolean value) {
        if (isEncrypt) {
            putAndEncrypt(key, value+"");
        } else {
            super.put(key, value);
        }
    }

    @Override
    public void put(String key, float value) {
        if (isEncrypt) {
            putAndEncrypt(key, value + "");
        } else {
            super.put(key, value);
        }
    }

    @Override
    public void put(String key, long value) {
        if (isEncrypt) {
            putAndEncrypt(key, value+"");
        } else {
            super.put(key, value);
        }
    }

    @Override
    public void putInt(String key, int value) {
        if (isEncrypt) {
            putAndEncrypt(key, value + "");
        } else {
            super.putInt(key, value);
        }

    }

    /**
     * A null value is stored as null without encrypting. Encryption and getEncrypted both convert
     * with the platform default charset.
     */
    private void putAndEncrypt(String key, String val) {
        super.put(key, val!=null?new String(cipher.encrypt(val.getBytes()) ):val);
    }

    private String getEncrypted(String key) {
        // An empty string is the fallback for a missing key. The null check covers a null stored
        // value, which is returned without decrypting.
        String retString = super.get(key, "");
        if (retString == null)
            return null;
        else
            return new String(cipher.decrypt(retString.getBytes()));
    }
}
