package com.brivitro.ztohand.realname.history;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evrovel.zto.sys.R;

import java.util.List;

/**
 * Rows of the real-name history: bill code, sender, time and result. A long press copies the bill
 * code, a tap opens the parcel query.
 */
public class RealNameHistoryAdapter extends RecyclerView.Adapter<RealNameHistoryAdapter.RecordHolder> {

    final Context context;
    private final List<RecordBean> records;

    public RealNameHistoryAdapter(Context context, List<RecordBean> records) {
        this.context = context;
        this.records = records;
    }

    @Override
    public RecordHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecordHolder(LayoutInflater.from(context).inflate(R.layout.item_realname_history, parent, false));
    }

    @Override
    public void onBindViewHolder(RecordHolder holder, int position) {
        RecordBean bean = records.get(position);
        holder.billCode.setText(bean.getBillCode());
        holder.senderName.setText(bean.getSenderName());
        holder.time.setText(bean.getCheckDate());
        holder.status.setText(bean.isSuccess() ? "实名成功" : "实名失败");
        holder.itemView.setOnLongClickListener(new RealNameHistoryAdapter$1(this, holder));
        holder.itemView.setOnClickListener(new RealNameHistoryAdapter$2(this, bean));
        holder.query.setOnClickListener(new RealNameHistoryAdapter$3(this, bean));
    }

    @Override
    public int getItemCount() {
        return records == null ? 0 : records.size();
    }

    public static class RecordHolder extends RecyclerView.ViewHolder {
        final TextView billCode;
        final TextView senderName;
        final TextView time;
        final TextView status;
        final TextView query;

        RecordHolder(View itemView) {
            super(itemView);
            billCode = itemView.findViewById(R.id.tv_billcode);
            senderName = itemView.findViewById(R.id.tv_sender_name);
            time = itemView.findViewById(R.id.tv_time);
            status = itemView.findViewById(R.id.tv_status);
            query = itemView.findViewById(R.id.tv_query);
        }
    }

    /**
     * One real-name record as the server lists it.
     */
    public static class RecordBean {
        private String billCode;
        private String senderName;
        private String senderMobile;
        private String checkDate;
        private boolean success;

        public String getBillCode() {
            return billCode;
        }

        public String getSenderName() {
            return senderName;
        }

        public String getSenderMobile() {
            return senderMobile;
        }

        public String getCheckDate() {
            return checkDate;
        }

        public boolean isSuccess() {
            return success;
        }
    }
}
