/*
 * Hashes the identifier fixed at construction with MD5 and writes the 16-byte digest as 32 hex
 * digits. Each encode call repeats the same work and differs only in letter case.
 */
package com.velbeno.kuaishou.addfp.android.device;

import android.text.TextUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Hashes one device identifier as the hex MD5 digest of its UTF-8 bytes.
 */
public class HashEncoder {
    private final String identifier;

    public HashEncoder(String identifier) {
        this.identifier = identifier;
    }

    /**
     * A missing or empty identifier gives "". The flag picks upper case hex digits.
     */
    public String encode(boolean upperCase) {
        if (TextUtils.isEmpty(identifier)) {
            return "";
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(identifier.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // %02x writes every byte as exactly two digits, and a negative byte as its
                // unsigned value, so 0x0F gives "0f" and -1 gives "ff".
                hex.append(String.format(upperCase ? "%02X" : "%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            return "";
        }
    }
}
