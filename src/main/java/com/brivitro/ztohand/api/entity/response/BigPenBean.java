package com.brivitro.ztohand.api.entity.response;

import java.io.Serializable;
import lombok.Getter;
import lombok.Setter;

/**
 * 大笔：三段码、袋型、四段码
 */
@Getter
@Setter
public class BigPenBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String mark;
    private String bagSize;
    private String fourMark;
}
