/*
 * Drives an article's comment list screen: it requests comment pages through the shared model,
 * turns each response into one flat list of typed rows (recommend block, divider, all-comments
 * header, history placeholder, comments) and hands that list to the view. applyCommentList serves
 * loadComments for both cached and network data, while reloadComments does the same assembly
 * inline for network data only and can also pick a row to scroll to. The comments list,
 * replyTarget, recommendList and the prev/next links are state carried between loads, so a reply
 * stored through setReplyReference is merged into the next page that arrives. Voting, down-voting,
 * player scores and comment sharing are separate requests or view actions that reuse the same
 * model and handler.
 */
package news.presenter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.config3.ServerUrls;
import app.http.TypedResponseListener;
import app.mvp.base.BaseMvpModel;
import app.mvp.base.BasePresenter;
import app.route.ShareRoute;

import com.quaderel.news.BaseApplication;
import com.quaderel.news.entity.ArticleEntity;
import com.quaderel.news.entity.CommentEntity;
import com.quaderel.news.entity.CommentListEntity;
import com.quaderel.news.entity.CommentReturnEntity;
import com.quaderel.news.entity.ErrorEntity;
import com.quaderel.news.model.ArticleCommentModel;
import com.quaderel.news.model.gson.NewsGsonModel;
import com.quaderel.news.news.R;
import com.quaderel.news.news.entity.HotCmtCoinsModel;
import com.quaderel.news.news.model.PlayerScoreDataModel;
import com.quaderel.news.news.view.CommentShareView;
import com.quaderel.news.util.AppUtils;
import com.quaderel.news.util.DateTimeUtils;
import com.quaderel.news.view.ProgressDialog;
import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import news.contract.CommentPresenter;
import news.contract.CommentView;

/**
 * For Article Comment list show
 */

public class CommentListPresenter extends BasePresenter<CommentView> implements CommentPresenter {
    /**
     * Every HTTP request in this class goes through this model; it is built with the same tag as
     * the presenter.
     */
    public final BaseMvpModel model;
    /**
     * The user's own freshly posted comment, stored through setReplyReference; the next load puts
     * it at the top of the page and drops the server's copy, then clears it (in applyCommentList
     * only after network data).
     */
    public CommentEntity replyTarget;
    public String title;
    /**
     * Keeps the first non-null article from any response, and later responses never replace it;
     * reloadComments copies its fields into a type-6 row on reply screens.
     */
    public ArticleCommentModel article;
    /**
     * Paging links taken from the last network response; a non-empty prevUrl adds the history
     * placeholder row and disables refresh, and nextUrl decides the pull-load state.
     */
    public String prevUrl;
    public String nextUrl;
    /**
     * Cached recommend block. After a response with recommends it is a type-1 header row followed
     * by the recommends; on reply screens it may hold only the parent comment. Modes 3 and 5 reuse
     * it when a response has no recommends.
     */
    public List<CommentEntity> recommendList;
    /**
     * The one list the adapter shows; it is final and is handed out by getCommentList and
     * adapterSetList, so every load changes it in place rather than replacing it.
     */
    public final List<CommentEntity> comments;
    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that creates
     * the presenter; it runs the delayed scroll and the share snapshot.
     */
    public final Handler handler = new Handler();

    public CommentListPresenter(String tag) {
        super(tag);
        model = new BaseMvpModel(tag);
        comments = new ArrayList<>();
    }

    @Override
    public void loadPlayerScore(String url, String playerId) {
        // The player id is appended straight to the url with no separator, so the caller passes a
        // url that ends where the id belongs.
        url = url + playerId;
        model.httpGet(url, PlayerScoreDataModel.class, new TypedResponseListener<PlayerScoreDataModel>() {
            @Override
            public void onCache(PlayerScoreDataModel response) {
            }

            @Override
            public void onResponse(PlayerScoreDataModel response) {
                // A response without data is dropped; only a populated data field reaches the
                // view.
                if (response.data == null) {
                    return;
                }
                getView().handlePlayerScoreResponse(response.data);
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
    public void loadComments(String url, final int mode, boolean isFromCache) {
        model.httpGet(url, CommentListEntity.class, new TypedResponseListener<CommentListEntity>() {
            @Override
            public void onResponse(CommentListEntity response) {
                applyCommentList(response, mode, false);
            }

            @Override
            public void onCache(CommentListEntity response) {
                applyCommentList(response, mode, true);
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                // A null error or a detached view ends the handler before any view call.
                if (error == null || !isViewAttached()) {
                    return;
                }
                getView().onRequestCommentError();
                getView().dismissProgressDialog();
                getView().setRefreshing(false);
                // The 404 path runs only while the list is still empty: the screen is finished and
                // the server's message is shown, or request_fail when none can be parsed; a parse
                // failure is only printed.
                if (getView().getAdapterCount() == 0) {
                    NetworkResponse networkResponse = error.networkResponse;
                    if (networkResponse != null && networkResponse.statusCode == 404) {
                        getView().doFinish();
                        try {
                            ErrorEntity errorEntity = AppUtils.parseError(error);
                            if (errorEntity == null || TextUtils.isEmpty(errorEntity.getMessage())) {
                                getView().showMessageToast(R.string.request_fail);
                            } else {
                                getView().showMessageToast(errorEntity.getMessage());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                // This check runs whatever the adapter count is, so a network type of 2 replaces
                // the screen with the no-network placeholder and sets a retry listener.
                if (AppUtils.getNetworkType(BaseApplication.currentApplication()) == 2) {
                    getView().showNothingData(R.drawable.no_network, R.string.network_disable, R.string.refresh_retry);
                    getView().setOnRefreshClickListener();
                }
            }

            @Override
            public void onNotModify() {
            }
        }, isFromCache);
    }

    @Override
    public List<CommentEntity> getCommentList() {
        return comments;
    }

    @Override
    public void setReplyReference(CommentEntity reference) {
        this.replyTarget = reference;
    }

    /**
     * Merges one comment page into the shared state and the view. For a cached page only the list
     * is rebuilt; ending the spinners, the empty screen, the paging links and the pull-load state
     * wait for the network copy. Mode 0 appends the page's comments to the list, and any other
     * mode rebuilds it as a header section followed by this page.
     */
    public final void applyCommentList(CommentListEntity response, int mode, boolean isFromCache) {
        if (!isViewAttached()) {
            return;
        }
        // Only the network response ends the progress dialog and refresh spinner, so a cache hit
        // does not stop the loading indicators early.
        if (!isFromCache) {
            getView().dismissProgressDialog();
            getView().setRefreshing(false);
            getView().onRequestCommentOk();
        }
        // A null network page shows the no_comment empty state; a null cached page is simply
        // ignored.
        if (response == null) {
            if (!isFromCache) {
                getView().onEmpty(R.string.no_comment);
            }
            return;
        }
        getView().initCommentsSort(response.sort);
        // The empty screen needs all of these: no comments, no recommends, no usable parent (null,
        // empty id or id "0"), no pending reply and an empty adapter; otherwise a list already
        // shown is kept.
        if (!isFromCache) {
            //显示空view的判定
            if ((response.comments == null || response.comments.isEmpty()) &&
                    (response.recommends == null || response.recommends.isEmpty()) &&
                    //header无数据
                    ((response.parent == null || (TextUtils.isEmpty(response.parent.getId()) || "0".equals(response.parent.getId()))) &&
                    replyTarget == null) &&
                    //列表无数据
                    getView().getAdapterCount() == 0) {
                // Returning here leaves prevUrl and nextUrl at their previous values.
                getView().showNothingData(R.drawable.icon_goods_comment_nothing, R.string.empty_comments_article, 0);
                return;
            }
        }
        //把自己刚发的评论插到最前面，并去掉返回列表里内容相同的那条
        if (replyTarget != null) {
            // A page with null comments gets a fresh list so the reply can still be inserted;
            // there is nothing to search for a duplicate then.
            if (response.comments == null) {
                response.comments = new ArrayList<>();
            } else if (replyTarget.getUser() != null) {
                // Looks for the server's copy of the reply: entries that are null, carry
                // attachments, lack a user, or have an empty username or content are skipped, and
                // the first entry with the same username and content is removed. If the reply is
                // user A saying "hi" and the page holds two such entries, only the first is
                // dropped.
                Iterator<CommentEntity> it = response.comments.iterator();
                while (it.hasNext()) {
                    CommentEntity next = it.next();
                    if(next == null){
                        continue;
                    }
                    if(next.attachments != null){
                        continue;
                    }
                    if(next.getUser() == null){
                        continue;
                    }
                    if(TextUtils.isEmpty(next.getUser().getUsername()) || TextUtils.isEmpty(next.getContent())){
                        continue;
                    }
                    if (next.getUser().getUsername().equals(replyTarget.getUser().getUsername()) &&
                            next.getContent().equals(replyTarget.getContent())) {
                        it.remove();
                        break;
                    }
                }
            }
            // The reply is kept until the network page has taken it; clearing replyTarget then
            // stops the next load from adding it again.
            response.comments.add(0, replyTarget);//插队
            if (!isFromCache) {
                replyTarget = null;//reset
            }
        }
        title = response.title;
        if (response.article != null && article == null) {
            article = response.article;
        }

        if (!isFromCache) {
            // Paging links and the header update come only from the network page, so a cached page
            // cannot overwrite links from the live response.
            prevUrl = response.prev;
            nextUrl = response.next;

            // Falls back to an empty author name when the parent, its user or its username is
            // missing.
            String authorName = "";
            if (response.getParent() != null && response.getParent().getUser() != null && !TextUtils.isEmpty(response.getParent().getUser().getUsername())) {
                authorName = response.getParent().getUser().getUsername();
            }
            getView().updateUrl(prevUrl, nextUrl, title, authorName, response.up_icon, response.hot_icon);
        }
        // Non-zero modes rebuild the list in this row order: recommend block, a type-100 divider
        // when anything precedes it, the type-3 all-comments header, a type-4 placeholder when
        // prevUrl is set, then this page's comments.
        if (mode != 0) {
            List<CommentEntity> allListData = new ArrayList<CommentEntity>();
            String header;
            // A page with recommends replaces the cached block; each recommend is marked comment
            // type 2 and headed by a type-1 row whose text ends with the count, so three
            // recommends give a header ending in 3 and a block of four rows.
            if (response.getRecommends() != null && response.getRecommends().size() > 0) {
                if (recommendList != null) {
                    recommendList.clear();
                }
                recommendList = new ArrayList<CommentEntity>();
                //添加精彩评论头部
                header = getView().getResourceString(R.string.wonderful_comments) + " " + response.getRecommends().size();
                recommendList.add(new CommentEntity(1, header));
                for (CommentEntity entity : response.getRecommends()) {
                    entity.setCommentType(2);
                    recommendList.add(entity);
                }
                allListData.addAll(recommendList);
            } else if (mode == 3 || mode == 5) {
                // 当前是依旧滑动到下面、刷新的时候查看新的内容，
                //没有按精彩评论列出来了，判断缓存是否存在，存在的话要显示
                if (recommendList != null && !recommendList.isEmpty()) {
                    allListData.addAll(recommendList);
                }
            }
            if (!allListData.isEmpty()) {
                // The divider row is added only after a recommend block, so a page without one
                // starts straight at the all-comments header.
                allListData.add(new CommentEntity(100, ""));
            }
            // 所有评论头部
            header = getView().getResourceString(R.string.all_comments) + " " + response.getTotal();
            // The header count comes from the response total, not from the number of comments on
            // this page.
            allListData.add(new CommentEntity(3, header));
            //历史评论占位item
            if (!TextUtils.isEmpty(prevUrl)) {
                // The type-4 placeholder row stands for earlier comments behind prevUrl; refresh
                // stays disabled while such a page exists.
                allListData.add(new CommentEntity(4, ""));
                //true : 上一页没有数据
                getView().setRefreEnable(false);
            } else {
                getView().setRefreEnable(true);
            }

            if (response.getComments() != null) {
                allListData.addAll(response.getComments());
            }

            //从所有评论中取出精彩评论
            Iterator<CommentEntity> iterator = comments.iterator();
            // Strips the header, divider and placeholder rows, that is any type other than 0,
            // before the list is refilled.
            while (iterator.hasNext()) {
                CommentEntity entry = iterator.next();
                if (entry.type != 0) {
                    iterator.remove();
                }
            }

            // The list is refilled in place with the new section and this page, so earlier pages
            // are dropped.
            comments.clear();
            comments.addAll(allListData);
            getView().stopRefresh();
        } else {
            // Mode 0 appends this page's comments after the rows already shown and leaves the
            // headers as they are.
            if (response.getComments() != null) {
                comments.addAll(response.getComments());
            }
            getView().stopLoadMore();
        }
        //reset
        if (!isFromCache) {
            // Pull-load state after a network page: with a next link it is 2 when the page brought
            // comments and 3 when it was empty; without one it is 3 plus the no-more-comments
            // footer.
            if (!TextUtils.isEmpty(nextUrl)) {
                if (response.getComments() != null && !response.getComments().isEmpty()) {
                    getView().setPullLoadEnable(2);
                } else {
                    getView().setPullLoadEnable(3);
                }
            } else {
                getView().setPullLoadEnable(3);
                getView().setFooterHint(R.string.no_more_comments);
            }
        }
        // 姓名头像下的挂件
        getView().setPendTant(response.pendant);
        // Gives each row the header it sits under: the loop keeps the last type-1 or type-3 row
        // seen and sets it on every following row, and rows before the first header get null. The
        // recommend count is recommendList.size() - 1 to leave out the block's own header, so a
        // block of four rows shows 3.
        final int size = comments.size();
        CommentEntity suspensionEntity = null;
        for (int i = 0; i < size; i++) {
            CommentEntity entry = comments.get(i);
            if (entry == null) {
                continue;
            }
            if (entry.type == 1) {
                suspensionEntity = new CommentEntity(1, getView().getResource().getString(R.string.wonderful_comments) + " " + (recommendList.size() - 1));
            }
            if (entry.type == 3) {
                suspensionEntity = new CommentEntity(3, getView().getResource().getString(R.string.all_comments) + " " + response.getTotal());
            }
            entry.setSuspension(suspensionEntity);
        }
        if (!isFromCache) {
            // 空白页
            if (comments != null && comments.size() == 1
                    && (comments.get(0) != null && comments.get(0).type == 3)) {
                getView().showNothingData(R.drawable.icon_goods_comment_nothing, R.string.empty_comments_article, 0);
                return;
            }
        }
        getView().adapterSetList(comments);
        getView().showEmptyView(false);
    }

    @Override
    public void checkHotCommentCoins(String commentId) {
        // The trailing '?' is part of the url; the comment id and the device's time zone offset go
        // in the params map.
        String url = ServerUrls.apiHost + "/score/app/task/isGetHotCmtCoins?";
        Map<String, String> params = new HashMap<>();
        params.put("comment_id", commentId);
        params.put("timezone", DateTimeUtils.getTimeZoneOffset());
        model.httpGet(url, HotCmtCoinsModel.class, params, new TypedResponseListener<HotCmtCoinsModel>() {
            @Override
            public void onResponse(HotCmtCoinsModel response) {
            }

            @Override
            public void onCache(HotCmtCoinsModel response) {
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
    public List<CommentEntity> getRecommendList() {
        return recommendList;
    }

    @Override
    public void voteComment(String commentId, final int action) {
        // Action 1002 selects the up-vote path and every other value the report path; the same
        // action is given back to the view with the result so it can tell which request finished.
        String url = ServerUrls.apiHost + "/comments/" + (action == 1002 ? "up/" : "report/") + commentId;
        model.httpGet(url, CommentReturnEntity.class, new TypedResponseListener<CommentReturnEntity>() {
            @Override
            public void onCache(CommentReturnEntity response) {
            }

            @Override
            public void onResponse(CommentReturnEntity response) {
                if (isViewAttached()) {
                    getView().onResponseUpOK(response, action);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                if (isViewAttached()) {
                    getView().onResponseUpError(error);
                }
            }

            @Override
            public void onNotModify() {
            }
        });
    }

    /**
     * Loads a page and rebuilds the list like applyCommentList, but uses only network data and can
     * pick a row to scroll to. action chooses the header text and on reply screens requires a
     * parent; isFirst clears the list first; isLoadMore changes how an empty page is handled; mode
     * 2 with itemid, or mode 4, sets the scroll target.
     */
    @Override
    public void reloadComments(String url, String itemid, final int mode, final boolean isFirst,
                               boolean isRefresh, final String action, final boolean isLoadMore) {
        model.httpGet(url, CommentListEntity.class, new TypedResponseListener<CommentListEntity>() {
            // Cached pages are ignored here; only the network response updates the list.
            @Override
            public void onCache(CommentListEntity response) {
            }

            @Override
            public void onResponse(CommentListEntity response) {
                if (!isViewAttached()) {
                    return;
                }
                getView().dismissProgressDialog();
                getView().setRefreshing(false);
                getView().onRequestCommentOk();
                if (response == null) {
                    getView().onEmpty(R.string.no_comment);
                    return;
                }
                // Reply screens need a real parent comment; a missing parent, an empty id or id
                // "0" shows operate_after_refresh and closes the screen.
                if ("commentReply".equals(action) || "ratingReply".equals(action)) {
                    if (response.parent == null || (TextUtils.isEmpty(response.parent.getId()) || "0".equals(response.parent.getId()))) {
                        getView().showMessageToast(R.string.operate_after_refresh);
                        getView().doFinish();
                        return;
                    }
                }
                getView().initCommentsSort(response.sort);
                //显示空view的判定
                if ((response.comments == null || response.comments.isEmpty()) &&
                        (response.recommends == null || response.recommends.isEmpty())
                        //header无数据
                        && ((response.parent == null || (TextUtils.isEmpty(response.parent.getId()) || "0".equals(response.parent.getId()))) && replyTarget == null)
                        ) {
                    // Unlike applyCommentList this empty test does not check the adapter first: a
                    // load-more just stops pulling, and any other load shows the empty screen only
                    // when nothing is displayed yet.
                    if (isLoadMore) {
                        getView().setPullLoadEnable(3);
                    } else {
                        if (getView().getAdapterCount() == 0) {
                            getView().showNothingData(R.drawable.icon_goods_comment_nothing, R.string.empty_comments_article, 0);
                        } else {
                            getView().setPullLoadEnable(3);
                        }
                    }
                    return;
                }
                // scrollPosition stays -1 unless a branch below picks a row, and -1 means no
                // scroll.
                final int defaultPosition = -1; // 不滚动到指定位置
                boolean hasReplyComment = false; // 是否添加了自己的评论
                int scrollPosition = defaultPosition;
                //把自己刚发的评论插到最前面，并去掉返回列表里内容相同的那条
                if (replyTarget != null) {
                    if (response.comments == null) {
                        response.comments = new ArrayList<>();
                    } else if (replyTarget.getUser() != null) {
                        Iterator<CommentEntity> it = response.comments.iterator();
                        while (it.hasNext()) {
                            CommentEntity next = it.next();
                            if(next == null){
                                continue;
                            }
                            if(next.attachments != null){
                                continue;
                            }
                            if(next.getUser() == null){
                                continue;
                            }
                            if(TextUtils.isEmpty(next.getUser().getUsername()) || TextUtils.isEmpty(next.getContent())){
                                continue;
                            }
                            if (next.getUser().getUsername().equals(replyTarget.getUser().getUsername()) &&
                                    next.getContent().equals(replyTarget.getContent())) {
                                it.remove();
                                break;
                            }
                        }
                    }
                    response.comments.add(0, replyTarget);
                    // The reply is cleared and flagged at once because this path only handles
                    // network data; hasReplyComment later moves the scroll target to the area of
                    // the reply.
                    replyTarget = null;
                    hasReplyComment = true;
                }
                title = response.title;
                if (response.article != null && article == null) {
                    article = response.article;
                }

                if (isFirst) { // 第一次加载时清空列表
                    // Without isFirst the type-0 comments already in the list stay, and the
                    // rebuilt section is later inserted before them.
                    comments.clear();
                }

                prevUrl = response.prev;
                nextUrl = response.next;
                String authorName = "";
                if (response.getParent() != null && response.getParent().getUser() != null && !TextUtils.isEmpty(response.getParent().getUser().getUsername())) {
                    authorName = response.getParent().getUser().getUsername();
                }
                getView().updateUrl(prevUrl, nextUrl, title, authorName, response.up_icon, response.hot_icon);
                if (mode != 0) {// 非加载更多则需要组装各数据项
                    List<CommentEntity> allListData = new ArrayList<CommentEntity>();
                    String header;
                    // On reply screens the section starts with a type-6 row copied from the stored
                    // article, then the parent comment, which is cached in recommendList when no
                    // block exists yet. With mode 3 or a new reply the target is
                    // recommendList.size(): with the article row at index 0 and only the parent in
                    // the block, that is 1, the parent row.
                    if ("commentReply".equals(action) || "ratingReply".equals(action)) {
                        if (article != null) {
                            CommentEntity referedEntity = new CommentEntity();
                            ArticleEntity articleEntity = new ArticleEntity();
                            articleEntity.setTitle(article.title);
                            articleEntity.setAllscore(article.allscore);
                            articleEntity.setPlayer_name(article.player_name);
                            articleEntity.setPlayer_pic(article.player_pic);
                            articleEntity.setTotal(article.total);
                            articleEntity.setScheme(article.scheme);
                            referedEntity.setArticle(articleEntity);
                            referedEntity.setType(6);
                            allListData.add(referedEntity);
                        }
                        if (recommendList == null || recommendList.isEmpty()) {
                            recommendList = new ArrayList<CommentEntity>();
                            recommendList.add(response.getParent());
                        }
                        allListData.addAll(recommendList);
                        if (mode == 3 || hasReplyComment) {
                            scrollPosition = recommendList.size();
                        }
                    } else if (response.getRecommends() != null && response.getRecommends().size() > 0) {
                        if (recommendList != null) {
                            recommendList.clear();
                        }
                        recommendList = new ArrayList<CommentEntity>();
                        //添加精彩评论头部
                        String headerStr = getView().getResourceString(R.string.wonderful_comments) + " " + response.getRecommends().size();
                        recommendList.add(new CommentEntity(1, headerStr));
                        for (CommentEntity entity : response.getRecommends()) {
                            entity.setCommentType(2);
                            recommendList.add(entity);
                        }
                        allListData.addAll(recommendList);
                        if (hasReplyComment) { // hasReplyComment为true，则一定是刚发布了评论
                            // With three recommends the block is four rows, so the target is 5:
                            // indexes 0 to 3 are the block, 4 is the divider, and 5 is the next
                            // row, the all-comments header when action adds one, with the
                            // prepended reply below it.
                            scrollPosition = 1 + recommendList.size();
                        }
                    } else if (mode == 3 || mode == 5) {
                        //当前是依旧滑动到下面、刷新的时候查看新的内容，没有按精彩评论列出来了，判断缓存是否存在，存在的话要显示
                        if (recommendList != null && !recommendList.isEmpty()) {
                            allListData.addAll(recommendList);
                            // Same offset as above, measured against the cached block instead of a
                            // fresh one.
                            if (mode == 3 || hasReplyComment) {
                                scrollPosition = 1 + recommendList.size();
                            }
                        }
                    }

                    if (!allListData.isEmpty()) {
                        allListData.add(new CommentEntity(100, ""));
                    }
                    // 所有评论头部
                    if ("comment".equals(action) || "ratingComment".equals(action)) { // 评论 / 打分
                        header = getView().getResourceString(R.string.all_comments) + " " + response.getTotal();
                        allListData.add(new CommentEntity(3, header));
                    } else if ("commentReply".equals(action) || "ratingReply".equals(action)) { // 回复
                        header = getView().getResourceString(R.string.all_replise) + " " + response.getTotal();
                        allListData.add(new CommentEntity(3, header));
                    }
                    //添加历史评论占位item
                    if (!TextUtils.isEmpty(prevUrl)) {
                        allListData.add(new CommentEntity(4, ""));
                        getView().setRefreEnable(false);
                    } else {
                        getView().setRefreEnable(true);
                    }

                    if (response.getComments() != null) {
                        allListData.addAll(response.getComments());
                    }
                    if (mode == 2 && !TextUtils.isEmpty(itemid)) { // 滚动到指定id的评论
                        final int size = allListData.size();
                        for (int i = 0; i < size; i++) {
                            // Ids are compared as strings and the first match wins; when no row
                            // matches, scrollPosition keeps its earlier value. The index counts
                            // the assembled rows, which are placed at the front of the list.
                            if (itemid.equals(String.valueOf(allListData.get(i).getId()))) {
                                scrollPosition = i;
                                break;
                            }
                        }
                    } else if (mode == 4) { // 滚动到新组装数据之后的位置
                        // Points at the row right after the new section, so seven assembled rows
                        // give a target of 7.
                        scrollPosition = allListData.size();
                    }

                    //从所有评论中取出精彩评论
                    Iterator<CommentEntity> iterator = comments.iterator();
                    // Old header, divider and placeholder rows are removed so the new section can
                    // be inserted without duplicating them; the type-0 comments stay.
                    while (iterator.hasNext()) {
                        CommentEntity entry = iterator.next();
                        if (entry.type != 0) {
                            iterator.remove();
                        }
                    }

                    // Inserted at the front, so when isFirst was false the comments kept from
                    // earlier loads follow this page.
                    comments.addAll(0, allListData);
                    getView().stopRefresh();
                } else {
                    if (response.getComments() != null) {
                        comments.addAll(response.getComments());
                    }
                    getView().stopLoadMore();
                }
                //reset
                if (!TextUtils.isEmpty(nextUrl)) {
                    if (response.getComments() != null && !response.getComments().isEmpty()) {
                        getView().setPullLoadEnable(2);
                    } else {
                        getView().setPullLoadEnable(3);
                    }
                } else {
                    getView().setPullLoadEnable(9);
                    getView().setFooterHint(R.string.no_more_comments);
                }
                // 姓名头像下的挂件
                getView().setPendTant(response.pendant);
                // Same sticky-header pass as in applyCommentList, run over the whole list,
                // including rows kept from earlier loads.
                CommentEntity suspensionEntity = null;
                for (CommentEntity entry : comments) {
                    if (entry == null) {
                        continue;
                    }
                    if (entry.type == 1) {
                        suspensionEntity = new CommentEntity(1, getView().getResource().getString(R.string.wonderful_comments) + " " + (recommendList.size() - 1));
                    }
                    if (entry.type == 3) {
                        suspensionEntity = new CommentEntity(3, getView().getResource().getString(R.string.all_comments) + " " + response.getTotal());
                    }
                    entry.setSuspension(suspensionEntity);
                }
                // 空白页
                if (comments != null && comments.size() == 1
                        && (comments.get(0) != null && comments.get(0).type == 3)
                        && !isLoadMore) {
                    // A load-more never switches to the empty screen, even when only the header
                    // row is left.
                    getView().showNothingData(R.drawable.icon_goods_comment_nothing, R.string.empty_comments_article, 0);
                    return;
                }
                getView().adapterSetList(comments);
                if (scrollPosition != defaultPosition) {
                    final int position = scrollPosition;
                    // Posted so the scroll runs after this callback returns and the list has taken
                    // the new adapter data. The position is shifted by the list's header view
                    // count. "comment" keeps a top offset; every other action scrolls flush.
                    getView().showEmptyView(false);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if ("comment".equals(action)) {
                                // This keeps the target row 50dp below the top edge; other actions
                                // align it flush with the top.
                                getView().setSelectionFromTop(position + getView().getHeaderViewsCount(), AppUtils.dpToPx(BaseApplication.currentApplication(), 50.0F));
                            } else {
                                getView().setSelectionFromTop(position + getView().getHeaderViewsCount(), 0);
                            }
                        }
                    });
                } else {
                    getView().showEmptyView(false);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                // Error handling matches loadComments: a 404 finishes a screen with an empty list
                // and shows the server message, and a network type of 2 shows the retry
                // placeholder.
                if (error == null || !isViewAttached()) {
                    return;
                }
                getView().onRequestCommentError();
                getView().dismissProgressDialog();
                getView().setRefreshing(false);
                if (getView().getAdapterCount() == 0) {
                    NetworkResponse networkResponse = error.networkResponse;
                    if (networkResponse != null && networkResponse.statusCode == 404) {
                        getView().doFinish();
                        try {
                            ErrorEntity errorEntity = AppUtils.parseError(error);
                            if (errorEntity == null || TextUtils.isEmpty(errorEntity.getMessage())) {
                                getView().showMessageToast(R.string.request_fail);
                            } else {
                                getView().showMessageToast(errorEntity.getMessage());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                if (AppUtils.getNetworkType(BaseApplication.currentApplication()) == 2) {
                    getView().showNothingData(R.drawable.no_network, R.string.network_disable, R.string.refresh_retry);
                    getView().setOnRefreshClickListener();
                }
            }

            @Override
            public void onNotModify() {
            }
        });
    }

    /**
     * Renders the comment into a share card and shares it as an image. The card is added to parent
     * as INVISIBLE, so it is still laid out and drawn but not seen; the progress dialog stays up
     * until the task from ShareRenderListener saves the image, starts the share and removes the
     * card.
     */
    @Override
    public void shareComment(Context context, ViewGroup parent, CommentEntity entity) {
        CommentShareView shareLayout = (CommentShareView) LayoutInflater.from(context).inflate(R.layout.view_news_comment_share, parent, false);
        parent.addView(shareLayout);
        shareLayout.setVisibility(View.INVISIBLE);

        final ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.show();

        NewsGsonModel gsonModel = new NewsGsonModel();
        // The card gets the current page title and a one-element list holding the shared comment.
        gsonModel.title = title;
        gsonModel.comment_info = new ArrayList<CommentEntity>() {{
            add(entity);
        }};
        shareLayout.setupData(gsonModel, null, new ShareRenderListener(this, shareLayout, context, parent, progressDialog));
    }

    @Override
    public void downVoteComment(String commentId) {
        // Unlike voteComment the result is merged here: the matching row's down count and has_down
        // flag are updated and the whole list is sent to the adapter again.
        String url = ServerUrls.apiHost + "/comments/down/" + commentId;
        model.httpGet(url, CommentReturnEntity.class, new TypedResponseListener<CommentReturnEntity>() {
            @Override
            public void onCache(CommentReturnEntity response) {
            }

            @Override
            public void onResponse(CommentReturnEntity response) {
                // Only errCode 200 updates the list; any other code returns without a message.
                if (response.getErrCode() != 200) {
                    return;
                }
                for (int i = 0; i < comments.size(); i++) {
                    CommentEntity entry = comments.get(i);
                    // Rows with an empty id or id "0" are skipped, and only the first row whose id
                    // matches the response id is updated.
                    if ((TextUtils.isEmpty(entry.getId()) || "0".equals(entry.getId()))) {
                        continue;
                    }
                    if (String.valueOf(entry.id).equals(response.getId())) {
                        entry.setDown(response.getDown());
                        entry.setHas_down(true);
                        break;
                    }
                }
                getView().adapterSetList(comments);
                AppUtils.showToast(response.getMessage());
            }


            @Override
            public void onErrorResponse(VolleyError error) {
                // On failure the server's message is shown, or request_fail when none can be
                // parsed.
                if (!isViewAttached()) {
                    return;
                }
                ErrorEntity errorEntity = AppUtils.parseError(error);
                if (errorEntity == null || TextUtils.isEmpty(errorEntity.getMessage())) {
                    getView().showMessageToast(R.string.request_fail);
                } else {
                    getView().showMessageToast(errorEntity.getMessage());
                }
            }

            @Override
            public void onNotModify() {
            }
        });
    }

    /**
     * Holds what the snapshot task needs once the card has rendered: the presenter for its
     * handler, the card, the context for saving and starting the share, the parent to remove the
     * card from, and the dialog to close.
     */
    static class ShareRenderListener implements CommentShareView.OnViewRenderedListener {
        final CommentListPresenter presenter;
        final CommentShareView view;
        final Context context;
        final ViewGroup group;
        final ProgressDialog dialog;

        ShareRenderListener(CommentListPresenter presenter, CommentShareView view, Context context, ViewGroup parent, ProgressDialog progressDialog) {
            this.presenter = presenter;
            this.view = view;
            this.context = context;
            this.group = parent;
            this.dialog = progressDialog;
        }

        @Override
        public void onRendered() {
            // Waits 1000 ms after rendering before the snapshot is taken, on the presenter's
            // handler.
            presenter.handler.postDelayed(new ShareImageTask(this), 1000);
        }

        static class ShareImageTask implements Runnable {
            final ShareRenderListener renderListener;

            ShareImageTask(ShareRenderListener renderListener) {
                this.renderListener = renderListener;
            }

            @Override
            public void run() {
                // Reads the card's drawing cache and saves it as a .jpg named after the current
                // time in milliseconds; the returned path is what the share route receives.
                Bitmap bitmap = renderListener.view.getDrawingCache();
                String path = AppUtils.saveBitmap(renderListener.context, bitmap, "share", System.currentTimeMillis() + ".jpg", false, 100);
                Intent intent = new ShareRoute.Builder().setTitle(renderListener.context.getString(R.string.news_comment_share_desc)).setImagePath(path).build().buildIntent(renderListener.context);
                // The share screen is started only when the route builds an intent, but the
                // cleanup below runs either way.
                if (intent != null) {
                    renderListener.context.startActivity(intent);
                }
                // The card is removed and the dialog closed; the bitmap is recycled last, after
                // the save has used it.
                renderListener.group.removeView(renderListener.view);
                renderListener.dialog.cancel();
                bitmap.recycle();
            }
        }
    }
}
