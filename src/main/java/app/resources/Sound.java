/*
 * Declares the single int constant beep for other code to reference by name.
 */
package app.resources;

public final class Sound {
  public static final int beep = 2131689472;
}
