package com.brivitro.ztohand.api.entity.response;

import lombok.Getter;
import lombok.Setter;

/**
 * 电子面单余量：审核状态与剩余单号数（-1 为不限）
 */
@Getter
@Setter
public class LuDanMianDanCount {

    private boolean aduitSuccess;
    private int billCodeCount;
}
