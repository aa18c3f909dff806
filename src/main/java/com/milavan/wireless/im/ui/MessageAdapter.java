package com.milavan.wireless.im.ui;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.milavan.wireless.im.message.Message;
import com.milavan.wireless.im.ui.viewholder.UserViewHolder;
import com.milavan.wireless.im.ui.viewholder.ViewHolderFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * The messages of a conversation, oldest first, each drawn by the holder its type and side get
 * from the factory.
 */
public class MessageAdapter extends RecyclerView.Adapter<UserViewHolder> {
    private final List<Message> messages = new ArrayList<>();
    private ViewHolderFactory factory;

    public void setFactory(ViewHolderFactory factory) {
        this.factory = factory;
    }

    public List<Message> getMessages() {
        return messages;
    }

    public void setMessages(List<Message> list) {
        messages.clear();
        messages.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    @Override
    public int getItemViewType(int position) {
        return factory.getViewType(messages.get(position));
    }

    @Override
    public UserViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return factory.getCreator(viewType).build(LayoutInflater.from(parent.getContext()), parent);
    }

    @Override
    public void onBindViewHolder(UserViewHolder holder, int position) {
        holder.bind(messages.get(position));
    }
}
