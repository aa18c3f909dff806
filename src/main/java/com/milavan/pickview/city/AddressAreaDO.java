/*
 * Serializable record for one administrative area: its id, display name, parent id, pinyin and
 * English name. Areas form a tree only through fatherAreaId and through a map that groups lists of
 * these records under their parent's id. The public fields, setters and no-argument constructor
 * let JSON binding fill instances.
 */
package com.milavan.pickview.city;

import java.io.Serializable;

/**
 * 省市区
 */
public class AddressAreaDO implements Serializable {
    /**
     * Fixed so that serialized instances stay readable while the field set is unchanged.
     */
    private static final long serialVersionUID = -6774802188437041255L;

    public String areaId;
    public String areaName;
    public String fatherAreaId;
    public String areaNamePinyin;
    public String areaEnglishName;

    public AddressAreaDO(String areaId, String areaName, String fatherAreaId, String areaNamePinyin, String areaEnglishName) {
        this.areaId = areaId;
        this.areaName = areaName;
        this.fatherAreaId = fatherAreaId;
        this.areaNamePinyin = areaNamePinyin;
        this.areaEnglishName = areaEnglishName;
    }

    /**
     * Leaves every field null until the setters or public fields are assigned.
     */
    public AddressAreaDO() {
    }

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getFatherAreaId() {
        return fatherAreaId;
    }

    public void setFatherAreaId(String fatherAreaId) {
        this.fatherAreaId = fatherAreaId;
    }

    public String getAreaNamePinyin() {
        return areaNamePinyin;
    }

    public void setAreaNamePinyin(String areaNamePinyin) {
        this.areaNamePinyin = areaNamePinyin;
    }

    public String getAreaEnglishName() {
        return areaEnglishName;
    }

    public void setAreaEnglishName(String areaEnglishName) {
        this.areaEnglishName = areaEnglishName;
    }

    @Override
    public String toString() {
        return areaId + " " + areaName + " " + fatherAreaId + areaNamePinyin + " " + areaEnglishName;
    }
}
