/*
 * Sends comment-creation and image-upload requests through one BaseMvpModel client and passes each
 * result to the attached CommentView. The type field, set through setType, picks which comment
 * endpoint postComment targets, so it should be set before posting; it starts at 0. Image ids from
 * earlier uploads travel with a comment as one comma-joined parameter. Both request methods report
 * back only while a view is attached, so results that arrive after detach are dropped.
 */
package app.comment;

import android.content.Context;
import android.text.TextUtils;

import com.quaderel.news.entity.AttachmentEntity;
import com.quaderel.news.util.AppUtils;
import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.config3.ServerUrls;
import app.http.HeaderResponseListener;
import app.http.StringResponseListener;
import app.mvp.base.BaseMvpModel;
import app.network.MultipartRequest;
import app.mvp.BaseArgs;
import app.mvp.BasePresenter;
import app.mvp.CommentView;

public class CommentPresenter extends BasePresenter<CommentView> {
    /**
     * Built with the presenter's tag; every request in this class goes through it.
     */
    public final BaseMvpModel client;
    public int type;

    public CommentPresenter(Context context, BaseArgs args, String tag) {
        super(context, args, tag);
        this.client = new BaseMvpModel(tag);
    }

    public void postComment(final List<AttachmentEntity> attachments, String commentId, Map<String, String> requestParams) {
        final String commentPrefix;
        // 0 maps to articles, 1 to playerscore and any other value to tweets; for example type 1
        // and commentId 42 give apiHost + /afcomment/playerscore/create_comment/42.
        int commentType = this.type;
        if (commentType == 0) {
            commentPrefix = "articles";
        } else if (commentType == 1) {
            commentPrefix = "playerscore";
        } else {
            commentPrefix = "tweets";
        }
        String url = ServerUrls.apiHost + "/afcomment/" + commentPrefix + "/create_comment/" + commentId;
        // A map passed in by the caller is used as is, so the image_id entry below is written into
        // the caller's own map.
        if (requestParams == null) {
            requestParams = new HashMap<>();
        }
        if (attachments != null && !attachments.isEmpty()) {
            // Ids of non-null attachments are joined, each followed by a comma, so ids 7 and 9
            // give 7,9,; if every entry is null the string stays empty and no image_id key is
            // sent.
            StringBuilder strBuilder = new StringBuilder();
            for (AttachmentEntity v2Vo : attachments) {
                if (v2Vo != null) {
                    strBuilder.append(v2Vo.image_id + ",");
                }
            }
            if (!TextUtils.isEmpty(strBuilder.toString())) {
                requestParams.put("image_id", strBuilder.toString());
            }
        }
        this.client.httpPostStr(url, requestParams, false, new StringResponseListener() {
            @Override
            public void onResponse(String json) {
                if (CommentPresenter.this.isViewAttached()) {
                    // The view gets back the same attachment list the comment was posted with,
                    // along with the raw response.
                    CommentPresenter.this.getView().onResponseCreateCommentOk(json, attachments);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                if (CommentPresenter.this.isViewAttached()) {
                    CommentPresenter.this.getView().onResponseCreateCommentError(error);
                }
            }

            @Override
            public void onNotModify() {
            }

            @Override
            public void onCache(String json) {
            }
        });
    }

    /**
     * array must be non-null because getHeaders iterates it directly; the files are read in
     * getHeaders below, not when this method runs.
     */
    public void uploadImages(final List<String> array) {
        String url = ServerUrls.apiHost + "/v2/up_image";
        this.client.httpMultipartPost(url, null, null, null, new HeaderResponseListener<NetworkResponse>() {
            @Override
            public void onResponse(NetworkResponse json) {
                if (CommentPresenter.this.isViewAttached()) {
                    CommentPresenter.this.getView().onResponseOk(json);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                if (CommentPresenter.this.isViewAttached()) {
                    CommentPresenter.this.getView().onResponseError(error);
                }
            }

            @Override
            public Map<String, MultipartRequest.FilePart> getHeaders(MultipartRequest request) {
                String postfix;
                // A LinkedHashMap keeps the parts in path order, keyed p1, p2 and so on.
                Map<String, MultipartRequest.FilePart> headers = new LinkedHashMap<>();
                int count = 1;
                for (String path : array) {
                    try {
                        // An empty extension falls back to jpg, which also sets the MIME type:
                        // a.png gives p1.png as image/png, while a path with no extension gives
                        // p1.jpg as image/jpg.
                        postfix = AppUtils.getFileExtension(path);
                        if (TextUtils.isEmpty(postfix)) {
                            postfix = "jpg";
                        }
                        // The counter advances even when reading the file fails. The first path
                        // gives the file name "p1.jpg" under the key "p1".
                        int count2 = count + 1;
                        try {
                            String fileName = "p" + count + "." + postfix;
                            byte[] contentData = AppUtils.readFileBytes(path);
                            String mimeType = "image/" + postfix;
                            MultipartRequest.FilePart fileData = request.new FilePart(fileName, contentData, mimeType);
                            headers.put("p" + count, fileData);
                            count = count2;
                        } catch (Exception e) {
                            count = count2;
                            e.printStackTrace();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Paths that failed leave no entry, so the map may be empty or have gaps such as
                // p1 and p3.
                return headers;
            }
        });
    }

    public void setType(int type) {
        this.type = type;
    }
}
