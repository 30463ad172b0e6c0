// Stand-in for the gateway device's network set-up side (its hotspot service, its AirKiss listener
// and its sound-wave microphone), which cannot be had. Tests and the README start it:
//     NetworkSetupGateway gateway = new NetworkSetupGateway("GW002");
//     gateway.start();   ...   gateway.stop();
// with FbSPUtils' gateway host and broadcast host pointed at 127.0.0.1. It listens on loopback only:
//  - hotspot: TCP 127.0.0.1:8686. WifiManager sends the JSON {"ssid","password","uid","time"},
//    RSA-encrypted (PKCS#1 v1.5) with RSAEncrypt's public key and Base64-encoded with line breaks,
//    and reads the reply as text. The gateway decrypts it with PRIVATE_KEY (the pair of that public
//    key, PKCS#8), checks the four fields and answers {"code":"0"}, or {"code":"1"} (the app then
//    sends again); after "0" the app writes "OK" and closes.
//  - AirKiss: UDP 127.0.0.1:10000. It reads the packet lengths, decodes them as AirKissEncoder lays
//    them out (guide, header with length and CRC-8, nibble data) and replies "gateway_id:<id>" to
//    the sender's port 9090, five times 100 ms apart, as a gateway repeats its reply.
//  - sound wave: it hears each PCM through the listener hook of the SoundAuthentication stand-in
//    (an AudioTrack under Robolectric plays nothing), waits as long as the sound takes to play,
//    decodes "ssid::div::password" and broadcasts "netlink_success" by UDP to port 20089 on the
//    loopback broadcast address 127.255.255.255.
// Each success keeps the Wi-Fi it was given (getSsid, getPassword) and reports the set-up to the SDK
// stand-in with TalvaTorSdk.getDeviceInstance().markNetworkConfigured(gatewayId), on the main
// thread, so getGatewayStatus then answers "1".
package com.talvator.smart.gateway;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.aw.SoundAuthentication;
import com.talvator.smart.sdk.TalvaTorSdk;
import com.talvator.smart.utils.airkiss.AirKissEncoder;

import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.Charset;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.interfaces.RSAPrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Base64;

import javax.crypto.Cipher;

public class NetworkSetupGateway {
    private static final String TAG = "NetworkSetupGateway";
    private static final Charset UTF8 = Charset.forName("UTF-8");
    private static final int HOTSPOT_PORT = 8686;
    private static final int AIRKISS_PORT = 10000;
    private static final int AIRKISS_REPLY_PORT = 9090;
    private static final int SOUND_WAVE_REPLY_PORT = 20089;

    /** RSA 2048 private key (PKCS#8, Base64), the pair of RSAEncrypt's public key */
    private static final String PRIVATE_KEY =
            "MIIEvQIBADANBgkqhkiG9w0BAQEFAASCBKcwggSjAgEAAoIBAQDehSjkUhCEK5vcpB4anD2r59byvc/LwmM8NCurgi3ZMAvqagxP"
            + "1xV524sVUkGUJ3NLNiwLrIvZrgzE45eeukvYEAbv9qQBQkKJ+Trzq7xn10bEPpkOQlWE07v95S2kJ5fdl7FnkpVb0ubYFjP0nAOx"
            + "CjcN5moXNv0My22pQtlWAVP+EF+XzYPY2lJKG+Of0wS4xKysB3guKfecey0zoxAIOhjFFoFIyhv6Q1J+/CJ/BHXSt6HswmyREZRY"
            + "0KhcxjkXHVdnHnpCJS1YC55ZUkEL2pLeZZ10Ot/O3bQ75Cqau+HqPqpQ7zL09LCbuHWypNzqcH2GS1NATlIIu77n1uYFAgMBAAEC"
            + "ggEAAmFVTk2Ogs6xbYvWUrCAHEm+jUuStO0l5tJj8xpooBiAUH3wf3Tzxb5OG0LNSEblTFgXP7/miptXkwiUpyJAmu/COWuQ81AK"
            + "ymS2wBq84G/AOqXXxLB7o76ohEq4NwNS9BAZWfNKm8DcqPTWkh33BGqrfNyk2RlQRn6aHPDdI5m9yx6jBQH0gczYk+6RIrqgMmdd"
            + "LSe+mi4NJMBHpvjDLQgrWbPdP9rfAQyW/Otgm6D6AjOjH4pxXSax6DdmygLNQ3kwPX9v7xDPRFnjAKNGudoHWaqFjMCBrCVgbAMT"
            + "wKz3RcBdVFZ+09FJN7a5tu+ZWLGMFv6e0pd4aAMp8s4WCQKBgQDxqDl8Q2iWcw40UDUP9V+ajndXFG20QsS0J3tm6aMCa3F3sIkV"
            + "ISyDKhcEfy7VTPfMmzwFATIxGgeidP6xfJbDbZldKJESuRgiOfiIKsuHK2rSJX34TtzKBfqaa4XnVWYk9Ae84g5C2czlSUEO9+Z3"
            + "/0OPf/D+BDnISjlWA4T9CQKBgQDruipDrSR1ky7myl3zXraRka8hy8AypYxm/kKlcFV32OVWwTI8cYmL/punlvHVo1c/sGdvLKQc"
            + "gaprqQeRuCxWnNORJ1cPGBrGH2NJ+okdxfevGxotTulBPl23+lTFYc47yGA2kdNfyXJC/Dz3H9nFXFIdwcWBazbfxGSg7N9cHQKB"
            + "gQDJNuKOtm4af7i/FF3qaMxvG9sAtfDWnJW+z/UvbrCdbisvlt29qz6uBFjgFKpBTvIx+rvSCvno6pyax8HetTevh82gRQvuxBH1"
            + "RcHMV53acetjCXbHT5sF2E6fT5JSWchQUqUywCNRxJqX/BPgy8ep+PEfRk+6ongebrcpCIsuSQKBgALIshMWimWxFU64eR+UsMdL"
            + "VywpAd4XQm889YCKsRe3Qg4iPfukw6EZorD6AWUqhq9D4BTaDB4iEecvmd1ItY1YUM9YDZkqCbbpS/zlrpThb6lrwoVidzLED8tK"
            + "c5HZM9xU434BfuOUt3q/C+FHSQUhr/6V+UUsBPvjj+Sup3ypAoGAKr1NmYcTKNELGsZRpKduz839cYM7OE4AtcW1IB4Z7lpTdYES"
            + "QLGtGdFaKcYmJk5gdNLnvtHr7HDHMvZZQuX1g8ZFuB+I4dfxtIdgj+0EO6NWI2hbGqbrOeChxego5KLqd9t6sxlUZ3H4wWeb5sOG"
            + "7sYM1HNQXlY71Wz93ZoIbHI=";

    private final String gatewayId;
    private final PrivateKey privateKey;
    private ServerSocket hotspotServer;
    private DatagramSocket airKissSocket;
    private Thread hotspotThread;
    private Thread airKissThread;
    private volatile boolean running;
    private volatile String ssid;
    private volatile String password;

    // AirKiss decoder state: guide values seen in order, state (0 guide, 1 header, 2 data),
    // header values or data nibbles read, and the message being read
    private int akGuide;
    private int akState;
    private int akCount;
    private int akLength;
    private int akCrc;
    private byte[] akPayload;

    public NetworkSetupGateway(String gatewayId) throws Exception {
        this.gatewayId = gatewayId;
        privateKey = KeyFactory.getInstance("RSA")
                .generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(PRIVATE_KEY)));
    }

    public synchronized void start() throws IOException {
        InetAddress loopback = InetAddress.getLoopbackAddress();
        hotspotServer = new ServerSocket();
        hotspotServer.setReuseAddress(true);
        hotspotServer.bind(new InetSocketAddress(loopback, HOTSPOT_PORT));
        airKissSocket = new DatagramSocket(null);
        airKissSocket.setReuseAddress(true);
        airKissSocket.bind(new InetSocketAddress(loopback, AIRKISS_PORT));
        running = true;
        hotspotThread = thread("hotspot", this::serveHotspot);
        airKissThread = thread("airkiss", this::serveAirKiss);
        SoundAuthentication.setListener(this::hear);
    }

    /** Returns once both ports are free again. */
    public synchronized void stop() {
        running = false;
        SoundAuthentication.setListener(null);
        try {
            hotspotServer.close();
        } catch (IOException ignored) {
        }
        airKissSocket.close();
        try {
            hotspotThread.join(1000);
            airKissThread.join(1000);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** The Wi-Fi name of the last set-up, or null */
    public String getSsid() {
        return ssid;
    }

    /** The Wi-Fi password of the last set-up, or null */
    public String getPassword() {
        return password;
    }

    private static Thread thread(String name, Runnable runnable) {
        Thread thread = new Thread(runnable, "NetworkSetupGateway-" + name);
        thread.setDaemon(true);
        thread.start();
        return thread;
    }

    private void joined(String ssid, String password) {
        Log.i(TAG, gatewayId + " joins Wi-Fi " + ssid);
        this.ssid = ssid;
        this.password = password;
        new Handler(Looper.getMainLooper()).post(() -> TalvaTorSdk.getDeviceInstance().markNetworkConfigured(gatewayId));
    }

    // ---- hotspot ----

    private void serveHotspot() {
        while (running) {
            try (Socket socket = hotspotServer.accept()) {
                InputStream in = socket.getInputStream();
                OutputStream out = socket.getOutputStream();
                StringBuilder pending = new StringBuilder();
                byte[] cipherText;
                while ((cipherText = readPayload(in, pending)) != null) {
                    boolean ok = check(decrypt(cipherText));
                    out.write((ok ? "{\"code\":\"0\"}" : "{\"code\":\"1\"}").getBytes(UTF8));
                    out.flush();
                }
            } catch (Exception e) {
                if (running) {
                    Log.e(TAG, "hotspot: " + e);
                }
            }
        }
    }

    /**
     * Reads Base64 text (line breaks skipped) until it holds one RSA block. Returns null at the end
     * of the stream, which holds only the app's closing "OK" after a success.
     */
    private byte[] readPayload(InputStream in, StringBuilder pending) throws IOException {
        int blockBytes = ((RSAPrivateKey) privateKey).getModulus().bitLength() / 8;
        int base64Length = (blockBytes + 2) / 3 * 4;
        byte[] buffer = new byte[1024];
        while (pending.length() < base64Length) {
            int n = in.read(buffer);
            if (n < 0) {
                return null;
            }
            for (int i = 0; i < n; i++) {
                if (!Character.isWhitespace(buffer[i])) {
                    pending.append((char) buffer[i]);
                }
            }
        }
        String text = pending.substring(0, base64Length);
        pending.delete(0, base64Length);
        return Base64.getDecoder().decode(text);
    }

    private String decrypt(byte[] cipherText) throws Exception {
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, privateKey);
        return new String(cipher.doFinal(cipherText), UTF8);
    }

    /** ssid, password, uid and time must all be there, the ssid not empty, the time a number. */
    private boolean check(String text) {
        try {
            JSONObject json = new JSONObject(text);
            if (!json.has("password") || !json.has("uid") || json.optString("ssid").isEmpty()) {
                return false;
            }
            Long.parseLong(json.getString("time"));
            joined(json.getString("ssid"), json.getString("password"));
            return true;
        } catch (Exception e) {
            Log.e(TAG, "hotspot payload refused: " + e);
            return false;
        }
    }

    // ---- AirKiss ----

    private void serveAirKiss() {
        byte[] buffer = new byte[1500];
        while (running) {
            try {
                DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
                airKissSocket.receive(packet);
                if (offerAirKiss(packet.getLength())) {
                    byte[] reply = ("gateway_id:" + gatewayId).getBytes(UTF8);
                    for (int i = 0; i < 5; i++) {
                        airKissSocket.send(new DatagramPacket(reply, reply.length, packet.getAddress(), AIRKISS_REPLY_PORT));
                        Thread.sleep(100);
                    }
                }
            } catch (Exception e) {
                if (running) {
                    Log.e(TAG, "airkiss: " + e);
                }
            }
        }
    }

    /**
     * Takes one packet length. Returns true when it completes an intact message (CRC-8 matches).
     */
    private boolean offerAirKiss(int value) {
        int guide = -1;
        for (int i = 0; i < AirKissEncoder.GUIDE.length; i++) {
            if (AirKissEncoder.GUIDE[i] == value) {
                guide = i;
            }
        }
        if (guide >= 0) {
            akGuide = guide == akGuide % AirKissEncoder.GUIDE.length ? akGuide + 1 : (guide == 0 ? 1 : 0);
            akState = 0;
            return false;
        }
        if (akState == 0) {
            boolean locked = akGuide >= AirKissEncoder.GUIDE.length;
            akGuide = 0;
            if (!locked) {
                return false;
            }
            akState = 1;
            akCount = 0;
            akLength = 0;
            akCrc = 0;
        }
        if (akState == 1) {
            int v = value - AirKissEncoder.HEADER_BASE;
            if (v < 0 || v >> 4 != akCount) {
                akState = 0;
                return false;
            }
            if (akCount < 2) {
                akLength = akLength << 4 | v & 0xF;
            } else {
                akCrc = akCrc << 4 | v & 0xF;
            }
            if (++akCount == 4) {
                akState = akLength > 0 ? 2 : 0;
                akCount = 0;
                akPayload = new byte[akLength];
            }
            return false;
        }
        int v = value - AirKissEncoder.DATA_BASE;
        if (v < 0 || v >> 4 != akCount % 32) {
            akState = 0;
            return false;
        }
        akPayload[akCount / 2] |= (byte) (akCount % 2 == 0 ? (v & 0xF) << 4 : v & 0xF);
        if (++akCount < 2 * akLength) {
            return false;
        }
        akState = 0;
        int ssidLength = akPayload[0] & 0xFF;
        if (AirKissEncoder.crc8(akPayload, akLength) != akCrc || ssidLength > akLength - 1) {
            return false;
        }
        joined(new String(akPayload, 1, ssidLength, UTF8),
                new String(akPayload, 1 + ssidLength, akLength - 1 - ssidLength, UTF8));
        return true;
    }

    // ---- sound wave ----

    private void hear(short[] pcm, int sampleRate) {
        thread("sound", () -> {
            try {
                Thread.sleep(pcm.length * 1000L / sampleRate);
                String text = SoundAuthentication.decodePcm(pcm, sampleRate);
                int div = text == null ? -1 : text.indexOf("::div::");
                if (!running || div < 0) {
                    Log.e(TAG, "sound wave not understood");
                    return;
                }
                joined(text.substring(0, div), text.substring(div + "::div::".length()));
                byte[] message = "netlink_success".getBytes(UTF8);
                try (DatagramSocket socket = new DatagramSocket()) {
                    socket.setBroadcast(true);
                    socket.send(new DatagramPacket(message, message.length,
                            InetAddress.getByName("127.255.255.255"), SOUND_WAVE_REPLY_PORT));
                }
            } catch (Exception e) {
                Log.e(TAG, "sound wave: " + e);
            }
        });
    }
}
