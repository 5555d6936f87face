package com.bralerix.datacollect.crypto;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.util.zip.InflaterOutputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

@RunWith(RobolectricTestRunner.class)
public class CryptoTest {

    private static byte[] input(int size) {
        byte[] data = new byte[size];
        for (int i = 0; i < size; i++) {
            data[i] = (byte) ("payload-" + i).hashCode();
        }
        return data;
    }

    @Test
    public void deflatedDataInflatesBack() throws Exception {
        byte[] data = input(1000);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        InflaterOutputStream inflater = new InflaterOutputStream(out);
        inflater.write(DeflateCompressor.deflate(data));
        inflater.close();
        assertArrayEquals(data, out.toByteArray());
    }

    @Test
    public void blowfishOutputDecryptsWithItsKey() throws Exception {
        BlowfishCipher cipher = new BlowfishCipher();
        cipher.generateKey();
        assertEquals(16, cipher.getKeyBytes().length);
        byte[] data = input(50);
        byte[] encrypted = cipher.encrypt(data);
        Cipher decrypt = Cipher.getInstance("Blowfish/ECB/PKCS5Padding");
        decrypt.init(Cipher.DECRYPT_MODE, new SecretKeySpec(cipher.getKeyBytes(), "Blowfish"));
        assertArrayEquals(data, decrypt.doFinal(encrypted));
    }

    @Test
    public void rsaWritesOneBlockPerStartedChunk() {
        assertEquals(128, RsaEncryptor.encrypt(input(117)).length);
        assertEquals(3 * 128, RsaEncryptor.encrypt(input(250)).length);
    }
}
