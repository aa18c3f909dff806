package com.evrovel.hardware.serial;

import com.cyvavel.hardware.SerialPort;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * The serial devices of a test: {@link #attach} plugs a device in at a port path; what the device
 * sends ({@link Device#send}) is what the app reads from the port, what the app writes is kept in
 * {@link Device#written}. Opening a port with nothing attached fails as on a terminal without it.
 * Use with {@code @Config(shadows = ShadowSerialPort.class, instrumentedPackages = "com.cyvavel.hardware")}.
 */
@Implements(value = SerialPort.class, isInAndroidSdk = false)
public class ShadowSerialPort {
    private static final Map<String, Device> devices = new HashMap<>();
    private Device device;

    public static class Device {
        private final LinkedBlockingQueue<Integer> toApp = new LinkedBlockingQueue<>();
        public final ByteArrayOutputStream written = new ByteArrayOutputStream();
        private volatile boolean open;

        public void send(byte[] bytes) {
            for (byte b : bytes) {
                toApp.add(b & 0xFF);
            }
        }

        public boolean isOpen() {
            return open;
        }

        final InputStream input = new InputStream() {
            @Override
            public int read() throws IOException {
                try {
                    int b = toApp.take();
                    return b;
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    throw new IOException("port closed");
                }
            }

            @Override
            public int read(byte[] buffer, int offset, int count) throws IOException {
                if (count == 0) {
                    return 0;
                }
                buffer[offset] = (byte) read();
                int n = 1;
                while (n < count && !toApp.isEmpty()) {
                    buffer[offset + n++] = (byte) (int) toApp.poll();
                }
                return n;
            }

            @Override
            public int available() {
                return toApp.size();
            }
        };

        final OutputStream output = new OutputStream() {
            @Override
            public void write(int b) {
                synchronized (written) {
                    written.write(b);
                }
            }
        };
    }

    public static synchronized Device attach(String path) {
        Device device = new Device();
        devices.put(path, device);
        return device;
    }

    public static synchronized void reset() {
        devices.clear();
    }

    @Implementation
    protected static void __staticInitializer__() {
        // the native uart library is not loaded: the attached devices stand for it
    }

    @Implementation
    protected void __constructor__(File file, int baud, int flags) throws IOException {
        synchronized (ShadowSerialPort.class) {
            device = devices.get(file.getAbsolutePath());
        }
        if (device == null) {
            throw new IOException("no device at " + file);
        }
        device.open = true;
    }

    @Implementation
    protected InputStream getInputStream() {
        return device.input;
    }

    @Implementation
    protected OutputStream getOutputStream() {
        return device.output;
    }

    @Implementation
    protected void close() {
        device.open = false;
    }
}
