/*
 * Defines 1163 int constants with distinct values from 0x7f110001 to 0x7f1105a7, held by one final
 * class that has no instances and no methods. Callers read a field by name. Each field is a
 * compile-time constant, so javac writes its number directly into the calling class and does not
 * load this class to fetch it; a changed value therefore only reaches callers that are recompiled.
 * Fields are listed by name in character-code order, and their values rise in the same order. The
 * values are not contiguous: 21 runs of numbers, 284 numbers in total, belong to no field.
 */
package com.quaderel.news.news;

/**
 * Being final with only a private constructor, the class can be neither subclassed nor
 * instantiated, so it works purely as a holder for static fields. The dollar sign is a legal Java
 * identifier character, so source refers to the type literally as R$string, for example
 * R$string.Liked. Every field is a constant variable of type int, so any of them can appear as a
 * case label in a switch statement or inside another constant expression evaluated at compile
 * time.
 */
public final class R$string {
  /**
   * This is the lowest value in the class: 0x7f110001 is 2131820545 in decimal, and no field holds
   * 0x7f110000. It is listed first because ordering is by character code, where uppercase letters
   * come before lowercase ones (L is 76, a is 97). That is why Liked, Others and the PassportSDK_
   * names all precede a_month_ago. The leading hex digit 7 keeps the literal below 0x80000000, so
   * it is a positive int and needs no cast or long suffix.
   */
  public static final int Liked = 0x7f110001;
  
  /**
   * Outside the skipped runs, each field sits exactly one above the field before it; here
   * 0x7f110002 follows Liked at 0x7f110001. Values must stay distinct wherever callers compare
   * them with == or use them together as switch labels, because two equal case labels in one
   * switch do not compile.
   */
  public static final int Others = 0x7f110002;
  
  /**
   * Five consecutive values, 0x7f110003 through 0x7f110007, share this prefix. Within the group,
   * the first letter after the underscore decides the order: C, D, L, O, T. Java does not tie a
   * field's position in the listing to its value. Renaming a field would move it under this
   * ordering but leave its literal unchanged, so keeping names and values aligned is up to whoever
   * edits the list.
   */
  public static final int PassportSDK_Cancel = 0x7f110003;
  
  public static final int PassportSDK_DownloadTelegram = 0x7f110004;
  
  public static final int PassportSDK_LogInWithTelegram = 0x7f110005;
  
  public static final int PassportSDK_OpenGooglePlay = 0x7f110006;
  
  public static final int PassportSDK_TelegramPassport = 0x7f110007;
  
  /**
   * The three a_ names come before abc_action_bar_home_description because the underscore (95)
   * sorts before b (98). They take 0x7f110008, 0x7f110009 and 0x7f11000a, continuing directly from
   * the last PassportSDK_ field at 0x7f110007.
   */
  public static final int a_month_ago = 0x7f110008;
  
  public static final int a_week_ago = 0x7f110009;
  
  public static final int a_year_ago = 0x7f11000a;
  
  /**
   * This starts 27 consecutive abc_ fields, running from 0x7f11000b to 0x7f110025 with no skipped
   * values. The count works out as 0x25 minus 0x0b, which is 26 steps, plus one for the first
   * field. Fields sharing a prefix stay together because the sort compares characters left to
   * right and only separates them once the prefix ends.
   */
  public static final int abc_action_bar_home_description = 0x7f11000b;
  
  public static final int abc_action_bar_up_description = 0x7f11000c;
  
  public static final int abc_action_menu_overflow_description = 0x7f11000d;
  
  public static final int abc_action_mode_done = 0x7f11000e;
  
  public static final int abc_activity_chooser_view_see_all = 0x7f11000f;
  
  public static final int abc_activitychooserview_choose_application = 0x7f110010;
  
  public static final int abc_capital_off = 0x7f110011;
  
  public static final int abc_capital_on = 0x7f110012;
  
  /**
   * Nine abc_menu_ fields ending in _shortcut_label take 0x7f110013 to 0x7f11001b. Their order
   * comes from the middle word alone: alt, ctrl, delete, enter, function, meta, shift, space, sym.
   */
  public static final int abc_menu_alt_shortcut_label = 0x7f110013;
  
  public static final int abc_menu_ctrl_shortcut_label = 0x7f110014;
  
  public static final int abc_menu_delete_shortcut_label = 0x7f110015;
  
  public static final int abc_menu_enter_shortcut_label = 0x7f110016;
  
  public static final int abc_menu_function_shortcut_label = 0x7f110017;
  
  public static final int abc_menu_meta_shortcut_label = 0x7f110018;
  
  public static final int abc_menu_shift_shortcut_label = 0x7f110019;
  
  public static final int abc_menu_space_shortcut_label = 0x7f11001a;
  
  public static final int abc_menu_sym_shortcut_label = 0x7f11001b;
  
  public static final int abc_prepend_shortcut_label = 0x7f11001c;
  
  public static final int abc_search_hint = 0x7f11001d;
  
  public static final int abc_searchview_description_clear = 0x7f11001e;
  
  public static final int abc_searchview_description_query = 0x7f11001f;
  
  public static final int abc_searchview_description_search = 0x7f110020;
  
  public static final int abc_searchview_description_submit = 0x7f110021;
  
  public static final int abc_searchview_description_voice = 0x7f110022;
  
  public static final int abc_shareactionprovider_share_with = 0x7f110023;
  
  public static final int abc_shareactionprovider_share_with_application = 0x7f110024;
  
  public static final int abc_toolbar_collapse_description = 0x7f110025;
  
  /**
   * The field ad takes 0x7f110026, right after abc_toolbar_collapse_description, because d (100)
   * sorts after b (98). A short name gets no special placement; only its characters decide where
   * it goes.
   */
  public static final int ad = 0x7f110026;
  
  public static final int add_feed = 0x7f110027;
  
  public static final int address_title = 0x7f110028;
  
  public static final int ads_close = 0x7f110029;
  
  public static final int ads_download_app_name = 0x7f11002a;
  
  public static final int ads_download_click = 0x7f11002b;
  
  public static final int ads_download_detail = 0x7f11002c;
  
  public static final int ads_look_more = 0x7f11002d;
  
  public static final int ads_other_app = 0x7f11002e;
  
  public static final int ads_out_go = 0x7f11002f;
  
  /**
   * The af_ names precede against because f (102) is less than g (103). Three af_ fields take
   * 0x7f110030 to 0x7f110033, and then against takes 0x7f110034.
   */
  public static final int af_permission_app_content_provider_desc = 0x7f110030;
  
  public static final int af_permission_content_provider_label = 0x7f110031;
  
  public static final int af_permission_sp_content_provider_desc = 0x7f110032;
  
  public static final int af_score = 0x7f110033;
  
  public static final int against = 0x7f110034;
  
  public static final int age = 0x7f110035;
  
  public static final int age_birth = 0x7f110036;
  
  public static final int age_unit = 0x7f110037;
  
  public static final int album_num = 0x7f110038;
  
  public static final int all_comments = 0x7f110039;
  
  public static final int all_discussions = 0x7f11003a;
  
  public static final int all_football_user = 0x7f11003b;
  
  public static final int all_pic = 0x7f11003c;
  
  public static final int all_replise = 0x7f11003d;
  
  public static final int all_virtual_rights_and_interests = 0x7f11003e;
  
  public static final int alt_attentsuceess = 0x7f11003f;
  
  public static final int alt_download = 0x7f110040;
  
  public static final int alt_downloadapk = 0x7f110041;
  
  public static final int american = 0x7f110042;
  
  public static final int and_so_on = 0x7f110043;
  
  /**
   * and_so_on (0x7f110043) precedes androidx_startup (0x7f110044) because, after the shared "and",
   * the underscore (95) is lower than r (114).
   */
  public static final int androidx_startup = 0x7f110044;
  
  public static final int app_name = 0x7f110045;
  
  public static final int app_rank_no_market = 0x7f110046;
  
  public static final int app_share = 0x7f110047;
  
  /**
   * The value jumps from app_share at 0x7f110047 to 0x7f11004a, so no field holds 0x7f110048 or
   * 0x7f110049. This is the first of the 21 skipped runs, two numbers wide. Anything that steps
   * through these values by adding one, or works out a field's position from its value, has to
   * allow for such holes.
   */
  public static final int app_version_upgrade_allready_new = 0x7f11004a;
  
  public static final int app_version_upgrade_failed = 0x7f11004b;
  
  public static final int app_version_upgrade_notif_desc = 0x7f11004c;
  
  public static final int app_version_upgrade_title = 0x7f11004d;
  
  public static final int appbar_scrolling_view_behavior = 0x7f11004e;
  
  public static final int appearance = 0x7f11004f;
  
  public static final int are_tpying = 0x7f110050;
  
  public static final int article_non_exist = 0x7f110051;
  
  public static final int asia = 0x7f110052;
  
  public static final int assist = 0x7f110053;
  
  public static final int assists = 0x7f110054;
  
  public static final int atlast_fourpic = 0x7f110055;
  
  public static final int attent_emptyview = 0x7f110056;
  
  public static final int attented = 0x7f110057;
  
  public static final int attention_gif_content = 0x7f110058;
  
  public static final int attention_gif_title = 0x7f110059;
  
  public static final int avatar = 0x7f11005a;
  
  public static final int avatar_selection = 0x7f11005b;
  
  public static final int away = 0x7f11005c;
  
  /**
   * Seven ayp_ fields run unbroken from 0x7f11005d to 0x7f110063. They follow away (0x7f11005c)
   * because, at the second character, w (119) sorts before y (121).
   */
  public static final int ayp_custom_action_left = 0x7f11005d;
  
  public static final int ayp_custom_action_right = 0x7f11005e;
  
  public static final int ayp_full_screen_button = 0x7f11005f;
  
  public static final int ayp_live = 0x7f110060;
  
  public static final int ayp_null_time = 0x7f110061;
  
  public static final int ayp_open_video_in_youtube = 0x7f110062;
  
  public static final int ayp_play_button = 0x7f110063;
  
  public static final int back_to_all_football = 0x7f110064;
  
  public static final int badge = 0x7f110065;
  
  public static final int base_information = 0x7f110066;
  
  /**
   * Nine battle_ fields take 0x7f110067 to 0x7f11006f. battle_prompt_select sits one below
   * battle_prompt_select2 because a name that is a prefix of another always sorts first, and then
   * battle_prompt_team_select follows because s (115) is lower than t (116).
   */
  public static final int battle_prompt_checked = 0x7f110067;
  
  public static final int battle_prompt_finish = 0x7f110068;
  
  public static final int battle_prompt_move = 0x7f110069;
  
  public static final int battle_prompt_select = 0x7f11006a;
  
  public static final int battle_prompt_select2 = 0x7f11006b;
  
  public static final int battle_prompt_team_select = 0x7f11006c;
  
  public static final int battle_save_picture_confirm = 0x7f11006d;
  
  public static final int battle_share_title = 0x7f11006e;
  
  public static final int battle_support = 0x7f11006f;
  
  /**
   * The bind_ fields (0x7f110070 to 0x7f110073) come before the binded_ fields (0x7f110074 to
   * 0x7f110076). After the shared "bind", the underscore (95) precedes e (101).
   */
  public static final int bind_facebook = 0x7f110070;
  
  public static final int bind_google = 0x7f110071;
  
  public static final int bind_phone = 0x7f110072;
  
  public static final int bind_twitter = 0x7f110073;
  
  public static final int binded_facebook = 0x7f110074;
  
  public static final int binded_google = 0x7f110075;
  
  public static final int binded_twitter = 0x7f110076;
  
  public static final int bookmarks = 0x7f110077;
  
  public static final int bottom_sheet_behavior = 0x7f110078;
  
  public static final int btn_line_login = 0x7f110079;
  
  public static final int cacel = 0x7f11007a;
  
  public static final int cache_clear = 0x7f11007b;
  
  /**
   * Seven call_notification_ fields run from 0x7f11007c to 0x7f110082. The middle words answer,
   * decline, hang, incoming, ongoing, screening fix their order; answer_action comes before
   * answer_video_action because a (97) is lower than v (118).
   */
  public static final int call_notification_answer_action = 0x7f11007c;
  
  public static final int call_notification_answer_video_action = 0x7f11007d;
  
  public static final int call_notification_decline_action = 0x7f11007e;
  
  public static final int call_notification_hang_up_action = 0x7f11007f;
  
  public static final int call_notification_incoming_text = 0x7f110080;
  
  public static final int call_notification_ongoing_text = 0x7f110081;
  
  public static final int call_notification_screening_text = 0x7f110082;
  
  /**
   * Values resume at 0x7f110086 after call_notification_screening_text at 0x7f110082. That step of
   * 4 (0x86 minus 0x82) leaves 0x7f110083, 0x7f110084 and 0x7f110085 with no field.
   */
  public static final int cancel = 0x7f110086;
  
  public static final int cancel_account = 0x7f110087;
  
  public static final int cancel_success = 0x7f110088;
  
  public static final int cards = 0x7f110089;
  
  public static final int career = 0x7f11008a;
  
  public static final int change_failed = 0x7f11008b;
  
  public static final int change_language_tip = 0x7f11008c;
  
  public static final int changeline = 0x7f11008d;
  
  /**
   * The three character_counter_ fields sit at 0x7f11008e, 0x7f11008f and 0x7f110090. After the
   * shared prefix, c (99), o (111) and p (112) settle their order.
   */
  public static final int character_counter_content_description = 0x7f11008e;
  
  public static final int character_counter_overflowed_content_description = 0x7f11008f;
  
  public static final int character_counter_pattern = 0x7f110090;
  
  /**
   * Seven chat_ fields take 0x7f110091 to 0x7f110097. chat_ sorts after character_counter_pattern
   * because, at the fifth character, the underscore (95) is lower than r (114) in "chara" only if
   * the earlier characters match; here "chat" differs from "char" at t (116) versus r (114), so
   * every char… name comes first.
   */
  public static final int chat_close = 0x7f110091;
  
  public static final int chat_connect = 0x7f110092;
  
  public static final int chat_disable_now = 0x7f110093;
  
  public static final int chat_load_failed = 0x7f110094;
  
  public static final int chat_report_failed = 0x7f110095;
  
  public static final int chat_send_message_empty = 0x7f110096;
  
  public static final int chat_unconnected = 0x7f110097;
  
  public static final int checking_net = 0x7f110098;
  
  public static final int chip_text = 0x7f110099;
  
  public static final int choose_file_title = 0x7f11009a;
  
  public static final int choose_later = 0x7f11009b;
  
  public static final int choose_one_team = 0x7f11009c;
  
  public static final int choose_video_source = 0x7f11009d;
  
  public static final int clear_cache_tip = 0x7f11009e;
  
  public static final int clear_text_end_icon_content_description = 0x7f11009f;
  
  public static final int clearcache_setting = 0x7f1100a0;
  
  public static final int click_retry = 0x7f1100a1;
  
  public static final int close = 0x7f1100a2;
  
  public static final int coach = 0x7f1100a3;
  
  public static final int coach_experience = 0x7f1100a4;
  
  public static final int coin_records = 0x7f1100a5;
  
  public static final int coin_vc_title = 0x7f1100a6;
  
  public static final int collect_now = 0x7f1100a7;
  
  public static final int com_crashlytics_android_build_id = 0x7f1100a8;
  
  /**
   * This starts 23 consecutive fields sharing one prefix, from 0x7f1100a9 to 0x7f1100bf (0xbf
   * minus 0xa9 is 22 steps, plus one). The loginview_ entries stay grouped because each shares
   * "loginview_" before its distinguishing word.
   */
  public static final int com_facebook_device_auth_instructions = 0x7f1100a9;
  
  public static final int com_facebook_image_download_unknown_error = 0x7f1100aa;
  
  public static final int com_facebook_internet_permission_error_message = 0x7f1100ab;
  
  public static final int com_facebook_internet_permission_error_title = 0x7f1100ac;
  
  public static final int com_facebook_like_button_liked = 0x7f1100ad;
  
  public static final int com_facebook_like_button_not_liked = 0x7f1100ae;
  
  public static final int com_facebook_loading = 0x7f1100af;
  
  public static final int com_facebook_loginview_cancel_action = 0x7f1100b0;
  
  public static final int com_facebook_loginview_log_in_button = 0x7f1100b1;
  
  public static final int com_facebook_loginview_log_in_button_continue = 0x7f1100b2;
  
  public static final int com_facebook_loginview_log_in_button_long = 0x7f1100b3;
  
  public static final int com_facebook_loginview_log_out_action = 0x7f1100b4;
  
  public static final int com_facebook_loginview_log_out_button = 0x7f1100b5;
  
  public static final int com_facebook_loginview_logged_in_as = 0x7f1100b6;
  
  public static final int com_facebook_loginview_logged_in_using_facebook = 0x7f1100b7;
  
  public static final int com_facebook_send_button_text = 0x7f1100b8;
  
  public static final int com_facebook_share_button_text = 0x7f1100b9;
  
  public static final int com_facebook_smart_device_instructions = 0x7f1100ba;
  
  public static final int com_facebook_smart_device_instructions_or = 0x7f1100bb;
  
  public static final int com_facebook_smart_login_confirmation_cancel = 0x7f1100bc;
  
  public static final int com_facebook_smart_login_confirmation_continue_as = 0x7f1100bd;
  
  public static final int com_facebook_smart_login_confirmation_title = 0x7f1100be;
  
  public static final int com_facebook_tooltip_default = 0x7f1100bf;
  
  public static final int com_mopub_nativeads_sponsored_by = 0x7f1100c0;
  
  /**
   * comment takes 0x7f1100c1 and opens a run of comment-prefixed names. It comes before
   * comment_agree because a name that is a prefix of longer names sorts first. comments, at
   * 0x7f1100ca, follows every comment_ name because s (115) is greater than the underscore (95).
   */
  public static final int comment = 0x7f1100c1;
  
  public static final int comment_agree = 0x7f1100c2;
  
  public static final int comment_fail = 0x7f1100c3;
  
  public static final int comment_more = 0x7f1100c4;
  
  public static final int comment_on = 0x7f1100c5;
  
  public static final int comment_reply = 0x7f1100c6;
  
  public static final int comment_replytime = 0x7f1100c7;
  
  public static final int comment_report = 0x7f1100c8;
  
  public static final int comment_success = 0x7f1100c9;
  
  public static final int comments = 0x7f1100ca;
  
  public static final int commit_log = 0x7f1100cb;
  
  public static final int commit_success = 0x7f1100cc;
  
  public static final int common_cancel = 0x7f1100cd;
  
  public static final int common_done = 0x7f1100ce;
  
  /**
   * This starts 15 consecutive fields sharing one long prefix, 0x7f1100cf to 0x7f1100dd. Within
   * the run, enable, install, notification, unknown, unsupported, update, updating and wear decide
   * the order; update_button precedes updating_text because the underscore (95) sorts below i
   * (105).
   */
  public static final int common_google_play_services_enable_button = 0x7f1100cf;
  
  public static final int common_google_play_services_enable_text = 0x7f1100d0;
  
  public static final int common_google_play_services_enable_title = 0x7f1100d1;
  
  public static final int common_google_play_services_install_button = 0x7f1100d2;
  
  public static final int common_google_play_services_install_text = 0x7f1100d3;
  
  public static final int common_google_play_services_install_title = 0x7f1100d4;
  
  public static final int common_google_play_services_notification_channel_name = 0x7f1100d5;
  
  public static final int common_google_play_services_notification_ticker = 0x7f1100d6;
  
  public static final int common_google_play_services_unknown_issue = 0x7f1100d7;
  
  public static final int common_google_play_services_unsupported_text = 0x7f1100d8;
  
  public static final int common_google_play_services_update_button = 0x7f1100d9;
  
  public static final int common_google_play_services_update_text = 0x7f1100da;
  
  public static final int common_google_play_services_update_title = 0x7f1100db;
  
  public static final int common_google_play_services_updating_text = 0x7f1100dc;
  
  public static final int common_google_play_services_wear_update_text = 0x7f1100dd;
  
  public static final int common_next = 0x7f1100de;
  
  public static final int common_open_on_phone = 0x7f1100df;
  
  /**
   * common_signin_button_text (0x7f1100e0) precedes common_signin_button_text_long (0x7f1100e1)
   * under the prefix rule. Code that needs both should reference each by name rather than assume
   * the second is the first plus one.
   */
  public static final int common_signin_button_text = 0x7f1100e0;
  
  public static final int common_signin_button_text_long = 0x7f1100e1;
  
  public static final int communicating_failed = 0x7f1100e2;
  
  public static final int company = 0x7f1100e3;
  
  public static final int competition = 0x7f1100e4;
  
  public static final int complete = 0x7f1100e5;
  
  public static final int confirm = 0x7f1100e6;
  
  public static final int confirm_pwd = 0x7f1100e7;
  
  public static final int confirm_text = 0x7f1100e8;
  
  public static final int confirm_twice_pwd_sample = 0x7f1100e9;
  
  public static final int confirmed_text = 0x7f1100ea;
  
  public static final int congratulations = 0x7f1100eb;
  
  public static final int contact_our_by_telegram_whats_app = 0x7f1100ec;
  
  public static final int contract_expiration = 0x7f1100ed;
  
  public static final int copy_toast_msg = 0x7f1100ee;
  
  public static final int copyright_declaration = 0x7f1100ef;
  
  public static final int create_battle_prompt = 0x7f1100f0;
  
  public static final int cup_feed_done = 0x7f1100f1;
  
  public static final int cup_goals = 0x7f1100f2;
  
  public static final int cup_news_title = 0x7f1100f3;
  
  public static final int cup_stats = 0x7f1100f4;
  
  public static final int custom_describe = 0x7f1100f5;
  
  public static final int d = 0x7f1100f6;
  
  public static final int daily_match = 0x7f1100f7;
  
  public static final int dark_mode_setting = 0x7f1100f8;
  
  public static final int data_error = 0x7f1100f9;
  
  public static final int data_load_failed = 0x7f1100fa;
  
  public static final int date = 0x7f1100fb;
  
  public static final int day = 0x7f1100fc;
  
  /**
   * day_ago (0x7f1100fd) precedes days_ago (0x7f1100fe) because the underscore (95) is lower than
   * s (115). The same rule puts hour_ago (0x7f11018a) before hours_ago (0x7f11018b) and minute_ago
   * (0x7f110237) before minutes_ago (0x7f110238).
   */
  public static final int day_ago = 0x7f1100fd;
  
  public static final int days_ago = 0x7f1100fe;
  
  public static final int decimal = 0x7f1100ff;
  
  /**
   * default_channel_description and default_channel_name take 0x7f110100 and 0x7f110101, crossing
   * from two hex digits to three in the low part. The int itself is continuous there: 0xff plus
   * one is 0x100.
   */
  public static final int default_channel_description = 0x7f110100;
  
  public static final int default_channel_name = 0x7f110101;
  
  /**
   * Values skip from 0x7f110101 to 0x7f110104, so 0x7f110102 and 0x7f110103 belong to no field.
   */
  public static final int detail_stat = 0x7f110104;
  
  public static final int details_text = 0x7f110105;
  
  public static final int didt_rating = 0x7f110106;
  
  public static final int disclaimer = 0x7f110107;
  
  public static final int disclaimers = 0x7f110108;
  
  public static final int discuss = 0x7f110109;
  
  public static final int discussion_online_count = 0x7f11010a;
  
  public static final int done = 0x7f11010b;
  
  public static final int dongqiudipic = 0x7f11010c;
  
  public static final int dot = 0x7f11010d;
  
  public static final int double_space = 0x7f11010e;
  
  public static final int download_apk = 0x7f11010f;
  
  public static final int download_fail = 0x7f110110;
  
  public static final int draw = 0x7f110111;
  
  public static final int duration_of_tenure = 0x7f110112;
  
  /**
   * This is the widest skip in the first quarter of the class. duration_of_tenure is 0x7f110112
   * and dynamic is 0x7f110124, so the 17 values 0x7f110113 through 0x7f110123 (0x124 minus 0x112
   * is 18 steps) have no field. dynamic in decimal is 2131820836.
   */
  public static final int dynamic = 0x7f110124;
  
  /**
   * earn_coins_tips1 and earn_coins_tips2 (0x7f110125, 0x7f110126) precede earn_coins_tips_title
   * (0x7f110127) because the digits 1 (49) and 2 (50) sort below the underscore (95).
   */
  public static final int earn_coins_tips1 = 0x7f110125;
  
  public static final int earn_coins_tips2 = 0x7f110126;
  
  public static final int earn_coins_tips_title = 0x7f110127;
  
  public static final int edit = 0x7f110128;
  
  public static final int email = 0x7f110129;
  
  public static final int email_title = 0x7f11012a;
  
  public static final int emoj_downloading = 0x7f11012b;
  
  public static final int empty_comments_article = 0x7f11012c;
  
  public static final int end = 0x7f11012d;
  
  public static final int error_icon_content_description = 0x7f11012e;
  
  public static final int error_load_expressions = 0x7f11012f;
  
  public static final int error_retry = 0x7f110130;
  
  public static final int error_server_error_retry = 0x7f110131;
  
  public static final int error_upload_picture = 0x7f110132;
  
  public static final int euro = 0x7f110133;
  
  public static final int exit_message = 0x7f110134;
  
  public static final int exitlogin = 0x7f110135;
  
  /**
   * Values skip from exitlogin at 0x7f110135 to expand_all at 0x7f11013f, a step of 10 that leaves
   * the nine values 0x7f110136 through 0x7f11013e with no field.
   */
  public static final int expand_all = 0x7f11013f;
  
  public static final int exposed_dropdown_menu_content_description = 0x7f110140;
  
  public static final int expression_download_failed = 0x7f110141;
  
  public static final int expression_download_failed_no_engouth_space = 0x7f110142;
  
  public static final int expression_total_max = 0x7f110143;
  
  public static final int fab_transformation_scrim_behavior = 0x7f110144;
  
  public static final int fab_transformation_sheet_behavior = 0x7f110145;
  
  public static final int facebook = 0x7f110146;
  
  public static final int facebook_app_id = 0x7f110147;
  
  /**
   * The step from 0x7f110147 to 0x7f110149 leaves 0x7f110148 with no field.
   */
  public static final int failed_request_player_info = 0x7f110149;
  
  public static final int fallback_menu_item_copy_link = 0x7f11014a;
  
  public static final int fallback_menu_item_open_in_browser = 0x7f11014b;
  
  public static final int fallback_menu_item_share_link = 0x7f11014c;
  
  public static final int faq = 0x7f11014d;
  
  public static final int fav_done = 0x7f11014e;
  
  public static final int fav_news = 0x7f11014f;
  
  public static final int fav_success = 0x7f110150;
  
  public static final int fav_un_follow = 0x7f110151;
  
  public static final int fav_video = 0x7f110152;
  
  public static final int favourite_edit = 0x7f110153;
  
  public static final int favourite_team = 0x7f110154;
  
  public static final int fb_login_protocol_scheme = 0x7f110155;
  
  /**
   * Single skipped value: the field before this one holds 0x7f110155 and this one holds
   * 0x7f110157, so 0x7f110156 is unused.
   */
  public static final int feed_desc = 0x7f110157;
  
  public static final int feed_guide_fav = 0x7f110158;
  
  public static final int feed_guide_nofav = 0x7f110159;
  
  public static final int feed_my_follow = 0x7f11015a;
  
  public static final int feedback = 0x7f11015b;
  
  public static final int feedback_commit_fail = 0x7f11015c;
  
  public static final int file_too_large = 0x7f11015d;
  
  public static final int find_password = 0x7f11015e;
  
  public static final int findback_pwd = 0x7f11015f;
  
  public static final int finish = 0x7f110160;
  
  public static final int finish_num = 0x7f110161;
  
  public static final int finished = 0x7f110162;
  
  /**
   * first_user_comment_tips takes 0x7f110164 after finished at 0x7f110162, skipping 0x7f110163.
   * The _link variant directly follows at 0x7f110165 under the prefix rule.
   */
  public static final int first_user_comment_tips = 0x7f110164;
  
  public static final int first_user_comment_tips_link = 0x7f110165;
    
  public static final int follow_edit = 0x7f110166;
  
  public static final int follow_team_info = 0x7f110167;
  
  public static final int follow_us_on_facebook = 0x7f110168;
  
  public static final int follow_us_on_twitter = 0x7f110169;
  
  public static final int foot = 0x7f11016a;
  
  public static final int football_slogen = 0x7f11016b;
  
  public static final int format = 0x7f11016c;
  
  public static final int fractional = 0x7f11016d;
  
  public static final int fri = 0x7f11016e;
  
  /**
   * gender at 0x7f110170 follows fri at 0x7f11016e, so 0x7f11016f has no field.
   */
  public static final int gender = 0x7f110170;
  
  public static final int generic_error = 0x7f110171;
  
  public static final int generic_server_down = 0x7f110172;
  
  public static final int generic_time_out = 0x7f110173;
  
  public static final int go_to = 0x7f110174;
  
  public static final int go_to_video = 0x7f110175;
  
  public static final int goal = 0x7f110176;
  
  public static final int goback = 0x7f110177;
  
  public static final int google = 0x7f110178;
  
  /**
   * Two skips surround this field. The field before holds 0x7f110178 and this one holds
   * 0x7f11017b, leaving 0x7f110179 and 0x7f11017a unused. got_it then takes 0x7f11017e, leaving
   * 0x7f11017c and 0x7f11017d unused too.
   */
  public static final int google_client_id = 0x7f11017b;
  
  public static final int got_it = 0x7f11017e;
  
  public static final int hdp = 0x7f11017f;
  
  public static final int height_weight = 0x7f110180;
  
  /**
   * hide_bottom_view_on_scroll_behavior at 0x7f110182 follows height_weight at 0x7f110180,
   * skipping 0x7f110181. hide_ sorts after height_ because i (105) is greater than e (101).
   */
  public static final int hide_bottom_view_on_scroll_behavior = 0x7f110182;
  
  public static final int hint_pwd_limit = 0x7f110183;
  
  public static final int hint_username_limit = 0x7f110184;
  
  public static final int history_coach = 0x7f110185;
  
  public static final int history_coach_draw = 0x7f110186;
  
  public static final int history_league_rank = 0x7f110187;
  
  public static final int home = 0x7f110188;
  
  public static final int hot_player = 0x7f110189;
  
  public static final int hour_ago = 0x7f11018a;
  
  public static final int hours_ago = 0x7f11018b;
  
  public static final int how_to_earn_coins = 0x7f11018c;
  
  public static final int icon_content_description = 0x7f11018d;
  
  public static final int if_download_apk = 0x7f11018e;
  
  public static final int ijkplayer_dummy = 0x7f11018f;
  
  public static final int image = 0x7f110190;
  
  public static final int image_desc = 0x7f110191;
  
  public static final int image_url_empty = 0x7f110192;
  
  public static final int import_persono = 0x7f110193;
  
  public static final int in_team = 0x7f110194;
  
  public static final int including_commodity = 0x7f110195;
  
  public static final int info_close = 0x7f110196;
  
  public static final int info_open = 0x7f110197;
  
  public static final int injury_empty = 0x7f110198;
  
  public static final int instagram = 0x7f110199;
  
  public static final int install_google_service = 0x7f11019a;
  
  public static final int internet_notgood = 0x7f11019b;
  
  public static final int invite = 0x7f11019c;
  
  public static final int invite_btn_title = 0x7f11019d;
  
  public static final int is_tpying = 0x7f11019e;
  
  public static final int it_would_be_irreversible = 0x7f11019f;
  
  public static final int item_evaluate = 0x7f1101a0;
  
  public static final int just_now = 0x7f1101a1;
  
  public static final int l = 0x7f1101a2;
  
  public static final int lang = 0x7f1101a3;
  
  public static final int last_games = 0x7f1101a4;
  
  public static final int late_tips = 0x7f1101a5;
  
  public static final int later = 0x7f1101a6;
  
  /**
   * Ten league_ fields run from 0x7f1101a7 to 0x7f1101b0. league_l precedes league_lose under the
   * prefix rule, and league_p precedes league_pts for the same reason. league_w and league_wp
   * close the run the same way.
   */
  public static final int league_d = 0x7f1101a7;
  
  public static final int league_f_a = 0x7f1101a8;
  
  public static final int league_l = 0x7f1101a9;
  
  public static final int league_lose = 0x7f1101aa;
  
  public static final int league_more = 0x7f1101ab;
  
  public static final int league_p = 0x7f1101ac;
  
  public static final int league_pts = 0x7f1101ad;
  
  public static final int league_rank = 0x7f1101ae;
  
  public static final int league_w = 0x7f1101af;
  
  public static final int league_wp = 0x7f1101b0;
  
  public static final int leave = 0x7f1101b1;
  
  public static final int let_ball = 0x7f1101b2;
  
  /**
   * Fifteen lib_ fields take 0x7f1101b3 to 0x7f1101c1. The lib_lottery_match_status_ names order
   * as corner, hit_score, score, score2; score sits below score2 under the prefix rule.
   */
  public static final int lib_feed_edit = 0x7f1101b3;
  
  public static final int lib_lottery_half_score = 0x7f1101b4;
  
  public static final int lib_lottery_match_fixture = 0x7f1101b5;
  
  public static final int lib_lottery_match_overtime2 = 0x7f1101b6;
  
  public static final int lib_lottery_match_status_corner = 0x7f1101b7;
  
  public static final int lib_lottery_match_status_hit_score = 0x7f1101b8;
  
  public static final int lib_lottery_match_status_score = 0x7f1101b9;
  
  public static final int lib_lottery_match_status_score2 = 0x7f1101ba;
  
  public static final int lib_lottery_match_uncertain = 0x7f1101bb;
  
  public static final int lib_main_title_game = 0x7f1101bc;
  
  public static final int lib_main_title_information = 0x7f1101bd;
  
  public static final int lib_main_title_mall = 0x7f1101be;
  
  public static final int lib_match_videos = 0x7f1101bf;
  
  public static final int lib_match_videos_playing = 0x7f1101c0;
  
  public static final int lib_thumb_count = 0x7f1101c1;
  
  /**
   * line (0x7f1101c2) follows lib_thumb_count because, at the third character, b (98) is lower
   * than n (110). The line-prefixed names then run on under the prefix rule.
   */
  public static final int line = 0x7f1101c2;
  
  public static final int line_channel_id = 0x7f1101c3;
  
  public static final int line_up_not_confirmed = 0x7f1101c4;
  
  public static final int line_up_share = 0x7f1101c5;
  
  /**
   * live_end at 0x7f1101c7 follows line_up_share at 0x7f1101c5, leaving 0x7f1101c6 with no field.
   */
  public static final int live_end = 0x7f1101c7;
  
  public static final int live_starts = 0x7f1101c8;
  
  public static final int live_video_continue = 0x7f1101c9;
  
  public static final int live_video_exit = 0x7f1101ca;
  
  public static final int live_video_not_ready = 0x7f1101cb;
  
  public static final int live_video_out = 0x7f1101cc;
  
  public static final int living = 0x7f1101cd;
  
  public static final int ln_pic = 0x7f1101ce;
  
  public static final int load_failed = 0x7f1101cf;
  
  public static final int loadbefore = 0x7f1101d0;
  
  public static final int loading = 0x7f1101d1;
  
  public static final int location = 0x7f1101d2;
  
  public static final int location_unknow = 0x7f1101d3;
  
  public static final int login = 0x7f1101d4;
  
  public static final int login_exception = 0x7f1101d5;
  
  public static final int login_first = 0x7f1101d6;
  
  public static final int login_hint_password = 0x7f1101d7;
  
  public static final int login_hit_username = 0x7f1101d8;
  
  public static final int login_server_error = 0x7f1101d9;
  
  public static final int logout_failed = 0x7f1101da;
  
  public static final int long_pic = 0x7f1101db;
  
  public static final int loss = 0x7f1101dc;
  
  /**
   * Four lottery_ fields take 0x7f1101dd to 0x7f1101e0 in order d, i, j, y of their suffixes'
   * first letters.
   */
  public static final int lottery_daxiaoqiu = 0x7f1101dd;
  
  public static final int lottery_intelligence = 0x7f1101de;
  
  public static final int lottery_jingcai = 0x7f1101df;
  
  public static final int lottery_yapan = 0x7f1101e0;
  
  /**
   * Values skip from 0x7f1101e0 to 0x7f1101e7, a step of 7, so the six values 0x7f1101e1 through
   * 0x7f1101e6 have no field.
   */
  public static final int main_feed_follow = 0x7f1101e7;
  
  public static final int main_forecast = 0x7f1101e8;
  
  public static final int main_video = 0x7f1101e9;
  
  public static final int match_canceled = 0x7f1101ea;
  
  public static final int match_data = 0x7f1101eb;
  
  public static final int match_date = 0x7f1101ec;
  
  public static final int match_dont_start = 0x7f1101ed;
  
  public static final int match_interval = 0x7f1101ee;
  
  /**
   * match_live_playing takes 0x7f1101f1 after match_interval at 0x7f1101ee, so 0x7f1101ef and
   * 0x7f1101f0 are unused.
   */
  public static final int match_live_playing = 0x7f1101f1;
  
  public static final int match_postponed = 0x7f1101f2;
  
  /**
   * match_push at 0x7f1101f4 follows match_postponed at 0x7f1101f2, skipping 0x7f1101f3. postponed
   * sorts before push because o (111) is lower than u (117).
   */
  public static final int match_push = 0x7f1101f4;
  
  public static final int match_suspended = 0x7f1101f5;
  
  /**
   * Seven match_xlistview_ fields take 0x7f1101f6 to 0x7f1101fc. They come before matchlist_more
   * (0x7f1101fd) because, after "match", the underscore (95) sorts below l (108). footer_ precedes
   * header_, and match_header_ comes last since m (109) follows h (104).
   */
  public static final int match_xlistview_footer_hint_normal = 0x7f1101f6;
  
  public static final int match_xlistview_footer_hint_notdata = 0x7f1101f7;
  
  public static final int match_xlistview_footer_hint_ready = 0x7f1101f8;
  
  public static final int match_xlistview_header_hint_loading = 0x7f1101f9;
  
  public static final int match_xlistview_header_hint_normal = 0x7f1101fa;
  
  public static final int match_xlistview_header_hint_ready = 0x7f1101fb;
  
  public static final int match_xlistview_match_header_hint_loading = 0x7f1101fc;
  
  public static final int matchlist_more = 0x7f1101fd;
  
  public static final int material = 0x7f1101fe;
  
  public static final int max_market_value = 0x7f1101ff;
  
  public static final int max_pic = 0x7f110200;
  
  /**
   * This is the widest skip in the first half of the class. max_pic is 0x7f110200 and menu_advise
   * is 0x7f110230, a step of 0x30 (48), so the 47 values 0x7f110201 through 0x7f11022f have no
   * field.
   */
  public static final int menu_advise = 0x7f110230;
  
  public static final int menu_notifications = 0x7f110231;
  
  public static final int menu_task = 0x7f110232;
  
  public static final int menu_user_blacklisted = 0x7f110233;
  
  public static final int menu_user_report = 0x7f110234;
  
  public static final int middle_match = 0x7f110235;
  
  public static final int middle_match_rest = 0x7f110236;
  
  public static final int minute_ago = 0x7f110237;
  
  public static final int minutes_ago = 0x7f110238;
  
  public static final int modify = 0x7f110239;
  
  public static final int module_change = 0x7f11023a;
  
  public static final int module_remove = 0x7f11023b;
  
  public static final int mon = 0x7f11023c;
  
  public static final int money = 0x7f11023d;
  
  public static final int month = 0x7f11023e;
  
  public static final int months_ago = 0x7f11023f;
  
  public static final int more = 0x7f110240;
  
  public static final int more_next = 0x7f110241;
  
  public static final int more_rating = 0x7f110242;
  
  /**
   * Thirty-four mtrl_ fields run unbroken from 0x7f110243 to 0x7f110264 (0x21 steps plus one).
   * Within them, the mtrl_picker_ names order by their next word: a11y, announce, cancel, confirm,
   * date, day, invalid, navigate, out, range, save, text, toggle.
   */
  public static final int mtrl_badge_numberless_content_description = 0x7f110243;
  
  public static final int mtrl_chip_close_icon_content_description = 0x7f110244;
  
  public static final int mtrl_exceed_max_badge_number_suffix = 0x7f110245;
  
  public static final int mtrl_picker_a11y_next_month = 0x7f110246;
  
  public static final int mtrl_picker_a11y_prev_month = 0x7f110247;
  
  public static final int mtrl_picker_announce_current_selection = 0x7f110248;
  
  public static final int mtrl_picker_cancel = 0x7f110249;
  
  public static final int mtrl_picker_confirm = 0x7f11024a;
  
  public static final int mtrl_picker_date_header_selected = 0x7f11024b;
  
  public static final int mtrl_picker_date_header_title = 0x7f11024c;
  
  public static final int mtrl_picker_date_header_unselected = 0x7f11024d;
  
  public static final int mtrl_picker_day_of_week_column_header = 0x7f11024e;
  
  public static final int mtrl_picker_invalid_format = 0x7f11024f;
  
  public static final int mtrl_picker_invalid_format_example = 0x7f110250;
  
  public static final int mtrl_picker_invalid_format_use = 0x7f110251;
  
  public static final int mtrl_picker_invalid_range = 0x7f110252;
  
  public static final int mtrl_picker_navigate_to_year_description = 0x7f110253;
  
  public static final int mtrl_picker_out_of_range = 0x7f110254;
  
  public static final int mtrl_picker_range_header_only_end_selected = 0x7f110255;
  
  public static final int mtrl_picker_range_header_only_start_selected = 0x7f110256;
  
  public static final int mtrl_picker_range_header_selected = 0x7f110257;
  
  public static final int mtrl_picker_range_header_title = 0x7f110258;
  
  public static final int mtrl_picker_range_header_unselected = 0x7f110259;
  
  public static final int mtrl_picker_save = 0x7f11025a;
  
  public static final int mtrl_picker_text_input_date_hint = 0x7f11025b;
  
  public static final int mtrl_picker_text_input_date_range_end_hint = 0x7f11025c;
  
  public static final int mtrl_picker_text_input_date_range_start_hint = 0x7f11025d;
  
  public static final int mtrl_picker_text_input_day_abbr = 0x7f11025e;
  
  public static final int mtrl_picker_text_input_month_abbr = 0x7f11025f;
  
  public static final int mtrl_picker_text_input_year_abbr = 0x7f110260;
  
  public static final int mtrl_picker_toggle_to_calendar_input_mode = 0x7f110261;
  
  public static final int mtrl_picker_toggle_to_day_selection = 0x7f110262;
  
  public static final int mtrl_picker_toggle_to_text_input_mode = 0x7f110263;
  
  public static final int mtrl_picker_toggle_to_year_selection = 0x7f110264;
  
  /**
   * multi_new_messages (0x7f110265) directly follows the mtrl_ run because, at the second
   * character, t (116) is lower than u (117).
   */
  public static final int multi_new_messages = 0x7f110265;
  
  /**
   * mute (0x7f110266) and muted (0x7f110267) differ by one trailing character, so the shorter name
   * sorts first and they take adjacent values.
   */
  public static final int mute = 0x7f110266;
  
  public static final int muted = 0x7f110267;
  
  public static final int my_fav = 0x7f110268;
  
  public static final int my_favourite_team = 0x7f110269;
  
  public static final int my_followed = 0x7f11026a;
  
  public static final int my_notify = 0x7f11026b;
  
  public static final int my_reply = 0x7f11026c;
  
  public static final int my_team = 0x7f11026d;
  
  public static final int nation_career = 0x7f11026e;
  
  public static final int national_team = 0x7f11026f;
  
  public static final int native_body = 0x7f110270;
  
  public static final int native_headline = 0x7f110271;
  
  public static final int native_media_view = 0x7f110272;
  
  public static final int native_privacy_information_icon_image = 0x7f110273;
  
  public static final int need_follow_more_team = 0x7f110274;
  
  /**
   * Ten network_ fields take 0x7f110275 to 0x7f11027e. network_connect_failed precedes
   * network_connect_failed_code, and network_disable precedes its three longer variants, under the
   * prefix rule.
   */
  public static final int network_connect_failed = 0x7f110275;
  
  public static final int network_connect_failed_code = 0x7f110276;
  
  public static final int network_diagnosis = 0x7f110277;
  
  public static final int network_disable = 0x7f110278;
  
  public static final int network_disable_exit = 0x7f110279;
  
  public static final int network_disable_notify_live_video = 0x7f11027a;
  
  public static final int network_disable_offline = 0x7f11027b;
  
  public static final int network_not_good = 0x7f11027c;
  
  public static final int network_notify_live_video = 0x7f11027d;
  
  public static final int network_timeout = 0x7f11027e;
  
  public static final int new_version = 0x7f11027f;
  
  /**
   * Sixteen news_ fields take 0x7f110280 to 0x7f11028f. Each plain day name sits one below its
   * _singleline variant: today at 0x7f110288 and today_singleline at 0x7f110289, with the same
   * pattern for tomo and yesterday.
   */
  public static final int news_close_guide = 0x7f110280;
  
  public static final int news_comment_count = 0x7f110281;
  
  public static final int news_comment_share_desc = 0x7f110282;
  
  public static final int news_inexistence = 0x7f110283;
  
  public static final int news_live = 0x7f110284;
  
  public static final int news_match_end = 0x7f110285;
  
  public static final int news_match_hightlight = 0x7f110286;
  
  public static final int news_match_live = 0x7f110287;
  
  public static final int news_match_today = 0x7f110288;
  
  public static final int news_match_today_singleline = 0x7f110289;
  
  public static final int news_match_tomo = 0x7f11028a;
  
  public static final int news_match_tomo_singleline = 0x7f11028b;
  
  public static final int news_match_yesterday = 0x7f11028c;
  
  public static final int news_match_yesterday_singleline = 0x7f11028d;
  
  public static final int news_top = 0x7f11028e;
  
  public static final int news_updated = 0x7f11028f;
  
  public static final int next = 0x7f110290;
  
  public static final int nickname_has_spaces = 0x7f110291;
  
  public static final int nickname_no_longer = 0x7f110292;
  
  public static final int no = 0x7f110293;
  
  public static final int no_bookmarsk = 0x7f110294;
  
  public static final int no_comment = 0x7f110295;
  
  public static final int no_data = 0x7f110296;
  
  public static final int no_data_for_this_match = 0x7f110297;
  
  public static final int no_enough_space = 0x7f110298;
  
  public static final int no_fav = 0x7f110299;
  
  public static final int no_internet = 0x7f11029a;
  
  public static final int no_likes = 0x7f11029b;
  
  public static final int no_more_comments = 0x7f11029c;
  
  public static final int no_network_connection_toast = 0x7f11029d;
  
  public static final int no_rating_yes = 0x7f11029e;
  
  public static final int no_reply = 0x7f11029f;
  
  public static final int no_sd_card_cant_download = 0x7f1102a0;
  
  public static final int no_select = 0x7f1102a1;
  
  public static final int no_video_player = 0x7f1102a2;
  
  public static final int noname_nopage = 0x7f1102a3;
  
  public static final int nopic3G4G_setting = 0x7f1102a4;
  
  /**
   * Eight not_installed_ fields take 0x7f1102a5 to 0x7f1102ac. They follow nopic3G4G_setting
   * because, at the third character, p (112) is lower than t (116).
   */
  public static final int not_installed_facebook = 0x7f1102a5;
  
  public static final int not_installed_google = 0x7f1102a6;
  
  public static final int not_installed_ins = 0x7f1102a7;
  
  public static final int not_installed_line = 0x7f1102a8;
  
  public static final int not_installed_telegram = 0x7f1102a9;
  
  public static final int not_installed_twitter = 0x7f1102aa;
  
  public static final int not_installed_wechat = 0x7f1102ab;
  
  public static final int not_installed_whatsapp = 0x7f1102ac;
  
  public static final int not_network = 0x7f1102ad;
  
  public static final int not_now = 0x7f1102ae;
  
  public static final int not_supportupload = 0x7f1102af;
  
  public static final int notfind_coach_info = 0x7f1102b0;
  
  public static final int notfind_playerinfo = 0x7f1102b1;
  
  public static final int notfind_team_info = 0x7f1102b2;
  
  public static final int notification_guide_text = 0x7f1102b3;
  
  public static final int notifications_permission_confirm = 0x7f1102b4;
  
  public static final int notifications_permission_decline = 0x7f1102b5;
  
  public static final int notifications_permission_title = 0x7f1102b6;
  
  /**
   * Seventeen offline_ fields take 0x7f1102b7 to 0x7f1102c7. offline_delete precedes
   * offline_delete_yes, and offline_downloading_cancel precedes ..._cancel_data, under the prefix
   * rule.
   */
  public static final int offline_articles = 0x7f1102b7;
  
  public static final int offline_complete = 0x7f1102b8;
  
  public static final int offline_delete = 0x7f1102b9;
  
  public static final int offline_delete_yes = 0x7f1102ba;
  
  public static final int offline_dialog_image_description = 0x7f1102bb;
  
  public static final int offline_dialog_text = 0x7f1102bc;
  
  public static final int offline_downloading_cancel = 0x7f1102bd;
  
  public static final int offline_downloading_cancel_data = 0x7f1102be;
  
  public static final int offline_last_update = 0x7f1102bf;
  
  public static final int offline_network_notify = 0x7f1102c0;
  
  public static final int offline_no_more_news = 0x7f1102c1;
  
  public static final int offline_notification_title = 0x7f1102c2;
  
  public static final int offline_notification_title_with_advertiser = 0x7f1102c3;
  
  public static final int offline_opt_in_confirm = 0x7f1102c4;
  
  public static final int offline_opt_in_decline = 0x7f1102c5;
  
  public static final int offline_opt_in_message = 0x7f1102c6;
  
  public static final int offline_opt_in_title = 0x7f1102c7;
  
  /**
   * ok is 0x7f1102c8, directly after the last offline_opt_in_ field at 0x7f1102c7; ok sorts after
   * offline_ because k (107) is greater than f (102).
   */
  public static final int ok = 0x7f1102c8;
  
  public static final int one_new_message = 0x7f1102c9;
  
  public static final int one_page_block_content = 0x7f1102ca;
  
  public static final int one_page_content_updated = 0x7f1102cb;
  
  public static final int one_page_no_data = 0x7f1102cc;
  
  public static final int open = 0x7f1102cd;
  
  public static final int open_line = 0x7f1102ce;
  
  /**
   * Thirteen openchat_ fields take 0x7f1102cf to 0x7f1102db. openchat_create_profile_ precedes
   * openchat_create_room_ because p (112) is lower than r (114).
   */
  public static final int openchat_create_profile_input_guide = 0x7f1102cf;
  
  public static final int openchat_create_profile_input_max_count = 0x7f1102d0;
  
  public static final int openchat_create_profile_input_placeholder = 0x7f1102d1;
  
  public static final int openchat_create_profile_title = 0x7f1102d2;
  
  public static final int openchat_create_room_category = 0x7f1102d3;
  
  public static final int openchat_create_room_category_guide = 0x7f1102d4;
  
  public static final int openchat_create_room_description_guide = 0x7f1102d5;
  
  public static final int openchat_create_room_description_placeholder = 0x7f1102d6;
  
  public static final int openchat_create_room_name_placeholder = 0x7f1102d7;
  
  public static final int openchat_create_room_search = 0x7f1102d8;
  
  public static final int openchat_create_room_search_guide = 0x7f1102d9;
  
  public static final int openchat_create_room_title = 0x7f1102da;
  
  public static final int openchat_not_agree_with_terms = 0x7f1102db;
  
  public static final int operate_after_refresh = 0x7f1102dc;
  
  public static final int over_index = 0x7f1102dd;
  
  public static final int over_under = 0x7f1102de;
  
  public static final int own_goal = 0x7f1102df;
  
  public static final int parameter_error_retry = 0x7f1102e0;
  
  public static final int password_toggle_content_description = 0x7f1102e1;
  
  public static final int path_password_eye = 0x7f1102e2;
  
  public static final int path_password_eye_mask_strike_through = 0x7f1102e3;
  
  public static final int path_password_eye_mask_visible = 0x7f1102e4;
  
  public static final int path_password_strike_through = 0x7f1102e5;
  
  /**
   * Five pay_lottery_ fields run from 0x7f1102e6 to 0x7f1102ea. policy precedes privacy_policy
   * because o (111) is lower than r (114).
   */
  public static final int pay_lottery_continue = 0x7f1102e6;
  
  public static final int pay_lottery_policy = 0x7f1102e7;
  
  public static final int pay_lottery_privacy_policy = 0x7f1102e8;
  
  public static final int pay_lottery_title = 0x7f1102e9;
  
  public static final int pay_lottery_type = 0x7f1102ea;
  
  public static final int penalty = 0x7f1102eb;
  
  public static final int penalty_battle = 0x7f1102ec;
  
  public static final int penalty_saved = 0x7f1102ed;
  
  public static final int permission_guide = 0x7f1102ee;
  
  public static final int person_age_unit = 0x7f1102ef;
  
  public static final int pic_not_ready_to_save = 0x7f1102f0;
  
  public static final int pic_too_large = 0x7f1102f1;
  
  public static final int pick_your_teams = 0x7f1102f2;
  
  public static final int place_array = 0x7f1102f3;
  
  public static final int player_marker_value_m_unit = 0x7f1102f4;
  
  public static final int player_marker_value_unit = 0x7f1102f5;
  
  public static final int player_money = 0x7f1102f6;
  
  public static final int player_number = 0x7f1102f7;
  
  public static final int player_number_unit = 0x7f1102f8;
  
  public static final int please_connect_network = 0x7f1102f9;
  
  public static final int position = 0x7f1102fa;
  
  public static final int praise = 0x7f1102fb;
  
  public static final int prime = 0x7f1102fc;
  
  public static final int privacy_policy = 0x7f1102fd;
  
  public static final int product_share_title = 0x7f1102fe;
  
  /**
   * publish_comment_failure takes 0x7f110300 after product_share_title at 0x7f1102fe, so
   * 0x7f1102ff has no field.
   */
  public static final int publish_comment_failure = 0x7f110300;
  
  public static final int publish_comment_success = 0x7f110301;
  
  public static final int publish_edit_comment = 0x7f110302;
  
  public static final int push_program = 0x7f110303;
  
  public static final int push_setting_failed = 0x7f110304;
  
  public static final int pwd_no_empty = 0x7f110305;
  
  public static final int quick_view = 0x7f110306;
  
  public static final int quit = 0x7f110307;
  
  public static final int quit_tips = 0x7f110308;
  
  /**
   * Sixteen race_ fields take 0x7f110309 to 0x7f110318. race_no precedes race_no_winner under the
   * prefix rule, and race_rules_content precedes race_rules_title since c (99) is lower than t
   * (116).
   */
  public static final int race_auto_use = 0x7f110309;
  
  public static final int race_chat_hint = 0x7f11030a;
  
  public static final int race_lucky_winners = 0x7f11030b;
  
  public static final int race_no = 0x7f11030c;
  
  public static final int race_no_winner = 0x7f11030d;
  
  public static final int race_num = 0x7f11030e;
  
  public static final int race_out_select_toast = 0x7f11030f;
  
  public static final int race_out_title = 0x7f110310;
  
  public static final int race_prize = 0x7f110311;
  
  public static final int race_request_fail = 0x7f110312;
  
  public static final int race_rules_content = 0x7f110313;
  
  public static final int race_rules_title = 0x7f110314;
  
  public static final int race_share_message = 0x7f110315;
  
  public static final int race_tips_title = 0x7f110316;
  
  public static final int race_tips_wait = 0x7f110317;
  
  public static final int race_winner = 0x7f110318;
  
  public static final int ranking_total = 0x7f110319;
  
  public static final int rating_succes = 0x7f11031a;
  
  public static final int rating_title = 0x7f11031b;
  
  public static final int rating_unit = 0x7f11031c;
  
  public static final int re_login = 0x7f11031d;
  
  public static final int ready_attent = 0x7f11031e;
  
  public static final int redeem_gifts = 0x7f11031f;
  
  public static final int refresh_again = 0x7f110320;
  
  public static final int refresh_retry = 0x7f110321;
  
  public static final int regist = 0x7f110322;
  
  public static final int regrist_info_ok = 0x7f110323;
  
  public static final int remind = 0x7f110324;
  
  public static final int reminder = 0x7f110325;
  
  /**
   * Five remove_ads_ fields run from 0x7f110326 to 0x7f11032a. They precede remove_home_news
   * (0x7f11032b) because a (97) is lower than h (104).
   */
  public static final int remove_ads_continue = 0x7f110326;
  
  public static final int remove_ads_policy = 0x7f110327;
  
  public static final int remove_ads_privacy_policy = 0x7f110328;
  
  public static final int remove_ads_remove = 0x7f110329;
  
  public static final int remove_ads_type = 0x7f11032a;
  
  public static final int remove_home_news = 0x7f11032b;
  
  public static final int remove_now = 0x7f11032c;
  
  public static final int replay = 0x7f11032d;
  
  public static final int replies = 0x7f11032e;
  
  public static final int reply = 0x7f11032f;
  
  public static final int reply_photo = 0x7f110330;
  
  public static final int reply_picture = 0x7f110331;
  
  public static final int replyme = 0x7f110332;
  
  public static final int report = 0x7f110333;
  
  public static final int report_bottom = 0x7f110334;
  
  public static final int report_submit = 0x7f110335;
  
  public static final int report_suc = 0x7f110336;
  
  public static final int report_this_article = 0x7f110337;
  
  public static final int reported = 0x7f110338;
  
  /**
   * Seven request_ fields take 0x7f110339 to 0x7f11033f. request_fail, request_failed and
   * request_failed_retrynodata form a prefix chain, so each sits one below the next.
   */
  public static final int request_fail = 0x7f110339;
  
  public static final int request_failed = 0x7f11033a;
  
  public static final int request_failed_retrynodata = 0x7f11033b;
  
  public static final int request_info_failed = 0x7f11033c;
  
  public static final int request_match_info_failed = 0x7f11033d;
  
  public static final int request_message_fail = 0x7f11033e;
  
  public static final int request_timeout = 0x7f11033f;
  
  public static final int requsting = 0x7f110340;
  
  public static final int resend = 0x7f110341;
  
  public static final int result = 0x7f110342;
  
  public static final int resurrect = 0x7f110343;
  
  public static final int right_setting = 0x7f110344;
  
  public static final int s1 = 0x7f110345;
  
  public static final int s2 = 0x7f110346;
  
  public static final int s3 = 0x7f110347;
  
  public static final int s4 = 0x7f110348;
  
  public static final int s5 = 0x7f110349;
  
  public static final int s6 = 0x7f11034a;
  
  public static final int s7 = 0x7f11034b;
  
  /**
   * sat (0x7f11034c) comes right after the seven digit-suffixed s names that precede it, because
   * digits (48 to 57) sort below every lowercase letter.
   */
  public static final int sat = 0x7f11034c;
  
  public static final int save = 0x7f11034d;
  
  public static final int save_battle_prompt = 0x7f11034e;
  
  public static final int save_image = 0x7f11034f;
  
  public static final int save_image_fail = 0x7f110350;
  
  public static final int save_pic_error = 0x7f110351;
  
  public static final int savepic_to = 0x7f110352;
  
  public static final int score_desc = 0x7f110353;
  
  public static final int sd_card_err = 0x7f110354;
  
  public static final int search_menu_title = 0x7f110355;
  
  public static final int search_no_fiend = 0x7f110356;
  
  public static final int search_no_group = 0x7f110357;
  
  public static final int search_no_results = 0x7f110358;
  
  public static final int see_all_comment = 0x7f110359;
  
  public static final int see_all_comments = 0x7f11035a;
  
  public static final int select_cup_team = 0x7f11035b;
  
  public static final int select_tab_friends = 0x7f11035c;
  
  public static final int select_tab_groups = 0x7f11035d;
  
  public static final int select_target_search_hint = 0x7f11035e;
  
  public static final int select_target_title = 0x7f11035f;
  
  public static final int select_team_tips = 0x7f110360;
  
  public static final int select_world_cup_team = 0x7f110361;
  
  public static final int send = 0x7f110362;
  
  public static final int send_chat = 0x7f110363;
  
  public static final int send_error = 0x7f110364;
  
  public static final int send_network_log = 0x7f110365;
  
  public static final int sending = 0x7f110366;
  
  /**
   * This starts the longest run sharing one prefix: 102 fields from 0x7f110367 to 0x7f1103cc (0x65
   * steps plus one) with no skipped values. The second-level words ad, carrier, common, debug,
   * encrypt, heatmap, popwindow, remote and visual keep related fields adjacent.
   */
  public static final int sensors_analytics_ad_channel = 0x7f110367;
  
  public static final int sensors_analytics_ad_create_link_callback_missing = 0x7f110368;
  
  public static final int sensors_analytics_ad_create_link_channel_name_missing = 0x7f110369;
  
  public static final int sensors_analytics_ad_create_link_common_redirect_url_missing = 0x7f11036a;
  
  public static final int sensors_analytics_ad_create_link_custom_url_error = 0x7f11036b;
  
  public static final int sensors_analytics_ad_create_link_no_network = 0x7f11036c;
  
  public static final int sensors_analytics_ad_create_link_response_data_error = 0x7f11036d;
  
  public static final int sensors_analytics_ad_create_link_success = 0x7f11036e;
  
  public static final int sensors_analytics_ad_create_link_template_id_missing = 0x7f11036f;
  
  public static final int sensors_analytics_ad_create_link_token_missing = 0x7f110370;
  
  public static final int sensors_analytics_ad_dialog_activate = 0x7f110371;
  
  public static final int sensors_analytics_ad_dialog_cancel = 0x7f110372;
  
  public static final int sensors_analytics_ad_dialog_content = 0x7f110373;
  
  public static final int sensors_analytics_ad_dialog_ok = 0x7f110374;
  
  public static final int sensors_analytics_ad_dialog_starting = 0x7f110375;
  
  public static final int sensors_analytics_ad_dialog_title = 0x7f110376;
  
  public static final int sensors_analytics_ad_error_debug_fail_content = 0x7f110377;
  
  public static final int sensors_analytics_ad_error_debug_fail_title = 0x7f110378;
  
  public static final int sensors_analytics_ad_error_network = 0x7f110379;
  
  public static final int sensors_analytics_ad_error_project = 0x7f11037a;
  
  public static final int sensors_analytics_ad_error_request = 0x7f11037b;
  
  public static final int sensors_analytics_ad_error_retry = 0x7f11037c;
  
  public static final int sensors_analytics_ad_error_url = 0x7f11037d;
  
  public static final int sensors_analytics_ad_error_whitelist = 0x7f11037e;
  
  public static final int sensors_analytics_ad_listener = 0x7f11037f;
  
  public static final int sensors_analytics_ad_whitelist_platform_error = 0x7f110380;
  
  public static final int sensors_analytics_ad_whitelist_project_error = 0x7f110381;
  
  public static final int sensors_analytics_ad_whitelist_request_falied = 0x7f110382;
  
  public static final int sensors_analytics_ad_whitelist_request_success = 0x7f110383;
  
  /**
   * Inside the long prefix run, carrier (0x7f110384) precedes carrier1 and carrier2 (0x7f110385,
   * 0x7f110386), which precede carrier_mobile (0x7f110387). Digits (49, 50) sort below the
   * underscore (95), and the bare prefix comes before both.
   */
  public static final int sensors_analytics_carrier = 0x7f110384;
  
  public static final int sensors_analytics_carrier1 = 0x7f110385;
  
  public static final int sensors_analytics_carrier2 = 0x7f110386;
  
  public static final int sensors_analytics_carrier_mobile = 0x7f110387;
  
  public static final int sensors_analytics_carrier_satellite = 0x7f110388;
  
  public static final int sensors_analytics_carrier_telecom = 0x7f110389;
  
  public static final int sensors_analytics_carrier_tietong = 0x7f11038a;
  
  public static final int sensors_analytics_carrier_unicom = 0x7f11038b;
  
  public static final int sensors_analytics_carrier_unknown = 0x7f11038c;
  
  public static final int sensors_analytics_common_cancel = 0x7f11038d;
  
  public static final int sensors_analytics_common_continue = 0x7f11038e;
  
  public static final int sensors_analytics_common_no = 0x7f11038f;
  
  public static final int sensors_analytics_common_ok = 0x7f110390;
  
  public static final int sensors_analytics_common_title = 0x7f110391;
  
  public static final int sensors_analytics_debug_and_track = 0x7f110392;
  
  public static final int sensors_analytics_debug_name_default = 0x7f110393;
  
  public static final int sensors_analytics_debug_name_only = 0x7f110394;
  
  public static final int sensors_analytics_debug_name_track = 0x7f110395;
  
  public static final int sensors_analytics_debug_only = 0x7f110396;
  
  public static final int sensors_analytics_debug_tip_off = 0x7f110397;
  
  public static final int sensors_analytics_debug_tip_only = 0x7f110398;
  
  public static final int sensors_analytics_debug_tip_track = 0x7f110399;
  
  public static final int sensors_analytics_debug_view_title = 0x7f11039a;
  
  public static final int sensors_analytics_encrypt_disable = 0x7f11039b;
  
  public static final int sensors_analytics_encrypt_fail = 0x7f11039c;
  
  public static final int sensors_analytics_encrypt_key_null = 0x7f11039d;
  
  public static final int sensors_analytics_encrypt_pass = 0x7f11039e;
  
  public static final int sensors_analytics_encrypt_verify_fail_type = 0x7f11039f;
  
  public static final int sensors_analytics_encrypt_verify_fail_version = 0x7f1103a0;
  
  public static final int sensors_analytics_heatmap = 0x7f1103a1;
  
  public static final int sensors_analytics_heatmap_dialog_error = 0x7f1103a2;
  
  public static final int sensors_analytics_heatmap_mobile_name = 0x7f1103a3;
  
  public static final int sensors_analytics_heatmap_network_fail = 0x7f1103a4;
  
  public static final int sensors_analytics_heatmap_sdk_fail = 0x7f1103a5;
  
  public static final int sensors_analytics_heatmap_wifi_name = 0x7f1103a6;
  
  public static final int sensors_analytics_popwindow_fail = 0x7f1103a7;
  
  public static final int sensors_analytics_remote_config = 0x7f1103a8;
  
  public static final int sensors_analytics_remote_fail = 0x7f1103a9;
  
  public static final int sensors_analytics_remote_other_error = 0x7f1103aa;
  
  public static final int sensors_analytics_remote_succeed = 0x7f1103ab;
  
  public static final int sensors_analytics_remote_tip_error_appid = 0x7f1103ac;
  
  public static final int sensors_analytics_remote_tip_error_disable_network = 0x7f1103ad;
  
  public static final int sensors_analytics_remote_tip_error_disable_remote = 0x7f1103ae;
  
  public static final int sensors_analytics_remote_tip_error_network = 0x7f1103af;
  
  public static final int sensors_analytics_remote_tip_error_os = 0x7f1103b0;
  
  public static final int sensors_analytics_remote_tip_error_project = 0x7f1103b1;
  
  public static final int sensors_analytics_remote_tip_error_qrcode = 0x7f1103b2;
  
  public static final int sensors_analytics_remote_version_error = 0x7f1103b3;
  
  public static final int sensors_analytics_remote_version_tip = 0x7f1103b4;
  
  public static final int sensors_analytics_visual = 0x7f1103b5;
  
  public static final int sensors_analytics_visual_appid_error = 0x7f1103b6;
  
  public static final int sensors_analytics_visual_cache_error = 0x7f1103b7;
  
  public static final int sensors_analytics_visual_cache_no_property_error = 0x7f1103b8;
  
  public static final int sensors_analytics_visual_code_loading = 0x7f1103b9;
  
  public static final int sensors_analytics_visual_code_title = 0x7f1103ba;
  
  public static final int sensors_analytics_visual_config_error = 0x7f1103bb;
  
  public static final int sensors_analytics_visual_dialog_error = 0x7f1103bc;
  
  public static final int sensors_analytics_visual_event_error = 0x7f1103bd;
  
  /**
   * The uppercase P inside getProperty does not affect placement here, because this name already
   * differs from its neighbours at an earlier character. Case only changes the order when two
   * names match up to that point.
   */
  public static final int sensors_analytics_visual_getProperty_error = 0x7f1103be;
  
  public static final int sensors_analytics_visual_mobile_name = 0x7f1103bf;
  
  public static final int sensors_analytics_visual_network_fail = 0x7f1103c0;
  
  public static final int sensors_analytics_visual_other_error = 0x7f1103c1;
  
  public static final int sensors_analytics_visual_parseProperty_error = 0x7f1103c2;
  
  public static final int sensors_analytics_visual_property_error = 0x7f1103c3;
  
  public static final int sensors_analytics_visual_property_switch_error = 0x7f1103c4;
  
  public static final int sensors_analytics_visual_regex_error = 0x7f1103c5;
  
  public static final int sensors_analytics_visual_sa_flutter_error = 0x7f1103c6;
  
  public static final int sensors_analytics_visual_sa_h5 = 0x7f1103c7;
  
  public static final int sensors_analytics_visual_sa_h5_error = 0x7f1103c8;
  
  public static final int sensors_analytics_visual_sa_h5_error_link = 0x7f1103c9;
  
  public static final int sensors_analytics_visual_sdk_fail = 0x7f1103ca;
  
  public static final int sensors_analytics_visual_switch_error = 0x7f1103cb;
  
  public static final int sensors_analytics_visual_wifi_name = 0x7f1103cc;
  
  /**
   * server_exception takes 0x7f1103cd, directly after the last field of the 102-field run at
   * 0x7f1103cc. server_ follows that run because r (114) is greater than n (110) at the third
   * character.
   */
  public static final int server_exception = 0x7f1103cd;
  
  public static final int set_love_team_title = 0x7f1103ce;
  
  public static final int setting = 0x7f1103cf;
  
  public static final int setting_main_team_failed = 0x7f1103d0;
  
  public static final int share_all_football_login_text = 0x7f1103d1;
  
  public static final int share_all_football_text = 0x7f1103d2;
  
  public static final int share_app_to_friend = 0x7f1103d3;
  
  public static final int share_cancel = 0x7f1103d4;
  
  public static final int share_content = 0x7f1103d5;
  
  public static final int share_directly_text = 0x7f1103d6;
  
  public static final int share_failed = 0x7f1103d7;
  
  public static final int share_friend = 0x7f1103d8;
  
  public static final int share_title = 0x7f1103d9;
  
  public static final int skip = 0x7f1103da;
  
  public static final int skip_seconds = 0x7f1103db;
  
  public static final int soc = 0x7f1103dc;
  
  public static final int socail_login_fail = 0x7f1103dd;
  
  public static final int sort_by_competition = 0x7f1103de;
  
  public static final int sort_by_time = 0x7f1103df;
  
  public static final int special_column = 0x7f1103e0;
  
  /**
   * Forty-six square_create_category_ fields run unbroken from 0x7f1103e1 to 0x7f11040e (0x2d
   * steps plus one). art precedes artculture under the prefix rule; social precedes society
   * because a (97) is lower than e (101) at the fifth letter of the suffix.
   */
  public static final int square_create_category_all = 0x7f1103e1;
  
  public static final int square_create_category_alumnus = 0x7f1103e2;
  
  public static final int square_create_category_ani = 0x7f1103e3;
  
  public static final int square_create_category_art = 0x7f1103e4;
  
  public static final int square_create_category_artculture = 0x7f1103e5;
  
  public static final int square_create_category_baby = 0x7f1103e6;
  
  public static final int square_create_category_beauty = 0x7f1103e7;
  
  public static final int square_create_category_book = 0x7f1103e8;
  
  public static final int square_create_category_car = 0x7f1103e9;
  
  public static final int square_create_category_celebrity = 0x7f1103ea;
  
  public static final int square_create_category_company = 0x7f1103eb;
  
  public static final int square_create_category_economy = 0x7f1103ec;
  
  public static final int square_create_category_entertainer = 0x7f1103ed;
  
  public static final int square_create_category_etc = 0x7f1103ee;
  
  public static final int square_create_category_exercise = 0x7f1103ef;
  
  public static final int square_create_category_family = 0x7f1103f0;
  
  public static final int square_create_category_fan = 0x7f1103f1;
  
  public static final int square_create_category_fashion = 0x7f1103f2;
  
  public static final int square_create_category_finance = 0x7f1103f3;
  
  public static final int square_create_category_food = 0x7f1103f4;
  
  public static final int square_create_category_friend = 0x7f1103f5;
  
  public static final int square_create_category_game = 0x7f1103f6;
  
  public static final int square_create_category_health = 0x7f1103f7;
  
  public static final int square_create_category_history = 0x7f1103f8;
  
  public static final int square_create_category_hobby = 0x7f1103f9;
  
  public static final int square_create_category_it = 0x7f1103fa;
  
  public static final int square_create_category_jpop = 0x7f1103fb;
  
  public static final int square_create_category_kpop = 0x7f1103fc;
  
  public static final int square_create_category_medicine = 0x7f1103fd;
  
  public static final int square_create_category_movies = 0x7f1103fe;
  
  public static final int square_create_category_music = 0x7f1103ff;
  
  public static final int square_create_category_notselected = 0x7f110400;
  
  public static final int square_create_category_org = 0x7f110401;
  
  public static final int square_create_category_pet = 0x7f110402;
  
  public static final int square_create_category_photo = 0x7f110403;
  
  public static final int square_create_category_recipe = 0x7f110404;
  
  public static final int square_create_category_region = 0x7f110405;
  
  public static final int square_create_category_school = 0x7f110406;
  
  public static final int square_create_category_science = 0x7f110407;
  
  public static final int square_create_category_social = 0x7f110408;
  
  public static final int square_create_category_society = 0x7f110409;
  
  public static final int square_create_category_sports = 0x7f11040a;
  
  public static final int square_create_category_study = 0x7f11040b;
  
  public static final int square_create_category_travel = 0x7f11040c;
  
  public static final int square_create_category_trending = 0x7f11040d;
  
  public static final int square_create_category_tv = 0x7f11040e;
  
  /**
   * Seven ssl_ fields take 0x7f11040f to 0x7f110415. They follow square_ because, at the second
   * character, q (113) is lower than s (115).
   */
  public static final int ssl_content = 0x7f11040f;
  
  public static final int ssl_error = 0x7f110410;
  
  public static final int ssl_expired = 0x7f110411;
  
  public static final int ssl_mismatch = 0x7f110412;
  
  public static final int ssl_not_trusted = 0x7f110413;
  
  public static final int ssl_valid = 0x7f110414;
  
  public static final int ssl_want_to_continue = 0x7f110415;
  
  public static final int start_feed = 0x7f110416;
  
  public static final int statistics_close = 0x7f110417;
  
  public static final int statistics_open = 0x7f110418;
  
  /**
   * stats (0x7f110419) comes before every stats_ field under the prefix rule. The six stats_
   * fields then take 0x7f11041a to 0x7f11041f.
   */
  public static final int stats = 0x7f110419;
  
  public static final int stats_attack = 0x7f11041a;
  
  public static final int stats_defensive = 0x7f11041b;
  
  public static final int stats_discipline = 0x7f11041c;
  
  public static final int stats_dot = 0x7f11041d;
  
  public static final int stats_organize = 0x7f11041e;
  
  public static final int stats_wave = 0x7f11041f;
  
  public static final int status_bar_notification_info_overflow = 0x7f110420;
  
  /**
   * str_buy_vip (0x7f110421) precedes strength (0x7f110424) because, after "str", the underscore
   * (95) is lower than e (101). The two other str_ names sit between them.
   */
  public static final int str_buy_vip = 0x7f110421;
  
  public static final int str_invite_code = 0x7f110422;
  
  public static final int str_team_info_players_title = 0x7f110423;
  
  public static final int strength = 0x7f110424;
  
  public static final int string_gif_tips_1 = 0x7f110425;
  
  public static final int string_gif_tips_2 = 0x7f110426;
  
  public static final int string_guide_match_subscribe_match_button = 0x7f110427;
  
  public static final int string_guide_match_subscribe_tip = 0x7f110428;
  
  public static final int string_guide_news_detail = 0x7f110429;
  
  public static final int string_guide_news_offline = 0x7f11042a;
  
  public static final int submit_invite_code_text = 0x7f11042b;
  
  public static final int subscribed = 0x7f11042c;
  
  public static final int subscribed_successfully = 0x7f11042d;
  
  public static final int sun = 0x7f11042e;
  
  public static final int support_count = 0x7f11042f;
  
  public static final int switch_language = 0x7f110430;
  
  public static final int switch_language_tip = 0x7f110431;
  
  public static final int switch_language_title = 0x7f110432;
  
  public static final int switch_season = 0x7f110433;
  
  public static final int system = 0x7f110434;
  
  public static final int system_error = 0x7f110435;
  
  public static final int system_push = 0x7f110436;
  
  public static final int t1 = 0x7f110437;
  
  public static final int t2 = 0x7f110438;
  
  public static final int t3 = 0x7f110439;
  
  public static final int t4 = 0x7f11043a;
  
  public static final int t5 = 0x7f11043b;
  
  /**
   * tab_af_coins (0x7f11043c) follows the five digit-suffixed t names because digits sort below a
   * (97) at the second character.
   */
  public static final int tab_af_coins = 0x7f11043c;
  
  public static final int tab_overview = 0x7f11043d;
  
  public static final int tab_preview = 0x7f11043e;
  
  public static final int tabbtn_data = 0x7f11043f;
  
  public static final int tabbtn_information = 0x7f110440;
  
  public static final int tabbtn_me = 0x7f110441;
  
  public static final int team = 0x7f110442;
  
  public static final int team_area = 0x7f110443;
  
  public static final int team_data = 0x7f110444;
  
  public static final int team_data_contact = 0x7f110445;
  
  /**
   * Seventeen team_guide_ fields run from 0x7f110446 to 0x7f110456. select_player and select_team
   * precede selected_player and selected_team because, after "select", the underscore (95) is
   * lower than e (101).
   */
  public static final int team_guide_follow_player_title = 0x7f110446;
  
  public static final int team_guide_follow_team_title = 0x7f110447;
  
  public static final int team_guide_following_title = 0x7f110448;
  
  public static final int team_guide_home_team_title = 0x7f110449;
  
  public static final int team_guide_no_favorite_team = 0x7f11044a;
  
  public static final int team_guide_search_empty = 0x7f11044b;
  
  public static final int team_guide_search_failed = 0x7f11044c;
  
  public static final int team_guide_search_result_title = 0x7f11044d;
  
  public static final int team_guide_select_home_team = 0x7f11044e;
  
  public static final int team_guide_select_player = 0x7f11044f;
  
  public static final int team_guide_select_team = 0x7f110450;
  
  public static final int team_guide_selected_player = 0x7f110451;
  
  public static final int team_guide_selected_team = 0x7f110452;
  
  public static final int team_guide_start = 0x7f110453;
  
  public static final int team_guide_title = 0x7f110454;
  
  public static final int team_guide_welcome_desc = 0x7f110455;
  
  public static final int team_guide_welcome_title = 0x7f110456;
  
  public static final int team_place = 0x7f110457;
  
  public static final int team_time_array = 0x7f110458;
  
  public static final int telegram = 0x7f110459;
  
  public static final int telegram_receive = 0x7f11045a;
  
  public static final int telephone_title = 0x7f11045b;
  
  public static final int terms_of_service = 0x7f11045c;
  
  public static final int text_size_switch = 0x7f11045d;
  
  public static final int third_party_login = 0x7f11045e;
  
  public static final int threadl_failed = 0x7f11045f;
  
  public static final int thu = 0x7f110460;
  
  public static final int time = 0x7f110461;
  
  public static final int time_left = 0x7f110462;
  
  public static final int time_out = 0x7f110463;
  
  public static final int time_update = 0x7f110464;
  
  public static final int time_update_normal = 0x7f110465;
  
  public static final int title_injury = 0x7f110466;
  
  public static final int title_market_value = 0x7f110467;
  
  public static final int title_team = 0x7f110468;
  
  public static final int title_transfer = 0x7f110469;
  
  public static final int title_trophy = 0x7f11046a;
  
  public static final int tmr = 0x7f11046b;
  
  public static final int today = 0x7f11046c;
  
  public static final int tomorrow = 0x7f11046d;
  
  public static final int too_late = 0x7f11046e;
  
  public static final int too_slow = 0x7f11046f;
  
  public static final int top_comments = 0x7f110470;
  
  public static final int top_toolbar_label_data = 0x7f110471;
  
  public static final int top_toolbar_label_gameround = 0x7f110472;
  
  public static final int top_toolbar_player = 0x7f110473;
  
  /**
   * top_toolbar_small_follow takes 0x7f110475 after top_toolbar_player at 0x7f110473, so
   * 0x7f110474 has no field.
   */
  public static final int top_toolbar_small_follow = 0x7f110475;
  
  public static final int top_toolbar_small_lineups = 0x7f110476;
  
  public static final int top_toolbar_small_nextround = 0x7f110477;
  
  public static final int top_toolbar_small_online = 0x7f110478;
  
  public static final int top_toolbar_small_preround = 0x7f110479;
  
  public static final int top_toolbar_small_substitute = 0x7f11047a;
  
  public static final int total = 0x7f11047b;
  
  public static final int tournament_guide_text = 0x7f11047c;
  
  public static final int tournament_live_video = 0x7f11047d;
  
  public static final int traffic = 0x7f11047e;
  
  public static final int transfer_empty = 0x7f11047f;
  
  public static final int trial_hint = 0x7f110480;
  
  public static final int trial_next = 0x7f110481;
  
  public static final int trial_specification = 0x7f110482;
  
  public static final int trial_title = 0x7f110483;
  
  public static final int trophy_empty = 0x7f110484;
  
  /**
   * This is the widest skip in the class. trophy_empty holds 0x7f110484 and tue holds 0x7f110503,
   * a step of 0x7f (127), so the 126 values 0x7f110485 through 0x7f110502 have no field.
   */
  public static final int tue = 0x7f110503;
  
  public static final int turn_off_notify = 0x7f110504;
  
  public static final int turn_on = 0x7f110505;
  
  public static final int turn_on_notify_for_match = 0x7f110506;
  
  public static final int turn_on_notify_remind = 0x7f110507;
  
  /**
   * Eighteen tw__ fields, with a doubled underscore, take 0x7f110508 to 0x7f110519. They come
   * before twitter (0x7f11051a) because the underscore (95) is lower than i (105).
   * relative_date_format_long precedes _short since l (108) is lower than s (115).
   */
  public static final int tw__composer_hint = 0x7f110508;
  
  public static final int tw__like_tweet = 0x7f110509;
  
  public static final int tw__liked_tweet = 0x7f11050a;
  
  public static final int tw__loading_tweet = 0x7f11050b;
  
  public static final int tw__login_btn_txt = 0x7f11050c;
  
  public static final int tw__max_tweet_chars = 0x7f11050d;
  
  public static final int tw__pause = 0x7f11050e;
  
  public static final int tw__play = 0x7f11050f;
  
  public static final int tw__post_tweet = 0x7f110510;
  
  public static final int tw__relative_date_format_long = 0x7f110511;
  
  public static final int tw__relative_date_format_short = 0x7f110512;
  
  public static final int tw__replay = 0x7f110513;
  
  public static final int tw__retweeted_by_format = 0x7f110514;
  
  public static final int tw__share_content_format = 0x7f110515;
  
  public static final int tw__share_subject_format = 0x7f110516;
  
  public static final int tw__share_tweet = 0x7f110517;
  
  public static final int tw__tweet_content_description = 0x7f110518;
  
  public static final int tw__tweet_media = 0x7f110519;
  
  public static final int twitter = 0x7f11051a;
  
  public static final int type_odds_initial = 0x7f11051b;
  
  public static final int type_odds_spot = 0x7f11051c;
  
  public static final int type_title = 0x7f11051d;
  
  /**
   * The second-widest skip falls here. type_title holds 0x7f11051d and this field holds
   * 0x7f110557, a step of 0x3a (58), so the 57 values 0x7f11051e through 0x7f110556 have no field.
   * The uppercase F (70) also places this name before unable_nocontent (a is 97). Java identifiers
   * are case-sensitive, so this field and unfollow_somebody are distinct.
   */
  public static final int unFollow = 0x7f110557;
  
  public static final int unable_nocontent = 0x7f110558;
  
  public static final int uncertain = 0x7f110559;
  
  public static final int uncomment_nocontent = 0x7f11055a;
  
  public static final int unfollow_somebody = 0x7f11055b;
  
  public static final int unit_age = 0x7f11055c;
  
  public static final int unit_pic = 0x7f11055d;
  
  public static final int unkonwnerror = 0x7f11055e;
  
  public static final int unkownerr_retry = 0x7f11055f;
  
  public static final int unread_msg_count = 0x7f110560;
  
  public static final int unsubscribed = 0x7f110561;
  
  public static final int upgrade_currently = 0x7f110562;
  
  public static final int upgrade_next_time = 0x7f110563;
  
  public static final int url_err = 0x7f110564;
  
  public static final int use_template = 0x7f110565;
  
  public static final int useless_pic = 0x7f110566;
  
  public static final int user_blacklisted_success = 0x7f110567;
  
  public static final int user_defined = 0x7f110568;
  
  public static final int user_desc_like = 0x7f110569;
  
  public static final int user_desc_likes = 0x7f11056a;
  
  public static final int user_dont_exit = 0x7f11056b;
  
  public static final int user_info_change_failed = 0x7f11056c;
  
  public static final int user_info_change_success = 0x7f11056d;
  
  public static final int user_info_edit = 0x7f11056e;
  
  public static final int user_notify_message_empty = 0x7f11056f;
  
  public static final int user_post = 0x7f110570;
  
  public static final int user_reply = 0x7f110571;
  
  public static final int user_report_success = 0x7f110572;
  
  public static final int username_no_empty = 0x7f110573;
  
  public static final int username_or_pwd_error = 0x7f110574;
  
  public static final int version_setting = 0x7f110575;
  
  public static final int video_dialog_continue = 0x7f110576;
  
  public static final int video_load = 0x7f110577;
  
  public static final int video_loading_failed = 0x7f110578;
  
  public static final int video_player_network_disable_exit = 0x7f110579;
  
  public static final int video_statement_content = 0x7f11057a;
  
  public static final int video_statement_title = 0x7f11057b;
  
  public static final int video_under_cellular_network = 0x7f11057c;
  
  /**
   * Ten videoplayer_ fields take 0x7f11057d to 0x7f110586. They follow the video_ names because,
   * after "video", the underscore (95) is lower than p (112). videoplayer_video_size precedes
   * videoplayer_video_size_unknow under the prefix rule.
   */
  public static final int videoplayer_continue = 0x7f11057d;
  
  public static final int videoplayer_error = 0x7f11057e;
  
  public static final int videoplayer_loading = 0x7f11057f;
  
  public static final int videoplayer_prepared = 0x7f110580;
  
  public static final int videoplayer_quit = 0x7f110581;
  
  public static final int videoplayer_reply = 0x7f110582;
  
  public static final int videoplayer_retry = 0x7f110583;
  
  public static final int videoplayer_video_size = 0x7f110584;
  
  public static final int videoplayer_video_size_unknow = 0x7f110585;
  
  public static final int videoplayer_video_time = 0x7f110586;
  
  public static final int view_instagram = 0x7f110587;
  
  public static final int view_more_team = 0x7f110588;
  
  public static final int view_twitter = 0x7f110589;
  
  public static final int vote = 0x7f11058a;
  
  public static final int voted = 0x7f11058b;
  
  public static final int vs = 0x7f11058c;
  
  public static final int w = 0x7f11058d;
  
  public static final int watermark_label_prefix = 0x7f11058e;
  
  public static final int wechat = 0x7f11058f;
  
  public static final int wed = 0x7f110590;
  
  public static final int weeks_ago = 0x7f110591;
  
  /**
   * This field (0x7f110592) and the one two declarations below (0x7f110594) differ only in the
   * case of one letter. Java treats them as separate identifiers with separate values. The
   * uppercase A (65) sorts below a (97), so both entries ending in uppercase A, including the
   * _receive variant at 0x7f110593, come first.
   */
  public static final int whatsApp = 0x7f110592;
  
  public static final int whatsApp_receive = 0x7f110593;
  
  public static final int whatsapp = 0x7f110594;
  
  public static final int when_you_coins_reach_1000 = 0x7f110595;
  
  public static final int win = 0x7f110596;
  
  public static final int win_bottom = 0x7f110597;
  
  public static final int win_rate = 0x7f110598;
  
  public static final int win_top = 0x7f110599;
  
  public static final int wonderful_comments = 0x7f11059a;
  
  public static final int world_cup = 0x7f11059b;
  
  public static final int write_sth = 0x7f11059c;
  
  /**
   * Seven xlistview_ fields take 0x7f11059d to 0x7f1105a3. They hold different values from the
   * match_xlistview_ fields even where the suffixes match: footer_hint_normal is 0x7f11059d here
   * but 0x7f1101f6 in the match_ group.
   */
  public static final int xlistview_footer_hint_normal = 0x7f11059d;
  
  public static final int xlistview_footer_hint_notdata = 0x7f11059e;
  
  public static final int xlistview_footer_hint_ready = 0x7f11059f;
  
  public static final int xlistview_footer_hint_refresh = 0x7f1105a0;
  
  public static final int xlistview_header_hint_loading = 0x7f1105a1;
  
  public static final int xlistview_header_hint_normal = 0x7f1105a2;
  
  public static final int xlistview_header_hint_ready = 0x7f1105a3;
  
  public static final int year = 0x7f1105a4;
  
  public static final int years_ago = 0x7f1105a5;
  
  public static final int yes = 0x7f1105a6;
  
  /**
   * This is the highest value in the class: 0x7f1105a7 is 2131821991 in decimal, well under
   * Integer.MAX_VALUE (2147483647), so every field is a positive int. From 0x7f110001 to here
   * there are 1447 possible values; 1163 have fields and 284 do not, which matches the 21 skipped
   * runs noted above.
   */
  public static final int yesterday = 0x7f1105a7;
  
  /**
   * Because this private constructor is the only one, no instance can be created from outside the
   * class, and the class declares no method that would create one.
   */
  private R$string() {}
}
