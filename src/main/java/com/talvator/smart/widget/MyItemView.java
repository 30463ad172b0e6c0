/*
 * Builds a settings-list row in code: a title that takes all the free width and a "›" glyph on the
 * right, with 15 dp side padding and a height of at least 50 dp. The title text comes from
 * android:text in the layout. The row sets no click handler of its own, so the screen that holds
 * it has to attach one. The title view is not kept in a field, so the title cannot be changed
 * after construction.
 */
package com.talvator.smart.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvator.smart.R;
import com.talvator.smart.utils.DensityUtils;

/**
 * 设置页的一行：左边标题，右边箭头
 * The title comes from android:text in the layout.
 */
public class MyItemView extends LinearLayout {

    public MyItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setMinimumHeight(DensityUtils.dp2px(50));
        setPadding(DensityUtils.dp2px(15), 0, DensityUtils.dp2px(15), 0);

        TextView tvTitle = new TextView(context);
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        tvTitle.setTextColor(ContextCompat.getColor(context, R.color.color_black_33));
        // Width 0 with weight 1 lets the title fill the row and pushes the arrow to the right
        // edge.
        addView(tvTitle, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        TextView tvArrow = new TextView(context);
        tvArrow.setText("›");
        tvArrow.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        addView(tvArrow, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        // Reads android:text from the inflated attributes; if it is missing the title is null and
        // shows as empty.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        tvTitle.setText(a.getText(0));
        a.recycle();
    }
}
