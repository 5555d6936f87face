package com.bralerix.plugin.kika.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.bralerix.plugin.kika.model.app.LayoutList;
import com.bralerix.plugin.kika.model.app.ResultData;
import com.bralerix.plugin.kika.model.app.Theme;
import com.bralerix.plugin.kika.model.app.ThemeList;
import com.bralerix.plugin.model.RecommendData;
import com.bralerix.plugin.model.Theme2;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import stubserver.StoreServer;
import stubserver.StoreServerRunner;

/**
 * The app's ApiClient against the replacement server: each outcome reaches its ApiCallback method,
 * on the main thread.
 */
@RunWith(StoreServerRunner.class)
public class ApiClientTest {

    @Rule
    public TemporaryFolder emptyDataDir = new TemporaryFolder();

    static class Recorder<T> extends ApiCallback<T> {
        final Object[] done = new Object[1];
        String outcome;
        boolean onMainThread;
        T data;
        ApiError error;
        String message;

        @Override
        public void onSuccess(Response<T> response, T data) {
            record("success");
            this.data = data;
        }

        @Override
        public void onClientError(Response<T> response, ApiError error, String message) {
            record("client");
            this.error = error;
            this.message = message;
        }

        @Override
        public void onServerError(Response<T> response, String message) {
            record("server");
            this.message = message;
        }

        @Override
        public void onNetworkError(IOException e) {
            record("network");
        }

        private void record(String what) {
            outcome = what;
            done[0] = what;
            onMainThread = Looper.myLooper() == Looper.getMainLooper();
        }
    }

    /** Lets the reply arrive and the main looper deliver it, for at most about 4 seconds. */
    private static void idleUntil(Object[] done) throws InterruptedException {
        for (int i = 0; i < 400 && done[0] == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static <T> Recorder<T> run(Call<T> call, boolean cancel) throws InterruptedException {
        final Recorder<T> recorder = new Recorder<>();
        call.enqueue(recorder);
        if (cancel) {
            call.cancel();
        }
        idleUntil(recorder.done);
        return recorder;
    }

    @Test
    public void categoryThemesArriveOnMainThread() throws Exception {
        Recorder<ResultData<ThemeList>> r = run(ApiClient.getInstance().getApiService().getCategoryThemes("c_cute"), false);

        assertEquals("success", r.outcome);
        assertTrue(r.onMainThread);
        List<String> keys = new ArrayList<>();
        for (Theme theme : r.data.data.themeList) {
            keys.add(theme.key);
        }
        assertEquals("[t_pink, t_kitty, t_ocean]", keys.toString());
        assertEquals("Anna Lind", r.data.data.themeList.get(0).author.name);
    }

    @Test
    public void unknownKeyReachesClientErrorWithServerMessage() throws Exception {
        Recorder<ResultData<Theme>> r = run(ApiClient.getInstance().getApiService().getThemeDetail("nope"), false);

        assertEquals("client", r.outcome);
        assertTrue(r.onMainThread);
        assertEquals(404, r.error.code);
        assertEquals("unknown theme key: nope", r.message);
    }

    @Test
    public void failingServerReachesServerError() throws Exception {
        String dataDir = System.getProperty(StoreServer.DATA_PROPERTY);
        System.setProperty(StoreServer.DATA_PROPERTY, emptyDataDir.getRoot().getPath());
        Recorder<ResultData<LayoutList>> r;
        try {
            r = run(ApiClient.getInstance().getApiService().getLayouts(), false);
        } finally {
            if (dataDir == null) {
                System.clearProperty(StoreServer.DATA_PROPERTY);
            } else {
                System.setProperty(StoreServer.DATA_PROPERTY, dataDir);
            }
        }

        assertEquals("server", r.outcome);
        assertTrue(r.message, r.message.startsWith("catalogue unavailable"));
    }

    @Test
    public void cancelledCallReachesNetworkError() throws Exception {
        Recorder<ResultData<LayoutList>> r = run(ApiClient.getInstance().getApiService().getLayouts(), true);

        assertEquals("network", r.outcome);
        assertTrue(r.onMainThread);
    }

    @Test
    public void successWithoutDataReachesServerError() {
        Recorder<ResultData<LayoutList>> r = new Recorder<>();

        r.onResponse(null, Response.success(new ResultData<LayoutList>()));

        assertEquals("server", r.outcome);
    }

    @Test
    public void recommendPostsItsFormOnTheSameServer() throws Exception {
        final Object[] done = new Object[1];
        ApiClient.getInstance().getRecommendApi()
                .fetchRecommend("com.emoji.ikeyboard.theme.palm", "US", "en", "device")
                .enqueue(new Callback<RecommendData>() {
                    @Override
                    public void onResponse(Call<RecommendData> call, Response<RecommendData> response) {
                        done[0] = response.body();
                    }

                    @Override
                    public void onFailure(Call<RecommendData> call, Throwable t) {
                        done[0] = t;
                    }
                });
        idleUntil(done);

        assertTrue(String.valueOf(done[0]), done[0] instanceof RecommendData);
        RecommendData data = (RecommendData) done[0];
        assertNotNull(data.apkInfo);
        assertEquals("Boris Kahn", data.apkInfo.authorName);
        assertEquals(4, data.themes.size());
        for (Theme2 theme : data.themes) {
            assertFalse(theme.packageName.equals("com.emoji.ikeyboard.theme.palm"));
        }
    }
}
