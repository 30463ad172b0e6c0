package com.talvator.smart.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvator.smart.R;
import com.talvator.smart.utils.DensityUtils;

/**
 * 设置页的一行：左边图标，中间标题，右边箭头
 * The icon comes from android:src and the title from android:text in the layout.
 */
public class MyItemView extends LinearLayout {

    /**
     * Sorted ascending, as obtainStyledAttributes requires.
     */
    private static final int[] ATTRS = {android.R.attr.src, android.R.attr.text};

    private ImageView ivIcon;
    private TextView tvTitle;

    public MyItemView(Context context) {
        this(context, null);
    }

    public MyItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setMinimumHeight(DensityUtils.dp2px(50));
        setPadding(DensityUtils.dp2px(15), 0, DensityUtils.dp2px(15), 0);

        ivIcon = new ImageView(context);
        LayoutParams iconParams = new LayoutParams(DensityUtils.dp2px(22), DensityUtils.dp2px(22));
        iconParams.rightMargin = DensityUtils.dp2px(12);
        addView(ivIcon, iconParams);

        tvTitle = new TextView(context);
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        tvTitle.setTextColor(ContextCompat.getColor(context, R.color.color_black_33));
        addView(tvTitle, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        TextView tvArrow = new TextView(context);
        tvArrow.setText("›");
        tvArrow.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        addView(tvArrow, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        Drawable icon = null;
        CharSequence title = null;
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, ATTRS);
            icon = a.getDrawable(0);
            title = a.getText(1);
            a.recycle();
        }
        if (icon != null) {
            ivIcon.setImageDrawable(icon);
        } else {
            ivIcon.setVisibility(View.GONE);
        }
        tvTitle.setText(title);
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }
}
