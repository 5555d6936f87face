/*
 * Base activity for screens with a toolbar: onCreate inflates the layout the subclass names, makes
 * the toolbar the action bar when the layout has one, and turns on the up arrow.
 */
package com.bralerix.plugin.kika.ui;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;

import com.emoji.ikeyboard.theme.palm.R;

public abstract class ToolbarActivity extends BaseActivity {

    private AppBarLayout appBar;
    private Toolbar toolbar;

    protected abstract int getLayoutResId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set before the lookups below, because they search it for the
        // toolbar and app bar.
        setContentView(getLayoutResId());

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
        }

        // This is checked separately because the theme can supply an action bar when the layout
        // has no toolbar.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        appBar = (AppBarLayout) findViewById(R.id.app_bar);
    }
}
