/*
 * Declares the binding for a match information header that displays a PlayerScoreMatchModel;
 * subclasses implement setMatchModel to push the model into views. The inflate methods inflate
 * score_comment_center_title with no parent and without attaching it, and they use the default
 * component when none is given.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.quaderel.news.model.PlayerScoreMatchModel;
import com.quaderel.news.news.R;

/**
 * 比赛信息模块
 */

public abstract class ScoreCommentCenterTitleBinding extends ViewDataBinding {
    @Bindable
    public PlayerScoreMatchModel matchModel;

    public ScoreCommentCenterTitleBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    public abstract void setMatchModel(@Nullable PlayerScoreMatchModel matchModel);

    @NonNull
    public static ScoreCommentCenterTitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }


    @Deprecated
    @NonNull
    public static ScoreCommentCenterTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // The cast relies on this layout being registered to produce a subclass of this type.
        return (ScoreCommentCenterTitleBinding) ViewDataBinding.inflateInternal(inflater, R.layout.score_comment_center_title, null
        , false, component);
    }

}
