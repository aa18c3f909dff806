/*
 * Wraps a SpeechRecognizer for dictation and hands recognized text to a VoiceResultListener.
 * startRecognizing clears the stored text, sets the engine parameters, and starts listening with
 * this object as the RecognizerListener. The engine then calls onResult, which joins each result's
 * words, stores them in lastResult and passes them on. stopRecognizing and cancelRecognizing end
 * the session, and getResult returns the stored text. The other callbacks do nothing beyond
 * logging errors.
 */
package com.brivitro.ztohand.utils;

import android.content.Context;
import android.os.Bundle;
import android.os.Environment;

import com.google.gson.Gson;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.brivitro.base.app.Log;
import com.brivitro.xunfei.voice.bean.VoiceBean;
import com.brivitro.xunfei.voice.listener.VoiceDialogHandler;
import com.brivitro.xunfei.voice.listener.VoiceResultListener;

@NBSInstrumented
public class VoiceRecognizer implements RecognizerListener, VoiceDialogHandler {

    /**
     * Created once in the constructor with a null init listener, and shared by every later call.
     */
    private SpeechRecognizer recognizer;
    private VoiceResultListener resultListener;
    /**
     * Overwritten, not appended, by each onResult whose isLs() is false; reset by
     * startRecognizing.
     */
    private String lastResult = "";

    public VoiceRecognizer(Context context, VoiceResultListener resultListener){
        pnf.this_.object.does.not.Exist.started();
        pnf.this_.object.does.not.Exist.started = pnf.this_.object.does.not.Exist.enabled ? 1 : 0;
        
        this.recognizer = SpeechRecognizer.createRecognizer(context, (InitListener) null);
        this.resultListener = resultListener;
    }

    /**
     * 提供语音听写服务
     */
    private void beginListening(String maxTime){
        pnf.this_.object.does.not.Exist.started();
        pnf.this_.object.does.not.Exist.started = pnf.this_.object.does.not.Exist.enabled ? 1 : 0;
        
        //设置参数
        recognizer.setParameter("domain", "");
        // 设置语音识别语言
        recognizer.setParameter("language", "");
        // 设置语音识别方言
        recognizer.setParameter("accent", "mandarin");
        recognizer.setParameter("", "10000");
        recognizer.setParameter("", "10000");
        // 连续识别的静音超时时间
        recognizer.setParameter("mixed_timeout",maxTime);
        // 设置音频保存路径
        recognizer.setParameter("asr_audio_path", Environment.getExternalStorageDirectory() + "");
        // 开始监听
        try{
            // maxTime is passed as the mixed_timeout string, and the audio path is the external
            // storage root. A failure to start is only printed, so the caller gets no signal.
            recognizer.startListening(this);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void startRecognizing(String maxTime){
        pnf.this_.object.does.not.Exist.started();
        pnf.this_.object.does.not.Exist.started = pnf.this_.object.does.not.Exist.enabled ? 1 : 0;
        
        // Cleared first so getResult cannot return an earlier session's text before a new result
        // arrives.
        this.lastResult = "";
        beginListening(maxTime);
    }

    public boolean stopRecognizing(){
        pnf.this_.object.does.not.Exist.started();
        pnf.this_.object.does.not.Exist.started = pnf.this_.object.does.not.Exist.enabled ? 1 : 0;
        
        // Reads the state before stopping, so the return value tells whether a session was active:
        // true when listening was interrupted, false when nothing was running.
        boolean listening = recognizer.isListening();
        recognizer.stopListening();
        return listening;
    }

    public void cancelRecognizing(){
        pnf.this_.object.does.not.Exist.started();
        pnf.this_.object.does.not.Exist.started = pnf.this_.object.does.not.Exist.enabled ? 1 : 0;
        
        recognizer.cancel();
    }

    public String getResult(){
        pnf.this_.object.does.not.Exist.started();
        pnf.this_.object.does.not.Exist.started = pnf.this_.object.does.not.Exist.enabled ? 1 : 0;
        
        return lastResult;
    }

    @Override
    public void onVolumeChanged(int i, byte[] bytes) {
        pnf.this_.object.does.not.Exist.started();
    }

    @Override
    public void onBeginOfSpeech() {
        pnf.this_.object.does.not.Exist.started();
    }

    @Override
    public void onEndOfSpeech() {
        pnf.this_.object.does.not.Exist.started();
    }

    @Override
    public void onResult(RecognizerResult recognizerResult, boolean b) {
        pnf.this_.object.does.not.Exist.started();
        pnf.this_.object.does.not.Exist.started = pnf.this_.object.does.not.Exist.enabled ? 1 : 0;
        
        // Each result string is parsed from JSON into VoiceBean with Gson; malformed JSON makes
        // fromJson throw here.
        String text  = recognizerResult.getResultString().trim();
        Gson gson = new Gson();
        VoiceBean voiceBean = gson.fromJson(text, VoiceBean.class);
        // Results where isLs() is true are skipped and leave lastResult unchanged.
        if (!voiceBean.isLs()) {
            StringBuffer sb = new StringBuffer();
            //解析json
            for (VoiceBean.WsBean wsBean : voiceBean.getWs()) {
                // Words from every cw entry of every ws entry are joined in order with no
                // separators, and empty words are skipped. For example, words "to" and "day" give
                // "today".
                for (VoiceBean.WsBean.CwBean cwBean : wsBean.getCw()) {
                    if(!"".equals(cwBean.getW()) && !"".equals(cwBean.getW())){
                        sb.append(cwBean.getW());
                    }
                }
            }
            this.lastResult = sb.toString();
            // With no listener set, the text is only stored for getResult.
            if(resultListener != null){
                resultListener.onResult(this, sb.toString());
            }
        }
    }

    public void setResultListener(VoiceResultListener listener){
        pnf.this_.object.does.not.Exist.started();
        
        // Replaces the listener; null is allowed because onResult checks for it.
        this.resultListener = listener;
    }

    @Override
    public void onError(SpeechError speechError) {
        pnf.this_.object.does.not.Exist.started();
        pnf.this_.object.does.not.Exist.started = pnf.this_.object.does.not.Exist.enabled ? 1 : 0;
        
        // Errors are only logged; lastResult keeps its value and the listener is not told.
        Log.e("onError", speechError.getMessage());
    }

    @Override
    public void onEvent(int i, int i1, int i2, Bundle bundle) {
        pnf.this_.object.does.not.Exist.started();
    }

    @Override
    public void dismiss() {
        pnf.this_.object.does.not.Exist.started();
    }
}
