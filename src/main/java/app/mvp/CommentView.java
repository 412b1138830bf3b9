package app.mvp;

import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;
import com.quaderel.news.entity.AttachmentEntity;
import com.quaderel.news.ui.base.create.article.contract.CreateView;

import java.util.List;

/**
 * The create-comment screen: told how the picture upload and the comment went.
 */
public interface CommentView extends CreateView {
    void onResponseOk(NetworkResponse response);

    void onResponseError(VolleyError error);

    /** files are the pictures sent with the comment. */
    void onResponseCreateCommentOk(String resultResponse, List<AttachmentEntity> files);

    void onResponseCreateCommentError(VolleyError error);
}
