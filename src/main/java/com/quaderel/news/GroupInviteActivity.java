/*
 * Shows a group's invitation screen from a CoterieModel passed in the launching intent, and lets
 * the user support the group or share an invite. onCreate fills in the title with its status, the
 * description, progress toward the invitation target and the thumbnail, and disables the support
 * button if the group is already supported. Tapping support disables the button and queues a
 * request. A positive reply marks the button supported, raises the shown count and posts a
 * SupportEvent on EventBus; any other outcome re-enables the button. Sharing needs a stored user
 * and hands an invite URL built from username and group id to SocialShareActivity.
 */
package com.quaderel.news;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.quaderel.news.config.ApiConfig;
import com.quaderel.news.db.UserDao;
import com.quaderel.news.entity.ErrorEntity;
import com.quaderel.news.entity.SupportEntity;
import com.quaderel.news.entity.UserEntity;
import com.quaderel.news.model.gson.CoterieModel;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.quaderel.news.util.AppUtils;
import com.quaderel.news.view.TitleView;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.request.GsonRequest;

import de.greenrobot.event.EventBus;

public class GroupInviteActivity extends BaseActivity implements View.OnClickListener {

	private DisplayImageOptions options;
	public static final String EXTRA_ENTITY = "extra_entity";

	private ImageLoader mImageLoader = ImageLoader.getInstance();
	private TextView nameTextView, descTextView, countTextView;
	private ImageView iconImageView;
	private ProgressBar mProgressBar;
	private CoterieModel mGroupThreadEntity;
	private Button inviteBtn, shareBtn;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Without the extra there is no model to show, so the activity closes before any view is
		// inflated; the return keeps the rest of onCreate from running on a null model.
		if (!getIntent().hasExtra(EXTRA_ENTITY)) {
			finish();
			return;
		}
		// The shared ImageLoader is initialised here before displayImage runs below. The options
		// use one placeholder for loading, empty URI and failure, and cache in memory and on disk.
		mImageLoader.init(ImageLoaderConfiguration.createDefault(this));
		options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.hand_cam).showImageForEmptyUri(R.drawable.hand_cam).showImageOnFail(R.drawable.hand_cam).cacheInMemory(true).cacheOnDisk(true).build();
		mGroupThreadEntity = getIntent().getParcelableExtra(EXTRA_ENTITY);
		setContentView(R.layout.activity_invite_group);
		nameTextView = (TextView) findViewById(R.id.group_invite_title);
		descTextView = (TextView) findViewById(R.id.invite_desc);
		countTextView = (TextView) findViewById(R.id.group_invite_count);
		mProgressBar = (ProgressBar) findViewById(R.id.group_invite_progress);
		inviteBtn = (Button) findViewById(R.id.invite_btn);
		shareBtn = (Button) findViewById(R.id.share);
		String finished = mGroupThreadEntity.getStatus();
		// A null status or "close" shows the closed label; any other value, such as "open", shows
		// the waiting label, in full-width parentheses after the title.
		nameTextView.setText(mGroupThreadEntity.getTitle() + "（" + ((finished == null || finished.equals("close")) ? getString(R.string.closed) : getString(R.string.waiting_open)) + "）");
		descTextView.setText(mGroupThreadEntity.getInvite_describe());
		// The bar's maximum is the invitation target and its progress is the current support
		// count, so 3 supporters of 10 fill it to 30% and the text reads 3/10 with the unit
		// string.
		mProgressBar.setMax(mGroupThreadEntity.getInvite_total());
		mProgressBar.setProgress(mGroupThreadEntity.getSupport_total());
		countTextView.setText(mGroupThreadEntity.getSupport_total() + "/" + mGroupThreadEntity.getInvite_total() + getString(R.string.unit_people));
		iconImageView = (ImageView) findViewById(R.id.group_icon);
		// A null or empty thumb leaves the layout's own image in place.
		if (!TextUtils.isEmpty(mGroupThreadEntity.getThumb()))
			mImageLoader.displayImage(mGroupThreadEntity.getThumb(), iconImageView, options);
		// A group already supported keeps the button disabled, so the support request cannot be
		// sent again.
		if (mGroupThreadEntity.isSupported()) {
			inviteBtn.setEnabled(false);
			inviteBtn.setText(getString(R.string.supported));
		}
		inviteBtn.setOnClickListener(this);
		shareBtn.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.share:
			initMoreMenuWindow(v);
			break;
		case R.id.invite_btn:
			request();
			// Disabling the button after queuing stops repeated taps from sending more requests
			// while one is in flight; both listeners in request() re-enable it when support is not
			// confirmed.
			v.setEnabled(false);
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The inherited title view is set up again each time the activity returns to the front,
		// with its left button closing the screen.
		this.mTitleView.setTitle(getString(R.string.tabbtn_thread));
		this.mTitleView.setLeftButton(R.drawable.return_btn_style);
		this.mTitleView.setTitleViewListener(new TitleView.BaseTitleViewListener() {
			@Override
			public void onLeftClicked() {
				finish();
			}
		});
	}

	private void initMoreMenuWindow(View v) {
		String title = getString(R.string.group_invite_share_title);
		UserEntity user = UserDao.getUser(this);
		// The invite link needs a username, so with no stored user a login toast is shown and
		// nothing is shared.
		if (user == null) {
			AppUtils.showToast(context, getString(R.string.login_frist));
			return;
		}
		String shareUrlString = "http://www.group-share.example/group/invite?username=" + user.getUsername() + "&id=" + mGroupThreadEntity.getId();
		SocialShareActivity.startShare(this, title, new StringBuffer(getString(R.string.group_invite_share_desc, mGroupThreadEntity.getTitle())).toString(), shareUrlString, "topic", null);
	}

	// Sends the user's support for this group and updates the counter on success
	private void request() {
		GsonRequest<SupportEntity> groupRequest = new GsonRequest<SupportEntity>(ApiConfig.BASE_URL + "/users/support_group/" + mGroupThreadEntity.id, SupportEntity.class, AppUtils.getRequestHeaders(context),
				new Response.Listener<SupportEntity>() {

					@Override
					public void onResponse(SupportEntity response) {
						// A null response or one with isSupport false counts as not supported, and
						// the button is re-enabled for a retry.
						if (response != null && response.isSupport()) {
							inviteBtn.setText(getString(R.string.supported));
							inviteBtn.setEnabled(false);
							// The count is the model's original support total plus one, so 3/10
							// becomes 4/10; the model itself is left unchanged.
							countTextView.setText((mGroupThreadEntity.getSupport_total() + 1) + "/" + mGroupThreadEntity.getInvite_total() + getString(R.string.human_unit));
							// Other EventBus subscribers get the group id so they can mark that
							// group as supported.
							EventBus.getDefault().post(new SupportEvent(mGroupThreadEntity.id, true));
						} else {
							inviteBtn.setEnabled(true);
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						// On a network or server error the button becomes usable again, and a
						// toast appears only if parseError yields a non-empty message.
						inviteBtn.setEnabled(true);
						ErrorEntity entity = AppUtils.parseError(error);
						if (entity != null && !TextUtils.isEmpty(entity.getMessage())) {
							AppUtils.showToast(getApplicationContext(), entity.getMessage());
						}
					}
				});
		addRequest(groupRequest);
	}

	/**
	 * EventBus payload naming a group and its support state; this class posts it only after a
	 * confirmed support, with supported set to true.
	 */
	public static class SupportEvent {
		public int groupId;
		public boolean supported;

		public SupportEvent(int groupId, boolean supported) {
			this.groupId = groupId;
			this.supported = supported;
		}

	}
}
