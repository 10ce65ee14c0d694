/*
 * Declaration order is the menu order; each row carries one View visibility per divider.
 */
package cn.com.syvodor.plain.record;

import android.view.View;

import cn.com.syvodor.drm.R;

/**
 * The three rows of the old main menu: text, icon and which of the three dividers shows.
 */
public enum MainMediaItemEnum {
    Made("我制作的文件", R.mipmap.ic_pbb_file_flag, View.VISIBLE, View.VISIBLE, View.GONE),
    Received("我接收的文件", R.mipmap.ic_file_flag, View.GONE, View.VISIBLE, View.GONE),
    WifiTransfer("电脑无线传输", R.mipmap.ic_pbb_facade_folder, View.GONE, View.GONE, View.VISIBLE);

    public final String name;
    public final int drawable;
    public final int dvd1, dvd2, dvd3;

    MainMediaItemEnum(String name, int drawable, int dvd1, int dvd2, int dvd3) {
        this.name = name;
        this.drawable = drawable;
        this.dvd1 = dvd1;
        this.dvd2 = dvd2;
        this.dvd3 = dvd3;
    }

    /**
     * Maps a row position to its constant; positions outside 0 to 2 throw
     * ArrayIndexOutOfBoundsException, and values() builds a fresh array on each call.
     */
    public static MainMediaItemEnum getItem(int position) {
        return values()[position];
    }
}
