/*
 * Shows each device or scene bound to a switch as a name and an icon, falling back to one fixed
 * image when the bean carries no icon. Rows take no clicks, because a null listener is passed to
 * the base adapter.
 */
package com.talvator.smart.adapter;

import android.content.Context;

import com.talvator.smart.R;
import com.talvator.smart.base.BaseRecycleAdapter;
import com.talvator.smart.base.BaseViewHolder;
import com.talvator.smart.bean.SceneSwitchBingDeviceOrSceneBean;

import java.util.List;

public class ScenesSwitchRecyclerAdapter extends BaseRecycleAdapter<SceneSwitchBingDeviceOrSceneBean> {
    public ScenesSwitchRecyclerAdapter(Context context, List<SceneSwitchBingDeviceOrSceneBean> mData, int layoutId) {
        super(context, mData, layoutId, null);
    }

    @Override
    public void bindData(BaseViewHolder holder, SceneSwitchBingDeviceOrSceneBean data, int position) {
        holder.setText(R.id.tv_scenes_name, data.getStr());
        // Null or 0 means no icon, so the default image is shown.
        if (data.getIcon() != null && data.getIcon() != 0) {
            holder.setImageResource(R.id.iv_scenes, data.getIcon());
        } else {
            // The same default serves devices and scenes alike; isScenes is not consulted here.
            holder.setImageResource(R.id.iv_scenes, R.mipmap.icon_manualediting_awayfromhome);
        }
    }
}
