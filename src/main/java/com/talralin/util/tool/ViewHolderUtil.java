/*
 * Caches findViewById results for each row in a SparseArray stored as the row's tag, so later
 * binds skip the lookup.
 */
package com.talralin.util.tool;

import android.util.SparseArray;
import android.view.View;

/** Finds a child of a list row once and keeps it in the row's tag for the next binds. */
public class ViewHolderUtil {
    @SuppressWarnings("unchecked")
    public static <T extends View> T get(View row, int id) {
        // This requires the row's tag to be unused by anything else, because another tag type
        // would fail this cast.
        SparseArray<View> views = (SparseArray<View>) row.getTag();
        if (views == null) {
            views = new SparseArray<View>();
            row.setTag(views);
        }
        View child = views.get(id);
        if (child == null) {
            child = row.findViewById(id);
            // A missing id caches null and is looked up again on the next call.
            views.put(id, child);
        }
        return (T) child;
    }
}
