package com.talvator.smart2.view.fragment;

import com.talvator.smart.view.fragment.HomeFragment;

/**
 * smart2 的首页，与 com.talvator.smart 的 HomeFragment 相同
 */
public class HomeFragment2 extends HomeFragment {
}
