/*
 * Re-exports one dialog style resource id from the app's R class.
 */
package app.resource2;

import cn.com.syvodor.drm.R;

public final class StyleIds {
    public static final int SZ_LoadBgDialog = R.style.SZ_LoadBgDialog;
}
