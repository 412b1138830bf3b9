/*
 * Runs as a daemon thread per conversation, blocking on a queue of server replies. For each usable
 * poll reply it builds IMMessage objects and calls the listener in a fixed order: messages,
 * typing, user count, then pollMessage with the next delay and the highest id seen. close stops it
 * through a flag and an interrupt.
 */
package com.ralvador.library.im.sdk.conversation;

import android.util.Log;

import com.ralvador.library.im.sdk.IMMessage;
import com.ralvador.library.im.sdk.model.DataModel;
import com.ralvador.library.im.sdk.model.IMServerModel;
import com.ralvador.library.im.sdk.model.MessageBodyModel;
import com.ralvador.library.im.sdk.model.server.ReceiveServerModel;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;

/**
 * Takes the poll replies of one conversation off the data queue and turns each into messages,
 * typing, user count and the delay of the next poll.
 */
public class IMDataConsumerThread extends Thread {

    private static final String TAG = "IMDataConsumer";

    private final BlockingQueue<IMServerModel> mQueue;
    private final ConsumerListener mListener;
    private final int mCid;
    private final boolean mDebug;
    /**
     * Volatile so that a close on another thread is seen by the loop.
     */
    private volatile boolean mClosed;

    /**
     * Every callback runs on this consumer thread.
     */
    public interface ConsumerListener {
        void onMessageReceived(List<IMMessage> messages);

        void onServerError(int errorCode);

        void onTyping(List<String> typingIds, long mark);

        void onUserCountUpdate(int count);

        void pollMessage(int duration, long msgId);
    }

    public IMDataConsumerThread(BlockingQueue<IMServerModel> queue, ConsumerListener listener, int cid, boolean debug) {
        super("IMDataConsumer-" + cid);
        this.mQueue = queue;
        this.mListener = listener;
        this.mCid = cid;
        this.mDebug = debug;
        setDaemon(true);
    }

    /**
     * interrupt wakes a blocked take, which then returns from run. The flag covers a thread that
     * was busy, which checks the loop condition next.
     */
    public void close() {
        mClosed = true;
        interrupt();
    }

    @Override
    public void run() {
        while (!mClosed) {
            IMServerModel serverModel;
            try {
                serverModel = mQueue.take();
            } catch (InterruptedException e) {
                return;
            }
            // Replies of other kinds are dropped without asking for a new poll.
            if (!(serverModel.content instanceof ReceiveServerModel)) {
                continue;
            }
            MessageBodyModel body = ((ReceiveServerModel) serverModel.content).msgData;
            // A reply without command data is also dropped, with no pollMessage call.
            if (body == null || body.dt == null || body.dt.cdt == null) {
                continue;
            }
            MessageBodyModel.DataModel.CommendDataModel cdt = body.dt.cdt;
            // A non-zero error goes to onServerError, and no new poll is asked for from here.
            if (cdt.erno != 0) {
                mListener.onServerError(cdt.erno);
                continue;
            }
            DataModel dt = cdt.dt;
            // The value stays -1 when there are no messages and no data; with dt null the listener
            // gets pollMessage(0, -1).
            long lastId = -1;
            int interval = 0;
            if (dt != null) {
                List<IMMessage> messages = new ArrayList<>();
                if (dt.msgs != null) {
                    for (DataModel.MessageModel msg : dt.msgs) {
                        IMMessage message = new IMMessage();
                        // setMsgId turns a non-numeric id into 0, so such an id cannot raise
                        // lastId.
                        message.setMsgId(msg.id);
                        message.setTimestamp(msg.tm);
                        message.setPriority(cdt.pri);
                        // Priority, type and conversation id come from the reply and the
                        // constructor, so every message of one reply shares them.
                        message.setMsgType(body.type);
                        message.setConversationId(mCid);
                        message.setContent(msg.data);
                        messages.add(message);
                        lastId = Math.max(lastId, message.msgId);
                    }
                }
                if (mDebug) {
                    Log.d(TAG, "poll reply, messages:" + messages.size());
                }
                // Called even with an empty list when the reply held no messages.
                mListener.onMessageReceived(messages);
                mListener.onTyping(dt.typing, dt.v1);
                mListener.onUserCountUpdate(dt.oln);
                // Example: message ids 12 and 15 with max_id 14 give lastId 15; with no messages
                // and max_id 14 it is 14.
                lastId = Math.max(lastId, dt.max_id);
                // itv is passed unchanged as the delay of the next poll.
                interval = dt.itv;
            }
            mListener.pollMessage(interval, lastId);
        }
    }
}
