/*
 * Click handler that flips a TextView between VISIBLE and GONE on each click; any other state,
 * such as INVISIBLE, becomes VISIBLE, and a null view is ignored.
 */
package com.bralerix.plugin.kika.ads;

import android.view.View;
import android.widget.TextView;

final class ClickToggleListener implements View.OnClickListener {

  final TextView textView;

  ClickToggleListener(TextView view) {
    textView = view;
  }

  @Override
  public void onClick(View v) {
    if (textView != null) {
      if (textView.getVisibility() == View.VISIBLE) {
        textView.setVisibility(View.GONE);
      } else {
        textView.setVisibility(View.VISIBLE);
      }
    }
  }
}
