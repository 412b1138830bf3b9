// Stand-in for Fresco's DataSource (see SimpleDraweeView): a result that arrives later; subscribers
// hear of it on the executor they give.
package com.facebook.datasource;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * Fresco's DataSource is an interface that can be closed, which sends its subscribers
 * onCancellation; this class has no close, and any holder can finish it with setResult or
 * setFailure.
 */
public class DataSource<T> {
    private final List<Object[]> mSubscribers = new ArrayList<>();
    private T mResult;
    private Throwable mFailure;
    private boolean mFinished;

    public synchronized boolean isFinished() {
        return mFinished;
    }

    public synchronized T getResult() {
        return mResult;
    }

    public synchronized Throwable getFailureCause() {
        return mFailure;
    }

    public void subscribe(DataSubscriber<T> subscriber, Executor executor) {
        boolean finished;
        synchronized (this) {
            finished = mFinished;
            if (!finished) {
                mSubscribers.add(new Object[]{subscriber, executor});
            }
        }
        if (finished) {
            notify(subscriber, executor);
        }
    }

    public void setResult(T result) {
        finish(result, null);
    }

    public void setFailure(Throwable failure) {
        finish(null, failure);
    }

    @SuppressWarnings("unchecked")
    private void finish(T result, Throwable failure) {
        List<Object[]> subscribers;
        synchronized (this) {
            mResult = result;
            mFailure = failure;
            mFinished = true;
            subscribers = new ArrayList<>(mSubscribers);
            mSubscribers.clear();
        }
        for (Object[] s : subscribers) {
            notify((DataSubscriber<T>) s[0], (Executor) s[1]);
        }
    }

    private void notify(final DataSubscriber<T> subscriber, Executor executor) {
        final boolean failed = mFailure != null;
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (failed) {
                    subscriber.onFailure(DataSource.this);
                } else {
                    subscriber.onNewResult(DataSource.this);
                }
            }
        });
    }
}
