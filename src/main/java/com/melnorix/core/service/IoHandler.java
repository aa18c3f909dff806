package com.melnorix.core.service;

import com.melnorix.core.sesion.IoSession;

/**
 * Gets each message the session's decoder produced, and what went wrong while reading.
 */
public interface IoHandler {
    void onMessageReceived(IoSession session, Object message);

    void onExceptionCaught(IoSession session, Throwable cause);
}
