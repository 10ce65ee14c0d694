/*
 * Maps names to int constants, one distinct value per name, declared in ASCII order of name with
 * values strictly rising in that same order. Each field is static, final and set from a literal,
 * which makes it a constant expression: javac copies the number into every class that reads it,
 * and it may be used as a switch case label. The numbers have gaps, so a name's place in the list
 * does not give its value, and a value read back at run time maps to at most one name here.
 */
package app.resources;

/**
 * Being final, the class has no subclasses to add or shadow fields; every member is static and
 * read as Color2 followed by the name, and changing any number here reaches callers only once they
 * are recompiled.
 */
public final class Color2 {
  /**
   * Every name ending in _dark is directly followed by the same name ending in _light, one value
   * higher, as here with 2131099648 and 2131099649; that holds because d sorts before l.
   */
  public static final int abc_background_cache_hint_selector_material_dark = 2131099648;
  public static final int abc_background_cache_hint_selector_material_light = 2131099649;
  public static final int abc_btn_colored_borderless_text_material = 2131099650;
  public static final int abc_btn_colored_text_material = 2131099651;
  public static final int abc_color_highlight_material = 2131099652;
  public static final int abc_hint_foreground_material_dark = 2131099653;
  public static final int abc_hint_foreground_material_light = 2131099654;
  public static final int abc_input_method_navigation_guard = 2131099655;
  public static final int abc_primary_text_disable_only_material_dark = 2131099656;
  public static final int abc_primary_text_disable_only_material_light = 2131099657;
  public static final int abc_primary_text_material_dark = 2131099658;
  public static final int abc_primary_text_material_light = 2131099659;
  /**
   * abc_search_url_text and its three suffixed forms take the four consecutive values 2131099660
   * to 2131099663, the bare name first since it is a prefix of the others.
   */
  public static final int abc_search_url_text = 2131099660;
  public static final int abc_search_url_text_normal = 2131099661;
  public static final int abc_search_url_text_pressed = 2131099662;
  public static final int abc_search_url_text_selected = 2131099663;
  public static final int abc_secondary_text_material_dark = 2131099664;
  public static final int abc_secondary_text_material_light = 2131099665;
  public static final int abc_tint_btn_checkable = 2131099666;
  public static final int abc_tint_default = 2131099667;
  public static final int abc_tint_edittext = 2131099668;
  public static final int abc_tint_seek_thumb = 2131099669;
  public static final int abc_tint_spinner = 2131099670;
  public static final int abc_tint_switch_track = 2131099671;
  public static final int about_bg = 2131099672;
  public static final int accent_material_dark = 2131099673;
  public static final int accent_material_light = 2131099674;
  public static final int alert = 2131099675;
  /**
   * background_floating_material_dark and its _light partner precede background_material_dark and
   * its _light partner because f sorts before m, giving 2131099676 to 2131099679 in that order.
   */
  public static final int background_floating_material_dark = 2131099676;
  public static final int background_floating_material_light = 2131099677;
  public static final int background_material_dark = 2131099678;
  public static final int background_material_light = 2131099679;
  public static final int bg_color = 2131099680;
  /**
   * The value jumps by two from bg_color at 2131099680 to black at 2131099682; nothing in this
   * class holds 2131099681, so a reverse lookup of that number finds no name.
   */
  public static final int black = 2131099682;
  public static final int black_bb = 2131099683;
  public static final int blue = 2131099684;
  public static final int blue_bar_color = 2131099685;
  public static final int bright_foreground_disabled_material_dark = 2131099686;
  public static final int bright_foreground_disabled_material_light = 2131099687;
  public static final int bright_foreground_inverse_material_dark = 2131099688;
  public static final int bright_foreground_inverse_material_light = 2131099689;
  public static final int bright_foreground_material_dark = 2131099690;
  public static final int bright_foreground_material_light = 2131099691;
  /**
   * Three numbers, 2131099692 through 2131099694, are skipped between
   * bright_foreground_material_light and busy_indicator.
   */
  public static final int busy_indicator = 2131099695;
  public static final int button_blue = 2131099696;
  public static final int button_dim_blue = 2131099697;
  public static final int button_material_dark = 2131099698;
  public static final int button_material_light = 2131099699;
  public static final int button_normal = 2131099700;
  public static final int button_pressed = 2131099701;
  public static final int canvas = 2131099702;
  public static final int capture_text_cover_bg = 2131099703;
  /**
   * After capture_text_cover_bg at 2131099703 seven numbers go unnamed, so color_4c4c4c lands on
   * 2131099711.
   */
  public static final int color_4c4c4c = 2131099711;
  public static final int confirm = 2131099712;
  public static final int content_text_color = 2131099713;
  public static final int content_text_color_white = 2131099714;
  public static final int contents_text = 2131099715;
  /**
   * The second widest gap is here: contents_text holds 2131099715 and
   * dim_foreground_disabled_material_dark holds 2131099733, with seventeen unnamed numbers
   * between.
   */
  public static final int dim_foreground_disabled_material_dark = 2131099733;
  public static final int dim_foreground_disabled_material_light = 2131099734;
  public static final int dim_foreground_material_dark = 2131099735;
  public static final int dim_foreground_material_light = 2131099736;
  public static final int dim_gray = 2131099737;
  /**
   * dim_gray and dimgrey differ only in spelling yet hold distinct values, 2131099737 and
   * 2131099738, so a comparison of values treats them as different constants; the underscore sorts
   * before the letter g, which puts dim_gray first.
   */
  public static final int dimgrey = 2131099738;
  public static final int disabled = 2131099739;
  public static final int divide = 2131099740;
  public static final int encode_view = 2131099743;
  public static final int error_color_material_dark = 2131099744;
  public static final int error_color_material_light = 2131099745;
  public static final int foreground_material_dark = 2131099746;
  public static final int foreground_material_light = 2131099747;
  public static final int frame_bg = 2131099748;
  public static final int function_bg = 2131099750;
  public static final int gold = 2131099751;
  public static final int gray = 2131099752;
  public static final int gray_bg = 2131099754;
  public static final int gray_stroke = 2131099755;
  public static final int gray_transparent = 2131099756;
  public static final int gray_white = 2131099757;
  public static final int green = 2131099758;
  public static final int green_deep = 2131099759;
  public static final int green_light = 2131099760;
  public static final int highlighted_text_material_dark = 2131099764;
  public static final int highlighted_text_material_light = 2131099765;
  public static final int info = 2131099768;
  public static final int item_nick = 2131099769;
  public static final int item_no_press = 2131099770;
  public static final int item_press = 2131099771;
  public static final int item_time = 2131099772;
  public static final int item_title = 2131099773;
  public static final int jpushview_bg_color = 2131099774;
  public static final int light_blue = 2131099775;
  public static final int light_gray = 2131099776;
  public static final int light_gray_bg = 2131099777;
  public static final int light_grey = 2131099778;
  /**
   * light_grey at 2131099778 and lightblue at 2131099781 are three apart, with 2131099779 and
   * 2131099780 unnamed; lightblue and light_blue are two different constants.
   */
  public static final int lightblue = 2131099781;
  public static final int main_transparent = 2131099785;
  public static final int material_blue_grey_800 = 2131099786;
  public static final int material_blue_grey_900 = 2131099787;
  public static final int material_blue_grey_950 = 2131099788;
  public static final int material_deep_teal_200 = 2131099789;
  public static final int material_deep_teal_500 = 2131099790;
  public static final int material_grey_100 = 2131099791;
  public static final int material_grey_300 = 2131099792;
  /**
   * Names sort as text, not by their numeric suffix: material_grey_50 falls after
   * material_grey_300, so it holds 2131099793, between the 2131099792 of material_grey_300 and the
   * 2131099794 of material_grey_600.
   */
  public static final int material_grey_50 = 2131099793;
  public static final int material_grey_600 = 2131099794;
  public static final int material_grey_800 = 2131099795;
  public static final int material_grey_850 = 2131099796;
  public static final int material_grey_900 = 2131099797;
  public static final int menu_n = 2131099799;
  public static final int menu_s = 2131099800;
  /**
   * menu_s is 2131099800 and nav_back_color is 2131099827, leaving 26 unnamed numbers, the widest
   * gap in this class.
   */
  public static final int nav_back_color = 2131099827;
  public static final int notification_action_color_filter = 2131099828;
  public static final int notification_icon_bg_color = 2131099829;
  public static final int orange = 2131099830;
  public static final int orange_deep = 2131099831;
  /**
   * orange, orange_deep and oranges take 2131099830 to 2131099832 in that order, because the
   * underscore sorts before the letter s.
   */
  public static final int oranges = 2131099832;
  public static final int page_indicator = 2131099833;
  public static final int pink = 2131099834;
  public static final int possible_result_points = 2131099835;
  public static final int primary_dark_material_dark = 2131099836;
  public static final int primary_dark_material_light = 2131099837;
  public static final int primary_material_dark = 2131099838;
  public static final int primary_material_light = 2131099839;
  public static final int primary_text_default_material_dark = 2131099840;
  public static final int primary_text_default_material_light = 2131099841;
  public static final int primary_text_disabled_material_dark = 2131099842;
  public static final int primary_text_disabled_material_light = 2131099843;
  public static final int progress_color = 2131099844;
  public static final int red = 2131099845;
  public static final int red_edit = 2131099846;
  public static final int remote_connect_text = 2131099847;
  /**
   * remote_connect_text and remote_disconnect_text are adjacent at 2131099847 and 2131099848,
   * since c sorts before d.
   */
  public static final int remote_disconnect_text = 2131099848;
  public static final int result_minor_text = 2131099849;
  public static final int result_points = 2131099850;
  public static final int result_text = 2131099851;
  public static final int result_view = 2131099852;
  public static final int ripple_material_dark = 2131099853;
  public static final int ripple_material_light = 2131099854;
  public static final int round_color = 2131099855;
  public static final int search_item_bg = 2131099856;
  public static final int secondary_text_default_material_dark = 2131099858;
  public static final int secondary_text_default_material_light = 2131099859;
  public static final int secondary_text_disabled_material_dark = 2131099860;
  public static final int secondary_text_disabled_material_light = 2131099861;
  public static final int seek_bar_bg = 2131099862;
  public static final int seek_bar_progress = 2131099863;
  public static final int seek_bar_text = 2131099864;
  public static final int seek_progress = 2131099865;
  public static final int seek_thumb = 2131099866;
  /**
   * selector and its first two suffixed forms hold 2131099868 to 2131099870, then
   * selector_top_tabcolor skips three numbers to 2131099874.
   */
  public static final int selector = 2131099868;
  public static final int selector_direc_textcolor = 2131099869;
  public static final int selector_labledit_textcolor = 2131099870;
  public static final int selector_top_tabcolor = 2131099874;
  public static final int silver = 2131099876;
  public static final int status_text = 2131099879;
  public static final int switch_thumb_disabled_material_dark = 2131099880;
  public static final int switch_thumb_disabled_material_light = 2131099881;
  public static final int switch_thumb_material_dark = 2131099882;
  public static final int switch_thumb_material_light = 2131099883;
  public static final int switch_thumb_normal_material_dark = 2131099884;
  public static final int switch_thumb_normal_material_light = 2131099885;
  public static final int tab_top_text_1 = 2131099886;
  public static final int tab_top_text_2 = 2131099887;
  public static final int text_border_focused = 2131099888;
  public static final int text_border_normal = 2131099889;
  public static final int text_border_pressed = 2131099890;
  public static final int text_pbb = 2131099891;
  public static final int text_red = 2131099892;
  public static final int text_welcome = 2131099893;
  public static final int textcolor = 2131099894;
  public static final int textview_light_gray = 2131099895;
  public static final int title_top_color = 2131099896;
  public static final int toolbar = 2131099897;
  public static final int tooltip_background_dark = 2131099898;
  public static final int tooltip_background_light = 2131099899;
  /**
   * touming sits between two gaps: 2131099900 is unnamed before it, and 2131099902 and 2131099903
   * are unnamed after it, before transparent at 2131099904.
   */
  public static final int touming = 2131099901;
  public static final int transparent = 2131099904;
  public static final int video_bkg_lightdark = 2131099906;
  public static final int viewfinder_laser = 2131099907;
  public static final int viewfinder_mask = 2131099908;
  public static final int weakgreen = 2131099909;
  public static final int white = 2131099910;
  public static final int white_ea = 2131099911;
  /**
   * yellow, at 2131099913, is the largest value; 2131099912 after white_ea is unnamed, and the
   * class spreads 184 names over the 266 numbers from 2131099648 to here.
   */
  public static final int yellow = 2131099913;
}
