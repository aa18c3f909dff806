package com.melnorix.core.service;

import com.melnorix.utils.FalconException;

import java.io.IOException;

/**
 * A byte transport (the serial port) a session reads from and writes to.
 */
public interface IoConnector {
    boolean isOpen();

    void open() throws FalconException, IOException;

    void close() throws FalconException;

    void write(byte[] bytes, int offset, int count) throws FalconException, IOException;

    int available() throws FalconException, IOException;

    int read(byte[] bytes, int offset, int count) throws FalconException, IOException;
}
