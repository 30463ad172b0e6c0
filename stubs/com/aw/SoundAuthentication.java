// Stand-in for com.aw.SoundAuthentication (the sound-wave Wi-Fi set-up library, native code), which
// no registry serves. No native code here: the text is sent as FSK tones in 16-bit mono PCM.
// Format, at the sample rate given to setEnDecoderParameters (16000 in the app): symbols of
// sampleRate / 100 samples (10 ms), one sine tone each: the START tone twice, the UTF-8 bytes of the
// text as nibbles (high nibble first), the checksum byte (sum of the bytes, mod 256) as two nibbles,
// then the END tone. Nibble n is 1200 + 300 * n Hz, START 6300 Hz, END 6900 Hz (all multiples of
// 100 Hz, so each tone fills its symbol with whole cycles). decodePcm reverses it.
// Hook: the gateway's microphone. Under Robolectric an AudioTrack plays nothing that could be heard
// (and ShadowAudioTrack keeps no short[] writes), so every PCM this encoder makes is also handed to
// the Listener set with setListener, which is the network set-up stand-in gateway
// (com.talvator.smart.gateway.NetworkSetupGateway). It waits the time the sound takes to play,
// then decodes it.
package com.aw;

import android.util.Log;

import java.nio.charset.Charset;

public class SoundAuthentication {
    private static final String TAG = "SoundAuthentication";
    private static final int TONE_START = 16;
    private static final int TONE_END = 17;

    /** The gateway's side: it hears every PCM that is encoded for playing. */
    public interface Listener {
        void onPcm(short[] pcm, int sampleRate);
    }

    private static volatile Listener sListener;

    public static void setListener(Listener listener) {
        sListener = listener;
    }

    private boolean debug;
    private int sampleRate = 16000;

    public void setDebugFlag(boolean debug) {
        this.debug = debug;
    }

    /**
     * Only the sample rate (the second value) is used; the others are accepted as given.
     */
    public void setEnDecoderParameters(int p0, int sampleRate, int p2, int p3, int p4, int p5) {
        this.sampleRate = sampleRate;
    }

    /**
     * @return the PCM samples
     */
    public short[] nativeEncodeStrToPcm(String text) {
        byte[] bytes = text.getBytes(Charset.forName("UTF-8"));
        int sum = 0;
        for (byte b : bytes) {
            sum += b & 0xFF;
        }
        int[] tones = new int[2 + 2 * bytes.length + 2 + 1];
        int n = 0;
        tones[n++] = TONE_START;
        tones[n++] = TONE_START;
        for (byte b : bytes) {
            tones[n++] = (b & 0xFF) >> 4;
            tones[n++] = b & 0xF;
        }
        tones[n++] = (sum & 0xFF) >> 4;
        tones[n++] = sum & 0xF;
        tones[n] = TONE_END;

        int symbol = sampleRate / 100;
        short[] pcm = new short[tones.length * symbol];
        for (int t = 0; t < tones.length; t++) {
            double step = 2 * Math.PI * frequency(tones[t]) / sampleRate;
            for (int i = 0; i < symbol; i++) {
                pcm[t * symbol + i] = (short) (16383 * Math.sin(step * i));
            }
        }
        if (debug) {
            Log.d(TAG, "encoded " + bytes.length + " bytes into " + pcm.length + " samples");
        }
        Listener listener = sListener;
        if (listener != null) {
            listener.onPcm(pcm, sampleRate);
        }
        return pcm;
    }

    /**
     * Reverses nativeEncodeStrToPcm. Returns null when the PCM is not a whole, intact message.
     */
    public static String decodePcm(short[] pcm, int sampleRate) {
        int symbol = sampleRate / 100;
        int count = pcm.length / symbol;
        if (count < 5 || tone(pcm, 0, symbol, sampleRate) != TONE_START
                || tone(pcm, symbol, symbol, sampleRate) != TONE_START) {
            return null;
        }
        byte[] nibbles = new byte[count];
        int n = 0;
        for (int s = 2; s < count; s++) {
            int tone = tone(pcm, s * symbol, symbol, sampleRate);
            if (tone == TONE_END) {
                break;
            }
            if (tone == TONE_START) {
                return null;
            }
            nibbles[n++] = (byte) tone;
        }
        if (n < 2 || n % 2 != 0) {
            return null;
        }
        byte[] bytes = new byte[n / 2 - 1];
        int sum = 0;
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) (nibbles[2 * i] << 4 | nibbles[2 * i + 1]);
            sum += bytes[i] & 0xFF;
        }
        int checksum = nibbles[n - 2] << 4 | nibbles[n - 1];
        return (sum & 0xFF) == checksum ? new String(bytes, Charset.forName("UTF-8")) : null;
    }

    private static double frequency(int tone) {
        return tone == TONE_START ? 6300 : tone == TONE_END ? 6900 : 1200 + 300 * tone;
    }

    /** The strongest of the 18 tones in one symbol (Goertzel power). */
    private static int tone(short[] pcm, int offset, int length, int sampleRate) {
        int best = 0;
        double bestPower = -1;
        for (int tone = 0; tone <= TONE_END; tone++) {
            double coeff = 2 * Math.cos(2 * Math.PI * frequency(tone) / sampleRate);
            double s1 = 0;
            double s2 = 0;
            for (int i = 0; i < length; i++) {
                double s = pcm[offset + i] + coeff * s1 - s2;
                s2 = s1;
                s1 = s;
            }
            double power = s1 * s1 + s2 * s2 - coeff * s1 * s2;
            if (power > bestPower) {
                bestPower = power;
                best = tone;
            }
        }
        return best;
    }
}
