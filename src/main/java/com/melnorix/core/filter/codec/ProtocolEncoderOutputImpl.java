/*
 * Flushes queued outgoing messages to the session's connector, writing a wake-up block first and
 * wrapping the whole send in Platform.reqToSend and Platform.clrToSend. After a one-millisecond
 * pause it polls the queue until empty, copying each ByteBuffer into a byte array for the write;
 * write errors are only logged and never stop the flush.
 */
package com.melnorix.core.filter.codec;

import android.util.Log;

import com.melnorix.core.sesion.IoSession;
import com.melnorix.service.Platform;
import com.melnorix.utils.FalconException;
import com.melnorix.utils.LoggerUtils;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Queue;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.ExistGuard;

public class ProtocolEncoderOutputImpl extends AbstractProtocolEncoderOutput {

    public static final String TAG = "ProEncoderOutputImpl";

    /**
     * Thirty-two bytes written ahead of the queued messages on every flush.
     */
    private byte[] mbWakeup = {0,
            0,
            0,
            0,
            0,
            0,
            0,
            0,
            0,
            0,
            0,
            0,
            0,
            0,
            0,
            0,
            0,
            0,
            0,
            0,
            0,
            0,
            0,
            0,
            0,
            0,
            0,
            0,
            0,
            0,
            0,
            0};

    public ProtocolEncoderOutputImpl() {
        if (this == null) {
            ExistGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
    }

    @Override
    public void Flush(IoSession session) {
        if (this == null) {
            ExistGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        Queue<Object> msgs = this.getMessageQueue();
        // Raised before any bytes are written, including the wake-up block.
        Platform.reqToSend();
        try {
            session.getIoConnector().write(mbWakeup, 0, mbWakeup.length);
        } catch (IOException ioe) {
            Log.d(TAG, "write wakeup msg ioe:" + ioe.getMessage());
        } catch (FalconException fae) {
            Log.d(TAG, "write wakeup msg fae:" + fae.getMessage());
        }
        try {
            // Leaves a one-millisecond gap between the wake-up block and the data; an interrupt
            // ends the wait early and the flush goes on.
            Thread.sleep(1);
        } catch (InterruptedException e) {

        }
        while (true) {
            if (msgs.isEmpty())
                break;
            Object obj = msgs.poll();
            // Objects that are not ByteBuffers are still removed from the queue but never written.
            if (obj instanceof ByteBuffer) {
                ByteBuffer buf = (ByteBuffer) obj;
                LoggerUtils.Log("send:"+buf.limit());
                LoggerUtils.Log(buf);
                // The array is sized to limit() and get() fills it from the current position, so a
                // buffer must sit at position 0; a buffer with limit 10 yields ten bytes and ends
                // at position 10.
                byte[] dbyte = new byte[buf.limit()];
                buf.get(dbyte);
                try {
                    session.getIoConnector().write(dbyte, 0, dbyte.length);
                } catch (IOException ioe) {
                    Log.d(TAG, "write msg ioe:" + ioe.getMessage());
                } catch (FalconException fae) {
                    Log.d(TAG, "write msg fae:" + fae.getMessage());
                }
            }
        }
        // Runs once the queue is drained, whether the writes failed or not, so every queued
        // buffer goes out with the send request raised and an empty flush drops it too.
        Platform.clrToSend();
    }
}
