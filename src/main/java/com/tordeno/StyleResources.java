/*
 * Holds 176 public static final int constants named for themes, text appearances and widget
 * styles. Nothing computes or changes them at run time. Going down the list, which is ordered by
 * name, each value is one more than the one above it, from 2131492864 to 2131493039, so every name
 * has a distinct value. Because these are compile-time constants, classes that use them copy the
 * literal into their own code, so a changed value reaches only callers that are recompiled.
 */
package com.tordeno;

/**
 * Only static fields and no instance state, so callers read values as StyleResources.Name.
 */
public final class StyleResources {
    /**
     * First and smallest value. Each later field equals this plus its distance down the list; for
     * example, AppTheme four entries below is 2131492864 + 4 = 2131492868.
     */
    public static final int ActionBar = 2131492864;
    public static final int ActionBar_TitleTextStyle = 2131492865;
    public static final int ActionbarAndTabsTheme = 2131492866;
    public static final int AppBaseTheme = 2131492867;
    public static final int AppTheme = 2131492868;
    public static final int CalendarCell = 2131492869;
    public static final int CalendarCell_CalendarDate = 2131492870;
    public static final int CalendarCell_DayHeader = 2131492871;
    public static final int CalendarTitle = 2131492872;
    /**
     * Name order is case-sensitive, so DialogCustom sits 123 entries above dialogCustomDefault:
     * 2131492873 here against 2131492996 there.
     */
    public static final int DialogCustom = 2131492873;
    public static final int DialogWindowTitle_Sherlock = 2131492874;
    public static final int DialogWindowTitle_Sherlock_Light = 2131492875;
    public static final int MyActionBarTabBar = 2131492876;
    public static final int MySearchAutoCompleteTextView = 2131492877;
    /**
     * Names starting Sherlock___ come before the TextAppearance_ names because S sorts before T.
     * Within this group, Sherlock___TextAppearance_Small sorts before Sherlock___Theme because e
     * precedes h.
     */
    public static final int Sherlock___TextAppearance_Small = 2131492878;
    public static final int Sherlock___Theme = 2131492879;
    public static final int Sherlock___Theme_DarkActionBar = 2131492880;
    public static final int Sherlock___Theme_Dialog = 2131492881;
    public static final int Sherlock___Theme_Light = 2131492882;
    public static final int Sherlock___Widget_ActionBar = 2131492883;
    public static final int Sherlock___Widget_ActionMode = 2131492884;
    public static final int Sherlock___Widget_ActivityChooserView = 2131492885;
    public static final int Sherlock___Widget_Holo_DropDownItem = 2131492886;
    public static final int Sherlock___Widget_Holo_ListView = 2131492887;
    public static final int Sherlock___Widget_Holo_Spinner = 2131492888;
    public static final int Sherlock___Widget_SearchAutoCompleteTextView = 2131492889;
    /**
     * The TextAppearance_ group runs from offset 26 to offset 47, that is 2131492890 through
     * 2131492911.
     */
    public static final int TextAppearance_Sherlock_DialogWindowTitle = 2131492890;
    public static final int TextAppearance_Sherlock_Light_DialogWindowTitle = 2131492891;
    public static final int TextAppearance_Sherlock_Light_Small = 2131492892;
    public static final int TextAppearance_Sherlock_Light_Widget_PopupMenu_Large = 2131492893;
    public static final int TextAppearance_Sherlock_Light_Widget_PopupMenu_Small = 2131492894;
    public static final int TextAppearance_Sherlock_Small = 2131492895;
    public static final int TextAppearance_Sherlock_Widget_ActionBar_Menu = 2131492896;
    public static final int TextAppearance_Sherlock_Widget_ActionBar_Subtitle = 2131492897;
    public static final int TextAppearance_Sherlock_Widget_ActionBar_Subtitle_Inverse = 2131492898;
    public static final int TextAppearance_Sherlock_Widget_ActionBar_Title = 2131492899;
    public static final int TextAppearance_Sherlock_Widget_ActionBar_Title_Inverse = 2131492900;
    public static final int TextAppearance_Sherlock_Widget_ActionMode_Subtitle = 2131492901;
    public static final int TextAppearance_Sherlock_Widget_ActionMode_Subtitle_Inverse = 2131492902;
    public static final int TextAppearance_Sherlock_Widget_ActionMode_Title = 2131492903;
    public static final int TextAppearance_Sherlock_Widget_ActionMode_Title_Inverse = 2131492904;
    public static final int TextAppearance_Sherlock_Widget_DropDownHint = 2131492905;
    public static final int TextAppearance_Sherlock_Widget_DropDownItem = 2131492906;
    public static final int TextAppearance_Sherlock_Widget_PopupMenu = 2131492907;
    public static final int TextAppearance_Sherlock_Widget_PopupMenu_Large = 2131492908;
    public static final int TextAppearance_Sherlock_Widget_PopupMenu_Small = 2131492909;
    public static final int TextAppearance_Sherlock_Widget_TextView_SpinnerItem = 2131492910;
    public static final int TextAppearance_TabPageIndicator = 2131492911;
    /**
     * The Theme_ group starts at offset 48: 2131492864 + 48 = 2131492912.
     */
    public static final int Theme_IAPTheme = 2131492912;
    public static final int Theme_PageIndicatorDefaults = 2131492913;
    public static final int Theme_Sherlock = 2131492914;
    public static final int Theme_Sherlock_Dialog = 2131492915;
    public static final int Theme_Sherlock_Light = 2131492916;
    public static final int Theme_Sherlock_Light_DarkActionBar = 2131492917;
    public static final int Theme_Sherlock_Light_Dialog = 2131492918;
    public static final int Theme_Sherlock_Light_NoActionBar = 2131492919;
    public static final int Theme_Sherlock_NoActionBar = 2131492920;
    /**
     * Ten UndoBar entries follow, holding the values 2131492921 through 2131492930 in name order.
     */
    public static final int UndoBar = 2131492921;
    public static final int UndoBarButton = 2131492922;
    public static final int UndoBarButtonClassic = 2131492923;
    public static final int UndoBarButtonKitKat = 2131492924;
    public static final int UndoBarClassic = 2131492925;
    public static final int UndoBarDivider = 2131492926;
    public static final int UndoBarKitKat = 2131492927;
    public static final int UndoBarMessage = 2131492928;
    public static final int UndoBarMessageClassic = 2131492929;
    public static final int UndoBarMessageKitKat = 2131492930;
    public static final int WalletFragmentDefaultButtonTextAppearance = 2131492931;
    public static final int WalletFragmentDefaultDetailsHeaderTextAppearance = 2131492932;
    public static final int WalletFragmentDefaultDetailsTextAppearance = 2131492933;
    public static final int WalletFragmentDefaultStyle = 2131492934;
    /**
     * Widget alone is offset 71, giving 2131492935. Each name that extends it with an underscore
     * follows directly after it.
     */
    public static final int Widget = 2131492935;
    public static final int Widget_EditText_Black = 2131492936;
    public static final int Widget_IconPageIndicator = 2131492937;
    public static final int Widget_SeekBar = 2131492938;
    public static final int Widget_Sherlock_ActionBar = 2131492939;
    public static final int Widget_Sherlock_ActionBar_Solid = 2131492940;
    public static final int Widget_Sherlock_ActionBar_TabBar = 2131492941;
    public static final int Widget_Sherlock_ActionBar_TabText = 2131492942;
    public static final int Widget_Sherlock_ActionBar_TabView = 2131492943;
    public static final int Widget_Sherlock_ActionButton = 2131492944;
    public static final int Widget_Sherlock_ActionButton_CloseMode = 2131492945;
    public static final int Widget_Sherlock_ActionButton_Overflow = 2131492946;
    public static final int Widget_Sherlock_ActionMode = 2131492947;
    public static final int Widget_Sherlock_ActivityChooserView = 2131492948;
    public static final int Widget_Sherlock_Button_Small = 2131492949;
    public static final int Widget_Sherlock_DropDownItem_Spinner = 2131492950;
    public static final int Widget_Sherlock_Light_ActionBar = 2131492951;
    public static final int Widget_Sherlock_Light_ActionBar_Solid = 2131492952;
    public static final int Widget_Sherlock_Light_ActionBar_Solid_Inverse = 2131492953;
    public static final int Widget_Sherlock_Light_ActionBar_TabBar = 2131492954;
    public static final int Widget_Sherlock_Light_ActionBar_TabBar_Inverse = 2131492955;
    public static final int Widget_Sherlock_Light_ActionBar_TabText = 2131492956;
    public static final int Widget_Sherlock_Light_ActionBar_TabText_Inverse = 2131492957;
    public static final int Widget_Sherlock_Light_ActionBar_TabView = 2131492958;
    public static final int Widget_Sherlock_Light_ActionBar_TabView_Inverse = 2131492959;
    public static final int Widget_Sherlock_Light_ActionButton = 2131492960;
    public static final int Widget_Sherlock_Light_ActionButton_CloseMode = 2131492961;
    public static final int Widget_Sherlock_Light_ActionButton_Overflow = 2131492962;
    public static final int Widget_Sherlock_Light_ActionMode = 2131492963;
    public static final int Widget_Sherlock_Light_ActionMode_Inverse = 2131492964;
    public static final int Widget_Sherlock_Light_ActivityChooserView = 2131492965;
    public static final int Widget_Sherlock_Light_Button_Small = 2131492966;
    public static final int Widget_Sherlock_Light_DropDownItem_Spinner = 2131492967;
    public static final int Widget_Sherlock_Light_ListPopupWindow = 2131492968;
    public static final int Widget_Sherlock_Light_ListView_DropDown = 2131492969;
    public static final int Widget_Sherlock_Light_PopupMenu = 2131492970;
    public static final int Widget_Sherlock_Light_PopupWindow_ActionMode = 2131492971;
    public static final int Widget_Sherlock_Light_ProgressBar = 2131492972;
    public static final int Widget_Sherlock_Light_ProgressBar_Horizontal = 2131492973;
    public static final int Widget_Sherlock_Light_SearchAutoCompleteTextView = 2131492974;
    public static final int Widget_Sherlock_Light_Spinner_DropDown_ActionBar = 2131492975;
    public static final int Widget_Sherlock_ListPopupWindow = 2131492976;
    public static final int Widget_Sherlock_ListView_DropDown = 2131492977;
    public static final int Widget_Sherlock_PopupMenu = 2131492978;
    public static final int Widget_Sherlock_PopupWindow_ActionMode = 2131492979;
    public static final int Widget_Sherlock_ProgressBar = 2131492980;
    public static final int Widget_Sherlock_ProgressBar_Horizontal = 2131492981;
    public static final int Widget_Sherlock_SearchAutoCompleteTextView = 2131492982;
    public static final int Widget_Sherlock_Spinner_DropDown_ActionBar = 2131492983;
    public static final int Widget_Sherlock_TextView_SpinnerItem = 2131492984;
    /**
     * Last capitalised name, at offset 121 (2131492985). In ASCII every uppercase letter sorts
     * before any lowercase one, so all lowercase names follow from here on.
     */
    public static final int Widget_TabPageIndicator = 2131492985;
    /**
     * The first lowercase name, at offset 122: 2131492864 + 122 = 2131492986. Adding a field
     * anywhere above while keeping the one-step sequence would shift every later value, and with
     * it every copy inlined by callers.
     */
    public static final int act_login_divider_bg = 2131492986;
    public static final int add_new_place_edit_text_style = 2131492987;
    public static final int add_new_place_text_style = 2131492988;
    public static final int click_toggle_tag_style = 2131492989;
    public static final int com_facebook_loginview_default_style = 2131492990;
    public static final int com_facebook_loginview_silver_style = 2131492991;
    /**
     * customActionBarTabTextStyle sorts before custom_dialog_green because A (65) precedes the
     * underscore (95) in ASCII.
     */
    public static final int customActionBarTabTextStyle = 2131492992;
    public static final int custom_dialog_green = 2131492993;
    public static final int datePickerStyle = 2131492994;
    public static final int details_category_title_style = 2131492995;
    public static final int dialogCustomDefault = 2131492996;
    public static final int explore_button_image_left_style = 2131492997;
    public static final int explore_button_image_right_style = 2131492998;
    public static final int explore_button_linear_content_style = 2131492999;
    /**
     * The explore_ entries sit around offset 136, where this field lands exactly on 2131493000.
     */
    public static final int explore_button_style = 2131493000;
    public static final int explore_button_text_style = 2131493001;
    public static final int explore_linear_full_button_style = 2131493002;
    public static final int explore_trip_button_style_text_sub_title = 2131493003;
    public static final int explore_trip_button_style_text_title = 2131493004;
    public static final int explore_trip_linear_button_style = 2131493005;
    public static final int filter_star_style = 2131493006;
    /**
     * The font_ group has 18 entries, holding the values 2131493007 through 2131493024.
     */
    public static final int font_act_login_titles = 2131493007;
    public static final int font_blue_bold_tordeno = 2131493008;
    public static final int font_blue_tordeno = 2131493009;
    public static final int font_generic_black = 2131493010;
    public static final int font_generic_black_bold = 2131493011;
    public static final int font_generic_black_shadow_bold = 2131493012;
    public static final int font_generic_dark_blue = 2131493013;
    public static final int font_generic_dark_blue_bold = 2131493014;
    public static final int font_generic_gray = 2131493015;
    /**
     * A digit sorts before any lowercase letter, so this name comes before font_generic_gray_bold,
     * one value below it.
     */
    public static final int font_generic_gray_999999 = 2131493016;
    public static final int font_generic_gray_bold = 2131493017;
    public static final int font_generic_gray_button = 2131493018;
    public static final int font_generic_gray_original = 2131493019;
    public static final int font_generic_number_black_bold = 2131493020;
    public static final int font_generic_white = 2131493021;
    public static final int font_generic_white_bold = 2131493022;
    public static final int font_generic_white_shadow = 2131493023;
    public static final int font_generic_white_shadow_bold = 2131493024;
    public static final int font_trip_step_two_types_style = 2131493025;
    /**
     * menu_tabs_text_style is offset 162: 2131492864 + 162 = 2131493026.
     */
    public static final int menu_tabs_text_style = 2131493026;
    public static final int place_list_button_filter_style = 2131493027;
    public static final int place_list_item_image_right_arrow = 2131493028;
    public static final int place_list_item_star_style = 2131493029;
    public static final int profile_v3_text_blue_line = 2131493030;
    public static final int profile_v3_text_blue_line_number = 2131493031;
    /**
     * The toggle_ entries hold 2131493032 through 2131493034; trip_stage_ names follow because o
     * sorts before r.
     */
    public static final int toggle_button_style = 2131493032;
    public static final int toggle_pref_text_style = 2131493033;
    public static final int toggle_pref_title_text_style = 2131493034;
    public static final int tooltip_bubble_text = 2131493035;
    public static final int trip_stage_item_text_title = 2131493036;
    public static final int trip_stage_linear_item = 2131493037;
    public static final int trip_stage_two_toggle_style = 2131493038;
    /**
     * Last and largest value, at offset 175. Together with offset 0 this spans 176 consecutive
     * integers, one per field.
     */
    public static final int widget_order_list_button_style = 2131493039;
}
