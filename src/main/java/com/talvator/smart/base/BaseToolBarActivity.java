/*
 * Base for screens with a title bar. It builds the shared frame, offers toolbar buttons, toasts, a
 * waiting dialog and a confirm dialog, and implements the BaseViewIF callbacks. Subclasses supply
 * getLayoutId and override the init hooks, which run after ButterKnife has bound both the frame
 * and the inflated content. The waiting dialog's three methods share mAwaitDialog, awaitShowTime
 * and a main-thread handler that runs delayed dismissals. onDestroy closes both dialogs before the
 * base class unregisters from EventBus.
 */
package com.talvator.smart.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.talvator.smart.R;
import com.talvator.smart.listener.OnNoDoubleClickListener;
import com.talvator.smart.utils.DensityUtils;
import com.talvator.smart.view.view_interface.BaseViewIF;
import com.talvator.smart.widget.dialog.CommonHintDialog;

/**
 * 带标题栏的 Activity 基类
 * The content view is this class's own layout: the toolbar on top and the subclass's
 * getLayoutId() inflated below it. After binding, initBase, initView, initListener and initData
 * run in that order, all inside onCreate.
 */
public abstract class BaseToolBarActivity extends BaseActivity implements BaseViewIF {

    /**
     * The waiting dialog stays up at least this long, so a fast answer does not flash it.
     */
    private static final long AWAIT_MIN_SHOW_TIME = 500;

    /**
     * Set to this in onCreate and used as the dialog builder's context.
     */
    protected Activity mActivity;
    /**
     * Holds the most recent hint dialog, so the cancel button and onDestroy can dismiss it.
     */
    protected CommonHintDialog mCommonHintDialog;

    private ImageView ivTopLeft;
    private TextView tvTopTitle;
    private TextView tvTopRight;
    private ImageView ivTopRight;

    private Dialog mAwaitDialog;
    private TextView tvAwaitMessage;
    /**
     * Uptime in milliseconds when the waiting dialog last became visible; used to work out how
     * long it has been shown.
     */
    private long awaitShowTime;
    /**
     * Bound to the main looper, so delayed dismissals run on the UI thread.
     */
    private final Handler mAwaitHandler = new Handler(Looper.getMainLooper());
    /**
     * A single instance, so removeCallbacks can find and cancel a pending delayed dismissal.
     */
    private final Runnable dismissAwaitRunnable = new Runnable() {
        @Override
        public void run() {
            dismissImmediatelyAwaitDialog();
        }
    };

    /**
     * 标题栏按钮的点击回调，没有参数，可以写成 this::finish
     */
    public interface OnClickListener {
        void onClick();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        setContentView(R.layout.activity_base_toolbar);
        ivTopLeft = findViewById(R.id.iv_top_left);
        tvTopTitle = findViewById(R.id.tv_top_title);
        tvTopRight = findViewById(R.id.tv_top_right);
        ivTopRight = findViewById(R.id.iv_top_right);
        FrameLayout flContent = findViewById(R.id.fl_base_content);
        // attachToRoot true places the subclass layout inside the content frame before ButterKnife
        // binds, so its views are found.
        LayoutInflater.from(this).inflate(getLayoutId(), flContent, true);
        // Must follow the inflate; binding earlier would miss the subclass's views.
        ButterKnife.bind(this);
        initBase();
        initView();
        initListener();
        initData();
    }

    protected abstract int getLayoutId();

    protected void initBase() {
    }

    protected void initView() {
    }

    protected void initListener() {
    }

    protected void initData() {
    }

    protected Context getContext() {
        return this;
    }

    public void setTopTitle(String title) {
        tvTopTitle.setText(title);
    }

    public void setTopLeftButton(int iconResId, final OnClickListener listener) {
        ivTopLeft.setVisibility(View.VISIBLE);
        ivTopLeft.setImageResource(iconResId);
        // The listener is called without a null check, so a non-null one must be passed to each
        // button setter.
        ivTopLeft.setOnClickListener(v -> listener.onClick());
    }

    public void setTopRightButton(String text, final OnClickListener listener) {
        tvTopRight.setVisibility(View.VISIBLE);
        tvTopRight.setText(text);
        tvTopRight.setOnClickListener(v -> listener.onClick());
    }

    public void setTopRightButton(int iconResId, final OnClickListener listener) {
        ivTopRight.setVisibility(View.VISIBLE);
        ivTopRight.setImageResource(iconResId);
        ivTopRight.setOnClickListener(v -> listener.onClick());
    }

    /**
     * Starts the screen with no extras; finish says whether this screen closes afterwards.
     */
    public void startActivity(Class<?> clazz, boolean finish) {
        startActivity(new Intent(this, clazz));
        if (finish) {
            finish();
        }
    }

    @Override
    public void showToast(String msg) {
        Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showToast(int resId) {
        showToast(getString(resId));
    }

    @Override
    public void showAwaitDialog(int msgResId) {
        // A dismiss still waiting for the minimum time must not close the dialog shown now.
        mAwaitHandler.removeCallbacks(dismissAwaitRunnable);
        // Built once and reused; later calls only change the message.
        if (mAwaitDialog == null) {
            mAwaitDialog = new Dialog(this, R.style.BaseDialog);
            mAwaitDialog.setContentView(R.layout.dialog_await);
            mAwaitDialog.setCanceledOnTouchOutside(false);
            tvAwaitMessage = mAwaitDialog.findViewById(R.id.tv_await_message);
        }
        tvAwaitMessage.setText(msgResId);
        // Nothing is shown while the screen is finishing. An already visible dialog keeps its
        // first show time, so repeated calls do not extend the minimum time.
        if (!isFinishing() && !mAwaitDialog.isShowing()) {
            mAwaitDialog.show();
            awaitShowTime = SystemClock.uptimeMillis();
        }
    }

    @Override
    public void dismissAwaitDialog() {
        if (mAwaitDialog == null || !mAwaitDialog.isShowing()) {
            return;
        }
        // Example: shown 200 ms ago, the dismissal is posted 300 ms later; shown 700 ms ago, it
        // closes at once.
        long shown = SystemClock.uptimeMillis() - awaitShowTime;
        // Drops any earlier pending dismissal, so only one is queued.
        mAwaitHandler.removeCallbacks(dismissAwaitRunnable);
        if (shown >= AWAIT_MIN_SHOW_TIME) {
            dismissImmediatelyAwaitDialog();
        } else {
            mAwaitHandler.postDelayed(dismissAwaitRunnable, AWAIT_MIN_SHOW_TIME - shown);
        }
    }

    @Override
    public void dismissImmediatelyAwaitDialog() {
        // Cancels any delayed dismissal so it cannot fire after the dialog is reopened.
        mAwaitHandler.removeCallbacks(dismissAwaitRunnable);
        if (mAwaitDialog != null && mAwaitDialog.isShowing()) {
            mAwaitDialog.dismiss();
        }
    }

    /**
     * 通用提示框：取消关闭弹框，确定交给 onConfirm。The dialog is kept in mCommonHintDialog so the
     * confirm listener can dismiss it.
     */
    public void showCommonHintDialog(String content, OnNoDoubleClickListener onConfirm) {
        CommonHintDialog.Builder builder = new CommonHintDialog.Builder(mActivity)
                .setTitle(getString(R.string.base_hint))
                .setContent(content)
                .setVisible(true)
                .setContentGravity(Gravity.CENTER)
                .setLayoutId(R.layout.custom_dialog_right_ok);
        builder.setNegativeButton(getString(R.string.cancel), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the field, which holds this dialog until a newer showCommonHintDialog call
                // replaces it.
                mCommonHintDialog.dismiss();
            }
        });
        builder.setPositiveButton(getString(R.string.confirm), onConfirm);
        mCommonHintDialog = builder.create();
        // The dialog is built even while finishing but only shown when not; the window setup below
        // runs either way.
        if (!isFinishing()) {
            mCommonHintDialog.show();
        }
        Window window = mCommonHintDialog.getWindow();
        // 20 dp of side padding with a full-width window leaves a 20 dp margin on each side of the
        // screen.
        window.getDecorView().setPadding(DensityUtils.dp2px(20), 0, DensityUtils.dp2px(20), 0);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attributes);
    }

    /**
     * 请求成功的默认处理：关闭等待框
     */
    @Override
    public void onSuccess(String msg) {
        dismissAwaitDialog();
    }

    /**
     * 请求失败的默认处理：关闭等待框并提示。Messages that are internal keys
     * ("com.talvator....") are not shown.
     */
    @Override
    public void onFailure(String errorCode, String msg) {
        dismissAwaitDialog();
        // Empty messages and messages with the package prefix are dropped; any other text reaches
        // the toast.
        if (!TextUtils.isEmpty(msg) && !msg.startsWith("com.talvator.")) {
            showToast(msg);
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels pending callbacks and closes both dialogs before destruction, so no dialog
        // window outlives the activity.
        dismissImmediatelyAwaitDialog();
        if (mCommonHintDialog != null && mCommonHintDialog.isShowing()) {
            mCommonHintDialog.dismiss();
        }
        super.onDestroy();
    }
}
