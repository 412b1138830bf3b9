/*
 * Holds final, typed references to the nine views of a video item, including the video player view
 * and the ConstraintLayout root. The constructor passes the binding component, root and
 * observable-field count to ViewDataBinding and stores each later argument in its field by
 * position.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.quaderel.news.view.TextViewFixTouchConsume;
import com.quaderel.news.view.UnifyImageView;
import com.xiao.nicevideoplayer.NiceVideoPlayer;

public abstract class VideoItemBinding extends ViewDataBinding {
    @NonNull
    public final TextView at;

    @NonNull
    public final TextView from;

    @NonNull
    public final UnifyImageView icon;

    @NonNull
    public final ImageView iconType;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final NiceVideoPlayer player;

    @NonNull
    public final TextViewFixTouchConsume text;

    @NonNull
    public final TextView time;

    @NonNull
    public final TextView title;

    /**
     * Four TextView arguments appear here: at and from come first, time and title come last. Any
     * swap among them compiles but shows text in the wrong view.
     */
    public VideoItemBinding(Object bindingComponent, View view, int localFieldCount, TextView textView, TextView textView2, UnifyImageView unifyImageView, ImageView imageView, ConstraintLayout constraintLayout, NiceVideoPlayer niceVideoPlayer, TextViewFixTouchConsume textViewFixTouchConsume, TextView textView3, TextView textView4) {
        super(bindingComponent, view, localFieldCount);
        this.at = textView;
        this.from = textView2;
        this.icon = unifyImageView;
        this.iconType = imageView;
        this.rootLayout = constraintLayout;
        this.player = niceVideoPlayer;
        this.text = textViewFixTouchConsume;
        this.time = textView3;
        this.title = textView4;
    }
}
