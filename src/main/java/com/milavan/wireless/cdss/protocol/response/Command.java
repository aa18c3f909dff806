/*
 * Result of ProtocolParser.parseCommand: the header held in BaseData plus the numeric command
 * type.
 */
package com.milavan.wireless.cdss.protocol.response;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.ExistGuard;

/**
 * 下行控制帧解析结果
 */
public class Command extends BaseData {

    /**
     * 事件类型。控制指令
     */
    public int commandType;

    public Command() {
        // The BaseData constructor runs before this one.
        super();
        if (this == null) {
            ExistGuard.access$0();
        }
        Exist.started();
    }

    @Override
    public String toString() {
        if (this == null) {
            ExistGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // protocol and version are inherited from BaseData and are filled by parseHeader.
        return "Command{" +
                "protocol='" + protocol + '\'' +
                ", version='" + version + '\'' +
                ", commandType=" + commandType +
                "}";
    }
}
