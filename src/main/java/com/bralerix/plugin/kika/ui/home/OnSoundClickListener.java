/*
 * Receives sound-row clicks with the clicked view and the row's bound position.
 */
package com.bralerix.plugin.kika.ui.home;

import android.view.View;

public interface OnSoundClickListener {
    void onSoundClick(View view, int position);
}
