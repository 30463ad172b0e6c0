/*
 * Hosts the three main tabs in one container and shows only the fragment of the selected tab,
 * hiding the others. The tabs are built when the base class calls permissionsSucceed. With no
 * logged-in user, the screen opens login and closes instead. Once the tabs are built, the activity
 * stores itself in MyApplication.mMainActivity so other code can call showHomeTab, and on destroy
 * it clears that reference only if it still points here.
 */
package com.talvator.smart.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.talvator.smart.R;
import com.talvator.smart.application.MyApplication;
import com.talvator.smart.base.BaseCheckPermissionsActivity;
import com.talvator.smart.sdk.TalvaTorSdk;
import com.talvator.smart.view.activity.login_register.LoginActivity;
import com.talvator.smart.view.fragment.HomeFragment;
import com.talvator.smart.view.fragment.SmartFragment;
import com.talvator.smart2.view.fragment.MyFragment;

/**
 * 主界面：首页、智能、我的三个标签。启动入口，先经过隐私协议和权限检查。
 */
public class MainActivity extends BaseCheckPermissionsActivity {

    /**
     * The tags let the fragment manager find fragments it restored after a recreation. Their order
     * matches the tabs and the fragments array.
     */
    private static final String[] FRAGMENT_TAGS = {"home", "smart", "my"};

    TabLayout tlMainTab;
    /**
     * Stays null until initTabs runs. Once set, it stops later permissionsSucceed calls from
     * building the tabs again.
     */
    Fragment[] fragments;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        tlMainTab = findViewById(R.id.tl_main_tab);
    }

    /**
     * Called from every onResume once the permissions are granted and the agreement accepted, so
     * the tabs are built only the first time.
     */
    @Override
    public void permissionsSucceed() {
        // The agree button of the privacy dialog does not close it itself.
        if (mCommonHintDialog != null && mCommonHintDialog.isShowing()) {
            mCommonHintDialog.dismiss();
        }
        // Without a user, the login screen opens and this activity closes before any tab or global
        // reference is set.
        if (TalvaTorSdk.getUserInstance().getUser() == null) {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
            return;
        }
        if (fragments != null) {
            return;
        }
        MyApplication.mMainActivity = this;
        initTabs();
    }

    private void initTabs() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // New fragments are created every time, but below they are swapped for restored ones, so
        // only the missing ones are added.
        fragments = new Fragment[]{new HomeFragment(), new SmartFragment(), new MyFragment()};
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            // After a recreation the fragment manager has already restored them.
            Fragment restored = fragmentManager.findFragmentByTag(FRAGMENT_TAGS[i]);
            if (restored != null) {
                fragments[i] = restored;
            } else {
                transaction.add(R.id.fl_main_content, fragments[i], FRAGMENT_TAGS[i]);
            }
            // Only index 0 (home) stays visible. Restored fragments are hidden as well, so they
            // cannot overlap after a recreation.
            if (i > 0) {
                transaction.hide(fragments[i]);
            }
        }
        // Allows the commit even after the state has been saved, but the change can then be lost
        // if the activity is recreated from that state.
        transaction.commitAllowingStateLoss();

        tlMainTab.addTab(tlMainTab.newTab().setText(R.string.main_tab_home));
        tlMainTab.addTab(tlMainTab.newTab().setText(R.string.main_tab_smart));
        tlMainTab.addTab(tlMainTab.newTab().setText(R.string.main_tab_my));
        // The tab position equals the fragment index, because the tabs are added in the same order
        // as the array.
        tlMainTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                for (int i = 0; i < fragments.length; i++) {
                    if (i == tab.getPosition()) {
                        transaction.show(fragments[i]);
                    } else {
                        transaction.hide(fragments[i]);
                    }
                }
                transaction.commitAllowingStateLoss();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * 切换到首页（房间管理）
     */
    public void showHomeTab() {
        // Call only after initTabs has added the tabs. Selecting tab 0 fires onTabSelected, which
        // shows home. If home is already selected, only onTabReselected runs and nothing changes.
        tlMainTab.getTabAt(0).select();
    }

    @Override
    protected void onDestroy() {
        // A newer MainActivity may have replaced the reference already, and this check keeps it
        // from being cleared.
        if (MyApplication.mMainActivity == this) {
            MyApplication.mMainActivity = null;
        }
        super.onDestroy();
    }
}
