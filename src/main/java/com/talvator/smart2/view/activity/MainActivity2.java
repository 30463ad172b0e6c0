package com.talvator.smart2.view.activity;

import com.talvator.smart.view.activity.MainActivity;

/**
 * smart2 的主界面，与 com.talvator.smart 的 MainActivity 相同
 */
public class MainActivity2 extends MainActivity {
}
