/*
 * Builds a form row in code: a label sized to its text on the left, then a borderless single-line
 * EditText that fills the rest of the width and right-aligns its text. The label text is read once
 * from android:text when the view is inflated. Callers reach the input through getEditText, or
 * read and write it as trimmed text with getEditTextStr and setEditTextStr.
 */
package com.talvator.smart.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvator.smart.R;
import com.talvator.smart.utils.DensityUtils;

/**
 * 输入行：左边标签，右边输入框
 * The label comes from android:text in the layout.
 */
public class ItemInputView extends LinearLayout {

    private TextView tvLabel;
    private EditText etInput;

    public ItemInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setMinimumHeight(DensityUtils.dp2px(50));
        setPadding(DensityUtils.dp2px(15), 0, DensityUtils.dp2px(15), 0);

        tvLabel = new TextView(context);
        tvLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        tvLabel.setTextColor(ContextCompat.getColor(context, R.color.color_black_33));
        LayoutParams labelParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Keeps a 12 dp gap between the label and the input.
        labelParams.rightMargin = DensityUtils.dp2px(12);
        addView(tvLabel, labelParams);

        etInput = new EditText(context);
        etInput.setSingleLine(true);
        // A null background drops the EditText's default underline, so the field sits flush in the
        // row.
        etInput.setBackground(null);
        etInput.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        etInput.setGravity(Gravity.CENTER_VERTICAL | Gravity.END);
        // Width 0 with weight 1 gives the input all the width the label leaves over.
        addView(etInput, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        // A row whose layout has no android:text gets a null label, which the TextView shows as
        // empty; recycle hands the TypedArray back once the value is read.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        tvLabel.setText(a.getText(0));
        a.recycle();
    }

    public EditText getEditText() {
        return etInput;
    }

    /**
     * 输入的内容，去掉首尾空格
     */
    public String getEditTextStr() {
        // Leading and trailing spaces are dropped, so "  abc " comes back as "abc", and input made
        // only of spaces comes back as "".
        return etInput.getText().toString().trim();
    }

    public void setEditTextStr(String str) {
        etInput.setText(str);
        // Puts the cursor after the new text, so typing continues at the end instead of at
        // position 0.
        etInput.setSelection(etInput.getText().length());
    }
}
