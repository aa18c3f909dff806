package com.melnorix.core.service.barcode;

import com.melnorix.core.filter.codec.ProtocolEncoderOutput;
import com.melnorix.core.filter.codec.ProtocolEncoderOutputImplPure;
import com.melnorix.core.service.IoHandler;

/**
 * 二维扫描头服务（v2）：新扫描头不需要唤醒，命令前不发唤醒字节
 */
public class BarcodeService2Dv2 extends BarcodeService2D {

    @Override
    protected ProtocolEncoderOutput createEncoderOutput() {
        return new ProtocolEncoderOutputImplPure();
    }

    @Override
    protected IoHandler createHandler() {
        return new BarcodeService2Dv2Handler(this);
    }
}
