/*
 * Holds only resource ids: the PullListView styleable array and the indices of its two attributes,
 * taken from the app's R class for reading those attributes.
 */
package app.resources;

import cn.com.syvodor.drm.R;

/** The PullListView styleable. */
public final class PreferenceReader {
    public static final int[] PullListView = R.styleable.PullListView;
    public static final int PullListView_addPullHeaderByUser = R.styleable.PullListView_addPullHeaderByUser;
    public static final int PullListView_getMoreType = R.styleable.PullListView_getMoreType;
}
