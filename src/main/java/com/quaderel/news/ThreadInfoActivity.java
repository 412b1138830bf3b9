/*
 * Shows one thread fetched from the server: initView sets up the title bar's back button, finds
 * the three text views and then requests the thread named by the intent's tid extra. The Volley
 * response fills the title, the author line and the HTML content, and a failure only shows a
 * toast.
 */
package com.quaderel.news;

import android.text.Html;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.request.GsonRequest;
import com.quaderel.news.config.ApiConstants;
import com.quaderel.news.entity.ThreadEntity;
import com.quaderel.news.mvp.base.activity.LeftRightActivity;
import com.quaderel.news.util.AppUtils;
import com.quaderel.news.view.TitleView;

import app.http.HttpRequestHelper;

/**
 * A thread of a group: its title, author, time and text, read by the "tid" extra.
 */
public class ThreadInfoActivity extends LeftRightActivity<Object, Object> {
    private TextView mTitle;
    private TextView mAuthor;
    private TextView mContent;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_thread_info;
    }

    @Override
    protected void initView() {
        TitleView titleView = findViewById(R.id.titlebar_layout);
        titleView.setLeftButton(R.drawable.return_btn_style);
        titleView.setTitleViewListener(new TitleView.BaseTitleViewListener() {
            @Override
            public void onLeftClicked() {
                finish();
            }
        });
        mTitle = findViewById(R.id.title);
        mAuthor = findViewById(R.id.author);
        mContent = findViewById(R.id.content);
        // Called last, after the text views are found, since the response writes into them.
        request(getIntent().getStringExtra("tid"));
    }

    private void request(String tid) {
        // For a tid of 42 the request goes to BASE_URL + "/threads/42", and Gson parses the reply
        // into a ThreadEntity.
        GsonRequest<ThreadEntity> request = new GsonRequest<>(ApiConstants.BASE_URL + "/threads/" + tid, ThreadEntity.class,
                AppUtils.getRequestHeaders(this), new Response.Listener<ThreadEntity>() {
            @Override
            public void onResponse(ThreadEntity thread) {
                // The reply can arrive after the screen is closing; it is then dropped, as is a
                // null body.
                if (isFinishing() || thread == null) {
                    return;
                }
                mTitle.setText(thread.getTitle());
                String author = thread.getAuthor() == null ? "" : thread.getAuthor().getUsername();
                // Author name and time are joined by two spaces; a missing part leaves that side
                // empty.
                mAuthor.setText(author + "  " + (thread.getCreated_at() == null ? "" : thread.getCreated_at()));
                // The content is HTML, so it is rendered through Html.fromHtml rather than shown
                // raw.
                mContent.setText(thread.getContent() == null ? "" : Html.fromHtml(thread.getContent()));
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                showMessageToast(R.string.request_fail);
            }
        });
        // Tagged so Volley can cancel it together with the screen's other requests.
        request.setTag(getRequestTag());
        HttpRequestHelper.getInstance().addRequest(request);
    }

    /**
     * Posted on the event bus when a thread is deleted, so lists drop its row.
     */
    public static class ThreadDeletedEvent {
        public String threadId;

        public ThreadDeletedEvent(String threadId) {
            this.threadId = threadId;
        }
    }
}
