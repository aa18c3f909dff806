package com.pelrofen.nativelib;

import android.content.Context;
import android.graphics.Rect;

/**
 * Stand-in for the native ID-card OCR engine of the pelrofen scanner SDK (libIDCardScan), which
 * cannot run here. The engine's licence check stays in force: no key is accepted, so the engine
 * never starts and recognises nothing.
 */
public class IDCardScan {

    /**
     * One recognition: the text lines found and their types, the card side and the processed
     * preview image.
     */
    public static class Result {
        public int rotateAngle;
        public byte[] processedImage;
        public int newWidth;
        public int newHeight;
        public int linesNum;
        public String[] lineText = new String[0];
        public int[] lineType = new int[0];
        private int cardType = -1;
        private final Rect[] itemPos = new Rect[0];

        public int getCardType() {
            return cardType;
        }

        public boolean isEmpty() {
            return linesNum == 0;
        }

        public Rect getItemPos(int index) {
            return index < itemPos.length ? itemPos[index] : new Rect();
        }
    }

    /**
     * Checks the key against the engine's licence: -1 (key refused).
     */
    public static int InitEngine(Context context, String key) {
        return -1;
    }

    public static int RecognizeCardPreview(byte[] data, int width, int height, Result result) {
        result.linesNum = 0;
        return 0;
    }

    public static void ProcessImagePreview(byte[] data, int width, int height, Result result) {
        result.processedImage = null;
    }

    public static int DetectCard(byte[] data, int width, int height, int left, int up, int right, int down, int[] position) {
        return 0;
    }

    public static void ReleaseMemory() {
        // the engine holds no memory here
    }
}
