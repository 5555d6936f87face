/*
 * Compresses a byte array into an in-memory zlib-wrapped deflate stream.
 */
package com.bralerix.datacollect.crypto;

import java.io.ByteArrayOutputStream;
import java.util.zip.DeflaterOutputStream;

public class DeflateCompressor {
    /**
     * Returns null for null input or when writing throws; closing dos before toByteArray is what
     * flushes the final compressed block into bos.
     */
    public static byte[] deflate(byte[] data) {
        byte[] compressed = null;
        if (data != null) {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            DeflaterOutputStream dos = new DeflaterOutputStream(bos);
            try {
                dos.write(data);
                dos.close();
                compressed = bos.toByteArray();
                bos.close();
            } catch (Exception e) {
            }
        }
        return compressed;
    }
}
