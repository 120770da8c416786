/*
 * Holds one fixed int identifier per layout name as public static final constants, with no methods
 * or mutable state. All 164 values have the upper half 0x7f03. Unlike the color table, the values
 * rise strictly in declaration order, from 0x7f030000 on the first field to 0x7f0300a4 on the
 * last. Since the fields are also in name order, sorting by name and sorting by value give the
 * same sequence. The second byte is 0x03 here and 0x07 in ColorResources, so no layout identifier
 * can equal a color identifier.
 */
package com.tordeno;

/**
 * Final, with only static members, so the values are read straight from the class and no instance
 * is needed.
 */
public final class LayoutResources {
    /**
     * Each field is a compile-time constant, so its value is copied into every reading class at
     * compile time. Changing a number here reaches a caller only after that caller is rebuilt. The
     * constants can also be used as switch case labels. The top byte 0x7f keeps every value a
     * positive int.
     */
    public static final int abs__action_bar_home=0x7f030000;
    public static final int abs__action_bar_tab=0x7f030001;
    public static final int abs__action_bar_tab_bar_view=0x7f030002;
    public static final int abs__action_bar_title_item=0x7f030003;
    public static final int abs__action_menu_item_layout=0x7f030004;
    public static final int abs__action_menu_layout=0x7f030005;
    public static final int abs__action_mode_bar=0x7f030006;
    public static final int abs__action_mode_close_item=0x7f030007;
    public static final int abs__activity_chooser_view=0x7f030008;
    public static final int abs__activity_chooser_view_list_item=0x7f030009;
    public static final int abs__dialog_title_holo=0x7f03000a;
    public static final int abs__list_menu_item_checkbox=0x7f03000b;
    public static final int abs__list_menu_item_icon=0x7f03000c;
    public static final int abs__list_menu_item_layout=0x7f03000d;
    public static final int abs__list_menu_item_radio=0x7f03000e;
    public static final int abs__popup_menu_item_layout=0x7f03000f;
    public static final int abs__screen_action_bar=0x7f030010;
    public static final int abs__screen_action_bar_overlay=0x7f030011;
    public static final int abs__screen_simple=0x7f030012;
    public static final int abs__screen_simple_overlay_action_mode=0x7f030013;
    public static final int abs__search_dropdown_item_icons_2line=0x7f030014;
    public static final int abs__search_view=0x7f030015;
    public static final int abs__simple_dropdown_hint=0x7f030016;
    /**
     * This takes 0x0017, one past the last abs__ field at 0x0016. It sorts ahead of the activity_
     * names because the underscore after "act" comes before the letter 'i'.
     */
    public static final int act_generic_frag_container=0x7f030017;
    public static final int activity_add_new_place_act=0x7f030018;
    public static final int activity_calendar_picker=0x7f030019;
    public static final int activity_cities_intro=0x7f03001a;
    public static final int activity_cities_list=0x7f03001b;
    public static final int activity_details_webview=0x7f03001c;
    public static final int activity_dialog=0x7f03001d;
    public static final int activity_dialog_update=0x7f03001e;
    public static final int activity_explore_services_webview_frag=0x7f03001f;
    public static final int activity_filter_list=0x7f030020;
    public static final int activity_filter_list_hotel_v3=0x7f030021;
    public static final int activity_filter_list_trip_listview_v3=0x7f030022;
    public static final int activity_filter_list_v3=0x7f030023;
    public static final int activity_friends_list=0x7f030024;
    public static final int activity_home_tabs=0x7f030025;
    public static final int activity_image_view=0x7f030026;
    public static final int activity_jmjlinks_list=0x7f030027;
    public static final int activity_load_trip_list=0x7f030028;
    public static final int activity_login_auth=0x7f030029;
    public static final int activity_login_email_form=0x7f03002a;
    public static final int activity_login_home=0x7f03002b;
    public static final int activity_login_separete=0x7f03002c;
    public static final int activity_login_terms=0x7f03002d;
    public static final int activity_main=0x7f03002e;
    public static final int activity_open_street_maps=0x7f030030;
    public static final int activity_order_list=0x7f030031;
    public static final int activity_places_details=0x7f030032;
    public static final int activity_places_details_v3=0x7f030033;
    public static final int activity_places_list=0x7f030034;
    public static final int activity_places_list_act_frag=0x7f030035;
    public static final int activity_places_list_selection_act=0x7f030036;
    public static final int activity_places_list_selection_act2=0x7f030037;
    public static final int activity_places_map=0x7f030038;
    public static final int activity_places_map_alter_routes=0x7f030039;
    public static final int activity_places_photo_big_size=0x7f03003a;
    /**
     * In name order, "gall_grid" sorts before "gallery" because an underscore comes before 'e'. So
     * this field takes 0x003b, one below activity_places_photo_gallery at 0x003c.
     */
    public static final int activity_places_photo_gall_grid_big_size=0x7f03003b;
    public static final int activity_places_photo_gallery=0x7f03003c;
    public static final int activity_places_photo_gallery_fellow=0x7f03003d;
    public static final int activity_places_photo_gallery_grid=0x7f03003e;
    public static final int activity_preferences_step=0x7f03003f;
    public static final int activity_profile_home=0x7f030040;
    public static final int activity_site_webview=0x7f030041;
    public static final int activity_splash=0x7f030042;
    public static final int activity_trip_list=0x7f030043;
    public static final int activity_trip_list_v3=0x7f030044;
    public static final int activity_trips_stage_one=0x7f030045;
    public static final int activity_trips_stage_one_v3=0x7f030046;
    public static final int activity_trips_stage_two=0x7f030047;
    public static final int activity_tuto=0x7f030048;
    /**
     * This sits at 0x0049, between activity_tuto at 0x0048 and the com_facebook_ group. That group
     * runs from 0x004a to 0x0058, fifteen fields in all.
     */
    public static final int bonuspack_bubble=0x7f030049;
    public static final int com_facebook_friendpickerfragment=0x7f03004a;
    public static final int com_facebook_login_activity_layout=0x7f03004b;
    public static final int com_facebook_picker_activity_circle_row=0x7f03004c;
    public static final int com_facebook_picker_checkbox=0x7f03004d;
    public static final int com_facebook_picker_image=0x7f03004e;
    public static final int com_facebook_picker_list_row=0x7f03004f;
    public static final int com_facebook_picker_list_section_header=0x7f030050;
    public static final int com_facebook_picker_search_box=0x7f030051;
    public static final int com_facebook_picker_title_bar=0x7f030052;
    public static final int com_facebook_picker_title_bar_stub=0x7f030053;
    public static final int com_facebook_placepickerfragment=0x7f030054;
    public static final int com_facebook_placepickerfragment_list_row=0x7f030055;
    public static final int com_facebook_search_bar_layout=0x7f030056;
    public static final int com_facebook_tooltip_bubble=0x7f030057;
    public static final int com_facebook_usersettingsfragment=0x7f030058;
    public static final int custom_tab_view=0x7f030059;
    /**
     * The six dialog_ fields take 0x005a through 0x005f in order. They are followed by the two
     * exp_listview_ fields at 0x0060 and 0x0061.
     */
    public static final int dialog_creating_trip=0x7f03005a;
    public static final int dialog_datepicker=0x7f03005b;
    public static final int dialog_datepicker_custom=0x7f03005c;
    public static final int dialog_edit_name=0x7f03005d;
    public static final int dialog_numberpicker=0x7f03005e;
    public static final int dialog_tuto_tip=0x7f03005f;
    public static final int exp_listview_group=0x7f030060;
    public static final int exp_listview_item=0x7f030061;
    /**
     * The frag_ fields run from 0x0062 to 0x0071. fragment_create follows at 0x0072 because the
     * underscore in "frag_" sorts before the 'm' in "fragm".
     */
    public static final int frag_add_new_place_step_1=0x7f030062;
    public static final int frag_add_new_place_step_2=0x7f030063;
    public static final int frag_explore_home=0x7f030064;
    public static final int frag_explore_services_webview=0x7f030065;
    public static final int frag_home=0x7f030066;
    public static final int frag_horiz_top_places=0x7f030067;
    public static final int frag_horiz_top_places_attraction_item=0x7f030068;
    public static final int frag_horiz_top_places_best_trip_item=0x7f030069;
    public static final int frag_horiz_top_places_item=0x7f03006a;
    public static final int frag_people_comments_list=0x7f03006b;
    public static final int frag_preferences_step_1=0x7f03006c;
    public static final int frag_preferences_step_2=0x7f03006d;
    public static final int frag_preferences_step_3=0x7f03006e;
    public static final int frag_profile_v3=0x7f03006f;
    public static final int frag_trip_listview=0x7f030070;
    public static final int frag_trips_home=0x7f030071;
    public static final int fragment_create=0x7f030072;
    /**
     * month, nav_drawer_*, sherlock_spinner_*, simple_circles, slide_fragment_top_circles,
     * spinner_item, teste, undobar and week lie between the fragment and widget runs, at 0x0073
     * through 0x007d. Values here are placed by name alone, not by kind of layout.
     */
    public static final int month=0x7f030073;
    public static final int nav_drawer_item_row=0x7f030074;
    public static final int nav_drawer_layout=0x7f030075;
    public static final int sherlock_spinner_dropdown_item=0x7f030076;
    public static final int sherlock_spinner_item=0x7f030077;
    public static final int simple_circles=0x7f030078;
    public static final int slide_fragment_top_circles=0x7f030079;
    public static final int spinner_item=0x7f03007a;
    public static final int teste=0x7f03007b;
    public static final int undobar=0x7f03007c;
    public static final int week=0x7f03007d;
    /**
     * The widget_ fields form the final run from 0x007e to 0x00a4, thirty-nine fields in all.
     */
    public static final int widget_cities_list_grid_row=0x7f03007e;
    public static final int widget_download_file=0x7f03007f;
    public static final int widget_edit_email=0x7f030080;
    public static final int widget_edit_trip_name=0x7f030081;
    public static final int widget_empty_list_msg=0x7f030082;
    public static final int widget_filter_v3_item=0x7f030083;
    public static final int widget_gallery_grid_row=0x7f030084;
    public static final int widget_linear_filter_bar_v3=0x7f030085;
    public static final int widget_linear_photos=0x7f030086;
    public static final int widget_linear_stars=0x7f030087;
    public static final int widget_linear_top_bar_arrows=0x7f030088;
    public static final int widget_list_item_alter_route=0x7f030089;
    public static final int widget_list_item_days_top=0x7f03008a;
    public static final int widget_list_item_filter=0x7f03008b;
    public static final int widget_list_item_frag_profile=0x7f03008c;
    public static final int widget_list_item_friendlist=0x7f03008d;
    public static final int widget_list_item_jmj_link=0x7f03008e;
    public static final int widget_list_item_load_trip=0x7f03008f;
    public static final int widget_list_item_people_comments=0x7f030090;
    public static final int widget_list_item_places=0x7f030091;
    public static final int widget_list_item_trip=0x7f030092;
    /**
     * This takes 0x0093, between widget_list_item_trip at 0x0092 and
     * widget_list_item_trip_listview at 0x0094, because '2' sorts before 'l'.
     */
    public static final int widget_list_item_trip_2=0x7f030093;
    public static final int widget_list_item_trip_listview=0x7f030094;
    public static final int widget_list_item_trip_v3=0x7f030095;
    public static final int widget_mark_number_overlay=0x7f030096;
    public static final int widget_mark_number_overlay_v3=0x7f030097;
    public static final int widget_menu_destinations=0x7f030098;
    public static final int widget_number_picker=0x7f030099;
    public static final int widget_plan_route=0x7f03009a;
    public static final int widget_price_details_bar=0x7f03009b;
    public static final int widget_profile_food_that_like_item=0x7f03009c;
    public static final int widget_profile_what_like_to_do_item=0x7f03009d;
    public static final int widget_public_transport_info=0x7f03009e;
    public static final int widget_public_transport_vehicle=0x7f03009f;
    public static final int widget_stars_big=0x7f0300a0;
    public static final int widget_stars_small=0x7f0300a1;
    public static final int widget_tab_item=0x7f0300a2;
    public static final int widget_time_table_item=0x7f0300a3;
    /**
     * This is the largest value, 0x7f0300a4. A name that sorts into the middle of the table keeps
     * the order rising only if every later field is renumbered. Renumbering changes numbers that
     * callers have already compiled in, and they pick up the new ones only after a rebuild.
     */
    public static final int widget_title_city_home=0x7f0300a4;
}
