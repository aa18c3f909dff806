package com.brivitro.ztohand.common.bean;

import java.util.List;

/**
 * 疫况接口 data 字段（JSON 文本）解析出的内容
 */
public class EpidemicData {
    private List<EpidemicItemBean> list;

    public List<EpidemicItemBean> getList() {
        return list;
    }
}
