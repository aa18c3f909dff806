package com.evrovel.hardware.scanner.kuaiShou.weight;

import android.util.Log;

import com.cyvavel.hardware.SerialPort;
import com.evrovel.hardware.scanner.kuaiShou.been.WeightDatasClass;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * 称重扫描台的电子秤：从秤的串口连续读数，秤每帧以 '=' 开头、数字倒序（如 1.50 千克发作 "=05.1000"），
 * 每帧以 WeightDatasClass("weight", 帧) 经 EventBus 发出；串口打不开时发 "weightFailed"。
 */
public class Weight {
    private static final String TAG = "Weight";
    public static final String PORT = "/dev/ttyMT1";
    public static final int BAUD = 9600;

    private static SerialPort serialPort;
    private static Thread readThread;

    public static synchronized void startWeight() {
        if (readThread != null) {
            return;
        }
        final InputStream input;
        try {
            serialPort = new SerialPort(new File(PORT), BAUD, 0);
            input = serialPort.getInputStream();
        } catch (IOException | SecurityException | LinkageError e) {
            Log.e(TAG, "scale not opened: " + e);
            serialPort = null;
            EventBus.getDefault().post(new WeightDatasClass("weightFailed", String.valueOf(e)));
            return;
        }
        readThread = new Thread(new Runnable() {
            @Override
            public void run() {
                read(input);
            }
        }, "Weight");
        readThread.start();
    }

    public static synchronized void stopWeight() {
        Thread thread = readThread;
        readThread = null;
        if (thread != null) {
            thread.interrupt();
        }
        if (serialPort != null) {
            serialPort.close();
            serialPort = null;
        }
    }

    private static void read(InputStream input) {
        StringBuilder frame = new StringBuilder();
        byte[] buffer = new byte[64];
        try {
            int count;
            while (!Thread.currentThread().isInterrupted() && (count = input.read(buffer)) >= 0) {
                for (int i = 0; i < count; i++) {
                    char c = (char) buffer[i];
                    if (c == '=') {
                        post(frame);
                        frame.setLength(0);
                    }
                    if (c == '=' || c == '.' || Character.isDigit(c)) {
                        frame.append(c);
                    }
                }
            }
            post(frame);
        } catch (IOException e) {
            Log.e(TAG, "scale read: " + e);
        }
    }

    /** 一帧：'=' 之后至少一位数字 */
    private static void post(StringBuilder frame) {
        if (frame.length() > 1 && frame.charAt(0) == '=') {
            EventBus.getDefault().post(new WeightDatasClass("weight", frame.toString()));
        }
    }
}
