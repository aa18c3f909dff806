package com.brivitro.ztohand.web.newweb;

/**
 * 检查更新的来源（随检查更新命令带的参数）
 */
public class UpdateManager {
    public static final String CHECK_VERSION_FROM = "check_version_from";
    public static final int CHECK_VERSION_FROM_HYBRID = 2;
}
