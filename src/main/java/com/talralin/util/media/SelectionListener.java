/*
 * Callback that receives the selection count and two flags after each change.
 */
package com.talralin.util.media;

/** Told whenever the selection of a media list changes. */
public interface SelectionListener {
    void onSelectionChanged(boolean spaceInsufficient, int selectedCount, boolean allSelected);
}
