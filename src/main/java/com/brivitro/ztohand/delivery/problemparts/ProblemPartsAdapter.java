/*
 * Binds problem-part entries into rows of the item_return_problem_register_pad layout, showing a
 * descending row number and the waybill number and problem name from each entry's problem data. A
 * tap on a row's root view hands that row's position to the ItemClickListener given at
 * construction.
 */
package com.brivitro.ztohand.delivery.problemparts;

import android.view.View;

import com.evrovel.zto.sys.R;
import com.brivitro.base.adapter.BaseAdapter;
import com.brivitro.base.adapter.ViewHolder;
import com.brivitro.ztohand.delivery.problemparts.api.entity.ProblemPartsEntity;

import java.util.List;

public class ProblemPartsAdapter extends BaseAdapter {


    public interface ItemClickListener {
        void onItemClick(int position);
    }


    private List<ProblemPartsEntity> items;
    ItemClickListener listener;

    /**
     * The base adapter passes items as Object; anything other than ProblemPartsEntity fails the
     * cast.
     */
    @Override
    public void converts(ViewHolder holder, int position, Object item) {
        bindItem(holder, position, (ProblemPartsEntity) item);
    }

    @Override
    public void converts(ViewHolder holder, Object item) {
        bindEntity(holder, (ProblemPartsEntity) item);
    }

    public ProblemPartsAdapter(List<ProblemPartsEntity> items,
                               ItemClickListener listener) {
        super(R.layout.item_return_problem_register_pad, items);
        this.items = items;
        this.listener = listener;
    }

    public void bindEntity(ViewHolder holder, ProblemPartsEntity itemData) {

    }

    /**
     * Numbers rows from the end: with 5 items, position 0 shows 5 and position 4 shows 1. The
     * click listener keeps the position captured at bind time.
     */
    public void bindItem(final ViewHolder holder, final int position, ProblemPartsEntity entity) {
        holder.setText(R.id.tvNum, String.valueOf(items.size() - position));
        holder.setText(R.id.tvBillCode, entity.getProblemData().getYD_number());
        holder.setText(R.id.tvProblemType, entity.getProblemData().getWenti_name());
        holder.getView(R.id.rlReturnItemRoot).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ProblemPartsAdapter.this.listener.onItemClick(position);
            }
        });
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
