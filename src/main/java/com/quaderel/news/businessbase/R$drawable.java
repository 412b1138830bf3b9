/*
 * Declares a table of Android drawable resource identifiers in this package: one public static
 * final int per name, all sharing the upper sixteen bits 0x7f08, with no methods and no mutable
 * state. Code only reads these numbers, usually handing them to platform calls that take a
 * drawable resource ID. Each initializer is a literal, so every field is a compile-time constant
 * and javac copies its number into any class that names it; a changed value here reaches such a
 * class only after that class is recompiled too. Down the list the values rise, mostly in the
 * string order of the names, and some values in the range belong to no field here.
 */
package com.quaderel.news.businessbase;

/**
 * Final and given only a private constructor, so the class cannot be subclassed or instantiated
 * from outside and serves only as a namespace. Java allows '$' in identifiers, so R$drawable is an
 * ordinary top-level name and code must spell it exactly as written. There are 1183 fields, on
 * every odd line from the first field down to the last.
 */
public final class R$drawable {
  /**
   * This is the smallest value in the table. Under the standard Android ID layout 0xPPTTEEEE,
   * 0x7f080006 splits into package byte 0x7f, type byte 0x08 and entry index 0x0006, which is 6.
   * No field in the table holds 0, so an int that is still 0 matches no entry here.
   */
  public static final int a_person = 0x7f080006;

  /**
   * The abc_ run starts here at 0x7f080007 and ends at abc_vector_test with 0x7f080055. Because
   * 0x55 - 0x07 = 78 and the run has 79 fields, it has no hole: each abc_ value is exactly one
   * above the field before it.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 0x7f080007;

  /**
   * Since the value is a constant expression, it can serve as a case label in a switch or as an
   * annotation element. Reading it also does not trigger initialization of this class, because the
   * Java language treats a static final primitive with a constant initializer as a constant
   * variable.
   */
  public static final int abc_action_bar_item_background_material = 0x7f080008;

  public static final int abc_btn_borderless_material = 0x7f080009;

  public static final int abc_btn_check_material = 0x7f08000a;

  public static final int abc_btn_check_material_anim = 0x7f08000b;

  /**
   * The _000 and _015 suffixes compare as strings, so these two land on neighbouring values
   * 0x7f08000c and 0x7f08000d. The gap between the two numbers in the names has no effect on the
   * gap between the IDs.
   */
  public static final int abc_btn_check_to_on_mtrl_000 = 0x7f08000c;

  public static final int abc_btn_check_to_on_mtrl_015 = 0x7f08000d;

  public static final int abc_btn_colored_material = 0x7f08000e;

  public static final int abc_btn_default_mtrl_shape = 0x7f08000f;

  public static final int abc_btn_radio_material = 0x7f080010;

  public static final int abc_btn_radio_material_anim = 0x7f080011;

  public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f080012;

  public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f080013;

  /**
   * The five-digit suffixes 00001 and 00012 also compare as text, and each differs from the other
   * in a single position, so the two fields sit at adjacent IDs 0x7f080014 and 0x7f080015.
   */
  public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f080014;

  public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f080015;

  public static final int abc_cab_background_internal_bg = 0x7f080016;

  public static final int abc_cab_background_top_material = 0x7f080017;

  public static final int abc_cab_background_top_mtrl_alpha = 0x7f080018;

  public static final int abc_control_background_material = 0x7f080019;

  public static final int abc_dialog_material_background = 0x7f08001a;

  public static final int abc_edit_text_material = 0x7f08001b;

  public static final int abc_ic_ab_back_material = 0x7f08001c;

  public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f08001d;

  public static final int abc_ic_clear_material = 0x7f08001e;

  public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f08001f;

  public static final int abc_ic_go_search_api_material = 0x7f080020;

  public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f080021;

  public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f080022;

  public static final int abc_ic_menu_overflow_material = 0x7f080023;

  public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f080024;

  public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f080025;

  public static final int abc_ic_menu_share_mtrl_alpha = 0x7f080026;

  public static final int abc_ic_search_api_material = 0x7f080027;

  public static final int abc_ic_voice_search_api_material = 0x7f080028;

  public static final int abc_item_background_holo_dark = 0x7f080029;

  public static final int abc_item_background_holo_light = 0x7f08002a;

  public static final int abc_list_divider_material = 0x7f08002b;

  public static final int abc_list_divider_mtrl_alpha = 0x7f08002c;

  public static final int abc_list_focused_holo = 0x7f08002d;

  public static final int abc_list_longpressed_holo = 0x7f08002e;

  public static final int abc_list_pressed_holo_dark = 0x7f08002f;

  public static final int abc_list_pressed_holo_light = 0x7f080030;

  public static final int abc_list_selector_background_transition_holo_dark = 0x7f080031;

  public static final int abc_list_selector_background_transition_holo_light = 0x7f080032;

  public static final int abc_list_selector_disabled_holo_dark = 0x7f080033;

  public static final int abc_list_selector_disabled_holo_light = 0x7f080034;

  public static final int abc_list_selector_holo_dark = 0x7f080035;

  public static final int abc_list_selector_holo_light = 0x7f080036;

  public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f080037;

  public static final int abc_popup_background_mtrl_mult = 0x7f080038;

  public static final int abc_ratingbar_indicator_material = 0x7f080039;

  public static final int abc_ratingbar_material = 0x7f08003a;

  public static final int abc_ratingbar_small_material = 0x7f08003b;

  public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f08003c;

  /**
   * The _000 and _005 suffixes here give 0x7f08003d and 0x7f08003e, one apart. The values are
   * spaced by position in the sorted list, not by the digits inside the names.
   */
  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f08003d;

  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f08003e;

  public static final int abc_scrubber_primary_mtrl_alpha = 0x7f08003f;

  public static final int abc_scrubber_track_mtrl_alpha = 0x7f080040;

  public static final int abc_seekbar_thumb_material = 0x7f080041;

  public static final int abc_seekbar_tick_mark_material = 0x7f080042;

  public static final int abc_seekbar_track_material = 0x7f080043;

  public static final int abc_spinner_mtrl_am_alpha = 0x7f080044;

  public static final int abc_spinner_textfield_background_material = 0x7f080045;

  public static final int abc_star_black_48dp = 0x7f080046;

  public static final int abc_star_half_black_48dp = 0x7f080047;

  public static final int abc_switch_thumb_material = 0x7f080048;

  public static final int abc_switch_track_mtrl_alpha = 0x7f080049;

  public static final int abc_tab_indicator_material = 0x7f08004a;

  public static final int abc_tab_indicator_mtrl_alpha = 0x7f08004b;

  public static final int abc_text_cursor_material = 0x7f08004c;

  public static final int abc_text_select_handle_left_mtrl = 0x7f08004d;

  public static final int abc_text_select_handle_middle_mtrl = 0x7f08004e;

  public static final int abc_text_select_handle_right_mtrl = 0x7f08004f;

  public static final int abc_textfield_activated_mtrl_alpha = 0x7f080050;

  public static final int abc_textfield_default_mtrl_alpha = 0x7f080051;

  public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f080052;

  public static final int abc_textfield_search_default_mtrl_alpha = 0x7f080053;

  public static final int abc_textfield_search_material = 0x7f080054;

  /**
   * Last field of the abc_ run. The next field takes 0x7f080056, so no other field falls inside
   * the abc_ range 0x07 to 0x55.
   */
  public static final int abc_vector_test = 0x7f080055;

  /**
   * The name is spelled acount, and that spelling is part of its identity. Code that finds fields
   * by name through reflection, for example Class.getField, finds this entry only under exactly
   * these letters.
   */
  public static final int acount_newsdetail_comment = 0x7f080056;

  public static final int ad_divider_horizontal = 0x7f080057;

  public static final int ad_lable = 0x7f080058;

  public static final int ad_skip = 0x7f080059;

  public static final int ad_skip_press = 0x7f08005a;

  /**
   * The three admob_close_button fields run 0x7f08005b, 0x5c, 0x5d. Each name extends the prefix
   * with a different word, and the string order of those words fixes which of the three comes
   * first.
   */
  public static final int admob_close_button_black_circle_white_cross = 0x7f08005b;

  public static final int admob_close_button_white_circle_black_cross = 0x7f08005c;

  public static final int admob_close_button_white_cross = 0x7f08005d;

  /**
   * Sixteen ads_ fields start here at 0x7f08005e and end at ads_video_right_arrow with 0x7f08006d.
   * 0x6d - 0x5e = 15, so the run is contiguous.
   */
  public static final int ads_btn_dialog_left = 0x7f08005e;

  public static final int ads_btn_dialog_right = 0x7f08005f;

  public static final int ads_common_dialog_bg = 0x7f080060;

  public static final int ads_dialog_bg = 0x7f080061;

  public static final int ads_icon_close = 0x7f080062;

  public static final int ads_icon_sound_close = 0x7f080063;

  public static final int ads_icon_sound_open = 0x7f080064;

  public static final int ads_shape_rectangle_blue = 0x7f080065;

  public static final int ads_shape_rectangle_translucent = 0x7f080066;

  public static final int ads_special_text_bg = 0x7f080067;

  /**
   * The plain name gets 0x7f080068 and the bg2 form right below gets 0x7f080069, because a string
   * that is a prefix of another sorts before it.
   */
  public static final int ads_splash_label_bg = 0x7f080068;

  public static final int ads_splash_label_bg2 = 0x7f080069;

  public static final int ads_splash_skip_bg = 0x7f08006a;

  public static final int ads_video_pause = 0x7f08006b;

  public static final int ads_video_play = 0x7f08006c;

  public static final int ads_video_right_arrow = 0x7f08006d;

  /**
   * The same prefix rule orders this run: agree (0x7f08006e) comes before agree_dark (0x6f), which
   * comes before agree_grey (0x70), because the longer names only add characters after the shared
   * "agree".
   */
  public static final int agree = 0x7f08006e;

  public static final int agree_dark = 0x7f08006f;

  public static final int agree_grey = 0x7f080070;

  /**
   * The album_ pair holds 0x7f080071 and 0x7f080072. The next field jumps to 0x74, so the value
   * just after this pair belongs to no field in this table.
   */
  public static final int album_bg = 0x7f080071;

  public static final int album_num_bg = 0x7f080072;

  /**
   * The step from 0x7f080072 above to 0x7f080074 here skips 0x7f080073. Adding one to a known ID
   * therefore does not always land on another field in this class.
   */
  public static final int app_dark_progress = 0x7f080074;

  public static final int arrow_down = 0x7f080075;

  public static final int arrow_down_alum = 0x7f080076;

  public static final int arrow_up = 0x7f080077;

  public static final int at = 0x7f080078;

  /**
   * 0x7f080079 lies between the field above and this one, and no field holds it. The password pair
   * is 0x7a and 0x7b.
   */
  public static final int avd_hide_password = 0x7f08007a;

  public static final int avd_show_password = 0x7f08007b;

  /**
   * Ten ayp_ fields run from 0x7f08007c to 0x7f080085. 0x85 - 0x7c = 9, so the ten values are back
   * to back.
   */
  public static final int ayp_background_item_selected = 0x7f08007c;

  public static final int ayp_drop_shadow_bottom = 0x7f08007d;

  public static final int ayp_drop_shadow_top = 0x7f08007e;

  public static final int ayp_ic_fullscreen_24dp = 0x7f08007f;

  public static final int ayp_ic_fullscreen_exit_24dp = 0x7f080080;

  public static final int ayp_ic_menu_24dp = 0x7f080081;

  public static final int ayp_ic_pause_36dp = 0x7f080082;

  public static final int ayp_ic_play_36dp = 0x7f080083;

  public static final int ayp_ic_youtube_24dp = 0x7f080084;

  public static final int ayp_shape_rounded_corners = 0x7f080085;

  /**
   * After the ayp_ run ends at 0x85, this entry takes 0x7f080087, so 0x7f080086 belongs to no
   * field here.
   */
  public static final int back_btn_white = 0x7f080087;

  public static final int back_chat_room_normal = 0x7f080088;

  public static final int back_chat_room_pressed = 0x7f080089;

  public static final int back_personal_normal = 0x7f08008a;

  public static final int back_personal_pressed = 0x7f08008b;

  public static final int background_login_btn = 0x7f08008c;

  /**
   * The battery_ suffixes sort as text, not as numbers: 10 (0x7f08008d), 100 (0x8e), 20 (0x8f), 50
   * (0x90), 80 (0x91). Taking 0x8d as the base and stepping once to reach the 20 level gives 0x8e,
   * which is battery_100. A level-to-ID mapping has to name each field.
   */
  public static final int battery_10 = 0x7f08008d;

  /**
   * "100" sorts right after "10" and before "20" because after the shared '1' the next character
   * '0' (0x30) is smaller than the first character '2' (0x32) of "20".
   */
  public static final int battery_100 = 0x7f08008e;

  public static final int battery_20 = 0x7f08008f;

  public static final int battery_50 = 0x7f080090;

  public static final int battery_80 = 0x7f080091;

  /**
   * The two word-suffixed battery entries, charging at 0x7f080092 and full at 0x93, follow the
   * digit-suffixed ones because letters sort after digits.
   */
  public static final int battery_charging = 0x7f080092;

  public static final int battery_full = 0x7f080093;

  /**
   * The jump from 0x7f080093 above to 0x7f08009d skips nine values, 0x94 through 0x9c.
   */
  public static final int battle_post_icon = 0x7f08009d;

  /**
   * 0x7f0800a1 follows 0x9d, leaving 0x9e, 0x9f and 0xa0 held by no field. The name starts bg_80,
   * and digits sort before letters, so it opens the bg_ run.
   */
  public static final int bg_80black_radius3dp = 0x7f0800a1;

  public static final int bg_accept_message = 0x7f0800a2;

  public static final int bg_ad_splash = 0x7f0800a3;

  public static final int bg_ads_black_radius_12 = 0x7f0800a4;

  public static final int bg_ads_icon_inner_oval = 0x7f0800a5;

  public static final int bg_ads_icon_inner_rect = 0x7f0800a6;

  public static final int bg_ads_mark = 0x7f0800a7;

  /**
   * 0x7f0800a9 follows 0xa7, skipping 0xa8.
   */
  public static final int bg_bg3_12 = 0x7f0800a9;

  public static final int bg_black_btn = 0x7f0800aa;

  public static final int bg_black_radius2dp = 0x7f0800ab;

  public static final int bg_change_clarity_checked = 0x7f0800ac;

  public static final int bg_change_clarity_normal = 0x7f0800ad;

  public static final int bg_chat_living_hot = 0x7f0800ae;

  public static final int bg_circle_2_blue = 0x7f0800af;

  /**
   * From 0x7f0800af above to 0xb5 here, five values, 0xb0 through 0xb4, belong to no field.
   */
  public static final int bg_comment_edit = 0x7f0800b5;

  public static final int bg_countdown = 0x7f0800b7;

  public static final int bg_custom_15 = 0x7f0800b8;

  public static final int bg_dialog_team_follow = 0x7f0800b9;

  public static final int bg_dialog_team_self = 0x7f0800ba;

  public static final int bg_f6f7f8_circle_9 = 0x7f0800be;

  public static final int bg_green_radius2dp = 0x7f0800c1;

  public static final int bg_green_stroke = 0x7f0800c2;

  public static final int bg_green_stroke_radius1dp = 0x7f0800c3;

  public static final int bg_guide_news_detail = 0x7f0800c4;

  /**
   * 0x7f0800cf comes after 0xc4, so ten values, 0xc5 to 0xce, are skipped.
   */
  public static final int bg_match_chat_professor = 0x7f0800cf;

  public static final int bg_match_detail_tab = 0x7f0800d0;

  public static final int bg_my_message = 0x7f0800d2;

  /**
   * The step from 0x7f0800d2 to 0x7f0800f1 skips thirty values, 0xd3 through 0xf0. The numeric
   * distance between two fields gives no count of how many fields lie between them.
   */
  public static final int bg_player_heatmap = 0x7f0800f1;

  public static final int bg_player_info_header = 0x7f0800f2;

  public static final int bg_purple_radius2dp = 0x7f0800f5;

  public static final int bg_purple_stroke_radius1dp = 0x7f0800f6;

  /**
   * Four bg_radio_ bases, center, end, single and start, each have a pressed form at one more.
   * Worked values: center 0xf7 and 0xf8, end 0xf9 and 0xfa, single 0xfb and 0xfc, start 0xfd and
   * 0xfe. The pairing comes from sort order, not from any rule stated in the code.
   */
  public static final int bg_radio_center = 0x7f0800f7;

  public static final int bg_radio_center_pressed = 0x7f0800f8;

  public static final int bg_radio_end = 0x7f0800f9;

  public static final int bg_radio_end_pressed = 0x7f0800fa;

  public static final int bg_radio_single = 0x7f0800fb;

  public static final int bg_radio_single_pressed = 0x7f0800fc;

  public static final int bg_radio_start = 0x7f0800fd;

  public static final int bg_radio_start_pressed = 0x7f0800fe;

  public static final int bg_radius_4 = 0x7f0800ff;

  /**
   * 0x7f080103 follows 0xff, so 0x100, 0x101 and 0x102 are not in this table.
   */
  public static final int bg_retry = 0x7f080103;

  public static final int bg_right_center = 0x7f080104;

  public static final int bg_right_feedback = 0x7f080105;

  public static final int bg_right_header = 0x7f080106;

  public static final int bg_right_setting = 0x7f080107;

  public static final int bg_right_unlogin = 0x7f080108;

  /**
   * 0x7f08010c follows 0x108, skipping 0x109 through 0x10b.
   */
  public static final int bg_sidebar_tip = 0x7f08010c;

  public static final int bg_splash = 0x7f08010d;

  public static final int bg_splash_dark = 0x7f08010e;

  /**
   * From 0x10e to 0x119, ten values, 0x10f to 0x118, belong to no field.
   */
  public static final int bg_system_message = 0x7f080119;

  public static final int bg_threadinfo_head_view_empyt_pic = 0x7f080120;

  public static final int bg_video_top_cover = 0x7f080121;

  /**
   * The name is spelled whit, not white. It sorts before the bg_white_ fields because '_' (0x5f)
   * is smaller than 'e' (0x65).
   */
  public static final int bg_whit_radius2dp = 0x7f080123;

  public static final int bg_white_button = 0x7f080124;

  public static final int bg_white_circle_4 = 0x7f080126;

  /**
   * radius3dp at 0x128 comes before radius_4 at 0x129 because '3' (0x33) is smaller than '_'
   * (0x5f).
   */
  public static final int bg_white_radius3dp = 0x7f080128;

  public static final int bg_white_radius_4 = 0x7f080129;

  public static final int bg_white_stroke = 0x7f08012a;

  /**
   * This entry is 0x7f08012b, while the matching small_ name further down is 0x7f080581. The two
   * are far apart because the order depends on the first letter.
   */
  public static final int big_worldcup = 0x7f08012b;

  public static final int blue_btn = 0x7f08012c;

  public static final int blue_circle = 0x7f08012d;

  public static final int blue_stroke_btn = 0x7f08012e;

  public static final int blue_stroke_checked_btn = 0x7f08012f;

  /**
   * 0x7f080132 comes after 0x12f, so 0x130 and 0x131 are skipped.
   */
  public static final int btn = 0x7f080132;

  public static final int btn_bg_common_dialog = 0x7f080133;

  public static final int btn_bg_telegram_dialog = 0x7f080134;

  public static final int btn_bg_what_app_dialog = 0x7f080135;

  /**
   * The btn_blue_ run is enabled 0x136, nomal 0x137, pressed 0x139, stroke_nomal 0x13a,
   * stroke_pressed 0x13b, pressed2 0x13c. 0x138 lies between nomal and pressed and belongs to no
   * field here.
   */
  public static final int btn_blue_enabled = 0x7f080136;

  public static final int btn_blue_nomal = 0x7f080137;

  public static final int btn_blue_pressed = 0x7f080139;

  public static final int btn_blue_stroke_nomal = 0x7f08013a;

  public static final int btn_blue_stroke_pressed = 0x7f08013b;

  /**
   * pressed2 comes after the stroke pair because "stroke" (s, 0x73) sorts after "pressed" (p,
   * 0x70), and the "2" only extends the stroke_pressed name.
   */
  public static final int btn_blue_stroke_pressed2 = 0x7f08013c;

  /**
   * Four checkbox fields, checked 0x13d, checked_to_unchecked 0x13e, unchecked 0x13f and
   * unchecked_to_checked 0x140, are consecutive. Each longer name sorts right after its shorter
   * prefix.
   */
  public static final int btn_checkbox_checked_mtrl = 0x7f08013d;

  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f08013e;

  public static final int btn_checkbox_unchecked_mtrl = 0x7f08013f;

  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f080140;

  /**
   * 0x7f080143 follows 0x140, skipping 0x141 and 0x142.
   */
  public static final int btn_comment_normal = 0x7f080143;

  public static final int btn_dialog_left = 0x7f080145;

  public static final int btn_dialog_one = 0x7f080146;

  public static final int btn_dialog_right = 0x7f080147;

  /**
   * The gif pair is 0x148 and 0x149. As elsewhere, the base name sorts before the suffixed form.
   */
  public static final int btn_gif = 0x7f080148;

  public static final int btn_gif_small = 0x7f080149;

  public static final int btn_google_sign = 0x7f08014a;

  public static final int btn_grey_normal = 0x7f08014b;

  public static final int btn_like_normal = 0x7f08014c;

  /**
   * The login trio is base 0x14d, disable 0x14e and press 0x14f, ordered by the first letters b, d
   * and p.
   */
  public static final int btn_login_base = 0x7f08014d;

  public static final int btn_login_disable = 0x7f08014e;

  public static final int btn_login_press = 0x7f08014f;

  /**
   * The menu trio is 0x150 for the base, 0x151 for normal and 0x152 for pressed.
   */
  public static final int btn_menu = 0x7f080150;

  public static final int btn_menu_normal = 0x7f080151;

  public static final int btn_menu_pressed = 0x7f080152;

  /**
   * This field is spelled nomal, and its value 0x7f080154 leaves 0x153 held by no field.
   */
  public static final int btn_nomal = 0x7f080154;

  public static final int btn_notification_setting = 0x7f080155;

  public static final int btn_pic_save = 0x7f080156;

  public static final int btn_play_gif = 0x7f080157;

  /**
   * 0x7f080159 follows 0x157, skipping 0x158.
   */
  public static final int btn_pressed = 0x7f080159;

  /**
   * The btn_radio_ block, 0x15a to 0x15d, repeats the checkbox layout: off, off_to_on, on,
   * on_to_off, one value apart.
   */
  public static final int btn_radio_off_mtrl = 0x7f08015a;

  public static final int btn_radio_off_to_on_mtrl_animation = 0x7f08015b;

  public static final int btn_radio_on_mtrl = 0x7f08015c;

  public static final int btn_radio_on_to_off_mtrl_animation = 0x7f08015d;

  public static final int btn_upload_img_normal = 0x7f08015f;

  /**
   * The white-stroke group is nomal 0x163, pressed 0x164, transparent_nomal 0x165 and
   * transparent_pressed 0x166, because 'n' < 'p' < 't'.
   */
  public static final int btn_white_stroke_nomal = 0x7f080163;

  public static final int btn_white_stroke_pressed = 0x7f080164;

  public static final int btn_white_stroke_transparent_nomal = 0x7f080165;

  public static final int btn_white_stroke_transparent_pressed = 0x7f080166;

  public static final int bubble = 0x7f080167;

  /**
   * The button_01_ trio, disabled, normal and pressed, holds 0x168 to 0x16a.
   */
  public static final int button_01_disabled = 0x7f080168;

  public static final int button_01_normal = 0x7f080169;

  public static final int button_01_pressed = 0x7f08016a;

  public static final int button_green_shape = 0x7f08016b;

  public static final int camera = 0x7f08016c;

  public static final int chat_coterie_item_time_bg = 0x7f08016d;

  public static final int chat_graphic_image_bg = 0x7f08016e;

  public static final int chat_item_time_bg = 0x7f08016f;

  public static final int chat_live_person_bg = 0x7f080170;

  public static final int chat_msg_send_failed = 0x7f080171;

  /**
   * The chat_other trio is btn 0x172, normal 0x173 and pressed 0x174.
   */
  public static final int chat_other_btn = 0x7f080172;

  public static final int chat_other_normal = 0x7f080173;

  public static final int chat_other_pressed = 0x7f080174;

  public static final int chat_room_back_btn = 0x7f080175;

  /**
   * The clock suffixes sort as text, so clock_1 is 0x7f080176 and clock_10 is 0x177, directly
   * after it. For n from 2 to 9, clock_n equals 0x176 + n: n=5 gives 0x17b, which matches the
   * clock_5 line.
   */
  public static final int chat_room_clock_1 = 0x7f080176;

  /**
   * Here a naive base + (n - 1) pattern fails. For n=2 it gives 0x177, which is this clock_10
   * entry, not clock_2 at 0x178.
   */
  public static final int chat_room_clock_10 = 0x7f080177;

  public static final int chat_room_clock_2 = 0x7f080178;

  public static final int chat_room_clock_3 = 0x7f080179;

  public static final int chat_room_clock_4 = 0x7f08017a;

  public static final int chat_room_clock_5 = 0x7f08017b;

  public static final int chat_room_clock_6 = 0x7f08017c;

  public static final int chat_room_clock_7 = 0x7f08017d;

  public static final int chat_room_clock_8 = 0x7f08017e;

  public static final int chat_room_clock_9 = 0x7f08017f;

  /**
   * The anim entry, 0x7f080180, comes after every clock digit because 'a' sorts above all digits.
   */
  public static final int chat_room_clock_anim = 0x7f080180;

  /**
   * The chat_vN_other_btn values follow 0x17f + N for N from 2 to 5: N=2 gives 0x181 and N=5 gives
   * 0x184.
   */
  public static final int chat_v2_other_btn = 0x7f080181;

  public static final int chat_v3_other_btn = 0x7f080182;

  public static final int chat_v4_other_btn = 0x7f080183;

  public static final int chat_v5_other_btn = 0x7f080184;

  /**
   * chat_v_btn, at 0x185, comes after the numbered chat_vN fields because '_' (0x5f) sorts above
   * any digit.
   */
  public static final int chat_v_btn = 0x7f080185;

  public static final int chat_v_normal = 0x7f080186;

  public static final int chat_v_pressed = 0x7f080187;

  /**
   * The check trio is disable 0x188, select 0x189 and unselect 0x18a.
   */
  public static final int check_disable = 0x7f080188;

  public static final int check_select = 0x7f080189;

  public static final int check_unselect = 0x7f08018a;

  public static final int checkbox_style = 0x7f08018b;

  public static final int close_video = 0x7f08018c;

  public static final int collect_empty = 0x7f08018d;

  /**
   * Twenty-three com_ fields run from 0x7f08018e to 0x7f0801a4. 0x1a4 - 0x18e = 22, so the run is
   * contiguous.
   */
  public static final int com_facebook_auth_dialog_background = 0x7f08018e;

  public static final int com_facebook_auth_dialog_cancel_background = 0x7f08018f;

  public static final int com_facebook_auth_dialog_header_background = 0x7f080190;

  public static final int com_facebook_button_background = 0x7f080191;

  public static final int com_facebook_button_icon = 0x7f080192;

  public static final int com_facebook_button_like_background = 0x7f080193;

  public static final int com_facebook_button_like_icon_selected = 0x7f080194;

  public static final int com_facebook_button_send_background = 0x7f080195;

  public static final int com_facebook_button_send_icon_blue = 0x7f080196;

  public static final int com_facebook_button_send_icon_white = 0x7f080197;

  public static final int com_facebook_close = 0x7f080198;

  public static final int com_facebook_favicon_blue = 0x7f080199;

  public static final int com_facebook_profile_picture_blank_portrait = 0x7f08019a;

  public static final int com_facebook_profile_picture_blank_square = 0x7f08019b;

  public static final int com_facebook_send_button_icon = 0x7f08019c;

  public static final int com_facebook_tooltip_black_background = 0x7f08019d;

  public static final int com_facebook_tooltip_black_bottomnub = 0x7f08019e;

  public static final int com_facebook_tooltip_black_topnub = 0x7f08019f;

  public static final int com_facebook_tooltip_black_xout = 0x7f0801a0;

  public static final int com_facebook_tooltip_blue_background = 0x7f0801a1;

  public static final int com_facebook_tooltip_blue_bottomnub = 0x7f0801a2;

  public static final int com_facebook_tooltip_blue_topnub = 0x7f0801a3;

  public static final int com_facebook_tooltip_blue_xout = 0x7f0801a4;

  /**
   * 0x7f0801a6 follows 0x1a4, skipping 0x1a5.
   */
  public static final int comment_edit_bg = 0x7f0801a6;

  public static final int comment_edit_icon = 0x7f0801a7;

  public static final int comment_head = 0x7f0801a8;

  public static final int comment_user_head = 0x7f0801a9;

  public static final int commentreply = 0x7f0801aa;

  public static final int comments = 0x7f0801ab;

  public static final int comments_share = 0x7f0801ac;

  /**
   * 0x7f0801ae follows 0x1ac, skipping 0x1ad.
   */
  public static final int common_btn_background = 0x7f0801ae;

  public static final int common_dialog_bg = 0x7f0801af;

  /**
   * 0x7f0801b1 follows 0x1af, skipping 0x1b0.
   */
  public static final int common_dialog_bg_corners7 = 0x7f0801b1;

  public static final int common_full_open_on_phone = 0x7f0801b2;

  /**
   * Eighteen fields run from here at 0x1b3 down to 0x1c4. 0x1c4 - 0x1b3 = 17, so no value in
   * between is missing a field.
   */
  public static final int common_google_signin_btn_icon_dark = 0x7f0801b3;

  public static final int common_google_signin_btn_icon_dark_focused = 0x7f0801b4;

  public static final int common_google_signin_btn_icon_dark_normal = 0x7f0801b5;

  public static final int common_google_signin_btn_icon_dark_normal_background = 0x7f0801b6;

  public static final int common_google_signin_btn_icon_disabled = 0x7f0801b7;

  public static final int common_google_signin_btn_icon_light = 0x7f0801b8;

  public static final int common_google_signin_btn_icon_light_focused = 0x7f0801b9;

  public static final int common_google_signin_btn_icon_light_normal = 0x7f0801ba;

  public static final int common_google_signin_btn_icon_light_normal_background = 0x7f0801bb;

  public static final int common_google_signin_btn_text_dark = 0x7f0801bc;

  public static final int common_google_signin_btn_text_dark_focused = 0x7f0801bd;

  public static final int common_google_signin_btn_text_dark_normal = 0x7f0801be;

  public static final int common_google_signin_btn_text_dark_normal_background = 0x7f0801bf;

  public static final int common_google_signin_btn_text_disabled = 0x7f0801c0;

  public static final int common_google_signin_btn_text_light = 0x7f0801c1;

  public static final int common_google_signin_btn_text_light_focused = 0x7f0801c2;

  public static final int common_google_signin_btn_text_light_normal = 0x7f0801c3;

  public static final int common_google_signin_btn_text_light_normal_background = 0x7f0801c4;

  /**
   * countdown is 0x1c5 and cover_bottom_desc is 0x1c6. The next field, cursor_shape, jumps to
   * 0x1cb, so 0x1c7 to 0x1ca are skipped.
   */
  public static final int countdown = 0x7f0801c5;

  public static final int cover_bottom_desc = 0x7f0801c6;

  public static final int cursor_shape = 0x7f0801cb;

  public static final int custom_standings_item_bg = 0x7f0801cc;

  public static final int custom_standings_item_selected_bg = 0x7f0801cd;

  /**
   * The tab indicator group is base 0x1ce, divider 0x1cf and selected 0x1d0.
   */
  public static final int custom_tab_indicator = 0x7f0801ce;

  public static final int custom_tab_indicator_divider = 0x7f0801cf;

  public static final int custom_tab_indicator_selected = 0x7f0801d0;

  public static final int custom_tabpage_sub_text = 0x7f0801d1;

  public static final int custom_tabpage_text = 0x7f0801d2;

  public static final int data_shadow = 0x7f0801d3;

  public static final int default_player_logo = 0x7f0801d4;

  /**
   * The delete trio runs 0x1d5, 0x1d6, 0x1d7, with the plain name first.
   */
  public static final int delete = 0x7f0801d5;

  public static final int delete_offline = 0x7f0801d6;

  public static final int delete_unable = 0x7f0801d7;

  /**
   * Six design_ fields are consecutive, from 0x1d8 to 0x1dd.
   */
  public static final int design_bottom_navigation_item_background = 0x7f0801d8;

  public static final int design_fab_background = 0x7f0801d9;

  public static final int design_ic_visibility = 0x7f0801da;

  public static final int design_ic_visibility_off = 0x7f0801db;

  public static final int design_password_eye = 0x7f0801dc;

  public static final int design_snackbar_background = 0x7f0801dd;

  public static final int dialog_close_icon = 0x7f0801de;

  public static final int direction_left = 0x7f0801df;

  public static final int direction_right = 0x7f0801e0;

  public static final int divider_horizontal = 0x7f0801e1;

  /**
   * This name breaks the alphabetical order: it sits between divider_horizontal and down, but its
   * value 0x7f0801e2 still fits the rising value sequence. The file order and the value order
   * agree, while the name order does not.
   */
  public static final int ralvador_name = 0x7f0801e2;

  public static final int ralvador_name_ball = 0x7f0801e3;

  /**
   * down comes after the two 0x1e2 and 0x1e3 fields, at 0x1e4, with no value skipped.
   */
  public static final int down = 0x7f0801e4;

  public static final int down_arrow = 0x7f0801e5;

  public static final int download_button_bg = 0x7f0801e6;

  public static final int download_dialog_bg = 0x7f0801e7;

  public static final int edittext_corse = 0x7f0801e8;

  public static final int empty_bg = 0x7f0801e9;

  /**
   * The empty_ico pair is 0x1ea and 0x1eb.
   */
  public static final int empty_ico = 0x7f0801ea;

  public static final int empty_ico_small = 0x7f0801eb;

  public static final int expression_selector = 0x7f0801ec;

  public static final int facebook = 0x7f0801ed;

  /**
   * The fake_ trio runs from 0x1ee to 0x1f0.
   */
  public static final int fake_back = 0x7f0801ee;

  public static final int fake_finish = 0x7f0801ef;

  public static final int fake_refresh = 0x7f0801f0;

  /**
   * Five fav_ fields are consecutive, from 0x1f1 to 0x1f5.
   */
  public static final int fav_collect = 0x7f0801f1;

  public static final int fav_collect_white = 0x7f0801f2;

  public static final int fav_collected = 0x7f0801f3;

  public static final int fav_delete = 0x7f0801f4;

  public static final int fav_white_btn = 0x7f0801f5;

  public static final int favourite_button_drawable = 0x7f0801f6;

  public static final int favourite_button_drawable_nomal = 0x7f0801f7;

  public static final int favourite_button_drawable_press = 0x7f0801f8;

  /**
   * Seven feed_ fields run from 0x1f9 to 0x1ff. 0x1ff - 0x1f9 = 6, so there are no holes.
   */
  public static final int feed_arrow_down = 0x7f0801f9;

  public static final int feed_arrow_up = 0x7f0801fa;

  public static final int feed_delete = 0x7f0801fb;

  public static final int feed_empty_top = 0x7f0801fc;

  public static final int feed_fav = 0x7f0801fd;

  public static final int feed_guide_follow = 0x7f0801fe;

  public static final int feed_shadow = 0x7f0801ff;

  public static final int fire = 0x7f080200;

  public static final int friend_thumbnail = 0x7f080201;

  public static final int gallery_bg = 0x7f080202;

  public static final int gif_comment = 0x7f080203;

  public static final int gif_player_play = 0x7f080204;

  public static final int goal = 0x7f080205;

  public static final int goal_team = 0x7f080206;

  public static final int google = 0x7f080207;

  public static final int googleg_disabled_color_18 = 0x7f080208;

  public static final int googleg_standard_color_18 = 0x7f080209;

  /**
   * The green_btn pair is 1dp at 0x20a and 2dp at 0x20b, ordered by the digit.
   */
  public static final int green_btn_radius1dp = 0x7f08020a;

  public static final int green_btn_radius2dp = 0x7f08020b;

  public static final int group_thumbnail = 0x7f08020c;

  public static final int half_transparent = 0x7f08020d;

  public static final int header_return_btn_style = 0x7f08020e;

  public static final int ic_action_attent = 0x7f08020f;

  public static final int ic_calendar_black_24dp = 0x7f080210;

  /**
   * Six ic_call_ fields run from 0x211 to 0x216. Each _low form comes right after its base.
   */
  public static final int ic_call_answer = 0x7f080211;

  public static final int ic_call_answer_low = 0x7f080212;

  public static final int ic_call_answer_video = 0x7f080213;

  public static final int ic_call_answer_video_low = 0x7f080214;

  public static final int ic_call_decline = 0x7f080215;

  public static final int ic_call_decline_low = 0x7f080216;

  public static final int ic_clear_black_24dp = 0x7f080217;

  public static final int ic_edit_black_24dp = 0x7f080218;

  public static final int ic_keyboard_arrow_left_black_24dp = 0x7f080219;

  public static final int ic_keyboard_arrow_right_black_24dp = 0x7f08021a;

  /**
   * 0x7f08021b is followed by 0x21e, so 0x21c and 0x21d belong to no field.
   */
  public static final int ic_launcher = 0x7f08021b;

  public static final int ic_menu_arrow_down_black_24dp = 0x7f08021e;

  public static final int ic_menu_arrow_up_black_24dp = 0x7f08021f;

  /**
   * Four ic_mtrl_ fields hold 0x220 to 0x223.
   */
  public static final int ic_mtrl_checked_circle = 0x7f080220;

  public static final int ic_mtrl_chip_checked_black = 0x7f080221;

  public static final int ic_mtrl_chip_checked_circle = 0x7f080222;

  public static final int ic_mtrl_chip_close_circle = 0x7f080223;

  public static final int ic_notification_small = 0x7f080224;

  /**
   * The two names use the spelling palyer. They hold 0x225 and 0x226, and their order comes from
   * that exact spelling.
   */
  public static final int ic_palyer_brightness = 0x7f080225;

  public static final int ic_palyer_volume = 0x7f080226;

  public static final int ic_rating_star_border = 0x7f080227;

  public static final int ic_rating_star_solid = 0x7f080228;

  /**
   * icon_ad_close (0x229) sorts before icon_ads_close (0x22a) because '_' (0x5f) is smaller than
   * 's' (0x73).
   */
  public static final int icon_ad_close = 0x7f080229;

  public static final int icon_ads_close = 0x7f08022a;

  public static final int icon_ads_pop_close = 0x7f08022b;

  public static final int icon_ads_refresh = 0x7f08022c;

  public static final int icon_agree_feed = 0x7f08022d;

  public static final int icon_agree_grey_feed = 0x7f08022e;

  /**
   * 0x7f080230 follows 0x22e, skipping 0x22f.
   */
  public static final int icon_arrow_down_bitmap = 0x7f080230;

  public static final int icon_arrow_full_down = 0x7f080231;

  /**
   * Four arrow fields are left_disable 0x232, left_normal 0x233, right_disable 0x234 and
   * right_normal 0x235.
   */
  public static final int icon_arrow_left_disable = 0x7f080232;

  public static final int icon_arrow_left_normal = 0x7f080233;

  public static final int icon_arrow_right_disable = 0x7f080234;

  public static final int icon_arrow_right_normal = 0x7f080235;

  public static final int icon_bar = 0x7f080237;

  public static final int icon_camera = 0x7f080238;

  public static final int icon_chat_num = 0x7f08023b;

  public static final int icon_circle_selected = 0x7f08023d;

  public static final int icon_circle_un_selected = 0x7f08023e;

  public static final int icon_close_grey = 0x7f08023f;

  public static final int icon_collapse = 0x7f080240;

  public static final int icon_dqd_player_score = 0x7f080242;

  public static final int icon_expand = 0x7f080245;

  public static final int icon_expression = 0x7f080246;

  public static final int icon_faq = 0x7f080247;

  public static final int icon_feed_video_full = 0x7f080248;

  public static final int icon_feedback_add = 0x7f080249;

  public static final int icon_female_red = 0x7f08024a;

  /**
   * The icon_free group is base 0x24b, trial 0x24c, three suffixed trial forms 0x24d to 0x24f, and
   * vip 0x250.
   */
  public static final int icon_free = 0x7f08024b;

  public static final int icon_free_trial = 0x7f08024c;

  public static final int icon_free_trial_jp = 0x7f08024d;

  public static final int icon_free_trial_ko = 0x7f08024e;

  public static final int icon_free_trial_tw = 0x7f08024f;

  public static final int icon_free_vip = 0x7f080250;

  public static final int icon_gender_female = 0x7f080251;

  public static final int icon_gender_male = 0x7f080252;

  /**
   * The gif trio is play 0x253, playing 0x254 and playing_big 0x255.
   */
  public static final int icon_gif_play = 0x7f080253;

  public static final int icon_gif_playing = 0x7f080254;

  public static final int icon_gif_playing_big = 0x7f080255;

  public static final int icon_goods_comment_nothing = 0x7f080257;

  public static final int icon_guide_match_subscribe = 0x7f080259;

  public static final int icon_guide_news_detail = 0x7f08025a;

  public static final int icon_guide_subscribe_match_empty = 0x7f08025b;

  public static final int icon_gv_delete = 0x7f08025c;

  public static final int icon_hot_comment = 0x7f08025d;

  public static final int icon_image_download = 0x7f08025e;

  public static final int icon_invite_code = 0x7f08025f;

  public static final int icon_keyboard = 0x7f080260;

  public static final int icon_language_selected = 0x7f080261;

  public static final int icon_latest_comment = 0x7f080262;

  public static final int icon_living_host = 0x7f080263;

  public static final int icon_lottery_pay_count_down = 0x7f080264;

  public static final int icon_male_blue = 0x7f080267;

  public static final int icon_mall_search = 0x7f080268;

  public static final int icon_match_close = 0x7f080269;

  public static final int icon_match_location = 0x7f08026b;

  public static final int icon_match_p_default = 0x7f08026d;

  public static final int icon_match_umpire = 0x7f08026e;

  public static final int icon_menu_coin = 0x7f08026f;

  public static final int icon_menu_money = 0x7f080270;

  public static final int icon_menu_popup_close = 0x7f080271;

  /**
   * 0x7f080275 follows 0x271, skipping 0x272 to 0x274.
   */
  public static final int icon_nation_logo_holder = 0x7f080275;

  public static final int icon_navigation_red_circle = 0x7f080276;

  public static final int icon_net_check = 0x7f080277;

  /**
   * 0x7f08027f follows 0x277, so seven values, 0x278 to 0x27e, are skipped.
   */
  public static final int icon_news_dark_comment_arrow = 0x7f08027f;

  public static final int icon_news_expression = 0x7f080280;

  public static final int icon_news_expression_keyboard = 0x7f080281;

  public static final int icon_news_match_comment_arrow = 0x7f080284;

  public static final int icon_news_match_double_lottery_arrow = 0x7f080285;

  public static final int icon_news_match_lottery_arrow = 0x7f080288;

  /**
   * 0x7f080290 follows 0x288, skipping seven values, 0x289 to 0x28f.
   */
  public static final int icon_notification_close = 0x7f080290;

  public static final int icon_notification_setting_top = 0x7f080291;

  /**
   * 0x7f08029f follows 0x291, a jump over thirteen values, 0x292 to 0x29e.
   */
  public static final int icon_player_score_arrow_right = 0x7f08029f;

  /**
   * 0x7f0802a6 follows 0x29f, leaving six values, 0x2a0 to 0x2a5, held by no field.
   */
  public static final int icon_remove_ad_vip_rightmenu = 0x7f0802a6;

  public static final int icon_reward_red = 0x7f0802a8;

  public static final int icon_search = 0x7f0802a9;

  public static final int icon_search_clear = 0x7f0802aa;

  public static final int icon_send_image = 0x7f0802ac;

  /**
   * Seven icon_share_ fields are consecutive, from 0x2ae to 0x2b4, each one above the last.
   */
  public static final int icon_share_facebook = 0x7f0802ae;

  public static final int icon_share_google = 0x7f0802af;

  public static final int icon_share_top_white = 0x7f0802b0;

  public static final int icon_share_twitter = 0x7f0802b1;

  public static final int icon_share_wechat = 0x7f0802b2;

  public static final int icon_share_wechat_small = 0x7f0802b3;

  public static final int icon_share_whatsapp = 0x7f0802b4;

  public static final int icon_slogan = 0x7f0802b6;

  public static final int icon_soc = 0x7f0802b7;

  public static final int icon_sort_selected = 0x7f0802b8;

  public static final int icon_sort_unselected = 0x7f0802b9;

  public static final int icon_standings_down = 0x7f0802ba;

  /**
   * The star pair is dark 0x2bd and light 0x2be. The next field, small_five at 0x2c2, leaves 0x2bf
   * to 0x2c1 unused.
   */
  public static final int icon_star_dark = 0x7f0802bd;

  public static final int icon_star_light = 0x7f0802be;

  /**
   * The star counts are spelled as words and sort as text: five 0x2c2, four 0x2c3, one 0x2c4,
   * three 0x2c5, two 0x2c6. Computing three stars as 0x2c2 + 2 gives 0x2c4, which is the one-star
   * entry.
   */
  public static final int icon_star_small_five = 0x7f0802c2;

  public static final int icon_star_small_four = 0x7f0802c3;

  public static final int icon_star_small_one = 0x7f0802c4;

  public static final int icon_star_small_three = 0x7f0802c5;

  public static final int icon_star_small_two = 0x7f0802c6;

  /**
   * 0x7f0802ca follows 0x2c6, skipping 0x2c7, 0x2c8 and 0x2c9.
   */
  public static final int icon_submit_invite_code_ok = 0x7f0802ca;

  public static final int icon_sun_comment_chat_pic = 0x7f0802cc;

  public static final int icon_switch_dark = 0x7f0802cd;

  public static final int icon_switch_language = 0x7f0802ce;

  public static final int icon_team_coach_expand = 0x7f0802cf;

  public static final int icon_team_favorite_close = 0x7f0802d0;

  public static final int icon_telegram = 0x7f0802d2;

  public static final int icon_thread_video_play = 0x7f0802d4;

  public static final int icon_title_reorder = 0x7f0802d6;

  public static final int icon_title_right_telegram = 0x7f0802d7;

  /**
   * 0x7f0802df follows 0x2d7, a jump over seven values, 0x2d8 to 0x2de.
   */
  public static final int icon_upload_log = 0x7f0802df;

  public static final int icon_video = 0x7f0802e0;

  public static final int icon_video_playing = 0x7f0802e2;

  public static final int icon_video_pressed = 0x7f0802e3;

  /**
   * 0x7f0802e6 follows 0x2e3, skipping 0x2e4 and 0x2e5.
   */
  public static final int icon_vip_loading = 0x7f0802e6;

  public static final int icon_wallet_coins = 0x7f0802e7;

  public static final int icon_wallet_gifts = 0x7f0802e8;

  public static final int icon_whats_up = 0x7f0802e9;

  public static final int icon_whistle = 0x7f0802ea;

  /**
   * From 0x2ea to 0x2f7, twelve values, 0x2eb to 0x2f6, belong to no field.
   */
  public static final int image_gallery_back = 0x7f0802f7;

  public static final int img_back_btn_bg2 = 0x7f0802f8;

  public static final int img_x = 0x7f0802f9;

  public static final int imuxuan = 0x7f0802fa;

  public static final int indicator_focus = 0x7f0802fb;

  public static final int indicator_normal = 0x7f0802fc;

  public static final int instagram = 0x7f0802fd;

  /**
   * 0x7f080300 follows 0x2fd, skipping 0x2fe and 0x2ff.
   */
  public static final int item_match_event_circle = 0x7f080300;

  public static final int item_menu_module_bg = 0x7f080301;

  public static final int item_navigation_bg = 0x7f080302;

  /**
   * 0x7f08030a follows 0x302, so seven values, 0x303 to 0x309, are skipped.
   */
  public static final int item_selected_folder = 0x7f08030a;

  public static final int item_selected_pic = 0x7f08030b;

  public static final int item_selector_blue_bg = 0x7f08030c;

  /**
   * Four fields run from 0x30d to 0x310 with no holes.
   */
  public static final int jpush_ic_richpush_actionbar_back = 0x7f08030d;

  public static final int jpush_ic_richpush_actionbar_divider = 0x7f08030e;

  public static final int jpush_richpush_btn_selector = 0x7f08030f;

  public static final int jpush_richpush_progressbar = 0x7f080310;

  /**
   * The lib_ run spans 0x314 to 0x3c7, that is 180 values, and holds 177 fields. The three values
   * without a field are 0x32d, 0x32e and 0x3a9.
   */
  public static final int lib_avatar_hold_image_circle = 0x7f080314;

  public static final int lib_bg_chat_other_normal = 0x7f080315;

  public static final int lib_bg_chat_other_pressed = 0x7f080316;

  public static final int lib_bg_chat_self_normal = 0x7f080317;

  public static final int lib_bg_chat_self_pressed = 0x7f080318;

  public static final int lib_bg_comment = 0x7f080319;

  /**
   * The data tab fields pair up as normal then pressed: center 0x31a and 0x31b, left 0x31c and
   * 0x31d, right 0x31e and 0x31f.
   */
  public static final int lib_bg_data_tab_center_normal = 0x7f08031a;

  public static final int lib_bg_data_tab_center_pressed = 0x7f08031b;

  public static final int lib_bg_data_tab_left_normal = 0x7f08031c;

  public static final int lib_bg_data_tab_left_pressed = 0x7f08031d;

  public static final int lib_bg_data_tab_right_normal = 0x7f08031e;

  public static final int lib_bg_data_tab_right_pressed = 0x7f08031f;

  public static final int lib_bg_head_shadow = 0x7f080320;

  public static final int lib_bg_match_videos_playing = 0x7f080321;

  public static final int lib_bg_news_bottom_comment = 0x7f080322;

  public static final int lib_bg_news_title_comment_normal = 0x7f080323;

  public static final int lib_bg_news_title_comment_press = 0x7f080324;

  public static final int lib_bg_personal_head_shadow = 0x7f080325;

  /**
   * The playground quartet is down 0x326, downxiao 0x327, up 0x328 and upxiao 0x329. Each extended
   * name follows its shorter form.
   */
  public static final int lib_bg_playground_down = 0x7f080326;

  public static final int lib_bg_playground_downxiao = 0x7f080327;

  public static final int lib_bg_playground_up = 0x7f080328;

  public static final int lib_bg_playground_upxiao = 0x7f080329;

  public static final int lib_btn_splash_ads_skip = 0x7f08032a;

  public static final int lib_btn_title_comments_normal = 0x7f08032b;

  public static final int lib_btn_title_comments_pressed = 0x7f08032c;

  /**
   * 0x7f08032f follows 0x32c, leaving 0x32d and 0x32e held by no field.
   */
  public static final int lib_icon_back_white = 0x7f08032f;

  public static final int lib_icon_browser_break = 0x7f080330;

  public static final int lib_icon_collect = 0x7f080331;

  public static final int lib_icon_collect_feed_news_normal = 0x7f080332;

  public static final int lib_icon_collected_feed_news = 0x7f080333;

  public static final int lib_icon_default_normal_picture = 0x7f080334;

  public static final int lib_icon_default_user_head = 0x7f080335;

  /**
   * Like the earlier ralvador entries, this name breaks the alphabetical order: it sits between
   * default_user_head at 0x335 and empty_agree at 0x337, and its value 0x336 still fits the rising
   * order.
   */
  public static final int lib_icon_ralvador_logo = 0x7f080336;

  public static final int lib_icon_empty_agree = 0x7f080337;

  public static final int lib_icon_empty_at = 0x7f080338;

  public static final int lib_icon_empty_comment = 0x7f080339;

  public static final int lib_icon_empty_my = 0x7f08033a;

  public static final int lib_icon_feedback = 0x7f08033b;

  public static final int lib_icon_match_collect_normal = 0x7f08033c;

  public static final int lib_icon_match_collected = 0x7f08033d;

  public static final int lib_icon_match_detail_collect_normal = 0x7f08033e;

  public static final int lib_icon_match_detail_collected = 0x7f08033f;

  public static final int lib_icon_match_video = 0x7f080340;

  public static final int lib_icon_msg = 0x7f080341;

  public static final int lib_icon_mymessage = 0x7f080342;

  public static final int lib_icon_mynotify = 0x7f080343;

  public static final int lib_icon_order = 0x7f080344;

  public static final int lib_icon_report_normal = 0x7f080345;

  public static final int lib_icon_report_selected = 0x7f080346;

  public static final int lib_icon_search = 0x7f080347;

  public static final int lib_icon_setting = 0x7f080348;

  public static final int lib_icon_share = 0x7f080349;

  public static final int lib_icon_share_by_news_bottom = 0x7f08034a;

  public static final int lib_icon_share_immersive = 0x7f08034b;

  public static final int lib_icon_share_top = 0x7f08034c;

  public static final int lib_icon_splash_logo = 0x7f08034d;

  /**
   * The tab fields alternate normal and selected, so lib_icon_tabN_normal = 0x34e + 2(N - 1). N=3
   * gives 0x352, which matches, and the selected form is always one more.
   */
  public static final int lib_icon_tab1_normal = 0x7f08034e;

  public static final int lib_icon_tab1_selected = 0x7f08034f;

  public static final int lib_icon_tab2_normal = 0x7f080350;

  public static final int lib_icon_tab2_selected = 0x7f080351;

  public static final int lib_icon_tab3_normal = 0x7f080352;

  public static final int lib_icon_tab3_selected = 0x7f080353;

  public static final int lib_icon_tab4_normal = 0x7f080354;

  public static final int lib_icon_tab4_selected = 0x7f080355;

  public static final int lib_icon_team_info_collect_normal = 0x7f080356;

  public static final int lib_icon_team_info_collected = 0x7f080357;

  public static final int lib_icon_title_arrow = 0x7f080358;

  public static final int lib_icon_title_back = 0x7f080359;

  public static final int lib_icon_title_back_immersive = 0x7f08035a;

  public static final int lib_icon_title_logo = 0x7f08035b;

  public static final int lib_icon_title_web_break = 0x7f08035c;

  public static final int lib_icon_title_web_break_immersive = 0x7f08035d;

  public static final int lib_icon_user_empty = 0x7f08035e;

  public static final int lib_icon_user_right = 0x7f08035f;

  public static final int lib_icon_video = 0x7f080360;

  public static final int lib_icon_video_living = 0x7f080361;

  public static final int lib_icon_video_playing = 0x7f080362;

  public static final int lib_mark_gif = 0x7f080363;

  public static final int lib_mark_play_gif = 0x7f080364;

  public static final int lib_mark_play_video = 0x7f080365;

  public static final int lib_progressbar = 0x7f080366;

  /**
   * The pk progressbar group runs base 0x367, count 0x368, fail 0x369, fail_count 0x36a,
   * fail_revolve 0x36b, revolve 0x36c. The word order sets the sequence.
   */
  public static final int lib_progressbar_pk = 0x7f080367;

  public static final int lib_progressbar_pk_count = 0x7f080368;

  public static final int lib_progressbar_pk_fail = 0x7f080369;

  public static final int lib_progressbar_pk_fail_count = 0x7f08036a;

  public static final int lib_progressbar_pk_fail_revolve = 0x7f08036b;

  public static final int lib_progressbar_pk_revolve = 0x7f08036c;

  public static final int lib_progressbar_strength_title_winner_a = 0x7f08036d;

  public static final int lib_progressbar_strength_title_winner_b = 0x7f08036e;

  public static final int lib_red_circle = 0x7f08036f;

  public static final int lib_return_btn = 0x7f080370;

  public static final int lib_search_tag_bg = 0x7f080371;

  public static final int lib_selector_album_folder = 0x7f080372;

  public static final int lib_selector_album_folder_bg = 0x7f080373;

  public static final int lib_selector_bottom_tab_font = 0x7f080374;

  /**
   * The btn1 to btn8 selectors do not keep a fixed stride. btn1 and btn2 take two values each
   * (0x375 to 0x378), btn3 takes four (0x379 to 0x37c), btn4 and btn5 take two, and btn6, btn7 and
   * btn8 take one each (0x381 to 0x383).
   */
  public static final int lib_selector_btn1_bg = 0x7f080375;

  public static final int lib_selector_btn1_font = 0x7f080376;

  public static final int lib_selector_btn2_bg = 0x7f080377;

  public static final int lib_selector_btn2_font = 0x7f080378;

  public static final int lib_selector_btn3_bg = 0x7f080379;

  public static final int lib_selector_btn3_bg2 = 0x7f08037a;

  public static final int lib_selector_btn3_bg3 = 0x7f08037b;

  public static final int lib_selector_btn3_font = 0x7f08037c;

  public static final int lib_selector_btn4_bg = 0x7f08037d;

  public static final int lib_selector_btn4_font = 0x7f08037e;

  public static final int lib_selector_btn5_bg = 0x7f08037f;

  public static final int lib_selector_btn5_font = 0x7f080380;

  public static final int lib_selector_btn6_bg = 0x7f080381;

  public static final int lib_selector_btn7_bg = 0x7f080382;

  public static final int lib_selector_btn8_bg = 0x7f080383;

  public static final int lib_selector_chat_other_btn = 0x7f080384;

  public static final int lib_selector_chat_self_btn = 0x7f080385;

  public static final int lib_selector_collect_feed_news = 0x7f080386;

  public static final int lib_selector_data_tab_center = 0x7f080387;

  public static final int lib_selector_data_tab_left = 0x7f080388;

  public static final int lib_selector_data_tab_right = 0x7f080389;

  public static final int lib_selector_follow_bg = 0x7f08038a;

  public static final int lib_selector_follow_font = 0x7f08038b;

  public static final int lib_selector_follow_no_icon_bg = 0x7f08038c;

  public static final int lib_selector_follow_no_icon_font = 0x7f08038d;

  public static final int lib_selector_font_tab_count = 0x7f08038e;

  public static final int lib_selector_font_tab_name = 0x7f08038f;

  /**
   * The home tab buttons follow 0x38f + N: N=1 gives 0x390 and N=4 gives 0x393.
   */
  public static final int lib_selector_home_tab1_btn = 0x7f080390;

  public static final int lib_selector_home_tab2_btn = 0x7f080391;

  public static final int lib_selector_home_tab3_btn = 0x7f080392;

  public static final int lib_selector_home_tab4_btn = 0x7f080393;

  public static final int lib_selector_info_mark_bg = 0x7f080394;

  public static final int lib_selector_item1_bg = 0x7f080395;

  public static final int lib_selector_item2_bg = 0x7f080396;

  public static final int lib_selector_item3_bg = 0x7f080397;

  public static final int lib_selector_item_bg = 0x7f080398;

  public static final int lib_selector_item_bg2 = 0x7f080399;

  public static final int lib_selector_item_bg9 = 0x7f08039a;

  public static final int lib_selector_item_bg_corner = 0x7f08039b;

  public static final int lib_selector_listview_item_bg = 0x7f08039c;

  public static final int lib_selector_listview_item_standngs_bg = 0x7f08039d;

  public static final int lib_selector_mail_title_right_tab = 0x7f08039e;

  public static final int lib_selector_match_collect = 0x7f08039f;

  public static final int lib_selector_match_detail_collect = 0x7f0803a0;

  public static final int lib_selector_money_view_font = 0x7f0803a1;

  public static final int lib_selector_msg_item_bg = 0x7f0803a2;

  public static final int lib_selector_news_item_desc_font = 0x7f0803a3;

  public static final int lib_selector_news_item_font = 0x7f0803a4;

  public static final int lib_selector_news_title_comment = 0x7f0803a5;

  public static final int lib_selector_news_title_comment_immersive = 0x7f0803a6;

  public static final int lib_selector_report_selector = 0x7f0803a7;

  public static final int lib_selector_schedule_collection = 0x7f0803a8;

  /**
   * 0x7f0803aa follows 0x3a8, so 0x3a9 is the single hole in the later part of the lib_ run.
   */
  public static final int lib_selector_sliding_setting = 0x7f0803aa;

  public static final int lib_selector_standings = 0x7f0803ab;

  public static final int lib_selector_standings_title_font = 0x7f0803ac;

  public static final int lib_selector_subnews_item_font = 0x7f0803ad;

  /**
   * The font suffixes are single digits, so numeric and string order agree here, and
   * lib_selector_text_fontN = 0x3ad + N: N=9 gives 0x3b6.
   */
  public static final int lib_selector_text_font1 = 0x7f0803ae;

  public static final int lib_selector_text_font2 = 0x7f0803af;

  public static final int lib_selector_text_font3 = 0x7f0803b0;

  public static final int lib_selector_text_font4 = 0x7f0803b1;

  public static final int lib_selector_text_font5 = 0x7f0803b2;

  public static final int lib_selector_text_font6 = 0x7f0803b3;

  public static final int lib_selector_text_font7 = 0x7f0803b4;

  public static final int lib_selector_text_font8 = 0x7f0803b5;

  public static final int lib_selector_text_font9 = 0x7f0803b6;

  public static final int lib_selector_title_back_bg = 0x7f0803b7;

  public static final int lib_selector_title_back_src = 0x7f0803b8;

  public static final int lib_selector_title_back_src_immersive = 0x7f0803b9;

  public static final int lib_selector_title_comments = 0x7f0803ba;

  public static final int lib_shape_bg_bottom_comment = 0x7f0803bb;

  public static final int lib_shape_bg_corner = 0x7f0803bc;

  public static final int lib_shape_bg_grey_corner = 0x7f0803bd;

  public static final int lib_shape_btn_match_video = 0x7f0803be;

  public static final int lib_shape_btn_standings = 0x7f0803bf;

  public static final int lib_shape_btn_standings_press = 0x7f0803c0;

  public static final int lib_shape_comment = 0x7f0803c1;

  public static final int lib_shape_match_detail_score = 0x7f0803c2;

  public static final int lib_shape_match_videos_bg = 0x7f0803c3;

  public static final int lib_shape_match_videos_playing_bg = 0x7f0803c4;

  public static final int lib_shape_score_red_card2 = 0x7f0803c5;

  public static final int lib_shape_score_yellow_card2 = 0x7f0803c6;

  /**
   * The lib_ run ends here at 0x7f0803c7. The next field is 0x3ca, so 0x3c8 and 0x3c9 belong to no
   * field.
   */
  public static final int lib_toast_bg = 0x7f0803c7;

  public static final int line = 0x7f0803ca;

  /**
   * The list checkbox group is base 0x3cb, normal 0x3cc, normal_dark 0x3cd and selected 0x3ce.
   */
  public static final int list_checkbox_img = 0x7f0803cb;

  public static final int list_checkbox_img_normal = 0x7f0803cc;

  public static final int list_checkbox_img_normal_dark = 0x7f0803cd;

  public static final int list_checkbox_img_selected = 0x7f0803ce;

  public static final int list_complex_selector_background = 0x7f0803cf;

  public static final int list_selector_background = 0x7f0803d0;

  public static final int live_line = 0x7f0803d1;

  public static final int live_video_bg = 0x7f0803d2;

  public static final int live_video_item_selected = 0x7f0803d3;

  public static final int live_video_web_toast_close = 0x7f0803d4;

  public static final int load_failed = 0x7f0803d5;

  public static final int load_failed_retry = 0x7f0803d6;

  /**
   * The loading trio runs dark 0x3d7, footer 0x3d8, light 0x3d9.
   */
  public static final int loading_dark = 0x7f0803d7;

  public static final int loading_footer = 0x7f0803d8;

  public static final int loading_light = 0x7f0803d9;

  public static final int location = 0x7f0803da;

  /**
   * Six login_ fields are consecutive, from 0x3db to 0x3e0.
   */
  public static final int login_bg = 0x7f0803db;

  public static final int login_btn = 0x7f0803dc;

  public static final int login_btn_normal_bg = 0x7f0803dd;

  public static final int login_btn_pressed_bg = 0x7f0803de;

  public static final int login_btn_unenable = 0x7f0803df;

  public static final int login_edittext_cursor = 0x7f0803e0;

  public static final int long_pic = 0x7f0803e1;

  public static final int lottery_bring_goods_bg = 0x7f0803e2;

  public static final int lottery_goods_arrow_icon = 0x7f0803e3;

  /**
   * 0x7f0803e5 follows 0x3e3, skipping 0x3e4.
   */
  public static final int lottery_pay_count_down_bg = 0x7f0803e5;

  public static final int main_comments = 0x7f0803e6;

  public static final int main_tab_item_bg = 0x7f0803e7;

  public static final int mark_change_head = 0x7f0803e8;

  public static final int mark_gif = 0x7f0803e9;

  /**
   * The match_ tabs pair as normal then selected: chat 0x3ec and 0x3ed, commentary 0x3ee and
   * 0x3ef. 0x3f0 is skipped before focus at 0x3f1, so pairs after it start on odd offsets.
   */
  public static final int match_chat_normal = 0x7f0803ec;

  public static final int match_chat_selected = 0x7f0803ed;

  public static final int match_commentary_normal = 0x7f0803ee;

  public static final int match_commentary_selected = 0x7f0803ef;

  public static final int match_focus = 0x7f0803f1;

  public static final int match_lineup_normal = 0x7f0803f2;

  public static final int match_lineup_selected = 0x7f0803f3;

  public static final int match_lottery_normal = 0x7f0803f4;

  public static final int match_lottery_selected = 0x7f0803f5;

  public static final int match_match_normal = 0x7f0803f6;

  public static final int match_match_selected = 0x7f0803f7;

  public static final int match_odds_normal = 0x7f0803f8;

  public static final int match_odds_selected = 0x7f0803f9;

  public static final int match_professor_normal = 0x7f0803fa;

  public static final int match_professor_selected = 0x7f0803fb;

  public static final int match_refresh = 0x7f0803fc;

  public static final int match_score_bg = 0x7f0803fd;

  public static final int match_unfocus = 0x7f0803fe;

  public static final int match_unfocus_white = 0x7f0803ff;

  /**
   * This field is 0x7f0804a0, and the one above is 0x3ff, so 160 values, 0x400 to 0x49f, belong to
   * no field here. This is the largest hole in the table.
   */
  public static final int menu_collect = 0x7f0804a0;

  public static final int menu_earnmoney = 0x7f0804a1;

  public static final int menu_module_item_bg = 0x7f0804a2;

  public static final int menu_module_mark = 0x7f0804a3;

  public static final int menu_notification = 0x7f0804a4;

  public static final int message_pic_bg = 0x7f0804a5;

  public static final int message_unread_bg = 0x7f0804a6;

  public static final int module_close = 0x7f0804a7;

  /**
   * Nine mtrl_ fields run from 0x4a8 to 0x4b0.
   */
  public static final int mtrl_dialog_background = 0x7f0804a8;

  public static final int mtrl_dropdown_arrow = 0x7f0804a9;

  public static final int mtrl_ic_arrow_drop_down = 0x7f0804aa;

  public static final int mtrl_ic_arrow_drop_up = 0x7f0804ab;

  public static final int mtrl_ic_cancel = 0x7f0804ac;

  public static final int mtrl_ic_error = 0x7f0804ad;

  public static final int mtrl_popupmenu_background = 0x7f0804ae;

  public static final int mtrl_popupmenu_background_dark = 0x7f0804af;

  public static final int mtrl_tabs_default_indicator = 0x7f0804b0;

  public static final int navigation_empty_icon = 0x7f0804b1;

  public static final int new_external_content_bg = 0x7f0804b2;

  public static final int news_gif_arrow = 0x7f0804b3;

  public static final int news_highlight = 0x7f0804b4;

  public static final int news_match_highlight = 0x7f0804b5;

  public static final int news_match_live = 0x7f0804b6;

  public static final int news_match_replay = 0x7f0804b7;

  public static final int news_player_score_hot = 0x7f0804b8;

  public static final int news_player_score_hot_bg = 0x7f0804b9;

  public static final int news_top_draw_bg = 0x7f0804bc;

  /**
   * news_ fields come before newsdetail_ because '_' (0x5f) sorts below 'd' (0x64). The value
   * 0x4be leaves 0x4bd without a field.
   */
  public static final int newsdetail_comment = 0x7f0804be;

  public static final int no_network = 0x7f0804c0;

  public static final int no_network_4_battle = 0x7f0804c1;

  public static final int no_system_notify = 0x7f0804c2;

  /**
   * Eleven notification-area fields run from 0x4c3 to 0x4cd with no holes.
   */
  public static final int notification_action_background = 0x7f0804c3;

  public static final int notification_bg = 0x7f0804c4;

  public static final int notification_bg_low = 0x7f0804c5;

  public static final int notification_bg_low_normal = 0x7f0804c6;

  public static final int notification_bg_low_pressed = 0x7f0804c7;

  public static final int notification_bg_normal = 0x7f0804c8;

  public static final int notification_bg_normal_pressed = 0x7f0804c9;

  public static final int notification_icon_background = 0x7f0804ca;

  public static final int notification_template_icon_bg = 0x7f0804cb;

  public static final int notification_template_icon_low_bg = 0x7f0804cc;

  public static final int notification_tile_bg = 0x7f0804cd;

  public static final int notify_panel_notification_icon_bg = 0x7f0804ce;

  public static final int offline = 0x7f0804cf;

  public static final int offline_dialog_background = 0x7f0804d0;

  public static final int offline_dialog_default_icon_42dp = 0x7f0804d1;

  public static final int offline_download = 0x7f0804d2;

  public static final int offline_empty = 0x7f0804d3;

  public static final int offline_tips = 0x7f0804d4;

  /**
   * 0x7f0804d6 follows 0x4d4, skipping 0x4d5.
   */
  public static final int online_count = 0x7f0804d6;

  public static final int pb_change = 0x7f0804d7;

  public static final int persnal_back_btn = 0x7f0804d8;

  public static final int personal_bg = 0x7f0804d9;

  public static final int personal_user_not_exist = 0x7f0804da;

  public static final int pic_empty = 0x7f0804db;

  public static final int pic_load_failed = 0x7f0804dc;

  public static final int pictures_selected = 0x7f0804dd;

  public static final int pictures_unselected = 0x7f0804de;

  public static final int placeholder_mall_secondary = 0x7f0804df;

  public static final int player_data_hide = 0x7f0804e0;

  public static final int player_data_open = 0x7f0804e1;

  public static final int player_default_head = 0x7f0804e2;

  public static final int player_score_cancel = 0x7f0804e3;

  public static final int player_title_bg = 0x7f0804e4;

  /**
   * This playground quartet, 0x4e5 to 0x4e8, repeats the order of the lib_bg_playground_ quartet
   * at 0x326 to 0x329.
   */
  public static final int playground_down = 0x7f0804e5;

  public static final int playground_downxiao = 0x7f0804e6;

  public static final int playground_up = 0x7f0804e7;

  public static final int playground_upxiao = 0x7f0804e8;

  public static final int pop_back = 0x7f0804e9;

  public static final int progressbar_evaluate8 = 0x7f0804ec;

  public static final int quick_view = 0x7f0804f1;

  public static final int quick_view_source = 0x7f0804f2;

  /**
   * 0x7f080512 follows 0x4f2, a jump over thirty-one values, 0x4f3 to 0x511.
   */
  public static final int rankseasonarrow = 0x7f080512;

  public static final int rating_star_normal_comment = 0x7f080513;

  public static final int rating_star_select_comment = 0x7f080514;

  /**
   * 0x7f080518 follows 0x514, skipping 0x515, 0x516 and 0x517.
   */
  public static final int re_comment_bg = 0x7f080518;

  public static final int re_comment_nomal = 0x7f080519;

  public static final int re_comment_selected = 0x7f08051a;

  public static final int red_card = 0x7f08051b;

  public static final int red_circle = 0x7f08051c;

  public static final int register_btn_normal_bg = 0x7f08051d;

  public static final int register_btn_pressed_bg = 0x7f08051e;

  public static final int register_error = 0x7f08051f;

  public static final int register_suc = 0x7f080520;

  public static final int relate_module_light_arrow = 0x7f080522;

  public static final int reply_comment_rating_skip = 0x7f080523;

  public static final int reply_empty = 0x7f080524;

  /**
   * The return button trio is style 0x527, style3 0x528 and style_white 0x529, because '3' sorts
   * before '_'. 0x525 and 0x526 have no field.
   */
  public static final int return_btn_style = 0x7f080527;

  public static final int return_btn_style3 = 0x7f080528;

  public static final int return_btn_style_white = 0x7f080529;

  public static final int right_team_guide = 0x7f08052a;

  public static final int score_tab_guide = 0x7f08052b;

  public static final int score_tab_guide_text = 0x7f08052c;

  public static final int scrollbar_vertical_thumb = 0x7f08052d;

  public static final int scrollbar_vertical_track = 0x7f08052e;

  public static final int search = 0x7f08052f;

  public static final int second_yellow = 0x7f080530;

  public static final int select_avatar_item_circle_bg1 = 0x7f080531;

  public static final int select_avatar_item_circle_nomal_bg = 0x7f080532;

  public static final int select_avatar_item_circle_selected_bg = 0x7f080533;

  public static final int select_change_clarity = 0x7f080534;

  public static final int select_mark = 0x7f080535;

  public static final int selector_ad_skip = 0x7f080538;

  public static final int selector_comment = 0x7f080539;

  public static final int selector_data_round_type_item_bg = 0x7f08053a;

  public static final int selector_data_round_type_item_text = 0x7f08053b;

  public static final int selector_login_register = 0x7f08053c;

  /**
   * Nine main-tab selectors run from 0x53d to 0x545, ordered by the word after selector_main_tab_.
   */
  public static final int selector_main_tab_bg_normal = 0x7f08053d;

  public static final int selector_main_tab_bg_selecter = 0x7f08053e;

  public static final int selector_main_tab_feed = 0x7f08053f;

  public static final int selector_main_tab_match = 0x7f080540;

  public static final int selector_main_tab_me = 0x7f080541;

  public static final int selector_main_tab_news = 0x7f080542;

  public static final int selector_main_tab_stat = 0x7f080543;

  public static final int selector_main_tab_tips = 0x7f080544;

  public static final int selector_main_tab_video = 0x7f080545;

  public static final int selector_matchlist_item_bg = 0x7f080546;

  public static final int selector_news_gif_gallery = 0x7f080547;

  public static final int selector_newsdetail_comment_icon = 0x7f080548;

  public static final int selector_oval_btn_normal = 0x7f080549;

  public static final int selector_oval_btn_selected = 0x7f08054a;

  public static final int selector_sharecancel_button_drawable = 0x7f08054b;

  public static final int selector_tab_font = 0x7f08054c;

  public static final int selector_tab_item_bg_end = 0x7f08054d;

  public static final int selector_tab_item_bg_first = 0x7f08054e;

  public static final int selector_titleview_bg = 0x7f08054f;

  public static final int selector_user_item_bg = 0x7f080550;

  public static final int shadow_bottom = 0x7f080551;

  public static final int shadow_left = 0x7f080552;

  public static final int shadow_right = 0x7f080553;

  /**
   * 0x7f080555 follows 0x553, skipping 0x554.
   */
  public static final int shape_bg_ads_skip = 0x7f080555;

  public static final int shape_bg_ads_skip_light = 0x7f080556;

  public static final int shape_circle_red = 0x7f080557;

  public static final int shape_comment_bg = 0x7f080558;

  public static final int shape_feed_follow_now = 0x7f08055a;

  public static final int shape_feed_guide_cicle = 0x7f08055b;

  public static final int shape_feed_guide_text = 0x7f08055c;

  public static final int shape_feed_modify = 0x7f08055d;

  public static final int shape_match_list_tips = 0x7f08055e;

  public static final int shape_menu_login_bg = 0x7f08055f;

  public static final int shape_module_close_bg = 0x7f080560;

  public static final int shape_network_notgood = 0x7f080561;

  public static final int shape_news_match_live_bg = 0x7f080562;

  public static final int shape_news_match_live_bg2 = 0x7f080563;

  public static final int shape_news_match_live_bg3 = 0x7f080564;

  public static final int shape_news_match_live_bg4 = 0x7f080565;

  public static final int shape_news_match_status_bg = 0x7f080566;

  public static final int shape_player_score_bg = 0x7f080568;

  /**
   * 0x7f08056c follows 0x568, skipping 0x569 to 0x56b.
   */
  public static final int shape_red_badge = 0x7f08056c;

  public static final int shape_red_point = 0x7f08056d;

  public static final int shape_sharecancel_button_drawable_nomal = 0x7f08056e;

  public static final int shape_show_detail_bg = 0x7f08056f;

  public static final int shape_textlive_bg = 0x7f080570;

  /**
   * From 0x570 to 0x57b, ten values, 0x571 to 0x57a, belong to no field.
   */
  public static final int shape_video_player_continue = 0x7f08057b;

  public static final int shape_widget_empty_icon = 0x7f08057c;

  public static final int share_button = 0x7f08057d;

  public static final int share_friend = 0x7f08057e;

  public static final int share_system = 0x7f08057f;

  public static final int slide_btn_color = 0x7f080580;

  public static final int small_worldcup = 0x7f080581;

  public static final int sort_down = 0x7f080582;

  public static final int sort_up = 0x7f080583;

  public static final int splash_ad_lable = 0x7f080584;

  public static final int subscription_add = 0x7f080586;

  public static final int subscription_item_circle_bg = 0x7f080587;

  public static final int subscription_item_circle_bg1 = 0x7f080588;

  public static final int subscription_item_circle_nomal_bg = 0x7f080589;

  public static final int subscription_item_circle_selected_bg = 0x7f08058a;

  public static final int subscription_tab_bg = 0x7f08058b;

  public static final int subscription_tab_bg1 = 0x7f08058c;

  public static final int subscription_tab_nomal_bg = 0x7f08058d;

  public static final int substitution = 0x7f08058e;

  /**
   * 0x7f0805bf follows 0x58e, so forty-eight values are skipped. tab1 through tab3 alternate
   * normal and selected, as 0x5bf + 2(N - 1) for the normal form.
   */
  public static final int tab1_normal = 0x7f0805bf;

  public static final int tab1_selected = 0x7f0805c0;

  public static final int tab2_normal = 0x7f0805c1;

  public static final int tab2_selected = 0x7f0805c2;

  public static final int tab3_normal = 0x7f0805c3;

  public static final int tab3_selected = 0x7f0805c4;

  /**
   * The tab3_vi pair, 0x5c5 and 0x5c6, falls where the stride predicts tab4_normal: 0x5bf + 2*3 =
   * 0x5c5. The actual tab4_normal is 0x5c7, so the formula stops holding from tab4 on.
   */
  public static final int tab3_vi_normal = 0x7f0805c5;

  public static final int tab3_vi_selected = 0x7f0805c6;

  public static final int tab4_normal = 0x7f0805c7;

  public static final int tab4_selected = 0x7f0805c8;

  public static final int tab5_normal = 0x7f0805c9;

  public static final int tab5_selected = 0x7f0805ca;

  public static final int tab_background = 0x7f0805cb;

  public static final int tab_bottom_shadow = 0x7f0805cc;

  public static final int tab_center_normal = 0x7f0805cd;

  public static final int tab_center_selected = 0x7f0805ce;

  /**
   * tab_end_btn is 0x5cf and tab_first_btn is 0x5d2, skipping 0x5d0 and 0x5d1. tab_middle_btn at
   * 0x5d5 skips 0x5d3 and 0x5d4.
   */
  public static final int tab_end_btn = 0x7f0805cf;

  public static final int tab_first_btn = 0x7f0805d2;

  public static final int tab_middle_btn = 0x7f0805d5;

  public static final int tab_single_btn = 0x7f0805d6;

  public static final int tab_single_normal_bg = 0x7f0805d7;

  public static final int tab_single_pressed_bg = 0x7f0805d8;

  public static final int target_item_selector = 0x7f0805d9;

  public static final int team_default_logo = 0x7f0805db;

  public static final int team_icon_null = 0x7f0805dd;

  public static final int team_icon_shadow = 0x7f0805de;

  public static final int team_player_line_divider = 0x7f0805df;

  public static final int teamguide_item_circle_nomal_bg = 0x7f0805e0;

  public static final int teamguide_item_circle_selected_bg = 0x7f0805e1;

  public static final int telegram = 0x7f0805e2;

  public static final int telegram_logo = 0x7f0805e3;

  public static final int telegram_logo_large = 0x7f0805e4;

  public static final int test_custom_background = 0x7f0805e5;

  public static final int test_level_drawable = 0x7f0805e6;

  public static final int text_blue_gray = 0x7f0805e7;

  public static final int text_blue_white = 0x7f0805e8;

  public static final int text_gray_blue = 0x7f0805e9;

  public static final int text_gray_blue1 = 0x7f0805ea;

  public static final int text_live_arrow = 0x7f0805eb;

  /**
   * 0x7f0805f4 follows 0x5eb, skipping eight values, 0x5ec to 0x5f3.
   */
  public static final int text_white_blue = 0x7f0805f4;

  public static final int thread_list_drawable = 0x7f0805f6;

  public static final int thread_list_drawable2 = 0x7f0805f7;

  public static final int thread_list_translate = 0x7f0805f8;

  public static final int title_btn_bg = 0x7f0805f9;

  public static final int toast_bg = 0x7f0805fa;

  public static final int tooltip_frame_dark = 0x7f0805fb;

  public static final int tooltip_frame_light = 0x7f0805fc;

  public static final int top_title_arrow_down = 0x7f0805fd;

  public static final int top_title_arrow_up = 0x7f0805fe;

  public static final int top_toolbar_gallery_bg = 0x7f0805ff;

  public static final int tour_match_status_bg = 0x7f080600;

  public static final int tourament_guide_arrow = 0x7f080601;

  public static final int tourdetail_replay_bg = 0x7f080602;

  public static final int tournament_title_bg2 = 0x7f080603;

  public static final int touxiang = 0x7f080604;

  public static final int trans_arrow_backgroud = 0x7f080605;

  public static final int transparent = 0x7f080606;

  public static final int trophy_default = 0x7f080607;

  /**
   * 0x7f080660 follows 0x607, so eighty-eight values are skipped. tw__ sorts after trophy because
   * 'w' > 'r'.
   */
  public static final int tw__action_heart_off_default = 0x7f080660;

  public static final int tw__action_heart_on_default = 0x7f080661;

  public static final int tw__bg_media_badge = 0x7f080662;

  public static final int tw__btn_composer_tweet = 0x7f080663;

  public static final int tw__call_to_action = 0x7f080664;

  public static final int tw__composer_close = 0x7f080665;

  public static final int tw__composer_logo_blue = 0x7f080666;

  public static final int tw__composer_logo_white = 0x7f080667;

  public static final int tw__gif_badge = 0x7f080668;

  /**
   * The sixty frame fields run 0x669 to 0x6a4 with no holes. Their zero-padded suffixes make
   * string order match numeric order, so frame k is 0x7f080669 + k: k=10 gives 0x673, which
   * matches frame 00010.
   */
  public static final int tw__heart_animation_detail_60fps_00000 = 0x7f080669;

  public static final int tw__heart_animation_detail_60fps_00001 = 0x7f08066a;

  public static final int tw__heart_animation_detail_60fps_00002 = 0x7f08066b;

  public static final int tw__heart_animation_detail_60fps_00003 = 0x7f08066c;

  public static final int tw__heart_animation_detail_60fps_00004 = 0x7f08066d;

  public static final int tw__heart_animation_detail_60fps_00005 = 0x7f08066e;

  public static final int tw__heart_animation_detail_60fps_00006 = 0x7f08066f;

  public static final int tw__heart_animation_detail_60fps_00007 = 0x7f080670;

  public static final int tw__heart_animation_detail_60fps_00008 = 0x7f080671;

  public static final int tw__heart_animation_detail_60fps_00009 = 0x7f080672;

  public static final int tw__heart_animation_detail_60fps_00010 = 0x7f080673;

  public static final int tw__heart_animation_detail_60fps_00011 = 0x7f080674;

  public static final int tw__heart_animation_detail_60fps_00012 = 0x7f080675;

  public static final int tw__heart_animation_detail_60fps_00013 = 0x7f080676;

  public static final int tw__heart_animation_detail_60fps_00014 = 0x7f080677;

  public static final int tw__heart_animation_detail_60fps_00015 = 0x7f080678;

  public static final int tw__heart_animation_detail_60fps_00016 = 0x7f080679;

  public static final int tw__heart_animation_detail_60fps_00017 = 0x7f08067a;

  public static final int tw__heart_animation_detail_60fps_00018 = 0x7f08067b;

  public static final int tw__heart_animation_detail_60fps_00019 = 0x7f08067c;

  public static final int tw__heart_animation_detail_60fps_00020 = 0x7f08067d;

  public static final int tw__heart_animation_detail_60fps_00021 = 0x7f08067e;

  public static final int tw__heart_animation_detail_60fps_00022 = 0x7f08067f;

  public static final int tw__heart_animation_detail_60fps_00023 = 0x7f080680;

  public static final int tw__heart_animation_detail_60fps_00024 = 0x7f080681;

  public static final int tw__heart_animation_detail_60fps_00025 = 0x7f080682;

  public static final int tw__heart_animation_detail_60fps_00026 = 0x7f080683;

  public static final int tw__heart_animation_detail_60fps_00027 = 0x7f080684;

  public static final int tw__heart_animation_detail_60fps_00028 = 0x7f080685;

  public static final int tw__heart_animation_detail_60fps_00029 = 0x7f080686;

  public static final int tw__heart_animation_detail_60fps_00030 = 0x7f080687;

  public static final int tw__heart_animation_detail_60fps_00031 = 0x7f080688;

  public static final int tw__heart_animation_detail_60fps_00032 = 0x7f080689;

  public static final int tw__heart_animation_detail_60fps_00033 = 0x7f08068a;

  public static final int tw__heart_animation_detail_60fps_00034 = 0x7f08068b;

  public static final int tw__heart_animation_detail_60fps_00035 = 0x7f08068c;

  public static final int tw__heart_animation_detail_60fps_00036 = 0x7f08068d;

  public static final int tw__heart_animation_detail_60fps_00037 = 0x7f08068e;

  public static final int tw__heart_animation_detail_60fps_00038 = 0x7f08068f;

  public static final int tw__heart_animation_detail_60fps_00039 = 0x7f080690;

  public static final int tw__heart_animation_detail_60fps_00040 = 0x7f080691;

  public static final int tw__heart_animation_detail_60fps_00041 = 0x7f080692;

  public static final int tw__heart_animation_detail_60fps_00042 = 0x7f080693;

  public static final int tw__heart_animation_detail_60fps_00043 = 0x7f080694;

  public static final int tw__heart_animation_detail_60fps_00044 = 0x7f080695;

  public static final int tw__heart_animation_detail_60fps_00045 = 0x7f080696;

  public static final int tw__heart_animation_detail_60fps_00046 = 0x7f080697;

  public static final int tw__heart_animation_detail_60fps_00047 = 0x7f080698;

  public static final int tw__heart_animation_detail_60fps_00048 = 0x7f080699;

  public static final int tw__heart_animation_detail_60fps_00049 = 0x7f08069a;

  public static final int tw__heart_animation_detail_60fps_00050 = 0x7f08069b;

  public static final int tw__heart_animation_detail_60fps_00051 = 0x7f08069c;

  public static final int tw__heart_animation_detail_60fps_00052 = 0x7f08069d;

  public static final int tw__heart_animation_detail_60fps_00053 = 0x7f08069e;

  public static final int tw__heart_animation_detail_60fps_00054 = 0x7f08069f;

  public static final int tw__heart_animation_detail_60fps_00055 = 0x7f0806a0;

  public static final int tw__heart_animation_detail_60fps_00056 = 0x7f0806a1;

  public static final int tw__heart_animation_detail_60fps_00057 = 0x7f0806a2;

  public static final int tw__heart_animation_detail_60fps_00058 = 0x7f0806a3;

  /**
   * The last frame, 00059, is 0x6a4 = 0x669 + 59 (0x3b), which confirms sixty contiguous values.
   */
  public static final int tw__heart_animation_detail_60fps_00059 = 0x7f0806a4;

  public static final int tw__ic_gif_badge = 0x7f0806a5;

  public static final int tw__ic_inline_share = 0x7f0806a6;

  public static final int tw__ic_logo_blue = 0x7f0806a7;

  public static final int tw__ic_logo_default = 0x7f0806a8;

  public static final int tw__ic_logo_white = 0x7f0806a9;

  public static final int tw__ic_play_default = 0x7f0806aa;

  public static final int tw__ic_play_pressed = 0x7f0806ab;

  public static final int tw__ic_retweet_dark = 0x7f0806ac;

  public static final int tw__ic_retweet_light = 0x7f0806ad;

  public static final int tw__ic_seekbar_bg = 0x7f0806ae;

  public static final int tw__ic_seekbar_progress_bg = 0x7f0806af;

  public static final int tw__ic_seekbar_secondary_bg = 0x7f0806b0;

  public static final int tw__ic_tweet_photo_error_dark = 0x7f0806b1;

  public static final int tw__ic_tweet_photo_error_light = 0x7f0806b2;

  public static final int tw__ic_tweet_verified = 0x7f0806b3;

  public static final int tw__ic_video_pause = 0x7f0806b4;

  public static final int tw__ic_video_pause_pressed = 0x7f0806b5;

  public static final int tw__ic_video_play = 0x7f0806b6;

  public static final int tw__ic_video_play_pressed = 0x7f0806b7;

  public static final int tw__ic_video_replay = 0x7f0806b8;

  public static final int tw__ic_video_replay_pressed = 0x7f0806b9;

  public static final int tw__ic_vine_badge = 0x7f0806ba;

  public static final int tw__like_action = 0x7f0806bb;

  public static final int tw__login_btn = 0x7f0806bc;

  public static final int tw__login_btn_default = 0x7f0806bd;

  public static final int tw__login_btn_disabled = 0x7f0806be;

  public static final int tw__login_btn_pressed = 0x7f0806bf;

  public static final int tw__player_overlay = 0x7f0806c0;

  public static final int tw__quote_tweet_border = 0x7f0806c1;

  public static final int tw__seekbar_thumb = 0x7f0806c2;

  public static final int tw__share_action = 0x7f0806c3;

  public static final int tw__video_pause_btn = 0x7f0806c4;

  public static final int tw__video_play_btn = 0x7f0806c5;

  public static final int tw__video_replay_btn = 0x7f0806c6;

  public static final int tw__video_seekbar = 0x7f0806c7;

  public static final int tw__vine_badge = 0x7f0806c8;

  public static final int twitter = 0x7f0806c9;

  /**
   * 0x7f0806f2 follows 0x6c9, leaving forty values, 0x6ca to 0x6f1, held by no field.
   */
  public static final int un_fav_btn = 0x7f0806f2;

  public static final int unread_msg_bg = 0x7f0806f4;

  public static final int up = 0x7f0806f5;

  public static final int up_empty = 0x7f0806f6;

  public static final int user_info_button_drawable = 0x7f0806f7;

  public static final int user_info_button_drawable1 = 0x7f0806f8;

  public static final int user_info_edit_button = 0x7f0806f9;

  public static final int user_mark_big = 0x7f0806fa;

  public static final int user_mark_small = 0x7f0806fb;

  public static final int userinfo_arror = 0x7f0806fc;

  /**
   * The vN pairs follow vN_normal = 0x6fd + 2(N - 2), with pressed one more: N=4 gives 0x701 and
   * 0x702.
   */
  public static final int v2_normal = 0x7f0806fd;

  public static final int v2_pressed = 0x7f0806fe;

  public static final int v3_normal = 0x7f0806ff;

  public static final int v3_pressed = 0x7f080700;

  public static final int v4_normal = 0x7f080701;

  public static final int v4_pressed = 0x7f080702;

  public static final int v5_normal = 0x7f080703;

  public static final int v5_pressed = 0x7f080704;

  /**
   * video_ names sort before videoplayer_ because '_' is smaller than 'p'. So the video_ run fills
   * 0x705 to 0x715 and videoplayer_play is 0x716.
   */
  public static final int video_play_icon_white = 0x7f080705;

  public static final int video_player_back_btn_white = 0x7f080706;

  public static final int video_player_bottom_seek_progress = 0x7f080707;

  public static final int video_player_continue = 0x7f080708;

  public static final int video_player_pause = 0x7f080709;

  public static final int video_player_play = 0x7f08070a;

  public static final int video_player_progress = 0x7f08070b;

  public static final int video_player_replay = 0x7f08070c;

  public static final int video_player_replay_btn = 0x7f08070d;

  public static final int video_player_seek_progress = 0x7f08070e;

  /**
   * The seek thumb trio is base 0x70f, normal 0x710 and pressed 0x711.
   */
  public static final int video_player_seek_thumb = 0x7f08070f;

  public static final int video_player_seek_thumb_normal = 0x7f080710;

  public static final int video_player_seek_thumb_pressed = 0x7f080711;

  public static final int video_player_seekbar_volume_off = 0x7f080712;

  public static final int video_player_seekbar_volume_on = 0x7f080713;

  public static final int video_screen_full = 0x7f080714;

  public static final int video_screen_normal = 0x7f080715;

  public static final int videoplayer_play = 0x7f080716;

  public static final int videoplayer_seekbar_play = 0x7f080717;

  public static final int videoplayer_seekbar_stop = 0x7f080718;

  /**
   * 0x7f08071a follows 0x718, skipping 0x719.
   */
  public static final int view_more = 0x7f08071a;

  public static final int vs_score_bg = 0x7f08071b;

  public static final int web_close = 0x7f08071c;

  public static final int webbroswer_refresh = 0x7f08071d;

  public static final int webrowser_progressbar = 0x7f08071e;

  public static final int webview_progress = 0x7f08071f;

  public static final int webview_progressbar = 0x7f080720;

  public static final int wechat = 0x7f080721;

  /**
   * 0x7f080723 follows 0x721, skipping 0x722.
   */
  public static final int whatsapp = 0x7f080723;

  public static final int wheel_bg = 0x7f080724;

  public static final int wheel_val = 0x7f080725;

  public static final int whistle = 0x7f080726;

  public static final int white_circle = 0x7f080727;

  public static final int white_dialog_bg = 0x7f080728;

  public static final int white_stroke_btn = 0x7f080729;

  public static final int white_stroke_transparent_btn = 0x7f08072a;

  public static final int widget_refresh = 0x7f08072b;

  public static final int x = 0x7f08072c;

  public static final int yellow_card = 0x7f08072d;

  /**
   * This is the highest value in the table. 0x72e - 0x006 = 1832, so the range covers 1833 values,
   * of which the 1183 fields use 1183 and 650 belong to no field here.
   */
  public static final int z_arrow_down = 0x7f08072e;

  /**
   * Empty and private, so no other class can create an instance. Nothing inside the class calls it
   * either.
   */
  private R$drawable() {}
}
