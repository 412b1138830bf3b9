/*
 * Holds 1481 named int constants that other code reads as identifiers; there are no methods, no
 * logic and no instance state. Each field is a static final int set from a literal, so the Java
 * language treats it as a constant variable: a reading class keeps the value fixed at its own
 * compile time, and the value can serve as a switch case label. The fields are declared in ASCII
 * order of their names, with names starting in upper case first. Their values rise strictly in
 * that same order, from 0x7f090001 to 0x7f090aef, with gaps between some neighbours. The class is
 * final and its one constructor is private, so callers only read the static fields.
 */
package com.quaderel.news.core;

/**
 * The dollar sign is an ordinary identifier character in Java, so source code must name this
 * top-level class exactly as R$id. Writing R.id would look for a member named id inside a class R,
 * which is a different lookup and does not reach this class.
 */
public final class R$id {
  /**
   * This is the lowest value in the class. Every value here has 0x7f09 as its upper 16 bits and is
   * therefore positive and nonzero, so no field can equal 0 or -1 if a caller uses either of those
   * to mean that no identifier is set.
   */
  public static final int BOTTOM_END = 0x7f090001;

  /**
   * BOTTOM_END comes before BOTTOM_START because at the eighth character 'E' (0x45) is below 'S'
   * (0x53). Their values, 0x7f090001 and 0x7f090002, are adjacent only because the two names sort
   * next to each other.
   */
  public static final int BOTTOM_START = 0x7f090002;

  /**
   * This mixed-case name sorts after BOTTOM_START because at the second character 'O' (0x4F) is
   * below 'a' (0x61). For that reason mixed-case and all-caps names are interleaved by character
   * code instead of forming two separate groups.
   */
  public static final int BaseQuickAdapter_dragging_support = 0x7f090003;

  public static final int BaseQuickAdapter_swiping_support = 0x7f090004;

  public static final int BaseQuickAdapter_viewholder_support = 0x7f090005;

  /**
   * The value 0x7f090006, one above the previous field's 0x7f090005, is not declared in this
   * class, so an identifier cannot be derived by adding 1 to its neighbour. FILL and the
   * lower-case fill (0x7f0902ac) are separate fields because Java names are case-sensitive. They
   * lie 0x2a5, or 677, apart, and using one in place of the other compiles without complaint.
   */
  public static final int FILL = 0x7f090007;

  /**
   * FillInner sorts after FILL because at the second character 'I' (0x49) is below 'i' (0x69). The
   * value 0x7f090008 between the two fields is not declared here.
   */
  public static final int FillInner = 0x7f090009;

  /**
   * A name that extends another name sorts directly after it, because a prefix always compares
   * lower than any longer string that begins with it. That is why FillInnerArc takes 0x7f09000a,
   * right after FillInner's 0x7f090009.
   */
  public static final int FillInnerArc = 0x7f09000a;

  /**
   * 0x7f09000b is skipped between FillInnerArc and this field. 'F' (0x46) is below 'N' (0x4E), so
   * every name starting with F comes before the N names.
   */
  public static final int NO_DEBUG = 0x7f09000c;

  /**
   * Normal (0x7f09000d) and the lower-case normal (0x7f09068f) are distinct fields. Because
   * capitalised names come first, the two values are 0x682, or 1666, apart.
   */
  public static final int Normal = 0x7f09000d;

  /**
   * 0x7f09000e is not declared, so SHOW_ALL is two above Normal rather than one.
   */
  public static final int SHOW_ALL = 0x7f09000f;

  /**
   * The three SHOW_ names are ordered by the characters after the prefix. SHOW_PATH comes before
   * SHOW_PROGRESS because at the seventh character 'A' (0x41) is below 'R' (0x52), which gives
   * them 0x7f090010 and 0x7f090011.
   */
  public static final int SHOW_PATH = 0x7f090010;

  public static final int SHOW_PROGRESS = 0x7f090011;

  /**
   * STROKE follows the SHOW_ group because at the second character 'T' (0x54) is above 'H' (0x48).
   * STROKE's value 0x7f090012 is adjacent to SHOW_PROGRESS's 0x7f090011.
   */
  public static final int STROKE = 0x7f090012;

  /**
   * 0x7f090013 is skipped between STROKE and TOP_END.
   */
  public static final int TOP_END = 0x7f090014;

  /**
   * This is the last name starting with an upper-case letter. Lower-case names begin with
   * absence_line at 0x7f090019, so the three values 0x7f090016 to 0x7f090018 are undeclared.
   */
  public static final int TOP_START = 0x7f090015;

  /**
   * This is the first name starting with a lower-case letter. It comes before absence_title
   * because at the ninth character 'l' (0x6C) is below 't' (0x74).
   */
  public static final int absence_line = 0x7f090019;

  public static final int absence_title = 0x7f09001a;

  public static final int accelerate = 0x7f09001b;

  /**
   * This field sorts before the numbered custom-action fields because, after the shared
   * accessibility_ prefix, 'a' is below 'c'.
   */
  public static final int accessibility_action_clickable_span = 0x7f09001c;

  /**
   * The fields accessibility_custom_action_0 to _31 are ordered as strings, not as numbers. _0 is
   * 0x7f09001d and _1 is 0x7f09001e, then _10 to _19 follow, and only after them does _2 appear,
   * at 0x7f090029.
   */
  public static final int accessibility_custom_action_0 = 0x7f09001d;

  public static final int accessibility_custom_action_1 = 0x7f09001e;

  /**
   * Because of string ordering, _10 sits directly after _1. Computing it as _0 plus 10 gives
   * 0x7f090027, which is the value of _18, not _10.
   */
  public static final int accessibility_custom_action_10 = 0x7f09001f;

  public static final int accessibility_custom_action_11 = 0x7f090020;

  public static final int accessibility_custom_action_12 = 0x7f090021;

  public static final int accessibility_custom_action_13 = 0x7f090022;

  public static final int accessibility_custom_action_14 = 0x7f090023;

  public static final int accessibility_custom_action_15 = 0x7f090024;

  public static final int accessibility_custom_action_16 = 0x7f090025;

  public static final int accessibility_custom_action_17 = 0x7f090026;

  public static final int accessibility_custom_action_18 = 0x7f090027;

  public static final int accessibility_custom_action_19 = 0x7f090028;

  /**
   * _2 follows _19 (0x7f090028) because the character '2' compares above '1' regardless of how
   * many digits come after it.
   */
  public static final int accessibility_custom_action_2 = 0x7f090029;

  public static final int accessibility_custom_action_20 = 0x7f09002a;

  public static final int accessibility_custom_action_21 = 0x7f09002b;

  public static final int accessibility_custom_action_22 = 0x7f09002c;

  public static final int accessibility_custom_action_23 = 0x7f09002d;

  public static final int accessibility_custom_action_24 = 0x7f09002e;

  public static final int accessibility_custom_action_25 = 0x7f09002f;

  public static final int accessibility_custom_action_26 = 0x7f090030;

  public static final int accessibility_custom_action_27 = 0x7f090031;

  public static final int accessibility_custom_action_28 = 0x7f090032;

  public static final int accessibility_custom_action_29 = 0x7f090033;

  /**
   * _3 (0x7f090034) falls after _29 and before _30. Each digit group _2x and _3x opens with the
   * single-digit name that is its prefix.
   */
  public static final int accessibility_custom_action_3 = 0x7f090034;

  /**
   * _30 and _31, at 0x7f090035 and 0x7f090036, sit between _3 and _4. A loop over suffixes 0 to 31
   * would therefore visit these values out of order.
   */
  public static final int accessibility_custom_action_30 = 0x7f090035;

  public static final int accessibility_custom_action_31 = 0x7f090036;

  public static final int accessibility_custom_action_4 = 0x7f090037;

  public static final int accessibility_custom_action_5 = 0x7f090038;

  public static final int accessibility_custom_action_6 = 0x7f090039;

  public static final int accessibility_custom_action_7 = 0x7f09003a;

  public static final int accessibility_custom_action_8 = 0x7f09003b;

  /**
   * _9 closes the block. The 32 fields _0 to _31 fill the 32 consecutive values 0x7f09001d to
   * 0x7f09003c with no gap, even though the values do not follow the numeric order of their
   * suffixes.
   */
  public static final int accessibility_custom_action_9 = 0x7f09003c;

  /**
   * 0x7f09003d and 0x7f09003e are not declared, so action sits three above the last custom-action
   * value.
   */
  public static final int action = 0x7f09003f;

  /**
   * action0 follows action under the prefix rule. It comes before actionDown because at the
   * seventh character '0' (0x30) is below 'D' (0x44).
   */
  public static final int action0 = 0x7f090040;

  /**
   * actionDown precedes actionDownUp under the prefix rule. Both precede actionUp because 'D'
   * (0x44) is below 'U' (0x55).
   */
  public static final int actionDown = 0x7f090041;

  public static final int actionDownUp = 0x7f090042;

  public static final int actionUp = 0x7f090043;

  /**
   * action_bar follows actionUp because '_' (0x5F) is above every upper-case letter but below
   * every lower-case letter. As a result, names with an underscore fall between camel-case and
   * all-lower-case continuations of the same stem.
   */
  public static final int action_bar = 0x7f090044;

  public static final int action_bar_activity_content = 0x7f090045;

  public static final int action_bar_container = 0x7f090046;

  public static final int action_bar_root = 0x7f090047;

  public static final int action_bar_spinner = 0x7f090048;

  public static final int action_bar_subtitle = 0x7f090049;

  public static final int action_bar_title = 0x7f09004a;

  public static final int action_container = 0x7f09004b;

  public static final int action_context_bar = 0x7f09004c;

  public static final int action_divider = 0x7f09004d;

  public static final int action_image = 0x7f09004e;

  public static final int action_menu_divider = 0x7f09004f;

  public static final int action_menu_presenter = 0x7f090050;

  public static final int action_mode_bar = 0x7f090051;

  public static final int action_mode_bar_stub = 0x7f090052;

  public static final int action_mode_close_button = 0x7f090053;

  public static final int action_text = 0x7f090054;

  /**
   * actionbarLayoutId comes after every action_ name, since 'b' (0x62) is above '_' (0x5F).
   */
  public static final int actionbarLayoutId = 0x7f090055;

  /**
   * 's' (0x73) is above 'b', so actions follows actionbarLayoutId and ends the group of names that
   * begin with action, at 0x7f090056.
   */
  public static final int actions = 0x7f090056;

  public static final int activity_chooser_view_content = 0x7f090057;

  public static final int activity_main = 0x7f090058;

  public static final int activity_news_video = 0x7f090059;

  /**
   * Two values, 0x7f09005a and 0x7f09005b, are undeclared between activity_news_video and this
   * field. The ad_ group sorts after activity because at the second character 'd' is above 'c'.
   */
  public static final int ad_action_tv = 0x7f09005c;

  public static final int ad_advertiser = 0x7f09005d;

  public static final int ad_app_icon = 0x7f09005e;

  public static final int ad_big_pic = 0x7f09005f;

  public static final int ad_body = 0x7f090060;

  public static final int ad_body_tv = 0x7f090061;

  public static final int ad_call_to_action = 0x7f090062;

  public static final int ad_choices_container = 0x7f090063;

  public static final int ad_choices_container_ll = 0x7f090064;

  public static final int ad_container = 0x7f090065;

  public static final int ad_context_tv = 0x7f090066;

  public static final int ad_headline = 0x7f090067;

  public static final int ad_label = 0x7f090068;

  public static final int ad_layout = 0x7f090069;

  /**
   * 0x7f09006a is skipped, so ad_media is two above ad_layout.
   */
  public static final int ad_media = 0x7f09006b;

  public static final int ad_player = 0x7f09006c;

  public static final int ad_price = 0x7f09006d;

  /**
   * 0x7f09006e is skipped between ad_price and ad_skip.
   */
  public static final int ad_skip = 0x7f09006f;

  public static final int ad_skip_layout = 0x7f090070;

  public static final int ad_skip_time = 0x7f090071;

  public static final int ad_stars = 0x7f090072;

  public static final int ad_store = 0x7f090073;

  public static final int ad_unit = 0x7f090074;

  /**
   * add follows every ad_ name because at the third character '_' (0x5F) is below 'd' (0x64).
   */
  public static final int add = 0x7f090075;

  public static final int adjust_height = 0x7f090076;

  public static final int adjust_width = 0x7f090077;

  /**
   * ads_app_name follows adjust_width because 'j' is below 's' at the third character. 0x7f090078
   * between the two fields is not declared.
   */
  public static final int ads_app_name = 0x7f090079;

  /**
   * 0x7f09007a is undeclared, which puts ads_desc two above ads_app_name.
   */
  public static final int ads_desc = 0x7f09007b;

  public static final int ads_detail = 0x7f09007c;

  public static final int ads_image = 0x7f09007d;

  public static final int ads_image_1 = 0x7f09007e;

  public static final int ads_image_2 = 0x7f09007f;

  public static final int ads_image_3 = 0x7f090080;

  public static final int ads_image_layout = 0x7f090081;

  public static final int ads_in_label = 0x7f090082;

  public static final int ads_label = 0x7f090083;

  public static final int ads_label2 = 0x7f090084;

  /**
   * ads_label2 follows ads_label under the prefix rule. 0x7f090085 is then skipped before
   * ads_ll_close.
   */
  public static final int ads_ll_close = 0x7f090086;

  public static final int ads_logo = 0x7f090087;

  public static final int ads_play_pause_iv = 0x7f090088;

  public static final int ads_position = 0x7f090089;

  public static final int ads_timer = 0x7f09008a;

  public static final int ads_title = 0x7f09008b;

  public static final int ads_video = 0x7f09008c;

  /**
   * age follows the ads_ group after a one-value gap at 0x7f09008d.
   */
  public static final int age = 0x7f09008e;

  public static final int age_title = 0x7f09008f;

  public static final int agree = 0x7f090090;

  public static final int agree_layout = 0x7f090091;

  public static final int agree_num = 0x7f090092;

  public static final int airship_icon = 0x7f090093;

  public static final int airship_message = 0x7f090094;

  public static final int airship_small_icon = 0x7f090095;

  /**
   * The value 0x7f090096, one above the preceding field, is not declared here.
   */
  public static final int album_count = 0x7f090097;

  public static final int album_layout = 0x7f090098;

  public static final int alertTitle = 0x7f090099;

  public static final int aligned = 0x7f09009a;

  public static final int all = 0x7f09009b;

  public static final int allStates = 0x7f09009c;

  public static final int always = 0x7f09009d;

  /**
   * Four values, 0x7f09009e to 0x7f0900a1, are undeclared between always and animateToEnd.
   */
  public static final int animateToEnd = 0x7f0900a2;

  public static final int animateToStart = 0x7f0900a3;

  public static final int antiClockwise = 0x7f0900a4;

  public static final int anticipate = 0x7f0900a5;

  public static final int api = 0x7f0900a6;

  /**
   * 0x7f0900a7 is skipped between api and appbar.
   */
  public static final int appbar = 0x7f0900a8;

  /**
   * 0x7f0900a9 is skipped, so area is two above appbar.
   */
  public static final int area = 0x7f0900aa;

  public static final int area_tv = 0x7f0900ab;

  public static final int arrow = 0x7f0900ac;

  public static final int arrow_down = 0x7f0900ad;

  public static final int arrow_up = 0x7f0900ae;

  /**
   * Six values, 0x7f0900af to 0x7f0900b4, are undeclared between arrow_up and asConfigured.
   */
  public static final int asConfigured = 0x7f0900b5;

  /**
   * assists comes after asConfigured because at the third character 'C' (0x43) is below 's'
   * (0x73). Five values, 0x7f0900b6 to 0x7f0900ba, lie between them.
   */
  public static final int assists = 0x7f0900bb;

  public static final int async = 0x7f0900bc;

  public static final int author = 0x7f0900be;

  /**
   * auto sorts after author because 'h' (0x68) is below 'o' (0x6F) at the fourth character. The
   * two values 0x7f0900bf and 0x7f0900c0 are skipped.
   */
  public static final int auto = 0x7f0900c1;

  /**
   * The autoComplete names sort before auto_focus because upper-case letters are below '_'.
   * 0x7f0900c5 is undeclared between autoCompleteToStart and auto_focus.
   */
  public static final int autoComplete = 0x7f0900c2;

  public static final int autoCompleteToEnd = 0x7f0900c3;

  public static final int autoCompleteToStart = 0x7f0900c4;

  public static final int auto_focus = 0x7f0900c6;

  public static final int auto_start = 0x7f0900c7;

  public static final int automatic = 0x7f0900c8;

  /**
   * Four values, 0x7f0900c9 to 0x7f0900cc, lie undeclared between automatic and this field.
   */
  public static final int away_score_tv = 0x7f0900cd;

  /**
   * Seven values, 0x7f0900ce to 0x7f0900d4, are undeclared between away_score_tv and back.
   */
  public static final int back = 0x7f0900d5;

  public static final int back_img = 0x7f0900d6;

  public static final int background = 0x7f0900d7;

  public static final int banner_ad_layout = 0x7f0900da;

  public static final int barrier = 0x7f0900de;

  public static final int base_news_container = 0x7f0900df;

  public static final int base_news_headlines_view_container = 0x7f0900e0;

  public static final int base_news_headlines_view_indicator = 0x7f0900e1;

  public static final int base_news_indicator = 0x7f0900e2;

  public static final int base_news_page_indicator = 0x7f0900e3;

  public static final int base_splash_image = 0x7f0900e4;

  public static final int base_tournament_container = 0x7f0900e6;

  public static final int baseline = 0x7f0900e7;

  public static final int battery = 0x7f0900e8;

  public static final int battery_time = 0x7f0900e9;

  public static final int beginning = 0x7f0900ed;

  public static final int bestChoice = 0x7f0900ee;

  public static final int beta = 0x7f0900ef;

  public static final int bg = 0x7f0900f0;

  public static final int bg1 = 0x7f0900f1;

  public static final int bg2 = 0x7f0900f2;

  /**
   * bg, bg1 and bg2 take the three consecutive values 0x7f0900f0 to 0x7f0900f2. Five values,
   * 0x7f0900f3 to 0x7f0900f7, are then undeclared before bg_icon.
   */
  public static final int bg_icon = 0x7f0900f8;

  public static final int big_pic = 0x7f0900fa;

  public static final int bind_email = 0x7f0900fb;

  public static final int bind_facebook = 0x7f0900fc;

  public static final int bind_google = 0x7f0900fd;

  public static final int bind_twitter = 0x7f0900fe;

  public static final int blank_layout = 0x7f0900ff;

  public static final int blocking = 0x7f090101;

  public static final int bottom = 0x7f090103;

  public static final int bottomList = 0x7f090104;

  /**
   * bottomList sits between bottom and bottom_close because 'L' is below '_'. The values
   * 0x7f090105 and 0x7f090106 are skipped before bottom_close.
   */
  public static final int bottom_close = 0x7f090107;

  public static final int bottom_control_0 = 0x7f090108;

  public static final int bottom_control_1 = 0x7f090109;

  public static final int bottom_layout = 0x7f09010a;

  public static final int bottom_line = 0x7f09010b;

  public static final int bottom_seek = 0x7f09010c;

  public static final int bottom_view = 0x7f09010f;

  public static final int bounce = 0x7f090110;

  public static final int box_count = 0x7f090114;

  public static final int browser_actions_header_text = 0x7f090115;

  public static final int browser_actions_menu_item_icon = 0x7f090116;

  public static final int browser_actions_menu_item_text = 0x7f090117;

  public static final int browser_actions_menu_items = 0x7f090118;

  public static final int browser_actions_menu_view = 0x7f090119;

  public static final int bt_logout = 0x7f09011a;

  public static final int btn_fav = 0x7f09011c;

  public static final int btn_net_check = 0x7f09011d;

  public static final int btn_send = 0x7f09011f;

  public static final int btn_send_image = 0x7f090120;

  public static final int btn_share2 = 0x7f090121;

  public static final int button = 0x7f090122;

  public static final int buttonConfirm = 0x7f090123;

  public static final int buttonPanel = 0x7f090124;

  public static final int callMeasure = 0x7f090127;

  public static final int camera_layout = 0x7f090129;

  public static final int cancel = 0x7f09012a;

  public static final int cancel_action = 0x7f09012b;

  public static final int cancel_button = 0x7f09012c;

  public static final int cancel_layout = 0x7f09012d;

  public static final int cards = 0x7f09012f;

  public static final int cards_empty = 0x7f090130;

  public static final int career_layout = 0x7f090131;

  public static final int carryVelocity = 0x7f090132;

  public static final int categoryLabelTextView = 0x7f090133;

  public static final int category_divider = 0x7f090134;

  public static final int category_guide = 0x7f090135;

  public static final int category_title = 0x7f090136;

  public static final int cellular_network = 0x7f090137;

  public static final int center = 0x7f090138;

  public static final int centerCrop = 0x7f090139;

  public static final int centerInside = 0x7f09013a;

  public static final int center_play = 0x7f09013e;

  public static final int center_start = 0x7f090142;

  public static final int chain = 0x7f090145;

  public static final int chain2 = 0x7f090146;

  public static final int chang_line = 0x7f090148;

  public static final int change_brightness = 0x7f090149;

  public static final int change_brightness_progress = 0x7f09014a;

  public static final int change_position = 0x7f09014b;

  public static final int change_position_current = 0x7f09014c;

  public static final int change_position_progress = 0x7f09014d;

  public static final int change_volume = 0x7f09014e;

  public static final int change_volume_progress = 0x7f09014f;

  public static final int character_layout = 0x7f090153;

  public static final int character_title = 0x7f090154;

  public static final int chart = 0x7f090155;

  public static final int chart_title = 0x7f090156;

  public static final int chat_bar_layout = 0x7f090158;

  public static final int chat_live_person_view = 0x7f090159;

  public static final int chat_room_lay = 0x7f09015a;

  public static final int chat_time = 0x7f09015d;

  /**
   * checkBox (0x7f09015e) and checkbox (0x7f090160) are separate fields. check_can_translate falls
   * between them at 0x7f09015f because 'B' (0x42) is below '_' (0x5F), which is below 'b' (0x62).
   */
  public static final int checkBox = 0x7f09015e;

  public static final int check_can_translate = 0x7f09015f;

  public static final int checkbox = 0x7f090160;

  public static final int checked = 0x7f090161;

  public static final int chip = 0x7f090162;

  public static final int chip_group = 0x7f090163;

  public static final int chronometer = 0x7f090164;

  public static final int circle = 0x7f090165;

  public static final int city = 0x7f090166;

  public static final int cl_goods = 0x7f090167;

  public static final int cl_unit_bottom = 0x7f09016c;

  public static final int clarity = 0x7f09016d;

  public static final int clean_cache = 0x7f09016e;

  public static final int clear_text = 0x7f090170;

  public static final int clock = 0x7f090173;

  public static final int clockwise = 0x7f090174;

  public static final int close = 0x7f090175;

  public static final int close_img = 0x7f090177;

  public static final int close_iv = 0x7f090178;

  public static final int closest = 0x7f090179;

  public static final int coach_date = 0x7f09017a;

  public static final int coach_expand_ll = 0x7f09017b;

  public static final int coach_logo = 0x7f09017c;

  public static final int coach_name = 0x7f09017d;

  public static final int coach_record = 0x7f09017e;

  public static final int coach_time = 0x7f09017f;

  public static final int coin = 0x7f090181;

  public static final int collapse = 0x7f090184;

  public static final int collapseActionView = 0x7f090185;

  public static final int collapse_layout = 0x7f090186;

  public static final int collapsing_toolbar = 0x7f090187;

  public static final int column = 0x7f090188;

  public static final int column_reverse = 0x7f09018a;

  public static final int column_title = 0x7f09018b;

  public static final int com_facebook_body_frame = 0x7f09018c;

  public static final int com_facebook_button_xout = 0x7f09018d;

  public static final int com_facebook_device_auth_instructions = 0x7f09018e;

  public static final int com_facebook_fragment_container = 0x7f09018f;

  public static final int com_facebook_login_fragment_progress_bar = 0x7f090190;

  public static final int com_facebook_smart_instructions_0 = 0x7f090191;

  public static final int com_facebook_smart_instructions_or = 0x7f090192;

  public static final int com_facebook_tooltip_bubble_view_bottom_pointer = 0x7f090193;

  public static final int com_facebook_tooltip_bubble_view_text_body = 0x7f090194;

  public static final int com_facebook_tooltip_bubble_view_top_pointer = 0x7f090195;

  /**
   * comfirm (0x7f090196) and confirm (0x7f0901b4) are both declared and lie 30 values apart. The
   * spelling a caller writes decides which of the two identifiers it receives.
   */
  public static final int comfirm = 0x7f090196;

  public static final int comment = 0x7f090197;

  public static final int commentRelative = 0x7f090198;

  public static final int comment_count = 0x7f09019a;

  public static final int comment_icon = 0x7f09019f;

  public static final int comment_item_content = 0x7f0901a1;

  public static final int comment_item_count = 0x7f0901a2;

  public static final int comment_item_createAt = 0x7f0901a3;

  public static final int comment_item_thumbnails = 0x7f0901a4;

  public static final int comment_layout = 0x7f0901a5;

  public static final int comment_listdata = 0x7f0901a6;

  public static final int comment_title = 0x7f0901aa;

  public static final int common_data_title_layout = 0x7f0901ad;

  public static final int completed = 0x7f0901b0;

  public static final int con_players = 0x7f0901b2;

  public static final int confirm = 0x7f0901b4;

  public static final int confirm_button = 0x7f0901b6;

  public static final int confirmation_code = 0x7f0901b8;

  public static final int constraint = 0x7f0901b9;

  public static final int constraint_layout = 0x7f0901ba;

  public static final int contact = 0x7f0901bb;

  public static final int container = 0x7f0901bc;

  public static final int content = 0x7f0901c2;

  public static final int contentPanel = 0x7f0901c3;

  public static final int content_layout = 0x7f0901c5;

  public static final int continuousVelocity = 0x7f0901c6;

  public static final int contract_expiration = 0x7f0901c7;

  public static final int contract_expiration_title = 0x7f0901c8;

  public static final int coordinator = 0x7f0901cb;

  public static final int cos = 0x7f0901ce;

  /**
   * The six countdown fields take the consecutive values 0x7f0901d1 to 0x7f0901d6. Each _unit name
   * follows its stem under the prefix rule, and the stems are ordered day, month, year
   * alphabetically.
   */
  public static final int countdown_day = 0x7f0901d1;

  public static final int countdown_day_unit = 0x7f0901d2;

  public static final int countdown_month = 0x7f0901d3;

  public static final int countdown_month_unit = 0x7f0901d4;

  public static final int countdown_year = 0x7f0901d5;

  public static final int countdown_year_unit = 0x7f0901d6;

  public static final int cover_view = 0x7f0901d8;

  public static final int create_time = 0x7f0901d9;

  public static final int currentState = 0x7f0901db;

  public static final int custom = 0x7f0901dc;

  public static final int customPanel = 0x7f0901dd;

  public static final int customViewContainer = 0x7f0901de;

  public static final int cut = 0x7f0901e2;

  public static final int dark = 0x7f0901e3;

  public static final int dark_mode = 0x7f0901e4;

  public static final int data = 0x7f0901e5;

  public static final int dataBinding = 0x7f0901e6;

  public static final int data_indicator = 0x7f0901e7;

  public static final int data_title = 0x7f0901e9;

  public static final int date_picker_actions = 0x7f0901eb;

  public static final int date_text = 0x7f0901ec;

  public static final int debug = 0x7f0901ee;

  public static final int decelerate = 0x7f0901ef;

  public static final int decelerateAndComplete = 0x7f0901f0;

  public static final int decode = 0x7f0901f1;

  public static final int decode_failed = 0x7f0901f2;

  public static final int decode_succeeded = 0x7f0901f3;

  public static final int decor_content_parent = 0x7f0901f4;

  public static final int default_activity_button = 0x7f0901f5;

  public static final int default_icon = 0x7f0901f6;

  public static final int default_img = 0x7f0901f7;

  public static final int del = 0x7f0901f9;

  public static final int del_faourite = 0x7f0901fa;

  public static final int del_layout = 0x7f0901fb;

  public static final int delete = 0x7f0901fc;

  public static final int deltaRelative = 0x7f0901fd;

  public static final int desc = 0x7f0901ff;

  public static final int desc_layout = 0x7f090204;

  public static final int descriptionEditText = 0x7f090208;

  public static final int descriptionMaxTextView = 0x7f090209;

  public static final int description_detail = 0x7f09020a;

  public static final int description_divider = 0x7f09020b;

  public static final int design_bottom_sheet = 0x7f09020c;

  public static final int design_menu_item_action_area = 0x7f09020d;

  public static final int design_menu_item_action_area_stub = 0x7f09020e;

  public static final int design_menu_item_text = 0x7f09020f;

  public static final int design_navigation_view = 0x7f090210;

  public static final int detail_txt = 0x7f090211;

  public static final int dev = 0x7f090212;

  public static final int dialog_button = 0x7f090213;

  public static final int disableHome = 0x7f090217;

  public static final int disclaimer = 0x7f09021c;

  public static final int disclaimers = 0x7f09021d;

  public static final int displayNameEditText = 0x7f09021f;

  public static final int displayNameGuide = 0x7f090220;

  public static final int display_always = 0x7f090221;

  public static final int district = 0x7f090222;

  public static final int diver = 0x7f090223;

  /**
   * divider and divider1 to divider5 take the consecutive values 0x7f090224 to 0x7f090229. This is
   * a result of sorting alone: the custom-action block shows that suffixes past 9 break the
   * pattern.
   */
  public static final int divider = 0x7f090224;

  public static final int divider1 = 0x7f090225;

  public static final int divider2 = 0x7f090226;

  public static final int divider3 = 0x7f090227;

  public static final int divider4 = 0x7f090228;

  public static final int divider5 = 0x7f090229;

  public static final int divider_main_title = 0x7f09022a;

  public static final int download_content = 0x7f09022e;

  public static final int download_title = 0x7f09022f;

  public static final int dragAnticlockwise = 0x7f090230;

  public static final int dragClockwise = 0x7f090231;

  public static final int dragDown = 0x7f090232;

  public static final int dragEnd = 0x7f090233;

  public static final int dragLeft = 0x7f090234;

  public static final int dragRight = 0x7f090235;

  public static final int dragStart = 0x7f090236;

  public static final int dragUp = 0x7f090237;

  public static final int dropdown_menu = 0x7f09023c;

  public static final int duration = 0x7f09023d;

  public static final int easeIn = 0x7f09023f;

  public static final int easeInOut = 0x7f090240;

  public static final int easeOut = 0x7f090241;

  public static final int east = 0x7f090242;

  public static final int edit_feed = 0x7f090245;

  public static final int edit_imageView = 0x7f090246;

  public static final int edit_query = 0x7f090248;

  public static final int email = 0x7f09024a;

  public static final int email_error_desc = 0x7f09024b;

  public static final int email_layout = 0x7f09024c;

  public static final int email_status = 0x7f09024d;

  /**
   * empty (0x7f09024f), emptyView (0x7f090250), empty_view (0x7f090256) and emptyview (0x7f090257)
   * are four distinct values. They sort with the camel-case name first, then the underscore name,
   * then the all-lower-case name.
   */
  public static final int empty = 0x7f09024f;

  public static final int emptyView = 0x7f090250;

  public static final int empty_fav = 0x7f090251;

  public static final int empty_layout = 0x7f090252;

  public static final int empty_progress = 0x7f090253;

  public static final int empty_subtext = 0x7f090254;

  public static final int empty_text_view = 0x7f090255;

  public static final int empty_view = 0x7f090256;

  public static final int emptyview = 0x7f090257;

  public static final int emptyview_grid = 0x7f090258;

  public static final int encode_failed = 0x7f090259;

  public static final int encode_succeeded = 0x7f09025a;

  public static final int end = 0x7f09025b;

  public static final int end_padder = 0x7f09025c;

  public static final int error = 0x7f09025f;

  public static final int error_content = 0x7f090260;

  public static final int error_desc = 0x7f090261;

  public static final int error_image = 0x7f090262;

  public static final int error_layout = 0x7f090263;

  public static final int error_message = 0x7f090264;

  /**
   * event_icon, event_image, event_player_name and event_time are spaced exactly 7 apart:
   * 0x7f09026d, 0x7f090274, 0x7f09027b and 0x7f090282. Six undeclared values lie between each
   * pair.
   */
  public static final int event_icon = 0x7f09026d;

  public static final int event_image = 0x7f090274;

  public static final int event_player_name = 0x7f09027b;

  public static final int event_time = 0x7f090282;

  public static final int expand_activities_button = 0x7f090287;

  public static final int expandableListView = 0x7f090288;

  public static final int expanded_menu = 0x7f090289;

  public static final int expression_view = 0x7f090290;

  public static final int external_icon = 0x7f090293;

  public static final int facebook_layout = 0x7f090297;

  public static final int facebook_login = 0x7f090298;

  public static final int fade = 0x7f090299;

  public static final int failed_mark = 0x7f09029a;

  public static final int fake_absence = 0x7f09029b;

  public static final int fake_layout1 = 0x7f09029c;

  public static final int fake_layout2 = 0x7f09029d;

  public static final int fake_layout3 = 0x7f09029e;

  public static final int fav = 0x7f0902a0;

  public static final int fav_list = 0x7f0902a1;

  public static final int favourite_time = 0x7f0902a2;

  public static final int fcm_token = 0x7f0902a3;

  public static final int feed_cicle = 0x7f0902a5;

  public static final int feed_conpetition = 0x7f0902a6;

  public static final int feed_guide = 0x7f0902a7;

  public static final int feed_guide_follow = 0x7f0902a8;

  public static final int feed_guide_text = 0x7f0902a9;

  public static final int feed_layout = 0x7f0902aa;

  public static final int feed_line = 0x7f0902ab;

  public static final int fill = 0x7f0902ac;

  public static final int filled = 0x7f0902b0;

  public static final int filter_chip = 0x7f0902b1;

  public static final int findPwdBtn = 0x7f0902b2;

  public static final int fire = 0x7f0902b3;

  public static final int first = 0x7f0902b4;

  /**
   * The 17 first_ fields, 0x7f0902b5 to 0x7f0902c5, and the 17 sec_ fields, 0x7f090807 to
   * 0x7f090817, are each consecutive and sort in the same order. Matching names therefore differ
   * by 0x552, or 1362. For example, first_time is 0x7f0902c5 and sec_time is 0x7f090817. No field
   * or rule in this class declares that offset.
   */
  public static final int first_fs_a = 0x7f0902b5;

  public static final int first_fs_a_ico = 0x7f0902b6;

  public static final int first_fs_a_name = 0x7f0902b7;

  public static final int first_fs_a_point = 0x7f0902b8;

  public static final int first_fs_b = 0x7f0902b9;

  public static final int first_fs_b_ico = 0x7f0902ba;

  public static final int first_fs_b_name = 0x7f0902bb;

  public static final int first_fs_b_point = 0x7f0902bc;

  public static final int first_league = 0x7f0902bd;

  public static final int first_line = 0x7f0902be;

  public static final int first_living_btn = 0x7f0902bf;

  public static final int first_match_status = 0x7f0902c0;

  public static final int first_playing_time_fade = 0x7f0902c1;

  public static final int first_status = 0x7f0902c2;

  public static final int first_status_image = 0x7f0902c3;

  public static final int first_status_layout = 0x7f0902c4;

  public static final int first_time = 0x7f0902c5;

  public static final int fitBottomStart = 0x7f0902c6;

  public static final int fitCenter = 0x7f0902c7;

  public static final int fitEnd = 0x7f0902c8;

  public static final int fitStart = 0x7f0902c9;

  public static final int fitXY = 0x7f0902cb;

  public static final int fixed = 0x7f0902cc;

  public static final int fl_bg = 0x7f0902cd;

  public static final int fl_comment_fragment = 0x7f0902ce;

  public static final int fl_team_history_rating = 0x7f0902d3;

  public static final int flex_end = 0x7f0902d4;

  public static final int flex_start = 0x7f0902d5;

  public static final int flexbox_layout = 0x7f0902d6;

  public static final int flip = 0x7f0902d8;

  public static final int focusCrop = 0x7f0902dc;

  public static final int folder_layout = 0x7f0902dd;

  public static final int follow = 0x7f0902de;

  public static final int follow_btn = 0x7f0902df;

  public static final int follow_layout = 0x7f0902e0;

  public static final int font_size = 0x7f0902e1;

  public static final int foot = 0x7f0902e2;

  public static final int foot_title = 0x7f0902e3;

  public static final int forever = 0x7f0902e6;

  public static final int found_in = 0x7f0902e7;

  public static final int found_in_tv = 0x7f0902e8;

  public static final int fragment_container_view_tag = 0x7f0902ea;

  public static final int frame_layout = 0x7f0902ed;

  public static final int frame_root = 0x7f0902ee;

  public static final int frost = 0x7f0902f0;

  public static final int fs_a_ico = 0x7f0902f2;

  public static final int fs_a_name = 0x7f0902f3;

  public static final int fs_b_ico = 0x7f0902f5;

  public static final int fs_b_name = 0x7f0902f6;

  /**
   * fullWebView (0x7f0902f8), full_screen (0x7f0902f9) and fullscreen (0x7f0902fa) are adjacent
   * but distinct. The ordering follows 'W', then '_', then 's'.
   */
  public static final int fullWebView = 0x7f0902f8;

  public static final int full_screen = 0x7f0902f9;

  public static final int fullscreen = 0x7f0902fa;

  public static final int gallery_parent = 0x7f0902fc;

  public static final int game = 0x7f0902fd;

  public static final int game_name = 0x7f0902fe;

  public static final int game_present = 0x7f0902ff;

  public static final int gender = 0x7f090301;

  public static final int glide_custom_view_target_tag = 0x7f09030a;

  public static final int glide_tag = 0x7f09030b;

  public static final int goals = 0x7f09030d;

  /**
   * gone, invisible (0x7f090397) and visible (0x7f090ac6) are plain identifiers like every other
   * field. Their values follow only from where their names sort.
   */
  public static final int gone = 0x7f09030e;

  public static final int google_layout = 0x7f09030f;

  public static final int google_login = 0x7f090310;

  public static final int grid_view = 0x7f090319;

  public static final int gridview = 0x7f09031a;

  public static final int group = 0x7f09031b;

  public static final int group_divider = 0x7f09031d;

  public static final int guide = 0x7f090320;

  public static final int guide_icon = 0x7f090323;

  public static final int guide_layout = 0x7f090324;

  public static final int hb_beat = 0x7f09032f;

  public static final int head = 0x7f090330;

  public static final int head_img = 0x7f090331;

  public static final int header = 0x7f090334;

  public static final int headlayout = 0x7f090336;

  public static final int height = 0x7f09033a;

  public static final int height_title = 0x7f09033b;

  public static final int history_coach_empty = 0x7f09033e;

  public static final int history_coach_layout = 0x7f09033f;

  public static final int history_coach_title = 0x7f090340;

  public static final int home = 0x7f090341;

  public static final int homeAsUp = 0x7f090342;

  public static final int home_score_tv = 0x7f090345;

  public static final int honorRequest = 0x7f09034a;

  public static final int horizontalScrollView = 0x7f09034d;

  public static final int horizontal_list = 0x7f09034e;

  public static final int horizontal_only = 0x7f09034f;

  public static final int horizontal_scrollview = 0x7f090350;

  public static final int hot = 0x7f090351;

  public static final int icon = 0x7f090352;

  /**
   * icon0 to icon3 take the consecutive values 0x7f090353 to 0x7f090356. Two values, 0x7f090357
   * and 0x7f090358, are undeclared before icon_gif.
   */
  public static final int icon0 = 0x7f090353;

  public static final int icon1 = 0x7f090354;

  public static final int icon2 = 0x7f090355;

  public static final int icon3 = 0x7f090356;

  public static final int icon_gif = 0x7f090359;

  public static final int icon_group = 0x7f09035a;

  public static final int icon_layout = 0x7f09035b;

  public static final int icon_layout0 = 0x7f09035c;

  public static final int icon_layout1 = 0x7f09035d;

  public static final int icon_layout2 = 0x7f09035e;

  public static final int icon_layout3 = 0x7f09035f;

  public static final int icon_only = 0x7f090361;

  public static final int ifRoom = 0x7f090367;

  public static final int ignore = 0x7f090368;

  public static final int ignoreRequest = 0x7f090369;

  public static final int image = 0x7f09036a;

  public static final int imageLayout = 0x7f09036e;

  public static final int imageList = 0x7f09036f;

  public static final int imageView = 0x7f090370;

  public static final int imageViewTargetUser = 0x7f090372;

  public static final int image_close = 0x7f090373;

  public static final int image_layout = 0x7f090376;

  public static final int image_layout1 = 0x7f090377;

  public static final int image_top_line = 0x7f090378;

  public static final int image_video = 0x7f090379;

  public static final int img = 0x7f09037a;

  /**
   * img1, img1_layout, img2, img2_layout, img3 and img3_layout alternate because each _layout name
   * extends its numbered stem. The bare img values therefore step by two: 0x7f09037b, 0x7f09037d
   * and 0x7f09037f.
   */
  public static final int img1 = 0x7f09037b;

  public static final int img1_layout = 0x7f09037c;

  public static final int img2 = 0x7f09037d;

  public static final int img2_layout = 0x7f09037e;

  public static final int img3 = 0x7f09037f;

  public static final int img3_layout = 0x7f090380;

  public static final int imgRichpushBtnBack = 0x7f090381;

  public static final int imgView = 0x7f090382;

  public static final int img_down = 0x7f090383;

  public static final int img_logo_2 = 0x7f090385;

  public static final int img_mark1 = 0x7f090386;

  public static final int img_mark2 = 0x7f090387;

  public static final int img_mark3 = 0x7f090388;

  public static final int immediateStop = 0x7f09038b;

  public static final int included = 0x7f09038c;

  public static final int indicator = 0x7f09038d;

  public static final int indicator_view = 0x7f09038e;

  public static final int info = 0x7f09038f;

  public static final int info_layout = 0x7f090390;

  public static final int injury_layout = 0x7f090391;

  public static final int injury_title = 0x7f090392;

  public static final int inline = 0x7f090393;

  public static final int ins_layout = 0x7f090394;

  public static final int introduction = 0x7f090396;

  public static final int invisible = 0x7f090397;

  public static final int italic = 0x7f090399;

  public static final int item_coach_layout = 0x7f09039b;

  public static final int item_enter_tool_at = 0x7f09039c;

  public static final int item_enter_tool_battle = 0x7f09039d;

  public static final int item_enter_tool_camera = 0x7f09039e;

  public static final int item_enter_tool_expression = 0x7f09039f;

  public static final int item_enter_tool_photo = 0x7f0903a0;

  public static final int item_enter_tool_video = 0x7f0903a1;

  public static final int item_touch_helper_previous_elevation = 0x7f0903a4;

  public static final int iv_ad_choices = 0x7f0903a7;

  public static final int iv_bg = 0x7f0903aa;

  public static final int iv_close = 0x7f0903ab;

  public static final int iv_custom_tag_notify = 0x7f0903af;

  public static final int iv_expression = 0x7f0903b1;

  public static final int iv_free_vip = 0x7f0903b4;

  public static final int iv_header = 0x7f0903b7;

  public static final int iv_icon = 0x7f0903b8;

  public static final int iv_img = 0x7f0903ba;

  public static final int iv_logo = 0x7f0903c3;

  public static final int iv_love_team = 0x7f0903c6;

  public static final int iv_madel = 0x7f0903c7;

  public static final int iv_main_pic = 0x7f0903c8;

  /**
   * Fifteen values, 0x7f0903c9 to 0x7f0903d7, are undeclared between iv_main_pic and iv_selected.
   */
  public static final int iv_selected = 0x7f0903d8;

  public static final int iv_sort_by_game = 0x7f0903db;

  public static final int iv_sort_by_time = 0x7f0903dc;

  public static final int iv_state = 0x7f0903df;

  /**
   * Eight values, 0x7f0903e0 to 0x7f0903e7, lie undeclared between iv_state and this field.
   */
  public static final int jpush_icon = 0x7f0903e8;

  public static final int jpush_text = 0x7f0903e9;

  public static final int jpush_title = 0x7f0903ea;

  public static final int jumpToEnd = 0x7f0903eb;

  public static final int jumpToStart = 0x7f0903ec;

  public static final int jz_fullscreen_id = 0x7f0903ed;

  public static final int jz_tiny_id = 0x7f0903ee;

  public static final int label_layout = 0x7f0903f0;

  public static final int labeled = 0x7f0903f1;

  public static final int language_name = 0x7f0903f3;

  public static final int large = 0x7f0903f4;

  public static final int largeLabel = 0x7f0903f5;

  public static final int latest_news_listdata = 0x7f0903f8;

  public static final int launch_product_query = 0x7f0903f9;

  public static final int layout = 0x7f0903fa;

  /**
   * layout0 to layout3 follow layout at 0x7f0903fa and run consecutively from 0x7f0903fb to
   * 0x7f0903fe. The same stem-then-digit pattern holds for line0 to line3, mark0 to mark3 and
   * name0 to name3.
   */
  public static final int layout0 = 0x7f0903fb;

  public static final int layout1 = 0x7f0903fc;

  public static final int layout2 = 0x7f0903fd;

  public static final int layout3 = 0x7f0903fe;

  public static final int layout_gif = 0x7f090401;

  public static final int layout_parent = 0x7f090405;

  public static final int layout_room = 0x7f090407;

  public static final int layout_search = 0x7f090409;

  public static final int league = 0x7f09040a;

  public static final int leagueName = 0x7f09040b;

  public static final int left = 0x7f09040f;

  public static final int left_bottom = 0x7f090411;

  public static final int left_line = 0x7f090416;

  public static final int left_top = 0x7f09041e;

  public static final int length = 0x7f090420;

  public static final int lib_main_title_back_btn = 0x7f090421;

  public static final int lib_main_title_head = 0x7f090422;

  public static final int lib_main_title_head_mark = 0x7f090423;

  public static final int lib_main_title_left_logo = 0x7f090424;

  public static final int lib_main_title_tab_btn_game = 0x7f090425;

  public static final int lib_main_title_tab_btn_mall = 0x7f090426;

  public static final int lib_main_title_tab_btn_news = 0x7f090427;

  public static final int lib_main_title_tab_game = 0x7f090428;

  public static final int lib_main_title_tab_img_game = 0x7f090429;

  public static final int lib_main_title_tab_img_mall = 0x7f09042a;

  public static final int lib_main_title_tab_img_news = 0x7f09042b;

  public static final int lib_main_title_tab_mall = 0x7f09042c;

  public static final int lib_main_title_tab_news = 0x7f09042d;

  public static final int lib_title_feed_edit = 0x7f09042e;

  public static final int lib_title_logo = 0x7f09042f;

  public static final int lib_title_text = 0x7f090430;

  public static final int lib_title_web_back = 0x7f090431;

  public static final int lib_title_web_break = 0x7f090432;

  public static final int lib_toast_text = 0x7f090433;

  public static final int light = 0x7f090434;

  public static final int line = 0x7f090438;

  public static final int line0 = 0x7f090439;

  public static final int line1 = 0x7f09043a;

  public static final int line2 = 0x7f09043b;

  public static final int line3 = 0x7f09043c;

  public static final int line_layout = 0x7f09043f;

  public static final int line_login = 0x7f090440;

  public static final int line_text = 0x7f090441;

  public static final int line_up_location = 0x7f090443;

  public static final int line_up_predicted = 0x7f090444;

  public static final int line_up_umpire = 0x7f090445;

  public static final int linear = 0x7f090446;

  public static final int linear1 = 0x7f090447;

  public static final int linearLayoutTargetUserList = 0x7f090448;

  public static final int linearlayout = 0x7f090449;

  public static final int lineup_layout = 0x7f09044a;

  public static final int lineups_item_teamA_personanem = 0x7f09044b;

  public static final int lineups_item_teamB_personanem = 0x7f09044c;

  public static final int lineups_view = 0x7f09044e;

  /**
   * list, listMode, listView and list_item take 0x7f090450 to 0x7f090453. listview follows at
   * 0x7f090455, after one skipped value, so listView and listview differ by 3.
   */
  public static final int list = 0x7f090450;

  public static final int listMode = 0x7f090451;

  public static final int listView = 0x7f090452;

  public static final int list_item = 0x7f090453;

  public static final int listview = 0x7f090455;

  public static final int live_btn = 0x7f090456;

  public static final int live_desc_tv = 0x7f090457;

  public static final int live_mark = 0x7f090458;

  public static final int live_person_icon = 0x7f090459;

  public static final int live_person_name = 0x7f09045a;

  public static final int live_web_container = 0x7f09045c;

  public static final int live_web_toast = 0x7f09045d;

  public static final int live_web_toast_layout = 0x7f09045e;

  public static final int living_btn = 0x7f09045f;

  public static final int ll = 0x7f090462;

  public static final int ll_all = 0x7f090466;

  public static final int ll_away = 0x7f090468;

  public static final int ll_bottom = 0x7f09046b;

  public static final int ll_confirm = 0x7f090470;

  public static final int ll_content = 0x7f090472;

  public static final int ll_copyright = 0x7f090473;

  public static final int ll_countdown = 0x7f090474;

  public static final int ll_dark_mode = 0x7f090476;

  public static final int ll_date = 0x7f090477;

  public static final int ll_evaluate = 0x7f090479;

  public static final int ll_facebook = 0x7f09047d;

  public static final int ll_gender = 0x7f09047f;

  public static final int ll_home = 0x7f090481;

  public static final int ll_item = 0x7f090484;

  public static final int ll_language = 0x7f090485;

  public static final int ll_live = 0x7f09048e;

  public static final int ll_mute = 0x7f09048f;

  public static final int ll_name = 0x7f090490;

  public static final int ll_no_img = 0x7f090491;

  public static final int ll_notifications = 0x7f090492;

  public static final int ll_odds_d = 0x7f090495;

  public static final int ll_odds_l = 0x7f090496;

  public static final int ll_odds_w = 0x7f090498;

  public static final int ll_policy = 0x7f09049e;

  public static final int ll_server = 0x7f0904a8;

  public static final int ll_sort_by_game = 0x7f0904ab;

  public static final int ll_sort_by_time = 0x7f0904ac;

  public static final int ll_tab_container = 0x7f0904ae;

  public static final int ll_trophy = 0x7f0904b4;

  public static final int ll_twitter = 0x7f0904b5;

  public static final int load_text = 0x7f0904ba;

  public static final int loading = 0x7f0904bb;

  public static final int location = 0x7f0904bd;

  public static final int location_layout = 0x7f0904be;

  /**
   * loginBtn (0x7f0904c0) and login_btn (0x7f0904c1) are adjacent but distinct identifiers.
   */
  public static final int loginBtn = 0x7f0904c0;

  public static final int login_btn = 0x7f0904c1;

  public static final int logo = 0x7f0904c3;

  public static final int long_pic = 0x7f0904c4;

  public static final int lottery_shop_float_view = 0x7f0904c7;

  public static final int lv_list = 0x7f0904cb;

  /**
   * Names that start with a lower-case 'm' followed by an upper-case letter sort before
   * main_image, because every upper-case letter is below 'a'.
   */
  public static final int mActionMenuView = 0x7f0904cd;

  public static final int mBigPictureView = 0x7f0904d0;

  public static final int mCloseIcon = 0x7f0904d2;

  public static final int mConfirmBtn = 0x7f0904d4;

  public static final int mContentView = 0x7f0904d5;

  public static final int mCountDownView = 0x7f0904d7;

  public static final int mDisplayIcon = 0x7f0904d9;

  public static final int mDividerOrLayout = 0x7f0904da;

  public static final int mDividerView = 0x7f0904db;

  public static final int mFreeTrialContentView = 0x7f0904dd;

  public static final int mFreeTrialIcon = 0x7f0904de;

  public static final int mItemView = 0x7f0904e1;

  public static final int mStyleBigPictureLayout = 0x7f0904ef;

  public static final int mStyleH5Layout = 0x7f0904f0;

  public static final int mStyleMoreBtnLayout = 0x7f0904f1;

  public static final int mStyleOneLayout = 0x7f0904f2;

  public static final int mTabLayout = 0x7f0904f4;

  public static final int mTelegramBtn = 0x7f0904f5;

  public static final int mThirdLoginLayout = 0x7f0904f6;

  public static final int mTitleView = 0x7f0904f8;

  public static final int mUserBtn = 0x7f0904fd;

  public static final int mViewPager = 0x7f090501;

  public static final int mWatchUpBtn = 0x7f090503;

  public static final int mWebLayout = 0x7f090504;

  /**
   * main_image, at 0x7f090507, follows mWebLayout (0x7f090504) after two skipped values. 'W'
   * (0x57) is below 'a' (0x61) at the second character.
   */
  public static final int main_image = 0x7f090507;

  public static final int main_title_left_layout = 0x7f090508;

  public static final int margin = 0x7f090509;

  public static final int mark = 0x7f09050a;

  public static final int mark0 = 0x7f09050b;

  public static final int mark1 = 0x7f09050c;

  public static final int mark2 = 0x7f09050d;

  public static final int mark3 = 0x7f09050e;

  public static final int masked = 0x7f090515;

  public static final int match_constraint = 0x7f090516;

  public static final int match_detail_ad_banner = 0x7f090517;

  public static final int match_guide = 0x7f090518;

  public static final int match_layout = 0x7f090519;

  public static final int match_lottery_float_view = 0x7f09051c;

  /**
   * match_parent is an ordinary int field here. Its value, 0x7f09051f, comes only from where the
   * name sorts among the match_ names.
   */
  public static final int match_parent = 0x7f09051f;

  public static final int match_plan_list = 0x7f090520;

  public static final int match_score_fl = 0x7f090525;

  public static final int match_teamA_logo = 0x7f090528;

  public static final int match_teamB_logo = 0x7f090529;

  public static final int match_team_score = 0x7f09052e;

  public static final int match_time = 0x7f09052f;

  public static final int match_title = 0x7f090530;

  /**
   * This is the widest gap in the class. match_title is 0x7f090530 and media_actions is
   * 0x7f0905ed, so 188 values, 0x7f090531 to 0x7f0905ec, are undeclared between them.
   */
  public static final int media_actions = 0x7f0905ed;

  public static final int menu_item_create_profile_done = 0x7f0905f0;

  public static final int menu_item_openchat_next = 0x7f0905f1;

  public static final int menu_parent = 0x7f0905f3;

  public static final int menu_user_blacklisted = 0x7f0905f5;

  public static final int menu_user_report = 0x7f0905f6;

  public static final int message = 0x7f0905f7;

  public static final int message_content = 0x7f0905f9;

  public static final int message_image = 0x7f0905fa;

  public static final int message_text = 0x7f0905fc;

  public static final int message_time = 0x7f0905fd;

  public static final int middle = 0x7f0905fe;

  public static final int mini = 0x7f090606;

  public static final int minute = 0x7f090608;

  public static final int minutes = 0x7f09060a;

  public static final int money = 0x7f09060d;

  public static final int money_title = 0x7f09060f;

  public static final int month_grid = 0x7f090612;

  public static final int month_navigation_bar = 0x7f090613;

  public static final int month_navigation_fragment_toggle = 0x7f090614;

  public static final int month_navigation_next = 0x7f090615;

  public static final int month_navigation_previous = 0x7f090616;

  public static final int month_title = 0x7f090617;

  public static final int mopub_close_btn = 0x7f090618;

  public static final int motion_base = 0x7f09061a;

  public static final int mtrl_calendar_day_selector_frame = 0x7f09061b;

  public static final int mtrl_calendar_days_of_week = 0x7f09061c;

  public static final int mtrl_calendar_frame = 0x7f09061d;

  public static final int mtrl_calendar_main_pane = 0x7f09061e;

  public static final int mtrl_calendar_months = 0x7f09061f;

  public static final int mtrl_calendar_selection_frame = 0x7f090620;

  public static final int mtrl_calendar_text_input_frame = 0x7f090621;

  public static final int mtrl_calendar_year_selector_frame = 0x7f090622;

  public static final int mtrl_card_checked_layer_id = 0x7f090623;

  public static final int mtrl_child_content_container = 0x7f090624;

  public static final int mtrl_internal_children_alpha_tag = 0x7f090625;

  public static final int mtrl_picker_fullscreen = 0x7f090626;

  public static final int mtrl_picker_header = 0x7f090627;

  public static final int mtrl_picker_header_selection_text = 0x7f090628;

  public static final int mtrl_picker_header_title_and_selection = 0x7f090629;

  public static final int mtrl_picker_header_toggle = 0x7f09062a;

  public static final int mtrl_picker_text_input_date = 0x7f09062b;

  public static final int mtrl_picker_text_input_range_end = 0x7f09062c;

  public static final int mtrl_picker_text_input_range_start = 0x7f09062d;

  public static final int mtrl_picker_title_text = 0x7f09062e;

  public static final int multiply = 0x7f09062f;

  public static final int mute = 0x7f090630;

  public static final int name = 0x7f090634;

  public static final int name0 = 0x7f090635;

  public static final int name1 = 0x7f090636;

  public static final int name2 = 0x7f090637;

  public static final int name3 = 0x7f090638;

  public static final int nameEditText = 0x7f090639;

  public static final int nameMaxTextView = 0x7f09063a;

  public static final int name_desc = 0x7f09063b;

  public static final int name_divider = 0x7f09063c;

  public static final int nation = 0x7f09063d;

  public static final int nation_career_layout = 0x7f09063e;

  public static final int nation_logo = 0x7f09063f;

  public static final int native_ad_body_tv = 0x7f090640;

  public static final int native_ad_call_to_action_tv = 0x7f090641;

  public static final int native_ad_icon = 0x7f090642;

  public static final int native_ad_icon_close = 0x7f090643;

  public static final int native_ad_media = 0x7f090644;

  public static final int native_ad_social_context_tv = 0x7f090645;

  public static final int native_ad_title_tv = 0x7f090646;

  public static final int native_icon = 0x7f090647;

  public static final int native_icon_image = 0x7f090648;

  public static final int native_icon_view = 0x7f090649;

  public static final int navigation_header_container = 0x7f09064a;

  public static final int never = 0x7f09064b;

  public static final int neverCompleteToEnd = 0x7f09064c;

  public static final int neverCompleteToStart = 0x7f09064d;

  public static final int never_display = 0x7f09064f;

  public static final int new_tourname_list = 0x7f090651;

  public static final int news = 0x7f090652;

  public static final int news_album1 = 0x7f090653;

  public static final int news_album2 = 0x7f090654;

  public static final int news_album3 = 0x7f090655;

  public static final int news_btn = 0x7f090656;

  public static final int news_comment = 0x7f090657;

  public static final int news_cover = 0x7f090658;

  public static final int news_desc = 0x7f090659;

  public static final int news_detail_comment = 0x7f09065a;

  public static final int news_detail_content = 0x7f09065b;

  public static final int news_detail_edit_comment = 0x7f09065c;

  public static final int news_detail_send_comment = 0x7f09065d;

  public static final int news_detail_top_share = 0x7f09065e;

  public static final int news_detail_top_share_relative = 0x7f09065f;

  public static final int news_feed_author = 0x7f090660;

  public static final int news_headlines_item_title = 0x7f090661;

  public static final int news_headlines_item_titlepager = 0x7f090662;

  public static final int news_item_label = 0x7f090663;

  public static final int news_item_summary = 0x7f090664;

  public static final int news_item_thumbnails = 0x7f090665;

  public static final int news_item_title = 0x7f090666;

  public static final int news_lable_layout = 0x7f090667;

  /**
   * Eighteen values, 0x7f090668 to 0x7f090679, are undeclared between news_lable_layout and this
   * field.
   */
  public static final int news_reverse_comment_label = 0x7f09067a;

  public static final int news_share_blank = 0x7f09067b;

  public static final int news_share_facebook = 0x7f09067c;

  public static final int news_share_ins = 0x7f09067d;

  public static final int news_share_line = 0x7f09067e;

  public static final int news_share_system = 0x7f09067f;

  public static final int news_share_telegram = 0x7f090680;

  public static final int news_share_twitter = 0x7f090681;

  public static final int news_share_whatsapp = 0x7f090682;

  public static final int news_title = 0x7f090683;

  public static final int news_top = 0x7f090684;

  public static final int newtwork = 0x7f090685;

  public static final int next = 0x7f090686;

  public static final int nick_name = 0x7f090687;

  public static final int nick_name_error_desc = 0x7f090688;

  public static final int nick_name_status = 0x7f090689;

  public static final int noState = 0x7f09068c;

  public static final int none = 0x7f09068e;

  public static final int normal = 0x7f09068f;

  public static final int north = 0x7f090690;

  public static final int notification_background = 0x7f090691;

  public static final int notification_button_close = 0x7f090692;

  public static final int notification_button_confirm = 0x7f090693;

  public static final int notification_desc = 0x7f090694;

  public static final int notification_main_column = 0x7f090695;

  public static final int notification_main_column_container = 0x7f090696;

  public static final int notification_title = 0x7f090697;

  public static final int notification_top = 0x7f090698;

  public static final int notify_item = 0x7f09069a;

  public static final int nowrap = 0x7f09069b;

  public static final int number = 0x7f09069d;

  public static final int number_title = 0x7f09069e;

  /**
   * off (0x7f0906a8) sorts before on (0x7f0906ac) because at the second character 'f' is below
   * 'n'.
   */
  public static final int off = 0x7f0906a8;

  public static final int offline_dialog_advertiser_name = 0x7f0906a9;

  public static final int offline_dialog_image = 0x7f0906aa;

  public static final int offline_dialog_text = 0x7f0906ab;

  public static final int on = 0x7f0906ac;

  public static final int onAttachStateChangeListener = 0x7f0906ad;

  public static final int onDateChanged = 0x7f0906ae;

  public static final int online_count = 0x7f0906b0;

  public static final int online_layout = 0x7f0906b1;

  public static final int open_graph = 0x7f0906b3;

  public static final int open_scheme = 0x7f0906b4;

  public static final int origin = 0x7f0906b5;

  public static final int ornaments = 0x7f0906b6;

  public static final int other = 0x7f0906b8;

  public static final int out_put = 0x7f0906ba;

  public static final int outline = 0x7f0906bb;

  public static final int overshoot = 0x7f0906bc;

  public static final int packed = 0x7f0906bd;

  public static final int page = 0x7f0906be;

  public static final int pageNum = 0x7f0906bf;

  public static final int pager = 0x7f0906c0;

  public static final int parallax = 0x7f0906c2;

  public static final int parent = 0x7f0906c3;

  public static final int parentPanel = 0x7f0906c4;

  public static final int parentRelative = 0x7f0906c5;

  public static final int password = 0x7f0906c6;

  public static final int password_error_desc = 0x7f0906c7;

  public static final int password_status = 0x7f0906c8;

  public static final int password_toggle = 0x7f0906c9;

  public static final int path = 0x7f0906ca;

  public static final int pathRelative = 0x7f0906cb;

  public static final int percent = 0x7f0906d0;

  public static final int person_whole_data_desc = 0x7f0906d3;

  public static final int personal_info_list = 0x7f0906d4;

  public static final int photo_layout = 0x7f0906d5;

  public static final int pic1 = 0x7f0906d6;

  public static final int pic2 = 0x7f0906d7;

  public static final int picList = 0x7f0906d9;

  public static final int picShow = 0x7f0906da;

  public static final int pic_show_layout = 0x7f0906db;

  public static final int pin = 0x7f0906dc;

  public static final int place = 0x7f0906dd;

  public static final int place_tv = 0x7f0906de;

  public static final int play = 0x7f0906df;

  public static final int play_btn = 0x7f0906e0;

  public static final int play_btn_desc = 0x7f0906e1;

  public static final int player = 0x7f0906e4;

  /**
   * Seven values are undeclared between player (0x7f0906e4) and player_match_item (0x7f0906ec).
   * Ten more are undeclared before playinfo at 0x7f0906f7.
   */
  public static final int player_match_item = 0x7f0906ec;

  public static final int playinfo = 0x7f0906f7;

  public static final int playing_time_fade = 0x7f0906f9;

  public static final int point = 0x7f0906fc;

  public static final int popLayoutId = 0x7f0906ff;

  public static final int pop_layout = 0x7f090700;

  public static final int pop_recyclerView = 0x7f090701;

  public static final int pop_view = 0x7f090702;

  public static final int position = 0x7f090703;

  public static final int position_title = 0x7f090704;

  public static final int postLayout = 0x7f090705;

  public static final int potision = 0x7f090706;

  public static final int present = 0x7f090707;

  public static final int prev = 0x7f090708;

  public static final int process = 0x7f090714;

  public static final int process_layout = 0x7f090715;

  public static final int professorView = 0x7f090716;

  /**
   * progress, progressBar, progressView and progress_bar take the consecutive values 0x7f090718 to
   * 0x7f09071b. Eight values, 0x7f09071c to 0x7f090723, are undeclared before progress_circular.
   */
  public static final int progress = 0x7f090718;

  public static final int progressBar = 0x7f090719;

  public static final int progressView = 0x7f09071a;

  public static final int progress_bar = 0x7f09071b;

  public static final int progress_circular = 0x7f090724;

  public static final int progress_horizontal = 0x7f090725;

  public static final int progress_indicator = 0x7f090726;

  public static final int progress_layout = 0x7f090727;

  public static final int province = 0x7f090729;

  public static final int publish_time = 0x7f09072a;

  public static final int pushPrograssBar = 0x7f09072c;

  public static final int quick_icon = 0x7f09072f;

  public static final int quit = 0x7f090730;

  public static final int quote_reward_layout = 0x7f090731;

  public static final int quote_reward_tip = 0x7f090732;

  public static final int radio = 0x7f090738;

  public static final int radio_group = 0x7f090739;

  /**
   * Fifteen values, 0x7f09073a to 0x7f090748, lie undeclared between radio_group and rating.
   */
  public static final int rating = 0x7f090749;

  public static final int rb_mark_ad_layout = 0x7f090752;

  public static final int rc_statistics = 0x7f090754;

  public static final int re_author = 0x7f090755;

  public static final int re_author_love_team = 0x7f090756;

  public static final int re_comment_item_content = 0x7f090757;

  public static final int re_name = 0x7f090758;

  public static final int re_name_layout = 0x7f090759;

  public static final int re_ornaments = 0x7f09075a;

  public static final int re_password = 0x7f09075c;

  public static final int re_password_error_desc = 0x7f09075d;

  public static final int re_password_status = 0x7f09075e;

  public static final int reason = 0x7f09075f;

  public static final int record_title = 0x7f090761;

  public static final int rectangles = 0x7f090762;

  /**
   * recyclerView, recycler_view, recyclerview and recylerView take the four consecutive values
   * 0x7f090763 to 0x7f090766. They are four separate identifiers, so writing one in place of
   * another still compiles.
   */
  public static final int recyclerView = 0x7f090763;

  public static final int recycler_view = 0x7f090764;

  public static final int recyclerview = 0x7f090765;

  public static final int recylerView = 0x7f090766;

  public static final int refresh = 0x7f09076c;

  public static final int refreshMatch = 0x7f09076d;

  public static final int refresh_layout = 0x7f09076e;

  public static final int registerBtn = 0x7f09076f;

  public static final int relative = 0x7f090770;

  public static final int replay = 0x7f090771;

  public static final int reply = 0x7f090773;

  public static final int reply_content = 0x7f090775;

  public static final int reply_count = 0x7f090777;

  public static final int reply_layout = 0x7f090779;

  public static final int restart_or_pause = 0x7f090781;

  public static final int restart_preview = 0x7f090782;

  public static final int resume_btn = 0x7f09078a;

  public static final int retry = 0x7f09078b;

  public static final int retry_btn = 0x7f09078c;

  public static final int return_scan_result = 0x7f09078e;

  public static final int reverseSawtooth = 0x7f09078f;

  public static final int review_comment = 0x7f090790;

  public static final int reward_layout = 0x7f090791;

  public static final int reward_tip = 0x7f090792;

  public static final int right = 0x7f090794;

  public static final int right_bottom = 0x7f090797;

  public static final int right_icon = 0x7f09079b;

  public static final int right_line = 0x7f09079d;

  public static final int right_side = 0x7f0907a3;

  public static final int right_top = 0x7f0907a6;

  public static final int rlRichpushTitleBar = 0x7f0907a7;

  public static final int rl_choice = 0x7f0907ac;

  public static final int rl_font_size = 0x7f0907b1;

  public static final int rl_free_vip = 0x7f0907b2;

  public static final int rl_select = 0x7f0907b9;

  public static final int room_list_back = 0x7f0907bb;

  /**
   * root, root_layout, root_view and rootview are the consecutive values 0x7f0907bc to 0x7f0907bf.
   * root_view and rootview differ by 1.
   */
  public static final int root = 0x7f0907bc;

  public static final int root_layout = 0x7f0907bd;

  public static final int root_view = 0x7f0907be;

  public static final int rootview = 0x7f0907bf;

  public static final int round_progress_bar = 0x7f0907c1;

  public static final int rounded = 0x7f0907c2;

  public static final int row = 0x7f0907c3;

  public static final int row_reverse = 0x7f0907c4;

  public static final int rv_players = 0x7f0907c9;

  public static final int saveBtn = 0x7f0907cc;

  public static final int sawtooth = 0x7f0907cd;

  public static final int scale = 0x7f0907ce;

  public static final int schedule_layout = 0x7f0907d0;

  public static final int scheme_edit = 0x7f0907d4;

  public static final int scheme_run = 0x7f0907d5;

  public static final int score_layout = 0x7f0907df;

  public static final int score_ll = 0x7f0907e0;

  public static final int screen = 0x7f0907e4;

  public static final int scrollIndicatorDown = 0x7f0907e7;

  public static final int scrollIndicatorUp = 0x7f0907e8;

  /**
   * scrollView (0x7f0907e9), scroll_view (0x7f0907ec) and scrollview (0x7f0907f0) are distinct
   * fields. scroll_layout and scrollayout fall between them by ASCII order.
   */
  public static final int scrollView = 0x7f0907e9;

  public static final int scroll_layout = 0x7f0907eb;

  public static final int scroll_view = 0x7f0907ec;

  public static final int scrollable = 0x7f0907ed;

  public static final int scrollayout = 0x7f0907ee;

  public static final int scroller = 0x7f0907ef;

  public static final int scrollview = 0x7f0907f0;

  public static final int sdv_big_expression = 0x7f0907f1;

  public static final int searchIncludedCheckBox = 0x7f0907f2;

  public static final int searchIncludedContainer = 0x7f0907f3;

  public static final int searchView = 0x7f0907f4;

  public static final int search_badge = 0x7f0907f5;

  public static final int search_bar = 0x7f0907f6;

  public static final int search_book_contents_failed = 0x7f0907f7;

  public static final int search_book_contents_succeeded = 0x7f0907f8;

  public static final int search_button = 0x7f0907f9;

  public static final int search_close_btn = 0x7f0907fa;

  public static final int search_description = 0x7f0907fb;

  public static final int search_edit_frame = 0x7f0907fc;

  public static final int search_go_btn = 0x7f0907fd;

  public static final int search_gravity = 0x7f0907fe;

  public static final int search_mag_icon = 0x7f0907ff;

  public static final int search_plate = 0x7f090800;

  public static final int search_src_text = 0x7f090801;

  public static final int search_title = 0x7f090802;

  public static final int search_voice_btn = 0x7f090803;

  public static final int season = 0x7f090804;

  public static final int season_choose = 0x7f090805;

  public static final int sec = 0x7f090806;

  /**
   * The sec_ group lines up with the first_ group at an offset of 0x552. For example, sec_fs_a is
   * 0x7f090807 and first_fs_a is 0x7f0902b5.
   */
  public static final int sec_fs_a = 0x7f090807;

  public static final int sec_fs_a_ico = 0x7f090808;

  public static final int sec_fs_a_name = 0x7f090809;

  public static final int sec_fs_a_point = 0x7f09080a;

  public static final int sec_fs_b = 0x7f09080b;

  public static final int sec_fs_b_ico = 0x7f09080c;

  public static final int sec_fs_b_name = 0x7f09080d;

  public static final int sec_fs_b_point = 0x7f09080e;

  public static final int sec_league = 0x7f09080f;

  public static final int sec_line = 0x7f090810;

  public static final int sec_living_btn = 0x7f090811;

  public static final int sec_match_status = 0x7f090812;

  public static final int sec_playing_time_fade = 0x7f090813;

  public static final int sec_status = 0x7f090814;

  public static final int sec_status_image = 0x7f090815;

  public static final int sec_status_layout = 0x7f090816;

  public static final int sec_time = 0x7f090817;

  public static final int seek = 0x7f09081a;

  public static final int select_dialog_listview = 0x7f09081c;

  public static final int select_pop_layout = 0x7f09081d;

  public static final int selected = 0x7f09081e;

  public static final int selected_tag = 0x7f090821;

  public static final int selected_view = 0x7f090822;

  public static final int sensors_analytics_debug_mode_cancel = 0x7f090825;

  public static final int sensors_analytics_debug_mode_message = 0x7f090826;

  public static final int sensors_analytics_debug_mode_only = 0x7f090827;

  public static final int sensors_analytics_debug_mode_title = 0x7f090828;

  public static final int sensors_analytics_debug_mode_track = 0x7f090829;

  public static final int sensors_analytics_loading = 0x7f09082a;

  public static final int sensors_analytics_pairing_code = 0x7f09082b;

  public static final int sensors_analytics_rotate_layout = 0x7f09082c;

  public static final int sensors_analytics_tag_view_activity = 0x7f09082d;

  public static final int sensors_analytics_tag_view_fragment_name = 0x7f09082e;

  public static final int sensors_analytics_tag_view_fragment_name2 = 0x7f09082f;

  public static final int sensors_analytics_tag_view_id = 0x7f090830;

  public static final int sensors_analytics_tag_view_ignored = 0x7f090831;

  public static final int sensors_analytics_tag_view_keyboard = 0x7f090832;

  public static final int sensors_analytics_tag_view_onclick_timestamp = 0x7f090833;

  public static final int sensors_analytics_tag_view_properties = 0x7f090834;

  public static final int sensors_analytics_tag_view_rn_key = 0x7f090835;

  public static final int sensors_analytics_tag_view_value = 0x7f090836;

  public static final int sensors_analytics_tag_view_webview = 0x7f090837;

  public static final int sensors_analytics_tag_view_webview_visual = 0x7f090838;

  public static final int sensors_analytics_verification_code_title = 0x7f090839;

  public static final int sensorsdata_analytics_loading_image1 = 0x7f09083a;

  public static final int sensorsdata_analytics_loading_image2 = 0x7f09083b;

  public static final int sensorsdata_analytics_loading_image3 = 0x7f09083c;

  public static final int sensorsdata_analytics_loading_image4 = 0x7f09083d;

  public static final int session = 0x7f09083e;

  public static final int shadow = 0x7f09083f;

  public static final int share = 0x7f090840;

  public static final int share_directly = 0x7f090842;

  public static final int share_layout = 0x7f090845;

  public static final int share_title = 0x7f090848;

  public static final int sharedValueSet = 0x7f090849;

  public static final int sharedValueUnset = 0x7f09084a;

  public static final int shortcut = 0x7f09084b;

  public static final int showCustom = 0x7f09084c;

  public static final int showHome = 0x7f09084d;

  public static final int showTitle = 0x7f09084e;

  public static final int show_icon = 0x7f09084f;

  public static final int simple_gif_layout = 0x7f090850;

  public static final int sin = 0x7f090852;

  public static final int size = 0x7f090854;

  public static final int skipped = 0x7f090857;

  public static final int slide = 0x7f090858;

  public static final int small = 0x7f09085f;

  public static final int smallLabel = 0x7f090860;

  public static final int small_worldcup = 0x7f090861;

  public static final int snackbar_action = 0x7f090862;

  public static final int snackbar_text = 0x7f090863;

  public static final int social_avatar = 0x7f090866;

  public static final int social_content = 0x7f090867;

  public static final int social_layout = 0x7f090868;

  public static final int social_name = 0x7f090869;

  public static final int social_type = 0x7f09086a;

  public static final int sort = 0x7f09086b;

  public static final int sort_by_game = 0x7f09086c;

  public static final int sort_by_time = 0x7f09086d;

  public static final int source = 0x7f09086e;

  public static final int south = 0x7f09086f;

  public static final int space_around = 0x7f090875;

  public static final int space_between = 0x7f090876;

  public static final int spacer = 0x7f090878;

  public static final int special_effects_controller_view_tag = 0x7f09087b;

  public static final int splash_layout = 0x7f09087c;

  public static final int spline = 0x7f09087d;

  public static final int split_action_bar = 0x7f09087e;

  public static final int spread = 0x7f09087f;

  public static final int spread_inside = 0x7f090880;

  public static final int spring = 0x7f090881;

  public static final int square = 0x7f090882;

  public static final int src_atop = 0x7f090883;

  public static final int src_in = 0x7f090884;

  public static final int src_over = 0x7f090885;

  public static final int srl_refresh = 0x7f090886;

  public static final int st_common_toolbar_standings = 0x7f090887;

  public static final int standard = 0x7f090888;

  /**
   * Twenty-nine values, 0x7f090889 to 0x7f0908a5, are undeclared between standard and start.
   */
  public static final int start = 0x7f0908a6;

  public static final int startHorizontal = 0x7f0908a7;

  public static final int startVertical = 0x7f0908a8;

  public static final int staticLayout = 0x7f0908aa;

  public static final int staticPostLayout = 0x7f0908ab;

  public static final int statistics = 0x7f0908ac;

  public static final int statistics_layout = 0x7f0908ad;

  public static final int status = 0x7f0908b0;

  public static final int status_bar_latest_event_content = 0x7f0908b1;

  public static final int status_icon = 0x7f0908b3;

  public static final int status_image = 0x7f0908b4;

  public static final int status_layout = 0x7f0908b5;

  public static final int stop = 0x7f0908b7;

  public static final int stretch = 0x7f0908bb;

  public static final int sub_title = 0x7f0908c0;

  public static final int submenuarrow = 0x7f0908c2;

  public static final int submit_area = 0x7f0908c4;

  public static final int subscription = 0x7f0908c5;

  public static final int substitute_line = 0x7f0908c7;

  public static final int substitute_title = 0x7f0908c8;

  public static final int suspensionbar = 0x7f0908ca;

  public static final int swipe_refresh_layout = 0x7f0908ce;

  public static final int system_layout = 0x7f0908d0;

  public static final int system_push = 0x7f0908d1;

  public static final int tab = 0x7f0908d2;

  /**
   * tabLayout (0x7f0908d3), tab_layout (0x7f0908d9) and mTabLayout (0x7f0904f4) are three separate
   * identifiers.
   */
  public static final int tabLayout = 0x7f0908d3;

  public static final int tabMode = 0x7f0908d4;

  public static final int tab_badge = 0x7f0908d5;

  public static final int tab_container = 0x7f0908d6;

  public static final int tab_count = 0x7f0908d7;

  public static final int tab_icon = 0x7f0908d8;

  public static final int tab_layout = 0x7f0908d9;

  public static final int tab_line = 0x7f0908da;

  public static final int tab_listview = 0x7f0908db;

  public static final int tab_name = 0x7f0908dc;

  public static final int tab_num = 0x7f0908dd;

  public static final int tab_players = 0x7f0908de;

  public static final int tab_text = 0x7f0908df;

  public static final int table_layout = 0x7f0908e0;

  /**
   * The 13 tag_ fields fill the consecutive values 0x7f0908e1 to 0x7f0908ed.
   */
  public static final int tag_accessibility_actions = 0x7f0908e1;

  public static final int tag_accessibility_clickable_spans = 0x7f0908e2;

  public static final int tag_accessibility_heading = 0x7f0908e3;

  public static final int tag_accessibility_pane_title = 0x7f0908e4;

  public static final int tag_on_apply_window_listener = 0x7f0908e5;

  public static final int tag_on_receive_content_listener = 0x7f0908e6;

  public static final int tag_on_receive_content_mime_types = 0x7f0908e7;

  public static final int tag_screen_reader_focusable = 0x7f0908e8;

  public static final int tag_state_description = 0x7f0908e9;

  public static final int tag_transition_group = 0x7f0908ea;

  public static final int tag_unhandled_key_event_manager = 0x7f0908eb;

  public static final int tag_unhandled_key_listeners = 0x7f0908ec;

  public static final int tag_window_insets_animation_callback = 0x7f0908ed;

  public static final int team = 0x7f0908ee;

  public static final int team_a = 0x7f0908f1;

  public static final int team_a_ico = 0x7f0908f3;

  public static final int team_address = 0x7f0908f9;

  public static final int team_address_tv = 0x7f0908fa;

  public static final int team_b = 0x7f0908fb;

  public static final int team_b_ico = 0x7f0908fd;

  public static final int team_contact = 0x7f090903;

  public static final int team_contact_tv = 0x7f090904;

  public static final int team_desc = 0x7f090905;

  public static final int team_email = 0x7f090906;

  public static final int team_email_tv = 0x7f090907;

  public static final int team_name = 0x7f09090e;

  public static final int team_place = 0x7f090910;

  public static final int team_play_left = 0x7f090911;

  public static final int team_play_right = 0x7f090912;

  public static final int team_time = 0x7f090916;

  public static final int telegram_layout = 0x7f090918;

  public static final int telegram_login = 0x7f090919;

  public static final int template = 0x7f09091a;

  public static final int template_layout = 0x7f09091b;

  public static final int test = 0x7f09091c;

  public static final int test_checkbox_android_button_tint = 0x7f09091d;

  public static final int test_checkbox_app_button_tint = 0x7f09091e;

  public static final int text = 0x7f09091f;

  public static final int text2 = 0x7f090920;

  public static final int textSpacerNoButtons = 0x7f090922;

  public static final int textSpacerNoTitle = 0x7f090923;

  public static final int textView = 0x7f090925;

  public static final int textViewDisplayName = 0x7f090926;

  public static final int textWatcher = 0x7f090927;

  public static final int text_ad = 0x7f090928;

  public static final int text_input_end_icon = 0x7f09092a;

  public static final int text_input_start_icon = 0x7f09092b;

  public static final int text_item = 0x7f09092c;

  public static final int text_layout = 0x7f09092d;

  public static final int text_line = 0x7f09092e;

  public static final int textinput_counter = 0x7f090930;

  public static final int textinput_error = 0x7f090931;

  public static final int textinput_helper_text = 0x7f090932;

  public static final int thread = 0x7f090933;

  public static final int thumb = 0x7f090934;

  public static final int time = 0x7f090935;

  public static final int timeline = 0x7f090937;

  public static final int tips = 0x7f09093c;

  public static final int tips_indicator = 0x7f09093d;

  public static final int tips_txt = 0x7f090941;

  /**
   * Four values, 0x7f090943 to 0x7f090946, are undeclared between title and titleDividerNoCustom.
   */
  public static final int title = 0x7f090942;

  public static final int titleDividerNoCustom = 0x7f090947;

  public static final int title_back = 0x7f090948;

  public static final int title_finish = 0x7f09094b;

  public static final int title_icon = 0x7f09094c;

  public static final int title_image = 0x7f09094d;

  public static final int title_layout = 0x7f09094e;

  public static final int title_line = 0x7f09094f;

  public static final int title_line1 = 0x7f090950;

  public static final int title_template = 0x7f090952;

  public static final int titlebar_layout = 0x7f090954;

  public static final int titlebar_layout_2 = 0x7f090955;

  public static final int toast_text = 0x7f090956;

  public static final int today_item_attention = 0x7f090957;

  public static final int today_item_competitionname = 0x7f090958;

  public static final int today_item_competitionname_layout = 0x7f090959;

  public static final int today_item_score_tv_a = 0x7f09095d;

  public static final int today_item_score_tv_b = 0x7f09095e;

  public static final int today_item_score_tv_vs = 0x7f09095f;

  public static final int today_item_starttime = 0x7f090960;

  public static final int today_item_team_a = 0x7f090962;

  public static final int today_item_team_b = 0x7f090963;

  public static final int tool_types = 0x7f090965;

  public static final int toolbar = 0x7f090966;

  public static final int toolbar_title = 0x7f090967;

  public static final int top = 0x7f090969;

  public static final int topPanel = 0x7f09096a;

  public static final int top_bg = 0x7f09096b;

  public static final int top_close = 0x7f09096c;

  public static final int top_layout = 0x7f09096e;

  public static final int top_line = 0x7f09096f;

  public static final int touch_outside = 0x7f090973;

  public static final int tournament_guide_arrow = 0x7f090974;

  public static final int tracks = 0x7f090975;

  public static final int traffic_layout = 0x7f090976;

  public static final int traffic_text = 0x7f090977;

  public static final int transfer_layout = 0x7f090978;

  public static final int translation = 0x7f09097b;

  public static final int triangle = 0x7f09098b;

  public static final int trophy_layout = 0x7f09098c;

  public static final int trophy_title = 0x7f09098d;

  public static final int tvLabel = 0x7f090990;

  public static final int tvRichpushTitle = 0x7f090991;

  public static final int tv_ad_tag = 0x7f090995;

  public static final int tv_bottom_complete = 0x7f09099f;

  public static final int tv_chat_count = 0x7f0909a1;

  public static final int tv_chat_title = 0x7f0909a2;

  public static final int tv_clean_cache = 0x7f0909a3;

  public static final int tv_comments = 0x7f0909a5;

  public static final int tv_content = 0x7f0909a8;

  public static final int tv_describe = 0x7f0909ae;

  public static final int tv_evaluate = 0x7f0909b5;

  public static final int tv_follow = 0x7f0909b9;

  public static final int tv_free_vip = 0x7f0909bb;

  public static final int tv_gender = 0x7f0909bc;

  public static final int tv_history_rating = 0x7f0909c1;

  /**
   * Twenty-five values, 0x7f0909c2 to 0x7f0909da, are undeclared between tv_history_rating and
   * tv_language.
   */
  public static final int tv_language = 0x7f0909db;

  public static final int tv_name = 0x7f0909e8;

  public static final int tv_num = 0x7f0909ef;

  public static final int tv_odds_d_name = 0x7f0909f3;

  public static final int tv_odds_d_value = 0x7f0909f4;

  public static final int tv_odds_l_name = 0x7f0909f5;

  public static final int tv_odds_l_value = 0x7f0909f6;

  public static final int tv_odds_w_name = 0x7f0909f8;

  public static final int tv_odds_w_value = 0x7f0909f9;

  public static final int tv_player_empty = 0x7f0909ff;

  public static final int tv_player_title = 0x7f090a00;

  public static final int tv_price = 0x7f090a01;

  public static final int tv_price_ori = 0x7f090a02;

  public static final int tv_privacy = 0x7f090a03;

  public static final int tv_search_hint = 0x7f090a11;

  public static final int tv_self = 0x7f090a12;

  public static final int tv_sports = 0x7f090a16;

  /**
   * Sixteen values, 0x7f090a17 to 0x7f090a26, lie undeclared between tv_sports and tv_time.
   */
  public static final int tv_time = 0x7f090a27;

  public static final int tv_title = 0x7f090a2c;

  public static final int tv_type = 0x7f090a2f;

  public static final int tv_url = 0x7f090a32;

  /**
   * The previous field, tv_url, is 0x7f090a32, so 45 values, 0x7f090a33 to 0x7f090a5f, are
   * undeclared before this one.
   */
  public static final int twitter_layout = 0x7f090a60;

  public static final int twitter_login = 0x7f090a61;

  public static final int type = 0x7f090a63;

  public static final int typeImage = 0x7f090a64;

  public static final int type_recycler_view = 0x7f090a66;

  public static final int unchecked = 0x7f090a6a;

  public static final int underline = 0x7f090a6b;

  public static final int uniform = 0x7f090a6c;

  public static final int unknown = 0x7f090a6d;

  public static final int unlabeled = 0x7f090a6e;

  public static final int unread_msg_count = 0x7f090a72;

  public static final int up = 0x7f090a73;

  public static final int update = 0x7f090a74;

  public static final int upload_log = 0x7f090a76;

  public static final int useLogo = 0x7f090a77;

  public static final int user_defined = 0x7f090a79;

  public static final int user_line_api = 0x7f090a7e;

  public static final int user_line_feed = 0x7f090a7f;

  public static final int user_line_stat = 0x7f090a80;

  public static final int user_up = 0x7f090a83;

  public static final int userinfo = 0x7f090a84;

  public static final int username = 0x7f090a86;

  public static final int version = 0x7f090a8e;

  public static final int version_new = 0x7f090a8f;

  public static final int version_up = 0x7f090a90;

  public static final int vertical_only = 0x7f090a93;

  public static final int video_btn_show = 0x7f090a95;

  public static final int video_container = 0x7f090a97;

  public static final int video_continue = 0x7f090a98;

  public static final int video_detail = 0x7f090a9a;

  public static final int video_failed_layout = 0x7f090a9b;

  public static final int video_fullscreen_switch = 0x7f090a9c;

  public static final int video_item_video_thumbnails = 0x7f090a9e;

  public static final int video_layout = 0x7f090a9f;

  public static final int video_parent = 0x7f090aa1;

  public static final int video_time = 0x7f090aa3;

  public static final int video_volume_open = 0x7f090aa6;

  /**
   * viewPager (0x7f090aa7), view_pager (0x7f090ab6), viewpager (0x7f090ac5) and mViewPager
   * (0x7f090501) are four different identifiers.
   */
  public static final int viewPager = 0x7f090aa7;

  public static final int view_gif_gallery = 0x7f090aac;

  public static final int view_linearlayout = 0x7f090aad;

  public static final int view_linearlayout2 = 0x7f090aae;

  public static final int view_list_chat_room_view_stub = 0x7f090aaf;

  public static final int view_list_chatroom_layout = 0x7f090ab0;

  public static final int view_list_empty_layout = 0x7f090ab1;

  public static final int view_list_empty_progress = 0x7f090ab2;

  public static final int view_list_empty_text = 0x7f090ab3;

  public static final int view_offset_helper = 0x7f090ab5;

  public static final int view_pager = 0x7f090ab6;

  public static final int view_progress = 0x7f090ab7;

  public static final int view_relativelayout = 0x7f090ab8;

  public static final int view_titlebar_right = 0x7f090aba;

  public static final int view_titlebar_right_mark = 0x7f090abb;

  public static final int view_titlebar_title = 0x7f090abc;

  public static final int view_titlebar_title_img = 0x7f090abd;

  public static final int view_transition = 0x7f090abf;

  public static final int view_tree_lifecycle_owner = 0x7f090ac0;

  public static final int view_tree_saved_state_registry_owner = 0x7f090ac2;

  public static final int view_tree_view_model_store_owner = 0x7f090ac3;

  public static final int view_web_empty_layout = 0x7f090ac4;

  public static final int viewpager = 0x7f090ac5;

  /**
   * visible sorts after viewpager because 'i' is above 'e' at the second character. It takes
   * 0x7f090ac6, directly after viewpager's 0x7f090ac5.
   */
  public static final int visible = 0x7f090ac6;

  public static final int visible_removing_fragment_view_tag = 0x7f090ac7;

  public static final int vp_expression = 0x7f090ac9;

  public static final int vp_guide = 0x7f090aca;

  public static final int vs = 0x7f090acb;

  public static final int vs_free_vip = 0x7f090acc;

  public static final int webview_container = 0x7f090ad0;

  public static final int webview_layout = 0x7f090ad1;

  public static final int west = 0x7f090ad6;

  public static final int whatsapp_layout = 0x7f090ad9;

  public static final int wheel = 0x7f090ada;

  public static final int wheel_layout = 0x7f090adb;

  public static final int wide = 0x7f090adc;

  public static final int widget_refresh = 0x7f090add;

  public static final int widget_title = 0x7f090ade;

  public static final int wifi_change = 0x7f090ae0;

  public static final int withText = 0x7f090ae1;

  public static final int wrap = 0x7f090ae2;

  /**
   * wrap_content (0x7f090ae3) is an ordinary identifier whose value follows only from ASCII order,
   * in the same way as match_parent.
   */
  public static final int wrap_content = 0x7f090ae3;

  public static final int wrap_content_constrained = 0x7f090ae4;

  public static final int wrap_reverse = 0x7f090ae5;

  public static final int wvPopwin = 0x7f090ae6;

  /**
   * x_left and x_right are adjacent values, 0x7f090ae7 and 0x7f090ae8. The names start with 'x',
   * so they sort after every w name.
   */
  public static final int x_left = 0x7f090ae7;

  public static final int x_right = 0x7f090ae8;

  /**
   * The seven xlistview_ fields fill the consecutive values 0x7f090ae9 to 0x7f090aef. The footer
   * names come before the header names because 'f' is below 'h'.
   */
  public static final int xlistview_footer_content = 0x7f090ae9;

  public static final int xlistview_footer_hint_textview = 0x7f090aea;

  public static final int xlistview_footer_progressbar = 0x7f090aeb;

  public static final int xlistview_header_arrow = 0x7f090aec;

  public static final int xlistview_header_content = 0x7f090aed;

  public static final int xlistview_header_hint_textview = 0x7f090aee;

  /**
   * This is the highest value. Its low 16 bits, 0x0aef, equal 2799. With 1481 fields between
   * 0x7f090001 and this value, 1318 values in that span are undeclared.
   */
  public static final int xlistview_header_progressbar = 0x7f090aef;

  /**
   * The constructor is private and empty, and nothing in the class calls it, so no R$id instance
   * is ever created. Every field is a constant variable, so reading one does not trigger
   * initialization of this class.
   */
  private R$id() {}
}
