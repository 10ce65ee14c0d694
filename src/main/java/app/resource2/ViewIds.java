/*
 * Holds view ids as public static final int constants, with no methods or instance state. All
 * values are distinct and fall between 2131361800 and 2131363688. That range is above every
 * drawable id and below every string id, so an id from this class never matches one from the other
 * two. Each constant is copied into the code that uses it at compile time, so a renumbered entry
 * needs callers to be recompiled. The entries do not appear in numeric order at every point, so
 * code must never take declaration position as numeric rank.
 */
package app.resource2;

/* View resource ids. */
public final class ViewIds {
    /**
     * FILL and STROKE are upper case but are ordinary int ids like the rest. FILL, at 2131361800,
     * is the smallest value in the class.
     */
    public static final int FILL = 2131361800;
    public static final int STROKE = 2131361811;
    /**
     * The nineteen action_ and activity entries through activity_chooser_view_content are
     * consecutive, from 2131361853 to 2131361871.
     */
    public static final int action_bar = 2131361853;
    public static final int action_bar_activity_content = 2131361854;
    public static final int action_bar_container = 2131361855;
    public static final int action_bar_root = 2131361856;
    public static final int action_bar_spinner = 2131361857;
    public static final int action_bar_subtitle = 2131361858;
    public static final int action_bar_title = 2131361859;
    public static final int action_container = 2131361860;
    public static final int action_context_bar = 2131361861;
    public static final int action_divider = 2131361862;
    public static final int action_image = 2131361863;
    public static final int action_menu_divider = 2131361864;
    public static final int action_menu_presenter = 2131361865;
    public static final int action_mode_bar = 2131361866;
    public static final int action_mode_bar_stub = 2131361867;
    public static final int action_mode_close_button = 2131361868;
    public static final int action_text = 2131361869;
    public static final int actions = 2131361870;
    public static final int activity_chooser_view_content = 2131361871;
    public static final int add = 2131361875;
    public static final int afg_txt_name = 2131361876;
    /**
     * The seven afs_ ids are consecutive, 2131361898 to 2131361904. afg_txt_name, at 2131361876,
     * stands apart from them.
     */
    public static final int afs_imv_pic = 2131361898;
    public static final int afs_lsv_dirs = 2131361899;
    public static final int afs_lsv_guider = 2131361900;
    public static final int afs_lyt_datesize = 2131361901;
    public static final int afs_txt_date = 2131361902;
    public static final int afs_txt_name = 2131361903;
    public static final int afs_txt_size = 2131361904;
    public static final int alertTitle = 2131361940;
    /**
     * async is 2131362232, 292 above alertTitle. Values between the two match no constant here.
     */
    public static final int async = 2131362232;
    public static final int blocking = 2131362315;
    public static final int bottom = 2131362318;
    public static final int buttonPanel = 2131362362;
    public static final int checkbox = 2131362379;
    public static final int chronometer = 2131362380;
    public static final int content = 2131362402;
    public static final int contentPanel = 2131362403;
    public static final int custom = 2131362410;
    public static final int customPanel = 2131362411;
    public static final int dcn_imv_progress = 2131362417;
    public static final int decor_content_parent = 2131362426;
    public static final int default_activity_button = 2131362428;
    /**
     * The dialog_ ids run from 2131362441 to 2131362446 and again from 2131362449 to 2131362457.
     * 2131362447 and 2131362448 are absent.
     */
    public static final int dialog_btn_negative = 2131362441;
    public static final int dialog_btn_positive = 2131362442;
    public static final int dialog_common_btn_negative = 2131362443;
    public static final int dialog_common_btn_positive = 2131362444;
    public static final int dialog_common_content = 2131362445;
    public static final int dialog_common_title = 2131362446;
    public static final int dialog_et_name = 2131362449;
    public static final int dialog_et_pwd = 2131362450;
    public static final int dialog_ll_layout = 2131362451;
    public static final int dialog_pb_msg = 2131362452;
    public static final int dialog_pb_number = 2131362453;
    public static final int dialog_pb_percent = 2131362454;
    public static final int dialog_pb_progress = 2131362455;
    public static final int dialog_pb_title = 2131362456;
    public static final int dialog_tv_title = 2131362457;
    public static final int dp_txt_prompt = 2131362472;
    /**
     * dt_txt_1 at 2131362488 and the eleven dtb_ ids from 2131362489 to 2131362499 form one
     * unbroken run of twelve values.
     */
    public static final int dt_txt_1 = 2131362488;
    public static final int dtb_btn_negative = 2131362489;
    public static final int dtb_btn_normal = 2131362490;
    public static final int dtb_btn_positive = 2131362491;
    public static final int dtb_imv_divider = 2131362492;
    public static final int dtb_imv_divider0 = 2131362493;
    public static final int dtb_imv_divider1 = 2131362494;
    public static final int dtb_imv_divider2 = 2131362495;
    public static final int dtb_lyt_bottom = 2131362496;
    public static final int dtb_lyt_content = 2131362497;
    public static final int dtb_txt_prompt = 2131362498;
    public static final int dtb_txt_title = 2131362499;
    public static final int edit_query = 2131362512;
    public static final int end = 2131362528;
    public static final int expand_activities_button = 2131362554;
    public static final int expanded_menu = 2131362555;
    public static final int forever = 2131362621;
    public static final int group_divider = 2131362652;
    public static final int home = 2131362660;
    public static final int icon = 2131362690;
    public static final int icon_group = 2131362691;
    public static final int image = 2131362702;
    public static final int info = 2131362719;
    public static final int italic = 2131362740;
    public static final int left = 2131362854;
    public static final int line1 = 2131362855;
    public static final int line3 = 2131362856;
    /**
     * ll_file_scanner is 2131362887 yet is declared before listMode at 2131362859 and list_item at
     * 2131362861. This is where declaration order and numeric order part.
     */
    public static final int ll_file_scanner = 2131362887;
    public static final int listMode = 2131362859;
    public static final int list_item = 2131362861;
    public static final int message = 2131362972;
    public static final int multiply = 2131362984;
    public static final int none = 2131363009;
    public static final int normal = 2131363010;
    /**
     * The three notification ids are consecutive, from 2131363012 to 2131363014.
     */
    public static final int notification_background = 2131363012;
    public static final int notification_main_column = 2131363013;
    public static final int notification_main_column_container = 2131363014;
    public static final int parentPanel = 2131363033;
    public static final int progress_circular = 2131363080;
    public static final int progress_horizontal = 2131363081;
    public static final int qlkListView = 2131363102;
    public static final int radio = 2131363105;
    public static final int right = 2131363137;
    public static final int right_icon = 2131363138;
    public static final int right_side = 2131363139;
    public static final int screen = 2131363232;
    public static final int scrollIndicatorDown = 2131363234;
    public static final int scrollIndicatorUp = 2131363235;
    public static final int scrollView = 2131363236;
    /**
     * The search_ ids span 2131363243 to 2131363259 with several skipped values, so adjacent names
     * do not always have adjacent numbers.
     */
    public static final int search_badge = 2131363243;
    public static final int search_bar = 2131363244;
    public static final int search_button = 2131363247;
    public static final int search_close_btn = 2131363249;
    public static final int search_edit_frame = 2131363250;
    public static final int search_go_btn = 2131363253;
    public static final int search_mag_icon = 2131363255;
    public static final int search_plate = 2131363256;
    public static final int search_src_text = 2131363257;
    public static final int search_voice_btn = 2131363259;
    public static final int select_dialog_listview = 2131363260;
    public static final int shortcut = 2131363277;
    public static final int spacer = 2131363291;
    public static final int split_action_bar = 2131363293;
    public static final int src_atop = 2131363297;
    public static final int src_in = 2131363298;
    public static final int src_over = 2131363299;
    public static final int start = 2131363309;
    public static final int submenuarrow = 2131363324;
    public static final int submit_area = 2131363325;
    public static final int tabMode = 2131363341;
    /**
     * The three tag_ ids and text and text2 form a consecutive run, 2131363342 to 2131363346.
     */
    public static final int tag_transition_group = 2131363342;
    public static final int tag_unhandled_key_event_manager = 2131363343;
    public static final int tag_unhandled_key_listeners = 2131363344;
    public static final int text = 2131363345;
    public static final int text2 = 2131363346;
    public static final int textSpacerNoButtons = 2131363348;
    public static final int textSpacerNoTitle = 2131363349;
    public static final int time = 2131363357;
    public static final int title = 2131363370;
    public static final int titleDividerNoCustom = 2131363371;
    public static final int title_template = 2131363375;
    public static final int toast_icon = 2131363379;
    public static final int toast_message = 2131363380;
    public static final int top = 2131363382;
    public static final int topPanel = 2131363383;
    /**
     * tv_loading_content is 2131363481, 98 above topPanel.
     */
    public static final int tv_loading_content = 2131363481;
    public static final int uniform = 2131363620;
    public static final int up = 2131363622;
    /**
     * The four vpr_ ids are consecutive, from 2131363664 to 2131363667.
     */
    public static final int vpr_txt_date = 2131363664;
    public static final int vpr_txt_fix = 2131363665;
    public static final int vpr_txt_prompt = 2131363666;
    public static final int vpr_van_indicator = 2131363667;
    /**
     * At 2131363688 this is the largest view id. It is still below 2131755025, the smallest string
     * id.
     */
    public static final int wrap_content = 2131363688;
}
