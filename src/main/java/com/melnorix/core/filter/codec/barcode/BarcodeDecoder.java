/*
 * Reassembles scanner input gathered in the session buffer and emits barcodes, either from
 * checksummed binary packets or as raw printable text. Each call either appends a received chunk
 * or, when the message is null, treats the call as a read timeout. The whole buffer is then copied
 * out and classified by its first byte. Binary packets are answered through the session encoder
 * (value 1 re-enables packet mode after a NAK, value 2 acknowledges), and their payload from
 * offset 5 is written out. Plain text is emitted only when a timeout arrives. Paths that consume
 * data clear the buffer, while false returns leave it in place to keep growing.
 */
package com.melnorix.core.filter.codec.barcode;

import android.util.Log;

import com.melnorix.core.filter.codec.ProtocolDecoderAdapter;
import com.melnorix.core.filter.codec.ProtocolDecoderOutput;
import com.melnorix.core.sesion.IoSession;
import com.evrovel.device.tool.Hex;
import com.evrovel.hardware.scanner.ScannerConfig;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.Arrays;

public class BarcodeDecoder extends ProtocolDecoderAdapter {

    public static final String TAG = "BS:BarcodeDecoder";

    @Override
    public boolean decode(IoSession session, Object message, ProtocolDecoderOutput out) throws Exception {

        // LastResult is 1 for a timeout with no new bytes and 0 when a chunk was appended. It
        // decides whether an incomplete packet or plain text is flushed now or kept for more
        // input.
        int LastResult = 1;
        byte[] b;

        if (message == null) {
            Log.d(TAG, "read timeout");
            if (session.getBuffer().position() == 0)
               return true;
            LastResult = 1;
        } else {
            ByteBuffer data = (ByteBuffer) message;
            Log.d(TAG, "input data size:" + data.limit());
            session.append(data);
            LastResult = 0;
        }
		
        // Rewinding to 0 and reading position bytes copies everything accumulated and leaves the
        // position where it was, so a later append continues after the existing bytes.
        b = new byte[session.getBuffer().position()];
        ((Buffer) session.getBuffer()).position(0);
        session.getBuffer().get(b, 0, b.length);
        Log.d(TAG, "buffer: [" + b.length + "]" + new String(b));
        Log.d(TAG, "buffer: [" + b.length + "]" + Hex.encodeHexStr(b));

        // A first byte from 0x20 to 0x7E means plain text; any other byte is read as the unsigned
        // length byte of a binary packet.
        if (!isAscii(b[0])) {
            int pLen = b[0] & 0xFF;

            Log.d(TAG, "packet length:" + pLen + ", buffer length:" + b.length);

            // On a NAK while packet mode is set, the packet-mode enable command is resent and the
            // buffer is cleared.
            if (!isCmdACK(b) && ScannerConfig.isPacket) {
                ScannerConfig.isPacket = true;
                session.getEncoder().encode(session, 1, session.getEncoderOutput());
                ((Buffer) session.getBuffer()).flip();
                ((Buffer) session.getBuffer()).clear();
                return true;
            }

            // This runs after the NAK branch so that a NAK (second byte 0xD1) is resent rather
            // than dropped here; only a second byte of 0xF3 (-13) passes as a barcode packet.
            if (b.length >= 2 && b[1] != -13) {
                Log.d(TAG, "command packet. ignore");
                ((Buffer) session.getBuffer()).flip();
                ((Buffer) session.getBuffer()).clear();
                return true;
            }

            // A full packet is pLen bytes plus a two-byte checksum. For example, pLen 9 needs 11
            // bytes, checksums bytes 0 to 8 against bytes 9 and 10, and yields payload bytes 5 to
            // 8.
            if ((pLen + 2) <= b.length) {
                if (pLen >= 5 && isChecksum(b, pLen + 2) == true) {
                    ScannerConfig.isPacket = true;
                    Log.d(TAG, "checksum right");
                    ByteBuffer buffer2 = ByteBuffer.allocate(pLen - 5);
                    buffer2.put(b, 5, pLen -5);
                    ((Buffer) buffer2).flip();
                    Log.d(TAG, "barcode from packet:" +  new String(buffer2.array()));
                    out.write(buffer2);
                    out.flush(session);
                }
                // The acknowledgement is sent even when the checksum fails or pLen is below 5, and
                // the packet is then discarded.
                session.getEncoder().encode(session, 2, session.getEncoderOutput());
                ((Buffer) session.getBuffer()).flip();
                ((Buffer) session.getBuffer()).clear();
                return true;
            } else if (LastResult != 0) {
                ((Buffer) session.getBuffer()).flip();
                ((Buffer) session.getBuffer()).clear();
                return true;
            }
            // A partial packet that has just received new data is kept so the next chunk can
            // complete it.
            return false;
        }

        // Plain text has no terminator, so it is written out only on a timeout; fresh chunks keep
        // accumulating until then.
        if (LastResult != 0) {
            ((Buffer) session.getBuffer()).flip();
            if (session.getBuffer().hasRemaining()) {
                out.write(session.getBuffer());
                out.flush(session);
            }
            ((Buffer) session.getBuffer()).clear();
            return true;
        }
        return false;
    }

    private boolean isAscii(byte data) {
        if (data >= (char) 0x20 && data <= 0x7E)
            return true;
        return false;
    }
	
    /**
     * Sums bytes 0 to len-3 as unsigned values, negates the sum, and compares its low 16 bits,
     * high byte first, with bytes len-2 and len-1.
     */
    private static boolean isChecksum(byte[] data, int len) {
        byte[] c_H = new byte[len];
        byte[] c_D = new byte[len];

        int sum = 0;
        int i = 0;
        int j = 0;
        for (i = 0; i < len; i++) {
            if ((i < len - 2)) {
                sum += data[i] & 0XFF;
            } else if (i >= (len - 2)) {
                c_D[j++] = data[i];
            }
        }
        sum = ~(sum) + 1;
        c_H[0] = (byte) ((sum >> 8) & 0XFF);
        c_H[1] = (byte) ((sum) & 0XFF);
        return Arrays.equals(c_D, c_H);
    }

    /**
     * Reports a NAK only when at least four bytes are present and the second is 0xD1; shorter
     * input or any other code counts as acknowledged.
     */
    private boolean isCmdACK(byte[] data) {
        boolean ret = true;
        if (data.length >= 4) {
            switch (data[1]) {
                case (byte) 0xD0:
                    Log.d(TAG, "CMD_ACK");
                    ret = true;
                    break;
                case (byte) 0xD1:
                    Log.d(TAG, "CMD_NAK");
                    ret = false;
                    break;
                default:
                    Log.d(TAG, "");
                    ret = true;
                    break;
            }
        }
        return ret;
    }
}
