/*
 * Runs a feedback conversation for a FeedBackView. It loads the message list, then older pages
 * through a prev link kept between calls, and polls for entries after a known id. It also sends
 * text messages and image files, and can append text to a local file. Server lists are reversed
 * before display, and sent messages are rebuilt locally rather than read back from the reply. View
 * calls happen only while the view is attached.
 */
package app.login;

import android.text.TextUtils;

import app.config3.ServerUrls;
import app.contract.FeedBackMvpPresenter;
import app.contract.FeedBackView;
import app.http.HeaderResponseListener;
import app.http.StringResponseListener;
import app.http.TypedResponseListener;
import app.mvp.base.BaseMvpModel;
import app.mvp.base.BasePresenter;
import app.network.MultipartRequest;
import com.android.volley.DefaultRetryPolicy;
import com.quaderel.news.BaseApplication;
import com.quaderel.news.entity.ErrorEntity;
import com.quaderel.news.entity.FeedBackEntity;
import com.quaderel.news.entity.FeedBackListEntity;
import com.quaderel.news.res.R;
import com.quaderel.news.util.AppUtils;
import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedbackPresenter extends BasePresenter<FeedBackView> implements FeedBackMvpPresenter {
    public final BaseMvpModel client;
    /**
     * Older-page URL taken from the last non-empty list response. It is null until then and
     * decides whether loading older entries makes a request at all.
     */
    public String prevPage;

    public FeedbackPresenter(String tag) {
        super(tag);
        this.client = new BaseMvpModel(tag);
    }

    @Override
    public void loadFeedbackList(final boolean isLoadNew) {
        String url;
        // A fresh load always uses the fixed list endpoint; loading older entries follows the
        // saved prev link instead.
        if (isLoadNew) {
            url = ServerUrls.apiHost + "/v2/feedback/lists";
        } else {
            url = this.prevPage;
        }
        // The request is skipped only when loading older entries with no prev link, that is at the
        // end of the history. The else branch then stops the refresh indicator and shows the hint
        // toast.
        if (!(TextUtils.isEmpty(url) && !isLoadNew)) {
            this.client.httpGet(url, FeedBackEntity.class, new TypedResponseListener<FeedBackEntity>() {
                public void onResponse(FeedBackEntity response) {
                    if (response != null && response.getFeedlist() != null && response.getFeedlist().size() > 0) {
                        List<FeedBackListEntity> list = response.getFeedlist();
                        // The list object from the response is reversed in place, flipping the
                        // server's order before the view sees it.
                        Collections.reverse(list);
                        if (FeedbackPresenter.this.isViewAttached()) {
                            FeedbackPresenter.this.getView().notifyListView(list, isLoadNew);
                        }
                        // The cursor moves only on a non-empty page. A fresh load also replaces
                        // it, which restarts backward paging from the newest page.
                        FeedbackPresenter.this.prevPage = response.getPrev();
                    } else if (!isLoadNew && FeedbackPresenter.this.isViewAttached()) {
                        FeedbackPresenter.this.getView().showMessageToast(R.string.xlistview_footer_hint_refresh);
                    }
                    // Stops the refresh indicator after every successful reply, empty or not.
                    if (FeedbackPresenter.this.isViewAttached()) {
                        FeedbackPresenter.this.getView().setRefreshLayout(false);
                    }
                }

                public void onCache(FeedBackEntity response) {
                }

                public void onNotModify() {
                }

                public void onErrorResponse(VolleyError error) {
                    // Network failures get a connect-network toast. Other errors show the server's
                    // message, or request_fail when none can be read, and parse exceptions are
                    // only printed.
                    if (AppUtils.isNetworkError(error)) {
                        if (FeedbackPresenter.this.isViewAttached()) {
                            FeedbackPresenter.this.getView().showMessageToast(R.string.please_connect_network);
                        }
                    } else {
                        try {
                            ErrorEntity ce = AppUtils.getErrorEntity(error);
                            if (ce == null || TextUtils.isEmpty(ce.getMessage())) {
                                if (FeedbackPresenter.this.isViewAttached()) {
                                    FeedbackPresenter.this.getView().showMessageToast(R.string.request_fail);
                                }
                            } else if (FeedbackPresenter.this.isViewAttached()) {
                                FeedbackPresenter.this.getView().showMessageToast(ce.getMessage());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // Every error path then hides the empty view.
                    if (FeedbackPresenter.this.isViewAttached()) {
                        FeedbackPresenter.this.getView().showEmptyView(false);
                    }
                }
            });
        } else if (isViewAttached()) {
            getView().setRefreshLayout(false);
            getView().showMessageToast(R.string.xlistview_footer_hint_refresh);
        }
    }

    @Override
    public void pollFeedback(int lastId) {
        // Asks only for entries after lastId, and new ones are shown as new. A null or empty reply
        // changes nothing, and no prev link is stored, so paging is unaffected.
        this.client.httpGet(ServerUrls.apiHost + "/v2/feedback/polling?last_id=" + lastId, FeedBackEntity.class, new TypedResponseListener<FeedBackEntity>() {
            public void onResponse(FeedBackEntity response) {
                if (response != null && response.getFeedlist() != null && response.getFeedlist().size() > 0) {
                    List<FeedBackListEntity> list = response.getFeedlist();
                    Collections.reverse(list);
                    if (FeedbackPresenter.this.isViewAttached()) {
                        FeedbackPresenter.this.getView().notifyListView(list, true);
                    }
                }
            }

            public void onCache(FeedBackEntity response) {
            }

            public void onNotModify() {
            }

            public void onErrorResponse(VolleyError error) {
                // Uses the same error messages as the list load, but polling neither hides the
                // empty view nor touches the refresh state.
                if (AppUtils.isNetworkError(error)) {
                    if (FeedbackPresenter.this.isViewAttached()) {
                        FeedbackPresenter.this.getView().showMessageToast(R.string.please_connect_network);
                    }
                    return;
                }
                try {
                    ErrorEntity ce = AppUtils.getErrorEntity(error);
                    if (ce == null || TextUtils.isEmpty(ce.getMessage())) {
                        if (FeedbackPresenter.this.isViewAttached()) {
                            FeedbackPresenter.this.getView().showMessageToast(R.string.request_fail);
                        }
                    } else if (FeedbackPresenter.this.isViewAttached()) {
                        FeedbackPresenter.this.getView().showMessageToast(ce.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void pushFeedback(final int type, final String message) {
        // Only type 1 shows progress here, yet the error path dismisses progress for any type.
        if (type == 1 && isViewAttached()) {
            getView().showProgress();
        }
        String url = ServerUrls.apiHost + "/v2/feedback/push";
        Map<String, String> params = new HashMap();
        params.put("type", "" + type);
        params.put("message", message);
        this.client.httpPostStr(url, params, false, new StringResponseListener() {
            public void onResponse(String response) {
                // insertId stays 0 when the reply is not JSON or lacks data.id, because the
                // JSONException is caught; the view still receives the local entry.
                int insertId = 0;
                FeedBackListEntity feedback = new FeedBackListEntity();
                // The entry is built from the sent values rather than the server reply. It has
                // status 0 and a month-day hour:minute stamp in the device's default time zone.
                feedback.setStatus(0);
                feedback.setMessage(message);
                feedback.setType(type);
                feedback.setSimple_created_at(new SimpleDateFormat("MM-dd HH:mm").format(new Date(System.currentTimeMillis())));
                try {
                    JSONObject jObject = new JSONObject(response);
                    if (jObject != null) {
                        insertId = jObject.getJSONObject("data").getInt("id");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (FeedbackPresenter.this.isViewAttached()) {
                    FeedbackPresenter.this.getView().notifyListView(feedback, insertId);
                }
            }

            public void onCache(String response) {
            }

            public void onNotModify() {
            }

            // A send failure shows send_error and closes both the progress indicator and the
            // dialog.
            public void onErrorResponse(VolleyError error) {
                if (FeedbackPresenter.this.isViewAttached()) {
                    FeedbackPresenter.this.getView().showMessageToast(R.string.send_error);
                    FeedbackPresenter.this.getView().dismissProgress();
                    FeedbackPresenter.this.getView().dismissDialog();
                }
            }
        });
    }

    @Override
    public void uploadImage(final String path) {
        // Progress shows before the file is read, so a read failure dismisses it and returns
        // without making any request.
        if (isViewAttached()) {
            getView().showProgress();
        }
        final byte[] file;
        try {
            file = AppUtils.readFileBytes(path);
        } catch (Exception e) {
            e.printStackTrace();
            if (isViewAttached()) {
                getView().showMessageToast(R.string.send_error);
                getView().dismissProgress();
            }
            return;
        }
        String url = ServerUrls.apiHost + "/v2/feedback/push";
        Map<String, String> params = new HashMap();
        // Type 2 marks an image message; the picture itself travels in the multipart file part.
        params.put("type", "2");
        // The retry policy allows a 15000 ms timeout with zero retries and no backoff multiplier,
        // so a slow upload fails once rather than being resent.
        this.client.httpMultipartPost(url, params, AppUtils.getCommonHeaders(BaseApplication.currentApplication()), new DefaultRetryPolicy(15000, 0, 0.0f), new HeaderResponseListener<NetworkResponse>() {
            // Supplies the multipart file parts, not HTTP headers. The bytes go under the
            // "message" field as "p0.<ext>" with MIME type "image/<ext>", and an empty extension
            // falls back to jpg. If getFileExtension returns "png", the part is "p0.png" with type
            // "image/png". On an exception the map is returned empty.
            public Map<String, MultipartRequest.FilePart> getHeaders(MultipartRequest multipartRequest) {
                Map<String, MultipartRequest.FilePart> params = new LinkedHashMap();
                try {
                    String ext = AppUtils.getFileExtension(path);
                    if (TextUtils.isEmpty(ext)) {
                        ext = "jpg";
                    }
                    String fileName = "p0." + ext;
                    String type = "image/" + ext;
                    params.put("message", multipartRequest.new FilePart(fileName, file, type));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return params;
            }

            public void onResponse(NetworkResponse response) {
                FeedBackListEntity feedback = new FeedBackListEntity();
                feedback.setStatus(0);
                feedback.setMessage("file://" + path);
                feedback.setThumb("file://" + path);
                feedback.setType(2);
                if (FeedbackPresenter.this.isViewAttached()) {
                    FeedbackPresenter.this.getView().notifyListView(feedback, 0);
                    FeedbackPresenter.this.getView().dismissProgress();
                }
            }

            // This handler has no network-error branch: any failure shows the server message or
            // send_error, and progress is dismissed either way.
            public void onErrorResponse(VolleyError error) {
                try {
                    ErrorEntity ce = AppUtils.getErrorEntity(error);
                    if (ce == null || TextUtils.isEmpty(ce.getMessage())) {
                        if (FeedbackPresenter.this.isViewAttached()) {
                            FeedbackPresenter.this.getView().showMessageToast(R.string.send_error);
                            FeedbackPresenter.this.getView().dismissProgress();
                        }
                    } else if (FeedbackPresenter.this.isViewAttached()) {
                        FeedbackPresenter.this.getView().showMessageToast(ce.getMessage());
                        FeedbackPresenter.this.getView().dismissProgress();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Static setter that stores prevPage on the given presenter and returns the same value, so it
     * can be used inside an expression.
     */
    public static String setPrevPage(FeedbackPresenter presenter, String prevPage) {
        presenter.prevPage = prevPage;
        return prevPage;
    }

    @Override
    public void appendToFile(String filePath, String content) {
        BufferedWriter bufferedWriter = null;
        try {
            // The true flag opens the file in append mode, so existing content is kept and the new
            // text is added at the end with no separator. The writer uses the platform default
            // charset.
            bufferedWriter = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(new File(filePath), true)));
            bufferedWriter.write(content);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (bufferedWriter != null) {
                try {
                    bufferedWriter.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
