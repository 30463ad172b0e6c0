/*
 * Shows one device's online state and switch state, and toggles the switch through a presenter.
 * initBase reads the DeviceBean from the launching Intent, builds the presenter with this activity
 * as its view, registers the presenter's device listener and asks for the current switch state.
 * The presenter answers through showDeviceStatus, showDeviceOnline, setSwitchSuccess, onSuccess
 * and onFailure. It reads request data back through openDevice, closeDevice, getDeviceList and
 * uuid. isOpen, set in this class only by showDeviceStatus, decides which command a click sends.
 * onDestroy releases the EventBus subscription if there is one, then the presenter listener.
 */
package com.talvator.smart.view.activity.device.control_device;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.talvator.smart.R;
import com.talvator.smart.device.bean.DeviceBean;
import com.talvator.smart.device.bean.DeviceInfo;
import com.talvator.smart.device.listener.OnDefenceListener;
import com.talvator.smart.device.massage_event.CommonDeviceEvent;
import com.talvator.smart.presenter.BaseControlDevicePresenter;
import com.talvator.smart.presenter.presenter_interface.BaseControlDevicePresenterIF;
import com.talvator.smart.view.activity.device.all_device_base.BaseAllDeviceActivity;
import com.talvator.smart.view.view_interface.BaseControlDeviceViewIF;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public   class BaseControlDeviceActivity extends BaseAllDeviceActivity implements BaseControlDeviceViewIF {
    private static final String TAG = "BaseControlDeviceActivity";

    @BindView(R.id.iv_point)
    ImageView ivPoint;

    @BindView(R.id.tv_line_status)
    TextView tvLineStatus;

    @BindView(R.id.iv_switch_status)
    ImageView ivSwitchStatus;

    @BindView(R.id.ib_switch)
    ImageButton ibSwitch;
    /**
     * Mirrors the last reported switch state and starts false, so a click before any report sends
     * an open command.
     */
    boolean isOpen = false;
    /**
     * Sizes for swipe menu items; they stay 0 here, and a subclass must set them before its menus
     * are built.
     */
    int menuWidth = 0;
    int menuHeight = 0;
    BaseControlDevicePresenterIF baseControlDevicePresenterIF;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_base_control_device;
    }

    @Override
    protected void initBase() {
        super.initBase();
        Intent intent=getIntent();
        // Every later method reads deviceBean, so the extra key must match the one the launching
        // screen writes.
        deviceBean = (DeviceBean) intent.getSerializableExtra("com.talvator.device_bean");
        // The presenter keeps this activity as its view, which is how its results reach the
        // overrides below.
        baseControlDevicePresenterIF =new BaseControlDevicePresenter(this);
        //注册监听
        baseControlDevicePresenterIF.registerDevListener();
        //获取设备开关状态
        baseControlDevicePresenterIF.getSwitchStatus();
    }

    @Override
    protected void initView() {
        super.initView();
        //显示设备在线状态
        if(deviceBean.getOnline()==0){
            // Only 0 counts as offline; any other value, such as 1 or 2, shows the device as
            // online.
            ivPoint.setImageResource(R.drawable.oval_99_16);
            tvLineStatus.setText(R.string.device_off_line);
        }else {
            ivPoint.setImageResource(R.drawable.oval_green);
            tvLineStatus.setText(R.string.device_on_line);
        }
    }

    @Override
    protected void initListener() {
        // When offline, a click only shows a toast; otherwise it sends the opposite of isOpen,
        // e.g. isOpen true sends a close. isOpen is not flipped here; it changes only when a
        // status report arrives.
        ibSwitch.setOnClickListener(v-> {
            //离线时提示，否则切换开关状态
            if(deviceBean.getOnline()==0){
                showToast(getResources().getString(R.string.device_off_line));
            }else {
                if(isOpen) {
                    //如果是声光报警器控制
                    if(deviceBean.getDeviceid() == 1027){
                        // Device id 1027 goes through a call that takes the target value directly:
                        // 0 turns it off and 1 turns it on.
                        baseControlDevicePresenterIF.controlSoundAndLightAlarmSwitch(0);
                    }else {
                        baseControlDevicePresenterIF.closeDeviceSwitch();
                    }
                }else {
                    if(deviceBean.getDeviceid() == 1027){
                        baseControlDevicePresenterIF.controlSoundAndLightAlarmSwitch(1);
                    }else {
                        baseControlDevicePresenterIF.openDeviceSwitch();
                    }
                }
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    public DeviceInfo closeDevice() {
        // Close payload is name, uuid and value "0"; openDevice builds the same with "1", passing
        // uuid and value through the constructor.
        return new DeviceInfo()
                .setName(deviceBean.getName())
                .setUuid(deviceBean.getUuid())
                .setValue("0");
    }

    @Override
    public DeviceInfo openDevice() {
        return new DeviceInfo(deviceBean.getUuid(), "1")
                .setName(deviceBean.getName());
    }

    @Override
    public List<DeviceInfo> getDeviceList() {
        // A one-item list holding only this device's uuid.
        List<DeviceInfo> deviceInfos=new ArrayList<>();
        deviceInfos.add(new DeviceInfo(deviceBean.getUuid()));
        return deviceInfos ;
    }

    @Override
    public void setSwitchSuccess(String msg) {
        // Only closes the waiting dialog; the new state arrives later through showDeviceStatus.
        dismissAwaitDialog();
    }

    @Override
    public String uuid() {
        return  deviceBean.getUuid();
    }

    @Override
    public void showDeviceStatus(int status) {
        // Any non-zero status counts as on, e.g. 2 sets isOpen true.
        if(status==0){
            isOpen = false;
        }else {
            isOpen = true;
        }
    }

    @Override
    public void showDeviceOnline(int isOnline) {
        // Uses the same 0-or-other mapping as initView, for online changes the presenter reports
        // after start-up.
        if(isOnline==0){
           ivPoint.setImageResource(R.drawable.oval_99_16);
           tvLineStatus.setText(R.string.device_off_line);
        }else {
            ivPoint.setImageResource(R.drawable.oval_green);
            tvLineStatus.setText(R.string.device_on_line);
        }
    }

    OnDefenceListener onDefenceListener =new OnDefenceListener() {
        @Override
        public void onDefenseStatus(int targetid, int status) {

        }
    };

    @Override
    public void updateName(String name) {
        // The bean is updated too, so later open and close payloads carry the new name.
        deviceBean.setName(name);
        setTopTitle(name);
    }

    @Override
    public void onSuccess(String msg) {
        dismissAwaitDialog();
    }

    @Override
    public void onFailure(String errorStr, String message) {
        dismissAwaitDialog();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters only if this activity is registered with EventBus; the presenter listener is
        // released in either case.
        if (EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
        baseControlDevicePresenterIF.unRegisterDevListener();
    }

    /**
     * Empty handler; while registered, EventBus delivers CommonDeviceEvent here on the main
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(CommonDeviceEvent event) {
    }
}
