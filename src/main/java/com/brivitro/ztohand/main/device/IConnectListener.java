package com.brivitro.ztohand.main.device;

/**
 * 云打印机连接回调（zpSDK 打印机 SDK 的连接监听）
 */
public interface IConnectListener extends zpSDK.zpSDK.IConnectListener {
}
