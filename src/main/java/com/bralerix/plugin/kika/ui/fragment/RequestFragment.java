/*
 * Keeps the Retrofit calls a fragment starts and cancels them when it is destroyed. requests
 * exists only between onCreate and onDestroy, so addRequest must be called in that span.
 */
package com.bralerix.plugin.kika.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import retrofit2.Call;

import java.util.ArrayList;
import java.util.List;

public class RequestFragment extends Fragment {
    /**
     * Null before onCreate and after onDestroy.
     */
    private List<Call> requests;

    protected void addRequest(Call call) {
        requests.add(call);
    }

    // Cancels every tracked request that is still running
    protected void cancelRequests(List<Call> calls) {
        // Null or empty input returns without touching any call.
        if (calls == null || calls.size() <= 0) {
            return;
        }
        for (Call call: requests) {
            // Only calls already enqueued or executed and not yet cancelled are cancelled.
            if (call != null && call.isExecuted() && !call.isCanceled()) {
                call.cancel();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The list is made before super.onCreate, so subclasses that call addRequest after their
        // own super.onCreate find it.
        requests = new ArrayList<>();
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        cancelRequests(requests);
        requests.clear();
        requests = null;
        super.onDestroy();
    }
}
