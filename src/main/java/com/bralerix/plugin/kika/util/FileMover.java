/*
 * Moves a file, trying a rename first and falling back to a streamed copy.
 */
package com.bralerix.plugin.kika.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileMover {

    /**
     * Renames src to dst, creating dst's folder first; when the rename fails (another filesystem),
     * copies the bytes instead and leaves src for the caller to delete.
     */
    public static void move(String src, String dst) throws IOException {
        File from = new File(src);
        File to = new File(dst);
        File parent = to.getParentFile();
        if (parent != null) {
            // The result of mkdirs is not checked; if the folder can't be made, the rename fails
            // and FileOutputStream then throws an IOException.
            parent.mkdirs();
        }
        if (from.renameTo(to)) {
            return;
        }
        InputStream in = new FileInputStream(from);
        try {
            OutputStream out = new FileOutputStream(to);
            try {
                // Copies in 8 KB chunks; read returns -1 at end of file, and only the bytes
                // actually read are written, so the last partial chunk is not padded.
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            } finally {
                // The nested finally blocks close the output before the input, and they still
                // close the input when opening the output throws.
                out.close();
            }
        } finally {
            in.close();
        }
    }
}
