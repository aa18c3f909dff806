/*
 * Drives a card reader through RskApi and turns its raw byte replies into IdCardInfo fields or a
 * SAM identifier string. Each public method returns an int status where 0 means success. The read
 * methods first call findAndSelectCard, then fetch a buffer whose leading bytes give section
 * lengths, decode the text section as UTF-16 in decodeUtf16 and split it by fixed character
 * offsets in parseIdentity. Any exception while decoding or copying becomes status 1.
 */
package com.jallelin.api;

public class IdCardReader {
	
	/**
	 * Indexed by the two-digit ethnic code minus one, so code 01 maps to index 0; the table holds
	 * 56 names.
	 */
	static String[] ethnicNames = { "汉", "蒙古", "回", "藏", "维吾尔", "苗", "彝", "壮", "布依",
			"朝鲜", "满", "侗", "瑶", "白", "土家", "哈尼", "哈萨克", "傣", "黎", "傈僳", "佤", "畲",
			"高山", "拉祜", "水", "东乡", "纳西", "景颇", "克尔克孜", "土", "达斡尔", "仫佬", "羌", "布朗",
			"撒拉", "毛南", "仡佬", "锡伯", "阿昌", "普米", "塔吉克", "怒", "乌兹别克", "俄罗斯", "鄂温克",
			"德昂", "保安", "裕固", "京", "塔塔尔", "独龙", "鄂伦春", "赫哲", "门巴", "珞巴", "基诺" };

	public static int openPort() {
		return RskApi.ICardOpenPort();
	}

	public static int setSerial(String address) {
		return RskApi.ICardSetSerial(address);
	}

	public static int openPower() {
		return RskApi.ICardOpenPower();
	}

	public static int closePower() {
		return RskApi.ICardClosePower();
	}

	public static int resetSam() {
		return RskApi.ICardResetSAM();
	}

	public static int resetSam2() {
		return RskApi.ICardResetSAM();
	}

	/**
	 * On success writes the formatted identifier into samId[0]; on a nonzero status samId is left
	 * untouched. The 16 bytes become two hex pairs, then three 4-byte groups read in reversed byte
	 * order.
	 */
	public static int readSamId(String[] samId) {
		int result;

		byte[] samId0 = new byte[16];

		int[] len = new int[1];
		result = RskApi.ICardReadSAM(samId0, len);
		if (result == 0) {

			String s0 = BitmapConverter.bytesToHex(samId0, 0, 1);
			String s1 = BitmapConverter.bytesToHex(samId0, 2, 3);

			byte[] bs2 = new byte[4];
			System.arraycopy(samId0, 4, bs2, 0, bs2.length);

			byte[] bs3 = new byte[4];
			System.arraycopy(samId0, 8, bs3, 0, bs3.length);

			byte[] bs4 = new byte[4];
			System.arraycopy(samId0, 12, bs4, 0, bs4.length);

			StringBuffer sb = new StringBuffer();
			sb.append(s0);
			sb.append(".");
			sb.append(s1);
			sb.append("-");
			int s2 = BitmapConverter.bytesToInt(bs2[3], bs2[2], bs2[1], bs2[0]);
			sb.append(Integer.toString(s2));
			sb.append("-");
			long l3 = BitmapConverter.bytesToInt(bs3[3], bs3[2], bs3[1], bs3[0]);
			String s3 = Long.toString(l3);
			// Groups are left-padded with zeros to ten digits: 12345 becomes 000000000012345,
			// whose last ten characters give 0000012345; longer strings are appended unchanged.
			if (s3.length() > 10) {
				sb.append(s3);
			} else {
				s3 = "0000000000" + s3;
				s3 = s3.substring(s3.length() - 10, s3.length());
				sb.append(s3);
			}
			sb.append("-");
			long l4 = BitmapConverter.bytesToInt(bs4[3], bs4[2], bs4[1], bs4[0]);
			String s4 = Long.toString(l4);
			if (s4.length() > 10) {
				sb.append(s4);
			} else {
				s4 = "0000000000" + s4;
				s4 = s4.substring(s4.length() - 10, s4.length());
				sb.append(s4);
			}

			samId[0] = sb.toString();
		}

		return result;
	}

	protected static int findAndSelectCard() {
		int result;

		// Calls ICardFind at most twice, stopping at the first 0.
		for (int i = 2; i > 0; i--) {
			result = RskApi.ICardFind();
			if (result == 0) {
				break;
			}
		}
		// Select runs whatever the find results were, and the method returns 0 in every case, so
		// callers always go on to the read.
		RskApi.ICardSelect();

		return 0;
	}

	public static int readIdentity(IdCardInfo info) {
		int result;

		byte[] buf = new byte[1500];
		int[] len = new int[1];

		result = findAndSelectCard();
		if (result == 0) {
			result = RskApi.ICardRead(buf, len);
			if (result != 0) {
				return result;
			}

			// Header is two 2-byte lengths, each built by bytesToInt with two leading zero bytes,
			// followed by the text and then the photo.
			int textLength = BitmapConverter.bytesToInt((byte) 0, (byte) 0, buf[0], buf[1]);
			int pictureLength = BitmapConverter.bytesToInt((byte) 0, (byte) 0, buf[2], buf[3]);

			try {
				char[] data = new char[128];
				decodeUtf16(buf, 4, textLength, data);
				parseIdentity(data, info);
				info.photo = new byte[pictureLength];
				// The photo starts right after the text: with textLength 256 and pictureLength
				// 1024 it occupies bytes 260 through 1283. A length that runs past the 1500-byte
				// buffer throws and yields status 1.
				System.arraycopy(buf, 4 + textLength, info.photo, 0, pictureLength);
				result = 0;
			} catch (Exception e) {
				result = 1;
			}
		}
		return result;
	}

	public static int readIdentityAll(IdCardInfo info) {
		int result;

		byte[] buf = new byte[2600];
		int[] len = new int[1];

		result = findAndSelectCard();
		if (result == 0) {
			result = RskApi.ICardReadAll(buf, len);
			if (result != 0) {
				return result;
			}

			// The header here is six bytes: text, front photo and back photo lengths, in that
			// order.
			int textLength = BitmapConverter.bytesToInt((byte) 0, (byte) 0, buf[0], buf[1]);
			int frontPhotoLength = BitmapConverter.bytesToInt((byte) 0, (byte) 0, buf[2], buf[3]);
			int backPhotoLength = BitmapConverter.bytesToInt((byte) 0, (byte) 0, buf[4], buf[5]);

			try {
				char[] data = new char[128];
				decodeUtf16(buf, 6, textLength, data);
				parseIdentity(data, info);
				// A zero length leaves the matching photo field as it was, which is null on a new
				// IdCardInfo.
				if (frontPhotoLength > 0) {
					info.photo = new byte[frontPhotoLength];
					System.arraycopy(buf, 6 + textLength, info.photo, 0, frontPhotoLength);
				}
				if (backPhotoLength > 0) {
					info.photoAlt = new byte[backPhotoLength];
					// The back photo follows the front photo, so its offset adds the header, the
					// text and the front photo lengths.
					System.arraycopy(buf, 6 + textLength + frontPhotoLength, info.photoAlt, 0, backPhotoLength);
				}
				result = 0;
			} catch (Exception e) {
				result = 1;
			}
		}
		return result;
	}

	public static int readAddress() {
		int result;

		byte[] buf = new byte[100];
		int[] len = new int[1];

		result = findAndSelectCard();
		if (result == 0) {
			result = RskApi.ICardReadAddress(buf, len);
			if (result != 0) {
				return result;
			}

			// The text length comes from len[0] here rather than from a header in the buffer, and
			// only the status is returned.
			int infoLength = len[0];

			try {
				char[] data = new char[128];
				decodeUtf16(buf, 6, infoLength, data);
				result = 0;
			} catch (Exception e) {
				result = 1;
			}
		}
		return result;
	}

	/**
	 * Prepends FF FE, a UTF-16 byte order mark that makes Java decode the copied bytes as
	 * little-endian. str must hold every decoded character; with the 128-char arrays used here,
	 * more than 256 text bytes overflow it and throw.
	 */
	static void decodeUtf16(byte[] data, int start, int length, char[] str) throws Exception {
		byte[] data1 = new byte[length + 2];
		data1[0] = (byte) 0xFF;
		data1[1] = (byte) 0xFE;
		for (int i = 0; i < length; i++) {
			data1[i + 2] = data[start + i];
		}
		String s = new String(data1, "UTF-16");
		for (int j = 0; j < s.toCharArray().length; j++) {
			str[j] = s.toCharArray()[j];
		}
	}

	static void parseIdentity(char[] dataBuf, IdCardInfo info) {

		// Fields sit at fixed character positions: name 0-14, gender 15, ethnic code 16-17, birth
		// date 18-25, address 26-60, ID number 61-78, authority 79-93, validity 94-109.
		info.name = String.copyValueOf(dataBuf, 0, 15);

		// 性别
		String gender = String.copyValueOf(dataBuf, 15, 1);
		// A code other than 1, 2, 0 or 9 leaves gender at its previous value.
		if (gender.equals("1")) {
			info.gender = "男";
		} else if (gender.equals("2")) {
			info.gender = "女";
		} else if (gender.equals("0")) {
			info.gender = "未知";
		} else if (gender.equals("9")) {
			info.gender = "未说明";
		}

		// 民族
		String nationCode = String.copyValueOf(dataBuf, 16, 2);
		// A non-numeric code throws NumberFormatException and a code outside 1-56 throws
		// ArrayIndexOutOfBoundsException; readIdentity and readIdentityAll turn both into status
		// 1.
		info.ethnic = ethnicNames[Integer.valueOf(nationCode) - 1];

		info.birthYear = String.copyValueOf(dataBuf, 18, 4);
		info.birthMonth = String.copyValueOf(dataBuf, 22, 2);
		info.birthDay = String.copyValueOf(dataBuf, 24, 2);

		info.address = String.copyValueOf(dataBuf, 26, 35);

		// 公民身份号码
		info.idNumber = String.copyValueOf(dataBuf, 61, 18);

		// 签发机关
		info.issuingAuthority = String.copyValueOf(dataBuf, 79, 15);

		// 有效期起始日期
		info.validFromYear = String.copyValueOf(dataBuf, 94, 4);
		info.validFromMonth = String.copyValueOf(dataBuf, 98, 2);
		info.validFromDay = String.copyValueOf(dataBuf, 100, 2);

		// 有效期终止日期
		info.validToYear = String.copyValueOf(dataBuf, 102, 4);
		info.validToMonth = String.copyValueOf(dataBuf, 106, 2);
		info.validToDay = String.copyValueOf(dataBuf, 108, 2);
	}
}
