package com.brivitro.ztohand.api.entity.response;

import lombok.Getter;
import lombok.Setter;

/**
 * 广告：图片地址 url，点击后打开的详情页 detailUrl
 */
@Getter
@Setter
public class MainADResponse {
    private String id;
    private String location;
    private String url;
    private String detailUrl;
}
