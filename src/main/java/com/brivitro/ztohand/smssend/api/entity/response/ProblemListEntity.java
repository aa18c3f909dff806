package com.brivitro.ztohand.smssend.api.entity.response;

import com.brivitro.base.net.BaseEntity;
import java.util.List;

/**
 * 敏感词检查结果
 */
public class ProblemListEntity extends BaseEntity {
    private List<String> words;

    public List<String> getWords() {
        return words;
    }

    public void setWords(List<String> words) {
        this.words = words;
    }
}
