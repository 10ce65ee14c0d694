/*
 * Opens a protected file given by path and decides which screen should show it. onCreate checks
 * that the path is an sm file, records the path, and runs OpenSmTask. The task inspects the file,
 * asks SmConnect whether it may be opened, and builds nextIntent or sets errorMessage. Unless the
 * launch asked for auto_read, the task also fetches an ad image link, and the main-thread handler
 * shows it. Message 0 loads the image and queues message 1, which sets fileReady and calls
 * openNextScreen; the task makes the same call when it ends. Whichever call finds both fileReady
 * and a named screen starts that screen and finishes this one.
 */
package cn.com.valderia.oldreader.sm;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.Toast;

import app.event.EventMessage;
import app.media.ImageLinkFetcher;
import app.player.launcher.PlayerNavigator;

import cn.com.syvodor.base.PbbBaseActivity;
import cn.com.syvodor.bean.SmInfo;
import cn.com.syvodor.conn.SmConnect;
import cn.com.syvodor.conn.SmResult;
import cn.com.syvodor.drm.R;
import cn.com.syvodor.global.GlobalData;
import cn.com.syvodor.media.PycImage;
import cn.com.syvodor.media.PycMusic;
import cn.com.syvodor.media.PycPdf;
import cn.com.syvodor.media.PycSm;
import cn.com.syvodor.media.PycVideo;
import cn.com.syvodor.reader.image.ImageReaderActivity;
import cn.com.syvodor.xcoder.XCoder;
import cn.com.syvodor.xcoder.InspectResult;

import com.artifex.mupdfdemo.MuPDFActivity;
import com.bumptech.glide.Glide;
import app.util.ToastUtil;
import com.talralin.util.tool.Util;
import com.talralin.util.tool.Util.PathUtil;
import com.sz.mobilesdk.util.PreferenceReader;
import lib.log.core.Logger;

import org.greenrobot.eventbus.EventBus;

@Deprecated
public class ReaderNewSmActivity extends PbbBaseActivity {

    /**
     * Written on the task's background thread and read on the main thread in openNextScreen; null
     * means there is no screen to start.
     */
    private Intent nextIntent;

    /**
     * Shown by openNextScreen only when nextIntent is null; otherwise the next screen starts and
     * this text is ignored.
     */
    private String errorMessage;
    /**
     * Taken from the launching intent's "auto_read" extra. When true, the ad step is skipped, and
     * an AutoActive result leads to ApplySuccessActivity instead of a relaunch of this screen.
     */
    private boolean autoRead = false;

    private OpenSmTask openTask;

    /**
     * Gate for openNextScreen. It is set by handler message 1 after the ad, directly when autoRead
     * is true, or when the file fails inspection.
     */
    private boolean fileReady = false;
    /**
     * prepareDisplayAd appends the file's fid to this base to form the ad request.
     */
    private String adUrl = "http://www.ads.example/Handler/deployadvertshow.ashx?fid=";

    /**
     * Only a task that is RUNNING is cancelled and dropped; a pending or finished task stays in
     * openTask.
     */
    private void cancelOpenTask() {
        if (openTask == null)
            return;
        if (openTask.getStatus() == AsyncTask.Status.RUNNING) {
            openTask.cancel(true);
            openTask = null;
        }
    }

    /*展示广告页面*/
    private void prepareDisplayAd(SmInfo smInfo) {
        // Called from doInBackground, so the link fetch runs off the main thread and only the view
        // work is handed to the handler.
        adUrl = adUrl +  smInfo.getFid();
        //在此读取Http广告图片
        String imgLink = new ImageLinkFetcher().fetchImageLink(adUrl);
        Log.d("prepareDisplayAD","imgLink is " + imgLink);

        // Message 0 carries the fetched link, which may be null, to the main thread.
        Message msg = Message.obtain();
        msg.what = 0;
        msg.obj = imgLink;
        handler.sendMessage(msg);
    }

    /**
     * Bound to the main looper, so findViewById and Glide run on the UI thread even though the
     * messages come from the task's thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    ImageView adShow = (ImageView) findViewById(R.id.iv_ad_show);
                    // String.valueOf turns a null link into the text "null" rather than throwing.
                    String imgLink = String.valueOf(msg.obj);
                    Log.d("prepareDisplayAD","handler imgLink is " + adShow);
                    Glide.with(ReaderNewSmActivity.this)
                            .load(imgLink)
                            .into(adShow);
                    // Glide loads asynchronously, so message 1 can mark the file ready before the
                    // image has appeared.
                    sendEmptyMessage(1);
                    break;
                case 1:
                    // fileReady is set here on the main thread, so this path and the task's own
                    // openNextScreen call can reach the same checks.
                    fileReady = true;
                    openNextScreen();
                    break;
            }
        }
    };

    /**
     * A Toast needs a Looper on its thread, so this worker prepares one and then loops, which
     * keeps the thread alive after the toast shows.
     */
    private void showToast(String message) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Looper.prepare();
                Toast toast = Toast.makeText(ReaderNewSmActivity.this, message, Toast.LENGTH_LONG);
                toast.show();
                Looper.loop();
            }
        }).start();
    }

    /**
     * A requestCode of -1 starts the reader plainly, and any other value starts it for a result.
     * After a failure the method enables the component and retries by class, then retries by
     * action; these retries carry only the path extra.
     */
    public static void startReaderActivity(Activity activity, String path, String txtMaker, int requestCode) {
        Logger.debug("ReaderNewSmActivity", "filePath is " + path);

        try {
            Intent intent = new Intent();
            intent.setClass(activity, ReaderNewSmActivity.class);
            intent.putExtra("path", path);
            intent.putExtra("txtMaker", txtMaker);
            if (requestCode == -1) {
                activity.startActivity(intent);
            } else {
                activity.startActivityForResult(intent, requestCode);
            }
        } catch (Exception e) {
            e.printStackTrace();

            // Marks this activity component as enabled without killing the app before the second
            // attempt.
            ComponentName component = new ComponentName(activity, ReaderNewSmActivity.class);
            activity.getPackageManager().setComponentEnabledSetting(component, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
            try {
                Intent intent = new Intent();
                intent.setClass(activity, ReaderNewSmActivity.class);
                intent.putExtra("path", path);
                if (requestCode == -1) {
                    activity.startActivity(intent);
                } else {
                    activity.startActivityForResult(intent, requestCode);
                }

            } catch (Exception e2) {
                e.printStackTrace();
                try {
                    Intent intent = new Intent();
                    intent.putExtra("path", path);
                    // The third attempt resolves the screen by action instead of by explicit
                    // class.
                    intent.setAction("cn.com.syvodor.reader.sm.new");
                    if (requestCode == -1) {
                        activity.startActivity(intent);
                    } else {
                        activity.startActivityForResult(intent, requestCode);
                    }
                } catch (Exception ex) {
                    // Only the third failure reaches the user, as a short "open failed" toast.
                    Logger.error("打开文件失败 e " + e.toString());
                    e.printStackTrace();
                    ToastUtil.showShort(activity, "打开文件失败！");
                }
            }
        }

    }

    /**
     * Runs on the main thread, from the handler and after the background task; it acts once, when
     * fileReady is true and the screen is not finishing yet.
     */
    public void openNextScreen() {
        if (fileReady && !isFinishing()) {

            // finish() does not return here, but nextIntent is null, so the block below does
            // nothing more.
            if (!TextUtils.isEmpty(errorMessage) && nextIntent == null) {
                ToastUtil.showShort(this, errorMessage);
                finish();
            }

            // The task builds nextIntent in place on its thread; until it names its screen it is not ready.
            if (nextIntent != null && nextIntent.getComponent() != null) {
                // The auto_read flag is set only for the AutoActive relaunch of this screen; that
                // start waits 2000 ms instead of happening at once.
                if (nextIntent.getBooleanExtra("auto_read", false)) {
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            //此处执行倒计时后的操作，也可以在此做一个界面缓冲跳转效果！
                            startActivity(nextIntent);
                            finish();
                        }
                    }, 2000);    //2秒
                } else {
                    startActivity(nextIntent);
                    finish();
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        autoRead = getIntent().getBooleanExtra("auto_read", false);

        // Keeps a touch outside the window from closing the screen while the task runs.
        setFinishOnTouchOutside(false);

        setContentView(R.layout.activity_reader_sm);


        String smPath = Util.getPathFromIntent(this, getIntent(), "path");
        Logger.info("ReaderNewSmActivity", "getIntent() : " + getIntent());
        Logger.info("ReaderNewSmActivity", "getIntent() getData : " + getIntent().getData());
        Logger.info("ReaderNewSmActivity", "ReaderNewSmActivity smPath: " + smPath);
        Logger.info("ReaderNewSmActivity", "intent.getStringExtra(selfKey) : " + getIntent().getStringExtra("path"));

        // With no resolvable path there is nothing to open, so the screen toasts and closes before
        // any task starts.
        if (null == smPath) {
            Uri uri = (getIntent() != null) ? getIntent().getData() : null;
            ToastUtil.showShort(this, "文件路径解析错误");
            finish();
            return;
        }

        if (smPath.contains("/.pyc")) {

        }

        if (PycSm.isSmFile(smPath)) {
            // A path that is not yet in the list from getPaths(false) is stored with insertPath
            // and added at position 0; a known path is left as is.
            if (!GlobalData.Sm.instance(this).getPaths(false).contains(smPath)) {
                GlobalData.Sm.instance(this).insertPath(smPath);
                GlobalData.Sm.instance(this).addPath(0, smPath, true);
            }
            cancelOpenTask();
            // On a fresh create openTask is null, so a new task is built, and its toString is
            // saved under "read" before it runs. An AsyncTask can execute only once.
            if (openTask == null) {
                openTask = new OpenSmTask();
                PreferenceReader.save("read", openTask.toString());
            }
            openTask.execute(smPath);
        } else {
            Toast.makeText(this, "不支持文件格式" + PathUtil.getExtension(smPath), Toast.LENGTH_LONG).show();

            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the task and clearing queued handler messages stops messages 0 and 1 from
        // reaching a destroyed screen.
        cancelOpenTask();
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected boolean isAllowScreenShots() {
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    private class OpenSmTask extends AsyncTask<String, Integer, String> {

        @Override
        protected String doInBackground(final String... params) {
            // A task cancelled before it starts returns "-1"; onPostExecute makes no use of the
            // result.
            if (isCancelled())
                return "-1";

            String smLocalFile = params[0];
            //test if it is a sm file
            final InspectResult ir = XCoder.analysisSmFile(smLocalFile);
            if (ir.isSmFile()) {
                final SmInfo smInfo = ir.getSmInfo();

                // Without autoRead, readiness waits for the ad to be handed to the handler. With
                // autoRead, the file counts as ready at once.
                if (!autoRead) {
                    prepareDisplayAd(smInfo);
                } else {
                    fileReady = true;
                }

                // A launch from the security-code flow copies its code and message id into smInfo
                // before the open request uses it.
                final boolean fromSecurity = getIntent().getBooleanExtra("from_security", false);
                if (fromSecurity) {
                    String securityCode = getIntent().getStringExtra("security_code");
                    String msgId = getIntent().getStringExtra("msg_id");

                    smInfo.setSecurityCode(securityCode);
                    smInfo.setMsgId(msgId);
                }


                Logger.debug("ReaderNewSmActivity", "<<<------------------------------------------------- Start the startup file ------------------------------------------------->>>");
                SmResult sr = new SmConnect(getApplicationContext()).openSmFile(smInfo, true,false);
                Logger.debug("ReaderNewSmActivity", "<<<------------------------------------------------- Start file completion ------------------------------------------------->>>");
                Log.d("ReaderNewSmActivity", "sr.valid() is " + sr.isValid());

                if (sr.isValid()) {
                    // nextIntent is filled with extras first and gets its target class below.
                    // Until then openNextScreen treats it as not ready.
                    nextIntent = new Intent();
                    nextIntent.putExtra("from_sm", true);
                    nextIntent.putExtra("path", smLocalFile);
                    nextIntent.putExtra("sm_info", smInfo);
                    nextIntent.putExtra("txtMaker", getIntent().getStringExtra("txtMaker"));
                    if (sr.canOpen()) {
                        // The caller gets RESULT_OK with the same extras before the type of the
                        // inner file is checked.
                        setResult(RESULT_OK, nextIntent);
                        final String path;
                        try {
                            // The inner file type is judged with the last four characters removed.
                            // For example, "a/report.pdf" plus a four-character suffix becomes
                            // "a/report.pdf". A path shorter than four characters throws, and the
                            // screen closes.
                            path = smLocalFile.substring(0, smLocalFile.length() - 4);
                        } catch (Exception e) {
                            e.printStackTrace();
                            showToast("Exception path is " + "");
                            finish();
                            return null;
                        }
                        if (PycImage.isImageFile(path)) {
                            nextIntent.setClass(ReaderNewSmActivity.this, ImageReaderActivity.class);
                        } else
                        if (PycPdf.isPdfFile(path)) {
                            nextIntent.setClass(ReaderNewSmActivity.this, MuPDFActivity.class);
                        } else if (PycVideo.isVideoFile(path)) {
                            // Video and audio open through PlayerNavigator straight away, so
                            // nextIntent is cleared for them.
                            PlayerNavigator.playPbbVideo(ReaderNewSmActivity.this, smInfo);
                            nextIntent = null;
                            finish();
                            return null;
                        } else if (PycMusic.isAudioFile(path)) {
                            PlayerNavigator.playPbbAudio(ReaderNewSmActivity.this, smInfo);
                            nextIntent = null;
                            finish();
                            return null;
                        } else {
                            // An unknown inner type leaves no screen to start, so openNextScreen
                            // shows this message and finishes.
                            nextIntent = null;
                            errorMessage = "不支持文件格式" + PathUtil.getExtension(path);
                        }
                    } else {
                        SmResult.OpenFailure failure = sr.getOpenFailure();
                        Log.d("ReaderNewSmActivity", "failure is " + failure);
                        // nextIntent keeps its extras, and each failure picks a target class or
                        // clears it. errorMessage is set afterwards, but it is shown only when
                        // nextIntent ended up null.
                        switch (failure) {
                            // On the first pass this screen relaunches itself with auto_read. The
                            // relaunch skips the ad, and if it is still AutoActive it goes to
                            // ApplySuccessActivity.
                            case AutoActive:
                                if (!autoRead) {
                                    nextIntent.putExtra("auto_read", true);
                                    nextIntent.setClass(ReaderNewSmActivity.this, ReaderNewSmActivity.class);
                                } else {
                                    nextIntent.setClass(ReaderNewSmActivity.this, ApplySuccessActivity.class);
                                }
                                break;
                            case NeedVerify:
                                nextIntent.setClass(ReaderNewSmActivity.this, VerifyOfflineActivity.class);
                                break;
                            case NeedPhone:
                                nextIntent.setClass(ReaderNewSmActivity.this, SecurityCodeActivity.class);
                                break;
                            case NeedApply:
                                nextIntent.setClass(ReaderNewSmActivity.this, ApplyRightsActivity.class);
                                break;
                            case DeviceChanged:
                                // Returning here skips the final openNextScreen call, so no screen
                                // or message follows.
                                finish();
                                return null;
                            case WaitForActive: {
                                nextIntent.setClass(ReaderNewSmActivity.this, ApplySuccessActivity.class);
                                break;
                            }
                            // NeedUpdate only posts an event; there is no screen to start.
                            case NeedUpdate:
                                EventBus.getDefault().post(EventMessage.create("promptToUpdate", null));
                                nextIntent = null;
                                break;
                            default:
                                nextIntent = null;
                        }
                        errorMessage = sr.getMessage();
                    }

                } else {
                    // An invalid result leaves nextIntent null, so the user sees this message and
                    // the screen closes.
                    errorMessage = sr.getMessage();
                }
            } else {
                // A file that fails inspection gets no ad, so readiness is set directly and the
                // inspection message is shown.
                fileReady = true;
                errorMessage = ir.getMessage();
            }
            // Runs on the main thread. On the ad path fileReady may still be false here, and then
            // handler message 1 makes the call that acts.
            runOnUiThread(ReaderNewSmActivity.this::openNextScreen);
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
        }
    }
}
