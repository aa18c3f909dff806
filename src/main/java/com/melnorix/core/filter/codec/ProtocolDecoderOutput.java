package com.melnorix.core.filter.codec;

import com.melnorix.core.sesion.IoSession;

/**
 * Collects decoded messages; flush hands them to the session's handler.
 */
public interface ProtocolDecoderOutput {
    void write(Object message);

    void flush(IoSession session);
}
