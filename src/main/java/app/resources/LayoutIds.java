/*
 * Re-exports the layout ids for a pull list's header, its footer and a list item from the app's R
 * class.
 */
package app.resources;

import cn.com.syvodor.drm.R;

public final class LayoutIds {
    public static final int pull_list_view_head = R.layout.pull_list_view_head;
    public static final int pull_list_view_foot = R.layout.pull_list_view_foot;
    public static final int item_speed_list = R.layout.item_speed_list;
}
