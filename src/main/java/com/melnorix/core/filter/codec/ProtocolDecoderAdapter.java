package com.melnorix.core.filter.codec;

import com.melnorix.core.sesion.IoSession;

/**
 * Turns the bytes read into messages. message is the chunk just read, or null when reading timed
 * out; the decoder keeps what it cannot use yet in the session's buffer. Returns whether the buffer
 * was settled.
 */
public abstract class ProtocolDecoderAdapter {
    public abstract boolean decode(IoSession session, Object message, ProtocolDecoderOutput out) throws Exception;
}
