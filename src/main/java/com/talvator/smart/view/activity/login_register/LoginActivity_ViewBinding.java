/*
 * Connects the views of a login screen to fields on a LoginActivity and sends clicks on nine of
 * those views to the activity's single onListener handler. The constructor looks up each view by
 * resource id under a root view, stores it in the matching activity field, and attaches a
 * debounced click listener to each clickable one. Those nine clickable views are also kept in this
 * object's own fields so that unbind can detach their listeners. Calling unbind undoes every
 * assignment. The activity's fields must be treated as unset after unbind, and unbind may run only
 * once per binding.
 */
package com.talvator.smart.view.activity.login_register;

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
  /**
   * Doubles as the bound or unbound flag: it is non-null from construction until the first unbind,
   * which sets it to null.
   */
  private LoginActivity target;

  /**
   * Each clickable view is held here, as well as in the activity, so unbind can still reach it
   * after the activity fields have been cleared.
   */
  private View viewTvLoginMode;

  private View viewTvForgetPassword;

  private View viewTvRegister;

  private View viewIvRemove;

  private View viewIvVisual;

  private View viewTvCountryName;

  private View viewBtnCode;

  private View viewTvAccountLogin;

  private View viewIvRemove2;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's whole window
    // can be found; the activity's window must already exist when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // Butter Knife's required lookup throws when the id is absent or the view has the wrong type,
    // and the quoted description names the field in that error, so a layout missing any of these
    // ids fails here rather than later with a null field.
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'etAccount'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    target.btnLogin = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'btnLogin'", Button.class);
    // Clickable views take two steps: find the untyped view and keep it in view, then cast it for
    // the activity field. The untyped reference is what gets the listener and is stored for
    // unbind.
    view = Utils.findRequiredView(source, R.id.tv_login_mode, "field 'tvLoginMode' and method 'onListener'");
    target.tvLoginMode = Utils.castView(view, R.id.tv_login_mode, "field 'tvLoginMode'", TextView.class);
    viewTvLoginMode = view;
    // Butter Knife's debouncing listener drops clicks that arrive while an earlier click is still
    // being handled, so a rapid double tap reaches onListener once. Every clickable view shares
    // one handler, which must tell views apart by the View argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onListener(v);
      }
    });
    target.ivLoginWeChat = Utils.findRequiredViewAsType(source, R.id.iv_login_weChat, "field 'ivLoginWeChat'", ImageView.class);
    target.ivFacebook = Utils.findRequiredViewAsType(source, R.id.iv_facebook, "field 'ivFacebook'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_forget_password, "field 'tvForgetPassword' and method 'onListener'");
    target.tvForgetPassword = Utils.castView(view, R.id.tv_forget_password, "field 'tvForgetPassword'", TextView.class);
    viewTvForgetPassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register, "field 'tvRegister' and method 'onListener'");
    target.tvRegister = Utils.castView(view, R.id.tv_register, "field 'tvRegister'", TextView.class);
    viewTvRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onListener(v);
      }
    });
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_remove, "field 'ivRemove' and method 'onListener'");
    target.ivRemove = Utils.castView(view, R.id.iv_remove, "field 'ivRemove'", ImageView.class);
    viewIvRemove = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_visual, "field 'ivVisual' and method 'onListener'");
    target.ivVisual = Utils.castView(view, R.id.iv_visual, "field 'ivVisual'", ImageView.class);
    viewIvVisual = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_Country_Name, "field 'tvCountryName' and method 'onListener'");
    target.tvCountryName = Utils.castView(view, R.id.tv_Country_Name, "field 'tvCountryName'", TextView.class);
    viewTvCountryName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onListener(v);
      }
    });
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_code, "field 'btnCode' and method 'onListener'");
    target.btnCode = Utils.castView(view, R.id.btn_code, "field 'btnCode'", Button.class);
    viewBtnCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onListener(v);
      }
    });
    target.btnCodeLogin = Utils.findRequiredViewAsType(source, R.id.btn_code_login, "field 'btnCodeLogin'", Button.class);
    target.cvLogin = Utils.findRequiredViewAsType(source, R.id.cv_login, "field 'cvLogin'", CardView.class);
    target.cvCodeLogin = Utils.findRequiredViewAsType(source, R.id.cv_code_login, "field 'cvCodeLogin'", CardView.class);
    view = Utils.findRequiredView(source, R.id.tv_account_login, "field 'tvAccountLogin' and method 'onListener'");
    target.tvAccountLogin = Utils.castView(view, R.id.tv_account_login, "field 'tvAccountLogin'", TextView.class);
    viewTvAccountLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_remove2, "field 'ivRemove2' and method 'onListener'");
    target.ivRemove2 = Utils.castView(view, R.id.iv_remove2, "field 'ivRemove2'", ImageView.class);
    viewIvRemove2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onListener(v);
      }
    });
    target.rlArea = Utils.findRequiredViewAsType(source, R.id.rl_area, "field 'rlArea'", RelativeLayout.class);
    // Only this lookup has no type check, so v1 can be any View subclass in the layout.
    target.v1 = Utils.findRequiredView(source, R.id.v1, "field 'v1'");
    target.llOtherLogin = Utils.findRequiredViewAsType(source, R.id.ll_other_login, "field 'llOtherLogin'", LinearLayout.class);
    target.rlAccount = Utils.findRequiredViewAsType(source, R.id.rl_account, "field 'rlAccount'", RelativeLayout.class);
  }

  /**
   * Marked CallSuper because a subclass that binds extra views must still run this cleanup through
   * super.unbind.
   */
  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing, so
    // double unbinding shows up as an error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so the object counts as unbound even if a later line throws.
    this.target = null;

    // Nulling the activity fields means the activity no longer holds these views once the binding
    // is released; code that reads them afterwards must expect null.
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

    // Removing each listener drops the anonymous listener's captured reference to the activity;
    // the view is then nulled so this object no longer holds it either.
    viewTvLoginMode.setOnClickListener(null);
    viewTvLoginMode = null;
    viewTvForgetPassword.setOnClickListener(null);
    viewTvForgetPassword = null;
    viewTvRegister.setOnClickListener(null);
    viewTvRegister = null;
    viewIvRemove.setOnClickListener(null);
    viewIvRemove = null;
    viewIvVisual.setOnClickListener(null);
    viewIvVisual = null;
    viewTvCountryName.setOnClickListener(null);
    viewTvCountryName = null;
    viewBtnCode.setOnClickListener(null);
    viewBtnCode = null;
    viewTvAccountLogin.setOnClickListener(null);
    viewTvAccountLogin = null;
    viewIvRemove2.setOnClickListener(null);
    viewIvRemove2 = null;
  }
}
