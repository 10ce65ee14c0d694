/*
 * IntentService handles intents one at a time on a worker thread, so the folder and database work
 * stays off the main thread. Codes other than 163 are ignored.
 */
package cn.com.syvodor.suizhi.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;


/**
 * Runs a background command for the signed-in account; 163 (after the device is registered) keeps
 * the account's content folders and database ready.
 */
public class BGOCommandService extends IntentService {

    public BGOCommandService() {
        super("BGOCommandService");
    }

    public static void startBGOService(Context context, int code) {
        // The code travels as the "code" extra; when it is missing, onHandleIntent reads 0 and
        // does nothing.
        context.startService(new Intent(context, BGOCommandService.class).putExtra("code", code));
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null && intent.getIntExtra("code", 0) == 163) {
            cn.com.syvodor.suizhi.util.SZPathUtil.createFilePath();
            // Constructing the helper also makes it the shared one that db() returns.
            new cn.com.syvodor.suizhi.help.DRMDBHelper(this).createDBTable();
        }
    }
}
