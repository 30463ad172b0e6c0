package com.talvator.smart2.view.activity.login_register;

/**
 * smart2 的登录界面，与 com.talvator.smart 的 LoginActivity 相同
 */
public class LoginActivity extends com.talvator.smart.view.activity.login_register.LoginActivity {
}
