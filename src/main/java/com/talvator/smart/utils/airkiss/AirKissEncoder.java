package com.talvator.smart.utils.airkiss;

import java.nio.charset.Charset;

/**
 * AirKiss 编码：把 ssid 和密码编成一串 UDP 包长度，每个值都不大于 1500。
 * The sequence, in order:
 * <ul>
 * <li>guide: GUIDE (1000, 1001, 1002, 1003) repeated GUIDE_ROUNDS times, so a listener can lock on;</li>
 * <li>header: four values carrying the payload length and its CRC-8, a nibble each, high nibble
 * first: HEADER_BASE + 16 * field + nibble, field 0/1 = length, 2/3 = CRC (640..703);</li>
 * <li>data: two values per payload byte, high nibble first. Nibble number k (0, 1, 2, ...) is sent
 * as DATA_BASE + 16 * (k % 32) + nibble (64..575), so a listener can tell a lost value.</li>
 * </ul>
 * The payload is [ssid length][ssid bytes][password bytes], UTF-8, at most 255 bytes. The CRC-8 is
 * polynomial 0x07, initial value 0, over the payload.
 */
public class AirKissEncoder {

    public static final int[] GUIDE = {1000, 1001, 1002, 1003};
    public static final int GUIDE_ROUNDS = 5;
    public static final int HEADER_BASE = 640;
    public static final int DATA_BASE = 64;

    private final int[] encodedData;

    public AirKissEncoder(String ssid, String password) {
        byte[] ssidBytes = ssid.getBytes(Charset.forName("UTF-8"));
        byte[] passwordBytes = password.getBytes(Charset.forName("UTF-8"));
        byte[] payload = new byte[1 + ssidBytes.length + passwordBytes.length];
        payload[0] = (byte) ssidBytes.length;
        System.arraycopy(ssidBytes, 0, payload, 1, ssidBytes.length);
        System.arraycopy(passwordBytes, 0, payload, 1 + ssidBytes.length, passwordBytes.length);
        int length = payload.length;
        int crc = crc8(payload, length);

        encodedData = new int[GUIDE.length * GUIDE_ROUNDS + 4 + 2 * length];
        int n = 0;
        for (int round = 0; round < GUIDE_ROUNDS; round++) {
            for (int guide : GUIDE) {
                encodedData[n++] = guide;
            }
        }
        encodedData[n++] = HEADER_BASE + (length >> 4 & 0xF);
        encodedData[n++] = HEADER_BASE + 16 + (length & 0xF);
        encodedData[n++] = HEADER_BASE + 32 + (crc >> 4);
        encodedData[n++] = HEADER_BASE + 48 + (crc & 0xF);
        for (int i = 0; i < length; i++) {
            int b = payload[i] & 0xFF;
            encodedData[n++] = DATA_BASE + 16 * (2 * i % 32) + (b >> 4);
            encodedData[n++] = DATA_BASE + 16 * ((2 * i + 1) % 32) + (b & 0xF);
        }
    }

    public int[] getEncodedData() {
        return encodedData;
    }

    /**
     * CRC-8, polynomial 0x07, initial value 0
     */
    public static int crc8(byte[] data, int length) {
        int crc = 0;
        for (int i = 0; i < length; i++) {
            crc ^= data[i] & 0xFF;
            for (int bit = 0; bit < 8; bit++) {
                crc = (crc & 0x80) != 0 ? (crc << 1 ^ 0x07) & 0xFF : crc << 1 & 0xFF;
            }
        }
        return crc;
    }
}
