package com.brivitro.ztohand.pickup.api.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 新面单请求：一条或多条面单
 */
public class RecordSheetRequest {
    private List<RecordSheet> waybillDTOList = new ArrayList<>();

    public void addRecordSheet(RecordSheet recordSheet) {
        waybillDTOList.add(recordSheet);
    }

    public List<RecordSheet> getWaybillDTOList() {
        return waybillDTOList;
    }

    public void setWaybillDTOList(List<RecordSheet> waybillDTOList) {
        this.waybillDTOList = waybillDTOList;
    }
}
