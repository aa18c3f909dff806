package com.brivitro.ztohand.delivery.task.agentdetail;

/**
 * H5 打开代理点代收详情时带的参数（WebLauncher.KEY_JSON）
 */
public class AgentDetailResult {
    private String billCode;

    public String getBillCode() {
        return billCode;
    }
}
