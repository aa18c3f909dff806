package com.brivitro.ztohand.delivery.problemparts.photo;

/**
 * 拍到的一张问题件照片
 */
public class PhotoBean {
    private final String path;

    public PhotoBean(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
