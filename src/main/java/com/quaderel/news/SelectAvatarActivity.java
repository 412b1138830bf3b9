/*
 * Lets the user pick an avatar from a server-supplied grid and hands the chosen icon back to the
 * launching screen. On creation it reads the current user's avatar, sets up the title bar and an
 * empty grid, then fetches the avatar list. The response fills the adapter and highlights the
 * entry that matches the user's avatar. Grid taps move the highlight and update mAvatar. The done
 * button returns mAvatar under the "avatar" extra with RESULT_OK, while the left button finishes
 * without setting a result.
 */
package com.quaderel.news;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.quaderel.news.config.ApiConfig;
import com.quaderel.news.adapter.AvatarAdapter;
import com.quaderel.news.db.UserDao;
import com.quaderel.news.entity.ErrorEntity;
import com.quaderel.news.entity.UserEntity;
import com.quaderel.news.model.AvatartModel;
import com.quaderel.news.util.AppUtils;
import com.quaderel.news.util.GsonTypeHelper;
import com.quaderel.news.view.EmptyView;
import com.quaderel.news.view.TitleView;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.request.GsonRequest;

import java.util.List;

/**
 * 选择头像
 */
public class SelectAvatarActivity extends BaseActivity implements AdapterView.OnItemClickListener{
    private TitleView mTitleView;
    private TitleView.TitleViewListener mTitleViewListener = new TitleView.BaseTitleViewListener() {
        @Override
        public void onLeftClicked() {
            finish();
        }

        @Override
        public void onRightClicked() {
            // Falls back to the first icon when nothing was picked and the user had no avatar,
            // matching the index-0 highlight the response handler applies in that case. mList is
            // only assigned a non-empty list, so get(0) has an element here.
            if(TextUtils.isEmpty(mAvatar) && mList != null && mList.get(0) != null){
                mAvatar = mList.get(0).getIcon();
            }
            // Reuses the launching intent as the result carrier rather than building a new one.
            Intent intent = getIntent();
            Bundle bundle = new Bundle();
            bundle.putString("avatar", mAvatar);
            intent.putExtras(bundle);
            setResult(RESULT_OK, intent);
            finish();
        }
    };
    private EmptyView emptyView;
    private GridView mGrid;
    private AvatarAdapter mAdapter;
    private List<AvatartModel> mList;
    private String mAvatar;
    private String mUserAvatar;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_avatar);
        init();
        UserEntity user = UserDao.getCurrentUser(getApplicationContext());
        if(user != null){
        	// mUserAvatar stays fixed as the match key for preselection, while mAvatar starts
        	// equal to it and is overwritten by later grid taps.
        	mUserAvatar = mAvatar = user.getAvatar();
        }
        request();
    }

    private void init() {
        emptyView = (EmptyView) findViewById(R.id.view_list_empty_layout);
        mTitleView = (TitleView) findViewById(R.id.titlebar_layout);
        mTitleView.setLeftButton(R.drawable.return_btn_style);
        mTitleView.setRightButton(getResources().getString(R.string.done));
        mTitleView.setTitle(getString(R.string.avatar_selection));
        mTitleView.setTitleViewListener(mTitleViewListener);
        mGrid = (GridView) this.findViewById(R.id.gridview);
        // Starts with no data; the grid stays empty until the request succeeds and setData is
        // called.
        mAdapter = new AvatarAdapter(this, null);
        mGrid.setAdapter(mAdapter);
        mGrid.setOnItemClickListener(this);
        mGrid.setSelector(R.color.transparent);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        // Highlight and selected icon are updated separately; a null entry still moves the
        // highlight but leaves mAvatar unchanged.
        mAdapter.setmCurrentIndex(position);
        mAdapter.notifyDataSetChanged();
		if(mList.get(position) != null){				
			mAvatar = mList.get(position).getIcon();
		}
    }

    public void request() {
        String url = ApiConfig.BASE_URL + "/v2/user/avatar_list";
        GsonRequest<List<AvatartModel>> gsonRequest = new GsonRequest<>(Request.Method.GET, url,
                GsonTypeHelper.getAvatarListType(), new Response.Listener<List<AvatartModel>>() {
            @Override
            public void onResponse(List<AvatartModel> list) {
                handleAvatarList(list);
            }

            private void handleAvatarList(List<AvatartModel> list) {
                // A null or empty list keeps the current grid and selection and only shows a
                // failure toast.
                if (list != null && list.size() > 0){
                    // preselect the user's current avatar, otherwise the first one
                    int index = 0;
                    int size = list.size();
                    for (int i = 0 ; i < size; i++){
                    	AvatartModel am = list.get(i);
                    	// Compares against mUserAvatar, not mAvatar. For example, if the user's
                    	// avatar equals the icon at position 2, index becomes 2. With no match or
                    	// no user, index stays 0.
                    	if (am != null && am.getIcon() != null && am.getIcon().equals(mUserAvatar)){
                    		index = i;
                    		break;
                    	}
                    }
                    mList = list;
                    mAdapter.setData(mList);
                    mAdapter.setmCurrentIndex(index);
                    mAdapter.notifyDataSetChanged();
                    // The empty view is only hidden on success; the error path and empty-list path
                    // leave it unchanged.
                    emptyView.show(false);
                }else{
                	AppUtils.showToast(SelectAvatarActivity.this.getApplicationContext(), SelectAvatarActivity.this.getString(R.string.request_message_fail));
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError volleyError) {
                ErrorEntity errorEntity = AppUtils.parseError(volleyError);
                String errorMsg = SelectAvatarActivity.this.getString(R.string.request_message_fail);
                // Prefers the server's message when the parsed error carries a non-empty one, and
                // otherwise keeps the generic failure text.
                if(errorEntity != null){
                    if(!TextUtils.isEmpty(errorEntity.getMessage())){
                        errorMsg = errorEntity.getMessage();
                    }else{
                        errorMsg = SelectAvatarActivity.this.getString(R.string.request_message_fail);
                    }
                }
                AppUtils.showToast(SelectAvatarActivity.this.getApplicationContext(), errorMsg);
            }
        });
        // Headers are attached before the request is queued so they go out with the GET.
        gsonRequest.setHeaders(AppUtils.getRequestHeaders(SelectAvatarActivity.this.getApplication()));
        addRequest(gsonRequest);
    }
}
