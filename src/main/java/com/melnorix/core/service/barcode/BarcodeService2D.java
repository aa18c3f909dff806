package com.melnorix.core.service.barcode;

import android.app.Service;
import android.content.Intent;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.IBinder;
import android.util.Log;

import com.melnorix.core.filter.codec.ProtocolEncoderOutput;
import com.melnorix.core.filter.codec.ProtocolEncoderOutputImpl;
import com.melnorix.core.filter.codec.barcode.BarcodeDecoder;
import com.melnorix.core.filter.codec.barcode.BarcodeEncoder;
import com.melnorix.core.service.IoHandler;
import com.melnorix.core.sesion.IoSession;
import com.melnorix.transport.serial.CommPort;

import java.io.IOException;

/**
 * 二维扫描头服务：打开扫描头的串口，设成分包模式，把扫描头送来的每个条码以广播
 * "action_barcode_broadcast"（key_barcode 原始字节，key_barcode_string 文字）发出，并按音量响一声。
 * 启动时可带 "encoding"（ENCODE_UTF8 / ENCODE_GBK）和 "tone_volume"（0 为静音）。
 */
public class BarcodeService2D extends Service {
    private static final String TAG = "BARCODE_SERVICE_2D";
    /** 扫描头所在串口 /dev/ttyMT3，波特率 9600 */
    public static final int PORT = 3;
    public static final int BAUD = 9600;

    private IoSession session;
    private ToneGenerator tonePlayer;
    private String encoding = "ENCODE_UTF8";
    private int toneVolume = 80;

    @Override
    public void onCreate() {
        super.onCreate();
        tonePlayer = new ToneGenerator(AudioManager.STREAM_SYSTEM, ToneGenerator.MAX_VOLUME);
        session = new IoSession(new CommPort(PORT, BAUD), new BarcodeDecoder(), new BarcodeEncoder(),
                createEncoderOutput(), createHandler());
        try {
            session.open();
            // 1：打开分包模式
            session.write(1);
        } catch (Exception e) {
            Log.d(TAG, "scan engine not opened: " + e);
        }
    }

    protected ProtocolEncoderOutput createEncoderOutput() {
        return new ProtocolEncoderOutputImpl();
    }

    protected IoHandler createHandler() {
        return new BarcodeService2DHandler(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            if (intent.hasExtra("encoding")) {
                encoding = intent.getStringExtra("encoding");
            }
            toneVolume = intent.getIntExtra("tone_volume", toneVolume);
        }
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        session.close();
        tonePlayer.release();
        tonePlayer = null;
        super.onDestroy();
    }

    public String getEncoding() {
        return encoding;
    }

    public ToneGenerator getTonePlayer() {
        return tonePlayer;
    }

    public int getToneVolume() {
        return toneVolume;
    }

    /** 条码字节按字符集转成文字 */
    public String decode(byte[] barcode, String charset) throws IOException {
        return new String(barcode, charset);
    }
}
