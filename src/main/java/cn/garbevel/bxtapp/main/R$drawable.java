/*
 * Holds a fixed table of named int constants, one per drawable name, so other code can refer to a
 * drawable by name rather than by a raw number. The class keeps no state and has no methods. Every
 * field is a static final int with a constant initializer, so Java copies each value into any
 * class that reads it when that class is compiled, rather than looking it up here at run time.
 * Values rise by one from line to line, with a single jump of three between ic_launcher and
 * ic_logo, so no two names share a number. The private constructor leaves the constants as the
 * only usable part.
 */
package cn.garbevel.bxtapp.main;

/**
 * Declared final with only a private constructor, so it can be neither subclassed nor instantiated
 * from outside; its 494 static fields are the whole interface. The dollar sign is part of the
 * declared class name as written, and callers must spell it that way. Because every field is a
 * compile-time constant, a class that read a value keeps its own copy of it. If a number here
 * changes, each such class must be recompiled to see the new value. Removing or renaming a field
 * breaks compilation of any class that names it.
 */
public final class R$drawable {
    /**
     * Lowest value in the table, and the first in an unbroken run that climbs by one per line. For
     * example, the next field is 2131230727 + 1 = 2131230728. The run continues this way up to
     * ic_launcher at 2131230952. Any field inserted into this run must not reuse a number already
     * taken by another name.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230727;
    public static final int abc_action_bar_item_background_material = 2131230728;
    public static final int abc_btn_borderless_material = 2131230729;
    public static final int abc_btn_check_material = 2131230730;
    public static final int abc_btn_check_material_anim = 2131230731;
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230732;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230733;
    public static final int abc_btn_colored_material = 2131230734;
    public static final int abc_btn_default_mtrl_shape = 2131230735;
    public static final int abc_btn_radio_material = 2131230736;
    public static final int abc_btn_radio_material_anim = 2131230737;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230738;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230739;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230740;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230741;
    public static final int abc_cab_background_internal_bg = 2131230742;
    public static final int abc_cab_background_top_material = 2131230743;
    public static final int abc_cab_background_top_mtrl_alpha = 2131230744;
    public static final int abc_control_background_material = 2131230745;
    public static final int abc_dialog_material_background = 2131230746;
    public static final int abc_edit_text_material = 2131230747;
    public static final int abc_ic_ab_back_material = 2131230748;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230749;
    public static final int abc_ic_clear_material = 2131230750;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230751;
    public static final int abc_ic_go_search_api_material = 2131230752;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230753;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230754;
    public static final int abc_ic_menu_overflow_material = 2131230755;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230756;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230757;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131230758;
    public static final int abc_ic_search_api_material = 2131230759;
    public static final int abc_ic_star_black_16dp = 2131230760;
    public static final int abc_ic_star_black_36dp = 2131230761;
    public static final int abc_ic_star_black_48dp = 2131230762;
    public static final int abc_ic_star_half_black_16dp = 2131230763;
    public static final int abc_ic_star_half_black_36dp = 2131230764;
    public static final int abc_ic_star_half_black_48dp = 2131230765;
    public static final int abc_ic_voice_search_api_material = 2131230766;
    public static final int abc_item_background_holo_dark = 2131230767;
    public static final int abc_item_background_holo_light = 2131230768;
    public static final int abc_list_divider_material = 2131230769;
    public static final int abc_list_divider_mtrl_alpha = 2131230770;
    public static final int abc_list_focused_holo = 2131230771;
    public static final int abc_list_longpressed_holo = 2131230772;
    public static final int abc_list_pressed_holo_dark = 2131230773;
    public static final int abc_list_pressed_holo_light = 2131230774;
    public static final int abc_list_selector_background_transition_holo_dark = 2131230775;
    public static final int abc_list_selector_background_transition_holo_light = 2131230776;
    public static final int abc_list_selector_disabled_holo_dark = 2131230777;
    public static final int abc_list_selector_disabled_holo_light = 2131230778;
    public static final int abc_list_selector_holo_dark = 2131230779;
    public static final int abc_list_selector_holo_light = 2131230780;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230781;
    public static final int abc_popup_background_mtrl_mult = 2131230782;
    public static final int abc_ratingbar_indicator_material = 2131230783;
    public static final int abc_ratingbar_material = 2131230784;
    public static final int abc_ratingbar_small_material = 2131230785;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230786;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230787;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230788;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131230789;
    public static final int abc_scrubber_track_mtrl_alpha = 2131230790;
    public static final int abc_seekbar_thumb_material = 2131230791;
    public static final int abc_seekbar_tick_mark_material = 2131230792;
    public static final int abc_seekbar_track_material = 2131230793;
    public static final int abc_spinner_mtrl_am_alpha = 2131230794;
    public static final int abc_spinner_textfield_background_material = 2131230795;
    public static final int abc_switch_thumb_material = 2131230796;
    public static final int abc_switch_track_mtrl_alpha = 2131230797;
    public static final int abc_tab_indicator_material = 2131230798;
    public static final int abc_tab_indicator_mtrl_alpha = 2131230799;
    public static final int abc_text_cursor_material = 2131230800;
    public static final int abc_text_select_handle_left_mtrl_dark = 2131230801;
    public static final int abc_text_select_handle_left_mtrl_light = 2131230802;
    public static final int abc_text_select_handle_middle_mtrl_dark = 2131230803;
    public static final int abc_text_select_handle_middle_mtrl_light = 2131230804;
    public static final int abc_text_select_handle_right_mtrl_dark = 2131230805;
    public static final int abc_text_select_handle_right_mtrl_light = 2131230806;
    public static final int abc_textfield_activated_mtrl_alpha = 2131230807;
    public static final int abc_textfield_default_mtrl_alpha = 2131230808;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230809;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131230810;
    public static final int abc_textfield_search_material = 2131230811;
    public static final int abc_vector_test = 2131230812;
    public static final int anim_send_msg = 2131230813;
    public static final int anim_voice = 2131230814;
    public static final int app_base_audio_seek_bar = 2131230815;
    public static final int app_base_bg_btn = 2131230816;
    public static final int app_base_bg_btn_dark = 2131230817;
    public static final int app_base_btn_text_selector = 2131230818;
    public static final int app_base_ic_arrow_down = 2131230819;
    public static final int app_base_ic_arrow_up = 2131230820;
    public static final int app_base_ic_audio_pause = 2131230821;
    public static final int app_base_ic_audio_play = 2131230822;
    public static final int app_base_ic_audio_reload = 2131230823;
    public static final int app_base_ic_record_cancel = 2131230824;
    public static final int app_base_ic_record_pressed = 2131230825;
    public static final int app_base_icon_audio_loading = 2131230826;
    public static final int app_base_icon_back_black = 2131230827;
    public static final int app_base_icon_back_round = 2131230828;
    public static final int app_base_icon_back_white = 2131230829;
    public static final int app_base_icon_close_black = 2131230830;
    public static final int app_base_icon_close_white = 2131230831;
    public static final int app_base_icon_more_white = 2131230832;
    public static final int app_base_icon_ok_black = 2131230833;
    public static final int app_base_icon_ok_white = 2131230834;
    public static final int app_base_icon_super_group = 2131230835;
    public static final int app_base_icon_super_group_post = 2131230836;
    public static final int app_base_icon_super_group_post_b = 2131230837;
    public static final int app_base_icon_super_group_post_grey = 2131230838;
    public static final int app_base_icon_super_group_post_m = 2131230839;
    public static final int app_base_icon_super_group_post_x3 = 2131230840;
    public static final int app_base_seek_bar_audio = 2131230841;
    public static final int app_base_seek_bar_audio2 = 2131230842;
    public static final int avd_hide_password = 2131230843;
    public static final int avd_show_password = 2131230844;
    public static final int back_black_icon = 2131230845;
    public static final int back_white_icon = 2131230846;
    public static final int background_button = 2131230847;
    public static final int bannel_dialog_close = 2131230848;
    public static final int base_dialog_result_bg = 2131230849;
    public static final int base_img_error = 2131230850;
    public static final int base_img_no_network = 2131230851;
    public static final int base_ui_icon_clear = 2131230852;
    public static final int base_ui_icon_password_close = 2131230853;
    public static final int base_ui_icon_password_open = 2131230854;
    public static final int bg_border_radius_2 = 2131230855;
    public static final int bg_common_272a3e = 2131230856;
    public static final int bg_common_272a3e_alpha = 2131230857;
    public static final int bg_continue_pay = 2131230858;
    public static final int bg_creator_top = 2131230859;
    public static final int bg_dialog_white_12_0 = 2131230860;
    public static final int bg_downloading_progress = 2131230861;
    public static final int bg_feature = 2131230862;
    public static final int bg_half_radius_15 = 2131230863;
    public static final int bg_input_dialog = 2131230864;
    public static final int bg_loading_dialog = 2131230865;
    public static final int bg_my_article = 2131230866;
    public static final int bg_package_border_radius_15 = 2131230867;
    public static final int bg_package_radius_15 = 2131230868;
    public static final int bg_protocol_dialog = 2131230869;
    public static final int bg_shape_tip = 2131230870;
    public static final int bg_text_item_n = 2131230871;
    public static final int bg_text_item_s = 2131230872;
    public static final int bg_vip_type = 2131230873;
    public static final int black_close = 2131230874;
    public static final int bottom_dialog_background = 2131230875;
    public static final int bottom_link = 2131230876;
    public static final int box_raw_back = 2131230877;
    public static final int box_shape_radius_8dp = 2131230878;
    public static final int brvah_sample_footer_loading = 2131230879;
    public static final int brvah_sample_footer_loading_progress = 2131230880;
    public static final int btn_border_raduis_20 = 2131230881;
    public static final int btn_border_raduis_50 = 2131230882;
    public static final int btn_checkbox_checked_mtrl = 2131230883;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230884;
    public static final int btn_checkbox_unchecked_mtrl = 2131230885;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230886;
    public static final int btn_continue_abandon = 2131230887;
    public static final int btn_continue_pay = 2131230888;
    public static final int btn_radio_off_mtrl = 2131230889;
    public static final int btn_radio_off_to_on_mtrl_animation = 2131230890;
    public static final int btn_radio_on_mtrl = 2131230891;
    public static final int btn_radio_on_to_off_mtrl_animation = 2131230892;
    public static final int cancel_button_selector = 2131230893;
    public static final int chart_content_userlist_item_divider = 2131230894;
    public static final int chart_userlist_item_tv_bg = 2131230895;
    public static final int chart_userlist_item_video_layout_bg = 2131230896;
    public static final int circle_translate = 2131230897;
    public static final int close_beauty = 2131230898;
    public static final int comment_edit_icon = 2131230899;
    public static final int common_btn_bg_radius_20 = 2131230900;
    public static final int common_btn_bg_radius_50 = 2131230901;
    public static final int common_img_default = 2131230902;
    public static final int common_rect_avatar = 2131230903;
    public static final int common_round_avatar_solid = 2131230904;
    public static final int common_round_radius_50 = 2131230905;
    public static final int complete_button_selector = 2131230906;
    public static final int creating_dot_b1_gif = 2131230907;
    public static final int creating_dot_b_gif = 2131230908;
    public static final int creating_dot_s_gif = 2131230909;
    public static final int custom_bottom_dialog_close_icon = 2131230910;
    public static final int custom_progress_dialog_bg = 2131230911;
    public static final int design_fab_background = 2131230912;
    public static final int design_ic_visibility = 2131230913;
    public static final int design_ic_visibility_off = 2131230914;
    public static final int design_password_eye = 2131230915;
    public static final int design_snackbar_background = 2131230916;
    public static final int dialog_beauty = 2131230917;
    public static final int dialog_close_btn = 2131230918;
    public static final int dialog_rotate_camera = 2131230919;
    public static final int dialog_toast_rotate_anim = 2131230920;
    public static final int dialog_toast_rotate_anim2 = 2131230921;
    public static final int edit_cursor_login_color = 2131230922;
    public static final int feed_empty_new_guide = 2131230923;
    public static final int feed_empty_new_icon = 2131230924;
    public static final int floatwindow_close = 2131230925;
    public static final int help_icon = 2131230926;
    public static final int ic_arrow = 2131230927;
    public static final int ic_arrow_down_24dp = 2131230928;
    public static final int ic_arrow_drop_down_white_24dp = 2131230929;
    public static final int ic_boxing_arrow_down = 2131230930;
    public static final int ic_boxing_arrow_up = 2131230931;
    public static final int ic_boxing_black_close = 2131230932;
    public static final int ic_boxing_broken_image = 2131230933;
    public static final int ic_boxing_camera = 2131230934;
    public static final int ic_boxing_check_black = 2131230935;
    public static final int ic_boxing_checked = 2131230936;
    public static final int ic_boxing_unchecked = 2131230937;
    public static final int ic_boxing_white_close = 2131230938;
    public static final int ic_check_white_18dp = 2131230939;
    public static final int ic_clock_black_24dp = 2131230940;
    public static final int ic_common_indicator_black = 2131230941;
    public static final int ic_common_selection_n = 2131230942;
    public static final int ic_common_selection_s = 2131230943;
    public static final int ic_del_template = 2131230944;
    public static final int ic_download_gray = 2131230945;
    public static final int ic_download_red = 2131230946;
    public static final int ic_empty_dracula = 2131230947;
    public static final int ic_empty_zhihu = 2131230948;
    public static final int ic_gif = 2131230949;
    public static final int ic_hot = 2131230950;
    public static final int ic_keyboard_black_24dp = 2131230951;
    /**
     * Last field of the first unbroken run. The next field, ic_logo, is 2131230955, not
     * 2131230953, so 2131230953 and 2131230954 belong to no name in this class. Code that walks
     * the values by adding one from here would land on those two unnamed numbers.
     */
    public static final int ic_launcher = 2131230952;
    /**
     * Start of the second unbroken run, again rising by one per line. For example,
     * ic_msg_cancel_upload on the next line is 2131230955 + 1 = 2131230956. Past this line, each
     * value equals its line's value in the first run's pattern plus two, which is the size of the
     * gap just above.
     */
    public static final int ic_logo = 2131230955;
    public static final int ic_msg_cancel_upload = 2131230956;
    public static final int ic_msg_collect = 2131230957;
    public static final int ic_msg_copy = 2131230958;
    public static final int ic_msg_delete = 2131230959;
    public static final int ic_msg_forward = 2131230960;
    public static final int ic_msg_quote = 2131230961;
    public static final int ic_msg_resend = 2131230962;
    public static final int ic_msg_rollback = 2131230963;
    public static final int ic_msg_select = 2131230964;
    public static final int ic_msg_select_all = 2131230965;
    public static final int ic_msg_set_top = 2131230966;
    public static final int ic_msg_translate = 2131230967;
    public static final int ic_mtrl_checked_circle = 2131230968;
    public static final int ic_mtrl_chip_checked_black = 2131230969;
    public static final int ic_mtrl_chip_checked_circle = 2131230970;
    public static final int ic_mtrl_chip_close_circle = 2131230971;
    public static final int ic_photo_camera_white_24dp = 2131230972;
    public static final int ic_play_circle_outline_white_48dp = 2131230973;
    public static final int ic_preview_radio_off = 2131230974;
    public static final int ic_preview_radio_on = 2131230975;
    public static final int ic_setting_clean = 2131230976;
    public static final int ic_setting_customer_service = 2131230977;
    public static final int ic_subscription = 2131230978;
    public static final int ic_vip_year = 2131230979;
    public static final int ic_wechat = 2131230980;
    public static final int ic_wechat_logo = 2131230981;
    public static final int icon_alert_close = 2131230982;
    public static final int icon_app = 2131230983;
    public static final int icon_arrow_right_black = 2131230984;
    public static final int icon_back = 2131230985;
    public static final int icon_back_black = 2131230986;
    public static final int icon_chat_copy = 2131230987;
    public static final int icon_chat_customer_service = 2131230988;
    public static final int icon_chat_delete = 2131230989;
    public static final int icon_chat_multiple = 2131230990;
    public static final int icon_chat_reset = 2131230991;
    public static final int icon_chat_setting = 2131230992;
    public static final int icon_chat_speak_0 = 2131230993;
    public static final int icon_chat_speak_1 = 2131230994;
    public static final int icon_chat_speak_2 = 2131230995;
    public static final int icon_circle_gray = 2131230996;
    public static final int icon_close = 2131230997;
    public static final int icon_comment_bg = 2131230998;
    public static final int icon_common_indicator = 2131230999;
    public static final int icon_content_empty = 2131231000;
    public static final int icon_help_white = 2131231001;
    public static final int icon_image_selected = 2131231002;
    public static final int icon_loading = 2131231003;
    public static final int icon_loading_themecolor = 2131231004;
    public static final int icon_msg_error = 2131231005;
    public static final int icon_notification = 2131231006;
    public static final int icon_pop_img = 2131231007;
    public static final int icon_post_success = 2131231008;
    public static final int icon_selected = 2131231009;
    public static final int icon_send_msg = 2131231010;
    public static final int icon_setting_about = 2131231011;
    public static final int icon_setting_privacy_policy = 2131231012;
    public static final int icon_setting_user_agreement = 2131231013;
    public static final int icon_setting_user_info = 2131231014;
    public static final int icon_setting_voice = 2131231015;
    public static final int icon_share_delete = 2131231016;
    public static final int icon_share_modify_time = 2131231017;
    public static final int icon_share_top = 2131231018;
    public static final int icon_share_un_top = 2131231019;
    public static final int icon_tabbar_assistant_h = 2131231020;
    public static final int icon_tabbar_assistant_n = 2131231021;
    public static final int icon_tabbar_chat_h = 2131231022;
    public static final int icon_tabbar_chat_n = 2131231023;
    public static final int icon_tabbar_creation_h = 2131231024;
    public static final int icon_tabbar_creation_n = 2131231025;
    public static final int icon_tips_failed = 2131231026;
    public static final int icon_tips_success = 2131231027;
    public static final int icon_voice_cancel = 2131231028;
    public static final int icon_voice_keyboard = 2131231029;
    public static final int icon_voice_ok = 2131231030;
    public static final int icon_voice_record = 2131231031;
    public static final int icon_voice_voice = 2131231032;
    public static final int icon_wechat_gray = 2131231033;
    public static final int img_add_photo = 2131231034;
    public static final int img_assistant_robot_header = 2131231035;
    public static final int img_chat_bg = 2131231036;
    public static final int img_chat_input_bg = 2131231037;
    public static final int img_chat_subscribe_button_bg = 2131231038;
    public static final int jsbridge_dialog_select_bg = 2131231039;
    public static final int jsbridge_ic_back = 2131231040;
    public static final int jsbridge_ic_back_new = 2131231041;
    public static final int jsbridge_ic_close = 2131231042;
    public static final int jsbridge_ic_phone = 2131231043;
    public static final int jsbridge_ic_share = 2131231044;
    public static final int jsbridge_shape_loading_bg = 2131231045;
    public static final int ksw_md_thumb = 2131231046;
    public static final int layer_downloading_progress = 2131231047;
    public static final int layer_web_progress = 2131231048;
    public static final int link = 2131231049;
    public static final int material_cursor_drawable = 2131231050;
    public static final int material_ic_calendar_black_24dp = 2131231051;
    public static final int material_ic_clear_black_24dp = 2131231052;
    public static final int material_ic_edit_black_24dp = 2131231053;
    public static final int material_ic_keyboard_arrow_left_black_24dp = 2131231054;
    public static final int material_ic_keyboard_arrow_next_black_24dp = 2131231055;
    public static final int material_ic_keyboard_arrow_previous_black_24dp = 2131231056;
    public static final int material_ic_keyboard_arrow_right_black_24dp = 2131231057;
    public static final int material_ic_menu_arrow_down_black_24dp = 2131231058;
    public static final int material_ic_menu_arrow_up_black_24dp = 2131231059;
    public static final int more_toolbar_copy_album_grey_icon = 2131231060;
    public static final int more_toolbar_copy_album_red_icon = 2131231061;
    public static final int more_toolbar_delete_album_grey_icon = 2131231062;
    public static final int more_toolbar_delete_album_red_icon = 2131231063;
    public static final int more_toolbar_edit_album_grey_icon = 2131231064;
    public static final int more_toolbar_edit_album_red_icon = 2131231065;
    public static final int more_toolbar_link_album_grey_icon = 2131231066;
    public static final int more_toolbar_link_album_red_icon = 2131231067;
    public static final int more_toolbar_private_album_grey_icon = 2131231068;
    public static final int more_toolbar_private_album_red_icon = 2131231069;
    public static final int more_toolbar_public_album_grey_icon = 2131231070;
    public static final int more_toolbar_public_album_red_icon = 2131231071;
    public static final int more_toolbar_recom_album_grey_icon = 2131231072;
    public static final int more_toolbar_recom_album_red_icon = 2131231073;
    public static final int mtrl_dialog_background = 2131231074;
    public static final int mtrl_dropdown_arrow = 2131231075;
    public static final int mtrl_ic_arrow_drop_down = 2131231076;
    public static final int mtrl_ic_arrow_drop_up = 2131231077;
    public static final int mtrl_ic_cancel = 2131231078;
    public static final int mtrl_ic_error = 2131231079;
    public static final int mtrl_navigation_bar_item_background = 2131231080;
    public static final int mtrl_popupmenu_background = 2131231081;
    public static final int mtrl_popupmenu_background_dark = 2131231082;
    public static final int mtrl_tabs_default_indicator = 2131231083;
    public static final int navigation_empty_icon = 2131231084;
    public static final int not_join_mic = 2131231085;
    public static final int notification_action_background = 2131231086;
    public static final int notification_bg = 2131231087;
    public static final int notification_bg_low = 2131231088;
    public static final int notification_bg_low_normal = 2131231089;
    public static final int notification_bg_low_pressed = 2131231090;
    public static final int notification_bg_normal = 2131231091;
    public static final int notification_bg_normal_pressed = 2131231092;
    public static final int notification_icon_background = 2131231093;
    public static final int notification_template_icon_bg = 2131231094;
    public static final int notification_template_icon_low_bg = 2131231095;
    public static final int notification_tile_bg = 2131231096;
    public static final int notify_panel_notification_icon_bg = 2131231097;
    public static final int oblique_line = 2131231098;
    public static final int permission_shape_wait_background = 2131231099;
    public static final int pre_boxing_btn_solid = 2131231100;
    public static final int preference_list_divider_material = 2131231101;
    public static final int progress = 2131231102;
    public static final int progressbar = 2131231103;
    public static final int qmui_divider = 2131231104;
    public static final int qmui_divider_bottom_bitmap = 2131231105;
    public static final int qmui_divider_top_bitmap = 2131231106;
    public static final int qmui_icon_checkbox_checked = 2131231107;
    public static final int qmui_icon_checkbox_normal = 2131231108;
    public static final int qmui_icon_checkmark = 2131231109;
    public static final int qmui_icon_chevron = 2131231110;
    public static final int qmui_icon_notify_done = 2131231111;
    public static final int qmui_icon_notify_error = 2131231112;
    public static final int qmui_icon_notify_info = 2131231113;
    public static final int qmui_icon_popup_close = 2131231114;
    public static final int qmui_icon_popup_close_with_bg = 2131231115;
    public static final int qmui_icon_pull_down = 2131231116;
    public static final int qmui_icon_quick_action_more_arrow_left = 2131231117;
    public static final int qmui_icon_quick_action_more_arrow_right = 2131231118;
    public static final int qmui_icon_scroll_bar = 2131231119;
    public static final int qmui_icon_switch_checked = 2131231120;
    public static final int qmui_icon_switch_normal = 2131231121;
    public static final int qmui_icon_tip_new = 2131231122;
    public static final int qmui_icon_topbar_back = 2131231123;
    public static final int qmui_popup_arrow_down = 2131231124;
    public static final int qmui_popup_bg = 2131231125;
    public static final int qmui_s_checkbox = 2131231126;
    public static final int qmui_s_icon_switch = 2131231127;
    public static final int qmui_s_list_item_bg_1 = 2131231128;
    public static final int qmui_s_list_item_bg_2 = 2131231129;
    public static final int qmui_s_switch_thumb = 2131231130;
    public static final int qmui_s_switch_track = 2131231131;
    public static final int qmui_switch_thumb = 2131231132;
    public static final int qmui_switch_thumb_checked = 2131231133;
    public static final int qmui_switch_track = 2131231134;
    public static final int qmui_switch_track_checked = 2131231135;
    public static final int qmui_tips_point = 2131231136;
    public static final int sel_rect_primary_round18 = 2131231137;
    public static final int sel_selectable_item_white_bg = 2131231138;
    public static final int selector_boxing_btn_solid = 2131231139;
    public static final int selector_btn_enable = 2131231140;
    public static final int selector_checkbox_round = 2131231141;
    public static final int selector_icon_tab_assistant = 2131231142;
    public static final int selector_icon_tab_creator = 2131231143;
    public static final int selector_icon_tab_home = 2131231144;
    public static final int shape_bg_ai_chat_config = 2131231145;
    public static final int shape_bg_ai_chat_recive = 2131231146;
    public static final int shape_bg_ai_chat_send = 2131231147;
    public static final int shape_bg_cs_chat_recive = 2131231148;
    public static final int shape_bg_cs_chat_send = 2131231149;
    public static final int shape_boxing_checked = 2131231150;
    public static final int shape_boxing_popup_background = 2131231151;
    public static final int shape_boxing_unchecked = 2131231152;
    public static final int shape_color_4e4e4e_radius_6 = 2131231153;
    public static final int shape_cursor_input_blue = 2131231154;
    public static final int shape_cursor_input_main = 2131231155;
    public static final int shape_gray_button_press = 2131231156;
    public static final int shape_gray_button_unpress = 2131231157;
    public static final int shape_host_join_mic_btn = 2131231158;
    public static final int shape_live_beauty_bg = 2131231159;
    public static final int shape_live_beauty_checked_bg = 2131231160;
    public static final int shape_live_dialog_bg = 2131231161;
    public static final int shape_message_input_bg = 2131231162;
    public static final int shape_pink_fill_16dp = 2131231163;
    public static final int shape_rect_black_top_round40 = 2131231164;
    public static final int shape_rect_grey1_round12 = 2131231165;
    public static final int shape_rect_grey2_round12 = 2131231166;
    public static final int shape_rect_white_round10 = 2131231167;
    public static final int shape_rect_white_round18 = 2131231168;
    public static final int shape_red_button_press = 2131231169;
    public static final int shape_red_button_unpress = 2131231170;
    public static final int shape_template_cover = 2131231171;
    public static final int shape_template_default = 2131231172;
    public static final int shape_template_model_bg = 2131231173;
    public static final int shape_template_model_selected = 2131231174;
    public static final int shape_template_selected = 2131231175;
    public static final int shape_topic_button_select = 2131231176;
    public static final int shape_translate = 2131231177;
    public static final int shape_transpart_button_unpress = 2131231178;
    public static final int shape_white_button_unpress = 2131231179;
    public static final int splash_laylist = 2131231180;
    public static final int switch_btn_ksw_md_back_color = 2131231181;
    public static final int switch_btn_ksw_md_thumb = 2131231182;
    public static final int test_custom_background = 2131231183;
    public static final int tips1 = 2131231184;
    public static final int tips2 = 2131231185;
    public static final int tips3 = 2131231186;
    public static final int toast_progress = 2131231187;
    public static final int tooltip_frame_dark = 2131231188;
    public static final int tooltip_frame_light = 2131231189;
    public static final int ucrop_crop = 2131231190;
    public static final int ucrop_ic_angle = 2131231191;
    public static final int ucrop_ic_crop = 2131231192;
    public static final int ucrop_ic_crop_unselected = 2131231193;
    public static final int ucrop_ic_cross = 2131231194;
    public static final int ucrop_ic_done = 2131231195;
    public static final int ucrop_ic_next = 2131231196;
    public static final int ucrop_ic_reset = 2131231197;
    public static final int ucrop_ic_rotate = 2131231198;
    public static final int ucrop_ic_rotate_unselected = 2131231199;
    public static final int ucrop_ic_scale = 2131231200;
    public static final int ucrop_ic_scale_unselected = 2131231201;
    public static final int ucrop_rotate = 2131231202;
    public static final int ucrop_scale = 2131231203;
    public static final int ucrop_shadow_upside = 2131231204;
    public static final int ucrop_vector_ic_crop = 2131231205;
    public static final int ucrop_vector_loader = 2131231206;
    public static final int ucrop_vector_loader_animated = 2131231207;
    public static final int ucrop_wrapper_controls_shape = 2131231208;
    public static final int upload_progress_icon = 2131231209;
    public static final int utils_toast_bg = 2131231210;
    public static final int vpi__tab_indicator = 2131231211;
    public static final int vpi__tab_selected_focused_holo = 2131231212;
    public static final int vpi__tab_selected_holo = 2131231213;
    public static final int vpi__tab_selected_pressed_holo = 2131231214;
    public static final int vpi__tab_unselected_focused_holo = 2131231215;
    public static final int vpi__tab_unselected_holo = 2131231216;
    public static final int vpi__tab_unselected_pressed_holo = 2131231217;
    public static final int wheel_bg = 2131231218;
    public static final int wheel_val = 2131231219;
    public static final int white_close = 2131231220;
    public static final int xng_logo_white = 2131231221;
    /**
     * Highest value in the table. From 2131230727 to 2131231222 there are 496 numbers. Taking away
     * the two unnamed numbers in the gap leaves 494, one per field, which confirms there are no
     * repeats and no further gaps. Every value is positive and well below Integer.MAX_VALUE
     * (2147483647), so any int arithmetic on these values stays in range.
     */
    public static final int xng_place_holder_bg = 2131231222;

    /**
     * Private and empty, so no instance of this class can be created from outside it. Together
     * with the final modifier, this keeps the static constants as the class's only usable members.
     */
    private R$drawable() {
    }
}
