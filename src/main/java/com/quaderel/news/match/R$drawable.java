/*
 * Maps each drawable name to one int value through public static final fields, so other code can
 * name an image or shape instead of writing its number. Most fields get a literal at the
 * declaration, which makes them compile-time constants that javac copies into every class that
 * reads them. The rest are declared blank and get their one value in the static initializer at the
 * end, so those are read from this class at run time, and the first such read makes the JVM
 * initialize the class. The values rise down the list but have gaps, and numbered names follow
 * text order, so a neighbour's value or a name's number cannot be used to work out a field's
 * value.
 */
package com.quaderel.news.match;

/**
 * Because the class is final and its only constructor is private, no code can subclass it or
 * create an instance. Every field is static, so callers always read values through the class name,
 * as in R$drawable.a_person.
 */
public final class R$drawable {
    /**
     * The literal initializer makes this a constant variable in the Java sense. The compiler
     * writes 2131230726 directly into each class that reads a_person, so if this literal changes,
     * callers only see the new value after they are recompiled too.
     */
    public static final int a_person = 2131230726;
    
    /**
     * The abc_ block runs from here to abc_vector_test with no gaps: it has 79 declarations, and
     * 2131230805 − 2131230727 + 1 = 79, so each of these fields is exactly one above the field
     * before it.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230727;
    
    public static final int abc_action_bar_item_background_material = 2131230728;
    
    public static final int abc_btn_borderless_material = 2131230729;
    
    public static final int abc_btn_check_material = 2131230730;
    
    public static final int abc_btn_check_material_anim = 2131230731;
    
    /**
     * The suffixes 000 and 015 are padded to the same width, so text order and numeric order agree
     * here, and the two frames get adjacent values: 2131230732, then 2131230733.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230732;
    
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230733;
    
    public static final int abc_btn_colored_material = 2131230734;
    
    public static final int abc_btn_default_mtrl_shape = 2131230735;
    
    public static final int abc_btn_radio_material = 2131230736;
    
    public static final int abc_btn_radio_material_anim = 2131230737;
    
    /**
     * The suffixes are padded the same way as the checkbox pair above, so _000 holds 2131230738
     * and _015 holds 2131230739, one apart.
     */
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230738;
    
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230739;
    
    /**
     * The five-digit suffixes 00001 and 00012 compare the same way as text and as numbers, so the
     * lower suffix gets the lower value: 2131230740 before 2131230741.
     */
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
    
    public static final int abc_ic_voice_search_api_material = 2131230760;
    
    public static final int abc_item_background_holo_dark = 2131230761;
    
    public static final int abc_item_background_holo_light = 2131230762;
    
    public static final int abc_list_divider_material = 2131230763;
    
    public static final int abc_list_divider_mtrl_alpha = 2131230764;
    
    public static final int abc_list_focused_holo = 2131230765;
    
    public static final int abc_list_longpressed_holo = 2131230766;
    
    public static final int abc_list_pressed_holo_dark = 2131230767;
    
    public static final int abc_list_pressed_holo_light = 2131230768;
    
    public static final int abc_list_selector_background_transition_holo_dark = 2131230769;
    
    public static final int abc_list_selector_background_transition_holo_light = 2131230770;
    
    public static final int abc_list_selector_disabled_holo_dark = 2131230771;
    
    public static final int abc_list_selector_disabled_holo_light = 2131230772;
    
    public static final int abc_list_selector_holo_dark = 2131230773;
    
    public static final int abc_list_selector_holo_light = 2131230774;
    
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230775;
    
    public static final int abc_popup_background_mtrl_mult = 2131230776;
    
    public static final int abc_ratingbar_indicator_material = 2131230777;
    
    public static final int abc_ratingbar_material = 2131230778;
    
    public static final int abc_ratingbar_small_material = 2131230779;
    
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230780;
    
    /**
     * The suffixes _000 and _005 give 2131230781 and 2131230782, so the lower suffix again holds
     * the lower value.
     */
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230781;
    
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230782;
    
    public static final int abc_scrubber_primary_mtrl_alpha = 2131230783;
    
    public static final int abc_scrubber_track_mtrl_alpha = 2131230784;
    
    public static final int abc_seekbar_thumb_material = 2131230785;
    
    public static final int abc_seekbar_tick_mark_material = 2131230786;
    
    public static final int abc_seekbar_track_material = 2131230787;
    
    public static final int abc_spinner_mtrl_am_alpha = 2131230788;
    
    public static final int abc_spinner_textfield_background_material = 2131230789;
    
    public static final int abc_star_black_48dp = 2131230790;
    
    public static final int abc_star_half_black_48dp = 2131230791;
    
    public static final int abc_switch_thumb_material = 2131230792;
    
    public static final int abc_switch_track_mtrl_alpha = 2131230793;
    
    public static final int abc_tab_indicator_material = 2131230794;
    
    public static final int abc_tab_indicator_mtrl_alpha = 2131230795;
    
    public static final int abc_text_cursor_material = 2131230796;
    
    public static final int abc_text_select_handle_left_mtrl = 2131230797;
    
    public static final int abc_text_select_handle_middle_mtrl = 2131230798;
    
    public static final int abc_text_select_handle_right_mtrl = 2131230799;
    
    public static final int abc_textfield_activated_mtrl_alpha = 2131230800;
    
    public static final int abc_textfield_default_mtrl_alpha = 2131230801;
    
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230802;
    
    public static final int abc_textfield_search_default_mtrl_alpha = 2131230803;
    
    public static final int abc_textfield_search_material = 2131230804;
    
    public static final int abc_vector_test = 2131230805;
    
    /**
     * This value carries straight on from abc_vector_test: 2131230805 + 1 = 2131230806. The run of
     * consecutive values does not stop where the name prefix changes.
     */
    public static final int acount_newsdetail_comment = 2131230806;
    
    public static final int ad_divider_horizontal = 2131230807;
    
    public static final int ad_lable = 2131230808;
    
    public static final int ad_skip = 2131230809;
    
    public static final int ad_skip_press = 2131230810;
    
    public static final int admob_close_button_black_circle_white_cross = 2131230811;
    
    public static final int admob_close_button_white_circle_black_cross = 2131230812;
    
    public static final int admob_close_button_white_cross = 2131230813;
    
    public static final int ads_btn_dialog_left = 2131230814;
    
    public static final int ads_btn_dialog_right = 2131230815;
    
    public static final int ads_common_dialog_bg = 2131230816;
    
    public static final int ads_dialog_bg = 2131230817;
    
    public static final int ads_icon_close = 2131230818;
    
    public static final int ads_icon_sound_close = 2131230819;
    
    public static final int ads_icon_sound_open = 2131230820;
    
    public static final int ads_shape_rectangle_blue = 2131230821;
    
    public static final int ads_shape_rectangle_translucent = 2131230822;
    
    public static final int ads_special_text_bg = 2131230823;
    
    public static final int ads_splash_label_bg = 2131230824;
    
    /**
     * The trailing 2 puts this name right after ads_splash_label_bg, and its value follows as
     * well: 2131230824, then 2131230825.
     */
    public static final int ads_splash_label_bg2 = 2131230825;
    
    public static final int ads_splash_skip_bg = 2131230826;
    
    public static final int ads_video_pause = 2131230827;
    
    public static final int ads_video_play = 2131230828;
    
    public static final int ads_video_right_arrow = 2131230829;
    
    public static final int agree = 2131230830;
    
    public static final int agree_dark = 2131230831;
    
    public static final int agree_grey = 2131230832;
    
    public static final int album_bg = 2131230833;
    
    public static final int album_num_bg = 2131230834;
    
    /**
     * This shows a gap in the values: album_num_bg holds 2131230834 and this field holds
     * 2131230836. Counting declarations from an earlier field would therefore give the wrong
     * number; read the field itself.
     */
    public static final int app_dark_progress = 2131230836;
    
    public static final int arrow_down = 2131230837;
    
    public static final int arrow_down_alum = 2131230838;
    
    public static final int arrow_up = 2131230839;
    
    public static final int at = 2131230840;
    
    /**
     * Another gap: at holds 2131230840 and avd_hide_password holds 2131230842, so 2131230841
     * belongs to no field in this class.
     */
    public static final int avd_hide_password = 2131230842;
    
    public static final int avd_show_password = 2131230843;
    
    public static final int ayp_background_item_selected = 2131230844;
    
    public static final int ayp_drop_shadow_bottom = 2131230845;
    
    public static final int ayp_drop_shadow_top = 2131230846;
    
    public static final int ayp_ic_fullscreen_24dp = 2131230847;
    
    public static final int ayp_ic_fullscreen_exit_24dp = 2131230848;
    
    public static final int ayp_ic_menu_24dp = 2131230849;
    
    public static final int ayp_ic_pause_36dp = 2131230850;
    
    public static final int ayp_ic_play_36dp = 2131230851;
    
    public static final int ayp_ic_youtube_24dp = 2131230852;
    
    public static final int ayp_shape_rounded_corners = 2131230853;
    
    public static final int b_person = 2131230854;
    
    public static final int back_btn_white = 2131230855;
    
    public static final int back_chat_room_normal = 2131230856;
    
    public static final int back_chat_room_pressed = 2131230857;
    
    public static final int back_personal_normal = 2131230858;
    
    public static final int back_personal_pressed = 2131230859;
    
    public static final int background_login_btn = 2131230860;
    
    /**
     * The battery fields take their values in the text order of their names, not by level:
     * battery_10 = 2131230861, battery_100 = 2131230862, battery_20 = 2131230863. Adding one to
     * battery_10 therefore gives battery_100, not the next level up. Choose a level by naming its
     * field.
     */
    public static final int battery_10 = 2131230861;
    
    public static final int battery_100 = 2131230862;
    
    public static final int battery_20 = 2131230863;
    
    public static final int battery_50 = 2131230864;
    
    public static final int battery_80 = 2131230865;
    
    public static final int battery_charging = 2131230866;
    
    public static final int battery_full = 2131230867;
    
    /**
     * The value jumps ten from battery_full (2131230867) to 2131230877. Any check that only
     * accepts values inside the battery range must use the battery fields as its bounds, not a
     * guessed width.
     */
    public static final int battle_post_icon = 2131230877;
    
    public static final int bg_333d46_circle = 2131230880;
    
    public static final int bg_80black_radius3dp = 2131230881;
    
    public static final int bg_accept_message = 2131230882;
    
    public static final int bg_ad_splash = 2131230883;
    
    public static final int bg_ads_black_radius_12 = 2131230884;
    
    public static final int bg_ads_icon_inner_oval = 2131230885;
    
    public static final int bg_ads_icon_inner_rect = 2131230886;
    
    public static final int bg_ads_mark = 2131230887;
    
    public static final int bg_ball_green = 2131230888;
    
    public static final int bg_bg3_12 = 2131230889;
    
    public static final int bg_black_btn = 2131230890;
    
    public static final int bg_black_radius2dp = 2131230891;
    
    public static final int bg_change_clarity_checked = 2131230892;
    
    public static final int bg_change_clarity_normal = 2131230893;
    
    public static final int bg_chat_living_hot = 2131230894;
    
    public static final int bg_circle_2_blue = 2131230895;
    
    public static final int bg_circle_5_white = 2131230896;
    
    public static final int bg_comment_edit = 2131230901;
    
    public static final int bg_countdown = 2131230903;
    
    public static final int bg_custom_15 = 2131230904;
    
    public static final int bg_dialog_team_follow = 2131230905;
    
    public static final int bg_dialog_team_self = 2131230906;
    
    public static final int bg_event_left = 2131230908;
    
    public static final int bg_event_right = 2131230909;
    
    public static final int bg_f6f7f8_circle_9 = 2131230910;
    
    public static final int bg_gray_stroke = 2131230911;
    
    public static final int bg_gray_stroke_circle = 2131230912;
    
    public static final int bg_green_radius2dp = 2131230913;
    
    public static final int bg_green_stroke = 2131230914;
    
    public static final int bg_green_stroke_radius1dp = 2131230915;
    
    public static final int bg_guide_news_detail = 2131230916;
    
    public static final int bg_half_ecent_green = 2131230917;
    
    public static final int bg_home_draw = 2131230918;
    
    /**
     * This field has no initializer. The static initializer gives it 2131230919, which fits
     * between bg_home_draw (2131230918) and bg_lineup_rate (2131230922). A blank final is not a
     * constant expression, so it cannot be used as a switch case label or as an annotation element
     * value, but the literal-initialized fields around it can.
     */
    public static final int bg_home_lose;
    
    /**
     * This is also blank, and gets 2131230920 in the static initializer. A read from another class
     * compiles to a field access, not an inlined number, so the first such read makes the JVM run
     * this class's initializer before returning the value.
     */
    public static final int bg_home_win;
    
    /**
     * This is blank, and the static initializer gives it 2131230921. That finishes the run
     * 2131230918 to 2131230922, from bg_home_draw through bg_lineup_rate, in declaration order.
     */
    public static final int bg_lineup_player;
    
    public static final int bg_lineup_rate = 2131230922;
    
    public static final int bg_lottery_streamer_living = 2131230926;
    
    public static final int bg_match_chat_professor = 2131230927;
    
    public static final int bg_match_detail_tab = 2131230928;
    
    public static final int bg_match_live_info = 2131230929;
    
    public static final int bg_my_message = 2131230930;
    
    /**
     * The value jumps 24 from bg_my_message (2131230930) to 2131230954, so fields declared next to
     * each other may be far apart in value.
     */
    public static final int bg_normal_odds_item_right = 2131230954;
    
    public static final int bg_overview_video_half_translucent = 2131230960;
    
    public static final int bg_player_heatmap = 2131230961;
    
    public static final int bg_player_info_header = 2131230962;
    
    public static final int bg_preview_odds_item = 2131230963;
    
    public static final int bg_preview_odds_item_right = 2131230964;
    
    public static final int bg_purple_radius2dp = 2131230965;
    
    public static final int bg_purple_stroke_radius1dp = 2131230966;
    
    public static final int bg_radio_center = 2131230967;
    
    public static final int bg_radio_center_pressed = 2131230968;
    
    public static final int bg_radio_end = 2131230969;
    
    public static final int bg_radio_end_pressed = 2131230970;
    
    public static final int bg_radio_single = 2131230971;
    
    public static final int bg_radio_single_pressed = 2131230972;
    
    public static final int bg_radio_start = 2131230973;
    
    public static final int bg_radio_start_pressed = 2131230974;
    
    public static final int bg_radius_4 = 2131230975;
    
    public static final int bg_retry = 2131230979;
    
    public static final int bg_right_center = 2131230980;
    
    public static final int bg_right_feedback = 2131230981;
    
    public static final int bg_right_header = 2131230982;
    
    public static final int bg_right_setting = 2131230983;
    
    public static final int bg_right_unlogin = 2131230984;
    
    public static final int bg_sidebar_tip = 2131230988;
    
    public static final int bg_splash = 2131230989;
    
    public static final int bg_splash_dark = 2131230990;
    
    public static final int bg_system_message = 2131231001;
    
    public static final int bg_threadinfo_head_view_empyt_pic = 2131231008;
    
    public static final int bg_video_top_cover = 2131231009;
    
    public static final int bg_vote = 2131231010;
    
    public static final int bg_whit_radius2dp = 2131231011;
    
    public static final int bg_white_button = 2131231012;
    
    public static final int bg_white_circle_10 = 2131231013;
    
    public static final int bg_white_circle_4 = 2131231014;
    
    public static final int bg_white_gray_stroke = 2131231015;
    
    public static final int bg_white_radius3dp = 2131231016;
    
    public static final int bg_white_radius_4 = 2131231017;
    
    public static final int bg_white_stroke = 2131231018;
    
    public static final int big_worldcup = 2131231019;
    
    public static final int blue_btn = 2131231020;
    
    public static final int blue_circle = 2131231021;
    
    public static final int blue_stroke_btn = 2131231022;
    
    public static final int blue_stroke_checked_btn = 2131231023;
    
    public static final int btn = 2131231026;
    
    public static final int btn_bg_common_dialog = 2131231027;
    
    public static final int btn_bg_telegram_dialog = 2131231028;
    
    public static final int btn_bg_what_app_dialog = 2131231029;
    
    public static final int btn_blue_enabled = 2131231030;
    
    /**
     * btn_blue_nomal holds 2131231031 and btn_blue_pressed holds 2131231033. The normal and
     * pressed pair is not adjacent in value, so do not find one by adding one to the other.
     */
    public static final int btn_blue_nomal = 2131231031;
    
    public static final int btn_blue_pressed = 2131231033;
    
    public static final int btn_blue_stroke_nomal = 2131231034;
    
    public static final int btn_blue_stroke_pressed = 2131231035;
    
    public static final int btn_blue_stroke_pressed2 = 2131231036;
    
    public static final int btn_checkbox_checked_mtrl = 2131231037;
    
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131231038;
    
    public static final int btn_checkbox_unchecked_mtrl = 2131231039;
    
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131231040;
    
    public static final int btn_comment_normal = 2131231043;
    
    public static final int btn_dialog_left = 2131231045;
    
    public static final int btn_dialog_one = 2131231046;
    
    public static final int btn_dialog_right = 2131231047;
    
    public static final int btn_gif = 2131231048;
    
    public static final int btn_gif_small = 2131231049;
    
    public static final int btn_google_sign = 2131231050;
    
    public static final int btn_grey_normal = 2131231051;
    
    public static final int btn_like_normal = 2131231052;
    
    public static final int btn_login_base = 2131231053;
    
    public static final int btn_login_disable = 2131231054;
    
    public static final int btn_login_press = 2131231055;
    
    public static final int btn_menu = 2131231056;
    
    public static final int btn_menu_normal = 2131231057;
    
    public static final int btn_menu_pressed = 2131231058;
    
    public static final int btn_nomal = 2131231060;
    
    public static final int btn_notification_setting = 2131231061;
    
    public static final int btn_pic_save = 2131231062;
    
    public static final int btn_play_gif = 2131231063;
    
    public static final int btn_pressed = 2131231065;
    
    public static final int btn_radio_off_mtrl = 2131231066;
    
    public static final int btn_radio_off_to_on_mtrl_animation = 2131231067;
    
    public static final int btn_radio_on_mtrl = 2131231068;
    
    public static final int btn_radio_on_to_off_mtrl_animation = 2131231069;
    
    public static final int btn_upload_img_normal = 2131231071;
    
    public static final int btn_white_stroke_nomal = 2131231075;
    
    public static final int btn_white_stroke_pressed = 2131231076;
    
    public static final int btn_white_stroke_transparent_nomal = 2131231077;
    
    public static final int btn_white_stroke_transparent_pressed = 2131231078;
    
    public static final int bubble = 2131231079;
    
    /**
     * The three button_01 states take 2131231080, 2131231081 and 2131231082, in the text order of
     * disabled, normal, pressed.
     */
    public static final int button_01_disabled = 2131231080;
    
    public static final int button_01_normal = 2131231081;
    
    public static final int button_01_pressed = 2131231082;
    
    public static final int button_green_shape = 2131231083;
    
    public static final int camera = 2131231084;
    
    public static final int chat_coterie_item_time_bg = 2131231085;
    
    public static final int chat_graphic_image_bg = 2131231086;
    
    public static final int chat_item_time_bg = 2131231087;
    
    public static final int chat_live_person_bg = 2131231088;
    
    public static final int chat_msg_send_failed = 2131231089;
    
    public static final int chat_other_btn = 2131231090;
    
    public static final int chat_other_normal = 2131231091;
    
    public static final int chat_other_pressed = 2131231092;
    
    public static final int chat_room_back_btn = 2131231093;
    
    /**
     * The clock fields follow text order: chat_room_clock_1 = 2131231094, _10 = 2131231095, _2 =
     * 2131231096, up to _9 = 2131231103, with _anim at 2131231104. Mapping frame n as
     * chat_room_clock_1 + (n − 1) fails: for n = 2 it gives 2131231095, which is
     * chat_room_clock_10.
     */
    public static final int chat_room_clock_1 = 2131231094;
    
    public static final int chat_room_clock_10 = 2131231095;
    
    public static final int chat_room_clock_2 = 2131231096;
    
    public static final int chat_room_clock_3 = 2131231097;
    
    public static final int chat_room_clock_4 = 2131231098;
    
    public static final int chat_room_clock_5 = 2131231099;
    
    public static final int chat_room_clock_6 = 2131231100;
    
    public static final int chat_room_clock_7 = 2131231101;
    
    public static final int chat_room_clock_8 = 2131231102;
    
    public static final int chat_room_clock_9 = 2131231103;
    
    public static final int chat_room_clock_anim = 2131231104;
    
    /**
     * The chat_vN_other_btn fields for N = 2 to 5 hold 2131231105 to 2131231108 in order. With
     * one-digit numbers, text order and numeric order are the same here.
     */
    public static final int chat_v2_other_btn = 2131231105;
    
    public static final int chat_v3_other_btn = 2131231106;
    
    public static final int chat_v4_other_btn = 2131231107;
    
    public static final int chat_v5_other_btn = 2131231108;
    
    public static final int chat_v_btn = 2131231109;
    
    public static final int chat_v_normal = 2131231110;
    
    public static final int chat_v_pressed = 2131231111;
    
    public static final int check_disable = 2131231112;
    
    public static final int check_select = 2131231113;
    
    public static final int check_unselect = 2131231114;
    
    public static final int checkbox_style = 2131231115;
    
    public static final int close_video = 2131231116;
    
    public static final int collect_empty = 2131231117;
    
    public static final int com_facebook_auth_dialog_background = 2131231118;
    
    public static final int com_facebook_auth_dialog_cancel_background = 2131231119;
    
    public static final int com_facebook_auth_dialog_header_background = 2131231120;
    
    public static final int com_facebook_button_background = 2131231121;
    
    public static final int com_facebook_button_icon = 2131231122;
    
    public static final int com_facebook_button_like_background = 2131231123;
    
    public static final int com_facebook_button_like_icon_selected = 2131231124;
    
    public static final int com_facebook_button_send_background = 2131231125;
    
    public static final int com_facebook_button_send_icon_blue = 2131231126;
    
    public static final int com_facebook_button_send_icon_white = 2131231127;
    
    public static final int com_facebook_close = 2131231128;
    
    public static final int com_facebook_favicon_blue = 2131231129;
    
    public static final int com_facebook_profile_picture_blank_portrait = 2131231130;
    
    public static final int com_facebook_profile_picture_blank_square = 2131231131;
    
    public static final int com_facebook_send_button_icon = 2131231132;
    
    public static final int com_facebook_tooltip_black_background = 2131231133;
    
    public static final int com_facebook_tooltip_black_bottomnub = 2131231134;
    
    public static final int com_facebook_tooltip_black_topnub = 2131231135;
    
    public static final int com_facebook_tooltip_black_xout = 2131231136;
    
    public static final int com_facebook_tooltip_blue_background = 2131231137;
    
    public static final int com_facebook_tooltip_blue_bottomnub = 2131231138;
    
    public static final int com_facebook_tooltip_blue_topnub = 2131231139;
    
    public static final int com_facebook_tooltip_blue_xout = 2131231140;
    
    public static final int comment_edit_bg = 2131231142;
    
    public static final int comment_edit_icon = 2131231143;
    
    public static final int comment_head = 2131231144;
    
    public static final int comment_user_head = 2131231145;
    
    public static final int commentreply = 2131231146;
    
    public static final int comments = 2131231147;
    
    public static final int comments_share = 2131231148;
    
    public static final int common_btn_background = 2131231150;
    
    public static final int common_dialog_bg = 2131231151;
    
    public static final int common_dialog_bg_corners7 = 2131231153;
    
    public static final int common_full_open_on_phone = 2131231154;
    
    public static final int common_google_signin_btn_icon_dark = 2131231155;
    
    public static final int common_google_signin_btn_icon_dark_focused = 2131231156;
    
    public static final int common_google_signin_btn_icon_dark_normal = 2131231157;
    
    public static final int common_google_signin_btn_icon_dark_normal_background = 2131231158;
    
    public static final int common_google_signin_btn_icon_disabled = 2131231159;
    
    public static final int common_google_signin_btn_icon_light = 2131231160;
    
    public static final int common_google_signin_btn_icon_light_focused = 2131231161;
    
    public static final int common_google_signin_btn_icon_light_normal = 2131231162;
    
    public static final int common_google_signin_btn_icon_light_normal_background = 2131231163;
    
    public static final int common_google_signin_btn_text_dark = 2131231164;
    
    public static final int common_google_signin_btn_text_dark_focused = 2131231165;
    
    public static final int common_google_signin_btn_text_dark_normal = 2131231166;
    
    public static final int common_google_signin_btn_text_dark_normal_background = 2131231167;
    
    public static final int common_google_signin_btn_text_disabled = 2131231168;
    
    public static final int common_google_signin_btn_text_light = 2131231169;
    
    public static final int common_google_signin_btn_text_light_focused = 2131231170;
    
    public static final int common_google_signin_btn_text_light_normal = 2131231171;
    
    public static final int common_google_signin_btn_text_light_normal_background = 2131231172;
    
    public static final int countdown = 2131231173;
    
    public static final int cover_bottom_desc = 2131231174;
    
    public static final int cursor_shape = 2131231179;
    
    public static final int custom_standings_item_bg = 2131231180;
    
    public static final int custom_standings_item_selected_bg = 2131231181;
    
    public static final int custom_tab_indicator = 2131231182;
    
    public static final int custom_tab_indicator_divider = 2131231183;
    
    public static final int custom_tab_indicator_selected = 2131231184;
    
    public static final int custom_tabpage_sub_text = 2131231185;
    
    public static final int custom_tabpage_text = 2131231186;
    
    public static final int data_shadow = 2131231187;
    
    public static final int default_player_logo = 2131231188;
    
    public static final int delete = 2131231189;
    
    public static final int delete_offline = 2131231190;
    
    public static final int delete_unable = 2131231191;
    
    public static final int design_bottom_navigation_item_background = 2131231192;
    
    public static final int design_fab_background = 2131231193;
    
    public static final int design_ic_visibility = 2131231194;
    
    public static final int design_ic_visibility_off = 2131231195;
    
    public static final int design_password_eye = 2131231196;
    
    public static final int design_snackbar_background = 2131231197;
    
    public static final int dialog_close_icon = 2131231198;
    
    public static final int direction_left = 2131231199;
    
    public static final int direction_right = 2131231200;
    
    public static final int divider_horizontal = 2131231201;
    
    /**
     * This value, 2131231202, lies between divider_horizontal (2131231201) and down (2131231204),
     * even though the name would sort much later as text. The order of values in this class does
     * not always follow the alphabetical order of names.
     */
    public static final int ralvador_name = 2131231202;
    
    public static final int ralvador_name_ball = 2131231203;
    
    public static final int down = 2131231204;
    
    public static final int down_arrow = 2131231205;
    
    public static final int download_button_bg = 2131231206;
    
    public static final int download_dialog_bg = 2131231207;
    
    public static final int edittext_corse = 2131231208;
    
    public static final int empty_bg = 2131231209;
    
    public static final int empty_ico = 2131231210;
    
    public static final int empty_ico_small = 2131231211;
    
    public static final int expression_selector = 2131231212;
    
    public static final int facebook = 2131231213;
    
    public static final int fake_back = 2131231214;
    
    public static final int fake_finish = 2131231215;
    
    public static final int fake_refresh = 2131231216;
    
    public static final int fav_collect = 2131231217;
    
    public static final int fav_collect_white = 2131231218;
    
    public static final int fav_collected = 2131231219;
    
    public static final int fav_delete = 2131231220;
    
    public static final int fav_white_btn = 2131231221;
    
    public static final int favourite_button_drawable = 2131231222;
    
    public static final int favourite_button_drawable_nomal = 2131231223;
    
    public static final int favourite_button_drawable_press = 2131231224;
    
    public static final int feed_arrow_down = 2131231225;
    
    public static final int feed_arrow_up = 2131231226;
    
    public static final int feed_delete = 2131231227;
    
    public static final int feed_empty_top = 2131231228;
    
    public static final int feed_fav = 2131231229;
    
    public static final int feed_guide_follow = 2131231230;
    
    public static final int feed_shadow = 2131231231;
    
    public static final int fire = 2131231232;
    
    public static final int friend_thumbnail = 2131231233;
    
    public static final int gallery_bg = 2131231234;
    
    public static final int gif_comment = 2131231235;
    
    public static final int gif_player_play = 2131231236;
    
    public static final int goal = 2131231237;
    
    public static final int goal_team = 2131231238;
    
    public static final int google = 2131231239;
    
    public static final int googleg_disabled_color_18 = 2131231240;
    
    public static final int googleg_standard_color_18 = 2131231241;
    
    public static final int green_btn_radius1dp = 2131231242;
    
    public static final int green_btn_radius2dp = 2131231243;
    
    public static final int group_thumbnail = 2131231244;
    
    public static final int half_transparent = 2131231245;
    
    public static final int header_return_btn_style = 2131231246;
    
    public static final int ic_action_attent = 2131231247;
    
    public static final int ic_calendar_black_24dp = 2131231248;
    
    public static final int ic_call_answer = 2131231249;
    
    public static final int ic_call_answer_low = 2131231250;
    
    public static final int ic_call_answer_video = 2131231251;
    
    public static final int ic_call_answer_video_low = 2131231252;
    
    public static final int ic_call_decline = 2131231253;
    
    public static final int ic_call_decline_low = 2131231254;
    
    public static final int ic_clear_black_24dp = 2131231255;
    
    public static final int ic_edit_black_24dp = 2131231256;
    
    public static final int ic_keyboard_arrow_left_black_24dp = 2131231257;
    
    public static final int ic_keyboard_arrow_right_black_24dp = 2131231258;
    
    public static final int ic_launcher = 2131231259;
    
    /**
     * This field is blank and gets 2131231261 in the static initializer, between ic_launcher
     * (2131231259) and ic_menu_arrow_down_black_24dp (2131231262). Because it is not a
     * compile-time constant, it cannot be a case label.
     */
    public static final int ic_match_set_line;
    
    public static final int ic_menu_arrow_down_black_24dp = 2131231262;
    
    public static final int ic_menu_arrow_up_black_24dp = 2131231263;
    
    public static final int ic_mtrl_checked_circle = 2131231264;
    
    public static final int ic_mtrl_chip_checked_black = 2131231265;
    
    public static final int ic_mtrl_chip_checked_circle = 2131231266;
    
    public static final int ic_mtrl_chip_close_circle = 2131231267;
    
    public static final int ic_notification_small = 2131231268;
    
    public static final int ic_palyer_brightness = 2131231269;
    
    public static final int ic_palyer_volume = 2131231270;
    
    public static final int ic_rating_star_border = 2131231271;
    
    public static final int ic_rating_star_solid = 2131231272;
    
    public static final int icon_ad_close = 2131231273;
    
    public static final int icon_ads_close = 2131231274;
    
    public static final int icon_ads_pop_close = 2131231275;
    
    public static final int icon_ads_refresh = 2131231276;
    
    public static final int icon_agree_feed = 2131231277;
    
    public static final int icon_agree_grey_feed = 2131231278;
    
    /**
     * This is blank, and the static initializer gives it 2131231279, one above
     * icon_agree_grey_feed (2131231278) and one below icon_arrow_down_bitmap (2131231280).
     */
    public static final int icon_animation_living;
    
    public static final int icon_arrow_down_bitmap = 2131231280;
    
    public static final int icon_arrow_full_down = 2131231281;
    
    public static final int icon_arrow_left_disable = 2131231282;
    
    public static final int icon_arrow_left_normal = 2131231283;
    
    public static final int icon_arrow_right_disable = 2131231284;
    
    public static final int icon_arrow_right_normal = 2131231285;
    
    public static final int icon_assist = 2131231286;
    
    public static final int icon_bar = 2131231287;
    
    public static final int icon_camera = 2131231288;
    
    public static final int icon_captain = 2131231289;
    
    public static final int icon_chat_num = 2131231291;
    
    public static final int icon_circle_selected = 2131231293;
    
    public static final int icon_circle_un_selected = 2131231294;
    
    public static final int icon_close_grey = 2131231295;
    
    public static final int icon_collapse = 2131231296;
    
    public static final int icon_dqd_player_score = 2131231298;
    
    public static final int icon_event_gif = 2131231300;
    
    public static final int icon_expand = 2131231301;
    
    /**
     * This is blank, and the static initializer gives it 2131231302, between icon_expand
     * (2131231301) and icon_faq (2131231303).
     */
    public static final int icon_expression;
    
    public static final int icon_faq = 2131231303;
    
    public static final int icon_feed_video_full = 2131231304;
    
    public static final int icon_feedback_add = 2131231305;
    
    public static final int icon_female_red = 2131231306;
    
    public static final int icon_free = 2131231307;
    
    public static final int icon_free_trial = 2131231308;
    
    public static final int icon_free_trial_jp = 2131231309;
    
    public static final int icon_free_trial_ko = 2131231310;
    
    public static final int icon_free_trial_tw = 2131231311;
    
    public static final int icon_free_vip = 2131231312;
    
    public static final int icon_gender_female = 2131231313;
    
    public static final int icon_gender_male = 2131231314;
    
    public static final int icon_gif_play = 2131231315;
    
    /**
     * This and the next two fields are blank. The static initializer gives them 2131231316,
     * 2131231317 and 2131231318, right after icon_gif_play (2131231315) and before
     * icon_goods_comment_nothing (2131231319).
     */
    public static final int icon_gif_playing;
    
    /**
     * This is blank, and the static initializer gives it 2131231317, one above icon_gif_playing.
     * Like every blank field here, reading it first makes the JVM initialize the class.
     */
    public static final int icon_gif_playing_big;
    
    /**
     * This is blank and gets 2131231318. It cannot be used as a switch case label, unlike
     * literal-initialized neighbours such as icon_gif_play.
     */
    public static final int icon_goal;
    
    public static final int icon_goods_comment_nothing = 2131231319;
    
    public static final int icon_guide_match_subscribe = 2131231321;
    
    public static final int icon_guide_news_detail = 2131231322;
    
    public static final int icon_guide_subscribe_match_empty = 2131231323;
    
    public static final int icon_gv_delete = 2131231324;
    
    public static final int icon_hot_comment = 2131231325;
    
    public static final int icon_image_download = 2131231326;
    
    public static final int icon_invite_code = 2131231327;
    
    /**
     * This is blank, and the static initializer gives it 2131231328, between icon_invite_code
     * (2131231327) and icon_language_selected (2131231329).
     */
    public static final int icon_keyboard;
    
    public static final int icon_language_selected = 2131231329;
    
    public static final int icon_latest_comment = 2131231330;
    
    public static final int icon_living_host = 2131231331;
    
    public static final int icon_lottery_pay_count_down = 2131231332;
    
    /**
     * This field and icon_lottery_shop1 are blank and get 2131231333 and 2131231334, between
     * icon_lottery_pay_count_down (2131231332) and icon_male_blue (2131231335).
     */
    public static final int icon_lottery_shop;
    
    /**
     * This is blank, and the static initializer gives it 2131231334. The trailing 1 puts it one
     * value above icon_lottery_shop.
     */
    public static final int icon_lottery_shop1;
    
    public static final int icon_male_blue = 2131231335;
    
    public static final int icon_mall_search = 2131231336;
    
    public static final int icon_match_close = 2131231337;
    
    public static final int icon_match_location = 2131231339;
    
    /**
     * This is blank, and the static initializer gives it 2131231340, between icon_match_location
     * (2131231339) and icon_match_p_default (2131231341).
     */
    public static final int icon_match_normal;
    
    public static final int icon_match_p_default = 2131231341;
    
    public static final int icon_match_umpire = 2131231342;
    
    public static final int icon_menu_coin = 2131231343;
    
    public static final int icon_menu_money = 2131231344;
    
    public static final int icon_menu_popup_close = 2131231345;
    
    public static final int icon_nation_logo_holder = 2131231349;
    
    public static final int icon_navigation_red_circle = 2131231350;
    
    public static final int icon_net_check = 2131231351;
    
    public static final int icon_news_dark_comment_arrow = 2131231359;
    
    public static final int icon_news_expression = 2131231360;
    
    public static final int icon_news_expression_keyboard = 2131231361;
    
    public static final int icon_news_match_comment_arrow = 2131231364;
    
    public static final int icon_news_match_double_lottery_arrow = 2131231365;
    
    public static final int icon_news_match_lottery_arrow = 2131231368;
    
    public static final int icon_notification_close = 2131231376;
    
    public static final int icon_notification_setting_top = 2131231377;
    
    public static final int icon_odds_decimal = 2131231378;
    
    public static final int icon_overview_end = 2131231385;
    
    public static final int icon_overview_start = 2131231386;
    
    /**
     * This field and the two after it are blank and get 2131231387, 2131231388 and 2131231389,
     * after icon_overview_start (2131231386) and before icon_player_score_arrow_right
     * (2131231391).
     */
    public static final int icon_own_goal;
    
    /**
     * This is blank, and the static initializer gives it 2131231388. Because it is not a constant
     * expression, code that compares against it must use if/else rather than a switch case label.
     */
    public static final int icon_penalty;
    
    /**
     * This is blank, and the static initializer gives it 2131231389, one above icon_penalty.
     */
    public static final int icon_penalty_saved;
    
    public static final int icon_player_score_arrow_right = 2131231391;
    
    public static final int icon_preview_vote = 2131231392;
    
    /**
     * This is blank, and the static initializer gives it 2131231393, between icon_preview_vote
     * (2131231392) and icon_remove_ad_vip_rightmenu (2131231398).
     */
    public static final int icon_red;
    
    public static final int icon_remove_ad_vip_rightmenu = 2131231398;
    
    public static final int icon_reward_red = 2131231400;
    
    public static final int icon_search = 2131231401;
    
    public static final int icon_search_clear = 2131231402;
    
    /**
     * This is blank, and the static initializer gives it 2131231403, between icon_search_clear
     * (2131231402) and icon_send_image (2131231404).
     */
    public static final int icon_second_yellow;
    
    public static final int icon_send_image = 2131231404;
    
    public static final int icon_share_facebook = 2131231406;
    
    public static final int icon_share_google = 2131231407;
    
    public static final int icon_share_top_white = 2131231408;
    
    public static final int icon_share_twitter = 2131231409;
    
    public static final int icon_share_wechat = 2131231410;
    
    public static final int icon_share_wechat_small = 2131231411;
    
    public static final int icon_share_whatsapp = 2131231412;
    
    public static final int icon_slogan = 2131231414;
    
    public static final int icon_soc = 2131231415;
    
    public static final int icon_sort_selected = 2131231416;
    
    public static final int icon_sort_unselected = 2131231417;
    
    public static final int icon_standings_down = 2131231418;
    
    public static final int icon_star_dark = 2131231421;
    
    public static final int icon_star_light = 2131231422;
    
    /**
     * The five small-star fields hold 2131231426 to 2131231430 in the text order five, four, one,
     * three, two. icon_star_small_one is 2131231428, the middle value, so a star count cannot be
     * turned into a field by offset from it.
     */
    public static final int icon_star_small_five = 2131231426;
    
    public static final int icon_star_small_four = 2131231427;
    
    public static final int icon_star_small_one = 2131231428;
    
    public static final int icon_star_small_three = 2131231429;
    
    public static final int icon_star_small_two = 2131231430;
    
    public static final int icon_submit_invite_code_ok = 2131231434;
    
    /**
     * This is blank, and the static initializer gives it 2131231435, between
     * icon_submit_invite_code_ok (2131231434) and icon_sun_comment_chat_pic (2131231436).
     */
    public static final int icon_substitution;
    
    public static final int icon_sun_comment_chat_pic = 2131231436;
    
    public static final int icon_switch_dark = 2131231437;
    
    public static final int icon_switch_language = 2131231438;
    
    public static final int icon_team_coach_expand = 2131231439;
    
    public static final int icon_team_favorite_close = 2131231440;
    
    public static final int icon_telegram = 2131231442;
    
    /**
     * This is blank, and the static initializer gives it 2131231443, between icon_telegram
     * (2131231442) and icon_thread_video_play (2131231444).
     */
    public static final int icon_text_live_end;
    
    public static final int icon_thread_video_play = 2131231444;
    
    public static final int icon_title_reorder = 2131231446;
    
    public static final int icon_title_right_telegram = 2131231447;
    
    public static final int icon_unknow_reason = 2131231454;
    
    public static final int icon_upload_log = 2131231455;
    
    public static final int icon_video = 2131231456;
    
    /**
     * This field and icon_video_playing are blank and get 2131231457 and 2131231458, between
     * icon_video (2131231456) and icon_video_pressed (2131231459).
     */
    public static final int icon_video_living;
    
    /**
     * This is blank, and the static initializer gives it 2131231458, one above icon_video_living.
     */
    public static final int icon_video_playing;
    
    public static final int icon_video_pressed = 2131231459;
    
    public static final int icon_vip_loading = 2131231462;
    
    public static final int icon_wallet_coins = 2131231463;
    
    public static final int icon_wallet_gifts = 2131231464;
    
    public static final int icon_whats_up = 2131231465;
    
    public static final int icon_whistle = 2131231466;
    
    /**
     * This is blank, and the static initializer gives it 2131231468, between icon_whistle
     * (2131231466) and icon_yt_play (2131231469).
     */
    public static final int icon_yellow;
    
    public static final int icon_yt_play = 2131231469;
    
    public static final int image_gallery_back = 2131231479;
    
    public static final int img_back_btn_bg2 = 2131231480;
    
    public static final int img_x = 2131231481;
    
    public static final int imuxuan = 2131231482;
    
    public static final int indicator_focus = 2131231483;
    
    public static final int indicator_normal = 2131231484;
    
    public static final int instagram = 2131231485;
    
    public static final int item_match_event_circle = 2131231488;
    
    public static final int item_menu_module_bg = 2131231489;
    
    public static final int item_navigation_bg = 2131231490;
    
    public static final int item_selected_folder = 2131231498;
    
    public static final int item_selected_pic = 2131231499;
    
    public static final int item_selector_blue_bg = 2131231500;
    
    public static final int jpush_ic_richpush_actionbar_back = 2131231501;
    
    public static final int jpush_ic_richpush_actionbar_divider = 2131231502;
    
    public static final int jpush_richpush_btn_selector = 2131231503;
    
    public static final int jpush_richpush_progressbar = 2131231504;
    
    public static final int lib_avatar_hold_image_circle = 2131231508;
    
    public static final int lib_bg_chat_other_normal = 2131231509;
    
    public static final int lib_bg_chat_other_pressed = 2131231510;
    
    public static final int lib_bg_chat_self_normal = 2131231511;
    
    public static final int lib_bg_chat_self_pressed = 2131231512;
    
    public static final int lib_bg_comment = 2131231513;
    
    public static final int lib_bg_data_tab_center_normal = 2131231514;
    
    public static final int lib_bg_data_tab_center_pressed = 2131231515;
    
    public static final int lib_bg_data_tab_left_normal = 2131231516;
    
    public static final int lib_bg_data_tab_left_pressed = 2131231517;
    
    public static final int lib_bg_data_tab_right_normal = 2131231518;
    
    public static final int lib_bg_data_tab_right_pressed = 2131231519;
    
    public static final int lib_bg_head_shadow = 2131231520;
    
    public static final int lib_bg_match_videos_playing = 2131231521;
    
    public static final int lib_bg_news_bottom_comment = 2131231522;
    
    public static final int lib_bg_news_title_comment_normal = 2131231523;
    
    public static final int lib_bg_news_title_comment_press = 2131231524;
    
    public static final int lib_bg_personal_head_shadow = 2131231525;
    
    public static final int lib_bg_playground_down = 2131231526;
    
    public static final int lib_bg_playground_downxiao = 2131231527;
    
    public static final int lib_bg_playground_up = 2131231528;
    
    public static final int lib_bg_playground_upxiao = 2131231529;
    
    public static final int lib_btn_splash_ads_skip = 2131231530;
    
    public static final int lib_btn_title_comments_normal = 2131231531;
    
    public static final int lib_btn_title_comments_pressed = 2131231532;
    
    public static final int lib_ic_score_normal = 2131231533;
    
    public static final int lib_ic_score_pressed = 2131231534;
    
    public static final int lib_icon_back_white = 2131231535;
    
    public static final int lib_icon_browser_break = 2131231536;
    
    public static final int lib_icon_collect = 2131231537;
    
    public static final int lib_icon_collect_feed_news_normal = 2131231538;
    
    public static final int lib_icon_collected_feed_news = 2131231539;
    
    public static final int lib_icon_default_normal_picture = 2131231540;
    
    public static final int lib_icon_default_user_head = 2131231541;
    
    public static final int lib_icon_ralvador_logo = 2131231542;
    
    public static final int lib_icon_empty_agree = 2131231543;
    
    public static final int lib_icon_empty_at = 2131231544;
    
    public static final int lib_icon_empty_comment = 2131231545;
    
    public static final int lib_icon_empty_my = 2131231546;
    
    public static final int lib_icon_feedback = 2131231547;
    
    public static final int lib_icon_match_collect_normal = 2131231548;
    
    public static final int lib_icon_match_collected = 2131231549;
    
    public static final int lib_icon_match_detail_collect_normal = 2131231550;
    
    public static final int lib_icon_match_detail_collected = 2131231551;
    
    public static final int lib_icon_match_video = 2131231552;
    
    public static final int lib_icon_msg = 2131231553;
    
    public static final int lib_icon_mymessage = 2131231554;
    
    public static final int lib_icon_mynotify = 2131231555;
    
    public static final int lib_icon_order = 2131231556;
    
    public static final int lib_icon_report_normal = 2131231557;
    
    public static final int lib_icon_report_selected = 2131231558;
    
    public static final int lib_icon_search = 2131231559;
    
    public static final int lib_icon_setting = 2131231560;
    
    public static final int lib_icon_share = 2131231561;
    
    public static final int lib_icon_share_by_news_bottom = 2131231562;
    
    public static final int lib_icon_share_immersive = 2131231563;
    
    public static final int lib_icon_share_top = 2131231564;
    
    public static final int lib_icon_splash_logo = 2131231565;
    
    /**
     * For each of the four lib_icon_tab fields, the selected value is the normal value plus one:
     * tab1 is 2131231566 and 2131231567, and tab4 is 2131231572 and 2131231573.
     */
    public static final int lib_icon_tab1_normal = 2131231566;
    
    public static final int lib_icon_tab1_selected = 2131231567;
    
    public static final int lib_icon_tab2_normal = 2131231568;
    
    public static final int lib_icon_tab2_selected = 2131231569;
    
    public static final int lib_icon_tab3_normal = 2131231570;
    
    public static final int lib_icon_tab3_selected = 2131231571;
    
    public static final int lib_icon_tab4_normal = 2131231572;
    
    public static final int lib_icon_tab4_selected = 2131231573;
    
    public static final int lib_icon_team_info_collect_normal = 2131231574;
    
    public static final int lib_icon_team_info_collected = 2131231575;
    
    public static final int lib_icon_title_arrow = 2131231576;
    
    public static final int lib_icon_title_back = 2131231577;
    
    public static final int lib_icon_title_back_immersive = 2131231578;
    
    public static final int lib_icon_title_logo = 2131231579;
    
    public static final int lib_icon_title_web_break = 2131231580;
    
    public static final int lib_icon_title_web_break_immersive = 2131231581;
    
    public static final int lib_icon_user_empty = 2131231582;
    
    public static final int lib_icon_user_right = 2131231583;
    
    public static final int lib_icon_video = 2131231584;
    
    public static final int lib_icon_video_living = 2131231585;
    
    public static final int lib_icon_video_playing = 2131231586;
    
    public static final int lib_mark_gif = 2131231587;
    
    public static final int lib_mark_play_gif = 2131231588;
    
    public static final int lib_mark_play_video = 2131231589;
    
    public static final int lib_progressbar = 2131231590;
    
    public static final int lib_progressbar_pk = 2131231591;
    
    public static final int lib_progressbar_pk_count = 2131231592;
    
    public static final int lib_progressbar_pk_fail = 2131231593;
    
    public static final int lib_progressbar_pk_fail_count = 2131231594;
    
    public static final int lib_progressbar_pk_fail_revolve = 2131231595;
    
    public static final int lib_progressbar_pk_revolve = 2131231596;
    
    /**
     * This field and its _b partner are blank and get 2131231597 and 2131231598, between
     * lib_progressbar_pk_revolve (2131231596) and lib_red_circle (2131231599).
     */
    public static final int lib_progressbar_strength_title_winner_a;
    
    /**
     * This is blank, and the static initializer gives it 2131231598, one above the _a field.
     */
    public static final int lib_progressbar_strength_title_winner_b;
    
    public static final int lib_red_circle = 2131231599;
    
    public static final int lib_return_btn = 2131231600;
    
    public static final int lib_search_tag_bg = 2131231601;
    
    public static final int lib_selector_album_folder = 2131231602;
    
    public static final int lib_selector_album_folder_bg = 2131231603;
    
    public static final int lib_selector_bottom_tab_font = 2131231604;
    
    public static final int lib_selector_btn1_bg = 2131231605;
    
    public static final int lib_selector_btn1_font = 2131231606;
    
    public static final int lib_selector_btn2_bg = 2131231607;
    
    public static final int lib_selector_btn2_font = 2131231608;
    
    public static final int lib_selector_btn3_bg = 2131231609;
    
    public static final int lib_selector_btn3_bg2 = 2131231610;
    
    public static final int lib_selector_btn3_bg3 = 2131231611;
    
    public static final int lib_selector_btn3_font = 2131231612;
    
    public static final int lib_selector_btn4_bg = 2131231613;
    
    public static final int lib_selector_btn4_font = 2131231614;
    
    public static final int lib_selector_btn5_bg = 2131231615;
    
    public static final int lib_selector_btn5_font = 2131231616;
    
    public static final int lib_selector_btn6_bg = 2131231617;
    
    public static final int lib_selector_btn7_bg = 2131231618;
    
    public static final int lib_selector_btn8_bg = 2131231619;
    
    public static final int lib_selector_chat_other_btn = 2131231620;
    
    public static final int lib_selector_chat_self_btn = 2131231621;
    
    public static final int lib_selector_collect_feed_news = 2131231622;
    
    public static final int lib_selector_data_tab_center = 2131231623;
    
    public static final int lib_selector_data_tab_left = 2131231624;
    
    public static final int lib_selector_data_tab_right = 2131231625;
    
    public static final int lib_selector_follow_bg = 2131231626;
    
    public static final int lib_selector_follow_font = 2131231627;
    
    public static final int lib_selector_follow_no_icon_bg = 2131231628;
    
    public static final int lib_selector_follow_no_icon_font = 2131231629;
    
    public static final int lib_selector_font_tab_count = 2131231630;
    
    public static final int lib_selector_font_tab_name = 2131231631;
    
    public static final int lib_selector_home_tab1_btn = 2131231632;
    
    public static final int lib_selector_home_tab2_btn = 2131231633;
    
    public static final int lib_selector_home_tab3_btn = 2131231634;
    
    public static final int lib_selector_home_tab4_btn = 2131231635;
    
    public static final int lib_selector_info_mark_bg = 2131231636;
    
    public static final int lib_selector_item1_bg = 2131231637;
    
    public static final int lib_selector_item2_bg = 2131231638;
    
    public static final int lib_selector_item3_bg = 2131231639;
    
    public static final int lib_selector_item_bg = 2131231640;
    
    public static final int lib_selector_item_bg2 = 2131231641;
    
    public static final int lib_selector_item_bg9 = 2131231642;
    
    public static final int lib_selector_item_bg_corner = 2131231643;
    
    public static final int lib_selector_listview_item_bg = 2131231644;
    
    public static final int lib_selector_listview_item_standngs_bg = 2131231645;
    
    public static final int lib_selector_mail_title_right_tab = 2131231646;
    
    public static final int lib_selector_match_collect = 2131231647;
    
    public static final int lib_selector_match_detail_collect = 2131231648;
    
    public static final int lib_selector_money_view_font = 2131231649;
    
    public static final int lib_selector_msg_item_bg = 2131231650;
    
    public static final int lib_selector_news_item_desc_font = 2131231651;
    
    public static final int lib_selector_news_item_font = 2131231652;
    
    public static final int lib_selector_news_title_comment = 2131231653;
    
    public static final int lib_selector_news_title_comment_immersive = 2131231654;
    
    public static final int lib_selector_report_selector = 2131231655;
    
    public static final int lib_selector_schedule_collection = 2131231656;
    
    public static final int lib_selector_score_collect = 2131231657;
    
    public static final int lib_selector_sliding_setting = 2131231658;
    
    public static final int lib_selector_standings = 2131231659;
    
    public static final int lib_selector_standings_title_font = 2131231660;
    
    public static final int lib_selector_subnews_item_font = 2131231661;
    
    public static final int lib_selector_text_font1 = 2131231662;
    
    public static final int lib_selector_text_font2 = 2131231663;
    
    public static final int lib_selector_text_font3 = 2131231664;
    
    public static final int lib_selector_text_font4 = 2131231665;
    
    public static final int lib_selector_text_font5 = 2131231666;
    
    public static final int lib_selector_text_font6 = 2131231667;
    
    public static final int lib_selector_text_font7 = 2131231668;
    
    public static final int lib_selector_text_font8 = 2131231669;
    
    public static final int lib_selector_text_font9 = 2131231670;
    
    public static final int lib_selector_title_back_bg = 2131231671;
    
    public static final int lib_selector_title_back_src = 2131231672;
    
    public static final int lib_selector_title_back_src_immersive = 2131231673;
    
    public static final int lib_selector_title_comments = 2131231674;
    
    public static final int lib_shape_bg_bottom_comment = 2131231675;
    
    public static final int lib_shape_bg_corner = 2131231676;
    
    public static final int lib_shape_bg_grey_corner = 2131231677;
    
    public static final int lib_shape_btn_match_video = 2131231678;
    
    public static final int lib_shape_btn_standings = 2131231679;
    
    public static final int lib_shape_btn_standings_press = 2131231680;
    
    public static final int lib_shape_comment = 2131231681;
    
    public static final int lib_shape_match_detail_score = 2131231682;
    
    public static final int lib_shape_match_videos_bg = 2131231683;
    
    public static final int lib_shape_match_videos_playing_bg = 2131231684;
    
    public static final int lib_shape_score_red_card2 = 2131231685;
    
    public static final int lib_shape_score_yellow_card2 = 2131231686;
    
    public static final int lib_toast_bg = 2131231687;
    
    public static final int line = 2131231690;
    
    public static final int list_checkbox_img = 2131231691;
    
    public static final int list_checkbox_img_normal = 2131231692;
    
    public static final int list_checkbox_img_normal_dark = 2131231693;
    
    public static final int list_checkbox_img_selected = 2131231694;
    
    public static final int list_complex_selector_background = 2131231695;
    
    public static final int list_selector_background = 2131231696;
    
    public static final int live_line = 2131231697;
    
    public static final int live_video_bg = 2131231698;
    
    public static final int live_video_item_selected = 2131231699;
    
    public static final int live_video_web_toast_close = 2131231700;
    
    public static final int load_failed = 2131231701;
    
    public static final int load_failed_retry = 2131231702;
    
    public static final int loading_dark = 2131231703;
    
    public static final int loading_footer = 2131231704;
    
    public static final int loading_light = 2131231705;
    
    public static final int location = 2131231706;
    
    public static final int login_bg = 2131231707;
    
    public static final int login_btn = 2131231708;
    
    public static final int login_btn_normal_bg = 2131231709;
    
    public static final int login_btn_pressed_bg = 2131231710;
    
    public static final int login_btn_unenable = 2131231711;
    
    public static final int login_edittext_cursor = 2131231712;
    
    public static final int long_pic = 2131231713;
    
    public static final int lottery_bring_goods_bg = 2131231714;
    
    public static final int lottery_goods_arrow_icon = 2131231715;
    
    public static final int lottery_odds_shape = 2131231716;
    
    public static final int lottery_pay_count_down_bg = 2131231717;
    
    public static final int main_comments = 2131231718;
    
    public static final int main_tab_item_bg = 2131231719;
    
    public static final int mark_change_head = 2131231720;
    
    public static final int mark_gif = 2131231721;
    
    /**
     * The match tab fields come in normal and selected pairs, each pair one apart: chat is
     * 2131231724 and 2131231725. The later pairs from match_lineup to match_professor run on
     * without gaps from 2131231730 to 2131231739.
     */
    public static final int match_chat_normal = 2131231724;
    
    public static final int match_chat_selected = 2131231725;
    
    public static final int match_commentary_normal = 2131231726;
    
    public static final int match_commentary_selected = 2131231727;
    
    public static final int match_date_arrow = 2131231728;
    
    /**
     * This is blank, and the static initializer gives it 2131231729, which fills the slot between
     * match_date_arrow (2131231728) and match_lineup_normal (2131231730).
     */
    public static final int match_focus;
    
    public static final int match_lineup_normal = 2131231730;
    
    public static final int match_lineup_selected = 2131231731;
    
    public static final int match_lottery_normal = 2131231732;
    
    public static final int match_lottery_selected = 2131231733;
    
    public static final int match_match_normal = 2131231734;
    
    public static final int match_match_selected = 2131231735;
    
    public static final int match_odds_normal = 2131231736;
    
    public static final int match_odds_selected = 2131231737;
    
    public static final int match_professor_normal = 2131231738;
    
    public static final int match_professor_selected = 2131231739;
    
    public static final int match_refresh = 2131231740;
    
    public static final int match_score_bg = 2131231741;
    
    /**
     * This field and match_unfocus_white are blank and get 2131231742 and 2131231743, between
     * match_score_bg (2131231741) and matchlist_more (2131231744).
     */
    public static final int match_unfocus;
    
    /**
     * This is blank, and the static initializer gives it 2131231743, one above match_unfocus.
     */
    public static final int match_unfocus_white;
    
    public static final int matchlist_more = 2131231744;
    
    /**
     * This field and the two after it are blank and get 2131231745, 2131231746 and 2131231747,
     * just before matchlist_view_more_bg (2131231748).
     */
    public static final int matchlist_score_played_bg;
    
    /**
     * This is blank, and the static initializer gives it 2131231746. Using it as a switch case
     * label would not compile.
     */
    public static final int matchlist_score_playing_bg;
    
    /**
     * This is blank, and the static initializer gives it 2131231747, one below
     * matchlist_view_more_bg.
     */
    public static final int matchlist_starttime_bg;
    
    public static final int matchlist_view_more_bg = 2131231748;
    
    /**
     * The value jumps 156 from matchlist_view_more_bg (2131231748) to 2131231904. This is the
     * largest step between neighbouring declarations in this part of the list.
     */
    public static final int menu_collect = 2131231904;
    
    public static final int menu_earnmoney = 2131231905;
    
    public static final int menu_module_item_bg = 2131231906;
    
    public static final int menu_module_mark = 2131231907;
    
    public static final int menu_notification = 2131231908;
    
    public static final int message_pic_bg = 2131231909;
    
    public static final int message_unread_bg = 2131231910;
    
    public static final int module_close = 2131231911;
    
    public static final int mtrl_dialog_background = 2131231912;
    
    public static final int mtrl_dropdown_arrow = 2131231913;
    
    public static final int mtrl_ic_arrow_drop_down = 2131231914;
    
    public static final int mtrl_ic_arrow_drop_up = 2131231915;
    
    public static final int mtrl_ic_cancel = 2131231916;
    
    public static final int mtrl_ic_error = 2131231917;
    
    public static final int mtrl_popupmenu_background = 2131231918;
    
    public static final int mtrl_popupmenu_background_dark = 2131231919;
    
    public static final int mtrl_tabs_default_indicator = 2131231920;
    
    public static final int navigation_empty_icon = 2131231921;
    
    public static final int new_external_content_bg = 2131231922;
    
    public static final int news_gif_arrow = 2131231923;
    
    public static final int news_highlight = 2131231924;
    
    public static final int news_match_highlight = 2131231925;
    
    public static final int news_match_live = 2131231926;
    
    /**
     * This is blank, and the static initializer gives it 2131231927, between news_match_live
     * (2131231926) and news_player_score_hot (2131231928).
     */
    public static final int news_match_replay;
    
    public static final int news_player_score_hot = 2131231928;
    
    public static final int news_player_score_hot_bg = 2131231929;
    
    public static final int news_top_draw_bg = 2131231932;
    
    public static final int newsdetail_comment = 2131231934;
    
    public static final int next_date = 2131231935;
    
    /**
     * This is blank, and the static initializer gives it 2131231936, between next_date
     * (2131231935) and no_network_4_battle (2131231937).
     */
    public static final int no_network;
    
    public static final int no_network_4_battle = 2131231937;
    
    public static final int no_system_notify = 2131231938;
    
    public static final int notification_action_background = 2131231939;
    
    public static final int notification_bg = 2131231940;
    
    public static final int notification_bg_low = 2131231941;
    
    public static final int notification_bg_low_normal = 2131231942;
    
    public static final int notification_bg_low_pressed = 2131231943;
    
    public static final int notification_bg_normal = 2131231944;
    
    public static final int notification_bg_normal_pressed = 2131231945;
    
    public static final int notification_icon_background = 2131231946;
    
    public static final int notification_template_icon_bg = 2131231947;
    
    public static final int notification_template_icon_low_bg = 2131231948;
    
    public static final int notification_tile_bg = 2131231949;
    
    public static final int notify_panel_notification_icon_bg = 2131231950;
    
    public static final int offline = 2131231951;
    
    public static final int offline_dialog_background = 2131231952;
    
    public static final int offline_dialog_default_icon_42dp = 2131231953;
    
    public static final int offline_download = 2131231954;
    
    public static final int offline_empty = 2131231955;
    
    public static final int offline_tips = 2131231956;
    
    public static final int online_count = 2131231958;
    
    public static final int pb_change = 2131231959;
    
    public static final int persnal_back_btn = 2131231960;
    
    public static final int personal_bg = 2131231961;
    
    public static final int personal_user_not_exist = 2131231962;
    
    public static final int pic_empty = 2131231963;
    
    public static final int pic_load_failed = 2131231964;
    
    public static final int pictures_selected = 2131231965;
    
    public static final int pictures_unselected = 2131231966;
    
    public static final int placeholder_mall_secondary = 2131231967;
    
    public static final int player_data_hide = 2131231968;
    
    public static final int player_data_open = 2131231969;
    
    public static final int player_default_head = 2131231970;
    
    public static final int player_score_cancel = 2131231971;
    
    public static final int player_title_bg = 2131231972;
    
    public static final int playground_down = 2131231973;
    
    public static final int playground_downxiao = 2131231974;
    
    public static final int playground_up = 2131231975;
    
    public static final int playground_upxiao = 2131231976;
    
    public static final int pop_back = 2131231977;
    
    public static final int progressbar_evaluate8 = 2131231980;
    
    /**
     * This field and the three after it are blank and get 2131231981 to 2131231984, in the order
     * a_fail, a_winner, b_fail, b_winner. They sit between progressbar_evaluate8 (2131231980) and
     * quick_view (2131231985).
     */
    public static final int progressbar_strength_pk_a_fail;
    
    /**
     * This is blank, and the static initializer gives it 2131231982, one above the a_fail field.
     */
    public static final int progressbar_strength_pk_a_winner;
    
    /**
     * This is blank, and the static initializer gives it 2131231983.
     */
    public static final int progressbar_strength_pk_b_fail;
    
    /**
     * This is blank, and the static initializer gives it 2131231984, one below quick_view.
     */
    public static final int progressbar_strength_pk_b_winner;
    
    public static final int quick_view = 2131231985;
    
    public static final int quick_view_source = 2131231986;
    
    public static final int rankseasonarrow = 2131232018;
    
    public static final int rating_star_normal_comment = 2131232019;
    
    public static final int rating_star_select_comment = 2131232020;
    
    public static final int rb_drawable = 2131232021;
    
    public static final int rb_normal = 2131232022;
    
    public static final int rb_selected = 2131232023;
    
    public static final int re_comment_bg = 2131232024;
    
    public static final int re_comment_nomal = 2131232025;
    
    public static final int re_comment_selected = 2131232026;
    
    public static final int red_card = 2131232027;
    
    public static final int red_circle = 2131232028;
    
    public static final int register_btn_normal_bg = 2131232029;
    
    public static final int register_btn_pressed_bg = 2131232030;
    
    public static final int register_error = 2131232031;
    
    public static final int register_suc = 2131232032;
    
    public static final int relate_module_light_arrow = 2131232034;
    
    public static final int reply_comment_rating_skip = 2131232035;
    
    public static final int reply_empty = 2131232036;
    
    public static final int return_btn_style = 2131232039;
    
    public static final int return_btn_style3 = 2131232040;
    
    public static final int return_btn_style_white = 2131232041;
    
    public static final int right_team_guide = 2131232042;
    
    public static final int score_tab_guide = 2131232043;
    
    public static final int score_tab_guide_text = 2131232044;
    
    public static final int scrollbar_vertical_thumb = 2131232045;
    
    public static final int scrollbar_vertical_track = 2131232046;
    
    public static final int search = 2131232047;
    
    public static final int second_yellow = 2131232048;
    
    public static final int select_avatar_item_circle_bg1 = 2131232049;
    
    public static final int select_avatar_item_circle_nomal_bg = 2131232050;
    
    public static final int select_avatar_item_circle_selected_bg = 2131232051;
    
    public static final int select_change_clarity = 2131232052;
    
    public static final int select_mark = 2131232053;
    
    public static final int selector_ad_skip = 2131232056;
    
    public static final int selector_comment = 2131232057;
    
    public static final int selector_data_round_type_item_bg = 2131232058;
    
    public static final int selector_data_round_type_item_text = 2131232059;
    
    public static final int selector_login_register = 2131232060;
    
    public static final int selector_main_tab_bg_normal = 2131232061;
    
    public static final int selector_main_tab_bg_selecter = 2131232062;
    
    public static final int selector_main_tab_feed = 2131232063;
    
    public static final int selector_main_tab_match = 2131232064;
    
    public static final int selector_main_tab_me = 2131232065;
    
    public static final int selector_main_tab_news = 2131232066;
    
    public static final int selector_main_tab_stat = 2131232067;
    
    public static final int selector_main_tab_tips = 2131232068;
    
    public static final int selector_main_tab_video = 2131232069;
    
    public static final int selector_matchlist_item_bg = 2131232070;
    
    public static final int selector_news_gif_gallery = 2131232071;
    
    public static final int selector_newsdetail_comment_icon = 2131232072;
    
    public static final int selector_oval_btn_normal = 2131232073;
    
    public static final int selector_oval_btn_selected = 2131232074;
    
    public static final int selector_sharecancel_button_drawable = 2131232075;
    
    public static final int selector_tab_font = 2131232076;
    
    public static final int selector_tab_item_bg_end = 2131232077;
    
    public static final int selector_tab_item_bg_first = 2131232078;
    
    public static final int selector_titleview_bg = 2131232079;
    
    public static final int selector_user_item_bg = 2131232080;
    
    public static final int shadow_bottom = 2131232081;
    
    public static final int shadow_left = 2131232082;
    
    public static final int shadow_right = 2131232083;
    
    public static final int shape_bg_ads_skip = 2131232085;
    
    public static final int shape_bg_ads_skip_light = 2131232086;
    
    public static final int shape_circle_red = 2131232087;
    
    public static final int shape_comment_bg = 2131232088;
    
    public static final int shape_feed_follow_now = 2131232090;
    
    public static final int shape_feed_guide_cicle = 2131232091;
    
    public static final int shape_feed_guide_text = 2131232092;
    
    public static final int shape_feed_modify = 2131232093;
    
    public static final int shape_match_list_tips = 2131232094;
    
    public static final int shape_menu_login_bg = 2131232095;
    
    public static final int shape_module_close_bg = 2131232096;
    
    public static final int shape_network_notgood = 2131232097;
    
    public static final int shape_news_match_live_bg = 2131232098;
    
    /**
     * This field and the next two are blank and get 2131232099, 2131232100 and 2131232101. They
     * follow shape_news_match_live_bg (2131232098), which has an inline literal, and come before
     * shape_news_match_status_bg (2131232102).
     */
    public static final int shape_news_match_live_bg2;
    
    /**
     * This is blank, and the static initializer gives it 2131232100.
     */
    public static final int shape_news_match_live_bg3;
    
    /**
     * This is blank, and the static initializer gives it 2131232101.
     */
    public static final int shape_news_match_live_bg4;
    
    public static final int shape_news_match_status_bg = 2131232102;
    
    public static final int shape_player_score_bg = 2131232104;
    
    public static final int shape_red_badge = 2131232108;
    
    public static final int shape_red_point = 2131232109;
    
    public static final int shape_sharecancel_button_drawable_nomal = 2131232110;
    
    public static final int shape_show_detail_bg = 2131232111;
    
    public static final int shape_textlive_bg = 2131232112;
    
    public static final int shape_video_player_continue = 2131232123;
    
    public static final int shape_widget_empty_icon = 2131232124;
    
    public static final int share_button = 2131232125;
    
    public static final int share_friend = 2131232126;
    
    public static final int share_system = 2131232127;
    
    public static final int slide_btn_color = 2131232128;
    
    public static final int small_worldcup = 2131232129;
    
    public static final int sort_down = 2131232130;
    
    public static final int sort_up = 2131232131;
    
    public static final int splash_ad_lable = 2131232132;
    
    public static final int subscription_add = 2131232134;
    
    public static final int subscription_item_circle_bg = 2131232135;
    
    public static final int subscription_item_circle_bg1 = 2131232136;
    
    public static final int subscription_item_circle_nomal_bg = 2131232137;
    
    public static final int subscription_item_circle_selected_bg = 2131232138;
    
    public static final int subscription_tab_bg = 2131232139;
    
    public static final int subscription_tab_bg1 = 2131232140;
    
    public static final int subscription_tab_nomal_bg = 2131232141;
    
    public static final int substitution = 2131232142;
    
    /**
     * The t fields take values in text order: t1 = 2131232143, t10 = 2131232144, then t19 =
     * 2131232153 and t2 = 2131232154. t2 is therefore t1 + 11, not t1 + 1, and t(n) cannot be
     * computed from t1.
     */
    public static final int t1 = 2131232143;
    
    public static final int t10 = 2131232144;
    
    public static final int t11 = 2131232145;
    
    public static final int t12 = 2131232146;
    
    public static final int t13 = 2131232147;
    
    public static final int t14 = 2131232148;
    
    public static final int t15 = 2131232149;
    
    public static final int t16 = 2131232150;
    
    public static final int t17 = 2131232151;
    
    public static final int t18 = 2131232152;
    
    public static final int t19 = 2131232153;
    
    public static final int t2 = 2131232154;
    
    public static final int t20 = 2131232155;
    
    public static final int t21 = 2131232156;
    
    public static final int t22 = 2131232157;
    
    public static final int t23 = 2131232158;
    
    public static final int t24 = 2131232159;
    
    public static final int t25 = 2131232160;
    
    public static final int t26 = 2131232161;
    
    public static final int t27 = 2131232162;
    
    public static final int t28 = 2131232163;
    
    public static final int t29 = 2131232164;
    
    public static final int t3 = 2131232165;
    
    public static final int t30 = 2131232166;
    
    public static final int t31 = 2131232167;
    
    public static final int t32 = 2131232168;
    
    public static final int t33 = 2131232169;
    
    public static final int t34 = 2131232170;
    
    public static final int t35 = 2131232171;
    
    public static final int t36 = 2131232172;
    
    public static final int t37 = 2131232173;
    
    public static final int t38 = 2131232174;
    
    public static final int t39 = 2131232175;
    
    public static final int t4 = 2131232176;
    
    public static final int t40 = 2131232177;
    
    public static final int t41 = 2131232178;
    
    public static final int t42 = 2131232179;
    
    public static final int t43 = 2131232180;
    
    public static final int t44 = 2131232181;
    
    public static final int t45 = 2131232182;
    
    public static final int t46 = 2131232183;
    
    public static final int t47 = 2131232184;
    
    public static final int t48 = 2131232185;
    
    /**
     * t5 holds 2131232186, one above t48 (2131232185), because t40 to t48 come before t5 in text
     * order. After it, t6 to t9 take 2131232187 to 2131232190.
     */
    public static final int t5 = 2131232186;
    
    public static final int t6 = 2131232187;
    
    public static final int t7 = 2131232188;
    
    public static final int t8 = 2131232189;
    
    public static final int t9 = 2131232190;
    
    /**
     * Each tabN pair from tab1 to tab5 is normal then selected, one apart, starting at 2131232191
     * and 2131232192. The tab3_vi pair (2131232197 and 2131232198) sits between tab3 and tab4, so
     * tab4_normal is 2131232199, not 2131232197.
     */
    public static final int tab1_normal = 2131232191;
    
    public static final int tab1_selected = 2131232192;
    
    public static final int tab2_normal = 2131232193;
    
    public static final int tab2_selected = 2131232194;
    
    public static final int tab3_normal = 2131232195;
    
    public static final int tab3_selected = 2131232196;
    
    public static final int tab3_vi_normal = 2131232197;
    
    public static final int tab3_vi_selected = 2131232198;
    
    public static final int tab4_normal = 2131232199;
    
    public static final int tab4_selected = 2131232200;
    
    public static final int tab5_normal = 2131232201;
    
    public static final int tab5_selected = 2131232202;
    
    public static final int tab_background = 2131232203;
    
    public static final int tab_bottom_shadow = 2131232204;
    
    public static final int tab_center_normal = 2131232205;
    
    public static final int tab_center_selected = 2131232206;
    
    public static final int tab_end_btn = 2131232207;
    
    public static final int tab_first_btn = 2131232210;
    
    public static final int tab_middle_btn = 2131232213;
    
    public static final int tab_single_btn = 2131232214;
    
    public static final int tab_single_normal_bg = 2131232215;
    
    public static final int tab_single_pressed_bg = 2131232216;
    
    public static final int target_item_selector = 2131232217;
    
    public static final int team_default_logo = 2131232219;
    
    public static final int team_icon_null = 2131232221;
    
    public static final int team_icon_shadow = 2131232222;
    
    public static final int team_player_line_divider = 2131232223;
    
    public static final int teamguide_item_circle_nomal_bg = 2131232224;
    
    public static final int teamguide_item_circle_selected_bg = 2131232225;
    
    public static final int telegram = 2131232226;
    
    public static final int telegram_logo = 2131232227;
    
    public static final int telegram_logo_large = 2131232228;
    
    public static final int test_custom_background = 2131232229;
    
    public static final int test_level_drawable = 2131232230;
    
    public static final int text_blue_gray = 2131232231;
    
    public static final int text_blue_white = 2131232232;
    
    public static final int text_gray_blue = 2131232233;
    
    public static final int text_gray_blue1 = 2131232234;
    
    public static final int text_live_arrow = 2131232235;
    
    public static final int text_live_event_bg = 2131232236;
    
    public static final int text_live_gif_bg = 2131232237;
    
    /**
     * This is blank, and the static initializer gives it 2131232238, between text_live_gif_bg
     * (2131232237) and text_live_person_bg (2131232239).
     */
    public static final int text_live_item_bg;
    
    public static final int text_live_person_bg = 2131232239;
    
    public static final int text_live_person_icon_bg = 2131232240;
    
    /**
     * This field and the _out field are blank and get 2131232241 and 2131232242, between
     * text_live_person_icon_bg (2131232240) and text_live_team_bg (2131232243).
     */
    public static final int text_live_substitution_in;
    
    /**
     * This is blank, and the static initializer gives it 2131232242, one above the _in field.
     */
    public static final int text_live_substitution_out;
    
    public static final int text_live_team_bg = 2131232243;
    
    public static final int text_white_blue = 2131232244;
    
    public static final int tgk = 2131232245;
    
    public static final int thread_list_drawable = 2131232246;
    
    public static final int thread_list_drawable2 = 2131232247;
    
    public static final int thread_list_translate = 2131232248;
    
    public static final int title_btn_bg = 2131232249;
    
    public static final int toast_bg = 2131232250;
    
    public static final int tooltip_frame_dark = 2131232251;
    
    public static final int tooltip_frame_light = 2131232252;
    
    /**
     * This field and top_title_arrow_up are blank and get 2131232253 and 2131232254, between
     * tooltip_frame_light (2131232252) and top_toolbar_gallery_bg (2131232255).
     */
    public static final int top_title_arrow_down;
    
    /**
     * This is blank, and the static initializer gives it 2131232254, one above
     * top_title_arrow_down.
     */
    public static final int top_title_arrow_up;
    
    public static final int top_toolbar_gallery_bg = 2131232255;
    
    public static final int tour_match_status_bg = 2131232256;
    
    public static final int tourament_guide_arrow = 2131232257;
    
    /**
     * This is blank, and the static initializer gives it 2131232258, between tourament_guide_arrow
     * (2131232257) and tournament_title_bg2 (2131232259).
     */
    public static final int tourdetail_replay_bg;
    
    public static final int tournament_title_bg2 = 2131232259;
    
    public static final int touxiang = 2131232260;
    
    public static final int trans_arrow_backgroud = 2131232261;
    
    public static final int transparent = 2131232262;
    
    public static final int trophy_default = 2131232263;
    
    public static final int tw__action_heart_off_default = 2131232352;
    
    public static final int tw__action_heart_on_default = 2131232353;
    
    public static final int tw__bg_media_badge = 2131232354;
    
    public static final int tw__btn_composer_tweet = 2131232355;
    
    public static final int tw__call_to_action = 2131232356;
    
    public static final int tw__composer_close = 2131232357;
    
    public static final int tw__composer_logo_blue = 2131232358;
    
    public static final int tw__composer_logo_white = 2131232359;
    
    public static final int tw__gif_badge = 2131232360;
    
    /**
     * The 60 heart frames have zero-padded suffixes from 00000 to 00059, and their values run
     * without gaps from 2131232361 to 2131232420. Frame k therefore holds 2131232361 + k; for
     * example, frame 30 is 2131232391. That relation comes only from the literals as written, and
     * nothing in this class enforces it.
     */
    public static final int tw__heart_animation_detail_60fps_00000 = 2131232361;
    
    public static final int tw__heart_animation_detail_60fps_00001 = 2131232362;
    
    public static final int tw__heart_animation_detail_60fps_00002 = 2131232363;
    
    public static final int tw__heart_animation_detail_60fps_00003 = 2131232364;
    
    public static final int tw__heart_animation_detail_60fps_00004 = 2131232365;
    
    public static final int tw__heart_animation_detail_60fps_00005 = 2131232366;
    
    public static final int tw__heart_animation_detail_60fps_00006 = 2131232367;
    
    public static final int tw__heart_animation_detail_60fps_00007 = 2131232368;
    
    public static final int tw__heart_animation_detail_60fps_00008 = 2131232369;
    
    public static final int tw__heart_animation_detail_60fps_00009 = 2131232370;
    
    public static final int tw__heart_animation_detail_60fps_00010 = 2131232371;
    
    public static final int tw__heart_animation_detail_60fps_00011 = 2131232372;
    
    public static final int tw__heart_animation_detail_60fps_00012 = 2131232373;
    
    public static final int tw__heart_animation_detail_60fps_00013 = 2131232374;
    
    public static final int tw__heart_animation_detail_60fps_00014 = 2131232375;
    
    public static final int tw__heart_animation_detail_60fps_00015 = 2131232376;
    
    public static final int tw__heart_animation_detail_60fps_00016 = 2131232377;
    
    public static final int tw__heart_animation_detail_60fps_00017 = 2131232378;
    
    public static final int tw__heart_animation_detail_60fps_00018 = 2131232379;
    
    public static final int tw__heart_animation_detail_60fps_00019 = 2131232380;
    
    public static final int tw__heart_animation_detail_60fps_00020 = 2131232381;
    
    public static final int tw__heart_animation_detail_60fps_00021 = 2131232382;
    
    public static final int tw__heart_animation_detail_60fps_00022 = 2131232383;
    
    public static final int tw__heart_animation_detail_60fps_00023 = 2131232384;
    
    public static final int tw__heart_animation_detail_60fps_00024 = 2131232385;
    
    public static final int tw__heart_animation_detail_60fps_00025 = 2131232386;
    
    public static final int tw__heart_animation_detail_60fps_00026 = 2131232387;
    
    public static final int tw__heart_animation_detail_60fps_00027 = 2131232388;
    
    public static final int tw__heart_animation_detail_60fps_00028 = 2131232389;
    
    public static final int tw__heart_animation_detail_60fps_00029 = 2131232390;
    
    public static final int tw__heart_animation_detail_60fps_00030 = 2131232391;
    
    public static final int tw__heart_animation_detail_60fps_00031 = 2131232392;
    
    public static final int tw__heart_animation_detail_60fps_00032 = 2131232393;
    
    public static final int tw__heart_animation_detail_60fps_00033 = 2131232394;
    
    public static final int tw__heart_animation_detail_60fps_00034 = 2131232395;
    
    public static final int tw__heart_animation_detail_60fps_00035 = 2131232396;
    
    public static final int tw__heart_animation_detail_60fps_00036 = 2131232397;
    
    public static final int tw__heart_animation_detail_60fps_00037 = 2131232398;
    
    public static final int tw__heart_animation_detail_60fps_00038 = 2131232399;
    
    public static final int tw__heart_animation_detail_60fps_00039 = 2131232400;
    
    public static final int tw__heart_animation_detail_60fps_00040 = 2131232401;
    
    public static final int tw__heart_animation_detail_60fps_00041 = 2131232402;
    
    public static final int tw__heart_animation_detail_60fps_00042 = 2131232403;
    
    public static final int tw__heart_animation_detail_60fps_00043 = 2131232404;
    
    public static final int tw__heart_animation_detail_60fps_00044 = 2131232405;
    
    public static final int tw__heart_animation_detail_60fps_00045 = 2131232406;
    
    public static final int tw__heart_animation_detail_60fps_00046 = 2131232407;
    
    public static final int tw__heart_animation_detail_60fps_00047 = 2131232408;
    
    public static final int tw__heart_animation_detail_60fps_00048 = 2131232409;
    
    public static final int tw__heart_animation_detail_60fps_00049 = 2131232410;
    
    public static final int tw__heart_animation_detail_60fps_00050 = 2131232411;
    
    public static final int tw__heart_animation_detail_60fps_00051 = 2131232412;
    
    public static final int tw__heart_animation_detail_60fps_00052 = 2131232413;
    
    public static final int tw__heart_animation_detail_60fps_00053 = 2131232414;
    
    public static final int tw__heart_animation_detail_60fps_00054 = 2131232415;
    
    public static final int tw__heart_animation_detail_60fps_00055 = 2131232416;
    
    public static final int tw__heart_animation_detail_60fps_00056 = 2131232417;
    
    public static final int tw__heart_animation_detail_60fps_00057 = 2131232418;
    
    public static final int tw__heart_animation_detail_60fps_00058 = 2131232419;
    
    public static final int tw__heart_animation_detail_60fps_00059 = 2131232420;
    
    public static final int tw__ic_gif_badge = 2131232421;
    
    public static final int tw__ic_inline_share = 2131232422;
    
    public static final int tw__ic_logo_blue = 2131232423;
    
    public static final int tw__ic_logo_default = 2131232424;
    
    public static final int tw__ic_logo_white = 2131232425;
    
    public static final int tw__ic_play_default = 2131232426;
    
    public static final int tw__ic_play_pressed = 2131232427;
    
    public static final int tw__ic_retweet_dark = 2131232428;
    
    public static final int tw__ic_retweet_light = 2131232429;
    
    public static final int tw__ic_seekbar_bg = 2131232430;
    
    public static final int tw__ic_seekbar_progress_bg = 2131232431;
    
    public static final int tw__ic_seekbar_secondary_bg = 2131232432;
    
    public static final int tw__ic_tweet_photo_error_dark = 2131232433;
    
    public static final int tw__ic_tweet_photo_error_light = 2131232434;
    
    public static final int tw__ic_tweet_verified = 2131232435;
    
    public static final int tw__ic_video_pause = 2131232436;
    
    public static final int tw__ic_video_pause_pressed = 2131232437;
    
    public static final int tw__ic_video_play = 2131232438;
    
    public static final int tw__ic_video_play_pressed = 2131232439;
    
    public static final int tw__ic_video_replay = 2131232440;
    
    public static final int tw__ic_video_replay_pressed = 2131232441;
    
    public static final int tw__ic_vine_badge = 2131232442;
    
    public static final int tw__like_action = 2131232443;
    
    public static final int tw__login_btn = 2131232444;
    
    public static final int tw__login_btn_default = 2131232445;
    
    public static final int tw__login_btn_disabled = 2131232446;
    
    public static final int tw__login_btn_pressed = 2131232447;
    
    public static final int tw__player_overlay = 2131232448;
    
    public static final int tw__quote_tweet_border = 2131232449;
    
    public static final int tw__seekbar_thumb = 2131232450;
    
    public static final int tw__share_action = 2131232451;
    
    public static final int tw__video_pause_btn = 2131232452;
    
    public static final int tw__video_play_btn = 2131232453;
    
    public static final int tw__video_replay_btn = 2131232454;
    
    public static final int tw__video_seekbar = 2131232455;
    
    public static final int tw__vine_badge = 2131232456;
    
    public static final int twitter = 2131232457;
    
    public static final int un_fav_btn = 2131232498;
    
    public static final int unread_msg_bg = 2131232500;
    
    public static final int up = 2131232501;
    
    public static final int up_empty = 2131232502;
    
    public static final int user_info_button_drawable = 2131232503;
    
    public static final int user_info_button_drawable1 = 2131232504;
    
    public static final int user_info_edit_button = 2131232505;
    
    public static final int user_mark_big = 2131232506;
    
    public static final int user_mark_small = 2131232507;
    
    public static final int userinfo_arror = 2131232508;
    
    /**
     * The vN pairs for N = 2 to 5 each take a normal value and then a pressed value one higher,
     * from v2_normal (2131232509) to v5_pressed (2131232516).
     */
    public static final int v2_normal = 2131232509;
    
    public static final int v2_pressed = 2131232510;
    
    public static final int v3_normal = 2131232511;
    
    public static final int v3_pressed = 2131232512;
    
    public static final int v4_normal = 2131232513;
    
    public static final int v4_pressed = 2131232514;
    
    public static final int v5_normal = 2131232515;
    
    public static final int v5_pressed = 2131232516;
    
    public static final int video_play_icon_white = 2131232517;
    
    public static final int video_player_back_btn_white = 2131232518;
    
    public static final int video_player_bottom_seek_progress = 2131232519;
    
    public static final int video_player_continue = 2131232520;
    
    public static final int video_player_pause = 2131232521;
    
    public static final int video_player_play = 2131232522;
    
    public static final int video_player_progress = 2131232523;
    
    public static final int video_player_replay = 2131232524;
    
    public static final int video_player_replay_btn = 2131232525;
    
    public static final int video_player_seek_progress = 2131232526;
    
    public static final int video_player_seek_thumb = 2131232527;
    
    public static final int video_player_seek_thumb_normal = 2131232528;
    
    public static final int video_player_seek_thumb_pressed = 2131232529;
    
    public static final int video_player_seekbar_volume_off = 2131232530;
    
    public static final int video_player_seekbar_volume_on = 2131232531;
    
    public static final int video_screen_full = 2131232532;
    
    public static final int video_screen_normal = 2131232533;
    
    /**
     * This is blank, and the static initializer gives it 2131232534, between video_screen_normal
     * (2131232533) and videoplayer_seekbar_play (2131232535).
     */
    public static final int videoplayer_play;
    
    public static final int videoplayer_seekbar_play = 2131232535;
    
    public static final int videoplayer_seekbar_stop = 2131232536;
    
    public static final int view_more = 2131232538;
    
    public static final int vs_score_bg = 2131232539;
    
    public static final int web_close = 2131232540;
    
    public static final int webbroswer_refresh = 2131232541;
    
    public static final int webrowser_progressbar = 2131232542;
    
    public static final int webview_progress = 2131232543;
    
    public static final int webview_progressbar = 2131232544;
    
    public static final int wechat = 2131232545;
    
    public static final int whatsapp = 2131232547;
    
    public static final int wheel_bg = 2131232548;
    
    public static final int wheel_val = 2131232549;
    
    public static final int whistle = 2131232550;
    
    public static final int white_circle = 2131232551;
    
    public static final int white_dialog_bg = 2131232552;
    
    public static final int white_stroke_btn = 2131232553;
    
    public static final int white_stroke_transparent_btn = 2131232554;
    
    public static final int widget_refresh = 2131232555;
    
    public static final int x = 2131232556;
    
    public static final int yellow_card = 2131232557;
    
    public static final int z_arrow_down = 2131232558;
    
    /**
     * This is the only constructor, and it is private, so no instances can be created; nothing in
     * the class calls it. Everything is used through the static fields.
     */
    private R$drawable() {
    }
    
    static {
        // This static block runs once, when the JVM initializes the class. For this class that
        // happens on the first read of one of the blank fields, because reads of the
        // literal-initialized fields are compiled into callers as numbers and do not touch this
        // class. Each blank final must be assigned exactly once here, so leaving one out or
        // assigning it twice is a compile error. The assignments follow the order of the
        // declarations above, and their values rise from 2131230919 to 2131232534.
        bg_home_lose = 2131230919;
        bg_home_win = 2131230920;
        bg_lineup_player = 2131230921;
        // This value, 2131231261, is the first assignment here that falls outside the bg_ run. The
        // next slot down, 2131231260, is held by no field in this class.
        ic_match_set_line = 2131231261;
        icon_animation_living = 2131231279;
        icon_expression = 2131231302;
        icon_gif_playing = 2131231316;
        icon_gif_playing_big = 2131231317;
        icon_goal = 2131231318;
        icon_keyboard = 2131231328;
        icon_lottery_shop = 2131231333;
        icon_lottery_shop1 = 2131231334;
        icon_match_normal = 2131231340;
        icon_own_goal = 2131231387;
        icon_penalty = 2131231388;
        icon_penalty_saved = 2131231389;
        icon_red = 2131231393;
        icon_second_yellow = 2131231403;
        icon_substitution = 2131231435;
        icon_text_live_end = 2131231443;
        icon_video_living = 2131231457;
        icon_video_playing = 2131231458;
        icon_yellow = 2131231468;
        // The _a and _b values are 2131231597 and 2131231598, the pair in the middle of the list
        // that is set in this block, between the icon_ and match_ assignments.
        lib_progressbar_strength_title_winner_a = 2131231597;
        lib_progressbar_strength_title_winner_b = 2131231598;
        match_focus = 2131231729;
        match_unfocus = 2131231742;
        match_unfocus_white = 2131231743;
        matchlist_score_played_bg = 2131231745;
        matchlist_score_playing_bg = 2131231746;
        matchlist_starttime_bg = 2131231747;
        news_match_replay = 2131231927;
        no_network = 2131231936;
        // These four assignments give the progressbar_strength_pk fields 2131231981 to 2131231984,
        // in their declaration order.
        progressbar_strength_pk_a_fail = 2131231981;
        progressbar_strength_pk_a_winner = 2131231982;
        progressbar_strength_pk_b_fail = 2131231983;
        progressbar_strength_pk_b_winner = 2131231984;
        shape_news_match_live_bg2 = 2131232099;
        shape_news_match_live_bg3 = 2131232100;
        shape_news_match_live_bg4 = 2131232101;
        text_live_item_bg = 2131232238;
        text_live_substitution_in = 2131232241;
        text_live_substitution_out = 2131232242;
        top_title_arrow_down = 2131232253;
        top_title_arrow_up = 2131232254;
        tourdetail_replay_bg = 2131232258;
        // This is the last assignment. Once it runs, class initialization is complete and every
        // blank field declared above holds its value; before this point none of them can be read
        // from outside the class.
        videoplayer_play = 2131232534;
    }
}
