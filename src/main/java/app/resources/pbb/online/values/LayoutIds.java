/*
 * Re-exports three list-item layout ids (menu, files and pdf mark) from the app's R class under
 * the same names.
 */
package app.resources.pbb.online.values;

import cn.com.syvodor.drm.R;

public final class LayoutIds {
    public static final int pbbonline_item_menu_list = R.layout.pbbonline_item_menu_list;
    public static final int pbbonline_item_files_list = R.layout.pbbonline_item_files_list;
    public static final int pbbonline_item_pdf_mark = R.layout.pbbonline_item_pdf_mark;
}
