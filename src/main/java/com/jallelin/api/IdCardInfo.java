/*
 * Holds the text fields and raw photo bytes of one identity card record, filled in by IdCardReader
 * and read back by callers. Text fields start as empty strings and the two photo arrays stay null
 * until a read supplies them.
 */
package com.jallelin.api;

import android.graphics.Bitmap;

import com.sam.sdticreader.WltDec;

public class IdCardInfo {
	// 姓名
	public String name;

	// 性别： 男，女，未知，未说明
	public String gender;

	// 民族
	public String ethnic;

	// 出生年
	public String birthYear;

	// 出生月
	public String birthMonth;

	// 出生日
	public String birthDay;

	// 住址
	public String address;

	// 身份证号
	public String idNumber;

	// 签发机关
	public String issuingAuthority;

	// 有效期起始年
	public String validFromYear;

	// 有效期起始月
	public String validFromMonth;

	// 有效期起始日
	public String validFromDay;

	// 有效期结束年
	public String validToYear;

	// 有效期结束月
	public String validToMonth;

	// 有效期结束日
	public String validToDay;

	// 头像
	public byte[] photo;
	
	/**
	 * Second photo bytes, set only by readIdentityAll when the card reports a nonzero back photo
	 * length.
	 */
	public byte[] photoAlt;

	/**
	 * Empty strings rather than null let toString concatenate the fields before any read has
	 * filled them.
	 */
	public IdCardInfo() {
		name = "";
		gender = "";
		ethnic = "";
		birthYear = "";
		birthMonth = "";
		birthDay = "";

		address = "";
		idNumber = "";
		issuingAuthority = "";
		validFromYear = "";
		validFromMonth = "";
		validFromDay = "";
		validToYear = "";
		validToMonth = "";
		validToDay = "";
	}

	/**
	 * Returns null when no bytes were stored, otherwise whatever WltDec.a returns for them; the
	 * call repeats on every invocation.
	 */
	public Bitmap getPhoto() {
		if (photo != null) {
			return WltDec.a(photo);
		} else {
			return null;
		}
	}
	
	public Bitmap getPhotoAlt() {
		if (photoAlt != null) {
			return WltDec.a(photoAlt);
		} else {
			return null;
		}
	}

	@Override
	public String toString() {
		// Dates are joined year-month-day with hyphens, e.g. 1990, 01, 02 gives 1990-01-02, and 族
		// is appended after the ethnic name.
		String s = "姓名:" + this.name + "\n" + "性别:" + this.gender + "\n" + "民族:" + this.ethnic + "族\n" + "出生日期:" + this.birthYear
				+ "-" + this.birthMonth + "-" + this.birthDay + "\n" + "住址:" + this.address + "\n" + "身份证号码:"
				+ this.idNumber + "\n" + "签发机关:" + this.issuingAuthority + "\n" + "有效期起始日期:" + this.validFromYear + "-"
				+ this.validFromMonth + "-" + this.validFromDay + "\n" + "有效期截止日期:" + this.validToYear + "-"
				+ this.validToMonth + "-" + this.validToDay + "\n";
		return s;
	}
}
