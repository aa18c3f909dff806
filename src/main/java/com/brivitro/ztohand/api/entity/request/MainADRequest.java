package com.brivitro.ztohand.api.entity.request;

/**
 * GET_ADIMG_LOCATION 的请求：广告位
 */
public class MainADRequest {
    /**
     * 首页弹窗广告
     */
    public static final String LOCATION_HOME = "HOME";
    /**
     * 启动页广告
     */
    public static final String LOCATION_START = "START";
    private String location;

    public MainADRequest(String location) {
        this.location = location;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }
}
