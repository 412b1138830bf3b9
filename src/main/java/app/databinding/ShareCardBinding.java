/*
 * Holds final, typed references to the 24 views of a share card layout. These cover the card's own
 * header, text and three images; a nested block whose fields carry the sub prefix; and the like,
 * share, comment and messaging controls. The root ConstraintLayout is one of these fields. The
 * single constructor passes its first three arguments to ViewDataBinding and stores the rest by
 * position, so no field changes after construction.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.quaderel.news.view.TextViewFixTouchConsume;
import com.quaderel.news.view.UnifyImageView;

public abstract class ShareCardBinding extends ViewDataBinding {
    @NonNull
    public final ImageView arrow;

    /**
     * Typed only as View, so callers get View methods such as visibility and background, not
     * widget-specific ones.
     */
    @NonNull
    public final View background;

    @NonNull
    public final ImageView closeButton;

    @NonNull
    public final TextView commentImg;

    @NonNull
    public final TextViewFixTouchConsume content;

    @NonNull
    public final UnifyImageView icon;

    @NonNull
    public final View iconBg;

    @NonNull
    public final UnifyImageView image1;

    @NonNull
    public final UnifyImageView image2;

    @NonNull
    public final UnifyImageView image3;

    @NonNull
    public final TextView label;

    @NonNull
    public final TextView likeImg;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final LinearLayout pendants;

    @NonNull
    public final ImageView shareImg;

    @NonNull
    public final UnifyImageView subHeader;

    @NonNull
    public final UnifyImageView subIcon;

    @NonNull
    public final TextViewFixTouchConsume subText;

    @NonNull
    public final TextView subTime;

    @NonNull
    public final TextView subTitle;

    @NonNull
    public final View subTwitter;

    @NonNull
    public final TextView time;

    @NonNull
    public final TextView title;

    @NonNull
    public final ImageView whatsappImg;

    /**
     * With 24 view arguments and many of them sharing a type, position alone links each argument
     * to its field. For example, the six UnifyImageView arguments run icon, image1, image2,
     * image3, subHeader, subIcon, and swapping any two would compile but put images in the wrong
     * places.
     */
    public ShareCardBinding(Object bindingComponent, View view, int localFieldCount, ImageView imageView, View view2, ImageView imageView2, TextView textView, TextViewFixTouchConsume textViewFixTouchConsume, UnifyImageView unifyImageView, View view3, UnifyImageView unifyImageView2, UnifyImageView unifyImageView3, UnifyImageView unifyImageView4, TextView textView2, TextView textView3, ConstraintLayout constraintLayout, LinearLayout linearLayout, ImageView imageView3, UnifyImageView unifyImageView5, UnifyImageView unifyImageView6, TextViewFixTouchConsume textViewFixTouchConsume2, TextView textView4, TextView textView5, View view4, TextView textView6, TextView textView7, ImageView imageView4) {
        super(bindingComponent, view, localFieldCount);
        this.arrow = imageView;
        this.background = view2;
        this.closeButton = imageView2;
        this.commentImg = textView;
        this.content = textViewFixTouchConsume;
        this.icon = unifyImageView;
        this.iconBg = view3;
        this.image1 = unifyImageView2;
        this.image2 = unifyImageView3;
        this.image3 = unifyImageView4;
        this.label = textView2;
        this.likeImg = textView3;
        this.rootLayout = constraintLayout;
        this.pendants = linearLayout;
        this.shareImg = imageView3;
        this.subHeader = unifyImageView5;
        this.subIcon = unifyImageView6;
        this.subText = textViewFixTouchConsume2;
        this.subTime = textView4;
        this.subTitle = textView5;
        this.subTwitter = view4;
        this.time = textView6;
        this.title = textView7;
        this.whatsappImg = imageView4;
    }
}
