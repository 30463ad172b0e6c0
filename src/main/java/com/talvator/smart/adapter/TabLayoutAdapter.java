/*
 * Feeds a pager with a fixed list of fragments and their tab titles, pairing them by index. The
 * page count comes from the fragment list, so titleText must hold at least as many entries as
 * fragments, or getPageTitle throws.
 */
package com.talvator.smart.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.talvator.smart.base.BaseFragment;

import java.util.List;

/**
 * 选项卡适配器：第 position 页是 fragments.get(position)，标题是 titleText.get(position)
 */
public class TabLayoutAdapter extends FragmentPagerAdapter {
    private List<String> titleText;
    private List<BaseFragment> fragments;

    public TabLayoutAdapter(FragmentManager fm, List<String> titleText, List<BaseFragment> fragments) {
        super(fm);
        this.titleText = titleText;
        // The lists are kept, not copied; after changing them, call notifyDataSetChanged on this
        // adapter.
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titleText.get(position);
    }
}
