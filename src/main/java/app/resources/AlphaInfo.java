/*
 * Declares the single int constant alp_info for other code to reference.
 */
package app.resources;

public final class AlphaInfo {
  public static final int alp_info = 2130837504;
}
