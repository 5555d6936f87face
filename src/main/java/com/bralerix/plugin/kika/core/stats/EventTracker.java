/*
 * Builds, once per process, a fixed catalogue of statistics event descriptors for the keyboard,
 * emoji container, ucenter and settings screens. The static instance is created when the class
 * loads, and its constructor fills every descriptor, so all fields are set before getInstance can
 * return. Each descriptor gets four strings: an action, an event name, a page naming the screen
 * and a category naming the section. Every descriptor is one shared EventInfo, and EventInfo
 * exposes setters, so a caller that changes one changes it for every user.
 */
package com.bralerix.plugin.kika.core.stats;

public class EventTracker {

  /**
   * Created eagerly, so the first use of the class runs initEvents on whichever thread touches it.
   */
  private static EventTracker instance = new EventTracker();

  private EventInfo emojiClick;

  /**
   * The next four fields are descriptors for the emoji container screen.
   */
  private EventInfo ucenterContainerClick;

  private EventInfo emojiContainerEmojiClick;

  private EventInfo emojiContainerArtClick;

  private EventInfo emojiContainerEmoticonClick;

  /**
   * The next five fields are descriptors for page slides inside the ucenter screen.
   */
  private EventInfo ucenterNewsPageSlide;

  private EventInfo ucenterRecommendPageSlide;

  private EventInfo ucenterWeatherPageSlide;

  private EventInfo ucenterAppsAdPageSlide;

  private EventInfo ucenterGamesAdPageSlide;

  /**
   * The next four fields are descriptors for clicks on ucenter sections.
   */
  private EventInfo ucenterAppsAdClick;

  private EventInfo ucenterGamesAdClick;

  private EventInfo ucenterRecommendAdClick;

  private EventInfo ucenterNewsClick;

  /**
   * Each of the three pairs below has a show and a click descriptor for the same view.
   */
  private EventInfo keyboardPopIconClick;
  private EventInfo keyboardPopIconShow;

  private EventInfo keyboardEmojiArtFbAdClick;
  private EventInfo keyboardEmojiArtFbAdShow;

  private EventInfo settingRecommendAdClick;
  private EventInfo settingRecommendAdShow;

  /**
   * The constructor is private, so the static instance is the one object that holds these
   * descriptors.
   */
  private EventTracker() {
    initEvents();
  }

  public static EventTracker getInstance() {
    return instance;
  }

  /**
   * Every block follows the same pattern: create the object, then set action, event name, page and
   * category. A new event needs a field, a block here and a getter to reach it.
   */
  private void initEvents() {

    // The single descriptor whose page is the main keyboard.
    emojiClick = new EventInfo();
    emojiClick.setAction("emoji_click");
    emojiClick.setEventName("emoji_click");
    emojiClick.setPage("main_keyboard");
    emojiClick.setCategory("4_2_emoji");

    // The four emoji container descriptors share page emoji_container_view and are told apart by
    // category: ucenter, emoji, art and emoticon.
    ucenterContainerClick = new EventInfo();
    ucenterContainerClick.setAction("emoji_container_ucenter_click");
    ucenterContainerClick.setEventName("emoji_container_ucenter_click");
    ucenterContainerClick.setPage("emoji_container_view");
    ucenterContainerClick.setCategory("ucenter");

    emojiContainerEmojiClick = new EventInfo();
    emojiContainerEmojiClick.setAction("emoji_container_emoji_click");
    emojiContainerEmojiClick.setEventName("emoji_container_emoji_click");
    emojiContainerEmojiClick.setPage("emoji_container_view");
    emojiContainerEmojiClick.setCategory("emoji");

    emojiContainerArtClick = new EventInfo();
    emojiContainerArtClick.setAction("emoji_container_art_click");
    emojiContainerArtClick.setEventName("emoji_container_art_click");
    emojiContainerArtClick.setPage("emoji_container_view");
    emojiContainerArtClick.setCategory("art");

    emojiContainerEmoticonClick = new EventInfo();
    emojiContainerEmoticonClick.setAction("emoji_container_emoticon_click");
    emojiContainerEmoticonClick.setEventName("emoji_container_emoticon_click");
    emojiContainerEmoticonClick.setPage("emoji_container_view");
    emojiContainerEmoticonClick.setCategory("emoticon");

    // The five slide descriptors all use page ucenter_view. Their category names the section:
    // news, recommend, weather, appsad or gamesad.
    ucenterNewsPageSlide = new EventInfo();
    ucenterNewsPageSlide.setAction("ucenter_news_page_slide");
    ucenterNewsPageSlide.setEventName("ucenter_news_page_slide");
    ucenterNewsPageSlide.setPage("ucenter_view");
    ucenterNewsPageSlide.setCategory("news");

    ucenterRecommendPageSlide = new EventInfo();
    ucenterRecommendPageSlide.setAction("ucenter_recommend_page_slide");
    ucenterRecommendPageSlide.setEventName("ucenter_recommed_page_slide");
    ucenterRecommendPageSlide.setPage("ucenter_view");
    ucenterRecommendPageSlide.setCategory("recommend");

    ucenterWeatherPageSlide = new EventInfo();
    ucenterWeatherPageSlide.setAction("ucenter_weather_page_slide");
    ucenterWeatherPageSlide.setEventName("ucenter_weather_page_slide");
    ucenterWeatherPageSlide.setPage("ucenter_view");
    ucenterWeatherPageSlide.setCategory("weather");

    ucenterAppsAdPageSlide = new EventInfo();
    ucenterAppsAdPageSlide.setAction("ucenter_appsad_page_slide");
    ucenterAppsAdPageSlide.setEventName("ucenter_appsad_page_slide");
    ucenterAppsAdPageSlide.setPage("ucenter_view");
    ucenterAppsAdPageSlide.setCategory("appsad");

    ucenterGamesAdPageSlide = new EventInfo();
    ucenterGamesAdPageSlide.setAction("ucenter_gamesad_page_slide");
    ucenterGamesAdPageSlide.setEventName("ucenter_gamesad_page_slide");
    ucenterGamesAdPageSlide.setPage("ucenter_view");
    ucenterGamesAdPageSlide.setCategory("gamesad");

    // Each click descriptor has a page of its own, ucenter_<section>_view. As a result, the apps
    // ad, games ad and news slides and clicks share a category but not a page.
    ucenterAppsAdClick = new EventInfo();
    ucenterAppsAdClick.setAction("ucenter_appsad_click");
    ucenterAppsAdClick.setEventName("ucenter_appsad_click");
    ucenterAppsAdClick.setPage("ucenter_appsad_view");
    ucenterAppsAdClick.setCategory("appsad");

    ucenterGamesAdClick = new EventInfo();
    ucenterGamesAdClick.setAction("ucenter_gamesad_click");
    ucenterGamesAdClick.setEventName("ucenter_gamesad_click");
    ucenterGamesAdClick.setPage("ucenter_gamesad_view");
    ucenterGamesAdClick.setCategory("gamesad");

    ucenterRecommendAdClick = new EventInfo();
    ucenterRecommendAdClick.setAction("ucenter_recommendad_click");
    ucenterRecommendAdClick.setEventName("ucenter_recommendad_click");
    ucenterRecommendAdClick.setPage("ucenter_recommendad_view");
    ucenterRecommendAdClick.setCategory("recommendad");

    ucenterNewsClick = new EventInfo();
    ucenterNewsClick.setAction("ucenter_news_click");
    ucenterNewsClick.setEventName("ucenter_news_click");
    ucenterNewsClick.setPage("ucenter_news_view");
    ucenterNewsClick.setCategory("news");

    // The show and click descriptors for the settings recommendation ad share page and category
    // and differ only in action and name. The keyboard pop icon and emoji art ad pairs below
    // follow the same scheme.
    settingRecommendAdClick = new EventInfo();
    settingRecommendAdClick.setAction("setting_recommendad_click");
    settingRecommendAdClick.setEventName("setting_recommendad_click");
    settingRecommendAdClick.setPage("setting_recommendad_view");
    settingRecommendAdClick.setCategory("recommendad");

    settingRecommendAdShow = new EventInfo();
    settingRecommendAdShow.setAction("setting_recommendad_show");
    settingRecommendAdShow.setEventName("setting_recommendad_show");
    settingRecommendAdShow.setPage("setting_recommendad_view");
    settingRecommendAdShow.setCategory("recommendad");

    // Both pop icon descriptors use page keyboard_pop_view and category iconAd.
    keyboardPopIconClick = new EventInfo();
    keyboardPopIconClick.setAction("keboard_popicon_click");
    keyboardPopIconClick.setEventName("keboard_popicon_click");
    keyboardPopIconClick.setPage("keyboard_pop_view");
    keyboardPopIconClick.setCategory("iconAd");

    keyboardPopIconShow = new EventInfo();
    keyboardPopIconShow.setAction("keboard_popicon_show");
    keyboardPopIconShow.setEventName("keboard_popicon_show");
    keyboardPopIconShow.setPage("keyboard_pop_view");
    keyboardPopIconShow.setCategory("iconAd");

    // Both emoji art ad descriptors use page keyboard_emoji_art_view and category fbad.
    keyboardEmojiArtFbAdClick =new EventInfo();
    keyboardEmojiArtFbAdClick.setAction("keboard_emoji_art_fbad_click");
    keyboardEmojiArtFbAdClick.setEventName("keboard_pemoji_art_fbad_click");
    keyboardEmojiArtFbAdClick.setPage("keyboard_emoji_art_view");
    keyboardEmojiArtFbAdClick.setCategory("fbad");

    keyboardEmojiArtFbAdShow =new EventInfo();
    keyboardEmojiArtFbAdShow.setAction("keboard_emoji_art_fbad_show");
    keyboardEmojiArtFbAdShow.setEventName("keboard_emoji_art_fbad_show");
    keyboardEmojiArtFbAdShow.setPage("keyboard_emoji_art_view");
    keyboardEmojiArtFbAdShow.setCategory("fbad");


  }

  /**
   * Returns the shared descriptor object itself, so setters called on it affect every later
   * caller.
   */
  public EventInfo getSettingRecommendAdClick() {
    return settingRecommendAdClick;
  }
}
