/*
 * Bottom-anchored, full-width selection dialog built on dialog_bottom_select: an optional title, a
 * ListView of strings and a cancel row. An anonymous ArrayAdapter builds each row as a centred
 * TextView, and the row's colour and size come from fields that setItemColorAndSize fills. Tapping
 * a row dismisses the dialog first and then passes the click, with its position, to the caller's
 * listener. Cancel only dismisses.
 */
package com.talvator.smart.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.talvator.smart.R;
import com.talvator.smart.utils.DensityUtils;

import java.util.List;

/**
 * 底部选择框：可选的标题，一列选项，最下面是取消
 * A pick closes the dialog and then reports the position, which indexes the items list. The
 * callers set the text colour and size with setItemColorAndSize before showing it.
 */
public class BottomSelectDialog extends Dialog {

    private final ArrayAdapter<String> adapter;
    private final TextView tvCancel;
    /**
     * Read on every getView call. Until setItemColorAndSize runs, both stay 0: colour 0 is fully
     * transparent and a size of 0 sp draws no visible text.
     */
    private int itemColor;
    private int itemSize;

    public BottomSelectDialog(Context context, int themeResId, AdapterView.OnItemClickListener listener, List<String> items) {
        // Same as the five-argument constructor with a null title, so the title view is hidden.
        this(context, themeResId, listener, items, null);
    }

    public BottomSelectDialog(Context context, int themeResId, final AdapterView.OnItemClickListener listener, List<String> items, String title) {
        super(context, themeResId);
        setContentView(R.layout.dialog_bottom_select);

        TextView tvTitle = findViewById(R.id.tv_bottom_title);
        // A null or empty title hides the title view instead of leaving a blank bar.
        if (TextUtils.isEmpty(title)) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setText(title);
        }

        ListView lvSelect = findViewById(R.id.lv_bottom_select);
        // Resource id 0 is never used, because getView is overridden and builds its own TextViews
        // instead of inflating one.
        adapter = new ArrayAdapter<String>(context, 0, items) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Reuses the recycled row when the ListView passes one. The cast holds because
                // this adapter returns only TextViews.
                TextView item = (TextView) convertView;
                if (item == null) {
                    item = new TextView(getContext());
                    item.setGravity(Gravity.CENTER);
                    item.setMinHeight(DensityUtils.dp2px(50));
                }
                item.setText(getItem(position));
                // Colour and size are set again on every bind, so rows recycled after a
                // setItemColorAndSize call pick up the new values too.
                item.setTextColor(itemColor);
                item.setTextSize(TypedValue.COMPLEX_UNIT_SP, itemSize);
                return item;
            }
        };
        lvSelect.setAdapter(adapter);
        lvSelect.setOnItemClickListener((parent, view, position, id) -> {
            // Dismiss runs before the listener, so the dialog is already closing while the caller
            // handles the chosen position.
            dismiss();
            listener.onItemClick(parent, view, position, id);
        });

        tvCancel = findViewById(R.id.tv_bottom_cancel);
        tvCancel.setOnClickListener(v -> dismiss());

        Window window = getWindow();
        // BOTTOM gravity with MATCH_PARENT width pins the dialog across the bottom edge, and its
        // height wraps the content.
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    /**
     * 选项和取消的文字颜色与大小（sp）
     */
    public void setItemColorAndSize(int itemColor, int cancelColor, int itemSize, int cancelSize) {
        this.itemColor = itemColor;
        this.itemSize = itemSize;
        // Rebinds the visible rows, so the new colour and size show without rebuilding the list.
        adapter.notifyDataSetChanged();
        tvCancel.setTextColor(cancelColor);
        tvCancel.setTextSize(TypedValue.COMPLEX_UNIT_SP, cancelSize);
    }
}
