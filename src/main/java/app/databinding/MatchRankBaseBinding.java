/*
 * Holds typed references to the views of a match ranking item: a header icon, a team row with home
 * and away names, home and away icons and a point display, content text, a media container, a
 * league icon, a rank view and a bottom bar. MatchRankBinding finds these thirteen views in the
 * inflated layout and passes them to the constructor, which keeps them in final fields.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.quaderel.news.news.view.TwitterBottomView;
import com.quaderel.news.news.view.TwitterRankView;
import com.quaderel.news.view.UnifyImageView;

public abstract class MatchRankBaseBinding extends ViewDataBinding {
    @NonNull
    public final UnifyImageView awayIconView;
    @NonNull
    public final TextView awayTeamView;
    @NonNull
    public final TwitterBottomView bottomBar;
    @NonNull
    public final TextView contentView;
    @NonNull
    public final UnifyImageView homeIconView;
    @NonNull
    public final TextView homeTeamView;
    @NonNull
    public final UnifyImageView iconView;
    @NonNull
    public final UnifyImageView leagueIconView;
    @NonNull
    public final RelativeLayout mediaLayout;
    @NonNull
    public final LinearLayout pointLayout;
    @NonNull
    public final TextView pointView;
    @NonNull
    public final TwitterRankView rankView;
    /**
     * This field is typed LinearLayout, and MatchRankBinding fills it from the view with ID
     * relative.
     */
    @NonNull
    public final LinearLayout relativeLayout;

    /**
     * pointView comes before pointLayout in this parameter list, the reverse of the field order,
     * so callers must pass the TextView first and then the LinearLayout.
     */
    public MatchRankBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, UnifyImageView awayIconView, TextView awayTeamView, TwitterBottomView bottomBar, TextView contentView, UnifyImageView homeIconView, TextView homeTeamView, UnifyImageView iconView, UnifyImageView leagueIconView, RelativeLayout mediaLayout, TextView pointView, LinearLayout pointLayout, TwitterRankView rankView, LinearLayout relativeLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.awayIconView = awayIconView;
        this.awayTeamView = awayTeamView;
        this.bottomBar = bottomBar;
        this.contentView = contentView;
        this.homeIconView = homeIconView;
        this.homeTeamView = homeTeamView;
        this.iconView = iconView;
        this.leagueIconView = leagueIconView;
        this.mediaLayout = mediaLayout;
        this.pointView = pointView;
        this.pointLayout = pointLayout;
        this.rankView = rankView;
        this.relativeLayout = relativeLayout;
    }
}
