/*
 * Maps names to int constants, listed in ASCII order of name with values rising in that same
 * order. Each field is a constant expression, so javac copies its value into every class that
 * reads it, and a changed number reaches those classes only when they are recompiled.
 */
package app.resources;

public final class Anim {
  public static final int abc_fade_in = 2130771968;
  public static final int abc_fade_out = 2130771969;
  public static final int abc_grow_fade_in_from_bottom = 2130771970;
  public static final int abc_popup_enter = 2130771971;
  public static final int abc_popup_exit = 2130771972;
  public static final int abc_shrink_fade_out_from_bottom = 2130771973;
  public static final int abc_slide_in_bottom = 2130771974;
  public static final int abc_slide_in_top = 2130771975;
  public static final int abc_slide_out_bottom = 2130771976;
  public static final int abc_slide_out_top = 2130771977;
  public static final int abc_tooltip_enter = 2130771978;
  public static final int abc_tooltip_exit = 2130771979;
  public static final int acy_music_close = 2130771980;
  public static final int acy_music_open = 2130771981;
  public static final int add_pop_dismiss = 2130771982;
  public static final int add_pop_show = 2130771983;
  public static final int anim_slide_alpha = 2130771984;
  public static final int animalpha = 2130771985;
  public static final int d_close = 2130771986;
  public static final int d_open = 2130771987;
  public static final int dd_menu_in = 2130771988;
  public static final int dd_menu_out = 2130771989;
  /**
   * Four numbers, 2130771990 to 2130771993, go unnamed between dd_menu_out and fade_in_scale, so
   * the values are not one continuous range.
   */
  public static final int fade_in_scale = 2130771994;
  public static final int fade_out_scale = 2130771995;
  public static final int list_layout_animation = 2130771996;
  /**
   * reverse_anim follows another four-number gap after list_layout_animation at 2130771996; in
   * all, 36 names cover the 44 numbers from 2130771968 to 2130772011.
   */
  public static final int reverse_anim = 2130772001;
  public static final int rotate_nonstop = 2130772002;
  public static final int rotating = 2130772003;
  public static final int slide_in_from_bottom = 2130772004;
  public static final int slide_in_from_right = 2130772005;
  public static final int slide_in_from_top = 2130772006;
  public static final int slide_out_from_right = 2130772007;
  public static final int slide_out_to_bottom = 2130772008;
  public static final int slide_out_to_top = 2130772009;
  public static final int trans_x_in = 2130772010;
  public static final int trans_x_out = 2130772011;
}
