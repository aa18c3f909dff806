/*
 * Builds scanner command frames and writes them to the session. encode maps an integer request to
 * a frame: 1 enables packet mode, 0 restores defaults, 2 acknowledges and 5 turns handshaking off,
 * and the decoder uses 1 and 2. cmdPacket lays out length, command, 0x04, status and optional
 * bytes, and addChecksum appends the two-byte negated sum.
 */
package com.melnorix.core.filter.codec.barcode;

import android.util.Log;

import com.melnorix.core.filter.codec.ProtocolEncoderAdapter;
import com.melnorix.core.filter.codec.ProtocolEncoderOutput;
import com.melnorix.core.sesion.IoSession;
import com.melnorix.service.Platform;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public class BarcodeEncoder extends ProtocolEncoderAdapter {

    private static final String TAG = "BarcodeEncoder";

    private byte[] cmd1 = {(byte) 0x09, (byte) 0xc7, (byte) 0x04, (byte) 0x00,
            (byte) 0xEB, (byte) 0xEE, (byte) 0x8A, (byte) 0x89, (byte) 0x9C};

    public BarcodeEncoder() {
    }
	
    @Override
    public void encode(IoSession session, Object message, ProtocolEncoderOutput out) throws Exception {

        int value = (int) message;

        byte[] data = new byte[48];
        // Values other than 0, 1, 2 and 5 leave data as 48 zero bytes, which are sent unchanged.
        if (value == 1) {
            data = setPacket((byte) 0x01);
        } else if (value == 0) {
            data = setDefault();
        } else if (value == 2) {
            data = ack();
        } else if (value == 5) {
            data = DisHandshaking();
        }

        // Called before every frame is written.
        Platform.reqToSend();
        ByteBuffer bb = ByteBuffer.allocate(data.length);
        bb.put(data);
        ((Buffer) bb).flip();
        out.write(bb);
        out.Flush(session);
    }
	

    public byte[] setDefault() {
        return cmdPacket(4, (byte) 0xC8, (byte) 0xFF, (byte) 0xFF);
    }

    public byte[] setPacket(byte enable) {
        return cmdPacket(7, (byte) 0xC6, (byte) 0xEE, (int) enable);
    }

    /**
     * Passing (byte) 0xFF widens to -1, which cmdPacket treats as absent. ack therefore yields 04
     * D0 04 00 followed by checksum FF 28 (the sum 0xD8 negated is 0xFF28).
     */
    public byte[] ack() {
        return cmdPacket(4, (byte) 0xD0, (byte) 0xFF, (byte) 0xFF);
    }

    public byte[] DisHandshaking() {
        return cmdPacket(7, (byte) 0xC6, (byte) 0x9F, 0x00);
    }
	

    // Fields set to -1 are left out of the packet
    private byte[] cmdPacket(int length, int cmd, int mode,  int value) {
        int type, size, sdri, status;
        byte[] data = new byte[length];
        int i = 0;
        // The length-12 path ignores the other arguments and checksums the fixed cmd1 bytes
        // instead.
        if (length == 12) {
            data = addChecksum(cmd1);
        } else {
            // The type byte 0xFF is added only for length 7, and size only for length 8. For
            // example, setPacket(1) gives 07 C6 04 08 FF EE 01; these sum to 711 (0x2C7), so the
            // checksum is FD 39.
            type = (length == 7) ? 0xFF : -1;
            size = (length == 8) ? 0xFF : -1;
            // cmd arrives as a sign-extended byte, so it is compared with (byte) 0xC6 and not with
            // 0xC6.
            status = (cmd == (byte) 0xC6) ? 0x08 : 0x00;
            sdri = (cmd == (byte) 0xC6 && length == 8) ? 0xF0 : -1;

            data[i++] = (byte) length;
            data[i++] = (byte) cmd;

            data[i++] = 0x04;
            data[i++] = (byte) status;
            if (type != -1) {
                data[i++] = (byte) type;
            }
            if (size != -1) {
                data[i++] = (byte) size;
            }
            if (sdri != -1) {
                data[i++] = (byte) sdri;
            }
            if (mode != -1) {
                data[i++] = (byte) mode;
            }
            if (value != -1) {
                data[i++] = (byte) value;
            }
            data = addChecksum(data);
        }
        return data;
    }


    /**
     * c is the unsigned sum of all bytes, and its two's-complement negation is stored high byte
     * first. The frame bytes plus the 16-bit checksum therefore total zero modulo 0x10000.
     */
    private byte[] addChecksum(byte[] data) {
        int l = data.length;
        int c = 0;
        byte[] packet = new byte[l + 2]; //add two byte
        for (int b : data) {
            b = b & 0xFF;
            c = c + b;
        }

        // 求反加一
        c = ~(c) + 1;
        System.arraycopy(data, 0, packet, 0, l);
        packet[l] = (byte) ((c >> 8) & 0XFF);
        packet[l + 1] = (byte) (c & 0XFF);

        {
            // Logs the frame as comma-separated hex without zero padding.
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < l + 2; i++) {
                String hex = Integer.toHexString(packet[i] & 0xFF);
                sb.append(hex);
                sb.append(',');
            }
            Log.d(TAG, sb.toString());
        }
        return packet;
    }
}
