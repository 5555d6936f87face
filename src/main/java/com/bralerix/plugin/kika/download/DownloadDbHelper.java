/*
 * Opens the SQLite database download_db at schema version 2, creating the config and download
 * tables on first open.
 */
package com.bralerix.plugin.kika.download;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

class DownloadDbHelper extends SQLiteOpenHelper {

  public DownloadDbHelper(Context context) {
    super(context, "download_db", null, 2);
  }

  @Override
  public void onCreate(SQLiteDatabase db) {
    db.execSQL(ConfigTable.createTableSql());
    db.execSQL(DownloadTable.createTableSql());
  }

  @Override
  public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    // Only the step from version 1 to 2 is handled, and it adds the download table; any other
    // version pair leaves the schema unchanged.
    if (oldVersion == 1 && newVersion == 2) {
      db.execSQL(DownloadTable.createTableSql());
    }
  }

}
