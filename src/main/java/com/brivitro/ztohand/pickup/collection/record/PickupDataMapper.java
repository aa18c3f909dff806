package com.brivitro.ztohand.pickup.collection.record;

import com.brivitro.ztohand.api.entity.request.LudanRequest;
import com.brivitro.ztohand.api.entity.response.DaiChuLiItem;
import com.brivitro.ztohand.customer.entity.CustomerEditRequest;
import com.brivitro.ztohand.pickup.api.bean.RecordSheet;

/**
 * 揽件数据的转换：录单请求、面单、待处理单与寄收件人之间。转换本身在 MinePresenter 中
 * （toDaiChuLiItem、toLudanRequest、toRecordSheet、formatPayType …），这里是录单、预检与接口使用的名字。
 */
public class PickupDataMapper extends MinePresenter {

    /** 待处理单的寄件人（省市区按名称匹配出编码） */
    public static CustomerEditRequest toSenderInfo(DaiChuLiItem item) {
        return senderRequestFromItem(item);
    }

    /** 待处理单的收件人 */
    public static CustomerEditRequest toReceiverInfo(DaiChuLiItem item) {
        return receiverRequestFromItem(item);
    }

    /** 预检（PreCheckOfRecordRequest）用的面单 */
    public static RecordSheet toWaybillDto(LudanRequest request) {
        return toRecordSheet(request);
    }

    public static RecordSheet toWaybillDTO(LudanRequest request) {
        return toRecordSheet(request);
    }
}
