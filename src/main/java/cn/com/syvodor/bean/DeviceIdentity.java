/*
 * Prefers a non-empty ANDROID_ID. Otherwise it makes a random UUID once, saves it under
 * "device_id" in the SDK preference store, and returns that saved id on later calls.
 */
package cn.com.syvodor.bean;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import com.sz.mobilesdk.util.PreferenceReader;

import java.util.UUID;

/**
 * A stable id of this device: ANDROID_ID, or a random id kept in the SDK store.
 */
public class DeviceIdentity {

    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (!TextUtils.isEmpty(id)) {
            return id;
        }
        id = (String) PreferenceReader.get("device_id", "");
        if (id.isEmpty()) {
            id = UUID.randomUUID().toString();
            PreferenceReader.put("device_id", id);
        }
        return id;
    }
}
