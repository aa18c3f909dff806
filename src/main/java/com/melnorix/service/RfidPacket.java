/*
 * Reassembles response frames from bytes that arrive one at a time, and decodes each frame into
 * length, device id, command, status and payload. Callers pass each received byte to putByte. It
 * waits for an 0xAA 0xBB header, then stores the unescaped bytes in a fixed 256-byte buffer.
 * isComplete is then polled to check whether the stored byte count matches the frame's own length
 * field, and only then does it fill the fields read by the getters. clean resets the parser for
 * the next frame, and a static table maps command codes back to their constant names.
 */
package com.melnorix.service;

import android.util.Log;

import java.util.HashMap;

public class RfidPacket {

  public static final int STATUS_SUCC = 0;

  /**
   * Command codes are 16-bit values read from frame bytes 4 and 5, low byte first, so 0x0104
   * arrives as 04 01.
   */
  public static final int COM_GET_HARDMODEL    = 0x0104;//读取设备型号
  public static final int COM_CONFIG_ISOTYPE   = 0x0108;//配置厂与IC卡类型
  public static final int COM_PCD_ANTENNA      = 0x010c;

  public static final int COM_REQUEST_A    = 0x0201;//寻M1/CPU/S50卡/pro/4k
  public static final int COM_ANTICOLL     = 0x0202;//M1/CPU/S50卡防冲突
  public static final int COM_SELECT       = 0x0203;//M1/CPU/S50卡选卡
  public static final int COM_HLTA         = 0x0204;//M1/CPU/S50卡停活动天线
  public static final int COM_AUTHEN       = 0x0207;//M1/CPU/S50卡比较密码
  public static final int COM_M1_READ      = 0x0208;//M1/S50/S70读卡
  public static final int COM_M1_WRITE     = 0x0209;//M1/S50/S70写卡
  public static final int COM_M1_INIT_VALUE= 0x020a;//M1/S50/S70初始化值
  public static final int COM_M1_READ_VALUE= 0x020b;//M1/S50/S70读块取值
  public static final int COM_M1_DECREMENT = 0x020c;//M1/S50/S70块减值
  public static final int COM_M1_INCREMENT = 0x020d;//M1/S50/S70块增值
  public static final int COM_M1_RESTORE   = 0x020e;//M1/S50/S70块传送到缓冲区
  public static final int COM_M1_TRANSFER  = 0x020f;//M1/S50/S70缓冲区传到块
  public static final int COM_TYPEA_RESET  = 0x0210;//A型卡冷复位
  public static final int COM_TYPEA_COS    = 0x0211;//A型卡传APDU命令
  public static final int COMUL_PCD_ANTICOL= 0x0212;
  public static final int COMUL_PCD_WRITE  = 0x0213;

  public static final int COM_TYPEB_RESET  = 0x0301;//B型卡冷复位
  public static final int COM_HLT_B        = 0x0302;
  public static final int COM_CL_DESELECT  = 0x0303;

  public static final int COM_RF020_CHECK  = 0x0401;
  public static final int COM_RF020_READ   = 0x0402;
  public static final int COM_RF020_WRITE  = 0x0403;
  public static final int COM_RF020_LOCK   = 0x0404;
  public static final int COM_RF020_COUNT  = 0x0405;
  public static final int COM_RF020_DESELECT=0x0406;

  public static final int COM_15693_INVENTORY16            = 0x1000;
  public static final int COM_15693_INVENTORY              = 0x1001;
  public static final int COM_15693_STAY_QUIET             = 0x1002;
  public static final int COM_15693_SELECT                 = 0x1003;
  public static final int COM_15693_RESET_TO_READY         = 0x1004;
  public static final int COM_15693_READ_SM                = 0x1005;
  public static final int COM_15693_WRITE_SM               = 0x1006;
  public static final int COM_15693_LOCK_BLOCK             = 0x1007;
  public static final int COM_15693_WRITE_AFI              = 0x1008;
  public static final int COM_15693_LOCK_AFI               = 0x1009;
  public static final int COM_15693_WRITE_DSFID            = 0x100a;
  public static final int COM_15693_LOCK_DSFID             = 0x100b;
  public static final int COM_15693_GET_SYSTEM_INFO        = 0x100c;
  public static final int COM_15693_GET_MULTIBLOCK_SECURITY= 0x100d;


  public static final int COM_ALL_ISO14443A_QUERY_UID      = 0x1101;
  public static final int COM_ALL_ISO14443A_READ           = 0x1102;
  public static final int COM_ALL_ISO14443A_WRITE          = 0x1103;
  public static final int COM_ALL_ISO14443A_INITVALUE      = 0x1104;
  public static final int COM_ALL_ISO14443A_READVALUE      = 0x1105;
  public static final int COM_ALL_ISO14443A_INCREMENT      = 0x1106;
  public static final int COM_ALL_ISO14443A_DECREMENT      = 0x1107;
  public static final int COM_ALL_ISO14443A_SELECT         = 0x1108;
  public static final int COM_ALL_ISO14443A_AUTHENWRITE    = 0x1109;
  public static final int COM_ALL_ISO14443A_READCONTINUOUS = 0x110a;

  public static final int PSAM_RESET           = 0x1200;//PSAM卡冷复位
  public static final int PSAM_COS             = 0x1201;//PSAM卡传APDU命令

  public static final int COM_COMPLETION_SR     = 0x0502;
  public static final int COM_SELECT_SR         = 0x0501;
  public static final int COM_READ_SR176        = 0x0503;
  public static final int COM_WRITE_SR176       = 0x0504;
  public static final int COM_PROTECT_SR176     = 0x0505;
  public static final int COM_READ_SR4K         = 0x0506;
  public static final int COM_WRITE_SR4K        = 0x0507;
  public static final int COM_AUTH_SR4K         = 0x0508;
  public static final int COM_GETUID_SR4K       = 0x0509;
  public static final int COM_PROTECT_SR4K      = 0x050a;

  /**
   * Raw frame bytes after the 0xAA 0xBB header, with escape bytes removed: bytes 0-1 are the
   * length, 2-3 the device id, 4-5 the command, 6 the status, then the payload.
   */
  private byte[]    mbData;
  /**
   * mbPrefix1 marks a pending 0xAA, and mbPrefix2 marks that the full header was seen and bytes
   * are being stored; both stay true for the rest of the frame.
   */
  private boolean   mbPrefix1;
  private boolean   mbPrefix2;
  /**
   * Set after storing an 0xAA inside a frame, so that the following byte is dropped.
   */
  private boolean   mbDataTrans;
  /**
   * Next write position in mbData, which is also the stored-byte count that isComplete compares
   * with the length field.
   */
  private int       miDataIndex;
  private final int DATA_LENGTH = 256;

  /**
   * Decoded header fields, refreshed by isComplete; mbDataActural is the payload copied out of
   * mbData.
   */
  private int    miLength;
  private int    miDeviceId;
  private int    miCmd;
  private int    miStatus;
  private byte[] mbDataActural;

  /**
   * Maps each command code to its constant name for getCmdName; every COM_ and PSAM_ constant
   * above has an entry.
   */
  private static HashMap<Integer, String> mHashMap;

  static {
    mHashMap = new HashMap<Integer, String>();
    mHashMap.put(0x0104, "COM_GET_HARDMODEL");
    mHashMap.put(0x0108, "COM_CONFIG_ISOTYPE");
    mHashMap.put(0x010c, "COM_PCD_ANTENNA");

    mHashMap.put(0x0201, "COM_REQUEST_A");
    mHashMap.put(0x0202, "COM_ANTICOLL");
    mHashMap.put(0x0203, "COM_SELECT");
    mHashMap.put(0x0204, "COM_HLTA");
    mHashMap.put(0x0207, "COM_AUTHEN");
    mHashMap.put(0x0208, "COM_M1_READ");
    mHashMap.put(0x0209, "COM_M1_WRITE");
    mHashMap.put(0x020a, "COM_M1_INIT_VALUE");
    mHashMap.put(0x020b, "COM_M1_READ_VALUE");
    mHashMap.put(0x020c, "COM_M1_DECREMENT");
    mHashMap.put(0x020d, "COM_M1_INCREMENT");
    mHashMap.put(0x020e, "COM_M1_RESTORE");
    mHashMap.put(0x020f, "COM_M1_TRANSFER");
    mHashMap.put(0x0210, "COM_TYPEA_RESET");
    mHashMap.put(0x0211, "COM_TYPEA_COS");
    mHashMap.put(0x0212, "COMUL_PCD_ANTICOL");
    mHashMap.put(0x0213, "COMUL_PCD_WRITE");

    mHashMap.put(0x0301, "COM_TYPEB_RESET");
    mHashMap.put(0x0302, "COM_HLT_B");
    mHashMap.put(0x0303, "COM_CL_DESELECT");

    mHashMap.put(0x0401, "COM_RF020_CHECK");
    mHashMap.put(0x0402, "COM_RF020_READ");
    mHashMap.put(0x0403, "COM_RF020_WRITE");
    mHashMap.put(0x0404, "COM_RF020_LOCK");
    mHashMap.put(0x0405, "COM_RF020_COUNT");
    mHashMap.put(0x0406, "COM_RF020_DESELECT");

    mHashMap.put(0x0501, "COM_SELECT_SR");
    mHashMap.put(0x0502, "COM_COMPLETION_SR");
    mHashMap.put(0x0503, "COM_READ_SR176");
    mHashMap.put(0x0504, "COM_WRITE_SR176");
    mHashMap.put(0x0505, "COM_PROTECT_SR176");
    mHashMap.put(0x0506, "COM_READ_SR4K");
    mHashMap.put(0x0507, "COM_WRITE_SR4K");
    mHashMap.put(0x0508, "COM_AUTH_SR4K");
    mHashMap.put(0x0509, "COM_GETUID_SR4K");
    mHashMap.put(0x050a, "COM_PROTECT_SR4K");

    mHashMap.put(0x1000, "COM_15693_INVENTORY16");
    mHashMap.put(0x1001, "COM_15693_INVENTORY");
    mHashMap.put(0x1002, "COM_15693_STAY_QUIET");
    mHashMap.put(0x1003, "COM_15693_SELECT");
    mHashMap.put(0x1004, "COM_15693_RESET_TO_READY");
    mHashMap.put(0x1005, "COM_15693_READ_SM");
    mHashMap.put(0x1006, "COM_15693_WRITE_SM");
    mHashMap.put(0x1007, "COM_15693_LOCK_BLOCK");
    mHashMap.put(0x1008, "COM_15693_WRITE_AFI");
    mHashMap.put(0x1009, "COM_15693_LOCK_AFI");
    mHashMap.put(0x100a, "COM_15693_WRITE_DSFID");
    mHashMap.put(0x100b, "COM_15693_LOCK_DSFID");
    mHashMap.put(0x100c, "COM_15693_GET_SYSTEM_INFO");
    mHashMap.put(0x100d, "COM_15693_GET_MULTIBLOCK_SECURITY");

    mHashMap.put(0x1101, "COM_ALL_ISO14443A_QUERY_UID");
    mHashMap.put(0x1102, "COM_ALL_ISO14443A_READ");
    mHashMap.put(0x1103, "COM_ALL_ISO14443A_WRITE");
    mHashMap.put(0x1104, "COM_ALL_ISO14443A_INITVALUE");
    mHashMap.put(0x1105, "COM_ALL_ISO14443A_READVALUE");
    mHashMap.put(0x1106, "COM_ALL_ISO14443A_INCREMENT");
    mHashMap.put(0x1107, "COM_ALL_ISO14443A_DECREMENT");
    mHashMap.put(0x1108, "COM_ALL_ISO14443A_SELECT");
    mHashMap.put(0x1109, "COM_ALL_ISO14443A_AUTHENWRITE");
    mHashMap.put(0x110a, "COM_ALL_ISO14443A_READCONTINUOUS");

    mHashMap.put(0x1200, "PSAM_RESET");
    mHashMap.put(0x1201, "PSAM_COS");
  }

  public RfidPacket() {
    mbData = new byte[DATA_LENGTH];
    miDataIndex = 0;
    // Resets the parser flags and the payload; length, device id, command and status stay 0 until
    // isComplete succeeds.
    clean();

  }

  /**
   * Copies rp's raw buffer and decoded fields but starts with fresh parser state, with no header
   * seen and index 0.
   */
  public RfidPacket(RfidPacket rp) {
    mbData = new byte[DATA_LENGTH];
    miDataIndex = 0;
    for (int i = 0; i < DATA_LENGTH; i++) {
      mbData[i] = rp.getData(i);
    }
    miLength = rp.getLength();
    miDeviceId = rp.getDeviceId();
    miCmd = rp.getCmd();
    miStatus = rp.getStatus();
    // Assigns the same payload array rather than a copy, so both packets see changes to it.
    mbDataActural = rp.getActualData();
  }

  /**
   * Before a header, 0xAA followed by 0xBB starts a frame, and any other byte after a lone 0xAA
   * drops back to waiting. Inside a frame every byte is stored, except that the byte after a
   * stored 0xAA is discarded, so AA xx stores only AA.
   */
  public void putByte(byte b) {
    // More than 256 stored bytes abandons the partial frame, and the overflowing byte is lost.
    if (miDataIndex >= DATA_LENGTH) {
      this.clean();//overflow
      return;
    }
    Log.d("RfidResponse", "putByte:" + Integer.toHexString(b & 0xff));
    // Checked first so that the byte after an in-frame 0xAA is skipped even when it is 0xAA or
    // 0xBB.
    if (mbDataTrans) {
      mbDataTrans = false;
      return;
    } else if (b == (byte) 0xaa) {
      if (!mbPrefix1) {
        mbPrefix1 = true;
        mbPrefix2 = false;
      } else if (!mbPrefix2) {
        mbPrefix1 = false;
        mbPrefix2 = false;
        return;
      } else {
        mbDataTrans = true;
        mbData[miDataIndex++] = b;
        return;
      }
    } else if (b == (byte) 0xbb) {
      // 0xBB with no pending 0xAA is ignored while waiting for a header.
      if (mbPrefix1) {
        if (!mbPrefix2) {
          mbPrefix2 = true;
          // The header bytes themselves are not stored, and the frame starts at index 0.
          miDataIndex = 0;
          mbDataTrans = false;
          return;
        } else {
          mbData[miDataIndex++] = b;
        }
      }
    } else if (mbPrefix1) {
      if (!mbPrefix2) {
        mbPrefix1 = false;
      } else {
        mbData[miDataIndex++] = b;
      }
    }
  }

  /**
   * Leaves the mbData contents and the decoded length, device id, command and status as they were.
   */
  public void clean() {
    mbPrefix1 = false;
    mbPrefix2 = false;
    mbDataTrans = false;
    miDataIndex = 0;
    mbDataActural = null;
  }

  /**
   * Example: length bytes 08 00 give miLength 8, so the frame is complete at 10 stored bytes, and
   * the payload is the 2 bytes at indexes 7 and 8, which leaves the last stored byte (index 9)
   * out. It returns false on any mismatch and can be polled after each putByte.
   */
  public boolean isComplete() {
    boolean bComplete = false;
    // Little-endian 16-bit length; miLength is overwritten on every call, even when the result is
    // false.
    miLength = (mbData[0] & 0xff | (mbData[1] & 0xff) << 8) & 0xffff;
    // Only lengths 6..255 are considered.
    if (miLength >= DATA_LENGTH || miLength <= 5) {
      return bComplete;
    }
    if (miDataIndex != miLength + 2) {
      return bComplete;
    }
    miDeviceId = (mbData[2] & 0xff | (mbData[3] & 0xff) << 8) & 0xffff;
    miCmd = (mbData[4] & 0xff | (mbData[5] & 0xff) << 8) & 0xffff;
    // Taken as a signed byte, so values 0x80 and up come out negative.
    miStatus = mbData[6];
    // A length of exactly 6 carries no payload, and mbDataActural is left as it was (null after
    // clean).
    if (miLength > 6) {
      mbDataActural = new byte[miLength - 6];
      for (int i = 0; i < miLength - 6; i++) {
        mbDataActural[i] = mbData[i + 7];
      }
    }
    bComplete = true;
    return bComplete;
  }

  public int getLength() {
    return miLength;
  }

  public int getDeviceId() {
    return miDeviceId;
  }

  public int getCmd() {
    return miCmd;
  }

  public int getStatus() {
    return miStatus;
  }

  public byte[] getActualData() {
    return mbDataActural;
  }

  /**
   * pos must be 0..255; bytes past the current index may still hold earlier frames.
   */
  public byte getData(int pos) {
    return mbData[pos];
  }

  /**
   * Returns null for a code not in the table, including 0 before any frame is decoded.
   */
  public String getCmdName() {
    return mHashMap.get(miCmd);
  }

  /**
   * Gives each payload byte as lowercase hex with no zero padding, followed by a space: bytes 0A
   * FF give "a ff ".
   */
  public String getActualDataHex() {

    if (mbDataActural == null)
      return null;

    StringBuffer sb = new StringBuffer();
    for (int i = 0; i < mbDataActural.length; i++) {
      sb.append(Integer.toHexString(mbDataActural[i] & 0xff)).append(" ");
    }

    return sb.toString();
  }
}
