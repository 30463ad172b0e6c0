/*
 * Binds DeviceBean2 items to scene-action rows: each row shows the device name and a selected or
 * unselected icon chosen by getSelectState. The list, the row layout id and the click listener are
 * handed to BaseRecycleAdapter, which calls bindData for each position.
 */
package com.talvator.smart2.adapter;

import android.content.Context;

import com.talvator.smart.R;
import com.talvator.smart.base.BaseRecycleAdapter;
import com.talvator.smart.base.BaseViewHolder;
import com.talvator.smart2.device.bean.DeviceBean2;

import java.util.List;

/**
 * 场景动作的设备行：设备名称和是否选中
 */
public class SceneActionDeviceRecycleAdapter2 extends BaseRecycleAdapter<DeviceBean2> {

    public SceneActionDeviceRecycleAdapter2(Context context, List<DeviceBean2> mData, int layoutId,
                                            BaseViewHolder.onItemCommonClickListener listener) {
        super(context, mData, layoutId, listener);
    }

    @Override
    public void bindData(BaseViewHolder holder, DeviceBean2 data, int position) {
        holder.setText(R.id.tv_device2_name, data.getName());
        // The icon follows the bean's flag, so changing selectState and rebinding the row is what
        // flips the icon.
        holder.setImageResource(R.id.iv_device2_select, data.getSelectState() ? R.drawable.main_selected : R.drawable.main_unselected);
    }
}
