/*
 * Holds the views of a rating item: a rating item view, a RelativeLayout and a title. It also
 * holds a voteInfo value that RatingItemBinding reads when it rebinds, to fill the title.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.quaderel.news.model.VoteInfoModel;
import com.quaderel.news.news.view.PlayerScoreRatingItemView;

public abstract class RatingItemBaseBinding extends ViewDataBinding {
    @NonNull
    public final PlayerScoreRatingItemView ratingItemView;
    @NonNull
    public final RelativeLayout relativeLayout;
    @NonNull
    public final TextView titleView;
    /**
     * This field is public and mutable and has no setter in this class. RatingItemBinding reads it
     * only during executeBindings.
     */
    @Bindable
    public VoteInfoModel voteInfo;

    public RatingItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, PlayerScoreRatingItemView ratingItemView, RelativeLayout relativeLayout, TextView titleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ratingItemView = ratingItemView;
        this.relativeLayout = relativeLayout;
        this.titleView = titleView;
    }
}
