package com.brivitro.ztohand.api.entity.request;

import lombok.Getter;
import lombok.Setter;

/**
 * 员工编号加设备号的请求
 */
@Getter
@Setter
public class EmpCodeWithDeviceIdBaseEntity extends EmpCodeBaseEntity {
    private String deviceId;
}
