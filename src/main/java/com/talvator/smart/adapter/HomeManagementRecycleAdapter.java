/*
 * Fills each home row with the home's name and a label chosen from its permission value: 0 gives
 * the own-home string, and any other value gives the joined string. Clicks and long presses go to
 * the listener handed to the base adapter.
 */
package com.talvator.smart.adapter;

import android.content.Context;

import com.talvator.smart.R;
import com.talvator.smart.base.BaseRecycleAdapter;
import com.talvator.smart.base.BaseViewHolder;
import com.talvator.smart.user.bean.bean.User;

import java.util.List;

/**
 * Rows of the home list: the home's name, and whether the user created it (permission 0) or
 * joined it.
 */
public class HomeManagementRecycleAdapter extends BaseRecycleAdapter<User.HomeInfo> {
    public HomeManagementRecycleAdapter(Context context, List<User.HomeInfo> mData, int layoutId,
                                        BaseViewHolder.onItemCommonClickListener listener) {
        super(context, mData, layoutId, listener);
    }

    @Override
    public void bindData(BaseViewHolder holder, User.HomeInfo data, int position) {
        holder.setText(R.id.tv_home_name, data.getHomename());
        // Permission is compared only with 0, so an unknown or new permission value is labelled as
        // joined.
        holder.setText(R.id.tv_home_type, mContext.getString(data.getPermission() == 0
                ? R.string.home_item_own : R.string.home_item_joined));
    }
}
