package com.baidu.idl.face.platform;

/**
 * Stand-in for the Baidu face SDK's liveness actions (com.baidu.idl.face.platform), not served by
 * Maven Central.
 */
public enum LivenessTypeEnum {
    Eye, Mouth, HeadUp, HeadDown, HeadLeft, HeadRight
}
