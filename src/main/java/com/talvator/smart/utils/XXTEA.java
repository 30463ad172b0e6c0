package com.talvator.smart.utils;

/**
 * XXTEA 分组加密（Corrected Block TEA）
 * Works on whole int words. The key is read as key[(p & 3) ^ e], so only its first 4 ints are
 * used; a longer key is allowed, a shorter one is not. The input array is left unchanged and the
 * result has the same length.
 */
public class XXTEA {

    private static final int DELTA = 0x9E3779B9;

    public static int[] encrypt(int[] data, int[] key) {
        int[] v = data.clone();
        int n = v.length;
        if (n < 2) {
            return v;
        }
        int rounds = 6 + 52 / n;
        int sum = 0;
        int z = v[n - 1];
        int y;
        while (rounds-- > 0) {
            sum += DELTA;
            int e = (sum >>> 2) & 3;
            int p;
            for (p = 0; p < n - 1; p++) {
                y = v[p + 1];
                z = v[p] += mx(sum, y, z, p, e, key);
            }
            y = v[0];
            z = v[n - 1] += mx(sum, y, z, p, e, key);
        }
        return v;
    }

    private static int mx(int sum, int y, int z, int p, int e, int[] key) {
        return (((z >>> 5) ^ (y << 2)) + ((y >>> 3) ^ (z << 4))) ^ ((sum ^ y) + (key[(p & 3) ^ e] ^ z));
    }
}
