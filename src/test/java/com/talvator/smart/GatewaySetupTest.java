package com.talvator.smart;

import static com.talvator.smart.AddGatewayTest.fatherAdds;
import static com.talvator.smart.TestSupport.idleFor;
import static com.talvator.smart.TestSupport.idleUntil;
import static com.talvator.smart.TestSupport.launch;
import static com.talvator.smart.TestSupport.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import com.talvator.smart.gateway.NetworkSetupGateway;
import com.talvator.smart.utils.FbSPUtils;
import com.talvator.smart.view.activity.gateway.ConfiguringGatewayActivity;
import com.talvator.smart.view.activity.gateway.GatewayConfigInternetActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

import java.io.IOException;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketException;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * A DD gateway's network set-up, from adding it, in each mode against the stand-in gateway on
 * loopback; and the hotspot mode with no gateway listening.
 */
@RunWith(RobolectricTestRunner.class)
public class GatewaySetupTest {
    /**
     * Started anew before each test, and one test swaps in a fresh instance partway through, so
     * stopGateway stops whichever instance the field holds at the end.
     */
    NetworkSetupGateway gateway;
    /**
     * Set by form; assertSetUp and the reconfigure tests later check whether this form screen
     * finishes or stays open.
     */
    ConfiguringGatewayActivity configuring;
    /**
     * Typed into the form and compared with what the gateway received; hotspotThenStatusCheck
     * changes it before the form is filled.
     */
    String password = "secret";

    @Before
    public void startGateway() throws Exception {
        // Both hosts are set to loopback before the gateway starts, so the app's set-up traffic
        // reaches the gateway run in this test.
        FbSPUtils.getInstance().saveGatewayHost("127.0.0.1");
        FbSPUtils.getInstance().saveBroadcastHost("127.0.0.1");
        // Same id as the gateway that form adds through fatherAdds.
        gateway = new NetworkSetupGateway("GW002");
        gateway.start();
    }

    @After
    public void stopGateway() {
        gateway.stop();
    }

    /**
     * Returns the GatewayConfigInternetActivity that tapping next on configuring started.
     */
    GatewayConfigInternetActivity setUp(int mode) {
        form(mode);
        return next(configuring, GatewayConfigInternetActivity.class);
    }

    /** Fills the Wi-Fi form for this mode and taps next. */
    void form(int mode) {
        // findViewById(mode) works because each caller passes a radio button id, such as
        // R.id.rb_airkiss, as the mode.
        configuring = next(fatherAdds("GW002", "pwd002"), ConfiguringGatewayActivity.class);
        ((EditText) configuring.findViewById(R.id.et_wifi_ssid)).setText("Home");
        ((EditText) configuring.findViewById(R.id.et_wifi_password)).setText(password);
        ((RadioButton) configuring.findViewById(mode)).setChecked(true);
        configuring.findViewById(R.id.btn_next).performClick();
    }

    /** The set-up screen that the form started, once it is under way. */
    ActivityController<GatewayConfigInternetActivity> underWay() {
        // launch keeps the controller, unlike next, so leave can later pause, stop and destroy the
        // screen; the condition never holds, so the idle runs the whole 500 ms and the set-up is
        // under way.
        ActivityController<GatewayConfigInternetActivity> screen = launch(configuring, GatewayConfigInternetActivity.class);
        idleUntil(() -> false, 500);
        return screen;
    }

    /** Leaves the screen with the given button, and the system destroys it. */
    static void leave(ActivityController<GatewayConfigInternetActivity> screen, int button) {
        screen.get().findViewById(button).performClick();
        // The tap alone must finish the screen; the controller then runs the rest of the lifecycle
        // that the system would run after finish.
        assertTrue(screen.get().isFinishing());
        screen.pause().stop().destroy();
    }

    /** The phone sees and is on the gateway's hotspot, named after the last 4 characters of its id. */
    GatewayConfigInternetActivity hotspot() {
        // The shadow WifiManager both lists the hotspot in its scan results and reports it as the
        // connected network. For GW002 the last four characters are W002, which gives
        // dido-gateway_W002.
        WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        ScanResult scan = new ScanResult();
        scan.SSID = "dido-gateway_W002";
        shadowOf(wifi).setScanResults(Collections.singletonList(scan));
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(scan.SSID);
        shadowOf(wifi).setConnectionInfo(info);
        GatewayConfigInternetActivity a = setUp(R.id.rb_hotspot);
        // Hotspot mode needs this extra tap before the details are sent; the AirKiss and
        // sound-wave tests succeed without it.
        a.findViewById(R.id.btn_setWifiBtn).performClick();
        return a;
    }

    static void shows(Activity a, int id) {
        shows(a, id, 8000);
    }

    static void shows(Activity a, int id, long timeoutMillis) {
        // Idles while polling so the app's callbacks can run; the assert afterwards turns a
        // timeout into a failure that shows both values.
        idleUntil(() -> a.findViewById(id).getVisibility() == View.VISIBLE, timeoutMillis);
        assertEquals(View.VISIBLE, a.findViewById(id).getVisibility());
    }

    /** The gateway joined the Wi-Fi typed in, both set-up screens show success and close. */
    void assertSetUp(GatewayConfigInternetActivity a) {
        shows(a, R.id.gateway_success);
        assertEquals("Home", gateway.getSsid());
        assertEquals(password, gateway.getPassword());
        // The screens may finish later than the success view appears, so the test waits up to 5 s
        // more before checking both.
        idleUntil(() -> configuring.isFinishing() && a.isFinishing(), 5000);
        assertTrue(configuring.isFinishing());
        assertTrue(a.isFinishing());
    }

    @Test
    public void airKiss() {
        assertSetUp(setUp(R.id.rb_airkiss));
    }

    /** Back during AirKiss frees the reply port for the next try. */
    @Test
    public void airKissLeftWithBackFreesItsReplyPort() throws Exception {
        // With the gateway stopped nothing answers, so the set-up is still waiting when back is
        // tapped.
        gateway.stop();
        form(R.id.rb_airkiss);
        leave(underWay(), R.id.iv_top_left);
        // The socket is closed at once; the port is free once the receiving thread has woken.
        idleUntil(GatewaySetupTest::replyPortFree, 2000);
        assertTrue(replyPortFree());
    }

    private static boolean replyPortFree() {
        // Binding succeeds only when no other socket holds port 9090; try-with-resources closes
        // the probe at once, so the next probe can bind the port again.
        try (DatagramSocket port = new DatagramSocket(9090)) {
            return true;
        } catch (SocketException e) {
            return false;
        }
    }

    @Test
    public void soundWave() {
        assertSetUp(setUp(R.id.rb_sound_wave));
    }

    /** Cancelling the sound wave ends the thread that waits for the gateway's success. */
    @Test
    public void soundWaveCancelEndsItsReceiver() throws Exception {
        // With the gateway stopped, the set-up keeps waiting, so its receiving thread is still
        // alive when Cancel is tapped.
        gateway.stop();
        Set<Thread> before = receivers();
        form(R.id.rb_sound_wave);
        ActivityController<GatewayConfigInternetActivity> screen = underWay();
        Set<Thread> started = receivers();
        // Threads that were already running are subtracted, leaving exactly the receiver this
        // set-up started.
        started.removeAll(before);
        assertEquals(1, started.size());
        Thread receiver = started.iterator().next();
        leave(screen, R.id.btn_Cancel);
        // Waits at most 2 s; if the thread is still alive after that, the next assert fails.
        receiver.join(2000);
        assertFalse(receiver.isAlive());
    }

    private static Set<Thread> receivers() {
        Set<Thread> found = new HashSet<>();
        // getAllStackTraces covers every live thread; threads are matched by simple class name
        // because the thread class is not referenced here.
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (t.getClass().getSimpleName().equals("UdpReceiveThread")) {
                found.add(t);
            }
        }
        return found;
    }

    /** After a failed set-up, 重新配网 returns to the form, where a second try succeeds. */
    @Test
    public void soundWaveFailsThenReconfigureFromTheForm() throws Exception {
        gateway.stop();
        GatewayConfigInternetActivity failed = setUp(R.id.rb_sound_wave);
        // With no gateway, idling 80 s lets the sound-wave attempt run out and show its failure
        // view.
        idleFor(80000);
        shows(failed, R.id.gateway_failure);
        failed.findViewById(R.id.btn_reconfigure).performClick();
        idleFor(100);
        // The failure screen finishes while configuring stays open with its form showing, and the
        // SSID and password are still filled in from form.
        assertTrue(failed.isFinishing());
        assertFalse(configuring.isFinishing());
        assertTrue(configuring.findViewById(R.id.et_wifi_ssid).isShown());
        // The field is reassigned so that stopGateway stops this new gateway rather than the one
        // already stopped.
        gateway = new NetworkSetupGateway("GW002");
        gateway.start();
        // Tapping next on the same form starts a second set-up screen, which assertSetUp expects
        // to succeed.
        configuring.findViewById(R.id.btn_next).performClick();
        assertSetUp(next(configuring, GatewayConfigInternetActivity.class));
    }

    @Test
    public void hotspotThenStatusCheck() {
        // A password containing a double quote and a backslash must reach the gateway unchanged
        // through the hotspot path; assertSetUp compares it.
        password = "se\"cr\\et";
        GatewayConfigInternetActivity a = hotspot();
        // This toast comes once the gateway has the details; success must stay GONE until the
        // later status check.
        idleUntil(() -> "网关已收到wifi信息".equals(ShadowToast.getTextOfLatestToast()), 8000);
        assertEquals(View.GONE, a.findViewById(R.id.gateway_success).getVisibility());
        // Idling 20 s gives the status check time to run before assertSetUp looks for success.
        idleFor(20000);
        assertSetUp(a);
    }

    @Test
    public void hotspotWithNoGatewayFails() {
        gateway.stop();
        // Nothing accepts the connection, so the failure view must appear within the default 8 s.
        shows(hotspot(), R.id.gateway_failure);
    }

    /**
     * A gateway that takes the Wi-Fi details and then says nothing fails the set-up; after 重新配网,
     * so does one that hangs up.
     */
    @Test
    public void hotspotGatewayThatNeverAgreesFails() throws Exception {
        gateway.stop();
        try (ServerSocket mute = new ServerSocket()) {
            // Reuse is set before bind so the port can be bound at once even though the stopped
            // gateway has just released it.
            mute.setReuseAddress(true);
            mute.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), 8686));
            // The peer reads its first connection until the app closes it and never replies; it
            // accepts the second connection, made after reconfiguring, and closes it at once. Any
            // IOException, including the one from the server socket closing when the test ends,
            // ends the thread quietly.
            Thread peer = new Thread(() -> {
                try {
                    try (Socket silent = mute.accept()) {
                        while (silent.getInputStream().read(new byte[4096]) >= 0) {
                            // reads and never answers
                        }
                    }
                    mute.accept().close();
                } catch (IOException ignored) {
                }
            });
            // A daemon thread cannot keep the JVM alive while it is still blocked in accept.
            peer.setDaemon(true);
            peer.start();
            GatewayConfigInternetActivity a = hotspot();
            // Allows up to 15 s, longer than the default, for the app to give up on the silent
            // peer.
            shows(a, R.id.gateway_failure, 15000);
            a.findViewById(R.id.btn_reconfigure).performClick();
            idleFor(100);
            // Reconfiguring returns to the same form, so next starts a new set-up screen, and its
            // hotspot button sends again, this time to the peer that hangs up.
            configuring.findViewById(R.id.btn_next).performClick();
            a = next(configuring, GatewayConfigInternetActivity.class);
            a.findViewById(R.id.btn_setWifiBtn).performClick();
            shows(a, R.id.gateway_failure, 15000);
        }
    }
}
