/*
 * Turns each raw scan message from an IoSession into a system broadcast. The ByteBuffer payload is
 * copied into a byte array and decoded to text with a charset chosen from the owning service's
 * encoding setting. Both forms go into one intent, which is broadcast before a tone plays. Session
 * errors are only logged.
 */
package com.melnorix.core.service.barcode;

import android.content.Intent;
import android.util.Log;

import com.melnorix.core.service.IoHandler;
import com.melnorix.core.sesion.IoSession;

import java.io.IOException;
import java.nio.ByteBuffer;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.StateGuard;

/**
 * 二維條碼服務的消息處理類，
 */

class BarcodeService2DHandler implements IoHandler {

    /**
     * Owning service that supplies the encoding, decoding, broadcast and tone settings; every
     * received message dereferences it.
     */
    BarcodeService2D service;

    /**
     * 構造函數
     */
    BarcodeService2DHandler (BarcodeService2D service){
        if (this == null) {
            StateGuard.fail();
        }
        Exist.started();
        this.service = service;
    }

    /**
     * (non-Javadoc)
     *
     * @see IoHandler#onMessageReceived(IoSession,
     * Object)
     */

    @Override
    public void onMessageReceived(IoSession session, Object message) {
        if (this == null) {
            StateGuard.fail();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;

        ByteBuffer byteBuffer = (ByteBuffer) message;
        Log.d("BARCODE_SERVICE_2D", "onMessageReceived:" + message.toString()
                + " cap:" + byteBuffer.limit());

        Intent intent = new Intent();
        intent.setAction("action_barcode_broadcast");
        // The array is sized by limit(), so get() expects the position at zero; with a nonzero
        // position fewer bytes remain and get throws BufferUnderflowException.
        byte mBarcode[] = new byte[byteBuffer.limit()];
        byteBuffer.get(mBarcode);
        intent.putExtra("key_barcode", mBarcode);

        String encode;
        // The literal-first equals also copes with a null setting: only ENCODE_GBK selects GBK,
        // and anything else falls back to UTF-8.
        if ("ENCODE_UTF8".equals(service.getEncoding())) {
            encode = "UTF-8";
        } else if ("ENCODE_GBK".equals(service.getEncoding())) {
            encode = "GBK";
        } else {
            encode = "UTF-8";
        }
        String barcode_string = null;
        try {
            barcode_string = service.decode(mBarcode, encode);
        } catch (IOException e) {
            return;
        }
        // A null decode result still broadcasts, with only the raw bytes under key_barcode.
        if (barcode_string != null) {
            intent.putExtra("key_barcode_string", barcode_string);
        }
        service.sendBroadcast(intent);

        // The tone follows the broadcast and needs both a player and a volume above zero.
        if (service.getTonePlayer() != null) {
            if (service.getToneVolume() > 0) {
                service.getTonePlayer().startTone(
                        28,
                        service.getToneVolume());
            }
        }
    }

    /**
     * (non-Javadoc)
     *
     * @see IoHandler#onExceptionCaught(IoSession, Throwable)
     */
    @Override
    public void onExceptionCaught(IoSession session, Throwable cause) {
        if (this == null) {
            StateGuard.fail();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        Log.d("BARCODE_SERVICE_2D", "onExceptionCaught:" + cause.getMessage());
    }
}
