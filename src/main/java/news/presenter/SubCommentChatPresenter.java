/*
 * Backs a comment chat screen: it opens an IM conversation for one chat, polls and queries its
 * messages, and sends comment, report, mute, typing and image upload requests over HTTP. Pushed
 * and fetched messages are parsed from JSON into comment models on an IO thread, stored through
 * DataBaseWorker, and used to move the stored chat state's highest position and id forward. The
 * three listener fields are shared by every conversation call, so polling, history queries and
 * pushed messages all take the same storage path. openConversation2 must run before the load
 * methods, which do nothing while no conversation exists, and release closes it. Results reach the
 * view only while it is attached.
 */
package news.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.quaderel.news.BaseApplication;
import com.quaderel.news.entity.AttachmentEntity;
import com.quaderel.news.entity.CommentReturnEntity;
import com.quaderel.news.model.ChatStateModel;
import com.quaderel.news.news.model.CommentChatModel;
import com.quaderel.news.news.service.DataBaseWorker;
import com.quaderel.news.util.AppUtils;
import com.quaderel.news.util.IMClientFactory;
import com.quaderel.news.util.Logger;
import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;
import com.ralvador.library.im.sdk.IMClient;
import com.ralvador.library.im.sdk.IMConversation;
import com.ralvador.library.im.sdk.IMConversationListener;
import com.ralvador.library.im.sdk.IMMessage;
import com.ralvador.library.im.sdk.IMMessagesCallback;
import com.ralvador.library.im.sdk.listener.IMSessionListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.config3.ServerUrls;
import app.http.HeaderResponseListener;
import app.http.StringResponseListener;
import app.http.TypedResponseListener;
import app.mvp.base.BaseMvpModel;
import app.network.MultipartRequest;
import common.BaseArgs;
import com.android.volley.DefaultRetryPolicy;
import contract.AgeUtils;
import contract.SubCommentView;
import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableEmitter;
import io.reactivex.schedulers.Schedulers;

/**
 * attachView, release, isViewAttached and getView come from AgeUtils; every getView call in this
 * class sits behind an isViewAttached check.
 */
public class SubCommentChatPresenter extends AgeUtils{


    /**
     * Issues every HTTP call here, built from the same tag that is passed to the superclass.
     */
    public final BaseMvpModel httpClient;

    public IMClient client;
    /**
     * Set by openConversation2 and null until then, which is why the load methods and onFailed
     * check it before use.
     */
    public IMConversation conversation;
    /**
     * Read by the background parsers when they run, stamping each stored comment and any chat
     * state they create with this chat id.
     */
    public int chatId;
    public final String logTag = "SubCommentChatPresenter";

    public SubCommentChatPresenter(Context context, BaseArgs args, String tag) {
        super(context, args,tag);
        httpClient = new BaseMvpModel(tag);
    }

    /**
     * Runs the superclass release first, then closes the conversation if one was opened; the field
     * still holds the closed conversation afterwards.
     */
    @Override
    public void release() {
        super.release();
        if(conversation != null){
            conversation.close();
        }
    }

    @Override
    public void attachView(SubCommentView view) {
        super.attachView(view);
    }

    @Override
    public void openConversation2(int chatId, int interval, int polling_offset) {
        // Setup continues in onSessionConnectSuccess once the session connects; this call only
        // stores the id and opens conversation type 1 for it.
        this.chatId = chatId;
        client = IMClientFactory.getIMClient(BaseApplication.currentApplication());
        conversation = client.openConversation(new IMSessionListener() {
            @Override
            public void onSessionConnectSuccess(IMClient client) {
                // If the view is gone by connect time the conversation is left unconfigured, with
                // no login, no polling and no listeners.
                if(!isViewAttached()){
                    return;
                }
                conversation.setType(1);
                conversation.setPollingOffset(polling_offset);
                // login registers the pushed-message listener and returns the conversation, so
                // polling starts in the same chain with polling_offset, a page size of 20 and the
                // given interval, and its pages go to mIMMessagesCallback.
                conversation.login(mIMConversationListener).startPolling(mIMMessagesCallback,polling_offset,20,interval);
                conversation.setConversationMessageConsumeListener(mConversationMessageConsumeListener);
                // The chat listener is taken from the view, which getView only reaches after the
                // attached check above.
                conversation.setConversationChatListener(getView().getConversationChatListener());
            }

            @Override
            public void onSessionConnectFailed(IMClient client, IMSessionFailedModel failedModel) {
                Logger.debug(logTag,"IMSessionListener onSessionConnectFailed");
            }

            @Override
            public void onSessionClosed(IMClient client) {
                Logger.debug(logTag,"IMSessionListener onSessionClosed");
            }

            @Override
            public void onSessionPaused(IMClient client) {
                Logger.debug(logTag,"IMSessionListener onSessionPaused");
            }

            @Override
            public void onSessionResume(IMClient client) {
                Logger.debug(logTag,"IMSessionListener onSessionResume");
            }
        }, chatId, 1);

    }

    /**
     * Receives messages pushed on the conversation; both omMessageReceived overloads only store
     * comments and chat state and never call the view.
     */
    public final IMConversationListener mIMConversationListener = new IMConversationListener() {

        @Override
        public void omMessageReceived(IMMessage messageItem) {
            Logger.debug(logTag,"mIMConversationListener omMessageReceived:"+messageItem);
            // The single-message overload drops the message when the view is detached, so it is
            // neither stored nor counted in the chat state.
            if(!isViewAttached()){
                return;
            }
            // subscribeOn(Schedulers.io()) moves parsing and database writes off the calling
            // thread; the subscription is not kept, so the work cannot be cancelled from here.
            Observable.create(new ObservableOnSubscribe<String>() {
                @Override
                public void subscribe(ObservableEmitter<String> emitter) {
                    try {
                        // Content that fails to parse, or any failure in the writes below, is
                        // caught and printed, and the emitter still completes.
                        CommentChatModel chatModel = JSON.parseObject(messageItem.content,CommentChatModel.class);
                        chatModel.chat_id = chatId;
                        DataBaseWorker.insertComment(BaseApplication.currentApplication(),chatModel);
                        ChatStateModel chatState = AppUtils.getChatState(chatId);
                        if(chatState != null){
                            // max_pos only moves forward: with a stored max_pos of 40, a message
                            // at pos 42 sets max_pos to 42 and max_id to its id, while one at pos
                            // 38 writes nothing.
                            if(chatState.max_pos<chatModel.pos){
                                chatState.max_pos = chatModel.pos;
                                chatState.max_id = chatModel.id;
                                DataBaseWorker.updateChatState(BaseApplication.currentApplication(),chatState);
                            }
                        }else{
                            // No stored state for this chat yet, so one is created from this
                            // message alone.
                            chatState = new ChatStateModel();
                            chatState.chat_id = chatId;
                            chatState.max_id = chatModel.id;
                            chatState.max_pos = chatModel.pos;
                            DataBaseWorker.updateChatState(BaseApplication.currentApplication(),chatState);
                        }

                    }catch (Exception e){
                        e.printStackTrace();
                    }

                    emitter.onComplete();
                }
            }).subscribeOn(Schedulers.io()).subscribe();

        }

        @Override
        public void omMessageReceived(final List<IMMessage> messageItemList) {
            // Unlike the single-message overload, this one stores the batch whether or not the
            // view is attached.
            if(messageItemList==null || messageItemList.isEmpty()){
                return;
            }

            Observable.create(new ObservableOnSubscribe<String>() {
                @Override
                public void subscribe(ObservableEmitter<String> emitter) {
                    List<CommentChatModel> datas = new ArrayList<CommentChatModel>();
                    // message with the highest pos, used to update the stored chat state
                    CommentChatModel temp = null;
                    // Null entries and unparseable content are skipped one at a time; the rest of
                    // the batch is still inserted.
                    for(IMMessage data:messageItemList){
                        if(data == null){
                            continue;
                        }
                        try {
                            CommentChatModel chatModel = JSON.parseObject(data.content,CommentChatModel.class);
                            chatModel.chat_id = chatId;
                            datas.add(chatModel);
                            // The strict comparison keeps the first of equal positions: positions
                            // 3, 7, 7 leave temp on the first message with pos 7.
                            if(temp==null || temp.pos <chatModel.pos){
                                temp = chatModel;
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }

                    }
                    // Runs even when every entry was skipped, in which case an empty list is
                    // passed.
                    DataBaseWorker.insertComments(BaseApplication.currentApplication(),datas);
                    // temp is null only when nothing parsed, and the chat state is then left
                    // untouched.
                    if(temp != null){
                        ChatStateModel chatState = AppUtils.getChatState(chatId);
                        if(chatState != null){
                            if(chatState.max_pos<temp.pos){
                                chatState.max_pos = temp.pos;
                                chatState.max_id = temp.id;
                                DataBaseWorker.updateChatState(BaseApplication.currentApplication(),chatState);
                            }
                        }else{
                            chatState = new ChatStateModel();
                            chatState.chat_id = chatId;
                            chatState.max_id = temp.id;
                            chatState.max_pos = temp.pos;
                            DataBaseWorker.updateChatState(BaseApplication.currentApplication(),chatState);
                        }
                    }

                    emitter.onComplete();
                }
            }).subscribeOn(Schedulers.io()).subscribe();

        }

        @Override
        public void onUserCountUpdate(final int count) {
            if(isViewAttached()){
                getView().onUserCountUpdate(count);
            }
        }

        @Override
        public void onError(int errorCode) {
        }
    };

    /**
     * Receives the pages from polling and from all three load methods.
     */
    public final IMMessagesCallback mIMMessagesCallback = new IMMessagesCallback() {
        @Override
        public void onSuccess(final List<IMMessage> messageItemList) {
            if(!isViewAttached()){
                return;
            }
            // An empty or null page is the only case that reaches the view, as
            // onReceiveHistory(null) on the calling thread; a non-empty page is stored like a
            // pushed batch and the view is not called here.
            if(messageItemList==null || messageItemList.isEmpty()){
                getView().onReceiveHistory(null);

                return;
            }
            Observable.create(new ObservableOnSubscribe<String>() {
                @Override
                public void subscribe(ObservableEmitter<String> emitter) {
                    List<CommentChatModel> datas = new ArrayList<CommentChatModel>();
                    // message with the highest pos, used to update the stored chat state
                    CommentChatModel temp = null;
                    for(IMMessage data:messageItemList){
                        if(data == null){
                            continue;
                        }
                        try {
                            CommentChatModel chatModel = JSON.parseObject(data.content,CommentChatModel.class);
                            chatModel.chat_id = chatId;
                            datas.add(chatModel);
                            if(temp==null || temp.pos <chatModel.pos){
                                temp = chatModel;
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }

                    }
                    DataBaseWorker.insertComments(BaseApplication.currentApplication(),datas);
                    if(temp != null){
                        ChatStateModel chatState = AppUtils.getChatState(chatId);
                        if(chatState != null){
                            if(chatState.max_pos<temp.pos){
                                chatState.max_pos = temp.pos;
                                chatState.max_id = temp.id;
                                DataBaseWorker.updateChatState(BaseApplication.currentApplication(),chatState);
                            }
                        }else{
                            chatState = new ChatStateModel();
                            chatState.chat_id = chatId;
                            chatState.max_id = temp.id;
                            chatState.max_pos = temp.pos;
                            DataBaseWorker.updateChatState(BaseApplication.currentApplication(),chatState);
                        }
                    }

                    emitter.onComplete();
                }
            }).subscribeOn(Schedulers.io()).subscribe();

        }

        @Override
        public void onFailed() {
            Logger.debug(logTag,"mIMMessagesCallback onFailed");
            // restart polling from offset 0
            if(conversation != null){
                // The interval given here is 0, not the one passed to openConversation2, and
                // results return to this same callback, so a further failure restarts polling
                // again.
                conversation.startPolling(mIMMessagesCallback,0,20,0);
            }

        }
    };

    /**
     * Hands the SDK fixed consume settings: a delay of 0 for any list size and a queue limit of 0,
     * with each query logged.
     */
    public final IMConversation.ConversationMessageConsumeListener mConversationMessageConsumeListener = new IMConversation.ConversationMessageConsumeListener() {
        @Override
        public int needDelayDuration(int listSize) {

            Logger.debug(logTag,"mConversationMessageConsumeListener needDelayDuration:"+listSize);
            return 0;
        }

        @Override
        public int getMessageQueueLimit() {
            Logger.debug(logTag,"mConversationMessageConsumeListener getMessageQueueLimit");
            return 0;
        }
    };


    @Override
    public void createComment(final List<AttachmentEntity> images, String postId, String pid,
                              Map<String, String> params, final long requestId) {
        // The caller's params map, when given, receives the image_id entry; a null map is replaced
        // by a new one.
        String url = ServerUrls.apiHost+"/afcomment/"+postId+"/create_comment/"+pid;
        if(params==null){
            params = new HashMap<>();
        }
        if(images != null && !images.isEmpty()){
            final List<AttachmentEntity>  img = images;
            StringBuilder sb = new StringBuilder();
            for(AttachmentEntity attachment: img){
                if(attachment == null){
                    continue;
                }
                // Each non-null attachment adds its id and a comma, so ids 5 and 9 give "5,9,"
                // with the trailing comma kept.
                sb.append(attachment.image_id+",");
            }
            // The builder is empty only when the list held nothing but nulls, and image_id is then
            // not sent.
            if(!TextUtils.isEmpty(sb.toString())){
                params.put("image_id",sb.toString());
            }

        }

        httpClient.httpPostStr(url, params, false, new StringResponseListener() {
            @Override
            public void onCache(String cached) {

            }

            @Override
            public void onResponse(String response) {
                if(isViewAttached()){
                    // The raw response string goes to the view together with the sent images and
                    // requestId.
                    getView().onResponseCreateCommentOk(response,images,requestId);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                if(isViewAttached()){
                    getView().onResponseCreateCommentError(error,requestId);
                }
            }

            @Override
            public void onNotModify() {

            }
        });
    }


    @Override
    public void loadNewerMessages(long timestamp, int shiftSize) {
        // Does nothing until openConversation2 has set the conversation.
        if(conversation == null){
            return;
        }
        // The three load methods differ only in the last query argument (none here, 0 for around,
        // -1 for older); each asks for 20 messages from timestamp and sends the page to
        // mIMMessagesCallback.
        conversation.query(mIMMessagesCallback,20, timestamp);

    }

    @Override
    public void loadAroundMessages(long timestamp, int shiftSize) {
        if(conversation == null){
            return;
        }
        conversation.query(mIMMessagesCallback,20, timestamp,0);

    }

    @Override
    public void loadOlderMessages(long timestamp, int shiftSize) {
        if(conversation == null){
            return;
        }

        conversation.query(mIMMessagesCallback,20, timestamp,-1);
    }

    @Override
    public void reportComment(int commentId) {
        String url = ServerUrls.apiHost+"/comments/report/"+commentId;
        // Only a successful reply reaches the view, as onReportSuccess; the returned entity is not
        // read and errors are ignored.
        httpClient.httpGet(url, CommentReturnEntity.class, new TypedResponseListener<CommentReturnEntity>() {
            @Override
            public void onCache(CommentReturnEntity entity) {
            }

            @Override
            public void onResponse(CommentReturnEntity entity) {
                if(isViewAttached()){
                    getView().onReportSuccess();
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {

            }

            @Override
            public void onNotModify() {

            }
        });
    }

    @Override
    public void requestChatMute(final String cid, int muteType) {
        String url = ServerUrls.apiHost+"/afcomment/app/chat/mute";
        Map<String,String> data = new HashMap<String,String>();
        data.put("cid", String.valueOf(cid));
        data.put("mute", String.valueOf(muteType));
        // The DefaultRetryPolicy passed with this call gives a 10000 ms timeout, up to 3 retries
        // and a backoff multiplier of 1, so every attempt keeps the 10 s timeout, for at most 4
        // attempts; the result is only logged.
        httpClient.httpPostStr(url, data, false, new StringResponseListener() {
            @Override
            public void onCache(String cached) {

            }

            @Override
            public void onResponse(String response) {
                Logger.debug(logTag,"requestChatMute onResponse:"+response);

            }

            @Override
            public void onErrorResponse(VolleyError error) {
                Logger.debug(logTag,"requestChatMute onErrorResponse:"+error);
            }

            @Override
            public void onNotModify() {

            }
        },new DefaultRetryPolicy(10 * 1000, 3, 1f));
    }

    @Override
    public void requestChatTyping(final String cid, int typing) {
        String url = ServerUrls.apiHost+"/afcomment/app/chat/typing";
        Map<String,String> data = new HashMap<String,String>();
        data.put("cid", String.valueOf(cid));
        data.put("typing", String.valueOf(typing));
        // Same form post as requestChatMute but with a typing flag and no retry policy argument;
        // the result is only logged.
        httpClient.httpPostStr(url, data, false, new StringResponseListener() {
            @Override
            public void onCache(String cached) {
            }

            @Override
            public void onResponse(String response) {
                Logger.debug(logTag,"requestChatTyping onResponse:"+response);
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                Logger.debug(logTag,"requestChatTyping onErrorResponse:"+error);

            }

            @Override
            public void onNotModify() {

            }
        });
    }

    @Override
    public void uploadImages(final List<String> paths, final long requestId){
        String url = ServerUrls.apiHost + "/v2/up_image";
        // The file parts are supplied through the listener's getHeaders rather than the call's
        // arguments, and requestId is echoed to onResponseOk or onResponseError.
        httpClient.httpMultipartPost(url, null, null, null, new HeaderResponseListener<NetworkResponse>() {
            @Override
            public void onResponse(NetworkResponse response) {
                if(isViewAttached()){
                    getView().onResponseOk(response,requestId);
                }
            }
            @Override
            public Map<String, MultipartRequest.FilePart> getHeaders(MultipartRequest mParts) {
                // LinkedHashMap keeps the parts in path order.
                Map<String, MultipartRequest.FilePart> filarmMaps = new LinkedHashMap<String, MultipartRequest.FilePart>();
                int index = 1;
                for (String path : paths) {
                    try {
                        // A path ending in .png gives p1.png with type image/png; a path with no
                        // extension falls back to p1.jpg with type image/jpg.
                        String suffixes = AppUtils.getFileExtension(path);
                        if (TextUtils.isEmpty(suffixes)){
                            suffixes = "jpg";
                        }
                        // With two paths the keys are p1 and p2, the same as the file names.
                        int cameraIndex = index++;
                        String key = "p" + cameraIndex;
                        String fileName = "p" + cameraIndex + "." + suffixes;
                        // index has already advanced, so if reading this path fails its part is
                        // dropped and the next path still gets the following key: a failure on the
                        // first of two paths leaves only p2.
                        byte[] bytes = AppUtils.readBytes(path);
                        String type = "image/" + suffixes;
                        MultipartRequest.FilePart filePart2 = mParts.new FilePart(fileName, bytes, type);
                        filarmMaps.put(key, filePart2);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return filarmMaps;
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                if(isViewAttached()){
                    getView().onResponseError(error,requestId);
                }
            }
        });
    }

}
