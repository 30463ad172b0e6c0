/*
 * Signs in through LoginActivity by password and by a phone code, and checks the country picker's
 * search and the dialling code it hands back. login() grants permissions, clears the saved
 * authorization state and starts the main screen, then takes the LoginActivity that it opens.
 * click taps, idles 1.1 s and can compare the latest toast. The sent code never appears on screen,
 * so lastCodeLog reads it from the newest log line under the SDK's tag.
 */
package com.talvator.smart;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.talvator.smart.sdk.TalvaTorSdk;
import com.talvator.smart.utils.FbSPUtils;
import com.talvator.smart.view.activity.MainActivity;
import com.talvator.smart.view.activity.login_register.LoginActivity;
import com.talvator.smart2.view.activity.login_register.CountryListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** Sign-in by password and by code, and the country code picker. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    private static LoginActivity login() {
        TestSupport.grantPermissions();
        // With authorization cleared, the main screen starts the login screen, and next returns
        // it.
        FbSPUtils.getInstance().saveAuthorizationState(false);
        return TestSupport.next(TestSupport.startMain(), LoginActivity.class);
    }

    private static void click(View v, String toast) {
        v.performClick();
        TestSupport.idleFor(1100);
        // Passing null skips the toast check, for taps that open a screen or switch views.
        if (toast != null) {
            assertEquals(toast, ShadowToast.getTextOfLatestToast());
        }
    }

    private static String lastCodeLog() {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("TalvaTorUser");
        // Throws if nothing has been logged under the tag; callers take the code from the end of
        // the newest message.
        return logs.get(logs.size() - 1).msg;
    }

    private static ListAdapter search(Activity c, String query) {
        ListView list = c.findViewById(R.id.clv_listview);
        // A finished search installs a new adapter, so waiting up to 5 s for the adapter to change
        // means the search has run.
        ListAdapter old = list.getAdapter();
        ((EditText) c.findViewById(R.id.input_search_query)).setText(query);
        TestSupport.idleUntil(() -> list.getAdapter() != old, 5000);
        return list.getAdapter();
    }

    private static String row(ListAdapter ad, Activity c, int id) {
        // Builds row 0's view from the adapter with the list as its parent and reads one text
        // field from it.
        return ((TextView) ad.getView(0, null, c.findViewById(R.id.clv_listview)).findViewById(id)).getText().toString();
    }

    @Test
    public void passwordLoginRefusesEmptyAndWrongThenOpensMain() {
        LoginActivity a = login();
        click(a.btnLogin, a.getString(R.string.login_account_password_empty));
        a.etAccount.setText(TestSupport.ACCOUNT);
        a.etPassword.setText("654321");
        click(a.btnLogin, "账号或密码错误");
        // A wrong password starts no screen.
        assertNull(shadowOf(a).getNextStartedActivity());
        a.etPassword.setText(TestSupport.PASSWORD);
        click(a.btnLogin, null);
        MainActivity main = TestSupport.next(a, MainActivity.class);
        assertTrue(a.isFinishing());
        assertEquals("我的家", FbSPUtils.getInstance().getCurrentHomeInfo().getHomename());
        assertFalse(main.isFinishing());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void codeLoginWithTheSentCodeMakesAnAccount() {
        LoginActivity a = login();
        click(a.tvRegister, null);
        assertEquals(View.GONE, a.cvLogin.getVisibility());
        assertEquals(View.VISIBLE, a.cvCodeLogin.getVisibility());
        a.etPhone.setText("13700000000");
        click(a.btnCode, a.getString(R.string.login_code_sent));
        // The code is the last 6 characters of the newest log line. A wrong code is made by
        // changing only the first digit: a leading 1 becomes 2 and anything else becomes 1, so
        // 482913 becomes 182913.
        String code = lastCodeLog().substring(lastCodeLog().length() - 6);
        a.etCode.setText((code.charAt(0) == '1' ? "2" : "1") + code.substring(1));
        click(a.btnCodeLogin, "验证码错误");
        a.etCode.setText(code);
        click(a.btnCodeLogin, null);
        TestSupport.next(a, MainActivity.class);
        // The phone number becomes the new account's name, and the seed home becomes the current
        // home.
        assertEquals("13700000000", TalvaTorSdk.getUserInstance().getUser().getAccount());
        assertEquals("我的家", FbSPUtils.getInstance().getCurrentHomeInfo().getHomename());
    }

    @Test
    public void searchFiltersByPinyinCodeAndShowsNoResultHint() {
        LoginActivity a = login();
        click(a.tvLoginMode, null);
        click(a.tvCountryName, null);
        CountryListActivity c = TestSupport.next(a, CountryListActivity.class);
        View hint = c.findViewById(R.id.tv_no_search_hint);
        // Pinyin fragments match, so jiapo finds exactly one country.
        ListAdapter ad = search(c, "jiapo");
        assertEquals(1, ad.getCount());
        assertEquals("新加坡", row(ad, c, R.id.tv_country_name));
        // With no match the hint shows; an empty query brings back all 21 entries and hides the
        // hint again.
        assertEquals(0, search(c, "zz").getCount());
        assertEquals(View.VISIBLE, hint.getVisibility());
        assertEquals(21, search(c, "").getCount());
        assertEquals(View.INVISIBLE, hint.getVisibility());
        // A dialling code with its plus sign matches by code.
        ad = search(c, "+44");
        assertEquals(1, ad.getCount());
        assertEquals("+44", row(ad, c, R.id.tv_country_code));
    }

    @Test
    public void pickedCountryCodeReachesTheLoginScreen() throws Exception {
        LoginActivity a = login();
        click(a.tvLoginMode, null);
        click(a.tvCountryName, null);
        Intent request = shadowOf(a).peekNextStartedActivity();
        CountryListActivity c = TestSupport.next(a, CountryListActivity.class);
        search(c, "yingguo");
        // Typing on; the tap lands before the new list is shown, and takes the row that is shown.
        ((EditText) c.findViewById(R.id.input_search_query)).setText("jiapo");
        // This task runs after the search already queued on AsyncTask's serial executor, so
        // awaiting it means the search has run while its result is not yet shown.
        CountDownLatch searched = new CountDownLatch(1);
        AsyncTask.SERIAL_EXECUTOR.execute(searched::countDown);
        assertTrue(searched.await(5, TimeUnit.SECONDS));
        ((ListView) c.findViewById(R.id.clv_listview)).performItemClick(null, 0, 0);
        assertTrue(c.isFinishing());
        // The picker's result is delivered to the login screen with the original request intent.
        shadowOf(a).receiveResult(request, shadowOf(c).getResultCode(), shadowOf(c).getResultIntent());
        assertEquals("英国 +44", a.tvCountryName.getText().toString());
        a.etPhone.setText("7700900123");
        click(a.btnCode, null);
        // The dialling code goes in front of the number in the request: +44 and 7700900123 give
        // +447700900123.
        assertTrue(lastCodeLog().contains("+447700900123"));
    }
}
