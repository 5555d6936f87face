package com.bralerix.plugin.action;

/**
 * An abstract base class for ad actions.
 */
public abstract class AdAction extends PluginAction {

    /**
     * Only passes the package up; adds no state or behaviour.
     */
    public AdAction(String targetPackage) {
        super(targetPackage);
    }

}
