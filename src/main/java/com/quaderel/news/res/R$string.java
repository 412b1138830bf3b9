/*
 * Maps names to int values in a flat table of public static final int fields, and has no methods,
 * no mutable state and no logic. Each field is set from an int literal, so javac treats it as a
 * compile-time constant and copies the number into every class that reads it. Reading a field
 * therefore runs no code here and does not trigger loading or initializing this class. The final
 * modifier and the private constructor mean the class is only ever used through its static fields.
 * The names run in ASCII order and the values rise as the list goes down, so the file reads as a
 * sorted name-to-number map.
 */
package com.quaderel.news.res;

/**
 * Final with only a private constructor, so it can be neither subclassed nor instantiated. The
 * dollar sign is an ordinary legal identifier character, and here it is part of the name of a
 * top-level class declared in its own file.
 */
public final class R$string {
  /**
   * Names starting with an uppercase letter come first because ASCII puts 'L' (76) before 'a'
   * (97). That is why Liked, Others and the PassportSDK_ names come before a_month_ago. Liked is
   * 2131820545 and Others is exactly one higher, at 2131820546.
   */
  public static final int Liked = 2131820545;
  
  public static final int Others = 2131820546;
  
  /**
   * The five PassportSDK_ fields share a prefix, so ASCII ordering keeps them together. Their
   * values run without a break from 2131820547 to 2131820551.
   */
  public static final int PassportSDK_Cancel = 2131820547;
  
  public static final int PassportSDK_DownloadTelegram = 2131820548;
  
  public static final int PassportSDK_LogInWithTelegram = 2131820549;
  
  public static final int PassportSDK_OpenGooglePlay = 2131820550;
  
  public static final int PassportSDK_TelegramPassport = 2131820551;
  
  /**
   * a_month_ago sorts before every abc_ name because the underscore (95) is lower than 'b' (98) in
   * ASCII. The same rule puts a_week_ago and a_year_ago here as well.
   */
  public static final int a_month_ago = 2131820552;
  
  public static final int a_week_ago = 2131820553;
  
  public static final int a_year_ago = 2131820554;
  
  /**
   * The abc_ block holds 27 fields, from 2131820555 up to 2131820581, one apart each. Inserting a
   * name inside such a run means new values for everything after it, and callers compiled against
   * the old numbers keep those numbers until they are rebuilt.
   */
  public static final int abc_action_bar_home_description = 2131820555;
  
  public static final int abc_action_bar_up_description = 2131820556;
  
  public static final int abc_action_menu_overflow_description = 2131820557;
  
  public static final int abc_action_mode_done = 2131820558;
  
  public static final int abc_activity_chooser_view_see_all = 2131820559;
  
  public static final int abc_activitychooserview_choose_application = 2131820560;
  
  public static final int abc_capital_off = 2131820561;
  
  public static final int abc_capital_on = 2131820562;
  
  public static final int abc_menu_alt_shortcut_label = 2131820563;
  
  public static final int abc_menu_ctrl_shortcut_label = 2131820564;
  
  public static final int abc_menu_delete_shortcut_label = 2131820565;
  
  public static final int abc_menu_enter_shortcut_label = 2131820566;
  
  public static final int abc_menu_function_shortcut_label = 2131820567;
  
  public static final int abc_menu_meta_shortcut_label = 2131820568;
  
  public static final int abc_menu_shift_shortcut_label = 2131820569;
  
  public static final int abc_menu_space_shortcut_label = 2131820570;
  
  public static final int abc_menu_sym_shortcut_label = 2131820571;
  
  public static final int abc_prepend_shortcut_label = 2131820572;
  
  public static final int abc_search_hint = 2131820573;
  
  public static final int abc_searchview_description_clear = 2131820574;
  
  public static final int abc_searchview_description_query = 2131820575;
  
  public static final int abc_searchview_description_search = 2131820576;
  
  public static final int abc_searchview_description_submit = 2131820577;
  
  public static final int abc_searchview_description_voice = 2131820578;
  
  public static final int abc_shareactionprovider_share_with = 2131820579;
  
  public static final int abc_shareactionprovider_share_with_application = 2131820580;
  
  public static final int abc_toolbar_collapse_description = 2131820581;
  
  public static final int ad = 2131820582;
  
  public static final int add_feed = 2131820583;
  
  public static final int address_title = 2131820584;
  
  /**
   * The value jumps by 8 from address_title (2131820584) to this field (2131820592). A field's
   * value cannot be found by adding one to its neighbour's, so every lookup should go through the
   * field name.
   */
  public static final int af_permission_app_content_provider_desc = 2131820592;
  
  public static final int af_permission_content_provider_label = 2131820593;
  
  public static final int af_permission_sp_content_provider_desc = 2131820594;
  
  public static final int af_score = 2131820595;
  
  public static final int against = 2131820596;
  
  public static final int age = 2131820597;
  
  public static final int age_birth = 2131820598;
  
  public static final int age_unit = 2131820599;
  
  public static final int album_num = 2131820600;
  
  public static final int all_comments = 2131820601;
  
  public static final int all_football_user = 2131820603;
  
  public static final int all_pic = 2131820604;
  
  public static final int all_replise = 2131820605;
  
  public static final int all_virtual_rights_and_interests = 2131820606;
  
  public static final int alt_attentsuceess = 2131820607;
  
  public static final int alt_download = 2131820608;
  
  public static final int alt_downloadapk = 2131820609;
  
  public static final int american = 2131820610;
  
  public static final int and_so_on = 2131820611;
  
  public static final int androidx_startup = 2131820612;
  
  public static final int app_name = 2131820613;
  
  public static final int app_rank_no_market = 2131820614;
  
  public static final int app_share = 2131820615;
  
  /**
   * Another jump in numbering: app_share is 2131820615 and this field is 2131820618. It shows
   * again that position in the list does not give the value.
   */
  public static final int app_version_upgrade_allready_new = 2131820618;
  
  public static final int app_version_upgrade_failed = 2131820619;
  
  public static final int app_version_upgrade_notif_desc = 2131820620;
  
  public static final int app_version_upgrade_title = 2131820621;
  
  public static final int appbar_scrolling_view_behavior = 2131820622;
  
  public static final int appearance = 2131820623;
  
  public static final int article_non_exist = 2131820625;
  
  public static final int asia = 2131820626;
  
  public static final int assist = 2131820627;
  
  public static final int assists = 2131820628;
  
  public static final int atlast_fourpic = 2131820629;
  
  public static final int attent_emptyview = 2131820630;
  
  public static final int attented = 2131820631;
  
  public static final int attention_gif_content = 2131820632;
  
  public static final int attention_gif_title = 2131820633;
  
  public static final int avatar = 2131820634;
  
  public static final int avatar_selection = 2131820635;
  
  public static final int away = 2131820636;
  
  public static final int back_to_all_football = 2131820644;
  
  public static final int badge = 2131820645;
  
  public static final int base_information = 2131820646;
  
  public static final int battle_prompt_checked = 2131820647;
  
  public static final int battle_prompt_finish = 2131820648;
  
  public static final int battle_prompt_move = 2131820649;
  
  public static final int battle_prompt_select = 2131820650;
  
  public static final int battle_prompt_select2 = 2131820651;
  
  public static final int battle_prompt_team_select = 2131820652;
  
  public static final int battle_save_picture_confirm = 2131820653;
  
  public static final int battle_share_title = 2131820654;
  
  public static final int battle_support = 2131820655;
  
  public static final int bind_facebook = 2131820656;
  
  public static final int bind_google = 2131820657;
  
  public static final int bind_phone = 2131820658;
  
  public static final int bind_twitter = 2131820659;
  
  public static final int binded_facebook = 2131820660;
  
  public static final int binded_google = 2131820661;
  
  public static final int binded_twitter = 2131820662;
  
  public static final int bookmarks = 2131820663;
  
  public static final int bottom_sheet_behavior = 2131820664;
  
  public static final int btn_line_login = 2131820665;
  
  /**
   * cacel (2131820666), cancel (2131820678) and common_cancel (2131820749) are three separate
   * constants with different values. Code that compares or switches on an int must name the exact
   * field it expects, because using one of the others produces a different number.
   */
  public static final int cacel = 2131820666;
  
  public static final int cache_clear = 2131820667;
  
  public static final int cancel = 2131820678;
  
  public static final int cancel_account = 2131820679;
  
  public static final int cancel_success = 2131820680;
  
  public static final int cards = 2131820681;
  
  public static final int career = 2131820682;
  
  public static final int change_failed = 2131820683;
  
  public static final int change_language_tip = 2131820684;
  
  public static final int changeline = 2131820685;
  
  public static final int character_counter_content_description = 2131820686;
  
  public static final int character_counter_pattern = 2131820688;
  
  public static final int chat_close = 2131820689;
  
  public static final int chat_connect = 2131820690;
  
  public static final int chat_disable_now = 2131820691;
  
  public static final int chat_load_failed = 2131820692;
  
  public static final int chat_report_failed = 2131820693;
  
  public static final int chat_send_message_empty = 2131820694;
  
  public static final int chat_unconnected = 2131820695;
  
  public static final int checking_net = 2131820696;
  
  public static final int choose_file_title = 2131820698;
  
  public static final int choose_later = 2131820699;
  
  public static final int choose_one_team = 2131820700;
  
  public static final int choose_video_source = 2131820701;
  
  public static final int clear_cache_tip = 2131820702;
  
  public static final int clearcache_setting = 2131820704;
  
  public static final int click_retry = 2131820705;
  
  public static final int close = 2131820706;
  
  public static final int coach = 2131820707;
  
  public static final int coach_experience = 2131820708;
  
  public static final int coin_records = 2131820709;
  
  public static final int coin_vc_title = 2131820710;
  
  public static final int collect_now = 2131820711;
  
  public static final int com_crashlytics_android_build_id = 2131820712;
  
  /**
   * Here comment is 2131820737, a rise of 25 from com_crashlytics_android_build_id at 2131820712.
   * The numbering follows name order, not any grouping by feature.
   */
  public static final int comment = 2131820737;
  
  public static final int comment_agree = 2131820738;
  
  public static final int comment_fail = 2131820739;
  
  public static final int comment_more = 2131820740;
  
  public static final int comment_on = 2131820741;
  
  public static final int comment_reply = 2131820742;
  
  public static final int comment_replytime = 2131820743;
  
  public static final int comment_report = 2131820744;
  
  public static final int comment_success = 2131820745;
  
  public static final int comments = 2131820746;
  
  public static final int commit_log = 2131820747;
  
  public static final int commit_success = 2131820748;
  
  public static final int common_cancel = 2131820749;
  
  public static final int common_done = 2131820750;
  
  public static final int common_next = 2131820766;
  
  public static final int communicating_failed = 2131820770;
  
  public static final int company = 2131820771;
  
  public static final int competition = 2131820772;
  
  public static final int complete = 2131820773;
  
  public static final int confirm = 2131820774;
  
  public static final int confirm_pwd = 2131820775;
  
  public static final int confirm_text = 2131820776;
  
  public static final int confirm_twice_pwd_sample = 2131820777;
  
  public static final int confirmed_text = 2131820778;
  
  public static final int congratulations = 2131820779;
  
  public static final int contact_our_by_telegram_whats_app = 2131820780;
  
  public static final int contract_expiration = 2131820781;
  
  public static final int copy_toast_msg = 2131820782;
  
  public static final int copyright_declaration = 2131820783;
  
  public static final int create_battle_prompt = 2131820784;
  
  public static final int cup_feed_done = 2131820785;
  
  public static final int cup_goals = 2131820786;
  
  public static final int cup_news_title = 2131820787;
  
  public static final int cup_stats = 2131820788;
  
  public static final int custom_describe = 2131820789;
  
  /**
   * Like every field here, this one is a compile-time constant, so its value 2131820790 is
   * compiled into each class that reads it.
   */
  public static final int d = 2131820790;
  
  public static final int daily_match = 2131820791;
  
  public static final int dark_mode_setting = 2131820792;
  
  public static final int data_error = 2131820793;
  
  public static final int data_load_failed = 2131820794;
  
  public static final int date = 2131820795;
  
  public static final int day = 2131820796;
  
  public static final int day_ago = 2131820797;
  
  public static final int days_ago = 2131820798;
  
  public static final int decimal = 2131820799;
  
  public static final int detail_stat = 2131820804;
  
  public static final int details_text = 2131820805;
  
  public static final int didt_rating = 2131820806;
  
  public static final int disclaimer = 2131820807;
  
  public static final int disclaimers = 2131820808;
  
  public static final int discuss = 2131820809;
  
  public static final int done = 2131820811;
  
  public static final int dongqiudipic = 2131820812;
  
  public static final int dot = 2131820813;
  
  public static final int double_space = 2131820814;
  
  public static final int download_apk = 2131820815;
  
  public static final int download_fail = 2131820816;
  
  public static final int draw = 2131820817;
  
  public static final int duration_of_tenure = 2131820818;
  
  public static final int dynamic = 2131820836;
  
  public static final int earn_coins_tips1 = 2131820837;
  
  public static final int earn_coins_tips2 = 2131820838;
  
  public static final int earn_coins_tips_title = 2131820839;
  
  public static final int edit = 2131820840;
  
  public static final int email = 2131820841;
  
  public static final int email_title = 2131820842;
  
  public static final int emoj_downloading = 2131820843;
  
  public static final int empty_comments_article = 2131820844;
  
  public static final int end = 2131820845;
  
  /**
   * error_load_expressions (2131820847) follows end (2131820845) with a step of two. Even
   * neighbours in alphabetical order are not always one apart.
   */
  public static final int error_load_expressions = 2131820847;
  
  public static final int error_retry = 2131820848;
  
  public static final int error_server_error_retry = 2131820849;
  
  public static final int error_upload_picture = 2131820850;
  
  public static final int euro = 2131820851;
  
  public static final int exit_message = 2131820852;
  
  public static final int exitlogin = 2131820853;
  
  public static final int expand_all = 2131820863;
  
  public static final int expression_download_failed = 2131820865;
  
  public static final int expression_download_failed_no_engouth_space = 2131820866;
  
  public static final int expression_total_max = 2131820867;
  
  public static final int fab_transformation_scrim_behavior = 2131820868;
  
  public static final int fab_transformation_sheet_behavior = 2131820869;
  
  public static final int facebook = 2131820870;
  
  public static final int failed_request_player_info = 2131820873;
  
  public static final int fallback_menu_item_copy_link = 2131820874;
  
  public static final int fallback_menu_item_open_in_browser = 2131820875;
  
  public static final int fallback_menu_item_share_link = 2131820876;
  
  public static final int faq = 2131820877;
  
  public static final int fav_done = 2131820878;
  
  public static final int fav_news = 2131820879;
  
  public static final int fav_success = 2131820880;
  
  public static final int fav_un_follow = 2131820881;
  
  public static final int fav_video = 2131820882;
  
  public static final int favourite_edit = 2131820883;
  
  public static final int favourite_team = 2131820884;
  
  public static final int feed_desc = 2131820887;
  
  public static final int feed_guide_fav = 2131820888;
  
  public static final int feed_guide_nofav = 2131820889;
  
  public static final int feed_my_follow = 2131820890;
  
  public static final int feedback = 2131820891;
  
  public static final int feedback_commit_fail = 2131820892;
  
  public static final int file_too_large = 2131820893;
  
  public static final int find_password = 2131820894;
  
  public static final int findback_pwd = 2131820895;
  
  public static final int finish = 2131820896;
  
  public static final int finish_num = 2131820897;
  
  public static final int finished = 2131820898;
  
  public static final int first_user_comment_tips = 2131820900;
  
  public static final int first_user_comment_tips_link = 2131820901;
  
  public static final int follow_edit = 2131820902;
  
  public static final int follow_team_info = 2131820903;
  
  public static final int follow_us_on_facebook = 2131820904;
  
  public static final int follow_us_on_twitter = 2131820905;
  
  public static final int foot = 2131820906;
  
  public static final int football_slogen = 2131820907;
  
  public static final int format = 2131820908;
  
  public static final int fractional = 2131820909;
  
  public static final int fri = 2131820910;
  
  public static final int gender = 2131820912;
  
  public static final int go_to = 2131820916;
  
  public static final int go_to_video = 2131820917;
  
  public static final int goal = 2131820918;
  
  public static final int goback = 2131820919;
  
  public static final int google = 2131820920;
  
  public static final int google_client_id = 2131820923;
  
  public static final int got_it = 2131820926;
  
  public static final int hdp = 2131820927;
  
  public static final int height_weight = 2131820928;
  
  public static final int hide_bottom_view_on_scroll_behavior = 2131820930;
  
  public static final int hint_pwd_limit = 2131820931;
  
  public static final int hint_username_limit = 2131820932;
  
  public static final int history_coach = 2131820933;
  
  public static final int history_coach_draw = 2131820934;
  
  public static final int history_league_rank = 2131820935;
  
  public static final int home = 2131820936;
  
  public static final int hot_player = 2131820937;
  
  public static final int hour_ago = 2131820938;
  
  public static final int hours_ago = 2131820939;
  
  public static final int how_to_earn_coins = 2131820940;
  
  public static final int if_download_apk = 2131820942;
  
  public static final int image = 2131820944;
  
  public static final int image_url_empty = 2131820946;
  
  public static final int import_persono = 2131820947;
  
  public static final int in_team = 2131820948;
  
  public static final int including_commodity = 2131820949;
  
  public static final int info_close = 2131820950;
  
  public static final int info_open = 2131820951;
  
  public static final int injury_empty = 2131820952;
  
  public static final int instagram = 2131820953;
  
  public static final int install_google_service = 2131820954;
  
  public static final int internet_notgood = 2131820955;
  
  public static final int invite = 2131820956;
  
  public static final int invite_btn_title = 2131820957;
  
  public static final int it_would_be_irreversible = 2131820959;
  
  public static final int item_evaluate = 2131820960;
  
  public static final int just_now = 2131820961;
  
  public static final int l = 2131820962;
  
  public static final int lang = 2131820963;
  
  public static final int last_games = 2131820964;
  
  public static final int late_tips = 2131820965;
  
  public static final int later = 2131820966;
  
  public static final int league_d = 2131820967;
  
  public static final int league_f_a = 2131820968;
  
  public static final int league_l = 2131820969;
  
  public static final int league_lose = 2131820970;
  
  public static final int league_more = 2131820971;
  
  public static final int league_p = 2131820972;
  
  public static final int league_pts = 2131820973;
  
  public static final int league_rank = 2131820974;
  
  public static final int league_w = 2131820975;
  
  public static final int league_wp = 2131820976;
  
  public static final int leave = 2131820977;
  
  public static final int let_ball = 2131820978;
  
  /**
   * The lib_lottery_ fields run from 2131820980 to 2131820987. They come before line (2131820994)
   * because "lib" sorts below "lin".
   */
  public static final int lib_lottery_half_score = 2131820980;
  
  public static final int lib_lottery_match_fixture = 2131820981;
  
  public static final int lib_lottery_match_overtime2 = 2131820982;
  
  public static final int lib_lottery_match_status_corner = 2131820983;
  
  public static final int lib_lottery_match_status_hit_score = 2131820984;
  
  public static final int lib_lottery_match_status_score = 2131820985;
  
  public static final int lib_lottery_match_status_score2 = 2131820986;
  
  public static final int lib_lottery_match_uncertain = 2131820987;
  
  /**
   * Plain line comes before line_channel_id because a string that is a prefix of another sorts
   * first in ASCII order. Their values, 2131820994 and 2131820995, keep the same order.
   */
  public static final int line = 2131820994;
  
  public static final int line_channel_id = 2131820995;
  
  public static final int line_up_not_confirmed = 2131820996;
  
  public static final int line_up_share = 2131820997;
  
  public static final int live_end = 2131820999;
  
  public static final int live_starts = 2131821000;
  
  public static final int live_video_continue = 2131821001;
  
  public static final int live_video_exit = 2131821002;
  
  public static final int live_video_not_ready = 2131821003;
  
  public static final int live_video_out = 2131821004;
  
  public static final int living = 2131821005;
  
  public static final int ln_pic = 2131821006;
  
  public static final int load_failed = 2131821007;
  
  public static final int loadbefore = 2131821008;
  
  public static final int loading = 2131821009;
  
  public static final int location = 2131821010;
  
  public static final int location_unknow = 2131821011;
  
  public static final int login = 2131821012;
  
  public static final int login_exception = 2131821013;
  
  public static final int login_first = 2131821014;
  
  public static final int login_hint_password = 2131821015;
  
  public static final int login_hit_username = 2131821016;
  
  public static final int login_server_error = 2131821017;
  
  public static final int logout_failed = 2131821018;
  
  public static final int long_pic = 2131821019;
  
  public static final int loss = 2131821020;
  
  public static final int lottery_daxiaoqiu = 2131821021;
  
  public static final int lottery_intelligence = 2131821022;
  
  public static final int lottery_jingcai = 2131821023;
  
  public static final int lottery_yapan = 2131821024;
  
  public static final int main_feed_follow = 2131821031;
  
  public static final int main_forecast = 2131821032;
  
  public static final int main_video = 2131821033;
  
  public static final int match_canceled = 2131821034;
  
  public static final int match_data = 2131821035;
  
  public static final int match_date = 2131821036;
  
  public static final int match_dont_start = 2131821037;
  
  public static final int match_interval = 2131821038;
  
  public static final int match_live_playing = 2131821041;
  
  public static final int match_postponed = 2131821042;
  
  public static final int match_push = 2131821044;
  
  public static final int match_suspended = 2131821045;
  
  public static final int match_xlistview_footer_hint_normal = 2131821046;
  
  public static final int match_xlistview_footer_hint_notdata = 2131821047;
  
  public static final int match_xlistview_footer_hint_ready = 2131821048;
  
  public static final int match_xlistview_header_hint_loading = 2131821049;
  
  public static final int match_xlistview_header_hint_normal = 2131821050;
  
  public static final int match_xlistview_header_hint_ready = 2131821051;
  
  public static final int match_xlistview_match_header_hint_loading = 2131821052;
  
  public static final int matchlist_more = 2131821053;
  
  public static final int material = 2131821054;
  
  public static final int max_market_value = 2131821055;
  
  public static final int max_pic = 2131821056;
  
  public static final int menu_advise = 2131821104;
  
  public static final int menu_notifications = 2131821105;
  
  public static final int menu_task = 2131821106;
  
  public static final int menu_user_blacklisted = 2131821107;
  
  public static final int menu_user_report = 2131821108;
  
  public static final int middle_match = 2131821109;
  
  public static final int middle_match_rest = 2131821110;
  
  public static final int minute_ago = 2131821111;
  
  public static final int minutes_ago = 2131821112;
  
  public static final int modify = 2131821113;
  
  public static final int module_change = 2131821114;
  
  public static final int module_remove = 2131821115;
  
  public static final int mon = 2131821116;
  
  public static final int money = 2131821117;
  
  public static final int month = 2131821118;
  
  public static final int months_ago = 2131821119;
  
  public static final int more = 2131821120;
  
  public static final int more_next = 2131821121;
  
  public static final int more_rating = 2131821122;
  
  public static final int mtrl_chip_close_icon_content_description = 2131821124;
  
  public static final int mute = 2131821158;
  
  public static final int my_fav = 2131821160;
  
  public static final int my_favourite_team = 2131821161;
  
  public static final int my_followed = 2131821162;
  
  public static final int my_notify = 2131821163;
  
  public static final int my_reply = 2131821164;
  
  public static final int my_team = 2131821165;
  
  public static final int nation_career = 2131821166;
  
  public static final int national_team = 2131821167;
  
  public static final int native_privacy_information_icon_image = 2131821171;
  
  public static final int need_follow_more_team = 2131821172;
  
  public static final int network_connect_failed = 2131821173;
  
  public static final int network_connect_failed_code = 2131821174;
  
  public static final int network_diagnosis = 2131821175;
  
  public static final int network_disable = 2131821176;
  
  public static final int network_disable_exit = 2131821177;
  
  public static final int network_disable_notify_live_video = 2131821178;
  
  public static final int network_disable_offline = 2131821179;
  
  public static final int network_not_good = 2131821180;
  
  public static final int network_notify_live_video = 2131821181;
  
  public static final int network_timeout = 2131821182;
  
  public static final int new_version = 2131821183;
  
  public static final int news_close_guide = 2131821184;
  
  public static final int news_comment_count = 2131821185;
  
  public static final int news_inexistence = 2131821187;
  
  public static final int news_live = 2131821188;
  
  public static final int news_match_end = 2131821189;
  
  public static final int news_match_hightlight = 2131821190;
  
  public static final int news_match_live = 2131821191;
  
  public static final int news_match_today = 2131821192;
  
  public static final int news_match_today_singleline = 2131821193;
  
  public static final int news_match_tomo = 2131821194;
  
  public static final int news_match_tomo_singleline = 2131821195;
  
  public static final int news_match_yesterday = 2131821196;
  
  public static final int news_match_yesterday_singleline = 2131821197;
  
  public static final int news_top = 2131821198;
  
  public static final int news_updated = 2131821199;
  
  public static final int next = 2131821200;
  
  public static final int nickname_has_spaces = 2131821201;
  
  public static final int nickname_no_longer = 2131821202;
  
  public static final int no = 2131821203;
  
  public static final int no_bookmarsk = 2131821204;
  
  public static final int no_comment = 2131821205;
  
  public static final int no_data = 2131821206;
  
  public static final int no_data_for_this_match = 2131821207;
  
  public static final int no_enough_space = 2131821208;
  
  public static final int no_fav = 2131821209;
  
  public static final int no_likes = 2131821211;
  
  public static final int no_more_comments = 2131821212;
  
  public static final int no_rating_yes = 2131821214;
  
  public static final int no_reply = 2131821215;
  
  public static final int no_sd_card_cant_download = 2131821216;
  
  public static final int no_select = 2131821217;
  
  public static final int no_video_player = 2131821218;
  
  public static final int noname_nopage = 2131821219;
  
  /**
   * Digits in a name sort by their ASCII codes too. nopic3G4G_setting sits between noname_nopage
   * and not_installed_facebook because "nopi" falls between "nona" and "not_".
   */
  public static final int nopic3G4G_setting = 2131821220;
  
  public static final int not_installed_facebook = 2131821221;
  
  public static final int not_installed_google = 2131821222;
  
  public static final int not_installed_ins = 2131821223;
  
  public static final int not_installed_line = 2131821224;
  
  public static final int not_installed_telegram = 2131821225;
  
  public static final int not_installed_twitter = 2131821226;
  
  public static final int not_installed_wechat = 2131821227;
  
  public static final int not_installed_whatsapp = 2131821228;
  
  public static final int not_network = 2131821229;
  
  public static final int not_now = 2131821230;
  
  public static final int not_supportupload = 2131821231;
  
  public static final int notfind_coach_info = 2131821232;
  
  public static final int notfind_playerinfo = 2131821233;
  
  public static final int notfind_team_info = 2131821234;
  
  public static final int notification_guide_text = 2131821235;
  
  public static final int offline_articles = 2131821239;
  
  public static final int offline_complete = 2131821240;
  
  public static final int offline_delete = 2131821241;
  
  public static final int offline_delete_yes = 2131821242;
  
  public static final int offline_downloading_cancel = 2131821245;
  
  public static final int offline_downloading_cancel_data = 2131821246;
  
  public static final int offline_last_update = 2131821247;
  
  public static final int offline_network_notify = 2131821248;
  
  public static final int offline_no_more_news = 2131821249;
  
  /**
   * These fields are compile-time constants, so they can be used as case labels in a switch over
   * an int. Since the values rise down the list, no two fields share a value, and using several of
   * them in one switch raises no duplicate-label error.
   */
  public static final int ok = 2131821256;
  
  public static final int open = 2131821261;
  
  public static final int open_line = 2131821262;
  
  /**
   * The 13 openchat_ fields take the unbroken run 2131821263 to 2131821275.
   */
  public static final int openchat_create_profile_input_guide = 2131821263;
  
  public static final int openchat_create_profile_input_max_count = 2131821264;
  
  public static final int openchat_create_profile_input_placeholder = 2131821265;
  
  public static final int openchat_create_profile_title = 2131821266;
  
  public static final int openchat_create_room_category = 2131821267;
  
  public static final int openchat_create_room_category_guide = 2131821268;
  
  public static final int openchat_create_room_description_guide = 2131821269;
  
  public static final int openchat_create_room_description_placeholder = 2131821270;
  
  public static final int openchat_create_room_name_placeholder = 2131821271;
  
  public static final int openchat_create_room_search = 2131821272;
  
  public static final int openchat_create_room_search_guide = 2131821273;
  
  public static final int openchat_create_room_title = 2131821274;
  
  public static final int openchat_not_agree_with_terms = 2131821275;
  
  public static final int operate_after_refresh = 2131821276;
  
  public static final int over_index = 2131821277;
  
  public static final int over_under = 2131821278;
  
  public static final int own_goal = 2131821279;
  
  public static final int parameter_error_retry = 2131821280;
  
  public static final int password_toggle_content_description = 2131821281;
  
  public static final int path_password_eye = 2131821282;
  
  public static final int path_password_eye_mask_strike_through = 2131821283;
  
  public static final int path_password_eye_mask_visible = 2131821284;
  
  public static final int path_password_strike_through = 2131821285;
  
  public static final int pay_lottery_continue = 2131821286;
  
  public static final int pay_lottery_policy = 2131821287;
  
  public static final int pay_lottery_privacy_policy = 2131821288;
  
  public static final int pay_lottery_title = 2131821289;
  
  public static final int pay_lottery_type = 2131821290;
  
  public static final int penalty = 2131821291;
  
  public static final int penalty_battle = 2131821292;
  
  public static final int penalty_saved = 2131821293;
  
  public static final int permission_guide = 2131821294;
  
  public static final int person_age_unit = 2131821295;
  
  public static final int pic_not_ready_to_save = 2131821296;
  
  public static final int pic_too_large = 2131821297;
  
  public static final int pick_your_teams = 2131821298;
  
  public static final int place_array = 2131821299;
  
  public static final int player_marker_value_m_unit = 2131821300;
  
  public static final int player_marker_value_unit = 2131821301;
  
  public static final int player_money = 2131821302;
  
  public static final int player_number = 2131821303;
  
  public static final int player_number_unit = 2131821304;
  
  public static final int please_connect_network = 2131821305;
  
  public static final int position = 2131821306;
  
  public static final int praise = 2131821307;
  
  public static final int prime = 2131821308;
  
  public static final int privacy_policy = 2131821309;
  
  public static final int product_share_title = 2131821310;
  
  public static final int publish_comment_failure = 2131821312;
  
  public static final int publish_comment_success = 2131821313;
  
  public static final int publish_edit_comment = 2131821314;
  
  public static final int push_program = 2131821315;
  
  public static final int push_setting_failed = 2131821316;
  
  public static final int pwd_no_empty = 2131821317;
  
  public static final int quick_view = 2131821318;
  
  public static final int quit = 2131821319;
  
  public static final int quit_tips = 2131821320;
  
  public static final int race_auto_use = 2131821321;
  
  public static final int race_chat_hint = 2131821322;
  
  public static final int race_lucky_winners = 2131821323;
  
  public static final int race_no = 2131821324;
  
  public static final int race_no_winner = 2131821325;
  
  public static final int race_num = 2131821326;
  
  public static final int race_out_select_toast = 2131821327;
  
  public static final int race_out_title = 2131821328;
  
  public static final int race_prize = 2131821329;
  
  public static final int race_request_fail = 2131821330;
  
  public static final int race_rules_content = 2131821331;
  
  public static final int race_rules_title = 2131821332;
  
  public static final int race_share_message = 2131821333;
  
  public static final int race_tips_title = 2131821334;
  
  public static final int race_tips_wait = 2131821335;
  
  public static final int race_winner = 2131821336;
  
  public static final int ranking_total = 2131821337;
  
  public static final int rating_succes = 2131821338;
  
  public static final int rating_title = 2131821339;
  
  public static final int rating_unit = 2131821340;
  
  public static final int re_login = 2131821341;
  
  public static final int ready_attent = 2131821342;
  
  public static final int redeem_gifts = 2131821343;
  
  public static final int refresh_again = 2131821344;
  
  public static final int refresh_retry = 2131821345;
  
  public static final int regist = 2131821346;
  
  public static final int regrist_info_ok = 2131821347;
  
  public static final int remind = 2131821348;
  
  public static final int reminder = 2131821349;
  
  public static final int remove_ads_continue = 2131821350;
  
  public static final int remove_ads_policy = 2131821351;
  
  public static final int remove_ads_privacy_policy = 2131821352;
  
  public static final int remove_ads_remove = 2131821353;
  
  public static final int remove_ads_type = 2131821354;
  
  public static final int remove_home_news = 2131821355;
  
  public static final int remove_now = 2131821356;
  
  public static final int replay = 2131821357;
  
  public static final int replies = 2131821358;
  
  public static final int reply = 2131821359;
  
  public static final int reply_photo = 2131821360;
  
  public static final int reply_picture = 2131821361;
  
  public static final int replyme = 2131821362;
  
  public static final int report = 2131821363;
  
  public static final int report_bottom = 2131821364;
  
  public static final int report_submit = 2131821365;
  
  public static final int report_suc = 2131821366;
  
  public static final int report_this_article = 2131821367;
  
  public static final int reported = 2131821368;
  
  public static final int request_fail = 2131821369;
  
  public static final int request_failed = 2131821370;
  
  public static final int request_failed_retrynodata = 2131821371;
  
  public static final int request_info_failed = 2131821372;
  
  public static final int request_match_info_failed = 2131821373;
  
  public static final int request_message_fail = 2131821374;
  
  public static final int request_timeout = 2131821375;
  
  public static final int requsting = 2131821376;
  
  public static final int resend = 2131821377;
  
  public static final int result = 2131821378;
  
  public static final int resurrect = 2131821379;
  
  public static final int right_setting = 2131821380;
  
  public static final int sat = 2131821388;
  
  public static final int save = 2131821389;
  
  public static final int save_battle_prompt = 2131821390;
  
  public static final int save_image = 2131821391;
  
  public static final int save_image_fail = 2131821392;
  
  public static final int save_pic_error = 2131821393;
  
  public static final int savepic_to = 2131821394;
  
  public static final int sd_card_err = 2131821396;
  
  public static final int search_menu_title = 2131821397;
  
  public static final int search_no_fiend = 2131821398;
  
  public static final int search_no_group = 2131821399;
  
  public static final int search_no_results = 2131821400;
  
  public static final int see_all_comment = 2131821401;
  
  public static final int see_all_comments = 2131821402;
  
  public static final int select_cup_team = 2131821403;
  
  public static final int select_tab_friends = 2131821404;
  
  public static final int select_tab_groups = 2131821405;
  
  public static final int select_target_search_hint = 2131821406;
  
  public static final int select_target_title = 2131821407;
  
  public static final int select_team_tips = 2131821408;
  
  public static final int select_world_cup_team = 2131821409;
  
  public static final int send = 2131821410;
  
  public static final int send_chat = 2131821411;
  
  public static final int send_error = 2131821412;
  
  public static final int send_network_log = 2131821413;
  
  public static final int sending = 2131821414;
  
  public static final int server_exception = 2131821517;
  
  public static final int set_love_team_title = 2131821518;
  
  /**
   * Changing a value here does not change already compiled callers, because javac put the old
   * literal into their bytecode. Every class that uses a changed or renamed field must be
   * recompiled together with this one.
   */
  public static final int setting = 2131821519;
  
  public static final int setting_main_team_failed = 2131821520;
  
  public static final int share_all_football_login_text = 2131821521;
  
  public static final int share_all_football_text = 2131821522;
  
  public static final int share_app_to_friend = 2131821523;
  
  public static final int share_cancel = 2131821524;
  
  public static final int share_content = 2131821525;
  
  public static final int share_directly_text = 2131821526;
  
  public static final int share_failed = 2131821527;
  
  public static final int share_friend = 2131821528;
  
  public static final int share_title = 2131821529;
  
  public static final int skip = 2131821530;
  
  public static final int skip_seconds = 2131821531;
  
  public static final int soc = 2131821532;
  
  public static final int socail_login_fail = 2131821533;
  
  public static final int sort_by_competition = 2131821534;
  
  public static final int sort_by_time = 2131821535;
  
  public static final int special_column = 2131821536;
  
  /**
   * The square_create_category_ prefix covers 46 fields, from 2131821537 to 2131821582 with no
   * break. Within the group, suffixes such as art and artculture sort by plain character
   * comparison.
   */
  public static final int square_create_category_all = 2131821537;
  
  public static final int square_create_category_alumnus = 2131821538;
  
  public static final int square_create_category_ani = 2131821539;
  
  public static final int square_create_category_art = 2131821540;
  
  public static final int square_create_category_artculture = 2131821541;
  
  public static final int square_create_category_baby = 2131821542;
  
  public static final int square_create_category_beauty = 2131821543;
  
  public static final int square_create_category_book = 2131821544;
  
  public static final int square_create_category_car = 2131821545;
  
  public static final int square_create_category_celebrity = 2131821546;
  
  public static final int square_create_category_company = 2131821547;
  
  public static final int square_create_category_economy = 2131821548;
  
  public static final int square_create_category_entertainer = 2131821549;
  
  public static final int square_create_category_etc = 2131821550;
  
  public static final int square_create_category_exercise = 2131821551;
  
  public static final int square_create_category_family = 2131821552;
  
  public static final int square_create_category_fan = 2131821553;
  
  public static final int square_create_category_fashion = 2131821554;
  
  public static final int square_create_category_finance = 2131821555;
  
  public static final int square_create_category_food = 2131821556;
  
  public static final int square_create_category_friend = 2131821557;
  
  public static final int square_create_category_game = 2131821558;
  
  public static final int square_create_category_health = 2131821559;
  
  public static final int square_create_category_history = 2131821560;
  
  public static final int square_create_category_hobby = 2131821561;
  
  public static final int square_create_category_it = 2131821562;
  
  public static final int square_create_category_jpop = 2131821563;
  
  public static final int square_create_category_kpop = 2131821564;
  
  public static final int square_create_category_medicine = 2131821565;
  
  public static final int square_create_category_movies = 2131821566;
  
  public static final int square_create_category_music = 2131821567;
  
  public static final int square_create_category_notselected = 2131821568;
  
  public static final int square_create_category_org = 2131821569;
  
  public static final int square_create_category_pet = 2131821570;
  
  public static final int square_create_category_photo = 2131821571;
  
  public static final int square_create_category_recipe = 2131821572;
  
  public static final int square_create_category_region = 2131821573;
  
  public static final int square_create_category_school = 2131821574;
  
  public static final int square_create_category_science = 2131821575;
  
  public static final int square_create_category_social = 2131821576;
  
  public static final int square_create_category_society = 2131821577;
  
  public static final int square_create_category_sports = 2131821578;
  
  public static final int square_create_category_study = 2131821579;
  
  public static final int square_create_category_travel = 2131821580;
  
  public static final int square_create_category_trending = 2131821581;
  
  public static final int square_create_category_tv = 2131821582;
  
  public static final int ssl_content = 2131821583;
  
  public static final int ssl_error = 2131821584;
  
  public static final int ssl_expired = 2131821585;
  
  public static final int ssl_mismatch = 2131821586;
  
  public static final int ssl_not_trusted = 2131821587;
  
  public static final int ssl_valid = 2131821588;
  
  public static final int ssl_want_to_continue = 2131821589;
  
  public static final int start_feed = 2131821590;
  
  public static final int statistics_close = 2131821591;
  
  public static final int statistics_open = 2131821592;
  
  public static final int stats = 2131821593;
  
  public static final int stats_attack = 2131821594;
  
  public static final int stats_defensive = 2131821595;
  
  public static final int stats_discipline = 2131821596;
  
  public static final int stats_dot = 2131821597;
  
  public static final int stats_organize = 2131821598;
  
  public static final int stats_wave = 2131821599;
  
  public static final int status_bar_notification_info_overflow = 2131821600;
  
  /**
   * str_buy_vip and str_invite_code come before strength because '_' (95) is lower than 'e' (101).
   * string_gif_tips_1 then follows strength because "stri" is greater than "stre".
   */
  public static final int str_buy_vip = 2131821601;
  
  public static final int str_invite_code = 2131821602;
  
  public static final int str_team_info_players_title = 2131821603;
  
  public static final int strength = 2131821604;
  
  public static final int string_gif_tips_1 = 2131821605;
  
  public static final int string_gif_tips_2 = 2131821606;
  
  public static final int string_guide_match_subscribe_match_button = 2131821607;
  
  public static final int string_guide_match_subscribe_tip = 2131821608;
  
  public static final int string_guide_news_detail = 2131821609;
  
  public static final int string_guide_news_offline = 2131821610;
  
  public static final int submit_invite_code_text = 2131821611;
  
  public static final int subscribed = 2131821612;
  
  public static final int subscribed_successfully = 2131821613;
  
  public static final int sun = 2131821614;
  
  public static final int support_count = 2131821615;
  
  public static final int switch_language = 2131821616;
  
  public static final int switch_language_tip = 2131821617;
  
  public static final int switch_language_title = 2131821618;
  
  public static final int switch_season = 2131821619;
  
  public static final int system = 2131821620;
  
  public static final int system_error = 2131821621;
  
  public static final int system_push = 2131821622;
  
  /**
   * The digits '1' to '5' (49 to 53) sort below the letter 'a' (97). That puts these five fields,
   * 2131821623 to 2131821627, ahead of tab_af_coins at 2131821628.
   */
  public static final int t1 = 2131821623;
  
  public static final int t2 = 2131821624;
  
  public static final int t3 = 2131821625;
  
  public static final int t4 = 2131821626;
  
  public static final int t5 = 2131821627;
  
  public static final int tab_af_coins = 2131821628;
  
  public static final int tab_overview = 2131821629;
  
  public static final int tab_preview = 2131821630;
  
  public static final int tabbtn_data = 2131821631;
  
  public static final int tabbtn_information = 2131821632;
  
  public static final int tabbtn_me = 2131821633;
  
  public static final int team = 2131821634;
  
  public static final int team_area = 2131821635;
  
  public static final int team_data = 2131821636;
  
  public static final int team_data_contact = 2131821637;
  
  public static final int team_guide_follow_player_title = 2131821638;
  
  public static final int team_guide_follow_team_title = 2131821639;
  
  public static final int team_guide_following_title = 2131821640;
  
  public static final int team_guide_home_team_title = 2131821641;
  
  public static final int team_guide_no_favorite_team = 2131821642;
  
  public static final int team_guide_search_empty = 2131821643;
  
  public static final int team_guide_search_failed = 2131821644;
  
  public static final int team_guide_search_result_title = 2131821645;
  
  public static final int team_guide_select_home_team = 2131821646;
  
  public static final int team_guide_select_player = 2131821647;
  
  public static final int team_guide_select_team = 2131821648;
  
  public static final int team_guide_selected_player = 2131821649;
  
  public static final int team_guide_selected_team = 2131821650;
  
  public static final int team_guide_start = 2131821651;
  
  public static final int team_guide_title = 2131821652;
  
  public static final int team_guide_welcome_desc = 2131821653;
  
  public static final int team_guide_welcome_title = 2131821654;
  
  public static final int team_place = 2131821655;
  
  public static final int team_time_array = 2131821656;
  
  public static final int telegram = 2131821657;
  
  public static final int telegram_receive = 2131821658;
  
  public static final int telephone_title = 2131821659;
  
  public static final int terms_of_service = 2131821660;
  
  public static final int text_size_switch = 2131821661;
  
  public static final int third_party_login = 2131821662;
  
  public static final int threadl_failed = 2131821663;
  
  public static final int thu = 2131821664;
  
  public static final int time = 2131821665;
  
  public static final int time_left = 2131821666;
  
  public static final int time_out = 2131821667;
  
  public static final int time_update = 2131821668;
  
  public static final int time_update_normal = 2131821669;
  
  public static final int title_injury = 2131821670;
  
  public static final int title_market_value = 2131821671;
  
  public static final int title_team = 2131821672;
  
  public static final int title_transfer = 2131821673;
  
  public static final int title_trophy = 2131821674;
  
  public static final int tmr = 2131821675;
  
  public static final int today = 2131821676;
  
  public static final int tomorrow = 2131821677;
  
  public static final int too_late = 2131821678;
  
  public static final int too_slow = 2131821679;
  
  public static final int top_comments = 2131821680;
  
  public static final int top_toolbar_label_data = 2131821681;
  
  public static final int top_toolbar_label_gameround = 2131821682;
  
  public static final int top_toolbar_player = 2131821683;
  
  public static final int top_toolbar_small_follow = 2131821685;
  
  public static final int top_toolbar_small_lineups = 2131821686;
  
  public static final int top_toolbar_small_nextround = 2131821687;
  
  public static final int top_toolbar_small_online = 2131821688;
  
  public static final int top_toolbar_small_preround = 2131821689;
  
  public static final int top_toolbar_small_substitute = 2131821690;
  
  public static final int total = 2131821691;
  
  public static final int tournament_guide_text = 2131821692;
  
  public static final int tournament_live_video = 2131821693;
  
  public static final int traffic = 2131821694;
  
  public static final int transfer_empty = 2131821695;
  
  public static final int trial_hint = 2131821696;
  
  public static final int trial_next = 2131821697;
  
  public static final int trial_specification = 2131821698;
  
  public static final int trial_title = 2131821699;
  
  public static final int trophy_empty = 2131821700;
  
  /**
   * tue (2131821827) sorts after trophy_empty (2131821700) because 'u' (117) is greater than 'r'
   * (114). The step between them is 127, not one.
   */
  public static final int tue = 2131821827;
  
  public static final int turn_off_notify = 2131821828;
  
  public static final int turn_on = 2131821829;
  
  public static final int turn_on_notify_for_match = 2131821830;
  
  public static final int turn_on_notify_remind = 2131821831;
  
  public static final int twitter = 2131821850;
  
  public static final int type_odds_initial = 2131821851;
  
  public static final int type_odds_spot = 2131821852;
  
  public static final int type_title = 2131821853;
  
  /**
   * unFollow comes before unable_nocontent because the uppercase 'F' (70) is lower than 'a' (97).
   * Its value, 2131821911, is still below unable_nocontent's 2131821912.
   */
  public static final int unFollow = 2131821911;
  
  public static final int unable_nocontent = 2131821912;
  
  public static final int uncertain = 2131821913;
  
  public static final int uncomment_nocontent = 2131821914;
  
  public static final int unfollow_somebody = 2131821915;
  
  public static final int unit_age = 2131821916;
  
  public static final int unit_pic = 2131821917;
  
  public static final int unkonwnerror = 2131821918;
  
  public static final int unkownerr_retry = 2131821919;
  
  public static final int unread_msg_count = 2131821920;
  
  public static final int unsubscribed = 2131821921;
  
  public static final int upgrade_currently = 2131821922;
  
  public static final int upgrade_next_time = 2131821923;
  
  public static final int url_err = 2131821924;
  
  public static final int use_template = 2131821925;
  
  public static final int useless_pic = 2131821926;
  
  public static final int user_blacklisted_success = 2131821927;
  
  public static final int user_defined = 2131821928;
  
  public static final int user_desc_like = 2131821929;
  
  public static final int user_desc_likes = 2131821930;
  
  public static final int user_dont_exit = 2131821931;
  
  public static final int user_info_change_failed = 2131821932;
  
  public static final int user_info_change_success = 2131821933;
  
  public static final int user_info_edit = 2131821934;
  
  public static final int user_notify_message_empty = 2131821935;
  
  public static final int user_post = 2131821936;
  
  public static final int user_reply = 2131821937;
  
  public static final int user_report_success = 2131821938;
  
  public static final int username_no_empty = 2131821939;
  
  public static final int username_or_pwd_error = 2131821940;
  
  public static final int version_setting = 2131821941;
  
  public static final int video_load = 2131821943;
  
  public static final int video_loading_failed = 2131821944;
  
  public static final int video_statement_content = 2131821946;
  
  public static final int video_statement_title = 2131821947;
  
  public static final int view_more_team = 2131821960;
  
  public static final int vote = 2131821962;
  
  public static final int voted = 2131821963;
  
  public static final int vs = 2131821964;
  
  public static final int w = 2131821965;
  
  public static final int wechat = 2131821967;
  
  public static final int wed = 2131821968;
  
  public static final int weeks_ago = 2131821969;
  
  /**
   * Java identifiers are case-sensitive, so whatsApp (2131821970) and whatsapp (2131821972) are
   * two separate fields. whatsApp_receive (2131821971) sits between them because 'A' is lower than
   * 'a' in ASCII.
   */
  public static final int whatsApp = 2131821970;
  
  public static final int whatsApp_receive = 2131821971;
  
  public static final int whatsapp = 2131821972;
  
  /**
   * Digits inside a name sort by their ASCII codes. when_you_coins_reach_1000 comes before win
   * because "whe" sorts below "wi".
   */
  public static final int when_you_coins_reach_1000 = 2131821973;
  
  public static final int win = 2131821974;
  
  public static final int win_bottom = 2131821975;
  
  public static final int win_rate = 2131821976;
  
  public static final int win_top = 2131821977;
  
  public static final int wonderful_comments = 2131821978;
  
  public static final int world_cup = 2131821979;
  
  public static final int write_sth = 2131821980;
  
  public static final int xlistview_footer_hint_normal = 2131821981;
  
  public static final int xlistview_footer_hint_notdata = 2131821982;
  
  public static final int xlistview_footer_hint_ready = 2131821983;
  
  public static final int xlistview_footer_hint_refresh = 2131821984;
  
  public static final int xlistview_header_hint_loading = 2131821985;
  
  public static final int xlistview_header_hint_normal = 2131821986;
  
  public static final int xlistview_header_hint_ready = 2131821987;
  
  public static final int year = 2131821988;
  
  public static final int years_ago = 2131821989;
  
  public static final int yes = 2131821990;
  
  /**
   * yesterday holds the largest value, 2131821991, which is 15661656 below Integer.MAX_VALUE
   * (2147483647), so every value is a positive int. The difference between any two fields is at
   * most 1446 (2131821991 minus 2131820545). Adding two fields together overflows int, for example
   * 2131820545 + 2131820545 = 4263641090.
   */
  public static final int yesterday = 2131821991;
  
  /**
   * The only member that is not a field. Being private and empty, it blocks instances from
   * outside, and the class body never calls it.
   */
  private R$string() {}
}
