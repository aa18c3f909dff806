package com.brivitro.ztohand.api.entity.response;

import java.io.Serializable;
import lombok.Getter;
import lombok.Setter;

/**
 * 证件类型
 */
@Getter
@Setter
public class DocumentInfoResponse implements Serializable {

    private static final long serialVersionUID = 1L;

    private String code;
    private String name;
}
