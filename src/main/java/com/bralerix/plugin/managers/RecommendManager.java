/*
 * getAction walks the ordered candidates from getCandidates and checks each one for being
 * installed and for its version against ThemeIdTable's minimum. It then returns the matching
 * PluginAction. getCandidates merges the recommend reply held by PluginManager with ThemeIdTable,
 * so the ordering still works before any reply arrives.
 */
package com.bralerix.plugin.managers;

import android.content.Context;

import com.bralerix.plugin.action.DownloadAction;
import com.bralerix.plugin.action.InstallGuideAction;
import com.bralerix.plugin.action.PluginAction;
import com.bralerix.plugin.action.ThemeBroadcastAction;
import com.bralerix.plugin.ads.AppUtils;
import com.bralerix.plugin.model.KeyboardInfo;
import com.bralerix.plugin.model.RecommendData;
import com.bralerix.plugin.resources.ThemeIdTable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Picks what "Activate" does from the keyboards installed on the device.
 */
public class RecommendManager {

    private static RecommendManager instance;

    public static synchronized RecommendManager getInstance() {
        if (instance == null) {
            instance = new RecommendManager();
        }
        return instance;
    }

    /**
     * A keyboard at least at ThemeIdTable's version gets the theme broadcast (the default input
     * method first), an older one its download page, and with none installed the install guide
     * names the first candidate. Each call builds a new action.
     */
    public PluginAction getAction(Context context) {
        List<String> candidates = getCandidates();
        // First installed up-to-date keyboard, used when none of them is the default input method.
        String current = null;
        // First installed keyboard that is below its minimum version.
        String older = null;
        for (String pkg : candidates) {
            if (!AppUtils.isPackageInstalled(context, pkg)) {
                continue;
            }
            if (AppUtils.getInstalledVersionCode(context, pkg) >= ThemeIdTable.getMinVersionCode(pkg)) {
                if (AppUtils.isDefaultInputMethod(context, pkg)) {
                    // Returns at once, so the default input method wins over up-to-date candidates
                    // listed earlier.
                    return new ThemeBroadcastAction(pkg);
                }
                if (current == null) {
                    current = pkg;
                }
            } else if (older == null) {
                older = pkg;
            }
        }
        // Example with candidates A, B and C, where A is outdated, B current and C current and
        // default: the result is a broadcast for C. If C is not the default, the result is B. If
        // only A is installed, it is a download for A.
        if (current != null) {
            return new ThemeBroadcastAction(current);
        }
        if (older != null) {
            return new DownloadAction(older);
        }
        // Reached only when no candidate is installed.
        return new InstallGuideAction(candidates.get(0));
    }

    /**
     * The server's "down_sort" keyboards by priority, then the rest of ThemeIdTable; only
     * packages that ThemeIdTable knows.
     */
    private List<String> getCandidates() {
        List<String> candidates = new ArrayList<>();
        RecommendData data = PluginManager.getInstance().getRecommendData();
        if (data != null && data.keyboardInfos != null) {
            // Sorts a copy, leaving the stored reply's list unchanged; the order comes from
            // KeyboardInfo's compareTo.
            List<KeyboardInfo> infos = new ArrayList<>(data.keyboardInfos);
            Collections.sort(infos);
            for (KeyboardInfo info : infos) {
                // Drops names the table doesn't know and keeps a repeated name only once.
                if (ThemeIdTable.themeIds.containsKey(info.name) && !candidates.contains(info.name)) {
                    candidates.add(info.name);
                }
            }
        }
        // Remaining table packages follow in the map's iteration order.
        for (String pkg : ThemeIdTable.themeIds.keySet()) {
            if (!candidates.contains(pkg)) {
                candidates.add(pkg);
            }
        }
        return candidates;
    }
}
