/*
 * Holds integer ids for drawable resources as public static final int constants, so other code
 * names a drawable instead of writing its number. The class has no methods or instance fields.
 * Each member is a constant variable, so javac copies its value into every class that uses it, and
 * a changed number only reaches callers that are recompiled. All values here are distinct and lie
 * between 2131230726 and 2131231659. That whole range sits below every id in the view and string
 * classes, so an id from this class never equals one from those, and each constant can serve as a
 * switch case label.
 */
package app.resource2;

/* Drawable resource ids. */
public final class DrawableIds {
    /**
     * From this line through abc_vector_test the values rise by exactly one per line: 84 constants
     * covering 2131230726 to 2131230809. For example, abc_btn_radio_material is 2131230734, which
     * is 8 above this first value, and it sits 8 lines down. Inserting a line or renumbering
     * inside this run breaks that one-to-one spacing.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230726;
    public static final int abc_action_bar_item_background_material = 2131230727;
    public static final int abc_btn_borderless_material = 2131230728;
    public static final int abc_btn_check_material = 2131230729;
    /**
     * The _000 and _015 suffixed pair here, and the radio pair below, take adjacent numbers just
     * like every other entry in the run.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230730;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230731;
    public static final int abc_btn_colored_material = 2131230732;
    public static final int abc_btn_default_mtrl_shape = 2131230733;
    public static final int abc_btn_radio_material = 2131230734;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230735;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230736;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230737;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230738;
    public static final int abc_cab_background_internal_bg = 2131230739;
    public static final int abc_cab_background_top_material = 2131230740;
    public static final int abc_cab_background_top_mtrl_alpha = 2131230741;
    public static final int abc_control_background_material = 2131230742;
    public static final int abc_dialog_material_background = 2131230743;
    public static final int abc_edit_text_material = 2131230744;
    public static final int abc_ic_ab_back_material = 2131230745;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230746;
    public static final int abc_ic_clear_material = 2131230747;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230748;
    public static final int abc_ic_go_search_api_material = 2131230749;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230750;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230751;
    public static final int abc_ic_menu_overflow_material = 2131230752;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230753;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230754;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131230755;
    public static final int abc_ic_search_api_material = 2131230756;
    public static final int abc_ic_star_black_16dp = 2131230757;
    public static final int abc_ic_star_black_36dp = 2131230758;
    public static final int abc_ic_star_black_48dp = 2131230759;
    public static final int abc_ic_star_half_black_16dp = 2131230760;
    public static final int abc_ic_star_half_black_36dp = 2131230761;
    public static final int abc_ic_star_half_black_48dp = 2131230762;
    public static final int abc_ic_voice_search_api_material = 2131230763;
    public static final int abc_item_background_holo_dark = 2131230764;
    public static final int abc_item_background_holo_light = 2131230765;
    public static final int abc_list_divider_material = 2131230766;
    public static final int abc_list_divider_mtrl_alpha = 2131230767;
    public static final int abc_list_focused_holo = 2131230768;
    public static final int abc_list_longpressed_holo = 2131230769;
    public static final int abc_list_pressed_holo_dark = 2131230770;
    public static final int abc_list_pressed_holo_light = 2131230771;
    /**
     * Each dark and light pair in this block differs by exactly one. Here 2131230772 is the dark
     * value and 2131230773 the light one, and the same holds for the disabled and plain selector
     * pairs that follow.
     */
    public static final int abc_list_selector_background_transition_holo_dark = 2131230772;
    public static final int abc_list_selector_background_transition_holo_light = 2131230773;
    public static final int abc_list_selector_disabled_holo_dark = 2131230774;
    public static final int abc_list_selector_disabled_holo_light = 2131230775;
    public static final int abc_list_selector_holo_dark = 2131230776;
    public static final int abc_list_selector_holo_light = 2131230777;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230778;
    public static final int abc_popup_background_mtrl_mult = 2131230779;
    public static final int abc_ratingbar_indicator_material = 2131230780;
    public static final int abc_ratingbar_material = 2131230781;
    public static final int abc_ratingbar_small_material = 2131230782;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230783;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230784;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230785;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131230786;
    public static final int abc_scrubber_track_mtrl_alpha = 2131230787;
    public static final int abc_seekbar_thumb_material = 2131230788;
    public static final int abc_seekbar_tick_mark_material = 2131230789;
    public static final int abc_seekbar_track_material = 2131230790;
    public static final int abc_spinner_mtrl_am_alpha = 2131230791;
    public static final int abc_spinner_textfield_background_material = 2131230792;
    public static final int abc_switch_thumb_material = 2131230793;
    public static final int abc_switch_track_mtrl_alpha = 2131230794;
    public static final int abc_tab_indicator_material = 2131230795;
    public static final int abc_tab_indicator_mtrl_alpha = 2131230796;
    public static final int abc_text_cursor_material = 2131230797;
    /**
     * The text select handle entries form three dark and light pairs, from 2131230798 to
     * 2131230803, with dark always one below light.
     */
    public static final int abc_text_select_handle_left_mtrl_dark = 2131230798;
    public static final int abc_text_select_handle_left_mtrl_light = 2131230799;
    public static final int abc_text_select_handle_middle_mtrl_dark = 2131230800;
    public static final int abc_text_select_handle_middle_mtrl_light = 2131230801;
    public static final int abc_text_select_handle_right_mtrl_dark = 2131230802;
    public static final int abc_text_select_handle_right_mtrl_light = 2131230803;
    public static final int abc_textfield_activated_mtrl_alpha = 2131230804;
    public static final int abc_textfield_default_mtrl_alpha = 2131230805;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230806;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131230807;
    public static final int abc_textfield_search_material = 2131230808;
    /**
     * This is the last value of the consecutive run. The next constant is 2131230815, so offset
     * arithmetic from the first line stops working here.
     */
    public static final int abc_vector_test = 2131230809;
    public static final int arrow_right_gray = 2131230815;
    /**
     * back00 is 2131230822 and back11 is 2131230824. They differ by two, so 2131230823 matches no
     * constant in this class.
     */
    public static final int back00 = 2131230822;
    public static final int back11 = 2131230824;
    /**
     * The circle group spans 2131230890 to 2131230900 but skips 2131230895 and 2131230899. A
     * lookup by value inside this span can therefore find nothing.
     */
    public static final int circle_dark0 = 2131230890;
    public static final int circle_dark1 = 2131230891;
    public static final int circle_dark_no_corner = 2131230892;
    public static final int circle_dark_top_corner0 = 2131230893;
    public static final int circle_dark_top_corner1 = 2131230894;
    public static final int circle_light = 2131230896;
    public static final int circle_light_no_corner = 2131230897;
    public static final int circle_light_top_corner0 = 2131230898;
    public static final int circle_white = 2131230900;
    /**
     * folder is 2131230977 but is declared before divider, which is 2131230938. Declaration order
     * is not numeric order, so any code that searches these values by range or by binary search
     * must sort them by value first.
     */
    public static final int folder = 2131230977;
    public static final int divider = 2131230938;
    /**
     * other_file is 2131231288, internet is 2131231199 and lose_refresh is 2131231232. other_file
     * is also larger than the notification values declared after it, so the file is out of numeric
     * order here as well.
     */
    public static final int other_file = 2131231288;
    public static final int internet = 2131231199;
    public static final int lose_refresh = 2131231232;
    /**
     * The notification group is a consecutive run of twelve values, from 2131231274 through
     * notify_panel_notification_icon_bg at 2131231285.
     */
    public static final int notification_action_background = 2131231274;
    public static final int notification_bg = 2131231275;
    public static final int notification_bg_low = 2131231276;
    public static final int notification_bg_low_normal = 2131231277;
    public static final int notification_bg_low_pressed = 2131231278;
    public static final int notification_bg_normal = 2131231279;
    public static final int notification_bg_normal_pressed = 2131231280;
    public static final int notification_icon_background = 2131231281;
    public static final int notification_template_icon_bg = 2131231282;
    public static final int notification_template_icon_low_bg = 2131231283;
    public static final int notification_tile_bg = 2131231284;
    public static final int notify_panel_notification_icon_bg = 2131231285;
    /**
     * From pdf to the end of the class the values rise again, with gaps, ending at 2131231659.
     */
    public static final int pdf = 2131231315;
    public static final int pull_down = 2131231336;
    public static final int share_url = 2131231419;
    public static final int square = 2131231434;
    public static final int sz_bottom_corner_selector = 2131231441;
    public static final int sz_loading_dialog_bg = 2131231443;
    public static final int sz_toastshow_bg = 2131231445;
    public static final int sz_white_bg_selector = 2131231446;
    public static final int sz_white_corner_bg = 2131231447;
    /**
     * toast is 2131231463, and the next entry, toast_busy, is 2131231465. No constant in this
     * class holds 2131231464.
     */
    public static final int toast = 2131231463;
    public static final int toast_busy = 2131231465;
    public static final int toast_fail = 2131231466;
    public static final int toast_success = 2131231467;
    public static final int tooltip_frame_dark = 2131231468;
    public static final int tooltip_frame_light = 2131231469;
    /**
     * The xml_ entries are spaced irregularly. Only the progressbar pair, 2131231611 and
     * 2131231612, and the transparent pair, 2131231639 and 2131231640, are adjacent.
     */
    public static final int xml_btn_back = 2131231538;
    public static final int xml_click_toast = 2131231555;
    public static final int xml_gray_dark = 2131231577;
    public static final int xml_imb_gray = 2131231580;
    public static final int xml_imb_orange = 2131231583;
    public static final int xml_progressbar = 2131231611;
    public static final int xml_progressbar_states = 2131231612;
    public static final int xml_transparent_gray = 2131231639;
    public static final int xml_transparent_white = 2131231640;
    /**
     * At 2131231659 this is the largest drawable id. It is still below 2131361800, the smallest
     * view id, which keeps the two ranges apart.
     */
    public static final int xml_white_gray = 2131231659;
}
