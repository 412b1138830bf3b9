/*
 * Drives the handshake from server replies: opening the session sends type 1, reply 2 triggers
 * auth 12, reply 13 triggers login 14, and reply 15 marks the client ready and schedules
 * heartbeats. I/O callbacks arrive on MINA threads, while conversation notifications and
 * heartbeats run on the main looper, so shared fields are volatile or concurrent collections. A
 * reply carrying a registered sn or msgId goes once to its callback; other pushes go to matching
 * conversations. close() sets a flag that the connect thread checks, so a connection that
 * completes late is dropped.
 */
package com.ralvador.library.im.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.ralvador.library.im.sdk.config.IMClientConfig;
import com.ralvador.library.im.sdk.config.IMConversationConfig;
import com.ralvador.library.im.sdk.listener.IMSessionListener;
import com.ralvador.library.im.sdk.model.IMClientModel;
import com.ralvador.library.im.sdk.model.IMServerModel;
import com.ralvador.library.im.sdk.model.client.AuthClientModel;
import com.ralvador.library.im.sdk.model.client.HeartBeatClientModel;
import com.ralvador.library.im.sdk.model.client.LoginClientModel;
import com.ralvador.library.im.sdk.model.client.ProtocolClientModel;
import com.ralvador.library.im.sdk.model.client.ReceiveClientModel;
import com.ralvador.library.im.sdk.model.server.AuthServerModel;
import com.ralvador.library.im.sdk.model.server.HeartBeatServerModel;
import com.ralvador.library.im.sdk.model.server.LoginServerModel;
import com.ralvador.library.im.sdk.model.server.ReceiveServerModel;
import com.ralvador.library.im.sdk.model.server.SendServerModel;
import com.ralvador.library.im.sdk.model.server.ServerModelBuilder;

import org.apache.mina.core.buffer.IoBuffer;
import org.apache.mina.core.future.ConnectFuture;
import org.apache.mina.core.service.IoHandlerAdapter;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.CumulativeProtocolDecoder;
import org.apache.mina.filter.codec.ProtocolCodecFactory;
import org.apache.mina.filter.codec.ProtocolCodecFilter;
import org.apache.mina.filter.codec.ProtocolDecoder;
import org.apache.mina.filter.codec.ProtocolDecoderOutput;
import org.apache.mina.filter.codec.ProtocolEncoder;
import org.apache.mina.filter.codec.ProtocolEncoderAdapter;
import org.apache.mina.filter.codec.ProtocolEncoderOutput;
import org.apache.mina.transport.socket.nio.NioSocketConnector;

import java.net.InetSocketAddress;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The long connection to the IM server (one per process). It connects on its own thread, then
 * runs the handshake: protocol (1/2), auth (12/13), login (14/15), and keeps the session alive
 * with heartbeats (16/17). Conversations write their requests (21) on its session; replies (19)
 * go to the callback added under the request's sn, and pushes to the conversations.
 */
public class IMClient {

    private static final String TAG = "IMClient";

    /**
     * The single instance, read and replaced only inside the synchronized static methods.
     */
    private static IMClient sInstance;

    private final IMClientConfig mConfig;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final List<IMConversation> mConversations = new CopyOnWriteArrayList<>();
    /**
     * Callbacks are keyed by sn for type 19 replies and by msgId for type 22; each is removed when
     * matched, so it fires at most once.
     */
    private final Map<String, IMServerCallback> mCallbacks = new ConcurrentHashMap<>();

    private volatile NioSocketConnector mConnector;
    /**
     * Null until sessionOpened, and set back to null on sessionClosed.
     */
    private volatile IoSession mSession;
    /**
     * True only from a successful login reply (15) until the session closes or close() runs.
     */
    private volatile boolean mReady;
    private volatile boolean mClosed;
    /**
     * Filled from the auth reply, so the first auth request and conversations opened before auth
     * carry null.
     */
    private volatile String mAid;
    /**
     * Heartbeat period in seconds, replaced by any positive heartBeatTime from a type 17 reply.
     */
    private volatile int mHeartBeatSeconds = 30;

    /**
     * Runs on the main looper, sends one heartbeat (16) and reschedules itself, stopping once the
     * client is closed, unready or without a session.
     */
    private final Runnable mHeartBeatRunnable = new Runnable() {
        @Override
        public void run() {
            if (mClosed || mSession == null || !mReady) {
                return;
            }
            HeartBeatClientModel heartBeat = new HeartBeatClientModel();
            heartBeat.aid = mAid;
            heartBeat.appId = mConfig.appId;
            write(16, heartBeat);
            // Reads the period anew on each tick, so an interval changed by the server applies
            // from the next beat.
            mMainHandler.postDelayed(this, mHeartBeatSeconds * 1000L);
        }
    };

    private IMClient(IMClientConfig config) {
        this.mConfig = config;
    }

    public static synchronized boolean isInstanced() {
        return sInstance != null;
    }

    public static synchronized IMClient getDefaultInstance() {
        return sInstance;
    }

    /**
     * Makes the client and starts connecting; the conversations opened on it hear of the result.
     */
    public static synchronized IMClient getDefaultInstance(Context context, IMClientConfig config) {
        // While an instance exists, later calls return it and ignore their config.
        if (sInstance == null) {
            sInstance = new IMClient(config);
            sInstance.connect();
        }
        return sInstance;
    }

    /**
     * Closes the connection of the client, if any; the next getDefaultInstance makes a new one.
     */
    public static synchronized void close() {
        if (sInstance == null) {
            return;
        }
        IMClient client = sInstance;
        // The static is cleared first, so a getDefaultInstance call after this builds a fresh
        // client.
        sInstance = null;
        // The connect thread checks this flag after its connect completes and discards a session
        // opened too late.
        client.mClosed = true;
        client.mReady = false;
        // Drops any pending heartbeat so none fires after close.
        client.mMainHandler.removeCallbacks(client.mHeartBeatRunnable);
        if (client.mSession != null) {
            client.mSession.closeNow();
        }
        if (client.mConnector != null) {
            // MINA's dispose(false) releases the connector without waiting for its I/O threads to
            // terminate.
            client.mConnector.dispose(false);
        }
    }

    public boolean isReady() {
        // All three conditions must hold, because mReady can still be true for a moment after the
        // socket drops.
        return mReady && mSession != null && mSession.isConnected();
    }

    public boolean isClosed() {
        return mClosed;
    }

    /**
     * Opens a conversation on chat {@code cid}; {@code type} 0 is a chat room (paced messages),
     * other types hand message batches straight to the listener.
     */
    public IMConversation openConversation(IMSessionListener listener, int cid, int type) {
        // Uses the current mAid, which may still be null; login success at reply 15 fills it into
        // every open conversation.
        IMConversationConfig config = new IMConversationConfig(cid, type, mConfig.version, mAid, null, mConfig.debug);
        // The session is handed over only when ready; otherwise the conversation receives it later
        // through onResumed after login.
        IMConversation conversation = new IMConversation(this, mReady ? mSession : null, config, listener);
        conversation.setType(type);
        mConversations.add(conversation);
        return conversation;
    }

    public void removeConversation(IMConversation conversation) {
        mConversations.remove(conversation);
    }

    public void addCallback(IMServerCallback callback, String sn) {
        // A second callback registered under the same sn replaces the first.
        mCallbacks.put(sn, callback);
    }

    private void connect() {
        // Connecting runs on its own thread because awaitUninterruptibly blocks until the connect
        // completes or times out.
        Thread thread = new Thread(() -> {
            try {
                mConnector = new NioSocketConnector();
                // A timeout of 0 or less in the config falls back to 10000 ms.
                mConnector.setConnectTimeoutMillis(mConfig.timeout > 0 ? mConfig.timeout : 10000);
                mConnector.getFilterChain().addLast("codec", new ProtocolCodecFilter(new CodecFactory()));
                mConnector.setHandler(new SessionHandler());
                ConnectFuture future = mConnector.connect(new InetSocketAddress(mConfig.host, mConfig.port));
                // sessionOpened may already have run and sent the protocol frame by the time this
                // returns.
                future.awaitUninterruptibly();
                // close() ran during the wait, so any new session is closed and the connector
                // released without reporting anything.
                if (mClosed) {
                    if (future.isConnected()) {
                        future.getSession().closeNow();
                    }
                    mConnector.dispose(false);
                    return;
                }
                if (!future.isConnected()) {
                    // A failed connect is reported as an IM failure carrying the future's
                    // exception.
                    failed(IMSessionListener.IMSessionFailedModel.TYPE_IM_FAILED_IM, (Exception) future.getException());
                }
            } catch (Exception e) {
                failed(IMSessionListener.IMSessionFailedModel.TYPE_IM_FAILED_IM_EXCEPTION, e);
            }
        }, "IMClient-connect");
        // A daemon thread does not keep the process's JVM alive on exit.
        thread.setDaemon(true);
        thread.start();
    }

    private void failed(int type, Exception e) {
        if (mConfig.debug) {
            Log.e(TAG, "connect failed", e);
        }
        // The failure model carries the host, port, aid, uid, uuid, failure type and exception
        // given to each conversation.
        IMSessionListener.IMSessionFailedModel model = new IMSessionListener.IMSessionFailedModel.Builder()
                .host(mConfig.host).post(mConfig.port).aID(mAid).uid(mConfig.uid).uuid(mConfig.uuid)
                .type(type).e(e).build();
        // Failures reach conversations on the main thread; the copy-on-write list is iterated as a
        // snapshot taken when the loop starts.
        mMainHandler.post(() -> {
            for (IMConversation conversation : mConversations) {
                conversation.onSessionConnectFailed(this, model);
            }
        });
    }

    private void write(int msgType, com.ralvador.library.im.sdk.model.IMClientEncoder content) {
        // Reads the volatile field once, so a session closed concurrently cannot turn null between
        // the check and the write; with no session, the frame is dropped.
        IoSession session = mSession;
        if (session != null) {
            // Every client frame uses header flag 2, with the message type taken from the caller.
            session.write(new IMClientModel.Builder().header(new IMHeader.Builder().msgType(msgType).flag(2).build())
                    .content(content).build());
        }
    }

    private void onServerModel(IMServerModel model) {
        if (mConfig.debug) {
            Log.d(TAG, "receive " + model);
        }
        // Message types without a case are ignored.
        switch (model.header.msgType) {
            case 2: {
                // Null uuid and userAgent are sent as empty strings.
                AuthClientModel auth = new AuthClientModel().setAid(mAid).setUuid(mConfig.uuid == null ? "" : mConfig.uuid)
                        .setUserAgent(mConfig.userAgent == null ? "" : mConfig.userAgent).setAppId(mConfig.appId).setUid(mConfig.uid);
                write(12, auth);
                break;
            }
            case 13: {
                AuthServerModel auth = (AuthServerModel) model.content;
                // Any result other than 1 is reported as an auth failure, and the session is left
                // open.
                if (auth.result != 1) {
                    failed(IMSessionListener.IMSessionFailedModel.TYPE_IM_FAILED_AUTH, null);
                    return;
                }
                // The server-assigned aid is then used by login, heartbeats, acknowledgements and
                // newly opened conversations.
                mAid = auth.aid;
                LoginClientModel login = new LoginClientModel();
                login.appId = mConfig.appId;
                login.aid = mAid;
                write(14, login);
                break;
            }
            case 15: {
                if (((LoginServerModel) model.content).result != 1) {
                    failed(IMSessionListener.IMSessionFailedModel.TYPE_IM_FAILED_IM, null);
                    return;
                }
                // mReady is set before posting, so isReady is true as soon as login succeeds.
                mReady = true;
                mMainHandler.post(() -> {
                    for (IMConversation conversation : mConversations) {
                        // Conversations opened before login get the aid and the session, then the
                        // success notice, in that order.
                        conversation.getConfig().aid = mAid;
                        conversation.onResumed(mSession);
                        conversation.onSessionConnectSuccess(this);
                    }
                });
                // The first heartbeat goes out one full period after login.
                mMainHandler.postDelayed(mHeartBeatRunnable, mHeartBeatSeconds * 1000L);
                break;
            }
            case 17: {
                int seconds = ((HeartBeatServerModel) model.content).heartBeatTime;
                // A value of 0 or less keeps the current period.
                if (seconds > 0) {
                    mHeartBeatSeconds = seconds;
                }
                break;
            }
            case 19: {
                ReceiveServerModel receive = (ReceiveServerModel) model.content;
                // When the server asks for feedback, an acknowledgement (18) with the message id
                // is sent before the message is routed.
                if (receive.feedback == 1) {
                    ReceiveClientModel ack = new ReceiveClientModel();
                    ack.msgId = receive.msgId;
                    ack.aid = mAid;
                    write(18, ack);
                }
                String sn = receive.msgData == null ? null : receive.msgData.sn;
                // Removing the entry makes the callback fire once, and a matched reply is not also
                // delivered as a push.
                IMServerCallback callback = sn == null ? null : mCallbacks.remove(sn);
                if (callback != null) {
                    callback.onServerReply(model);
                    return;
                }
                // The cid is -1 whenever msgData, dt or cdt is missing, so the message only
                // reaches type 2 conversations unless a conversation has that id.
                int cid = receive.msgData != null && receive.msgData.dt != null && receive.msgData.dt.cdt != null
                        ? receive.msgData.dt.cdt.cid : -1;
                for (IMConversation conversation : mConversations) {
                    // Conversations of type 2 receive every push whatever its cid.
                    if (conversation.getConversationId() == cid || conversation.getConversationType() == 2) {
                        conversation.onReceivePushMessage(model);
                    }
                }
                break;
            }
            case 20: {
                // Type 20 closes the session; MINA then calls sessionClosed, which clears the
                // ready state and notifies conversations.
                if (mSession != null) {
                    mSession.closeNow();
                }
                break;
            }
            case 22: {
                // Send replies (22) are matched by their msgId rather than by an sn.
                IMServerCallback callback = mCallbacks.remove(((SendServerModel) model.content).msgId);
                if (callback != null) {
                    callback.onServerReply(model);
                }
                break;
            }
        }
    }

    private class SessionHandler extends IoHandlerAdapter {
        @Override
        public void sessionOpened(IoSession session) {
            // The session must be stored first, because write reads mSession.
            mSession = session;
            ProtocolClientModel protocol = new ProtocolClientModel();
            protocol.protocolVersion = mConfig.version;
            // This protocol frame starts the handshake; the server's type 2 reply triggers auth.
            write(1, protocol);
        }

        @Override
        public void messageReceived(IoSession session, Object message) {
            // The decoder below emits only IMServerModel objects, so the cast holds.
            onServerModel((IMServerModel) message);
        }

        @Override
        public void sessionClosed(IoSession session) {
            // Clearing these stops heartbeats and makes writes no-ops before conversations hear of
            // the close on the main thread.
            mReady = false;
            mSession = null;
            mMainHandler.removeCallbacks(mHeartBeatRunnable);
            mMainHandler.post(() -> {
                for (IMConversation conversation : mConversations) {
                    conversation.onSessionClosed(IMClient.this);
                }
            });
        }

        @Override
        public void exceptionCaught(IoSession session, Throwable cause) {
            if (mConfig.debug) {
                Log.e(TAG, "session error", cause);
            }
        }
    }

    /**
     * Client frames out as their encode() bytes; server frames in once their header and content
     * have fully arrived.
     */
    private static class CodecFactory implements ProtocolCodecFactory {
        private final ProtocolEncoder mEncoder = new ProtocolEncoderAdapter() {
            @Override
            public void encode(IoSession session, Object message, ProtocolEncoderOutput out) {
                // Each client model is sent as exactly the bytes its encode() returns.
                out.write(IoBuffer.wrap(((IMClientModel) message).encode()));
            }
        };

        private final ProtocolDecoder mDecoder = new CumulativeProtocolDecoder() {
            @Override
            protected boolean doDecode(IoSession session, IoBuffer in, ProtocolDecoderOutput out) {
                // Returning false leaves the bytes in MINA's cumulative buffer until more data
                // arrives.
                if (in.remaining() < IMHeader.LENGTH) {
                    return false;
                }
                // The content length is the header's first int, read without moving the position;
                // if the header length is h and the size is 100, the frame needs h + 100 bytes.
                int size = in.getInt(in.position());
                if (in.remaining() < IMHeader.LENGTH + size) {
                    return false;
                }
                // getSlice moves the position past this frame; returning true makes MINA call
                // doDecode again for any further frame already buffered.
                IoBuffer frame = in.getSlice(IMHeader.LENGTH + size);
                out.write(new IMServerModel(ServerModelBuilder.getInstance()).decode(frame));
                return true;
            }
        };

        @Override
        public ProtocolEncoder getEncoder(IoSession session) {
            // One encoder and one decoder serve every session; MINA's CumulativeProtocolDecoder
            // keeps its pending bytes per session.
            return mEncoder;
        }

        @Override
        public ProtocolDecoder getDecoder(IoSession session) {
            return mDecoder;
        }
    }
}
