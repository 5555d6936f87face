/*
 * Holds four strings describing one statistics event: its name, category, page and action, each
 * set through its own setter.
 */
package com.bralerix.plugin.kika.core.stats;

public class EventInfo {

  private String eventName;
  private String category;
  private String page;
  private String action;

  public void setEventName(String eventName) {
    this.eventName = eventName;
  }

  public void setCategory(String category) {
    this.category = category;
  }

  public void setPage(String page) {
    this.page = page;
  }

  public void setAction(String action) {
    this.action = action;
  }
}
