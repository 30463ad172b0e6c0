/*
 * Lets the user pick the device to link to a curtain panel and returns the choice to
 * CurtainPanelActivity. Loading is chained: the group request runs first, its callback starts the
 * device request, and the device callback builds a single tab with CurtainPanelLinkDeviceFragment.
 * The picked items arrive as SceneSwitchDeviceEvent posts. On confirm, a panel with no old binding
 * returns the picks at once. Otherwise the old binding is deleted first, and the picks are
 * returned in onSuccess.
 */
package com.talvator.smart.view.activity.device.curtain_panel;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.util.Log;

import butterknife.BindView;

import com.talvator.smart.R;
import com.talvator.smart.adapter.TabLayoutAdapter;
import com.talvator.smart.base.BaseFragment;
import com.talvator.smart.base.BaseToolBarActivity;
import com.talvator.smart.bean.SmartScenesItemBean;
import com.talvator.smart.device.bean.DeviceBean;
import com.talvator.smart.device.bean.GroupBean;
import com.talvator.smart.error.PublicErrorCode;
import com.talvator.smart.massage_event.SceneSwitchDeviceEvent;
import com.talvator.smart.presenter.CurtainPanelLinkDevicePresenter;
import com.talvator.smart.presenter.CurtainPanelPresenter;
import com.talvator.smart.presenter.presenter_interface.CurtainPanelLinkDevicePresenterIF;
import com.talvator.smart.view.view_interface.CurtainPanelLinkDeviceViewIF;
import com.talvator.smart.widget.TabLayoutUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CurtainPanelLinkDeviceActivity extends BaseToolBarActivity implements
        TabLayout.OnTabSelectedListener, CurtainPanelLinkDeviceViewIF {
    @BindView(R.id.tl_device_link)
    TabLayout tlDeviceLink;
    @BindView(R.id.vp_pager)
    ViewPager vpPager;

    TabLayoutAdapter tabLayoutAdapter;//选项卡适配器
    /**
     * Replaced as a whole by each event, not appended to, so it always holds the latest complete
     * selection.
     */
    List<SmartScenesItemBean> scenesItemBeanList = new ArrayList<>();
    public static final String SCENE_SWITCH_DEVICE = "com.talvator.scene_switch_device";
    FragmentManager fragmentManager;
    //选项卡标题文字
    ArrayList<String> titleText = new ArrayList<>();
    //选项卡内容fragment
    ArrayList<BaseFragment> fragments = new ArrayList<>();
    List<GroupBean> groupBeanList = new ArrayList<>();
    /**
     * Either a linked uuid, the BINDED_DEVICE_UUID_EMPTY marker, or null if the extra was not
     * sent.
     */
    String bindedDeviceUuid;
    String deviceUuid;
    protected CurtainPanelLinkDevicePresenterIF curtainPanelLinkDevicePresenterIF = new CurtainPanelLinkDevicePresenter(this);

    private static final String TAG = "ScenesSwitchLinkDeviceA";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initBase() {

    }

    @Override
    protected void initView() {
        setTopTitle(getResources().getString(R.string.scene_switch_Associated_device));
        setTopLeftButton(R.mipmap.icon_return, this::finish);
        setTopRightButton(getResources().getString(R.string.confirm), () -> {
            //没有选择数据直接返回
            if (scenesItemBeanList.size() == 0) {
                finish();
            } else if (bindedDeviceUuid == null || CurtainPanelActivity.BINDED_DEVICE_UUID_EMPTY.equals(bindedDeviceUuid)) {
                Intent intent = new Intent();
                intent.putExtra(SCENE_SWITCH_DEVICE, (Serializable) scenesItemBeanList);
                setResult(RESULT_OK, intent);
                finish();
            } else {
                //删除之前绑定的关系
                curtainPanelLinkDevicePresenterIF.deleteBindDevice();
            }
        });
    }

    @Override
    protected void initListener() {
        tlDeviceLink.addOnTabSelectedListener(this);
    }

    @Override
    protected void initData() {
        showAwaitDialog(R.string.dialog_loading_room);
        curtainPanelLinkDevicePresenterIF.getAllGroup();
        // uuid() and deleteDeviceUUIDList() return the values read from these extras.
        bindedDeviceUuid = getIntent().getStringExtra(CurtainPanelActivity.BINDED_DEVICE_UUID);
        deviceUuid = getIntent().getStringExtra(CurtainPanelActivity.DEVICE_UUID);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_curtain_panel_link_device;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        vpPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public String uuid() {
        return deviceUuid;
    }

    @Override
    public List<String> deleteDeviceUUIDList() {
        List<String> deleteUUID = new ArrayList<>();
        // A one-item list holding the old binding's uuid, used by deleteBindDevice.
        deleteUUID.add(bindedDeviceUuid);
        return deleteUUID;
    }

    @Override
    public void getAllGroupSuccess(List<GroupBean> groupList) {
        // Groups are kept for the fragment. The device request only starts here, so the fragment
        // is built with both groups and devices.
        groupBeanList = groupList;
        dismissAwaitDialog();
        showAwaitDialog(R.string.dialog_loading_device);
        curtainPanelLinkDevicePresenterIF.getAllDevice();//成功之后直接获取全部设备的数据
    }

    @Override
    public void getAllDeviceList(List<DeviceBean> devices) {
        titleText.add("窗帘电机设备");
        // The selected uuid is passed so the fragment can show the current binding.
        fragments.add(CurtainPanelLinkDeviceFragment.
                newInstance(titleText.get(0), -1, groupBeanList, devices, bindedDeviceUuid));
        fragmentManager = getSupportFragmentManager();
        tabLayoutAdapter = new TabLayoutAdapter(fragmentManager, titleText, fragments);
        vpPager.setAdapter(tabLayoutAdapter);
        // Linked after the adapter is set, so the tab titles come from titleText.
        tlDeviceLink.setupWithViewPager(vpPager);

        TabLayoutUtils.setTabLayout(tlDeviceLink);
    }




    /**
     * Delivered on the main thread because the list is later put into the result intent from UI
     * callbacks.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(SceneSwitchDeviceEvent event) {
        scenesItemBeanList = event.getScenesItemBeanList();
        Log.e(TAG, "event: scenesItemBeanList===="+ scenesItemBeanList.size() );
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters only if registered, because a subscriber that was never registered cannot be
        // removed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }


    /**
     * 删除原有绑定设备成功后返回选择的设备
     *
     * @param action
     */
    @Override
    public void onSuccess(String action) {
        super.onSuccess(action);
        // Any other action is only logged and the screen stays open.
        if (action.equals(CurtainPanelPresenter.DELETE_BING_DEVICE_SUCCESS)) {
            Intent intent = new Intent();
            intent.putExtra(SCENE_SWITCH_DEVICE, (Serializable) scenesItemBeanList);
            setResult(RESULT_OK, intent);
            this.finish();
        } else {
            Log.e(TAG, "onSuccess: ");
        }
    }

    @Override
    public void onFailure(String errorCode, String errorMessage) {
        super.onFailure(errorCode, errorMessage);
        dismissAwaitDialog();
        PublicErrorCode.deviceCloudError(errorCode);
    }
}
