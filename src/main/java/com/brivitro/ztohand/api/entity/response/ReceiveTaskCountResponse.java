package com.brivitro.ztohand.api.entity.response;

import java.io.Serializable;
import lombok.Getter;
import lombok.Setter;

/**
 * 揽件任务数：一个标签页的任务数
 */
@Getter
@Setter
public class ReceiveTaskCountResponse implements Serializable {

    private static final long serialVersionUID = 1L;

    private int count;
}
