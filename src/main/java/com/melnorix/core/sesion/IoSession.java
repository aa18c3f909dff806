package com.melnorix.core.sesion;

import com.melnorix.core.filter.codec.ProtocolDecoderAdapter;
import com.melnorix.core.filter.codec.ProtocolDecoderOutput;
import com.melnorix.core.filter.codec.ProtocolEncoderAdapter;
import com.melnorix.core.filter.codec.ProtocolEncoderOutput;
import com.melnorix.core.service.IoConnector;
import com.melnorix.core.service.IoHandler;
import com.melnorix.utils.FalconException;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayDeque;
import java.util.Queue;

/**
 * One open connection: a reader thread hands each chunk read from the connector to the decoder,
 * and a null message once nothing more arrived for {@link #READ_TIMEOUT} ms while bytes are
 * buffered; what the decoder flushes goes to the handler. Commands go out through the encoder.
 */
public class IoSession {
    public static final long READ_TIMEOUT = 50L;

    private final IoConnector connector;
    private final ProtocolDecoderAdapter decoder;
    private final ProtocolEncoderAdapter encoder;
    private final ProtocolEncoderOutput encoderOutput;
    private final IoHandler handler;
    private final ByteBuffer buffer = ByteBuffer.allocate(4096);
    private final ProtocolDecoderOutput decoderOutput = new ProtocolDecoderOutput() {
        private final Queue<Object> messages = new ArrayDeque<>();

        @Override
        public void write(Object message) {
            messages.add(message);
        }

        @Override
        public void flush(IoSession session) {
            Object message;
            while ((message = messages.poll()) != null) {
                handler.onMessageReceived(session, message);
            }
        }
    };
    private volatile Thread reader;

    public IoSession(IoConnector connector, ProtocolDecoderAdapter decoder, ProtocolEncoderAdapter encoder,
                     ProtocolEncoderOutput encoderOutput, IoHandler handler) {
        this.connector = connector;
        this.decoder = decoder;
        this.encoder = encoder;
        this.encoderOutput = encoderOutput;
        this.handler = handler;
    }

    public void open() throws FalconException, IOException {
        connector.open();
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                readLoop();
            }
        }, "IoSession");
        reader = thread;
        thread.start();
    }

    public void close() {
        Thread thread = reader;
        reader = null;
        if (thread != null) {
            thread.interrupt();
        }
        try {
            connector.close();
        } catch (FalconException e) {
            handler.onExceptionCaught(this, e);
        }
    }

    /** Encodes a command and sends it. */
    public void write(Object message) throws Exception {
        encoder.encode(this, message, encoderOutput);
    }

    public ByteBuffer getBuffer() {
        return buffer;
    }

    /** Adds a chunk read to the buffered bytes; what does not fit is dropped. */
    public void append(ByteBuffer data) {
        while (data.hasRemaining() && buffer.hasRemaining()) {
            buffer.put(data.get());
        }
    }

    public ProtocolEncoderAdapter getEncoder() {
        return encoder;
    }

    public ProtocolEncoderOutput getEncoderOutput() {
        return encoderOutput;
    }

    public IoConnector getIoConnector() {
        return connector;
    }

    private void readLoop() {
        byte[] chunk = new byte[512];
        long lastRead = System.currentTimeMillis();
        while (reader == Thread.currentThread()) {
            try {
                if (connector.available() > 0) {
                    int count = connector.read(chunk, 0, chunk.length);
                    if (count > 0) {
                        lastRead = System.currentTimeMillis();
                        decoder.decode(this, ByteBuffer.wrap(chunk, 0, count).slice(), decoderOutput);
                    }
                } else if (buffer.position() > 0 && System.currentTimeMillis() - lastRead >= READ_TIMEOUT) {
                    lastRead = System.currentTimeMillis();
                    decoder.decode(this, null, decoderOutput);
                } else {
                    Thread.sleep(10L);
                }
            } catch (InterruptedException e) {
                return;
            } catch (Exception e) {
                handler.onExceptionCaught(this, e);
            }
        }
    }
}
