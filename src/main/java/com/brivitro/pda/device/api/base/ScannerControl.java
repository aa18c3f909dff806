package com.brivitro.pda.device.api.base;

import android.content.Context;
import android.view.KeyEvent;

import com.brivitro.pda.device.api.IndexCallback;
import com.brivitro.pda.device.api.PairCallback;
import com.brivitro.pda.device.api.ValueCallback;

/**
 * 扫描控制器
 *
 */

public interface ScannerControl
{

    /**
     * 启动扫描器, 进行绑定或启动service操作, 务必注意先(重复)绑定或(重复)启动服务可能会出现问题
     *
     * @param context
     */
    void bindService(Context context);

    /**
     * 停止扫描器
     *
     * @param context
     */
    void unbindService(Context context);

    /**
     * 设置是否允许监听home键监听事件, 此设置非持久化操作, 如重启需再次设置, 系统默认home监听事件是禁用<br>
     * 
     * @param allowed true为允许, false为禁用
     */
    void setAllowClickHomeKey(boolean allowed);

    /**
     * 设置监听事件回调, 监听事件时需要设置此回调
     *
     * @param listener
     */
    void setOnPairListener(PairCallback listener);

    /**
     * 设置系统时间回调, 设置系统时间时需要做此回调设置
     *
     * @param listener
     */
    void setOnValueListener(ValueCallback listener);

    /**
     * 设置索引禁用或开启回调, 设置禁用或开启出现的索引时需要做此回调设置
     *
     * @param callback
     */
    void setOnIndexListener(IndexCallback callback);

    /**
     * 设置扫描器状态
     *
     * @param allow true表示允许, false表示禁止
     */
    void setScanning(boolean allow);

    /**
     * 判断当前扫描器是否已经启动
     *
     * @return true表示扫描器已经启动
     */
    boolean isScanning();

    /**
     * 扫描器重置, 例如某些场景下需要调用此操作
     */
    void resetScanner();

    /**
     * 启动扫描器, 此操作在获取pda sn号时必须操作
     */
    void startScan();

    /**
     * 停止扫描，与startScan成对使用
     */
    void stopScan();

    /**
     * 设置扫描间隔, 单位为毫秒
     *
     * @param interval 毫秒
     */
    void setScanInterval(long interval);

    /**
     * 设置系统时间, 单位为毫秒
     *
     * @param systime 系统时间
     */
    void setSystime(long systime);

    /**
     * 开启扫描器
     */
    void openScanner();

    /**
     * 关闭扫描器
     */
    void closeScanner();

    /**
     * 暂停扫描器
     */
    void pauseScanner();

    /**
     * 恢复扫描器
     */
    void resumeScanner();

    /**
     * 锁定扫描器
     */
    void lockScanner();

    /**
     * 解锁扫描器
     */
    void unlockScanner();

    /**
     * 拦截部分按键防止默认事件发生, 此操作在事件拦截时必须添加此操作
     * 
     * @param keyCode 按键事件值
     * @param event 键盘事件
     * @return true表示允许默认执行, 否则拦截默认执行
     */
    boolean onKeyEvent(int keyCode, KeyEvent event);

    /**
     * 扫描输出的数据类型改为以下模式 CW, ASC, UTF8, UNICODE, 若在此模式下无法进行正常打码, 建议重启OPS
     */
    String[] getScanOutputModes();
}
