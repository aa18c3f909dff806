package com.brivitro.ztohand.api.entity.common;

import java.io.Serializable;
import lombok.Getter;
import lombok.Setter;

/**
 * 录单时的设备位置（GIS）
 */
@Getter
@Setter
public class ZtoAppLocationGis implements Serializable {

    private static final long serialVersionUID = 1L;

    private String latitude;
    private String longitude;
    private String deviceID;
}
