package com.ivsign.android.IDCReader;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Stand-in for the ivsign ID-card photo decoder (native WLT decoder), which cannot run here. It
 * keeps the decoder's file contract: after wltInit(dir), wltGetBMP writes the holder's photo as
 * dir/zp.bmp, here a blank 102x126 image since the WLT data cannot be decoded.
 */
public class IDCReaderSDK {

    private static final int WIDTH = 102;
    private static final int HEIGHT = 126;

    private static String workDir;

    public static int wltInit(String dir) {
        workDir = dir;
        return 0;
    }

    public static int wltGetBMP(byte[] wlt, byte[] inout) {
        if (workDir == null) {
            return -1;
        }
        int rowSize = (WIDTH * 3 + 3) & ~3;
        int imageSize = rowSize * HEIGHT;
        byte[] bmp = new byte[54 + imageSize];
        bmp[0] = 'B';
        bmp[1] = 'M';
        putInt(bmp, 2, bmp.length);
        putInt(bmp, 10, 54);
        putInt(bmp, 14, 40);
        putInt(bmp, 18, WIDTH);
        putInt(bmp, 22, HEIGHT);
        bmp[26] = 1;
        bmp[28] = 24;
        putInt(bmp, 34, imageSize);
        for (int i = 54; i < bmp.length; i++) {
            bmp[i] = (byte) 0xFF;
        }
        try (FileOutputStream out = new FileOutputStream(workDir + "/zp.bmp")) {
            out.write(bmp);
            return 1;
        } catch (IOException e) {
            return -2;
        }
    }

    private static void putInt(byte[] data, int offset, int value) {
        data[offset] = (byte) value;
        data[offset + 1] = (byte) (value >> 8);
        data[offset + 2] = (byte) (value >> 16);
        data[offset + 3] = (byte) (value >> 24);
    }
}
