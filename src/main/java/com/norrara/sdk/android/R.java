package com.norrara.sdk.android;

public final class R {

    public static final class attr {
        public static final int imageAspectRatioAdjust = 2130771978;
        public static final int imageAspectRatio = 2130771979;
        public static final int circleCrop = 2130771980;
        public static final int buttonSize = 2130771981;
        public static final int colorScheme = 2130771982;
        public static final int scopeUris = 2130771983;
        public static final int adSize = 2130771970;
        public static final int adSizes = 2130771971;
        public static final int adUnitId = 2130771972;
    }

    public static final class color {
        public static final int common_google_signin_btn_text_dark_default = 2131361794;
        public static final int common_google_signin_btn_text_dark_disabled = 2131361795;
        public static final int common_google_signin_btn_text_dark_focused = 2131361796;
        public static final int common_google_signin_btn_text_dark_pressed = 2131361797;
        public static final int common_google_signin_btn_text_light_default = 2131361798;
        public static final int common_google_signin_btn_text_light_disabled = 2131361799;
        public static final int common_google_signin_btn_text_light_focused = 2131361800;
        public static final int common_google_signin_btn_text_light_pressed = 2131361801;
        public static final int common_google_signin_btn_text_light = 2131361805;
        public static final int common_google_signin_btn_text_dark = 2131361804;
        public static final int common_google_signin_btn_tint = 2131361806;
    }

    public static final class drawable {
        public static final int googleg_standard_color_18 = 2130837537;
        public static final int googleg_disabled_color_18 = 2130837536;
        public static final int common_google_signin_btn_text_disabled = 2130837527;
        public static final int common_google_signin_btn_text_light_focused = 2130837529;
        public static final int common_google_signin_btn_icon_dark_normal_background = 2130837517;
        public static final int common_google_signin_btn_text_dark_focused = 2130837524;
        public static final int common_google_signin_btn_icon_light_focused = 2130837520;
        public static final int common_google_signin_btn_icon_dark_focused = 2130837515;
        public static final int common_google_signin_btn_text_light_normal_background = 2130837531;
        public static final int common_google_signin_btn_text_dark_normal = 2130837525;
        public static final int common_google_signin_btn_icon_disabled = 2130837518;
        public static final int common_google_signin_btn_text_dark = 2130837523;
        public static final int common_google_signin_btn_text_light_normal = 2130837530;
        public static final int common_google_signin_btn_text_light = 2130837528;
        public static final int common_google_signin_btn_icon_dark_normal = 2130837516;
        public static final int common_google_signin_btn_text_dark_normal_background = 2130837526;
        public static final int common_google_signin_btn_icon_dark = 2130837514;
        public static final int common_google_signin_btn_icon_light_normal = 2130837521;
        public static final int common_google_signin_btn_icon_light_normal_background = 2130837522;
        public static final int common_full_open_on_phone = 2130837513;
        public static final int common_google_signin_btn_icon_light = 2130837519;
    }

    public static final class id {
        public static final int none = 2131492868;
        public static final int icon_only = 2131492869;
        public static final int standard = 2131492870;
        public static final int wide = 2131492871;
        public static final int auto = 2131492872;
        public static final int dark = 2131492873;
        public static final int light = 2131492874;
        public static final int adjust_height = 2131492866;
        public static final int adjust_width = 2131492867;
        public static final int mainSpinner1 = 2131492897;
    }

    public static final class integer {
        public static final int google_play_services_version = 2131558400;
    }

    public static final class layout {
        public static final int loading_screen = 2130968584;
    }

    public static final class string {
        public static final int common_google_play_services_unknown_issue = 2131165191;
        public static final int s1 = 2131165201;
        public static final int common_signin_button_text_long = 2131165200;
        public static final int app_name = 2131165265;
        public static final int common_google_play_services_update_button = 2131165193;
        public static final int s2 = 2131165202;
        public static final int common_google_play_services_install_title = 2131165189;
        public static final int common_google_play_services_enable_button = 2131165184;
        public static final int s3 = 2131165203;
        public static final int common_google_play_services_enable_title = 2131165186;
        public static final int common_open_on_phone = 2131165198;
        public static final int s4 = 2131165204;
        public static final int common_google_play_services_updating_text = 2131165196;
        public static final int common_google_play_services_update_title = 2131165195;
        public static final int s5 = 2131165205;
        public static final int common_google_play_services_wear_update_text = 2131165197;
        public static final int s6 = 2131165206;
        public static final int common_google_play_services_notification_ticker = 2131165190;
        public static final int common_google_play_services_unsupported_text = 2131165192;
        public static final int common_google_play_services_install_text = 2131165188;
        public static final int common_google_play_services_enable_text = 2131165185;
        public static final int common_signin_button_text = 2131165199;
        public static final int common_google_play_services_update_text = 2131165194;
        public static final int common_google_play_services_install_button = 2131165187;
    }

    public static final class style {
        public static final int Theme_IAPTheme = 2131230729;
    }

    public static final class styleable {
        public static final int LoadingImageView_imageAspectRatioAdjust = 0x00000000;
        public static final int LoadingImageView_imageAspectRatio = 0x00000001;
        public static final int LoadingImageView_circleCrop = 0x00000002;
        public static final int AdsAttrs_adSize = 0x00000000;
        public static final int AdsAttrs_adSizes = 0x00000001;
        public static final int AdsAttrs_adUnitId = 0x00000002;
        public static final int SignInButton_buttonSize = 0x00000000;
        public static final int SignInButton_colorScheme = 0x00000001;
        public static final int SignInButton_scopeUris = 0x00000002;
        public static final int[] LoadingImageView = {2130771978, 2130771979, 2130771980};
        public static final int[] AdsAttrs = {2130771970, 2130771971, 2130771972};
        public static final int[] SignInButton = {2130771981, 2130771982, 2130771983};
    }
}
