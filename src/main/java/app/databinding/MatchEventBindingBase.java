/*
 * Holds the 23 views of the match-event layout as public final fields. Each field is assigned once
 * from a constructor argument and never replaced. The constructor passes the binding component,
 * root view and local field count straight to ViewDataBinding before storing the views.
 * MatchEventBinding supplies every argument by casting slots of the array it builds from the view
 * tree, so each field's view depends on that array's slot mapping.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.quaderel.news.news.view.TwitterAlbumView;
import com.quaderel.news.news.view.TwitterBottomView;
import com.quaderel.news.view.UnifyImageView;

public abstract class MatchEventBindingBase extends ViewDataBinding {

  /**
   * Set from slot 20, the view with ID album, by MatchEventBinding.
   */
  @NonNull
  public final TwitterAlbumView album;

  @NonNull
  public final UnifyImageView awayIcon;

  @NonNull
  public final TextView awayTeam;

  @NonNull
  public final TwitterBottomView bottomBar;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView event;

  @NonNull
  public final TextView event1;

  @NonNull
  public final TextView event2;

  @NonNull
  public final RelativeLayout eventLayout;

  /**
   * Filled from slot 16, whose layout ID is evevt_logo.
   */
  @NonNull
  public final UnifyImageView eventLogo;

  @NonNull
  public final TextView goal;

  @NonNull
  public final UnifyImageView homeIcon;

  @NonNull
  public final TextView homeTeam;

  @NonNull
  public final UnifyImageView icon;

  /**
   * Filled from slot 15, whose layout ID is linear.
   */
  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final RelativeLayout mediaLayout;

  @NonNull
  public final UnifyImageView miniTeamIcon;

  @NonNull
  public final UnifyImageView playerIcon;

  @NonNull
  public final TextView point;

  @NonNull
  public final LinearLayout pointLayout;

  @NonNull
  public final RelativeLayout relative;

  /**
   * Slot 0: the root of the layout rather than a view found by ID. MatchEventBinding clears its
   * tag right after construction.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView time;

  /**
   * View parameters after _localFieldCount are in alphabetical field order, which differs from the
   * slot order in MatchEventBinding's ID map. Callers must pass the views in this order, not in
   * slot order.
   */
  public MatchEventBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      TwitterAlbumView album, UnifyImageView awayIcon, TextView awayTeam,
      TwitterBottomView bottomBar, TextView content, TextView event, TextView event1,
      TextView event2, RelativeLayout eventLayout, UnifyImageView eventLogo, TextView goal,
      UnifyImageView homeIcon, TextView homeTeam, UnifyImageView icon, LinearLayout linearLayout,
      RelativeLayout mediaLayout, UnifyImageView miniTeamIcon, UnifyImageView playerIcon,
      TextView point, LinearLayout pointLayout, RelativeLayout relative,
      ConstraintLayout rootLayout, TextView time) {
    // ViewDataBinding is set up first, receiving the local field count of 0 from
    // MatchEventBinding, and only then are the view fields stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.album = album;
    this.awayIcon = awayIcon;
    this.awayTeam = awayTeam;
    this.bottomBar = bottomBar;
    this.content = content;
    this.event = event;
    this.event1 = event1;
    this.event2 = event2;
    this.eventLayout = eventLayout;
    this.eventLogo = eventLogo;
    this.goal = goal;
    this.homeIcon = homeIcon;
    this.homeTeam = homeTeam;
    this.icon = icon;
    this.linearLayout = linearLayout;
    this.mediaLayout = mediaLayout;
    this.miniTeamIcon = miniTeamIcon;
    this.playerIcon = playerIcon;
    this.point = point;
    this.pointLayout = pointLayout;
    this.relative = relative;
    this.rootLayout = rootLayout;
    this.time = time;
  }
}
