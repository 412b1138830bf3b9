// Stand-in for Fresco's CallerThreadExecutor (see SimpleDraweeView): runs each task at once, on the
// thread that hands it over.
package com.facebook.common.executors;

import java.util.concurrent.Executor;

public class CallerThreadExecutor implements Executor {
    private static final CallerThreadExecutor sInstance = new CallerThreadExecutor();

    public static CallerThreadExecutor getInstance() {
        return sInstance;
    }

    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
