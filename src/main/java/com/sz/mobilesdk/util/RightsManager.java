/*
 * One process-wide instance owns a single ArrayList that callers fill and read directly through
 * the returned reference. The list is not synchronized, so use it from one thread or lock around
 * it.
 */
package com.sz.mobilesdk.util;

import com.sz.mobilesdk.database.bean.ContentRight;

import java.util.ArrayList;
import java.util.List;

/** The reading rights held for the current product's files. */
public class RightsManager {

    private static final RightsManager instance = new RightsManager();
    private final List<ContentRight> contentRights = new ArrayList<>();

    public static RightsManager getInstance() {
        return instance;
    }

    public List<ContentRight> getContentRights() {
        return contentRights;
    }
}
