/*
 * Base Retrofit callback that sorts every reply into one of four hooks, so a subclass only
 * overrides the cases it handles. onResponse decides by HTTP status and body, onFailure by
 * exception type, and readError turns an error body into an ApiError to supply the message. Only
 * onSuccess is abstract; the other hooks just log under the class name.
 */
package com.bralerix.plugin.kika.api;

import android.util.Log;

import com.bralerix.plugin.kika.model.app.ResultData;
import com.google.gson.Gson;

import java.io.IOException;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Routes each outcome of a store call: a 2xx with a body and its data to onSuccess, a 4xx to
 * onClientError with the ApiError read from the error body, any other status, an empty reply or
 * an unreadable reply to onServerError, and an IOException to onNetworkError. The message passed
 * on is the server's message when it sent one.
 */
public abstract class ApiCallback<T> implements Callback<T> {
    private static final String TAG = ApiCallback.class.getSimpleName();

    public abstract void onSuccess(Response<T> response, T data);

    public void onClientError(Response<T> response, ApiError error, String message) {
        Log.w(TAG, "client error " + response.code() + ": " + message);
    }

    public void onServerError(Response<T> response, String message) {
        Log.w(TAG, "server error: " + message);
    }

    public void onNetworkError(IOException e) {
        Log.w(TAG, "network error", e);
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        if (response.isSuccessful()) {
            T body = response.body();
            // A ResultData wrapper whose data is null counts as empty, so onSuccess always gets a
            // non-null body, and for a ResultData its data is set.
            if (body == null || (body instanceof ResultData && ((ResultData) body).data == null)) {
                onServerError(response, "empty reply");
            } else {
                onSuccess(response, body);
            }
            return;
        }
        ApiError error = readError(response.errorBody());
        // For example, a 404 whose error body has no message yields "HTTP 404 Not Found" when the
        // status line reads Not Found.
        String message = error != null && error.message != null
                ? error.message : "HTTP " + response.code() + " " + response.message();
        if (response.code() >= 400 && response.code() < 500) {
            onClientError(response, error, message);
        } else {
            onServerError(response, message);
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        if (t instanceof IOException) {
            onNetworkError((IOException) t);
        } else {
            // Other throwables reach onServerError with a null response, so an override of
            // onServerError must handle a null response.
            onServerError(null, String.valueOf(t.getMessage()));
        }
    }

    private static ApiError readError(ResponseBody body) {
        if (body == null) {
            return null;
        }
        try {
            return new Gson().fromJson(body.charStream(), ApiError.class);
        } catch (RuntimeException e) {
            return null;
        } finally {
            // The body is closed on every path, including a parse failure, which releases the
            // underlying connection.
            body.close();
        }
    }
}
