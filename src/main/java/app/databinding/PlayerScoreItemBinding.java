/*
 * Binds a PlayerScoreModel to a player score item: the player name with an optional arrow, an
 * avatar, a description, a team logo and a vote title. setPlayerScoreModel stores the model, sets
 * dirty bit 1 and requests a rebind, while invalidateAll sets bit 2 instead. executeBindings
 * snapshots and clears the flags under the lock, then, if either bit is set, reads the model once
 * and pushes its values into the views. Views with IDs are only looked up and never written here.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.BindingIds;

import com.quaderel.news.model.PlayerScoreModel;
import com.quaderel.news.model.VoteInfoModel;
import com.quaderel.news.news.R;
import com.quaderel.news.news.view.PlayerScoreRatingItemView;
import com.quaderel.news.news.view.PlayerScoreRatingView;
import com.quaderel.news.view.UnifyImageView;

public class PlayerScoreItemBinding extends ItemCommentPlayerScoreBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;
    @NonNull
    public final AppCompatTextView mboundView3;

    static {
        // Only views that receive no data get ID entries, in slots 6 to 12. Slots 1 to 5 are
        // reached through the views' binding tags, and slot 0 is the root.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.head_view_rl, 6);
        sViewsWithIds.put(R.id.mPlayerNameLayout, 7);
        sViewsWithIds.put(R.id.mPlayerLinearLayout, 8);
        sViewsWithIds.put(R.id.mDetailDataView, 9);
        sViewsWithIds.put(R.id.mScoreLayout, 10);
        sViewsWithIds.put(R.id.relative, 11);
        sViewsWithIds.put(R.id.rating_item_view, 12);
    }

    public PlayerScoreItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Thirteen slots cover the root, the five data-bound views and the seven ID views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    public PlayerScoreItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[0], (RelativeLayout) bindings[6], (AppCompatTextView) bindings[9], (LinearLayoutCompat) bindings[8], (LinearLayoutCompat) bindings[7], (AppCompatTextView) bindings[2], (UnifyImageView) bindings[1], (PlayerScoreRatingView) bindings[10], (PlayerScoreRatingItemView) bindings[12], (RelativeLayout) bindings[11], (UnifyImageView) bindings[4], (TextView) bindings[5]);
        this.mDirtyFlags = -1L;
        // The layout tag of each data-bound view is cleared after mapping. mboundView3 has no base
        // field, so it is kept in this class.
        this.rootLayout.setTag(null);
        this.scoreText.setTag(null);
        this.avatarImage.setTag(null);
        this.mboundView3 = (AppCompatTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.logoImage.setTag(null);
        this.commentText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 marks a full refresh, and the bindings test it together with the model bit
            // through mask 3. For example, 2 & 3 = 2 is nonzero, so every view is refreshed even
            // when no model has been set.
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override // app.databinding.ItemCommentPlayerScoreBinding
    public void setPlayerScoreModel(@Nullable PlayerScoreModel PlayerScoreModel) {
        // The model is assigned before the flag is raised, so the rebind that the flag triggers
        // already sees the new value. notifyPropertyChanged informs listeners of
        // BindingIds.playerScoreModel.
        this.playerScoreModel = PlayerScoreModel;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BindingIds.playerScoreModel);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        long dirtyFlags;
        Drawable drawable;
        String playerName;
        String playerPic;
        String desc;
        String title;
        String teamPic;
        synchronized (this) {
            // Copying and then zeroing the flags under the lock means that a model set while the
            // views are updating raises a fresh bit and another rebind, instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        PlayerScoreModel playerScoreModel = this.playerScoreModel;
        if ((3 & dirtyFlags) != 0) {
            VoteInfoModel voteInfo;
            String scheme;
            // With a null model every value stays null. TextUtils.isEmpty(null) is true, so the
            // views are emptied and no arrow drawable is loaded.
            if (playerScoreModel != null) {
                playerPic = playerScoreModel.player_pic;
                playerName = playerScoreModel.player_name;
                voteInfo = playerScoreModel.vote_info;
                scheme = playerScoreModel.scheme;
                teamPic = playerScoreModel.team_pic;
                desc = playerScoreModel.desc;
            } else {
                playerName = null;
                playerPic = null;
                voteInfo = null;
                scheme = null;
                teamPic = null;
                desc = null;
            }
            title = voteInfo != null ? voteInfo.getTitle() : null;
            boolean emptyEnable = TextUtils.isEmpty(scheme);
            if ((dirtyFlags & 3) != 0) {
                // Bit 8 records a missing or empty scheme and bit 4 a non-empty one. For example,
                // with flags 1 a non-empty scheme gives 5 and a null scheme gives 9.
                dirtyFlags = emptyEnable ? dirtyFlags | 8 : dirtyFlags | 4;
            }
            // the arrow is only shown when the item has a scheme to open
            Drawable drawableFromRes = emptyEnable ? null : androidx.appcompat.content.res.AppCompatResources.getDrawable(this.scoreText.getContext(), R.drawable.icon_player_score_arrow_right);
            drawable = drawableFromRes;
        } else {
            // Java needs these locals to be definitely assigned, and the block below skips them
            // when neither bit is set.
            drawable = null;
            playerName = null;
            playerPic = null;
            title = null;
            teamPic = null;
            desc = null;
        }
        if ((dirtyFlags & 3) != 0) {
            // Passing a null drawable removes any arrow left by an earlier model that had a
            // scheme.
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableEnd(this.scoreText, drawable);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.scoreText, playerName);
            this.avatarImage.setImageURI(playerPic);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, desc);
            this.logoImage.setImageURI(teamPic);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.commentText, title);
        }
    }
}
