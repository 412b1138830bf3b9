/*
 * Holds typed references to the views of a feed share item layout, so callers reach them directly
 * instead of looking each one up by id. A subclass finds the views once and passes them to the
 * single constructor, which stores each in a final field that stays the same for the binding's
 * whole life. The first three constructor arguments go straight to ViewDataBinding, which keeps
 * the root view and the slots for observable fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.quaderel.news.news.view.OnePageMediaView;
import com.quaderel.news.view.TextViewFixTouchConsume;
import com.quaderel.news.view.UnifyImageView;

public abstract class FeedShareItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageView closeButton;

    @NonNull
    public final TextView commentImg;

    @NonNull
    public final TextViewFixTouchConsume content;

    @NonNull
    public final TextView follow;

    @NonNull
    public final UnifyImageView icon;

    @NonNull
    public final View iconBg;

    @NonNull
    public final TextView likeImg;

    @NonNull
    public final TextView link;

    @NonNull
    public final OnePageMediaView mediaLayout;

    @NonNull
    public final LinearLayout pendants;

    @NonNull
    public final ImageView shareImg;

    @NonNull
    public final TextView time;

    @NonNull
    public final TextView title;

    @NonNull
    public final ImageView whatsappImg;

    /**
     * The view arguments after localFieldCount are stored purely by position, so callers must pass
     * them in exactly this order; swapping two TextView arguments, such as time and title, would
     * still compile but wire each field to the wrong view.
     */
    public FeedShareItemBinding(Object bindingComponent, View view, int localFieldCount, ImageView imageView, TextView textView, TextViewFixTouchConsume textViewFixTouchConsume, TextView textView2, UnifyImageView unifyImageView, View view2, TextView textView3, TextView textView4, OnePageMediaView onePageMediaView, LinearLayout linearLayout, ImageView imageView2, TextView textView5, TextView textView6, ImageView imageView3) {
        super(bindingComponent, view, localFieldCount);
        this.closeButton = imageView;
        this.commentImg = textView;
        this.content = textViewFixTouchConsume;
        this.follow = textView2;
        this.icon = unifyImageView;
        this.iconBg = view2;
        this.likeImg = textView3;
        this.link = textView4;
        this.mediaLayout = onePageMediaView;
        this.pendants = linearLayout;
        this.shareImg = imageView2;
        this.time = textView5;
        this.title = textView6;
        this.whatsappImg = imageView3;
    }
}
