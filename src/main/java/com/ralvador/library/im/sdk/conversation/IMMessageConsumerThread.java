/*
 * Drains a queue of single messages on a daemon thread, calling the listener and then sleeping
 * mDelay milliseconds, so messages come out no faster than one per delay. updateMessageQueueDelay
 * changes the pace while the thread runs, and close ends it.
 */
package com.ralvador.library.im.sdk.conversation;

import android.util.Log;

import com.ralvador.library.im.sdk.IMMessage;

import java.util.concurrent.BlockingQueue;

/**
 * Hands the queued messages to the listener one by one, waiting the current delay after each, so
 * a burst of messages is shown at a readable pace.
 */
public class IMMessageConsumerThread extends Thread {

    private static final String TAG = "IMMessageConsumer";

    private final BlockingQueue<IMMessage> mQueue;
    private final ConsumerListener mListener;
    private final boolean mDebug;
    /**
     * Milliseconds, 1000 until changed; volatile so that a value set from another thread applies
     * from the next sleep.
     */
    private volatile int mDelay = 1000;
    private volatile boolean mClosed;

    public interface ConsumerListener {
        void onMessageReceived(IMMessage message);
    }

    public IMMessageConsumerThread(BlockingQueue<IMMessage> queue, ConsumerListener listener, boolean debug) {
        super("IMMessageConsumer");
        this.mQueue = queue;
        this.mListener = listener;
        this.mDebug = debug;
        setDaemon(true);
    }

    /**
     * Must be zero or more: Thread.sleep rejects a negative value with IllegalArgumentException,
     * which run does not catch.
     */
    public void updateMessageQueueDelay(int delay) {
        this.mDelay = delay;
    }

    public void close() {
        mClosed = true;
        interrupt();
    }

    @Override
    public void run() {
        while (!mClosed) {
            try {
                IMMessage message = mQueue.take();
                if (mDebug) {
                    Log.d(TAG, "consume " + message.msgId + ", delay " + mDelay);
                }
                mListener.onMessageReceived(message);
                // The wait follows the callback, so the first message of a burst goes out at once
                // and each later one waits the delay. An interrupt here also ends run.
                Thread.sleep(mDelay);
            } catch (InterruptedException e) {
                return;
            }
        }
    }
}
