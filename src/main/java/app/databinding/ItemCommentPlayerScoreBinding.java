/*
 * Declares the binding for a player rating item in a comment list. It keeps final references to
 * the item's layouts, team name, score, avatar, rating views, logo and comment text. It also holds
 * a bindable PlayerScoreModel, which a concrete subclass pushes into those views through
 * setPlayerScoreModel. The static bind methods attach a binding to a view that is already inflated
 * rather than inflating one. Both call ViewDataBinding.bind with the item_comment_player_score
 * layout id, and the cast there relies on that layout mapping to this type.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.quaderel.news.model.PlayerScoreModel;
import com.quaderel.news.news.R;
import com.quaderel.news.news.view.PlayerScoreRatingItemView;
import com.quaderel.news.news.view.PlayerScoreRatingView;
import com.quaderel.news.view.UnifyImageView;

/**
 * 球员评分 Item
 */

public abstract class ItemCommentPlayerScoreBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final RelativeLayout infoLayout;

    @NonNull
    public final AppCompatTextView teamNameText;
    @NonNull
    public final LinearLayoutCompat ratingsLayout;
    @NonNull
    public final LinearLayoutCompat commentsLayout;

    @NonNull
    public final AppCompatTextView scoreText;

    @NonNull
    public final UnifyImageView avatarImage;

    @NonNull
    public final PlayerScoreRatingView ratingView;

    @NonNull
    public final PlayerScoreRatingItemView ratingItemView;

    @NonNull
    public final RelativeLayout bottomLayout;

    @NonNull
    public final UnifyImageView logoImage;

    @NonNull
    public final TextView commentText;

    /**
     * Written by a subclass's setPlayerScoreModel, whose parameter is annotated to accept null.
     */
    @Bindable
    public PlayerScoreModel playerScoreModel;


    /**
     * The first view argument is named mainLayout but is stored in rootLayout. Callers must pass
     * views in this exact order, since several parameters share a type: two RelativeLayout, two
     * LinearLayoutCompat, two AppCompatTextView and two UnifyImageView.
     */
    public ItemCommentPlayerScoreBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout mainLayout, RelativeLayout infoLayout, AppCompatTextView teamNameText, LinearLayoutCompat ratingsLayout
        , LinearLayoutCompat commentsLayout, AppCompatTextView scoreText, UnifyImageView avatarImage, PlayerScoreRatingView ratingView
        , PlayerScoreRatingItemView ratingItemView
        , RelativeLayout bottomLayout, UnifyImageView logoImage, TextView commentText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = mainLayout;
        this.infoLayout = infoLayout;
        this.teamNameText = teamNameText;
        this.ratingsLayout = ratingsLayout;
        this.commentsLayout = commentsLayout;
        this.scoreText = scoreText;
        this.avatarImage = avatarImage;
        this.ratingView = ratingView;
        this.ratingItemView = ratingItemView;
        this.bottomLayout = bottomLayout;
        this.logoImage = logoImage;
        this.commentText = commentText;
    }
    public static ItemCommentPlayerScoreBinding bind(@NonNull View view) {
        // Uses DataBindingUtil's default component, so callers need no component of their own.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemCommentPlayerScoreBinding bind(@NonNull View view,
                                                     @Nullable Object component) {
        return (ItemCommentPlayerScoreBinding) ViewDataBinding.bind(component, view, R.layout.item_comment_player_score);
    }



    public abstract void setPlayerScoreModel(@Nullable PlayerScoreModel playerScoreModel);


}
