/*
 * Action that, when executed, hands its target package to AppUtils.openMarketPage together with
 * the caller's context.
 */
package com.bralerix.plugin.action;

import android.content.Context;

import com.bralerix.plugin.ads.AppUtils;

/**
 * Application Download Action
 */
public class DownloadAction extends PluginAction {

    public DownloadAction(String targetPackage) {
        super(targetPackage);
    }

    @Override
    public void execute(Context context) {
        AppUtils.openMarketPage(context, targetPackage);
    }
}
