package com.jaltario.security;

import java.nio.charset.Charset;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Locale;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts and decrypts message bodies (AES/CBC/PKCS5Padding, a random IV in front of the cipher
 * text) and maps a device id to its XMPP user.
 */
public class MySecurity {
    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";
    private static final int IV_LENGTH = 16;
    // Fixed 128-bit key shared with the devices.
    private static final byte[] KEY = {
            0x4A, 0x61, 0x6C, 0x74, 0x61, 0x72, 0x69, 0x6F,
            0x53, 0x6D, 0x61, 0x72, 0x74, 0x4C, 0x6F, 0x63
    };

    private final SecureRandom random = new SecureRandom();

    public MySecurity() {
    }

    /**
     * Returns IV (16 bytes) + cipher text.
     */
    public byte[] maHoaConfigNode(byte[] data) throws Exception {
        byte[] iv = new byte[IV_LENGTH];
        random.nextBytes(iv);
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY, "AES"), new IvParameterSpec(iv));
        byte[] encrypted = cipher.doFinal(data);
        byte[] result = new byte[IV_LENGTH + encrypted.length];
        System.arraycopy(iv, 0, result, 0, IV_LENGTH);
        System.arraycopy(encrypted, 0, result, IV_LENGTH, encrypted.length);
        return result;
    }

    /**
     * Decrypts the first length bytes of data. Returns null when they are too short to hold an IV
     * and one block.
     */
    public String giaiMaConfigNode(byte[] data, int length) throws Exception {
        if (data == null || length < IV_LENGTH + 16 || length > data.length) {
            return null;
        }
        byte[] iv = Arrays.copyOfRange(data, 0, IV_LENGTH);
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(KEY, "AES"), new IvParameterSpec(iv));
        byte[] plain = cipher.doFinal(data, IV_LENGTH, length - IV_LENGTH);
        return new String(plain, Charset.forName("UTF-8"));
    }

    /**
     * The XMPP user of a device is its id in lower case, as XMPP folds local parts.
     */
    public String getdeviceAddress(String productId) {
        if (productId == null) {
            return null;
        }
        return productId.trim().toLowerCase(Locale.US);
    }
}
