/*
 * Event carrying a fixed integer that tells receiving screens which UI step to perform.
 */
package cn.com.syvodor.bean.event;

/** Asks screens on the event bus to do a UI step; the type says which. */
public class ConductUIEvent {
    private final int type;

    public ConductUIEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
