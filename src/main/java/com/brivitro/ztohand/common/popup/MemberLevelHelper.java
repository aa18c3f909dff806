package com.brivitro.ztohand.common.popup;

/**
 * 会员等级图标与说明，即 common.member.MemberLevelHelper
 */
public class MemberLevelHelper extends com.brivitro.ztohand.common.member.MemberLevelHelper {
}
