package com.brivitro.ztohand.ui.scanner.vas.entity;

import com.brivitro.base.moduleexport.dto.VasDictionary;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * 扫描页显示用的一票增值服务/预警（由 Convert 从 VasResponse 转来）：单号、状态与各项
 */
@Getter
@Setter
public class Vas implements Serializable {

    private String billCode;
    private String message;
    private String statusCode;
    private List<Entity> vasEntitys = new ArrayList<>();

    public void addVasEntity(Entity entity) {
        if (vasEntitys == null) {
            vasEntitys = new ArrayList<>();
        }
        vasEntitys.add(entity);
    }

    /**
     * 一项增值服务/预警：类型、名称、图标、提示音（-1 为没有）、扫描时的提醒与说明，以及预警的附加信息
     */
    @Getter
    @Setter
    public static class Entity extends BaseVasBean {
        private String billCode;
        private int type;
        private String alias;
        private int iconId;
        private int soundId = -1;
        private String remind;
        private String describe;
        private String returnBillCode;
        private String valuationAmount;
        private String appoint_time_start;
        private String appoint_time_end;
        private int check_ok;
        private String goods_payment;
        private String topayment;
        private String lastSignDate;
        private String intercepStatus;
        private String intercepType;
        private String intercepTip;
        /** 服务端字典里的名称与颜色；没有时按类型显示 */
        private transient VasDictionary vasDictionary;

        @Override
        public int getType() {
            return type;
        }
    }
}
