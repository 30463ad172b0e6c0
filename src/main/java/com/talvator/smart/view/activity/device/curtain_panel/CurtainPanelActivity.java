/*
 * Runs the screen for one curtain panel device: it shows whether the panel is online, sends open,
 * pause and close commands, and lists the devices linked to the panel. Setup makes the presenter
 * fetch the panel's bind records and register for updates. getCurtainBingRecordSuccess then
 * matches the returned target uuids against devices copied from the home fragment. The presenter
 * reads its inputs back from this view through getDeviceInfo, setDeviceUUIDList and
 * deleteDeviceUUIDList, so those fields must be set before each presenter call. Linking goes
 * through CurtainPanelLinkDeviceActivity for a result, then a bind request, then onSuccess, which
 * rebuilds the list.
 */
package com.talvator.smart.view.activity.device.curtain_panel;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.talvator.smart.R;
import com.talvator.smart.adapter.CurtainPanelRecyclerAdapter;
import com.talvator.smart.application.MyApplication;
import com.talvator.smart.bean.CurtainPanelBindDeviceBean;
import com.talvator.smart.bean.SmartScenesItemBean;
import com.talvator.smart.device.bean.CurtainPanelBean;
import com.talvator.smart.device.bean.DeviceBean;
import com.talvator.smart.device.bean.DeviceInfo;
import com.talvator.smart.device.bean.SceneBean;
import com.talvator.smart.error.PublicErrorCode;
import com.talvator.smart.presenter.CurtainPanelPresenter;
import com.talvator.smart.presenter.presenter_interface.CurtainPanelPresenterIF;
import com.talvator.smart.utils.FbDeviceUtils;
import com.talvator.smart.utils.FbImagesUtils;
import com.talvator.smart.utils.LogUtils;
import com.talvator.smart.view.activity.device.all_device_base.BaseAllDeviceActivity;
import com.talvator.smart.view.view_interface.CurtainPanelIF;
import com.talvator.smart.widget.MyLinearLayoutManager;
import com.talvator.smart.widget.dialog.BottomSelectDialog;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class CurtainPanelActivity extends BaseAllDeviceActivity implements CurtainPanelIF {

    @BindView(R.id.iv_switch_status)
    ImageView ivSwitchStatus;
    @BindView(R.id.iv_point)
    ImageView ivPoint;
    @BindView(R.id.tv_line_status)
    TextView tvLineStatus;
    @BindView(R.id.tv_add_link)
    TextView tvAddLink;
    @BindView(R.id.mrv_scenes_switch)
    SwipeMenuRecyclerView mrvScenesSwitch;
    @BindView(R.id.ib_open)
    ImageButton ibOpen;
    @BindView(R.id.ib_pause)
    ImageButton ibPause;
    @BindView(R.id.ib_close)
    ImageButton ibClose;
    @BindView(R.id.ly_control_view)
    LinearLayout ly_control_view;
    CurtainPanelRecyclerAdapter adapter;
    private BottomSelectDialog bottomSelectDialog;
    SceneBean sceneBean;
    /**
     * Set only by online(). The three control buttons check it and send nothing while it is false.
     */
    boolean isOnline = false;

    /**
     * Each control button writes "1" (open), "2" (pause) or "0" (close) here before calling the
     * presenter, which picks the value up through getDeviceInfo.
     */
    String stutas = "-1";//代表状态没改变
    /**
     * 关联设备进入
     */
    public static final int ADD_LINK_DEVICE_REQUEST_CODE = 21;
    /**
     * Options for the bottom dialog. initData adds one entry, and position 0 of the dialog opens
     * the linking screen.
     */
    List<String> listString = new ArrayList<>();
    private static final String TAG = "CurtainPanelActivity";
    public static final String DEVICE_UUID = "com.talvator.device_uuid";
    /**
     * Sent as the value of BINDED_DEVICE_UUID when nothing is linked yet, so the linking screen
     * knows there is no old binding to delete.
     */
    public static final String BINDED_DEVICE_UUID_EMPTY = "com.talvator.binded_device_uuid_empty";
    public static final String BINDED_DEVICE_UUID = "com.talvator.binded_device_uuid";
    /**
     * Copy of the home fragment's devices, used to turn bound target uuids into names and icons.
     * It stays empty if the home fragment is null, and then no bound device can be matched.
     */
    List<DeviceBean> deviceBeanList = new ArrayList<>();
    /**
     * Holds the uuid of the swiped row only. The presenter reads it through deleteDeviceUUIDList.
     */
    List<String> deleteUUid = new ArrayList<>();
    /**
     * The same list instance is handed to the adapter in setAdapter, so every change here needs a
     * notifyDataSetChanged to show.
     */
    List<CurtainPanelBindDeviceBean> scenesSwitchBeanList = new ArrayList<>();
    int menuWidth = 0;
    int menuHeight = 0;
    String uuid = "";
    String bingScenesId = "";
    CurtainPanelPresenterIF curtainPanelPresenterIF = new CurtainPanelPresenter(this);
    /**
     * Selection returned by the linking screen. setDeviceUUIDList turns it into uuids for the bind
     * request, and onSuccess turns it into rows.
     */
    List<SmartScenesItemBean> scenesSwitchDeviceBeanList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initBase() {
        super.initBase();
        // Menu size is set here, before the swipe creator builds menus for rows.
        menuWidth = getResources().getDimensionPixelOffset(R.dimen.wh_70);
        menuHeight = ViewGroup.LayoutParams.MATCH_PARENT;
        mrvScenesSwitch.setSwipeMenuCreator(swipeMenuCreator);
        mrvScenesSwitch.setSwipeMenuItemClickListener(swipeMenuItemClickListener);
        //拿到当前设备列表的数据
        if (MyApplication.mHomeFragment != null)
            deviceBeanList.addAll(MyApplication.mHomeFragment.mDeviceBeanList);
    }

    @Override
    protected void initView() {
        super.initView();
        //按面板类型显示窗帘面板图片
        switch (deviceBean.getZonetype()) {
            case 2:
                ivSwitchStatus.setImageResource(R.mipmap.icon_add_double_curtainpanel);
                break;
            case 4:
                ivSwitchStatus.setImageResource(R.mipmap.icon_add_curtainpanel);
                break;
        }

    }

    @Override
    protected void initListener() {
        super.initListener();
        tvAddLink.setOnClickListener(v -> showBottomDialog(listString));
        //打开
        ibOpen.setOnClickListener(v -> {
            // While offline a tap only shows a toast, and stutas is left unchanged.
            if (!isOnline) {
                showToast(getResources().getString(R.string.device_error_result_device_is_not_online));
            } else {
                stutas = "1";
                curtainPanelPresenterIF.openOrCloseCurtain();
            }
        });
        //暂停
        ibPause.setOnClickListener(v -> {
            if (!isOnline) {
                showToast(getResources().getString(R.string.device_error_result_device_is_not_online));
            } else {
                stutas = "2";
                curtainPanelPresenterIF.openOrCloseCurtain();
            }
        });
        //关闭
        ibClose.setOnClickListener(v -> {
            if (!isOnline) {
                showToast(getResources().getString(R.string.device_error_result_device_is_not_online));
            } else {
                stutas = "0";
                curtainPanelPresenterIF.openOrCloseCurtain();
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // The adapter is created before the bind-record request, so getCurtainBingRecordSuccess
        // always has an adapter to notify.
        setAdapter();
        showAwaitDialog(R.string.dialog_loading);
        curtainPanelPresenterIF.getBindCurtainPanelRecord();//获取已经绑定的窗帘电机面板设备
        curtainPanelPresenterIF.registerDevRecord();//注册刷新页面通知消息

        listString.add(this.getResources().getString(R.string.curtainpanl_Monorail));
        // Initial status comes from the stored device bean; the presenter can call online() again
        // later.
        online(deviceBean.getOnline());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_curtain_panel;
    }


    /**
     * 右边删除
     */
    private SwipeMenuCreator swipeMenuCreator = (leftMenu, rightMenu, viewType) -> {
        // Every row gets one red delete item on its right, menuWidth wide and filling the row's
        // height.
        SwipeMenuItem deleteItem = new SwipeMenuItem(CurtainPanelActivity.this)
                .setBackground(R.drawable.selector_red)
                .setText(getResources().getString(R.string.delete))
                .setTextColor(ContextCompat.getColor(getContext(), R.color.color_white_ff))
                .setWidth(menuWidth)
                .setHeight(menuHeight);
        rightMenu.addMenuItem(deleteItem);// 添加一个按钮到右侧菜单。

    };
    /**
     * 中间左滑删除的删除监听事件
     */
    private SwipeMenuItemClickListener swipeMenuItemClickListener = bridge -> {
        // The menu is closed first so the row does not stay swiped open after it is handled.
        bridge.closeMenu();
        int adapterPosition = bridge.getAdapterPosition(); // 这里是实际Item的位置
        LogUtils.e(TAG, "中间左滑删除的删除监听事件 : " + adapterPosition);
        Log.e(TAG, ": scenesSwitchBeanList.size" + scenesSwitchBeanList.size());
        //判断点击的是绑定场景还是关联设备
        if (!scenesSwitchBeanList.get(adapterPosition).isScenes()) {//删除设备
            // Cleared so the delete request carries only this row's uuid.
            deleteUUid.clear();
            deleteUUid.add(scenesSwitchBeanList.get(adapterPosition).getUuid());
            adapter.delete(adapterPosition);
            curtainPanelPresenterIF.deleteCurtainPanelBindDevice();
        } else {
            //场景开关只能替换场景
            showToast(getResources().getString(R.string.scene_switch_Scene_can_only_be_replaced));
        }
    };
    //控制操作界面需不需要隐藏
    public void isControlVisibility() {
        // With at least one linked device the open/pause/close row is hidden; with an empty list
        // it is shown again.
        if (scenesSwitchBeanList != null && scenesSwitchBeanList.size() > 0) {
            ly_control_view.setVisibility(View.GONE);
        } else {
            ly_control_view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 回调执行函数
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes, and a cancelled linking screen, are ignored.
        if (ADD_LINK_DEVICE_REQUEST_CODE == requestCode && resultCode == RESULT_OK) {
            // Replaces the previous selection. The wait dialog shown below is closed in onSuccess
            // or onFailure.
            scenesSwitchDeviceBeanList = (List<SmartScenesItemBean>) data.getSerializableExtra(CurtainPanelLinkDeviceActivity.SCENE_SWITCH_DEVICE);
            Log.e(TAG, "onActivityResult: " + scenesSwitchDeviceBeanList.size());
            curtainPanelPresenterIF.setBindCurtainPanelDevice();
            showAwaitDialog(R.string.scene_switch_Correlation_device);
        }
    }

    /**
     * 设置适配器信息
     */
    @Override
    public void setAdapter() {
        // The adapter shares scenesSwitchBeanList, so the list's contents, not a copy, drive the
        // rows.
        adapter = new CurtainPanelRecyclerAdapter(this, scenesSwitchBeanList, R.layout.item_scenes);
        MyLinearLayoutManager linearLayoutManager = new MyLinearLayoutManager(CurtainPanelActivity.this);
        mrvScenesSwitch.setLayoutManager(linearLayoutManager);
        mrvScenesSwitch.setAdapter(adapter);
    }

    @Override
    public void online(int isOnline) {
        // 0 means offline and any other value means online. For example, 1 or 2 both turn the dot
        // green and enable the buttons.
        if (isOnline == 0) {
            ivPoint.setImageResource(R.drawable.oval_99_16);
            tvLineStatus.setText(R.string.device_off_line);
            this.isOnline = false;
        } else {
            ivPoint.setImageResource(R.drawable.oval_green);
            tvLineStatus.setText(R.string.device_on_line);
            this.isOnline = true;
        }
    }

    /**
     * 底部选择框dialog弹框
     *
     * @param list
     */
    @Override
    public void showBottomDialog(List<String> list) {
        bottomSelectDialog = new BottomSelectDialog(mActivity, R.style.SelectDialog, (parent, view, position, id) -> {
            //关联设备
            if (position == 0) {
                Intent intent = new Intent(CurtainPanelActivity.this, CurtainPanelLinkDeviceActivity.class);
                intent.putExtra(DEVICE_UUID, deviceBean.getUuid());
                // Only the first linked uuid is passed, and the linking screen unbinds it before
                // returning a new choice. With an empty list the marker BINDED_DEVICE_UUID_EMPTY
                // is sent instead.
                if (scenesSwitchBeanList.size() != 0) {
                    intent.putExtra(BINDED_DEVICE_UUID, scenesSwitchBeanList.get(0).getUuid());
                } else {
                    intent.putExtra(BINDED_DEVICE_UUID, BINDED_DEVICE_UUID_EMPTY);
                }
                startActivityForResult(intent, ADD_LINK_DEVICE_REQUEST_CODE);
            }
        }, list, this.getResources().getString(R.string.Please_choose_the_type));
        bottomSelectDialog.setItemColorAndSize(ContextCompat.getColor(this, R.color.color_black_33), ContextCompat.getColor(this, R.color.color_black_33), 16, 16);
        // A dialog shown for an activity that is finishing has no valid window to attach to, so it
        // is skipped.
        if (!mActivity.isFinishing()) {
            bottomSelectDialog.show();
        }

    }

    @Override
    public DeviceBean getDeviceBean() {
        return deviceBean;
    }


    @Override
    public String scenesId() {
        return bingScenesId;
    }

    @Override
    public List<String> setDeviceUUIDList() {
        List<String> uuidList = new ArrayList<>();
        for (SmartScenesItemBean bean : scenesSwitchDeviceBeanList) {
            uuidList.add(bean.getUuid());
        }
        return uuidList;

    }

    @Override
    public List<String> deleteDeviceUUIDList() {
        return deleteUUid;
    }

    @Override
    public void getCurtainBingRecordSuccess(List<CurtainPanelBean> deviceUuidList) {
        // For each record, every target uuid is compared with each known device's uuid and
        // deviceuid, and each match appends a row. Rows are added without clearing, and a device
        // that matches more than one target is added once per match.
        dismissAwaitDialog();
        for (CurtainPanelBean bean : deviceUuidList) {
            Log.e(TAG, ": " + bean.getTargetuuids());
            if (bean.getTargetuuids() != null) {
                Log.e(TAG, "getSceneBingRecordSuccess: " + deviceBeanList.size());
                for (int i = 0; i < bean.getTargetuuids().size(); i++) {
                    for (int j = 0; j < deviceBeanList.size(); j++) {
                        if (bean.getTargetuuids().get(i).equals(deviceBeanList.get(j).getUuid()) || bean.getTargetuuids().get(i).equals(deviceBeanList.get(j).getDeviceuid())) {
                            DeviceBean deviceBean = deviceBeanList.get(j);
                            int deviceid = deviceBean.getDeviceid();
                            int zonetype = deviceBean.getZonetype();
                            String snid = deviceBean.getSnid();
                            String deviceUuid = deviceBean.getUuid();
                            String deviceName = deviceBean.getName();
                            FbDeviceUtils.DeviceType deviceType =
                                    FbDeviceUtils.getDeviceType(deviceid, zonetype, snid, deviceUuid);
                            Log.e(TAG, "getSceneBingRecordSuccess: deviceName" + deviceName);
                            // An empty stored name falls back to the device type's default name.
                            String name = deviceName.isEmpty() ? deviceType.getDefaultName() : deviceBean.getName();
                            scenesSwitchBeanList.add(new CurtainPanelBindDeviceBean(deviceUuid, name,
                                    FbImagesUtils.deviceIconArrPre[deviceType.getType() - 1], false));
                        }
                    }
                }
            } else {
                Log.e(TAG, "getSceneBingRecordSuccess: 当前窗帘电机面板啥都没绑定");
            }
        }
        adapter.notifyDataSetChanged();
        isControlVisibility();
    }

    @Override
    public void onDevInfoUpdateName(String currentDeviceUuid, String currentDeviceName) {
        //判断是时候是当前的数据更新成功
        if (currentDeviceUuid.equals(deviceBean.getUuid())) {
            setTopTitle(currentDeviceName);
        }
    }

    @Override
    public DeviceInfo getDeviceInfo() {
        // Sends this panel's uuid, the last chosen stutas and its name.
        return new DeviceInfo(deviceBean.getUuid(), stutas).setName(deviceBean.getName());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the update notifications registered in initData.
        curtainPanelPresenterIF.unRegisterDevRecord();
    }


    @Override
    public void onSuccess(String action) {
        super.onSuccess(action);
        dismissAwaitDialog();
        // After binding, the list is rebuilt entirely from the returned selection rather than
        // re-fetched from the server.
        if (CurtainPanelPresenter.BING_DEVICE_SUCCESS.equals(action)) {//绑定设备成功
            scenesSwitchBeanList.clear();
            for (SmartScenesItemBean bean : scenesSwitchDeviceBeanList) {
                Log.e(TAG, "onSuccess: " + bean.getIcon());
                scenesSwitchBeanList
                        .add(new CurtainPanelBindDeviceBean(bean.getUuid(), bean.getDeviceName(), bean.getIcon(), false));
            }
            isControlVisibility();
            adapter.notifyDataSetChanged();
        } else if (CurtainPanelPresenter.DELETE_BING_DEVICE_SUCCESS.equals(action)) {//删除绑定设备成功
            isControlVisibility();
            showToast(getResources().getString(R.string.toast_delete_succeed));
        }
    }

    @Override
    public void onFailure(String errorCode, String errorMessage) {
        super.onFailure(errorCode, errorMessage);
        // The wait dialog is closed on any failure, and the error code is passed to
        // PublicErrorCode.deviceCloudError.
        dismissAwaitDialog();
        PublicErrorCode.deviceCloudError(errorCode);
    }
}
