/*
 * Holds typed references to the views of an ad card: a title, an image, an ad label, and three
 * columns that each pair a background view with two text views. The abstract type exposes these
 * views as final fields. A concrete subclass finds them in the inflated hierarchy and hands them
 * to the constructor, which passes the binding component, root and observed-field count up to
 * ViewDataBinding.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.quaderel.news.view.UnifyImageView;

public abstract class AdLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView adTv;

  @NonNull
  public final View leftBackground;

  @NonNull
  public final View middleBackground;

  @NonNull
  public final View rightBackground;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final UnifyImageView image;

  @NonNull
  public final TextView leftText1;

  @NonNull
  public final TextView leftText2;

  @NonNull
  public final TextView middleText1;

  @NonNull
  public final TextView middleText2;

  @NonNull
  public final TextView rightText1;

  @NonNull
  public final TextView rightText2;

  @NonNull
  public final TextView title;

  /**
   * The arguments come in a different order than the fields are declared, so a subclass must
   * follow this parameter list, not the field list.
   */
  public AdLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView adTv, UnifyImageView image, View leftBackground, TextView leftText1,
      TextView leftText2, View middleBackground, TextView middleText1, TextView middleText2,
      ConstraintLayout rootLayout, View rightBackground, TextView rightText1, TextView rightText2,
      TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adTv = adTv;
    this.image = image;
    this.leftBackground = leftBackground;
    this.leftText1 = leftText1;
    this.leftText2 = leftText2;
    this.middleBackground = middleBackground;
    this.middleText1 = middleText1;
    this.middleText2 = middleText2;
    this.rootLayout = rootLayout;
    this.rightBackground = rightBackground;
    this.rightText1 = rightText1;
    this.rightText2 = rightText2;
    this.title = title;
  }
}
