/*
 * Describes a row that shows two match rows side by side, split by a vertical divider and closed
 * by a bottom line, and offers static inflate helpers for its layout. The two match fields are
 * bindings of included layouts rather than views, so their own views are reached through those
 * bindings.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quaderel.news.businessbase.R;

public abstract class NewsDoubleMatchesBinding extends ViewDataBinding {
  @NonNull
  public final ImageView bottomLine;

  @NonNull
  public final ItemNewsDoubleMatchBinding firstMatch;

  @NonNull
  public final ItemNewsDoubleMatchBinding secondMatch;

  @NonNull
  public final ImageView verticalDivider;

  public NewsDoubleMatchesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView bottomLine, ItemNewsDoubleMatchBinding firstMatch,
      ItemNewsDoubleMatchBinding secondMatch, ImageView verticalDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomLine = bottomLine;
    this.firstMatch = firstMatch;
    this.secondMatch = secondMatch;
    this.verticalDivider = verticalDivider;
  }

  /**
   * Delegates to the four-argument form, using the default binding component registered with
   * DataBindingUtil.
   */
  @NonNull
  public static NewsDoubleMatchesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates the layout with the given binding component.
   */
  @Deprecated
  @NonNull
  public static NewsDoubleMatchesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // The result is cast to this type, so the layout resource must produce a
    // NewsDoubleMatchesBinding.
    return (NewsDoubleMatchesBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_news_double_matches, root, attachToRoot, bindingComponent);
  }
}
