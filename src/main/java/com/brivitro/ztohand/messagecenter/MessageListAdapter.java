package com.brivitro.ztohand.messagecenter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evrovel.zto.sys.R;
import com.brivitro.ztohand.messagecenter.model.MessageListAdapterBean;

import java.util.List;

/**
 * 消息列表：时间、标题、类型和内容；问题件消息不显示类型
 */
public class MessageListAdapter extends RecyclerView.Adapter<MessageListAdapter.Holder> {

    private final Context context;
    private final List<MessageListAdapterBean> items;
    private final int msgType;

    public MessageListAdapter(Context context, List<MessageListAdapterBean> items, int msgType) {
        this.context = context;
        this.items = items;
        this.msgType = msgType;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_message_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        MessageListAdapterBean bean = items.get(position);
        holder.time.setText(bean.getTime());
        holder.title.setText(bean.getTitle());
        holder.typeName.setText(bean.getTypeName());
        holder.typeName.setVisibility(msgType == MessageListActivity.TYPE_QUESTION ? View.GONE : View.VISIBLE);
        holder.content.setText(bean.getContent());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static final class Holder extends RecyclerView.ViewHolder {
        final TextView time;
        final TextView title;
        final TextView typeName;
        final TextView content;

        Holder(View itemView) {
            super(itemView);
            time = itemView.findViewById(R.id.tv_message_time);
            title = itemView.findViewById(R.id.tv_message_title);
            typeName = itemView.findViewById(R.id.tv_message_type);
            content = itemView.findViewById(R.id.tv_message_content);
        }
    }
}
