/*
 * Turns ID-card photo data given as hex text into bytes and passes them, with a fixed parameter
 * array, to IDCReaderSDK after initializing it with a path. hexToBytes and hexValue do the
 * conversion for initReaderAndGetBmp. copyRawResource and createDirectory are separate file
 * helpers that act only when their target path does not exist yet.
 */
package com.evrovel.www.eidlinklibrary.device;

import android.content.Context;

import com.ivsign.android.IDCReader.IDCReaderSDK;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import pnf.this_.object.does.not.Exist;

public class IdCardHelper {

    /**
     * The result is masked to four bits, so 'f' gives 15, 'B' gives 11 and '7' gives 7; characters
     * outside 0-9, a-f and A-F still yield some nibble instead of an error.
     */
    private static int hexValue(char c) {
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        int v;
        if (c >= 'a') {
            v = (10 + (c - 'a')) & 0x0f;
        } else if (c >= 'A') {
            v = (10 + (c - 'A')) & 0x0f;
        } else {
            v = (c - '0') & 0x0f;
        }
        return v;
    }

    /**
     * Runs only when destPath does not exist, so an existing file is never overwritten; the
     * resource is looked up as "/res/raw/" plus the name through the class of the given context.
     */
    public static void copyRawResource(Context context, String destPath, String wltFileName, int bufSize) {
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        File file = new File(destPath);
        if (!file.exists()) {
            try {
                InputStream fis;
                fis = context.getClass().getResourceAsStream("/res/raw/" + wltFileName);
                FileOutputStream fos = new FileOutputStream(destPath);
                byte[] buf = new byte[bufSize];
                int len;
                // Copies in chunks of bufSize bytes until the stream reports no more data.
                while ((len = fis.read(buf)) > 0) {
                    fos.write(buf, 0, len);
                }
                fos.close();
                fis.close();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public static void createDirectory(String dir) {
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        File file = new File(dir);
        if (!file.exists()) {
            // mkdir creates only the last path level, so the parent directory must already exist.
            file.mkdir();
        }
    }

    /**
     * .初始化读卡器
     * .解码图片
     * .获取二进制 图片字节码
     *
     * @param srcData
     */
    public static void initReaderAndGetBmp(String srcData, String initPath) {
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // The hex text is converted before the SDK is initialized with initPath, and the decoded
        // bytes are passed to wltGetBMP together with datainout.
        byte[] datahex = hexToBytes(srcData);
        //初始化文件
        IDCReaderSDK.wltInit(initPath);
        byte datainout[] = new byte[]{(byte) 0x05, (byte) 0x00, (byte) 0x01, (byte) 0x00, (byte) 0x5b, (byte) 0x03, (byte) 0x33, (byte) 0x01, (byte) 0x5a, (byte) 0xb3, (byte) 0x1e, (byte) 0x00};
        //获取字节码
        IDCReaderSDK.wltGetBMP(datahex, datainout);
    }

    /**
     * 16进制字符串转换成字节数组
     *
     * @param hex
     * @return 返回字节数组
     */
    private static byte[] hexToBytes(String hex) {
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // The output length is half the text length, so an odd trailing character is ignored;
        // "0a1" gives the single byte 0x0A.
        byte[] result = new byte[hex.length() / 2];
        for (int i = 0, j = 0; j < result.length; j++) {
            char c1 = hex.charAt(i++);
            char c2 = hex.charAt(i++);
            // The first character is the high nibble; "4F" gives 4 << 4 | 15 = 79.
            int v = hexValue(c1) << 4 | hexValue(c2);
            result[j] = (byte) v;
        }
        return result;
    }

}
