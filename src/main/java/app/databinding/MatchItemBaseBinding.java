/*
 * Holds final references to the views of a match list item: two team icons and names, the league
 * name, the start time, an attention icon, the match row, a bottom bar and the root layout. The
 * constructor stores them once in the order given, and a subclass supplies the located views. No
 * data variables are declared here.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.quaderel.news.news.view.TwitterBottomView;
import com.quaderel.news.view.LocaleTextView;
import com.quaderel.news.view.UnifyImageView;

public abstract class MatchItemBaseBinding extends ViewDataBinding {
  
  @NonNull
  public final TwitterBottomView bottomBar;
  
  @NonNull
  public final UnifyImageView fsAIco;
  
  @NonNull
  public final LocaleTextView fsAName;
  
  @NonNull
  public final UnifyImageView fsBIco;
  
  @NonNull
  public final LocaleTextView fsBName;
  
  @NonNull
  public final LocaleTextView leagueName;
  
  @NonNull
  public final LinearLayout matchLayout;
  
  @NonNull
  public final RelativeLayout rootLayout;
  
  @NonNull
  public final LocaleTextView startTime;
  
  @NonNull
  public final ImageView todayItemAttention;
  
  /**
   * The two UnifyImageView parameters and the four LocaleTextView parameters share types.
   * Reordering them at a call site would still compile but would assign views to the wrong fields.
   */
  public MatchItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TwitterBottomView bottomBar, UnifyImageView fsAIco, LocaleTextView fsAName,
      UnifyImageView fsBIco, LocaleTextView fsBName, LocaleTextView leagueName,
      LinearLayout matchLayout, RelativeLayout rootLayout, LocaleTextView startTime,
      ImageView todayItemAttention) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomBar = bottomBar;
    this.fsAIco = fsAIco;
    this.fsAName = fsAName;
    this.fsBIco = fsBIco;
    this.fsBName = fsBName;
    this.leagueName = leagueName;
    this.matchLayout = matchLayout;
    this.rootLayout = rootLayout;
    this.startTime = startTime;
    this.todayItemAttention = todayItemAttention;
  }
}
