/*
 * Binds each CurtainPanelBindDeviceBean to one row of the given layout, putting its text in
 * tv_scenes_name and its icon in iv_scenes; the base adapter gets null as its last argument.
 */
package com.talvator.smart.adapter;

import android.content.Context;

import com.talvator.smart.R;
import com.talvator.smart.base.BaseRecycleAdapter;
import com.talvator.smart.base.BaseViewHolder;
import com.talvator.smart.bean.CurtainPanelBindDeviceBean;

import java.util.List;

public class CurtainPanelRecyclerAdapter extends BaseRecycleAdapter<CurtainPanelBindDeviceBean> {
    public CurtainPanelRecyclerAdapter(Context context, List<CurtainPanelBindDeviceBean> mData, int layoutId) {
        super(context, mData, layoutId, null);
    }

    @Override
    public void bindData(BaseViewHolder holder, CurtainPanelBindDeviceBean data, int position) {
        holder.setText(R.id.tv_scenes_name, data.getStr());
        // A null or zero icon id falls back to the away-from-home mipmap, so every row shows an
        // image.
        if (data.getIcon() != null && data.getIcon() != 0) {
            holder.setImageResource(R.id.iv_scenes, data.getIcon());
        } else {
            holder.setImageResource(R.id.iv_scenes, R.mipmap.icon_manualediting_awayfromhome);
        }
    }
}
