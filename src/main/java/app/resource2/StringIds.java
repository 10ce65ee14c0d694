/*
 * Holds string resource ids as public static final int constants, one per string name, with no
 * methods or instance state. Every value is distinct, and the values appear in strictly ascending
 * order from 2131755025 to 2131755570. That range lies above all drawable and view ids, so no
 * string id equals one of those. Since these are compile-time constants, javac copies them into
 * callers, and edits need a recompile of the code that uses them.
 */
package app.resource2;

/* String resource ids. */
public final class StringIds {
    /**
     * From this line through action_settings the values rise by one per line: 40 constants from
     * 2131755025 to 2131755064.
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
    public static final int action_settings = 2131755064;
    /**
     * app_name is 2131755073, nine above action_settings, so the consecutive run ends here.
     */
    public static final int app_name = 2131755073;
    public static final int deadline_time = 2131755139;
    public static final int forever_time = 2131755241;
    public static final int hello_world = 2131755253;
    public static final int over_time = 2131755337;
    public static final int search_menu_title = 2131755441;
    public static final int status_bar_notification_info_overflow = 2131755478;
    /**
     * The six timeline_ ids are consecutive, 2131755503 to 2131755508. today at 2131755525 comes
     * after a gap.
     */
    public static final int timeline_before_year = 2131755503;
    public static final int timeline_less_than_a_minute = 2131755504;
    public static final int timeline_minutes_ago = 2131755505;
    public static final int timeline_this_year = 2131755506;
    public static final int timeline_today_time = 2131755507;
    public static final int timeline_yestoday_time = 2131755508;
    public static final int today = 2131755525;
    /**
     * The three xml_dialog_ ids, 2131755566 to 2131755568, are consecutive. yesterday, at
     * 2131755570, is the largest value in this class.
     */
    public static final int xml_dialog_negative = 2131755566;
    public static final int xml_dialog_positive = 2131755567;
    public static final int xml_dialog_title = 2131755568;
    public static final int yesterday = 2131755570;
}
