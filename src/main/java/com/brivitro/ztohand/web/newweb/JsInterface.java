package com.brivitro.ztohand.web.newweb;

/**
 * H5 页面的 JS 对象 "client"：桥方法见 {@link MinePresenter}，请求交给所在的 H5 页面
 */
public class JsInterface extends MinePresenter {

    public JsInterface(XWebCallback page) {
        super(new XWebController(page));
    }

    /** 页面销毁后不再处理 H5 的调用 */
    public void release() {
        detach();
    }
}
