/*
 * Wipes every saved position by clearing the "progress" preferences; apply writes the change in
 * the background.
 */
package cn.com.syvodor.suizhi.help;

import com.sz.mobilesdk.common.SZApplication;

/**
 * The saved reading/playing positions of content files.
 */
public class ProgressHelp {

    public static void clearProgress() {
        SZApplication.getContext().getSharedPreferences("progress", 0).edit().clear().apply();
    }
}
