/*
 * Creating this object only calls DBHelper.getInstance, which sets up the database named for the
 * app key and the stored fields id. The returned helper is not kept.
 */
package com.sz.mobilesdk.util;

import android.content.Context;

import com.sz.mobilesdk.database.DBHelper;
import core.config.keys.AppKeyProvider;

public class SZDbUtil {
    public SZDbUtil(Context context) {
        // Database name: provider key + "_" + stored fields id
        DBHelper.getInstance(context,
                AppKeyProvider.getKey("") + "_" + (String) PreferenceReader.get("fields_id", ""));
    }
}
