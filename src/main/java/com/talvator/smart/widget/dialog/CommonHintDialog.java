/*
 * Two-button hint dialog put together by a builder. The Builder setters only record the title,
 * content, title visibility, content gravity, layout id and both buttons. create() inflates the
 * layout, sets it as the dialog's content view, copies each value onto its views and returns the
 * dialog without showing it. create() always uses the BaseDialog theme, and the builder attaches
 * no dismissal of its own, so the supplied listeners decide when the dialog closes.
 */
package com.talvator.smart.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.talvator.smart.R;
import com.talvator.smart.listener.OnNoDoubleClickListener;

/**
 * 通用提示框：标题、内容、取消和确定两个按钮
 * Built with Builder. create() already sets the content view, so findViewById works before
 * show(). The buttons do not close the dialog themselves: each listener dismisses it when it is
 * done.
 */
public class CommonHintDialog extends Dialog {

    public CommonHintDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Each setter returns this, so calls chain and end in create(). Every create() call inflates a
     * fresh layout and returns a new dialog.
     */
    public static class Builder {
        private final Context context;
        private String title;
        private String content;
        /**
         * The title stays hidden unless setVisible(true) is called, even when title text is set.
         */
        private boolean visible = false;
        /**
         * If never set it stays 0, and create() still applies it, so the content then gets gravity
         * 0 (Gravity.NO_GRAVITY) instead of whatever the layout declares.
         */
        private int contentGravity;
        /**
         * Has to be set before create(), because inflating resource id 0 fails.
         */
        private int layoutId;
        private String negativeText;
        private View.OnClickListener negativeListener;
        private String positiveText;
        /**
         * Passed straight to setOnClickListener, so its type works as a View.OnClickListener.
         */
        private OnNoDoubleClickListener positiveListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        /**
         * 是否显示标题
         */
        public Builder setVisible(boolean visible) {
            this.visible = visible;
            return this;
        }

        public Builder setContentGravity(int gravity) {
            this.contentGravity = gravity;
            return this;
        }

        /**
         * The layout must hold tv_dialog_title, tv_context, btn_dialog_cancel and
         * btn_dialog_confirm, as custom_dialog_right_ok does.
         */
        public Builder setLayoutId(int layoutId) {
            this.layoutId = layoutId;
            return this;
        }

        public Builder setNegativeButton(String text, View.OnClickListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
            return this;
        }

        public Builder setPositiveButton(String text, OnNoDoubleClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        public CommonHintDialog create() {
            final CommonHintDialog dialog = new CommonHintDialog(context, R.style.BaseDialog);
            // Inflating with a null parent means the root view's layout_ attributes are not
            // applied when it is set as the content view.
            View view = LayoutInflater.from(context).inflate(layoutId, null);
            dialog.setContentView(view);

            TextView tvTitle = view.findViewById(R.id.tv_dialog_title);
            tvTitle.setText(title);
            // The title is shown only when visible is true; otherwise it is removed from layout
            // with GONE.
            tvTitle.setVisibility(visible ? View.VISIBLE : View.GONE);

            TextView tvContext = view.findViewById(R.id.tv_context);
            tvContext.setText(content);
            tvContext.setGravity(contentGravity);

            TextView btnCancel = view.findViewById(R.id.btn_dialog_cancel);
            btnCancel.setText(negativeText);
            // A null listener leaves the button clickable with no action, so a tap neither acts
            // nor closes the dialog.
            btnCancel.setOnClickListener(negativeListener);

            TextView btnConfirm = view.findViewById(R.id.btn_dialog_confirm);
            btnConfirm.setText(positiveText);
            // The confirm button gets the OnNoDoubleClickListener as its click listener; closing
            // the dialog is left to that listener.
            btnConfirm.setOnClickListener(positiveListener);
            return dialog;
        }
    }
}
