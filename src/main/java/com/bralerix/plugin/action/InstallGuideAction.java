/*
 * Shows a dialog that urges installing the target app: execute inflates the guide layout, picks
 * the title text by build, wires both buttons to one GuideDialogClickListener, shows the dialog
 * and logs a show event.
 */
package com.bralerix.plugin.action;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.emoji.ikeyboard.theme.palm.R;
import com.bralerix.plugin.ads.AppUtils;
import com.smartcross.app.Analytics;

/**
 * Plugin Install Guide Action
 */
public class InstallGuideAction extends PluginAction {

    public InstallGuideAction(String targetPackage) {
        super(targetPackage);
    }

    @Override
    public void execute(Context context) {
        View view = View.inflate(context, R.layout.dialog_guide_install_ime, null);
        TextView tip = (TextView) view.findViewById(R.id.tv_guide_title);
        // The title string depends only on AppUtils.isIkeyBuild(); the rest of the layout is the
        // same for both builds.
        if (AppUtils.isIkeyBuild()) {
            tip.setText(R.string.guide_install_ikey_title);
        } else {
            tip.setText(R.string.guide_install_kika_title);
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.MyDialog);
        builder.setView(view);
        Dialog dialog = builder.create();
        // The dialog has to exist before the listener is made, because the listener dismisses that
        // dialog on each click.
        GuideDialogClickListener listener = new GuideDialogClickListener(this, context, dialog);
        view.findViewById(R.id.btn_later).setOnClickListener(listener);
        view.findViewById(R.id.btn_get).setOnClickListener(listener);
        dialog.show();
        Analytics.logEvent(context, "plugin_apk", "keyboardpage_show");
    }
}
