package com.talvator.smart.view.activity.device.curtain_panel;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;

import com.talvator.smart.R;
import com.talvator.smart.base.BaseFragment;
import com.talvator.smart.base.BaseRecycleAdapter;
import com.talvator.smart.base.BaseToolBarActivity;
import com.talvator.smart.base.BaseViewHolder;
import com.talvator.smart.bean.SmartScenesItemBean;
import com.talvator.smart.device.bean.DeviceBean;
import com.talvator.smart.device.bean.GroupBean;
import com.talvator.smart.massage_event.SceneSwitchDeviceEvent;
import com.talvator.smart.utils.FbDeviceUtils;
import com.talvator.smart.utils.FbImagesUtils;
import com.talvator.smart.widget.MyLinearLayoutManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * One tab of the link-device picker: every device with a check. Each tap toggles the row and
 * posts the whole selection as a SceneSwitchDeviceEvent, which the host activity keeps for its
 * confirm button.
 */
public class CurtainPanelLinkDeviceFragment extends BaseFragment {

    private static final String LINK_ALL_DEVICE = "com.talvator.link_all_device";

    RecyclerView rvDevice;
    List<DeviceBean> deviceBeanList;
    /**
     * uuids of the checked rows; the posted selection follows the list order.
     */
    List<String> selectedUuids = new ArrayList<>();

    /**
     * Only the devices and the bound uuid are kept: the one tab the picker builds lists every
     * device (groupId -1), so title, groupId and groups are not needed. The bound device starts
     * checked; the BINDED_DEVICE_UUID_EMPTY marker matches no device.
     */
    public static CurtainPanelLinkDeviceFragment newInstance(String title, int groupId, List<GroupBean> groupBeans,
                                                             List<DeviceBean> deviceBeans, String bindedDeviceUuid) {
        Bundle args = new Bundle();
        args.putSerializable(LINK_ALL_DEVICE, (Serializable) deviceBeans);
        args.putString(CurtainPanelActivity.BINDED_DEVICE_UUID, bindedDeviceUuid);
        CurtainPanelLinkDeviceFragment fragment = new CurtainPanelLinkDeviceFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_device_link;
    }

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        rvDevice = rootView.findViewById(R.id.rv_device);
        deviceBeanList = (List<DeviceBean>) getArguments().getSerializable(LINK_ALL_DEVICE);
        String bindedDeviceUuid = getArguments().getString(CurtainPanelActivity.BINDED_DEVICE_UUID);
        for (DeviceBean bean : deviceBeanList) {
            if (bean.getUuid().equals(bindedDeviceUuid)) {
                selectedUuids.add(bean.getUuid());
            }
        }
    }

    @Override
    protected void initData() {
        rvDevice.setLayoutManager(new MyLinearLayoutManager(getContext()));
        rvDevice.setAdapter(new BaseRecycleAdapter<DeviceBean>(getContext(), deviceBeanList, R.layout.item_device_link,
                new BaseViewHolder.onItemCommonClickListener() {
                    @Override
                    public void onItemClickListener(int position) {
                        String uuid = deviceBeanList.get(position).getUuid();
                        if (!selectedUuids.remove(uuid)) {
                            selectedUuids.add(uuid);
                        }
                        postSelection();
                        rvDevice.getAdapter().notifyDataSetChanged();
                    }

                    @Override
                    public void onItemLongClickListener(int position) {

                    }
                }) {
            @Override
            public void bindData(BaseViewHolder holder, DeviceBean data, int position) {
                SmartScenesItemBean item = toItem(data);
                holder.setText(R.id.tv_device_name, item.getDeviceName());
                holder.setImageResource(R.id.iv_device_icon, item.getIcon());
                ((CheckBox) holder.getView(R.id.cb_device_select)).setChecked(selectedUuids.contains(data.getUuid()));
            }
        });
        // The host showed its loading dialog before asking for the devices; the list is shown now.
        ((BaseToolBarActivity) getActivity()).dismissAwaitDialog();
    }

    private void postSelection() {
        List<SmartScenesItemBean> selected = new ArrayList<>();
        for (DeviceBean bean : deviceBeanList) {
            if (selectedUuids.contains(bean.getUuid())) {
                selected.add(toItem(bean));
            }
        }
        EventBus.getDefault().post(new SceneSwitchDeviceEvent(selected));
    }

    /**
     * Name and icon as the device screens show bound rows: an empty name falls back to the type's
     * default name, and the icon index is the type minus one.
     */
    private static SmartScenesItemBean toItem(DeviceBean bean) {
        FbDeviceUtils.DeviceType deviceType = FbDeviceUtils.getDeviceType(bean.getDeviceid(), bean.getZonetype(), bean.getSnid(), bean.getUuid());
        String name = bean.getName().isEmpty() ? deviceType.getDefaultName() : bean.getName();
        return new SmartScenesItemBean(bean.getUuid(), name, FbImagesUtils.deviceIconArrPre[deviceType.getType() - 1]);
    }
}
