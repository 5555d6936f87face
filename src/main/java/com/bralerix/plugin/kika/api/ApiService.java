/*
 * Retrofit interface whose methods each return an unstarted Call carrying a ResultData of the
 * matching model; callers start it with enqueue or execute.
 */
package com.bralerix.plugin.kika.api;

import com.bralerix.plugin.kika.model.app.BannerList;
import com.bralerix.plugin.kika.model.app.Designer;
import com.bralerix.plugin.kika.model.app.EmojiList;
import com.bralerix.plugin.kika.model.app.LayoutList;
import com.bralerix.plugin.kika.model.app.ResultData;
import com.bralerix.plugin.kika.model.app.SoundList;
import com.bralerix.plugin.kika.model.app.StickerList;
import com.bralerix.plugin.kika.model.app.Theme;
import com.bralerix.plugin.kika.model.app.ThemeList;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Store endpoints, relative to the base URL of ApiClient. A null query value is left out of the
 * request, so getStickerList(null) asks for all stickers.
 */
public interface ApiService {

    @GET("layouts")
    Call<ResultData<LayoutList>> getLayouts();

    @GET("designers/layouts")
    Call<ResultData<LayoutList>> getDesignerLayouts();

    @GET("emojis")
    Call<ResultData<EmojiList>> getEmojis();

    @GET("sounds")
    Call<ResultData<SoundList>> getSounds();

    @GET("banners")
    Call<ResultData<BannerList>> getBanners();

    /**
     * Same path as getStickerList with no query, so it sends the same request as
     * getStickerList(null).
     */
    @GET("stickers")
    Call<ResultData<StickerList>> getStickers();

    @GET("stickers")
    Call<ResultData<StickerList>> getStickerList(@Query("key") String stickerKey);

    /**
     * For example, getCategoryThemes("cute") requests themes?category=cute.
     */
    @GET("themes")
    Call<ResultData<ThemeList>> getCategoryThemes(@Query("category") String categoryKey);

    /**
     * The key is URL-encoded into the path, so a key containing a slash stays one segment, as in
     * themes/a%2Fb.
     */
    @GET("themes/{key}")
    Call<ResultData<Theme>> getThemeDetail(@Path("key") String themeKey);

    @GET("designers/{key}")
    Call<ResultData<Designer>> getDesigner(@Path("key") String designerKey);

    /**
     * Themes of one designer, addressed by the same key as getDesigner.
     */
    @GET("designers/{key}/themes")
    Call<ResultData<ThemeList>> getDesignerThemes(@Path("key") String designerKey);
}
