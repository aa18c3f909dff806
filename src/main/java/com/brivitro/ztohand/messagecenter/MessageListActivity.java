/*
 * Shows a paged list of messages of one type, chosen by the "msg_type" intent extra, and opens a
 * web detail page when a row is tapped. initView sets the title, creates the repository, builds
 * the RecyclerView and then loads page 1. initRecyclerView must run first because the load
 * callbacks use scrollListener and adapter. loadMessages fetches page pageNo: page 1 replaces the
 * lists and later pages append to them, with pull-to-refresh resetting to page 1 and endless
 * scrolling computing the next page. rspMessages holds the raw server beans and items the display
 * beans built from them, kept in the same order so a tapped adapter position indexes both.
 */
package com.brivitro.ztohand.messagecenter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.evrovel.zto.sys.R;
import com.brivitro.base.ui.ZZTActivity;
import com.brivitro.base.utils.AccountUtil;
import com.brivitro.base.utils.DateUtil;
import com.brivitro.ztohand.api.entity.request.ReaMessageBean;
import com.brivitro.ztohand.messagecenter.model.MessageListAdapterBean;
import com.brivitro.ztohand.messagecenter.model.response.RspMessageBean;
import com.brivitro.ztohand.ui.widget.EndlessRecyclerOnScrollListener;
import com.brivitro.ztohand.web.WebLauncher;
import com.brivitro.ztohand.web.WebUrls;
import com.brivitro.ztohand.web.oldweb.WebActivity;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MessageListActivity extends ZZTActivity {

    @BindView(R.id.messageCenter_recyerView)
    RecyclerView recyclerView;

    @BindView(R.id.message_refreshLayout)
    SwipeRefreshLayout refuseRefreshLayout;

    public static final int TYPE_QUESTION = 1;  // 问题件
    public static final int TYPE_2 = 2;
    public static final int TYPE_ANNOUNCEMENT = 3;      // 系统公告
    public static final int TYPE_HEADLINE = 4;         // 头条公告
    /**
     * TYPE_6 has its own detail URL in openMessageDetail, while TYPE_2 and TYPE_7 get the default
     * title and no detail page.
     */
    public static final int TYPE_6 = 6;
    public static final int TYPE_7 = 7;

    /**
     * Stays 0 only when there is no intent; with an intent but no extra it becomes TYPE_QUESTION.
     */
    private int msgType = 0;

    MessageRepository messageRepository;
    /**
     * Parallel lists: element i of rspMessages is the source of element i of items, and both are
     * cleared and filled together in loadMessages.
     */
    List<RspMessageBean> rspMessages = new ArrayList<>();
    List<MessageListAdapterBean> items = new ArrayList<>();
    MessageListAdapter adapter;

    EndlessRecyclerOnScrollListener scrollListener;

    /**
     * pageSize is not sent with the request; it only converts the number of loaded rows into the
     * next page number.
     */
    int pageNo = 1, pageSize = 20;

    @Override
    public int getContentViewId() {
        return R.layout.activity_messagelist;
    }

    @Override
    public void initView(Bundle arg0) {
        if (getIntent() != null) {
            msgType = getIntent().getIntExtra("msg_type", MessageListActivity.TYPE_QUESTION);
        }
        initTitleBar(getTitleForType(msgType));
        messageRepository = new MessageRepository();

        initRecyclerView();
        loadMessages();
    }

    private void setRefreshing(boolean isRefreshing) {
        refuseRefreshLayout.setRefreshing(isRefreshing);
    }

    private void initRecyclerView() {

        refuseRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts at page 1 and clears the scroll listener's no-more state before
                // reloading; the success handler then replaces both lists.
                pageNo = 1;
                scrollListener.reset();
                loadMessages();
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {

            private GestureDetector.SimpleOnGestureListener simpleOnGestureListener = new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    View childView = recyclerView.findChildViewUnder(e.getX(), e.getY());
                    if (childView != null) {
                        // The layout position indexes rspMessages directly, which holds because
                        // items and rspMessages stay aligned.
                        int position = recyclerView.getChildLayoutPosition(childView);
                        // 此处做点击事件
                        openMessageDetail(position);
                    }
                    return true;
                }
            };

            GestureDetector gestureDetector = new GestureDetector(MessageListActivity.this, simpleOnGestureListener);

            @Override
            public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, MotionEvent e) {
                // The detector only observes events and false is returned, so the RecyclerView
                // still scrolls and flings normally while single taps are recognised.
                gestureDetector.onTouchEvent(e);
                return false;
            }

            @Override
            public void onTouchEvent(@NonNull RecyclerView rv, MotionEvent e) {
            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
            }
        });
        scrollListener = new EndlessRecyclerOnScrollListener((LinearLayoutManager) recyclerView.getLayoutManager()) {
            @Override
            public void onLoadMore(int allItemCount) {
                // Derives the page from the rows already shown, e.g. 40 loaded rows with pageSize
                // 20 give page 3; a partly filled last page, such as 45 rows, also gives 3.
                pageNo = allItemCount / pageSize + 1;
                loadMessages();
            }

            @Override
            public void onNoMoreData() {
                toastLong(getString(R.string.string_pull_more));
            }
        };
        recyclerView.addOnScrollListener(scrollListener);
        adapter = new MessageListAdapter(this, items, msgType);
        recyclerView.setAdapter(adapter);
    }

    private String getTitleForType(int type) {
        String title;
        switch (type) {
            case TYPE_QUESTION:
                title = "问题件消息";
                break;
            case TYPE_ANNOUNCEMENT:
                title = "系统公告";
                break;
            case TYPE_HEADLINE:
                title = "头条";
                break;
            default:
                title = "系统消息";
                break;
        }
        return title;
    }

    /**
     * Captured once when the activity is created, so "today" in toAdapterBean means the creation
     * day even if the list stays open past midnight.
     */
    private Date today = new Date();

    private MessageListAdapterBean toAdapterBean(RspMessageBean bean) {
        String time, title, typeName, content;

        long longValue = Long.valueOf(bean.getGmtCreated());
        Date date = new Date(longValue);

        // A message created on the same calendar day as today shows only its hour and minute; any
        // other day shows its date.
        if (DateUtil.formatYMD(today).equals(DateUtil.formatYMD(date))) {
            time = DateUtil.formatHM(date);
        } else {
            time = DateUtil.formatYMD(date);
        }

        // 1 equals TYPE_QUESTION: question messages use the bill code as title and prefix the
        // reason label, while other types use the message title and the sub-type in brackets.
        if (msgType == 1) {
            title = bean.getBillCode();
            typeName = "";
            content = "问题原因：" + bean.getMessContent();
        } else {
            title = bean.getMessTitle();
            typeName = "[" + bean.getSubType() + "]";
            if (TextUtils.isEmpty(typeName)) {
                typeName = "[其他]";
            }
            content = bean.getMessContent();
        }
        MessageListAdapterBean listAdapterBean = new MessageListAdapterBean();
        listAdapterBean.setTime(time);
        listAdapterBean.setTitle(title);
        listAdapterBean.setTypeName(typeName);
        listAdapterBean.setContent(content);
        return listAdapterBean;
    }

    final void loadMessages() {

        ReaMessageBean bean = new ReaMessageBean();
        bean.setOperaType("select");
        bean.setPageNo(pageNo);
        // The type is sent as a string, e.g. 3 becomes "3"; no page size is set on the request.
        bean.setType(msgType + "");
        messageRepository.fetch(bean, new IBusinessListener<MessageResp>() {

            @Override
            public void success(IZTOTask task, MessageResp tt) {
                setRefreshing(false);
                List<RspMessageBean> data = tt.getData();
                // For later pages an empty or null result marks the end via hasNoMore and leaves
                // the list untouched; otherwise rows are appended in server order.
                if (pageNo != 1) {
                    // 加载更多
                    if (data == null || data.size() == 0) {
                        // 没有数据了
                        scrollListener.hasNoMore(true);
                    } else {
                        rspMessages.addAll(data);
                        for (RspMessageBean rspMessage : data) {
                            items.add(toAdapterBean(rspMessage));
                        }
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    // Page 1 clears both lists even when the server returns nothing, so an empty
                    // result empties the screen; reset then re-enables load-more.
                    rspMessages.clear();
                    items.clear();
                    //刷新
                    if(data != null && data.size() > 0) {
                        rspMessages.addAll(data);
                        for (RspMessageBean rspMessage : data) {
                            items.add(toAdapterBean(rspMessage));
                        }
                    }
                    adapter.notifyDataSetChanged();
                    scrollListener.reset();
                }
            }

            @Override
            public void error(IZTOTask task, ZTORetError ret) {
                // Both failure paths stop the refresh spinner so a failed pull does not leave it
                // spinning, then show the server's message.
                setRefreshing(false);
                toast(ret.getRetInfo());
            }

            @Override
            public void aborted(IZTOTask task, ZTOBusinessException e) {
                setRefreshing(false);
                toast(e.getErrorInfo());
            }
        });
    }

    /**
     * 跳转详情
     *
     * @param position
     */
    final void openMessageDetail(int position) {
        // Each URL is the base from WebUrls plus the online openId and either the bill code or the
        // message id of the tapped row. Question details open through WebLauncher and the others
        // through WebActivity, while types without a case open nothing.
        switch (msgType) {
            case TYPE_QUESTION:
                WebLauncher.launch((Context) this, getTitleForType(msgType)
                        , WebUrls.QUESTION_DETAIL + "?openId=" + AccountUtil.getOnlineOpenId()
                                + "&billCode=" + rspMessages.get(position).getBillCode());
                break;
            case TYPE_HEADLINE:
            case TYPE_ANNOUNCEMENT:
                WebActivity.launch(this, getTitleForType(msgType)
                        , WebUrls.NOTICE_DETAIL + "?openId=" + AccountUtil.getOnlineOpenId()
                                + "&id=" + rspMessages.get(position).getId());
                break;
            case TYPE_6:
                WebActivity.launch(this, getTitleForType(msgType)
                        , WebUrls.TYPE_6_DETAIL + "?openId=" + AccountUtil.getOnlineOpenId()
                                + "&id=" + rspMessages.get(position).getId());
                break;
        }
    }
}
