/*
 * Groups string constants, implicitly public, static and final as interface fields, for the
 * real-name classes to share.
 */
package com.brivitro.ztohand.realname;

public interface RealNameConstants {

  String extraType = "";

  String extraPhone = "";

  String extraName = "";

  String extraIdNumber = "";

  String extraAddress = "";

  String extraCountry = "";

  String extraBillCode = "";

  String extraSource = "";
}
