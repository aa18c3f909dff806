/*
 * Wraps one process-wide Tesseract engine that is configured for digit recognition. init prepares
 * data through TessDataManager and builds the shared TessBaseAPI only when none exists.
 * recognizeText passes a bitmap to the engine and returns the text with spaces removed.
 * getWordAreas and getFilteredWordAreas walk the engine's current result and turn each unit into a
 * CharArea holding its text, confidence and box. Because tessApi is static, every caller shares
 * one engine; release clears it, and a later init creates a new one.
 */
package com.brivitro.recognition.phonenumber.tess;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.util.Log;

import com.googlecode.tesseract.android.ResultIterator;
import com.googlecode.tesseract.android.TessBaseAPI;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class TessEngine {

    static TessBaseAPI tessApi;

    static TessEngine instance = new TessEngine();

    /**
     * Gets instance.
     *
     * @return the instance
     */
    public static TessEngine getInstance() {
        return instance;
    }

    private TessEngine() {

    }

    /**
     * Init.
     *
     * @param context the context
     */
    public void init(final Context context) {
        // TessDataManager.init runs on every call, even when the engine already exists.
        TessDataManager.init(context);
        // This guard means repeated init calls keep the first configuration until release.
        if (tessApi == null) {
            tessApi = new TessBaseAPI();
            String internalPath = TessDataManager.getDataPath();
            tessApi.init(internalPath, "eng", 3);
            // The whitelist limits output to the ten digits, and the blacklist lists punctuation.
            tessApi.setVariable("tessedit_char_whitelist", "0123456789");
            tessApi.setVariable("tessedit_char_blacklist", "!@#$%^&*()_+=-[]}{;:'\"\\|~`,.<>?");
            tessApi.setPageSegMode(3);
        }
    }

    /**
     * Recognize text string.
     *
     * @param bitmap the bitmap
     * @return the string
     */
    public String recognizeText(Bitmap bitmap) {
        // Returns null when the engine has not been initialised or when recognition throws.
        try {

            if (tessApi != null) {
                reset();
                tessApi.setImage(bitmap);
                String text = tessApi.e();
                // The HOCR text is computed only for logging.
                String hocrText = tessApi.getHOCRText(1);
                Log.e("hocrText ", hocrText);
                // Only spaces are removed, so "138 0013 8000" becomes "13800138000" while newlines
                // remain.
                String utf8 = text.replace(" ", "");

                Log.e("utf8 ", text);

                return utf8;


            }
        } catch (Exception e) {
            Log.e("Tesser", "detectText: " + e.toString());
        }
        return null;
    }

    /**
     * 按空白字符分割文本
     */
    private String[] splitWords(String text) {
        //用split()方法分割,里面的内容是正则表达式   \\s+ 代表字符串里所有的空格
        Log.e("text", "detectText2: " + text);
        // Splits on runs of whitespace; leading whitespace yields an empty first element, so " 12
        // 34" gives ["", "12", "34"].
        String[] textArray = text.split("\\s+");

        return textArray;
    }

    /**
     * Gets word areas.
     *
     * @return the word areas
     */
    public List<CharArea> getWordAreas() {
        // This reads the results of the image last passed to recognizeText, and every call uses
        // level 4 so that the text, confidence and box describe the same unit.
        List<CharArea> wordAreas = new ArrayList<CharArea>();
        ResultIterator iterator = tessApi.getResultIterator();
        if (iterator != null) {
            iterator.a();// 开始遍历
            // The current element is read before advancing, so a non-null iterator always produces
            // at least one entry.
            do {
                CharArea ti = new CharArea();
                String word = iterator.getUTF8Text(4);// 获取文字
                float confidence = iterator.confidence(4);// 获取可信度
                int[] rects = iterator.getBoundingBox(4);// 获取矩形区域

                // The first four box entries become the Rect's left, top, right and bottom.
                Rect rect = new Rect(rects[0], rects[1], rects[2], rects[3]);
                ti.setText(word);
                ti.setConfidence(confidence);
                ti.setRect(rect);
                wordAreas.add(ti);

            } while (iterator.next(4));
            iterator.c();
        }

        return wordAreas;
    }


    /**
     * Gets filtered word areas.
     *
     * @return the filtered word areas
     */
    public List<CharArea> getFilteredWordAreas() {
        List<CharArea> list = getWordAreas();
        for (Iterator<CharArea> iterator = list.iterator(); iterator.hasNext(); ) {
            CharArea ti = iterator.next();
            // Entries below 50 are dropped and 50 itself is kept, so 49.9 goes and 50.0 stays;
            // removing through the iterator avoids a ConcurrentModificationException.
            if (ti.getConfidence() < 50) {
                iterator.remove();
            }
        }

        for (int i = 0; i < list.size(); i++) {
            Log.e("three", list.get(i).toString() + "  size= " + list.size() + " conf= ");
        }

        return list;
    }

    /**
     * Reset.
     */
    public void reset() {
        if (tessApi != null) {
            tessApi.b();
        }
    }

    /**
     * Release.
     */
    public void release() {
        if (tessApi != null) {
            tessApi.b();
            tessApi.c();
        }
        // Clearing the field makes recognizeText return null and lets the next init build a fresh
        // engine.
        tessApi = null;
    }


}
