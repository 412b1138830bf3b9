/*
 * A create screen for a group thread. setupView resolves the group id and finds the two edit
 * fields, and isCreateReady returns false until the group id, the title and the content are all
 * non-blank. getUrl and getRequestParams give what CreateThreadPresenter posts. No pictures or
 * input tools are used here: the picture view and the tools view are null and the picture list is
 * empty.
 */
package com.quaderel.news.ui.base.create.thread;

import android.text.TextUtils;
import android.widget.EditText;

import com.quaderel.news.config.ApiConstants;
import com.quaderel.news.model.GoodsDetailModel.GroupsEntity;
import com.quaderel.news.news.R;
import com.quaderel.news.ui.base.create.article.activity.AbsCreateActivity;
import com.quaderel.news.ui.base.create.article.contract.CreatePresenter;
import com.quaderel.news.ui.base.create.article.contract.CreateView;
import com.quaderel.news.view.EnterControlView;
import com.quaderel.news.view.PictureHorizontalRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Writes a new thread in a group: a title and a text. The group comes as the "groupId" extra, or
 * as the "groupsEntity" extra from a goods share.
 */
public class CreateThreadActivity extends AbsCreateActivity<CreateView, CreatePresenter<CreateView>> {
    private EditText mTitleEdit;
    private EditText mContentEdit;
    private String mGroupId;

    @Override
    protected int getLayoutId() {
        return R.layout.create_thread;
    }

    @Override
    public CreatePresenter<CreateView> createMvpPresenter() {
        return new CreateThreadPresenter(this, this, getRequestTag());
    }

    @Override
    public void setupView() {
        mGroupId = getIntent().getStringExtra("groupId");
        // The string extra wins. The parcelable is read only when the string extra is absent, and
        // its numeric id is turned into text, so an id of 42 gives "42".
        if (mGroupId == null && getIntent().getParcelableExtra("groupsEntity") != null) {
            GroupsEntity group = getIntent().getParcelableExtra("groupsEntity");
            mGroupId = String.valueOf(group.getId());
        }
        mTitleEdit = findViewById(R.id.thread_title);
        mContentEdit = findViewById(R.id.thread_content);
    }

    @Override
    public boolean isCreateReady() {
        // Title and content are trimmed before the check, so fields holding only spaces count as
        // empty. getRequestParams sends the same trimmed text.
        return !TextUtils.isEmpty(mGroupId) && !TextUtils.isEmpty(mTitleEdit.getText().toString().trim())
                && !TextUtils.isEmpty(mContentEdit.getText().toString().trim());
    }

    @Override
    public void clearViewsContent() {
        mTitleEdit.setText("");
        mContentEdit.setText("");
    }

    @Override
    public CreatePresenter<CreateView> getPresenter() {
        return getMvpPresenter();
    }

    @Override
    public PictureHorizontalRecyclerView getPictureHorizontalView() {
        // This screen has no picture strip, so it returns null here; getEnterToolsView returns
        // null as well.
        return null;
    }

    @Override
    public EnterControlView getEnterToolsView() {
        return null;
    }

    @Override
    public EditText getEnterEditTextView() {
        return mContentEdit;
    }

    /**
     * Both plain input and @-mention insertion go to the content field; the title field never
     * receives them.
     */
    @Override
    public EditText getInsertAtUserNameEditText() {
        return mContentEdit;
    }

    @Override
    public String getUrl() {
        // Example: group id "42" gives BASE_URL + "/groups/42/threads". The id is placed in the
        // path as it stands.
        return ApiConstants.BASE_URL + "/groups/" + mGroupId + "/threads";
    }

    @Override
    public Map<String, String> getRequestParams() {
        Map<String, String> params = new HashMap<>();
        params.put("title", mTitleEdit.getText().toString().trim());
        params.put("content", mContentEdit.getText().toString().trim());
        return params;
    }

    @Override
    public List<String> getPicturePaths() {
        // A new empty list on each call, so the thread is always posted without pictures.
        return new ArrayList<>();
    }
}
