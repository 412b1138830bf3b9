package com.quaderel.news.user;

public final class R {
  private R() {}

  public static final class id {
    public static final int BOTTOM_END = 2131296257;

    public static final int BOTTOM_START = 2131296258;

    public static final int BaseQuickAdapter_dragging_support = 2131296259;

    public static final int BaseQuickAdapter_swiping_support = 2131296260;

    public static final int BaseQuickAdapter_viewholder_support = 2131296261;

    public static final int FILL = 2131296263;

    public static final int FillInner = 2131296265;

    public static final int FillInnerArc = 2131296266;

    public static final int NO_DEBUG = 2131296268;

    public static final int Normal = 2131296269;

    public static final int SHOW_ALL = 2131296271;

    public static final int SHOW_PATH = 2131296272;

    public static final int SHOW_PROGRESS = 2131296273;

    public static final int STROKE = 2131296274;

    public static final int TOP_END = 2131296276;

    public static final int TOP_START = 2131296277;

    public static final int absence_line = 2131296281;

    public static final int absence_title = 2131296282;

    public static final int accelerate = 2131296283;

    public static final int accessibility_action_clickable_span = 2131296284;

    public static final int accessibility_custom_action_0 = 2131296285;

    public static final int accessibility_custom_action_1 = 2131296286;

    public static final int accessibility_custom_action_10 = 2131296287;

    public static final int accessibility_custom_action_11 = 2131296288;

    public static final int accessibility_custom_action_12 = 2131296289;

    public static final int accessibility_custom_action_13 = 2131296290;

    public static final int accessibility_custom_action_14 = 2131296291;

    public static final int accessibility_custom_action_15 = 2131296292;

    public static final int accessibility_custom_action_16 = 2131296293;

    public static final int accessibility_custom_action_17 = 2131296294;

    public static final int accessibility_custom_action_18 = 2131296295;

    public static final int accessibility_custom_action_19 = 2131296296;

    public static final int accessibility_custom_action_2 = 2131296297;

    public static final int accessibility_custom_action_20 = 2131296298;

    public static final int accessibility_custom_action_21 = 2131296299;

    public static final int accessibility_custom_action_22 = 2131296300;

    public static final int accessibility_custom_action_23 = 2131296301;

    public static final int accessibility_custom_action_24 = 2131296302;

    public static final int accessibility_custom_action_25 = 2131296303;

    public static final int accessibility_custom_action_26 = 2131296304;

    public static final int accessibility_custom_action_27 = 2131296305;

    public static final int accessibility_custom_action_28 = 2131296306;

    public static final int accessibility_custom_action_29 = 2131296307;

    public static final int accessibility_custom_action_3 = 2131296308;

    public static final int accessibility_custom_action_30 = 2131296309;

    public static final int accessibility_custom_action_31 = 2131296310;

    public static final int accessibility_custom_action_4 = 2131296311;

    public static final int accessibility_custom_action_5 = 2131296312;

    public static final int accessibility_custom_action_6 = 2131296313;

    public static final int accessibility_custom_action_7 = 2131296314;

    public static final int accessibility_custom_action_8 = 2131296315;

    public static final int accessibility_custom_action_9 = 2131296316;

    public static final int action = 2131296319;

    public static final int action0 = 2131296320;

    public static final int actionDown = 2131296321;

    public static final int actionDownUp = 2131296322;

    public static final int actionUp = 2131296323;

    public static final int action_bar = 2131296324;

    public static final int action_bar_activity_content = 2131296325;

    public static final int action_bar_container = 2131296326;

    public static final int action_bar_root = 2131296327;

    public static final int action_bar_spinner = 2131296328;

    public static final int action_bar_subtitle = 2131296329;

    public static final int action_bar_title = 2131296330;

    public static final int action_container = 2131296331;

    public static final int action_context_bar = 2131296332;

    public static final int action_divider = 2131296333;

    public static final int action_image = 2131296334;

    public static final int action_menu_divider = 2131296335;

    public static final int action_menu_presenter = 2131296336;

    public static final int action_mode_bar = 2131296337;

    public static final int action_mode_bar_stub = 2131296338;

    public static final int action_mode_close_button = 2131296339;

    public static final int action_text = 2131296340;

    public static final int actionbarLayoutId = 2131296341;

    public static final int actions = 2131296342;

    public static final int activity_chooser_view_content = 2131296343;

    public static final int activity_main = 2131296344;

    public static final int activity_news_video = 2131296345;

    public static final int adTv = 2131296347;

    public static final int ad_action_tv = 2131296348;

    public static final int ad_advertiser = 2131296349;

    public static final int ad_app_icon = 2131296350;

    public static final int ad_big_pic = 2131296351;

    public static final int ad_body = 2131296352;

    public static final int ad_body_tv = 2131296353;

    public static final int ad_call_to_action = 2131296354;

    public static final int ad_choices_container = 2131296355;

    public static final int ad_choices_container_ll = 2131296356;

    public static final int ad_container = 2131296357;

    public static final int ad_context_tv = 2131296358;

    public static final int ad_headline = 2131296359;

    public static final int ad_label = 2131296360;

    public static final int ad_layout = 2131296361;

    public static final int ad_mark = 2131296362;

    public static final int ad_media = 2131296363;

    public static final int ad_player = 2131296364;

    public static final int ad_price = 2131296365;

    public static final int ad_skip = 2131296367;

    public static final int ad_skip_layout = 2131296368;

    public static final int ad_skip_time = 2131296369;

    public static final int ad_stars = 2131296370;

    public static final int ad_store = 2131296371;

    public static final int ad_unit = 2131296372;

    public static final int add = 2131296373;

    public static final int adjust_height = 2131296374;

    public static final int adjust_width = 2131296375;

    public static final int ads = 2131296376;

    public static final int ads_app_name = 2131296377;

    public static final int ads_desc = 2131296379;

    public static final int ads_detail = 2131296380;

    public static final int ads_image = 2131296381;

    public static final int ads_image_1 = 2131296382;

    public static final int ads_image_2 = 2131296383;

    public static final int ads_image_3 = 2131296384;

    public static final int ads_image_layout = 2131296385;

    public static final int ads_in_label = 2131296386;

    public static final int ads_label = 2131296387;

    public static final int ads_label2 = 2131296388;

    public static final int ads_ll_close = 2131296390;

    public static final int ads_logo = 2131296391;

    public static final int ads_play_pause_iv = 2131296392;

    public static final int ads_position = 2131296393;

    public static final int ads_timer = 2131296394;

    public static final int ads_title = 2131296395;

    public static final int ads_video = 2131296396;

    public static final int age = 2131296398;

    public static final int age_title = 2131296399;

    public static final int agree = 2131296400;

    public static final int agree_layout = 2131296401;

    public static final int agree_num = 2131296402;

    public static final int airship_icon = 2131296403;

    public static final int airship_message = 2131296404;

    public static final int airship_small_icon = 2131296405;

    public static final int album_count = 2131296407;

    public static final int album_layout = 2131296408;

    public static final int alertTitle = 2131296409;

    public static final int aligned = 2131296410;

    public static final int all = 2131296411;

    public static final int allStates = 2131296412;

    public static final int always = 2131296413;

    public static final int animateToEnd = 2131296418;

    public static final int animateToStart = 2131296419;

    public static final int antiClockwise = 2131296420;

    public static final int anticipate = 2131296421;

    public static final int api = 2131296422;

    public static final int appbar = 2131296424;

    public static final int area = 2131296426;

    public static final int area_tv = 2131296427;

    public static final int arrow = 2131296428;

    public static final int arrow_down = 2131296429;

    public static final int arrow_up = 2131296430;

    public static final int asConfigured = 2131296437;

    public static final int assists = 2131296443;

    public static final int async = 2131296444;

    public static final int author = 2131296446;

    public static final int auto = 2131296449;

    public static final int autoComplete = 2131296450;

    public static final int autoCompleteToEnd = 2131296451;

    public static final int autoCompleteToStart = 2131296452;

    public static final int auto_focus = 2131296454;

    public static final int auto_start = 2131296455;

    public static final int automatic = 2131296456;

    public static final int away_score_tv = 2131296461;

    public static final int back = 2131296469;

    public static final int back_img = 2131296470;

    public static final int background = 2131296471;

    public static final int banner_ad_layout = 2131296474;

    public static final int barrier = 2131296478;

    public static final int base_news_container = 2131296479;

    public static final int base_news_headlines_view_container = 2131296480;

    public static final int base_news_headlines_view_indicator = 2131296481;

    public static final int base_news_indicator = 2131296482;

    public static final int base_news_page_indicator = 2131296483;

    public static final int base_splash_image = 2131296484;

    public static final int base_tournament_container = 2131296486;

    public static final int baseline = 2131296487;

    public static final int battery = 2131296488;

    public static final int battery_time = 2131296489;

    public static final int beginning = 2131296493;

    public static final int bestChoice = 2131296494;

    public static final int beta = 2131296495;

    public static final int bg1 = 2131296497;

    public static final int bg2 = 2131296498;

    public static final int bg3 = 2131296499;

    public static final int bg_icon = 2131296504;

    public static final int big_pic = 2131296506;

    public static final int bind_email = 2131296507;

    public static final int bind_facebook = 2131296508;

    public static final int bind_google = 2131296509;

    public static final int bind_twitter = 2131296510;

    public static final int blank_layout = 2131296511;

    public static final int blocking = 2131296513;

    public static final int bottom = 2131296515;

    public static final int bottomList = 2131296516;

    public static final int bottom_close = 2131296519;

    public static final int bottom_control_0 = 2131296520;

    public static final int bottom_control_1 = 2131296521;

    public static final int bottom_layout = 2131296522;

    public static final int bottom_line = 2131296523;

    public static final int bottom_seek = 2131296524;

    public static final int bottom_separator = 2131296525;

    public static final int bottom_view = 2131296527;

    public static final int bounce = 2131296528;

    public static final int box_count = 2131296532;

    public static final int browser_actions_header_text = 2131296533;

    public static final int browser_actions_menu_item_icon = 2131296534;

    public static final int browser_actions_menu_item_text = 2131296535;

    public static final int browser_actions_menu_items = 2131296536;

    public static final int browser_actions_menu_view = 2131296537;

    public static final int bt_logout = 2131296538;

    public static final int btn_fav = 2131296540;

    public static final int btn_net_check = 2131296541;

    public static final int btn_read_more = 2131296542;

    public static final int btn_send = 2131296543;

    public static final int btn_send_image = 2131296544;

    public static final int btn_share2 = 2131296545;

    public static final int buttonConfirm = 2131296547;

    public static final int buttonPanel = 2131296548;

    public static final int callMeasure = 2131296551;

    public static final int call_to_action_view = 2131296552;

    public static final int camera_layout = 2131296553;

    public static final int cancel_action = 2131296555;

    public static final int cancel_button = 2131296556;

    public static final int cancel_layout = 2131296557;

    public static final int cards = 2131296559;

    public static final int cards_empty = 2131296560;

    public static final int career_layout = 2131296561;

    public static final int carryVelocity = 2131296562;

    public static final int categoryLabelTextView = 2131296563;

    public static final int category_divider = 2131296564;

    public static final int category_guide = 2131296565;

    public static final int category_title = 2131296566;

    public static final int cellular_network = 2131296567;

    public static final int center = 2131296568;

    public static final int centerCrop = 2131296569;

    public static final int centerInside = 2131296570;

    public static final int center_play = 2131296574;

    public static final int center_start = 2131296578;

    public static final int chain = 2131296581;

    public static final int chain2 = 2131296582;

    public static final int chang_line = 2131296584;

    public static final int change_brightness = 2131296585;

    public static final int change_brightness_progress = 2131296586;

    public static final int change_position = 2131296587;

    public static final int change_position_current = 2131296588;

    public static final int change_position_progress = 2131296589;

    public static final int change_volume = 2131296590;

    public static final int change_volume_progress = 2131296591;

    public static final int character_layout = 2131296595;

    public static final int character_title = 2131296596;

    public static final int chart = 2131296597;

    public static final int chart_title = 2131296598;

    public static final int chat_bar_layout = 2131296600;

    public static final int chat_live_person_view = 2131296601;

    public static final int chat_room_lay = 2131296602;

    public static final int chat_time = 2131296605;

    public static final int checkBox = 2131296606;

    public static final int check_can_translate = 2131296607;

    public static final int checkbox = 2131296608;

    public static final int checked = 2131296609;

    public static final int chip = 2131296610;

    public static final int chip_group = 2131296611;

    public static final int chronometer = 2131296612;

    public static final int circle = 2131296613;

    public static final int city = 2131296614;

    public static final int cl_goods = 2131296615;

    public static final int cl_professor = 2131296619;

    public static final int cl_unit_bottom = 2131296620;

    public static final int clarity = 2131296621;

    public static final int clean_cache = 2131296622;

    public static final int clear_text = 2131296624;

    public static final int clock = 2131296627;

    public static final int clockwise = 2131296628;

    public static final int close = 2131296629;

    public static final int close_iv = 2131296632;

    public static final int closest = 2131296633;

    public static final int coach_date = 2131296634;

    public static final int coach_expand_ll = 2131296635;

    public static final int coach_logo = 2131296636;

    public static final int coach_name = 2131296637;

    public static final int coach_record = 2131296638;

    public static final int coach_time = 2131296639;

    public static final int collapse = 2131296644;

    public static final int collapseActionView = 2131296645;

    public static final int collapse_layout = 2131296646;

    public static final int collapsing_toolbar = 2131296647;

    public static final int column = 2131296648;

    public static final int column_reverse = 2131296650;

    public static final int column_title = 2131296651;

    public static final int com_facebook_body_frame = 2131296652;

    public static final int com_facebook_button_xout = 2131296653;

    public static final int com_facebook_device_auth_instructions = 2131296654;

    public static final int com_facebook_fragment_container = 2131296655;

    public static final int com_facebook_login_fragment_progress_bar = 2131296656;

    public static final int com_facebook_smart_instructions_0 = 2131296657;

    public static final int com_facebook_smart_instructions_or = 2131296658;

    public static final int com_facebook_tooltip_bubble_view_bottom_pointer = 2131296659;

    public static final int com_facebook_tooltip_bubble_view_text_body = 2131296660;

    public static final int com_facebook_tooltip_bubble_view_top_pointer = 2131296661;

    public static final int comfirm = 2131296662;

    public static final int comment = 2131296663;

    public static final int commentRelative = 2131296664;

    public static final int comment_count = 2131296666;

    public static final int comment_icon = 2131296671;

    public static final int comment_item_content = 2131296673;

    public static final int comment_item_count = 2131296674;

    public static final int comment_item_createAt = 2131296675;

    public static final int comment_item_thumbnails = 2131296676;

    public static final int comment_layout = 2131296677;

    public static final int comment_listdata = 2131296678;

    public static final int comment_title = 2131296682;

    public static final int common_data_title_layout = 2131296685;

    public static final int completed = 2131296688;

    public static final int con_players = 2131296690;

    public static final int confirm = 2131296692;

    public static final int confirm_button = 2131296694;

    public static final int confirmation_code = 2131296696;

    public static final int constraint = 2131296697;

    public static final int constraint_layout = 2131296698;

    public static final int contact = 2131296699;

    public static final int content = 2131296706;

    public static final int contentPanel = 2131296707;

    public static final int content_layout = 2131296709;

    public static final int continuousVelocity = 2131296710;

    public static final int contract_expiration = 2131296711;

    public static final int contract_expiration_title = 2131296712;

    public static final int controls_container = 2131296713;

    public static final int coordinator = 2131296715;

    public static final int cos = 2131296718;

    public static final int count = 2131296719;

    public static final int countdown_day = 2131296721;

    public static final int countdown_day_unit = 2131296722;

    public static final int countdown_month = 2131296723;

    public static final int countdown_month_unit = 2131296724;

    public static final int countdown_year = 2131296725;

    public static final int countdown_year_unit = 2131296726;

    public static final int cover_view = 2131296728;

    public static final int create_time = 2131296729;

    public static final int currentState = 2131296731;

    public static final int custom = 2131296732;

    public static final int customPanel = 2131296733;

    public static final int customViewContainer = 2131296734;

    public static final int custom_action_left_button = 2131296735;

    public static final int custom_action_right_button = 2131296736;

    public static final int cut = 2131296738;

    public static final int dark = 2131296739;

    public static final int dark_mode = 2131296740;

    public static final int data = 2131296741;

    public static final int dataBinding = 2131296742;

    public static final int data_indicator = 2131296743;

    public static final int data_title = 2131296745;

    public static final int date_picker_actions = 2131296747;

    public static final int date_text = 2131296748;

    public static final int debug = 2131296750;

    public static final int decelerate = 2131296751;

    public static final int decelerateAndComplete = 2131296752;

    public static final int decode = 2131296753;

    public static final int decode_failed = 2131296754;

    public static final int decode_succeeded = 2131296755;

    public static final int decor_content_parent = 2131296756;

    public static final int default_activity_button = 2131296757;

    public static final int default_icon = 2131296758;

    public static final int default_img = 2131296759;

    public static final int del = 2131296761;

    public static final int del_faourite = 2131296762;

    public static final int del_layout = 2131296763;

    public static final int delete = 2131296764;

    public static final int deltaRelative = 2131296765;

    public static final int desc = 2131296767;

    public static final int desc_layout = 2131296772;

    public static final int descriptionEditText = 2131296776;

    public static final int descriptionMaxTextView = 2131296777;

    public static final int description_detail = 2131296778;

    public static final int description_divider = 2131296779;

    public static final int design_bottom_sheet = 2131296780;

    public static final int design_menu_item_action_area = 2131296781;

    public static final int design_menu_item_action_area_stub = 2131296782;

    public static final int design_menu_item_text = 2131296783;

    public static final int design_navigation_view = 2131296784;

    public static final int detail_txt = 2131296785;

    public static final int dev = 2131296786;

    public static final int dialog_button = 2131296787;

    public static final int direction = 2131296790;

    public static final int disableHome = 2131296791;

    public static final int disclaimer = 2131296796;

    public static final int disclaimers = 2131296797;

    public static final int displayNameEditText = 2131296799;

    public static final int displayNameGuide = 2131296800;

    public static final int display_always = 2131296801;

    public static final int district = 2131296802;

    public static final int diver = 2131296803;

    public static final int divider1 = 2131296805;

    public static final int divider2 = 2131296806;

    public static final int divider3 = 2131296807;

    public static final int divider4 = 2131296808;

    public static final int divider5 = 2131296809;

    public static final int divider_main_title = 2131296810;

    public static final int double_match_parent = 2131296813;

    public static final int download_content = 2131296814;

    public static final int download_title = 2131296815;

    public static final int dragAnticlockwise = 2131296816;

    public static final int dragClockwise = 2131296817;

    public static final int dragDown = 2131296818;

    public static final int dragEnd = 2131296819;

    public static final int dragLeft = 2131296820;

    public static final int dragRight = 2131296821;

    public static final int dragStart = 2131296822;

    public static final int dragUp = 2131296823;

    public static final int drop_shadow_bottom = 2131296826;

    public static final int drop_shadow_top = 2131296827;

    public static final int dropdown_menu = 2131296828;

    public static final int duration = 2131296829;

    public static final int easeIn = 2131296831;

    public static final int easeInOut = 2131296832;

    public static final int easeOut = 2131296833;

    public static final int east = 2131296834;

    public static final int edit_feed = 2131296837;

    public static final int edit_imageView = 2131296838;

    public static final int edit_query = 2131296840;

    public static final int email = 2131296842;

    public static final int email_error_desc = 2131296843;

    public static final int email_layout = 2131296844;

    public static final int email_status = 2131296845;

    public static final int empty = 2131296847;

    public static final int emptyView = 2131296848;

    public static final int empty_fav = 2131296849;

    public static final int empty_layout = 2131296850;

    public static final int empty_progress = 2131296851;

    public static final int empty_subtext = 2131296852;

    public static final int empty_text_view = 2131296853;

    public static final int empty_view = 2131296854;

    public static final int emptyview = 2131296855;

    public static final int emptyview_grid = 2131296856;

    public static final int encode_failed = 2131296857;

    public static final int encode_succeeded = 2131296858;

    public static final int end = 2131296859;

    public static final int end_padder = 2131296860;

    public static final int error = 2131296863;

    public static final int error_content = 2131296864;

    public static final int error_desc = 2131296865;

    public static final int error_image = 2131296866;

    public static final int error_layout = 2131296867;

    public static final int error_message = 2131296868;

    public static final int event_icon = 2131296877;

    public static final int event_image = 2131296884;

    public static final int event_player_name = 2131296891;

    public static final int event_time = 2131296898;

    public static final int expand_activities_button = 2131296903;

    public static final int expandableListView = 2131296904;

    public static final int expanded_menu = 2131296905;

    public static final int expression_view = 2131296912;

    public static final int ext_info = 2131296913;

    public static final int external_icon = 2131296915;

    public static final int extra_views_container = 2131296916;

    public static final int facebook_layout = 2131296919;

    public static final int fade = 2131296921;

    public static final int failed_mark = 2131296922;

    public static final int fake_absence = 2131296923;

    public static final int fake_layout1 = 2131296924;

    public static final int fake_layout2 = 2131296925;

    public static final int fake_layout3 = 2131296926;

    public static final int fav = 2131296928;

    public static final int fav_list = 2131296929;

    public static final int favourite_time = 2131296930;

    public static final int fcm_token = 2131296931;

    public static final int feed_cicle = 2131296933;

    public static final int feed_conpetition = 2131296934;

    public static final int feed_guide = 2131296935;

    public static final int feed_guide_follow = 2131296936;

    public static final int feed_guide_text = 2131296937;

    public static final int feed_layout = 2131296938;

    public static final int feed_line = 2131296939;

    public static final int fill = 2131296940;

    public static final int filled = 2131296944;

    public static final int filter_chip = 2131296945;

    public static final int findPwdBtn = 2131296946;

    public static final int fire = 2131296947;

    public static final int first = 2131296948;

    public static final int first_fs_a = 2131296949;

    public static final int first_fs_a_ico = 2131296950;

    public static final int first_fs_a_name = 2131296951;

    public static final int first_fs_a_point = 2131296952;

    public static final int first_fs_b = 2131296953;

    public static final int first_fs_b_ico = 2131296954;

    public static final int first_fs_b_name = 2131296955;

    public static final int first_fs_b_point = 2131296956;

    public static final int first_league = 2131296957;

    public static final int first_line = 2131296958;

    public static final int first_living_btn = 2131296959;

    public static final int first_match_status = 2131296960;

    public static final int first_playing_time_fade = 2131296961;

    public static final int first_status = 2131296962;

    public static final int first_status_image = 2131296963;

    public static final int first_status_layout = 2131296964;

    public static final int first_time = 2131296965;

    public static final int fitBottomStart = 2131296966;

    public static final int fitCenter = 2131296967;

    public static final int fitEnd = 2131296968;

    public static final int fitStart = 2131296969;

    public static final int fitXY = 2131296971;

    public static final int fixed = 2131296972;

    public static final int fl_bg = 2131296973;

    public static final int fl_comment_fragment = 2131296974;

    public static final int fl_highlights_webview = 2131296977;

    public static final int fl_team_history_rating = 2131296979;

    public static final int flex_end = 2131296980;

    public static final int flex_start = 2131296981;

    public static final int flexbox_layout = 2131296982;

    public static final int flip = 2131296984;

    public static final int focusCrop = 2131296988;

    public static final int folder_layout = 2131296989;

    public static final int follow = 2131296990;

    public static final int follow_btn = 2131296991;

    public static final int follow_layout = 2131296992;

    public static final int font_size = 2131296993;

    public static final int foot = 2131296994;

    public static final int foot_title = 2131296995;

    public static final int forever = 2131296998;

    public static final int found_in = 2131296999;

    public static final int found_in_tv = 2131297000;

    public static final int fragment_container_view_tag = 2131297002;

    public static final int frame_layout = 2131297005;

    public static final int frame_root = 2131297006;

    public static final int frost = 2131297008;

    public static final int fs_a_ico = 2131297010;

    public static final int fs_a_name = 2131297011;

    public static final int fs_a_point = 2131297012;

    public static final int fs_b_ico = 2131297013;

    public static final int fs_b_name = 2131297014;

    public static final int fs_b_point = 2131297015;

    public static final int fullWebView = 2131297016;

    public static final int full_screen = 2131297017;

    public static final int fullscreen = 2131297018;

    public static final int fullscreen_button = 2131297019;

    public static final int gallery_parent = 2131297020;

    public static final int game = 2131297021;

    public static final int game_name = 2131297022;

    public static final int game_present = 2131297023;

    public static final int gender = 2131297025;

    public static final int glide_custom_view_target_tag = 2131297034;

    public static final int glide_tag = 2131297035;

    public static final int goals = 2131297037;

    public static final int gone = 2131297038;

    public static final int google_layout = 2131297039;

    public static final int grid_view = 2131297049;

    public static final int gridview = 2131297050;

    public static final int group = 2131297051;

    public static final int group_divider = 2131297053;

    public static final int guide = 2131297056;

    public static final int guide_icon = 2131297059;

    public static final int guide_layout = 2131297060;

    public static final int hb_beat = 2131297071;

    public static final int head = 2131297072;

    public static final int header = 2131297076;

    public static final int headlayout = 2131297078;

    public static final int heart_off = 2131297080;

    public static final int heart_on = 2131297081;

    public static final int height = 2131297082;

    public static final int height_title = 2131297083;

    public static final int history_coach_empty = 2131297086;

    public static final int history_coach_layout = 2131297087;

    public static final int history_coach_title = 2131297088;

    public static final int home = 2131297089;

    public static final int homeAsUp = 2131297090;

    public static final int home_score_tv = 2131297093;

    public static final int honorRequest = 2131297098;

    public static final int horizontalScrollView = 2131297101;

    public static final int horizontal_list = 2131297102;

    public static final int horizontal_only = 2131297103;

    public static final int horizontal_scrollview = 2131297104;

    public static final int hot = 2131297105;

    public static final int icon0 = 2131297107;

    public static final int icon1 = 2131297108;

    public static final int icon2 = 2131297109;

    public static final int icon3 = 2131297110;

    public static final int icon_gif = 2131297113;

    public static final int icon_group = 2131297114;

    public static final int icon_layout0 = 2131297116;

    public static final int icon_layout1 = 2131297117;

    public static final int icon_layout2 = 2131297118;

    public static final int icon_layout3 = 2131297119;

    public static final int icon_only = 2131297121;

    public static final int ifRoom = 2131297127;

    public static final int ignore = 2131297128;

    public static final int ignoreRequest = 2131297129;

    public static final int image = 2131297130;

    public static final int imageLayout = 2131297134;

    public static final int imageList = 2131297135;

    public static final int imageView = 2131297136;

    public static final int imageViewTargetUser = 2131297138;

    public static final int image_close = 2131297139;

    public static final int image_gallery_bg = 2131297141;

    public static final int image_layout = 2131297142;

    public static final int image_layout1 = 2131297143;

    public static final int image_top_line = 2131297144;

    public static final int image_video = 2131297145;

    public static final int img = 2131297146;

    public static final int img1 = 2131297147;

    public static final int img1_layout = 2131297148;

    public static final int img2 = 2131297149;

    public static final int img2_layout = 2131297150;

    public static final int img3 = 2131297151;

    public static final int img3_layout = 2131297152;

    public static final int imgRichpushBtnBack = 2131297153;

    public static final int imgView = 2131297154;

    public static final int img_down = 2131297155;

    public static final int img_logo_2 = 2131297157;

    public static final int img_mark1 = 2131297158;

    public static final int img_mark2 = 2131297159;

    public static final int img_mark3 = 2131297160;

    public static final int img_notification = 2131297161;

    public static final int img_soc = 2131297162;

    public static final int immediateStop = 2131297163;

    public static final int included = 2131297164;

    public static final int indicator = 2131297165;

    public static final int indicator_view = 2131297166;

    public static final int info = 2131297167;

    public static final int info_layout = 2131297168;

    public static final int injury_layout = 2131297169;

    public static final int injury_title = 2131297170;

    public static final int inline = 2131297171;

    public static final int ins_layout = 2131297172;

    public static final int introduction = 2131297174;

    public static final int invisible = 2131297175;

    public static final int italic = 2131297177;

    public static final int item_coach_layout = 2131297179;

    public static final int item_enter_tool_at = 2131297180;

    public static final int item_enter_tool_battle = 2131297181;

    public static final int item_enter_tool_camera = 2131297182;

    public static final int item_enter_tool_expression = 2131297183;

    public static final int item_enter_tool_photo = 2131297184;

    public static final int item_enter_tool_video = 2131297185;

    public static final int item_touch_helper_previous_elevation = 2131297188;

    public static final int iv_ad_choices = 2131297191;

    public static final int iv_bg = 2131297194;

    public static final int iv_close = 2131297195;

    public static final int iv_custom_tag_notify = 2131297199;

    public static final int iv_expression = 2131297201;

    public static final int iv_free_vip = 2131297204;

    public static final int iv_header = 2131297207;

    public static final int iv_icon = 2131297208;

    public static final int iv_img = 2131297210;

    public static final int iv_logo = 2131297219;

    public static final int iv_love_team = 2131297222;

    public static final int iv_main_pic = 2131297224;

    public static final int iv_professor = 2131297229;

    public static final int iv_rebirth = 2131297233;

    public static final int iv_selected = 2131297240;

    public static final int iv_sort_by_game = 2131297243;

    public static final int iv_sort_by_time = 2131297244;

    public static final int iv_state = 2131297247;

    public static final int iv_team_a = 2131297248;

    public static final int iv_team_b = 2131297249;

    public static final int jpush_icon = 2131297256;

    public static final int jpush_text = 2131297257;

    public static final int jpush_title = 2131297258;

    public static final int jumpToEnd = 2131297259;

    public static final int jumpToStart = 2131297260;

    public static final int jz_fullscreen_id = 2131297261;

    public static final int jz_tiny_id = 2131297262;

    public static final int label_layout = 2131297264;

    public static final int labeled = 2131297265;

    public static final int language_name = 2131297267;

    public static final int large = 2131297268;

    public static final int largeLabel = 2131297269;

    public static final int latest_news_listdata = 2131297272;

    public static final int launch_product_query = 2131297273;

    public static final int layout = 2131297274;

    public static final int layout0 = 2131297275;

    public static final int layout1 = 2131297276;

    public static final int layout2 = 2131297277;

    public static final int layout3 = 2131297278;

    public static final int layout_gif = 2131297281;

    public static final int layout_parent = 2131297285;

    public static final int layout_room = 2131297287;

    public static final int layout_search = 2131297289;

    public static final int league = 2131297290;

    public static final int leagueName = 2131297291;

    public static final int leaguename = 2131297294;

    public static final int left = 2131297295;

    public static final int left_bg = 2131297296;

    public static final int left_bottom = 2131297297;

    public static final int left_line = 2131297302;

    public static final int left_text_1 = 2131297308;

    public static final int left_text_2 = 2131297309;

    public static final int left_top = 2131297310;

    public static final int length = 2131297312;

    public static final int lib_main_title_back_btn = 2131297313;

    public static final int lib_main_title_head = 2131297314;

    public static final int lib_main_title_head_mark = 2131297315;

    public static final int lib_main_title_left_logo = 2131297316;

    public static final int lib_main_title_tab_btn_game = 2131297317;

    public static final int lib_main_title_tab_btn_mall = 2131297318;

    public static final int lib_main_title_tab_btn_news = 2131297319;

    public static final int lib_main_title_tab_game = 2131297320;

    public static final int lib_main_title_tab_img_game = 2131297321;

    public static final int lib_main_title_tab_img_mall = 2131297322;

    public static final int lib_main_title_tab_img_news = 2131297323;

    public static final int lib_main_title_tab_mall = 2131297324;

    public static final int lib_main_title_tab_news = 2131297325;

    public static final int lib_title_feed_edit = 2131297326;

    public static final int lib_title_logo = 2131297327;

    public static final int lib_title_text = 2131297328;

    public static final int lib_title_web_back = 2131297329;

    public static final int lib_title_web_break = 2131297330;

    public static final int lib_toast_text = 2131297331;

    public static final int light = 2131297332;

    public static final int line = 2131297336;

    public static final int line0 = 2131297337;

    public static final int line1 = 2131297338;

    public static final int line2 = 2131297339;

    public static final int line3 = 2131297340;

    public static final int line_layout = 2131297343;

    public static final int line_text = 2131297345;

    public static final int line_up_location = 2131297347;

    public static final int line_up_predicted = 2131297348;

    public static final int line_up_umpire = 2131297349;

    public static final int linear = 2131297350;

    public static final int linear1 = 2131297351;

    public static final int linearLayoutTargetUserList = 2131297352;

    public static final int linearlayout = 2131297353;

    public static final int lineup_layout = 2131297354;

    public static final int lineups_item_teamA_personanem = 2131297355;

    public static final int lineups_item_teamB_personanem = 2131297356;

    public static final int lineups_view = 2131297358;

    public static final int listMode = 2131297361;

    public static final int listView = 2131297362;

    public static final int list_item = 2131297363;

    public static final int listview = 2131297365;

    public static final int live_btn = 2131297366;

    public static final int live_desc_tv = 2131297367;

    public static final int live_mark = 2131297368;

    public static final int live_person_icon = 2131297369;

    public static final int live_person_name = 2131297370;

    public static final int live_video_indicator = 2131297371;

    public static final int live_web_container = 2131297372;

    public static final int live_web_toast = 2131297373;

    public static final int live_web_toast_layout = 2131297374;

    public static final int living_btn = 2131297375;

    public static final int ll = 2131297378;

    public static final int ll_all = 2131297382;

    public static final int ll_answers = 2131297383;

    public static final int ll_away = 2131297384;

    public static final int ll_bottom = 2131297387;

    public static final int ll_confirm = 2131297392;

    public static final int ll_content = 2131297394;

    public static final int ll_copyright = 2131297395;

    public static final int ll_countdown = 2131297396;

    public static final int ll_dark_mode = 2131297398;

    public static final int ll_date = 2131297399;

    public static final int ll_evaluate = 2131297401;

    public static final int ll_facebook = 2131297405;

    public static final int ll_gender = 2131297407;

    public static final int ll_home = 2131297409;

    public static final int ll_item = 2131297412;

    public static final int ll_language = 2131297413;

    public static final int ll_live = 2131297422;

    public static final int ll_mute = 2131297423;

    public static final int ll_name = 2131297424;

    public static final int ll_no_img = 2131297425;

    public static final int ll_odds_d = 2131297429;

    public static final int ll_odds_l = 2131297430;

    public static final int ll_odds_w = 2131297432;

    public static final int ll_policy = 2131297438;

    public static final int ll_server = 2131297448;

    public static final int ll_sort_by_game = 2131297451;

    public static final int ll_sort_by_time = 2131297452;

    public static final int ll_tab_container = 2131297454;

    public static final int ll_trophy = 2131297460;

    public static final int ll_twitter = 2131297461;

    public static final int load_text = 2131297466;

    public static final int loading = 2131297467;

    public static final int location = 2131297469;

    public static final int location_layout = 2131297470;

    public static final int login_btn = 2131297473;

    public static final int logo = 2131297475;

    public static final int long_pic = 2131297476;

    public static final int lottery = 2131297478;

    public static final int lottery_shop_float_view = 2131297479;

    public static final int lv_list = 2131297483;

    public static final int mActionMenuView = 2131297485;

    public static final int mBigPictureView = 2131297488;

    public static final int mCenterBottomContent = 2131297489;

    public static final int mCloseIcon = 2131297490;

    public static final int mConfirmBtn = 2131297492;

    public static final int mContentView = 2131297493;

    public static final int mCountDownView = 2131297495;

    public static final int mDisplayIcon = 2131297497;

    public static final int mDividerOrLayout = 2131297498;

    public static final int mDividerView = 2131297499;

    public static final int mFreeTrialContentView = 2131297501;

    public static final int mFreeTrialIcon = 2131297502;

    public static final int mItemView = 2131297505;

    public static final int mStyleBigPictureLayout = 2131297519;

    public static final int mStyleH5Layout = 2131297520;

    public static final int mStyleMoreBtnLayout = 2131297521;

    public static final int mStyleOneLayout = 2131297522;

    public static final int mTabLayout = 2131297524;

    public static final int mTelegramBtn = 2131297525;

    public static final int mThirdLoginLayout = 2131297526;

    public static final int mTitleView = 2131297528;

    public static final int mUserBtn = 2131297533;

    public static final int mViewPager = 2131297537;

    public static final int mWatchUpBtn = 2131297539;

    public static final int mWebLayout = 2131297540;

    public static final int main_image = 2131297543;

    public static final int main_title_left_layout = 2131297544;

    public static final int margin = 2131297545;

    public static final int mark0 = 2131297547;

    public static final int mark1 = 2131297548;

    public static final int mark2 = 2131297549;

    public static final int mark3 = 2131297550;

    public static final int masked = 2131297557;

    public static final int match_constraint = 2131297558;

    public static final int match_detail_ad_banner = 2131297559;

    public static final int match_guide = 2131297560;

    public static final int match_layout = 2131297561;

    public static final int match_lottery_float_view = 2131297564;

    public static final int match_parent = 2131297567;

    public static final int match_plan_list = 2131297568;

    public static final int match_score_fl = 2131297573;

    public static final int match_status = 2131297575;

    public static final int match_teamA_logo = 2131297576;

    public static final int match_teamB_logo = 2131297577;

    public static final int match_team_score = 2131297582;

    public static final int match_time = 2131297583;

    public static final int match_title = 2131297584;

    public static final int media_actions = 2131297773;

    public static final int menu_button = 2131297775;

    public static final int menu_item_create_profile_done = 2131297776;

    public static final int menu_item_openchat_next = 2131297777;

    public static final int menu_parent = 2131297779;

    public static final int menu_root = 2131297780;

    public static final int menu_user_blacklisted = 2131297781;

    public static final int menu_user_report = 2131297782;

    public static final int message = 2131297783;

    public static final int message_content = 2131297785;

    public static final int message_image = 2131297786;

    public static final int message_text = 2131297788;

    public static final int message_time = 2131297789;

    public static final int middle = 2131297790;

    public static final int middle_bg = 2131297791;

    public static final int middle_text_1 = 2131297795;

    public static final int middle_text_2 = 2131297796;

    public static final int mini = 2131297798;

    public static final int minute = 2131297800;

    public static final int minutes = 2131297802;

    public static final int money_layout = 2131297806;

    public static final int money_title = 2131297807;

    public static final int month_grid = 2131297810;

    public static final int month_navigation_bar = 2131297811;

    public static final int month_navigation_fragment_toggle = 2131297812;

    public static final int month_navigation_next = 2131297813;

    public static final int month_navigation_previous = 2131297814;

    public static final int month_title = 2131297815;

    public static final int mopub_close_btn = 2131297816;

    public static final int motion_base = 2131297818;

    public static final int mtrl_calendar_day_selector_frame = 2131297819;

    public static final int mtrl_calendar_days_of_week = 2131297820;

    public static final int mtrl_calendar_frame = 2131297821;

    public static final int mtrl_calendar_main_pane = 2131297822;

    public static final int mtrl_calendar_months = 2131297823;

    public static final int mtrl_calendar_selection_frame = 2131297824;

    public static final int mtrl_calendar_text_input_frame = 2131297825;

    public static final int mtrl_calendar_year_selector_frame = 2131297826;

    public static final int mtrl_card_checked_layer_id = 2131297827;

    public static final int mtrl_child_content_container = 2131297828;

    public static final int mtrl_internal_children_alpha_tag = 2131297829;

    public static final int mtrl_picker_fullscreen = 2131297830;

    public static final int mtrl_picker_header = 2131297831;

    public static final int mtrl_picker_header_selection_text = 2131297832;

    public static final int mtrl_picker_header_title_and_selection = 2131297833;

    public static final int mtrl_picker_header_toggle = 2131297834;

    public static final int mtrl_picker_text_input_date = 2131297835;

    public static final int mtrl_picker_text_input_range_end = 2131297836;

    public static final int mtrl_picker_text_input_range_start = 2131297837;

    public static final int mtrl_picker_title_text = 2131297838;

    public static final int multiply = 2131297839;

    public static final int name = 2131297844;

    public static final int name0 = 2131297845;

    public static final int name1 = 2131297846;

    public static final int name2 = 2131297847;

    public static final int name3 = 2131297848;

    public static final int nameEditText = 2131297849;

    public static final int nameMaxTextView = 2131297850;

    public static final int name_desc = 2131297851;

    public static final int name_divider = 2131297852;

    public static final int nation = 2131297853;

    public static final int nation_career_layout = 2131297854;

    public static final int nation_logo = 2131297855;

    public static final int native_ad_body_tv = 2131297856;

    public static final int native_ad_call_to_action_tv = 2131297857;

    public static final int native_ad_icon = 2131297858;

    public static final int native_ad_icon_close = 2131297859;

    public static final int native_ad_media = 2131297860;

    public static final int native_ad_social_context_tv = 2131297861;

    public static final int native_ad_title_tv = 2131297862;

    public static final int native_icon = 2131297863;

    public static final int native_icon_image = 2131297864;

    public static final int native_icon_view = 2131297865;

    public static final int navigation_header_container = 2131297866;

    public static final int never = 2131297867;

    public static final int neverCompleteToEnd = 2131297868;

    public static final int neverCompleteToStart = 2131297869;

    public static final int never_display = 2131297871;

    public static final int new_tourname_list = 2131297873;

    public static final int news = 2131297874;

    public static final int news_album1 = 2131297875;

    public static final int news_album2 = 2131297876;

    public static final int news_album3 = 2131297877;

    public static final int news_btn = 2131297878;

    public static final int news_comment = 2131297879;

    public static final int news_cover = 2131297880;

    public static final int news_desc = 2131297881;

    public static final int news_detail_comment = 2131297882;

    public static final int news_detail_content = 2131297883;

    public static final int news_detail_edit_comment = 2131297884;

    public static final int news_detail_send_comment = 2131297885;

    public static final int news_detail_top_share = 2131297886;

    public static final int news_detail_top_share_relative = 2131297887;

    public static final int news_feed_author = 2131297888;

    public static final int news_headlines_item_title = 2131297889;

    public static final int news_headlines_item_titlepager = 2131297890;

    public static final int news_item_label = 2131297891;

    public static final int news_item_summary = 2131297892;

    public static final int news_item_thumbnails = 2131297893;

    public static final int news_item_title = 2131297894;

    public static final int news_lable_layout = 2131297895;

    public static final int news_reverse_comment_label = 2131297914;

    public static final int news_share_blank = 2131297915;

    public static final int news_share_facebook = 2131297916;

    public static final int news_share_ins = 2131297917;

    public static final int news_share_line = 2131297918;

    public static final int news_share_system = 2131297919;

    public static final int news_share_telegram = 2131297920;

    public static final int news_share_twitter = 2131297921;

    public static final int news_share_whatsapp = 2131297922;

    public static final int news_title = 2131297923;

    public static final int news_top = 2131297924;

    public static final int newtwork = 2131297925;

    public static final int next = 2131297926;

    public static final int noState = 2131297932;

    public static final int none = 2131297934;

    public static final int normal = 2131297935;

    public static final int north = 2131297936;

    public static final int notification_background = 2131297937;

    public static final int notification_button_close = 2131297938;

    public static final int notification_button_confirm = 2131297939;

    public static final int notification_desc = 2131297940;

    public static final int notification_main_column = 2131297941;

    public static final int notification_main_column_container = 2131297942;

    public static final int notification_title = 2131297943;

    public static final int notification_top = 2131297944;

    public static final int notify_item = 2131297946;

    public static final int nowrap = 2131297947;

    public static final int number = 2131297949;

    public static final int number_title = 2131297950;

    public static final int off = 2131297960;

    public static final int offline_dialog_advertiser_name = 2131297961;

    public static final int offline_dialog_image = 2131297962;

    public static final int offline_dialog_text = 2131297963;

    public static final int on = 2131297964;

    public static final int onAttachStateChangeListener = 2131297965;

    public static final int onDateChanged = 2131297966;

    public static final int online_count = 2131297968;

    public static final int online_layout = 2131297969;

    public static final int open_graph = 2131297971;

    public static final int open_scheme = 2131297972;

    public static final int origin = 2131297973;

    public static final int ornaments = 2131297974;

    public static final int other = 2131297976;

    public static final int out_put = 2131297978;

    public static final int outline = 2131297979;

    public static final int overshoot = 2131297980;

    public static final int packed = 2131297981;

    public static final int page = 2131297982;

    public static final int pageNum = 2131297983;

    public static final int pager = 2131297984;

    public static final int panel = 2131297985;

    public static final int parallax = 2131297986;

    public static final int parent = 2131297987;

    public static final int parentPanel = 2131297988;

    public static final int parentRelative = 2131297989;

    public static final int password_toggle = 2131297993;

    public static final int path = 2131297994;

    public static final int pathRelative = 2131297995;

    public static final int percent = 2131298000;

    public static final int person_whole_data_desc = 2131298003;

    public static final int personal_info_list = 2131298004;

    public static final int photo_layout = 2131298005;

    public static final int pic1 = 2131298006;

    public static final int pic2 = 2131298007;

    public static final int picList = 2131298009;

    public static final int picShow = 2131298010;

    public static final int pic_show_layout = 2131298011;

    public static final int pin = 2131298012;

    public static final int place = 2131298013;

    public static final int place_tv = 2131298014;

    public static final int play = 2131298015;

    public static final int play_btn = 2131298016;

    public static final int play_btn_desc = 2131298017;

    public static final int play_icon = 2131298018;

    public static final int play_pause_button = 2131298019;

    public static final int player = 2131298020;

    public static final int player_heatmap = 2131298023;

    public static final int player_icon = 2131298024;

    public static final int player_info = 2131298025;

    public static final int player_info_layout = 2131298026;

    public static final int player_logo = 2131298027;

    public static final int player_match_item = 2131298028;

    public static final int player_name = 2131298029;

    public static final int player_rating = 2131298030;

    public static final int player_score = 2131298031;

    public static final int player_score_content = 2131298032;

    public static final int player_total = 2131298034;

    public static final int playinfo = 2131298039;

    public static final int playing_time_fade = 2131298041;

    public static final int playing_time_fade2 = 2131298042;

    public static final int pllayout = 2131298043;

    public static final int point = 2131298044;

    public static final int popLayoutId = 2131298047;

    public static final int pop_layout = 2131298048;

    public static final int pop_recyclerView = 2131298049;

    public static final int pop_view = 2131298050;

    public static final int position = 2131298051;

    public static final int position_title = 2131298052;

    public static final int postLayout = 2131298053;

    public static final int potision = 2131298054;

    public static final int present = 2131298055;

    public static final int prev = 2131298056;

    public static final int prize = 2131298067;

    public static final int process = 2131298068;

    public static final int process_layout = 2131298069;

    public static final int professorView = 2131298070;

    public static final int program = 2131298071;

    public static final int progress = 2131298072;

    public static final int progressBar = 2131298073;

    public static final int progressView = 2131298074;

    public static final int progress_circular = 2131298084;

    public static final int progress_horizontal = 2131298085;

    public static final int progress_indicator = 2131298086;

    public static final int progress_layout = 2131298087;

    public static final int province = 2131298089;

    public static final int publish_time = 2131298090;

    public static final int pushPrograssBar = 2131298092;

    public static final int quick_icon = 2131298095;

    public static final int quit = 2131298096;

    public static final int quote_reward_layout = 2131298097;

    public static final int quote_reward_tip = 2131298098;

    public static final int quote_tweet_holder = 2131298099;

    public static final int radio = 2131298104;

    public static final int radio_group = 2131298105;

    public static final int rate = 2131298108;

    public static final int rate_layout = 2131298119;

    public static final int rate_title = 2131298120;

    public static final int rating = 2131298121;

    public static final int rb_mark_ad_layout = 2131298130;

    public static final int rc_statistics = 2131298132;

    public static final int re_author = 2131298133;

    public static final int re_author_love_team = 2131298134;

    public static final int re_comment_item_content = 2131298135;

    public static final int re_name = 2131298136;

    public static final int re_name_layout = 2131298137;

    public static final int re_ornaments = 2131298138;

    public static final int reason = 2131298143;

    public static final int record_title = 2131298145;

    public static final int rectangles = 2131298146;

    public static final int recyclerView = 2131298147;

    public static final int recycler_view = 2131298148;

    public static final int recyclerview = 2131298149;

    public static final int recylerView = 2131298150;

    public static final int refresh = 2131298156;

    public static final int refreshMatch = 2131298157;

    public static final int refresh_layout = 2131298158;

    public static final int relative = 2131298160;

    public static final int replay = 2131298161;

    public static final int reply = 2131298163;

    public static final int reply_content = 2131298165;

    public static final int reply_content_ll = 2131298166;

    public static final int reply_count = 2131298167;

    public static final int reply_layout = 2131298169;

    public static final int report_drawn = 2131298176;

    public static final int restart_or_pause = 2131298177;

    public static final int restart_preview = 2131298178;

    public static final int resume_btn = 2131298186;

    public static final int retry = 2131298187;

    public static final int retry_btn = 2131298188;

    public static final int return_scan_result = 2131298190;

    public static final int reverseSawtooth = 2131298191;

    public static final int review_comment = 2131298192;

    public static final int reward_layout = 2131298193;

    public static final int reward_tip = 2131298194;

    public static final int right = 2131298196;

    public static final int right_bg = 2131298198;

    public static final int right_bottom = 2131298199;

    public static final int right_icon = 2131298203;

    public static final int right_line = 2131298205;

    public static final int right_side = 2131298211;

    public static final int right_text_1 = 2131298212;

    public static final int right_text_2 = 2131298213;

    public static final int right_top = 2131298214;

    public static final int rlRichpushTitleBar = 2131298215;

    public static final int rl_choice = 2131298220;

    public static final int rl_coins = 2131298221;

    public static final int rl_font_size = 2131298225;

    public static final int rl_free_vip = 2131298226;

    public static final int rl_select = 2131298233;

    public static final int room_list_back = 2131298235;

    public static final int root = 2131298236;

    public static final int root_layout = 2131298237;

    public static final int root_view = 2131298238;

    public static final int rootview = 2131298239;

    public static final int round_progress_bar = 2131298241;

    public static final int rounded = 2131298242;

    public static final int row = 2131298243;

    public static final int row_reverse = 2131298244;

    public static final int rv_players = 2131298249;

    public static final int saveBtn = 2131298252;

    public static final int sawtooth = 2131298253;

    public static final int scale = 2131298254;

    public static final int schedule_layout = 2131298256;

    public static final int scheme_edit = 2131298260;

    public static final int scheme_run = 2131298261;

    public static final int score_layout = 2131298271;

    public static final int score_ll = 2131298272;

    public static final int screen = 2131298276;

    public static final int scrollIndicatorDown = 2131298279;

    public static final int scrollIndicatorUp = 2131298280;

    public static final int scrollView = 2131298281;

    public static final int scroll_layout = 2131298283;

    public static final int scroll_view = 2131298284;

    public static final int scrollable = 2131298285;

    public static final int scrollayout = 2131298286;

    public static final int scroller = 2131298287;

    public static final int scrollview = 2131298288;

    public static final int sdv_big_expression = 2131298289;

    public static final int searchIncludedCheckBox = 2131298290;

    public static final int searchIncludedContainer = 2131298291;

    public static final int searchView = 2131298292;

    public static final int search_badge = 2131298293;

    public static final int search_bar = 2131298294;

    public static final int search_book_contents_failed = 2131298295;

    public static final int search_book_contents_succeeded = 2131298296;

    public static final int search_button = 2131298297;

    public static final int search_close_btn = 2131298298;

    public static final int search_description = 2131298299;

    public static final int search_edit_frame = 2131298300;

    public static final int search_go_btn = 2131298301;

    public static final int search_gravity = 2131298302;

    public static final int search_mag_icon = 2131298303;

    public static final int search_plate = 2131298304;

    public static final int search_src_text = 2131298305;

    public static final int search_title = 2131298306;

    public static final int search_voice_btn = 2131298307;

    public static final int season = 2131298308;

    public static final int season_choose = 2131298309;

    public static final int sec = 2131298310;

    public static final int sec_fs_a = 2131298311;

    public static final int sec_fs_a_ico = 2131298312;

    public static final int sec_fs_a_name = 2131298313;

    public static final int sec_fs_a_point = 2131298314;

    public static final int sec_fs_b = 2131298315;

    public static final int sec_fs_b_ico = 2131298316;

    public static final int sec_fs_b_name = 2131298317;

    public static final int sec_fs_b_point = 2131298318;

    public static final int sec_league = 2131298319;

    public static final int sec_line = 2131298320;

    public static final int sec_living_btn = 2131298321;

    public static final int sec_match_status = 2131298322;

    public static final int sec_playing_time_fade = 2131298323;

    public static final int sec_status = 2131298324;

    public static final int sec_status_image = 2131298325;

    public static final int sec_status_layout = 2131298326;

    public static final int sec_time = 2131298327;

    public static final int seek = 2131298330;

    public static final int select_dialog_listview = 2131298332;

    public static final int select_pop_layout = 2131298333;

    public static final int selected = 2131298334;

    public static final int selected_tag = 2131298337;

    public static final int selected_view = 2131298338;

    public static final int sensors_analytics_debug_mode_cancel = 2131298341;

    public static final int sensors_analytics_debug_mode_message = 2131298342;

    public static final int sensors_analytics_debug_mode_only = 2131298343;

    public static final int sensors_analytics_debug_mode_title = 2131298344;

    public static final int sensors_analytics_debug_mode_track = 2131298345;

    public static final int sensors_analytics_loading = 2131298346;

    public static final int sensors_analytics_pairing_code = 2131298347;

    public static final int sensors_analytics_rotate_layout = 2131298348;

    public static final int sensors_analytics_tag_view_activity = 2131298349;

    public static final int sensors_analytics_tag_view_fragment_name = 2131298350;

    public static final int sensors_analytics_tag_view_fragment_name2 = 2131298351;

    public static final int sensors_analytics_tag_view_id = 2131298352;

    public static final int sensors_analytics_tag_view_ignored = 2131298353;

    public static final int sensors_analytics_tag_view_keyboard = 2131298354;

    public static final int sensors_analytics_tag_view_onclick_timestamp = 2131298355;

    public static final int sensors_analytics_tag_view_properties = 2131298356;

    public static final int sensors_analytics_tag_view_rn_key = 2131298357;

    public static final int sensors_analytics_tag_view_value = 2131298358;

    public static final int sensors_analytics_tag_view_webview = 2131298359;

    public static final int sensors_analytics_tag_view_webview_visual = 2131298360;

    public static final int sensors_analytics_verification_code_title = 2131298361;

    public static final int sensorsdata_analytics_loading_image1 = 2131298362;

    public static final int sensorsdata_analytics_loading_image2 = 2131298363;

    public static final int sensorsdata_analytics_loading_image3 = 2131298364;

    public static final int sensorsdata_analytics_loading_image4 = 2131298365;

    public static final int session = 2131298366;

    public static final int shadow = 2131298367;

    public static final int share = 2131298368;

    public static final int share_directly = 2131298370;

    public static final int share_layout = 2131298373;

    public static final int share_title = 2131298376;

    public static final int sharedValueSet = 2131298377;

    public static final int sharedValueUnset = 2131298378;

    public static final int shortcut = 2131298379;

    public static final int showCustom = 2131298380;

    public static final int showHome = 2131298381;

    public static final int showTitle = 2131298382;

    public static final int show_icon = 2131298383;

    public static final int simple_gif_layout = 2131298384;

    public static final int sin = 2131298386;

    public static final int size = 2131298388;

    public static final int skipped = 2131298391;

    public static final int slide = 2131298392;

    public static final int small = 2131298399;

    public static final int smallLabel = 2131298400;

    public static final int small_worldcup = 2131298401;

    public static final int snackbar_action = 2131298402;

    public static final int snackbar_text = 2131298403;

    public static final int social_avatar = 2131298406;

    public static final int social_content = 2131298407;

    public static final int social_layout = 2131298408;

    public static final int social_name = 2131298409;

    public static final int social_type = 2131298410;

    public static final int sort = 2131298411;

    public static final int sort_by_game = 2131298412;

    public static final int sort_by_time = 2131298413;

    public static final int source = 2131298414;

    public static final int south = 2131298415;

    public static final int space_around = 2131298421;

    public static final int space_between = 2131298422;

    public static final int spacer = 2131298424;

    public static final int special_effects_controller_view_tag = 2131298427;

    public static final int splash_layout = 2131298428;

    public static final int spline = 2131298429;

    public static final int split_action_bar = 2131298430;

    public static final int spread = 2131298431;

    public static final int spread_inside = 2131298432;

    public static final int spring = 2131298433;

    public static final int square = 2131298434;

    public static final int src_atop = 2131298435;

    public static final int src_in = 2131298436;

    public static final int src_over = 2131298437;

    public static final int srl_refresh = 2131298438;

    public static final int st_common_toolbar_standings = 2131298439;

    public static final int standard = 2131298440;

    public static final int start = 2131298470;

    public static final int startHorizontal = 2131298471;

    public static final int startVertical = 2131298472;

    public static final int staticLayout = 2131298474;

    public static final int staticPostLayout = 2131298475;

    public static final int statistics = 2131298476;

    public static final int statistics_layout = 2131298477;

    public static final int status = 2131298480;

    public static final int status_bar_latest_event_content = 2131298481;

    public static final int status_bg = 2131298482;

    public static final int status_icon = 2131298483;

    public static final int status_image = 2131298484;

    public static final int status_layout = 2131298485;

    public static final int stop = 2131298487;

    public static final int stretch = 2131298491;

    public static final int sub_title = 2131298496;

    public static final int submenuarrow = 2131298498;

    public static final int submit_area = 2131298500;

    public static final int subscription = 2131298501;

    public static final int substitute_line = 2131298503;

    public static final int substitute_title = 2131298504;

    public static final int suspensionbar = 2131298506;

    public static final int system_layout = 2131298512;

    public static final int system_push = 2131298513;

    public static final int tab = 2131298514;

    public static final int tabLayout = 2131298515;

    public static final int tabMode = 2131298516;

    public static final int tab_badge = 2131298517;

    public static final int tab_container = 2131298518;

    public static final int tab_count = 2131298519;

    public static final int tab_icon = 2131298520;

    public static final int tab_layout = 2131298521;

    public static final int tab_line = 2131298522;

    public static final int tab_listview = 2131298523;

    public static final int tab_name = 2131298524;

    public static final int tab_num = 2131298525;

    public static final int tab_players = 2131298526;

    public static final int tab_text = 2131298527;

    public static final int table_layout = 2131298528;

    public static final int tag_accessibility_actions = 2131298529;

    public static final int tag_accessibility_clickable_spans = 2131298530;

    public static final int tag_accessibility_heading = 2131298531;

    public static final int tag_accessibility_pane_title = 2131298532;

    public static final int tag_on_apply_window_listener = 2131298533;

    public static final int tag_on_receive_content_listener = 2131298534;

    public static final int tag_on_receive_content_mime_types = 2131298535;

    public static final int tag_screen_reader_focusable = 2131298536;

    public static final int tag_state_description = 2131298537;

    public static final int tag_transition_group = 2131298538;

    public static final int tag_unhandled_key_event_manager = 2131298539;

    public static final int tag_unhandled_key_listeners = 2131298540;

    public static final int tag_window_insets_animation_callback = 2131298541;

    public static final int team = 2131298542;

    public static final int team_a = 2131298545;

    public static final int team_a_ico = 2131298547;

    public static final int team_a_shadow = 2131298552;

    public static final int team_address = 2131298553;

    public static final int team_address_tv = 2131298554;

    public static final int team_b = 2131298555;

    public static final int team_b_ico = 2131298557;

    public static final int team_b_shadow = 2131298562;

    public static final int team_contact = 2131298563;

    public static final int team_contact_tv = 2131298564;

    public static final int team_desc = 2131298565;

    public static final int team_email = 2131298566;

    public static final int team_email_tv = 2131298567;

    public static final int team_logo = 2131298573;

    public static final int team_name = 2131298574;

    public static final int team_place = 2131298576;

    public static final int team_play_left = 2131298577;

    public static final int team_play_right = 2131298578;

    public static final int team_time = 2131298582;

    public static final int telegram_layout = 2131298584;

    public static final int template = 2131298586;

    public static final int template_layout = 2131298587;

    public static final int test = 2131298588;

    public static final int test_checkbox_android_button_tint = 2131298589;

    public static final int test_checkbox_app_button_tint = 2131298590;

    public static final int text2 = 2131298592;

    public static final int textSpacerNoButtons = 2131298594;

    public static final int textSpacerNoTitle = 2131298595;

    public static final int textView = 2131298597;

    public static final int textViewDisplayName = 2131298598;

    public static final int textWatcher = 2131298599;

    public static final int text_ad = 2131298600;

    public static final int text_input_end_icon = 2131298602;

    public static final int text_input_start_icon = 2131298603;

    public static final int text_item = 2131298604;

    public static final int text_layout = 2131298605;

    public static final int text_line = 2131298606;

    public static final int textinput_counter = 2131298608;

    public static final int textinput_error = 2131298609;

    public static final int textinput_helper_text = 2131298610;

    public static final int thread = 2131298611;

    public static final int thumb = 2131298612;

    public static final int time = 2131298613;

    public static final int timeline = 2131298615;

    public static final int tips_indicator = 2131298621;

    public static final int tips_title = 2131298623;

    public static final int tips_txt = 2131298625;

    public static final int title1 = 2131298627;

    public static final int title2 = 2131298628;

    public static final int title3 = 2131298629;

    public static final int titleDividerNoCustom = 2131298631;

    public static final int title_back = 2131298632;

    public static final int title_finish = 2131298635;

    public static final int title_icon = 2131298636;

    public static final int title_image = 2131298637;

    public static final int title_layout = 2131298638;

    public static final int title_line = 2131298639;

    public static final int title_line1 = 2131298640;

    public static final int title_template = 2131298642;

    public static final int titlebar_layout_2 = 2131298645;

    public static final int toast_text = 2131298646;

    public static final int today_item_attention = 2131298647;

    public static final int today_item_competitionname = 2131298648;

    public static final int today_item_competitionname_layout = 2131298649;

    public static final int today_item_score_tv = 2131298650;

    public static final int today_item_score_tv1 = 2131298651;

    public static final int today_item_score_tv2 = 2131298652;

    public static final int today_item_score_tv_a = 2131298653;

    public static final int today_item_score_tv_b = 2131298654;

    public static final int today_item_score_tv_vs = 2131298655;

    public static final int today_item_starttime = 2131298656;

    public static final int today_item_starttime2 = 2131298657;

    public static final int today_item_team_a = 2131298658;

    public static final int today_item_team_b = 2131298659;

    public static final int tool_types = 2131298661;

    public static final int toolbar = 2131298662;

    public static final int toolbar_title = 2131298663;

    public static final int top = 2131298665;

    public static final int topPanel = 2131298666;

    public static final int top_bg = 2131298667;

    public static final int top_close = 2131298668;

    public static final int top_layout = 2131298670;

    public static final int top_line = 2131298671;

    public static final int touch_outside = 2131298675;

    public static final int tournament_guide_arrow = 2131298676;

    public static final int tracks = 2131298677;

    public static final int traffic_layout = 2131298678;

    public static final int traffic_text = 2131298679;

    public static final int transfer_layout = 2131298680;

    public static final int translation = 2131298683;

    public static final int triangle = 2131298699;

    public static final int trophy_layout = 2131298700;

    public static final int trophy_title = 2131298701;

    public static final int tvLabel = 2131298704;

    public static final int tvRichpushTitle = 2131298705;

    public static final int tv_ad_tag = 2131298709;

    public static final int tv_bottom_complete = 2131298719;

    public static final int tv_chat_count = 2131298721;

    public static final int tv_chat_title = 2131298722;

    public static final int tv_clean_cache = 2131298723;

    public static final int tv_comments = 2131298725;

    public static final int tv_describe = 2131298734;

    public static final int tv_evaluate = 2131298741;

    public static final int tv_follow = 2131298745;

    public static final int tv_free_vip = 2131298747;

    public static final int tv_gender = 2131298748;

    public static final int tv_history_rating = 2131298753;

    public static final int tv_language = 2131298779;

    public static final int tv_money = 2131298790;

    public static final int tv_more = 2131298791;

    public static final int tv_name = 2131298792;

    public static final int tv_num = 2131298799;

    public static final int tv_odds_d_name = 2131298803;

    public static final int tv_odds_d_value = 2131298804;

    public static final int tv_odds_l_name = 2131298805;

    public static final int tv_odds_l_value = 2131298806;

    public static final int tv_odds_w_name = 2131298808;

    public static final int tv_odds_w_value = 2131298809;

    public static final int tv_player_empty = 2131298815;

    public static final int tv_player_title = 2131298816;

    public static final int tv_price = 2131298817;

    public static final int tv_price_ori = 2131298818;

    public static final int tv_privacy = 2131298819;

    public static final int tv_search_hint = 2131298833;

    public static final int tv_self = 2131298834;

    public static final int tv_sports = 2131298838;

    public static final int tv_tag = 2131298842;

    public static final int tv_team_a = 2131298845;

    public static final int tv_team_b = 2131298850;

    public static final int tv_time = 2131298855;

    public static final int tv_title = 2131298860;

    public static final int tv_type = 2131298863;

    public static final int tv_url = 2131298866;

    public static final int tv_view = 2131298868;

    public static final int tw__aspect_ratio_media_container = 2131298876;

    public static final int tw__author_attribution = 2131298877;

    public static final int tw__author_avatar = 2131298878;

    public static final int tw__char_count = 2131298879;

    public static final int tw__composer_close = 2131298880;

    public static final int tw__composer_header = 2131298881;

    public static final int tw__composer_profile_divider = 2131298882;

    public static final int tw__composer_scroll_view = 2131298883;

    public static final int tw__composer_toolbar = 2131298884;

    public static final int tw__composer_toolbar_divider = 2131298885;

    public static final int tw__composer_view = 2131298886;

    public static final int tw__current_time = 2131298887;

    public static final int tw__duration = 2131298888;

    public static final int tw__edit_tweet = 2131298889;

    public static final int tw__entity_index = 2131298890;

    public static final int tw__gif_badge = 2131298891;

    public static final int tw__image_view = 2131298892;

    public static final int tw__post_tweet = 2131298893;

    public static final int tw__progress = 2131298894;

    public static final int tw__spinner = 2131298895;

    public static final int tw__state_control = 2131298896;

    public static final int tw__tweet_action_bar = 2131298897;

    public static final int tw__tweet_author_avatar = 2131298898;

    public static final int tw__tweet_author_full_name = 2131298899;

    public static final int tw__tweet_author_screen_name = 2131298900;

    public static final int tw__tweet_like_button = 2131298901;

    public static final int tw__tweet_media_badge = 2131298902;

    public static final int tw__tweet_retweeted_by = 2131298903;

    public static final int tw__tweet_share_button = 2131298904;

    public static final int tw__tweet_text = 2131298905;

    public static final int tw__tweet_timestamp = 2131298906;

    public static final int tw__twitter_logo = 2131298907;

    public static final int tw__video_duration = 2131298908;

    public static final int tw__view_pager = 2131298909;

    public static final int tw__web_view = 2131298910;

    public static final int tweet_media_view = 2131298911;

    public static final int twitter_layout = 2131298912;

    public static final int txt_soc = 2131298914;

    public static final int type = 2131298915;

    public static final int typeImage = 2131298916;

    public static final int type_recycler_view = 2131298918;

    public static final int uiv_image = 2131298921;

    public static final int unchecked = 2131298922;

    public static final int underline = 2131298923;

    public static final int uniform = 2131298924;

    public static final int unknown = 2131298925;

    public static final int unlabeled = 2131298926;

    public static final int unread_msg_count = 2131298930;

    public static final int up = 2131298931;

    public static final int update = 2131298932;

    public static final int upload_log = 2131298934;

    public static final int useLogo = 2131298935;

    public static final int user_defined = 2131298937;

    public static final int user_line_api = 2131298942;

    public static final int user_line_feed = 2131298943;

    public static final int user_line_stat = 2131298944;

    public static final int user_up = 2131298947;

    public static final int userinfo = 2131298948;

    public static final int value = 2131298952;

    public static final int value1 = 2131298953;

    public static final int value2 = 2131298954;

    public static final int value3 = 2131298955;

    public static final int version = 2131298958;

    public static final int version_new = 2131298959;

    public static final int version_up = 2131298960;

    public static final int vertical_divider = 2131298962;

    public static final int vertical_only = 2131298963;

    public static final int video_btn_show = 2131298965;

    public static final int video_container = 2131298967;

    public static final int video_continue = 2131298968;

    public static final int video_control_view = 2131298969;

    public static final int video_detail = 2131298970;

    public static final int video_failed_layout = 2131298971;

    public static final int video_fullscreen_switch = 2131298972;

    public static final int video_item_video_thumbnails = 2131298974;

    public static final int video_layout = 2131298975;

    public static final int video_parent = 2131298977;

    public static final int video_progress_view = 2131298978;

    public static final int video_time = 2131298979;

    public static final int video_title = 2131298980;

    public static final int video_view = 2131298981;

    public static final int video_volume_open = 2131298982;

    public static final int viewPager = 2131298983;

    public static final int view_gif_gallery = 2131298988;

    public static final int view_linearlayout = 2131298989;

    public static final int view_linearlayout2 = 2131298990;

    public static final int view_list_chat_room_view_stub = 2131298991;

    public static final int view_list_chatroom_layout = 2131298992;

    public static final int view_list_empty_progress = 2131298994;

    public static final int view_list_empty_text = 2131298995;

    public static final int view_offset_helper = 2131298997;

    public static final int view_pager = 2131298998;

    public static final int view_progress = 2131298999;

    public static final int view_relativelayout = 2131299000;

    public static final int view_titlebar_right = 2131299002;

    public static final int view_titlebar_right_mark = 2131299003;

    public static final int view_titlebar_title = 2131299004;

    public static final int view_titlebar_title_img = 2131299005;

    public static final int view_transition = 2131299007;

    public static final int view_tree_lifecycle_owner = 2131299008;

    public static final int view_tree_on_back_pressed_dispatcher_owner = 2131299009;

    public static final int view_tree_saved_state_registry_owner = 2131299010;

    public static final int view_tree_view_model_store_owner = 2131299011;

    public static final int view_web_empty_layout = 2131299012;

    public static final int viewpager = 2131299013;

    public static final int visible = 2131299014;

    public static final int visible_removing_fragment_view_tag = 2131299015;

    public static final int vp_expression = 2131299017;

    public static final int vp_guide = 2131299018;

    public static final int vs = 2131299019;

    public static final int vs_free_vip = 2131299020;

    public static final int webview_container = 2131299024;

    public static final int webview_layout = 2131299025;

    public static final int west = 2131299030;

    public static final int whatsapp_layout = 2131299033;

    public static final int wheel = 2131299034;

    public static final int wheel_layout = 2131299035;

    public static final int wide = 2131299036;

    public static final int widget_refresh = 2131299037;

    public static final int widget_title = 2131299038;

    public static final int width = 2131299039;

    public static final int wifi_change = 2131299040;

    public static final int withText = 2131299041;

    public static final int wrap = 2131299042;

    public static final int wrap_content = 2131299043;

    public static final int wrap_content_constrained = 2131299044;

    public static final int wrap_reverse = 2131299045;

    public static final int wvPopwin = 2131299046;

    public static final int x_left = 2131299047;

    public static final int x_right = 2131299048;

    public static final int xlistview_footer_content = 2131299049;

    public static final int xlistview_footer_hint_textview = 2131299050;

    public static final int xlistview_footer_progressbar = 2131299051;

    public static final int xlistview_header_arrow = 2131299052;

    public static final int xlistview_header_content = 2131299053;

    public static final int xlistview_header_hint_textview = 2131299054;

    public static final int xlistview_header_progressbar = 2131299055;

    public static final int youtube_button = 2131299057;

    public static final int youtube_player_seekbar = 2131299058;

    public static final int avatar = 2131296457;

    public static final int bg = 2131296496;

    public static final int button = 2131296546;

    public static final int cancel = 2131296554;

    public static final int close_img = 2131296631;

    public static final int code_edit = 2131296640;

    public static final int coin = 2131296641;

    public static final int coins_count = 2131296642;

    public static final int coins_count_txt = 2131296643;

    public static final int confirm_btn = 2131296693;

    public static final int container = 2131296700;

    public static final int container_chat = 2131296701;

    public static final int container_countdown = 2131296702;

    public static final int container_indicator = 2131296703;

    public static final int container_result = 2131296704;

    public static final int container_title_bar = 2131296705;

    public static final int count_down_view = 2131296720;

    public static final int cup = 2131296730;

    public static final int data_ll = 2131296744;

    public static final int day = 2131296749;

    public static final int divider = 2131296804;

    public static final int earn_coins = 2131296830;

    public static final int edittext = 2131296841;

    public static final int facebook_login = 2131296920;

    public static final int fl_head = 2131296976;

    public static final int game_tips = 2131297024;

    public static final int google_login = 2131297040;

    public static final int head_img = 2131297073;

    public static final int icon = 2131297106;

    public static final int icon_layout = 2131297115;

    public static final int invite_btn = 2131297176;

    public static final int iv_all_close = 2131297192;

    public static final int iv_back_top = 2131297193;

    public static final int iv_indicator = 2131297211;

    public static final int iv_madel = 2131297223;

    public static final int iv_medal = 2131297225;

    public static final int iv_sex = 2131297241;

    public static final int iv_share = 2131297242;

    public static final int line_login = 2131297344;

    public static final int list = 2131297360;

    public static final int list_view = 2131297364;

    public static final int ll_bookmark = 2131297386;

    public static final int ll_feedback = 2131297406;

    public static final int ll_guide = 2131297408;

    public static final int ll_invite_code = 2131297411;

    public static final int ll_notifications = 2131297426;

    public static final int ll_notify = 2131297427;

    public static final int ll_setting = 2131297449;

    public static final int ll_task = 2131297457;

    public static final int ll_vip = 2131297463;

    public static final int login = 2131297471;

    public static final int loginBtn = 2131297472;

    public static final int login_layout = 2131297474;

    public static final int loop_tv = 2131297477;

    public static final int mark = 2131297546;

    public static final int menu_module = 2131297778;

    public static final int minute_text = 2131297801;

    public static final int money = 2131297805;

    public static final int money_type = 2131297808;

    public static final int mute = 2131297840;

    public static final int mute_layout = 2131297841;

    public static final int nick_name = 2131297927;

    public static final int nick_name_error_desc = 2131297928;

    public static final int nick_name_status = 2131297929;

    public static final int no_data_layout = 2131297933;

    public static final int password = 2131297990;

    public static final int password_error_desc = 2131297991;

    public static final int password_status = 2131297992;

    public static final int progress_bar = 2131298075;

    public static final int progress_bar_time = 2131298082;

    public static final int q_number = 2131298093;

    public static final int question_layout = 2131298094;

    public static final int qv_question = 2131298100;

    public static final int r1 = 2131298101;

    public static final int r2 = 2131298102;

    public static final int r3 = 2131298103;

    public static final int re_password = 2131298140;

    public static final int re_password_error_desc = 2131298141;

    public static final int re_password_status = 2131298142;

    public static final int red = 2131298151;

    public static final int red_coins = 2131298152;

    public static final int red_money = 2131298153;

    public static final int red_soc = 2131298154;

    public static final int redeem_gifts_layout = 2131298155;

    public static final int registerBtn = 2131298159;

    public static final int rl_coins_wallet = 2131298222;

    public static final int rl_money = 2131298229;

    public static final int rl_soc = 2131298234;

    public static final int scroll = 2131298277;

    public static final int scroll1 = 2131298278;

    public static final int second_text = 2131298329;

    public static final int selected_language = 2131298335;

    public static final int selected_language_icon = 2131298336;

    public static final int send = 2131298339;

    public static final int send_layout = 2131298340;

    public static final int share_friend = 2131298371;

    public static final int swipe_refresh_layout = 2131298510;

    public static final int switch_language = 2131298511;

    public static final int telegram_login = 2131298585;

    public static final int text = 2131298591;

    public static final int timer = 2131298616;

    public static final int tip_image = 2131298617;

    public static final int tip_image_layout = 2131298618;

    public static final int tip_scroll = 2131298619;

    public static final int tips = 2131298620;

    public static final int tips_layout = 2131298622;

    public static final int title = 2131298626;

    public static final int titlebar_layout = 2131298644;

    public static final int top_menu_module = 2131298672;

    public static final int tv = 2131298702;

    public static final int tv2 = 2131298703;

    public static final int tv_content = 2131298728;

    public static final int tv_count_down = 2131298730;

    public static final int tv_empty = 2131298740;

    public static final int tv_online_num = 2131298810;

    public static final int tv_rebirth_count = 2131298823;

    public static final int tv_result = 2131298828;

    public static final int twitter_login = 2131298913;

    public static final int unlogin_layout = 2131298927;

    public static final int user_name = 2131298945;

    public static final int userinfo_layout = 2131298949;

    public static final int username = 2131298950;

    public static final int verify_ll = 2131298956;

    public static final int verify_success = 2131298957;

    public static final int view_list_empty_layout = 2131298993;

    private id() {}
  }
}
