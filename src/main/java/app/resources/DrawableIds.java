/*
 * Holds a fixed table of named int identifiers and nothing else. There are no methods and no
 * instance state, so other code reads the public static fields directly and passes the numbers on.
 * Most fields get their number in the declaration. The rest are blank finals that the static
 * initializer at the end fills in, and they are read at run time once the class has been
 * initialized. Names are declared in lexicographic order, and with the static assignments counted
 * at their declarations each value is larger than the one before it, so no two fields share a
 * number.
 */
package app.resources;

/**
 * Final, so the table cannot be extended by subclassing. No constructor is declared, so Java
 * supplies a default public one, but nothing here needs an instance because every field is static.
 */
public final class DrawableIds {

    /**
     * Every field written as name = number, like this one, is a constant variable. The compiler
     * copies the number into each class that reads it, and the field can serve as a switch case
     * label. A caller compiled against an old number keeps that old number until the caller itself
     * is recompiled.
     */
    public final static int abc_ab_share_pack_mtrl_alpha = 2131230726;

    /**
     * The first stretch has no holes. This value is 2131230727, one above the field before it, and
     * the run climbs by one per name up to abc_vector_test at 2131230809. That is 2131230809 -
     * 2131230726 + 1 = 84 numbers for the 84 names in the run.
     */
    public final static int abc_action_bar_item_background_material = 2131230727;

    public final static int abc_btn_borderless_material = 2131230728;

    public final static int abc_btn_check_material = 2131230729;

    /**
     * Names that differ only by a numeric suffix, such as _000 here and _015 below, are separate
     * entries with their own numbers, 2131230730 and 2131230731. The number is not a base value
     * plus an offset taken from the suffix.
     */
    public final static int abc_btn_check_to_on_mtrl_000 = 2131230730;

    public final static int abc_btn_check_to_on_mtrl_015 = 2131230731;

    public final static int abc_btn_colored_material = 2131230732;

    public final static int abc_btn_default_mtrl_shape = 2131230733;

    public final static int abc_btn_radio_material = 2131230734;

    public final static int abc_btn_radio_to_on_mtrl_000 = 2131230735;

    public final static int abc_btn_radio_to_on_mtrl_015 = 2131230736;

    public final static int abc_btn_switch_to_on_mtrl_00001 = 2131230737;

    public final static int abc_btn_switch_to_on_mtrl_00012 = 2131230738;

    public final static int abc_cab_background_internal_bg = 2131230739;

    public final static int abc_cab_background_top_material = 2131230740;

    public final static int abc_cab_background_top_mtrl_alpha = 2131230741;

    public final static int abc_control_background_material = 2131230742;

    public final static int abc_dialog_material_background = 2131230743;

    public final static int abc_edit_text_material = 2131230744;

    public final static int abc_ic_ab_back_material = 2131230745;

    public final static int abc_ic_arrow_drop_right_black_24dp = 2131230746;

    public final static int abc_ic_clear_material = 2131230747;

    public final static int abc_ic_commit_search_api_mtrl_alpha = 2131230748;

    public final static int abc_ic_go_search_api_material = 2131230749;

    public final static int abc_ic_menu_copy_mtrl_am_alpha = 2131230750;

    public final static int abc_ic_menu_cut_mtrl_alpha = 2131230751;

    public final static int abc_ic_menu_overflow_material = 2131230752;

    public final static int abc_ic_menu_paste_mtrl_am_alpha = 2131230753;

    public final static int abc_ic_menu_selectall_mtrl_alpha = 2131230754;

    public final static int abc_ic_menu_share_mtrl_alpha = 2131230755;

    public final static int abc_ic_search_api_material = 2131230756;

    public final static int abc_ic_star_black_16dp = 2131230757;

    public final static int abc_ic_star_black_36dp = 2131230758;

    public final static int abc_ic_star_black_48dp = 2131230759;

    public final static int abc_ic_star_half_black_16dp = 2131230760;

    public final static int abc_ic_star_half_black_36dp = 2131230761;

    public final static int abc_ic_star_half_black_48dp = 2131230762;

    public final static int abc_ic_voice_search_api_material = 2131230763;

    public final static int abc_item_background_holo_dark = 2131230764;

    public final static int abc_item_background_holo_light = 2131230765;

    public final static int abc_list_divider_material = 2131230766;

    public final static int abc_list_divider_mtrl_alpha = 2131230767;

    public final static int abc_list_focused_holo = 2131230768;

    public final static int abc_list_longpressed_holo = 2131230769;

    public final static int abc_list_pressed_holo_dark = 2131230770;

    public final static int abc_list_pressed_holo_light = 2131230771;

    public final static int abc_list_selector_background_transition_holo_dark = 2131230772;

    public final static int abc_list_selector_background_transition_holo_light = 2131230773;

    public final static int abc_list_selector_disabled_holo_dark = 2131230774;

    public final static int abc_list_selector_disabled_holo_light = 2131230775;

    public final static int abc_list_selector_holo_dark = 2131230776;

    public final static int abc_list_selector_holo_light = 2131230777;

    public final static int abc_menu_hardkey_panel_mtrl_mult = 2131230778;

    public final static int abc_popup_background_mtrl_mult = 2131230779;

    public final static int abc_ratingbar_indicator_material = 2131230780;

    public final static int abc_ratingbar_material = 2131230781;

    public final static int abc_ratingbar_small_material = 2131230782;

    public final static int abc_scrubber_control_off_mtrl_alpha = 2131230783;

    public final static int abc_scrubber_control_to_pressed_mtrl_000 = 2131230784;

    public final static int abc_scrubber_control_to_pressed_mtrl_005 = 2131230785;

    public final static int abc_scrubber_primary_mtrl_alpha = 2131230786;

    public final static int abc_scrubber_track_mtrl_alpha = 2131230787;

    public final static int abc_seekbar_thumb_material = 2131230788;

    public final static int abc_seekbar_tick_mark_material = 2131230789;

    public final static int abc_seekbar_track_material = 2131230790;

    public final static int abc_spinner_mtrl_am_alpha = 2131230791;

    public final static int abc_spinner_textfield_background_material = 2131230792;

    public final static int abc_switch_thumb_material = 2131230793;

    public final static int abc_switch_track_mtrl_alpha = 2131230794;

    public final static int abc_tab_indicator_material = 2131230795;

    public final static int abc_tab_indicator_mtrl_alpha = 2131230796;

    public final static int abc_text_cursor_material = 2131230797;

    public final static int abc_text_select_handle_left_mtrl_dark = 2131230798;

    public final static int abc_text_select_handle_left_mtrl_light = 2131230799;

    public final static int abc_text_select_handle_middle_mtrl_dark = 2131230800;

    public final static int abc_text_select_handle_middle_mtrl_light = 2131230801;

    public final static int abc_text_select_handle_right_mtrl_dark = 2131230802;

    public final static int abc_text_select_handle_right_mtrl_light = 2131230803;

    public final static int abc_textfield_activated_mtrl_alpha = 2131230804;

    public final static int abc_textfield_default_mtrl_alpha = 2131230805;

    public final static int abc_textfield_search_activated_mtrl_alpha = 2131230806;

    public final static int abc_textfield_search_default_mtrl_alpha = 2131230807;

    public final static int abc_textfield_search_material = 2131230808;

    /**
     * No field uses 2131230810, the number after this one. Holes like this recur through the
     * table, so code must not step from one identifier to the next by adding 1, or infer a range
     * from the first and last names.
     */
    public final static int abc_vector_test = 2131230809;

    /**
     * Inside this class, the simple name android resolves to this int field rather than to a
     * package, because Java prefers a variable when a name is ambiguous. A fully qualified type
     * name beginning with android, written inside this class, would therefore fail to compile.
     */
    public final static int android = 2131230811;

    /**
     * Declared without a value, this is a blank final, and the static initializer must assign it
     * exactly once. Deleting its assignment there, or adding a second one, is a compile error.
     * Since it is not a constant variable, other classes read it at run time and cannot use it as
     * a switch case label.
     */
    public final static int app_logo;

    /**
     * app_logo gets 2131230813 in the static block, which lies between android at 2131230811 and
     * this field at 2131230814. Reading the declarations alone hides that, so check the static
     * block before giving a new name near a blank final its number.
     */
    public final static int app_logo_web = 2131230814;

    public final static int arrow_right_gray = 2131230815;

    public final static int arrows_green = 2131230816;

    public final static int article = 2131230818;

    /**
     * back0, back00, back1 and back11 are four distinct entries valued 2131230821 through
     * 2131230824. They sort as strings, so back00 comes right after back0 and before back1.
     */
    public final static int back0 = 2131230821;

    public final static int back00 = 2131230822;

    public final static int back1 = 2131230823;

    public final static int back11 = 2131230824;

    /**
     * battery_0 through battery_3 and battery_charge are all blank finals. The static block gives
     * them the consecutive values 2131230826 to 2131230830, between back11 at 2131230824 and bg at
     * 2131230831.
     */
    public final static int battery_0;

    public final static int battery_1;

    public final static int battery_2;

    public final static int battery_3;

    public final static int battery_charge;

    public final static int bg = 2131230831;

    /**
     * The static block sets this field to 2131230832. The numbers here run bg at 2131230831, then
     * this field, then a gap up to bg_gray at 2131230838.
     */
    public final static int bg_600_450_transparent;

    public final static int bg_gray = 2131230838;

    public final static int bg_popwindow = 2131230844;

    public final static int bookmake_normal = 2131230854;

    public final static int bookmake_press = 2131230855;

    /**
     * busy receives 2131230867, inside the wide gap between bookmake_press at 2131230855 and
     * cbx_white0 at 2131230873. As a blank final it cannot be a case label, so code that switches
     * on an identifier must compare against it with an if statement.
     */
    public final static int busy;

    public final static int cbx_white0 = 2131230873;

    public final static int cbx_white1 = 2131230874;

    public final static int change_limit0 = 2131230875;

    public final static int change_limit1 = 2131230876;

    public final static int change_lists_view01 = 2131230877;

    public final static int change_lists_view02 = 2131230878;

    public final static int change_serise_view01 = 2131230879;

    public final static int change_serise_view02 = 2131230880;

    public final static int china86 = 2131230881;

    /**
     * circle_dark0 and circle_dark1 come before circle_dark_no_corner because the digit characters
     * sort ahead of the underscore. That is why they hold the lower numbers 2131230890 and
     * 2131230891.
     */
    public final static int circle_dark0 = 2131230890;

    public final static int circle_dark1 = 2131230891;

    public final static int circle_dark_no_corner = 2131230892;

    public final static int circle_dark_top_corner0 = 2131230893;

    public final static int circle_dark_top_corner1 = 2131230894;

    public final static int circle_gules = 2131230895;

    public final static int circle_light = 2131230896;

    public final static int circle_light_no_corner = 2131230897;

    public final static int circle_light_top_corner0 = 2131230898;

    /**
     * circle_red is set to 2131230899 in the static block. That is exactly the number left open
     * between circle_light_top_corner0 at 2131230898 and circle_white at 2131230900.
     */
    public final static int circle_red;

    public final static int circle_white = 2131230900;

    public final static int circle_whitebg = 2131230901;

    public final static int clear0 = 2131230902;

    public final static int clear1 = 2131230903;

    /**
     * conn_failed, conn_failed0 and conn_failed1 are three fields with the values 2131230905,
     * 2131230906 and 2131230907. They are all plain ints, so using the unsuffixed name where a
     * suffixed one was meant gives a different number with no compile-time warning.
     */
    public final static int conn_failed = 2131230905;

    public final static int conn_failed0 = 2131230906;

    public final static int conn_failed1 = 2131230907;

    public final static int countdown_gray = 2131230909;

    public final static int countdown_red;

    public final static int darkdenim3 = 2131230917;

    public final static int decrypt0 = 2131230922;

    public final static int decrypt1 = 2131230923;

    public final static int default_ptr_rotate;

    public final static int del_icon_normal = 2131230927;

    public final static int delete0 = 2131230928;

    public final static int delete1 = 2131230929;

    public final static int dim_round_background = 2131230936;

    public final static int divider = 2131230938;

    public final static int divider_main = 2131230940;

    public final static int download_button;

    public final static int download_mark = 2131230942;

    /**
     * eye and eyehover are blank finals set to 2131230951 and 2131230953. No field here takes
     * 2131230952, so these adjacent names are two apart rather than one.
     */
    public final static int eye;

    public final static int eyehover;

    public final static int flashlight0 = 2131230975;

    public final static int flashlight1 = 2131230976;

    public final static int folder = 2131230977;

    public final static int format_file;

    public final static int format_folder;

    public final static int format_pc = 2131230981;

    public final static int guide_main = 2131230994;

    public final static int holder_bg = 2131230998;

    public final static int ic_all_close = 2131231001;

    public final static int ic_arrow_to_right = 2131231002;

    /**
     * ic_back gets 2131231003 at run time, between ic_arrow_to_right at 2131231002 and
     * ic_back_activity at 2131231004. This keeps the ascending sequence intact even though the
     * value is assigned far below.
     */
    public final static int ic_back;

    public final static int ic_back_activity = 2131231004;

    public final static int ic_brightness;

    public final static int ic_circle_loading;

    public final static int ic_close = 2131231016;

    public final static int ic_close_new = 2131231017;

    public final static int ic_content_n = 2131231018;

    public final static int ic_content_s = 2131231019;

    public final static int ic_cover_page = 2131231021;

    public final static int ic_delete;

    public final static int ic_discover_menu_n = 2131231023;

    public final static int ic_discover_menu_s = 2131231024;

    public final static int ic_image_userinfo = 2131231057;

    public final static int ic_info = 2131231058;

    public final static int ic_lightbg_press = 2131231060;

    public final static int ic_music_play_circle;

    public final static int ic_pc = 2131231077;

    public final static int ic_personal_menu_n = 2131231078;

    public final static int ic_personal_menu_s = 2131231079;

    public final static int ic_progress_rotate = 2131231084;

    public final static int ic_quick;

    public final static int ic_recommend_search = 2131231087;

    public final static int ic_recommend_search2 = 2131231088;

    public final static int ic_sa_msg = 2131231089;

    public final static int ic_safe = 2131231090;

    public final static int ic_scanner_flash_n = 2131231091;

    public final static int ic_scanner_flash_p = 2131231092;

    /**
     * ic_seekbar_thumb, abc_seekbar_thumb_material, seekbar_thum, seekbar_thumb and thumb are five
     * fields with five different numbers: 2131231094, 2131230788, 2131231400, 2131231401 and
     * 2131231456. Similar names say nothing about the values, so copy the exact field name.
     */
    public final static int ic_seekbar_thumb = 2131231094;

    public final static int ic_so_msg = 2131231098;

    public final static int ic_sz_launcher = 2131231101;

    public final static int ic_to_share = 2131231103;

    public final static int ic_un_tip = 2131231114;

    public final static int ic_users = 2131231116;

    public final static int ic_validate_time_nor;

    public final static int ic_validate_time_select;

    public final static int ic_volume;

    public final static int ic_volume_x;

    public final static int icon_about = 2131231128;

    public final static int icon_about_grey = 2131231129;

    public final static int icon_add1 = 2131231131;

    public final static int icon_app_store = 2131231132;

    public final static int icon_arrow_grey = 2131231133;

    public final static int icon_check_new = 2131231135;

    public final static int icon_edits = 2131231136;

    public final static int icon_feedback = 2131231139;

    public final static int icon_file_view = 2131231140;

    public final static int icon_folder = 2131231141;

    public final static int icon_free_file = 2131231142;

    public final static int icon_hand_file = 2131231143;

    public final static int icon_idea = 2131231144;

    public final static int icon_my_clean = 2131231146;

    public final static int icon_my_sell = 2131231147;

    public final static int icon_my_share = 2131231148;

    public final static int icon_red_bit = 2131231152;

    public final static int icon_serise_folder = 2131231153;

    public final static int icon_shop = 2131231154;

    public final static int icon_sieris = 2131231155;

    public final static int icon_sweep = 2131231156;

    public final static int icon_sweep_white = 2131231157;

    public final static int icon_user = 2131231158;

    public final static int icon_user_login = 2131231159;

    public final static int icon_user_logo_login = 2131231160;

    public final static int icon_user_logo_logout = 2131231161;

    public final static int icon_user_unlogin = 2131231162;

    public final static int ie_arrow1_normal = 2131231165;

    public final static int ie_arrow_normal = 2131231166;

    public final static int ie_refresh_normal = 2131231167;

    public final static int imb_green0 = 2131231169;

    public final static int imb_green1 = 2131231170;

    public final static int imb_light_green0 = 2131231171;

    public final static int imb_light_green1 = 2131231172;

    public final static int imb_red0 = 2131231175;

    public final static int imb_red1 = 2131231176;

    public final static int imb_white0 = 2131231177;

    /**
     * Of all the imb_ fields, only imb_white1 is a blank final. It gets 2131231178, between
     * imb_white0 at 2131231177 and imb_yellow0 at 2131231179. It holds the expected neighbouring
     * number but, unlike imb_white0, is not a compile-time constant.
     */
    public final static int imb_white1;

    public final static int imb_yellow0 = 2131231179;

    public final static int imb_yellow1 = 2131231180;

    public final static int img_scanner_flash = 2131231181;

    public final static int imv_ad_default = 2131231182;

    public final static int imv_back = 2131231183;

    public final static int imv_bkg_music = 2131231184;

    public final static int indicator_arrow;

    public final static int indicator_bg_bottom;

    public final static int indicator_bg_top;

    public final static int indicator_down = 2131231195;

    public final static int indicator_up = 2131231196;

    public final static int internet = 2131231199;

    public final static int iphone = 2131231200;

    public final static int item_bg_selector = 2131231201;

    public final static int item_cell_bg = 2131231202;

    public final static int item_light_bg_selector = 2131231204;

    public final static int jpush_ic_richpush_actionbar_back = 2131231210;

    public final static int jpush_ic_richpush_actionbar_divider = 2131231211;

    public final static int jpush_richpush_btn_selector = 2131231212;

    public final static int jpush_richpush_progressbar = 2131231213;

    public final static int key_man = 2131231214;

    public final static int key_man_say = 2131231215;

    public final static int line_gray = 2131231221;

    /**
     * linearlayout01 and linearlayout01s take 2131231223 and 2131231224 from the static block.
     * Both sort after line_gray because the underscore sorts before the letter a.
     */
    public final static int linearlayout01;

    public final static int linearlayout01s;

    public final static int local_file = 2131231227;

    public final static int lose_refresh = 2131231232;

    public final static int maker_say = 2131231236;

    public final static int makesm0 = 2131231237;

    public final static int makesm1 = 2131231238;

    public final static int media_default;

    public final static int music_bg = 2131231252;

    public final static int music_bg_2 = 2131231253;

    public final static int music_bg_3 = 2131231254;

    /**
     * music_pause and music_play are blank finals, while music_pbbkg between them is a constant.
     * Their values 2131231256, 2131231257 and 2131231258 still follow name order, so mixing the
     * two kinds of declaration leaves the sequence ascending.
     */
    public final static int music_pause;

    public final static int music_pbbkg = 2131231257;

    public final static int music_play;

    public final static int music_progress = 2131231259;

    public final static int music_thumb = 2131231260;

    public final static int music_thumb_small = 2131231261;

    public final static int music_volume_no = 2131231262;

    public final static int music_volume_yes = 2131231263;

    public final static int music_volumebkg = 2131231264;

    public final static int next = 2131231266;

    public final static int no_net_anim = 2131231267;

    public final static int no_net_anim1 = 2131231268;

    public final static int no_read = 2131231269;

    public final static int notice_bg = 2131231273;

    public final static int notification_action_background = 2131231274;

    public final static int notification_bg = 2131231275;

    public final static int notification_bg_low = 2131231276;

    public final static int notification_bg_low_normal = 2131231277;

    public final static int notification_bg_low_pressed = 2131231278;

    public final static int notification_bg_normal = 2131231279;

    public final static int notification_bg_normal_pressed = 2131231280;

    public final static int notification_icon_background = 2131231281;

    public final static int notification_template_icon_bg = 2131231282;

    public final static int notification_template_icon_low_bg = 2131231283;

    public final static int notification_tile_bg = 2131231284;

    public final static int notify_panel_notification_icon_bg = 2131231285;

    public final static int oprete0 = 2131231286;

    public final static int oprete1 = 2131231287;

    public final static int other_file = 2131231288;

    public final static int pbb = 2131231291;

    public final static int pbb_about = 2131231292;

    public final static int pbb_about2 = 2131231293;

    public final static int pbbonline_circle_white = 2131231298;

    public final static int pbbonline_ic_bar_exit = 2131231299;

    public final static int pbbonline_music_list = 2131231300;

    public final static int pbbonline_music_next = 2131231301;

    /**
     * pbbonline_music_pause and _play get 2131231302 and 2131231303, and pbbonline_video_pause and
     * _play get 2131231311 and 2131231312. Each pair sits just below the constant _prev entry of
     * its group, at 2131231304 and 2131231313.
     */
    public final static int pbbonline_music_pause;

    public final static int pbbonline_music_play;

    public final static int pbbonline_music_prev = 2131231304;

    public final static int pbbonline_sequence = 2131231305;

    public final static int pbbonline_shunxu = 2131231306;

    public final static int pbbonline_single = 2131231307;

    public final static int pbbonline_video_info = 2131231308;

    public final static int pbbonline_video_list = 2131231309;

    public final static int pbbonline_video_next = 2131231310;

    public final static int pbbonline_video_pause;

    public final static int pbbonline_video_play;

    public final static int pbbonline_video_prev = 2131231313;

    public final static int pc = 2131231314;

    public final static int pdf = 2131231315;

    public final static int pdf_info_bg = 2131231316;

    public final static int pdf_jump0 = 2131231317;

    public final static int pdf_jump1 = 2131231318;

    public final static int pdf_outline0 = 2131231319;

    public final static int pdf_outline1 = 2131231320;

    public final static int pdf_search = 2131231322;

    public final static int pdf_search0 = 2131231323;

    public final static int pdf_search1 = 2131231324;

    public final static int point_background = 2131231327;

    public final static int point_bg_enable = 2131231328;

    public final static int point_bg_normal = 2131231329;

    public final static int point_index_background = 2131231330;

    /**
     * progressbar_white_draw, progressbtn_rect_bg, pull_down and pull_list_view_arrow are four
     * blank finals with the consecutive values 2131231334 to 2131231337. The constant
     * pyc_logo_xsmall follows at 2131231338.
     */
    public final static int progressbar_white_draw;

    public final static int progressbtn_rect_bg;

    public final static int pull_down;

    public final static int pull_list_view_arrow;

    public final static int pyc_logo_xsmall = 2131231338;

    public final static int pyc_pdf_print_btn = 2131231339;

    public final static int pyc_switch_h_screen = 2131231340;

    public final static int pyc_switch_v_screen = 2131231341;

    public final static int qrcode_scanner_line;

    public final static int reader_main_guide = 2131231350;

    public final static int recommended = 2131231351;

    public final static int refresh0 = 2131231371;

    public final static int refresh1 = 2131231372;

    public final static int register_bg_n = 2131231373;

    public final static int register_bg_p = 2131231374;

    public final static int register_bg_select = 2131231375;

    public final static int rotate_right0 = 2131231378;

    public final static int rotate_right1 = 2131231379;

    public final static int screen_gray = 2131231388;

    public final static int screen_small_black = 2131231390;

    public final static int screen_small_top = 2131231391;

    public final static int seekbar_backgroud = 2131231395;

    public final static int seekbar_progress = 2131231399;

    public final static int seekbar_thum = 2131231400;

    public final static int seekbar_thumb = 2131231401;

    public final static int setting0 = 2131231410;

    public final static int setting1 = 2131231411;

    /**
     * setting_about and setting_idea get 2131231412 and 2131231413. These are the two numbers
     * between setting1 at 2131231411 and setting_introduce at 2131231414.
     */
    public final static int setting_about;

    public final static int setting_idea;

    public final static int setting_introduce = 2131231414;

    public final static int setting_new0 = 2131231415;

    public final static int setting_new1 = 2131231416;

    public final static int setting_push = 2131231417;

    public final static int share_url = 2131231419;

    public final static int shouq;

    public final static int sm_child = 2131231421;

    public final static int sm_item_refresh0 = 2131231423;

    public final static int sm_item_refresh1 = 2131231424;

    public final static int sm_item_send0 = 2131231425;

    public final static int sm_item_send1 = 2131231426;

    public final static int sm_state1 = 2131231427;

    public final static int sm_state2 = 2131231428;

    public final static int sm_state3 = 2131231429;

    public final static int sm_state4 = 2131231430;

    public final static int square = 2131231434;

    public final static int switch_screen_btn_bg = 2131231439;

    public final static int sz_bg_white_radian = 2131231440;

    public final static int sz_bottom_corner_selector = 2131231441;

    public final static int sz_loading_dialog_bg = 2131231443;

    public final static int sz_toastshow_bg = 2131231445;

    public final static int sz_white_bg_selector = 2131231446;

    public final static int sz_white_corner_bg = 2131231447;

    public final static int thumb = 2131231456;

    public final static int tiled_background = 2131231458;

    public final static int tip1 = 2131231459;

    public final static int tip2 = 2131231460;

    public final static int title_line;

    public final static int toast = 2131231463;

    public final static int toast_bg = 2131231464;

    public final static int toast_busy = 2131231465;

    public final static int toast_fail = 2131231466;

    public final static int toast_success = 2131231467;

    public final static int tooltip_frame_dark = 2131231468;

    public final static int tooltip_frame_light = 2131231469;

    public final static int transmit0 = 2131231470;

    public final static int transmit1 = 2131231471;

    /**
     * transparent is set to 2131231472, between transmit1 at 2131231471 and txt_bg at 2131231473.
     * update just below is likewise a blank final, set to 2131231474.
     */
    public final static int transparent;

    public final static int txt_bg = 2131231473;

    public final static int update;

    public final static int user_icon = 2131231479;

    public final static int user_icon_login = 2131231480;

    public final static int verification = 2131231483;

    public final static int verification_bg = 2131231484;

    public final static int verification_press = 2131231485;

    public final static int vertical_line = 2131231486;

    public final static int video_back0 = 2131231488;

    public final static int video_back1 = 2131231489;

    public final static int video_decrypt0 = 2131231490;

    public final static int video_decrypt1 = 2131231491;

    public final static int video_delete0 = 2131231492;

    public final static int video_delete1 = 2131231493;

    public final static int video_fullscreen0 = 2131231494;

    public final static int video_fullscreen1 = 2131231495;

    public final static int video_info_bg = 2131231496;

    public final static int video_last0 = 2131231497;

    public final static int video_last1 = 2131231498;

    public final static int video_light = 2131231499;

    public final static int video_lock0 = 2131231500;

    public final static int video_lock1 = 2131231501;

    public final static int video_next0 = 2131231503;

    public final static int video_next1 = 2131231504;

    /**
     * video_pause (2131231505) and video_start (2131231509) are blank finals, while video_play at
     * 2131231506 is a constant. Of the three, only video_play can appear in a switch case label.
     */
    public final static int video_pause;

    public final static int video_play = 2131231506;

    public final static int video_smallscreen0 = 2131231507;

    public final static int video_smallscreen1 = 2131231508;

    public final static int video_start;

    public final static int video_transmit0 = 2131231510;

    public final static int video_transmit1 = 2131231511;

    public final static int video_unlock0 = 2131231512;

    public final static int video_unlock1 = 2131231513;

    public final static int video_volume = 2131231514;

    public final static int weixin;

    public final static int words_notice0 = 2131231528;

    public final static int words_notice1 = 2131231529;

    public final static int wp = 2131231530;

    public final static int xiaobao = 2131231531;

    public final static int xlistview_arrow = 2131231532;

    public final static int xlistview_bg = 2131231533;

    public final static int xlistview_check_bg = 2131231534;

    public final static int xlistview_click_bg = 2131231535;

    public final static int xml_back = 2131231536;

    public final static int xml_bookmark_icon = 2131231537;

    public final static int xml_btn_back = 2131231538;

    public final static int xml_btn_red = 2131231540;

    public final static int xml_btn_yellow = 2131231542;

    public final static int xml_cbx_white = 2131231546;

    public final static int xml_change_lists_view = 2131231547;

    public final static int xml_change_serise_view = 2131231548;

    public final static int xml_clear;

    public final static int xml_click_toast = 2131231555;

    public final static int xml_decrypt = 2131231560;

    public final static int xml_deep_stoken_btn = 2131231561;

    public final static int xml_delete = 2131231562;

    /**
     * The five xml_edt_ fields get 2131231565, then 2131231567 through 2131231570, from the static
     * block. No field here uses 2131231566, so this run has one hole after xml_edt_gray.
     */
    public final static int xml_edt_gray;

    public final static int xml_edt_normal;

    public final static int xml_edt_normal1;

    public final static int xml_edt_red;

    public final static int xml_edt_small;

    public final static int xml_export = 2131231572;

    public final static int xml_flashlight = 2131231575;

    public final static int xml_gray_dark = 2131231577;

    public final static int xml_imb_gray = 2131231580;

    public final static int xml_imb_green;

    public final static int xml_imb_light_green = 2131231582;

    public final static int xml_imb_orange = 2131231583;

    public final static int xml_imb_white = 2131231584;

    public final static int xml_item_gray = 2131231585;

    public final static int xml_makesm = 2131231592;

    public final static int xml_music_back = 2131231600;

    public final static int xml_music_back_new = 2131231601;

    public final static int xml_oprete = 2131231603;

    public final static int xml_pb_normal = 2131231604;

    public final static int xml_pb_small = 2131231605;

    public final static int xml_pdf_jump = 2131231606;

    public final static int xml_pdf_outline = 2131231607;

    public final static int xml_pdf_search = 2131231608;

    public final static int xml_progressbar = 2131231611;

    public final static int xml_progressbar_states = 2131231612;

    public final static int xml_refresh = 2131231618;

    public final static int xml_rotate_right = 2131231619;

    public final static int xml_selector_lb_rb_coners = 2131231623;

    public final static int xml_selector_lt_rt_coners = 2131231624;

    public final static int xml_setting_new = 2131231625;

    public final static int xml_setting_normal = 2131231626;

    public final static int xml_skb_music = 2131231627;

    public final static int xml_skb_vertical_normal = 2131231628;

    public final static int xml_skb_vertical_small = 2131231629;

    public final static int xml_sm_change_limit = 2131231630;

    public final static int xml_sm_item_group = 2131231631;

    public final static int xml_sm_item_refresh = 2131231632;

    public final static int xml_sm_item_send = 2131231633;

    public final static int xml_stoken_blue = 2131231634;

    public final static int xml_text_color = 2131231637;

    public final static int xml_theme_stoken_btn = 2131231638;

    public final static int xml_transparent_gray = 2131231639;

    public final static int xml_transparent_white = 2131231640;

    public final static int xml_unregister_btn = 2131231642;

    public final static int xml_verification = 2131231645;

    public final static int xml_video_back = 2131231646;

    public final static int xml_video_decrypt = 2131231647;

    public final static int xml_video_delete = 2131231648;

    /**
     * From xml_video_delete at 2131231648 to xml_video_unlock at 2131231656, constants and blank
     * finals are mixed. The nine names still hold nine consecutive numbers with no holes.
     */
    public final static int xml_video_fullscreen;

    public final static int xml_video_last = 2131231650;

    public final static int xml_video_lock;

    public final static int xml_video_next = 2131231652;

    public final static int xml_video_retreat;

    public final static int xml_video_smallscreen;

    public final static int xml_video_transmit = 2131231655;

    public final static int xml_video_unlock;

    public final static int xml_white_btn = 2131231658;

    public final static int xml_white_gray = 2131231659;

    public final static int xml_words_notices = 2131231661;

    /**
     * zero_bkg, at 2131231664, is the largest value set in a declaration. The largest value in the
     * class is zhank's 2131231665, which is still 16251982 below Integer.MAX_VALUE (2147483647),
     * so every number here is a positive int.
     */
    public final static int zero_bkg = 2131231664;

    public final static int zhank;

    static {
        // These assignments run in textual order during class initialization, and as final fields
        // the values never change afterwards. Reading a constant such as abc_vector_test from
        // another class does not trigger this block, because that number is already inlined.
        // Reading a blank final such as app_logo does trigger it. The 66 assignments follow the
        // same name order as the declarations, so each can be matched to its field.
        app_logo = 2131230813;

        battery_0 = 2131230826;

        battery_1 = 2131230827;

        battery_2 = 2131230828;

        battery_3 = 2131230829;

        battery_charge = 2131230830;

        bg_600_450_transparent = 2131230832;

        busy = 2131230867;

        circle_red = 2131230899;

        countdown_red = 2131230910;

        default_ptr_rotate = 2131230925;

        download_button = 2131230941;

        eye = 2131230951;

        eyehover = 2131230953;

        format_file = 2131230979;

        format_folder = 2131230980;

        // ic_back through ic_volume_x here follow the ic_ order of the declarations. Each value
        // lands in the hole its name occupies, for example ic_delete at 2131231022 between
        // ic_cover_page at 2131231021 and ic_discover_menu_n at 2131231023.
        ic_back = 2131231003;

        ic_brightness = 2131231005;

        ic_circle_loading = 2131231012;

        ic_delete = 2131231022;

        ic_music_play_circle = 2131231074;

        ic_quick = 2131231085;

        ic_validate_time_nor = 2131231117;

        ic_validate_time_select = 2131231118;

        ic_volume = 2131231119;

        ic_volume_x = 2131231120;

        imb_white1 = 2131231178;

        indicator_arrow = 2131231192;

        indicator_bg_bottom = 2131231193;

        indicator_bg_top = 2131231194;

        linearlayout01 = 2131231223;

        linearlayout01s = 2131231224;

        // media_default receives 2131231239, one above makesm1 at 2131231238 and well below
        // music_bg at 2131231252. That matches where its name falls among the declarations.
        media_default = 2131231239;

        music_pause = 2131231256;

        music_play = 2131231258;

        pbbonline_music_pause = 2131231302;

        pbbonline_music_play = 2131231303;

        pbbonline_video_pause = 2131231311;

        pbbonline_video_play = 2131231312;

        progressbar_white_draw = 2131231334;

        progressbtn_rect_bg = 2131231335;

        pull_down = 2131231336;

        pull_list_view_arrow = 2131231337;

        // No declared field lies between pyc_switch_v_screen at 2131231341 and reader_main_guide
        // at 2131231350. This value, 2131231345, is the only one inside that stretch.
        qrcode_scanner_line = 2131231345;

        setting_about = 2131231412;

        setting_idea = 2131231413;

        // shouq receives 2131231420, the only number between share_url at 2131231419 and sm_child
        // at 2131231421.
        shouq = 2131231420;

        title_line = 2131231461;

        transparent = 2131231472;

        update = 2131231474;

        video_pause = 2131231505;

        video_start = 2131231509;

        // weixin gets 2131231517, after video_volume at 2131231514 and before words_notice0 at
        // 2131231528.
        weixin = 2131231517;

        xml_clear = 2131231553;

        xml_edt_gray = 2131231565;

        xml_edt_normal = 2131231567;

        xml_edt_normal1 = 2131231568;

        xml_edt_red = 2131231569;

        xml_edt_small = 2131231570;

        // xml_imb_green, at 2131231581, fills the single number between the constants xml_imb_gray
        // at 2131231580 and xml_imb_light_green at 2131231582.
        xml_imb_green = 2131231581;

        xml_video_fullscreen = 2131231649;

        xml_video_lock = 2131231651;

        xml_video_retreat = 2131231653;

        xml_video_smallscreen = 2131231654;

        xml_video_unlock = 2131231656;

        // zhank's 2131231665 is the last assignment and the largest value in the table. A new name
        // that sorts after zhank would need a higher number to keep values ascending with name
        // order.
        zhank = 2131231665;
    }
}
