/*
 * Keeps one shared IM conversation that streams live match updates into the local
 * RealTimeMatchDatabase. Callers register match id lists under an int key. The ids of all keys are
 * joined into one comma string and registered when the conversation is logged in, or later when
 * the session connects. Incoming message batches are parsed on the io scheduler, checked against
 * each match's cached version, and the newer ones are saved in one DataBaseWorker call. release
 * drops a key and, once none remain, closes the conversation and clears the static instance, so
 * the next getInstance opens a new one.
 */
package app.realtime;

import android.app.Activity;
import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.quaderel.news.BaseApplication;
import com.quaderel.news.model.NewsMatchListModel;
import com.quaderel.news.news.db.RealTimeMatchDatabase;
import com.quaderel.news.news.model.RealTimeMatchModel;
import com.quaderel.news.news.service.DataBaseWorker;
import com.quaderel.news.util.IMClientFactory;
import com.quaderel.news.util.Logger;
import com.ralvador.library.im.sdk.IMClient;
import com.ralvador.library.im.sdk.IMConversation;
import com.ralvador.library.im.sdk.IMConversationListener;
import com.ralvador.library.im.sdk.IMMessage;
import com.ralvador.library.im.sdk.IMMessagesCallback;
import com.ralvador.library.im.sdk.listener.IMSessionListener;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class RealTimeMatchHelper {

    public final String tag = "RealTimeMatchHelper";

    public final Context context;

    /**
     * Set by openConversation3 in the constructor and nulled by release; a session connect is
     * ignored once it is null.
     */
    public IMConversation conversation;

    /**
     * Created lazily by getInstance and cleared by release.
     */
    public static RealTimeMatchHelper instance;

    /**
     * Keyed by the caller-supplied int; each value is the very list object passed to
     * registerMatchIds.
     */
    public final Map<Integer, List<Long>> subscribedMatchIds = new HashMap<>();

    public final IMSessionListener sessionListener = new IMSessionListener() {
        @Override
        public void onSessionClosed(IMClient client) {

        }

        @Override
        public void onSessionConnectFailed(IMClient client, IMSessionFailedModel imSessionFailedModel) {

        }

        // On connect it logs in and registers the union of all current ids, so ids added before
        // the session was up are sent now; joinMatchIds gives null when no key is registered.
        @Override
        public void onSessionConnectSuccess(IMClient client) {
            if (conversation == null) {
                return;
            }
            conversation.login(conversationListener);
            conversation.register(messagesCallback, joinMatchIds());
        }

        @Override
        public void onSessionPaused(IMClient client) {

        }

        @Override
        public void onSessionResume(IMClient client) {

        }
    };

    public final IMConversationListener conversationListener = new IMConversationListener() {
        @Override
        public void omMessageReceived(final IMMessage imMessage) {
            Logger.debug(tag, "omMessageReceived:" + imMessage);
        }

        @Override
        public void onError(int i) {
            Logger.debug(tag, "onError:" + i);
        }

        @Override
        public void onUserCountUpdate(int i) {

        }

        @Override
        public void omMessageReceived(final List<IMMessage> list) {
            Logger.debug(tag, "omMessageReceived:" + list);
            // A null or empty batch returns before any background work is scheduled.
            if (list == null || list.isEmpty()) {
                return;
            }
            // Parsing and database lookups run on Schedulers.io, not on the thread that delivered
            // the messages.
            Observable.create(new ObservableOnSubscribe<Object>() {
                @Override
                public void subscribe(ObservableEmitter<Object> emitter) throws Exception {
                    ArrayList<RealTimeMatchModel> models = new ArrayList<>();
                    for (IMMessage message : list) {
                        try {
                            JSONObject jsonObject = JSON.parseObject(message.content);
                            if (jsonObject == null) {
                                continue;
                            }
                            // Only messages carrying "id", "ver" and "detail" are used; any other
                            // message is skipped silently.
                            if (jsonObject.containsKey("id")) {
                                final long matchId = jsonObject.getLong("id");
                                if (jsonObject.containsKey("ver")) {
                                    final long ver = jsonObject.getLong("ver");
                                    if (!jsonObject.containsKey("detail")) {
                                        continue;
                                    }
                                    // 如果已经更新，不做处理
                                    RealTimeMatchModel cache = RealTimeMatchDatabase.getDatabase(context).realTimeMatchDao().loadById(matchId);
                                    // For example, with a cached ver of 5, a message with ver 5 is
                                    // skipped and ver 6 replaces it; with no cached row any ver is
                                    // accepted.
                                    if (cache != null && cache.ver >= ver) {
                                        continue;
                                    }
                                    RealTimeMatchModel realTimeMatchModel = JSON.parseObject(jsonObject.getString("detail"), RealTimeMatchModel.class);
                                    if (realTimeMatchModel == null) {
                                        continue;
                                    }
                                    // Events come from the message when present; otherwise the
                                    // cached events are kept unless the new status is "Played", in
                                    // which case match_events stays as parsed from detail.
                                    if (jsonObject.containsKey("events")) {
                                        Type listType = new TypeReference<List<NewsMatchListModel.DataModel.ExposedMatchModel.MatchEventModel.EventListModel>>() {
                                        }.getType();
                                        realTimeMatchModel.match_events = JSON.parseObject(jsonObject.getString("events"), listType);
                                    } else if (cache != null && cache.match_events != null && !"Played".equals(realTimeMatchModel.status)) {
                                        realTimeMatchModel.match_events = cache.match_events;
                                    }
                                    // The outer JSON's id and ver override whatever the detail
                                    // object held.
                                    realTimeMatchModel.id = matchId;
                                    realTimeMatchModel.ver = ver;
                                    models.add(realTimeMatchModel);
                                }
                            }
                        } catch (JSONException e) {
                            // A JSONException affects only its own message; the loop goes on with
                            // the rest of the batch.
                            e.printStackTrace();
                        }
                    }
                    // All accepted models of one batch are saved in a single call, and nothing is
                    // saved when none passed.
                    if (!models.isEmpty()) {
                        DataBaseWorker.saveRealTimeMatches(context, models);
                    }
                }
            }).subscribeOn(Schedulers.io()).subscribe(new Consumer<Object>() {
                @Override
                public void accept(Object o) throws Exception {
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    // Any other throwable from the subscribe body ends here and is only logged.
                    Logger.debug(tag, "omMessageReceived failed:" + throwable);
                }
            });
        }
    };

    public final IMMessagesCallback messagesCallback = new IMMessagesCallback() {
        @Override
        public void onFailed() {
            Logger.debug(tag, "onFailed");
        }

        @Override
        public void onSuccess(List<IMMessage> list) {
            Logger.debug(tag, "onSuccess:" + list);
        }
    };

    public RealTimeMatchHelper(Context context) {
        if (context == null) {
            // A null context falls back to BaseApplication.getContext(); an Activity is swapped for its
            // application context so the static instance holds no Activity.
            context = BaseApplication.getContext();
        } else if (context instanceof Activity) {
            context = context.getApplicationContext();
        }
        this.context = context;
        openConversation3(context);
    }

    public static RealTimeMatchHelper getInstance(Context context) {
        if (instance == null) {
            instance = new RealTimeMatchHelper(context);
        }
        return instance;
    }

    /**
     * A key that was never registered still reaches the size check, so with an otherwise empty map
     * the instance is torn down.
     */
    public static void release(int hashCode) {
        if (instance == null) {
            return;
        }
        instance.subscribedMatchIds.remove(hashCode);
        if (instance.subscribedMatchIds.size() > 0) {
            return;
        }
        if (instance.conversation != null) {
            // 手动关闭session
            if (instance.conversation.getIsLogin()) {
                instance.conversation.close(null);
            }
        }
        // Cleared even when the conversation was not logged in, so no further session callbacks
        // register ids.
        instance.conversation = null;
        instance.subscribedMatchIds.clear();
        // After this, getInstance builds a new helper and opens a new conversation.
        instance = null;
    }

    /**
     * For example, keys 7 -> [1, 2] and 9 -> [3] give "1,2,3," with a trailing comma, in HashMap
     * iteration order. Null or empty lists add nothing, so a map holding only empty lists yields
     * "".
     */
    public final String joinMatchIds() {
        if (subscribedMatchIds.isEmpty()) {
            return null;
        }
        StringBuilder sbTmp = new StringBuilder();
        for (int hashCode : subscribedMatchIds.keySet()) {
            List<Long> tmp = subscribedMatchIds.get(hashCode);
            if (tmp != null && !tmp.isEmpty()) {
                for (long id : tmp) {
                    sbTmp.append(id);
                    sbTmp.append(",");
                }
            }
        }
        return sbTmp.toString();
    }

    public void openConversation3(Context context) {
        conversation = IMClientFactory.getIMClient(context).openConversation(sessionListener, 1, 2);
    }

    /**
     * A null or empty list leaves that key's earlier registration in place.
     */
    public void registerMatchIds(List<Long> matchIds, int hashCode) {
        if (matchIds == null || matchIds.isEmpty()) {
            return;
        }
        subscribedMatchIds.remove(hashCode);
        subscribedMatchIds.put(hashCode, matchIds);
        // When logged in, the whole joined set is registered again at once; otherwise the new ids
        // wait for onSessionConnectSuccess.
        if (conversation.getIsLogin()) {
            conversation.register(messagesCallback, joinMatchIds());
        }
    }
}
