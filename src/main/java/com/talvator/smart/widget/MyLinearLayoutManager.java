/*
 * LinearLayoutManager with only the default constructor, so it lays items out vertically and not
 * reversed.
 */
package com.talvator.smart.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * 纵向 LinearLayoutManager
 */
public class MyLinearLayoutManager extends LinearLayoutManager {

    public MyLinearLayoutManager(Context context) {
        super(context);
    }
}
