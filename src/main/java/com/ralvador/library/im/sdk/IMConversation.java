/*
 * Runs one chat conversation over a MINA IoSession. It builds login, send, query, register, close
 * and poll requests, writes them to the session, and registers a reply callback with IMClient for
 * most of them, keyed by a short UUID serial number. Polling is a self-rescheduling loop on
 * mHandler: mPollMessageRunnable writes a fetch request, and mIMServerCallback puts the reply on
 * mIMDataBlockingQueue. IMDataConsumerThread turns that reply into messages, typing, user-count
 * and next-delay events, and messages go through mIMMessageBlockingQueue to
 * IMMessageConsumerThread and then to the listener. Pending query and send callbacks live in maps
 * and are settled by whichever runs first on mHandler: the server reply or a 5-second timeout.
 * polling(), which startPolling calls once its first reply or its timeout arrives, must run before
 * queued delivery works, and close() ends the loop.
 */
package com.ralvador.library.im.sdk;

import android.os.Handler;
import android.util.Log;

import androidx.annotation.MainThread;

import org.apache.mina.core.session.IoSession;
import com.ralvador.library.im.sdk.config.IMConversationConfig;
import com.ralvador.library.im.sdk.conversation.IMDataConsumerThread;
import com.ralvador.library.im.sdk.conversation.IMMessageConsumerThread;
import com.ralvador.library.im.sdk.listener.IMSessionListener;
import com.ralvador.library.im.sdk.model.DataModel;
import com.ralvador.library.im.sdk.model.IMChatModel;
import com.ralvador.library.im.sdk.model.IMClientModel;
import com.ralvador.library.im.sdk.model.IMServerModel;
import com.ralvador.library.im.sdk.model.MessageBodyModel;
import com.ralvador.library.im.sdk.model.client.SendClientModel;
import com.ralvador.library.im.sdk.model.server.ReceiveServerModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

public class IMConversation implements IMSessionListener {

  /**
   * getClass() is the runtime class, so a subclass logs under its own name.
   */
  private final String TAG = getClass().getName();

  /**
   * Not final because onResumed swaps in a new session; every write checks it for null first.
   */
  private IoSession mIoSession;
  /**
   * Created in the constructor on the calling thread's Looper. Listener calls, poll scheduling and
   * all 5-second timeouts run on it.
   */
  private final Handler mHandler;
  private final IMClient mIMClient;
  private final IMConversationConfig mConfig;
  private final IMSessionListener mIMSessionListener;

  /**
   * Set by login. While it is null, received messages, errors and user counts are dropped.
   */
  private IMConversationListener mIMMessageListener;
  private ConversationChatListener mConversationChatListener;

  /**
   * Highest message id seen so far, or -1 for none. The poll runnable asks for the next id after
   * it.
   */
  private final AtomicLong mIdAtomicInteger = new AtomicLong(-1);
  /**
   * Its capacity of 2000 matches the size check in addMessageQueue. That check clears the queue
   * before addAll could go past capacity, where LinkedBlockingQueue.add throws
   * IllegalStateException.
   */
  private final LinkedBlockingQueue<IMMessage> mIMMessageBlockingQueue = new LinkedBlockingQueue<>(2000);
  /**
   * Raw poll replies go here through mIMServerCallback, and IMDataConsumerThread drains them. With
   * a capacity of 100, add throws IllegalStateException when the queue is full.
   */
  private final LinkedBlockingQueue<IMServerModel> mIMDataBlockingQueue = new LinkedBlockingQueue<>(100);

  /**
   * Time the last poll request was written. pollMessage subtracts the time since then from the
   * delay the server asks for.
   */
  private final AtomicLong mSendMessageTimestamp = new AtomicLong();

  /**
   * Sent as v1 in poll and query requests. onTyping compares it with each update's mark, so a
   * repeated mark causes no new typing notification. It is read and written on mHandler.
   */
  private long mVersionMark;
  // delivers queued messages to the listener
  private IMMessageConsumerThread mIMMessageConsumerThread;

  /**
   * Turns each raw server reply into calls on mDataConsumerListener.
   */
  private IMDataConsumerThread mIMDataConsumerThread;

  /**
   * True while the chat listener last got a cleared typing state, so setChatTyping(null) is sent
   * once per change from typing to not typing.
   */
  private boolean mIsTypingEmpty = true;
  /**
   * Last count passed to the listener. It starts at 0, so a first count of 0 is never reported.
   */
  private int mOnlineCount;

  /**
   * Called by the message consumer thread for each dequeued IMMessage. It posts to mHandler so
   * omMessageReceived runs on the Handler's thread, and drops the message when no listener is set.
   */
  private final IMMessageConsumerThread.ConsumerListener mMessageConsumerListener = new IMMessageConsumerThread.ConsumerListener() {
    @Override
    public void onMessageReceived(IMMessage message) {
      if (mIMMessageListener == null || message == null) {
        return;
      }
      IMConversation.this.mHandler.post(() -> mIMMessageListener.omMessageReceived(message));
    }
  };
  /**
   * -1 before startPolling has finished. It becomes 1 when a startPolling reply arrives and 0 when
   * a startPolling timeout fires.
   */
  private final AtomicInteger mQueryHistoryStatus = new AtomicInteger(-1);
  /**
   * Keyed by request serial number. The reply handler or the timeout, whichever runs first,
   * removes the entry, so each callback gets only one of onSuccess or onFailed. Both run on
   * mHandler.
   */
  private final Map<String, IMMessagesCallback> mQueryCallbackMap = new HashMap<>();
  private final Map<String, IMSendMessageCallback> mSendCallbackMap = new HashMap<>();

  /**
   * Set by close(). The poll runnable checks it and stops rescheduling itself.
   */
  private final AtomicBoolean mIsClosed = new AtomicBoolean(false);
  /**
   * Set by login and cleared by session closed, paused or connect-failed events.
   */
  private final AtomicBoolean mIsLogin = new AtomicBoolean(false);

  /**
   * 0 sends messages through the throttled queue. Any other value, set with setType, hands each
   * batch straight to the listener on the calling thread.
   */
  private final AtomicInteger mType = new AtomicInteger(0);
  /**
   * Default throttling strategy. setConversationMessageConsumeListener can replace it with a
   * non-null one.
   */
  private ConversationMessageConsumeListener mDefaultConversationMessageConsumeListener = new ConversationMessageConsumeListener() {

    @Override
    public int getMessageQueueLimit() {

      // Backlog size at which addMessageQueue throws away both queues rather than fall further
      // behind.
      return 1000;
    }

    @Override
    public int needDelayDuration(int count) {
      // Maps backlog size to a delivery delay in milliseconds, so larger backlogs drain faster.
      // For example, 8 gives 500, 30 gives 200, 80 gives 100 and 300 gives 50. Counts of 0 to 5,
      // and counts above 500, keep 1000.
      int delay = 1000;
      if (count > 5 && count <= 10) {
        delay = 500;
      } else if (count > 10 && count <= 50) {
        delay = 200;
      } else if (count > 50 && count <= 100) {
        delay = 100;
      } else if (count > 100 && count <= 500) {
        delay = 50;
      }
      return delay;
    }
  };

  /**
   * Called with each decoded batch from the data consumer thread. It either bypasses the queue, or
   * enqueues and then retunes the consumer thread's delay.
   */
  private void addMessageQueue(List<IMMessage> messages) {
    // This bypass runs on the data consumer thread, not on mHandler, and ignores the queue limits.
    if (mType.get() != 0 && mIMMessageListener != null) {
      mIMMessageListener.omMessageReceived(messages);
      return;
    }
    // Until polling() has created the message consumer thread, queued-mode batches are discarded.
    if (mIMMessageConsumerThread == null) {
      return;
    }
    // With the default strategy, a backlog of 1000 clears both the message and the raw data
    // queues, dropping undelivered data.
    if (mIMMessageBlockingQueue.size() >= mDefaultConversationMessageConsumeListener.getMessageQueueLimit()) {
      mIMMessageBlockingQueue.clear();
      mIMDataBlockingQueue.clear();
    }
    if (messages != null && !messages.isEmpty()) {
      int size = messages.size();
      // Example: 1990 queued plus a batch of 20 makes 2010, which is at least 2000, so the queue
      // is cleared and then holds just the 20. This keeps addAll within the capacity of 2000.
      if (mIMMessageBlockingQueue.size() + size >= 2000) {
        mIMMessageBlockingQueue.clear();
        mIMDataBlockingQueue.clear();
      }
      mIMMessageBlockingQueue.addAll(messages);
    }

    // The delay is recomputed from the new size after every call, even when the batch was null or
    // empty.
    int count = mIMMessageBlockingQueue.size();
    int duration = mDefaultConversationMessageConsumeListener.needDelayDuration(count);
    mIMMessageConsumerThread.updateMessageQueueDelay(duration);
  }

  /**
   * IMDataConsumerThread calls these methods on its own thread. The ones that touch UI-side state
   * post to mHandler.
   */
  private final IMDataConsumerThread.ConsumerListener mDataConsumerListener = new IMDataConsumerThread.ConsumerListener() {

    @Override
    public void onMessageReceived(List<IMMessage> messages) {
      addMessageQueue(messages);
    }

    @Override
    public void onServerError(int errorCode) {
      // The conversation listener gets the fixed code 2.
      IMConversation.this.onServerError(2);
    }

    @Override
    public void onTyping(List<String> typingIds, long mark) {
      // Runs on mHandler, so mVersionMark and mIsTypingEmpty change on the same thread that reads
      // them in the poll runnable.
      IMConversation.this.mHandler.post(() -> {
        // A non-empty list with a new mark notifies typing. An empty or null list with a new mark
        // sends null only if typing was shown before. A mark equal to the last one changes
        // nothing. The mark is stored in every case.
        if (typingIds != null && !typingIds.isEmpty() && IMConversation.this.mVersionMark != mark) {
          if (IMConversation.this.mConversationChatListener != null) IMConversation.this.mConversationChatListener.setChatTyping(typingIds);
          IMConversation.this.mIsTypingEmpty = false;
        } else if (!IMConversation.this.mIsTypingEmpty && IMConversation.this.mVersionMark != mark) {
          if (IMConversation.this.mConversationChatListener != null) IMConversation.this.mConversationChatListener.setChatTyping(null);
          IMConversation.this.mIsTypingEmpty = true;
        }
        IMConversation.this.mVersionMark = mark;
      });
    }

    @Override
    public void onUserCountUpdate(int count) {
      IMConversation.this.onUserCountUpdate(count);
    }

    // The data thread passes the server's requested delay and the latest message id, and this
    // schedules the next poll.
    @Override
    public void pollMessage(int duration, long msgId) {
      // Only moves the id forward, so an older reply cannot make the next poll repeat messages.
      if (msgId > IMConversation.this.mIdAtomicInteger.get()) {
        IMConversation.this.mIdAtomicInteger.set(msgId);
      }
      // Cancels the pending poll and the 5-second fallback so that only one future poll is
      // scheduled.
      IMConversation.this.mHandler.removeCallbacks(IMConversation.this.mMessageCountDownRunnable);
      IMConversation.this.mHandler.removeCallbacks(IMConversation.this.mPollMessageRunnable);
      if (IMConversation.this.mConfig.debug){
        Log.d(TAG, "polling message delay:" + duration);
      }
      // A non-positive delay polls at once.
      if (duration <= 0) {
        IMConversation.this.mHandler.post(IMConversation.this.mPollMessageRunnable);
      } else {
        // Time since the last poll request was written. Example: a delay of 3000 with the request
        // written 1200 ms ago waits 1800 more; written 3500 ms ago, the poll runs at once.
        int consume = (int) (System.currentTimeMillis() - IMConversation.this.mSendMessageTimestamp.get());
        if (IMConversation.this.mConfig.debug){
          Log.d(TAG, "polling message consume:" + consume);
        }
        if (consume > duration) {
          IMConversation.this.mHandler.post(IMConversation.this.mPollMessageRunnable);
        } else {
          int duration1 = duration - consume;
          // Here consume is at most duration, so duration1 is never negative. When they are equal,
          // for example both 3000, duration1 is 0 and the full 3000 ms is used again.
          duration = duration1 > 0 ? duration1 : duration;
          if (IMConversation.this.mConfig.debug){
            Log.d(TAG, "polling message delay1:" + duration);
          }
          IMConversation.this.mHandler.postDelayed(IMConversation.this.mPollMessageRunnable, duration);
        }
      }
    }
  };

  /**
   * Every poll reply routed to this callback is added to the raw data queue for
   * IMDataConsumerThread.
   */
  private final IMServerCallback mIMServerCallback = mIMDataBlockingQueue::add;

  /**
   * Fallback armed 5 seconds after each poll. If no pollMessage has rescheduled by then, it
   * restarts the loop at once.
   */
  private final Runnable mMessageCountDownRunnable = new Runnable() {
    @Override
    public void run() {
      IMConversation.this.mHandler.removeCallbacks(IMConversation.this.mMessageCountDownRunnable);
      IMConversation.this.mHandler.removeCallbacks(IMConversation.this.mPollMessageRunnable);
      IMConversation.this.mHandler.post(IMConversation.this.mPollMessageRunnable);
    }
  };

  /**
   * Writes one poll request and arms the fallback. pollMessage or the fallback then schedules the
   * next run.
   */
  private final Runnable mPollMessageRunnable = new Runnable() {
    @Override
    public void run() {
      if (canDebug()) {
        Log.i(TAG, "polling");
      }
      // Stops the loop without rescheduling when there is no session, or the conversation or
      // client is closed. Only polling() starts it again.
      if (IMConversation.this.mIoSession == null || IMConversation.this.mIMClient == null || IMConversation.this.mIsClosed.get() || IMConversation.this.mIMClient.isClosed()) {
        return;
      }
      String sn = Util.generateShortUuid();
      // Example: with a last id of 41 the request asks for 42. Values of 0 or -1 are sent
      // unchanged.
      long id = IMConversation.this.mIdAtomicInteger.get() > 0 ? IMConversation.this.mIdAtomicInteger.get() + 1 : IMConversation.this.mIdAtomicInteger.get();
      IMClientModel model = new IMClientModel();
      // Command type 4 with fr 0 and len 100, the same command type the query methods use, plus
      // the current version mark as v1.
      MessageBodyModel.Builder builder = new MessageBodyModel.Builder().sn(sn).aid(IMConversation.this.mConfig.aid)
        .dt(new MessageBodyModel.DataModel.Builder().cty(4)
          .cdt(new MessageBodyModel.DataModel.CommendDataModel.Builder().fr(0).v1(IMConversation.this.mVersionMark)
            .mid(id).len(100).cid(IMConversation.this.mConfig.cid).build()).build()).sid(IMConversation.this.mConfig.sid)
        .ver(IMConversation.this.mConfig.version).type(IMConversation.this.mConfig.type);
      model.setContent(new SendClientModel().setFeedback(0).setMsgData(builder.build()).setMsgId(sn));
      model.setHeader(new IMHeader.Builder().msgType(21).flag(2).build());
      IMConversation.this.mIoSession.write(model);
      // The reply with this serial number is routed to mIMServerCallback, which feeds the data
      // consumer thread.
      IMConversation.this.mIMClient.addCallback(IMConversation.this.mIMServerCallback, sn);
      // Clears anything pending before arming the single 5-second fallback for this poll.
      IMConversation.this.mHandler.removeCallbacks(IMConversation.this.mMessageCountDownRunnable);
      IMConversation.this.mHandler.removeCallbacks(IMConversation.this.mPollMessageRunnable);
      IMConversation.this.mHandler.postDelayed(IMConversation.this.mMessageCountDownRunnable, 5000);
      // remember when the poll request was written
      IMConversation.this.mSendMessageTimestamp.set(System.currentTimeMillis());
    }
  };

  /**
   * Must run on a thread with a Looper, because new Handler() binds to it. If the client is
   * already ready, the success event is posted, so the listener hears it after construction
   * returns.
   */
  @MainThread
  public IMConversation(IMClient client, IoSession session, IMConversationConfig config, IMSessionListener sessionListener) {
    this.mIoSession = session;
    this.mIMClient = client;
    this.mConfig = config;
    this.mIMSessionListener = sessionListener;
    mHandler = new Handler();
    if (client.isReady() && sessionListener != null) {
      mHandler.post(new Runnable() {
        @Override
        public void run() {
          mIMSessionListener.onSessionConnectSuccess(client);
        }
      });
    }
  }

  /**
   * 判断是否可以打日志
   *
   * @return true/false
   */
  public boolean canDebug() {
    return this.mConfig != null && this.mConfig.debug;
  }

  /**
   * Sends the close request with the last seen id. With a runnable, cleanup waits for the server
   * reply, or at most 5 seconds, and the runnable is then posted. Without one, cleanup runs at once. mIsClosed is set
   * either way, which stops the poll runnable.
   */
  public void close(final Runnable runnable) {
    String sn = Util.generateShortUuid();
    IMClientModel clientModel = new IMClientModel();
    long id = mIdAtomicInteger.get();
    MessageBodyModel.Builder builder = new MessageBodyModel.Builder().aid(mConfig.aid)
      .sn(sn).sid(mConfig.sid)
      .dt(new MessageBodyModel.DataModel.Builder().cty(2).cdt(new MessageBodyModel.DataModel.CommendDataModel.Builder().cid(mConfig.cid).mid(id).build()).build()).ver(mConfig.version).type(mConfig.type);
    clientModel.setContent(new SendClientModel().setFeedback(0).setMsgData(builder.build()).setMsgId(sn));
    clientModel.setHeader(new IMHeader.Builder().msgType(21).flag(2).build());
    if (runnable == null) {
      clearConversation();
      if (mConfig.debug){
        Log.e(TAG, "close");
      }
    } else {
      // The done flag makes cleanup and the caller's runnable run once, even if the server reply
      // and the 5-second timeout both fire.
      final AtomicBoolean done = new AtomicBoolean(false);
      final Runnable finish = () -> {
        if (done.compareAndSet(false, true)) {
          clearConversation();
          mHandler.post(runnable);
        }
      };
      // Registered before the write below, so a fast reply still finds its callback.
      mIMClient.addCallback(serverModel -> finish.run(), sn);
      mHandler.postDelayed(finish, 5000);
    }
    if (mIoSession != null) {
      mIoSession.write(clientModel);
    }
    mIsClosed.set(true);
  }

  // clear data
  private void clearConversation() {
    if (mIMMessageBlockingQueue != null) {
      mIMMessageBlockingQueue.clear();
    }
    // The raw data queue is cleared only if a data consumer thread was ever created.
    if (mIMDataConsumerThread != null) {
      mIMDataBlockingQueue.clear();
    }
    if (mIMMessageConsumerThread != null) {
      mIMMessageConsumerThread.close();
    }
    if (mIMDataConsumerThread != null) {
      mIMDataConsumerThread.close();
    }
    mQueryCallbackMap.clear();
    mSendCallbackMap.clear();
    mHandler.removeCallbacks(mPollMessageRunnable);
    mHandler.removeCallbacks(mMessageCountDownRunnable);
    // Drops every pending post on mHandler, including query and send timeouts. Because the maps
    // were also cleared, pending callbacks get neither onSuccess nor onFailed.
    mHandler.removeCallbacksAndMessages(null);
    // Unregisters from the client, so this conversation gets no further session events through it.
    mIMClient.removeConversation(this);
  }

  public IMConversationConfig getConfig() {
    return mConfig;
  }

  public int getConversationId() {
    // Returns -1 when there is no config.
    return mConfig == null ? -1 : mConfig.cid;
  }

  public int getConversationType() {
    // Returns 0 when there is no config.
    return mConfig == null ? 0 : mConfig.type;
  }

  public boolean getIsLogin() {
    return mIsLogin.get();
  }

  /**
   * Writes the login request with feedback 1 and serial number 1 and waits for no reply. The
   * listener and the login flag are set even when there is no session to write to.
   */
  public IMConversation login(IMConversationListener listener) {
    String sn = Util.generateShortUuid();
    MessageBodyModel.Builder builder = new MessageBodyModel.Builder().aid(mConfig.aid)
      .sn(sn).dt(new MessageBodyModel.DataModel.Builder().cty(1).cdt(new MessageBodyModel.DataModel.CommendDataModel.Builder().cid(mConfig.cid).build()).build())
      .sid(mConfig.sid).ver(mConfig.version).type(mConfig.type);
    IMClientModel clientModel = new IMClientModel();
    clientModel.setContent(new SendClientModel().setFeedback(1).setMsgData(builder.build()).setMsgId(sn));
    clientModel.setHeader(new IMHeader.Builder().msgType(21).serialNo(1).flag(2).build());
    if (mIoSession != null) {
      mIoSession.write(clientModel);
    }
    this.mIMMessageListener = listener;
    mIsLogin.set(true);
    return this;
  }

  /**
   * Stops the scheduled poll and its fallback but leaves the consumer threads running. polling()
   * resumes.
   */
  public IMConversation onPaused() {
    mHandler.removeCallbacks(mPollMessageRunnable);
    mHandler.removeCallbacks(mMessageCountDownRunnable);
    return this;
  }

  /**
   * Server pushes skip both queues and reach the listener as one batch on the calling thread. The
   * conversation id comes from the message's own cid, not from the config.
   */
  public void onReceivePushMessage(IMServerModel serverModel) {
    if (mIMMessageListener == null) {
      return;
    }
    if (serverModel != null && serverModel.content instanceof ReceiveServerModel) {
      ReceiveServerModel receiveServerModel = (ReceiveServerModel) serverModel.content;
      if (receiveServerModel.msgData != null && receiveServerModel.msgData.dt != null && receiveServerModel.msgData.dt.cdt != null && receiveServerModel.msgData.dt.cdt.dt != null && receiveServerModel.msgData.dt.cdt.dt.msgs != null && !receiveServerModel.msgData.dt.cdt.dt.msgs.isEmpty()) {
        List<IMMessage> messages = new ArrayList<>();
        for (DataModel.MessageModel msg : receiveServerModel.msgData.dt.cdt.dt.msgs) {
          IMMessage message = new IMMessage();
          message.setMsgId(msg.id);
          message.setTimestamp(msg.tm);
          message.setPriority(receiveServerModel.msgData.dt.cdt.pri);
          message.setMsgType(receiveServerModel.msgData.type);
          message.setConversationId(receiveServerModel.msgData.dt.cdt.cid);
          message.setContent(msg.data);
          messages.add(message);
          if (canDebug()) {
            Log.e(TAG, "msgId:" + msg.id);
          }
        }
        mIMMessageListener.omMessageReceived(messages);
      }

    }
  }

  /**
   * Only swaps the session. Polling restarts only when polling() or startPolling is called.
   */
  public IMConversation onResumed(IoSession session) {
    this.mIoSession = session;
    return this;
  }

  public void onServerError(int error) {
    if (mIMMessageListener != null) {
      mHandler.post(() -> mIMMessageListener.onError(error));
    }
  }

  @Override
  public void onSessionClosed(IMClient client) {
    // Clears the login flag before forwarding, so listeners see getIsLogin() as false.
    mIsLogin.set(false);
    if (mIMSessionListener != null) {
      mIMSessionListener.onSessionClosed(client);
    }
  }

  @Override
  public void onSessionConnectFailed(IMClient client, IMSessionFailedModel model) {
    mIsLogin.set(false);
    // A failed connect also cancels the poll loop. A session close or pause leaves it scheduled.
    mHandler.removeCallbacks(mMessageCountDownRunnable);
    mHandler.removeCallbacks(mPollMessageRunnable);
    if (mIMSessionListener != null) {
      mIMSessionListener.onSessionConnectFailed(client, model);
    }
  }

  @Override
  public void onSessionConnectSuccess(IMClient client) {
    if (mIMSessionListener != null) {
      mIMSessionListener.onSessionConnectSuccess(client);
    }
  }

  @Override
  public void onSessionPaused(IMClient client) {
    mIsLogin.set(false);
    if (mIMSessionListener != null) {
      mIMSessionListener.onSessionPaused(client);
    }
  }

  @Override
  public void onSessionResume(IMClient client) {
    if (mIMSessionListener != null) {
      mIMSessionListener.onSessionResume(client);
    }
  }

  public void onUserCountUpdate(int count) {
    // Posts only when a listener exists and the count changed. The post reads mOnlineCount when it
    // runs, so it passes the latest value.
    if (mIMMessageListener != null && mOnlineCount != count) {
      this.mOnlineCount = count;
      mHandler.post(() -> mIMMessageListener.onUserCountUpdate(mOnlineCount));
    }
  }

  /**
   * Reschedules the poll at once and starts either consumer thread that is missing or dead.
   * Calling it again keeps live threads and only restarts the poll.
   */
  public IMConversation polling() {
    mHandler.removeCallbacks(mMessageCountDownRunnable);
    mHandler.removeCallbacks(mPollMessageRunnable);
    mHandler.post(mPollMessageRunnable);
    if (mIMMessageConsumerThread == null || !mIMMessageConsumerThread.isAlive()) {
      mIMMessageConsumerThread = new IMMessageConsumerThread(mIMMessageBlockingQueue, mMessageConsumerListener, mConfig.debug);
      mIMMessageConsumerThread.start();
    }
    if (mIMDataConsumerThread == null || !mIMDataConsumerThread.isAlive()) {
      mIMDataConsumerThread = new IMDataConsumerThread(mIMDataBlockingQueue, mDataConsumerListener, mConfig.cid, mConfig.debug);
      mIMDataConsumerThread.start();
    }
    return this;
  }

  public void query(IMMessagesCallback callback, int limit, long msgId) {
    // Uses order 1.
    query(callback, limit, msgId, 1);
  }

  /**
   * Writes a command-type-10 request with it 1 and the given cids, then returns without waiting
   * for a reply.
   */
  public IMConversation register(IMMessagesCallback callback, String cids) {
    String sn = Util.generateShortUuid();
    IMClientModel clientModel = new IMClientModel();
    MessageBodyModel.Builder builder = new MessageBodyModel.Builder().aid(mConfig.aid)
      .sn(sn).sid(mConfig.sid).dt(new MessageBodyModel.DataModel.Builder().cty(10).cdt(new MessageBodyModel.DataModel.CommendDataModel.Builder().it(1).cid(mConfig.cid).cids(cids).build()).build())
      .ver(mConfig.version).type(mConfig.type);
    clientModel.setContent(new SendClientModel().setFeedback(0).setMsgData(builder.build()).setMsgId(sn));
    clientModel.setHeader(new IMHeader.Builder().msgType(21).flag(2).build());
    if (mIoSession != null) {
      mIoSession.write(clientModel);
    }
    return this;
  }

  public void query(IMMessagesCallback callback, int limit, long msgId, int order) {
    String sn = Util.generateShortUuid();
    // Moves the starting id one step: order 1 turns 50 into 49, and order 0 turns 50 into 51. Ids
    // of 0 or below, and other order values, are sent unchanged.
    if (msgId > 0) {
      if (order == 1) {
        msgId -= 1;
      } else if (order == 0) {
        msgId += 1;
      }
    }
    IMClientModel clientModel = new IMClientModel();
    MessageBodyModel.Builder builder = new MessageBodyModel.Builder().aid(mConfig.aid).sn(sn).sid(mConfig.sid)
      .dt(new MessageBodyModel.DataModel.Builder().cty(4).cdt(new MessageBodyModel.DataModel.CommendDataModel.Builder().fr(order).v1(mVersionMark).mid(msgId).len(limit).cid(mConfig.cid).build()).build()).ver(mConfig.version).type(mConfig.type);
    clientModel.setContent(new SendClientModel().setFeedback(0).setMsgData(builder.build()).setMsgId(sn));
    clientModel.setHeader(new IMHeader.Builder().msgType(21).flag(2).build());
    // The reply is handled on mHandler. It reaches the callback only if the timeout has not
    // already removed the entry, and an empty message list is passed as null.
    mIMClient.addCallback(serverModel -> {
      mHandler.post(() -> {
        if (canDebug()) {
          Log.d(TAG, "query callback, msgId:" + sn);
        }
        if (mQueryCallbackMap == null || mQueryCallbackMap.isEmpty() || !mQueryCallbackMap.containsKey(sn) || mQueryCallbackMap.get(sn) == null) {
          return;
        }
        if (canDebug()) {
          Log.d(TAG, "query callback, msgId:" + sn);
        }
        IMChatModel chatModel = parseServerModel(serverModel);
        IMMessagesCallback queryCallback = mQueryCallbackMap.get(sn);
        if (queryCallback != null) {
          queryCallback.onSuccess(chatModel != null && chatModel.mMessages != null && !chatModel.mMessages.isEmpty() ? chatModel.mMessages : null);
          mQueryCallbackMap.remove(sn);
        }
      });
    }, sn);
    if (mIoSession != null) {
      mIoSession.write(clientModel);
    }
    // After 5 seconds, a callback still waiting gets onFailed and is removed.
    mHandler.postDelayed(() -> {
      if (canDebug()) {
        Log.d(TAG, "query handler, msgId:" + sn);
      }
      if (mQueryCallbackMap == null || mQueryCallbackMap.isEmpty() || !mQueryCallbackMap.containsKey(sn) || mQueryCallbackMap.get(sn) == null) {
        return;
      }
      if (canDebug()) {
        Log.d(TAG, "query handler, failed msgId:" + sn);
      }
      mQueryCallbackMap.get(sn).onFailed();
      mQueryCallbackMap.remove(sn);
    }, 5000);
    // The reply and the timeout are both posted to mHandler, so when query runs on that Handler's
    // thread this entry exists before either checks it.
    mQueryCallbackMap.put(sn, callback);
  }

  /**
   * Same reply and timeout flow as the id-based query, but asks for 20 entries by cids with fr 0
   * and no starting id.
   */
  public void query(IMMessagesCallback callback, String cids) {
    String sn = Util.generateShortUuid();
    IMClientModel clientModel = new IMClientModel();
    MessageBodyModel.Builder builder = new MessageBodyModel.Builder().aid(mConfig.aid).sn(sn).sid(mConfig.sid)
      .dt(new MessageBodyModel.DataModel.Builder().cty(4).cdt(new MessageBodyModel.DataModel.CommendDataModel.Builder().len(20).cids(cids).fr(0).v1(mVersionMark).cid(mConfig.cid).build()).build()).ver(mConfig.version).type(mConfig.type);
    clientModel.setContent(new SendClientModel().setFeedback(0).setMsgData(builder.build()).setMsgId(sn));
    clientModel.setHeader(new IMHeader.Builder().msgType(21).flag(2).build());
    mIMClient.addCallback(serverModel -> {
      mHandler.post(new Runnable() {
        @Override
        public void run() {
          if (canDebug()) {
            Log.d(TAG, "query callback, msgId:" + sn);
          }
          if (mQueryCallbackMap == null || mQueryCallbackMap.isEmpty() || !mQueryCallbackMap.containsKey(sn) || mQueryCallbackMap.get(sn) == null) {
            return;
          }
          if (canDebug()) {
            Log.d(TAG, "query callback, msgId:" + sn);
          }
          IMChatModel chatModel = parseServerModel(serverModel);
          IMMessagesCallback queryCallback = mQueryCallbackMap.get(sn);
          if (queryCallback != null) {
            queryCallback.onSuccess(chatModel != null && chatModel.mMessages != null && !chatModel.mMessages.isEmpty() ? chatModel.mMessages : null);
            mQueryCallbackMap.remove(sn);
          }
        }
      });
    }, sn);
    if (mIoSession != null) {
      mIoSession.write(clientModel);
    }
    mHandler.postDelayed(() -> {
      if (canDebug()) {
        Log.d(TAG, "query handler, msgId:" + sn);
      }
      if (mQueryCallbackMap == null || mQueryCallbackMap.isEmpty() || !mQueryCallbackMap.containsKey(sn) || mQueryCallbackMap.get(sn) == null) {
        return;
      }
      if (canDebug()) {
        Log.d(TAG, "query handler, failed msgId:" + sn);
      }
      mQueryCallbackMap.get(sn).onFailed();
      mQueryCallbackMap.remove(sn);
    }, 5000);
    mQueryCallbackMap.put(sn, callback);
  }

  public String send(String data) {
    return send(null, data);
  }

  /**
   * Writes command type 3 with priority 2 and feedback 1. The serial number is returned even when
   * there is no session, and the callback is called with that same serial number.
   */
  public String send(IMSendMessageCallback callback, String data) {

    String sn = Util.generateShortUuid();
    MessageBodyModel.Builder builder = new MessageBodyModel.Builder().aid(mConfig.aid).sid(mConfig.sid)
      .sn(sn).dt(new MessageBodyModel.DataModel.Builder().cty(3).cdt(new MessageBodyModel.DataModel.CommendDataModel.Builder().tdt(data).pri(2).cid(mConfig.cid).build()).build()).ver(mConfig.version).type(mConfig.type);
    IMClientModel clientModel = new IMClientModel.Builder().content(new SendClientModel().setFeedback(1).setMsgData(builder.build()).setMsgId(sn)).header(new IMHeader.Builder().msgType(21).flag(2).build()).build();
    if (mIoSession != null) {
      mIoSession.write(clientModel);
    }
    if (callback != null) {
      mIMClient.addCallback(serverModel -> {
        mHandler.post(() -> {
          // The server reply settles the send only if the 5-second timeout below has not already
          // removed it.
          if (mSendCallbackMap != null && !mSendCallbackMap.isEmpty() && mSendCallbackMap.containsKey(sn) && mSendCallbackMap.get(sn) != null) {
            mSendCallbackMap.get(sn).onSuccess(sn);
            mSendCallbackMap.remove(sn);
          }
        });

      }, sn);

      mSendCallbackMap.put(sn, callback);

      mHandler.postDelayed(() -> {
        if (mSendCallbackMap != null && !mSendCallbackMap.isEmpty() && mSendCallbackMap.containsKey(sn) && mSendCallbackMap.get(sn) != null) {
          mSendCallbackMap.get(sn).onFailed(sn);
          mSendCallbackMap.remove(sn);
        }
      }, 5000);
    }
    return sn;
  }

  /**
   * Returns null without content or with a content type other than ReceiveServerModel. Otherwise
   * it returns a model whose fields are filled only when the reply is command type 4 and carries
   * the nested data. mMessages is assigned only when the reply lists messages.
   */
  private IMChatModel parseServerModel(IMServerModel serverModel) {
    if (serverModel == null) {
      return null;
    }

    if (serverModel.content == null) {
      return null;
    }

    if (serverModel.content instanceof ReceiveServerModel) {
      ReceiveServerModel receiveServerModel = (ReceiveServerModel) serverModel.content;
      IMChatModel imChatModel = new IMChatModel();
      if (receiveServerModel.msgData.dt != null && receiveServerModel.msgData.dt.cty == 4) {
        List<IMMessage> messages = new ArrayList<>();
        if (receiveServerModel.msgData.dt.cdt != null && receiveServerModel.msgData.dt.cdt.dt != null && receiveServerModel.msgData.dt.cdt.dt.chat != null) {
          imChatModel.mChatModel = receiveServerModel.msgData.dt.cdt.dt.chat;
          // cnt and max_id are copied onto the reply's own chat object, which is then shared as
          // mChatModel.
          imChatModel.mChatModel.cnt = receiveServerModel.msgData.dt.cdt.dt.cnt;
          imChatModel.mChatModel.max_id = receiveServerModel.msgData.dt.cdt.dt.max_id;
        }
        if (receiveServerModel.msgData.dt.cdt != null && receiveServerModel.msgData.dt.cdt.dt != null) {
          imChatModel.fol = receiveServerModel.msgData.dt.cdt.dt.fol;
          imChatModel.mute = receiveServerModel.msgData.dt.cdt.dt.mute;
          imChatModel.typing = receiveServerModel.msgData.dt.cdt.dt.typing;
          imChatModel.unread = receiveServerModel.msgData.dt.cdt.dt.unread;
          imChatModel.rt = receiveServerModel.msgData.dt.cdt.dt.rt;
        }
        if (receiveServerModel.msgData.dt.cdt != null && receiveServerModel.msgData.dt.cdt.dt != null && receiveServerModel.msgData.dt.cdt.dt.msgs != null && !receiveServerModel.msgData.dt.cdt.dt.msgs.isEmpty()) {
          for (DataModel.MessageModel msg : receiveServerModel.msgData.dt.cdt.dt.msgs) {
            IMMessage message = new IMMessage();
            message.setContent(msg.data);
            message.setMsgId(msg.id);
            message.setPriority(receiveServerModel.msgData.dt.cdt.pri);
            message.setMsgType(receiveServerModel.msgData.type);
            // Uses the config's cid for every message, unlike onReceivePushMessage.
            message.setConversationId(mConfig.cid);
            messages.add(message);
          }
          imChatModel.mMessages = messages;
        }
      }
      return imChatModel;
    }
    return null;
  }

  /**
   * See mType: 0 queues messages, and any other value delivers batches directly.
   */
  public void setType(int type) {
    mType.set(type);
  }

  public IMConversation startPolling(IMMessagesCallback callback, int limit) {
    // A msgId of -1 is left unchanged by the order adjustment.
    return startPolling(callback, -1, limit);
  }

  public IMConversation startPolling(IMMessagesCallback callback, int msgId, int limit) {
    return startPolling(callback, msgId, limit, 1);
  }

  public IMConversation startPolling(IMMessagesCallback callback, int msgId, int limit, int order) {
    String sn = Util.generateShortUuid();
    // Same one-step id adjustment as query: with order 1, 50 becomes 49.
    if (msgId > 0) {
      if (order == 1) {
        msgId -= 1;
      } else if (order == 0) {
        msgId += 1;
      }
    }
    IMClientModel clientModel = new IMClientModel();
    // Adds it 1 and, unlike query, sends no version mark.
    MessageBodyModel.Builder builder = new MessageBodyModel.Builder().aid(mConfig.aid)
      .sn(sn).sid(mConfig.sid).dt(new MessageBodyModel.DataModel.Builder().cty(4).cdt(new MessageBodyModel.DataModel.CommendDataModel.Builder().it(1).fr(order).mid(msgId).len(limit).cid(mConfig.cid).build()).build())
      .ver(mConfig.version).type(mConfig.type);
    clientModel.setContent(new SendClientModel().setFeedback(0).setMsgData(builder.build()).setMsgId(sn));
    clientModel.setHeader(new IMHeader.Builder().msgType(21).flag(2).build());
    mIMClient.addCallback(serverModel -> {
      // Runs wherever IMClient calls back. It parses there, posts listener updates to mHandler,
      // then updates the id and starts polling.
      mQueryHistoryStatus.set(1);
      final IMChatModel chatModel = parseServerModel(serverModel);
      mHandler.post(() -> {
        if (canDebug()) {
          Log.d(TAG, "startPolling callback delay callback, msgId:" + sn);
        }
        if (chatModel != null && mConversationChatListener != null) {
          if (chatModel.mChatModel != null) {
            mConversationChatListener.setUpdateChatInfo(chatModel.mChatModel);
            if (chatModel.mChatModel.fol_cnt > 0 && mIMMessageListener != null) {
              mIMMessageListener.onUserCountUpdate(chatModel.mChatModel.fol_cnt);
            }
          }
          mConversationChatListener.setChatCount(chatModel.rt);
          if (chatModel.mMessages != null && !chatModel.mMessages.isEmpty()) {
            // Subtracts the messages delivered in this reply from the unread count. Example: 12
            // unread with 5 messages reports 7; 3 unread with 5 messages gives -2, which is not
            // reported.
            chatModel.unread -= chatModel.mMessages.size();
          }
          if (chatModel.unread > 0) {
            mConversationChatListener.setUnreadCount(chatModel.unread);
          }
          mConversationChatListener.setChatMute(chatModel.fol, chatModel.mute);
        }
        if (mQueryCallbackMap == null || mQueryCallbackMap.isEmpty() || !mQueryCallbackMap.containsKey(sn) || mQueryCallbackMap.get(sn) == null) {
          return;
        }
        if (canDebug()) {
          Log.d(TAG, "startPolling callback delay callback, msgId:" + sn);
        }
        mQueryCallbackMap.get(sn).onSuccess(chatModel == null ? null : chatModel.mMessages);
        mQueryCallbackMap.remove(sn);
      });
      if (chatModel != null && chatModel.mMessages != null && !chatModel.mMessages.isEmpty()) {
        // The id of the last element of the list becomes the poll start. Unlike pollMessage, it
        // replaces the current id even if it is lower.
        final long id = chatModel.mMessages.get(chatModel.mMessages.size() - 1).msgId;
        if (id >= 0) {
          mIdAtomicInteger.set(id);
        }
      }
      // The poll loop starts after the initial reply, whether or not the callback entry was still
      // pending.
      polling();
    }, sn);
    if (mIoSession != null) {
      mIoSession.write(clientModel);
    }
    // After 5 seconds the status is set to 0. If the callback is still pending, it gets onFailed
    // and polling starts anyway. If the reply already settled it, this step does nothing more.
    mHandler.postDelayed(() -> {
      if (canDebug()) {
        Log.d(TAG, "startPolling handler delay callback, msgId:" + sn);
      }
      mQueryHistoryStatus.set(0);
      if (mQueryCallbackMap == null || mQueryCallbackMap.isEmpty() || !mQueryCallbackMap.containsKey(sn) || mQueryCallbackMap.get(sn) == null) {
        return;
      }
      if (canDebug()) {
        Log.d(TAG, "startPolling handler delay callback, failed msgId:" + sn);
      }
      mQueryCallbackMap.get(sn).onFailed();
      mQueryCallbackMap.remove(sn);
      polling();
    }, 5000);
    // Removes one earlier pending entry for the same callback. That request's timeout then finds
    // no entry and neither calls onFailed nor starts polling.
    mQueryCallbackMap.values().remove(callback);
    mQueryCallbackMap.put(sn, callback);
    return this;
  }

  /**
   * A null listener is ignored and the current strategy is kept.
   */
  public void setConversationMessageConsumeListener(ConversationMessageConsumeListener listener) {
    if (listener != null) {
      mDefaultConversationMessageConsumeListener = listener;
    }
  }

  /**
   * Null is allowed, since every use checks for it.
   */
  public void setConversationChatListener(ConversationChatListener listener) {
    this.mConversationChatListener = listener;
  }

  public void setPollingOffset(int offset) {

  }

  /**
   * 聊天消息更新
   */
  public interface ConversationChatListener {
    void setUpdateChatInfo(DataModel.ChatModel chatInfo);

    void setUnreadCount(int unreadCount);

    /**
     * Receives null when typing has cleared.
     */
    void setChatTyping(List<String> typingIds);

    /**
     * Receives the reply's fol and mute values.
     */
    void setChatMute(boolean follow, boolean mute);

    /**
     * Receives the reply's rt value.
     */
    void setChatCount(int count);
  }

  /**
   * 消息消费策略
   */
  public interface ConversationMessageConsumeListener {
    /**
     * The queue size at which addMessageQueue clears both queues.
     */
    int getMessageQueueLimit();

    /**
     * Receives the current queue size. The returned milliseconds become the message consumer
     * thread's delivery delay.
     */
    int needDelayDuration(int queueSize);
  }

  /**
   * 聊天监听
   */
  public static class BaseConversationChatListener implements ConversationChatListener {

    /**
     * Every method is empty, so a subclass overrides only the updates it needs.
     */
    @Override
    public void setChatCount(int count) {

    }

    @Override
    public void setChatMute(boolean follow, boolean mute) {

    }

    @Override
    public void setChatTyping(List<String> typingIds) {

    }

    @Override
    public void setUnreadCount(int unreadCount) {

    }

    @Override
    public void setUpdateChatInfo(DataModel.ChatModel chatInfo) {

    }
  }
}
