package com.bralerix.plugin.action;

import android.content.Context;

/**
 * An action that does nothing.
 */
public class NoOpAction extends PluginAction {

    /**
     * Still records targetPackage as lastTargetPackage through the base constructor.
     */
    public NoOpAction(String targetPackage) {
        super(targetPackage);
    }

    @Override
    public void execute(Context context) {
        // do nothing;
    }
}
