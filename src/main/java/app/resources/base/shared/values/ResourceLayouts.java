/*
 * Re-exports the two permission-setting layout ids, one for an item and one for the page, from the
 * app's R class.
 */
package app.resources.base.shared.values;

import cn.com.syvodor.drm.R;

public final class ResourceLayouts {
    public static final int permission_setting_item = R.layout.permission_setting_item;
    public static final int permission_setting_layout = R.layout.permission_setting_layout;
}
