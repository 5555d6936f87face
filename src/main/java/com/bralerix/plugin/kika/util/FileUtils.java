/*
 * Builds app-private paths named by the MD5 of a key or URL, so any string maps to a fixed
 * 32-character file name.
 */
package com.bralerix.plugin.kika.util;

import android.content.Context;

import java.io.File;

/**
 * Sticker paths, all in the app's files folder, so that downloads can be renamed into place.
 */
public class FileUtils {

    /**
     * Where a sticker ends up: a file for a zip URL, a folder for a sticker key. The parent
     * folder is created.
     */
    public static String getLocalPath(Context context, String key) {
        return pathIn(context, "stickers", key);
    }

    /**
     * Save path of a single-file download.
     */
    public static String getTempPath(Context context, String url) {
        // Shares the download_tmp folder and the hashing with getTempFolder, so a URL equal to a
        // key gives the same path.
        return pathIn(context, "download_tmp", url);
    }

    /**
     * Folder that a list download fills.
     */
    public static String getTempFolder(Context context, String key) {
        return pathIn(context, "download_tmp", key);
    }

    private static String pathIn(Context context, String folderName, String key) {
        File folder = new File(context.getFilesDir(), folderName);
        // mkdirs also returns false when the folder already exists, and its result is not checked.
        folder.mkdirs();
        // Hashing turns a URL with slashes or query characters into one flat name, and the same
        // key always yields the same path.
        return new File(folder, HashUtils.hash(key)).getAbsolutePath();
    }

    /**
     * Deletes a file, or a folder with all it holds.
     */
    public static void delete(File file) {
        // listFiles returns null for a plain file, which ends the recursion; children go first
        // because a folder must be empty before it can be deleted.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }
}
