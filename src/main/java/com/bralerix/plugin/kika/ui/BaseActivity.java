/*
 * Base activity that holds a list of pending Retrofit calls and one dialog for the life of the
 * screen, and offers helpers for snackbars and for opening links. The task list exists only
 * between onCreate and onDestroy, so subclasses must register calls through addTask inside that
 * window. onDestroy then dismisses the dialog and cancels the calls that remain.
 */
package com.bralerix.plugin.kika.ui;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;

import com.bralerix.plugin.kika.util.UrlUtils;

import retrofit2.Call;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseActivity extends AppCompatActivity {

    private static final String TAG = BaseActivity.class.getSimpleName();
    private List<Call> tasks;
    private Dialog dialog;

    /**
     * The reference is cleared even when the dialog is not showing, so a later call finds null and
     * does nothing.
     */
    public void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }

    /**
     * Does nothing when the window has no content view yet.
     */
    public void showSnackbar(int contentId) {
        if (getContentView() != null) {
            Snackbar.make(getContentView(), contentId, Snackbar.LENGTH_SHORT).show();
        }
    }

    /**
     * Throws if called before onCreate or after onDestroy, because the list is null at those
     * times.
     */
    protected void addTask(Call call) {
        tasks.add(call);
    }

    /**
     * Walks the list from the end. Null entries are skipped, as are calls that are not executed
     * yet or are already canceled.
     */
    protected void cancelTasks(List<Call> calls) {
        for (int i = calls.size() - 1; i >= 0; i--) {
            Call call = calls.get(i);
            if (call != null && call.isExecuted() && !call.isCanceled()) {
                call.cancel();
            }
        }
    }

    public boolean openUrl(String link) {
        return UrlUtils.openUrl(this, link);
    }

    /**
     * Returns the decor view's first child, or null when it has none. Subclasses may override this
     * to anchor snackbars somewhere else.
     */
    public View getContentView() {
        View decorView = getWindow().getDecorView();
        if (decorView == null) {
            return null;
        }
        return ((ViewGroup) decorView).getChildCount() == 0 ? null : ((ViewGroup) decorView).getChildAt(0);
    }

    /**
     * Returns false when starting the view intent throws for any reason, such as no app being able
     * to handle the URI.
     */
    public boolean openUrlInBrowser(String url) {
        boolean result = true;
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            startActivity(intent);
        } catch (Exception e) {
            result = false;
        }
        return result;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The list is created before super.onCreate, so it exists before any subclass code runs.
        tasks = new ArrayList<>();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        dismissDialog();
        cancelTasks(tasks);
        // The list is cleared and dropped before super.onDestroy, so an addTask call made after
        // this point fails instead of adding to a list.
        tasks.clear();
        tasks = null;
        super.onDestroy();
    }
}
