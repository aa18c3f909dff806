package com.quavalio.badge.sender.hellojni;

/**
 * 发给胸卡的一帧：0x40，长度（总长减 4），类型，命令，数据，校验（第 1 字节到数据末字节之和的低 8 位），0x2a
 */
public class PacketBuilder {
    private static final byte START = 0x40;
    private static final byte END = 0x2a;

    public static byte[] build(byte type, byte cmd, byte[] data) {
        byte[] packet = new byte[data.length + 6];
        packet[0] = START;
        packet[1] = (byte) (packet.length - 4);
        packet[2] = type;
        packet[3] = cmd;
        System.arraycopy(data, 0, packet, 4, data.length);
        int check = 0;
        for (int i = 1; i < packet.length - 2; i++) {
            check += packet[i];
        }
        packet[packet.length - 2] = (byte) (check & 0xFF);
        packet[packet.length - 1] = END;
        return packet;
    }
}
