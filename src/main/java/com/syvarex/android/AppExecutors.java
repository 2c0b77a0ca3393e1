/*
 * Holds the three executors the app hands work to, for disk, network and main-thread tasks, and is
 * marked as a singleton for injection. The three-argument constructor lets a caller supply its own
 * executors, and the no-argument one is the one injection uses.
 */
package com.syvarex.android;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Global executor pools for the whole application.
 */
@Singleton
public class AppExecutors {

    public final Executor diskIOExecutor;

    public final Executor networkIOExecutor;

    public final Executor mainThreadExecutor;

    public AppExecutors(Executor diskIO, Executor networkIO, Executor mainThread) {
        this.diskIOExecutor = diskIO;
        this.networkIOExecutor = networkIO;
        this.mainThreadExecutor = mainThread;
    }

    @Inject
    public AppExecutors() {
        // Disk tasks run one at a time, in submission order, on a single thread. Network tasks
        // share three threads. Main-thread tasks are posted to the main looper's handler.
        this(Executors.newSingleThreadExecutor(),
                Executors.newFixedThreadPool(3),
                new MainThreadExecutor());
    }

    public Executor diskIO() {
        return diskIOExecutor;
    }

    public Executor mainThread() {
        return mainThreadExecutor;
    }

    public Executor networkIO() {
        return networkIOExecutor;
    }

    public static class MainThreadExecutor implements Executor {
        public Handler mainHandler = new Handler(Looper.getMainLooper());

        private MainThreadExecutor() {
        }

        @Override
        public void execute(Runnable command) {
            mainHandler.post(command);
        }
    }

}
