package com.brivitro.ztohand.ui.photolist;

import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.widget.ImageView;

import com.brivitro.ui.gallery.models.entity.Photo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evrovel.zto.sys.R;

import java.util.List;

/**
 * 照片格：每格一张照片（可删），没有路径的一格是添加按钮
 */
public class PhotoAdapter extends BaseQuickAdapter<Photo, BaseViewHolder> {

    public PhotoAdapter(List<Photo> photos) {
        super(R.layout.item_problem_photo, photos);
    }

    @Override
    protected void convert(BaseViewHolder helper, Photo photo) {
        boolean isAdd = TextUtils.isEmpty(photo.path);
        helper.setGone(R.id.ivAdd, isAdd);
        helper.setGone(R.id.ivPhoto, !isAdd);
        helper.setGone(R.id.ivDelete, !isAdd);
        if (!isAdd) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 4;
            ((ImageView) helper.getView(R.id.ivPhoto)).setImageBitmap(BitmapFactory.decodeFile(photo.path, options));
        }
        helper.addOnClickListener(R.id.ivAdd);
        helper.addOnClickListener(R.id.ivDelete);
    }
}
