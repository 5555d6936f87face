/*
 * Singleton created on first use around an SQLite helper; init must run before save, delete or
 * loadAll, each of which opens the database through that helper. Rows are keyed by url, so each
 * url has at most one stored download, and every column round-trips through DownloadInfo.
 */
package com.bralerix.plugin.kika.download;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.bralerix.plugin.kika.model.app.Sticker;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * Stored downloads: DownloadManager saves a single-url download when it starts and deletes it when
 * it ends, and restore reads back what is left. The tag, a Sticker wherever the app sets one, is
 * kept as JSON.
 */
public class DownloadTable {

  private static final String TABLE = "downloads";

  private static final Gson GSON = new Gson();

  private static DownloadTable instance;

  private DownloadDbHelper helper;

  public static synchronized DownloadTable getInstance() {
    if (instance == null) {
      instance = new DownloadTable();
    }
    return instance;
  }

  /**
   * Keeps the application context, so the helper does not hold on to an activity; calling init
   * again replaces the helper.
   */
  public synchronized void init(Context context) {
    helper = new DownloadDbHelper(context.getApplicationContext());
  }

  static String createTableSql() {
    return "CREATE TABLE " + TABLE + " (url TEXT PRIMARY KEY, save_path TEXT, file_size INTEGER,"
        + " complete INTEGER, status INTEGER, tag TEXT)";
  }

  /**
   * Replaces any row of the same url.
   */
  public void save(DownloadInfo info) {
    ContentValues values = new ContentValues();
    values.put("url", info.getUrl());
    values.put("save_path", info.getSavePath());
    values.put("file_size", info.getFileSize());
    values.put("complete", info.getComplete());
    values.put("status", info.getStatus());
    // A null tag stays SQL NULL, so loadAll can skip decoding it.
    values.put("tag", info.getTag() == null ? null : GSON.toJson(info.getTag()));
    helper.getWritableDatabase().insertWithOnConflict(TABLE, null, values,
        SQLiteDatabase.CONFLICT_REPLACE);
  }

  public void delete(String url) {
    helper.getWritableDatabase().delete(TABLE, "url = ?", new String[] {url});
  }

  public List<DownloadInfo> loadAll() {
    List<DownloadInfo> infos = new ArrayList<>();
    // The column order here fixes the cursor indexes read below: 0 file_size, 1 complete, 2 url, 3
    // save_path, 4 status, 5 tag.
    Cursor cursor = helper.getReadableDatabase().query(TABLE,
        new String[] {"file_size", "complete", "url", "save_path", "status", "tag"},
        null, null, null, null, null);
    try {
      while (cursor.moveToNext()) {
        DownloadInfo info = new DownloadInfo(cursor.getInt(0), cursor.getInt(1), cursor.getString(2),
            cursor.getString(3), cursor.getInt(4));
        if (!cursor.isNull(5)) {
          // Any stored tag is decoded as a Sticker, whatever type it had when saved.
          info.setTag(GSON.fromJson(cursor.getString(5), Sticker.class));
        }
        infos.add(info);
      }
    } finally {
      // Closes the cursor even if a JSON decode throws.
      cursor.close();
    }
    return infos;
  }
}
