/*
 * Re-exports two layout resource ids from the app's R class as constants.
 */
package lib.app.common.res.ids;

import cn.com.syvodor.drm.R;

public final class LayoutIds {
    public static final int pc_item_list_direcory = R.layout.pc_item_list_direcory;
    public static final int pc_item_device_list = R.layout.pc_item_device_list;
}
