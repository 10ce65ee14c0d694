/*
 * Keeps the last player state as one Gson JSON string under a single key in a private
 * SharedPreferences file, reached through one lazily created shared instance. savePlayer writes
 * the whole PycPlayerBean, and getSavedPlayer parses it back into a new object on every call. The
 * is* helpers let callers test for a missing player or a missing Pbb or Sz half before reading it.
 */
package app.player.launcher;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import cn.com.valderia.pycplayer.bean.PycPlayerBean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sz.mobilesdk.common.SZApplication;

import java.lang.reflect.Type;

public class PlayerSettings {
    /**
     * The preferences are resolved when the singleton is built, so SZApplication's context must be
     * available before the first getInstance call.
     */
    private final SharedPreferences preferences = SZApplication.getAppContext()
            .getSharedPreferences("PYCPLAYETSETTINGS", Context.MODE_PRIVATE);
    private static final String PYC_PLAYER_LIST_DATA = "PYCPLAYERDATA";
    private static final class SettingsHolder {
        private static final PlayerSettings INSTANCE = new PlayerSettings();
    }
    private PlayerSettings() { }

    public static PlayerSettings getInstance() {
        return PlayerSettings.SettingsHolder.INSTANCE;
    }

    public void clearSavedPlayer() {
        preferences.edit().remove(PYC_PLAYER_LIST_DATA).apply();
    }

    public PycPlayerBean getSavedPlayer() {
        String json = preferences.getString(PYC_PLAYER_LIST_DATA, "");
        Type playerType = new TypeToken<PycPlayerBean>() {}.getType();
        return new Gson().fromJson(json, playerType);
    }

    public boolean isPbbEmpty(PycPlayerBean savedPlayer) {
        return savedPlayer == null || savedPlayer.getPbbPlayerBean() == null;
    }
    public boolean isSzEmpty(PycPlayerBean savedPlayer) {
        return savedPlayer == null || savedPlayer.getSzPlayerBean() == null;
    }
    public boolean isSavedFile(String filePath) {
        if (TextUtils.isEmpty(filePath)
                || getSavedPlayer() == null) {
            return false;
        }
        // The path is compared with the saved bean's top-level getPbbFilePath, not with a field of
        // its Pbb bean. An empty or null path always gives false.
        return filePath.equals(getSavedPlayer().getPbbFilePath());
    }

    public void savePlayer(PycPlayerBean bean) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(PYC_PLAYER_LIST_DATA, new Gson().toJson(bean));
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a getSavedPlayer call right after already sees the new value.
        editor.apply();
    }
}
