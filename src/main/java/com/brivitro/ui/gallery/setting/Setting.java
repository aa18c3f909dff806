package com.brivitro.ui.gallery.setting;

import com.brivitro.ui.gallery.models.entity.Photo;

import java.util.ArrayList;

/**
 * 相册选择的设置：最多选几张，已选的图片
 */
public class Setting {
    public static int count = 1;
    public static ArrayList<Photo> selectedPhotos = new ArrayList<>();

    private Setting() {
    }
}
