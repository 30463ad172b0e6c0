/*
 * Screen for a double-control switch: the base on/off control plus a list of devices bound to this
 * switch. When the stored double-control setting is on, initBase sets up a swipe-to-delete menu
 * and copies the home device list. initData then shows a loading dialog, attaches the adapter,
 * asks the SceneSwitchPresenter for the binding record and wires the link button.
 * getSceneBingRecordSuccess matches the record's target uuids against the copied devices to fill
 * scenesSwitchBeanList. The link button opens a picker; its result is bound through setBingDevice,
 * and onSuccess rebuilds the list from it. A swipe delete puts one uuid in deleteUUid and calls
 * deleteScenesSwitchBingDevice. The presenter reads this state through setDeviceUUIDList,
 * deleteDeviceUUIDList and getDeviceBean. With the setting off, the list views are hidden and only
 * the switch stays.
 */
package com.talvator.smart.view.activity.device.control_device;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.talvator.smart.R;
import com.talvator.smart.adapter.ScenesSwitchRecyclerAdapter;
import com.talvator.smart.application.MyApplication;
import com.talvator.smart.bean.SceneSwitchBingDeviceOrSceneBean;
import com.talvator.smart.bean.SmartScenesItemBean;
import com.talvator.smart.device.bean.DeviceBean;
import com.talvator.smart.device.bean.SceneSwitchBean;
import com.talvator.smart.error.PublicErrorCode;
import com.talvator.smart.presenter.CurtainPanelPresenter;
import com.talvator.smart.presenter.SceneSwitchPresenter;
import com.talvator.smart.presenter.presenter_interface.SceneSwitchPresenterIF;
import com.talvator.smart.utils.FbDeviceUtils;
import com.talvator.smart.utils.FbImagesUtils;
import com.talvator.smart.utils.FbSPUtils;
import com.talvator.smart.utils.LogUtils;
import com.talvator.smart.view.activity.device.curtain_panel.CurtainPanelLinkDeviceActivity;
import com.talvator.smart.view.activity.device.scenes_switch.ScenesSwitchLinkDeviceActivity;
import com.talvator.smart.view.view_interface.SceneSwitchViewIF;
import com.talvator.smart.widget.MyLinearLayoutManager;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.List;

/*
* 双控开关
* */
public class SwitchDeviceActivity extends BaseControlDeviceActivity implements SceneSwitchViewIF {
    private static final String TAG = "SwitchDeviceActivity";

    //链路设备，选择需要控制设备
    public static final int ADD_LINK_DEVICE_REQUEST_CODE = 21;
    /**
     * Intent extra keys for the link picker; BINDED_DEVICE_UUID carries either the first bound
     * uuid or the BINDED_DEVICE_UUID_EMPTY marker when nothing is bound.
     */
    public final static String DEVICE_UUID = "com.talvator.device_uuid";
    public final static String BINDED_DEVICE_UUID = "com.talvator.binded_device_uuid";
    public final static String BINDED_DEVICE_UUID_EMPTY = "com.talvator.binded_device_uuid_empty";

    //设备列表
    @BindView(R.id.ly_bind)
    LinearLayout lyBind;
    @BindView(R.id.mrv_double_control_switch)
    SwipeMenuRecyclerView controlSwitch;
    @BindView(R.id.tv_double_control_link)
    TextView controlLink;
    @BindView(R.id.ly_bing_view)
    LinearLayout lybing_view;
    @BindView(R.id.v_fill_line)
    View  v_fill_line;
    /**
     * Rows shown by the adapter; this field is cleared and refilled and then followed by
     * notifyDataSetChanged.
     */
    List<SceneSwitchBingDeviceOrSceneBean> scenesSwitchBeanList = new ArrayList<>();
    /**
     * Latest selection returned by the link picker, kept until the bind succeeds so the rows can
     * be rebuilt from it.
     */
    List<SmartScenesItemBean> scenesSwitchDeviceBeanList = new ArrayList<>();
    ScenesSwitchRecyclerAdapter adapter;
    /**
     * Built when the activity object is created, before onCreate, with this activity as its view.
     */
    SceneSwitchPresenterIF sceneSwitchPresenterIF = new SceneSwitchPresenter(this);

    //刪除对象
    List<String> deleteUUid = new ArrayList<>();
    /**
     * Copy of the home screen's devices used to resolve bound uuids; it stays empty when the home
     * fragment is null, and then no record row can match.
     */
    List<DeviceBean> deviceBeanList=new ArrayList<>();
    //设置双控状态
     boolean dcSetting= FbSPUtils.getInstance().getDoubleControlState();

    @Override
    protected void initBase() {
        super.initBase();
        // dcSetting is read once, when the activity object is created, so changing the preference
        // while this screen is open has no effect here.
        if(dcSetting){
            lybing_view.setBackgroundResource(R.color.color_white_ff);
            // These must be set before the swipe menu creator runs, since it reads them each time
            // a row's menu is built.
            menuWidth = getResources().getDimensionPixelOffset(R.dimen.wh_70);
            menuHeight = ViewGroup.LayoutParams.MATCH_PARENT;
            controlSwitch.setSwipeMenuCreator(swipeMenuCreator);
            controlSwitch.setSwipeMenuItemClickListener(swipeMenuItemClickListener);
            if (MyApplication.mHomeFragment!=null){
                // Takes the devices present now; later changes to the home list do not reach this
                // copy.
                deviceBeanList.addAll(MyApplication.mHomeFragment.mDeviceBeanList);
            }
        }else {
            // With the setting off, the list and link views are hidden and initData skips the
            // binding request.
            v_fill_line.setVisibility(View.GONE);
            controlSwitch.setVisibility(View.GONE);
            lyBind.setVisibility(View.GONE);
        }
    }

    /**
     * Gives each row one red Delete item on its right side.
     */
    private SwipeMenuCreator swipeMenuCreator = (leftMenu, rightMenu, position) -> {
        SwipeMenuItem deleteItem = new SwipeMenuItem(SwitchDeviceActivity.this)
                .setBackground(R.drawable.selector_red)
                .setText(getResources().getString(R.string.delete))
                .setTextColor(ContextCompat.getColor(getContext(), R.color.color_white_ff))
                .setWidth(menuWidth)
                .setHeight(menuHeight);
        rightMenu.addMenuItem(deleteItem);
    };

    private SwipeMenuItemClickListener swipeMenuItemClickListener = menuBridge -> {//handler for swipe menu item click
        menuBridge.closeMenu();
        // The adapter position indexes scenesSwitchBeanList directly, since both hold the same
        // rows in the same order.
        int position = menuBridge.getAdapterPosition();
        LogUtils.e(TAG, "中间左滑删除的删除监听事件 : " + position);

        Log.e(TAG, ": scenesSwitchBeanList.size"+ scenesSwitchBeanList.size());
        // Only device rows can be deleted. deleteUUid is cleared each time, so every delete
        // request carries exactly one uuid, and the row is removed on screen before the server
        // answers.
        if(!scenesSwitchBeanList.get(position).isScenes()){
            deleteUUid.clear();
            deleteUUid.add(scenesSwitchBeanList.get(position).getUuid());
            adapter.delete(position);
            sceneSwitchPresenterIF.deleteScenesSwitchBingDevice();
        }else {
            //场景不能被删除
            showToast(getResources().getString(R.string.scene_switch_Scene_can_only_be_replaced));
        }
    };

    @Override
    protected void initData() {
        super.initData();
        if(dcSetting){
            // The dialog is closed by getSceneBingRecordSuccess or onFailure. The adapter is set
            // up before the record request because the success callback calls notifyDataSetChanged
            // on it.
            showAwaitDialog(R.string.dialog_loading);
            setAdapter();
            sceneSwitchPresenterIF.getBingRecord();
            isTalvaTorDevice();
        }
        // Initial icons and isOpen come from the bean's onoff (0 off, anything else on), so the
        // first click sends the right command before any status report.
        LogUtils.e(TAG, "initData: "+deviceBean.getOnoff());
        //初始化双控开关
        if(deviceBean.getOnoff()==0){
            isOpen=false;
            ivSwitchStatus.setImageResource(R.mipmap.icon_roomswitch);
            ibSwitch.setImageResource(R.mipmap.icon_devicedetailsswitch);
        }else {
            isOpen=true;
            ivSwitchStatus.setImageResource(R.mipmap.icon_roomswitch_pre);
            ibSwitch.setImageResource(R.mipmap.icon_devicedetailsswitch_pre);
        }
    }

    @Override
    public void setSwitchSuccess(String msg) {
        super.setSwitchSuccess(msg);
        dismissAwaitDialog();
        LogUtils.e(TAG, "setSwitchSuccess: "+msg);
    }

    @Override
    public void showDeviceStatus(int status) {
        // The base call updates isOpen; the icons then follow the same 0-or-other rule as
        // initData.
        super.showDeviceStatus(status);
        //根据开关状态更新图标
        if(status==0){
            ivSwitchStatus.setImageResource(R.mipmap.icon_roomswitch);
            ibSwitch.setImageResource(R.mipmap.icon_devicedetailsswitch);
        }else {
            ivSwitchStatus.setImageResource(R.mipmap.icon_roomswitch_pre);
            ibSwitch.setImageResource(R.mipmap.icon_devicedetailsswitch_pre);
        }
    }


    /**
     * Makes the bound list visible and sets the link button to open the picker for this device.
     */
    public  void isTalvaTorDevice() {
        controlSwitch.setVisibility(View.VISIBLE);
        lyBind.setVisibility(View.VISIBLE);
        controlLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(SwitchDeviceActivity.this, ScenesSwitchLinkDeviceActivity.class);
                intent.putExtra(DEVICE_UUID,deviceBean.getUuid());
                // Only the first bound uuid is passed, e.g. rows [A, B] send A.
                if(scenesSwitchBeanList.size()!=0){
                    intent.putExtra(BINDED_DEVICE_UUID, scenesSwitchBeanList.get(0).getUuid());
                }else {
                    intent.putExtra(BINDED_DEVICE_UUID, BINDED_DEVICE_UUID_EMPTY);
                }
                // The result comes back in onActivityResult under this request code.
                startActivityForResult(intent,ADD_LINK_DEVICE_REQUEST_CODE);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //绑定设备成功
        if (ADD_LINK_DEVICE_REQUEST_CODE == requestCode) {
            if (resultCode == Activity.RESULT_OK) {//返回成功
                // Only RESULT_OK stores the selection, so a cancelled picker leaves the rows
                // unchanged. The presenter reads the chosen uuids through setDeviceUUIDList, and
                // the dialog stays up until onSuccess or onFailure.
                scenesSwitchDeviceBeanList = (List<SmartScenesItemBean>) data.getSerializableExtra(CurtainPanelLinkDeviceActivity.SCENE_SWITCH_DEVICE);
                Log.e(TAG, "onActivityResult: "+scenesSwitchDeviceBeanList.size() );
                sceneSwitchPresenterIF.setBingDevice();
                showAwaitDialog(R.string.scene_switch_Correlation_device);
            }
        }
    }

    @Override
    public void onSuccess(String msg) {
        super.onSuccess(msg);
        dismissAwaitDialog();
        // The message is compared with CurtainPanelPresenter's constants. A bind success replaces
        // every row with the picker selection, each marked as not a scene, so those rows can later
        // be swiped away.
        if(CurtainPanelPresenter.BING_DEVICE_SUCCESS.equals(msg)){
            //后台添加绑定成功
            scenesSwitchBeanList.clear();
            for (SmartScenesItemBean smartScenesItemBean : scenesSwitchDeviceBeanList) {
                Log.e(TAG, "onSuccess: "+smartScenesItemBean.getIcon());
                scenesSwitchBeanList.add(new SceneSwitchBingDeviceOrSceneBean(
                        smartScenesItemBean.getUuid(),
                        smartScenesItemBean.getDeviceName(),
                        smartScenesItemBean.getIcon(),
                        false
                ));
            }
            adapter.notifyDataSetChanged();
        }else if(CurtainPanelPresenter.DELETE_BING_DEVICE_SUCCESS.equals(msg)){
            //删除绑定成功
            showToast(getResources().getString(R.string.toast_delete_succeed));
        }
    }


    @Override
    public void setAdapter() {
        // The list passed here is the field that onSuccess and the record callback refill.
        adapter = new ScenesSwitchRecyclerAdapter(this, scenesSwitchBeanList, R.layout.item_scenes);
        MyLinearLayoutManager layoutManager = new MyLinearLayoutManager(this);
        controlSwitch.setLayoutManager(layoutManager);
        controlSwitch.setAdapter(adapter);
    }

    @Override
    public void online(int online) {

    }

    @Override
    public String scenesId() {
        // This screen has no scene id, so it returns null.
        return null;
    }

    @Override
    public void showBottomDialog(List<String> deviceNameArr) {
    }

    @Override
    public DeviceBean getDeviceBean() {
        return deviceBean;
    }

    @Override
    public List<String> setDeviceUUIDList() {
        // Uuids of the latest picker selection, in selection order; the list is empty before any
        // selection.
        List<String> deviceUUIDs = new ArrayList<>();
        for (SmartScenesItemBean smartScenesItemBean : scenesSwitchDeviceBeanList) {
            deviceUUIDs.add(smartScenesItemBean.getUuid());
        }
        return deviceUUIDs;
    }

    @Override
    public List<String> deleteDeviceUUIDList() {
        // Returns the field itself, which holds at most one uuid after a swipe delete.
        return deleteUUid;
    }

    @Override
    public void getSceneBingRecordSuccess(List<SceneSwitchBean> sceneBingRecordList) {
        dismissAwaitDialog();//关闭对话框
        String deviceName;
        // Each target uuid in each record is compared with every copied device by uuid or by
        // deviceuid, and each match appends a row. A target that matches two devices adds two
        // rows, and rows from earlier calls are kept.
        for (SceneSwitchBean sceneSwitchBean : sceneBingRecordList) {
            Log.e(TAG, ": "+sceneSwitchBean.getTargetuuids());
            if (sceneSwitchBean.getTargetuuids() != null) {
                Log.e(TAG, "getSceneBingRecordSuccess: "+deviceBeanList.size() );
                for (int i = 0; i <sceneSwitchBean.getTargetuuids().size() ; i++) {
                    for (int j = 0; j < deviceBeanList.size(); j++) {
                        if(sceneSwitchBean.getTargetuuids().get(i).equals(deviceBeanList.get(j).getUuid())
                                ||sceneSwitchBean.getTargetuuids().get(i).equals(deviceBeanList.get(j).getDeviceuid()) ){
                            DeviceBean bean= deviceBeanList.get(j);
                            int deviceid = bean.getDeviceid();
                            int zonetype = bean.getZonetype();
                            String snid = bean.getSnid();
                            String uuid = bean.getUuid();
                            String name = bean.getName();
                            FbDeviceUtils.DeviceType deviceType = FbDeviceUtils.getDeviceType(deviceid, zonetype, snid, uuid);
                            Log.e(TAG, "getSceneBingRecordSuccess: deviceName"+name );
                            // An empty name falls back to the default name for the device's type.
                            if (name.isEmpty()) {
                                deviceName = deviceType.getDefaultName();
                            } else {
                                deviceName = bean.getName();
                            }
                            // Icons are picked by type minus one, e.g. type 3 uses index 2.
                            scenesSwitchBeanList.add(new SceneSwitchBingDeviceOrSceneBean(uuid, deviceName, FbImagesUtils.deviceIconArrPre[deviceType.getType() - 1], false));
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        }
    }



    @Override
    public void onDevInfoUpdateName(String uuid, String name) {
        // Only a rename of this device changes the title.
        if(uuid.equals(deviceBean.getUuid())){
            setTopTitle(name);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_switch_device;
    }


    @Override
    public void onFailure(String errorStr, String message) {
        super.onFailure(errorStr, message);
        dismissAwaitDialog();
        // After closing the dialog, the error string is passed to
        // PublicErrorCode.deviceCloudError.
        PublicErrorCode.deviceCloudError(errorStr);
    }

}
