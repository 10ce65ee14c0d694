/*
 * Immutable: the type is set once in the constructor and only read afterwards.
 */
package com.talralin.util.event;

/** Posted on the event bus when a media path list has changed; the type tells which list. */
public class PathsEvent {
    private final int type;

    public PathsEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
