/*
 * Declares the single int constant champagne for other code to reference by name.
 */
package app.resources;

public final class Champagne {
  public static final int champagne = 2131296256;
}
