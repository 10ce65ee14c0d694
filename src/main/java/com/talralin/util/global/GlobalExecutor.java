/*
 * Creates one cached thread pool lazily and drops it on release. Both methods lock the class, so a
 * task submitted after release goes to a fresh pool rather than the shut-down one. shutdown still
 * lets tasks already submitted finish.
 */
package com.talralin.util.global;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Runs background work on one shared pool, made again on demand after release(). */
public class GlobalExecutor {
    private static ExecutorService executor;

    public static synchronized void execute(Runnable task) {
        if (executor == null)
            executor = Executors.newCachedThreadPool();
        executor.execute(task);
    }

    public static synchronized void release() {
        if (executor != null)
            executor.shutdown();
        executor = null;
    }
}
