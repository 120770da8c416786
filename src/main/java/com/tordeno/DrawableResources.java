/*
 * Holds a fixed table that maps drawable names to int identifiers. It is one final class whose
 * only members are public static final int fields, with no methods, no instance state and nothing
 * computed at run time. Values span 2130837504 (ab_ico_destinations) to 2130838340, an offset
 * range of 0 to 836 above the lowest. Declaration order says little about value order: related
 * names sit together in one place while their numbers interleave with entries declared elsewhere.
 * Each field is a compile-time constant, so any class that names one has the number copied into it
 * when compiled, and sees a changed value only after it is recompiled too.
 */
package com.tordeno;

/**
 * The class is final, so it cannot be subclassed. It declares no constructor, so Java supplies a
 * public no-argument one, but an instance would carry no fields of its own. Every field is a
 * constant expression, so any of them can serve as a switch case label, and two labels that share
 * one value stop compilation. Written in hex, 2130837504 is 0x7F020000, which makes offsets
 * readable in the low digits: an entry 836 above it is 0x7F020344.
 */
public final class DrawableResources {

	/**
	 * This is declared first but is not the lowest value: app_background is 2130837622, which is
	 * 2130837504 + 118 (0x7F020076). Across the class, values rise with the alphabetical order of
	 * the field names, not with declaration order. ab_tordeno_white_old (2130837507) sorts before
	 * abs__ and sits just below that run. action_bar_logo (2130837619) and
	 * actionbar_tabs_bg_normal (2130837620) sit just above it, followed by app_background,
	 * back_arrow (2130837623) and barcelona (2130837624). To find a name from a number, sort by
	 * value, not by position in this file.
	 */
	public static final int app_background = 2130837622;
	/**
	 * The abs__ block is contiguous in both declaration and value: it starts at 2130837508 and
	 * each following line adds exactly one, ending at 2130837618. A value inside it is therefore
	 * 2130837508 plus the entry's zero-based position in the block. For example, abs__ic_clear,
	 * the thirty-seventh entry, is 2130837508 + 36 = 2130837544. Inserting or removing a name here
	 * without renumbering would break that one-step pattern for every entry below.
	 */
	public static final int abs__ab_bottom_solid_dark_holo = 2130837508;
	public static final int abs__ab_bottom_solid_inverse_holo = 2130837509;
	public static final int abs__ab_bottom_solid_light_holo = 2130837510;
	public static final int abs__ab_bottom_transparent_dark_holo = 2130837511;
	public static final int abs__ab_bottom_transparent_light_holo = 2130837512;
	/**
	 * Names that differ only in a final dark or light suffix are neighbours, with dark first
	 * because d sorts before l. Here abs__ab_share_pack_holo_dark is 2130837513 and its light form
	 * is 2130837514, exactly one higher.
	 */
	public static final int abs__ab_share_pack_holo_dark = 2130837513;
	public static final int abs__ab_share_pack_holo_light = 2130837514;
	public static final int abs__ab_solid_dark_holo = 2130837515;
	public static final int abs__ab_solid_light_holo = 2130837516;
	/**
	 * abs__ab_solid_shadow_holo has no dark or light partner and takes a single slot at
	 * 2130837517. It sits between the solid light form (2130837516) and the stacked dark form
	 * (2130837518), so an unpaired name shifts later values by one, not two.
	 */
	public static final int abs__ab_solid_shadow_holo = 2130837517;
	public static final int abs__ab_stacked_solid_dark_holo = 2130837518;
	public static final int abs__ab_stacked_solid_light_holo = 2130837519;
	public static final int abs__ab_stacked_transparent_dark_holo = 2130837520;
	public static final int abs__ab_stacked_transparent_light_holo = 2130837521;
	public static final int abs__ab_transparent_dark_holo = 2130837522;
	public static final int abs__ab_transparent_light_holo = 2130837523;
	public static final int abs__activated_background_holo_dark = 2130837524;
	public static final int abs__activated_background_holo_light = 2130837525;
	/**
	 * The btn_cab_done entries order their middle word by its letters: default at 2130837526/27,
	 * focused at 2130837528/29, the bare holo pair at 2130837530/31, then pressed at
	 * 2130837532/33. The bare pair lands in third place because h falls between f and p.
	 */
	public static final int abs__btn_cab_done_default_holo_dark = 2130837526;
	public static final int abs__btn_cab_done_default_holo_light = 2130837527;
	public static final int abs__btn_cab_done_focused_holo_dark = 2130837528;
	public static final int abs__btn_cab_done_focused_holo_light = 2130837529;
	public static final int abs__btn_cab_done_holo_dark = 2130837530;
	public static final int abs__btn_cab_done_holo_light = 2130837531;
	public static final int abs__btn_cab_done_pressed_holo_dark = 2130837532;
	public static final int abs__btn_cab_done_pressed_holo_light = 2130837533;
	public static final int abs__cab_background_bottom_holo_dark = 2130837534;
	public static final int abs__cab_background_bottom_holo_light = 2130837535;
	public static final int abs__cab_background_top_holo_dark = 2130837536;
	public static final int abs__cab_background_top_holo_light = 2130837537;
	public static final int abs__dialog_full_holo_dark = 2130837538;
	public static final int abs__dialog_full_holo_light = 2130837539;
	public static final int abs__ic_ab_back_holo_dark = 2130837540;
	public static final int abs__ic_ab_back_holo_light = 2130837541;
	public static final int abs__ic_cab_done_holo_dark = 2130837542;
	public static final int abs__ic_cab_done_holo_light = 2130837543;
	/**
	 * Among the ic_clear names the shortest comes first and each longer name follows its prefix.
	 * abs__ic_clear is 2130837544, then _disabled 2130837545, _holo_light 2130837546 and _normal
	 * 2130837547, with the two search_api forms at 2130837548 and 2130837549.
	 */
	public static final int abs__ic_clear = 2130837544;
	public static final int abs__ic_clear_disabled = 2130837545;
	public static final int abs__ic_clear_holo_light = 2130837546;
	public static final int abs__ic_clear_normal = 2130837547;
	public static final int abs__ic_clear_search_api_disabled_holo_light = 2130837548;
	public static final int abs__ic_clear_search_api_holo_light = 2130837549;
	public static final int abs__ic_go = 2130837550;
	public static final int abs__ic_go_search_api_holo_light = 2130837551;
	public static final int abs__ic_menu_moreoverflow_holo_dark = 2130837552;
	public static final int abs__ic_menu_moreoverflow_holo_light = 2130837553;
	public static final int abs__ic_menu_moreoverflow_normal_holo_dark = 2130837554;
	public static final int abs__ic_menu_moreoverflow_normal_holo_light = 2130837555;
	public static final int abs__ic_menu_share_holo_dark = 2130837556;
	public static final int abs__ic_menu_share_holo_light = 2130837557;
	public static final int abs__ic_search = 2130837558;
	public static final int abs__ic_search_api_holo_light = 2130837559;
	public static final int abs__ic_voice_search = 2130837560;
	public static final int abs__ic_voice_search_api_holo_light = 2130837561;
	public static final int abs__item_background_holo_dark = 2130837562;
	public static final int abs__item_background_holo_light = 2130837563;
	public static final int abs__list_activated_holo = 2130837564;
	public static final int abs__list_divider_holo_dark = 2130837565;
	public static final int abs__list_divider_holo_light = 2130837566;
	public static final int abs__list_focused_holo = 2130837567;
	public static final int abs__list_longpressed_holo = 2130837568;
	public static final int abs__list_pressed_holo_dark = 2130837569;
	public static final int abs__list_pressed_holo_light = 2130837570;
	/**
	 * The background_transition pair (2130837571/72) comes before selector_disabled
	 * (2130837573/74) and the bare selector pair (2130837575/76), because b sorts before d and h.
	 */
	public static final int abs__list_selector_background_transition_holo_dark = 2130837571;
	public static final int abs__list_selector_background_transition_holo_light = 2130837572;
	public static final int abs__list_selector_disabled_holo_dark = 2130837573;
	public static final int abs__list_selector_disabled_holo_light = 2130837574;
	public static final int abs__list_selector_holo_dark = 2130837575;
	public static final int abs__list_selector_holo_light = 2130837576;
	public static final int abs__menu_dropdown_panel_holo_dark = 2130837577;
	public static final int abs__menu_dropdown_panel_holo_light = 2130837578;
	public static final int abs__progress_bg_holo_dark = 2130837579;
	public static final int abs__progress_bg_holo_light = 2130837580;
	public static final int abs__progress_horizontal_holo_dark = 2130837581;
	public static final int abs__progress_horizontal_holo_light = 2130837582;
	public static final int abs__progress_medium_holo = 2130837583;
	public static final int abs__progress_primary_holo_dark = 2130837584;
	public static final int abs__progress_primary_holo_light = 2130837585;
	public static final int abs__progress_secondary_holo_dark = 2130837586;
	public static final int abs__progress_secondary_holo_light = 2130837587;
	public static final int abs__search_dropdown_dark = 2130837588;
	public static final int abs__search_dropdown_light = 2130837589;
	/**
	 * Digits sort before letters. spinner_48_inner_holo (2130837590) and spinner_48_outer_holo
	 * (2130837591) come ahead of every spinner_ab_ name, which start at 2130837592 with the
	 * default dark form.
	 */
	public static final int abs__spinner_48_inner_holo = 2130837590;
	public static final int abs__spinner_48_outer_holo = 2130837591;
	public static final int abs__spinner_ab_default_holo_dark = 2130837592;
	public static final int abs__spinner_ab_default_holo_light = 2130837593;
	public static final int abs__spinner_ab_disabled_holo_dark = 2130837594;
	public static final int abs__spinner_ab_disabled_holo_light = 2130837595;
	public static final int abs__spinner_ab_focused_holo_dark = 2130837596;
	public static final int abs__spinner_ab_focused_holo_light = 2130837597;
	public static final int abs__spinner_ab_holo_dark = 2130837598;
	public static final int abs__spinner_ab_holo_light = 2130837599;
	public static final int abs__spinner_ab_pressed_holo_dark = 2130837600;
	public static final int abs__spinner_ab_pressed_holo_light = 2130837601;
	/**
	 * The five abs__tab_ entries run from 2130837602 to 2130837606. tab_indicator_ab_holo leads
	 * because i sorts before s and u, and tab_unselected_pressed_holo closes the group.
	 */
	public static final int abs__tab_indicator_ab_holo = 2130837602;
	public static final int abs__tab_selected_focused_holo = 2130837603;
	public static final int abs__tab_selected_holo = 2130837604;
	public static final int abs__tab_selected_pressed_holo = 2130837605;
	public static final int abs__tab_unselected_pressed_holo = 2130837606;
	public static final int abs__textfield_search_default_holo_dark = 2130837607;
	public static final int abs__textfield_search_default_holo_light = 2130837608;
	public static final int abs__textfield_search_right_default_holo_dark = 2130837609;
	public static final int abs__textfield_search_right_default_holo_light = 2130837610;
	public static final int abs__textfield_search_right_selected_holo_dark = 2130837611;
	public static final int abs__textfield_search_right_selected_holo_light = 2130837612;
	public static final int abs__textfield_search_selected_holo_dark = 2130837613;
	public static final int abs__textfield_search_selected_holo_light = 2130837614;
	public static final int abs__textfield_searchview_holo_dark = 2130837615;
	public static final int abs__textfield_searchview_holo_light = 2130837616;
	public static final int abs__textfield_searchview_right_holo_dark = 2130837617;
	/**
	 * At 2130837618 this entry is the top of the abs__ block. The next value, 2130837619, belongs
	 * to action_bar_logo declared just below, so the step of one carries on across the change of
	 * prefix.
	 */
	public static final int abs__textfield_searchview_right_holo_light = 2130837618;
	public static final int action_bar_logo = 2130837619;
	/**
	 * This is declared after the abs__ run, yet its value 2130837507 is one below that run's first
	 * value 2130837508, because ab_tordeno_white_old sorts before abs__.
	 */
	public static final int ab_tordeno_white_old = 2130837507;
	/**
	 * The com_facebook_ entries declared from here rise by one per line across 47 names. They
	 * start one above city_sao_paulo (2130837820), so the city_ group fills the slots just below
	 * this run.
	 */
	public static final int com_facebook_button_blue = 2130837821;
	public static final int com_facebook_button_blue_focused = 2130837822;
	public static final int com_facebook_button_blue_normal = 2130837823;
	public static final int com_facebook_button_blue_pressed = 2130837824;
	/**
	 * The check group puts the bare name before its suffixed forms: com_facebook_button_check is
	 * 2130837825, then _off is 2130837826 and _on is 2130837827, with off before on by the third
	 * letter.
	 */
	public static final int com_facebook_button_check = 2130837825;
	public static final int com_facebook_button_check_off = 2130837826;
	public static final int com_facebook_button_check_on = 2130837827;
	public static final int com_facebook_button_grey_focused = 2130837828;
	public static final int com_facebook_button_grey_normal = 2130837829;
	public static final int com_facebook_button_grey_pressed = 2130837830;
	public static final int com_facebook_button_like = 2130837831;
	public static final int com_facebook_button_like_background = 2130837832;
	public static final int com_facebook_button_like_background_selected = 2130837833;
	public static final int com_facebook_button_like_icon = 2130837834;
	public static final int com_facebook_button_like_icon_selected = 2130837835;
	public static final int com_facebook_button_like_pressed = 2130837836;
	public static final int com_facebook_button_like_selected = 2130837837;
	public static final int com_facebook_close = 2130837838;
	public static final int com_facebook_inverse_icon = 2130837839;
	public static final int com_facebook_list_divider = 2130837840;
	public static final int com_facebook_list_section_header_background = 2130837841;
	public static final int com_facebook_loginbutton_silver = 2130837842;
	public static final int com_facebook_logo = 2130837843;
	/**
	 * The picker_ names run from 2130837844 to 2130837852. Within them, list_selector (2130837848)
	 * precedes list_selector_background_transition (2130837849) and list_selector_disabled
	 * (2130837850), then come magnifier (2130837851) and top_button (2130837852).
	 */
	public static final int com_facebook_picker_item_background = 2130837844;
	public static final int com_facebook_picker_list_focused = 2130837845;
	public static final int com_facebook_picker_list_longpressed = 2130837846;
	public static final int com_facebook_picker_list_pressed = 2130837847;
	public static final int com_facebook_picker_list_selector = 2130837848;
	public static final int com_facebook_picker_list_selector_background_transition = 2130837849;
	public static final int com_facebook_picker_list_selector_disabled = 2130837850;
	public static final int com_facebook_picker_magnifier = 2130837851;
	public static final int com_facebook_picker_top_button = 2130837852;
	public static final int com_facebook_place_default_icon = 2130837853;
	public static final int com_facebook_profile_default_icon = 2130837854;
	public static final int com_facebook_profile_picture_blank_portrait = 2130837855;
	public static final int com_facebook_profile_picture_blank_square = 2130837856;
	public static final int com_facebook_tooltip_black_background = 2130837857;
	public static final int com_facebook_tooltip_black_bottomnub = 2130837858;
	public static final int com_facebook_tooltip_black_topnub = 2130837859;
	public static final int com_facebook_tooltip_black_xout = 2130837860;
	public static final int com_facebook_tooltip_blue_background = 2130837861;
	public static final int com_facebook_tooltip_blue_bottomnub = 2130837862;
	public static final int com_facebook_tooltip_blue_topnub = 2130837863;
	public static final int com_facebook_tooltip_blue_xout = 2130837864;
	public static final int com_facebook_top_background = 2130837865;
	public static final int com_facebook_top_button = 2130837866;
	public static final int com_facebook_usersettingsfragment_background_gradient = 2130837867;
	/**
	 * The common_ names follow the com_facebook_ names with no gap.
	 * com_facebook_usersettingsfragment_background_gradient is 2130837867 and
	 * common_full_open_on_phone is 2130837868, because the underscore after com sorts before the m
	 * of common.
	 */
	public static final int common_full_open_on_phone = 2130837868;
	public static final int common_ic_googleplayservices = 2130837869;
	/**
	 * The icon and text sign-in entries mirror each other twelve slots apart: each
	 * common_signin_btn_text_ name equals its icon_ twin plus 12. For example, icon_focus_dark is
	 * 2130837875 and text_focus_dark is 2130837887. Likewise, icon_pressed_light is 2130837881 and
	 * text_pressed_light is 2130837893.
	 */
	public static final int common_signin_btn_icon_dark = 2130837870;
	public static final int common_signin_btn_icon_disabled_dark = 2130837871;
	public static final int common_signin_btn_icon_disabled_focus_dark = 2130837872;
	public static final int common_signin_btn_icon_disabled_focus_light = 2130837873;
	public static final int common_signin_btn_icon_disabled_light = 2130837874;
	public static final int common_signin_btn_icon_focus_dark = 2130837875;
	public static final int common_signin_btn_icon_focus_light = 2130837876;
	public static final int common_signin_btn_icon_light = 2130837877;
	public static final int common_signin_btn_icon_normal_dark = 2130837878;
	public static final int common_signin_btn_icon_normal_light = 2130837879;
	public static final int common_signin_btn_icon_pressed_dark = 2130837880;
	public static final int common_signin_btn_icon_pressed_light = 2130837881;
	public static final int common_signin_btn_text_dark = 2130837882;
	public static final int common_signin_btn_text_disabled_dark = 2130837883;
	public static final int common_signin_btn_text_disabled_focus_dark = 2130837884;
	public static final int common_signin_btn_text_disabled_focus_light = 2130837885;
	public static final int common_signin_btn_text_disabled_light = 2130837886;
	public static final int common_signin_btn_text_focus_dark = 2130837887;
	public static final int common_signin_btn_text_focus_light = 2130837888;
	public static final int common_signin_btn_text_light = 2130837889;
	public static final int common_signin_btn_text_normal_dark = 2130837890;
	public static final int common_signin_btn_text_normal_light = 2130837891;
	public static final int common_signin_btn_text_pressed_dark = 2130837892;
	public static final int common_signin_btn_text_pressed_light = 2130837893;
	
	
	/**
	 * Although declared among ordinary drawables, the color_ names belong to the trailing block
	 * that starts at 2130838321 with color_blue_nativvo, one above widget_trip_home_bg
	 * (2130838320). Inside that block they follow letter order. So color_city_item_clicked
	 * (2130838322) precedes color_city_item_gray (2130838323) and color_city_item_white
	 * (2130838324), even though clicked is declared last of the three.
	 */
	public static final int color_city_item_gray = 2130838323;
	public static final int color_city_item_white = 2130838324;
	public static final int color_city_item_clicked = 2130838322;
	/**
	 * The draw_ group runs gray 2130838325, gray_light 2130838326, green_fellowtrip 2130838327 and
	 * white 2130838328, and color_transparent follows at 2130838329.
	 */
	public static final int color_draw_white = 2130838328;
	public static final int color_draw_gray_light = 2130838326;
	public static final int color_draw_green_fellowtrip = 2130838327;
	/**
	 * brasilia (2130837646) falls between box_widget_plan_route_selector (2130837645) and
	 * bt_activity_close (2130837647), because br sits between bo and bt. city_brasilia is a
	 * separate name at 2130837810.
	 */
	public static final int brasilia = 2130837646;
	/**
	 * ic_launcher, at 2130837931, lies between ic_drawer (2130837930) and ic_location_gray
	 * (2130837932), in the same letter order as their names.
	 */
	public static final int ic_launcher = 2130837931;
	/**
	 * Shorter names precede the longer ones that extend them. rio is 2130838195, then come
	 * rio_janeiro_text 2130838196, rio_teste 2130838197 and rio_top 2130838198, and roma follows
	 * at 2130838199.
	 */
	public static final int rio = 2130838195;
	public static final int no_photo_top_big_2 = 2130838169;
	/**
	 * The top_button_day_ names fill 2130838281 to 2130838284 in the order clean, clena_selected,
	 * dotted, dotted_selected. clena_selected lands one above clean because, after cle, a sorts
	 * before n.
	 */
	public static final int top_button_day_clean = 2130838281;
	/**
	 * The ic_menu_ group spans 2130837936 to 2130837946 in letter order. It opens with
	 * attractions_white, then ballads, hotels, location, metro_map, and options with
	 * options_pressed (2130837941/42). Next come restaurants and tours, and it closes with trips
	 * (2130837945) and trips_white one above.
	 */
	public static final int ic_menu_trips_white = 2130837946;
	public static final int ic_menu_restaurants_white = 2130837943;
	public static final int ic_menu_attractions_white = 2130837936;
	public static final int ic_menu_ballads_white = 2130837937;
	public static final int ic_menu_tours_white = 2130837944;
	public static final int ic_menu_hotels_white = 2130837938;
	public static final int ic_menu_location_white = 2130837939;
	public static final int ic_menu_metro_map_white = 2130837940;
	public static final int top_button_day_dotted = 2130838283;
	public static final int cuiaba = 2130837894;
	public static final int ic_on_foot = 2130837947;
	public static final int ico_car = 2130837961;
	/**
	 * Colour variants sit right after their base icon. ico_minus is 2130838043 and ico_minus_blue
	 * is 2130838044. ico_plus is 2130838063, followed by ico_plus_blue at 2130838064 and
	 * ico_plus_gray at 2130838065.
	 */
	public static final int ico_minus = 2130838043;
	public static final int ico_plus = 2130838063;
	public static final int top_button_day_clena_selected = 2130838282;
	public static final int top_button_day_dotted_selected = 2130838284;
	public static final int barcelona = 2130837624;
	public static final int belohorizonte = 2130837625;
	/**
	 * bg_total_perfil and bg_total_perfil_selected are adjacent at 2130837630 and 2130837631, and
	 * bg_trip_stage takes 2130837632 right after them.
	 */
	public static final int bg_total_perfil = 2130837630;
	public static final int bg_total_perfil_selected = 2130837631;
	public static final int buenosaires = 2130837719;
	public static final int ic_drawer = 2130837930;
	public static final int ico_rio = 2130838074;
	public static final int saopaulo = 2130838205;
	/**
	 * bt_blue_light_full_selector (2130837657) sits between bt_blue_light_full (2130837656) and
	 * bt_blue_light_middle_full (2130837658), so the suffix on full keeps it ahead of middle.
	 */
	public static final int bt_blue_light_full_selector = 2130837657;
	public static final int bt_red_full_selector = 2130837709;
	public static final int bt_facebook = 2130837677;
	public static final int button_dialog_green_selector = 2130837744;
	public static final int gray_bg_alpha = 2130837919;
	public static final int gray_divisor = 2130837920;
	public static final int login_cad_bg_blur = 2130838134;
	public static final int bonuspack_bubble = 2130837637;
	public static final int rio_janeiro_text = 2130838196;
	/**
	 * The city photo names land wherever their spelling puts them. los_angeles is 2130838150,
	 * after londres (2130838149) and before low_green_number_bg (2130838151), and madrid follows
	 * at 2130838152.
	 */
	public static final int los_angeles = 2130838150;
	public static final int madrid = 2130838152;
	public static final int newyork = 2130838165;
	public static final int orlando = 2130838174;
	public static final int roma = 2130838199;
	public static final int san_francisco = 2130838204;
	public static final int salvador = 2130838203;
	public static final int photo_molde = 2130838180;
	public static final int white_box_big = 2130838317;
	public static final int rio_teste = 2130838197;
	/**
	 * bt_blue_itinerary (2130837654) sits between bt_blue_full (2130837653) and
	 * bt_blue_light_border_selector (2130837655). bt_gray_itinerary, declared a few lines down, is
	 * at 2130837681, one above bt_gray_full (2130837680).
	 */
	public static final int bt_blue_itinerary = 2130837654;
	public static final int bt_red_full = 2130837708;
	public static final int ic_ab_map = 2130837926;

	public static final int bt_gray_itinerary = 2130837681;
	public static final int ic_menu_options = 2130837941;
	public static final int bt_signup_selector = 2130837710;
	public static final int bt_loguin_cad_transp = 2130837690;
	/**
	 * login sorts before loguin, so bt_login_transp (2130837688) and its press form (2130837689)
	 * come first. They are followed by bt_loguin_cad_transp (2130837690), its press form
	 * (2130837691) and bt_loguin_face (2130837692).
	 */
	public static final int bt_login_transp = 2130837688;
	public static final int ico_ab_share = 2130837955;
	/**
	 * The oauth signup names take three consecutive values: bt_oauth_signup_transp 2130837700, its
	 * press form 2130837701 and its selector 2130837702.
	 */
	public static final int bt_oauth_signup_transp = 2130837700;
	public static final int ico_location_gray_light = 2130838007;
	public static final int bt_signup_selector_transp = 2130837711;

	/**
	 * login_bg_1 to login_bg_4 are consecutive, so login_bg_n = 2130838129 + n; for example,
	 * login_bg_3 is 2130838132. loading_gyro_animation holds 2130838129 just below, and
	 * login_cad_bg_blur follows at 2130838134.
	 */
	public static final int login_bg_1 = 2130838130;
	public static final int login_bg_2 = 2130838131;
	public static final int login_bg_3 = 2130838132;
	public static final int login_bg_4 = 2130838133;
	/**
	 * logo_tordeno (2130838143) and logo_tordeno_dots (2130838144) sit between logo_kekanto
	 * (2130838142) and logo_riotur (2130838145), so letter order alone would not predict these two
	 * numbers.
	 */
	public static final int logo_tordeno = 2130838143;
	public static final int tony_header_teste = 2130838279;
	public static final int bt_loguin_face = 2130837692;
	/**
	 * Each trip filter control has three consecutive values in the order base, _selected,
	 * _selector. bt_minus_trip_filter takes 2130837696, 2130837697 and 2130837698, and
	 * bt_plus_trip_filter takes 2130837705, 2130837706 and 2130837707. selected precedes selector
	 * because e sorts before o.
	 */
	public static final int bt_minus_trip_filter = 2130837696;
	public static final int bt_plus_trip_filter = 2130837705;
	public static final int bt_black_selector = 2130837652;
	public static final int bt_places_list_bar_selector = 2130837704;

	public static final int tag_gray_bg = 2130838226;

	public static final int bt_plus_trip_filter_selected = 2130837706;

	public static final int bt_order_list_selector = 2130837703;

	public static final int loading_analyzing_animation = 2130838128;
	public static final int loading_gyro_animation = 2130838129;

	/**
	 * The button_trip_ colours are consecutive in letter order: blue 2130837792, brown 2130837793
	 * and purple 2130837794.
	 */
	public static final int button_trip_blue = 2130837792;

	public static final int ico_order = 2130838052;

	public static final int button_profile_top_white = 2130837772;
	public static final int bt_top_delete_selector = 2130837713;

	/**
	 * bt_unlike (2130837715) and bt_unlike_pressed (2130837716) mirror bt_like (2130837686) and
	 * bt_like_pressed (2130837687). In both pairs the pressed form is exactly one above its base.
	 */
	public static final int bt_unlike_pressed = 2130837716;

	public static final int bt_unlike = 2130837715;

	public static final int button_gray_selector = 2130837757;

	/**
	 * The delete and plus top buttons pair up the same way, base then pressed form.
	 * top_button_delete is 2130838285 with top_button_delete_press at 2130838286, and
	 * top_button_plus is 2130838287 with top_button_plus_pressed at 2130838288.
	 */
	public static final int top_button_delete_press = 2130838286;

	public static final int ico_person = 2130838055;

	public static final int top_button_plus = 2130838287;

	public static final int bt_create_trip_blue_top_selector = 2130837676;

	public static final int bt_menu_options_selector = 2130837695;

	public static final int menu_right_arrow = 2130838158;

	public static final int ico_refresh_blue = 2130838072;
	public static final int logo_tripadvisor = 2130838146;

	/**
	 * checkbox_custom_selector (2130837803), checkbox_plus_custom_selector (2130837804) and
	 * checkboxv3_custom_selector (2130837805) run in that order because the underscore after
	 * checkbox sorts before v. checked then follows at 2130837806.
	 */
	public static final int checkbox_custom_selector = 2130837803;
	public static final int checkboxv3_custom_selector = 2130837805;
	/**
	 * The bare check is 2130837800, with check_white_checked at 2130837801 and
	 * check_white_unchecked at 2130837802 just above it.
	 */
	public static final int check_white_unchecked = 2130837802;
	public static final int check_white_checked = 2130837801;

	public static final int logo_citydiscovery = 2130838137;
	public static final int ic_ab_place = 2130837927;
	public static final int ico_transport = 2130838101;
	public static final int marker = 2130838155;

	public static final int ic_menu_trips = 2130837945;
	public static final int bt_add_attraction_full = 2130837648;
	public static final int bt_add_attraction_full_press = 2130837649;

	public static final int bt_blue_full = 2130837653;
	public static final int ico_shopping = 2130838081;

	public static final int logo_booking = 2130838136;
	public static final int bt_booking_now_full = 2130837667;
	public static final int bt_blue_light_middle_full = 2130837658;
	/**
	 * The twelve city_ names fill 2130837809 to 2130837820 in letter order, from
	 * city_belo_horizonte to city_sao_paulo. That range lies exactly between
	 * cities_item_selector_white_dark (2130837808) and the first com_facebook_ value (2130837821).
	 * city_natal is the seventh, so its value is 2130837809 + 6 = 2130837815.
	 */
	public static final int city_natal = 2130837815;

	public static final int logo_kekanto = 2130838142;

	public static final int city_recife = 2130837817;

	public static final int city_belo_horizonte = 2130837809;

	public static final int city_curitiba = 2130837812;

	public static final int city_porto_alegre = 2130837816;

	public static final int city_brasilia = 2130837810;

	public static final int city_salvador = 2130837819;

	public static final int city_fortaleza = 2130837813;

	public static final int logo_viator = 2130838147;

	public static final int logo_embratur = 2130838138;

	/**
	 * The nine ico_center_ball_ entries are consecutive, with ico_center_ball_n = 2130837961 + n,
	 * so ball_5 is 2130837966. ico_car holds 2130837961 just below them and ico_checkin holds
	 * 2130837971 just above.
	 */
	public static final int ico_center_ball_1 = 2130837962;

	public static final int ico_center_ball_2 = 2130837963;

	public static final int ico_center_ball_3 = 2130837964;

	public static final int ico_center_ball_4 = 2130837965;

	public static final int ico_center_ball_5 = 2130837966;

	public static final int ico_center_ball_6 = 2130837967;

	public static final int ico_center_ball_7 = 2130837968;

	public static final int ico_center_ball_8 = 2130837969;

	public static final int ico_center_ball_9 = 2130837970;

	public static final int city_sao_paulo = 2130837820;

	public static final int city_rio = 2130837818;

	/**
	 * Each plain ico_marker_ name is followed by its _ball form one higher. acommodation is
	 * 2130838009 and 2130838010, activity 2130838011 and 2130838012, favourite 2130838013 and
	 * 2130838014, nightlife 2130838015 and 2130838016, resturant 2130838018 and 2130838019.
	 * ico_marker_red (2130838017) and ico_marker_tour_ball (2130838020) have no partner.
	 */
	public static final int ico_marker_activity_ball = 2130838012;

	public static final int ico_marker_acommodation_ball = 2130838010;

	public static final int ico_marker_resturant_ball = 2130838019;

	public static final int ico_marker_nightlife_ball = 2130838016;

	/**
	 * The box_white_border_full names step by one: base 2130837640, _press 2130837641, _ticks
	 * 2130837642 and _ticks_press 2130837643, with box_white_small following at 2130837644.
	 */
	public static final int box_white_border_full_ticks = 2130837642;
	public static final int box_white_border_full_ticks_press = 2130837643;

	public static final int bt_top_bar_plus_button_selector = 2130837712;

	public static final int edit_big_bg_white_big_full = 2130837911;

	public static final int ic_location_gray = 2130837932;

	public static final int ico_marker_favourite_ball = 2130838014;

	public static final int bt_white_light_gray_selector = 2130837717;
	/**
	 * The vpi__ entries run from 2130838310 to 2130838316. tab_indicator comes first, then
	 * selected_focused, selected_holo and selected_pressed, then the three unselected forms in the
	 * same order. The unselected forms therefore equal their selected twins plus 3; for example,
	 * selected_holo is 2130838312 and unselected_holo is 2130838315.
	 */
	public static final int vpi__tab_selected_focused_holo = 2130838311;
	public static final int vpi__tab_unselected_focused_holo = 2130838314;
	public static final int vpi__tab_selected_holo = 2130838312;
	public static final int vpi__tab_selected_pressed_holo = 2130838313;
	public static final int vpi__tab_unselected_holo = 2130838315;
	public static final int vpi__tab_unselected_pressed_holo = 2130838316;
	public static final int vpi__tab_indicator = 2130838310;

	public static final int bt_numberpicker_selector = 2130837699;

	/**
	 * The ic_ names occupy 2130837926 to 2130837954, and the ico_ names start right after at
	 * 2130837955 with ico_ab_share. That is why ic_clock_gray (2130837929) and ico_clock
	 * (2130837973) lie so far apart: the underscore after ic sorts before o.
	 */
	public static final int ic_clock_gray = 2130837929;
	public static final int ico_clock = 2130837973;

	public static final int ico_calendar_gray = 2130837960;

	public static final int ico_money_sign = 2130838046;

	public static final int ico_money = 2130838045;

	/**
	 * The ico_tab_menu_ names come in blue and gray pairs with gray one above blue. around is
	 * 2130838089/90, attraction 2130838091/92, ballads 2130838093/94, favorite 2130838095/96,
	 * hotel 2130838097/98 and restaurant 2130838099/100.
	 */
	public static final int ico_tab_menu_attraction_blue = 2130838091;
	public static final int ico_tab_menu_attraction_gray = 2130838092;
	public static final int ico_tab_menu_hotel_blue = 2130838097;
	public static final int ico_tab_menu_hotel_gray = 2130838098;
	public static final int ico_tab_menu_restaurant_blue = 2130838099;
	public static final int ico_tab_menu_restaurant_gray = 2130838100;
	public static final int ico_tab_menu_ballads_blue = 2130838093;
	public static final int ico_tab_menu_ballads_gray = 2130838094;

	/**
	 * ico_people_gray (2130838054) and ico_person (2130838055) come first because peo sorts before
	 * per. Then ico_phone (2130838056) leads ico_phone_gray (2130838057) and ico_phone_useful
	 * (2130838058).
	 */
	public static final int ico_people_gray = 2130838054;
	public static final int ico_address_gray = 2130837956;
	public static final int ico_phone_gray = 2130838057;

	public static final int ico_phone = 2130838056;

	/**
	 * The ico_exp_bt_ names run in letter order from accommodation at 2130837982 to tours at
	 * 2130837989. activity is 2130837983, favorite 2130837985 and metro 2130837986.
	 * ico_exp_right_arrow_gray follows at 2130837990.
	 */
	public static final int ico_exp_bt_activity = 2130837983;
	public static final int ico_exp_bt_ballads = 2130837984;
	public static final int ico_exp_bt_restaurant = 2130837988;
	public static final int ico_exp_bt_tours = 2130837989;
	public static final int ico_exp_bt_accommodation = 2130837982;
	public static final int ico_exp_bt_metro = 2130837986;
	public static final int ico_exp_bt_place = 2130837987;
	public static final int ico_exp_right_arrow_gray = 2130837990;

	/**
	 * ico_checkin is 2130837971 and ico_checkin_off is one above it, with ico_clock next at
	 * 2130837973.
	 */
	public static final int ico_checkin = 2130837971;
	public static final int ico_checkin_off = 2130837972;

	/**
	 * The four ic_plusone_ sizes are consecutive in letter order: medium 2130837948, small
	 * 2130837949, standard 2130837950 and tall 2130837951. Only the medium form is declared here;
	 * the other three appear further down.
	 */
	public static final int ic_plusone_medium_off_client = 2130837948;
	public static final int box_white_border_full = 2130837640;
	public static final int ic_retry = 2130837952;

	/**
	 * The three edit_big_bg_ names are consecutive: gray_big_full 2130837909, gray_med_full
	 * 2130837910 and white_big_full 2130837911. edittext_white_bg_nine follows at 2130837912
	 * because the underscore after edit sorts before t.
	 */
	public static final int edit_big_bg_gray_big_full = 2130837909;
	public static final int bg_photo_perfil = 2130837629;

	/**
	 * filter_bar_bg and its pressed form take 2130837914 and 2130837915, and florianopolis follows
	 * at 2130837916.
	 */
	public static final int filter_bar_bg = 2130837914;
	public static final int filter_bar_bg_pressed = 2130837915;

	/**
	 * The ico_tordeno_ names take 2130838047 to 2130838050 in the order big, gen, global, gray.
	 * They sit between ico_money_sign (2130838046) and ico_night_life (2130838051), so look these
	 * up by number rather than by spelling.
	 */
	public static final int ico_tordeno_gray = 2130838050;
	public static final int ico_tordeno_global = 2130838049;
	/**
	 * The nat_v3_ entries close the same trailing block as the color_ entries. They run from
	 * nat_v3_blue_dark_tordeno_drawable at 2130838331 to nat_v3_widget_place_bg_selected at
	 * 2130838340, the largest value in the class. They follow name order, so
	 * nat_v3_drawer_bg_dark_gray (2130838332, declared much lower) falls between
	 * nat_v3_blue_dark_tordeno_drawable and nat_v3_drawer_bg_light_gray (2130838333).
	 */
	public static final int nat_v3_blue_dark_tordeno_drawable = 2130838331;
	/**
	 * Within the nat_v3_ group each pressed form sits one above its base. light_blue_tordeno is
	 * 2130838336 with its pressed form at 2130838337. drawer_bg_light_gray is 2130838333 with its
	 * pressed form at 2130838334. widget_button_face_default is 2130838338 with
	 * widget_button_face_pressed at 2130838339.
	 */
	public static final int nat_v3_light_blue_tordeno = 2130838336;
	public static final int nat_v3_light_blue_tordeno_pressed = 2130838337;
	public static final int nat_v3_drawer_bg_light_gray = 2130838333;
	public static final int nat_v3_drawer_title_tab_gray = 2130838335;
	public static final int nat_v3_drawer_bg_light_gray_pressed = 2130838334;
	public static final int nat_v3_widget_button_face_pressed = 2130838339;
	public static final int nat_v3_widget_button_face_default = 2130838338;
	public static final int ic_menu_options_pressed = 2130837942;
	/**
	 * The ico_menu_ names run from dest at 2130838022 to roadmaps_selector at 2130838037.
	 * guid_rio_selector (2130838023) precedes guide_rio (2130838024) because the underscore sorts
	 * before e. The roadmaps trio closes the group: roadmaps 2130838035, roadmaps_selected
	 * 2130838036 and roadmaps_selector 2130838037.
	 */
	public static final int ico_menu_roadmaps_selected = 2130838036;

	public static final int ico_menu_dest = 2130838022;

	public static final int ico_menu_guide_rio_selected = 2130838025;

	public static final int ico_menu_my_profile = 2130838026;

	public static final int ico_menu_my_profile_selected = 2130838027;

	public static final int ico_menu_guide_rio = 2130838024;

	public static final int ico_mini_cam = 2130838038;

	/**
	 * The ico_prof_ names are consecutive in letter order: favorites 2130838066, friends
	 * 2130838067, logoff 2130838068, places 2130838069, settings 2130838070 and trip_created
	 * 2130838071.
	 */
	public static final int ico_prof_places = 2130838069;
	public static final int ico_prof_friends = 2130838067;
	public static final int ico_prof_favorites = 2130838066;
	public static final int ico_prof_trip_created = 2130838071;
	public static final int ico_prof_settings = 2130838070;

	public static final int ico_minus_blue = 2130838044;

	public static final int ico_plus_blue = 2130838064;

	public static final int box_translucent_selector = 2130837639;
	public static final int ico_tab_menu_around_blue = 2130838089;
	public static final int ico_tab_menu_favorite_blue = 2130838095;
	public static final int ico_tab_menu_around_gray = 2130838090;
	public static final int ico_tab_menu_favorite_gray = 2130838096;
	public static final int border_photos = 2130837638;

	/**
	 * ico_heart (2130837999), ico_heart_trip (2130838000) and ico_heart_trip_filled (2130838001)
	 * step by one straight across the change from 2130837999 to 2130838000. ico_hospital follows
	 * at 2130838002.
	 */
	public static final int ico_heart_trip = 2130838000;
	public static final int ico_eye_blue = 2130837992;
	public static final int ico_photo_number = 2130838059;

	public static final int ico_mini_clock = 2130838039;
	public static final int ico_mini_location = 2130838040;
	public static final int ico_route = 2130838075;
	public static final int bg_trip_stage = 2130837632;
	public static final int text_bg_middle = 2130838230;
	public static final int miami = 2130838160;

	public static final int map_bottom_shadow = 2130838154;
	public static final int ico_free_time_blue = 2130837998;

	public static final int button_places_to_visit = 2130837771;

	public static final int button_places_around_me = 2130837770;

	public static final int ico_marker_red = 2130838017;

	public static final int bt_green_ok_selector = 2130837684;
	public static final int text_bg_bottom = 2130838229;
	public static final int text_bg_top = 2130838231;

	public static final int ico_marker_resturant = 2130838018;

	public static final int ico_marker_acommodation = 2130838009;
	public static final int ico_marker_activity = 2130838011;

	public static final int ico_marker_nightlife = 2130838015;

	public static final int ico_delete = 2130837977;
	public static final int bt_transp_bg_white_border = 2130837714;
	/**
	 * The six ico_menu_places_ selectors fill 2130838028 to 2130838033 in the letter order of
	 * their last word: accommodations, around, attraction, ballads, favorite, restaurants.
	 * ico_menu_profile_selector follows at 2130838034.
	 */
	public static final int ico_menu_places_restaurants_selector = 2130838033;
	public static final int ico_menu_places_attraction_selector = 2130838030;
	public static final int ico_menu_places_accommodations_selector = 2130838028;
	public static final int ico_menu_places_favorite_selector = 2130838032;
	public static final int ico_menu_places_around_selector = 2130838029;
	public static final int ico_menu_places_ballads_selector = 2130838031;
	public static final int ico_menu_profile_selector = 2130838034;

	public static final int ico_exp_bt_favorite = 2130837985;

	public static final int ico_filter_blue = 2130837997;
	public static final int ico_menu_guid_rio_selector = 2130838023;

	public static final int ico_hospital = 2130838002;
	public static final int ico_search_black = 2130838076;
	public static final int dark_photo_bg = 2130837906;
	public static final int checkbox_plus_custom_selector = 2130837804;
	public static final int details_divisor_vertical = 2130837907;
	public static final int ico_location_white = 2130838008;
	/**
	 * The ico_star_ names run empty 2130838082, full 2130838083, full_yellow 2130838084, part
	 * 2130838085 and white 2130838086.
	 */
	public static final int ico_star_empty = 2130838082;

	public static final int ico_star_full = 2130838083;
	public static final int ico_star_full_yellow = 2130838084;

	public static final int ico_star_white = 2130838086;

	public static final int ico_location_blue = 2130838006;

	public static final int ico_order_blue = 2130838053;

	public static final int ico_mini_location_light_blue = 2130838041;

	public static final int ico_mini_search_white = 2130838042;
	public static final int ico_marker_tour_ball = 2130838020;
	public static final int ico_user_class_blue = 2130838114;
	public static final int ico_phone_useful = 2130838058;
	public static final int ico_tordeno_big = 2130838047;
	public static final int button_white_border_selector = 2130837796;
	public static final int tuto_ilustration = 2130838302;
	public static final int tuto_bg_white = 2130838299;
	/**
	 * The three ic_low_star_ forms are consecutive: empty 2130837933, full 2130837934 and med
	 * 2130837935. ic_menu_attractions_white takes the next value, 2130837936.
	 */
	public static final int ic_low_star_empty = 2130837933;

	public static final int ic_low_star_full = 2130837934;

	public static final int ic_low_star_med = 2130837935;

	public static final int top_trip_bar_trans_bg = 2130838290;
	public static final int ic_right_arrow_big = 2130837953;

	/**
	 * bt_create_route_blue_top is 2130837674 and its pressed form is 2130837675.
	 * bt_create_trip_blue_top_selector follows at 2130837676 because route sorts before trip.
	 */
	public static final int bt_create_route_blue_top_pressed = 2130837675;
	public static final int bt_create_route_blue_top = 2130837674;

	/**
	 * The ico_comment_ names run gray 2130837974, selector 2130837975 and white 2130837976.
	 * ico_delete and the download forms continue at 2130837977 to 2130837979.
	 */
	public static final int ico_comment_white = 2130837976;
	public static final int ico_comment_gray = 2130837974;
	public static final int ico_download_white = 2130837979;

	public static final int bg_message_dialog = 2130837628;
	/**
	 * cities_item_selector_gray_dark (2130837807) is one below cities_item_selector_white_dark
	 * (2130837808), and the city_ group starts right after at 2130837809.
	 */
	public static final int cities_item_selector_white_dark = 2130837808;
	public static final int cities_item_selector_gray_dark = 2130837807;

	/**
	 * seek_bar_ball (2130838208) precedes seek_thumb_normal (2130838209) and seek_thumb_pressed
	 * (2130838210), and splash_bg_clean follows at 2130838211.
	 */
	public static final int seek_bar_ball = 2130838208;
	public static final int seek_thumb_normal = 2130838209;
	public static final int seek_thumb_pressed = 2130838210;

	/**
	 * ab_ico_destinations holds 2130837504, the smallest value in the class, so an entry's offset
	 * is its value minus this one. For example, ab_tordeno_white at 2130837506 has offset 2.
	 */
	public static final int ab_ico_destinations = 2130837504;
	public static final int ab_tordeno_white = 2130837506;
	public static final int actionbar_tabs_bg_normal = 2130837620;
	public static final int actionbar_tabs_bg_selected = 2130837621;
	public static final int back_arrow = 2130837623;
	public static final int bg_button_alert = 2130837626;
	public static final int bg_button_alert_press = 2130837627;
	public static final int blue_ball = 2130837633;
	public static final int blue_ball_check = 2130837634;
	public static final int blue_box_big = 2130837635;
	public static final int blue_right_top = 2130837636;
	public static final int box_white_border_full_press = 2130837641;
	public static final int box_white_small = 2130837644;
	public static final int box_widget_plan_route_selector = 2130837645;
	public static final int bt_activity_close = 2130837647;
	public static final int bt_add_attraction_selector = 2130837650;
	public static final int bt_add_pink = 2130837651;
	public static final int bt_blue_light_border_selector = 2130837655;
	public static final int bt_blue_light_full = 2130837656;
	public static final int bt_blue_tordeno_dark_selector = 2130837659;
	public static final int bt_blue_tordeno_selector = 2130837660;
	/**
	 * The bt_blue_part_ names take 2130837661 to 2130837663 in the order center, left, right. Each
	 * unselected form equals its selected twin plus 3; for example, bt_blue_unselected_part_left
	 * is 2130837665.
	 */
	public static final int bt_blue_part_center = 2130837661;
	public static final int bt_blue_part_left = 2130837662;
	public static final int bt_blue_part_right = 2130837663;
	public static final int bt_blue_unselected_part_center = 2130837664;
	public static final int bt_blue_unselected_part_left = 2130837665;
	public static final int bt_blue_unselected_part_right = 2130837666;
	/**
	 * Each bt_cities_ colour has three consecutive values in the order base, pressed, selector.
	 * blue takes 2130837668 to 2130837670 and transparent takes 2130837671 to 2130837673, so each
	 * transparent value equals its blue twin plus 3.
	 */
	public static final int bt_cities_blue = 2130837668;
	public static final int bt_cities_blue_pressed = 2130837669;
	public static final int bt_cities_blue_selector = 2130837670;
	public static final int bt_cities_transparent = 2130837671;
	public static final int bt_cities_transparent_pressed = 2130837672;
	public static final int bt_cities_transparent_selector = 2130837673;
	public static final int bt_gray_cancel_selector = 2130837678;
	public static final int bt_gray_dark_selector = 2130837679;
	public static final int bt_gray_full = 2130837680;
	/**
	 * bt_gray_tordeno_selector (2130837682) is one below bt_gray_see_all (2130837683). In the same
	 * way, bt_blue_tordeno_selector (2130837660) is one below bt_blue_part_center (2130837661). A
	 * name containing tordeno does not take the place its letters would give, so find it by
	 * number.
	 */
	public static final int bt_gray_tordeno_selector = 2130837682;
	public static final int bt_gray_see_all = 2130837683;
	public static final int bt_home_see_all_selector = 2130837685;
	public static final int bt_like = 2130837686;
	public static final int bt_like_pressed = 2130837687;
	public static final int bt_login_transp_press = 2130837689;
	public static final int bt_loguin_cad_transp_press = 2130837691;
	public static final int bt_map_down = 2130837693;
	public static final int bt_map_up = 2130837694;
	public static final int bt_minus_trip_filter_selected = 2130837697;
	public static final int bt_minus_trip_filter_selector = 2130837698;
	public static final int bt_oauth_signup_transp_press = 2130837701;
	public static final int bt_oauth_signup_transp_selector = 2130837702;
	public static final int bt_plus_trip_filter_selector = 2130837707;
	public static final int btn_moreinfo = 2130837718;
	public static final int button_back_black = 2130837720;
	public static final int button_back_black_pressed = 2130837721;
	public static final int button_ballads = 2130837722;
	public static final int button_bar_filter = 2130837723;
	public static final int button_bar_filter_selected = 2130837724;
	public static final int button_blue_border_pixel = 2130837725;
	public static final int button_blue_left = 2130837726;
	/**
	 * button_blue_tordeno (2130837727) sits between button_blue_left (2130837726) and
	 * button_blue_right (2130837728), another entry whose place does not follow plain letter
	 * order.
	 */
	public static final int button_blue_tordeno = 2130837727;
	public static final int button_blue_right = 2130837728;
	public static final int button_church = 2130837729;
	public static final int button_city_tours = 2130837730;
	public static final int button_cup_downloads = 2130837731;
	/**
	 * The seven button_cup_ names are consecutive from downloads at 2130837731 to table at
	 * 2130837737. location is 2130837733, police 2130837734 and stadium 2130837736.
	 */
	public static final int button_cup_getting_there = 2130837732;
	public static final int button_cup_location = 2130837733;
	public static final int button_cup_police = 2130837734;
	public static final int button_cup_question = 2130837735;
	public static final int button_cup_stadium = 2130837736;
	public static final int button_cup_table = 2130837737;
	public static final int button_cyan_arrow = 2130837738;
	public static final int button_dark_gray_full = 2130837739;
	public static final int button_details_dark = 2130837740;
	public static final int button_details_how_to_get = 2130837741;
	public static final int button_details_light = 2130837742;
	public static final int button_details_phone = 2130837743;
	public static final int button_facebook = 2130837745;
	public static final int button_facebook_pressed = 2130837746;
	public static final int button_facebook_selector = 2130837747;
	public static final int button_filter_bar_selector = 2130837748;
	public static final int button_filter_green_no_shadow = 2130837749;
	public static final int button_filter_green_no_shadow_pressed = 2130837750;
	public static final int button_gray = 2130837751;
	public static final int button_gray_bold_perfil = 2130837752;
	public static final int button_gray_cancel = 2130837753;
	public static final int button_gray_cancel_pressed = 2130837754;
	public static final int button_gray_perfil = 2130837755;
	public static final int button_gray_pressed = 2130837756;
	public static final int button_green_ok = 2130837758;
	public static final int button_green_ok_pressed = 2130837759;
	public static final int button_hotels = 2130837760;
	public static final int button_how_to_get = 2130837761;
	public static final int button_interrogation = 2130837762;
	/**
	 * Each arrow button has three consecutive values in the order base, clicked, top_selector.
	 * button_left_arrow takes 2130837763 to 2130837765 and button_right_arrow takes 2130837777 to
	 * 2130837779.
	 */
	public static final int button_left_arrow = 2130837763;
	public static final int button_left_arrow_clicked = 2130837764;
	public static final int button_left_arrow_top_selector = 2130837765;
	public static final int button_list_minus = 2130837766;
	public static final int button_list_plus = 2130837767;
	public static final int button_list_plus_clicked = 2130837768;
	public static final int button_list_plus_selector = 2130837769;
	public static final int button_profile_top_white_pressed = 2130837773;
	public static final int button_red = 2130837774;
	public static final int button_red_arrow = 2130837775;
	public static final int button_restaurants = 2130837776;
	public static final int button_right_arrow = 2130837777;
	public static final int button_right_arrow_clicked = 2130837778;
	public static final int button_right_arrow_top_selector = 2130837779;
	public static final int button_services = 2130837780;
	public static final int button_text_color_gray_to_white_selector = 2130837781;
	public static final int button_text_color_white_selector = 2130837782;
	public static final int button_text_link_details_selector = 2130837783;
	/**
	 * The button_toggle_ selectors run from adventure at 2130837784 to tag_blue at 2130837790 in
	 * letter order. button_total_perfil_selector follows at 2130837791.
	 */
	public static final int button_toggle_adventure_selector = 2130837784;
	public static final int button_toggle_cultural_selector = 2130837785;
	public static final int button_toggle_family_selector = 2130837786;
	public static final int button_toggle_just_relax_selector = 2130837787;
	public static final int button_toggle_popular_selector = 2130837788;
	public static final int button_toggle_romantic_selector = 2130837789;
	public static final int button_toggle_tag_blue_selector = 2130837790;
	public static final int button_total_perfil_selector = 2130837791;
	public static final int button_trip_brown = 2130837793;
	public static final int button_trip_purple = 2130837794;
	public static final int button_white_border_pixel = 2130837795;
	public static final int buttons_explore_text_color_selector = 2130837797;
	public static final int buttons_white_blue_color_selector = 2130837798;
	public static final int calendar_bg_selector = 2130837799;
	public static final int check = 2130837800;
	public static final int checked = 2130837806;
	public static final int city_cuiaba = 2130837811;
	public static final int city_manaus = 2130837814;
	/**
	 * color_blue_nativvo is offset 817 from 2130837504, which is 0x331. That makes it 0x7F020331,
	 * the first value after widget_trip_home_bg at 0x7F020330.
	 */
	public static final int color_blue_nativvo = 2130838321;
	public static final int color_draw_gray = 2130838325;
	public static final int color_transparent = 2130838329;
	/**
	 * Although its name starts with com_facebook_, this value (2130838330) sits in the trailing
	 * block between color_transparent (2130838329) and nat_v3_blue_dark_tordeno_drawable
	 * (2130838331). It is not in the com_facebook_ run of 2130837821 to 2130837867, so the name
	 * prefix does not predict the value range.
	 */
	public static final int com_facebook_picker_default_separator_color = 2130838330;
	public static final int curitiba = 2130837895;
	public static final int custom_progress_horizontal = 2130837896;
	/**
	 * The custom_tab_indicator names run from 2130837897 to 2130837905. The base comes first, then
	 * divider and focused, then selected with its focused and pressed forms, then unselected with
	 * the same two. So unselected_pressed (2130837905) equals selected_pressed (2130837902) plus
	 * 3.
	 */
	public static final int custom_tab_indicator = 2130837897;
	public static final int custom_tab_indicator_divider = 2130837898;
	public static final int custom_tab_indicator_focused = 2130837899;
	public static final int custom_tab_indicator_selected = 2130837900;
	public static final int custom_tab_indicator_selected_focused = 2130837901;
	public static final int custom_tab_indicator_selected_pressed = 2130837902;
	public static final int custom_tab_indicator_unselected = 2130837903;
	public static final int custom_tab_indicator_unselected_focused = 2130837904;
	public static final int custom_tab_indicator_unselected_pressed = 2130837905;
	public static final int drawer_item_selector = 2130837908;
	public static final int edit_big_bg_gray_med_full = 2130837910;
	public static final int edittext_white_bg_nine = 2130837912;
	public static final int edittext_white_bg_t_full = 2130837913;
	/**
	 * florianopolis, fortaleza and foz are consecutive at 2130837916 to 2130837918, and
	 * gray_bg_alpha follows at 2130837919.
	 */
	public static final int florianopolis = 2130837916;
	public static final int fortaleza = 2130837917;
	public static final int foz = 2130837918;
	public static final int home_photo_alpha_dark_green = 2130837921;
	public static final int home_place_item_bg = 2130837922;
	public static final int home_place_item_bg_att = 2130837923;
	public static final int home_place_item_bg_att_bottom = 2130837924;
	public static final int hotel_demo = 2130837925;
	public static final int ic_add_place = 2130837928;
	public static final int ic_plusone_small_off_client = 2130837949;
	public static final int ic_plusone_standard_off_client = 2130837950;
	public static final int ic_plusone_tall_off_client = 2130837951;
	public static final int ic_undobar_undo = 2130837954;
	public static final int ico_airplane = 2130837957;
	public static final int ico_analyzing = 2130837958;
	public static final int ico_bus = 2130837959;
	public static final int ico_comment_selector = 2130837975;
	public static final int ico_download_blue = 2130837978;
	public static final int ico_drag = 2130837980;
	public static final int ico_drag_two = 2130837981;
	public static final int ico_expert = 2130837991;
	public static final int ico_favorite = 2130837993;
	public static final int ico_favorite_filled = 2130837994;
	public static final int ico_favorite_heart = 2130837995;
	public static final int ico_favorite_selected = 2130837996;
	public static final int ico_heart = 2130837999;
	public static final int ico_heart_trip_filled = 2130838001;
	public static final int ico_load_route = 2130838003;
	public static final int ico_local = 2130838004;
	public static final int ico_location_big_gray = 2130838005;
	public static final int ico_marker_favourite = 2130838013;
	public static final int ico_measure = 2130838021;
	public static final int ico_menu_roadmaps = 2130838035;
	public static final int ico_menu_roadmaps_selector = 2130838037;
	public static final int ico_tordeno_gen = 2130838048;
	public static final int ico_night_life = 2130838051;
	public static final int ico_pin = 2130838060;
	public static final int ico_place_blue = 2130838061;
	public static final int ico_plane_blue = 2130838062;
	public static final int ico_plus_gray = 2130838065;
	public static final int ico_prof_logoff = 2130838068;
	public static final int ico_restaurant_blue = 2130838073;
	public static final int ico_search_blue = 2130838077;
	public static final int ico_search_white = 2130838078;
	public static final int ico_services = 2130838079;
	public static final int ico_share = 2130838080;
	public static final int ico_star_part = 2130838085;
	public static final int ico_subway = 2130838087;
	public static final int ico_suggest_gray = 2130838088;
	/**
	 * The ico_trip_ names come in pairs with _checked one above the base. adventure is
	 * 2130838102/03, cultural 2130838104/05, family 2130838106/07, just_relax 2130838108/09,
	 * popular 2130838110/11 and romantic 2130838112/13.
	 */
	public static final int ico_trip_adventure = 2130838102;
	public static final int ico_trip_adventure_checked = 2130838103;
	public static final int ico_trip_cultural = 2130838104;
	public static final int ico_trip_cultural_checked = 2130838105;
	public static final int ico_trip_family = 2130838106;
	public static final int ico_trip_family_checked = 2130838107;
	public static final int ico_trip_just_relax = 2130838108;
	public static final int ico_trip_just_relax_checked = 2130838109;
	public static final int ico_trip_popular = 2130838110;
	public static final int ico_trip_popular_checked = 2130838111;
	public static final int ico_trip_romantic = 2130838112;
	public static final int ico_trip_romantic_checked = 2130838113;
	/**
	 * las_vegas (2130838116) and lisboa (2130838117) precede the list_ names, which run from
	 * list_disabled at 2130838118 to list_selector_background_transition at 2130838127.
	 */
	public static final int las_vegas = 2130838116;
	public static final int lisboa = 2130838117;
	public static final int list_disabled = 2130838118;
	public static final int list_focused = 2130838119;
	public static final int list_longpressed = 2130838120;
	public static final int list_order_place_item_selector = 2130838121;
	public static final int list_order_place_item_selector_no_tick = 2130838122;
	public static final int list_order_place_item_selector_ticks = 2130838123;
	public static final int list_places_item_selector = 2130838124;
	public static final int list_pressed = 2130838125;
	public static final int list_selector = 2130838126;
	public static final int list_selector_background_transition = 2130838127;
	public static final int login_top_trans_rect = 2130838135;
	public static final int logo_fellowtrip = 2130838139;
	public static final int logo_foursquare = 2130838140;
	public static final int logo_google = 2130838141;
	public static final int logo_tordeno_dots = 2130838144;
	public static final int logo_riotur = 2130838145;
	public static final int logo_wikipedia = 2130838148;
	public static final int londres = 2130838149;
	public static final int low_green_number_bg = 2130838151;
	public static final int manaus = 2130838153;
	public static final int menu_ab_bg = 2130838156;
	public static final int menu_bg_alpha = 2130838157;
	public static final int menu_selected_bg = 2130838159;
	public static final int mini_map_pin = 2130838161;
	public static final int moreinfo_arrow = 2130838162;
	public static final int moreinfo_arrow_pressed = 2130838163;
	public static final int nat_v3_drawer_bg_dark_gray = 2130838332;
	/**
	 * At 2130838340, the int room left above this value is 2147483647 - 2130838340 = 16645307, so
	 * values in this range are far from overflowing an int.
	 */
	public static final int nat_v3_widget_place_bg_selected = 2130838340;
	/**
	 * natal shares its first three letters with the nat_v3_ names but sits at 2130838164, between
	 * moreinfo_arrow_pressed (2130838163) and newyork (2130838165), well below the nat_v3_ values
	 * starting at 2130838331.
	 */
	public static final int natal = 2130838164;
	public static final int no_image_home = 2130838166;
	public static final int no_image_home_big = 2130838167;
	public static final int no_image_square = 2130838168;
	public static final int not_available_accommodation = 2130838170;
	public static final int not_available_activity = 2130838171;
	public static final int not_available_attraction = 2130838172;
	public static final int not_available_restaurant = 2130838173;
	/**
	 * Digits sort before the underscore, so photo1 to photo4 (2130838175 to 2130838178) come ahead
	 * of photo_frame (2130838179). photo_molde and the two photo_rio_teste forms follow at
	 * 2130838180 to 2130838182.
	 */
	public static final int photo1 = 2130838175;
	public static final int photo2 = 2130838176;
	public static final int photo3 = 2130838177;
	public static final int photo4 = 2130838178;
	public static final int photo_frame = 2130838179;
	public static final int photo_rio_teste_big = 2130838181;
	public static final int photo_rio_teste_med = 2130838182;
	public static final int picker_rounded_bg = 2130838183;
	public static final int placedetails_top_degrade_alpha = 2130838184;
	public static final int portoalegre = 2130838185;
	public static final int powered_by_google_dark = 2130838186;
	public static final int powered_by_google_light = 2130838187;
	public static final int recife = 2130838188;
	public static final int right_arrow_blue = 2130838189;
	public static final int right_arrow_gray = 2130838190;
	public static final int right_arrow_gray_dark = 2130838191;
	public static final int right_arrow_gray_two = 2130838192;
	public static final int right_arrow_white = 2130838193;
	public static final int right_arrow_white_thin = 2130838194;
	public static final int rio_top = 2130838198;
	public static final int route_paceholder = 2130838200;
	public static final int route_widget_bg_full = 2130838201;
	public static final int route_widget_bg_full_selected = 2130838202;
	public static final int search_close_white = 2130838206;
	public static final int search_text_bg = 2130838207;
	public static final int splash_bg_clean = 2130838211;
	public static final int star_green_full = 2130838212;
	public static final int star_green_mid = 2130838213;
	public static final int star_white_big_empty = 2130838214;
	public static final int star_white_big_full = 2130838215;
	public static final int star_white_big_part = 2130838216;
	/**
	 * The step_marker_ names follow star_white_big_part (2130838216), so step_marker_n =
	 * 2130838216 + n; for example, step_marker_3 is 2130838219.
	 */
	public static final int step_marker_1 = 2130838217;
	public static final int step_marker_2 = 2130838218;
	public static final int step_marker_3 = 2130838219;
	public static final int tab_custom_selector = 2130838220;
	public static final int tab_custom_selector_selected = 2130838221;
	public static final int tab_gray_blue_text_selector = 2130838222;
	public static final int tag_blue_bg = 2130838223;
	public static final int tag_color_selector = 2130838224;
	public static final int tag_gray = 2130838225;
	public static final int tag_white_bg = 2130838227;
	public static final int terms_link_color_selector = 2130838228;
	public static final int toast_frame_holo = 2130838232;
	public static final int toast_frame_holo_button = 2130838233;
	public static final int toast_frame_holo_button_pressed = 2130838234;
	/**
	 * Most toggle_ names come in triples of base, _checked and _selector. toggle_adventure takes
	 * 2130838235 to 2130838237 and toggle_italian takes 2130838250 to 2130838252.
	 * toggle_like_selector (2130838253) and toggle_unlike_selector (2130838278) take single slots.
	 */
	public static final int toggle_adventure = 2130838235;
	public static final int toggle_adventure_checked = 2130838236;
	public static final int toggle_adventure_selector = 2130838237;
	public static final int toggle_cultural = 2130838238;
	public static final int toggle_cultural_checked = 2130838239;
	public static final int toggle_cultural_selector = 2130838240;
	public static final int toggle_family = 2130838241;
	public static final int toggle_family_checked = 2130838242;
	public static final int toggle_family_selector = 2130838243;
	public static final int toggle_fastfood = 2130838244;
	public static final int toggle_fastfood_checked = 2130838245;
	public static final int toggle_fastfood_selector = 2130838246;
	public static final int toggle_friends = 2130838247;
	public static final int toggle_friends_checked = 2130838248;
	public static final int toggle_friends_selector = 2130838249;
	public static final int toggle_italian = 2130838250;
	public static final int toggle_italian_checked = 2130838251;
	public static final int toggle_italian_selector = 2130838252;
	public static final int toggle_like_selector = 2130838253;
	public static final int toggle_meats = 2130838254;
	public static final int toggle_meats_checked = 2130838255;
	public static final int toggle_meats_selector = 2130838256;
	public static final int toggle_oriental = 2130838257;
	public static final int toggle_oriental_checked = 2130838258;
	public static final int toggle_oriental_selector = 2130838259;
	public static final int toggle_refined = 2130838260;
	public static final int toggle_refined_checked = 2130838261;
	public static final int toggle_refined_selector = 2130838262;
	public static final int toggle_romantic = 2130838263;
	public static final int toggle_romantic_checked = 2130838264;
	public static final int toggle_romantic_selector = 2130838265;
	public static final int toggle_salads = 2130838266;
	public static final int toggle_salads_checked = 2130838267;
	public static final int toggle_salads_selector = 2130838268;
	public static final int toggle_seafood = 2130838269;
	public static final int toggle_seafood_checked = 2130838270;
	public static final int toggle_seafood_selector = 2130838271;
	public static final int toggle_shopping = 2130838272;
	public static final int toggle_shopping_checked = 2130838273;
	public static final int toggle_shopping_selector = 2130838274;
	public static final int toggle_tourist = 2130838275;
	public static final int toggle_tourist_checked = 2130838276;
	public static final int toggle_tourist_selector = 2130838277;
	public static final int toggle_unlike_selector = 2130838278;
	public static final int top_balloon = 2130838280;
	public static final int top_button_delete = 2130838285;
	public static final int top_button_plus_pressed = 2130838288;
	public static final int top_details_gradient = 2130838289;
	/**
	 * trip_generating_checks1 and checks2 take 2130838291 and 2130838292. The trip_ico_ times
	 * follow in letter order: afternoon 2130838293, morning 2130838294 and night 2130838295.
	 */
	public static final int trip_generating_checks1 = 2130838291;
	public static final int trip_generating_checks2 = 2130838292;
	public static final int trip_ico_afternoon = 2130838293;
	public static final int trip_ico_morning = 2130838294;
	public static final int trip_ico_night = 2130838295;
	public static final int trip_item_gray_bg = 2130838296;
	public static final int trip_tag_blue = 2130838297;
	public static final int trip_tag_pink = 2130838298;
	public static final int tuto_bg_white_two = 2130838300;
	public static final int tuto_bt_blue = 2130838301;
	/**
	 * The undobar names run undobar 2130838303, background 2130838304, button 2130838305, its
	 * focused and pressed forms 2130838306 and 2130838307, and divider 2130838308.
	 */
	public static final int undobar = 2130838303;
	public static final int undobar_background = 2130838304;
	public static final int undobar_button = 2130838305;
	public static final int undobar_button_focused = 2130838306;
	public static final int undobar_button_pressed = 2130838307;
	public static final int undobar_divider = 2130838308;
	public static final int user_demo = 2130838309;
	public static final int white_box_step = 2130838318;
	public static final int widget_button_dialog_selector = 2130838319;
	/**
	 * widget_trip_home_bg, at 2130838320 (offset 816), is the highest value outside the trailing
	 * color_, com_facebook_picker_default_separator_color and nat_v3_ block, which begins one
	 * above it at 2130838321.
	 */
	public static final int widget_trip_home_bg = 2130838320;
}
