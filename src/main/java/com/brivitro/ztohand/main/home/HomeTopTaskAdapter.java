/*
 * Shows the home page's top task tiles, each with a name, a count and an optional new-order dot.
 * The first tile is set apart with bold, larger text and an icon loaded by Glide as its
 * background. Counts come from an optional TaskCountProvider, chosen by each item's Android router
 * path. Clicks go to a TaskClickListener with the position at click time. refresh rebinds every
 * tile so that new counts show.
 */
package com.brivitro.ztohand.main.home;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evrovel.zto.sys.R;
import com.brivitro.base.utils.ShareManager;
import com.brivitro.ztohand.main.home.bean.HomeItemBean;
import com.brivitro.ztohand.utils.image.ViewBackgroundTarget;

public class HomeTopTaskAdapter extends BaseQuickAdapter<HomeItemBean, BaseViewHolder> {

    /**
     * May be null; clicks are then ignored.
     */
    HomeTopTaskAdapter.TaskClickListener clickListener;
    /**
     * Null until setCountProvider is called, and while it is null every tile shows "0".
     */
    private TaskCountProvider countProvider;


    public HomeTopTaskAdapter() {
        super(R.layout.item_home_top_task_list);
    }


    @Override
    protected void convert(@NonNull BaseViewHolder holder, HomeItemBean item) {

        bindTask(holder, item);
    }

    /**
     * 绑定业务item
     *
     * @param holder
     * @param item
     */
    protected void bindTask(@NonNull BaseViewHolder holder, HomeItemBean item) {
        TextView tvTaskName = (TextView) holder.itemView.findViewById(R.id.tvTaskName);
        TextView tvTaskNumber = (TextView) holder.itemView.findViewById(R.id.tvTaskNumber);
        ImageView ivPonit = (ImageView) holder.itemView.findViewById(R.id.ivPonit);

        // The dot and the count are reset on every bind because holders are recycled; otherwise a
        // previous item's dot or number would stay.
        ivPonit.setVisibility(View.GONE);

        tvTaskName.setText(item.getModuleName());
        tvTaskNumber.setText("0");


        View rlTaskItem = holder.itemView.findViewById(R.id.rlTaskItem);

        // parseColor throws on a malformed or missing color string. The exception is caught, so
        // the name keeps whatever color the view already had.
        try {
            tvTaskName.setTextColor(Color.parseColor(item.getFontRgb()));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The first position gets bold, larger styling and an icon background. The else branch
        // undoes each of these, the background included, so a recycled first-tile holder loses
        // them.
        if (holder.getAdapterPosition() == 0) {
            tvTaskNumber.setTextColor(Color.parseColor("#353333"));
            tvTaskNumber.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            tvTaskNumber.setTextSize(23);
            tvTaskName.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            Glide.with(mContext).load(item.getIconUrl()).into(new ViewBackgroundTarget(rlTaskItem));

        } else {

            tvTaskNumber.setTextColor(Color.parseColor("#474444"));
            tvTaskNumber.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            tvTaskNumber.setTextSize(20);
            tvTaskName.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

            rlTaskItem.setBackground(null);
        }

        if (countProvider != null) {
            // Each route check is independent, and a route that matches none of them keeps "0".
            // The pickup dot appears only when the count is above 0 and the stored "has_new_order"
            // flag is true.
            if ("/pickup/pickuptask".equals(item.getAndroidRouter())) {
                tvTaskNumber.setText(countProvider.getPickupTaskCount() + "");
                if (countProvider.getPickupTaskCount() > 0) {
                    boolean isExist = ShareManager.getInstance().getBoolean("has_new_order");
                    if (isExist) {
                        ivPonit.setVisibility(View.VISIBLE);
                    }
                }
            }
            if ("/pickup/orderRecord".equals(item.getAndroidRouter())) {
                tvTaskNumber.setText(countProvider.getOrderRecordCount() + "");
            }
            if ("/pickup/orderRecord/unPaylist".equals(item.getAndroidRouter())) {
                tvTaskNumber.setText(countProvider.getUnPaidOrderCount() + "");
            }
            if ("/h5page/receivingTracking".equals(item.getAndroidRouter())) {
                tvTaskNumber.setText(countProvider.getReceivingTrackingCount() + "");
            }
            if ("/delivery/deliveryTask".equals(item.getAndroidRouter())) {
                tvTaskNumber.setText(countProvider.getDeliveryTaskCount() + "");
            }
            if ("/delivery/deliveryTask/problemlist".equals(item.getAndroidRouter())) {
                tvTaskNumber.setText(countProvider.getDeliveryProblemCount() + "");
            }
            if ("/delivery/deliveryTask/signlist".equals(item.getAndroidRouter())) {
                tvTaskNumber.setText(countProvider.getDeliverySignCount() + "");
            }
            if ("/h5page/arrivedNoDelivery".equals(item.getAndroidRouter())) {
                tvTaskNumber.setText(countProvider.getArrivedNoDeliveryCount() + "");
            }
        }


        // The position is read when the click happens, so moves after binding are respected, but
        // the item is the one captured at bind time. After a removal the position can be
        // RecyclerView.NO_POSITION (-1).
        holder.itemView.findViewById(R.id.rlTaskItem).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onTaskClick(holder.getAdapterPosition(), item);
                }
            }
        });

    }

    public void setClickListener(TaskClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Rebinds every visible tile, which reads the provider's counts again; the call is
     * synchronized on the adapter itself.
     */
    public void refresh() {
        synchronized (this) {
            notifyDataSetChanged();
        }
    }


    /**
     * Receives the tile's position and its HomeItemBean when a tile is tapped.
     */
    public interface TaskClickListener {

        void onTaskClick(int position, HomeItemBean homeItemBean);
    }

    public void setCountProvider(TaskCountProvider countProvider) {
        this.countProvider = countProvider;
    }

    /**
     * Each getter supplies the count for one router path matched in bindTask. Its results are read
     * only when a tile is bound or refreshed.
     */
    interface TaskCountProvider {
        int getPickupTaskCount();

        int getOrderRecordCount();

        int getUnPaidOrderCount();

        int getReceivingTrackingCount();

        int getDeliveryTaskCount();

        int getDeliveryProblemCount();

        int getDeliverySignCount();

        int getArrivedNoDeliveryCount();
    }


}
