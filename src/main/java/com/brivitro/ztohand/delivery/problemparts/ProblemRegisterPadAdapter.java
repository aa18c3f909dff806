/*
 * Binds problem-parts entries to item_return_problem_register_pad rows through the project's
 * BaseAdapter. Of the two converts overrides, only the positioned one fills the row; the other
 * ends in the empty bindEntity. The filled row shows a reverse count, plus the bill number and
 * problem type read from each entity's problem data. Row taps are passed as the bound position to
 * the PositionClickListener given at construction.
 */
package com.brivitro.ztohand.delivery.problemparts;

import android.view.View;

import com.evrovel.zto.sys.R;
import com.brivitro.base.adapter.BaseAdapter;
import com.brivitro.base.adapter.ViewHolder;
import com.brivitro.ztohand.delivery.problemparts.api.entity.ProblemPartsEntity;

import java.util.List;

public class ProblemRegisterPadAdapter extends BaseAdapter {
    /**
     * Kept so bindPositionedEntity can read the current count when numbering rows.
     */
    private List<ProblemPartsEntity> entities;
    PositionClickListener listener;

    public ProblemRegisterPadAdapter(List<ProblemPartsEntity> entities, PositionClickListener listener) {
        super(R.layout.item_return_problem_register_pad, entities);
        this.entities = entities;
        this.listener = listener;
    }

    @Override
    public void converts(ViewHolder holder, int position, Object item) {
        bindPositionedEntity(holder, position, (ProblemPartsEntity) item);
    }

    @Override
    public void converts(ViewHolder holder, Object item) {
        bindEntity(holder, (ProblemPartsEntity) item);
    }

    public void bindEntity(ViewHolder holder, ProblemPartsEntity entity) {
    }

    public void bindPositionedEntity(ViewHolder holder, final int position, final ProblemPartsEntity entity) {
        // Items are numbered in reverse order
        holder.setText(R.id.tvNum, entities.size() - position + "");
        holder.setText(R.id.tvBillCode, entity.getProblemData().getYD_number());
        holder.setText(R.id.tvProblemType, entity.getProblemData().getWenti_name());

        // The click handler captures the position at bind time. When no listener was given, a tap
        // does nothing.
        holder.getView(R.id.rlReturnItemRoot).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onPositionClick(position);
                }
            }
        });
    }

    @Override
    public long getItemId(int position) {
        // Item ids equal positions, so an item's id changes when it moves.
        return position;
    }

    public interface PositionClickListener {
        void onPositionClick(int position);
    }
}
