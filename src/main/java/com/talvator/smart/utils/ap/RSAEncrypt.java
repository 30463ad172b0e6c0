/*
 * Encrypts bytes for the gateway with a fixed RSA public key kept as Base64 X.509 text. Every call
 * rebuilds the key and the cipher, so calls share no state.
 */
package com.talvator.smart.utils.ap;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA 公钥加密，用于热点配网时发给网关的 Wi-Fi 信息。网关持有对应的私钥。
 */
public class RSAEncrypt {

    /** 网关公钥（RSA 2048，X.509，Base64） */
    private static final String PUBLIC_KEY = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEA3oUo5FIQhCub3KQeGpw9q+fW8r3Py8JjPDQrq4It2TAL6moMT9cVeduLFVJBlCdzSzYsC6yL2a4MxOOXnrpL2BAG7/akAUJCifk686u8Z9dGxD6ZDkJVhNO7/eUtpCeX3ZexZ5KVW9Lm2BYz9JwDsQo3DeZqFzb9DMttqULZVgFT/hBfl82D2NpSShvjn9MEuMSsrAd4Lin3nHstM6MQCDoYxRaBSMob+kNSfvwifwR10reh7MJskRGUWNCoXMY5Fx1XZx56QiUtWAueWVJBC9qS3mWddDrfzt20O+Qqmrvh6j6qUO8y9PSwm7h1sqTc6nB9hktTQE5SCLu+59bmBQIDAQAB";

    /**
     * 用网关公钥加密，RSA/ECB/PKCS1Padding，明文最长 245 字节
     */
    public static byte[] encryptByPublicKey(byte[] data) throws Exception {
        // The key text is decoded and parsed again on every call.
        byte[] keyBytes = Base64.decode(PUBLIC_KEY, Base64.DEFAULT);
        PublicKey publicKey = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(keyBytes));
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, publicKey);
        // doFinal encrypts a single RSA block. With PKCS#1 v1.5 padding on a 2048-bit key, that
        // block holds 256 - 11 = 245 bytes, and longer input throws.
        return cipher.doFinal(data);
    }
}
