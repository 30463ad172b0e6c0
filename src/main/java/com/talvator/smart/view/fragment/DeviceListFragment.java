/*
 * Shows one room's devices in a grid and opens a device control screen when one is tapped.
 * newInstance puts the list into the arguments, and initView reads it back into deviceBeanList.
 * The adapter set in initData and the click listener both read that same list by position. The
 * device type, computed from four DeviceBean fields, picks both the grid icon and the screen that
 * opens.
 */
package com.talvator.smart.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.talvator.smart.R;
import com.talvator.smart.base.BaseFragment;
import com.talvator.smart.device.bean.DeviceBean;
import com.talvator.smart.utils.FbDeviceUtils;
import com.talvator.smart.utils.FbImagesUtils;
import com.talvator.smart.view.activity.device.control_device.BaseControlDeviceActivity;
import com.talvator.smart.view.activity.device.control_device.SwitchDeviceActivity;
import com.talvator.smart.view.activity.device.curtain_panel.CurtainPanelActivity;
import com.talvator.smart.view.activity.gateway.ManualAddGatewayActivity;

import org.askerov.dynamicgrid.DynamicGridView;

import java.util.ArrayList;
import java.util.List;

/**
 * 一个房间的设备列表。点击设备按类型打开窗帘面板、开关或通用控制界面。
 */
public class DeviceListFragment extends BaseFragment {
    /**
     * Arguments key shared by newInstance and initView.
     */
    private static final String DEVICE_LIST = "com.talvator.device_list";

    @BindView(R.id.dgv_device_list)
    DynamicGridView dgvDeviceList;
    @BindView(R.id.tv_home_device_add)
    TextView tvHomeDeviceAdd;
    Unbinder unbinder;
    /**
     * Filled from the arguments in initView; grid positions map one to one onto its indexes.
     */
    List<DeviceBean> deviceBeanList;

    public static DeviceListFragment newInstance(ArrayList<DeviceBean> deviceBeans) {
        Bundle args = new Bundle();
        // The list is kept in the arguments Bundle rather than only in a field, so it comes back
        // with the arguments when the fragment is recreated.
        args.putSerializable(DEVICE_LIST, deviceBeans);
        DeviceListFragment fragment = new DeviceListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_device_list;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // The Unbinder is kept so onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        deviceBeanList = (List<DeviceBean>) getArguments().getSerializable(DEVICE_LIST);
    }

    @Override
    public void initListener() {
        dgvDeviceList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The grid position is also the index in deviceBeanList, because the adapter's
                // getItem uses the same mapping.
                DeviceBean deviceBean = deviceBeanList.get(position);
                int type = deviceType(deviceBean).getType();
                Class<?> target;
                // 37、38 为窗帘面板
                if (type == 37 || type == 38) {
                    target = CurtainPanelActivity.class;
                } else if (FbDeviceUtils.isSwitchDevice(type)) {
                    target = SwitchDeviceActivity.class;
                } else {
                    target = BaseControlDeviceActivity.class;
                }
                Intent intent = new Intent(mContext, target);
                // The whole bean is passed as an extra under this key, and the opened screen has
                // to read the same key.
                intent.putExtra("com.talvator.device_bean", deviceBean);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initData() {
        dgvDeviceList.setAdapter(new DeviceGridAdapter());
    }

    /**
     * 添加设备：设备经网关入网，先进入添加网关界面
     */
    public void onViewClicked() {
        startActivity(new Intent(mContext, ManualAddGatewayActivity.class));
    }

    /**
     * Shared by the click handler and the adapter, so both classify a device the same way.
     */
    private static FbDeviceUtils.DeviceType deviceType(DeviceBean deviceBean) {
        return FbDeviceUtils.getDeviceType(deviceBean.getDeviceid(), deviceBean.getZonetype(), deviceBean.getSnid(), deviceBean.getUuid());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * 设备格子：图标和名称，名称为空时用设备类型的默认名称
     */
    class DeviceGridAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // The count follows deviceBeanList, so an empty room shows an empty grid.
            return deviceBeanList.size();
        }

        @Override
        public Object getItem(int position) {
            return deviceBeanList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses a recycled cell when the grid offers one and inflates only otherwise.
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_device_grid, parent, false);
            }
            // The icon array is indexed with the type minus one, so type 1 uses the first icon.
            DeviceBean deviceBean = deviceBeanList.get(position);
            FbDeviceUtils.DeviceType type = deviceType(deviceBean);
            String name = deviceBean.getName();
            if (name == null || name.isEmpty()) {
                name = type.getDefaultName();
            }
            ((ImageView) convertView.findViewById(R.id.iv_device_icon)).setImageResource(FbImagesUtils.deviceIconArrPre[type.getType() - 1]);
            ((TextView) convertView.findViewById(R.id.tv_device_name)).setText(name);
            return convertView;
        }
    }
}
