/*
 * Holds typed references to the views of an article header screen: an app bar with a collapsing
 * toolbar, a title area with author name, description, follow and block text, a head image, a back
 * button, a floating text view and a content frame. Every field is final and is set once by the
 * constructor, so a subclass has to locate all views before calling it. The class binds no data
 * itself.
 */
package app.databinding;

import android.support.design.widget.FloatingTextView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.quaderel.news.view.UnifyImageView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public abstract class ArticleHeaderBaseBinding extends ViewDataBinding {
  
  @NonNull
  public final AppBarLayout appbar;
  
  @NonNull
  public final TextView authorDesc;
  
  @NonNull
  public final TextView authorName;
  
  @NonNull
  public final ImageView back;
  
  @NonNull
  public final Barrier barrier;
  
  @NonNull
  public final TextView block;
  
  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;
  
  @NonNull
  public final FrameLayout contentLayout;
  
  @NonNull
  public final FloatingTextView floating;
  
  @NonNull
  public final TextView follow;
  
  @NonNull
  public final UnifyImageView head;
  
  @NonNull
  public final CoordinatorLayout main;
  
  @NonNull
  public final TextView title;
  
  @NonNull
  public final ConstraintLayout titleLayout;
  
  @NonNull
  public final Toolbar toolbar;
  
  /**
   * Passes the binding component, root view and local field count to ViewDataBinding, then stores
   * each view. Callers must keep this argument order exactly, because adjacent parameters share a
   * type (authorDesc and authorName are both TextView). A swap would compile and put views in the
   * wrong fields.
   */
  public ArticleHeaderBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appbar, TextView authorDesc, TextView authorName, ImageView back,
      Barrier barrier, TextView block, CollapsingToolbarLayout collapsingToolbar,
      FrameLayout contentLayout, FloatingTextView floating, TextView follow, UnifyImageView head,
      CoordinatorLayout main, TextView title, ConstraintLayout titleLayout, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.authorDesc = authorDesc;
    this.authorName = authorName;
    this.back = back;
    this.barrier = barrier;
    this.block = block;
    this.collapsingToolbar = collapsingToolbar;
    this.contentLayout = contentLayout;
    this.floating = floating;
    this.follow = follow;
    this.head = head;
    this.main = main;
    this.title = title;
    this.titleLayout = titleLayout;
    this.toolbar = toolbar;
  }
}
