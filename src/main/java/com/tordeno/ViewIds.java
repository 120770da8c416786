/*
 * Holds a flat table of named int identifiers in one final class with no methods; callers read a
 * field by name to get its number. The fields come in two kinds that behave differently under Java
 * rules. A field with an initializer on its declaration is a compile-time constant: it may appear
 * in a switch case label, and a class that reads it keeps the value it was compiled against until
 * that class is itself recompiled. A blank final has no initializer and gets its value from the
 * single static block at the end, which runs once when the class is initialized. Declarations
 * follow the character order of the names, not the order of the values, and the static block
 * assigns in that same name order; the values span 2131296256 to 2131297120.
 */
package com.tordeno;

/**
 * Declared final so it cannot be subclassed. Every field is static, so there is no per-instance
 * state, and each identifier is reached through the class name.
 */
public final class ViewIds {
	/**
	 * The leading underscore sorts this name ahead of every letter, so it is declared first. Its
	 * value, 2131296902, starts a run with undobar_message (2131296903), undobar_divider
	 * (2131296904) and undobar_button (2131296905), which are declared near the end of the list.
	 */
	public static final int _undobar = 2131296902;
	/**
	 * Every abs__ field carries a literal. Their values form two runs. The first is 2131296256 to
	 * 2131296261: abs__action_menu_divider, abs__action_menu_presenter, abs__home, the two
	 * abs__progress_ fields and abs__up. The second is 2131296310 to 2131296344 for the rest,
	 * except 2131296333, which is edit_query. Within a run the numbers do not follow the names:
	 * abs__action_bar, declared first, is 2131296328.
	 */
	public static final int abs__action_bar = 2131296328;
	public static final int abs__action_bar_container = 2131296327;
	public static final int abs__action_bar_subtitle = 2131296311;
	public static final int abs__action_bar_title = 2131296310;
	public static final int abs__action_context_bar = 2131296329;
	public static final int abs__action_menu_divider = 2131296256;
	public static final int abs__action_menu_presenter = 2131296257;
	public static final int abs__action_mode_bar = 2131296332;
	public static final int abs__action_mode_bar_stub = 2131296331;
	public static final int abs__action_mode_close_button = 2131296314;
	public static final int abs__activity_chooser_view_content = 2131296315;
	public static final int abs__checkbox = 2131296324;
	public static final int abs__content = 2131296323;
	public static final int abs__default_activity_button = 2131296318;
	public static final int abs__expand_activities_button = 2131296316;
	public static final int abs__home = 2131296258;
	public static final int abs__icon = 2131296320;
	public static final int abs__image = 2131296317;
	public static final int abs__imageButton = 2131296312;
	public static final int abs__list_item = 2131296319;
	public static final int abs__progress_circular = 2131296259;
	public static final int abs__progress_horizontal = 2131296260;
	public static final int abs__radio = 2131296326;
	public static final int abs__search_badge = 2131296335;
	public static final int abs__search_bar = 2131296334;
	public static final int abs__search_button = 2131296336;
	public static final int abs__search_close_btn = 2131296341;
	public static final int abs__search_edit_frame = 2131296337;
	public static final int abs__search_go_btn = 2131296343;
	public static final int abs__search_mag_icon = 2131296338;
	public static final int abs__search_plate = 2131296339;
	public static final int abs__search_src_text = 2131296340;
	public static final int abs__search_voice_btn = 2131296344;
	public static final int abs__shortcut = 2131296325;
	public static final int abs__split_action_bar = 2131296330;
	public static final int abs__submit_area = 2131296342;
	public static final int abs__textButton = 2131296313;
	public static final int abs__title = 2131296321;
	public static final int abs__titleDivider = 2131296322;
	public static final int abs__up = 2131296261;
	/**
	 * Blank final, so it cannot serve as a switch case label. The static block sets it to
	 * 2131296398, between act_login_auth_button_login (2131296397) and act_login_email_edit_email
	 * (2131296399), although its name sorts with the act_a names. Leaving it unassigned there, or
	 * assigning it twice, stops the class from compiling.
	 */
	public static final int act_auth_button_forgot_password;
	/**
	 * act_calendar_linear_full on the next line is the literal 2131296346, while this field gets
	 * 2131296347 from the static block. So within one prefix, one field can be a case label and
	 * the other cannot; check a field's form before using it as a constant.
	 */
	public static final int act_calendar_calendar_view;
	public static final int act_calendar_linear_full = 2131296346;
	/**
	 * All six act_cities_ fields are blank finals, set in the static block to 2131296348 through
	 * 2131296353. act_cities_list_gridview takes the last value.
	 */
	public static final int act_cities_intro_relative_choose_destiny;
	public static final int act_cities_intro_relative_last_destiny;
	public static final int act_cities_intro_text_last_city_name;
	public static final int act_cities_intro_text_last_city_title;
	public static final int act_cities_intro_textview_choose_destiny;
	public static final int act_cities_list_gridview;
	/**
	 * These four act_dialog_ fields are blank finals (2131296354 to 2131296357). The
	 * act_dialog_update_ fields below end with the same button_dialogCancel and button_dialogOk
	 * names but are literals (2131296358 to 2131296362). The two sets hold different numbers, so
	 * the prefix decides which one a caller gets.
	 */
	public static final int act_dialog_button_dialogCancel;
	public static final int act_dialog_button_dialogOk;
	public static final int act_dialog_textView_dialogTitle;
	public static final int act_dialog_textView_dialog_message;
	public static final int act_dialog_update_button_dialogCancel = 2131296361;
	public static final int act_dialog_update_button_dialogOk = 2131296362;
	public static final int act_dialog_update_progressBar = 2131296360;
	public static final int act_dialog_update_textView_dialogQuestion = 2131296359;
	public static final int act_dialog_update_textView_dialogTitle = 2131296358;
	/**
	 * Set in the static block to 2131296779, which lies just after the frag_explore_linear_bt_
	 * values (2131296771 to 2131296778) rather than near the other act_ values.
	 */
	public static final int act_explore_services_webview;
	/**
	 * The act_filter_list_ group spans 2131296363 to 2131296377. Only
	 * act_filter_list_trip_listivew_tag_container (2131296371) and
	 * act_filter_list_trip_listivew_days_number_container (2131296372) are literals; the rest are
	 * filled by the static block. The trip_listivew part appears exactly so in each of these
	 * names, and references must match it.
	 */
	public static final int act_filter_list_button_all;
	public static final int act_filter_list_button_applic;
	public static final int act_filter_list_button_none;
	public static final int act_filter_list_frame_div;
	public static final int act_filter_list_hotel_category_container;
	public static final int act_filter_list_hotel_price_container;
	public static final int act_filter_list_linear_full;
	public static final int act_filter_list_listview;
	public static final int act_filter_list_trip_listivew_bt_minus;
	public static final int act_filter_list_trip_listivew_bt_plus;
	public static final int act_filter_list_trip_listivew_days_number_container = 2131296372;
	public static final int act_filter_list_trip_listivew_motivations_container;
	public static final int act_filter_list_trip_listivew_tag_container = 2131296371;
	public static final int act_filter_list_trip_listivew_text_days_number_value;
	public static final int act_filter_list_trip_listivew_text_days_of_trip;
	/**
	 * The act_filter_listv3_ pair (2131296378, 2131296379) and the act_filterv3_exp_ quartet
	 * (2131296380 to 2131296383) continue the act_filter_list_ values without a gap. All six are
	 * blank finals.
	 */
	public static final int act_filter_listv3_linear_comps;
	public static final int act_filter_listv3_linear_full;
	public static final int act_filterv3_exp_button_ok;
	public static final int act_filterv3_exp_button_sel_all;
	public static final int act_filterv3_exp_button_sel_none;
	public static final int act_filterv3_exp_listview;
	/**
	 * The act_home_login_ group mixes literals and blank finals. image_logo_tordeno,
	 * linear_buttons_layout, linear_logo_layout and separete_linear_buttons_layout are literals;
	 * the rest come from the static block. "separete" is spelled this way in the names.
	 */
	public static final int act_home_login_button_facebook2;
	/**
	 * Values of this group run from 2131296405 (act_home_login_linear_bg) to 2131296421
	 * (act_home_login_separete_button_register). The literal logo layout (2131296407) and image
	 * logo (2131296408) are interleaved with static-block values such as
	 * act_home_login_imageSwitcher at 2131296406.
	 */
	public static final int act_home_login_button_register;
	public static final int act_home_login_button_signup_email;
	public static final int act_home_login_imageSwitcher;
	public static final int act_home_login_image_logo_tordeno = 2131296408;
	public static final int act_home_login_linear_bg;
	public static final int act_home_login_linear_buttons_layout = 2131296409;
	public static final int act_home_login_linear_logo_layout = 2131296407;
	/**
	 * The three separete_button_ fields (2131296419 to 2131296421) directly follow
	 * act_home_login_separete_linear_buttons_layout at 2131296418. The plain button_ fields use
	 * 2131296414 to 2131296416, so the two sets never share a number.
	 */
	public static final int act_home_login_separete_button_facebook;
	public static final int act_home_login_separete_button_register;
	public static final int act_home_login_separete_button_signup_email;
	public static final int act_home_login_separete_linear_buttons_layout = 2131296418;
	public static final int act_home_login_text_guest;
	public static final int act_home_login_text_message;
	public static final int act_home_login_text_message2;
	public static final int act_home_login_text_message3;
	public static final int act_home_login_text_message4;
	/**
	 * act_home_tabs_viewpager (2131296386) and act_image_view_touch (2131296387) come from the
	 * static block, while act_jmjlinks_list_listview (2131296388) two lines down is a literal.
	 * Together with frag_friends_list_ at 2131296384 and 2131296385, they fill the values between
	 * the filter groups and the load-trip group.
	 */
	public static final int act_home_tabs_viewpager;
	public static final int act_image_view_touch;
	public static final int act_jmjlinks_list_listview = 2131296388;
	/**
	 * act_load_trip_list_ spans 2131296389 to 2131296394. Only
	 * act_load_trip_list_text_no_trip_found (2131296393) is a literal, so a switch over this
	 * group's ids can name that one alone.
	 */
	public static final int act_load_trip_list_linear_no_trip_found;
	public static final int act_load_trip_list_linear_top_bar;
	public static final int act_load_trip_list_listview_loadtrips;
	public static final int act_load_trip_list_text_loading;
	public static final int act_load_trip_list_text_no_trip_found = 2131296393;
	public static final int act_load_trip_list_text_title;
	/**
	 * The login groups interleave by value. act_login_auth_ takes 2131296395 to 2131296397,
	 * act_auth_button_forgot_password 2131296398 and act_login_email_ 2131296399 to 2131296404.
	 * act_login_terms_ lies apart at 2131296422 and 2131296423, after the act_home_login_ run.
	 */
	public static final int act_login_auth_button_login;
	public static final int act_login_auth_edit_email;
	public static final int act_login_auth_edit_password;
	public static final int act_login_email_button_register;
	public static final int act_login_email_edit_email;
	public static final int act_login_email_edit_last_name;
	public static final int act_login_email_edit_name;
	public static final int act_login_email_edit_password;
	public static final int act_login_email_text_contract_terms;
	public static final int act_login_terms_button_close;
	public static final int act_login_terms_webview_terms;
	/**
	 * act_main_button_testedb (2131296424) and act_open_street_maps_relative_map_container
	 * (2131296425) are literals. Their values sit right after act_login_terms_button_close
	 * (2131296423) and before act_order_list_linear_full (2131296426).
	 */
	public static final int act_main_button_testedb = 2131296424;
	public static final int act_open_street_maps_relative_map_container = 2131296425;
	/**
	 * The act_order_list_ group holds 2131296426 to 2131296434, all blank finals.
	 * act_order_list_bt_1 to act_order_list_bt_4 are consecutive (2131296427 to 2131296430), and
	 * the named bt_ fields follow from 2131296431, so numbered and named buttons are distinct
	 * fields with distinct values.
	 */
	public static final int act_order_list_bt_1;
	public static final int act_order_list_bt_2;
	public static final int act_order_list_bt_3;
	public static final int act_order_list_bt_4;
	public static final int act_order_list_bt_hotel_ranking;
	public static final int act_order_list_bt_trips_lasted;
	public static final int act_order_list_bt_trips_most_replanned;
	public static final int act_order_list_bt_trips_most_visited;
	public static final int act_order_list_linear_full;
	/**
	 * The act_places_details_ group without v3 spans 2131296435 to 2131296497. Seven members carry
	 * literals, such as act_places_details_linear_fav_and_phone at 2131296439; the others are
	 * filled in the static block. Because a blank final cannot be a case label, a switch over
	 * these ids can list only the literal ones.
	 */
	public static final int act_places_details_button_booking;
	public static final int act_places_details_button_report_place;
	public static final int act_places_details_frame_top;
	public static final int act_places_details_image_location;
	/**
	 * The image_logo_ fields on this and the following lines take the seven values 2131296491 to
	 * 2131296497, in an order that does not follow their names.
	 */
	public static final int act_places_details_image_logo_booking;
	public static final int act_places_details_image_logo_citydiscovery;
	public static final int act_places_details_image_logo_foursquare;
	public static final int act_places_details_image_logo_kekanto;
	public static final int act_places_details_image_logo_riotur;
	public static final int act_places_details_image_logo_tripadvisor;
	public static final int act_places_details_image_logo_wikipedia;
	public static final int act_places_details_image_star_favorite;
	public static final int act_places_details_linear_begins;
	public static final int act_places_details_linear_booking;
	public static final int act_places_details_linear_description;
	public static final int act_places_details_linear_duration;
	public static final int act_places_details_linear_fav_and_phone = 2131296439;
	public static final int act_places_details_linear_favorite;
	public static final int act_places_details_linear_highlights;
	public static final int act_places_details_linear_location;
	public static final int act_places_details_linear_map;
	public static final int act_places_details_linear_osm_container;
	public static final int act_places_details_linear_phone_number;
	public static final int act_places_details_linear_price;
	public static final int act_places_details_linear_price_low_rate;
	/**
	 * Literal 2131296488. The static block gives the next two values, 2131296489 and 2131296490,
	 * to act_places_details_button_report_place and act_places_details_linear_source.
	 */
	public static final int act_places_details_linear_report_error = 2131296488;
	/**
	 * act_places_details_linear_reviews is 2131296480 and act_places_details_text_reviews is
	 * 2131296487. The six values between them belong to
	 * widget_item_place_linear_stars_parts_review (2131296481) and
	 * widget_item_place_image_star1_review to star5_review (2131296482 to 2131296486), which are
	 * declared far below under the widget_item_place_ prefix.
	 */
	public static final int act_places_details_linear_reviews;
	public static final int act_places_details_linear_source;
	public static final int act_places_details_linear_stars_ref;
	public static final int act_places_details_linear_time_table;
	public static final int act_places_details_linear_time_table_container;
	public static final int act_places_details_linear_type;
	public static final int act_places_details_linear_website;
	public static final int act_places_details_map_mapview;
	public static final int act_places_details_scrollview;
	public static final int act_places_details_text_addres;
	public static final int act_places_details_text_begins_value;
	/**
	 * Each literal *_title field of this group is paired with a *_value field set one higher in
	 * the static block. Price is 2131296455 and 2131296456, highlights 2131296473 and 2131296474,
	 * and description, here, 2131296476 and 2131296477.
	 */
	public static final int act_places_details_text_description_title = 2131296476;
	public static final int act_places_details_text_description_value;
	public static final int act_places_details_text_duration;
	public static final int act_places_details_text_favorite;
	public static final int act_places_details_text_highlights_title = 2131296473;
	public static final int act_places_details_text_highlights_value;
	public static final int act_places_details_text_location;
	public static final int act_places_details_text_money_sign;
	public static final int act_places_details_text_name;
	public static final int act_places_details_text_open_with;
	public static final int act_places_details_text_phone_number;
	public static final int act_places_details_text_price_title = 2131296455;
	public static final int act_places_details_text_price_value;
	public static final int act_places_details_text_reviews;
	public static final int act_places_details_text_site_url;
	public static final int act_places_details_text_type_description;
	public static final int act_places_details_text_type_title;
	public static final int act_places_details_text_value_low_rate;
	/**
	 * A literal (2131296448) lying between act_places_details_linear_price_low_rate (2131296447)
	 * and act_places_details_text_money_sign (2131296449). act_places_details_text_value_low_rate
	 * follows at 2131296450; all three neighbours are blank finals.
	 */
	public static final int act_places_details_text_value_low_rate_desc_top = 2131296448;
	/**
	 * Literal 2131296462, directly after act_places_details_map_mapview (2131296461) and before
	 * act_places_details_linear_osm_container (2131296463). act_trip_list_transparent_image
	 * (2131296632) and act_trip_v3_list_transparent_image (2131296639) are literals as well.
	 */
	public static final int act_places_details_transparent_image = 2131296462;
	/**
	 * The act_places_details_v3_ group spans 2131296498 (act_places_details_v3_scrollview) to
	 * 2131296561 (act_places_details_v3_place_added_bar_text_user_name), right after the non-v3
	 * group's last value, 2131296497. Only act_places_details_v3_text_times,
	 * act_places_details_v3_text_tour_duration and act_places_details_v3_text_tour_starttime are
	 * literals.
	 */
	public static final int act_places_details_v3_frame_buttons_divisor;
	public static final int act_places_details_v3_frame_frag_comments_container;
	public static final int act_places_details_v3_frame_frag_horiz_list_container;
	public static final int act_places_details_v3_frame_map_bottom_divisor;
	public static final int act_places_details_v3_frame_map_top_divisor;
	public static final int act_places_details_v3_frame_top;
	public static final int act_places_details_v3_hotel_bar_linear_container_ref;
	public static final int act_places_details_v3_image_checkin;
	public static final int act_places_details_v3_image_favorite_heart;
	public static final int act_places_details_v3_image_map;
	public static final int act_places_details_v3_linear_address;
	public static final int act_places_details_v3_linear_checkin;
	public static final int act_places_details_v3_linear_description;
	public static final int act_places_details_v3_linear_facilities;
	public static final int act_places_details_v3_linear_favorite;
	public static final int act_places_details_v3_linear_highlights;
	public static final int act_places_details_v3_linear_map_and_addres_container;
	public static final int act_places_details_v3_linear_osm_container;
	public static final int act_places_details_v3_linear_phone;
	public static final int act_places_details_v3_linear_place_added_bar;
	public static final int act_places_details_v3_linear_place_info;
	/**
	 * The partners bar container is 2131296555, and its three image fields follow at 2131296556 to
	 * 2131296558 in an order that differs from their declaration order.
	 */
	public static final int act_places_details_v3_linear_place_partners_bar;
	public static final int act_places_details_v3_linear_place_partners_bar_image_foursquare;
	public static final int act_places_details_v3_linear_place_partners_bar_image_kekanto;
	public static final int act_places_details_v3_linear_place_partners_bar_image_wikipedia;
	public static final int act_places_details_v3_linear_price;
	public static final int act_places_details_v3_linear_stars_desc_container;
	public static final int act_places_details_v3_linear_stars_ref;
	public static final int act_places_details_v3_linear_time_table_container;
	public static final int act_places_details_v3_linear_top_right_container;
	/**
	 * The tour fields mix both forms. act_places_details_v3_text_tour_starttime (2131296525,
	 * literal) sits between act_places_details_v3_linear_tour_starttime (2131296524) and
	 * act_places_details_v3_text_tour_starttime_value (2131296526), both static-block values. The
	 * duration triple repeats the pattern at 2131296527 to 2131296529.
	 */
	public static final int act_places_details_v3_linear_tour_duration;
	public static final int act_places_details_v3_linear_tour_starttime;
	public static final int act_places_details_v3_map_mapview;
	public static final int act_places_details_v3_place_added_bar_image_user_photo;
	public static final int act_places_details_v3_place_added_bar_text_user_name;
	public static final int act_places_details_v3_relative_map;
	public static final int act_places_details_v3_scrollview;
	public static final int act_places_details_v3_text_address;
	public static final int act_places_details_v3_text_category;
	public static final int act_places_details_v3_text_checkin;
	public static final int act_places_details_v3_text_city;
	public static final int act_places_details_v3_text_description;
	public static final int act_places_details_v3_text_facilities;
	public static final int act_places_details_v3_text_favorite;
	public static final int act_places_details_v3_text_highlights;
	public static final int act_places_details_v3_text_name;
	public static final int act_places_details_v3_text_phone;
	public static final int act_places_details_v3_text_price_int;
	public static final int act_places_details_v3_text_price_value;
	public static final int act_places_details_v3_text_see_all_comments;
	public static final int act_places_details_v3_text_show_more_description;
	public static final int act_places_details_v3_text_show_more_facilities;
	public static final int act_places_details_v3_text_show_more_highlights;
	public static final int act_places_details_v3_text_site;
	public static final int act_places_details_v3_text_times = 2131296519;
	public static final int act_places_details_v3_text_top_avaliation_desc;
	public static final int act_places_details_v3_text_top_avaliation_number;
	public static final int act_places_details_v3_text_top_linear_avaliation_desc;
	public static final int act_places_details_v3_text_top_linear_review_desc;
	public static final int act_places_details_v3_text_top_review;
	public static final int act_places_details_v3_text_tour_duration = 2131296528;
	public static final int act_places_details_v3_text_tour_duration_value;
	public static final int act_places_details_v3_text_tour_starttime = 2131296525;
	public static final int act_places_details_v3_text_tour_starttime_value;
	/**
	 * Most act_places_list_ fields use 2131296562 to 2131296585.
	 * act_places_list_bar_linear_filter_bar_v3 is instead the literal 2131296924, after
	 * widget_gall_grid_image_photo (2131296923). act_places_list_bar_linear_filter_bar_v3_ref is a
	 * separate blank final at 2131296578, so adding _ref selects a different number.
	 */
	public static final int act_places_list_bar_linear_filter;
	public static final int act_places_list_bar_linear_filter_bar_v3 = 2131296924;
	public static final int act_places_list_bar_linear_filter_bar_v3_ref;
	public static final int act_places_list_bar_linear_sort;
	public static final int act_places_list_linear_empty_msg;
	public static final int act_places_list_linear_top_filter_container;
	public static final int act_places_list_listview_places;
	public static final int act_places_list_relative_add_place_tuto;
	/**
	 * The four act_places_list_sel_linear_tab_ fields are consecutive, 2131296580 to 2131296583,
	 * followed by act_places_list_sel_viewpager (2131296584) and act_places_list_sel_viewpager2
	 * (2131296585).
	 */
	public static final int act_places_list_sel_linear_tab_1;
	public static final int act_places_list_sel_linear_tab_2;
	public static final int act_places_list_sel_linear_tab_3;
	public static final int act_places_list_sel_linear_tab_4;
	public static final int act_places_list_sel_viewpager;
	public static final int act_places_list_sel_viewpager2;
	/**
	 * Literal 2131296562, the lowest value in the act_places_list_ group; the top_ fields follow
	 * it from 2131296563.
	 */
	public static final int act_places_list_text_search = 2131296562;
	public static final int act_places_list_top_button_filter;
	/**
	 * The check-in and check-out blocks mirror each other four apart. left_date is 2131296565 and
	 * right_date 2131296569; month_checkin 2131296566 and month_checkout 2131296570; day_checkin
	 * 2131296567 and day_checkout 2131296571; day_checkin_number 2131296568 and
	 * day_checkout_number 2131296572.
	 */
	public static final int act_places_list_top_linear_left_date;
	public static final int act_places_list_top_linear_right_date;
	public static final int act_places_list_top_spinner_persons_number;
	public static final int act_places_list_top_spinner_rooms_number;
	public static final int act_places_list_top_text_city;
	public static final int act_places_list_top_text_day_checkin;
	public static final int act_places_list_top_text_day_checkin_number;
	public static final int act_places_list_top_text_day_checkout;
	public static final int act_places_list_top_text_day_checkout_number;
	public static final int act_places_list_top_text_month_checkin;
	public static final int act_places_list_top_text_month_checkout;
	/**
	 * act_places_map_ runs from act_places_map_linear_top_bar (2131296586) to
	 * act_places_map_alter_routes_listview (2131296595), all from the static block. The
	 * button_bar_ fields take 2131296590 to 2131296592 and 2131296594, with
	 * act_places_map_linear_bottom_bar_getmethere at 2131296593 between them.
	 */
	public static final int act_places_map_alter_routes_listview;
	public static final int act_places_map_button_bar_bus;
	public static final int act_places_map_button_bar_driving;
	public static final int act_places_map_button_bar_getmethere;
	public static final int act_places_map_button_bar_walking;
	public static final int act_places_map_linear_bottom_bar;
	public static final int act_places_map_linear_bottom_bar_getmethere;
	public static final int act_places_map_linear_osm_container;
	public static final int act_places_map_linear_top_bar;
	public static final int act_places_map_mapview;
	/**
	 * The photo fields fill 2131296596 to 2131296606. big_size takes 2131296596 to 2131296599 and
	 * grid_big_size 2131296600 to 2131296603. The two gallery containers are 2131296604 and
	 * 2131296605, the fellow one a literal, and act_places_photo_gall_gridview is 2131296606.
	 */
	public static final int act_places_photo_big_size_button_close;
	public static final int act_places_photo_big_size_image_photo;
	public static final int act_places_photo_big_size_linear_photo;
	public static final int act_places_photo_big_size_text_loading;
	public static final int act_places_photo_gall_gridview;
	public static final int act_places_photo_gallery_fellow_linear_photo_container = 2131296605;
	public static final int act_places_photo_gallery_linear_photo_container;
	public static final int act_places_photo_grid_big_size_image_photo;
	public static final int act_places_photo_grid_big_size_linear_photo;
	public static final int act_places_photo_grid_big_size_text_info;
	public static final int act_places_photo_grid_big_size_text_loading;
	/**
	 * Literal 2131296624. The act_places_photo_ and perfil_trips_home_ values come before it, up
	 * to 2131296623, and splash_image_logo follows at 2131296625.
	 */
	public static final int act_site_webview = 2131296624;
	/**
	 * act_stage_one_v3_ takes 2131296661 to 2131296675. That lies between act_trips_stage_one_
	 * (2131296648 to 2131296660) and act_trips_stage_two_ (2131296676 to 2131296688), although its
	 * name sorts earlier. act_stage_one_v3_linear_add_hotel (2131296667) is its only literal.
	 */
	public static final int act_stage_one_v3_check_tordeno_places;
	public static final int act_stage_one_v3_linear_add_hotel = 2131296667;
	public static final int act_stage_one_v3_linear_date1;
	public static final int act_stage_one_v3_linear_date2;
	public static final int act_stage_one_v3_linear_hotel_number_ball;
	public static final int act_stage_one_v3_linear_next;
	public static final int act_stage_one_v3_linear_places_number_ball;
	public static final int act_stage_one_v3_relative_add_hotel;
	public static final int act_stage_one_v3_relative_add_places;
	public static final int act_stage_one_v3_text_add_hotel;
	public static final int act_stage_one_v3_text_add_places;
	public static final int act_stage_one_v3_text_date1_desc;
	public static final int act_stage_one_v3_text_date2_desc;
	public static final int act_stage_one_v3_text_name_desc;
	public static final int act_stage_one_v3_text_places_number;
	/**
	 * act_trip_list_ uses 2131296628 to 2131296634, and act_trip_v3_list_ continues at 2131296635
	 * to 2131296647. In each group the transparent_image field is the only literal.
	 */
	public static final int act_trip_list_linear_map;
	public static final int act_trip_list_linear_osm_container;
	public static final int act_trip_list_linear_top_bar;
	public static final int act_trip_list_listview_screenplay;
	public static final int act_trip_list_map_mapview;
	public static final int act_trip_list_text_creating;
	public static final int act_trip_list_transparent_image = 2131296632;
	/**
	 * In act_trip_v3_list_ the map block runs relative_map_container 2131296636, linear_map
	 * 2131296637, map_mapview 2131296638, transparent_image 2131296639, linear_osm_container
	 * 2131296640. act_trip_list_ uses the same order from linear_map at 2131296630 to
	 * linear_osm_container at 2131296633.
	 */
	public static final int act_trip_v3_list_bt_expand_map;
	public static final int act_trip_v3_list_button_delete;
	public static final int act_trip_v3_list_full_layout_container;
	public static final int act_trip_v3_list_hscrollview_top;
	public static final int act_trip_v3_list_linear_map;
	public static final int act_trip_v3_list_linear_osm_container;
	public static final int act_trip_v3_list_linear_top_items;
	public static final int act_trip_v3_list_listview_dragsort;
	public static final int act_trip_v3_list_map_mapview;
	public static final int act_trip_v3_list_relative_map_container;
	public static final int act_trip_v3_list_text_creating;
	public static final int act_trip_v3_list_topbar_container;
	public static final int act_trip_v3_list_transparent_image = 2131296639;
	/**
	 * act_trips_stage_one_ fields are all blank finals, from 2131296648
	 * (act_trips_stage_one_linear_departure_date) to 2131296660 (act_trips_stage_one_button_next).
	 * Each linear_ block is followed by its own fields, e.g. linear_how_many_days 2131296651,
	 * text_how_many_days 2131296652, edit_day_value 2131296653.
	 */
	public static final int act_trips_stage_one_button_next;
	public static final int act_trips_stage_one_edit_day_value;
	public static final int act_trips_stage_one_edit_places_values;
	public static final int act_trips_stage_one_linear_departure_date;
	public static final int act_trips_stage_one_linear_hotel;
	public static final int act_trips_stage_one_linear_how_many_days;
	public static final int act_trips_stage_one_linear_some_places_go;
	public static final int act_trips_stage_one_text_date_desc;
	public static final int act_trips_stage_one_text_departure_date;
	public static final int act_trips_stage_one_text_hotel;
	public static final int act_trips_stage_one_text_hotel_desc;
	public static final int act_trips_stage_one_text_how_many_days;
	public static final int act_trips_stage_one_text_some_places;
	/**
	 * The six act_trips_stage_two_toggle_ fields take 2131296676 to 2131296681 in the order
	 * romantic, family, adventure, cultural, relax, popular, not in name order. The intensity
	 * block follows at 2131296682 to 2131296687, and act_trips_stage_two_linear_bt_create ends the
	 * group at 2131296688.
	 */
	public static final int act_trips_stage_two_image_minus;
	public static final int act_trips_stage_two_image_plus;
	public static final int act_trips_stage_two_linear_bt_create;
	public static final int act_trips_stage_two_linear_intensity_container;
	public static final int act_trips_stage_two_seek_scale;
	public static final int act_trips_stage_two_text_places_scale_title;
	public static final int act_trips_stage_two_text_places_scale_value;
	public static final int act_trips_stage_two_toggle_adventure;
	public static final int act_trips_stage_two_toggle_cultural;
	public static final int act_trips_stage_two_toggle_family;
	public static final int act_trips_stage_two_toggle_popular;
	public static final int act_trips_stage_two_toggle_relax;
	public static final int act_trips_stage_two_toggle_romantic;
	/**
	 * act_tuto_linear_full, act_tuto_text_message and act_tuto_button_continue are 2131296689 to
	 * 2131296691 in that order. They come right after act_trips_stage_two_linear_bt_create
	 * (2131296688) and before bubble_image (2131296692).
	 */
	public static final int act_tuto_button_continue;
	public static final int act_tuto_linear_full;
	public static final int act_tuto_text_message;
	/**
	 * action_settings (2131297117) and action1 to action3 (2131297118 to 2131297120) hold the
	 * highest values in the file. They follow the three menu_trip_list_ fields at 2131297114 to
	 * 2131297116.
	 */
	public static final int action1 = 2131297118;
	public static final int action2 = 2131297119;
	public static final int action3 = 2131297120;
	public static final int action_settings = 2131297117;
	/**
	 * ad_new_place_step1_ uses 2131296749 to 2131296758 and ad_new_place_step2_ 2131296759 to
	 * 2131296770, all blank finals. The step1 edit fields run name 2131296753, cep 2131296754,
	 * street 2131296755, number 2131296756, city 2131296757.
	 */
	public static final int ad_new_place_step1_button_fill_location;
	public static final int ad_new_place_step1_button_next;
	public static final int ad_new_place_step1_edit_cep;
	public static final int ad_new_place_step1_edit_city;
	public static final int ad_new_place_step1_edit_name;
	public static final int ad_new_place_step1_edit_number;
	public static final int ad_new_place_step1_edit_street;
	public static final int ad_new_place_step1_image_place_photo;
	public static final int ad_new_place_step1_relative_add_photo;
	public static final int ad_new_place_step1_text_add_photo;
	public static final int ad_new_place_step2_button_finish;
	public static final int ad_new_place_step2_check_public;
	public static final int ad_new_place_step2_edit_about_place;
	public static final int ad_new_place_step2_edit_email;
	public static final int ad_new_place_step2_edit_phone;
	public static final int ad_new_place_step2_edit_site;
	public static final int ad_new_place_step2_image_map;
	public static final int ad_new_place_step2_linear_top_map_container;
	public static final int ad_new_place_step2_mapview;
	public static final int ad_new_place_step2_relative_map;
	public static final int ad_new_place_step2_text_map_address;
	public static final int ad_new_place_step2_text_map_name;
	/**
	 * book_now, buy_now and buy_with_google are consecutive literals, 2131296295 to 2131296297,
	 * with buyButton at 2131296292 and selectionDetails at 2131296293. Like bottom, top and
	 * center, they sit in the low range 2131296262 to 2131296309, not with the screen-prefixed
	 * groups.
	 */
	public static final int book_now = 2131296295;
	public static final int bottom = 2131296285;
	public static final int box_count = 2131296301;
	/**
	 * The bubble_ fields run from 2131296692 (bubble_image) to 2131296697 (bubble_subdescription).
	 * bubble_full_widget (2131296693) and bubble_moreinfo (2131296695) are blank finals, so
	 * adjacent ids in this group differ in whether they can be case labels.
	 */
	public static final int bubble_description = 2131296696;
	public static final int bubble_full_widget;
	public static final int bubble_image = 2131296692;
	public static final int bubble_moreinfo;
	public static final int bubble_subdescription = 2131296697;
	public static final int bubble_title = 2131296694;
	public static final int button = 2131296302;
	public static final int buyButton = 2131296292;
	public static final int buy_now = 2131296296;
	public static final int buy_with_google = 2131296297;
	/**
	 * Literal 2131296874, next in value to title (2131296873) and nav_item_full_layout
	 * (2131296875), not to the act_calendar_ fields at 2131296346 and 2131296347.
	 */
	public static final int calendar_grid = 2131296874;
	public static final int center = 2131296305;
	public static final int classic = 2131296298;
	/**
	 * clickRemove (2131296264, literal) and click_remove (2131296262, set in the static block)
	 * differ only by case and underscore, yet they hold different numbers and only clickRemove can
	 * be a case label. drag_handle (2131296263) lies between them in value.
	 */
	public static final int clickRemove = 2131296264;
	public static final int click_remove;
	/**
	 * The fields sharing this prefix are all literals from 2131296698 to 2131296723.
	 * picker_subtitle, declared far below, takes 2131296713 inside this run, between the title_bar
	 * field (2131296712) and the search_bar_view field (2131296714).
	 */
	public static final int com_facebook_body_frame = 2131296716;
	public static final int com_facebook_button_xout = 2131296718;
	public static final int com_facebook_login_activity_progress_bar = 2131296700;
	public static final int com_facebook_picker_activity_circle = 2131296699;
	public static final int com_facebook_picker_checkbox = 2131296702;
	public static final int com_facebook_picker_checkbox_stub = 2131296706;
	public static final int com_facebook_picker_divider = 2131296710;
	public static final int com_facebook_picker_done_button = 2131296709;
	public static final int com_facebook_picker_image = 2131296703;
	public static final int com_facebook_picker_list_section_header = 2131296707;
	public static final int com_facebook_picker_list_view = 2131296698;
	public static final int com_facebook_picker_profile_pic_stub = 2131296704;
	public static final int com_facebook_picker_row_activity_circle = 2131296701;
	public static final int com_facebook_picker_search_text = 2131296715;
	public static final int com_facebook_picker_title = 2131296705;
	public static final int com_facebook_picker_title_bar = 2131296712;
	public static final int com_facebook_picker_title_bar_stub = 2131296711;
	public static final int com_facebook_picker_top_bar = 2131296708;
	public static final int com_facebook_search_bar_view = 2131296714;
	public static final int com_facebook_tooltip_bubble_view_bottom_pointer = 2131296720;
	public static final int com_facebook_tooltip_bubble_view_text_body = 2131296719;
	public static final int com_facebook_tooltip_bubble_view_top_pointer = 2131296717;
	public static final int com_facebook_usersettingsfragment_login_button = 2131296723;
	public static final int com_facebook_usersettingsfragment_logo_image = 2131296721;
	public static final int com_facebook_usersettingsfragment_profile_name = 2131296722;
	/**
	 * container gets 2131296345 in the static block, right after the abs__ run ends at 2131296344.
	 * content_frame gets 2131296884, between drawer_layout (2131296883) and
	 * relative_left_container (2131296885).
	 */
	public static final int container;
	public static final int content_frame;
	/**
	 * The dialog_datepicker_ (2131296730 to 2131296733) and dialog_edit_name_trip_ (2131296734 to
	 * 2131296737) fields are literals. The dialog_trip_ fields below come from the static block
	 * instead.
	 */
	public static final int dialog_datepicker_button_ok = 2131296732;
	public static final int dialog_datepicker_picker = 2131296731;
	public static final int dialog_datepicker_picker_custom = 2131296733;
	public static final int dialog_datepicker_text_title = 2131296730;
	public static final int dialog_edit_name_trip_buton_cancel = 2131296736;
	public static final int dialog_edit_name_trip_buton_ok = 2131296737;
	public static final int dialog_edit_name_trip_edit_name = 2131296735;
	public static final int dialog_edit_name_trip_text_share = 2131296734;
	/**
	 * Literal 2131296738. It is followed in value by widget_numberpicker_button_1 to _6
	 * (2131296739 to 2131296744), not by the widget_number_picker_button_ fields.
	 */
	public static final int dialog_numberpicker_text_title = 2131296738;
	/**
	 * dialog_trip_ values are 2131296725 to 2131296729, starting after imageView1 (2131296724).
	 * dialog_trip_image_center_ball_anim holds the lowest and dialog_trip_text_analyzing the
	 * highest.
	 */
	public static final int dialog_trip_image_analyzing_anim;
	public static final int dialog_trip_image_center_ball_anim;
	public static final int dialog_trip_linear_trip_msg;
	public static final int dialog_trip_text_analyzing;
	public static final int dialog_trip_text_msg;
	public static final int disableHome = 2131296276;
	/**
	 * drag_handle (2131296263) and drawer_layout (2131296883) are neighbours by name only. Both
	 * are blank finals assigned in the static block.
	 */
	public static final int drag_handle;
	public static final int drawer_layout;
	/**
	 * A literal whose value, 2131296333, lies inside the abs__ run, between abs__action_mode_bar
	 * (2131296332) and abs__search_bar (2131296334). Its name alone places it among the e names.
	 */
	public static final int edit_query = 2131296333;
	/**
	 * exp_listview_ takes 2131296746 to 2131296748, after toggleButton1 (2131296745). The
	 * explore_home_frag_trip_create_fast_roadmap_ fields below take 2131296863 to 2131296865,
	 * right after the frag_trips_home_ run ends at 2131296862.
	 */
	public static final int exp_listview_group_header_text_name;
	public static final int exp_listview_item_check;
	public static final int exp_listview_item_text_name;
	public static final int explore_home_frag_trip_create_fast_roadmap_1;
	public static final int explore_home_frag_trip_create_fast_roadmap_2;
	public static final int explore_home_frag_trip_create_fast_roadmap_3;
	public static final int flingRemove = 2131296265;
	/**
	 * frag_explore_linear_bt_ fields take 2131296771 to 2131296778 in the order restaurants,
	 * visit, tours, accommodation, ballad, favorite, places_around_me, metro_map.
	 */
	public static final int frag_explore_linear_bt_accommodation;
	public static final int frag_explore_linear_bt_ballad;
	public static final int frag_explore_linear_bt_favorite;
	public static final int frag_explore_linear_bt_metro_map;
	public static final int frag_explore_linear_bt_places_around_me;
	public static final int frag_explore_linear_bt_restaurants;
	public static final int frag_explore_linear_bt_tours;
	public static final int frag_explore_linear_bt_visit;
	/**
	 * frag_friends_list_ values (2131296384 and 2131296385) sit among the act_ screens. They fall
	 * between act_filterv3_exp_button_ok (2131296383) and act_home_tabs_viewpager (2131296386).
	 */
	public static final int frag_friends_list_linear_empty_msg;
	public static final int frag_friends_list_listview;
	/**
	 * frag_home_ uses 2131296785 to 2131296792, directly after the frame_places_frag_container
	 * fields. frag_horiz_top_places_ follows at 2131296793 to 2131296798, where only
	 * frag_horiz_top_places_button_see_all (2131296796) is a literal.
	 */
	public static final int frag_home_city_info_layout;
	public static final int frag_home_image_big_photo;
	public static final int frag_home_image_right_photo1;
	public static final int frag_home_image_right_photo2;
	public static final int frag_home_relative_menu_tuto;
	public static final int frag_home_text_city_desc;
	public static final int frag_home_text_city_name;
	public static final int frag_home_text_right_photo_count;
	public static final int frag_horiz_top_places_button_see_all = 2131296796;
	public static final int frag_horiz_top_places_linear_full_content;
	public static final int frag_horiz_top_places_list_twoway;
	public static final int frag_horiz_top_places_relative_see_all;
	public static final int frag_horiz_top_places_text_cat_title;
	public static final int frag_horiz_top_places_text_loading;
	/**
	 * 2131296816, one past top_place_item_text_value (2131296815) and one below
	 * frag_pref_step1_text_title (2131296817).
	 */
	public static final int frag_people_comments_listview;
	/**
	 * Each frag_pref_stepN_ block starts with its literal text_title (2131296817, 2131296824,
	 * 2131296831) and continues with blank finals. Next come its toggles, four in steps 1 and 2
	 * and six in step 3, then back and next (or complete). Step 1 ends at 2131296823, step 2 at
	 * 2131296830 and step 3 at 2131296839.
	 */
	public static final int frag_pref_step1_button_back;
	public static final int frag_pref_step1_button_next;
	public static final int frag_pref_step1_text_title = 2131296817;
	public static final int frag_pref_step1_toggle_family;
	public static final int frag_pref_step1_toggle_friends;
	public static final int frag_pref_step1_toggle_refined;
	public static final int frag_pref_step1_toggle_romantic;
	public static final int frag_pref_step2_button_back;
	public static final int frag_pref_step2_button_next;
	public static final int frag_pref_step2_text_title = 2131296824;
	public static final int frag_pref_step2_toggle_adventure;
	public static final int frag_pref_step2_toggle_cultural;
	public static final int frag_pref_step2_toggle_shopping;
	public static final int frag_pref_step2_toggle_touristic;
	public static final int frag_pref_step3_button_back;
	public static final int frag_pref_step3_button_complete;
	public static final int frag_pref_step3_text_title = 2131296831;
	public static final int frag_pref_step3_toggle_fastfood;
	public static final int frag_pref_step3_toggle_italian;
	public static final int frag_pref_step3_toggle_meats;
	public static final int frag_pref_step3_toggle_oriental;
	public static final int frag_pref_step3_toggle_salads;
	public static final int frag_pref_step3_toggle_seafood;
	/**
	 * frag_prof_ runs from frag_prof_linear_top_1 (2131296840, literal) to frag_prof_listview
	 * (2131296851). frag_prof_linear_top_2 is the other literal, at 2131296843, and the four
	 * frag_prof_linear_block fields are consecutive at 2131296847 to 2131296850.
	 */
	public static final int frag_prof_header_image_bg;
	public static final int frag_prof_linear_block1;
	public static final int frag_prof_linear_block2;
	public static final int frag_prof_linear_block3;
	public static final int frag_prof_linear_block4;
	public static final int frag_prof_linear_location;
	public static final int frag_prof_linear_top_1 = 2131296840;
	public static final int frag_prof_linear_top_2 = 2131296843;
	public static final int frag_prof_linear_user_photo;
	public static final int frag_prof_listview;
	public static final int frag_prof_text_name;
	public static final int frag_prof_text_user_loc;
	/**
	 * frag_trip_listview_ (2131296852, 2131296853) and frag_trips_home_ (2131296854 to 2131296862)
	 * are consecutive in value, and none of them is a literal.
	 */
	public static final int frag_trip_listview_linear_empty_msg;
	public static final int frag_trip_listview_listview_trips;
	public static final int frag_trips_home_button_create_fast_roadmap;
	public static final int frag_trips_home_button_create_roadmap;
	public static final int frag_trips_home_linear_create_fast_roadmap;
	public static final int frag_trips_home_linear_create_roadmap;
	public static final int frag_trips_home_linear_route_container;
	public static final int frag_trips_home_text_create_roadmap1;
	public static final int frag_trips_home_text_create_roadmap2;
	public static final int frag_trips_home_text_create_roadmap3;
	public static final int frag_trips_home_text_routes_more_accessed;
	/**
	 * The five frame_places_frag_container fields are consecutive. The unnumbered one is
	 * 2131296780, and container2 to container5 are 2131296781 to 2131296784.
	 */
	public static final int frame_places_frag_container;
	public static final int frame_places_frag_container2;
	public static final int frame_places_frag_container3;
	public static final int frame_places_frag_container4;
	public static final int frame_places_frag_container5;
	/**
	 * gen_widget_big_star_1 to _5 hold 2131297094 to 2131297098, and gen_widget_star_1 to _5 hold
	 * 2131297099 to 2131297103. For the same index the two differ by 5; for example, big_star_3 is
	 * 2131297096 and star_3 is 2131297101.
	 */
	public static final int gen_widget_big_star_1;
	public static final int gen_widget_big_star_2;
	public static final int gen_widget_big_star_3;
	public static final int gen_widget_big_star_4;
	public static final int gen_widget_big_star_5;
	public static final int gen_widget_star_1;
	public static final int gen_widget_star_2;
	public static final int gen_widget_star_3;
	public static final int gen_widget_star_4;
	public static final int gen_widget_star_5;
	/**
	 * classic (2131296298), grayscale (2131296299) and monochrome (2131296300) are consecutive.
	 * holo_dark and holo_light are 2131296287 and 2131296288, and production, sandbox and
	 * strict_sandbox are 2131296289 to 2131296291.
	 */
	public static final int grayscale = 2131296299;
	public static final int holo_dark = 2131296287;
	public static final int holo_light = 2131296288;
	public static final int homeAsUp = 2131296277;
	/**
	 * hybrid, none, normal, satellite and terrain are consecutive literals, 2131296269 to
	 * 2131296273, declared far apart because of name order.
	 */
	public static final int hybrid = 2131296269;
	/**
	 * imageLogo (2131296872) follows txtLabel5 (2131296871) in value, with title (2131296873) and
	 * calendar_grid (2131296874) next. imageView1 (2131296724) instead sits just before the
	 * dialog_trip_ run.
	 */
	public static final int imageLogo = 2131296872;
	public static final int imageView1 = 2131296724;
	/**
	 * indicator (2131296899) and pager (2131296898) are literals, whereas slide_top_indicator
	 * (2131296901) and slide_top_pager (2131296900) are blank finals. The two pairs hold different
	 * numbers.
	 */
	public static final int indicator = 2131296899;
	public static final int inline = 2131296304;
	public static final int large = 2131296308;
	/**
	 * center (2131296305), left (2131296306) and right (2131296307) are consecutive, followed by
	 * large (2131296308) and small (2131296309); inline is 2131296304.
	 */
	public static final int left = 2131296306;
	/**
	 * Set in the static block to 2131296897, the last value of the run that starts with
	 * drawer_layout at 2131296883.
	 */
	public static final int left_drawer;
	/**
	 * listMode (2131296274) and tabMode (2131296275) are adjacent literals. They are followed by
	 * disableHome, homeAsUp, showCustom, showHome, showTitle and useLogo at 2131296276 to
	 * 2131296281.
	 */
	public static final int listMode = 2131296274;
	/**
	 * match_parent is 2131296294 and wrap_content 2131296282; the two are not adjacent in value.
	 */
	public static final int match_parent = 2131296294;
	/**
	 * The three menu_trip_list_ literals are declared replan, save, share but numbered save
	 * 2131297114, share 2131297115, replan 2131297116.
	 */
	public static final int menu_trip_list_replan = 2131297116;
	public static final int menu_trip_list_save = 2131297114;
	public static final int menu_trip_list_share = 2131297115;
	public static final int monochrome = 2131296300;
	/**
	 * nav_draw_header_layout (2131296886) is the group's only literal.
	 * nav_draw_header_layout_login (2131296887), the three nav_draw_button_ fields (2131296888 to
	 * 2131296890) and the header fields up to nav_draw_header_button_options (2131296896) are
	 * blank finals.
	 */
	public static final int nav_draw_button_facebook;
	public static final int nav_draw_button_register;
	public static final int nav_draw_button_signup_email;
	public static final int nav_draw_header_button_options;
	public static final int nav_draw_header_image_bg;
	public static final int nav_draw_header_layout = 2131296886;
	public static final int nav_draw_header_layout_login;
	public static final int nav_draw_header_layout_user_info;
	public static final int nav_draw_header_linear_profile_photo_container;
	public static final int nav_draw_header_text_name_user;
	public static final int nav_draw_header_user_photo;
	/**
	 * A literal at 2131296875. The nav_item_simple_ fields follow at 2131296876 to 2131296882 from
	 * the static block, ending with nav_item_simple_divisor_top.
	 */
	public static final int nav_item_full_layout = 2131296875;
	public static final int nav_item_simple_divisor_top;
	public static final int nav_item_simple_img_ico;
	public static final int nav_item_simple_img_right_arrow;
	public static final int nav_item_simple_layout;
	public static final int nav_item_simple_layout_title;
	public static final int nav_item_simple_text_name;
	public static final int nav_item_simple_text_title;
	public static final int none = 2131296270;
	public static final int normal = 2131296271;
	/**
	 * onDown, onLongPress and onMove are 2131296266 to 2131296268, just after clickRemove
	 * (2131296264) and flingRemove (2131296265).
	 */
	public static final int onDown = 2131296266;
	public static final int onLongPress = 2131296267;
	public static final int onMove = 2131296268;
	public static final int pager = 2131296898;
	/**
	 * perfil_trips_home_ spans 2131296607 (perfil_trips_home_image_photo) to 2131296623
	 * (perfil_trips_home_linear_food_that_like_container), all blank finals. It follows
	 * act_places_photo_gall_gridview (2131296606) and precedes act_site_webview (2131296624).
	 */
	public static final int perfil_trips_home_button_logoff;
	public static final int perfil_trips_home_image_photo;
	public static final int perfil_trips_home_linear_button_download;
	public static final int perfil_trips_home_linear_favorite_places;
	public static final int perfil_trips_home_linear_food_that_like;
	public static final int perfil_trips_home_linear_food_that_like_container;
	/**
	 * Each perfil_trips_home_ linear block is followed by its text fields. routes_created is
	 * 2131296612, with value 2131296613 and desc 2131296614; favorite_places is 2131296615, with
	 * value 2131296616 and desc 2131296617.
	 */
	public static final int perfil_trips_home_linear_routes_created;
	public static final int perfil_trips_home_linear_what_like_to_do;
	public static final int perfil_trips_home_linear_what_like_to_do_container;
	public static final int perfil_trips_home_text_dow_map;
	public static final int perfil_trips_home_text_favorite_places_desc;
	public static final int perfil_trips_home_text_favorite_places_value;
	public static final int perfil_trips_home_text_foods_i_like;
	public static final int perfil_trips_home_text_name;
	public static final int perfil_trips_home_text_routes_created_desc;
	public static final int perfil_trips_home_text_routes_created_value;
	public static final int perfil_trips_home_text_things_i_like;
	public static final int picker_subtitle = 2131296713;
	public static final int production = 2131296289;
	public static final int relative_left_container;
	public static final int right = 2131296307;
	public static final int sandbox = 2131296290;
	public static final int satellite = 2131296272;
	public static final int selectionDetails = 2131296293;
	public static final int showCustom = 2131296278;
	public static final int showHome = 2131296279;
	public static final int showTitle = 2131296280;
	/**
	 * Name order declares slide_top_indicator before slide_top_pager, but the static block gives
	 * the pager the lower value: 2131296900 against 2131296901.
	 */
	public static final int slide_top_indicator;
	public static final int slide_top_pager;
	public static final int small = 2131296309;
	/**
	 * splash_image_logo (2131296625) and splash_text_loading (2131296627) come from the static
	 * block, while splash_text_title between them (2131296626) is a literal.
	 */
	public static final int splash_image_logo;
	public static final int splash_text_loading;
	public static final int splash_text_title = 2131296626;
	public static final int standard = 2131296303;
	public static final int strict_sandbox = 2131296291;
	public static final int tabMode = 2131296275;
	public static final int terrain = 2131296273;
	public static final int title = 2131296873;
	/**
	 * 2131296745, right after widget_numberpicker_button_6 (2131296744) and right before
	 * exp_listview_group_header_text_name (2131296746).
	 */
	public static final int toggleButton1 = 2131296745;
	public static final int top = 2131296286;
	/**
	 * top_place_att_item_ (2131296799 to 2131296803), top_place_trip_item_ (2131296804 to
	 * 2131296808) and top_place_item_ (2131296809 to 2131296815) are consecutive runs. By value
	 * the trip_ block comes before the item_ block, the reverse of their declaration order.
	 */
	public static final int top_place_att_item_image;
	public static final int top_place_att_item_linear_distance;
	public static final int top_place_att_item_text_checkin;
	public static final int top_place_att_item_text_distance;
	public static final int top_place_att_item_text_name;
	public static final int top_place_item_ico_distance;
	public static final int top_place_item_image;
	public static final int top_place_item_linear_text_off;
	public static final int top_place_item_text_distance;
	public static final int top_place_item_text_name;
	public static final int top_place_item_text_off;
	public static final int top_place_item_text_value;
	public static final int top_place_trip_item_image_user_photo;
	public static final int top_place_trip_item_text_title;
	public static final int top_place_trip_item_text_trip_days;
	public static final int top_place_trip_item_text_trip_tag;
	public static final int top_place_trip_item_text_user_name;
	/**
	 * triangle (2131296283) and underline (2131296284) are adjacent literals, followed by bottom
	 * (2131296285) and top (2131296286).
	 */
	public static final int triangle = 2131296283;
	/**
	 * txtLabel and txtLabel1 to txtLabel5 are consecutive literals from 2131296866 to 2131296871.
	 * So txtLabelN equals 2131296866 plus N; for example, txtLabel3 is 2131296869.
	 */
	public static final int txtLabel = 2131296866;
	public static final int txtLabel1 = 2131296867;
	public static final int txtLabel2 = 2131296868;
	public static final int txtLabel3 = 2131296869;
	public static final int txtLabel4 = 2131296870;
	public static final int txtLabel5 = 2131296871;
	public static final int underline = 2131296284;
	public static final int undobar_button = 2131296905;
	public static final int undobar_divider = 2131296904;
	public static final int undobar_message = 2131296903;
	public static final int useLogo = 2131296281;
	/**
	 * widget_cities_list_grid_ (2131296906, 2131296907) and widget_download_file_ (2131296908 to
	 * 2131296910) continue right after undobar_button (2131296905). The download group is numbered
	 * text_progress, then button_cancel, then progress_bar.
	 */
	public static final int widget_cities_list_grid_image_photo;
	public static final int widget_cities_list_grid_text_name;
	public static final int widget_download_file_button_cancel;
	public static final int widget_download_file_progress_bar;
	public static final int widget_download_file_text_progress;
	/**
	 * widget_edit_email_text_share (2131296911) is the only literal of its group. The edit field
	 * and the ok and cancel buttons follow at 2131296912 to 2131296914, and widget_edit_name_trip_
	 * continues at 2131296915 to 2131296917.
	 */
	public static final int widget_edit_email_buton_cancel;
	public static final int widget_edit_email_buton_ok;
	public static final int widget_edit_email_edit_email;
	public static final int widget_edit_email_text_share = 2131296911;
	public static final int widget_edit_name_trip_buton_ok;
	public static final int widget_edit_name_trip_edit_name;
	public static final int widget_edit_name_trip_text_share;
	/**
	 * widget_empty_list_msg_img_ico (2131296918, literal) is followed by the title (2131296919)
	 * and message (2131296920) fields from the static block. widget_filter_v3_item_check and
	 * widget_filter_v3_item_text_title come next at 2131296921 and 2131296922.
	 */
	public static final int widget_empty_list_msg_img_ico = 2131296918;
	public static final int widget_empty_list_msg_text_msg;
	public static final int widget_empty_list_msg_text_title;
	public static final int widget_filter_v3_item_check;
	public static final int widget_filter_v3_item_text_title;
	public static final int widget_gall_grid_image_photo;
	/**
	 * The widget_item_place_ fields occupy two stretches. The stars block, 2131296934 to
	 * 2131296941, holds widget_item_place_linear_stars, its parts field, star1 to star5 and
	 * widget_item_place_text_rating_number. The rest take 2131296977 to 2131297000.
	 */
	public static final int widget_item_place_button_select;
	public static final int widget_item_place_check_select;
	public static final int widget_item_place_image_favorite;
	public static final int widget_item_place_image_ico_location;
	public static final int widget_item_place_image_photo;
	/**
	 * star1 to star5 are consecutive (2131296936 to 2131296940), as are star1_review to
	 * star5_review (2131296482 to 2131296486). So widget_item_place_image_starN equals 2131296935
	 * plus N, and its _review variant 2131296481 plus N.
	 */
	public static final int widget_item_place_image_star1;
	public static final int widget_item_place_image_star1_review;
	public static final int widget_item_place_image_star2;
	public static final int widget_item_place_image_star2_review;
	public static final int widget_item_place_image_star3;
	public static final int widget_item_place_image_star3_review;
	public static final int widget_item_place_image_star4;
	public static final int widget_item_place_image_star4_review;
	public static final int widget_item_place_image_star5;
	public static final int widget_item_place_image_star5_review;
	public static final int widget_item_place_linear_check_select;
	public static final int widget_item_place_linear_duration;
	public static final int widget_item_place_linear_full_widget;
	public static final int widget_item_place_linear_location;
	/**
	 * Three widget_item_place_ literals sit in the main stretch: widget_item_place_linear_name
	 * (2131296979), widget_item_place_right_content (2131296984) and
	 * widget_item_place_text_duration_title (2131296990). The fourth,
	 * widget_item_place_linear_stars (2131296934), opens the stars block.
	 */
	public static final int widget_item_place_linear_name = 2131296979;
	public static final int widget_item_place_linear_name_final_space;
	public static final int widget_item_place_linear_stars = 2131296934;
	public static final int widget_item_place_linear_stars_parts;
	public static final int widget_item_place_linear_stars_parts_review;
	public static final int widget_item_place_linear_stars_ref;
	public static final int widget_item_place_linear_text_center;
	public static final int widget_item_place_relative_price;
	public static final int widget_item_place_right_content = 2131296984;
	public static final int widget_item_place_text_addres;
	public static final int widget_item_place_text_duration_title = 2131296990;
	public static final int widget_item_place_text_duration_value;
	public static final int widget_item_place_text_location;
	public static final int widget_item_place_text_money_sign;
	public static final int widget_item_place_text_name;
	public static final int widget_item_place_text_place_values_as_from;
	public static final int widget_item_place_text_rating_number;
	public static final int widget_item_place_text_value;
	public static final int widget_item_place_text_value_desc_bottom;
	/**
	 * widget_item_trip_ spans 2131297001 to 2131297016, directly after
	 * widget_item_place_image_favorite (2131297000), and widget_item_trip_image_ico_travel_type
	 * (2131297011) is its only literal. The trailing underscore in
	 * widget_item_trip_text_reg_number_ is part of the name.
	 */
	public static final int widget_item_trip_image_drag;
	public static final int widget_item_trip_image_ico_travel_type = 2131297011;
	public static final int widget_item_trip_image_photo;
	public static final int widget_item_trip_image_resource_type;
	public static final int widget_item_trip_linear_add_activity;
	public static final int widget_item_trip_linear_bar_travel_type_time;
	public static final int widget_item_trip_linear_center_container;
	public static final int widget_item_trip_linear_full_widget;
	public static final int widget_item_trip_linear_name;
	public static final int widget_item_trip_linear_reg_number;
	public static final int widget_item_trip_linear_resource_content;
	public static final int widget_item_trip_linear_stars_ref;
	public static final int widget_item_trip_text_name;
	public static final int widget_item_trip_text_reg_number_;
	public static final int widget_item_trip_text_travel_type_description;
	public static final int widget_item_trip_text_travel_type_title;
	/**
	 * widget_item_trip_v3_ spans 2131297028 to 2131297049, with the period_ fields first
	 * (2131297028 to 2131297031). Fields with the same suffix in the plain and v3 groups have no
	 * fixed offset: linear_name is 2131297006 against 2131297036 (30 apart), but image_drag is
	 * 2131297005 against 2131297039 (34 apart).
	 */
	public static final int widget_item_trip_v3_button_delete_activity;
	public static final int widget_item_trip_v3_frame_extra_margin_bottom;
	public static final int widget_item_trip_v3_image_drag;
	public static final int widget_item_trip_v3_image_ico_travel_type = 2131297041;
	public static final int widget_item_trip_v3_image_photo;
	public static final int widget_item_trip_v3_image_resource_type;
	public static final int widget_item_trip_v3_linear_bar_travel_type_time;
	public static final int widget_item_trip_v3_linear_box_widget;
	public static final int widget_item_trip_v3_linear_center_container;
	public static final int widget_item_trip_v3_linear_full_widget;
	public static final int widget_item_trip_v3_linear_name;
	public static final int widget_item_trip_v3_linear_reg_number;
	public static final int widget_item_trip_v3_linear_resource_content;
	public static final int widget_item_trip_v3_linear_stars_ref;
	public static final int widget_item_trip_v3_period_cat_bt_add;
	public static final int widget_item_trip_v3_period_cat_relative_full_widget;
	public static final int widget_item_trip_v3_period_cat_text_title;
	public static final int widget_item_trip_v3_period_image_ico;
	public static final int widget_item_trip_v3_text_name;
	public static final int widget_item_trip_v3_text_reg_number_;
	public static final int widget_item_trip_v3_text_travel_type_description;
	public static final int widget_item_trip_v3_text_travel_type_title;
	/**
	 * widget_linear_photos_line (2131296927) is followed by alternating container and photo
	 * fields, from relative_container1 at 2131296928 to photo3 at 2131296933. So photoN is
	 * 2131296927 plus 2N and relative_containerN is 2131296926 plus 2N.
	 */
	public static final int widget_linear_photos_line = 2131296927;
	public static final int widget_linear_photos_photo1 = 2131296929;
	public static final int widget_linear_photos_photo2 = 2131296931;
	public static final int widget_linear_photos_photo3 = 2131296933;
	public static final int widget_linear_relative_container1 = 2131296928;
	public static final int widget_linear_relative_container2 = 2131296930;
	public static final int widget_linear_relative_container3 = 2131296932;
	/**
	 * The widget_list_item_ sub-groups run in value order. alter_route takes 2131296946 to
	 * 2131296948, days_top 2131296949 to 2131296952, filter 2131296953 and 2131296954, and
	 * frag_profile 2131296955 to 2131296957. friendlist takes 2131296958 and 2131296959, jmj_link
	 * (both literals) 2131296960 and 2131296961, load_trip 2131296962 to 2131296973 and
	 * people_comm 2131296974 to 2131296976.
	 */
	public static final int widget_list_item_alter_route_linear_info_container;
	public static final int widget_list_item_alter_route_linear_vehicles_container;
	public static final int widget_list_item_alter_route_linear_vehicles_container2;
	public static final int widget_list_item_days_top_linear_container;
	public static final int widget_list_item_days_top_linear_plus_container;
	public static final int widget_list_item_days_top_text_date;
	public static final int widget_list_item_days_top_text_day;
	public static final int widget_list_item_filter_check_item;
	public static final int widget_list_item_filter_text_name;
	public static final int widget_list_item_frag_profile_image_ico;
	public static final int widget_list_item_frag_profile_linear_container;
	public static final int widget_list_item_frag_profile_text_item;
	public static final int widget_list_item_friendlist_image_photo;
	public static final int widget_list_item_friendlist_text_name;
	public static final int widget_list_item_jmj_link_image_ico = 2131296960;
	public static final int widget_list_item_jmj_link_text_title = 2131296961;
	/**
	 * In widget_list_item_load_trip_ the two buttons close the run: remove at 2131296972, then
	 * load_trip at 2131296973. The title/value pairs sit one apart: destiny 2131296965 and
	 * 2131296966, created 2131296968 and 2131296969, modified 2131296970 and 2131296971.
	 */
	public static final int widget_list_item_load_trip_button_load_trip;
	public static final int widget_list_item_load_trip_button_remove;
	public static final int widget_list_item_load_trip_image_photo;
	public static final int widget_list_item_load_trip_linear_full_widget;
	public static final int widget_list_item_load_trip_text_created_title;
	public static final int widget_list_item_load_trip_text_created_value;
	public static final int widget_list_item_load_trip_text_days_number;
	public static final int widget_list_item_load_trip_text_destiny_title;
	public static final int widget_list_item_load_trip_text_destiny_value;
	public static final int widget_list_item_load_trip_text_modified_title;
	public static final int widget_list_item_load_trip_text_modified_value;
	public static final int widget_list_item_load_trip_text_name;
	public static final int widget_list_item_people_comm_image_photo;
	public static final int widget_list_item_people_comm_text_comment;
	public static final int widget_list_item_people_comm_text_name;
	/**
	 * widget_mark_number_overlay_ uses 2131297050 to 2131297055. Every member is a literal except
	 * widget_mark_number_overlay_text_number_v3 (2131297055), so the v3 background frame
	 * (2131297054) can be a case label but the v3 number text cannot.
	 */
	public static final int widget_mark_number_overlay_frame_bg = 2131297050;
	public static final int widget_mark_number_overlay_frame_bg_v3 = 2131297054;
	public static final int widget_mark_number_overlay_image_ico = 2131297051;
	public static final int widget_mark_number_overlay_linear_ball = 2131297052;
	public static final int widget_mark_number_overlay_text_number = 2131297053;
	public static final int widget_mark_number_overlay_text_number_v3;
	public static final int widget_menu_destinations_image_ico = 2131297056;
	public static final int widget_menu_destinations_text = 2131297057;
	/**
	 * widget_number_picker_button_1 to _6 are blank finals at 2131297058 to 2131297063. The
	 * similarly named widget_numberpicker_button_1 to _6 below are literals at 2131296739 to
	 * 2131296744. The underscore in the name picks the set, and for the same index the two differ
	 * by 319.
	 */
	public static final int widget_number_picker_button_1;
	public static final int widget_number_picker_button_2;
	public static final int widget_number_picker_button_3;
	public static final int widget_number_picker_button_4;
	public static final int widget_number_picker_button_5;
	public static final int widget_number_picker_button_6;
	public static final int widget_numberpicker_button_1 = 2131296739;
	public static final int widget_numberpicker_button_2 = 2131296740;
	public static final int widget_numberpicker_button_3 = 2131296741;
	public static final int widget_numberpicker_button_4 = 2131296742;
	public static final int widget_numberpicker_button_5 = 2131296743;
	public static final int widget_numberpicker_button_6 = 2131296744;
	/**
	 * widget_plan_route_ runs from widget_plan_route_linear_full (2131297064) to
	 * widget_plan_route_img_ico_expert (2131297071), all from the static block.
	 */
	public static final int widget_plan_route_img_ico_expert;
	public static final int widget_plan_route_img_photo;
	public static final int widget_plan_route_img_user_photo;
	public static final int widget_plan_route_linear_full;
	public static final int widget_plan_route_text_name_user;
	public static final int widget_plan_route_text_sub_title;
	public static final int widget_plan_route_text_title;
	public static final int widget_plan_route_text_visualizations;
	/**
	 * widget_price_bar_linear_container (2131297072) is a literal. The logo, price text and
	 * details button follow at 2131297073 to 2131297075 from the static block.
	 */
	public static final int widget_price_bar_button_details;
	public static final int widget_price_bar_image_logo;
	public static final int widget_price_bar_linear_container = 2131297072;
	public static final int widget_price_bar_text_price;
	/**
	 * In both profile item groups the linear_divisor field is the literal. For food_that_like it
	 * is 2131297078, between text_desc (2131297077) and toggle (2131297079); for what_like_to_do
	 * it is 2131297083, after text_value (2131297082).
	 */
	public static final int widget_profile_food_that_like_item_checkbox;
	public static final int widget_profile_food_that_like_item_linear_divisor = 2131297078;
	public static final int widget_profile_food_that_like_item_text_desc;
	public static final int widget_profile_food_that_like_item_toggle;
	public static final int widget_profile_what_like_to_do_item_linear_divisor = 2131297083;
	public static final int widget_profile_what_like_to_do_item_seek_bar;
	public static final int widget_profile_what_like_to_do_item_text_desc;
	public static final int widget_profile_what_like_to_do_item_text_value;
	/**
	 * widget_public_transport_info_ pairs each title with the next value: start point 2131297084
	 * and 2131297085, end point 2131297086 and 2131297087, travel time 2131297088 and 2131297089.
	 * The vehicle fields follow at 2131297090 to 2131297093.
	 */
	public static final int widget_public_transport_info_text_end_point_title;
	public static final int widget_public_transport_info_text_end_point_value;
	public static final int widget_public_transport_info_text_start_point_title;
	public static final int widget_public_transport_info_text_start_point_value;
	public static final int widget_public_transport_info_text_travel_time;
	public static final int widget_public_transport_info_text_travel_time_title;
	public static final int widget_public_transport_vehicle_image_ico;
	public static final int widget_public_transport_vehicle_text_name;
	public static final int widget_public_transport_vehicle_text_plus;
	public static final int widget_public_transport_vehicle_text_type;
	/**
	 * widget_tab_item_ico and widget_tab_item_text are 2131297104 and 2131297105, right after
	 * gen_widget_star_5 (2131297103). widget_time_table_title and widget_time_table_time follow at
	 * 2131297106 and 2131297107.
	 */
	public static final int widget_tab_item_ico;
	public static final int widget_tab_item_text;
	public static final int widget_time_table_time;
	public static final int widget_time_table_title;
	/**
	 * The capital L sorts this name before the widget_title_city_home_ names. By value it is
	 * 2131297110, after widget_title_city_home_relative_bg (2131297108) and
	 * widget_title_city_home_image_bg (2131297109); this field and the relative_bg one are the
	 * group's literals.
	 */
	public static final int widget_title_city_Layout_bottom = 2131297110;
	public static final int widget_title_city_home_image_bg;
	public static final int widget_title_city_home_relative_bg = 2131297108;
	/**
	 * widget_title_home_ fields take 2131297111 to 2131297113, the last values below the
	 * menu_trip_list_ literals.
	 */
	public static final int widget_title_home_button_create_trip;
	public static final int widget_title_home_text_city_description;
	public static final int widget_title_home_text_city_name;
	/**
	 * widget_top_bar_arrow_ takes 2131296942 to 2131296945, right after
	 * widget_item_place_text_rating_number (2131296941). The order is left arrow, day-of title,
	 * right arrow, day count.
	 */
	public static final int widget_top_bar_arrow_button_left_arrow;
	public static final int widget_top_bar_arrow_button_right_arrow;
	public static final int widget_top_bar_arrow_text_day_count;
	public static final int widget_top_bar_arrow_text_day_of_title;
	/**
	 * widget_trip_listview_ spans 2131297017 to 2131297027, between widget_item_trip_ (ending at
	 * 2131297016) and widget_item_trip_v3_ (starting at 2131297028).
	 * widget_trip_listview_relative_top (2131297017) is its only literal.
	 */
	public static final int widget_trip_listview_image_favorite_top;
	public static final int widget_trip_listview_image_linear_tags_container;
	public static final int widget_trip_listview_image_top;
	public static final int widget_trip_listview_image_user_photo;
	public static final int widget_trip_listview_linear_user_class;
	public static final int widget_trip_listview_relative_top = 2131297017;
	public static final int widget_trip_listview_text_desc;
	public static final int widget_trip_listview_text_name;
	public static final int widget_trip_listview_text_replan;
	public static final int widget_trip_listview_text_user_class;
	public static final int widget_trip_listview_text_visualizations;
	public static final int wrap_content = 2131296282;

	static {
		// Java requires every blank final above to be assigned exactly once in this block.
		// Deleting a line, or adding a second assignment to the same field, is a compile error.
		// Reading one of these fields from another class triggers this initialization; reading a
		// literal field does not.
		act_auth_button_forgot_password = 2131296398;
		act_calendar_calendar_view = 2131296347;
		act_cities_intro_relative_choose_destiny = 2131296348;
		act_cities_intro_relative_last_destiny = 2131296350;
		act_cities_intro_text_last_city_name = 2131296352;
		act_cities_intro_text_last_city_title = 2131296351;
		act_cities_intro_textview_choose_destiny = 2131296349;
		act_cities_list_gridview = 2131296353;
		act_dialog_button_dialogCancel = 2131296356;
		act_dialog_button_dialogOk = 2131296357;
		act_dialog_textView_dialogTitle = 2131296354;
		act_dialog_textView_dialog_message = 2131296355;
		act_explore_services_webview = 2131296779;
		act_filter_list_button_all = 2131296365;
		act_filter_list_button_applic = 2131296367;
		act_filter_list_button_none = 2131296366;
		act_filter_list_frame_div = 2131296368;
		act_filter_list_hotel_category_container = 2131296369;
		act_filter_list_hotel_price_container = 2131296370;
		act_filter_list_linear_full = 2131296363;
		act_filter_list_listview = 2131296364;
		act_filter_list_trip_listivew_bt_minus = 2131296375;
		act_filter_list_trip_listivew_bt_plus = 2131296376;
		act_filter_list_trip_listivew_motivations_container = 2131296377;
		act_filter_list_trip_listivew_text_days_number_value = 2131296373;
		act_filter_list_trip_listivew_text_days_of_trip = 2131296374;
		act_filter_listv3_linear_comps = 2131296379;
		act_filter_listv3_linear_full = 2131296378;
		act_filterv3_exp_button_ok = 2131296383;
		act_filterv3_exp_button_sel_all = 2131296381;
		act_filterv3_exp_button_sel_none = 2131296382;
		act_filterv3_exp_listview = 2131296380;
		// Only the act_home_login_ fields left blank above are assigned here. Assigning a field
		// that already has a literal, such as act_home_login_linear_logo_layout, would fail to
		// compile, because a final field with an initializer cannot be assigned again.
		act_home_login_button_facebook2 = 2131296414;
		act_home_login_button_register = 2131296416;
		act_home_login_button_signup_email = 2131296415;
		act_home_login_imageSwitcher = 2131296406;
		act_home_login_linear_bg = 2131296405;
		act_home_login_separete_button_facebook = 2131296419;
		act_home_login_separete_button_register = 2131296421;
		act_home_login_separete_button_signup_email = 2131296420;
		act_home_login_text_guest = 2131296417;
		act_home_login_text_message = 2131296410;
		act_home_login_text_message2 = 2131296411;
		act_home_login_text_message3 = 2131296412;
		act_home_login_text_message4 = 2131296413;
		act_home_tabs_viewpager = 2131296386;
		act_image_view_touch = 2131296387;
		act_load_trip_list_linear_no_trip_found = 2131296392;
		act_load_trip_list_linear_top_bar = 2131296389;
		act_load_trip_list_listview_loadtrips = 2131296394;
		act_load_trip_list_text_loading = 2131296391;
		act_load_trip_list_text_title = 2131296390;
		act_login_auth_button_login = 2131296397;
		act_login_auth_edit_email = 2131296395;
		act_login_auth_edit_password = 2131296396;
		act_login_email_button_register = 2131296403;
		act_login_email_edit_email = 2131296399;
		act_login_email_edit_last_name = 2131296402;
		act_login_email_edit_name = 2131296401;
		act_login_email_edit_password = 2131296400;
		act_login_email_text_contract_terms = 2131296404;
		act_login_terms_button_close = 2131296423;
		act_login_terms_webview_terms = 2131296422;
		act_order_list_bt_1 = 2131296427;
		act_order_list_bt_2 = 2131296428;
		act_order_list_bt_3 = 2131296429;
		act_order_list_bt_4 = 2131296430;
		act_order_list_bt_hotel_ranking = 2131296434;
		act_order_list_bt_trips_lasted = 2131296431;
		act_order_list_bt_trips_most_replanned = 2131296433;
		act_order_list_bt_trips_most_visited = 2131296432;
		act_order_list_linear_full = 2131296426;
		// The assignments follow name order, so values jump between lines.
		// act_places_details_button_booking gets 2131296446, while the next line's
		// act_places_details_button_report_place gets 2131296489.
		act_places_details_button_booking = 2131296446;
		act_places_details_button_report_place = 2131296489;
		act_places_details_frame_top = 2131296436;
		act_places_details_image_location = 2131296458;
		act_places_details_image_logo_booking = 2131296495;
		act_places_details_image_logo_citydiscovery = 2131296496;
		act_places_details_image_logo_foursquare = 2131296493;
		act_places_details_image_logo_kekanto = 2131296492;
		act_places_details_image_logo_riotur = 2131296491;
		act_places_details_image_logo_tripadvisor = 2131296497;
		act_places_details_image_logo_wikipedia = 2131296494;
		act_places_details_image_star_favorite = 2131296441;
		act_places_details_linear_begins = 2131296470;
		act_places_details_linear_booking = 2131296445;
		act_places_details_linear_description = 2131296475;
		act_places_details_linear_duration = 2131296468;
		act_places_details_linear_favorite = 2131296440;
		act_places_details_linear_highlights = 2131296472;
		act_places_details_linear_location = 2131296457;
		act_places_details_linear_map = 2131296460;
		act_places_details_linear_osm_container = 2131296463;
		act_places_details_linear_phone_number = 2131296443;
		act_places_details_linear_price = 2131296454;
		act_places_details_linear_price_low_rate = 2131296447;
		act_places_details_linear_reviews = 2131296480;
		act_places_details_linear_source = 2131296490;
		act_places_details_linear_stars_ref = 2131296438;
		act_places_details_linear_time_table = 2131296466;
		act_places_details_linear_time_table_container = 2131296467;
		act_places_details_linear_type = 2131296451;
		act_places_details_linear_website = 2131296478;
		act_places_details_map_mapview = 2131296461;
		act_places_details_scrollview = 2131296435;
		act_places_details_text_addres = 2131296464;
		act_places_details_text_begins_value = 2131296471;
		act_places_details_text_description_value = 2131296477;
		act_places_details_text_duration = 2131296469;
		act_places_details_text_favorite = 2131296442;
		act_places_details_text_highlights_value = 2131296474;
		act_places_details_text_location = 2131296459;
		act_places_details_text_money_sign = 2131296449;
		act_places_details_text_name = 2131296437;
		act_places_details_text_open_with = 2131296465;
		act_places_details_text_phone_number = 2131296444;
		act_places_details_text_price_value = 2131296456;
		act_places_details_text_reviews = 2131296487;
		act_places_details_text_site_url = 2131296479;
		act_places_details_text_type_description = 2131296453;
		act_places_details_text_type_title = 2131296452;
		act_places_details_text_value_low_rate = 2131296450;
		// act_places_details_v3_frame_buttons_divisor (2131296539) and
		// act_places_details_v3_frame_frag_comments_container (2131296550) are assigned on
		// adjacent lines but lie eleven apart in value.
		act_places_details_v3_frame_buttons_divisor = 2131296539;
		act_places_details_v3_frame_frag_comments_container = 2131296550;
		act_places_details_v3_frame_frag_horiz_list_container = 2131296543;
		act_places_details_v3_frame_map_bottom_divisor = 2131296542;
		act_places_details_v3_frame_map_top_divisor = 2131296530;
		act_places_details_v3_frame_top = 2131296499;
		act_places_details_v3_hotel_bar_linear_container_ref = 2131296515;
		act_places_details_v3_image_checkin = 2131296510;
		act_places_details_v3_image_favorite_heart = 2131296513;
		act_places_details_v3_image_map = 2131296535;
		act_places_details_v3_linear_address = 2131296536;
		act_places_details_v3_linear_checkin = 2131296509;
		act_places_details_v3_linear_description = 2131296547;
		act_places_details_v3_linear_facilities = 2131296552;
		act_places_details_v3_linear_favorite = 2131296512;
		act_places_details_v3_linear_highlights = 2131296544;
		act_places_details_v3_linear_map_and_addres_container = 2131296531;
		act_places_details_v3_linear_osm_container = 2131296534;
		act_places_details_v3_linear_phone = 2131296540;
		act_places_details_v3_linear_place_added_bar = 2131296559;
		act_places_details_v3_linear_place_info = 2131296516;
		act_places_details_v3_linear_place_partners_bar = 2131296555;
		act_places_details_v3_linear_place_partners_bar_image_foursquare = 2131296557;
		act_places_details_v3_linear_place_partners_bar_image_kekanto = 2131296558;
		act_places_details_v3_linear_place_partners_bar_image_wikipedia = 2131296556;
		act_places_details_v3_linear_price = 2131296521;
		act_places_details_v3_linear_stars_desc_container = 2131296501;
		act_places_details_v3_linear_stars_ref = 2131296502;
		act_places_details_v3_linear_time_table_container = 2131296518;
		act_places_details_v3_linear_top_right_container = 2131296503;
		act_places_details_v3_linear_tour_duration = 2131296527;
		act_places_details_v3_linear_tour_starttime = 2131296524;
		act_places_details_v3_map_mapview = 2131296533;
		act_places_details_v3_place_added_bar_image_user_photo = 2131296560;
		act_places_details_v3_place_added_bar_text_user_name = 2131296561;
		act_places_details_v3_relative_map = 2131296532;
		act_places_details_v3_scrollview = 2131296498;
		act_places_details_v3_text_address = 2131296537;
		act_places_details_v3_text_category = 2131296517;
		act_places_details_v3_text_checkin = 2131296511;
		act_places_details_v3_text_city = 2131296538;
		act_places_details_v3_text_description = 2131296548;
		act_places_details_v3_text_facilities = 2131296553;
		act_places_details_v3_text_favorite = 2131296514;
		act_places_details_v3_text_highlights = 2131296545;
		act_places_details_v3_text_name = 2131296500;
		act_places_details_v3_text_phone = 2131296541;
		act_places_details_v3_text_price_int = 2131296522;
		act_places_details_v3_text_price_value = 2131296523;
		act_places_details_v3_text_see_all_comments = 2131296551;
		act_places_details_v3_text_show_more_description = 2131296549;
		act_places_details_v3_text_show_more_facilities = 2131296554;
		act_places_details_v3_text_show_more_highlights = 2131296546;
		act_places_details_v3_text_site = 2131296520;
		act_places_details_v3_text_top_avaliation_desc = 2131296507;
		act_places_details_v3_text_top_avaliation_number = 2131296508;
		act_places_details_v3_text_top_linear_avaliation_desc = 2131296506;
		act_places_details_v3_text_top_linear_review_desc = 2131296504;
		act_places_details_v3_text_top_review = 2131296505;
		act_places_details_v3_text_tour_duration_value = 2131296529;
		act_places_details_v3_text_tour_starttime_value = 2131296526;
		// act_places_list_bar_linear_filter gets 2131296925 and act_places_list_bar_linear_sort
		// gets 2131296926, one on each side of the literal
		// act_places_list_bar_linear_filter_bar_v3 (2131296924).
		act_places_list_bar_linear_filter = 2131296925;
		act_places_list_bar_linear_filter_bar_v3_ref = 2131296578;
		act_places_list_bar_linear_sort = 2131296926;
		act_places_list_linear_empty_msg = 2131296577;
		act_places_list_linear_top_filter_container = 2131296563;
		act_places_list_listview_places = 2131296576;
		act_places_list_relative_add_place_tuto = 2131296579;
		act_places_list_sel_linear_tab_1 = 2131296580;
		act_places_list_sel_linear_tab_2 = 2131296581;
		act_places_list_sel_linear_tab_3 = 2131296582;
		act_places_list_sel_linear_tab_4 = 2131296583;
		act_places_list_sel_viewpager = 2131296584;
		act_places_list_sel_viewpager2 = 2131296585;
		act_places_list_top_button_filter = 2131296575;
		act_places_list_top_linear_left_date = 2131296565;
		act_places_list_top_linear_right_date = 2131296569;
		act_places_list_top_spinner_persons_number = 2131296573;
		act_places_list_top_spinner_rooms_number = 2131296574;
		act_places_list_top_text_city = 2131296564;
		act_places_list_top_text_day_checkin = 2131296567;
		act_places_list_top_text_day_checkin_number = 2131296568;
		act_places_list_top_text_day_checkout = 2131296571;
		act_places_list_top_text_day_checkout_number = 2131296572;
		act_places_list_top_text_month_checkin = 2131296566;
		act_places_list_top_text_month_checkout = 2131296570;
		act_places_map_alter_routes_listview = 2131296595;
		act_places_map_button_bar_bus = 2131296592;
		act_places_map_button_bar_driving = 2131296591;
		act_places_map_button_bar_getmethere = 2131296594;
		act_places_map_button_bar_walking = 2131296590;
		act_places_map_linear_bottom_bar = 2131296589;
		act_places_map_linear_bottom_bar_getmethere = 2131296593;
		act_places_map_linear_osm_container = 2131296588;
		act_places_map_linear_top_bar = 2131296586;
		act_places_map_mapview = 2131296587;
		act_places_photo_big_size_button_close = 2131296599;
		act_places_photo_big_size_image_photo = 2131296598;
		act_places_photo_big_size_linear_photo = 2131296597;
		act_places_photo_big_size_text_loading = 2131296596;
		act_places_photo_gall_gridview = 2131296606;
		act_places_photo_gallery_linear_photo_container = 2131296604;
		act_places_photo_grid_big_size_image_photo = 2131296602;
		act_places_photo_grid_big_size_linear_photo = 2131296601;
		act_places_photo_grid_big_size_text_info = 2131296603;
		act_places_photo_grid_big_size_text_loading = 2131296600;
		// Assigned first in name order, this field takes 2131296674, one below
		// act_stage_one_v3_linear_next (2131296675), which closes the act_stage_one_v3_ run.
		act_stage_one_v3_check_tordeno_places = 2131296674;
		act_stage_one_v3_linear_date1 = 2131296662;
		act_stage_one_v3_linear_date2 = 2131296664;
		act_stage_one_v3_linear_hotel_number_ball = 2131296669;
		act_stage_one_v3_linear_next = 2131296675;
		act_stage_one_v3_linear_places_number_ball = 2131296672;
		act_stage_one_v3_relative_add_hotel = 2131296666;
		act_stage_one_v3_relative_add_places = 2131296670;
		act_stage_one_v3_text_add_hotel = 2131296668;
		act_stage_one_v3_text_add_places = 2131296671;
		act_stage_one_v3_text_date1_desc = 2131296663;
		act_stage_one_v3_text_date2_desc = 2131296665;
		act_stage_one_v3_text_name_desc = 2131296661;
		act_stage_one_v3_text_places_number = 2131296673;
		act_trip_list_linear_map = 2131296630;
		act_trip_list_linear_osm_container = 2131296633;
		act_trip_list_linear_top_bar = 2131296628;
		act_trip_list_listview_screenplay = 2131296634;
		act_trip_list_map_mapview = 2131296631;
		act_trip_list_text_creating = 2131296629;
		act_trip_v3_list_bt_expand_map = 2131296641;
		act_trip_v3_list_button_delete = 2131296645;
		act_trip_v3_list_full_layout_container = 2131296635;
		act_trip_v3_list_hscrollview_top = 2131296643;
		act_trip_v3_list_linear_map = 2131296637;
		act_trip_v3_list_linear_osm_container = 2131296640;
		act_trip_v3_list_linear_top_items = 2131296644;
		act_trip_v3_list_listview_dragsort = 2131296647;
		act_trip_v3_list_map_mapview = 2131296638;
		act_trip_v3_list_relative_map_container = 2131296636;
		act_trip_v3_list_text_creating = 2131296646;
		act_trip_v3_list_topbar_container = 2131296642;
		act_trips_stage_one_button_next = 2131296660;
		act_trips_stage_one_edit_day_value = 2131296653;
		act_trips_stage_one_edit_places_values = 2131296659;
		act_trips_stage_one_linear_departure_date = 2131296648;
		act_trips_stage_one_linear_hotel = 2131296654;
		act_trips_stage_one_linear_how_many_days = 2131296651;
		act_trips_stage_one_linear_some_places_go = 2131296657;
		act_trips_stage_one_text_date_desc = 2131296650;
		act_trips_stage_one_text_departure_date = 2131296649;
		act_trips_stage_one_text_hotel = 2131296655;
		act_trips_stage_one_text_hotel_desc = 2131296656;
		act_trips_stage_one_text_how_many_days = 2131296652;
		act_trips_stage_one_text_some_places = 2131296658;
		act_trips_stage_two_image_minus = 2131296685;
		act_trips_stage_two_image_plus = 2131296687;
		act_trips_stage_two_linear_bt_create = 2131296688;
		act_trips_stage_two_linear_intensity_container = 2131296682;
		act_trips_stage_two_seek_scale = 2131296686;
		act_trips_stage_two_text_places_scale_title = 2131296683;
		act_trips_stage_two_text_places_scale_value = 2131296684;
		act_trips_stage_two_toggle_adventure = 2131296678;
		act_trips_stage_two_toggle_cultural = 2131296679;
		act_trips_stage_two_toggle_family = 2131296677;
		act_trips_stage_two_toggle_popular = 2131296681;
		act_trips_stage_two_toggle_relax = 2131296680;
		act_trips_stage_two_toggle_romantic = 2131296676;
		act_tuto_button_continue = 2131296691;
		act_tuto_linear_full = 2131296689;
		act_tuto_text_message = 2131296690;
		ad_new_place_step1_button_fill_location = 2131296752;
		ad_new_place_step1_button_next = 2131296758;
		ad_new_place_step1_edit_cep = 2131296754;
		ad_new_place_step1_edit_city = 2131296757;
		ad_new_place_step1_edit_name = 2131296753;
		ad_new_place_step1_edit_number = 2131296756;
		ad_new_place_step1_edit_street = 2131296755;
		ad_new_place_step1_image_place_photo = 2131296750;
		ad_new_place_step1_relative_add_photo = 2131296749;
		ad_new_place_step1_text_add_photo = 2131296751;
		ad_new_place_step2_button_finish = 2131296770;
		ad_new_place_step2_check_public = 2131296765;
		ad_new_place_step2_edit_about_place = 2131296769;
		ad_new_place_step2_edit_email = 2131296768;
		ad_new_place_step2_edit_phone = 2131296766;
		ad_new_place_step2_edit_site = 2131296767;
		ad_new_place_step2_image_map = 2131296762;
		ad_new_place_step2_linear_top_map_container = 2131296759;
		ad_new_place_step2_mapview = 2131296761;
		ad_new_place_step2_relative_map = 2131296760;
		ad_new_place_step2_text_map_address = 2131296764;
		ad_new_place_step2_text_map_name = 2131296763;
		bubble_full_widget = 2131296693;
		bubble_moreinfo = 2131296695;
		// 2131296262 is the lowest value assigned in this block; the literal abs__ fields at
		// 2131296256 to 2131296261 sit below it.
		click_remove = 2131296262;
		container = 2131296345;
		content_frame = 2131296884;
		dialog_trip_image_analyzing_anim = 2131296728;
		dialog_trip_image_center_ball_anim = 2131296725;
		dialog_trip_linear_trip_msg = 2131296727;
		dialog_trip_text_analyzing = 2131296729;
		dialog_trip_text_msg = 2131296726;
		drag_handle = 2131296263;
		drawer_layout = 2131296883;
		exp_listview_group_header_text_name = 2131296746;
		exp_listview_item_check = 2131296748;
		exp_listview_item_text_name = 2131296747;
		explore_home_frag_trip_create_fast_roadmap_1 = 2131296863;
		explore_home_frag_trip_create_fast_roadmap_2 = 2131296864;
		explore_home_frag_trip_create_fast_roadmap_3 = 2131296865;
		frag_explore_linear_bt_accommodation = 2131296774;
		frag_explore_linear_bt_ballad = 2131296775;
		frag_explore_linear_bt_favorite = 2131296776;
		frag_explore_linear_bt_metro_map = 2131296778;
		frag_explore_linear_bt_places_around_me = 2131296777;
		frag_explore_linear_bt_restaurants = 2131296771;
		frag_explore_linear_bt_tours = 2131296773;
		frag_explore_linear_bt_visit = 2131296772;
		frag_friends_list_linear_empty_msg = 2131296384;
		frag_friends_list_listview = 2131296385;
		frag_home_city_info_layout = 2131296785;
		frag_home_image_big_photo = 2131296788;
		frag_home_image_right_photo1 = 2131296789;
		frag_home_image_right_photo2 = 2131296790;
		frag_home_relative_menu_tuto = 2131296792;
		frag_home_text_city_desc = 2131296787;
		frag_home_text_city_name = 2131296786;
		frag_home_text_right_photo_count = 2131296791;
		frag_horiz_top_places_linear_full_content = 2131296793;
		frag_horiz_top_places_list_twoway = 2131296797;
		frag_horiz_top_places_relative_see_all = 2131296794;
		frag_horiz_top_places_text_cat_title = 2131296795;
		frag_horiz_top_places_text_loading = 2131296798;
		frag_people_comments_listview = 2131296816;
		frag_pref_step1_button_back = 2131296822;
		frag_pref_step1_button_next = 2131296823;
		frag_pref_step1_toggle_family = 2131296821;
		frag_pref_step1_toggle_friends = 2131296820;
		frag_pref_step1_toggle_refined = 2131296819;
		frag_pref_step1_toggle_romantic = 2131296818;
		frag_pref_step2_button_back = 2131296829;
		frag_pref_step2_button_next = 2131296830;
		frag_pref_step2_toggle_adventure = 2131296825;
		frag_pref_step2_toggle_cultural = 2131296828;
		frag_pref_step2_toggle_shopping = 2131296827;
		frag_pref_step2_toggle_touristic = 2131296826;
		frag_pref_step3_button_back = 2131296838;
		frag_pref_step3_button_complete = 2131296839;
		frag_pref_step3_toggle_fastfood = 2131296834;
		frag_pref_step3_toggle_italian = 2131296832;
		frag_pref_step3_toggle_meats = 2131296835;
		frag_pref_step3_toggle_oriental = 2131296833;
		frag_pref_step3_toggle_salads = 2131296837;
		frag_pref_step3_toggle_seafood = 2131296836;
		frag_prof_header_image_bg = 2131296841;
		frag_prof_linear_block1 = 2131296847;
		frag_prof_linear_block2 = 2131296848;
		frag_prof_linear_block3 = 2131296849;
		frag_prof_linear_block4 = 2131296850;
		frag_prof_linear_location = 2131296844;
		frag_prof_linear_user_photo = 2131296846;
		frag_prof_listview = 2131296851;
		frag_prof_text_name = 2131296842;
		frag_prof_text_user_loc = 2131296845;
		frag_trip_listview_linear_empty_msg = 2131296852;
		frag_trip_listview_listview_trips = 2131296853;
		frag_trips_home_button_create_fast_roadmap = 2131296855;
		frag_trips_home_button_create_roadmap = 2131296854;
		frag_trips_home_linear_create_fast_roadmap = 2131296862;
		frag_trips_home_linear_create_roadmap = 2131296858;
		frag_trips_home_linear_route_container = 2131296857;
		frag_trips_home_text_create_roadmap1 = 2131296859;
		frag_trips_home_text_create_roadmap2 = 2131296860;
		frag_trips_home_text_create_roadmap3 = 2131296861;
		frag_trips_home_text_routes_more_accessed = 2131296856;
		frame_places_frag_container = 2131296780;
		frame_places_frag_container2 = 2131296781;
		frame_places_frag_container3 = 2131296782;
		frame_places_frag_container4 = 2131296783;
		frame_places_frag_container5 = 2131296784;
		gen_widget_big_star_1 = 2131297094;
		gen_widget_big_star_2 = 2131297095;
		gen_widget_big_star_3 = 2131297096;
		gen_widget_big_star_4 = 2131297097;
		gen_widget_big_star_5 = 2131297098;
		gen_widget_star_1 = 2131297099;
		gen_widget_star_2 = 2131297100;
		gen_widget_star_3 = 2131297101;
		gen_widget_star_4 = 2131297102;
		gen_widget_star_5 = 2131297103;
		left_drawer = 2131296897;
		nav_draw_button_facebook = 2131296888;
		nav_draw_button_register = 2131296890;
		nav_draw_button_signup_email = 2131296889;
		nav_draw_header_button_options = 2131296896;
		nav_draw_header_image_bg = 2131296892;
		nav_draw_header_layout_login = 2131296887;
		nav_draw_header_layout_user_info = 2131296891;
		nav_draw_header_linear_profile_photo_container = 2131296893;
		nav_draw_header_text_name_user = 2131296895;
		nav_draw_header_user_photo = 2131296894;
		nav_item_simple_divisor_top = 2131296882;
		nav_item_simple_img_ico = 2131296879;
		nav_item_simple_img_right_arrow = 2131296881;
		nav_item_simple_layout = 2131296878;
		nav_item_simple_layout_title = 2131296876;
		nav_item_simple_text_name = 2131296880;
		nav_item_simple_text_title = 2131296877;
		perfil_trips_home_button_logoff = 2131296609;
		perfil_trips_home_image_photo = 2131296607;
		perfil_trips_home_linear_button_download = 2131296610;
		perfil_trips_home_linear_favorite_places = 2131296615;
		perfil_trips_home_linear_food_that_like = 2131296621;
		perfil_trips_home_linear_food_that_like_container = 2131296623;
		perfil_trips_home_linear_routes_created = 2131296612;
		perfil_trips_home_linear_what_like_to_do = 2131296618;
		perfil_trips_home_linear_what_like_to_do_container = 2131296620;
		perfil_trips_home_text_dow_map = 2131296611;
		perfil_trips_home_text_favorite_places_desc = 2131296617;
		perfil_trips_home_text_favorite_places_value = 2131296616;
		perfil_trips_home_text_foods_i_like = 2131296622;
		perfil_trips_home_text_name = 2131296608;
		perfil_trips_home_text_routes_created_desc = 2131296614;
		perfil_trips_home_text_routes_created_value = 2131296613;
		perfil_trips_home_text_things_i_like = 2131296619;
		relative_left_container = 2131296885;
		slide_top_indicator = 2131296901;
		slide_top_pager = 2131296900;
		splash_image_logo = 2131296625;
		splash_text_loading = 2131296627;
		top_place_att_item_image = 2131296799;
		top_place_att_item_linear_distance = 2131296802;
		top_place_att_item_text_checkin = 2131296800;
		top_place_att_item_text_distance = 2131296803;
		top_place_att_item_text_name = 2131296801;
		top_place_item_ico_distance = 2131296813;
		top_place_item_image = 2131296809;
		top_place_item_linear_text_off = 2131296810;
		top_place_item_text_distance = 2131296814;
		top_place_item_text_name = 2131296812;
		top_place_item_text_off = 2131296811;
		top_place_item_text_value = 2131296815;
		top_place_trip_item_image_user_photo = 2131296804;
		top_place_trip_item_text_title = 2131296805;
		top_place_trip_item_text_trip_days = 2131296807;
		top_place_trip_item_text_trip_tag = 2131296808;
		top_place_trip_item_text_user_name = 2131296806;
		widget_cities_list_grid_image_photo = 2131296906;
		widget_cities_list_grid_text_name = 2131296907;
		widget_download_file_button_cancel = 2131296909;
		widget_download_file_progress_bar = 2131296910;
		widget_download_file_text_progress = 2131296908;
		widget_edit_email_buton_cancel = 2131296914;
		widget_edit_email_buton_ok = 2131296913;
		widget_edit_email_edit_email = 2131296912;
		widget_edit_name_trip_buton_ok = 2131296917;
		widget_edit_name_trip_edit_name = 2131296916;
		widget_edit_name_trip_text_share = 2131296915;
		widget_empty_list_msg_text_msg = 2131296920;
		widget_empty_list_msg_text_title = 2131296919;
		widget_filter_v3_item_check = 2131296921;
		widget_filter_v3_item_text_title = 2131296922;
		widget_gall_grid_image_photo = 2131296923;
		widget_item_place_button_select = 2131296994;
		widget_item_place_check_select = 2131296993;
		widget_item_place_image_favorite = 2131297000;
		widget_item_place_image_ico_location = 2131296987;
		widget_item_place_image_photo = 2131296978;
		widget_item_place_image_star1 = 2131296936;
		widget_item_place_image_star1_review = 2131296482;
		widget_item_place_image_star2 = 2131296937;
		widget_item_place_image_star2_review = 2131296483;
		widget_item_place_image_star3 = 2131296938;
		widget_item_place_image_star3_review = 2131296484;
		widget_item_place_image_star4 = 2131296939;
		widget_item_place_image_star4_review = 2131296485;
		widget_item_place_image_star5 = 2131296940;
		widget_item_place_image_star5_review = 2131296486;
		widget_item_place_linear_check_select = 2131296992;
		widget_item_place_linear_duration = 2131296989;
		widget_item_place_linear_full_widget = 2131296977;
		widget_item_place_linear_location = 2131296986;
		widget_item_place_linear_name_final_space = 2131296981;
		widget_item_place_linear_stars_parts = 2131296935;
		widget_item_place_linear_stars_parts_review = 2131296481;
		widget_item_place_linear_stars_ref = 2131296982;
		widget_item_place_linear_text_center = 2131296983;
		widget_item_place_relative_price = 2131296995;
		widget_item_place_text_addres = 2131296985;
		widget_item_place_text_duration_value = 2131296991;
		widget_item_place_text_location = 2131296988;
		widget_item_place_text_money_sign = 2131296997;
		widget_item_place_text_name = 2131296980;
		widget_item_place_text_place_values_as_from = 2131296996;
		widget_item_place_text_rating_number = 2131296941;
		widget_item_place_text_value = 2131296998;
		widget_item_place_text_value_desc_bottom = 2131296999;
		widget_item_trip_image_drag = 2131297005;
		widget_item_trip_image_photo = 2131297004;
		widget_item_trip_image_resource_type = 2131297014;
		widget_item_trip_linear_add_activity = 2131297002;
		widget_item_trip_linear_bar_travel_type_time = 2131297010;
		widget_item_trip_linear_center_container = 2131297003;
		widget_item_trip_linear_full_widget = 2131297001;
		widget_item_trip_linear_name = 2131297006;
		widget_item_trip_linear_reg_number = 2131297015;
		widget_item_trip_linear_resource_content = 2131297008;
		widget_item_trip_linear_stars_ref = 2131297009;
		widget_item_trip_text_name = 2131297007;
		widget_item_trip_text_reg_number_ = 2131297016;
		widget_item_trip_text_travel_type_description = 2131297013;
		widget_item_trip_text_travel_type_title = 2131297012;
		widget_item_trip_v3_button_delete_activity = 2131297048;
		widget_item_trip_v3_frame_extra_margin_bottom = 2131297049;
		widget_item_trip_v3_image_drag = 2131297039;
		widget_item_trip_v3_image_photo = 2131297035;
		widget_item_trip_v3_image_resource_type = 2131297045;
		widget_item_trip_v3_linear_bar_travel_type_time = 2131297040;
		widget_item_trip_v3_linear_box_widget = 2131297033;
		widget_item_trip_v3_linear_center_container = 2131297034;
		widget_item_trip_v3_linear_full_widget = 2131297032;
		widget_item_trip_v3_linear_name = 2131297036;
		widget_item_trip_v3_linear_reg_number = 2131297046;
		widget_item_trip_v3_linear_resource_content = 2131297038;
		widget_item_trip_v3_linear_stars_ref = 2131297044;
		widget_item_trip_v3_period_cat_bt_add = 2131297030;
		widget_item_trip_v3_period_cat_relative_full_widget = 2131297028;
		widget_item_trip_v3_period_cat_text_title = 2131297031;
		widget_item_trip_v3_period_image_ico = 2131297029;
		widget_item_trip_v3_text_name = 2131297037;
		widget_item_trip_v3_text_reg_number_ = 2131297047;
		widget_item_trip_v3_text_travel_type_description = 2131297043;
		widget_item_trip_v3_text_travel_type_title = 2131297042;
		widget_list_item_alter_route_linear_info_container = 2131296948;
		widget_list_item_alter_route_linear_vehicles_container = 2131296946;
		widget_list_item_alter_route_linear_vehicles_container2 = 2131296947;
		widget_list_item_days_top_linear_container = 2131296949;
		widget_list_item_days_top_linear_plus_container = 2131296952;
		widget_list_item_days_top_text_date = 2131296951;
		widget_list_item_days_top_text_day = 2131296950;
		widget_list_item_filter_check_item = 2131296954;
		widget_list_item_filter_text_name = 2131296953;
		widget_list_item_frag_profile_image_ico = 2131296956;
		widget_list_item_frag_profile_linear_container = 2131296955;
		widget_list_item_frag_profile_text_item = 2131296957;
		widget_list_item_friendlist_image_photo = 2131296958;
		widget_list_item_friendlist_text_name = 2131296959;
		widget_list_item_load_trip_button_load_trip = 2131296973;
		widget_list_item_load_trip_button_remove = 2131296972;
		widget_list_item_load_trip_image_photo = 2131296963;
		widget_list_item_load_trip_linear_full_widget = 2131296962;
		widget_list_item_load_trip_text_created_title = 2131296968;
		widget_list_item_load_trip_text_created_value = 2131296969;
		widget_list_item_load_trip_text_days_number = 2131296967;
		widget_list_item_load_trip_text_destiny_title = 2131296965;
		widget_list_item_load_trip_text_destiny_value = 2131296966;
		widget_list_item_load_trip_text_modified_title = 2131296970;
		widget_list_item_load_trip_text_modified_value = 2131296971;
		widget_list_item_load_trip_text_name = 2131296964;
		widget_list_item_people_comm_image_photo = 2131296974;
		widget_list_item_people_comm_text_comment = 2131296976;
		widget_list_item_people_comm_text_name = 2131296975;
		widget_mark_number_overlay_text_number_v3 = 2131297055;
		widget_number_picker_button_1 = 2131297058;
		widget_number_picker_button_2 = 2131297059;
		widget_number_picker_button_3 = 2131297060;
		widget_number_picker_button_4 = 2131297061;
		widget_number_picker_button_5 = 2131297062;
		widget_number_picker_button_6 = 2131297063;
		widget_plan_route_img_ico_expert = 2131297071;
		widget_plan_route_img_photo = 2131297065;
		widget_plan_route_img_user_photo = 2131297068;
		widget_plan_route_linear_full = 2131297064;
		widget_plan_route_text_name_user = 2131297069;
		widget_plan_route_text_sub_title = 2131297067;
		widget_plan_route_text_title = 2131297066;
		widget_plan_route_text_visualizations = 2131297070;
		widget_price_bar_button_details = 2131297075;
		widget_price_bar_image_logo = 2131297073;
		widget_price_bar_text_price = 2131297074;
		widget_profile_food_that_like_item_checkbox = 2131297076;
		widget_profile_food_that_like_item_text_desc = 2131297077;
		widget_profile_food_that_like_item_toggle = 2131297079;
		widget_profile_what_like_to_do_item_seek_bar = 2131297081;
		widget_profile_what_like_to_do_item_text_desc = 2131297080;
		widget_profile_what_like_to_do_item_text_value = 2131297082;
		widget_public_transport_info_text_end_point_title = 2131297086;
		widget_public_transport_info_text_end_point_value = 2131297087;
		widget_public_transport_info_text_start_point_title = 2131297084;
		widget_public_transport_info_text_start_point_value = 2131297085;
		widget_public_transport_info_text_travel_time = 2131297089;
		widget_public_transport_info_text_travel_time_title = 2131297088;
		widget_public_transport_vehicle_image_ico = 2131297092;
		widget_public_transport_vehicle_text_name = 2131297093;
		widget_public_transport_vehicle_text_plus = 2131297090;
		widget_public_transport_vehicle_text_type = 2131297091;
		widget_tab_item_ico = 2131297104;
		widget_tab_item_text = 2131297105;
		widget_time_table_time = 2131297107;
		widget_time_table_title = 2131297106;
		widget_title_city_home_image_bg = 2131297109;
		widget_title_home_button_create_trip = 2131297113;
		widget_title_home_text_city_description = 2131297112;
		widget_title_home_text_city_name = 2131297111;
		widget_top_bar_arrow_button_left_arrow = 2131296942;
		widget_top_bar_arrow_button_right_arrow = 2131296944;
		widget_top_bar_arrow_text_day_count = 2131296945;
		widget_top_bar_arrow_text_day_of_title = 2131296943;
		widget_trip_listview_image_favorite_top = 2131297019;
		widget_trip_listview_image_linear_tags_container = 2131297020;
		widget_trip_listview_image_top = 2131297018;
		widget_trip_listview_image_user_photo = 2131297025;
		widget_trip_listview_linear_user_class = 2131297026;
		widget_trip_listview_text_desc = 2131297022;
		widget_trip_listview_text_name = 2131297021;
		widget_trip_listview_text_replan = 2131297024;
		widget_trip_listview_text_user_class = 2131297027;
		// The last assignment, 2131297023. Since the block runs top to bottom during class
		// initialization and no field is read within it, every blank final holds its value once
		// the block completes.
		widget_trip_listview_text_visualizations = 2131297023;
	}
}
