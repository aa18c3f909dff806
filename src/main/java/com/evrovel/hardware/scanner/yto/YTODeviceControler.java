/*
 * Wraps device controls in broadcasts. Each method builds an Intent with a com.yto.action action,
 * adds its arguments as extras and sends it through the given Context, so whatever receives these
 * actions does the work. Nothing is kept between calls and nothing comes back, so callers get no
 * confirmation that a setting took effect. setAPN is the only method that reshapes its input,
 * turning the APN object into a JSON string first.
 */
package com.evrovel.hardware.scanner.yto;

import android.content.Context;
import android.content.Intent;

/**
 * 设备基本操作工具类
 *
 */
public class YTODeviceControler {

    /**
     * 连扫打开
     */
    public final int LIAN_SAO_OPEN = 1;
    /**
     * 连扫关闭
     */
    public final int LIAN_SAO_CLOSE = 0;
    /**
     * 网络类型，wifi
     */
    public final String NET_TYPE_WIFI = "wifi";
    /**
     * 网络类型，3g或者4g
     */
    public final String NET_TYPE_MOBILE = "mobile";


    /**
     * 设置APN，
     *
     * @param context
     * @param apnvo   封装APN字段的对象
     */
    public void setAPN(Context context, APNVO apnvo) {
        // The whole APN record travels as one string extra, apn_data, instead of one extra per
        // field.
        Intent intent = new Intent("com.yto.action.SET_APN");
        intent.putExtra("apn_data", APNVO2Json(apnvo));
        context.sendBroadcast(intent);
    }

    /**
     * 将APNVO对象转换为json字符串
     *
     * @param apnvo
     * @return
     */
    private String APNVO2Json(APNVO apnvo) {
        // Each getter result is put between double quotes verbatim, so all sixteen fields become
        // JSON strings, numbers included. A null from a getter becomes the text null inside
        // quotes, and the output ends with a space after the closing brace.
        String json = "{" +
                "\"apn\":\"" + apnvo.getApn() + "\"," +
                "\"authtype\":\"" + apnvo.getAuthtype() + "\"," +
                "\"current\":\"" + apnvo.getCurrent() + "\"," +
                "\"mcc\":\"" + apnvo.getMcc() + "\"," +
                "\"mmsc\":\"" + apnvo.getMmsc() + "\"," +
                "\"mmsport\":\"" + apnvo.getMmsport() + "\"," +
                "\"mmsproxy\":\"" + apnvo.getMmsproxy() + "\"," +
                "\"mnc\":\"" + apnvo.getMnc() + "\"," +
                "\"name\":\"" + apnvo.getName() + "\"," +
                "\"numeric\":\"" + apnvo.getNumeric() + "\"," +
                "\"password\":\"" + apnvo.getPassword() + "\"," +
                "\"port\":\"" + apnvo.getPort() + "\"," +
                "\"proxy\":\"" + apnvo.getProxy() + "\"," +
                "\"server\":\"" + apnvo.getServer() + "\"," +
                "\"type\":\"" + apnvo.getType() + "\"," +
                "\"user\":\"" + apnvo.getUser() + "\"" +
                "} ";
        return json;
    }

    /**
     * 打开或关闭扫描功能
     *
     * @param context
     * @param extra   extra取值1表示打开扫描功能，取值0表示关闭扫描功能
     */
    public void openOrCloseScanner(Context context, int extra) {
        // The extra is passed on unchecked, so values other than 1 and 0 reach the receiver as
        // given; openScanner and closeScanner send this same action with those fixed values.
        Intent intent = new Intent();
        intent.setAction("com.yto.action.SCAN_SWITCH");
        intent.putExtra("extra", extra);
        context.sendBroadcast(intent);
    }

    /**
     * 打开扫描功能
     *
     * @param context
     * @extra值为1表示打开扫描功能
     */
    public void openScanner(Context context) {
        Intent intent = new Intent();
        intent.setAction("com.yto.action.SCAN_SWITCH");
        intent.putExtra("extra", 1);
        context.sendBroadcast(intent);
    }

    /**
     * 关闭扫描功能
     *
     * @param context
     */
    public void closeScanner(Context context) {
        Intent intent = new Intent();
        intent.setAction("com.yto.action.SCAN_SWITCH");
        intent.putExtra("extra", 0);
        context.sendBroadcast(intent);
    }

    /**
     * 触发一次扫描
     *
     * @param context
     */
    public void scan(Context context) {
        // Unlike the switch methods, this action carries no extras and asks for a single scan.
        Intent scanDown = new Intent();
        scanDown.setAction("com.yto.action.START_SCAN");
        context.sendBroadcast(scanDown);
    }

    /**
     * 开启扫描连扫功能
     *
     * @param extra 和LIAN_SAO_OPEN或者LIAN_SAO_CLOSE常量配合使用
     */
    public void continuousScan(Context context, int extra) {
        Intent scanDown = new Intent();
        scanDown.setAction("com.yto.action.CONTINUE_SCAN");
        // Pair with LIAN_SAO_OPEN or LIAN_SAO_CLOSE; those are instance fields, so reading them
        // needs an instance.
        scanDown.putExtra("extra", extra);
        context.sendBroadcast(scanDown);
    }

    /**
     * 设置HOME键的可用状态
     *
     * @param context
     * @param enable  Home键是否可用
     */
    public void setHomeKeyEnable(Context context, boolean enable) {
        // The home key and status bar switches use the same boolean extra name, enable, as the
        // install and adb switches below.
        Intent switchIntent = new Intent("com.yto.action.HOMEKEY_SWITCH_STATE");
        switchIntent.putExtra("enable", enable);
        context.sendBroadcast(switchIntent);
    }

    /**
     * 设置设备状态栏打开状态
     *
     * @param context
     * @param enable  状态栏是否可用
     */
    public void setStatusbarEnable(Context context, boolean enable) {
        Intent switchIntent = new Intent("com.yto.action.STATUSBAR_SWITCH_STATE");
        switchIntent.putExtra("enable", enable);
        context.sendBroadcast(switchIntent);
    }


    /**
     * 设置设备时间
     *
     * @param context
     * @param datetime 时间值
     */
    public void setTime(Context context, long datetime) {
        // The long value is sent as is, with no conversion or range check here.
        Intent intent = new Intent("com.yto.action.SET_DATETIME");
        intent.putExtra("datetime", datetime);
        context.sendBroadcast(intent);
    }

    /**
     * 打开或关闭网络
     *
     * @param context
     * @param type    网络类型，可用的值为NET_TYPE_WIFI或者NET_TYPE_MOBILE
     * @param enable  设置网络是否可用
     */
    public void setNet(Context context, String type, boolean enable) {
        Intent switchIntent = new Intent("com.yto.action.CHANGE_NETWORK_STATE");
        // type is meant to be NET_TYPE_WIFI or NET_TYPE_MOBILE but is not checked, so any string,
        // null included, is sent.
        switchIntent.putExtra("type", type);
        switchIntent.putExtra("enable", enable);
        context.sendBroadcast(switchIntent);
    }

    /**
     * 设置是否可安装apk文件
     *
     * @param context
     * @param isEnable true 表示可安装， false表示不可安装
     */
    public void setInstallApkEnable(Context context, boolean isEnable) {
        Intent intent = new Intent("com.yto.action.APP_INSTALL_ENABLE");
        intent.putExtra("enable", isEnable);
        context.sendBroadcast(intent);
    }


    /**
     * 设置是否允许adb push
     *
     * @param context
     * @param isEnable true 表示可以adb push ，false表示无法adb push
     */
    public void setAdbPushEnable(Context context, boolean isEnable) {
        // Same enable extra under its own action, so each switch is set independently of the
        // others.
        Intent intent = new Intent("com.yto.action.SET_ADB");
        intent.putExtra("enable", isEnable);
        context.sendBroadcast(intent);
    }
}
