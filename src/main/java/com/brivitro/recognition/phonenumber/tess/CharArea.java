package com.brivitro.recognition.phonenumber.tess;

import android.graphics.Rect;

/**
 * One word found by Tesseract, with its confidence and bounding box. getFilteredWordAreas drops
 * entries whose confidence is below 50.
 */
public class CharArea {


    private float confidence;// 置信度


    private String text; // 识别结果



    private Rect rect; // 矩形区域

    /**
     * Gets confidence.
     *
     * @return the confidence
     */
    public float getConfidence() {
        return confidence;
    }

    /**
     * Sets confidence.
     *
     * @param confidence the confidence
     */
    public void setConfidence(float confidence) {
        this.confidence = confidence;
    }

    /**
     * Gets text.
     *
     * @return the text
     */
    public String getText() {
        return text;
    }

    /**
     * Sets text.
     *
     * @param text the text
     */
    public void setText(String text) {
        this.text = text;
    }

    /**
     * Gets rect.
     *
     * @return the rect
     */
    public Rect getRect() {
        return rect;
    }

    /**
     * Sets rect.
     *
     * @param rect the rect
     */
    public void setRect(Rect rect) {
        this.rect = rect;
    }

    @Override
    public String toString() {
        return "CharArea{" +
                "confidence=" + confidence +
                ", text='" + text + '\'' +
                ", rect=" + rect +
                '}';
    }
}
