package com.zalrara.batterymodule;

/**
 * Initialised fields are compile-time constants copied into classes that use them, so those
 * classes must be recompiled after a value changes.
 */
public final class ResourceIds {
    public static final int abc_background_cache_hint_selector_material_dark = 2131427502;
    public static final int abc_background_cache_hint_selector_material_light = 2131427503;
    public static final int abc_color_highlight_material = 2131427504;
    public static final int abc_input_method_navigation_guard = 2131427332;
    public static final int abc_primary_text_disable_only_material_dark = 2131427505;
    public static final int abc_primary_text_disable_only_material_light = 2131427506;
    public static final int abc_primary_text_material_dark = 2131427507;
    public static final int abc_primary_text_material_light = 2131427508;
    public static final int abc_search_url_text = 2131427509;
    public static final int abc_search_url_text_normal = 2131427333;
    public static final int abc_search_url_text_pressed = 2131427334;
    public static final int abc_search_url_text_selected = 2131427335;
    public static final int abc_secondary_text_material_dark = 2131427510;
    public static final int abc_secondary_text_material_light = 2131427511;
    public static final int accent_material_dark = 2131427338;
    public static final int accent_material_light = 2131427339;
    public static final int background_floating_material_dark = 2131427340;
    public static final int background_floating_material_light = 2131427341;
    public static final int background_material_dark = 2131427342;
    public static final int background_material_light = 2131427343;
    public static final int battery__bg = 2131427344;
    /**
     * A blank final assigned in the static block, so it is not a constant expression. It is read
     * at run time, and it cannot be used as a case label or an annotation value.
     */
    public static final int battery__full_text;
    public static final int battery__wave;
    public static final int bright_foreground_disabled_material_dark = 2131427348;
    public static final int bright_foreground_disabled_material_light = 2131427349;
    public static final int bright_foreground_inverse_material_dark = 2131427350;
    public static final int bright_foreground_inverse_material_light = 2131427351;
    public static final int bright_foreground_material_dark = 2131427352;
    public static final int bright_foreground_material_light = 2131427353;
    public static final int btn_active_normal = 2131427354;
    public static final int btn_active_pressed = 2131427355;
    public static final int btn_facebook = 2131427356;
    public static final int btn_facebook_ad = 2131427357;
    public static final int btn_facebook_pressed = 2131427359;
    public static final int btn_facebook_quit = 2131427360;
    public static final int btn_more_theme_normal = 2131427361;
    public static final int btn_more_theme_pressed = 2131427362;
    public static final int btn_text_color = 2131427363;
    public static final int buttonNormal = 2131427364;
    public static final int buttonPressed = 2131427365;
    public static final int button_material_dark = 2131427366;
    public static final int button_material_light = 2131427367;
    public static final int cardview_dark_background = 2131427368;
    public static final int cardview_light_background = 2131427369;
    public static final int cardview_shadow_end_color = 2131427370;
    public static final int cardview_shadow_start_color = 2131427371;
    public static final int clock_bg = 2131427372;
    public static final int colorAccent = 2131427373;
    public static final int colorPrimary = 2131427374;
    public static final int colorPrimaryDark = 2131427375;
    public static final int common_action_bar_splitter = 2131427376;
    public static final int common_google_signin_btn_text_dark = 2131427512;
    public static final int common_google_signin_btn_text_dark_default = 2131427377;
    public static final int common_google_signin_btn_text_dark_disabled = 2131427378;
    public static final int common_google_signin_btn_text_dark_focused = 2131427379;
    public static final int common_google_signin_btn_text_dark_pressed = 2131427380;
    public static final int common_google_signin_btn_text_light = 2131427513;
    public static final int common_google_signin_btn_text_light_default = 2131427381;
    public static final int common_google_signin_btn_text_light_disabled = 2131427382;
    public static final int common_google_signin_btn_text_light_focused = 2131427383;
    public static final int common_google_signin_btn_text_light_pressed = 2131427384;
    public static final int common_plus_signin_btn_text_dark = 2131427514;
    public static final int common_plus_signin_btn_text_dark_default = 2131427385;
    public static final int common_plus_signin_btn_text_dark_disabled = 2131427386;
    public static final int common_plus_signin_btn_text_dark_focused = 2131427387;
    public static final int common_plus_signin_btn_text_dark_pressed = 2131427388;
    public static final int common_plus_signin_btn_text_light = 2131427515;
    public static final int common_plus_signin_btn_text_light_default = 2131427389;
    public static final int common_plus_signin_btn_text_light_disabled = 2131427390;
    public static final int common_plus_signin_btn_text_light_focused = 2131427391;
    public static final int common_plus_signin_btn_text_light_pressed = 2131427392;
    public static final int dim_foreground_disabled_material_dark = 2131427404;
    public static final int dim_foreground_disabled_material_light = 2131427405;
    public static final int dim_foreground_material_dark = 2131427406;
    public static final int dim_foreground_material_light = 2131427407;
    public static final int facebok_title = 2131427416;
    public static final int facebook_subtitle = 2131427417;
    public static final int foreground_material_dark = 2131427418;
    public static final int foreground_material_light = 2131427419;
    public static final int gradient_slide_text_color = 2131427420;
    public static final int gradient_text_color = 2131427421;
    public static final int highlighted_text_material_dark = 2131427422;
    public static final int highlighted_text_material_light = 2131427423;
    public static final int hint_foreground_material_dark = 2131427424;
    public static final int hint_foreground_material_light = 2131427425;
    public static final int material_blue_grey_800 = 2131427437;
    public static final int material_blue_grey_900 = 2131427438;
    public static final int material_blue_grey_950 = 2131427439;
    public static final int material_deep_teal_200 = 2131427440;
    public static final int material_deep_teal_500 = 2131427441;
    public static final int material_grey_100 = 2131427442;
    public static final int material_grey_300 = 2131427443;
    public static final int material_grey_50 = 2131427444;
    public static final int material_grey_600 = 2131427445;
    public static final int material_grey_800 = 2131427446;
    public static final int material_grey_850 = 2131427447;
    public static final int material_grey_900 = 2131427448;
    public static final int native_ad_go_color = 2131427462;
    public static final int native_ad_subtitle_color = 2131427463;
    public static final int native_ad_title_color = 2131427464;
    public static final int primary_dark_material_dark = 2131427472;
    public static final int primary_dark_material_light = 2131427473;
    public static final int primary_material_dark = 2131427474;
    public static final int primary_material_light = 2131427475;
    public static final int primary_text_default_material_dark = 2131427476;
    public static final int primary_text_default_material_light = 2131427477;
    public static final int primary_text_disabled_material_dark = 2131427478;
    public static final int primary_text_disabled_material_light = 2131427479;
    public static final int ripple_material_dark = 2131427480;
    public static final int ripple_material_light = 2131427481;
    public static final int secondary_text_default_material_dark = 2131427482;
    public static final int secondary_text_default_material_light = 2131427483;
    public static final int secondary_text_disabled_material_dark = 2131427484;
    public static final int secondary_text_disabled_material_light = 2131427485;
    public static final int switch_thumb_disabled_material_dark = 2131427489;
    public static final int switch_thumb_disabled_material_light = 2131427490;
    public static final int switch_thumb_material_dark = 2131427519;
    public static final int switch_thumb_material_light = 2131427520;
    public static final int switch_thumb_normal_material_dark = 2131427491;
    public static final int switch_thumb_normal_material_light = 2131427492;

    static {
        // Each blank final must be assigned exactly once here, or the class does not compile.
        battery__full_text = 2131427345;
        battery__wave = 2131427346;
    }
}
