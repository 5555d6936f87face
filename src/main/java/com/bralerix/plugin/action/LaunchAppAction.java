/*
 * Opens the target app: it first tries an explicit start of NavigationActivity in the target
 * package and, if that throws, falls back to the package's default launch intent.
 */
package com.bralerix.plugin.action;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

/**
 * Launch App Action
 */
public class LaunchAppAction extends PluginAction {

    public LaunchAppAction(String targetPackage) {
        super(targetPackage);
    }

    @Override
    public void execute(Context context) {
        launchApp(context);
    }

    private void launchApp(Context context) {
        Intent i = new Intent();

        try {
            i.setAction(Intent.ACTION_MAIN);
            i.setClassName(targetPackage, "com.bralerix.ikeyboarduirestruct.NavigationActivity");
            // NEW_TASK lets this start from a non-Activity context; CLEAR_TOP reuses an existing
            // instance by clearing activities above it.
            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(i);
        } catch (Exception e) {
            e.printStackTrace();
            PackageManager packageManager = context.getPackageManager();
            try {
                // Failures of this fallback start are only printed.
                i = packageManager.getLaunchIntentForPackage(targetPackage);
                context.startActivity(i);
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }

}
