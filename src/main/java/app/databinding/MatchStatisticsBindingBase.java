/*
 * Keeps the 20 non-root views of the match-statistics layout as public final fields. The
 * constructor sets each field once, after ViewDataBinding is initialized. MatchStatisticsBinding
 * fills the fields by casting slots of the array it builds from the view tree, so each field's
 * view depends on that slot mapping.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.quaderel.news.news.view.TwitterBottomView;
import com.quaderel.news.news.view.TwitterStatisticsView;
import com.quaderel.news.view.LocaleTextView;
import com.quaderel.news.view.UnifyImageView;

public abstract class MatchStatisticsBindingBase extends ViewDataBinding {

  @NonNull
  public final UnifyImageView awayIcon;

  @NonNull
  public final TextView awayTeam;

  @NonNull
  public final TwitterBottomView bottomBar;

  @NonNull
  public final TextView content;

  /**
   * Filled from slot 14, whose layout ID is fs_a_ico.
   */
  @NonNull
  public final UnifyImageView fsAIcon;

  @NonNull
  public final LocaleTextView fsAName;

  /**
   * Filled from slot 16, whose layout ID is fs_b_ico.
   */
  @NonNull
  public final UnifyImageView fsBIcon;

  @NonNull
  public final LocaleTextView fsBName;

  @NonNull
  public final UnifyImageView homeIcon;

  @NonNull
  public final TextView homeTeam;

  @NonNull
  public final UnifyImageView icon;

  @NonNull
  public final LocaleTextView leagueName;

  @NonNull
  public final LinearLayout matchLayout;

  @NonNull
  public final LinearLayout mediaLayout;

  @NonNull
  public final TextView point;

  /**
   * Filled from slot 15, whose layout ID is point1. It is a LocaleTextView, unlike point in slot
   * 6, which is a plain TextView.
   */
  @NonNull
  public final LocaleTextView point1;

  @NonNull
  public final LinearLayout pointLayout;

  /**
   * Filled from slot 19, the view with ID statistics.
   */
  @NonNull
  public final TwitterStatisticsView statistics;

  @NonNull
  public final TextView time;

  @NonNull
  public final LocaleTextView time1;

  /**
   * View parameters come in alphabetical field order, not slot order, and callers must pass them
   * in this order.
   */
  public MatchStatisticsBindingBase(Object _bindingComponent, View _root,
      int _localFieldCount, UnifyImageView awayIcon, TextView awayTeam,
      TwitterBottomView bottomBar, TextView content, UnifyImageView fsAIcon,
      LocaleTextView fsAName, UnifyImageView fsBIcon, LocaleTextView fsBName,
      UnifyImageView homeIcon, TextView homeTeam, UnifyImageView icon, LocaleTextView leagueName,
      LinearLayout matchLayout, LinearLayout mediaLayout, TextView point, LocaleTextView point1,
      LinearLayout pointLayout, TwitterStatisticsView statistics, TextView time,
      LocaleTextView time1) {
    // Passes the component, root and local field count to ViewDataBinding before any view field is
    // stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.awayIcon = awayIcon;
    this.awayTeam = awayTeam;
    this.bottomBar = bottomBar;
    this.content = content;
    this.fsAIcon = fsAIcon;
    this.fsAName = fsAName;
    this.fsBIcon = fsBIcon;
    this.fsBName = fsBName;
    this.homeIcon = homeIcon;
    this.homeTeam = homeTeam;
    this.icon = icon;
    this.leagueName = leagueName;
    this.matchLayout = matchLayout;
    this.mediaLayout = mediaLayout;
    this.point = point;
    this.point1 = point1;
    this.pointLayout = pointLayout;
    this.statistics = statistics;
    this.time = time;
    this.time1 = time1;
  }
}
