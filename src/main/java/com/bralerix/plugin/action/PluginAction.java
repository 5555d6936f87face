/*
 * Base for plugin actions: each holds a target package and implements execute(Context).
 */
package com.bralerix.plugin.action;

import android.content.Context;

/**
 * Plugin action base class
 */
public abstract class PluginAction {

    /**
     * Overwritten by every constructor call, so it holds the most recently built instance's
     * package.
     */
    public static String lastTargetPackage = null;

    protected String targetPackage;

    public PluginAction(String targetPackage) {
        this.targetPackage = targetPackage;
        lastTargetPackage = this.targetPackage;
    }

    public abstract void execute(Context context);

}
