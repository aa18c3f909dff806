/*
 * Drains the queued outgoing messages to the session's connector in queue order, copying each
 * ByteBuffer into a byte array, without the wake-up block, send flags or pause of
 * ProtocolEncoderOutputImpl.
 */
package com.melnorix.core.filter.codec;

import android.util.Log;

import com.melnorix.core.sesion.IoSession;
import com.melnorix.utils.FalconException;
import com.melnorix.utils.LoggerUtils;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Queue;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.ExistGuard;

public class ProtocolEncoderOutputImplPure extends AbstractProtocolEncoderOutput {

    public static final String TAG = "PEncoderOutputImplPure";

    public ProtocolEncoderOutputImplPure() {
        if (this == null) {
            ExistGuard.access$0();
        }
        Exist.started();
    }

    @Override
    public void Flush(IoSession session) {
        if (this == null) {
            ExistGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        Queue<Object> msgs = this.getMessageQueue();
        while (!msgs.isEmpty()) {
            Object obj = msgs.poll();
            // Non-ByteBuffer entries are polled and dropped without being written.
            if (obj instanceof ByteBuffer) {
                ByteBuffer buf = (ByteBuffer) obj;
                LoggerUtils.Log("send:" + buf.limit());
                LoggerUtils.Log(buf);
                // The copy takes limit() bytes from the current position, so buffers must be at
                // position 0; each write failure is logged and the loop moves on to the next
                // message.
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
    }
}
