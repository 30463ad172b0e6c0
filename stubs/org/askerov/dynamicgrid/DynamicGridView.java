/*
 * Stand-in for the dynamic-grid library's DynamicGridView, which no registry serves.
 * The app uses it as a plain GridView, so a plain GridView it is (no drag-to-reorder).
 */
package org.askerov.dynamicgrid;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 网格
 */
public class DynamicGridView extends GridView {

    public DynamicGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
