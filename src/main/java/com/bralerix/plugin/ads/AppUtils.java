/*
 * Static helpers for checking packages and input methods and for opening store or navigation
 * screens. None of them keep state, so each call works only from the Context it is given and the
 * system services reached through it.
 */
package com.bralerix.plugin.ads;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.emoji.ikeyboard.theme.palm.R;
import com.bralerix.plugin.action.PluginAdAction;
import com.bralerix.plugin.action.SoundAdAction;
import com.bralerix.plugin.action.StickerAdAction;

import java.util.List;

public class AppUtils {

    /**
     * Compares the fixed build-type string with each content type in turn and opens the matching
     * navigation screen. At most one branch runs, and when none matches nothing is opened.
     */
    public static void openTypeSettings(Context context) {
        if ("release".equals("emoji")) {
            PluginAdAction.openEmojiNavigation(context);
        } else if ("release".equals("sound")) {
            SoundAdAction.openSoundNavigation(context);
        } else if ("release".equals("sticker")) {
            StickerAdAction.openStickerNavigation(context);
        }
    }

    public static boolean isIkeyBuild() {
        return "themeTheme_MDWPF3A6_ikey".endsWith("ikey");
    }

    /**
     * Returns true for any installed package. Only NameNotFoundException becomes false, so any
     * other failure reaches the caller.
     */
    public static boolean isPackageInstalled(Context context, String pkg) {
        try {
            context.getPackageManager().getPackageInfo(pkg, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Returns 0 when the package is missing, because NameNotFoundException from either
     * createPackageContext or getPackageInfo is swallowed. A caller can't tell that case from a
     * real version code of 0.
     */
    public static int getInstalledVersionCode(Context context, String packageName) {
        int versionCode = 0;
        try {
            versionCode = context.createPackageContext(packageName, Context.CONTEXT_INCLUDE_CODE | Context.CONTEXT_IGNORE_SECURITY)
                    .getPackageManager().getPackageInfo(packageName, 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return versionCode;
    }

    /**
     * Returns true only if some installed input method both belongs to pkg and has exactly the id
     * stored as the default input method. If that setting is null, no equals call matches and the
     * result is false.
     */
    public static boolean isDefaultInputMethod(Context context, String pkg) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        String activeInputMethod = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD);
        List<InputMethodInfo> inputMethods = imm.getInputMethodList();
        for (InputMethodInfo input : inputMethods) {
            String installedPkg = input.getPackageName();
            String inputImpl = input.getId();
            if (installedPkg.equals(pkg) && inputImpl.equals(activeInputMethod)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Tries the Play Store app first. If starting it throws, the same market intent is retried
     * with no package so any handler can take it, and only when that also fails is the no_market
     * toast shown. An empty name or a null context does nothing.
     */
    public static void openMarketPage(Context context, String packageName) {
        if (!TextUtils.isEmpty(packageName) && context != null) {
            Intent intent = new Intent();
            try {
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("market://details?id=" + packageName));
                intent.setPackage("com.android.vending");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } catch (Exception e) {
                try {
                    intent.setPackage(null);
                    context.startActivity(intent);
                } catch (Exception e2) {
                    Toast.makeText(context, context.getResources().getString(R.string.no_market), Toast.LENGTH_SHORT)
                            .show();
                }
            }
        }

    }
}
