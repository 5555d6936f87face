/*
 * Retrofit interface for fetching theme recommendations.
 */
package com.bralerix.plugin.api;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import com.bralerix.plugin.model.RecommendData;

/**
 * Recommendation API
 */
public interface RecommendApi {

    /**
     * Sends the four values as form fields in a POST to typerecommend.kb.php relative to the base
     * URL, with the response typed as RecommendData.
     */
    @FormUrlEncoded
    @POST("typerecommend.kb.php")
    Call<RecommendData> fetchRecommend(@Field("theme_pkg_name") String themePackageName,
                                    @Field("country") String country,
                                    @Field("lang") String lang,
                                    @Field("dev_info") String deviceInfo);

}
