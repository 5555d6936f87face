/*
 * Builds a single Retrofit on the first getInstance call and creates both API interfaces from it,
 * so they share one converter, one executor and one base URL.
 */
package com.bralerix.plugin.kika.api;

import com.bralerix.plugin.api.RecommendApi;
import com.bralerix.plugin.managers.App;
import com.emoji.ikeyboard.theme.palm.R;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * One Retrofit for the store service and the recommend call, on the base URL of the
 * server_base_url setting. Callbacks are delivered on the main thread.
 */
public class ApiClient {

    private static ApiClient instance;

    private final ApiService apiService;
    private final RecommendApi recommendApi;

    private ApiClient(String baseUrl) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(new MainThreadExecutor())
                .build();
        apiService = retrofit.create(ApiService.class);
        recommendApi = retrofit.create(RecommendApi.class);
    }

    public static synchronized ApiClient getInstance() {
        if (instance == null) {
            // The base URL is read from resources only once, at first use, so App.getContext must
            // already be usable; Retrofit rejects a base URL whose path does not end in a slash.
            instance = new ApiClient(App.getContext().getString(R.string.server_base_url));
        }
        return instance;
    }

    public ApiService getApiService() {
        return apiService;
    }

    public RecommendApi getRecommendApi() {
        return recommendApi;
    }
}
