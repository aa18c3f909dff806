package com.brivitro.ztohand.api.entity.response;

import java.io.Serializable;
import java.util.List;
import lombok.Getter;
import lombok.Setter;

/**
 * 收件方式页返回的选择：方式、选中位置、自提点列表
 */
@Getter
@Setter
public class CacheReceivePlaceDTOList implements Serializable {

    private static final long serialVersionUID = 1L;

    private String method;
    private int position;
    private List<ReceivePlaceDTO> receivePlaceDTOList;
}
