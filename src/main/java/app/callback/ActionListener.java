/*
 * Declares one callback with no arguments and no result: execute.
 */
package app.callback;

public interface ActionListener {

    void execute();
}
