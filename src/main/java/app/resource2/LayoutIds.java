/*
 * Re-exports two dialog layout resource ids from the app's R class under the same names.
 */
package app.resource2;

import cn.com.syvodor.drm.R;

public final class LayoutIds {
    public static final int sz_dialog_common = R.layout.sz_dialog_common;
    public static final int sz_dialog_common_single = R.layout.sz_dialog_common_single;
}
