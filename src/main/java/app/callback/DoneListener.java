/*
 * Declares one callback with no arguments and no result: finish2.
 */
package app.callback;

public interface DoneListener {
    void finish2();
}
