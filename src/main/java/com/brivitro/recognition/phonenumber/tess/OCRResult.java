package com.brivitro.recognition.phonenumber.tess;

/**
 * 一次手机号识别的结果：识别出的文字与置信度
 */
public class OCRResult {
    private String text;
    private int confidence;

    public OCRResult() {
    }

    public OCRResult(String text, int confidence) {
        this.text = text;
        this.confidence = confidence;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getConfidence() {
        return confidence;
    }

    public void setConfidence(int confidence) {
        this.confidence = confidence;
    }
}
