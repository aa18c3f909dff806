package com.brivitro.ztohand.pickup.api.bean;

import java.util.ArrayList;
import java.util.List;
import lombok.Getter;
import lombok.Setter;

/**
 * 新面单请求：一条或多条面单
 */
@Getter
@Setter
public class RecordSheetRequest {

    private List<RecordSheet> waybillDTOList = new ArrayList<>();

    public void addRecordSheet(RecordSheet recordSheet) {
        waybillDTOList.add(recordSheet);
    }
}
