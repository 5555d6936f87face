package com.afollestad.materialdialogs.theme;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;

/**
 * Helpers that read values from the context's theme. Each lookup returns its TypedArray in a
 * finally block, so it is handed back even when reading the value throws.
 */
public class ThemeUtils {

    /**
     * Scales the colour's existing alpha rather than replacing it. For example, alpha 255 with 0.4
     * gives round(102.0) = 102, and alpha 128 with 0.4 gives 51. Keep alpha within 0..1 so the
     * result stays within 0..255.
     */
    public static int withAlpha(int color, float alpha) {
        final int a = Math.round(Color.alpha(color) * alpha);
        final int r = Color.red(color);
        final int g = Color.green(color);
        final int b = Color.blue(color);
        return Color.argb(a, r, g, b);
    }

    /**
     * A missing attribute gives 0, which buildColorStateList treats as "no colour".
     */
    public static int getThemeColor(Context context, int attr) {
        return getThemeColorOrDefault(context, attr, 0);
    }

    public static int getThemeColorOrDefault(Context context, int attr, int defaultValue) {
        TypedArray ta = context.getTheme().obtainStyledAttributes(new int[]{attr});
        try {
            return ta.getColor(0, defaultValue);
        } finally {
            ta.recycle();
        }
    }

    /**
     * These 0/1/2 codes must match the cases in getThemeGravity. A null gravity throws
     * NullPointerException in the switch.
     */
    private static int toAlignFlag(GravityEnum gravity) {
        switch (gravity) {
            default:
            case START:
                return 0;
            case CENTER:
                return 1;
            case END:
                return 2;
        }
    }

    /**
     * A plain colour is turned into a two-state list with a dimmed disabled state. Any other
     * value, such as a selector reference, is read as a real ColorStateList.
     */
    public static ColorStateList getThemeColorStateList(Context context, int attr, ColorStateList defaultValue) {
        TypedArray ta = context.getTheme().obtainStyledAttributes(new int[]{attr});
        try {
            TypedValue tv = ta.peekValue(0);
            // peekValue returns null when the theme does not define the attribute.
            if (tv == null) {
                return defaultValue;
            }

            if (tv.type >= TypedValue.TYPE_FIRST_COLOR_INT && tv.type <= TypedValue.TYPE_LAST_COLOR_INT) {
                return buildColorStateList(context, tv.data);
            }

            ColorStateList colorStates = ta.getColorStateList(0);
            return colorStates != null ? colorStates : defaultValue;
        } finally {
            ta.recycle();
        }
    }

    public static GravityEnum getThemeGravity(Context context, int attr, GravityEnum defaultGravity) {
        TypedArray ta = context.getTheme().obtainStyledAttributes(new int[]{attr});
        try {
            // The default is converted eagerly, so a null defaultGravity throws even when the
            // attribute is set. Unknown integers fall back to START.
            switch (ta.getInt(0, toAlignFlag(defaultGravity))) {
                case 1:
                    return GravityEnum.CENTER;
                case 2:
                    return GravityEnum.END;
                default:
                    return GravityEnum.START;
            }
        } finally {
            ta.recycle();
        }
    }

    private static Drawable getThemeDrawable(Context context, int resId, Drawable defaultValue) {
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(new int[]{resId});
        try {
            Drawable actualDrawable = typedArray.getDrawable(0);
            return actualDrawable != null ? actualDrawable : defaultValue;
        } finally {
            typedArray.recycle();
        }
    }

    public static Drawable getThemeDrawableOrNull(Context context, int resId) {
        return getThemeDrawable(context, resId, null);
    }

    public static boolean getThemeBoolean(Context context, int resId, boolean defaultValue) {
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(new int[]{resId});
        try {
            return typedArray.getBoolean(0, defaultValue);
        } finally {
            typedArray.recycle();
        }
    }

    public static boolean getThemeBooleanOrFalse(Context context, int resId) {
        return getThemeBoolean(context, resId, false);
    }

    /**
     * Context.getColor exists only from API 23. LOLLIPOP_MR1 is 22, so older releases use the
     * Resources overload.
     */
    public static int getColorCompat(Context context, int color) {
        return Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1 ? context.getColor(color) : context.getResources().getColor(color);
    }

    /**
     * Callers test for -1 to mean the attribute is not set.
     */
    public static int getThemeDimensionOrMinusOne(Context context, int resId) {
        return getThemeDimensionPixelSize(context, resId, -1);
    }

    private static int getThemeDimensionPixelSize(Context context, int resId, int defaultValue) {
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(new int[]{resId});
        try {
            return typedArray.getDimensionPixelSize(0, defaultValue);
        } finally {
            typedArray.recycle();
        }
    }

    public static ColorStateList buildColorStateList(Context context, int color) {
        // 0 (transparent black) counts as unset and is replaced by textColorPrimary, so a fully
        // transparent colour cannot be requested.
        color = color == 0 ? getThemeColor(context, android.R.attr.textColorPrimary) : color;
        // The first matching state set wins, and the empty set matches everything, so it must stay
        // last. Opaque black becomes alpha 102 when disabled.
        return new ColorStateList(new int[][]{new int[]{-android.R.attr.state_enabled}, new int[0]},
                new int[]{withAlpha(color, 0.4F), color});
    }

    public static void hideKeyboard(DialogInterface dialogInterface, Dialog dialogBase) {
        // Throws ClassCastException for any dialog that is not a MaterialDialog. Does nothing
        // without a content view. With no focused view, the content view's window is used.
        MaterialDialog dialog = (MaterialDialog) dialogInterface;
        if(dialog.getContentView() != null) {
            InputMethodManager imm = (InputMethodManager) dialogBase.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                View focus = dialog.getCurrentFocus() != null ? dialog.getCurrentFocus() : dialog.getContentView();
                imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
            }
        }
    }

    public static void showKeyboard(DialogInterface dialogInterface, Dialog dialogBase) {
        MaterialDialog dialog = (MaterialDialog) dialogInterface;
        // The runnable goes onto the content view's message queue. Nothing is posted when there is
        // no content view.
        if (dialog.getContentView() != null) {
            dialog.getContentView().post(new DialogRunnable(dialog, dialogBase));
        }
    }

    public static void setViewBackground(View target, Drawable drawable) {
        // View.setBackground was added in API 16.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            target.setBackgroundDrawable(drawable);
        } else {
            target.setBackground(drawable);
        }
    }

    /**
     * Uses the 0.299/0.587/0.114 luma weights and ignores alpha. Grey 127 gives 0.502, which is
     * dark; grey 128 gives 0.498, which is light. Pure red gives 0.701.
     */
    public static boolean isDarkColor(int color) {
        double darkness = 1 - ( 0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color))/255;
        return darkness >= 0.5;

    }
    /**
     * Returns null when the attribute cannot be resolved or does not hold a string.
     */
    public static String getThemeString(Context context, int resId) {
        TypedValue out = new TypedValue();
        context.getTheme().resolveAttribute(resId, out, true);
        return (String) out.string;
    }

}
