package app.settings;

import android.content.Context;
import android.content.SharedPreferences;

import com.sz.mobilesdk.common.SZApplication;

/**
 * Settings reader implementation.
 */
public class SettingsReader {

    /** Get application settings. */
    private static SharedPreferences getPreferences() {
        return SZApplication.getInstance().getSharedPreferences("appSettings", Context.MODE_PRIVATE);
    }

    /**
     * To read settings.
     *
     * @param preferenceKey the preference key
     * @return the stored value, or an empty string if none
     */
    public static String readSetting(String preferenceKey) {
        return getPreferences().getString(preferenceKey, "");
    }
}
