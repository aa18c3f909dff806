package com.brivitro.ztohand.api.entity.response;

import lombok.Getter;
import lombok.Setter;

/**
 * 业务接口的返回体（在网关 result 中以 JSON 文本返回）：状态、消息与数据
 */
@Getter
@Setter
public class BaseCacheResponse<T> extends BusInfoResponse {
    private T data;
}
