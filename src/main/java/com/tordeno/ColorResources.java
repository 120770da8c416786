/*
 * Holds one fixed int identifier per color name as public static final constants, with no methods
 * or mutable state, so code that uses it only reads the values. All 101 values have the upper half
 * 0x7f07, and their lower halves cover 0x0000 through 0x0064 once each, so no two names share an
 * identifier. Fields are listed in name order, not value order. Most of them form an unbroken
 * rising run from 0x0000 to 0x0058, and the twelve values from 0x0059 to 0x0064 are placed among
 * them wherever their names sort.
 */
package com.tordeno;

/**
 * Declared final so no subclass can add or shadow fields. Every member is static, so no instance
 * is needed to read any of them.
 */
public final class ColorResources {
    /**
     * Each field is static final with a constant initializer, so the compiler copies its value
     * into every class that reads it. A caller picks up an edited number only after it is
     * recompiled. The values can also serve as switch case labels. The top byte 0x7f keeps every
     * value positive as an int, so plain comparisons and sorting need no sign handling.
     */
    public static final int abs__background_holo_dark=0x7f070000;
    public static final int abs__background_holo_light=0x7f070001;
    public static final int abs__bright_foreground_disabled_holo_dark=0x7f070002;
    public static final int abs__bright_foreground_disabled_holo_light=0x7f070003;
    public static final int abs__bright_foreground_holo_dark=0x7f070004;
    public static final int abs__bright_foreground_holo_light=0x7f070005;
    public static final int abs__bright_foreground_inverse_holo_dark=0x7f070006;
    public static final int abs__bright_foreground_inverse_holo_light=0x7f070007;
    public static final int abs__holo_blue_light=0x7f070008;
    /**
     * The lower half jumps here from 0x0008 to 0x0059, the first of the high run. This field and
     * the next three take 0x0059 to 0x005c because their names sort after abs__holo_blue_light.
     * The low run then carries on at 0x0009.
     */
    public static final int abs__primary_text_disable_only_holo_dark=0x7f070059;
    public static final int abs__primary_text_disable_only_holo_light=0x7f07005a;
    public static final int abs__primary_text_holo_dark=0x7f07005b;
    public static final int abs__primary_text_holo_light=0x7f07005c;
    /**
     * This resumes the low run at 0x0009, one above abs__holo_blue_light. Set the twelve high-run
     * fields aside and the remaining values rise by exactly one per field down to
     * wallet_link_text_light at 0x0058.
     */
    public static final int actionbar_title_white=0x7f070009;
    public static final int calendar_active_month_bg=0x7f07000a;
    public static final int calendar_bg=0x7f07000b;
    public static final int calendar_divider=0x7f07000c;
    public static final int calendar_highlighted_day_bg=0x7f07000d;
    public static final int calendar_inactive_month_bg=0x7f07000e;
    public static final int calendar_selected_day_bg=0x7f07000f;
    public static final int calendar_selected_range_bg=0x7f070010;
    public static final int calendar_text_active=0x7f070011;
    public static final int calendar_text_inactive=0x7f070012;
    public static final int calendar_text_selected=0x7f070013;
    /**
     * This takes high-run value 0x005d between calendar_text_selected at 0x0013 and
     * calendar_text_unselectable at 0x0014. The name "selector" sorts after "selected" because 'o'
     * follows 'e'.
     */
    public static final int calendar_text_selector=0x7f07005d;
    public static final int calendar_text_unselectable=0x7f070014;
    public static final int calendar_title_text_color=0x7f070015;
    public static final int color_blue_nativvo=0x7f070016;
    public static final int color_generic_black=0x7f070017;
    public static final int color_generic_dark_blue=0x7f070018;
    public static final int color_generic_dialog_bg=0x7f070019;
    public static final int color_generic_gray_666666=0x7f07001a;
    public static final int color_generic_white=0x7f07001b;
    public static final int color_green_fellowtrip=0x7f07001c;
    public static final int com_facebook_blue=0x7f07001d;
    public static final int com_facebook_likeboxcountview_border_color=0x7f07001e;
    public static final int com_facebook_likeboxcountview_text_color=0x7f07001f;
    public static final int com_facebook_likebutton_text_color=0x7f070020;
    public static final int com_facebook_likeview_text_color=0x7f070021;
    public static final int com_facebook_loginview_text_color=0x7f070022;
    public static final int com_facebook_picker_search_bar_background=0x7f070023;
    public static final int com_facebook_picker_search_bar_text=0x7f070024;
    public static final int com_facebook_usersettingsfragment_connected_shadow_color=0x7f070025;
    public static final int com_facebook_usersettingsfragment_connected_text_color=0x7f070026;
    public static final int com_facebook_usersettingsfragment_not_connected_text_color=0x7f070027;
    public static final int common_action_bar_splitter=0x7f070028;
    /**
     * The common_ names sort after every com_facebook_ name because the underscore in "com_" comes
     * before 'm' in "comm". The low run continues unbroken here at 0x0029.
     */
    public static final int common_signin_btn_dark_text_default=0x7f070029;
    public static final int common_signin_btn_dark_text_disabled=0x7f07002a;
    public static final int common_signin_btn_dark_text_focused=0x7f07002b;
    public static final int common_signin_btn_dark_text_pressed=0x7f07002c;
    public static final int common_signin_btn_default_background=0x7f07002d;
    public static final int common_signin_btn_light_text_default=0x7f07002e;
    public static final int common_signin_btn_light_text_disabled=0x7f07002f;
    public static final int common_signin_btn_light_text_focused=0x7f070030;
    public static final int common_signin_btn_light_text_pressed=0x7f070031;
    /**
     * These two take 0x005e and 0x005f in the high run. The low run then picks up again at 0x0032
     * with default_circle_indicator_fill_color.
     */
    public static final int common_signin_btn_text_dark=0x7f07005e;
    public static final int common_signin_btn_text_light=0x7f07005f;
    public static final int default_circle_indicator_fill_color=0x7f070032;
    public static final int default_circle_indicator_page_color=0x7f070033;
    public static final int default_circle_indicator_stroke_color=0x7f070034;
    public static final int default_line_indicator_selected_color=0x7f070035;
    public static final int default_line_indicator_unselected_color=0x7f070036;
    public static final int default_title_indicator_footer_color=0x7f070037;
    public static final int default_title_indicator_selected_color=0x7f070038;
    public static final int default_title_indicator_text_color=0x7f070039;
    public static final int default_underline_indicator_selected_color=0x7f07003a;
    public static final int nat_v3_actionbar_blue=0x7f07003b;
    public static final int nat_v3_bg_default_color=0x7f07003c;
    public static final int nat_v3_blue_dark_tordeno=0x7f07003d;
    public static final int nat_v3_drawer_bg_dark_gray=0x7f07003e;
    public static final int nat_v3_drawer_bg_title_dark_gray=0x7f07003f;
    public static final int nat_v3_light_blue_tordeno=0x7f070040;
    public static final int nat_v3_widget_place_text_dark=0x7f070041;
    public static final int nat_v3_widget_place_text_light=0x7f070042;
    /**
     * This takes 0x0060 between nat_v3_widget_place_text_light at 0x0042 and transparent at
     * 0x0043. That shows how high-run values follow name order, not value order.
     */
    public static final int tag_text_selector=0x7f070060;
    public static final int transparent=0x7f070043;
    public static final int vpi__background_holo_dark=0x7f070044;
    public static final int vpi__background_holo_light=0x7f070045;
    public static final int vpi__bright_foreground_disabled_holo_dark=0x7f070046;
    public static final int vpi__bright_foreground_disabled_holo_light=0x7f070047;
    public static final int vpi__bright_foreground_holo_dark=0x7f070048;
    public static final int vpi__bright_foreground_holo_light=0x7f070049;
    public static final int vpi__bright_foreground_inverse_holo_dark=0x7f07004a;
    public static final int vpi__bright_foreground_inverse_holo_light=0x7f07004b;
    /**
     * These two take 0x0061 and 0x0062 and close the vpi__ group. The next field,
     * wallet_bright_foreground_disabled_holo_light, resumes the low run at 0x004c.
     */
    public static final int vpi__dark_theme=0x7f070061;
    public static final int vpi__light_theme=0x7f070062;
    public static final int wallet_bright_foreground_disabled_holo_light=0x7f07004c;
    public static final int wallet_bright_foreground_holo_dark=0x7f07004d;
    public static final int wallet_bright_foreground_holo_light=0x7f07004e;
    public static final int wallet_dim_foreground_disabled_holo_dark=0x7f07004f;
    public static final int wallet_dim_foreground_holo_dark=0x7f070050;
    public static final int wallet_dim_foreground_inverse_disabled_holo_dark=0x7f070051;
    public static final int wallet_dim_foreground_inverse_holo_dark=0x7f070052;
    public static final int wallet_highlighted_text_holo_dark=0x7f070053;
    public static final int wallet_highlighted_text_holo_light=0x7f070054;
    public static final int wallet_hint_foreground_holo_dark=0x7f070055;
    public static final int wallet_hint_foreground_holo_light=0x7f070056;
    public static final int wallet_holo_blue_light=0x7f070057;
    public static final int wallet_link_text_light=0x7f070058;
    /**
     * The last two fields hold the two largest values, 0x0063 and 0x0064. Any new color needs a
     * lower half that no field uses yet, such as 0x0065, so that every identifier stays distinct.
     */
    public static final int wallet_primary_text_holo_light=0x7f070063;
    public static final int wallet_secondary_text_holo_dark=0x7f070064;
}
