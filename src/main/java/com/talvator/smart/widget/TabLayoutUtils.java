package com.talvator.smart.widget;

import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;

import com.talvator.smart.R;

/**
 * TabLayout 的统一样式：主色指示条和选中文字；标签多于 4 个时可横向滚动
 * Call it after setupWithViewPager, when the tabs exist.
 */
public class TabLayoutUtils {

    private static final int MAX_FIXED_TABS = 4;

    public static void setTabLayout(TabLayout tabLayout) {
        int mainColor = ContextCompat.getColor(tabLayout.getContext(), R.color.custom_main);
        int normalColor = ContextCompat.getColor(tabLayout.getContext(), R.color.color_black_33);
        tabLayout.setSelectedTabIndicatorColor(mainColor);
        tabLayout.setTabTextColors(normalColor, mainColor);
        if (tabLayout.getTabCount() > MAX_FIXED_TABS) {
            tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        } else {
            tabLayout.setTabMode(TabLayout.MODE_FIXED);
            tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        }
    }
}
