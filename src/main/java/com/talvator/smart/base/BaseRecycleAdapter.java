/*
 * Base adapter that inflates one layout for every row and wraps it in a BaseViewHolder with the
 * shared click listener. It then hands each position's item to the subclass's bindData.
 */
package com.talvator.smart.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 通用 RecyclerView 适配器
 * The adapter keeps the caller's list object, so the caller changes that list in place and then
 * notifies. The click listener may be null.
 */
public abstract class BaseRecycleAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    protected Context mContext;
    protected List<T> mData;
    protected int mLayoutId;
    protected BaseViewHolder.onItemCommonClickListener commonClickListener;

    public BaseRecycleAdapter(Context context, List<T> data, int layoutId, BaseViewHolder.onItemCommonClickListener listener) {
        this.mContext = context;
        this.mData = data;
        this.mLayoutId = layoutId;
        this.commonClickListener = listener;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(mLayoutId, parent, false);
        return new BaseViewHolder(view, commonClickListener);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        bindData(holder, mData.get(position), position);
    }

    @Override
    public int getItemCount() {
        // A null list shows as empty, but binding and delete still need a real list.
        return mData == null ? 0 : mData.size();
    }

    /**
     * 删除一项：从共享的列表中移除并刷新
     */
    public void delete(int position) {
        // Removes from the caller's own list, so the caller sees the item gone too; a position
        // outside the list throws.
        mData.remove(position);
        // Whole-list refresh: every visible row rebinds, and each item after the removed one moves
        // up a position.
        notifyDataSetChanged();
    }

    public abstract void bindData(BaseViewHolder holder, T data, int position);
}
