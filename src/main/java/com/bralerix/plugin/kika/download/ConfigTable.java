package com.bralerix.plugin.kika.download;

import android.content.Context;

/**
 * Key-value table of the download database; created with it, not read yet.
 */
public class ConfigTable {

  private static ConfigTable instance;

  private DownloadDbHelper helper;

  public static synchronized ConfigTable getInstance() {
    if (instance == null) {
      instance = new ConfigTable();
    }
    return instance;
  }

  public synchronized void init(Context context) {
    helper = new DownloadDbHelper(context.getApplicationContext());
  }

  static String createTableSql() {
    return "CREATE TABLE config (key TEXT PRIMARY KEY, value TEXT)";
  }
}
