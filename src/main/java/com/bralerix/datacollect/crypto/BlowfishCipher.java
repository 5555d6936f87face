/*
 * Generates a random Blowfish key, keeps it in the instance and encrypts byte arrays with it using
 * Blowfish/ECB/PKCS5Padding. The calls must come in order: setKeySize, if used, then generateKey,
 * then encrypt or getKeyBytes. Until a key exists, encrypt returns null, and getKeyBytes
 * dereferences the null key.
 */
package com.bralerix.datacollect.crypto;

import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;

public class BlowfishCipher {
    private Key key = null;
    /**
     * Bit length handed to KeyGenerator.init; only generateKey reads it, so changing it later
     * leaves the current key untouched.
     */
    private int keySize = 128;

    /**
     * Returns null when data or key is null, and also after printing the trace when any cipher
     * step throws. The padding always rounds up to the next multiple of 8 bytes, adding a whole
     * block when the input is already aligned: 13 bytes give 16, and 16 give 24.
     */
    private static byte[] encryptBlock(byte[] data, Key key) {
        byte[] ret = null;

        if (data == null || key == null) {
            return ret;
        }

        try {
            Cipher c = Cipher.getInstance("Blowfish/ECB/PKCS5Padding");
            c.init(Cipher.ENCRYPT_MODE, key);
            ret = c.doFinal(data);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return ret;
    }

    public void setKeySize(int keySize) {
        this.keySize = keySize;
    }

    public byte[] getKeyBytes() {
        return key.getEncoded();
    }

    public byte[] encrypt(byte[] data) {
        return encryptBlock(data, key);
    }

    /**
     * If the algorithm is unavailable, the earlier key, or null, stays in place.
     */
    public void generateKey() {
        try {
            KeyGenerator kg = KeyGenerator.getInstance("Blowfish");
            kg.init(this.keySize, new SecureRandom());
            this.key = kg.generateKey();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }
}
