/*
 * Encrypts data of any length with an embedded RSA public key. It cuts the input into chunks,
 * encrypts each chunk on its own, and concatenates the resulting blocks. encrypt is the public
 * entry point and turns any exception into a null result. encryptWithKey does the work: it decodes
 * the key, builds an RSA/ECB/PKCS1Padding cipher and runs the chunk loop, rebuilding the key and
 * cipher on every call.
 */
package com.bralerix.datacollect.crypto;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class RsaEncryptor {
    /**
     * Base64 text of an X.509-encoded public key, decoded without line wrapping each time
     * encryptWithKey runs.
     */
    private static final String PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDknDV5/aLBz82aTuN2oTEBQMGZJ9aZ2zlHRmA0kPaqzUiBR3/SP/jj180NOrebvG8OgFRbFdcz2RMpo14auIqTN5BsP9KQ3TpuprIlYd+ESjwuDBgcri9ulK/bzS0YtOtutOP7ThObxWF5cHANlZLdVlS1vp8cGyrq5aoRO3E/RQIDAQAB";

    /**
     * Largest plaintext given to one doFinal call; RSA emits a full modulus-sized block for every
     * chunk, so the output is longer than the input.
     */
    private static final int RAW_BLOCK_SIZE = 117;

    /**
     * Encrypts the data with the embedded public key; returns null on failure.
     */
    public static byte[] encrypt(byte[] originText) {
        byte[] result;
        try {
            result = encryptWithKey(originText, PUBLIC_KEY);
        } catch (Exception e) {
            e.printStackTrace();
            result = null;
        }

        return result;
    }

    /**
     * A null originText throws at the length read, and encrypt then reports null. Empty input
     * skips the loop and yields an empty array. Every doFinal call resets the cipher, so the same
     * instance serves each chunk.
     */
    private static byte[] encryptWithKey(byte[] originText, String keyString) throws Exception {
        byte[] keyBytes = Base64.decode(keyString, Base64.NO_WRAP);
        X509EncodedKeySpec x509EncodedKeySpec = new X509EncodedKeySpec(keyBytes);
        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        PublicKey publicKey = keyFactory.generatePublic(x509EncodedKeySpec);
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, publicKey);
        int inputLen = originText.length;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int offSet = 0;
        byte[] cache;
        int i = 0;
        // encrypt in chunks of at most RAW_BLOCK_SIZE bytes
        while (inputLen - offSet > 0) {
            if (inputLen - offSet > RAW_BLOCK_SIZE) {
                cache = cipher.doFinal(originText, offSet, RAW_BLOCK_SIZE);
            } else {
                cache = cipher.doFinal(originText, offSet, inputLen - offSet);
            }
            out.write(cache, 0, cache.length);
            i++;
            // The offset is recomputed from the chunk count. For 250 bytes it goes 0, 117, 234,
            // and then 351 ends the loop after chunks of 117, 117 and 16 bytes, giving three
            // output blocks.
            offSet = i * RAW_BLOCK_SIZE;
        }
        byte[] encryptedData = out.toByteArray();
        out.close();
        return encryptedData;
    }
}
