/*
 * An abstract RecyclerView adapter for a paged list. It shows optional header rows, the loaded
 * items, optional footer rows, and one status row: an empty row, an error row with retry, or a
 * loading row. The constructor takes a NetworkLoader from getNetworkLoader(). Binding the loading
 * row calls loadNext(), which asks that loader for the page at nextIndex. Its callback feeds
 * setResultList(), setError() or onRequestFinished(). The fields list, nextIndex, isEnd and
 * isError drive both getItemCount() and getItemViewType(), so any change to them must be followed
 * by a notify call before the next layout.
 */
package com.milavan.sdk.common.base.adapter;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.milavan.sdk.common.base.BaseViewHolder;
import com.milavan.sdk.common.module.ResultList;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public abstract class ListRecyclerViewAdapter<T> extends BaseRecyclerViewAdapter
        implements NetworkDataSource {
    /**
     * Start index of the next page to request. 0 means the next page that arrives replaces the
     * list instead of being appended, because setResultList() clears the list first.
     */
    private long nextIndex = 0;
    /**
     * While false, a loading row follows the items, and binding it requests another page.
     */
    private boolean isEnd;
    /**
     * When set, the error row takes the place of the loading row, even if isEnd is also true.
     */
    private boolean isError;
    private String errorMsg;
    private ArrayList<T> list = new ArrayList<>();
    private String emptyMsg;
    /**
     * -1 means unset. Binding the empty row then skips the image, and emptyButtonResId works the
     * same way.
     */
    private int emptyImageResId = -1;
    private int emptyButtonResId = -1;
    private View.OnClickListener emptyButtonClickListener;
    private NetworkLoader mLoadListPresenter;
    private SwipeRefreshLayout swipeRefreshLayout;

    public void setSwipeRefreshLayout(SwipeRefreshLayout swipeRefreshLayout) {
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    /**
     * Every holder comes from onCreateViewHolder_2(), so the cast to BaseViewHolder holds.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        onBindViewHolder((BaseViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return onCreateViewHolder_2(parent, viewType);
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        onViewRecycled((BaseViewHolder) holder);
    }

    public ListRecyclerViewAdapter() {
        super();
        this.mLoadListPresenter = getNetworkLoader();
    }

    /**
     * Headers plus footers, then either one empty row or the items plus one status row while
     * loading or in error. For example, 1 header, 3 items, 2 footers, not ended: 1+2+3+1 = 7.
     * isEmpty() requires zero footers, so the empty row never shares the list with footers.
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
        if (isEmpty()) {
            itemCount++;
        } else {
            if (isError() || !isEnd()) {
                itemCount++;
            }
            itemCount += list.size();
        }
        return itemCount;
    }

    /**
     * Rows are laid out as headers, items, footers, then the status row. With 1 header, 3 items, 2
     * footers and the list not ended, position 0 is the header, 1–3 are items, 4–5 are footers
     * (offset 0–1), and 6 is the loading row. Header types are the position with bit 0x10000000
     * set. Footer types are the footer offset with bit 0x1000000 set.
     */
    @Override
    public final int getItemViewType(int position) {
        int viewType = 0;
        if (hasHeaderViewHolder() && isPositionInHeaderRange(position)) {
            viewType = getViewTypeForHeader(position);
        } else if (hasFooterViewHolder() && isPositionInFooterRange(position)) {
            viewType = getViewTypeForFooter(position);
        } else {
            if (hasHeaderViewHolder()) {
                position = position - getHeaderViewCount();
            }
            // A position past the items and past the footers is the status row. Its kind is chosen
            // in the order empty, error, then loading.
            if (position < list.size()) {
                T item = list.get(position);
                if (item instanceof IGroupItem) {
                    viewType = 65536;
                } else if (item instanceof DividerItem) {
                    viewType = 17;
                } else if (item instanceof DividerWithDescItem) {
                    viewType = 273;
                } else {
                    viewType = 16;
                }
            } else if (isEmpty()) {
                viewType = 4096;
            } else if (isError()) {
                viewType = 1048576;
            } else if (isEnd()) {
                // An ended list without error has no status row, so getItemCount() never reaches
                // here unless the two methods disagree.
                throw new RuntimeException("unknown item view type for position:" + position);
            } else {
                // loading row
                viewType = 0;
            }
        }
        return viewType;
    }

    /**
     * Header and footer holders are made non-recyclable. Type 16, and any type not matched above,
     * gets the subclass item holder. The group and divider hooks return null unless overridden, so
     * a list that holds those items needs the matching override.
     */
    public final BaseViewHolder onCreateViewHolder_2(ViewGroup parent, int viewType) {
        BaseViewHolder viewHolder;
        if (isHeaderViewType(viewType)) {
            viewHolder = createHeaderViewHolder(parent, getPositionForHeaderViewType(viewType));
            viewHolder.setIsRecyclable(false);
        } else if (isFooterViewType(viewType)) {
            viewHolder = createFooterViewHolder(parent, getPositionForFooterViewType(viewType));
            viewHolder.setIsRecyclable(false);
        } else if (viewType == 0) {
            viewHolder = new LoadingViewHolder(parent.getContext(), parent);
        } else if (viewType == 1048576) {
            viewHolder = new BaseRecyclerViewAdapter.ErrorViewHolder(parent.getContext(), parent);
        } else if (viewType == 4096) {
            viewHolder = new BaseRecyclerViewAdapter.EmptyViewHolder(parent.getContext(), parent);
        } else if (viewType == 65536) {
            viewHolder = onCreateGroupItemViewHolder(parent.getContext(), parent);
        } else if (viewType == 17) {
            viewHolder = onCreateDividerViewHolder(parent.getContext(), parent);
        } else if (viewType == 273) {
            viewHolder = onCreateDividerDescViewHolder(parent.getContext(), parent);
        } else {
            viewHolder = onCreateItemViewHolder(parent.getContext(), parent);
        }

        return viewHolder;
    }

    protected BaseViewHolder onCreateDividerDescViewHolder(Context context, ViewGroup parent) {
        return null;
    }

    protected BaseViewHolder onCreateDividerViewHolder(Context context, ViewGroup parent) {
        return null;
    }

    protected BaseViewHolder onCreateGroupItemViewHolder(Context context, ViewGroup parent) {
        return null;
    }

    /**
     * Header rows get their raw position, and footer rows get their footer offset. Item and group
     * rows get the position minus the header count, which is their index in the list. Divider rows
     * (type 17) and the loading row bind nothing to the holder.
     */
    public final void onBindViewHolder(BaseViewHolder holder, int position) {
        if (isPositionInHeaderRange(position)) {
            onBindHeaderViewHolder(holder, position);
            return;
        }
        if (isPositionInFooterRange(position)) {
            onBindFooterViewHolder(holder, getOffsetForFootPosition(position));
            return;
        }

        switch (getItemViewType(position)) {
            case 4096: {
                ((EmptyViewHolder) holder).setEmptyText(emptyMsg);
                if (emptyImageResId != -1) {
                    ((EmptyViewHolder) holder).setEmptyImageRes(emptyImageResId);
                }
                if (emptyButtonResId != -1) {
                    ((EmptyViewHolder) holder).setEmptyButton(emptyButtonResId, emptyButtonClickListener);
                }
                break;
            }

            case 1048576: {
                ((BaseRecyclerViewAdapter.ErrorViewHolder) holder).setRetry(errorMsg, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        retry();
                    }
                });
                break;
            }

            case 0: {
                // Reaching the loading row while scrolling is what triggers the next page request.
                loadNext();
                break;
            }
            case 16: {
                onBindItemViewHolder(holder, position - getHeaderViewCount());
                break;
            }
            case 273: {
                onBindDividerDescViewHolder(holder);
                break;
            }
            case 65536: {
                onBindGroupViewHolder(holder, position - getHeaderViewCount());
                break;
            }
            default:
                break;
        }
    }

    protected void onBindDividerDescViewHolder(BaseViewHolder holder) {

    }

    protected void onBindGroupViewHolder(BaseViewHolder holder, int position) {

    }

    /**
     * Ids are positions, so they change when items are inserted or removed before them.
     */
    @Override
    public final long getItemId(int position) {
        return position;
    }

    protected abstract BaseViewHolder onCreateItemViewHolder(Context context, ViewGroup parent);

    protected abstract void onBindItemViewHolder(BaseViewHolder holder, int position);

    /**
     * A null result still clears the list when nextIndex is 0, and still notifies, but leaves
     * isEnd and nextIndex unchanged.
     */
    protected void setResultList(ResultList<T> resultList) {
        if (nextIndex == 0) {
            list.clear();
        }
        if (resultList != null) {
            sortList(list, resultList.getListData());
            isEnd = resultList.isEnd();
            nextIndex = resultList.getNextIndex();
        }
        notifyDataSetChanged();
    }

    /**
     * Always replaces the list, and leaves nextIndex and isEnd as they are.
     */
    protected void setTabResultList(ResultList<T> resultList) {
        list.clear();
        if (resultList != null) {
            sortList(list, resultList.getListData());
        }
        notifyDataSetChanged();
    }

    public List<T> getList() {
        // A read-only view of the live list, so later changes show through it.
        return Collections.unmodifiableList(list);
    }

    protected boolean isEmpty() {
        // Before the end, an empty list shows a loading row instead of the empty row.
        return isEnd && list.size() == 0 && getFooterViewCount() == 0;
    }

    public boolean isLoading() {
        return mLoadListPresenter.isLoading();
    }

    public boolean isEnd() {
        return isEnd;
    }

    public boolean isError() {
        return isError;
    }

    /**
     * Does not notify, so the caller must refresh the adapter itself.
     */
    public void setEnd(boolean isEnd) {
        this.isEnd = isEnd;
    }

    public long getNextIndex() {
        return nextIndex;
    }

    public void setEmptyMsg(String msg) {
        emptyMsg = msg;
    }

    public void setEmptyImageRes(int resId) {
        emptyImageResId = resId;
    }

    public void setEmptyButton(int emptyButtonResId, View.OnClickListener emptyButtonClickListener) {
        this.emptyButtonResId = emptyButtonResId;
        this.emptyButtonClickListener = emptyButtonClickListener;
    }

    public void setError(String msg) {
        isError = true;
        errorMsg = msg;
        notifyDataSetChanged();
    }

    public void retry() {
        isError = false;
        // When no page has been accepted yet, isEnd is cleared so the count includes a loading row
        // again. With nextIndex > 0 and isEnd true, only the error row disappears.
        if (nextIndex == 0) {
            isEnd = false;
        }
        notifyDataSetChanged();
    }

    /**
     * Aborts any request in flight and restarts paging at 0. With refresh, the items are cleared
     * and the load starts once the loading row binds. Without it, the old items stay visible under
     * the swipe spinner until the first page arrives; setResultList() then replaces them because
     * nextIndex is 0, and isEnd keeps its old value until then.
     */
    public void reset(boolean refresh) {
        mLoadListPresenter.abortIfRequesting();

        nextIndex = 0;
        isError = false;
        errorMsg = null;
        if (refresh) {
            list.clear();
            isEnd = false;
            notifyDataSetChanged();
        } else {
            if (swipeRefreshLayout != null) {
                swipeRefreshLayout.setRefreshing(true);
            }
            loadNext();
        }
    }

    /**
     * Removes only the first item equal to object. The adapter position is shifted by the header
     * count. When the removal makes the list empty, a full refresh is used, because the empty row
     * replaces the items.
     */
    public void removeItem(T object, boolean updateUi) {
        int index = -1;
        for (int i = 0; i < list.size(); i++) {
            T item = list.get(i);
            if (item.equals(object)) {
                index = i;
                break;
            }
        }
        if (index > -1) {
            list.remove(index);
            if (updateUi) {
                if (isEmpty()) {
                    notifyDataSetChanged();
                } else {
                    notifyItemRemoved(index + getHeaderViewCount());
                }
            }
        }
    }

    public void removeItem(T object) {
        removeItem(object, true);
    }

    /**
     * 在列表尾部添加对象
     * @param item 要添加的Model对象
     */
    public void insertItem(T item) {
        // Appends at the end by inserting at index list.size().
        insertItem(item, list == null ? 0 : list.size());
    }

    public void insertItems(List<T> items, int insertPos) {
        // insertPos must lie in 0..list.size(), or ArrayList throws IndexOutOfBoundsException.
        list.addAll(insertPos, items);
        notifyDataSetChanged();
    }

    /**
     * 在列表指定位置添加对象
     * @param item 要添加的Model对象
     * @param position 要添加到的位置
     */
    public void insertItem(T item, int position) {
        // Null items are ignored. An item that lands last triggers a full refresh. Any other
        // position notifies a single insert at the header-shifted position; for example, with 1
        // header, inserting at 1 notifies position 2.
        if (item != null) {
            list.add(position, item);
            if (position == list.size() - 1) {
                notifyDataSetChanged();
            } else {
                notifyItemInserted(getHeaderViewCount() + position);
            }
        }
    }

    /**
     * 在列表指定位置添加对象，并刷新所有item
     * @param item 要添加的Model对象
     * @param position 要添加到的位置
     */
    public void insertItemWithRefreshAllItem(T item, int position) {
        if (item != null) {
            list.add(position, item);
            notifyDataSetChanged();
        }
    }

    /**
     * Does not notify, so the caller must refresh before the next layout or the count and the
     * shown rows disagree.
     */
    public void clearItems(){
        list.clear();
    }

    public boolean loadNext() {
        // Returns the loader's result. Success, error and finish are routed back into this
        // adapter's state.
        return mLoadListPresenter.loadNext(nextIndex, new NetworkLoader.RequestCallback() {
            @Override
            public void onRequestFinished() {
                ListRecyclerViewAdapter.this.onRequestFinished();
            }

            @Override
            public void onSuccess(Object object) {
                setResultList((ResultList<T>) object);
            }

            @Override
            public void onError(String msg) {
                setError(msg);
            }
        });
    }

    /**
     * Appends the array's items in their given order. A null or empty array adds nothing.
     */
    protected void sortList(ArrayList<T> list, T[] array) {
        if (array != null && array.length > 0) {
            list.addAll(Arrays.asList(array));
        }
    }

    /**
     * 指定Header Item的数目
     */
    protected int getHeaderViewCount() {
        return 0;
    }

    /**
     * 返回HeaderViewHolder
     */
    protected BaseViewHolder onCreateHeaderViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    protected void onBindHeaderViewHolder(BaseViewHolder holder, int position) {

    }

    private int getPositionForHeaderViewType(int viewType) {
        // Clears bits 0x11000000 to recover the index. For example, 0x10000002 & 0xeeffffff = 2.
        return viewType & 0xeeffffff;
    }

    private boolean isHeaderViewType(int viewType) {
        // Plain row types such as 16, 4096 or 1048576 have neither of these bits set, so they
        // never match here.
        return hasHeaderViewHolder() && (viewType & 0x11000000) == 0x10000000;
    }

    private int getViewTypeForHeader(int position) {
        return position | 0x10000000;
    }

    private boolean isPositionInHeaderRange(int position) {
        return getHeaderViewCount() > position;
    }

    private boolean hasHeaderViewHolder() {
        return getHeaderViewCount() > 0;
    }

    private BaseViewHolder createHeaderViewHolder(ViewGroup parent, int position) {
        BaseViewHolder viewHolder = onCreateHeaderViewHolder(parent, position);
        // A header holder is required whenever getHeaderViewCount() is above 0.
        if (viewHolder == null) {
            throw new RuntimeException("postion = " + position + ":HeaderViewHolder can't be null");
        }
        return viewHolder;
    }

    /**
     * 指定Footer Item的数目
     */
    protected int getFooterViewCount() {
        return 0;
    }

    /**
     * 返回FooterViewHolder
     */
    protected BaseViewHolder onCreateFooterViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    protected void onBindFooterViewHolder(BaseViewHolder holder, int position) {

    }

    private int getOffsetForFootPosition(int position) {
        // Offset of a position past the headers and items. For example, 1 header and 3 items:
        // position 5 gives 5-1-3 = 1.
        return position - getHeaderViewCount() - list.size();
    }

    private boolean isFooterViewType(int viewType) {
        return hasFooterViewHolder() && (viewType & 0x11000000) == 0x01000000;
    }

    private int getPositionForFooterViewType(int viewType) {
        return viewType & 0xeeffffff;
    }

    private int getViewTypeForFooter(int position) {
        int offSet = getOffsetForFootPosition(position);
        // A negative offset means the position falls before the footers.
        if (offSet < 0) {
            throw new RuntimeException("unknown footer view type for position:" + position);
        }
        return offSet | 0x1000000;
    }

    private boolean isPositionInFooterRange(int position) {
        int offsetForFootPosition = getOffsetForFootPosition(position);
        return offsetForFootPosition >= 0 && getFooterViewCount() > offsetForFootPosition;
    }

    private boolean hasFooterViewHolder() {
        return getFooterViewCount() > 0;
    }

    private BaseViewHolder createFooterViewHolder(ViewGroup parent, int position) {
        BaseViewHolder viewHolder = onCreateFooterViewHolder(parent, position);
        if (viewHolder == null) {
            throw new RuntimeException("postion = " + position + ":FooterViewHolder can't be null");
        }
        return viewHolder;
    }

    /**
     * Stops the swipe spinner and marks the loader's request as finished.
     */
    protected void onRequestFinished() {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
        mLoadListPresenter.setRequestFinish();
    }

    public boolean isRequestFinished() {
        return mLoadListPresenter.isRequestFinished();
    }

    public void onViewRecycled(BaseViewHolder holder) {
        super.onViewRecycled(holder);
    }

    /**
     * 根据position返回列表里的元素
     */
    public T findItemByPosition(int positionByItem) {
        // Returns null past the end. A negative index still reaches ArrayList.get() and throws.
        return list.size() > positionByItem ? list.get(positionByItem) : null;
    }

    public NetworkLoader getmLoadListPresenter() {
        return mLoadListPresenter;
    }
}
