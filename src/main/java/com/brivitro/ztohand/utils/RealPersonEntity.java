package com.brivitro.ztohand.utils;

import java.io.Serializable;

/**
 * 通过实人核验的人
 */
public class RealPersonEntity implements Serializable {

    private String name;
    private String empCode;

    public RealPersonEntity(String name, String empCode) {
        this.name = name;
        this.empCode = empCode;
    }

    public String getName() {
        return name;
    }

    public String getEmpCode() {
        return empCode;
    }
}
