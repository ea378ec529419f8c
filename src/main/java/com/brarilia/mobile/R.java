package com.brarilia.mobile;

/**
 * Class which has all constants about resources.
 */
public final class R {

	public static final class drawable {
		public static final int navigation_bar = 0x7f020095;
		public static final int big_logo = 0x7f02007c;
		public static final int bpush_gray_logo = 0x7f02007d;
		public static final int bpush_list_item_bg = 0x7f02007e;
		public static final int bpush_message_prompt = 0x7f02007f;
		public static final int bpush_return_btn = 0x7f020080;
		public static final int bpush_top_bg = 0x7f020081;
		public static final int day_bg = 0x7f020085;
		public static final int share_bg = 0x7f020098;
		
		public static final int ic_launcher = 0x7f020088;
		
		public static final int actionbar_bg = 0x7f020000;

		public static final int history_icon = 0x7f020087;
		
		public static final int app_logo = 0x7f020001;

		public static final int arrow_icon = 0x7f02007a;

		public static final int set_arrow = 0x7f020096;
		
		public static final int simple_notification_icon = 0x7f020099;

		public static final int sound_loud = 0x7f02009a;
		
		public static final int sound_small = 0x7f02009b;

		public static final int loading_icon = 0x7f020094;
		
		public static final int daily_default = 0x7f020084;

		public static final int setting_icon = 0x7f020097;

		public static final int btn_gray_bg = 0x7f020082;
		
		public static final int btn_share = 0x7f020083;

		public static final int bg_corner_black = 0x7f02007b;
		
		public static final int down_progressbar_downing_bg = 0x7f020086;

		public static final int image_mask = 0x7f020089;
		
		public static final int image_test = 0x7f02008a;
		
		public static final int launch_logo = 0x7f02008b;
		
		public static final int loading0 = 0x7f02008c;
		
		public static final int loading1 = 0x7f02008d;
		
		public static final int loading2 = 0x7f02008e;
		
		public static final int loading3 = 0x7f02008f;
		
		public static final int loading4 = 0x7f020090;
		
		public static final int loading5 = 0x7f020091;
		
		public static final int loading6 = 0x7f020092;
		
		public static final int loading7 = 0x7f020093;
		
		public static final int xlistview_arrow = 0x7f0200ec;

		public static final int appbase_activated_background_holo_light = 0x7f020002;
		public static final int appbase_btn_check_holo_light = 0x7f020003;
		public static final int appbase_btn_check_off_disabled_focused_holo_light = 0x7f020004;
		public static final int appbase_btn_check_off_disabled_holo_light = 0x7f020005;
		public static final int appbase_btn_check_off_focused_holo_light = 0x7f020006;
		public static final int appbase_btn_check_off_holo_light = 0x7f020007;
		public static final int appbase_btn_check_off_pressed_holo_light = 0x7f020008;
		public static final int appbase_btn_check_on_disabled_focused_holo_light = 0x7f020009;
		public static final int appbase_btn_check_on_disabled_holo_light = 0x7f02000a;
		public static final int appbase_btn_check_on_focused_holo_light = 0x7f02000b;
		public static final int appbase_btn_check_on_holo_light = 0x7f02000c;
		public static final int appbase_btn_check_on_pressed_holo_light = 0x7f02000d;
		public static final int appbase_btn_default_disabled_focused_holo_light = 0x7f02000e;
		public static final int appbase_btn_default_disabled_holo_light = 0x7f02000f;
		public static final int appbase_btn_default_focused_holo_light = 0x7f020010;
		public static final int appbase_btn_default_holo_light = 0x7f020011;
		public static final int appbase_btn_default_normal_holo_light = 0x7f020012;
		public static final int appbase_btn_default_pressed_holo_light = 0x7f020013;
		public static final int appbase_btn_radio_holo_light = 0x7f020014;
		public static final int appbase_btn_radio_off_disabled_focused_holo_light = 0x7f020015;
		public static final int appbase_btn_radio_off_disabled_holo_light = 0x7f020016;
		public static final int appbase_btn_radio_off_focused_holo_light = 0x7f020017;
		public static final int appbase_btn_radio_off_holo_light = 0x7f020018;
		public static final int appbase_btn_radio_off_pressed_holo_light = 0x7f020019;
		public static final int appbase_btn_radio_on_disabled_focused_holo_light = 0x7f02001a;
		public static final int appbase_btn_radio_on_disabled_holo_light = 0x7f02001b;
		public static final int appbase_btn_radio_on_focused_holo_light = 0x7f02001c;
		public static final int appbase_btn_radio_on_holo_light = 0x7f02001d;
		public static final int appbase_btn_radio_on_pressed_holo_light = 0x7f02001e;
		public static final int appbase_btn_rating_star_off_focused_holo_light = 0x7f02001f;
		public static final int appbase_btn_rating_star_off_normal_holo_light = 0x7f020020;
		public static final int appbase_btn_rating_star_off_pressed_holo_light = 0x7f020021;
		public static final int appbase_btn_rating_star_on_focused_holo_light = 0x7f020022;
		public static final int appbase_btn_rating_star_on_normal_holo_light = 0x7f020023;
		public static final int appbase_btn_rating_star_on_pressed_holo_light = 0x7f020024;
		public static final int appbase_btn_toggle_holo_light = 0x7f020025;
		public static final int appbase_btn_toggle_off_disabled_focused_holo_light = 0x7f020026;
		public static final int appbase_btn_toggle_off_disabled_holo_light = 0x7f020027;
		public static final int appbase_btn_toggle_off_focused_holo_light = 0x7f020028;
		public static final int appbase_btn_toggle_off_normal_holo_light = 0x7f020029;
		public static final int appbase_btn_toggle_off_pressed_holo_light = 0x7f02002a;
		public static final int appbase_btn_toggle_on_disabled_focused_holo_light = 0x7f02002b;
		public static final int appbase_btn_toggle_on_disabled_holo_light = 0x7f02002c;
		public static final int appbase_btn_toggle_on_focused_holo_light = 0x7f02002d;
		public static final int appbase_btn_toggle_on_normal_holo_light = 0x7f02002e;
		public static final int appbase_btn_toggle_on_pressed_holo_light = 0x7f02002f;
		public static final int appbase_edit_text_holo_light = 0x7f020030;
		public static final int appbase_fastscroll_thumb_default_holo = 0x7f020031;
		public static final int appbase_fastscroll_thumb_holo = 0x7f020032;
		public static final int appbase_fastscroll_thumb_pressed_holo = 0x7f020033;
		public static final int appbase_item_background_holo_light = 0x7f020034;
		public static final int appbase_list_activated_holo = 0x7f020035;
		public static final int appbase_list_focused_holo = 0x7f020036;
		public static final int appbase_list_longpressed_holo = 0x7f020037;
		public static final int appbase_list_pressed_holo_light = 0x7f020038;
		public static final int appbase_list_selector_background_transition_holo_light = 0x7f020039;
		public static final int appbase_list_selector_disabled_holo_light = 0x7f02003a;
		public static final int appbase_list_selector_holo_light = 0x7f02003b;
		public static final int appbase_progress_bg_holo_light = 0x7f02003c;
		public static final int appbase_progress_horizontal_holo_light = 0x7f02003d;
		public static final int appbase_progress_indeterminate_horizontal_holo_light = 0x7f02003e;
		public static final int appbase_progress_primary_holo_light = 0x7f02003f;
		public static final int appbase_progress_secondary_holo_light = 0x7f020040;
		public static final int appbase_progressbar_indeterminate_holo1 = 0x7f020041;
		public static final int appbase_progressbar_indeterminate_holo2 = 0x7f020042;
		public static final int appbase_progressbar_indeterminate_holo3 = 0x7f020043;
		public static final int appbase_progressbar_indeterminate_holo4 = 0x7f020044;
		public static final int appbase_progressbar_indeterminate_holo5 = 0x7f020045;
		public static final int appbase_progressbar_indeterminate_holo6 = 0x7f020046;
		public static final int appbase_progressbar_indeterminate_holo7 = 0x7f020047;
		public static final int appbase_progressbar_indeterminate_holo8 = 0x7f020048;
		public static final int appbase_rate_star_big_half_holo_light = 0x7f020049;
		public static final int appbase_rate_star_big_off_holo_light = 0x7f02004a;
		public static final int appbase_rate_star_big_on_holo_light = 0x7f02004b;
		public static final int appbase_rate_star_small_half_holo_light = 0x7f02004c;
		public static final int appbase_rate_star_small_off_holo_light = 0x7f02004d;
		public static final int appbase_rate_star_small_on_holo_light = 0x7f02004e;
		public static final int appbase_ratingbar_full_empty_holo_light = 0x7f02004f;
		public static final int appbase_ratingbar_full_filled_holo_light = 0x7f020050;
		public static final int appbase_ratingbar_full_holo_light = 0x7f020051;
		public static final int appbase_ratingbar_holo_light = 0x7f020052;
		public static final int appbase_ratingbar_small_holo_light = 0x7f020053;
		public static final int appbase_scrubber_control_disabled_holo = 0x7f020054;
		public static final int appbase_scrubber_control_focused_holo = 0x7f020055;
		public static final int appbase_scrubber_control_normal_holo = 0x7f020056;
		public static final int appbase_scrubber_control_pressed_holo = 0x7f020057;
		public static final int appbase_scrubber_control_selector_holo_light = 0x7f020058;
		public static final int appbase_scrubber_primary_holo = 0x7f020059;
		public static final int appbase_scrubber_progress_horizontal_holo_light = 0x7f02005a;
		public static final int appbase_scrubber_secondary_holo = 0x7f02005b;
		public static final int appbase_scrubber_track_holo_light = 0x7f02005c;
		public static final int appbase_spinner_background_holo_light = 0x7f02005d;
		public static final int appbase_spinner_default_holo_light = 0x7f02005e;
		public static final int appbase_spinner_disabled_holo_light = 0x7f02005f;
		public static final int appbase_spinner_focused_holo_light = 0x7f020060;
		public static final int appbase_spinner_pressed_holo_light = 0x7f020061;
		public static final int appbase_switch_bg_disabled_holo_light = 0x7f020062;
		public static final int appbase_switch_bg_focused_holo_light = 0x7f020063;
		public static final int appbase_switch_bg_holo_light = 0x7f020064;
		public static final int appbase_switch_inner_holo_light = 0x7f020065;
		public static final int appbase_switch_thumb_activated_holo_light = 0x7f020066;
		public static final int appbase_switch_thumb_disabled_holo_light = 0x7f020067;
		public static final int appbase_switch_thumb_holo_light = 0x7f020068;
		public static final int appbase_switch_thumb_pressed_holo_light = 0x7f020069;
		public static final int appbase_switch_track_holo_light = 0x7f02006a;
		public static final int appbase_tab_indicator_holo = 0x7f02006b;
		public static final int appbase_tab_selected_focused_holo = 0x7f02006c;
		public static final int appbase_tab_selected_holo = 0x7f02006d;
		public static final int appbase_tab_selected_pressed_holo = 0x7f02006e;
		public static final int appbase_tab_unselected_focused_holo = 0x7f02006f;
		public static final int appbase_tab_unselected_holo = 0x7f020070;
		public static final int appbase_tab_unselected_pressed_holo = 0x7f020071;
		public static final int appbase_text_select_handle_left = 0x7f020072;
		public static final int appbase_text_select_handle_middle = 0x7f020073;
		public static final int appbase_text_select_handle_right = 0x7f020074;
		public static final int appbase_textfield_activated_holo_light = 0x7f020075;
		public static final int appbase_textfield_default_holo_light = 0x7f020076;
		public static final int appbase_textfield_disabled_focused_holo_light = 0x7f020077;
		public static final int appbase_textfield_disabled_holo_light = 0x7f020078;
		public static final int appbase_textfield_focused_holo_light = 0x7f020079;

		public static final int umeng_socialize_action_back = 0x7f02009c;
		public static final int umeng_socialize_action_back_normal = 0x7f02009d;
		public static final int umeng_socialize_action_back_selected = 0x7f02009e;
		public static final int umeng_socialize_at_button = 0x7f02009f;
		public static final int umeng_socialize_at_normal = 0x7f0200a0;
		public static final int umeng_socialize_at_selected = 0x7f0200a1;
		public static final int umeng_socialize_bind_bg = 0x7f0200a2;
		public static final int umeng_socialize_button_blue = 0x7f0200a3;
		public static final int umeng_socialize_button_grey = 0x7f0200a4;
		public static final int umeng_socialize_button_grey_blue = 0x7f0200a5;
		public static final int umeng_socialize_button_login = 0x7f0200a6;
		public static final int umeng_socialize_button_login_normal = 0x7f0200a7;
		public static final int umeng_socialize_button_login_pressed = 0x7f0200a8;
		public static final int umeng_socialize_button_red = 0x7f0200a9;
		public static final int umeng_socialize_button_red_blue = 0x7f0200aa;
		public static final int umeng_socialize_button_white = 0x7f0200ab;
		public static final int umeng_socialize_button_white_blue = 0x7f0200ac;
		public static final int umeng_socialize_default_avatar = 0x7f0200ad;
		public static final int umeng_socialize_douban_off = 0x7f0200ae;
		public static final int umeng_socialize_douban_on = 0x7f0200af;
		public static final int umeng_socialize_facebook = 0x7f0200b0;
		public static final int umeng_socialize_fetch_image = 0x7f0200b1;
		public static final int umeng_socialize_follow_check = 0x7f0200b2;
		public static final int umeng_socialize_follow_off = 0x7f0200b3;
		public static final int umeng_socialize_follow_on = 0x7f0200b4;
		public static final int umeng_socialize_google = 0x7f0200b5;
		public static final int umeng_socialize_light_bar_bg = 0x7f0200b6;
		public static final int umeng_socialize_light_bar_bg_pad = 0x7f0200b7;
		public static final int umeng_socialize_location_ic = 0x7f0200b8;
		public static final int umeng_socialize_location_off = 0x7f0200b9;
		public static final int umeng_socialize_location_on = 0x7f0200ba;
		public static final int umeng_socialize_nav_bar_bg = 0x7f0200bb;
		public static final int umeng_socialize_nav_bar_bg_pad = 0x7f0200bc;
		public static final int umeng_socialize_oauth_check = 0x7f0200bd;
		public static final int umeng_socialize_oauth_check_off = 0x7f0200be;
		public static final int umeng_socialize_oauth_check_on = 0x7f0200bf;
		public static final int umeng_socialize_qq_off = 0x7f0200c0;
		public static final int umeng_socialize_qq_on = 0x7f0200c1;
		public static final int umeng_socialize_qzone_off = 0x7f0200c2;
		public static final int umeng_socialize_qzone_on = 0x7f0200c3;
		public static final int umeng_socialize_refersh = 0x7f0200c4;
		public static final int umeng_socialize_renren_off = 0x7f0200c5;
		public static final int umeng_socialize_renren_on = 0x7f0200c6;
		public static final int umeng_socialize_search_icon = 0x7f0200c7;
		public static final int umeng_socialize_shape_solid_black = 0x7f0200c8;
		public static final int umeng_socialize_shape_solid_grey = 0x7f0200c9;
		public static final int umeng_socialize_share_music = 0x7f0200ca;
		public static final int umeng_socialize_share_pic = 0x7f0200cb;
		public static final int umeng_socialize_share_to_button = 0x7f0200cc;
		public static final int umeng_socialize_share_transparent_corner = 0x7f0200cd;
		public static final int umeng_socialize_share_video = 0x7f0200ce;
		public static final int umeng_socialize_shareboard_item_background = 0x7f0200cf;
		public static final int umeng_socialize_sidebar_normal = 0x7f0200d0;
		public static final int umeng_socialize_sidebar_selected = 0x7f0200d1;
		public static final int umeng_socialize_sidebar_selector = 0x7f0200d2;
		public static final int umeng_socialize_sina_off = 0x7f0200d3;
		public static final int umeng_socialize_sina_on = 0x7f0200d4;
		public static final int umeng_socialize_sms_off = 0x7f0200d5;
		public static final int umeng_socialize_sms_on = 0x7f0200d6;
		public static final int umeng_socialize_title_back_bt = 0x7f0200d7;
		public static final int umeng_socialize_title_back_bt_normal = 0x7f0200d8;
		public static final int umeng_socialize_title_back_bt_selected = 0x7f0200d9;
		public static final int umeng_socialize_title_right_bt = 0x7f0200da;
		public static final int umeng_socialize_title_right_bt_normal = 0x7f0200db;
		public static final int umeng_socialize_title_right_bt_selected = 0x7f0200dc;
		public static final int umeng_socialize_title_tab_button_left = 0x7f0200dd;
		public static final int umeng_socialize_title_tab_button_right = 0x7f0200de;
		public static final int umeng_socialize_title_tab_left_normal = 0x7f0200df;
		public static final int umeng_socialize_title_tab_left_pressed = 0x7f0200e0;
		public static final int umeng_socialize_title_tab_right_normal = 0x7f0200e1;
		public static final int umeng_socialize_title_tab_right_pressed = 0x7f0200e2;
		public static final int umeng_socialize_twitter = 0x7f0200e3;
		public static final int umeng_socialize_tx_off = 0x7f0200e4;
		public static final int umeng_socialize_tx_on = 0x7f0200e5;
		public static final int umeng_socialize_wechat = 0x7f0200e6;
		public static final int umeng_socialize_wechat_gray = 0x7f0200e7;
		public static final int umeng_socialize_window_shadow_pad = 0x7f0200e8;
		public static final int umeng_socialize_wxcircle = 0x7f0200e9;
		public static final int umeng_socialize_wxcircle_gray = 0x7f0200ea;
		public static final int umeng_socialize_x_button = 0x7f0200eb;

	}

	public static final class attr {
		public static final int borderRadius = 0x7f010000;
		public static final int type=0x7f010001;
		public static final int src = 0x7f010002;
	}

	public static final class layout {
		public static final int fragment_sentence = 0x7f030007;

		public static final int layout_sentence_header = 0x7f03000e;

		public static final int activity_history = 0x7f030003;

		public static final int layout_history_date_item = 0x7f03000a;

		public static final int layout_history_item = 0x7f03000b;

		public static final int layout_launch = 0x7f03000c;

		public static final int layout_bottom_loadbar = 0x7f030009;

		public static final int layout_word_item = 0x7f030013;

		public static final int layout_word_am_pnc_item = 0x7f030011;

		public static final int layout_word_en_pnc_item = 0x7f030012;

		public static final int layout_word_mean_item = 0x7f030014;

		public static final int layout_progress_loading = 0x7f03000d;

		public static final int layout_toast_fail = 0x7f03000f;

		public static final int layout_toast_ok = 0x7f030010;

		public static final int activity_agreement = 0x7f030001;

		public static final int activity_upgrade_tpl = 0x7f030006;

		public static final int activity_about_us = 0x7f030000;

		public static final int activity_feedback = 0x7f030002;
		
		public static final int activity_main = 0x7f030004;

		public static final int activity_setting = 0x7f030005;

		public static final int fragment_sentence_detail = 0x7f030008;

		public static final int xlistview_header = 0x7f03002c;

		public static final int xlistview_footer = 0x7f03002b;

		public static final int notification_custom_builder = 0x7f030015;
		public static final int umeng_bak_at_list = 0x7f030016;
		public static final int umeng_bak_at_list_item = 0x7f030017;
		public static final int umeng_bak_platform_item_simple = 0x7f030018;
		public static final int umeng_bak_platform_selector_dialog = 0x7f030019;
		public static final int umeng_socialize_at_item = 0x7f03001a;
		public static final int umeng_socialize_at_overlay = 0x7f03001b;
		public static final int umeng_socialize_at_view = 0x7f03001c;
		public static final int umeng_socialize_base_alert_dialog = 0x7f03001d;
		public static final int umeng_socialize_base_alert_dialog_button = 0x7f03001e;
		public static final int umeng_socialize_bind_select_dialog = 0x7f03001f;
		public static final int umeng_socialize_composer_header = 0x7f030020;
		public static final int umeng_socialize_failed_load_page = 0x7f030021;
		public static final int umeng_socialize_full_alert_dialog = 0x7f030022;
		public static final int umeng_socialize_full_alert_dialog_item = 0x7f030023;
		public static final int umeng_socialize_full_curtain = 0x7f030024;
		public static final int umeng_socialize_oauth_dialog = 0x7f030025;
		public static final int umeng_socialize_post_share = 0x7f030026;
		public static final int umeng_socialize_shareboard_item = 0x7f030027;
		public static final int umeng_socialize_simple_spinner_item = 0x7f030028;
		public static final int umeng_socialize_titile_bar = 0x7f030029;
		public static final int viewstub_task_buttons = 0x7f03002a;

	}

	public static final class id {
		public static final int logo = 0x7f070025;

		public static final int launch_name = 0x7f070026;

		public static final int launch_sentence = 0x7f070027;

		public static final int brarilia_loading_anim = 0x7f070028;

		public static final int brarilia_loading_msg = 0x7f070029;

		public static final int brarilia_upgrade_label = 0x7f07001e;

		public static final int about_us = 0x7f07001b;

		public static final int about_us_icon = 0x7f07001c;

		public static final int feedback_icon = 0x7f07001a;

		public static final int arrow_icon = 0x7f070016;

		public static final int feedback = 0x7f070019;

		public static final int title = 0x7f07004b;

		public static final int set_blacklist = 0x7f070018;

		public static final int layout_set_blacklist = 0x7f070017;

		public static final int brarilia_actionbar = 0x7f07000a;

		public static final int about_version_code = 0x7f070006;

		public static final int brarilia_big_logo = 0x7f070004;

		public static final int brarilia_logo = 0x7f070005;

		public static final int round = 0x7f070002;

		public static final int circle = 0x7f070001;

		public static final int item_id = 0x7f070000;

		public static final int brarilia_service_agreement = 0x7f070009;

		public static final int brarilia_agreementweb = 0x7f07000b;

		public static final int header = 0x7f07005c;

		public static final int brarilia_back = 0x7f070003;

		public static final int brarilia_back_feed = 0x7f07000d;

		public static final int brarilia_backfeed_submit = 0x7f07000e;

		public static final int brarilia_history = 0x7f070010;

		public static final int brarilia_work = 0x7f070011;

		public static final int brarilia_date = 0x7f070021;

		public static final int brarilia_day = 0x7f070022;

		public static final int brarilia_month = 0x7f07002b;

		public static final int nc_cover = 0x7f07002a;

		public static final int brarilia_en = 0x7f070023;

		public static final int brarilia_cn = 0x7f070024;

		public static final int nc_sentence_en = 0x7f07002c;

		public static final int nc_sentence_cn = 0x7f07002d;

		public static final int listView = 0x7f07004e;

		public static final int slideBar = 0x7f07004f;

		public static final int section = 0x7f07004a;

		public static final int search_text = 0x7f07004d;

		public static final int load_text = 0x7f070020;

		public static final int brarilia_label = 0x7f070030;

		public static final int brarilia_am_pnc = 0x7f070031;

		public static final int brarilia_am_pnc_audio = 0x7f070032;

		public static final int brarilia_en_pnc = 0x7f070033;

		public static final int brarilia_en_pnc_audio = 0x7f070034;

		public static final int brarilia_word = 0x7f070035;

		public static final int brarilia_part_of_speech = 0x7f070036;

		public static final int brarilia_word_mean = 0x7f070037;

		public static final int notification_icon = 0x7f070038;

		public static final int notification_title = 0x7f070039;

		public static final int notification_text = 0x7f07003a;

		public static final int notification_time = 0x7f07003b;

		public static final int text = 0x7f07002f;

		public static final int nc_player = 0x7f07002e;

		public static final int nc_pager = 0x7f070014;

		public static final int nc_setting = 0x7f07000f;

		public static final int nc_history_btn = 0x7f070013;

		public static final int rl_set_arrow = 0x7f070015;

		public static final int nc_list = 0x7f07001f;

		public static final int brarilia_filter_task_btn = 0x7f070082;

		public static final int task_btn_toolbar = 0x7f070081;
		
		public static final int update_progress = 0x7f07001d;

		public static final int brarilia_about_back = 0x7f07000c;

		public static final int brarilia_app_name = 0x7f070012;

		public static final int brarilia_check_update = 0x7f070008;

		public static final int brarilia_offical = 0x7f070007;

		public static final int progress_bar_parent = 0x7f070067;

		/**
		 * -----------------------------友盟SDK------------------------------
		 */
		public static final int umeng_socialize_share_root = 0x7f070068;

		public static final int umeng_socialize_share_titlebar = 0x7f070069;

		public static final int umeng_socialize_share_bottom_area = 0x7f07006a;

		public static final int umeng_socialize_follow_layout = 0x7f07006b;
		public static final int umeng_socialize_follow_check = 0x7f070065;
		public static final int umeng_socialize_follow = 0x7f070064;

		public static final int webView = 0x7f070066;

		public static final int umeng_socialize_progress = 0x7f070050;

		public static final int umeng_socialize_title = 0x7f070046;

		public static final int umeng_socialize_share_info = 0x7f070047;

		public static final int umeng_socialize_platforms_lv = 0x7f070048;

		public static final int umeng_socialize_platforms_lv_second = 0x7f070049;

		public static final int umeng_socialize_line_serach = 0x7f07004c;

		public static final int umeng_socialize_list_recently_fds_root = 0x7f07003d;

		public static final int umeng_socialize_switcher = 0x7f07003c;

		public static final int umeng_socialize_list_fds_root = 0x7f070040;

		public static final int umeng_socialize_list_progress = 0x7f07003f;

		public static final int umeng_socialize_list_fds = 0x7f07003e;

		public static final int umeng_socialize_avatar_imv = 0x7f070041;

		public static final int umeng_socialize_text_view = 0x7f070042;

		public static final int umeng_socialize_first_area = 0x7f07005f;

		public static final int umeng_socialize_second_area = 0x7f070061;

		public static final int umeng_socialize_bind_sina = 0x7f070057;

		public static final int umeng_socialize_bind_tel = 0x7f070056;

		public static final int umeng_socialize_bind_qzone = 0x7f070055;

		public static final int umeng_socialize_bind_douban = 0x7f070059;

		public static final int umeng_socialize_bind_renren = 0x7f070058;

		public static final int umeng_socialize_bind_no_tip = 0x7f07005a;

		public static final int umeng_socialize_bind_cancel = 0x7f07005b;

		public static final int umeng_xp_ScrollView = 0x7f07005d;

		public static final int umeng_socialize_title_middle_left = 0x7f07007d;

		public static final int umeng_socialize_title_middle_right = 0x7f07007e;

		public static final int umeng_socialize_title_bar_middle_tab = 0x7f07007c;

		public static final int umeng_socialize_share_edittext = 0x7f070073;

		public static final int umeng_socialize_share_word_num = 0x7f070074;

		public static final int umeng_socialize_title_bar_rightBt_progress = 0x7f070080;

		public static final int umeng_socialize_title_bar_rightBt = 0x7f07007f;

		public static final int umeng_socialize_titlebar = 0x7f070063;

		public static final int umeng_socialize_shareboard_image = 0x7f070076;

		public static final int umeng_socialize_shareboard_pltform_name = 0x7f070077;

		public static final int umeng_socialize_share_previewImg = 0x7f070070;

		public static final int umeng_socialize_share_previewImg_remove = 0x7f070071;

		public static final int umeng_socialize_post_fetch_image = 0x7f070075;

		public static final int umeng_socialize_share_location = 0x7f07006c;

		public static final int umeng_socialize_share_at = 0x7f07006f;

		public static final int umeng_socialize_location_ic = 0x7f07006d;

		public static final int umeng_socialize_location_progressbar = 0x7f07006e;

		public static final int umeng_socialize_alert_body = 0x7f070052;

		public static final int umeng_socialize_alert_footer = 0x7f070053;

		public static final int umeng_socialize_alert_button = 0x7f070054;

		public static final int umeng_socialize_tipinfo = 0x7f070051;

		public static final int umeng_socialize_full_alert_dialog_divider = 0x7f070062;

		public static final int umeng_socialize_full_alert_dialog_item_status = 0x7f070045;

		public static final int umeng_socialize_full_alert_dialog_item_icon = 0x7f070043;

		public static final int umeng_socialize_full_alert_dialog_item_text = 0x7f070044;

		public static final int umeng_socialize_title_bar_leftBt = 0x7f07007a;

		public static final int umeng_socialize_title_bar_middleTv = 0x7f07007b;

		public static final int umeng_socialize_first_area_title = 0x7f07005e;

		public static final int umeng_socialize_second_area_title = 0x7f070060;

		public static final int umeng_socialize_share_previewImg_progressbar = 0x7f070072;

		public static final int umeng_socialize_spinner_img = 0x7f070078;

		public static final int umeng_socialize_spinner_txt = 0x7f070079;

		public static final int xlistview_footer_content = 0x7f070083;
		public static final int xlistview_footer_hint_text = 0x7f070086;
		public static final int xlistview_footer_hint_textview = 0x7f070087;
		public static final int xlistview_footer_progressbar = 0x7f070084;
		public static final int xlistview_header_arrow = 0x7f07008c;
		public static final int xlistview_header_content = 0x7f070088;
		public static final int xlistview_header_hint_textview = 0x7f07008a;
		public static final int xlistview_header_progressbar = 0x7f07008d;
		public static final int xlistview_header_text = 0x7f070089;
		public static final int xlistview_header_time = 0x7f07008b;
		public static final int xlistview_progressbar = 0x7f070085;
	}

	public static final class string {
		public static final int app_name = 0x7f080000;
		public static final int brarilia_action_exit = 0x7f080008;
		public static final int brarilia_app_aboutus = 0x7f080007;
		public static final int brarilia_app_new_version = 0x7f080015;

		public static final int brarilia_offical = 0x7f080006;
		public static final int brarilia_sentence = 0x7f08000c;
		public static final int brarilia_wesay = 0x7f08000b;
		
		public static final int about_check_update = 0x7f080004;
		public static final int about_service_agreement = 0x7f080005;
		public static final int about_version_code = 0x7f080001;
		public static final int about_idea_intro = 0x7f080003;
		
		
		// =====xlistview_footer_hint_textview start ========
		public static final int xlistview_footer_hint_normal = 0x7f080021;
		public static final int xlistview_footer_hint_loading = 0x7f080022;
		public static final int xlistview_footer_hint_no = 0x7f080023;
		public static final int xlistview_footer_hint_ready = 0x7f080024;
		// =====xlistview_footer_hint_textview end ========
		
		// =====xlistview_header_hint_textview start ========
		public static final int xlistview_header_hint_normal = 0x7f080025;
		public static final int xlistview_header_hint_ready = 0x7f080026;
		// =====xlistview_header_hint_textview end ========

		
		public static final int xlistview_header_last_time = 0x7f080020;
		public static final int brarilia_network_error = 0x7f08000d;
		public static final int brarilia_history = 0x7f08001b;
		public static final int brarilia_upgraded_ok = 0x7f08001a;

		public static final int brarilia_upgrade_cancel = 0x7f080018;
		public static final int brarilia_upgrade_sure = 0x7f080017;

		public static final int brarilia_cannot_check_upgrade = 0x7f080019;

		public static final int brarilia_checkversion_current_new = 0x7f08000f;
		public static final int brarilia_checkversion_has_new_label = 0x7f08000e;

		public static final int brarilia_new_version_label = 0x7f080011;
		public static final int brarilia_dialog_checkver_label = 0x7f080010;

		public static final int brarilia_dialog_checkver_message = 0x7f080014;

		public static final int brarilia_dialog_exit_title = 0x7f080012;
		public static final int brarilia_dialog_exit_message = 0x7f080013;

		public static final int brarilia_exit_application = 0x7f080009;

		public static final int brarilia_share = 0x7f08000a;
		public static final int brarilia_app_upgrade_message = 0x7f080016;
		public static final int brarilia_feedback_success = 0x7f08001e;
		public static final int brarilia_feedback_error = 0x7f08001f;
		public static final int about_submit_feedback = 0x7f08001d;
		public static final int brarilia_page_aboutus = 0x7f08001c;
		public static final int pull_to_refresh_pull_label = 0x7f08002d;
		public static final int pull_to_refresh_release_label = 0x7f08002e;
		public static final int pull_to_refresh_refreshing_label = 0x7f08002f;
		public static final int brarilia_welcome_page = 0x7f080002;
		public static final int brarilia_pnc_am = 0x7f080027;
		public static final int brarilia_error = 0x7f080029;
		public static final int brarilia_pnc_en = 0x7f080028;
		public static final int com_facebook_loading = 0x7f080068;
		public static final int pull_to_refresh_tap_label = 0x7f080030;

		public static final int brarilia_empty_data = 0x7f08002c;
		public static final int brarilia_error_cannot_play = 0x7f08002a;
		public static final int brarilia_back = 0x7f08002b;

		/**
		 * -----------------------------友盟SDK------------------------------
		 */
		public static final int umeng_socialize_comment = 0x7f080032;

		public static final int umeng_socialize_comment_detail = 0x7f080033;

		public static final int umeng_socialize_back = 0x7f080034;

		public static final int umeng_socialize_near_At = 0x7f080035;

		public static final int umeng_socialize_friends = 0x7f080036;

		public static final int umeng_socialize_send = 0x7f080037;

		public static final int umeng_socialize_tip_blacklist = 0x7f080038;

		public static final int umeng_socialize_tip_loginfailed = 0x7f080039;

		public static final int umeng_socialize_msg_sec = 0x7f08003a;

		public static final int umeng_socialize_msg_min = 0x7f08003b;

		public static final int umeng_socialize_msg_hor = 0x7f08003c;

		public static final int umeng_socialize_ucenter_login_title_guide = 0x7f08003d;

		public static final int umeng_socialize_ucenter_login_title_platform = 0x7f08003e;

		public static final int umeng_socialize_share_content = 0x7f08003f;

		public static final int umeng_socialize_login_qq = 0x7f080040;

		public static final int umeng_socialize_login = 0x7f080041;

		public static final int umeng_socialize_text_choose_account = 0x7f080042;

		public static final int umeng_socialize_text_authorize = 0x7f080043;

		public static final int umeng_socialize_text_unauthorize = 0x7f080044;

		public static final int umeng_socialize_text_ucenter = 0x7f080045;

		public static final int umeng_socialize_text_login_fail = 0x7f080046;

		public static final int umeng_socialize_text_comment_hint = 0x7f080047;

		public static final int umeng_socialize_text_friend_list = 0x7f080048;

		public static final int umeng_socialize_text_visitor = 0x7f080049;

		public static final int umeng_socialize_text_tencent_no_connection = 0x7f08004a;

		public static final int umeng_socialize_text_tencent_oauth_login_fail = 0x7f08004b;

		public static final int umeng_socialize_text_tencent_version_no_match = 0x7f08004c;

		public static final int umeng_socialize_text_tencent_no_install = 0x7f08004d;

		public static final int umeng_socialize_text_waitting = 0x7f08004e;

		public static final int umeng_socialize_text_waitting_weixin = 0x7f08004f;

		public static final int umeng_socialize_text_waitting_weixin_circle = 0x7f080050;

		public static final int umeng_socialize_text_waitting_yixin = 0x7f080051;

		public static final int umeng_socialize_text_waitting_yixin_circle = 0x7f080052;

		public static final int umeng_socialize_text_waitting_qq = 0x7f080053;
		
		public static final int umeng_socialize_text_waitting_qzone = 0x7f080054;
		
		public static final int umeng_socialize_text_waitting_redirect = 0x7f080055;
		
		public static final int umeng_socialize_text_loading_message = 0x7f080057;
		
		public static final int umeng_socialize_text_waitting_message = 0x7f080056;
		
		public static final int umeng_socialize_text_tencent_key = 0x7f080058;
		
		public static final int umeng_socialize_text_sina_key = 0x7f080059;
		
		public static final int umeng_socialize_text_qq_key = 0x7f08005a;
		
		public static final int umeng_socialize_text_qq_zone_key = 0x7f08005b;
		
		public static final int umeng_socialize_text_renren_key = 0x7f08005c;
		
		public static final int umeng_socialize_text_douban_key = 0x7f08005d;
		
		public static final int umeng_socialize_text_weixin_key = 0x7f08005e;
		
		public static final int umeng_socialize_text_weixin_circle_key = 0x7f08005f;
		
		public static final int umeng_socialize_text_add_custom_platform = 0x7f080060;
		
		public static final int umeng_socialize_cancel_btn_str = 0x7f080064;
		
		public static final int umeng_socialize_send_btn_str = 0x7f080065;
		
		public static final int umeng_socialize_content_hint = 0x7f080063;
		
		public static final int umeng_socialize_text_waitting_share = 0x7f080062;
		
		public static final int umeng_socialize_share = 0x7f080067;
		
		public static final int umeng_socialize_img_des = 0x7f080066;
		
		public static final int umeng_example_home_btn_plus = 0x7f080061;

		public static final int umeng_socialize_network_break_alert = 0x7f080031;
		
	}

	public static final class dimen {
		public static final int activity_vertical_margin = 0x7f060001;
		public static final int alphabet_size = 0x7f060003;
		public static final int activity_horizontal_margin = 0x7f060000;
		public static final int tab_host_default_height = 0x7f060002;
		public static final int umeng_socialize_pad_window_height = 0x7f060004;
		public static final int umeng_socialize_pad_window_width = 0x7f060005;

	}

	public static final class anim {
		public static final int audio_playing = 0x7f040000;

		public static final int loading_list = 0x7f040001;

		public static final int umeng_socialize_fade_in = 0x7f040002;
		public static final int umeng_socialize_fade_out = 0x7f040003;
		public static final int umeng_socialize_shareboard_animation_in = 0x7f040004;
		public static final int umeng_socialize_shareboard_animation_out = 0x7f040005;
		public static final int umeng_socialize_slide_in_from_bottom = 0x7f040006;
		public static final int umeng_socialize_slide_out_from_bottom = 0x7f040007;
		public static final int zoomin = 0x7f040008;
		public static final int zoomout = 0x7f040009;

	}

	public static final class style {
		public static final int ButtonAppBase = 0x7f090005;

		public static final int AnimationNull = 0x7f090017;
		public static final int AppBase = 0x7f090014;
		public static final int AppLaunchTheme = 0x7f090015;
		public static final int AppWithoutAnimationTheme = 0x7f090016;
		public static final int AutoCompleteTextViewAppBase = 0x7f090002;
		public static final int CheckBoxAppBase = 0x7f090003;
		public static final int EditTextAppBase = 0x7f090001;
		public static final int ImageButtonAppBase = 0x7f090006;
		public static final int ListViewAppBase = 0x7f090011;
		public static final int ListViewAppBase_White = 0x7f090012;
		public static final int ProgressBarAppBase = 0x7f09000b;
		public static final int ProgressLoadingDialog = 0x7f090000;
		public static final int RadioButtonAppBase = 0x7f090004;
		public static final int RatingBarAppBase = 0x7f09000d;
		public static final int RatingBarBigAppBase = 0x7f09000e;
		public static final int RatingBarSmallAppBase = 0x7f09000f;
		public static final int SeekBarAppBase = 0x7f09000c;
		public static final int SpinnerAppBase = 0x7f090007;
		public static final int SpinnerDropDownItemAppBase = 0x7f090008;
		public static final int SpinnerItemAppBase = 0x7f090013;
		public static final int TabAppBase = 0x7f090009;
		public static final int TabTextAppBase = 0x7f09000a;
		public static final int Theme_UMDefault = 0x7f090022;
		public static final int Theme_UMDialog = 0x7f090021;
		public static final int ToggleAppBase = 0x7f090010;
		public static final int _AppBase = 0x7f090018;
		public static final int umeng_socialize_action_bar_item_im = 0x7f09001a;
		public static final int umeng_socialize_action_bar_item_tv = 0x7f09001b;
		public static final int umeng_socialize_action_bar_itemlayout = 0x7f090019;
		public static final int umeng_socialize_dialog_anim_fade = 0x7f09001f;
		public static final int umeng_socialize_dialog_animations = 0x7f09001e;
		public static final int umeng_socialize_divider = 0x7f090023;
		public static final int umeng_socialize_edit_padding = 0x7f090025;
		public static final int umeng_socialize_list_item = 0x7f090024;
		public static final int umeng_socialize_popup_dialog = 0x7f09001d;
		public static final int umeng_socialize_popup_dialog_anim = 0x7f09001c;
		public static final int umeng_socialize_shareboard_animation = 0x7f090020;

	}

	public static final class color {
		public static final int BaseColor = 0x7f050000;
		
		public static final int BgColor = 0x7f050001;

		public static final int umeng_socialize_text_share_content = 0x7f05000d;

		public static final int umeng_socialize_list_item_bgcolor = 0x7f050008;

		public static final int umeng_socialize_list_item_textcolor = 0x7f050007;

		public static final int umeng_socialize_divider = 0x7f050009;

		public static final int umeng_socialize_text_time = 0x7f05000a;

		public static final int WordBgColor = 0x7f050002;
		public static final int GrayColor = 0x7f050003;
		public static final int appbase_color = 0x7f050004;
		public static final int umeng_socialize_comments_bg = 0x7f050005;
		public static final int umeng_socialize_color_group = 0x7f050006;
		public static final int umeng_socialize_text_title = 0x7f05000b;
		public static final int umeng_socialize_text_friends_list = 0x7f05000c;
		public static final int umeng_socialize_ucenter_bg = 0x7f05000e;
		public static final int umeng_socialize_text_ucenter = 0x7f05000f;
		public static final int umeng_socialize_edit_bg = 0x7f050010;
		public static final int umeng_socialize_grid_divider_line = 0x7f050011;
		
	}

	public static final class styleable {
		public static final int[] RoundImageView = { 0x7f010000, 0x7f010001, 0x7f010002 };
		public static final int RoundImageView_borderRadius = 0;
		public static final int RoundImageView_type = 1;
		public static final int RoundImageView_src = 2;
	}
	
	

}
