package com.obmeren.decoder;

/**
 * One decode the scan service reported: the code, its AIM and code ids, length, AIM modifier and
 * decode time.
 */
public class DecodeData {
    private final String data;
    private final byte aimId;
    private final byte codeId;
    private final int length;
    private final byte aimModifier;
    private final long decodeTime;

    public DecodeData(String data, byte aimId, byte codeId, int length, byte aimModifier, long decodeTime) {
        this.data = data;
        this.aimId = aimId;
        this.codeId = codeId;
        this.length = length;
        this.aimModifier = aimModifier;
        this.decodeTime = decodeTime;
    }

    public String getData() {
        return data;
    }

    public byte getAimId() {
        return aimId;
    }

    public byte getCodeId() {
        return codeId;
    }

    public int getLength() {
        return length;
    }

    public byte getAimModifier() {
        return aimModifier;
    }

    public long getDecodeTime() {
        return decodeTime;
    }
}
