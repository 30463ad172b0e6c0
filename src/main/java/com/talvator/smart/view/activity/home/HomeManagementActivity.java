/*
 * Lists the user's homes and lets the user either open a home for editing or leave it. Homes with
 * permission 0 come first, followed by homes with permission 1 or 6. updateData rebuilds the list
 * from the home list of the SDK's current user. It runs on every SDK home callback registered in
 * initData and on HomeInfoUpdateEvent. The presenter's getAllHomeInfo is called in initData and
 * again in every onResume. creatorSum is recounted on each rebuild and passed to
 * HomeInfoEditActivity. onDestroy removes the EventBus subscription if one exists and unregisters
 * the SDK listener.
 */
package com.talvator.smart.view.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvator.smart.R;
import com.talvator.smart.adapter.HomeManagementRecycleAdapter;
import com.talvator.smart.base.BaseToolBarActivity;
import com.talvator.smart.base.BaseViewHolder;
import com.talvator.smart.device.bean.response.UserInfoNoticeResponse;
import com.talvator.smart.listener.OnNoDoubleClickListener;
import com.talvator.smart.massage_event.HomeInfoUpdateEvent;
import com.talvator.smart.presenter.HomeManagementPresenter;
import com.talvator.smart.presenter.presenter_interface.HomeManagementPresenterIF;
import com.talvator.smart.sdk.TalvaTorSdk;
import com.talvator.smart.user.bean.bean.User;
import com.talvator.smart.user.callback.OnHomeListener;
import com.talvator.smart.utils.StatusBarColor;
import com.talvator.smart.view.view_interface.HomeManagementViewIF;
import com.talvator.smart.widget.MyLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 家庭管理
 */

public class HomeManagementActivity extends BaseToolBarActivity implements HomeManagementViewIF {
    /**
     * Intent extra key that carries creatorSum to HomeInfoEditActivity.
     */
    public static String CREATOR_SUM = "com.talvator.creatorSum";

    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    HomeManagementPresenterIF homeManagementPresenterIF;
    HomeManagementRecycleAdapter recycleAdapter;
    /**
     * The same list instance is given to the adapter in initData. updateData refills it in place
     * and then notifies the adapter.
     */
    List<User.HomeInfo> homeInfoList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_management;
    }

    @Override
    public void initBase() {
        homeManagementPresenterIF = new HomeManagementPresenter(this);
        StatusBarColor.setStatusBarLightMode(this, ContextCompat.getColor(this, R.color.color_white_ff));
        setTopTitle(getResources().getString(R.string.home_management));
    }

    @Override
    public void initListener() {
        setTopLeftButton(R.mipmap.icon_return, new BaseToolBarActivity.OnClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
        setTopRightButton(R.mipmap.icon_security_add, new BaseToolBarActivity.OnClickListener() {
            @Override
            public void onClick() {
                startActivity(HomeAddActivity.class, false);

            }
        });
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        homeManagementPresenterIF.getAllHomeInfo();
        rvContent.setLayoutManager(new MyLinearLayoutManager(getContext()));
        recycleAdapter = new HomeManagementRecycleAdapter(mActivity, homeInfoList, R.layout.item_home_management, new BaseViewHolder.onItemCommonClickListener() {
            @Override
            public void onItemClickListener(int position) {
                // Permission 0 opens HomeInfoEditActivity with the home id and the current creator
                // count. Any other row shows a confirmation dialog, and confirming it asks the
                // presenter to quit that home.
                if (homeInfoList.get(position).getPermission() == 0) {
                    Log.e("BaseToolBarActivity", "onItemClickListener: " + homeInfoList.size());
                    Intent intent = new Intent(mActivity, HomeInfoEditActivity.class);
                    intent.putExtra("home_id", homeInfoList.get(position).getHomeid());
                    intent.putExtra(CREATOR_SUM, creatorSum);
                    startActivity(intent);
                } else {
                    showCommonHintDialog(getResources().getString(R.string.home_quit_hint), new OnNoDoubleClickListener() {
                        @Override
                        public void onNoDoubleClick(View view) {
                            // The dialog is closed before the request is sent. exitHomeSuccess
                            // removes the row with this home id.
                            if (mCommonHintDialog != null) {
                                mCommonHintDialog.dismiss();
                            }
                            homeManagementPresenterIF.quitHome(homeInfoList.get(position).getHomeid(), position);
                        }
                    });
                }
            }

            @Override
            public void onItemLongClickListener(int position) {

            }
        });
        rvContent.setAdapter(recycleAdapter);
        // After this call, SDK home changes reach updateData through onHomeListener until
        // onDestroy unregisters it.
        TalvaTorSdk.getUserInstance().registerListener(onHomeListener);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);


    }

    /**
     * Number of permission-0 homes found in the last rebuild; updateData resets it to zero before
     * counting.
     */
    int creatorSum = 0;

    @Override
    public void updateData() {
        // Rebuilds in two passes over the SDK list. The first pass adds permission-0 homes and
        // counts them in creatorSum. The second adds homes with permission 1 or 6, so the
        // permission-0 rows always come first and homes with any other value are left out.
        // Example: permissions [1, 0, 6, 3] give rows [0, 1, 6] and creatorSum 1.
        homeInfoList.clear();
        creatorSum = 0;
        List<User.HomeInfo> allHomeInfo = TalvaTorSdk.getUserInstance().getUser().getHomeInfo();
        for (int i = 0; i < allHomeInfo.size(); i++) {
            if (allHomeInfo.get(i).getPermission() == 0) {
                creatorSum++;
                homeInfoList.add(allHomeInfo.get(i));
            }
        }
        for (int i = 0; i < allHomeInfo.size(); i++) {
            if (allHomeInfo.get(i).getPermission() == 1 || allHomeInfo.get(i).getPermission() == 6) {
                homeInfoList.add(allHomeInfo.get(i));
            }
        }
        recycleAdapter.notifyDataSetChanged();
    }

    @Override
    public void exitHomeSuccess(String home_id, int position) {
        // The list may have been rebuilt since the quit was confirmed, so the row is found by id.
        for (int i = 0; i < homeInfoList.size(); i++) {
            if (homeInfoList.get(i).getHomeid().equals(home_id)) {
                // Only the first row with a matching id is deleted through the adapter; if no row
                // matches, the list is left as it is.
                recycleAdapter.delete(i);
                return;
            }
        }
    }

    /**
     * Delivered on the main thread, which updateData needs because it notifies the RecyclerView
     * adapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateHomeInfo(HomeInfoUpdateEvent message) {
        updateData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (onHomeListener != null) {
            TalvaTorSdk.getUserInstance().unRegisterListener(onHomeListener);
        }
    }

    @Override
    public void onSuccess(String msg) {
        super.onSuccess(msg);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Requests the home list again each time the screen comes back to the foreground, for
        // example after HomeAddActivity or an edit screen closes.
        homeManagementPresenterIF.getAllHomeInfo();
    }

    /**
     * Adding a home, a change to a home's info, a deleted home and a member leaving a home all
     * rebuild the whole list. The three member notifications do nothing here.
     */
    OnHomeListener onHomeListener = new OnHomeListener() {
        @Override
        public void addHome() {
            updateData();
        }

        @Override
        public void onHomeInfoChanged(String homeid) {
            updateData();
        }

        @Override
        public void deleteHome(String homeid) {//家庭被删除
            updateData();
        }

        @Override
        public void quitHome(String homeid) {//某人离开家庭
            updateData();
        }


        @Override
        public void onAddHomeMemberForInvite(UserInfoNoticeResponse response) {

        }

        @Override
        public void onAddHomeMemberForScan(UserInfoNoticeResponse response) {

        }

        @Override
        public void onUpdateHomeMemberPermission(UserInfoNoticeResponse response) {

        }
    };

}
