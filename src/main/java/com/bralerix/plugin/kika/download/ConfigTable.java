/*
 * Singleton created on first use that holds nothing; it only supplies the CREATE statement for a
 * config table.
 */
package com.bralerix.plugin.kika.download;

import android.content.Context;

/**
 * Key-value table of the download database; created with it, not read or written yet.
 */
public class ConfigTable {

  private static ConfigTable instance;

  public static synchronized ConfigTable getInstance() {
    if (instance == null) {
      instance = new ConfigTable();
    }
    return instance;
  }

  /**
   * Keeps nothing: DownloadTable opens the database that holds this table.
   */
  public synchronized void init(Context context) {
  }

  static String createTableSql() {
    // key is the primary key, so each key holds at most one value.
    return "CREATE TABLE config (key TEXT PRIMARY KEY, value TEXT)";
  }
}
