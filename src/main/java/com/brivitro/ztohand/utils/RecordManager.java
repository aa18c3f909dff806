package com.brivitro.ztohand.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.Arrays;

/**
 * 录音：麦克风的 PCM（16 kHz、单声道、16 位）按块交给监听，到时长或 stop() 时停止
 */
public class RecordManager {

    public interface OnRecordListener {
        void onData(byte[] bytes);
    }

    private static final int SAMPLE_RATE = 16000;

    private final Activity activity;
    private final OnRecordListener listener;
    private volatile boolean recording;
    private Thread thread;

    public RecordManager(Activity activity, OnRecordListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    /**
     * @param durationMillis 最长录音时长（毫秒），不是数字时录到 stop()
     */
    @SuppressLint("MissingPermission")
    public void start(String durationMillis) {
        if (recording) {
            return;
        }
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.RECORD_AUDIO}, 1);
            return;
        }
        long limit;
        try {
            limit = Long.parseLong(durationMillis);
        } catch (NumberFormatException e) {
            limit = Long.MAX_VALUE;
        }
        final long deadline = limit == Long.MAX_VALUE ? Long.MAX_VALUE : System.currentTimeMillis() + limit;
        final int bufferSize = Math.max(AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT), 2048);
        final AudioRecord audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE,
                AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize);
        recording = true;
        thread = new Thread(() -> {
            byte[] buffer = new byte[bufferSize];
            try {
                audioRecord.startRecording();
                while (recording && System.currentTimeMillis() < deadline) {
                    int read = audioRecord.read(buffer, 0, buffer.length);
                    if (read > 0) {
                        listener.onData(Arrays.copyOf(buffer, read));
                    } else if (read < 0) {
                        break;
                    }
                }
            } finally {
                recording = false;
                audioRecord.release();
            }
        }, "RecordManager");
        thread.start();
    }

    public void stop() {
        recording = false;
    }

    public boolean isRecording() {
        return recording;
    }
}
