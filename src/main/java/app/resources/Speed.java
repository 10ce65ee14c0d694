/*
 * Declares the single int constant multiple_speed for other code to reference by name.
 */
package app.resources;

public final class Speed {
  public static final int multiple_speed = 2130903041;
}
