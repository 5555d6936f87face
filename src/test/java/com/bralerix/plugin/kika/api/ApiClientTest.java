/*
 * Sends real calls from the app's ApiClient to the server started by StoreServerRunner and records
 * which ApiCallback method each outcome reaches. Recorder is the callback. Each override stores
 * its outcome and arguments, notes whether it ran on the main looper, and sets done. run enqueues
 * the call and polls done through waitFor, which idles the main looper so callbacks posted there
 * can run. The ServerData rule lets a test change what the server serves. The last test calls
 * onResponse directly to reach the case of a successful response with no data.
 */
package com.bralerix.plugin.kika.api;

import static com.bralerix.plugin.kika.StoreTestKit.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.bralerix.plugin.kika.model.app.LayoutList;
import com.bralerix.plugin.kika.model.app.ResultData;
import com.bralerix.plugin.kika.model.app.Theme;
import com.bralerix.plugin.kika.model.app.ThemeList;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;
import stubserver.ServerData;
import stubserver.StoreServerRunner;

/**
 * The app's ApiClient against the replacement server: each outcome reaches its ApiCallback method,
 * on the main thread.
 */
@RunWith(StoreServerRunner.class)
public class ApiClientTest {

    /**
     * Gives the tests control of the served catalogue; empty() makes the server fail the next
     * request.
     */
    @Rule
    public ServerData serverData = new ServerData();

    static class Recorder<T> extends ApiCallback<T> {
        /**
         * A non-null value marks that some callback ran. Callbacks run while waitFor idles the
         * main looper on the test thread, so every field is set before done is checked again.
         */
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
            // A callback on a worker thread has no looper, or a different one, so this comparison
            // is false there.
            onMainThread = Looper.myLooper() == Looper.getMainLooper();
        }
    }

    private static <T> Recorder<T> run(Call<T> call, boolean cancel) {
        final Recorder<T> recorder = new Recorder<>();
        // enqueue runs the request in the background and posts the result through ApiCallback.
        call.enqueue(recorder);
        if (cancel) {
            // Cancelling just after enqueue makes the call fail with an IOException, which
            // ApiCallback routes to onNetworkError.
            call.cancel();
        }
        // Waits up to 10 s of real time for any callback.
        waitFor(() -> recorder.done[0] != null);
        return recorder;
    }

    @Test
    public void categoryThemesArriveOnMainThread() throws Exception {
        // Asks for the themes of category c_cute.
        Recorder<ResultData<ThemeList>> r = run(ApiClient.getInstance().getApiService().getCategoryThemes("c_cute"), false);

        assertEquals("success", r.outcome);
        assertTrue(r.onMainThread);
        List<String> keys = new ArrayList<>();
        for (Theme theme : r.data.data.themeList) {
            keys.add(theme.key);
        }
        // Compares the keys as a list, so the server's order is checked as well as the content.
        assertEquals("[t_pink, t_kitty, t_ocean]", keys.toString());
        assertEquals("Anna Lind", r.data.data.themeList.get(0).author.name);
    }

    @Test
    public void unknownKeyReachesClientErrorWithServerMessage() throws Exception {
        // With an unknown key the server answers with an error status and a message, which
        // ApiCallback turns into an ApiError and the message text.
        Recorder<ResultData<Theme>> r = run(ApiClient.getInstance().getApiService().getThemeDetail("nope"), false);

        assertEquals("client", r.outcome);
        assertTrue(r.onMainThread);
        // The error's code here is 404.
        assertEquals(404, r.error.code);
        assertEquals("unknown theme key: nope", r.message);
    }

    @Test
    public void failingServerReachesServerError() throws Exception {
        // With the catalogue emptied, the server fails the layouts request.
        serverData.empty();
        Recorder<ResultData<LayoutList>> r = run(ApiClient.getInstance().getApiService().getLayouts(), false);

        assertEquals("server", r.outcome);
        // Only the start of the message is fixed; the message is also the assertion text, so a
        // failure shows what actually arrived.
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

        // Called directly with no Call and a success whose ResultData has no data; ApiCallback
        // reports this as a server error, not as a success.
        r.onResponse(null, Response.success(new ResultData<LayoutList>()));

        assertEquals("server", r.outcome);
    }
}
