package com.quavalio.badge.sender.c;

import android.content.res.Resources;

import java.util.HashMap;
import java.util.Map;

/**
 * 根据id获取多语言文本
 *
 */
public class LanguageManager {

    /**
     * Created lazily by getInstance; after that every call returns this same object.
     */
    private static LanguageManager instance = null;

    private Map<Integer, LanguageInfo> messages;

    /**
     * Read only while the singleton is built, so set it before the first getInstance call; later
     * changes leave the stored texts as they are.
     */
    public static boolean chinese = true;

    /**
     * The table is filled once here; addMessage can extend or override it afterwards.
     */
    private LanguageManager() {
        messages = new HashMap<>();
        initMessages();
    }

    /**
     * 初始化所有多语言文本
     */
    private void initMessages() {
        // 通用
        messages.put(-1001, new LanguageInfo(-1001, "断开连接", "Disconnect"));

        messages.put(-10010, new LanguageInfo(-10010, "当前设备不支持BLE协议", "This device does not support the BLE protocol."));
        // The Chinese text depends on the chinese flag as it was at construction; the English text
        // is the same either way.
        messages.put(-10011, new LanguageInfo(-10011, chinese ? "连不上胸卡?" : "连不上指环?", "Can't connect to Badge Scanner?"));
        messages.put(-10012, new LanguageInfo(-10012, "重启蓝牙！", "Reset Bluetooth!"));
        messages.put(-10013, new LanguageInfo(-10013, "温馨提示：", "Notice:"));
        messages.put(-10014, new LanguageInfo(-10014, chinese ?
                "1、请使用智能胸卡设备扫描以上条码；":
                "1、请使用指环扫描以上条码；",
                "1. Please use  badge scanner scan upon barcodes;"));
        messages.put(-10015, new LanguageInfo(-10015,chinese ?
                "2、扫描成功后，请将胸卡贴近手机，等待手机与胸卡连接。":
                "2、扫描成功后，请将指环贴近手机，等待手机与指环连接。",
                "2. Badge Scanner will connect with mobile phone when scan successed."));
        messages.put(-10101, new LanguageInfo(-10101, "开始搜索", "Start Searching"));
        messages.put(-10102, new LanguageInfo(-10102, "打开蓝牙", "Turn on Bluetooth"));
        messages.put(-10103, new LanguageInfo(-10103, "状态:连接中", "Status: Connecting"));
        messages.put(-10104, new LanguageInfo(-10104, "状态:已连接", "Status: Connected"));
        messages.put(-10105, new LanguageInfo(-10105, "状态:未连接", "Status: Disconnected"));
        messages.put(-10106, new LanguageInfo(-10106, "状态:正在搜索", "Status: Searching"));
        messages.put(-10107, new LanguageInfo(-10107, "状态:搜索结束", "Status: Search Completed"));
        messages.put(-10108, new LanguageInfo(-10108, "状态:手机蓝牙关闭", "Status: Bluetooth turned off"));
        messages.put(-10109, new LanguageInfo(-10109, "状态:手机蓝牙开启成功", "Status: Bluetooth turned on"));
        messages.put(-10110, new LanguageInfo(-10110, "状态:手机蓝牙正在关闭", "Status: Bluetooth is turning off"));
        messages.put(-10111, new LanguageInfo(-10111, "状态:手机蓝牙正在开启", "Status: Bluetooth is turning on"));
        messages.put(-10112, new LanguageInfo(-10112, "提示", "Reminding:"));
        messages.put(-10113, new LanguageInfo(-10113, "未能成功搜索到设备", "Device searching failed"));
        messages.put(-10114, new LanguageInfo(-10114,
                chinese?
                        "胸卡蓝牙未连接，是否前往设置？":
                        "指环蓝牙未连接，是否前往设置？",
                "Bluetooth disconnected，go setting？"));
        messages.put(-10115, new LanguageInfo(-10115, "发送失败", "Sending failed"));
        messages.put(-10116, new LanguageInfo(-10116, "是否退出程序?", "Quit application?"));
        messages.put(-10117, new LanguageInfo(-10117, "后台运行", "Background running"));
        messages.put(-10118, new LanguageInfo(-10118, "重试", "Retry"));
        messages.put(-10119, new LanguageInfo(-10119, "取消", "Cancel"));
        messages.put(-10120, new LanguageInfo(-10120, "设备ID:", "Device ID:"));
        messages.put(-10121, new LanguageInfo(-10121, "是", "Yes"));
        messages.put(-10122, new LanguageInfo(-10122, "否", "No"));
        messages.put(-10123, new LanguageInfo(-10123, "当前功能需要打开位置信息，去打开？", "Please open location"));
        messages.put(-10124, new LanguageInfo(-10124, "去打开", "Open"));
        messages.put(-10125, new LanguageInfo(-10125, "重启蓝牙", "Reset Bluetooth"));

        messages.put(-10126, new LanguageInfo(-10126, "空闲", "Free"));
        // English text is empty, so non-CN callers get an empty string for this id, not an
        // exception.
        messages.put(-10127, new LanguageInfo(-10127, chinese?"胸卡连接":"指环连接", ""));
        messages.put(-10128, new LanguageInfo(-10128,chinese? "胸卡连接正在运行":"指环连接正在运行", ""));
        messages.put(-10129, new LanguageInfo(-10129, "打开蓝牙列表", "Open Bluetooth list"));

    }
    /**
     * Putting an id that already exists replaces the stored entry, built-in ids included.
     */
    public void addMessage(int id,String zh_CN,String US){
        messages.put(id,new LanguageInfo(id,zh_CN,US));
    }
    /**
     * Double-checked locking, so construction runs at most once under the class lock.
     */
    public static LanguageManager getInstance() {
        if (instance == null) {
            synchronized (LanguageManager.class) {
                if (instance == null) {
                    instance = new LanguageManager();
                }
            }
        }
        return instance;
    }

    /**
     * language must not be null. Any value containing "CN" picks the Chinese text and everything
     * else picks English, so "zh_CN" gives Chinese and "zh_TW" gives English.
     */
    public String getMessage(String language, int id) {
        LanguageInfo languageInfo = messages.get(id);
        if (null == languageInfo) {
            // An unknown id throws NotFoundException instead of returning null, so callers must
            // use registered ids.
            throw new Resources.NotFoundException("not fount id=" + id);
        }

        return language.contains("CN") ? languageInfo.getZhText() : languageInfo.getUsText();
    }
}
