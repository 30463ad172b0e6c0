/*
 * Row holder that looks up each child view by id once and caches it in a SparseArray, so repeated
 * binds skip findViewById. setText and setImageResource return the holder for chaining, and clicks
 * report the current adapter position to the listener.
 */
package com.talvator.smart.base;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 通用 ViewHolder：按 id 缓存子 View
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    private final SparseArray<View> mViews = new SparseArray<>();

    /**
     * With a null listener the row takes no clicks.
     */
    public BaseViewHolder(View itemView, final onItemCommonClickListener listener) {
        super(itemView);
        if (listener != null) {
            // getAdapterPosition is read at click time, so it reflects moves and deletions; it can
            // be NO_POSITION (-1) while the list is changing.
            itemView.setOnClickListener(v -> listener.onItemClickListener(getAdapterPosition()));
            itemView.setOnLongClickListener(v -> {
                listener.onItemLongClickListener(getAdapterPosition());
                // Returning true consumes the long press, so a normal click does not also fire.
                return true;
            });
        }
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            // A missing id stores null, so the next call looks it up again.
            mViews.put(viewId, view);
        }
        // Unchecked cast: the caller's expected type must match the real view, or a
        // ClassCastException appears at the caller's assignment.
        return (T) view;
    }

    public BaseViewHolder setText(int viewId, String text) {
        TextView textView = getView(viewId);
        textView.setText(text);
        return this;
    }

    public BaseViewHolder setImageResource(int viewId, int resId) {
        ImageView imageView = getView(viewId);
        imageView.setImageResource(resId);
        return this;
    }

    /**
     * 列表项点击回调，参数是 adapter 中的位置
     */
    public interface onItemCommonClickListener {
        void onItemClickListener(int position);

        void onItemLongClickListener(int position);
    }
}
