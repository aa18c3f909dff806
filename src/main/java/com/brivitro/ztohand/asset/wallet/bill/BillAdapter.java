package com.brivitro.ztohand.asset.wallet.bill;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brivitro.ztohand.api.entity.other.EnchashRecordData;
import com.evrovel.zto.sys.R;

import java.util.List;

/**
 * 钱包账单列表：每条显示金额、时间与流水号，点击交给 OnItemClickListener。
 * 列表就是调用方传入的 list，调用方改动后刷新即可。
 */
public class BillAdapter extends RecyclerView.Adapter<BillAdapter.Holder> {

    public interface OnItemClickListener {
        void onItemClick(View view, int position, EnchashRecordData record);
    }

    private final Context context;
    private final List<EnchashRecordData> records;
    /** 列表所在的页面（如 CashRegister 收银） */
    private final String from;
    private OnItemClickListener onItemClickListener;

    public BillAdapter(Context context, List<EnchashRecordData> records, String from) {
        this.context = context;
        this.records = records;
        this.from = from;
    }

    public String getFrom() {
        return from;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_wallet_bill, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        EnchashRecordData record = records.get(position);
        holder.money.setText(record.getTransMoney());
        holder.time.setText(record.getTransTime());
        holder.code.setText(record.getTransCode());
        holder.itemView.setOnClickListener(v -> {
            int at = holder.getAdapterPosition();
            if (onItemClickListener != null && at != RecyclerView.NO_POSITION) {
                onItemClickListener.onItemClick(v, at, records.get(at));
            }
        });
    }

    @Override
    public int getItemCount() {
        return records.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView money;
        final TextView time;
        final TextView code;

        Holder(View itemView) {
            super(itemView);
            money = itemView.findViewById(R.id.tv_bill_money);
            time = itemView.findViewById(R.id.tv_bill_time);
            code = itemView.findViewById(R.id.tv_bill_code);
        }
    }
}
