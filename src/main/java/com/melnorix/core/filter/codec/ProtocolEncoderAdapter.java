package com.melnorix.core.filter.codec;

import com.melnorix.core.sesion.IoSession;

/**
 * Turns a command into bytes written to out.
 */
public abstract class ProtocolEncoderAdapter {
    public abstract void encode(IoSession session, Object message, ProtocolEncoderOutput out) throws Exception;
}
