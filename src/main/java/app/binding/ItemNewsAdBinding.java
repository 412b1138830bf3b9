/*
 * Holds direct, final references to the views of a news ad item layout: titleText, an image, an
 * arrow icon, adText, and left, middle and right groups that each have a background view and two
 * text views. The concrete binding resolves these views once from the inflated layout and passes
 * them to the constructor, so callers read them as fields instead of looking them up by id.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.quaderel.news.view.UnifyImageView;

public abstract class ItemNewsAdBinding extends ViewDataBinding {
    @NonNull
    public final TextView adText;
    @NonNull
    public final ImageView arrowIcon;
    @NonNull
    public final UnifyImageView image;
    @NonNull
    public final View leftBg;
    @NonNull
    public final TextView leftText1;
    @NonNull
    public final TextView leftText2;
    @NonNull
    public final View middleBg;
    @NonNull
    public final TextView middleText1;
    @NonNull
    public final TextView middleText2;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final View rightBg;
    @NonNull
    public final TextView rightText1;
    @NonNull
    public final TextView rightText2;
    @NonNull
    public final TextView titleText;

    /**
     * localFieldCount is passed on to ViewDataBinding, which uses it to size its table of observed
     * fields. Each view argument must already be resolved and is stored unchanged.
     */
    public ItemNewsAdBinding(Object bindingComponent, View view, int localFieldCount, TextView adText, ImageView arrowIcon, UnifyImageView image, View leftBg, TextView leftText1, TextView leftText2, View middleBg, TextView middleText1, TextView middleText2, ConstraintLayout rootLayout, View rightBg, TextView rightText1, TextView rightText2, TextView titleText) {
        super(bindingComponent, view, localFieldCount);
        this.adText = adText;
        this.arrowIcon = arrowIcon;
        this.image = image;
        this.leftBg = leftBg;
        this.leftText1 = leftText1;
        this.leftText2 = leftText2;
        this.middleBg = middleBg;
        this.middleText1 = middleText1;
        this.middleText2 = middleText2;
        this.rootLayout = rootLayout;
        this.rightBg = rightBg;
        this.rightText1 = rightText1;
        this.rightText2 = rightText2;
        this.titleText = titleText;
    }
}
