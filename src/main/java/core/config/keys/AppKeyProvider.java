/*
 * Builds a prefixed key by concatenation; for example, "x" gives "pbbx".
 */
package core.config.keys;

public class AppKeyProvider {

    /** The app's key prefix "pbb" followed by the name asked for. */
    public static String getKey(String name) {
        return "pbb" + name;
    }
}
