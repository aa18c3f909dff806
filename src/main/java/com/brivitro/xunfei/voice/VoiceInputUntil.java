package com.brivitro.xunfei.voice;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Log;
import android.widget.EditText;
import android.widget.Toast;

import com.brivitro.xunfei.voice.bean.VoiceBean;
import com.brivitro.xunfei.voice.controller.RegularUtils;
import com.brivitro.xunfei.voice.listener.VoiceDialogHandler;
import com.brivitro.xunfei.voice.listener.VoiceListener;
import com.google.gson.Gson;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;

import java.util.ArrayList;
import java.util.List;

/**
 * 语音输入：弹出“请说话”的对话框，讯飞听写识别出的文字交给调用方（填进输入框、当作手机号或原样回调）。
 * 同一时间只有一个语音输入框；continuous 为 false 时识别出一段就关掉，为 true 时一直听到点“说完了”。
 */
public class VoiceInputUntil {

    private static final String TAG = "VoiceInputUntil";

    private static VoiceInput current;

    /**
     * 识别结果：整段文字，及其中的各个词
     */
    public interface OnVoiceInputResultListener {
        void onResult(String inputResult);

        void onResult(String[] inputResult);
    }

    /**
     * 识别出手机号
     */
    public interface OnCallBack {
        void success(String mobile);
    }

    public static void showVoiceInputDialog(Activity activity, final OnVoiceInputResultListener listener) {
        showVoiceInputDialog(activity, listener, false);
    }

    public static void showVoiceInputDialog(Activity activity, final OnVoiceInputResultListener listener, boolean continuous) {
        show(activity, continuous, new Receiver() {
            @Override
            public void onText(String text, List<String> words) {
                listener.onResult(text);
                listener.onResult(words.toArray(new String[0]));
            }
        });
    }

    public static void showVoiceInputDialog(Activity activity, final VoiceListener listener) {
        show(activity, false, new Receiver() {
            @Override
            public void onText(String text, List<String> words) {
                listener.onResult(text);
            }
        });
    }

    /**
     * 说手机号：识别出的数字是手机号才回调，否则提示重说
     */
    public static void showVoiceInputDialog(final Activity activity, final OnCallBack callBack, boolean continuous) {
        show(activity, continuous, new Receiver() {
            @Override
            public void onText(String text, List<String> words) {
                String mobile = RegularUtils.digitsOf(text);
                if (RegularUtils.isPhoneNo(mobile)) {
                    callBack.success(mobile);
                } else {
                    Toast.makeText(activity, "未识别到手机号，请重新说", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * 识别出的文字插入到输入框的光标处
     */
    public static void showVoiceInputDialog(Activity activity, final EditText editText, boolean continuous) {
        show(activity, continuous, new Receiver() {
            @Override
            public void onText(String text, List<String> words) {
                Editable editable = editText.getText();
                int start = Math.max(editText.getSelectionStart(), 0);
                editable.insert(Math.min(start, editable.length()), text);
                editText.setSelection(Math.min(start + text.length(), editText.getText().length()));
            }
        });
    }

    /**
     * 关掉语音输入（页面销毁时调用，识别同时停止）
     */
    public static void dimiss() {
        if (current != null) {
            current.dismiss();
        }
    }

    private static void show(Activity activity, boolean continuous, Receiver receiver) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        dimiss();
        current = new VoiceInput(activity, continuous, receiver);
        current.start();
    }

    private interface Receiver {
        void onText(String text, List<String> words);
    }

    /**
     * 一次语音输入：对话框 + 听写
     */
    private static class VoiceInput implements RecognizerListener, VoiceDialogHandler {
        private final boolean continuous;
        private final Receiver receiver;
        private final AlertDialog dialog;
        private final SpeechRecognizer recognizer;

        VoiceInput(Activity activity, boolean continuous, Receiver receiver) {
            this.continuous = continuous;
            this.receiver = receiver;
            this.recognizer = SpeechRecognizer.createRecognizer(activity, null);
            recognizer.setParameter("language", "zh_cn");
            recognizer.setParameter("accent", "mandarin");
            recognizer.setParameter("result_type", "json");
            this.dialog = new AlertDialog.Builder(activity)
                    .setTitle("语音输入")
                    .setMessage("请说话…")
                    .setNegativeButton("取消", (d, which) -> dismiss())
                    .setPositiveButton("说完了", (d, which) -> recognizer.stopListening())
                    .setOnCancelListener(d -> recognizer.cancel())
                    .create();
        }

        void start() {
            dialog.show();
            recognizer.startListening(this);
        }

        @Override
        public void dismiss() {
            recognizer.cancel();
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            if (current == this) {
                current = null;
            }
        }

        @Override
        public void onResult(RecognizerResult result, boolean isLast) {
            VoiceBean bean = new Gson().fromJson(result.getResultString(), VoiceBean.class);
            String text = bean == null ? "" : bean.getText();
            if (!TextUtils.isEmpty(text)) {
                dialog.setMessage(text);
                List<String> words = new ArrayList<>();
                for (VoiceBean.WsBean ws : bean.getWs()) {
                    if (ws.getCw() != null && !ws.getCw().isEmpty()) {
                        words.add(ws.getCw().get(0).getW());
                    }
                }
                receiver.onText(text, words);
                if (!continuous) {
                    dismiss();
                    return;
                }
            }
            if (isLast) {
                dismiss();
            }
        }

        @Override
        public void onError(SpeechError error) {
            Log.w(TAG, "voice input: " + error.getMessage());
            dialog.setMessage(error.getMessage());
        }

        @Override
        public void onVolumeChanged(int volume, byte[] data) {
        }

        @Override
        public void onBeginOfSpeech() {
        }

        @Override
        public void onEndOfSpeech() {
        }

        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
        }
    }
}
