package com.bralerix.plugin.api;

import c.b.c_2;
import c.b.e;
import c.b.n;
import c.i;

import com.bralerix.plugin.model.RecommendData;

/**
 * Recommendation API
 */
public interface RecommendApi {

    /**
     * Keep each annotated key when renaming a parameter, e.g. themePackageName is tagged
     * "theme_pkg_name".
     */
    @e
    @n(a = "typerecommend.kb.php")
    i<RecommendData> fetchRecommend(@c_2(a = "theme_pkg_name") String themePackageName,
                                    @c_2(a = "country") String country,
                                    @c_2(a = "lang") String lang,
                                    @c_2(a = "dev_info") String deviceInfo);

}
