/*
 * Holds a flat table of named int constants and nothing else: no methods run, no state changes,
 * and no call order applies. Every field is public static final int with a literal initializer, so
 * each one is a compile-time constant that javac copies into any class that reads it. A change to
 * a value here reaches other classes only when they are recompiled. The values climb as the file
 * goes down, with stretches of consecutive numbers broken by jumps. Callers reach each value by
 * field name, as in R$drawable.a_person.
 */
package com.quaderel.news.res;

/**
 * Declared final and given only a private constructor, so the class cannot be subclassed or
 * instantiated. All access goes through the static fields, and there is no per-instance data to
 * keep in step.
 */
public final class R$drawable {
    /**
     * The smallest value in the table, 2131230726, is well inside int range. The largest value,
     * 2131232558 at the end of the file, still leaves 2147483647 - 2131232558 = 16251089 of
     * headroom before Integer.MAX_VALUE, so every value here is positive and no sign handling is
     * needed.
     */
    public static final int a_person = 2131230726;

    /**
     * Starts a run in which each line takes the next integer: 2131230727, 2131230728 and so on up
     * to 2131230789. Within such a run, any field's value equals the one above plus one. That
     * holds only inside the run and not across the jumps further down.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230727;
    public static final int abc_action_bar_item_background_material = 2131230728;
    public static final int abc_btn_borderless_material = 2131230729;
    public static final int abc_btn_check_material = 2131230730;
    public static final int abc_btn_check_material_anim = 2131230731;
    /**
     * The numeric suffixes _000 and _015 do not appear in the values. These two fields are
     * 2131230732 and 2131230733, which differ by one, so no arithmetic on the suffix yields the
     * field's value.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230732;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230733;
    public static final int abc_btn_colored_material = 2131230734;
    public static final int abc_btn_default_mtrl_shape = 2131230735;
    public static final int abc_btn_radio_material = 2131230736;
    public static final int abc_btn_radio_material_anim = 2131230737;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230738;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230739;
    /**
     * The suffixes _00001 and _00012 likewise bear no relation to the numbers 2131230740 and
     * 2131230741. Code needing one of these must name the field, not build a value from the
     * suffix.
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
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230781;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230782;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131230783;
    public static final int abc_scrubber_track_mtrl_alpha = 2131230784;
    public static final int abc_seekbar_thumb_material = 2131230785;
    public static final int abc_seekbar_tick_mark_material = 2131230786;
    public static final int abc_seekbar_track_material = 2131230787;
    public static final int abc_spinner_mtrl_am_alpha = 2131230788;
    /**
     * The last value of the first unbroken run is 2131230789.
     */
    public static final int abc_spinner_textfield_background_material = 2131230789;

    /**
     * The sequence jumps from 2131230789 to 2131230792 here. No field in this class holds
     * 2131230790 or 2131230791, so a reverse lookup from an int to a name here can come back
     * empty.
     */
    public static final int abc_switch_thumb_material = 2131230792;
    public static final int abc_switch_track_mtrl_alpha = 2131230793;
    public static final int abc_tab_indicator_material = 2131230794;
    public static final int abc_tab_indicator_mtrl_alpha = 2131230795;
    public static final int abc_text_cursor_material = 2131230796;

    /**
     * Another jump: 2131230796 on the line above is followed by 2131230800, leaving three values
     * (797 to 799) with no field here.
     */
    public static final int abc_textfield_activated_mtrl_alpha = 2131230800;
    public static final int abc_textfield_default_mtrl_alpha = 2131230801;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230802;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131230803;
    public static final int abc_textfield_search_material = 2131230804;
    public static final int abc_vector_test = 2131230805;
    public static final int acount_newsdetail_comment = 2131230806;

    /**
     * The value 2131230809 follows 2131230806, a step of three. The next line continues by one, to
     * 2131230810.
     */
    public static final int ad_skip = 2131230809;
    public static final int ad_skip_press = 2131230810;

    /**
     * Jumps from 2131230810 to 2131230821, and the next field jumps again to 2131230830.
     * Differences between neighbouring fields say nothing about how far apart their names sort.
     */
    public static final int ads_shape_rectangle_blue = 2131230821;
    public static final int agree = 2131230830;
    public static final int agree_dark = 2131230831;
    public static final int agree_grey = 2131230832;
    public static final int album_bg = 2131230833;
    public static final int album_num_bg = 2131230834;

    public static final int app_dark_progress = 2131230836;
    public static final int arrow_down = 2131230837;
    public static final int arrow_down_alum = 2131230838;
    public static final int arrow_up = 2131230839;
    public static final int at = 2131230840;
    /**
     * These two fields sit at 2131230842 and 2131230843. No field here holds 2131230841, between
     * the previous value 2131230840 and these.
     */
    public static final int avd_hide_password = 2131230842;
    public static final int avd_show_password = 2131230843;

    /**
     * A jump of twelve, from 2131230843 to 2131230855. The following six fields then step by one
     * up to 2131230860.
     */
    public static final int back_btn_white = 2131230855;
    public static final int back_chat_room_normal = 2131230856;
    public static final int back_chat_room_pressed = 2131230857;
    public static final int back_personal_normal = 2131230858;
    public static final int back_personal_pressed = 2131230859;
    public static final int background_login_btn = 2131230860;

    /**
     * Stands alone between jumps: 2131230860 before it, 2131230877 here and 2131230881 after.
     */
    public static final int battle_post_icon = 2131230877;

    /**
     * Because each field is a constant expression, it can appear as a case label in a switch over
     * an int. The compiler rejects two labels in one switch that share a value, so picking fields
     * with distinct values matters there.
     */
    public static final int bg_80black_radius3dp = 2131230881;
    public static final int bg_accept_message = 2131230882;
    public static final int bg_ad_splash = 2131230883;
    public static final int bg_ads_black_radius_12 = 2131230884;
    public static final int bg_ads_icon_inner_oval = 2131230885;
    public static final int bg_ads_icon_inner_rect = 2131230886;
    public static final int bg_ads_mark = 2131230887;

    /**
     * A single field between jumps: 2131230887 before, 2131230889 here, then 2131230891.
     */
    public static final int bg_bg3_12 = 2131230889;

    public static final int bg_black_radius2dp = 2131230891;

    public static final int bg_chat_living_hot = 2131230894;
    public static final int bg_circle_2_blue = 2131230895;

    public static final int bg_comment_edit = 2131230901;

    public static final int bg_countdown = 2131230903;
    public static final int bg_custom_15 = 2131230904;
    public static final int bg_dialog_team_follow = 2131230905;
    public static final int bg_dialog_team_self = 2131230906;

    public static final int bg_f6f7f8_circle_9 = 2131230910;

    public static final int bg_green_radius2dp = 2131230913;
    public static final int bg_green_stroke = 2131230914;
    public static final int bg_green_stroke_radius1dp = 2131230915;
    public static final int bg_guide_news_detail = 2131230916;

    public static final int bg_match_chat_professor = 2131230927;
    public static final int bg_match_detail_tab = 2131230928;

    public static final int bg_my_message = 2131230930;

    /**
     * Jumps from 2131230930 to 2131230961, a step of 31. The field below continues by one.
     */
    public static final int bg_player_heatmap = 2131230961;
    public static final int bg_player_info_header = 2131230962;

    public static final int bg_purple_radius2dp = 2131230965;
    public static final int bg_purple_stroke_radius1dp = 2131230966;
    /**
     * Eight consecutive values, 2131230967 to 2131230974, alternate between a name and the same
     * name with _pressed appended. The pairing holds only because the names sort that way; the
     * code does not enforce it.
     */
    public static final int bg_radio_center = 2131230967;
    public static final int bg_radio_center_pressed = 2131230968;
    public static final int bg_radio_end = 2131230969;
    public static final int bg_radio_end_pressed = 2131230970;
    public static final int bg_radio_single = 2131230971;
    public static final int bg_radio_single_pressed = 2131230972;
    public static final int bg_radio_start = 2131230973;
    public static final int bg_radio_start_pressed = 2131230974;

    /**
     * Jumps from 2131230974 to 2131230980, then five consecutive values through 2131230984.
     */
    public static final int bg_right_center = 2131230980;
    public static final int bg_right_feedback = 2131230981;
    public static final int bg_right_header = 2131230982;
    public static final int bg_right_setting = 2131230983;
    public static final int bg_right_unlogin = 2131230984;

    public static final int bg_sidebar_tip = 2131230988;
    public static final int bg_splash = 2131230989;
    public static final int bg_splash_dark = 2131230990;

    /**
     * 2131231001 follows 2131230990, a step of eleven.
     */
    public static final int bg_system_message = 2131231001;

    public static final int bg_threadinfo_head_view_empyt_pic = 2131231008;

    public static final int bg_whit_radius2dp = 2131231011;
    public static final int bg_white_button = 2131231012;

    public static final int bg_white_circle_4 = 2131231014;

    public static final int bg_white_radius3dp = 2131231016;
    public static final int bg_white_radius_4 = 2131231017;
    public static final int bg_white_stroke = 2131231018;
    public static final int big_worldcup = 2131231019;
    public static final int blue_btn = 2131231020;
    public static final int blue_circle = 2131231021;
    public static final int blue_stroke_btn = 2131231022;
    public static final int blue_stroke_checked_btn = 2131231023;

    /**
     * The bare name btn (2131231026) comes before btn_bg_common_dialog (2131231027). This matches
     * plain string order, where a prefix sorts ahead of longer names that start with it.
     */
    public static final int btn = 2131231026;
    public static final int btn_bg_common_dialog = 2131231027;
    public static final int btn_bg_telegram_dialog = 2131231028;
    public static final int btn_bg_what_app_dialog = 2131231029;
    public static final int btn_blue_enabled = 2131231030;
    /**
     * btn_blue_nomal is 2131231031 and btn_blue_pressed on the next coded line is 2131231033. No
     * field here takes 2131231032, so pairs of related names are not always adjacent numbers.
     */
    public static final int btn_blue_nomal = 2131231031;

    public static final int btn_blue_pressed = 2131231033;
    public static final int btn_blue_stroke_nomal = 2131231034;
    public static final int btn_blue_stroke_pressed = 2131231035;
    public static final int btn_blue_stroke_pressed2 = 2131231036;
    /**
     * Four consecutive values, 2131231037 to 2131231040. Comparing a stored int against one of
     * them must use ==, since these are primitives.
     */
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

    /**
     * Jumps from 2131231058 to 2131231060. The field btn_nomal is spelled as it stands, and
     * callers must use that exact identifier.
     */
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
    public static final int button_01_disabled = 2131231080;
    public static final int button_01_normal = 2131231081;
    public static final int button_01_pressed = 2131231082;
    public static final int button_green_shape = 2131231083;
    public static final int camera = 2131231084;

    /**
     * Continues by one from 2131231084 on the line above to 2131231085, although the layout shows
     * a break. Blank lines do not imply a jump in value.
     */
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
     * Shows that order follows string sorting of the names: chat_room_clock_1 is 2131231094,
     * chat_room_clock_10 is 2131231095 and chat_room_clock_2 is 2131231096. The number in a name
     * is therefore not its position; for example clock_9 is 2131231103, not 2131231094 + 8.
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
    /**
     * Follows clock_9 at 2131231103 with 2131231104, again one higher. This closes the
     * eleven-value run from 2131231094.
     */
    public static final int chat_room_clock_anim = 2131231104;

    /**
     * Five consecutive values, 2131231105 to 2131231109, carry names with v2 through v5 and plain
     * v. Here too the digit in the name is not an offset into the values.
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

    /**
     * Jumps from 2131231117 to 2131231142, a step of 25. The layout places this field only two
     * coded lines below.
     */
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

    /**
     * Jumps from 2131231153 to 2131231173. Counting fields between two names does not predict the
     * difference of their values.
     */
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
     * Continues the run 2131231201, 2131231202, 2131231203, 2131231204 through this and the next
     * two fields, although the name sorts differently from its neighbours. Code must refer to the
     * field itself and not to where its name would fall alphabetically.
     */
    public static final int ralvador_name = 2131231202;
    public static final int ralvador_name_ball = 2131231203;
    public static final int down = 2131231204;
    public static final int down_arrow = 2131231205;
    public static final int download_button_bg = 2131231206;
    public static final int download_dialog_bg = 2131231207;
    public static final int edittext_corse = 2131231208;

    /**
     * The run from 2131231192 carries on unbroken, by one per line, into 2131231209 here and
     * onward to 2131231233.
     */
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

    /**
     * Jumps from 2131231239 to 2131231242. The run that follows reaches 2131231247 before the next
     * jump.
     */
    public static final int green_btn_radius1dp = 2131231242;
    public static final int green_btn_radius2dp = 2131231243;
    public static final int group_thumbnail = 2131231244;
    public static final int half_transparent = 2131231245;
    public static final int header_return_btn_style = 2131231246;
    public static final int ic_action_attent = 2131231247;

    /**
     * Jumps from 2131231247 to 2131231265. The following three fields step by one to 2131231268.
     */
    public static final int ic_mtrl_chip_checked_black = 2131231265;
    public static final int ic_mtrl_chip_checked_circle = 2131231266;
    public static final int ic_mtrl_chip_close_circle = 2131231267;
    public static final int ic_notification_small = 2131231268;

    public static final int icon_ads_close = 2131231274;

    public static final int icon_ads_refresh = 2131231276;
    public static final int icon_agree_feed = 2131231277;
    public static final int icon_agree_grey_feed = 2131231278;

    public static final int icon_arrow_down_bitmap = 2131231280;
    public static final int icon_arrow_full_down = 2131231281;
    public static final int icon_arrow_left_disable = 2131231282;
    public static final int icon_arrow_left_normal = 2131231283;
    public static final int icon_arrow_right_disable = 2131231284;
    public static final int icon_arrow_right_normal = 2131231285;

    public static final int icon_bar = 2131231287;
    public static final int icon_camera = 2131231288;

    public static final int icon_chat_num = 2131231291;

    public static final int icon_circle_selected = 2131231293;
    public static final int icon_circle_un_selected = 2131231294;

    public static final int icon_close_grey = 2131231295;
    public static final int icon_collapse = 2131231296;

    public static final int icon_dqd_player_score = 2131231298;

    public static final int icon_expand = 2131231301;
    public static final int icon_expression = 2131231302;
    public static final int icon_faq = 2131231303;

    public static final int icon_feedback_add = 2131231305;

    /**
     * Nine consecutive values, 2131231306 to 2131231314, run through these names, including the
     * endings _jp, _ko and _tw. The endings are part of the identifiers only and are not encoded
     * in the numbers.
     */
    public static final int icon_female_red = 2131231306;
    public static final int icon_free = 2131231307;
    public static final int icon_free_trial = 2131231308;
    public static final int icon_free_trial_jp = 2131231309;
    public static final int icon_free_trial_ko = 2131231310;
    public static final int icon_free_trial_tw = 2131231311;
    public static final int icon_free_vip = 2131231312;
    public static final int icon_gender_female = 2131231313;
    public static final int icon_gender_male = 2131231314;

    /**
     * The three fields here take 2131231315 to 2131231317, continuing by one from 2131231314
     * above.
     */
    public static final int icon_gif_play = 2131231315;
    public static final int icon_gif_playing = 2131231316;
    public static final int icon_gif_playing_big = 2131231317;

    public static final int icon_goods_comment_nothing = 2131231319;

    public static final int icon_guide_match_subscribe = 2131231321;
    public static final int icon_guide_news_detail = 2131231322;
    public static final int icon_guide_subscribe_match_empty = 2131231323;

    public static final int icon_gv_delete = 2131231324;
    public static final int icon_hot_comment = 2131231325;

    public static final int icon_image_download = 2131231326;

    public static final int icon_invite_code = 2131231327;
    public static final int icon_keyboard = 2131231328;

    public static final int icon_language_selected = 2131231329;
    public static final int icon_latest_comment = 2131231330;
    public static final int icon_living_host = 2131231331;
    public static final int icon_lottery_pay_count_down = 2131231332;

    public static final int icon_male_blue = 2131231335;
    public static final int icon_mall_search = 2131231336;
    public static final int icon_match_close = 2131231337;

    public static final int icon_match_location = 2131231339;

    public static final int icon_match_p_default = 2131231341;
    public static final int icon_match_umpire = 2131231342;
    public static final int icon_menu_coin = 2131231343;
    public static final int icon_menu_money = 2131231344;
    public static final int icon_menu_popup_close = 2131231345;

    public static final int icon_nation_logo_holder = 2131231349;
    public static final int icon_navigation_red_circle = 2131231350;
    public static final int icon_net_check = 2131231351;

    /**
     * Jumps from 2131231351 to 2131231359, then steps by one to 2131231361 two coded lines below.
     */
    public static final int icon_news_dark_comment_arrow = 2131231359;

    public static final int icon_news_expression = 2131231360;
    public static final int icon_news_expression_keyboard = 2131231361;

    public static final int icon_news_match_comment_arrow = 2131231364;
    public static final int icon_news_match_double_lottery_arrow = 2131231365;
    /**
     * 2131231368 follows 2131231365, a step of three, between two fields whose names share a long
     * prefix.
     */
    public static final int icon_news_match_lottery_arrow = 2131231368;

    public static final int icon_notification_close = 2131231376;
    public static final int icon_notification_setting_top = 2131231377;

    public static final int icon_player_score_arrow_right = 2131231391;

    public static final int icon_remove_ad_vip_rightmenu = 2131231398;

    public static final int icon_reward_red = 2131231400;

    public static final int icon_search = 2131231401;
    public static final int icon_search_clear = 2131231402;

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
     * Shows string order again: the suffixes five, four, one, three, two map to 2131231426 through
     * 2131231430 in that sequence. So the value does not grow with the number word; two is the
     * highest value and five the lowest.
     */
    public static final int icon_star_small_five = 2131231426;
    public static final int icon_star_small_four = 2131231427;
    public static final int icon_star_small_one = 2131231428;
    public static final int icon_star_small_three = 2131231429;
    public static final int icon_star_small_two = 2131231430;

    public static final int icon_submit_invite_code_ok = 2131231434;

    public static final int icon_sun_comment_chat_pic = 2131231436;

    public static final int icon_switch_language = 2131231438;
    public static final int icon_team_coach_expand = 2131231439;
    public static final int icon_team_favorite_close = 2131231440;

    public static final int icon_telegram = 2131231442;

    public static final int icon_thread_video_play = 2131231444;

    public static final int icon_title_reorder = 2131231446;
    public static final int icon_title_right_telegram = 2131231447;

    public static final int icon_upload_log = 2131231455;
    public static final int icon_video = 2131231456;
    public static final int icon_video_playing = 2131231458;
    public static final int icon_video_pressed = 2131231459;

    public static final int icon_vip_loading = 2131231462;
    public static final int icon_wallet_coins = 2131231463;
    public static final int icon_wallet_gifts = 2131231464;
    public static final int icon_whats_up = 2131231465;
    public static final int icon_whistle = 2131231466;
    /**
     * 2131231480 follows 2131231466 on the line above, a step of fourteen, with no blank line
     * between them.
     */
    public static final int img_back_btn_bg2 = 2131231480;
    public static final int img_x = 2131231481;

    public static final int indicator_focus = 2131231483;
    public static final int indicator_normal = 2131231484;
    public static final int instagram = 2131231485;

    public static final int item_match_event_circle = 2131231488;

    public static final int item_menu_module_bg = 2131231489;
    public static final int item_navigation_bg = 2131231490;

    public static final int item_selected_folder = 2131231498;
    public static final int item_selected_pic = 2131231499;
    public static final int item_selector_blue_bg = 2131231500;

    /**
     * Jumps from 2131231500 to 2131231514. The lib_ fields that follow are spread out, with steps
     * as large as 46 between 2131231541 and 2131231587.
     */
    public static final int lib_bg_data_tab_center_normal = 2131231514;
    public static final int lib_bg_data_tab_center_pressed = 2131231515;

    public static final int lib_bg_data_tab_right_normal = 2131231518;
    public static final int lib_bg_data_tab_right_pressed = 2131231519;

    public static final int lib_icon_default_user_head = 2131231541;

    public static final int lib_mark_gif = 2131231587;

    public static final int lib_mark_play_gif = 2131231588;
    public static final int lib_mark_play_video = 2131231589;

    public static final int lib_progressbar_pk_count = 2131231592;

    public static final int lib_progressbar_pk_fail_count = 2131231594;
    public static final int lib_progressbar_pk_fail_revolve = 2131231595;
    public static final int lib_progressbar_pk_revolve = 2131231596;
    public static final int lib_progressbar_strength_title_winner_a = 2131231597;
    public static final int lib_progressbar_strength_title_winner_b = 2131231598;

    public static final int lib_selector_album_folder_bg = 2131231603;

    public static final int lib_selector_btn3_bg = 2131231609;

    public static final int lib_selector_btn3_font = 2131231612;

    public static final int lib_selector_btn5_bg = 2131231615;
    public static final int lib_selector_btn5_font = 2131231616;

    public static final int lib_selector_data_tab_center = 2131231623;

    public static final int lib_selector_data_tab_right = 2131231625;

    public static final int lib_selector_follow_no_icon_bg = 2131231628;

    public static final int lib_selector_follow_no_icon_font = 2131231629;

    /**
     * Four consecutive values, 2131231637 to 2131231640. The unnumbered name lib_selector_item_bg
     * takes the highest, because the underscore sorts after the digits in the names above it.
     */
    public static final int lib_selector_item1_bg = 2131231637;
    public static final int lib_selector_item2_bg = 2131231638;
    public static final int lib_selector_item3_bg = 2131231639;
    public static final int lib_selector_item_bg = 2131231640;

    public static final int lib_selector_news_item_font = 2131231652;

    public static final int lib_selector_standings_title_font = 2131231660;
    public static final int lib_selector_subnews_item_font = 2131231661;

    public static final int lib_shape_bg_grey_corner = 2131231677;

    public static final int lib_shape_score_red_card2 = 2131231685;
    public static final int lib_shape_score_yellow_card2 = 2131231686;

    /**
     * The run from 2131231690 climbs by one per line through 2131231715, crossing several name
     * prefixes without a jump.
     */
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

    public static final int lottery_pay_count_down_bg = 2131231717;
    public static final int main_comments = 2131231718;
    public static final int main_tab_item_bg = 2131231719;
    public static final int mark_change_head = 2131231720;
    public static final int mark_gif = 2131231721;

    /**
     * Ten paired fields from 2131231724 to 2131231743, with a step of two only between 2131231727
     * and 2131231729. Each pair has adjacent values, but nothing in the code ties a _normal field
     * to its _selected partner.
     */
    public static final int match_chat_normal = 2131231724;
    public static final int match_chat_selected = 2131231725;
    public static final int match_commentary_normal = 2131231726;
    public static final int match_commentary_selected = 2131231727;

    public static final int match_focus = 2131231729;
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
    public static final int match_unfocus = 2131231742;
    public static final int match_unfocus_white = 2131231743;

    /**
     * The largest jump so far, from 2131231743 to 2131231904: no field here holds any of the 160
     * values in between.
     */
    public static final int menu_collect = 2131231904;
    public static final int menu_earnmoney = 2131231905;
    public static final int menu_module_item_bg = 2131231906;
    public static final int menu_module_mark = 2131231907;
    public static final int menu_notification = 2131231908;
    public static final int message_pic_bg = 2131231909;
    public static final int message_unread_bg = 2131231910;
    public static final int module_close = 2131231911;

    /**
     * Jumps from 2131231911 to 2131231920, then steps by one through 2131231925.
     */
    public static final int mtrl_tabs_default_indicator = 2131231920;

    public static final int navigation_empty_icon = 2131231921;

    public static final int new_external_content_bg = 2131231922;

    public static final int news_gif_arrow = 2131231923;

    public static final int news_highlight = 2131231924;

    public static final int news_match_highlight = 2131231925;
    public static final int news_match_live = 2131231926;
    public static final int news_match_replay = 2131231927;

    public static final int news_player_score_hot = 2131231928;
    public static final int news_player_score_hot_bg = 2131231929;

    public static final int news_top_draw_bg = 2131231932;

    public static final int newsdetail_comment = 2131231934;
    /**
     * Jumps by two, from 2131231934 to 2131231936. The run that follows climbs by one to
     * 2131231951.
     */
    public static final int no_network = 2131231936;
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

    public static final int offline_download = 2131231954;
    public static final int offline_empty = 2131231955;
    public static final int offline_tips = 2131231956;

    public static final int online_count = 2131231958;

    /**
     * Eighteen consecutive values, 2131231960 to 2131231977, span names from persnal_back_btn to
     * pop_back. The spelling persnal is part of the identifier as it stands.
     */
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

    public static final int quick_view = 2131231985;

    public static final int quick_view_source = 2131231986;

    /**
     * Jumps from 2131231986 to 2131232018, a step of 32.
     */
    public static final int rankseasonarrow = 2131232018;

    public static final int rating_star_normal_comment = 2131232019;
    public static final int rating_star_select_comment = 2131232020;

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
    /**
     * Three consecutive values, 2131232039 to 2131232041, after a step of three from 2131232036.
     */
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

    public static final int select_mark = 2131232053;

    /**
     * From 2131232056 to 2131232072 each line steps by one, so the main_tab_ names occupy
     * 2131232061 to 2131232069 in string order of their suffixes.
     */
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

    public static final int selector_sharecancel_button_drawable = 2131232075;
    public static final int selector_tab_font = 2131232076;
    public static final int selector_tab_item_bg_end = 2131232077;
    public static final int selector_tab_item_bg_first = 2131232078;
    public static final int selector_titleview_bg = 2131232079;
    public static final int selector_user_item_bg = 2131232080;

    /**
     * Jumps from 2131232080 to 2131232085. The fields below reach 2131232104 with small steps.
     */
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
    public static final int shape_news_match_live_bg2 = 2131232099;
    public static final int shape_news_match_live_bg3 = 2131232100;
    public static final int shape_news_match_live_bg4 = 2131232101;
    public static final int shape_news_match_status_bg = 2131232102;

    public static final int shape_player_score_bg = 2131232104;

    public static final int shape_red_badge = 2131232108;

    public static final int shape_red_point = 2131232109;
    public static final int shape_sharecancel_button_drawable_nomal = 2131232110;
    public static final int shape_show_detail_bg = 2131232111;

    public static final int shape_textlive_bg = 2131232112;

    /**
     * Jumps from 2131232112 to 2131232124, then steps by one through 2131232132.
     */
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

    /**
     * The name subscription_item_circle_bg1 takes 2131232136, one above
     * subscription_item_circle_bg at 2131232135, so the trailing 1 places it next in value.
     */
    public static final int subscription_item_circle_bg1 = 2131232136;
    public static final int subscription_item_circle_nomal_bg = 2131232137;
    public static final int subscription_item_circle_selected_bg = 2131232138;
    public static final int subscription_tab_bg = 2131232139;
    public static final int subscription_tab_bg1 = 2131232140;
    public static final int subscription_tab_nomal_bg = 2131232141;
    public static final int substitution = 2131232142;

    /**
     * Twelve consecutive values, 2131232191 to 2131232202, cover the tab1 to tab5 names. The count
     * is twelve rather than ten because tab3_vi_normal and tab3_vi_selected sit in the middle at
     * 2131232197 and 2131232198.
     */
    public static final int tab1_normal = 2131232191;
    public static final int tab1_selected = 2131232192;
    public static final int tab2_normal = 2131232193;
    public static final int tab2_selected = 2131232194;
    public static final int tab3_normal = 2131232195;
    public static final int tab3_selected = 2131232196;
    /**
     * Placed after tab3_selected and before tab4_normal because of string order. As a result,
     * tab4_normal is 2131232199 rather than 2131232197.
     */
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

    /**
     * Jumps from 2131232207 to 2131232210, and again to 2131232213 two coded lines below.
     */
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

    /**
     * Jumps from 2131232228 to 2131232231. After text_live_arrow at 2131232235, the next field
     * jumps to 2131232244.
     */
    public static final int text_blue_gray = 2131232231;
    public static final int text_blue_white = 2131232232;
    public static final int text_gray_blue = 2131232233;
    public static final int text_gray_blue1 = 2131232234;
    public static final int text_live_arrow = 2131232235;

    public static final int text_white_blue = 2131232244;

    public static final int thread_list_drawable = 2131232246;
    public static final int thread_list_drawable2 = 2131232247;
    public static final int thread_list_translate = 2131232248;
    public static final int title_btn_bg = 2131232249;

    public static final int toast_bg = 2131232250;
    public static final int tooltip_frame_dark = 2131232251;
    public static final int tooltip_frame_light = 2131232252;
    public static final int top_title_arrow_down = 2131232253;
    public static final int top_title_arrow_up = 2131232254;
    public static final int top_toolbar_gallery_bg = 2131232255;
    public static final int tour_match_status_bg = 2131232256;
    public static final int tourament_guide_arrow = 2131232257;
    public static final int tourdetail_replay_bg = 2131232258;
    public static final int tournament_title_bg2 = 2131232259;
    public static final int touxiang = 2131232260;
    public static final int trans_arrow_backgroud = 2131232261;
    public static final int transparent = 2131232262;
    public static final int trophy_default = 2131232263;

    /**
     * Jumps from 2131232263 to 2131232457, a step of 194 and the widest gap between neighbouring
     * fields in this table.
     */
    public static final int twitter = 2131232457;

    /**
     * Jumps again, from 2131232457 to 2131232498, then by two to 2131232500.
     */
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
     * Eight consecutive values, 2131232509 to 2131232516, alternate _normal and _pressed for v2 to
     * v5. For example, v4_pressed is 2131232514, the sixth value from 2131232509.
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

    public static final int video_player_play = 2131232522;

    public static final int view_more = 2131232538;
    public static final int vs_score_bg = 2131232539;
    public static final int web_close = 2131232540;

    /**
     * Continues by one from web_close at 2131232540, so these four fields take 2131232541 to
     * 2131232544.
     */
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
    /**
     * The single-letter name x holds 2131232556. It follows 2131232555 and precedes the final two
     * values.
     */
    public static final int x = 2131232556;

    public static final int yellow_card = 2131232557;
    /**
     * The highest value, 2131232558. With a_person at 2131230726, the table spans 2131232558 -
     * 2131230726 = 1832 between its lowest and highest values, and many integers in that range
     * have no field here.
     */
    public static final int z_arrow_down = 2131232558;

    /**
     * Private and empty, so no code outside this class can create an instance. The constants never
     * need one, because they are all static.
     */
    private R$drawable() {
    }
}
