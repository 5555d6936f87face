/*
 * File helpers centred on one marker file at the external storage root. saveLockState writes a
 * JSON record of the lock state and package name there. The other helpers read, write, create or
 * test files by path. Errors are printed or swallowed, so callers get empty strings, false or
 * nothing instead of exceptions.
 */
package com.zalrara.batterymodule.util;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;

import org.json.JSONObject;

public class FileUtils {

    /**
     * Reads the whole file at an absolute path; the context is only null-checked. Returns the
     * text, an empty string on any failure, or null if an argument is null.
     */
    public static String readFile(Context context, String filename) {
        if (context == null || filename == null) {
            return null;
        }

        String content = "";

        FileInputStream is = null;
        try {
            is = new FileInputStream(filename);
            byte[] buffer = new byte[1024];
            // The bytes are decoded once, at the end, so no character is split between reads.
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            int i = 0;
            while ((i = is.read(buffer)) > 0) {
                bytes.write(buffer, 0, i);
            }
            // toString() decodes with the platform default charset.
            content = bytes.toString();
        } catch (Exception e) {
            e.printStackTrace();
            content = "";
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return content;
    }


    // lock screen file json: {"isOpen":0,"pkgName":""}
    public static void saveLockState(Context context, int state) {
        // Only states 0 and 1 are written; any other value returns silently.
        if (context == null || (state != 0 && state != 1)) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("isOpen", state);
            jsonObject.put("pkgName", context.getPackageName());
            // When storage is not mounted the path is empty, so FileWriter fails, writeFile prints
            // the error and nothing is written.
            FileUtils.writeFile(FileUtils.getLockFilePath(), jsonObject.toString());
        } catch (Exception e) {
        }
    }

    public static void writeFile(String path, String content) {
        FileWriter fw = null;
        try {
            // false truncates the file rather than appending; the text is encoded with the default
            // charset.
            fw = new FileWriter(path, false);
            fw.write(content);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fw != null) {
                try {
                    fw.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static boolean isExternalStorageMounted() {
        String sdState = Environment.getExternalStorageState();
        if (sdState.equals(Environment.MEDIA_MOUNTED)) {
            return true;
        }
        return false;
    }

    public static boolean fileExists(String filePath) {
        boolean isFileExist = false;
        if (!TextUtils.isEmpty(filePath)) {
            try {
                File file = new File(filePath);
                if (file.exists()) {
                    isFileExist = true;
                }
            } catch (Exception e) {
                isFileExist = false;
            }
        }
        return isFileExist;
    }

    public static String getLockFilePath () {
        // An empty result means external storage is not mounted, and callers must handle it.
        String path = "";
        if(FileUtils.isExternalStorageMounted()) {
            path = Environment.getExternalStorageDirectory() + File.separator + ".lock_screen";
        }
        return path;
    }

    public static boolean createFile(String filePath) {
        boolean isCreated = false;
        if (!TextUtils.isEmpty(filePath)) {
            File file = new File(filePath);
            // A path ending in a separator names a directory, so it is not created as a file.
            if (!file.exists() && !filePath.endsWith(File.separator)) {
                // Missing parent directories are created first. The result is false if the file
                // already existed or could not be made.
                if (file.getParentFile().exists() || file.getParentFile().mkdirs()) {
                    try {
                        if (file.createNewFile()) {
                            isCreated = true;
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return isCreated;
    }
}
