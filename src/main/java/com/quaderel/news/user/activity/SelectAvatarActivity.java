/*
 * initView sets up the title bar and adds the avatar and badge fragments. The AvatarPresenter's
 * list results arrive through notifyListView and notifyMadelList, which only forward them to the
 * matching fragment. The done button copies the two choices into the launching intent and returns
 * it with RESULT_OK. The back button finishes without setting a result.
 */
package com.quaderel.news.user.activity;

import android.content.Intent;
import android.os.Bundle;

import com.quaderel.news.model.AvatartModel;
import com.quaderel.news.mvp.base.activity.LeftRightActivity;
import com.quaderel.news.res.R;
import com.quaderel.news.user.fragment.SelectAvatarFragment;
import com.quaderel.news.user.fragment.SelectBadgeFragment;
import com.quaderel.news.view.TitleView;

import java.util.List;

import app.contract.AvatarActions;
import app.contract.AvatarView;
import app.login.AvatarPresenter;

/**
 * Picks an avatar and a badge: the two grids are fragments that ask this screen's presenter for
 * their lists; done returns the "avatar" icon and the "medal" icon as the result.
 */
public class SelectAvatarActivity extends LeftRightActivity<AvatarView, AvatarActions> implements AvatarView {
    private SelectAvatarFragment mAvatarFragment;
    private SelectBadgeFragment mBadgeFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_avatar_badge;
    }

    @Override
    public AvatarActions createMvpPresenter() {
        return new AvatarPresenter(getRequestTag());
    }

    @Override
    protected void initView() {
        TitleView titleView = (TitleView) findViewById(R.id.titlebar_layout);
        titleView.setLeftButton(R.drawable.return_btn_style);
        titleView.setRightButton(getString(R.string.done));
        titleView.setTitle(getString(R.string.avatar_selection));
        titleView.setTitleViewListener(new TitleView.BaseTitleViewListener() {
            @Override
            public void onLeftClicked() {
                finish();
            }

            @Override
            public void onRightClicked() {
                // The launching intent is reused as the result, so its original extras go back
                // together with "avatar" and "medal".
                Intent intent = getIntent();
                intent.putExtra("avatar", mAvatarFragment.getAvatar());
                AvatartModel medal = mBadgeFragment.getMadel();
                // With no badge picked, the "medal" extra is put as null rather than left out.
                intent.putExtra("medal", medal == null ? null : medal.getIcon());
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        mAvatarFragment = SelectAvatarFragment.newInstance();
        mBadgeFragment = SelectBadgeFragment.newInstance();
        // Both fragments are added in one transaction. The notify methods dereference these
        // fields, so they rely on initView having run first.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.avatar_container, mAvatarFragment)
                .add(R.id.badge_container, mBadgeFragment)
                .commit();
    }

    @Override
    public void notifyListView(List<AvatartModel> avatars) {
        mAvatarFragment.notifyListView(avatars);
    }

    @Override
    public void notifyMadelList(List<AvatartModel> medals) {
        mBadgeFragment.notifyMadelList(medals);
    }
}
