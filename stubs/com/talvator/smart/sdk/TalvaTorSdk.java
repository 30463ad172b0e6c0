/*
 * Stand-in for the vendor's gateway SDK entry point, which no registry serves and which cannot be
 * had here. It builds the in-memory cloud (CloudState) from seed.json on the class path and hands
 * out the device, second device and account instances that work on it.
 */
package com.talvator.smart.sdk;

import android.content.Context;

import com.talvator.smart.device.TalvaTorDevice;
import com.talvator.smart.device.TalvaTorDevice2;
import com.talvator.smart.user.TalvaTorUser;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

public class TalvaTorSdk {
    private static Context context;
    /** seed.json is read once per process; the state is rebuilt from it on every init. */
    private static String seed;
    private static TalvaTorDevice device;
    private static TalvaTorDevice2 device2;
    private static TalvaTorUser user;

    /**
     * Each init starts from the seed again, so a new Application (as in every Robolectric test)
     * never sees the state of the one before. The login is kept by TalvaTorUser in its own
     * SharedPreferences.
     */
    public static void init(Context ctx) {
        context = ctx;
        CloudState state;
        try {
            state = CloudState.fromJson(seed());
        } catch (Exception e) {
            throw new IllegalStateException("seed.json", e);
        }
        device = new TalvaTorDevice(state);
        device2 = new TalvaTorDevice2(state, device);
        user = new TalvaTorUser(state, ctx);
    }

    private static String seed() throws Exception {
        if (seed == null) {
            try (InputStream in = TalvaTorSdk.class.getResourceAsStream("seed.json")) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[4096];
                for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
                seed = out.toString("UTF-8");
            }
        }
        return seed;
    }

    public static Context getContext() {
        return context;
    }

    public static TalvaTorDevice getDeviceInstance() {
        return device;
    }

    public static TalvaTorDevice2 getDeviceInstance2() {
        return device2;
    }

    public static TalvaTorUser getUserInstance() {
        return user;
    }
}
