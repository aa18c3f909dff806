package com.brivitro.ztohand.api.entity.response;

import lombok.Getter;
import lombok.Setter;

/**
 * 集包标记
 */
@Getter
@Setter
public class BagMarkResponse {

    private String bagMark;
}
