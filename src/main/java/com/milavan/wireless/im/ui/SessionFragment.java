package com.milavan.wireless.im.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.milavan.wireless.im.IMServiceEngine;
import com.milavan.wireless.im.conversation.Conversation;
import com.milavan.wireless.im.conversation.receiver.ConversationChangeListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The conversation list of the logged-in user, kept up to date while shown; opening it pulls what
 * is new from the server.
 */
public class SessionFragment extends Fragment {

    private static final int PAGE_SIZE = 100;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private SessionAdapter adapter;
    private SessionAdapter.OnItemClick onItemClick;
    private SessionAdapter.OnSortListener sortListener;
    private View emptyView;

    private final ConversationChangeListener changeListener = new ConversationChangeListener() {
        @Override
        public void onChange(List<Conversation> conversations) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    refresh();
                }
            });
        }
    };

    public void setOnItemClick(SessionAdapter.OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    public void setSortListener(SessionAdapter.OnSortListener sortListener) {
        this.sortListener = sortListener;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.im_session_fragment, container, false);
        ListView list = (ListView) root.findViewById(R.id.im_session_list);
        emptyView = root.findViewById(R.id.im_session_empty);
        adapter = new SessionAdapter(inflater.getContext());
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (onItemClick != null) {
                    onItemClick.onClick(adapter.getItem(position));
                }
            }
        });
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (IMServiceEngine.isInitSuccess()) {
            IMServiceEngine.getInstance().getConversationService().addConversationChangeListener(changeListener);
            refresh();
            IMServiceEngine.getInstance().sync();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (IMServiceEngine.isInitSuccess()) {
            IMServiceEngine.getInstance().getConversationService().removeConversationChangeListener(changeListener);
        }
    }

    /**
     * Reloads the list from the database.
     */
    public void refresh() {
        if (adapter == null || !IMServiceEngine.isInitSuccess()) {
            return;
        }
        List<Conversation> conversations = new ArrayList<>(
                IMServiceEngine.getInstance().getConversationService().createLoader().querySession(0, PAGE_SIZE));
        if (sortListener != null) {
            sortListener.afterSort(conversations);
        }
        adapter.setConversations(conversations);
        emptyView.setVisibility(conversations.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
