/*
 * Repeats a callback while the image stays held down. A long click starts a background thread that
 * polls the pressed state and, every fifth tick, sends a message to a handler, which calls the
 * listener on the handler's thread. The thread and the handler both read the listener and interval
 * that configureRepeat sets; until it is called the listener is null and nothing is notified.
 */
package cn.com.valderia.mvp.ui.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.View;

import java.lang.ref.WeakReference;

public class ContinuouslyImageView extends AppCompatImageView {

    /**
     * Created in init with no looper argument, so it is bound to the constructing thread's looper
     * and onRepeat runs there, not on the polling thread.
     */
    private RepeatHandler handler;
    private RepeatListener listener;
    private long repeatInterval;

    public ContinuouslyImageView(Context context) {
        super(context);
        init();
    }

    public ContinuouslyImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ContinuouslyImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        handler = new RepeatHandler(this);
        setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Each long click starts its own thread; returning true marks the long click as
                // consumed.
                new Thread(new RepeatRunnable()).start();
                return true;
            }
        });
    }

    public void configureRepeat(RepeatListener listener, long repeatDelay) {
        this.listener = listener;
        repeatInterval = repeatDelay;
    }

    public void setLongClickRepeatListener(RepeatListener listener) {
        // Uses a one-second interval.
        configureRepeat(listener, 1000L);
    }

    public interface RepeatListener {
        void onRepeat();
    }

    private static class RepeatHandler extends Handler {
        /**
         * A weak reference, so queued messages do not keep the view reachable; once the view is
         * gone, messages are dropped without a callback.
         */
        private WeakReference<ContinuouslyImageView> viewRef;

        RepeatHandler(ContinuouslyImageView imageView) {
            viewRef = new WeakReference<>(imageView);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            ContinuouslyImageView continouslyImageView = viewRef.get();
            if (continouslyImageView != null) {
                if (continouslyImageView.listener != null) {
                    continouslyImageView.listener.onRepeat();
                }
            }
        }
    }

    private class RepeatRunnable implements Runnable {
        /**
         * Counts loop passes for one press; each long click creates a new runnable, so the count
         * starts at zero.
         */
        private int tickCount;

        // While pressed, sleeps in fifths of the interval and notifies once every fifth tick.
        @Override
        public void run() {
            while (ContinuouslyImageView.this.isPressed()) {
                // With a 1000 ms interval each sleep is 200 ms, tick 5 comes after four sleeps
                // (800 ms), then one message follows every 1000 ms while pressed.
                if (++tickCount % 5 == 0) {
                    ContinuouslyImageView.this.handler.sendEmptyMessage(1);
                }
                SystemClock.sleep(ContinuouslyImageView.this.repeatInterval / 5);
            }
        }
    }

}
