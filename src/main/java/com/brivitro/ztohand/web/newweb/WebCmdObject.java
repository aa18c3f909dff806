package com.brivitro.ztohand.web.newweb;

/**
 * H5 要原生执行的命令（AppConfig.CMD_*）与执行完回调的 JS 函数名
 */
public class WebCmdObject {
    public int cmd;
    public String jsName;
}
