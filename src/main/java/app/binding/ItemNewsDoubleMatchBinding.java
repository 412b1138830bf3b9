/*
 * Holds typed references to the views of one match row: the league name, two teams that each have
 * an icon, name and score, a status area, a time label, a live button, a divider, and a lottery
 * section that may be inflated later. The view fields are final and set once in the constructor.
 * The lottery section is held as a ViewStubProxy rather than a view, because the stub may not have
 * been inflated yet.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.quaderel.news.view.UnifyImageView;

public abstract class ItemNewsDoubleMatchBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView lineView;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView status;

  @NonNull
  public final LinearLayout statusLayout;

  @NonNull
  public final ImageView statusImage;

  @NonNull
  public final TextView playingTimeFade;

  @NonNull
  public final TextView matchStatus;

  /**
   * Wraps a ViewStub. Its inflated view and binding exist only after the stub inflates, so callers
   * must check for null before using them.
   */
  @NonNull
  public final ViewStubProxy lotteryStub;

  @NonNull
  public final TextView livingButton;

  @NonNull
  public final UnifyImageView teamAIcon;

  @NonNull
  public final TextView teamAName;

  @NonNull
  public final TextView teamAScore;

  @NonNull
  public final UnifyImageView teamBIcon;

  @NonNull
  public final TextView teamBName;

  @NonNull
  public final TextView teamBScore;

  @NonNull
  public final TextView leagueName;

  /**
   * The parameter order differs from the field order, so a subclass must pass the views in this
   * order.
   */
  public ItemNewsDoubleMatchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, UnifyImageView teamAIcon, TextView teamAName, TextView teamAScore,
      UnifyImageView teamBIcon, TextView teamBName, TextView teamBScore, TextView leagueName,
      ImageView lineView, TextView livingButton, ViewStubProxy lotteryStub, TextView matchStatus,
      TextView playingTimeFade, TextView status, ImageView statusImage, LinearLayout statusLayout,
      TextView timeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.teamAIcon = teamAIcon;
    this.teamAName = teamAName;
    this.teamAScore = teamAScore;
    this.teamBIcon = teamBIcon;
    this.teamBName = teamBName;
    this.teamBScore = teamBScore;
    this.leagueName = leagueName;
    this.lineView = lineView;
    this.livingButton = livingButton;
    this.lotteryStub = lotteryStub;
    this.matchStatus = matchStatus;
    this.playingTimeFade = playingTimeFade;
    this.status = status;
    this.statusImage = statusImage;
    this.statusLayout = statusLayout;
    this.timeText = timeText;
  }
}
