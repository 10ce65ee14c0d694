/*
 * Holds a flat table of 255 named int constants and nothing else: no methods, no changing state,
 * and no call order to respect. Callers read a field by name and get a fixed number. The values
 * run from 2131755008 to 2131755570 and rise down the list. The names rise in character-code
 * order, so capitalised names come first, then names starting with an underscore, then lowercase
 * ones. Each field is a compile-time constant, so its number is copied into any class that uses it
 * when that class is compiled.
 */
package app.resources;

/**
 * The class is final, so it cannot be extended. It declares no constructor, so Java supplies a
 * public no-argument one, but an instance adds nothing because every field is static. Every
 * current entry keeps name order and value order in step: a name placed by its character codes
 * gets a value between its neighbours' values.
 */
public final class StringIds
{
    /**
     * Every field is public static final with a literal value, which makes it a constant variable.
     * The compiler folds the number straight into callers, so changing a value here without
     * recompiling the classes that read it leaves them holding the old number. The same property
     * lets these fields serve as case labels in a switch. That works because no two fields share a
     * value.
     */
    public static final int Being_parsed = 2131755008;
    /**
     * Java names are case sensitive, so Checking here (2131755009) and checking further down
     * (2131755118) are separate fields with separate numbers. Picking the wrong capitalisation
     * still compiles and quietly yields the other value.
     */
    public static final int Checking = 2131755009;
    public static final int Connect_fail = 2131755010;
    public static final int Connecting = 2131755011;
    /**
     * Same pattern here: Downloading is 2131755012 while lowercase downloading is 2131755179, a
     * difference of 167.
     */
    public static final int Downloading = 2131755012;
    public static final int Fail = 2131755013;
    public static final int No_download = 2131755014;
    public static final int Packaging = 2131755015;
    /**
     * Parsering (2131755016) and lowercase parser (2131755340) are separate fields with unrelated
     * values despite the shared stem.
     */
    public static final int Parsering = 2131755016;
    public static final int Pause = 2131755017;
    public static final int Pause_download = 2131755018;
    public static final int Postscript = 2131755019;
    /**
     * Wait_checking sorts ahead of Waiting because the underscore, code 95, is below the letter i
     * at 105. The values follow that comparison: 2131755020, then 2131755021.
     */
    public static final int Wait_checking = 2131755020;
    public static final int Waiting = 2131755021;
    /**
     * Names starting with an underscore sit between the capitalised block and the lowercase block,
     * because underscore at 95 is above Z at 90 and below a at 97. Their values, 2131755022 to
     * 2131755024, continue straight on from Waiting.
     */
    public static final int _format = 2131755022;
    public static final int _length = 2131755023;
    public static final int _ower = 2131755024;
    /**
     * From here through abc_toolbar_collapse_description the values run without a break, from
     * 2131755025 to 2131755063. Each of these 39 fields is exactly one more than the field above
     * it.
     */
    public static final int abc_action_bar_home_description = 2131755025;
    public static final int abc_action_bar_up_description = 2131755026;
    public static final int abc_action_menu_overflow_description = 2131755027;
    public static final int abc_action_mode_done = 2131755028;
    public static final int abc_activity_chooser_view_see_all = 2131755029;
    public static final int abc_activitychooserview_choose_application = 2131755030;
    public static final int abc_capital_off = 2131755031;
    public static final int abc_capital_on = 2131755032;
    public static final int abc_font_family_body_1_material = 2131755033;
    public static final int abc_font_family_body_2_material = 2131755034;
    public static final int abc_font_family_button_material = 2131755035;
    public static final int abc_font_family_caption_material = 2131755036;
    public static final int abc_font_family_display_1_material = 2131755037;
    public static final int abc_font_family_display_2_material = 2131755038;
    public static final int abc_font_family_display_3_material = 2131755039;
    public static final int abc_font_family_display_4_material = 2131755040;
    public static final int abc_font_family_headline_material = 2131755041;
    public static final int abc_font_family_menu_material = 2131755042;
    public static final int abc_font_family_subhead_material = 2131755043;
    public static final int abc_font_family_title_material = 2131755044;
    public static final int abc_menu_alt_shortcut_label = 2131755045;
    public static final int abc_menu_ctrl_shortcut_label = 2131755046;
    public static final int abc_menu_delete_shortcut_label = 2131755047;
    public static final int abc_menu_enter_shortcut_label = 2131755048;
    public static final int abc_menu_function_shortcut_label = 2131755049;
    public static final int abc_menu_meta_shortcut_label = 2131755050;
    public static final int abc_menu_shift_shortcut_label = 2131755051;
    public static final int abc_menu_space_shortcut_label = 2131755052;
    public static final int abc_menu_sym_shortcut_label = 2131755053;
    public static final int abc_prepend_shortcut_label = 2131755054;
    public static final int abc_search_hint = 2131755055;
    public static final int abc_searchview_description_clear = 2131755056;
    public static final int abc_searchview_description_query = 2131755057;
    public static final int abc_searchview_description_search = 2131755058;
    public static final int abc_searchview_description_submit = 2131755059;
    public static final int abc_searchview_description_voice = 2131755060;
    public static final int abc_shareactionprovider_share_with = 2131755061;
    public static final int abc_shareactionprovider_share_with_application = 2131755062;
    public static final int abc_toolbar_collapse_description = 2131755063;
    /**
     * The steady step of one ends after this field, since the next value is 2131755068. Deriving a
     * number by adding an offset to another field's value can land on 2131755065, 2131755066 or
     * 2131755067, which no field here holds. Reading each field by name avoids that.
     */
    public static final int action_settings = 2131755064;
    public static final int add_bookmarks_success = 2131755068;
    public static final int again = 2131755069;
    public static final int app_about_tip = 2131755072;
    public static final int app_name = 2131755073;
    public static final int app_update_url = 2131755074;
    public static final int ask_bind_device = 2131755077;
    public static final int ask_clear_local_content = 2131755078;
    public static final int ask_delete_n_item = 2131755079;
    public static final int bind = 2131755083;
    public static final int bind_device_fail = 2131755084;
    public static final int bind_device_success = 2131755085;
    public static final int binding = 2131755086;
    public static final int book_count = 2131755087;
    public static final int bookmark_lable = 2131755088;
    public static final int bookmarks_er_because_unkey = 2131755090;
    public static final int bookmarks_exist = 2131755091;
    /**
     * Larger jumps appear as well: bookmarks_exist is 2131755091 and cancel is 2131755103, a step
     * of twelve.
     */
    public static final int cancel = 2131755103;
    public static final int checking = 2131755118;
    public static final int clear_can_reloaded = 2131755119;
    public static final int clear_must_pause = 2131755120;
    public static final int clear_success = 2131755121;
    public static final int clear_working = 2131755122;
    public static final int close = 2131755123;
    public static final int cmp_name = 2131755124;
    public static final int confirm = 2131755126;
    public static final int connect = 2131755128;
    public static final int connect_file_server_error = 2131755129;
    public static final int connect_net_download = 2131755130;
    public static final int connect_server_failed = 2131755132;
    public static final int content_title_lable = 2131755134;
    public static final int deadline_time = 2131755139;
    public static final int delete = 2131755140;
    public static final int delete_bookmarks = 2131755141;
    public static final int delete_fail = 2131755142;
    public static final int delete_history = 2131755143;
    public static final int delete_localfile = 2131755144;
    public static final int delete_localfile_success = 2131755145;
    public static final int delete_share = 2131755146;
    public static final int delete_success = 2131755147;
    public static final int directory_bookmark_lable = 2131755159;
    public static final int directory_lable = 2131755160;
    public static final int disable_sd_card = 2131755161;
    public static final int download = 2131755167;
    public static final int download_1_task_to_handle = 2131755168;
    public static final int download_ask_ok = 2131755169;
    public static final int download_n_finished = 2131755172;
    public static final int download_n_task_to_handle = 2131755173;
    public static final int download_tips = 2131755174;
    public static final int downloaded_tip = 2131755178;
    public static final int downloading = 2131755179;
    public static final int downloading_please = 2131755180;
    public static final int downloaditem_all = 2131755182;
    public static final int downloaditem_cancel = 2131755188;
    public static final int downloaditem_exception = 2131755190;
    public static final int downloaditem_lose_efficacy = 2131755191;
    public static final int downloaditem_no = 2131755192;
    public static final int downloaditem_packaging = 2131755193;
    public static final int downloaditem_status_lable = 2131755198;
    public static final int downloaditem_yeah = 2131755200;
    public static final int edit_bookmarks = 2131755201;
    public static final int effective_longtime = 2131755202;
    public static final int empty = 2131755204;
    public static final int empty_bookmark = 2131755205;
    public static final int empty_scaning_again = 2131755206;
    public static final int equipment = 2131755208;
    public static final int fail_to_open_file = 2131755213;
    public static final int file_count = 2131755220;
    /**
     * first_bind_n_day at 2131755238 follows file_count at 2131755220, a step of eighteen, which
     * is the widest so far in the table.
     */
    public static final int first_bind_n_day = 2131755238;
    public static final int forever_time = 2131755241;
    public static final int getdata = 2131755245;
    public static final int getdata_failed = 2131755246;
    public static final int gone = 2131755248;
    public static final int have_not_outline = 2131755250;
    public static final int have_read_add_bookmark = 2131755252;
    public static final int hello_world = 2131755253;
    /**
     * i_know precedes identity_verify because underscore (95) is lower than d (100) at the second
     * character.
     */
    public static final int i_know = 2131755262;
    public static final int identity_verify = 2131755264;
    public static final int ijkplayer_dummy = 2131755265;
    public static final int jpush_message_tips = 2131755272;
    public static final int jpush_notify_new = 2131755273;
    public static final int jpush_notify_revoke = 2131755274;
    public static final int jpush_notify_update = 2131755275;
    public static final int link_exception_error = 2131755278;
    public static final int load_data_empty = 2131755279;
    public static final int load_fail = 2131755281;
    public static final int load_server_failed = 2131755283;
    public static final int load_succeed = 2131755284;
    public static final int loading = 2131755285;
    public static final int loading_waiting = 2131755286;
    public static final int loginout_ask_now = 2131755291;
    public static final int look = 2131755292;
    public static final int mine_content_s_offline = 2131755297;
    public static final int msg_camera_framework_bug = 2131755304;
    public static final int msg_file_not_find = 2131755305;
    public static final int multiple_speed = 2131755307;
    public static final int music_count = 2131755309;
    public static final int need_password = 2131755311;
    /**
     * net_subType_s sorts before network_check_available because underscore is below w at the
     * fourth character. The capital T later in the name plays no part, since the comparison stops
     * at the first differing character.
     */
    public static final int net_subType_s = 2131755312;
    public static final int network_check_available = 2131755313;
    public static final int network_not_available = 2131755314;
    /**
     * now_clear_item_percent at 2131755328 comes fourteen above network_not_available at
     * 2131755314.
     */
    public static final int now_clear_item_percent = 2131755328;
    public static final int now_delete_item = 2131755329;
    public static final int now_delete_n_item = 2131755330;
    public static final int open = 2131755333;
    public static final int open_pbb = 2131755334;
    public static final int over_time = 2131755337;
    public static final int page_n = 2131755338;
    public static final int page_total = 2131755339;
    public static final int parser = 2131755340;
    public static final int parserdata_failed = 2131755341;
    public static final int parsering_please = 2131755342;
    /**
     * play_list_cycle at 2131755369 is 27 above parsering_please at 2131755342, the largest step
     * anywhere in the table.
     */
    public static final int play_list_cycle = 2131755369;
    public static final int play_miss_authority = 2131755370;
    public static final int play_random = 2131755371;
    public static final int play_single_cycle = 2131755372;
    public static final int play_working = 2131755375;
    public static final int please_pause_n_download = 2131755382;
    public static final int please_waiting = 2131755386;
    public static final int please_waiting_n_download = 2131755387;
    public static final int please_waiting_n_update_download = 2131755388;
    public static final int please_waiting_now_checking = 2131755389;
    public static final int please_waiting_now_parser = 2131755391;
    public static final int privacy = 2131755393;
    public static final int pull_to_refresh = 2131755395;
    public static final int pull_to_refresh_from_bottom_pull_label = 2131755396;
    public static final int pull_to_refresh_from_bottom_refreshing_label = 2131755397;
    public static final int pull_to_refresh_from_bottom_release_label = 2131755398;
    public static final int pull_to_refresh_pull_label = 2131755399;
    public static final int pull_to_refresh_refreshing_label = 2131755400;
    public static final int pull_to_refresh_release_label = 2131755401;
    /**
     * pullup_to_load sorts after every pull_to_refresh name because at the fifth character their
     * underscore (95) is lower than u (117).
     */
    public static final int pullup_to_load = 2131755402;
    public static final int read_miss_private_key = 2131755407;
    public static final int receive_share_fail = 2131755410;
    public static final int receive_share_success = 2131755411;
    public static final int receiving = 2131755413;
    public static final int refresh_fail = 2131755418;
    public static final int refresh_loading_waiting = 2131755419;
    public static final int refresh_succeed = 2131755420;
    public static final int refreshing = 2131755421;
    public static final int release_to_load = 2131755426;
    public static final int release_to_refresh = 2131755427;
    public static final int scan_failed = 2131755431;
    public static final int scaning_again = 2131755432;
    public static final int search_menu_title = 2131755441;
    public static final int select_delete_item = 2131755451;
    public static final int send_code_failed = 2131755453;
    public static final int send_msg_code_failed = 2131755455;
    public static final int send_msg_code_success = 2131755456;
    public static final int shared_invalid_by_tkcode = 2131755468;
    public static final int shared_link_empty = 2131755469;
    public static final int shared_lose_efficacy = 2131755470;
    public static final int shared_lose_s_efficacy = 2131755471;
    public static final int shared_surplus_n_table = 2131755472;
    /**
     * sharepeople lands after the shared_ names because d (100) comes before p (112) at the sixth
     * character.
     */
    public static final int sharepeople = 2131755473;
    public static final int status_bar_notification_info_overflow = 2131755478;
    public static final int suizhi_command_btn_close = 2131755486;
    public static final int suizhi_commond_describe = 2131755487;
    public static final int the_last_page = 2131755497;
    public static final int timelimit = 2131755502;
    public static final int timeline_before_year = 2131755503;
    public static final int timeline_less_than_a_minute = 2131755504;
    public static final int timeline_minutes_ago = 2131755505;
    public static final int timeline_this_year = 2131755506;
    public static final int timeline_today_time = 2131755507;
    public static final int timeline_yestoday_time = 2131755508;
    public static final int title_lable = 2131755519;
    public static final int title_music = 2131755520;
    public static final int title_pdf = 2131755521;
    public static final int title_video = 2131755523;
    public static final int today = 2131755525;
    /**
     * unDownloaded comes before unit_n_stage even though its D is a capital. The comparison is by
     * character code, and D at 68 is lower than i at 105.
     */
    public static final int unDownloaded = 2131755528;
    public static final int unit_n_stage = 2131755529;
    public static final int unlimmit = 2131755531;
    public static final int update = 2131755534;
    public static final int user_account = 2131755536;
    public static final int user_back = 2131755537;
    public static final int user_check_update = 2131755538;
    public static final int user_clear_cache = 2131755539;
    public static final int user_loginout = 2131755540;
    public static final int user_me = 2131755541;
    public static final int version_lable = 2131755542;
    public static final int video_count = 2131755544;
    public static final int video_format = 2131755545;
    public static final int video_length = 2131755546;
    public static final int video_ower = 2131755547;
    public static final int visible = 2131755548;
    public static final int wait = 2131755550;
    /**
     * The values from here to xml_dialog_title run unbroken again, from 2131755559 to 2131755568.
     * The xml_ names follow the xlistview_ names because m comes after l.
     */
    public static final int xlistview_footer_hint_loadmore = 2131755559;
    public static final int xlistview_footer_hint_normal = 2131755560;
    public static final int xlistview_footer_hint_ready = 2131755561;
    public static final int xlistview_header_hint_loading = 2131755562;
    public static final int xlistview_header_hint_normal = 2131755563;
    public static final int xlistview_header_hint_ready = 2131755564;
    public static final int xlistview_header_last_time = 2131755565;
    public static final int xml_dialog_negative = 2131755566;
    public static final int xml_dialog_positive = 2131755567;
    public static final int xml_dialog_title = 2131755568;
    /**
     * The last value, 2131755570, is 15728077 below Integer.MAX_VALUE (2147483647), so every
     * number in the table fits a signed int.
     */
    public static final int yesterday = 2131755570;
}
