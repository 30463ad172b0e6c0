/*
 * Binds LoginActivity's view fields to views found by id under a root view and routes clicks on
 * nine of them to target.onListener. Each clickable view is also kept in a field of this class, so
 * unbind can later remove its listener. The listeners are ButterKnife's DebouncingOnClickListener,
 * which drops repeat clicks that arrive in quick succession. unbind sets every bound field of the
 * target to null, then detaches the nine listeners; calling it twice throws.
 */
package com.talvator.smart2.view.activity.login_register;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvator.smart.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * These nine fields hold the views that got click listeners, so unbind can remove those
   * listeners once the target's own fields are cleared.
   */
  private View tvLoginModeClickView;
  private View tvForgetPasswordClickView;
  private View tvRegisterClickView;
  private View ivRemoveClickView;
  private View ivVisualClickView;
  private View tvCountryNameClickView;
  private View btnCodeClickView;
  private View tvAccountLoginClickView;
  private View ivRemove2ClickView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it is found first, cast into the target's field, kept in a
    // field here, then given a listener.
    View view;
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'etAccount'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    target.btnLogin = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'btnLogin'", Button.class);
    // The description names both the field and the method, so a missing view reports both in the
    // error.
    view = Utils.findRequiredView(source, R.id.tv_login_mode, "field 'tvLoginMode' and method 'onListener'");
    target.tvLoginMode = Utils.castView(view, R.id.tv_login_mode, "field 'tvLoginMode'", TextView.class);
    tvLoginModeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every one of the nine listeners makes this same call, passing the clicked view, so
        // onListener gets the view that was clicked and can tell the nine apart by it.
        target.onListener(p0);
      }
    });
    target.ivLoginWeChat = Utils.findRequiredViewAsType(source, R.id.iv_login_weChat, "field 'ivLoginWeChat'", ImageView.class);
    target.ivFacebook = Utils.findRequiredViewAsType(source, R.id.iv_facebook, "field 'ivFacebook'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_forget_password, "field 'tvForgetPassword' and method 'onListener'");
    target.tvForgetPassword = Utils.castView(view, R.id.tv_forget_password, "field 'tvForgetPassword'", TextView.class);
    tvForgetPasswordClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register, "field 'tvRegister' and method 'onListener'");
    target.tvRegister = Utils.castView(view, R.id.tv_register, "field 'tvRegister'", TextView.class);
    tvRegisterClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onListener(p0);
      }
    });
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_remove, "field 'ivRemove' and method 'onListener'");
    target.ivRemove = Utils.castView(view, R.id.iv_remove, "field 'ivRemove'", ImageView.class);
    ivRemoveClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_visual, "field 'ivVisual' and method 'onListener'");
    target.ivVisual = Utils.castView(view, R.id.iv_visual, "field 'ivVisual'", ImageView.class);
    ivVisualClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_Country_Name, "field 'tvCountryName' and method 'onListener'");
    target.tvCountryName = Utils.castView(view, R.id.tv_Country_Name, "field 'tvCountryName'", TextView.class);
    tvCountryNameClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onListener(p0);
      }
    });
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_code, "field 'btnCode' and method 'onListener'");
    target.btnCode = Utils.castView(view, R.id.btn_code, "field 'btnCode'", Button.class);
    btnCodeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onListener(p0);
      }
    });
    target.btnCodeLogin = Utils.findRequiredViewAsType(source, R.id.btn_code_login, "field 'btnCodeLogin'", Button.class);
    target.cvLogin = Utils.findRequiredViewAsType(source, R.id.cv_login, "field 'cvLogin'", CardView.class);
    target.cvCodeLogin = Utils.findRequiredViewAsType(source, R.id.cv_code_login, "field 'cvCodeLogin'", CardView.class);
    view = Utils.findRequiredView(source, R.id.tv_account_login, "field 'tvAccountLogin' and method 'onListener'");
    target.tvAccountLogin = Utils.castView(view, R.id.tv_account_login, "field 'tvAccountLogin'", TextView.class);
    tvAccountLoginClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_remove2, "field 'ivRemove2' and method 'onListener'");
    target.ivRemove2 = Utils.castView(view, R.id.iv_remove2, "field 'ivRemove2'", ImageView.class);
    ivRemove2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onListener(p0);
      }
    });
    target.rlArea = Utils.findRequiredViewAsType(source, R.id.rl_area, "field 'rlArea'", RelativeLayout.class);
    // Bound as a plain View, so no cast step is needed.
    target.v1 = Utils.findRequiredView(source, R.id.v1, "field 'v1'");
    target.llOtherLogin = Utils.findRequiredViewAsType(source, R.id.ll_other_login, "field 'llOtherLogin'", LinearLayout.class);
    target.rlAccount = Utils.findRequiredViewAsType(source, R.id.rl_account, "field 'rlAccount'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local and the field cleared first, so a second call hits the null
    // check and throws.
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Sets each of the target's bound view fields back to null.
    target.etAccount = null;
    target.etPassword = null;
    target.btnLogin = null;
    target.tvLoginMode = null;
    target.ivLoginWeChat = null;
    target.ivFacebook = null;
    target.tvForgetPassword = null;
    target.tvRegister = null;
    target.ivLogo = null;
    target.ivRemove = null;
    target.ivVisual = null;
    target.tvCountryName = null;
    target.etPhone = null;
    target.etCode = null;
    target.btnCode = null;
    target.btnCodeLogin = null;
    target.cvLogin = null;
    target.cvCodeLogin = null;
    target.tvAccountLogin = null;
    target.ivRemove2 = null;
    target.rlArea = null;
    target.v1 = null;
    target.llOtherLogin = null;
    target.rlAccount = null;

    // Removing the listeners drops the views' references to the captured target; the view fields
    // are then cleared so this binding holds no views either.
    tvLoginModeClickView.setOnClickListener(null);
    tvLoginModeClickView = null;
    tvForgetPasswordClickView.setOnClickListener(null);
    tvForgetPasswordClickView = null;
    tvRegisterClickView.setOnClickListener(null);
    tvRegisterClickView = null;
    ivRemoveClickView.setOnClickListener(null);
    ivRemoveClickView = null;
    ivVisualClickView.setOnClickListener(null);
    ivVisualClickView = null;
    tvCountryNameClickView.setOnClickListener(null);
    tvCountryNameClickView = null;
    btnCodeClickView.setOnClickListener(null);
    btnCodeClickView = null;
    tvAccountLoginClickView.setOnClickListener(null);
    tvAccountLoginClickView = null;
    ivRemove2ClickView.setOnClickListener(null);
    ivRemove2ClickView = null;
  }
}
