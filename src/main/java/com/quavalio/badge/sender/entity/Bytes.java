/*
 * Builds and checks byte frames. The payload helpers make tagged bodies: tag 0x00 for info, 0x01
 * for data and 0x02 for a lost count. newBytes wraps a body through PacketBuilder, while getVytes
 * assembles a whole frame by hand: start byte, length byte, two type bytes, header fields,
 * payload, checksum, end byte. isComplatedBytes checks an array against that framing. Multi-byte
 * numbers go low byte first and keep only 16 bits.
 */
package com.quavalio.badge.sender.entity;

import android.util.Log;

import com.quavalio.badge.sender.hellojni.PacketBuilder;

public class Bytes {
	
	/**
	 * Framing bytes that getVytes writes first and last, and that isComplatedBytes requires in
	 * those places.
	 */
	private static byte start = 0x40;
	private static byte end = 0x2a;
	/**
	 * recType goes at index 2 in both newBytes and getVytes. oldType is used only by getVytes, and
	 * cmdType and cmdBootType only by newBytes.
	 */
	private static byte recType = 0x53;
	private static byte oldType = 0x55;
	private static byte cmdType = 0x58;
	private static byte cmdBootType = 0x59;
	
	public Bytes() {
		
	}
	
	public boolean isComplatedBytes(byte[] bytes){
		
		boolean isComplatedBytes = false;
		if(bytes==null)
			return isComplatedBytes;
		
		// The length byte must equal the total length minus 4, so a 6-byte frame carries 2. It
		// compares as a signed byte, which is at most 127, so arrays longer than 131 bytes never
		// pass.
		if(bytes[0] == start
				&& bytes[bytes.length-1] == end
				&& bytes[1] == bytes.length - 4
				&& bytes[2] == 0x52
				&& bytes[3] == 0x58
				&& bytes[bytes.length-2] == getCheckByte(bytes)){
			isComplatedBytes = true;
		}
		
		return isComplatedBytes;
	}
	public static byte[] newBytes(byte[] data,boolean isBoot){
		return PacketBuilder.build(recType, 
				isBoot ? cmdBootType : cmdType,
				data);
	}
	public static byte[] getLostBytes(byte lostCount){
		byte[] bytes = new byte[2];
		bytes[0] = 0x02;
		bytes[1] = lostCount;
		return bytes;
	}
	public static byte[] getDataBytes(byte gray0,byte gray1,byte[] dense){
		// Three header bytes come before the dense data, so 10 dense bytes give a 13-byte body.
		byte[] bytes = new byte[dense.length + 3];
		bytes[0] = 0x01;
		bytes[1] = gray0;
		bytes[2] = gray1;
		System.arraycopy(dense, 0, bytes, 3, dense.length);
		return bytes;
	}
	
	public static byte[] getInfoBytes(byte update,byte ignite,byte rgbMode,int infoCount,int rgb,int RE,int RE1,int G){
		// Only the low 16 bits of each int survive; for example, infoCount 300 is written as 0x2C,
		// 0x01.
		byte[] bytes = new byte[14];
        Log.e("pxt", "sum = "+infoCount);
        Log.e("pxt", "left = "+rgb);
        Log.e("pxt", "top = "+RE);
        Log.e("pxt", "width = "+RE1);
        Log.e("pxt", "height = "+G);
		bytes[0] = 0x00;
		bytes[1] = update;
		bytes[2] = ignite;
		bytes[3] = rgbMode;
		// 16-bit values are stored little-endian
		bytes[4] = (byte) (infoCount & 0xFF);
		bytes[5] = (byte) ((infoCount >> 8) & 0xFF);
		
		bytes[6] = (byte) (rgb & 0xFF);
		bytes[7] = (byte) ((rgb >> 8) & 0xFF);
		
		bytes[8] = (byte) (RE & 0xFF);
		bytes[9] = (byte) ((RE >> 8) & 0xFF);
		
		bytes[10] = (byte) (RE1 & 0xFF);
		bytes[11] = (byte) ((RE1 >> 8) & 0xFF);
		
		bytes[12] = (byte) (G & 0xFF);
		bytes[13] = (byte) ((G >> 8) & 0xFF);

		
		return bytes;
	}
	
	// Sum of all bytes between the start byte and the checksum byte
	private static byte getCheckByte(byte[] bytes){
		int check=0;
		// Bytes add as signed values, but keeping the low 8 bits gives the same result as an
		// unsigned sum: 0x80 + 0x90 yields 0x10 either way.
		for(int i=1;i<bytes.length - 2;i++){
			check += bytes[i];
		}
		return (byte)(check & 0xFF);
	}

	public static byte[] getVytes(byte update,byte ignite,byte rgbMode,int left,int top,int width,int height,byte[] bytes){
		// Seventeen bytes of framing and header surround the payload. A 100-byte payload makes a
		// 117-byte frame whose length byte is 113, the total minus 4 that isComplatedBytes checks.
		byte[] newBytes = new byte[bytes.length + 17];
		newBytes[0] = start;
		newBytes[1] = (byte) (bytes.length + 13);
		newBytes[2] = recType;
		newBytes[3] = oldType ;

		newBytes[newBytes.length-1] = end;

		newBytes[4] = update;
		newBytes[5] = ignite;
		newBytes[6] = rgbMode;

		newBytes[7] = (byte) (left & 0xFF);
		newBytes[8] = (byte) ((left >> 8) & 0xFF);

		newBytes[9] = (byte) (top & 0xFF);
		newBytes[10] = (byte) ((top >> 8) & 0xFF);

		newBytes[11] = (byte) (width & 0xFF);
		newBytes[12] = (byte) ((width >> 8) & 0xFF);

		newBytes[13] = (byte) (height & 0xFF);
		newBytes[14] = (byte) ((height >> 8) & 0xFF);

		System.arraycopy(bytes, 0, newBytes, 15, bytes.length);
        // Same sum as getCheckByte, over indexes 1 to length minus 3, so it has to run after the
        // payload copy.
        int check = 0;
        for(int i=1;i<newBytes.length - 2;i++){
            check += newBytes[i];
        }

		newBytes[newBytes.length-2] = (byte) (check & 0xFF);
        Log.e("dpc", "check = "+check);
        Log.e("dpc", "newBytes[newBytes.length-2] = "+newBytes[newBytes.length-2]);

		return newBytes;
	}
}
