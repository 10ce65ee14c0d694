/*
 * Counts down whole seconds on a Handler, reporting each remaining second and its milliseconds to
 * a listener, then calling onFinish after the tick for 0; start and stop post and remove this same
 * runnable.
 */
package app.common;

import android.os.Handler;

public class CountdownTimer implements Runnable {

    private final CountdownListener listener;
    /**
     * Created with no Looper argument, so it binds to the thread that constructs the timer and
     * every tick runs there.
     */
    private final Handler handler = new Handler();
    private boolean running;
    private int current;
    private int countdown;

    public CountdownTimer(int second, CountdownListener listener) {
        this.countdown = second;
        this.current = second;
        this.listener = listener;
    }

    public void stop() {
        this.running = false;
        handler.removeCallbacks(this);
    }

    /**
     * Starting after a stop resumes from the remaining count, because countdown is never reset.
     */
    public void start() {
        this.running = true;
        handler.post(this);
    }

    @Override
    public void run() {
        if (running) {
            if (listener != null)
                listener.onTick(this.current, this.current * 1000);

            if (this.current == 0) {
                stop();
                this.listener.onFinish();
            } else {
                // Pre-decrement assigns the new countdown. For second = 3 the ticks show 3, 2,
                // 1, then 0, and the final 0 triggers onFinish.
                current = --countdown;
                handler.postDelayed(this, 1000);
            }
        }
    }

    public interface CountdownListener {
        void onTick(int currentSecond, int millisUntilFinish);

        void onFinish();
    }
}
