package com.brivitro.ztohand.api.entity.response;

import java.io.Serializable;
import java.util.List;

/**
 * 语音短信发送记录，一页
 */
public class SpeechRecordResponse implements Serializable {
    private static final long serialVersionUID = 1L;
    private List<SpeechRecordEntity> list;

    public List<SpeechRecordEntity> getList() {
        return list;
    }

    public static class SpeechRecordEntity implements Serializable {
        private static final long serialVersionUID = 1L;
        private String mobile;
        private String billCode;

        public String getMobile() {
            return mobile;
        }

        public String getBillCode() {
            return billCode;
        }
    }
}
