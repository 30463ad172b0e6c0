/*
 * Signs a user in either with an account and password or with a phone number and a verification
 * code, then opens the main screen. onCreate binds the views, shows the password form and attaches
 * the two login buttons. onListener switches between the two forms and handles the smaller
 * controls, including requesting a code. Both login calls share loginCallback, which on success
 * loads the home list, stores the first home's id as the current home and finishes this screen.
 * phoneCode, set from the country picker result, decides through fullPhone how the phone number is
 * sent.
 */
package com.talvator.smart.view.activity.login_register;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvator.smart.R;
import com.talvator.smart.base.BaseActivity;
import com.talvator.smart.listener.OnNoDoubleClickListener;
import com.talvator.smart.sdk.TalvaTorSdk;
import com.talvator.smart.user.bean.bean.User;
import com.talvator.smart.user.callback.OnResultCallback;
import com.talvator.smart.utils.FbSPUtils;
import com.talvator.smart.utils.LogUtils;
import com.talvator.smart.view.activity.MainActivity;
import com.talvator.smart2.view.activity.login_register.CountryListActivity;

/**
 * 登录：账号密码登录（cv_login）和手机验证码登录（cv_code_login）。
 * The fields and onListener are public because the smart2 twin's binding, in another package,
 * writes and calls them.
 */
public class LoginActivity extends BaseActivity {

    /**
     * Request code for the country picker; onActivityResult accepts only results carrying it.
     */
    private static final int COUNTRY_REQUEST_CODE = 1;
    /**
     * Default area code; while phoneCode equals it, numbers are sent without any prefix.
     */
    private static final String CHINA_PHONE_CODE = "+86";

    @BindView(R.id.et_account)
    public EditText etAccount;
    @BindView(R.id.et_password)
    public EditText etPassword;
    @BindView(R.id.btn_login)
    public Button btnLogin;
    @BindView(R.id.tv_login_mode)
    public TextView tvLoginMode;
    @BindView(R.id.iv_login_weChat)
    public ImageView ivLoginWeChat;
    @BindView(R.id.iv_facebook)
    public ImageView ivFacebook;
    @BindView(R.id.tv_forget_password)
    public TextView tvForgetPassword;
    @BindView(R.id.tv_register)
    public TextView tvRegister;
    @BindView(R.id.iv_logo)
    public ImageView ivLogo;
    @BindView(R.id.iv_remove)
    public ImageView ivRemove;
    @BindView(R.id.iv_visual)
    public ImageView ivVisual;
    @BindView(R.id.tv_Country_Name)
    public TextView tvCountryName;
    @BindView(R.id.et_phone)
    public EditText etPhone;
    @BindView(R.id.et_code)
    public EditText etCode;
    @BindView(R.id.btn_code)
    public Button btnCode;
    @BindView(R.id.btn_code_login)
    public Button btnCodeLogin;
    @BindView(R.id.cv_login)
    public CardView cvLogin;
    @BindView(R.id.cv_code_login)
    public CardView cvCodeLogin;
    @BindView(R.id.tv_account_login)
    public TextView tvAccountLogin;
    @BindView(R.id.iv_remove2)
    public ImageView ivRemove2;
    @BindView(R.id.rl_area)
    public RelativeLayout rlArea;
    @BindView(R.id.v1)
    public View v1;
    @BindView(R.id.ll_other_login)
    public LinearLayout llOtherLogin;
    @BindView(R.id.rl_account)
    public RelativeLayout rlAccount;

    /**
     * 区号，非中国的区号加在手机号前面
     */
    private String phoneCode = CHINA_PHONE_CODE;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        // Starts on the account and password form; the code form stays hidden until a mode link is
        // tapped.
        showCodeLogin(false);

        //账号密码登录
        btnLogin.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                String account = etAccount.getText().toString().trim();
                String password = etPassword.getText().toString().trim();
                // Both fields are checked after trimming, so input made only of spaces counts as
                // empty and no request is made.
                if (account.length() == 0 || password.length() == 0) {
                    showToast(getString(R.string.login_account_password_empty));
                    return;
                }
                TalvaTorSdk.getUserInstance().login(account, password, loginCallback);
            }
        });
        //验证码登录，新手机号由账号服务自动注册
        btnCodeLogin.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                String phone = etPhone.getText().toString().trim();
                String code = etCode.getText().toString().trim();
                if (phone.length() == 0 || code.length() == 0) {
                    showToast(getString(R.string.login_phone_code_empty));
                    return;
                }
                // The phone goes through fullPhone, so a non-default country's area code is
                // prepended before it reaches the SDK.
                TalvaTorSdk.getUserInstance().loginByCode(fullPhone(phone), code, loginCallback);
            }
        });
    }

    /**
     * Click handler for the secondary controls, dispatched on view id. The mode, register and
     * forgot-password links all switch to the code form, and tv_account_login switches back; ids
     * not listed do nothing.
     */
    public void onListener(View view) {
        switch (view.getId()) {
            case R.id.tv_login_mode:
            case R.id.tv_register:
            case R.id.tv_forget_password:
                showCodeLogin(true);
                break;
            case R.id.tv_account_login:
                showCodeLogin(false);
                break;
            case R.id.iv_remove:
                etAccount.setText("");
                break;
            case R.id.iv_remove2:
                etPhone.setText("");
                break;
            case R.id.iv_visual:
                // 密码当前隐藏时显示出来，反之隐藏
                boolean showPassword = etPassword.getTransformationMethod() instanceof PasswordTransformationMethod;
                etPassword.setTransformationMethod(showPassword
                        ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
                ivVisual.setImageResource(showPassword ? R.drawable.main_visual_on : R.drawable.main_visual_off);
                // Changing the transformation moves the cursor, so it is put back at the end of
                // the text.
                etPassword.setSelection(etPassword.getText().length());
                break;
            case R.id.tv_Country_Name:
                // The picker's result is read in onActivityResult through the PHONE_CODE and
                // COUNTRY_NAME extras.
                startActivityForResult(new Intent(this, CountryListActivity.class), COUNTRY_REQUEST_CODE);
                break;
            case R.id.btn_code:
                String phone = etPhone.getText().toString().trim();
                // An empty phone field after trimming shows a message and skips the SDK call.
                if (phone.length() == 0) {
                    showToast(getString(R.string.login_phone_empty));
                    return;
                }
                // Success only means the code was sent; the user still has to type it and press
                // btn_code_login.
                TalvaTorSdk.getUserInstance().getVerificationCode(fullPhone(phone), new OnResultCallback() {
                    @Override
                    public void onSuccess(String... result) {
                        showToast(getString(R.string.login_code_sent));
                    }

                    @Override
                    public void onError(String errorCode, String message) {
                        LogUtils.e(TAG, "getVerificationCode onError: " + errorCode + " " + message);
                        showToast(message);
                    }
                });
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or a result without data leaves the previous area code in place.
        if (requestCode == COUNTRY_REQUEST_CODE && resultCode == RESULT_OK && data != null) {
            phoneCode = data.getStringExtra("PHONE_CODE");
            // Example: PHONE_CODE "+44" with COUNTRY_NAME "United Kingdom" shows "United Kingdom
            // +44", and the phone 12345 is later sent as "+4412345".
            tvCountryName.setText(data.getStringExtra("COUNTRY_NAME") + " " + phoneCode);
        }
    }

    /**
     * The two forms are exclusive: each card is shown together with its matching mode link while
     * the other pair is hidden.
     */
    private void showCodeLogin(boolean codeLogin) {
        cvLogin.setVisibility(codeLogin ? View.GONE : View.VISIBLE);
        tvLoginMode.setVisibility(codeLogin ? View.GONE : View.VISIBLE);
        cvCodeLogin.setVisibility(codeLogin ? View.VISIBLE : View.GONE);
        tvAccountLogin.setVisibility(codeLogin ? View.VISIBLE : View.GONE);
    }

    private String fullPhone(String phone) {
        // Example: with "+86" the number 13800 is sent as 13800, and after the picker returned
        // "+1" it is sent as "+113800".
        return CHINA_PHONE_CODE.equals(phoneCode) ? phone : phoneCode + phone;
    }

    /**
     * Both sign-in ways end here: the home list is fetched, its first home becomes the current
     * home, then the main screen opens.
     */
    private final OnResultCallback loginCallback = new OnResultCallback() {
        @Override
        public void onSuccess(String... result) {
            TalvaTorSdk.getUserInstance().getHomeInfoList(new OnResultCallback() {
                @Override
                public void onSuccess(String... result) {
                    User user = TalvaTorSdk.getUserInstance().getUser();
                    // A user with no homes still reaches the main screen, but no current home id
                    // is saved.
                    if (user.getHomeInfo() != null && user.getHomeInfo().size() > 0) {
                        FbSPUtils.getInstance().saveCurrentHomeId(user.getHomeInfo().get(0).getHomeid());
                    }
                    startActivity(new Intent(LoginActivity.this, MainActivity.class));
                    // finish removes the login screen, so going back from the main screen does not
                    // return here.
                    finish();
                }

                @Override
                public void onError(String errorCode, String message) {
                    // If the home list fails, the user stays on the login screen even though the
                    // login itself succeeded.
                    LogUtils.e(TAG, "getHomeInfoList onError: " + errorCode + " " + message);
                    showToast(message);
                }
            });
        }

        @Override
        public void onError(String errorCode, String message) {
            LogUtils.e(TAG, "login onError: " + errorCode + " " + message);
            showToast(message);
        }
    };

    private void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }
}
