package com.brivitro.ztohand.api.entity.response;

import java.io.Serializable;
import java.util.List;

/**
 * 收件方式页返回的选择：方式、选中位置、自提点列表
 */
public class CacheReceivePlaceDTOList implements Serializable {
    private static final long serialVersionUID = 1L;
    private String method;
    private int position;
    private List<ReceivePlaceDTO> receivePlaceDTOList;

    public CacheReceivePlaceDTOList() {
    }

    /** The places shown, the method chosen ("1" self pickup, "2" door) and the place picked (-1 none). */
    public CacheReceivePlaceDTOList(List<ReceivePlaceDTO> receivePlaceDTOList, String method, int position) {
        this.receivePlaceDTOList = receivePlaceDTOList;
        this.method = method;
        this.position = position;
    }

    public String getMethod() {
        return method;
    }

    public int getPosition() {
        return position;
    }

    public List<ReceivePlaceDTO> getReceivePlaceDTOList() {
        return receivePlaceDTOList;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setReceivePlaceDTOList(List<ReceivePlaceDTO> receivePlaceDTOList) {
        this.receivePlaceDTOList = receivePlaceDTOList;
    }
}
