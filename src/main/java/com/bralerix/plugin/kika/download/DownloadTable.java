package com.bralerix.plugin.kika.download;

import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

/**
 * Stored downloads, read back by DownloadManager.restore.
 */
public class DownloadTable {

  private static final String TABLE = "downloads";

  private static DownloadTable instance;

  private DownloadDbHelper helper;

  public static synchronized DownloadTable getInstance() {
    if (instance == null) {
      instance = new DownloadTable();
    }
    return instance;
  }

  public synchronized void init(Context context) {
    helper = new DownloadDbHelper(context.getApplicationContext());
  }

  static String createTableSql() {
    return "CREATE TABLE " + TABLE + " (url TEXT PRIMARY KEY, save_path TEXT, file_size INTEGER,"
        + " complete INTEGER, status INTEGER)";
  }

  public List<DownloadInfo> loadAll() {
    List<DownloadInfo> infos = new ArrayList<>();
    Cursor cursor = helper.getReadableDatabase().query(TABLE,
        new String[] {"file_size", "complete", "url", "save_path", "status"},
        null, null, null, null, null);
    try {
      while (cursor.moveToNext()) {
        infos.add(new DownloadInfo(cursor.getInt(0), cursor.getInt(1), cursor.getString(2),
            cursor.getString(3), cursor.getInt(4)));
      }
    } finally {
      cursor.close();
    }
    return infos;
  }
}
