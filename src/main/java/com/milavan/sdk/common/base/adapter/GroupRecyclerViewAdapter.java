/*
 * Shows a list fetched over the network in a RecyclerView, with an optional block of header rows
 * before it and footer rows after it. setData and reset send a Volley request built from the
 * subclass's URL and parameters; the response is parsed by the subclass and replaces the list.
 * Adapter positions map to header, body or footer rows by counting, and each header or footer
 * position is packed into its view type as a flag bit so onCreateViewHolder can recover it. An
 * attached SwipeRefreshLayout stops spinning when a request finishes.
 */
package com.milavan.sdk.common.base.adapter;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.ViewGroup;

import com.android.volley.toolbox.JsonObjectRequest;
import com.milavan.sdk.CourierSDK;
import com.milavan.sdk.common.base.BaseViewHolder;
import com.milavan.sdk.common.base.CPJsonObjectRequest;
import com.milavan.sdk.common.module.ResultList;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONObject;

/**
 * header，footer用于对组内列表的设计扩展。比如footer展示 --滑到底部了，可以用来做一些小提示。
 */
public abstract class GroupRecyclerViewAdapter<T> extends BaseRecyclerViewAdapter {
    /**
     * Holds only body rows; header and footer rows are counted, not stored here.
     */
    private ArrayList<T> list = new ArrayList<>();
    private SwipeRefreshLayout swipeRefreshLayout;

    public void setSwipeRefreshLayout(SwipeRefreshLayout swipeRefreshLayout) {
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    /**
     * The array is shown at once and a fresh request is then started, so the response later
     * replaces this content.
     */
    public void setData(T[] datas){
        list.clear();
        sortList(list,datas);
        notifyDataSetChanged();
        reset();
    }

    /**
     * Total rows are headers, then body, then footers; for example 2 headers, 5 items and 1 footer
     * give 8.
     */
    @Override
    public final int getItemCount() {
        int itemCount = 0;
        if (hasHeaderViewHolder()) {
            itemCount += getHeaderViewCount();
        }
        if (hasFooterViewHolder()) {
            itemCount += getFooterViewCount();
        }
        itemCount += list.size();
        return itemCount;
    }

    /**
     * With 2 headers and 5 items, position 1 gives 0x10000001, position 4 is body index 2 and
     * gives 16, and position 7 is footer offset 0 and gives 0x01000000. The value 16 has neither
     * flag bit, so it cannot be taken for a header or footer type.
     */
    @Override
    public final int getItemViewType(int position) {
        if (hasHeaderViewHolder() && isPositionInHeaderRange(position)) {
            return getViewTypeForHeader(position);
        } else if (hasFooterViewHolder() && isPositionInFooterRange(position)) {
            return getViewTypeForFooter(position);
        } else {
            if (hasHeaderViewHolder()) {
                position -= getHeaderViewCount();
            }
            if (position < list.size()) {
                //body item view type
                return 16;
            }
        }
        throw new RuntimeException("unknown item view type for position:" + position);
    }

    /**
     * Header and footer holders are marked not recyclable, so each is built anew rather than
     * reused for another row.
     */
    @Override
    public final BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder viewHolder;
        if (isHeaderViewType(viewType)) {
            viewHolder = createHeaderViewHolder(parent, getPositionForHeaderViewType(viewType));
            viewHolder.setIsRecyclable(false);
        } else if (isFooterViewType(viewType)) {
            viewHolder = createFooterViewHolder(parent, getPositionForFooterViewType(viewType));
            viewHolder.setIsRecyclable(false);
        } else {
            viewHolder = onCreateItemViewHolder(parent.getContext(),parent);
        }
        return viewHolder;
    }

    /**
     * Headers get the raw adapter position, footers their offset past the body, and body rows
     * their list index after subtracting the header count.
     */
    @Override
    public final void onBindViewHolder(BaseViewHolder holder, int position) {
        if (isPositionInHeaderRange(position)){
            onBindHeaderViewHolder(holder, position);
            return;
        }
        if (isPositionInFooterRange(position)) {
            onBindFooterViewHolder(holder, getOffsetForFootPosition(position));
            return;
        }
        switch (getItemViewType(position)) {
            case 16: {
                onBindItemViewHolder(holder, position - getHeaderViewCount());
                break;
            }
        }
    }
    /**
     * Ids are just positions, so an id follows the row slot, not the data in it.
     */
    @Override
    public final long getItemId(int i) {
        return i;
    }

    public GroupRecyclerViewAdapter() {
        super();

    }
    /**
     * A null result leaves the list unchanged but still refreshes the view.
     */
    protected void setResultList(ResultList<T> resultList){
        if (resultList != null) {
            list.clear();
            sortList(list,resultList.getListData());
        }
        notifyDataSetChanged();
    }
    /**
     * Callers get a read-only view of the live list, so it reflects later changes.
     */
    public List<T> getList(){
        return Collections.unmodifiableList(list);
    }
    /**
     * The position is a list index, not an adapter position; an index outside the list makes set
     * throw.
     */
    public void updateItem(T data, int position) {
        if (data != null) {
            list.set(position, data);
            notifyDataSetChanged();
        }
    }
    protected abstract BaseViewHolder onCreateItemViewHolder(Context context, ViewGroup viewType);
    protected abstract void onBindItemViewHolder(BaseViewHolder holder, int position);
    protected abstract String getResponseUrl();

    protected abstract TreeMap<String,String> getRequestParams();
    protected abstract ResultList<T> parseJSONObject2ResultList(JSONObject response);

    /**
     * Non-null only while a request is in flight; getData uses it to refuse a second request.
     */
    JsonObjectRequest request;

    /**
     * Cancelling first keeps an older response from overwriting the newer one.
     */
    public void reset() {
        abortIfRequsting();
        getData();
    }
    /**
     * Cancels every request on the shared queue that carries the tag, not only this adapter's.
     */
    public void abortIfRequsting(){
        if (request!=null){
            CourierSDK.instance().requestQueue().cancelAll("group_request");
            request=null;
        }
    }
    /**
     * Returns false without doing anything when a request is already pending.
     */
    public boolean getData() {
        if (request == null) {
            request = CPJsonObjectRequest.generatorLKJsonObjectRequest(getResponseUrl(), getRequestParams(), new DefaultResponseListener(){
                @Override
                public void onResponse(JSONObject response) {
                    ResultList<T> resultList = parseJSONObject2ResultList(response);
                    GroupRecyclerViewAdapter.this.setResultList(resultList);
                }

                @Override
                public void onFinishJobs() {
                    GroupRecyclerViewAdapter.this.onRequestFinished();
                    // Clearing the field allows the next getData call to send a request.
                    GroupRecyclerViewAdapter.this.request = null;
                }
            });
            // The tag is what abortIfRequsting cancels by; caching is off so each call hits the
            // network.
            request.setTag("group_request");
            request.setShouldCache(false);
            CourierSDK.instance().requestQueue().add(request);
            return true;
        }
        return false;
    }

    //如果子类有特别的排序需求请override。默认原样返回。不排序。
    protected void sortList(ArrayList<T> list ,T[] initData){
        // Null or empty input adds nothing, so the list stays empty after the clear in the
        // callers.
        if (initData!=null&&initData.length>0){
            list.addAll(Arrays.asList(initData));
        }
    }


    //HEADERVIEW_START------------->
    protected int getHeaderViewCount() {
        return 0;
    }
    //使用静态常量的话，必须要保证返回的值不冲突。
    private int getPositionForHeaderViewType(int viewType) {
        // Clears both flag bits 0x10000000 and 0x01000000, leaving the position packed into the
        // low bits.
        return viewType & 0xeeffffff;
    }

    protected void onBindHeaderViewHolder(BaseViewHolder holder, int position) {

    }

    protected BaseViewHolder onCreateHeaderViewHolder(ViewGroup parent, int position) {
        return null;
    }

    private boolean isPositionInHeaderRange(int position) {
        // Holds for positions 0 to count minus 1; with a count of zero it is never true.
        return getHeaderViewCount() > position;
    }

    private BaseViewHolder createHeaderViewHolder(ViewGroup parent, int position) {
        BaseViewHolder holder = onCreateHeaderViewHolder(parent, position);
        if (holder == null) {
            throw new RuntimeException("postion = " + position + ":HeaderViewHolder can't be null");
        }
        return holder;
    }

    private int getViewTypeForHeader(int position) {
        // Position 3 becomes 0x10000003; positions must stay below 0x01000000 to leave the flag
        // bits intact.
        return 0x10000000 | position;
    }

    private boolean isHeaderViewType(int viewType) {
        // Testing both flag bits together separates header types from footer types and from the
        // body type 16.
        final int ITEM_TYPE_HEADER_MASK = 0x11000000;
        return hasHeaderViewHolder() && ((viewType & ITEM_TYPE_HEADER_MASK) == 0x10000000);
    }

    private boolean hasHeaderViewHolder() {
        return getHeaderViewCount() > 0;
    }

    //<-------------HEADERVIEW_END

    protected int getFooterViewCount() {
        return 0;
    }

    private int getOffsetForFootPosition(int position) {

        // With 2 headers and 5 items, adapter position 7 gives footer offset 0 and position 6
        // gives -1.
        return position - getHeaderViewCount() - list.size();
    }

    private boolean isFooterViewType(int viewType) {
        final int ITEM_TYPE_FOOTER_MASK = 0x11000000;
        // A footer type has only the lower flag bit of the two set.
        return hasFooterViewHolder() && ((viewType & ITEM_TYPE_FOOTER_MASK) == 0x1000000);
    }

    private int getPositionForFooterViewType(int viewType) {
        return viewType & 0xeeffffff;
    }

    private int getViewTypeForFooter(int position) {
        int offset = getOffsetForFootPosition(position);
        if (offset < 0) {
            throw new RuntimeException("unknown footer view type for position:" + position);
        }
        // Offset 0 becomes 0x01000000; a negative offset is rejected first, since it would set
        // high bits.
        return 0x1000000 | offset;
    }

    private boolean isPositionInFooterRange(int position) {
        position = getOffsetForFootPosition(position);
        // The offset must fall between 0 and footer count minus 1, so body and header positions
        // are excluded.
        return position >= 0 && getFooterViewCount() > position;
    }

    private boolean hasFooterViewHolder() {
        return getFooterViewCount() > 0;
    }

    private BaseViewHolder createFooterViewHolder(ViewGroup parent, int position) {
        BaseViewHolder vh = onCreateFooterViewHolder(parent, position);
        if (vh == null) {
            throw new RuntimeException("postion = " + position + ":FooterViewHolder can't be null");
        }
        return vh;
    }

    protected BaseViewHolder onCreateFooterViewHolder(ViewGroup parent, int position) {
        return null;
    }

    protected void onBindFooterViewHolder(BaseViewHolder holder, int position) {
    }

    /**
     * Called from the request's finish callback; an override that skips super leaves the refresh
     * indicator spinning.
     */
    protected void onRequestFinished() {
        if (swipeRefreshLayout!=null){
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onViewRecycled(BaseViewHolder holder) {
        super.onViewRecycled(holder);
    }

}
