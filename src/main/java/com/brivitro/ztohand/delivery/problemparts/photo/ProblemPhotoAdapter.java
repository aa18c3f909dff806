package com.brivitro.ztohand.delivery.problemparts.photo;

import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evrovel.zto.sys.R;

import java.util.List;

/**
 * 问题件照片格：每格一张照片（可删），{@link ProblemPhotoListActivity#PHOTO_ADD_FLAG} 一格为添加按钮
 */
public class ProblemPhotoAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public ProblemPhotoAdapter(List<String> photoPaths) {
        super(R.layout.item_problem_photo, photoPaths);
    }

    @Override
    protected void convert(BaseViewHolder helper, String path) {
        boolean isAdd = ProblemPhotoListActivity.PHOTO_ADD_FLAG.equals(path);
        helper.setGone(R.id.ivAdd, isAdd);
        helper.setGone(R.id.ivPhoto, !isAdd);
        helper.setGone(R.id.ivDelete, !isAdd);
        if (!isAdd) {
            ((ImageView) helper.getView(R.id.ivPhoto)).setImageBitmap(BitmapFactory.decodeFile(path));
        }
        helper.addOnClickListener(R.id.ivAdd);
        helper.addOnClickListener(R.id.ivDelete);
    }
}
