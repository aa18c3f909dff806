package com.melnorix.core.filter.codec;

import com.melnorix.core.sesion.IoSession;

/**
 * Collects encoded messages; Flush writes them to the session's connector.
 */
public interface ProtocolEncoderOutput {
    void write(Object message);

    void Flush(IoSession session);
}
