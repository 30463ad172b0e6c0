/*
 * Gives a TabLayout the shared look: custom_main colours the indicator and the selected tab's
 * text, and color_black_33 colours unselected text. Both colours are resolved through the tab
 * layout's own context.
 */
package com.talvator.smart.widget;

import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;

import com.talvator.smart.R;

/**
 * TabLayout 的统一样式：主色指示条和选中文字
 */
public class TabLayoutUtils {

    public static void setTabLayout(TabLayout tabLayout) {
        int mainColor = ContextCompat.getColor(tabLayout.getContext(), R.color.custom_main);
        int normalColor = ContextCompat.getColor(tabLayout.getContext(), R.color.color_black_33);
        tabLayout.setSelectedTabIndicatorColor(mainColor);
        tabLayout.setTabTextColors(normalColor, mainColor);
    }
}
