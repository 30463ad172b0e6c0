package com.talvator.smart;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;

import com.talvator.smart.sdk.TalvaTorSdk;
import com.talvator.smart.user.callback.OnResultCallback;
import com.talvator.smart.utils.FbSPUtils;
import com.talvator.smart.view.activity.MainActivity;
import com.tencent.bugly.crashreport.CrashReport;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/** Shared steps of the screen tests: the app's own start, login and looper idling. */
public final class TestSupport {
    public static final String ACCOUNT = "13800000000";
    public static final String PASSWORD = "123456";

    private TestSupport() {
    }

    /** The permissions MainActivity asks for, granted as a person would. Bugly uploads to loopback only. */
    public static void grantPermissions() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.CHANGE_WIFI_STATE,
                Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION);
        CrashReport.setServerUrl("http://127.0.0.1:9/");
    }

    /** Agreement given on an earlier launch, permissions granted, logged in with the current home stored. */
    public static void loggedIn(String account, String password) {
        grantPermissions();
        FbSPUtils.getInstance().saveAuthorizationState(false);
        final boolean[] ok = {false};
        TalvaTorSdk.getUserInstance().login(account, password, new OnResultCallback() {
            @Override
            public void onSuccess(String... result) {
                ok[0] = true;
            }

            @Override
            public void onError(String errorCode, String message) {
            }
        });
        idle();
        if (!ok[0]) {
            throw new AssertionError("login refused for " + account);
        }
        FbSPUtils.getInstance().saveCurrentHomeId(
                TalvaTorSdk.getUserInstance().getUser().getHomeInfo().get(0).getHomeid());
    }

    /** The launcher, as the system starts it, with the main looper idled. */
    public static MainActivity startMain() {
        return launchMain().get();
    }

    /** As startMain, with the controller that drives the launcher's later lifecycle. */
    public static ActivityController<MainActivity> launchMain() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        return main;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Idles the main looper in real time (for replies from threads and sockets) until done() or the timeout. */
    public static void idleUntil(java.util.function.BooleanSupplier done, long timeoutMillis) {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            idleFor(50);
            SystemClock.sleep(0);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /** Builds the activity that {@code from} started last, with that intent, the way the system would. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        return launch(from, type).get();
    }

    /** As next, with the controller that drives the new activity's later lifecycle. */
    public static <T extends Activity> ActivityController<T> launch(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started from " + from.getClass().getSimpleName(), intent);
        if (!type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("started " + intent.getComponent().getClassName() + ", not " + type.getName());
        }
        ActivityController<T> next = Robolectric.buildActivity(type, intent).setup();
        idle();
        return next;
    }
}
