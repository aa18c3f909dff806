package com.milavan.wireless.im.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.milavan.wireless.adapter.AdapterManager;
import com.milavan.wireless.adapter.img.IImageAdapter;
import com.milavan.wireless.im.conversation.Conversation;
import com.milavan.wireless.im.ui.util.DateUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of the conversation list: icon, title, last message, time and unread count.
 */
public class SessionAdapter extends BaseAdapter {

    public interface OnItemClick {
        void onClick(Conversation conversation);
    }

    /**
     * May reorder the conversations before they are shown.
     */
    public interface OnSortListener {
        void afterSort(List<Conversation> conversations);
    }

    private final LayoutInflater inflater;
    private final List<Conversation> conversations = new ArrayList<>();

    public SessionAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    public void setConversations(List<Conversation> list) {
        conversations.clear();
        conversations.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return conversations.size();
    }

    @Override
    public Conversation getItem(int position) {
        return conversations.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : inflater.inflate(R.layout.im_session_item, parent, false);
        Conversation conversation = getItem(position);
        ((TextView) view.findViewById(R.id.im_session_title)).setText(conversation.getTitle());
        ((TextView) view.findViewById(R.id.im_session_summary)).setText(conversation.getSummary());
        TextView time = (TextView) view.findViewById(R.id.im_session_time);
        time.setText(conversation.getGmtModified() == null ? "" : DateUtil.getDateString(conversation.getGmtModified().getTime()));
        TextView unread = (TextView) view.findViewById(R.id.im_session_unread);
        int count = conversation.getUnReadCount();
        unread.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        unread.setText(count > 99 ? "99+" : String.valueOf(count));
        ImageView icon = (ImageView) view.findViewById(R.id.im_session_icon);
        IImageAdapter imageAdapter = AdapterManager.getInstance().findAdapter(IImageAdapter.class);
        if (imageAdapter != null && !TextUtils.isEmpty(conversation.getSessionIcon())) {
            imageAdapter.loadImage(icon, conversation.getSessionIcon());
        } else {
            icon.setImageResource(R.drawable.im_session_default_icon);
        }
        return view;
    }
}
