package com.sz.mobilesdk.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.Collection;
import java.util.HashSet;
import java.util.Collections;

/**
 * Download progress broadcasts of the legacy service ("myProId", "finished"): keeps the products
 * still downloading.
 */
public class DownloadReceiver extends BroadcastReceiver {

    public static final Collection<String> downloadingProIds = Collections.synchronizedSet(new HashSet<String>());

    @Override
    public void onReceive(Context context, Intent intent) {
        String proId = intent.getStringExtra("myProId");
        if (proId == null) return;
        if (intent.getBooleanExtra("finished", false)) downloadingProIds.remove(proId);
        else downloadingProIds.add(proId);
    }
}
