package com.iflytek.cloud;

/**
 * Stands for iFlytek MSC's dictation result: the engine's JSON text
 * ({"sn":1,"ls":false,"ws":[{"cw":[{"w":"..."}]}]}).
 */
public class RecognizerResult {
    private final String resultString;

    public RecognizerResult(String resultString) {
        this.resultString = resultString;
    }

    public String getResultString() {
        return resultString;
    }
}
