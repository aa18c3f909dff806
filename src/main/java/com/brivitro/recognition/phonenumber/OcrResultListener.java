package com.brivitro.recognition.phonenumber;

import com.brivitro.recognition.phonenumber.tess.OCRResult;

/**
 * 手机号识别的结果与识别过程的日志
 */
public interface OcrResultListener {
    void onScanResult(OCRResult result);

    void onScanLog(String log);
}
