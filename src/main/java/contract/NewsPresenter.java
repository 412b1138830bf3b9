/*
 * Declares the presenter half of the news tab's MVP pair, tied by its type parameter to NewsView,
 * whose callbacks line up with these requests by page, match and news id. Only getExtraOdds,
 * isChatOpen and sendMessage hand a value back directly; the other methods return nothing. The
 * chat and message conversations each come as an open and close pair, and isChatOpen reports the
 * chat side.
 */
package contract;

import android.content.Context;

import com.quaderel.news.model.MatchExtraOddsModel;
import com.quaderel.news.model.MessageModel;
import com.ralvador.library.im.sdk.IMConversation;
import com.ralvador.library.im.sdk.IMConversationListener;
import com.ralvador.library.im.sdk.IMMessagesCallback;
import com.ralvador.library.im.sdk.IMSendMessageCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.mvp.base.MvpPresenter;

/**
 * The latest news tab: news pages, the match card with its odds and cheers, polls and rates, and
 * the card's chat and message conversations.
 */
public interface NewsPresenter extends MvpPresenter<NewsView> {
    /**
     * page reappears in every NewsView news callback, which is how a result is tied back to the
     * page that was asked for.
     */
    void loadNews(Context context, String url, boolean cashed, int page, int tab);

    void loadMatchData(Context context, boolean loadOdds);

    void loadMatchExpand(String matchId, String teamId, boolean firstLoad);

    ArrayList<MatchExtraOddsModel> getExtraOdds();

    void requestCheer(String matchId, String teamId, int cheerCount);

    void submitPoll(Context context, String newsId, String pollId, List<String> voteList);

    void commitRate(Context context, String newsId, String rateId, Map<String, String> map);

    void dislikeHomeTeam(String teamId);

    void likeComment(Context context, String commentId);

    void openChatConversation(Context context, IMConversation.ConversationChatListener chatListener, int forumId, int loginPort);

    void closeChatConversation();

    boolean isChatOpen();

    void openMessageConversation(Context context, IMConversationListener messageListener, IMMessagesCallback pollingCallback, int forumId, int loginPort);

    void closeMessageConversation();

    /** Returns the id of the message sent, or null. */
    String sendMessage(IMSendMessageCallback iCallback, MessageModel messageModel);
}
