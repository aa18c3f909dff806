package com.brivitro.ztohand.api.entity.request;

import java.io.Serializable;

/**
 * 语音短信的常用项：type 1 地址、2 时间（其它为常用号码），content 为内容；checked 为当前选中
 */
public class SpeechConstantInfo implements Serializable {
    private static final long serialVersionUID = 1L;
    private String id;
    private int type;
    private String content;
    private boolean checked;

    public SpeechConstantInfo() {
    }

    public SpeechConstantInfo(int type, String content) {
        this.type = type;
        this.content = content;
    }

    public String getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getContent() {
        return content;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
