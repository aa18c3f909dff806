package com.brivitro.ztohand.delivery.problemparts;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brivitro.zto_hand_data_center.db.HandWenti;
import com.brivitro.ztohand.delivery.problemparts.api.entity.ProblemPartsEntity;
import com.evrovel.zto.sys.R;

import java.util.List;

/**
 * 问题件登记列表：序号、单号、问题类型与原因、不能登记的原因；勾选、拍照、改类型、删除
 */
public class ProblemRegisterAdapter extends RecyclerView.Adapter<ProblemRegisterAdapter.Holder> {

    public interface OnItemActionListener {
        void onItemSelectChanged(boolean isSelected, int position);

        void onPhotoIconClick(int position);

        void onDeleteItem(int position);

        void onSlideDelete(int position);

        void onChangeItemType(int position, ProblemPartsEntity entity);
    }

    private final Context context;
    private final List<ProblemPartsEntity> entities;
    private final OnItemActionListener listener;

    public ProblemRegisterAdapter(Context context, List<ProblemPartsEntity> entities, OnItemActionListener listener) {
        this.context = context;
        this.entities = entities;
        this.listener = listener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_problem_register, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final Holder holder, int position) {
        final ProblemPartsEntity entity = entities.get(position);
        HandWenti data = entity.getProblemData();
        holder.tvNum.setText(String.valueOf(entities.size() - position));
        holder.tvBillCode.setText(data.getYD_number());
        holder.tvProblemType.setText(data.getWenti_name());
        holder.tvProblemReason.setText(data.getWenti_detail());
        holder.tvFailReason.setText(data.getFailreason());
        holder.tvFailReason.setVisibility(TextUtils.isEmpty(data.getFailreason()) ? View.GONE : View.VISIBLE);
        holder.cbSelect.setOnCheckedChangeListener(null);
        holder.cbSelect.setChecked(entity.isSelected());
        holder.cbSelect.setOnCheckedChangeListener((button, checked) -> listener.onItemSelectChanged(checked, holder.getAdapterPosition()));
        holder.ivPhoto.setSelected(!TextUtils.isEmpty(data.getWenti_img_uri()));
        holder.ivPhoto.setVisibility(entity.isNeedPhoto() || !TextUtils.isEmpty(data.getWenti_img_uri()) ? View.VISIBLE : View.INVISIBLE);
        holder.ivPhoto.setOnClickListener(v -> listener.onPhotoIconClick(holder.getAdapterPosition()));
        holder.itemView.setOnClickListener(v -> listener.onChangeItemType(holder.getAdapterPosition(), entity));
        holder.tvDelete.setOnClickListener(v -> listener.onDeleteItem(holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return entities.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView tvNum;
        final TextView tvBillCode;
        final TextView tvProblemType;
        final TextView tvProblemReason;
        final TextView tvFailReason;
        final TextView tvDelete;
        final CheckBox cbSelect;
        final ImageView ivPhoto;

        Holder(View view) {
            super(view);
            tvNum = view.findViewById(R.id.tvNum);
            tvBillCode = view.findViewById(R.id.tvBillCode);
            tvProblemType = view.findViewById(R.id.tvProblemType);
            tvProblemReason = view.findViewById(R.id.tvProblemReason);
            tvFailReason = view.findViewById(R.id.tvFailReason);
            tvDelete = view.findViewById(R.id.tvDelete);
            cbSelect = view.findViewById(R.id.cbSelect);
            ivPhoto = view.findViewById(R.id.ivPhoto);
        }
    }
}
