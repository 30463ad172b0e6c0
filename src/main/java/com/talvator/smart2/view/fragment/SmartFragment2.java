package com.talvator.smart2.view.fragment;

import com.talvator.smart.view.fragment.SmartFragment;

/**
 * smart2 的智能界面，与 com.talvator.smart 的 SmartFragment 相同
 */
public class SmartFragment2 extends SmartFragment {
}
